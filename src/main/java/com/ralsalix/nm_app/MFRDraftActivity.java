/*
 * Lists saved monthly facility report drafts from the local database and lets the user start a new
 * report in a fragment shown over that list. onCreate sets up the toolbar and full-screen window,
 * then init loads the drafts and either fills the list through the adapter or shows the empty
 * message, and listener wires both create buttons to onClick. onClick hides the list, clears the
 * report fields kept in shared preferences, raises the static is_checked flag and swaps the report
 * fragment into the content container. Back and home then read the fragment field and is_checked:
 * with a new report open they ask for confirmation through exitMFR, and otherwise they return to
 * the draft list by restarting the activity through openDraft, or they finish.
 */
package com.ralsalix.nm_app;

import adapter.MFRDraftAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import fragments.MonthlyFacilityReports;

import java.util.ArrayList;

import model.MFRDroftModel;

import utility.DatabaseHandler;
import utility.SharedPreferencesUtility;

public class MFRDraftActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView mfr_draft_list;
    private TextView create_new_mfr, no_draft_list, create_new_mfr_list, saved_drafts;
    /**
     * Starts empty in onCreate and is replaced by the database result in init.
     */
    private ArrayList<MFRDroftModel> mfrDroftModels;
    DatabaseHandler db_handler;
    /**
     * Only onClick assigns this, so it is non-null only after a new report was opened from this
     * instance, and back and home branch on it.
     */
    private Fragment fragment;
    FragmentTransaction fragmentTransaction = null;
    /**
     * Container that receives the report fragment; it is also handed to the adapter together with
     * the list views it toggles.
     */
    FrameLayout content_draft;
    private LinearLayout no_draft_ll;
    private SharedPreferencesUtility sharedPreferencesUtility;
    /**
     * Static, so the values are shared by every instance and survive the restart done by
     * openDraft; is_checked is true while a newly created report is open and makes back and home
     * ask before leaving, while create_new is only set here.
     */
    public static Boolean create_new = false, is_checked = false;
    /**
     * Public and static, so the progress dialog shown by onClick can be reached without an
     * instance of this activity; nothing in this class dismisses it.
     */
    public static ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfr_draft);

        // Both helpers need this activity as context, so they are built before init reads drafts
        // or onClick clears preferences.
        mfrDroftModels = new ArrayList<MFRDroftModel>();
        db_handler = new DatabaseHandler(this);
        sharedPreferencesUtility = new SharedPreferencesUtility(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // init must run before listener, since listener uses the views that init looks up.
        init();
        listener();
    }

    public void init(){

        mfr_draft_list =(ListView)findViewById(R.id.mfr_draft_list);
        no_draft_list = (TextView)findViewById(R.id.no_draft_list);
        content_draft=(FrameLayout)findViewById(R.id.content_draft);
        create_new_mfr=(TextView)findViewById(R.id.create_new_mfr);
        create_new_mfr_list=(TextView)findViewById(R.id.create_new_mfr_list);
        no_draft_ll=(LinearLayout)findViewById(R.id.no_draft_ll);
        saved_drafts=(TextView)findViewById(R.id.saved_drafts);

        // If the database returns no drafts, the else branch hides the header and the create
        // button and shows only the empty-state block.
        mfrDroftModels = db_handler.fetchMDRDraft();

        if (mfrDroftModels.size() > 0){
            no_draft_ll.setVisibility(View.GONE);
            // The adapter gets the container, the list, the create button and the header so it can
            // change them itself; the activity is passed twice, once as context.
            mfr_draft_list.setAdapter(new MFRDraftAdapter(MFRDraftActivity.this, mfrDroftModels, content_draft, mfr_draft_list, create_new_mfr,saved_drafts, MFRDraftActivity.this));
        }else {
            saved_drafts.setVisibility(View.GONE);
            create_new_mfr.setVisibility(View.GONE);
            no_draft_list.setText(getResources().getString(R.string.no_draft_list_found));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // When a fragment has been opened, home asks for confirmation if a new report is open,
            // and otherwise restarts the activity so the draft list is rebuilt, instead of popping
            // the fragment.
            if(fragment !=null) {
                if (is_checked) {
                    exitMFR();
                }else {
                    startActivity(new Intent(this, MFRDraftActivity.class));
                    finish();
                    overridePendingTransition(R.anim.slide_from_left,
                            R.anim.slide_to_right);
                }
            }else {
                // No report fragment was opened here, so home simply closes the activity.
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void listener(){
        create_new_mfr.setOnClickListener(this);
        create_new_mfr_list.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // With a fragment open, back never pops the back stack: it either asks to confirm or
        // rebuilds the list through openDraft.
        if(fragment !=null) {
            if (is_checked) {
                exitMFR();
            }else {
                openDraft();
            }
        }else {
            if (is_checked) {
                exitMFR();
            }else {
                // Restores the views hidden by onClick before the default back handling, which
                // pops a fragment or finishes.
                is_checked = false;
                saved_drafts.setVisibility(View.VISIBLE);
                mfr_draft_list.setVisibility(View.VISIBLE);
                create_new_mfr.setVisibility(View.VISIBLE);
                super.onBackPressed();
            }
        }
    }

    /**
     * Starting a fresh instance and finishing this one makes init run again, so the list reflects
     * whatever drafts are now stored.
     */
    public void openDraft(){
        startActivity(new Intent(this, MFRDraftActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_from_left,
                R.anim.slide_to_right);
    }

    public void exitMFR(){
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // inflate the view of the popup window
        final View popupLyt = inflater.inflate(R.layout.alert_exit_mfr, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(popupLyt);
        // Tapping outside the dialog only dismisses it and leaves the report open, the same as no.
        alertDialog.setCancelable(true);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        final TextView no = (TextView) popupLyt.findViewById(R.id.no);
        final TextView yes = (TextView) popupLyt.findViewById(R.id.yes);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The flag must be cleared before the restart, because the new instance shares it
                // and would otherwise ask again on back.
                is_checked = false;
                openDraft();
                // Runs on this instance's views one second after openDraft, bringing back the
                // header, list and create button hidden by onClick.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        saved_drafts.setVisibility(View.VISIBLE);
                        mfr_draft_list.setVisibility(View.VISIBLE);
                        create_new_mfr.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_new_mfr:

                // Not cancelable, so the wait dialog stays until code elsewhere dismisses it
                // through the static field.
                dialog = new ProgressDialog(this);
                dialog.setCancelable(false);
                dialog.setMessage("Please wait...");
                dialog.show();

                saved_drafts.setVisibility(View.GONE);
                mfr_draft_list.setVisibility(View.GONE);
                create_new_mfr.setVisibility(View.GONE);
                no_draft_ll.setVisibility(View.GONE);
                is_checked = true;
                create_new = true;
                // Blanks every stored report field so the new report starts empty rather than with
                // values from an earlier draft.
                sharedPreferencesUtility.setMonth("");
                sharedPreferencesUtility.setYear("");
                sharedPreferencesUtility.setFacilityName("");
                sharedPreferencesUtility.setFacilityCode("");
                sharedPreferencesUtility.setTypeOfLevel("");
                sharedPreferencesUtility.setLevelOfFacility("");
                sharedPreferencesUtility.setTypeOfFacilityRb("");
                sharedPreferencesUtility.setBoostFacility("");

                // Exact, case-sensitive match; for any other user type the stored block type is
                // kept.
                if (sharedPreferencesUtility.getUserType().equals("QI Mentors")){
                    sharedPreferencesUtility.setBlockType("");
                }
                fragment = new MonthlyFacilityReports();
                break;
            // The second create button, shown in the empty-state block, does the same work as the
            // first.
            case R.id.create_new_mfr_list:
                dialog = new ProgressDialog(this);
                dialog.setCancelable(false);
                dialog.setMessage("Please wait...");
                dialog.show();
                saved_drafts.setVisibility(View.GONE);
                mfr_draft_list.setVisibility(View.GONE);
                create_new_mfr.setVisibility(View.GONE);
                no_draft_ll.setVisibility(View.GONE);
                is_checked = true;
                create_new = true;

                sharedPreferencesUtility.setMonth("");
                sharedPreferencesUtility.setYear("");
                sharedPreferencesUtility.setFacilityName("");
                sharedPreferencesUtility.setFacilityCode("");
                sharedPreferencesUtility.setTypeOfLevel("");
                sharedPreferencesUtility.setLevelOfFacility("");
                sharedPreferencesUtility.setTypeOfFacilityRb("");
                sharedPreferencesUtility.setBoostFacility("");

                if (sharedPreferencesUtility.getUserType().equals("QI Mentors")){
                    sharedPreferencesUtility.setBlockType("");
                }
                fragment = new MonthlyFacilityReports();
                break;
        }

        // Slide-in animations for entering and slide-back ones for popping; addToBackStack lets
        // the default back handling in onBackPressed pop the fragment.
        if(fragment != null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction
                    .setCustomAnimations(R.anim.slide_from_right,
                            R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);


            fragmentTransaction.replace(R.id.content_draft, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

    }

}
