/*
 * Shows staff members in a list whose rows each open a bottom sheet with that member's details
 * and, when the member has no facility, controls to pick a facility type, then a facility name,
 * and submit the mapping. The constructor starts a GET for facility types. Picking a type starts a
 * POST that loads the names for it, through one of two endpoints chosen by the stored user type.
 * The add button posts the mapping and, on success, updates the matching model. The listeners and
 * tasks share the current selections and the views of the sheet opened last through instance
 * fields, so only that sheet is tracked at a time. A filter narrows the list by staff id.
 */
package adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalix.nm_app.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import model.AddStaffMemberModel;
import model.AssignedFacilityNameModel;
import model.FacilityNameModel;
import model.FacilityTypeModel;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.SharedPreferencesUtility;
import utility.ViewHolder;

public class AddStaffMemberAdapter extends BaseAdapter implements Filterable{
    /**
     * Static, so every instance of this adapter shares one list; the constructor overwrites it,
     * and publishResults replaces it with the filtered matches.
     */
    private static ArrayList<AddStaffMemberModel> addStaffMemberModels;
    private LayoutInflater inflater;
    private ListView staff_member_list;
    private Context context;
    /**
     * Rebound each time a sheet is opened, so the listeners and tasks always write to the views of
     * the sheet opened last.
     */
    private TextView select_facility,select_facility_type,select_facility_show_tv;
    private LinearLayout select_facility_show_ll;
    /**
     * Index i here matches facility[i] after setFacilityDetails runs, so a dialog click index
     * picks the model directly.
     */
    private ArrayList<FacilityNameModel> facilityNameModels;
    /**
     * Index i here matches facility[i] after setQIFacilityName runs; whichever loader ran last
     * decides which list facility mirrors.
     */
    private ArrayList<AssignedFacilityNameModel> assignedFacilityNameModels;
    /**
     * facilty_types stays null until the facility type GET has been parsed; facility holds the
     * names from the most recent loader.
     */
    private String[] facility,facilty_types;
    /**
     * Full unfiltered list, captured on the first filter run so later searches start from every
     * member and not from earlier matches.
     */
    private ArrayList<AddStaffMemberModel> orig;
    private SharedPreferencesUtility sharedPreferencesUtility;
    /**
     * Parallel to facilty_types: entry i gives the type string sent to the server when item i is
     * picked.
     */
    private ArrayList<FacilityTypeModel> facilityTypeModels;
    /**
     * An empty string means "not chosen yet"; each sheet starts so. The add button refuses to
     * submit until both are set.
     */
    private String facility_type_str="",facility_code_str="";

    /**
     * Starts the facility type request at once, so the type picker has entries only after that
     * response arrives and parses.
     */
    public AddStaffMemberAdapter(Context context, ArrayList<AddStaffMemberModel> addStaffMemberModels,ListView staff_member_list) {
        this.context=context;
        this.addStaffMemberModels=addStaffMemberModels;
        this.staff_member_list=staff_member_list;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sharedPreferencesUtility = new SharedPreferencesUtility(context);
        new GetFacilityTypeAsyncTask().execute();
    }

    /**
     * Shows the types as a list dialog; tapping an item calls the listener with its index, and the
     * Back button has no listener, so it only closes the dialog.
     */
    private void facilityType(String[] facilty_types, DialogInterface.OnClickListener facilityTypeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("Back",null);
        builder.setTitle(R.string.select_facility_type);
        builder.setCancelable(true);
        builder.setItems(facilty_types,facilityTypeListener);
        builder.show();
    }

