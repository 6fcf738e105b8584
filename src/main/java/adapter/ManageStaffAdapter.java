/*
 * Drives an expandable staff list where each staff member is a group whose single child is a
 * details panel, and where opening one group closes the one opened before. The constructor
 * registers the adapter as the list's child-click listener, so tapping a details panel collapses
 * it. From the panel, a remove action asks for confirmation and then runs
 * RemoveStaffFacilityAsyncTask. That task posts the staff id and eHRMS code as JSON to the
 * staffFacilityRemove endpoint off the UI thread and reports the server's reply in a toast. The
 * staff list is kept in a static field shared by every instance.
 */
package adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalix.nm_app.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import model.AddStaffMemberModel;

import org.json.JSONException;
import org.json.JSONObject;

import utility.ViewHolder;

public class ManageStaffAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener{
    private ArrayList<AddStaffMemberModel> orig;
    /**
     * Static, so every instance reads the list passed to the most recently constructed adapter;
     * building a new adapter changes what older instances display.
     */
    private static ArrayList<AddStaffMemberModel> addStaffMemberModels ;
    private LayoutInflater inflater;
    private ExpandableListView staff_list;
    private Context context;
    /**
     * Index of the group expanded last; -1 means no group has been expanded yet.
     */
    private int previousItem = -1;

    public ManageStaffAdapter(Context context, ArrayList<AddStaffMemberModel> addStaffMemberModels,
                              ExpandableListView staff_list){
        this.context = context;
        ManageStaffAdapter.addStaffMemberModels = addStaffMemberModels;
        this.staff_list = staff_list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Registering here means onChildClick below handles taps on any details panel in this
        // list.
        staff_list.setOnChildClickListener(this);
    }

    @Override
    public int getGroupCount() {
        return addStaffMemberModels.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each staff member has exactly one child, the details panel, so childPosition is always
        // 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return addStaffMemberModels.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The group and its child map to the same model, since the child only shows more fields of
        // that staff member.
        return addStaffMemberModels.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = inflater.inflate(R.layout.manage_staff_parent, viewGroup, false);
            holder.total_bars = (LinearLayout) view.findViewById(R.id.total_bars);
            holder.staff_name = (TextView) view.findViewById(R.id.staff_name);
            holder.staff_designation = (TextView) view.findViewById(R.id.staff_designation);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // The bar strip is shown only while the group is collapsed.
        if (isExpanded){
            holder.total_bars.setVisibility(View.GONE);
        }else {
            holder.total_bars.setVisibility(View.VISIBLE);
        }

        holder.staff_name.setText(addStaffMemberModels.get(groupPosition).staffname);
        // The second line is facilityname followed by facilitytype in parentheses.
        holder.staff_designation.setText(addStaffMemberModels.get(groupPosition).facilityname+" ("+
                addStaffMemberModels.get(groupPosition).facilitytype+")");
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        final ViewHolder holder = new ViewHolder();
            // The recycled view passed in is not reused: a new child is inflated on every call, so
            // each binding gets fresh views and the slide-down animation below runs every time the
            // panel is drawn.
            view = inflater.inflate(R.layout.manage_staff_child, viewGroup, false);
            holder.total_bars = (LinearLayout) view.findViewById(R.id.total_bars);
            holder.staff_name = (TextView) view.findViewById(R.id.staff_name);
            holder.facility = (TextView) view.findViewById(R.id.facility);
            holder.ehrms_code = (TextView) view.findViewById(R.id.ehrms_code);
            holder.designation = (TextView) view.findViewById(R.id.designation);
            holder.dob = (TextView) view.findViewById(R.id.dob);
            holder.gender = (TextView) view.findViewById(R.id.gender);
            holder.mobile_number = (TextView) view.findViewById(R.id.mobile_number);
            holder.guardian_name = (TextView) view.findViewById(R.id.guardian_name);
            holder.un_mapped = (TextView) view.findViewById(R.id.un_mapped);

            holder.staff_name.setText(addStaffMemberModels.get(groupPosition).staffname);
            holder.facility.setText(addStaffMemberModels.get(groupPosition).facilityname+" ("+
                    addStaffMemberModels.get(groupPosition).facilitytype+")");
            holder.ehrms_code.setText("EHRMS Code: "+addStaffMemberModels.get(groupPosition).ehrmscode);
            holder.designation.setText("Designation: "+addStaffMemberModels.get(groupPosition).designation);
            holder.dob.setText("DOB: "+addStaffMemberModels.get(groupPosition).DOB);
            holder.gender.setText("Gender: "+addStaffMemberModels.get(groupPosition).gender);
            holder.mobile_number.setText("Mobile: "+addStaffMemberModels.get(groupPosition).contactno);
            holder.guardian_name.setText("Guardian: "+addStaffMemberModels.get(groupPosition).gaurdianname);

            view.setTag(holder);

        // The animation runs on the inner child container, not on the whole row.
        holder.childAnimation = (LinearLayout) view.findViewById(R.id.child);
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.slide_down);
        holder.childAnimation.startAnimation(animation);

