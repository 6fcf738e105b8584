/*
 * Lists the monthly facility report drafts saved in the local database, or a no-drafts message,
 * and opens the report form fragment in the content_draft frame when either create view is tapped.
 * A create tap hides the draft views, clears stored form values in shared preferences and sets the
 * public static flags is_checked and create_new. Back and home then show a discard dialog or
 * restart this activity, so the draft screen is rebuilt from the database rather than restored.
 * The static flags outlive each instance, so a restart keeps them unless they are cleared first.
 */
package com.ralsalix.nm_app;

import adapter.NEMFRDraftAdapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import fragments.NEMonthlyFacilityReports;

import java.util.ArrayList;

import model.NEDraftModel;

import utility.DatabaseHandler;
import utility.SharedPreferencesUtility;

public class NEMFRDraftActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView mfr_draft_list;
    private TextView no_draft_list, create_new_mfr, create_new_mfr_list, saved_drafts;
    private LinearLayout no_draft_ll;
    private ArrayList<NEDraftModel> neDraftModels;
    DatabaseHandler db_handler;
    private SharedPreferencesUtility sharedPreferencesUtility;
    public static ProgressDialog dialog;
    private Fragment fragment;
    /**
     * Being static, these flags are shared by every instance of this activity and survive
     * openDraft's restart, so is_checked has to be set false before restarting or the new instance
     * will still show the discard dialog.
     */
    public static Boolean is_checked = false, create_new = false;
    FrameLayout content_draft;
    FragmentTransaction fragmentTransaction = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nemfrdraft);
        neDraftModels = new ArrayList<>();
        db_handler = new DatabaseHandler(this);
        sharedPreferencesUtility = new SharedPreferencesUtility(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Runs before init, so the draft views are looked up in a window that is already full
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
        listener();

    }

    public void init() {
        mfr_draft_list = (ListView) findViewById(R.id.mfr_draft_list);
        no_draft_list = (TextView) findViewById(R.id.no_draft_list);
        content_draft = (FrameLayout) findViewById(R.id.content_draft);
        create_new_mfr = (TextView) findViewById(R.id.create_new_mfr);
        create_new_mfr_list = (TextView) findViewById(R.id.create_new_mfr_list);
        no_draft_ll = (LinearLayout) findViewById(R.id.no_draft_ll);
        saved_drafts = (TextView) findViewById(R.id.saved_drafts);
        // The field is replaced by the database result, so the empty list created in onCreate is
        // only a placeholder until here.
        neDraftModels = db_handler.fetchNEDraftModels();
        if (neDraftModels.size() > 0) {
            no_draft_ll.setVisibility(View.GONE);
            // Along with the drafts, the adapter receives the frame, the list, the create and
            // heading views and this activity.
            mfr_draft_list.setAdapter(new NEMFRDraftAdapter(this, neDraftModels, content_draft, mfr_draft_list, create_new_mfr, saved_drafts, this));
        } else {
            // With no drafts, no_draft_ll stays visible and gets the message, while the heading
            // and create_new_mfr are hidden.
            saved_drafts.setVisibility(View.GONE);
            create_new_mfr.setVisibility(View.GONE);
            no_draft_list.setText(getResources().getString(R.string.no_draft_list_found));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // fragment is set only in onClick, so non-null means the form was opened from this
                // instance. Home then asks for confirmation if a new report is open, and otherwise
                // reloads the draft screen instead of closing it.
                if (fragment != null) {
                    if (is_checked) {
                        exitMFR();
                    } else {
                        openDraft();
                    }
                } else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Must run after init, because the views are null until findViewById has assigned them.
     */
    public void listener() {
        create_new_mfr.setOnClickListener(this);
        create_new_mfr_list.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // A form opened from this instance is handled the same way as the home button: a dialog if
        // it is a new report, otherwise a full restart. The fragment back stack is never popped
        // here.
        if (fragment != null) {
            if(is_checked) {
                exitMFR();
            }else {
                openDraft();
            }
        } else {
            // is_checked is static, so it can still be true from an earlier instance even though
            // no form was opened here, and the dialog is shown instead of leaving.
            if (is_checked) {
                exitMFR();
            } else {
                is_checked = false;
                saved_drafts.setVisibility(View.VISIBLE);
                mfr_draft_list.setVisibility(View.VISIBLE);
                create_new_mfr.setVisibility(View.VISIBLE);
                // The default handling pops a back-stack entry if one exists, otherwise it
                // finishes the activity.
                super.onBackPressed();
            }
        }
    }

    /**
     * Starts a fresh copy of this activity and finishes the current one, so fragment is null again
     * and init refetches the drafts. Static flags are not reset.
     */
    public void openDraft() {
        startActivity(new Intent(NEMFRDraftActivity.this, NEMFRDraftActivity.class));
        finish();
        // Uses the reverse slide so that reloading looks like stepping back from the form.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Shows a cancelable confirmation built from a custom layout. "No" only closes it and leaves
     * the form open. "Yes" clears is_checked and reloads the draft screen.
     */
    public void exitMFR() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout_alert = li.inflate(R.layout.alert_exit_mfr, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout_alert);
        builder.setCancelable(true);
        // Final so both click listeners can dismiss it. This local shadows the static dialog
        // field, which stays untouched.
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView no = (TextView) layout_alert.findViewById(R.id.no);
        TextView yes = (TextView) layout_alert.findViewById(R.id.yes);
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
                // Cleared before openDraft so that a back press in the new instance goes through
                // the plain branch instead of asking again.
                is_checked = false;
                openDraft();
                final Handler handler = new Handler();
                // After 1000 ms, restores visibility of this instance's heading, list and create
                // view, which onClick had hidden.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saved_drafts.setVisibility(View.VISIBLE);
                        mfr_draft_list.setVisibility(View.VISIBLE);
                        create_new_mfr.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }
        });

    }

    /**
     * Both create ids do the same work: hide the draft views, reset eight stored form values to
     * empty strings, raise both flags and build a new form fragment.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.create_new_mfr:
                saved_drafts.setVisibility(View.GONE);
                mfr_draft_list.setVisibility(View.GONE);
                create_new_mfr.setVisibility(View.GONE);
                no_draft_ll.setVisibility(View.GONE);
                is_checked = true;
                create_new = true;
                // Clearing these preferences before the form opens means values stored from
                // earlier use are not left in them.
                sharedPreferencesUtility.setMonth("");
                sharedPreferencesUtility.setYear("");
                sharedPreferencesUtility.setFacilityName("");
                sharedPreferencesUtility.setFacilityCode("");
                sharedPreferencesUtility.setTypeOfLevel("");
                sharedPreferencesUtility.setLevelOfFacility("");
                sharedPreferencesUtility.setTypeOfFacilityRb("");
                sharedPreferencesUtility.setBoostFacility("");
                fragment = new NEMonthlyFacilityReports();
                break;
            case R.id.create_new_mfr_list:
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
                fragment = new NEMonthlyFacilityReports();
                break;
        }

        // Only the two create views are registered, and both assign fragment, so this always runs
        // after a tap. The four animations cover enter and exit plus the pop pair.
        if (fragment != null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
            fragmentTransaction.replace(R.id.content_draft, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }
}