    /**
     * Used for the names loaded by getfacility; selectFacility pairs it with facilityNameListener.
     */
    private void facilityName(String[] facility, DialogInterface.OnClickListener facilityNameListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("Back",null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(facility,facilityNameListener);
        builder.show();
    }
    /**
     * Same dialog as facilityName, used for names from assined_facility; selectFacility pairs it
     * with qifacilityNameListener, which reads assignedFacilityNameModels.
     */
    private void qifacilityName(String[] facility, DialogInterface.OnClickListener facilityNameListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("Back",null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(facility,facilityNameListener);
        builder.show();
    }

    @Override
    public int getCount() {
        return addStaffMemberModels.size();
    }

    @Override
    public Object getItem(int position) {
        return addStaffMemberModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after filtering the same id can name a different member.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means nothing can be recycled, so a row is inflated and its holder stored as
        // the tag; recycled rows get their holder from the tag and skip the findViewById calls.
        if (view == null) {
            view = inflater.inflate(R.layout.add_staff_adapter, parent, false);
            holder = new ViewHolder();
            holder.ehrms_code=view.findViewById(R.id.ehrms_code);
            holder.staff_name=view.findViewById(R.id.staff_name);
            holder.staff_designation=view.findViewById(R.id.staff_designation);
            holder.add_staff=view.findViewById(R.id.add_staff_ll);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        holder.ehrms_code.setText(addStaffMemberModels.get(position).ehrmscode);
        holder.staff_name.setText(addStaffMemberModels.get(position).staffname);
        holder.staff_designation.setText(addStaffMemberModels.get(position).designation);
        // The click handler keeps position and reads addStaffMemberModels when clicked, so it uses
        // whatever list is current at that moment.
        holder.add_staff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater alertInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout=alertInflater.inflate(R.layout.alert_staff_member_details,null);

                // Each click builds a new sheet, and the fields below are rebound to its views.
                final BottomSheetDialog dialog=new BottomSheetDialog(context);
                dialog.setContentView(layout);
                dialog.show();
                // Clears both selections so the choices from a previously opened sheet cannot be
                // submitted for this member.
                facility_type_str=facility_code_str="";
                TextView ehrms_code,staff_name,designation,mobile_number,guardian_name,dob,facility,type,gender,add_facility;
                ImageView close_staff_iv;
                LinearLayout add_facility_ll;
                close_staff_iv=dialog.findViewById(R.id.close_staff);
                ehrms_code=dialog.findViewById(R.id.ehrms_code);
                staff_name=dialog.findViewById(R.id.staff_name);
                designation=dialog.findViewById(R.id.designation);
                type=dialog.findViewById(R.id.type);
                gender=dialog.findViewById(R.id.gender);
                dob=dialog.findViewById(R.id.dob);
                mobile_number=dialog.findViewById(R.id.mobile_number);
                guardian_name=dialog.findViewById(R.id.guardian_name);
                facility=dialog.findViewById(R.id.facility);
                add_facility_ll=dialog.findViewById(R.id.add_facility_ll);
                // These fields are written here and not kept as locals because
                // facilityTypeListener, facilityNameListener and StaffFacilityUpdateAsyncTask also
                // update them.
                select_facility=dialog.findViewById(R.id.select_facility);
                select_facility_type=dialog.findViewById(R.id.select_facility_type);
                add_facility=dialog.findViewById(R.id.add_facility);
                select_facility_show_tv=dialog.findViewById(R.id.select_facility_show_tv);
                select_facility_show_ll=dialog.findViewById(R.id.select_facility_show_ll);

                ehrms_code.setText(addStaffMemberModels.get(position).ehrmscode);
                staff_name.setText(addStaffMemberModels.get(position).staffname);
                designation.setText(addStaffMemberModels.get(position).designation);
                type.setText(addStaffMemberModels.get(position).stafftype);
                gender.setText(addStaffMemberModels.get(position).gender);
                dob.setText(addStaffMemberModels.get(position).DOB);
                mobile_number.setText(addStaffMemberModels.get(position).contactno);
                guardian_name.setText(addStaffMemberModels.get(position).gaurdianname);
                // An empty facility code means the member has no facility yet. Only then are the
                // type, name and add controls shown; a mapped member sees only the facility name.
                if(addStaffMemberModels.get(position).facilitycode.equals(""))
                {
                    facility.setText("Not mapped to any facility");
                    add_facility_ll.setVisibility(View.VISIBLE);
                }
                else
                {
                    facility.setText("Already mapped to " +addStaffMemberModels.get(position).facilityname);
                    add_facility_ll.setVisibility(View.GONE);
                }
                close_staff_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                select_facility_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFacilityType();
                    }
                });
                select_facility.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Names are loaded per type, so the name picker refuses to open until a
                        // type has been chosen.
                        if(facility_type_str.equals(""))
                        {
                            Toast.makeText(context, "Please select facility type", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            selectFacility();
                        }
                    }
                });
                add_facility.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type is checked before name. For example, with a type chosen but no
                        // name, the second toast appears; both must be non-empty before the
                        // request is sent.
                        if(facility_type_str.equals(""))
                        {
                            Toast.makeText(context, "Please select facility type", Toast.LENGTH_SHORT).show();
                        }
                        else if (facility_code_str.equals(""))
                        {
                            Toast.makeText(context, "Please select facility name", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            String staff_id=addStaffMemberModels.get(position).staffid;
                            // The ehrms code is passed in as email_id and sent to the server under
                            // the key "ehrmscode".
                            String email_id=addStaffMemberModels.get(position).ehrmscode;
                            // The task copies facility_code_str and the select_facility text in
                            // onPreExecute, which runs inside execute, so later picks do not
                            // change this request.
                            new StaffFacilityUpdateAsyncTask(context,staff_id,email_id).execute();
                        }
                    }
                });
            }
        });
        return view;
    }
    private void selectFacilityType()
    {
        facilityType(facilty_types,facilityTypeListener);
    }
    /**
     * which indexes both facilty_types and facilityTypeModels; they stay aligned because
     * getFacilityType builds the array from the list in order.
     */
    DialogInterface.OnClickListener facilityTypeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            select_facility_type.setText(facilty_types[which]);
            facility_type_str=facilityTypeModels.get(which).facilitytype;
            // A name chosen under the previous type does not belong to the new one, so it is
            // cleared and the user must pick again.
            facility_code_str="";

            // User types "NM" and "NE" load names by district and block codes from getfacility;
            // every other type loads from assined_facility with its nmcode and user type.
            if(sharedPreferencesUtility.getUserType().equals("NM") || sharedPreferencesUtility.getUserType().equals("NE")) {
                // The loader reads facility_type_str in onPreExecute, which runs inside execute,
                // so the type is assigned above before this call.
                new PostFacilityAsyncTask(context).execute();
            }
            else
            {
                new QIPostFacilityAsyncTask(context).execute();
            }
        }
    };
    /**
     * Uses the same user type test as facilityTypeListener, so the listener shown reads the model
     * list that the matching loader filled.
     */
    private void selectFacility()
    {
        if(sharedPreferencesUtility.getUserType().equals("NM") || sharedPreferencesUtility.getUserType().equals("NE")) {
            facilityName(facility,facilityNameListener);
        }
        else
        {
            qifacilityName(facility,qifacilityNameListener);
        }
    }
    DialogInterface.OnClickListener facilityNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            select_facility.setText(facility[which]);
            // The chosen name's text stays in select_facility, and StaffFacilityUpdateAsyncTask
            // later copies it into the model as facilityname on success.
            facility_code_str=facilityNameModels.get(which).facilitycode;
        }
    };
    DialogInterface.OnClickListener qifacilityNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            select_facility.setText(facility[which]);
            // Same as facilityNameListener, but reads the code from the list that
            // setQIFacilityName filled.
            facility_code_str=assignedFacilityNameModels.get(which).facilitycode;
        }
    };
    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call. performFiltering builds the matches and
        // publishResults swaps them in as the list to display.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults oReturn = new FilterResults();
                final ArrayList<AddStaffMemberModel> results = new ArrayList<AddStaffMemberModel>();
                // Snapshot taken only once, so each search runs against the full list: typing "ab"
                // and then deleting back to "a" widens the matches again.
                if (orig == null)
                    orig = addStaffMemberModels;
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final AddStaffMemberModel a : orig) {
                            // Case-insensitive substring match on staff id: "AB" matches "xab12".
                            // An empty constraint matches every member, because contains("") is
                            // true.
                            if (a.getStaffid().toLowerCase().contains(constraint.toString().toLowerCase()))
                                results.add(a);
                        }
                    }
                    oReturn.values = results;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // The new list holds the same model objects as orig, so a later change to one
                // model shows in both lists.
                addStaffMemberModels = (ArrayList<AddStaffMemberModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    /**
     * onPreExecute builds the JSON body on the UI thread from the saved codes and the chosen type,
     * doInBackground posts it, and onPostExecute rebuilds the name lists from the reply.
     */
    private class PostFacilityAsyncTask extends AsyncTask<String, String, String> {
        String json;
        Context context;
        private PostFacilityAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Body sent, for example: {"dcode":…,"bcode":…,"ftype":…}, taking dcode and bcode from
            // shared preferences and ftype from the type just picked.
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("dcode",sharedPreferencesUtility.getDistrictCode());
                jsonObject.put("bcode",sharedPreferencesUtility.getBlockCode());
                jsonObject.put("ftype",facility_type_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json=jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... strings) {

            String result = "";
            URL url;
            HttpURLConnection urlConnection = null;


            try {
                // The endpoint name is appended directly to the NM_API string resource.
                url = new URL(context.getResources().getString(R.string.NM_API)+"getfacility");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key","YOUR_AUTH_KEY");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                // Needed so getOutputStream can send the JSON body with the POST.
                urlConnection.setDoOutput(true);
                urlConnection.connect();

                OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                out.write(json);
                out.flush();

                // Any status other than 200, or any exception, leaves result empty. onPostExecute
                // then clears the facility list.
                if(urlConnection.getResponseCode() == 200){
                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                    String line;
                    StringBuilder sb = new StringBuilder();

                    // readLine drops line breaks, so a reply spread over several lines is joined
                    // into one string before JSON parsing.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success and failure alike, so the connection is released even after an
                // exception.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            // An empty result means the request failed. The names are cleared so that none from
            // the previous type stay selectable.
            if(!result.equals(""))
            {
                setFacilityDetails(result);
            }
            else
            {
                setFacilityDetails("[]");
                Toast.makeText(context, "Unable to load facilities.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Replaces facilityNameModels with a new list and rebuilds facility from it. Every object must
     * have all twelve keys, since getString throws when one is missing; that exception ends the
     * loop, and the objects parsed before it are kept. "[]" yields empty lists, so the name picker
     * shows nothing.
     */
    private void setFacilityDetails(String result)
    {
        facilityNameModels=new ArrayList<>();
        String facilitycode,hmisfacilitycode,distcode,blockcode,facilityname,facilitytype,facilitylevel,boostfacility,frurrtc,dpnondp,isdelete;
        String id;
        if (result!=null)
        {
            try {
                JSONArray jsonArray=new JSONArray(result);
                for (int i=0;i<jsonArray.length();i++)
                {
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    id=jsonObject.getString("id");
                    facilitycode=jsonObject.getString("facilitycode");
                    hmisfacilitycode=jsonObject.getString("HMISfacilitycode");
                    distcode=jsonObject.getString("distcode");
                    blockcode=jsonObject.getString("blockcode");
                    facilityname=jsonObject.getString("facilityname");
                    facilitytype=jsonObject.getString("facilitytype");
                    facilitylevel=jsonObject.getString("facilitylevel");
                    boostfacility=jsonObject.getString("boostfacility");
                    frurrtc=jsonObject.getString("FRURRTC");
                    dpnondp=jsonObject.getString("DPNONDP");
                    isdelete=jsonObject.getString("isdelete");
                    facilityNameModels.add(new FacilityNameModel(id,facilitycode,hmisfacilitycode,distcode,blockcode,facilityname,facilitytype,facilitylevel,boostfacility,frurrtc,dpnondp,isdelete));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Rebuilt after the try block, so facility and facilityNameModels hold the same items
            // in the same order even after a partial parse.
            facility=new String[facilityNameModels.size()];
            for (int i=0;i<facilityNameModels.size();i++)
            {
                facility[i]=facilityNameModels.get(i).facilityname;
            }
        }
    }

    /**
     * Same request pattern as PostFacilityAsyncTask, but with a different body and endpoint, and
     * its reply fills assignedFacilityNameModels instead.
     */
    private class QIPostFacilityAsyncTask extends AsyncTask<String, String, String> {
        String json;
        Context context;
        private QIPostFacilityAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            JSONObject jsonObject=new JSONObject();
            try {
                // Body sent, for example: {"nmcode":…,"usertype":…,"facilitytype":…}; the server
                // matches the names to this user and not to a district or block.
                jsonObject.put("nmcode",sharedPreferencesUtility.getNmCode());
                jsonObject.put("usertype",sharedPreferencesUtility.getUserType());
                jsonObject.put("facilitytype",facility_type_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json=jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... strings) {

            String result = "";
            URL url;
            HttpURLConnection urlConnection = null;


            try {
                // The endpoint name is appended directly to NM_API, like getfacility above.
                url = new URL(context.getResources().getString(R.string.NM_API)+"assined_facility");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key","YOUR_AUTH_KEY");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(true);
                urlConnection.connect();

                OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                out.write(json);
                out.flush();

                // Any status other than 200, or an exception, leaves result empty, and
                // onPostExecute then clears the names and shows a toast.
                if(urlConnection.getResponseCode() == 200){
                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                    String line;
                    StringBuilder sb = new StringBuilder();

                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            // An empty result means the request failed. The names are cleared so that none from
            // the previous type stay selectable.
            if(!result.equals(""))
            {
                setQIFacilityName(result);
            }
            else
            {
                setQIFacilityName("[]");
                Toast.makeText(context, "Unable to load facilities.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same parse rules as setFacilityDetails, but reads twelve different keys into
     * AssignedFacilityNameModel. A missing key stops the loop and keeps the entries read before
     * it.
     */
    private void setQIFacilityName(String result)
    {
        assignedFacilityNameModels=new ArrayList<>();
        String blockcode,blockname,blocktype,distcode,distname,facilitycode,facilityname,facilitytype,facilitylevel,frurrtc,dpnondp,boostfacility;
        if (result!=null)
        {
            try {
                JSONArray jsonArray=new JSONArray(result);
                for (int i=0;i<jsonArray.length();i++)
                {
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    blockcode=jsonObject.getString("blockcode");
                    blockname=jsonObject.getString("blockname");
                    blocktype=jsonObject.getString("blocktype");
                    distcode=jsonObject.getString("distcode");
                    distname=jsonObject.getString("distname");
                    facilitycode=jsonObject.getString("facilitycode");
                    facilityname=jsonObject.getString("facilityname");
                    facilitytype=jsonObject.getString("facilitytype");
                    facilitylevel=jsonObject.getString("facilitylevel");
                    frurrtc=jsonObject.getString("FRURRTC");
                    dpnondp=jsonObject.getString("DPNONDP");
                    boostfacility=jsonObject.getString("boostfacility");
                    assignedFacilityNameModels.add(new AssignedFacilityNameModel(blockcode,blockname,blocktype,distcode,distname,facilitycode,facilityname,facilitytype,facilitylevel,frurrtc,dpnondp,boostfacility));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // facility is rebuilt here as well, so it always mirrors the list that the last loader
            // filled.
            facility=new String[assignedFacilityNameModels.size()];
            for (int i=0;i<assignedFacilityNameModels.size();i++)
            {
                facility[i]=assignedFacilityNameModels.get(i).facilityname;
            }
        }
    }

    /**
     * Sends the chosen facility code for one staff member. On success it updates the matching
     * model so that reopening the sheet shows the member as mapped.
     */
    private class StaffFacilityUpdateAsyncTask extends AsyncTask<String, String, String> {
         Context context;
         String json;
         String staff_id,email_id,facility_code,facility_name;
         private ProgressDialog dialog;
         private StaffFacilityUpdateAsyncTask(Context context,String staff_id,String email_id) {
            this.context = context;
            this.staff_id = staff_id;
            this.email_id = email_id;
        }
        @Override
        protected void onPreExecute() {
            // Not cancelable, so the user cannot leave the blocking dialog until onPostExecute
            // dismisses it.
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            // Copies the code and the displayed name now, so the model update after success uses
            // the choice made when the request was sent.
            facility_code=facility_code_str;
            facility_name=select_facility.getText().toString();
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("staffid",staff_id);
                jsonObject.put("ehrmscode",email_id);
                jsonObject.put("facilitycode",facility_code_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            json=jsonObject.toString();

        }

        @Override
        protected String doInBackground(String... strings) {

            String result = "";
            URL url;
            HttpURLConnection urlConnection = null;


            try {
                // Endpoint name appended directly to NM_API, as in the other tasks.
                url = new URL(context.getResources().getString(R.string.NM_API)+"staffFacilityUpdate");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key","YOUR_AUTH_KEY");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(true);
                urlConnection.connect();

                OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                out.write(json);
                out.flush();

                // Any status other than 200, or an exception, returns "", which matches none of
                // the codes below, so only the progress dialog closes.
                if(urlConnection.getResponseCode() == 200){
                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                    String line;
                    StringBuilder sb = new StringBuilder();

                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed before the result is checked, so it closes whatever the
            // reply was.
            dialog.dismiss();
                // The server replies with a bare code: "-2", "-1" and "-4" each show their own
                // failure toast, and "2" means success. Any other reply shows nothing.
                if(result.equals("-2"))
            {
                Toast.makeText(context, "unable to map.", Toast.LENGTH_SHORT).show();
            }
            else if (result.equals("-1"))
            {
                Toast.makeText(context, "facility already filled.", Toast.LENGTH_SHORT).show();
            }
            else if (result.equals("-4"))
            {
                Toast.makeText(context, "Requested data did not found.", Toast.LENGTH_SHORT).show();
            }
            else if (result.equals("2"))
            {
                Toast.makeText(context, "Successfully mapped.", Toast.LENGTH_SHORT).show();
                // Acts on the views of the most recently opened sheet, hiding the mapping controls
                // and showing the confirmation line.
                select_facility_show_tv.setVisibility(View.VISIBLE);
                select_facility_show_ll.setVisibility(View.GONE);
                // Updates each entry with this staff id in the current list. Filtered lists share
                // their model objects with orig, so the full list sees the change too.
                for (AddStaffMemberModel a : addStaffMemberModels) {
                    if (staff_id.equals(a.staffid)) {
                        a.facilitycode=facility_code;
                        a.facilityname=facility_name;
                    }
                }
            }
         }
        }

    /**
     * Fetches the facility type list once, with the Apache DefaultHttpClient and a GET, and stores
     * it through getFacilityType.
     */
    private class GetFacilityTypeAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "";
            HttpGet httpRequest;
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                httpRequest = new HttpGet(context.getResources().getString(R.string.NM_API)+"getfacilityTypes");
                httpRequest.setHeader("Auth-Key", "YOUR_AUTH_KEY");
                httpRequest.setHeader("Client-Service", "frontend-client");
                httpRequest.setHeader("Accept", "application/json");
                httpRequest.setHeader("Content-type", "application/json");
                HttpResponse httpResponse = httpClient.execute(httpRequest);
                InputStream inputStream = httpResponse.getEntity().getContent();
                httpResponse.getStatusLine().getStatusCode();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, like the readers in the POST tasks.
                    result = result + line;
                }
                inputStream.close();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Shutting down the connection manager releases the client's connections whether
                // or not the request succeeded.
                httpClient.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            // An empty result leaves facilty_types and facilityTypeModels as they were, with no
            // message shown.
            if (!result.equals("")) {
                getFacilityType(result);
            }
        }
   }



    /**
     * Expects a JSON array of objects that each have "facilitytype". For example,
     * [{"facilitytype":"A"},{"facilitytype":"B"}] gives facilty_types {"A","B"}, and picking item
     * 1 sets facility_type_str to "B".
     */
    public void getFacilityType(String result) {
        facilityTypeModels = new ArrayList<>();

        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String facilitytype = jsonObject.getString("facilitytype");

                    facilityTypeModels.add(new FacilityTypeModel(facilitytype));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Built from the list after parsing, so an error partway through still leaves the
            // array and the list the same length and order.
            facilty_types = new String[facilityTypeModels.size()];
            for (int i = 0; i < facilityTypeModels.size(); i++) {

                facilty_types[i] = facilityTypeModels.get(i).facilitytype;
            }
        }
    }

}