        // The listener captures groupPosition, so a confirmation acts on the staff member this
        // panel was built for.
        holder.un_mapped.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = layoutInflater.inflate(R.layout.alert_remove_staff,null);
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

                        // Both ids are read when Yes is tapped, from the static list as it stands
                        // at that moment.
                        String staffid_str = addStaffMemberModels.get(groupPosition).staffid;
                        String ehrmscode_str = addStaffMemberModels.get(groupPosition).ehrmscode;
                        // A new task is created for each confirmation because an AsyncTask
                        // instance can be executed only once.
                        new RemoveStaffFacilityAsyncTask(context,staffid_str,ehrmscode_str).execute();
                    }
                });
            }
        });

        return view;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int i1, long l) {
        // Collapsing the tapped group lets the details panel act as a close control; returning
        // false reports the click as not handled.
        staff_list.collapseGroup(groupPosition);
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * The list calls this when a group opens. Collapsing previousItem first keeps at most one
     * group open: with group 1 open, expanding group 3 collapses group 1 and records 3.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {
        //collapse the old expanded group, if not the same
        //as new group to expand
        if(groupPosition != previousItem )
            staff_list.collapseGroup(previousItem);

        // Recorded even when the same group reopens, so the next expansion knows which group to
        // close.
        previousItem = groupPosition;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    /**
     * Runs the removal request in three steps. onPreExecute shows a blocking progress dialog and
     * builds the request body, doInBackground sends it, and onPostExecute closes the dialog and
     * maps the reply to a toast. The varargs are unused; all input comes through the constructor.
     */
    private class RemoveStaffFacilityAsyncTask extends AsyncTask<String, String, String> {

        String staffid_str;
        String ehrmscode_str;
        Context context;
        String json;
        private ProgressDialog dialog;
        private RemoveStaffFacilityAsyncTask(Context context, String staffid_str, String ehrmscode_str){
            this.context = context;
            this.staffid_str = staffid_str;
            this.ehrmscode_str = ehrmscode_str;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            // For staff id "15" and code "E100", the body is {"staffid":"15","ehrmscode":"E100"}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("staffid",staffid_str);
                jsonObject.put("ehrmscode",ehrmscode_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Built on the UI thread and kept in json so that doInBackground can send it.
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... strings) {
            URL url_login = null;
            HttpURLConnection conn_login = null;
            String result = "";
            try {
                // The endpoint is the NM_API string resource with "staffFacilityRemove" appended
                // directly; no separator is added.
                String url = context.getResources().getString(R.string.NM_API) + "staffFacilityRemove";
                url_login = new URL(url);
                conn_login = (HttpURLConnection) url_login.openConnection();
                conn_login.setRequestMethod("POST");
                conn_login.setRequestProperty("Auth-Key","YOUR_AUTH_KEY");
                conn_login.setRequestProperty("Client-Service","frontend-client");
                conn_login.setRequestProperty("Content-type","application/json");
                conn_login.setDoOutput(true);
                conn_login.connect();

                // The body is written with the platform default charset.
                OutputStreamWriter wr = new OutputStreamWriter(conn_login.getOutputStream());
                wr.write(json);
                wr.flush();

                // The body is read only on HTTP 200. Any other status, or an exception, leaves
                // result as "", which onPostExecute reports as a failed removal.
                int HttpResult = conn_login.getResponseCode();
                if(HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn_login.getInputStream()));
                    StringBuilder sb_login = new StringBuilder();
                    String line_login = null;
                    while ((line_login = br.readLine()) != null) {
                        sb_login.append(line_login);
                    }
                    result = sb_login.toString();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                // Runs after success, failure or an exception; conn_login is null only if the
                // failure came before a connection was opened.
                if(conn_login != null) {
                    conn_login.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed first, so the progress dialog closes whatever the reply.
            dialog.dismiss();
            // The body must be exactly one of these bare codes. Any other non-empty body,
            // including surrounding whitespace or JSON, shows nothing.
            if (s.equals("-2") || s.isEmpty()){
                Toast.makeText(context,"Unable to remove.",Toast.LENGTH_SHORT).show();
            }else if (s.equals("-4")){
                Toast.makeText(context,"Requested data did not found.",Toast.LENGTH_SHORT).show();
            }else if (s.equals("2")){
                // On success only a toast is shown; the staff list is left as it is.
                Toast.makeText(context,"Successfully removed.",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
