/*
 * Lists NEDraftModel drafts, each showing facility name, month and last-saved time, and lets the
 * user delete or open one. Deleting asks for confirmation in a dialog, removes the record through
 * DatabaseHandler by its unique id, then starts a new NEMFRDraftActivity and finishes the current
 * activity. Opening sets two static flags on NEMFRDraftActivity. It then puts a
 * NEMonthlyFacilityReports fragment into the content_draft container with the whole draft list and
 * the chosen index. Finally it hides the list and the two header views handed in by the hosting
 * screen.
 */
package adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsalix.nm_app.NEMFRDraftActivity;
import com.ralsalix.nm_app.R;

import fragments.NEMonthlyFacilityReports;

import java.util.ArrayList;

import model.NEDraftModel;

import utility.DatabaseHandler;
import utility.ViewHolder;

public class NEMFRDraftAdapter extends BaseAdapter {

    public ArrayList<NEDraftModel> neDraftModels;
    TextView create_new_mfr, saved_drafts;
    Context context;
    FrameLayout content_draft;
    Fragment fragment;
    ListView mfr_draft_list;
    LayoutInflater inflater;
    FragmentTransaction fragmentTransaction = null;
    Activity activity;
    DatabaseHandler databaseHandler;

    /**
     * The ListView and both TextViews belong to the hosting screen and are kept only to be hidden
     * once a draft opens. Opening a draft casts context to AppCompatActivity to reach the support
     * fragment manager, so context must be one.
     */
    public NEMFRDraftAdapter(Context context, ArrayList<NEDraftModel> neDraftModels, FrameLayout content_draft, ListView mfr_draft_list, TextView create_new_mfr, TextView saved_drafts, Activity mActivity) {

        this.context = context;
        this.neDraftModels = neDraftModels;
        this.content_draft = content_draft;
        this.mfr_draft_list = mfr_draft_list;
        this.create_new_mfr = create_new_mfr;
        this.saved_drafts = saved_drafts;
        this.activity = mActivity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        databaseHandler = new DatabaseHandler(context);
    }

    @Override
    public int getCount() {
        return neDraftModels.size();
    }

    @Override
    public Object getItem(int i) {
        return neDraftModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // Rows are recycled through the shared ViewHolder in the tag. A new row inflates and
        // caches its views once, and the texts below are always rewritten.
        ViewHolder holder = new ViewHolder();
        if (view == null) {

            view = inflater.inflate(R.layout.alert_mfr_draft_adapter, viewGroup, false);

            holder.mfr_draft_data = (LinearLayout) view.findViewById(R.id.mfr_draft_data);
            holder.facility_name = (TextView) view.findViewById(R.id.facility_name);
            holder.content_draft = (FrameLayout) view.findViewById(R.id.content_draft);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.delete_draft = (ImageView) view.findViewById(R.id.delete_draft);
            holder.draft_date_time = (TextView) view.findViewById(R.id.draft_date_time);

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();

        }

        holder.facility_name.setText(neDraftModels.get(position).facilityname);
        holder.date.setText(neDraftModels.get(position).month);
        holder.draft_date_time.setText("Last Saved at " + neDraftModels.get(position).date_time_str);

        // Listeners are re-attached on each bind, so a recycled row acts on the draft now at its
        // position.
        holder.delete_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent because the dialog provides the container for this view.
                View mView = inflater.inflate(R.layout.alert_delete_mfr_draft, null);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                dialogBuilder.setView(mView);
                dialogBuilder.setCancelable(true);

                // The dialog is shown before its buttons are looked up; that works because they
                // are found in mView, which exists from inflation.
                final AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();

                TextView no = (TextView) mView.findViewById(R.id.no);
                TextView yes = (TextView) mView.findViewById(R.id.yes);

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                // The draft is removed from the database only; neDraftModels is left as it is. The
                // screen is refreshed by starting a new NEMFRDraftActivity and finishing this one,
                // with a slide transition set after finish.
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        String mfr_dfaft_unique_id = neDraftModels.get(position).mfr_dfaft_unique_id;
                        databaseHandler.deleteRecordFromNEMFR(mfr_dfaft_unique_id);
                        Intent mfr = new Intent(context,NEMFRDraftActivity.class);
                        activity.startActivity(mfr);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
                    }
                });
            }
        });

        holder.mfr_draft_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The user cannot cancel this dialog. Only the timer below closes it, after 3000
                // ms, whatever the state of the fragment by then.
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();

                // These static fields on NEMFRDraftActivity are set before the fragment is
                // created: create_new becomes false and is_checked true.
                NEMFRDraftActivity.create_new = false;
                NEMFRDraftActivity.is_checked = true;

                fragment = new NEMonthlyFacilityReports();

                if (fragment != null) {

                    // The bundle is attached before it is filled. The fragment holds this same
                    // Bundle object, so the later puts still reach it. The fragment receives the
                    // full list under info and the index as text, e.g. position 3 is stored as
                    // "3".
                    Bundle args = new Bundle();
                    fragment.setArguments(args);

                    args.putSerializable("info", neDraftModels);
                    args.putString("position", String.valueOf(position));

                    // Replaces whatever occupies R.id.content_draft in the activity, and
                    // addToBackStack lets Back pop the fragment off again.
                    fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.content_draft, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                    // The list and both headers are hidden so the opened fragment is all that
                    // shows.
                    mfr_draft_list.setVisibility(View.GONE);
                    create_new_mfr.setVisibility(View.GONE);
                    saved_drafts.setVisibility(View.GONE);
                }

                // A Handler made with no looper binds to the current thread's looper, here the
                // main thread of the click, so dismiss runs on it.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                            }
                        },
                        3000);
            }
        });

        return view;
    }
}
