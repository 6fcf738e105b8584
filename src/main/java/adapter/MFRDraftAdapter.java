/*
 * Lists saved monthly facility report drafts and lets the user delete one or reopen it for
 * editing. Each row shows the facility name, month and last-saved time. The delete icon opens a
 * yes/no dialog that removes the draft through DatabaseHandler and restarts MFRDraftActivity.
 * Tapping the row places a MonthlyFacilityReports fragment into the content_draft container and
 * hides the list and the two header views that the caller passed in. The hosting context must be
 * an AppCompatActivity for that fragment transaction.
 */
package adapter;

import android.app.Activity;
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

import com.ralsalix.nm_app.MFRDraftActivity;
import com.ralsalix.nm_app.R;

import fragments.MonthlyFacilityReports;

import java.util.ArrayList;

import model.MFRDroftModel;

import utility.DatabaseHandler;
import utility.ViewHolder;

public class MFRDraftAdapter extends BaseAdapter {
    /**
     * Public so callers can reach the same list; the whole list, not just the tapped draft, is
     * handed to the editing fragment.
     */
    public ArrayList<MFRDroftModel> mfrDroftModels;
    LayoutInflater inflater;
    Context context;
    /**
     * Created once per adapter and used only by the delete confirmation.
     */
    DatabaseHandler databaseHandler;
    Activity activity;
    Fragment fragment;
    /**
     * These views belong to the hosting screen; the adapter hides them when a draft is opened so
     * that the fragment can take their place.
     */
    ListView mfr_draft_list;
    FrameLayout content_draft;
    TextView create_new_mfr,saved_drafts;
    FragmentTransaction fragmentTransaction=null;

    public MFRDraftAdapter(Context context, ArrayList<MFRDroftModel> mfrDroftModels,
                           FrameLayout content_draft, ListView mfr_draft_list,
                           TextView create_new_mfr, TextView saved_drafts,
                           Activity activity){

        this.context = context;
        this.mfrDroftModels = mfrDroftModels;
        this.content_draft = content_draft;
        this.mfr_draft_list = mfr_draft_list;
        this.create_new_mfr = create_new_mfr;
        this.saved_drafts = saved_drafts;
        this.activity = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        databaseHandler = new DatabaseHandler(context);
    }

    @Override
    public int getCount() {
        return mfrDroftModels.size();
    }

    @Override
    public Object getItem(int i) {
        return mfrDroftModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.alert_mfr_draft_adapter,  viewGroup, false);
            holder.mfr_draft_data = (LinearLayout) view.findViewById(R.id.mfr_draft_data);
            holder.facility_name = (TextView) view.findViewById(R.id.facility_name);
            holder.content_draft = (FrameLayout) view.findViewById(R.id.content_draft);
            // The date view id comes from the com.google.android.gms R class, so the row layout
            // must declare that id for this lookup to find the view.
            holder.date = (TextView) view.findViewById(com.google.android.gms.R.id.date);
            holder.delete_draft = (ImageView) view.findViewById(R.id.delete_draft);
            holder.draft_date_time = (TextView) view.findViewById(R.id.draft_date_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        holder.facility_name.setText(mfrDroftModels.get(position).facilityname);
        holder.date.setText(mfrDroftModels.get(position).month);
        holder.draft_date_time.setText("Last Saved at "+mfrDroftModels.get(position).date_time_str);

        // Listeners are reattached on every bind, and each one captures this call's position, so a
        // recycled row acts on the draft it currently shows.
        holder.delete_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent because the dialog, not a list, hosts this view.
                View dialogView = layoutInflater.inflate(R.layout.alert_delete_mfr_draft,null);
                final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                builder.setView(dialogView);
                builder.setCancelable(true);
                final android.app.AlertDialog dialog = builder.create();
                dialog.show();

                TextView no = (TextView) dialogView.findViewById(R.id.no);
                TextView yes = (TextView) dialogView.findViewById(R.id.yes);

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

                        // The database row is deleted by the draft's unique id, read from the
                        // model at the captured position.
                        String mfr_dfaft_unique_id = mfrDroftModels.get(position).mfr_dfaft_unique_id;
                        databaseHandler.deleteRecordFromMFR(mfr_dfaft_unique_id);
                        // The item is not removed from mfrDroftModels. Instead the screen is
                        // rebuilt: a fresh MFRDraftActivity is started and the given activity is
                        // finished, with a slide-from-left transition.
                        Intent intent = new Intent(context, MFRDraftActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    }
                });
            }
        });

        holder.mfr_draft_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not cancelable, so the user cannot dismiss it while the fragment is being
                // swapped in.
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                // Static flags on MFRDraftActivity are shared state. They are set here, before the
                // fragment is created and the transaction is committed.
                MFRDraftActivity.create_new = false;
                MFRDraftActivity.is_checked = true;
                fragment = new MonthlyFacilityReports();
                if (fragment != null) {
                    // The bundle is attached first and filled afterwards. It carries the full
                    // draft list under "info" and the tapped index as a string under "position",
                    // for example "2" for the third row.
                    Bundle bundle = new Bundle();
                    fragment.setArguments(bundle);
                    bundle.putSerializable("info", mfrDroftModels);
                    bundle.putString("position", String.valueOf(position));


                    // The context is cast to AppCompatActivity to reach the support fragment
                    // manager; any other context type throws ClassCastException here.
                    fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();

                    fragmentTransaction.replace(R.id.content_draft, fragment);
                    // Added to the back stack, so Back pops the fragment off content_draft.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                    mfr_draft_list.setVisibility(View.GONE);
                    create_new_mfr.setVisibility(View.GONE);
                    saved_drafts.setVisibility(View.GONE);

                }
                // The progress dialog is dismissed on a fixed 3000 ms timer, not when the fragment
                // finishes loading.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 3000);
            }
        });
        return view;
    }
}
