/*
 * Lets the signed-in user pick a facility type and then a facility, and then lists the MFR report
 * entries the server returns for that facility. onCreateView binds the views, fills the header
 * from stored preferences, wires the clicks and starts loading facility types. Each dialog choice
 * starts the next AsyncTask, whose onPostExecute parses the JSON on the UI thread into a model
 * list plus a parallel String array used as the dialog items. The fields type_of_facility_str,
 * facility_code_str, block_code_str, facility and is_facility carry the selection from one step to
 * the next. User type "NM" uses a different facility endpoint, parser and model than every other
 * user type.
 */
package fragments;

import Validation.Validation_2;

import adapter.MFRStatusAdapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import model.AssignedFacilityNameModel;
import model.FacilityNameModel;
import model.FacilityTypeModel;
import model.MFRReportModel;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import utility.IsInternet;
import utility.SharedPreferencesUtility;

public class ForMFRReport extends Fragment implements View.OnClickListener {

    /**
     * Inflated root layout; init looks up every widget through it, so it must be assigned before
     * init runs.
     */
    View view;
    private SharedPreferencesUtility sharedPreferencesUtility;
    private Validation_2 validation;
    private TextView district_name, district_code, block_name, block_code, facility_name, nm_name, nm_code, view_mfr_status, please_select_facility,
            facility_type;

    /**
     * Facilities assigned to non-NM users, filled by setQIFacilityName; index i matches
     * facility[i] when that parser ran last.
     */
    private ArrayList<AssignedFacilityNameModel> assignedFacilityNameModels;
    /**
     * Facilities for NM users, filled by setFacilityDetails; index i matches facility[i] when that
     * parser ran last.
     */
    private ArrayList<FacilityNameModel> facilityNameModels;
    /**
     * Rows for the MFR list, rebuilt by mfrList on each non-null response and handed to a new
     * adapter.
     */
    private ArrayList<MFRReportModel> mfrReportModels;
    /**
     * Facility types from the server; index i matches facilty_types[i], so a dialog position maps
     * straight back to its model.
     */
    private ArrayList<FacilityTypeModel> facilityTypeModels;
    private LinearLayout list_not_found;
    private IsInternet isInternet;
    private ListView mfr_status;
    private CoordinatorLayout snackbar_action;
    /**
     * Dialog item labels built from the latest parsed responses; facility is shared by both
     * facility parsers, so it always holds whichever kind of facility list was parsed last.
     */
    String[] facilty_types, facility;
    /**
     * An empty facility_code_str means no facility is chosen yet; the facility listeners set
     * facility_code_str and block_code_str together, so a non-empty code implies a block code for
     * the MFR request.
     */
    private String facility_code_str = "", type_of_facility_str = "", block_code_str;
    /**
     * Set only by the two facility tasks: true when the last facility response was neither "[]"
     * nor empty, and gates opening the facility dialog.
     */
    private boolean is_facility = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_for_mfrreport, container, false);

        // Helpers are created before init and setSavedValues because setSavedValues reads the
        // stored preferences.
        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        validation = new Validation_2(getContext());
        isInternet = new IsInternet();

        // init must come first, since setSavedValues and listener both use the looked-up views;
        // the network call runs last, after the screen is filled in.
        init();
        setSavedValues();
        listener();
        calAPI();

        return view;
    }

    /**
     * Looks up each widget from the inflated view into its field; any use of these fields before
     * this call would dereference null.
     */
    public void init(){
        district_name = (TextView) view.findViewById(R.id.district_name);
        district_code = (TextView) view.findViewById(R.id.district_code);
        block_name = (TextView) view.findViewById(R.id.block_name);
        block_code = (TextView) view.findViewById(R.id.block_code);
        facility_name = (TextView) view.findViewById(R.id.facility_name);
        nm_name = (TextView) view.findViewById(R.id.nm_name);
        nm_code = (TextView) view.findViewById(R.id.nm_code);
        view_mfr_status = (TextView) view.findViewById(R.id.view_mfr_status);
        list_not_found = (LinearLayout) view.findViewById(R.id.list_not_found);
        mfr_status = (ListView) view.findViewById(R.id.mfr_status);
        snackbar_action = (CoordinatorLayout) view.findViewById(R.id.snackbar_action);
        please_select_facility = (TextView) view.findViewById(R.id.please_select_facility);
        facility_type = (TextView) view.findViewById(R.id.facility_type);
    }

    /**
     * All three clickable views route to this fragment's onClick, which switches on the view id.
     */
    public void listener(){
        facility_name.setOnClickListener(this);
        view_mfr_status.setOnClickListener(this);
        facility_type.setOnClickListener(this);
    }

    /**
     * Fills the header from preferences; for example, an empty name with user type "NE" shows "NE
     * Name not available", and any type other than "QI Mentors" or "NE" falls back to the NM text.
     */
    public void setSavedValues(){
        district_name.setText(sharedPreferencesUtility.getDistrictName());
        district_code.setText("Code: "+sharedPreferencesUtility.getDistrictCode());

        // Only NM and NE users get the block from preferences; other user types get block name and
        // code later from the facility they pick in neqifacilityNameListener.
        if (sharedPreferencesUtility.getUserType().equals("NM") || sharedPreferencesUtility.getUserType().equals("NE")) {
            block_name.setText(sharedPreferencesUtility.getBlockName());
            block_code.setText(sharedPreferencesUtility.getBlockCode());
        }
        if(sharedPreferencesUtility.getNm_NAME().equals("")){
            if(sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
                nm_name.setText("QI Mentors Name not available");
            }
            else if(sharedPreferencesUtility.getUserType().equals("NE")) {
                nm_name.setText("NE Name not available");
            }
            else{
                nm_name.setText("NM Name not available");
            }
        }
        else{
            nm_name.setText(sharedPreferencesUtility.getNm_NAME());
        }
        nm_code.setText("Code: "+sharedPreferencesUtility.getNmCode());
    }

    /**
     * Loads facility types only when the device is online; otherwise validation shows a connection
     * message in snackbar_action, and this method makes no retry of its own.
     */
    public void calAPI(){
        if(isInternet.isInternetAvailable(getContext())) {
            new GetFacilityTypeAsyncTask().execute();
        }
        else{
            validation.internetConnection(snackbar_action);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.facility_name:
                // A facility type must be chosen first, because the facility list is fetched per
                // type in facilityTypeListener.
                if(type_of_facility_str.equals("")){
                    Toast.makeText(getContext(), "Please select facility type", Toast.LENGTH_SHORT).show();
                }
                else if(sharedPreferencesUtility.getUserType().equals("NM")) {
                    // is_facility is set only by the facility tasks, so this reflects the last
                    // facility response.
                    if(is_facility) {
                        facilityName(facility, facilityNameListener);
                    }
                    else{
                        Toast.makeText(getActivity(), "Facility not found", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    // Every user type other than "NM" uses the assigned-facility list and its
                    // listener, which also updates the block header.
                    if(is_facility) {
                        neqifacilityName(facility, neqifacilityNameListener);
                    }
                    else{
                        Toast.makeText(getActivity(), "Facility not found", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.view_mfr_status:
                // Blocks the report request until a facility is picked; viewMfrStatus repeats the
                // same check, so it can also be called directly.
                if(facility_code_str.equals("")){
                    Toast.makeText(getContext(), "Please select facility name", Toast.LENGTH_SHORT).show();
                }
                else {
                    viewMfrStatus();
                }
                break;

            case R.id.facility_type:
                // Shows the types loaded by GetFacilityTypeAsyncTask; the chosen position goes to
                // facilityTypeListener.
                facilityType(facilty_types, facilityTypeListener);
                break;

        }
    }

    /**
     * On a type choice, stores the type from the model at the same index and clears the earlier
     * facility code and label, since they belonged to the old type. It then starts the facility
     * task matching the user type; facility and is_facility keep their old values until that task
     * finishes.
     */
    DialogInterface.OnClickListener facilityTypeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            facility_type.setText(facilty_types[i]);
            type_of_facility_str = facilityTypeModels.get(i).facilitytype;

            facility_code_str = "";
            facility_name.setText(getResources().getString(R.string.select_facility));
            if (sharedPreferencesUtility.getUserType().equals("NM")) {
                new PostFacilityAsyncTask(getContext(), type_of_facility_str).execute();
            }
            else{
                new PostFacilityQIAsyncTask(getContext(), type_of_facility_str).execute();
            }
        }
    };

    /**
     * NM pick: takes the facility code and block code from facilityNameModels at the tapped
     * position, relying on facility having been built from that same list.
     */
    DialogInterface.OnClickListener facilityNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            facility_name.setText(facility[i]);
            facility_code_str = facilityNameModels.get(i).facilitycode;
            block_code_str = facilityNameModels.get(i).blockcode;
        }
    };

    /**
     * Non-NM pick: besides the codes, writes the facility's block name and code into the header,
     * because setSavedValues left them blank for these user types.
     */
    DialogInterface.OnClickListener neqifacilityNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            facility_name.setText(facility[i]);
            facility_code_str = assignedFacilityNameModels.get(i).facilitycode;
            block_code_str = assignedFacilityNameModels.get(i).blockcode;

            block_name.setText(assignedFacilityNameModels.get(i).blockname);
            block_code.setText(assignedFacilityNameModels.get(i).blockcode);
        }
    };

    /**
     * Single-choice list dialog; tapping an item calls the given listener with its position and
     * closes the dialog, while "Back" has no listener and only closes it.
     */
    private void facilityType(String[] items, DialogInterface.OnClickListener facilityTypeListener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_type);
        builder.setCancelable(true);
        builder.setItems(items, facilityTypeListener2);
        builder.show();
    }

    /**
     * Same dialog as facilityType with the facility-name title; used for NM users.
     */
    private void facilityName(String[] items, DialogInterface.OnClickListener facilityNameListener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(items, facilityNameListener2);
        builder.show();
    }

    /**
     * Same dialog as facilityName, kept separate for the non-NM listener.
     */
    private void neqifacilityName(String[] items, DialogInterface.OnClickListener facilityNameListener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(items, facilityNameListener2);
        builder.show();
    }

    /**
     * Starts the report request only when a facility code is set; the request body reads the
     * current selection fields in onPreExecute.
     */
    private void viewMfrStatus(){
        if(facility_code_str.equals("")) {
            Toast.makeText(getContext(), "Please select facility name", Toast.LENGTH_SHORT).show();
        }
        else {
           new MFRListAsyncTask(getContext()).execute();
        }
    }

    // Json Parsing Facility Details
    //------------------------------------------------------------------------
    private void setFacilityDetails(String result) {
        // The list is replaced before the null check, so a null result leaves an empty list while
        // facility keeps its previous labels.
        facilityNameModels = new ArrayList<>();
        if (result != null) {
            try {
                // getString throws when a key is missing, and the catch ends the loop: with three
                // objects where the second lacks "blockcode", only the first is kept and facility
                // gets length 1.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    String facilitycode = jsonObject.getString("facilitycode");
                    String hmis = jsonObject.getString("HMISfacilitycode");
                    String distcode = jsonObject.getString("distcode");
                    String blockcode = jsonObject.getString("blockcode");
                    String facilityname = jsonObject.getString("facilityname");
                    String facilitytype = jsonObject.getString("facilitytype");
                    String facilitylevel = jsonObject.getString("facilitylevel");
                    String boostfacility = jsonObject.getString("boostfacility");
                    String frurrtc = jsonObject.getString("FRURRTC");
                    String dpnondp = jsonObject.getString("DPNONDP");
                    String isdelete = jsonObject.getString("isdelete");

                    facilityNameModels.add(new FacilityNameModel(id, facilitycode, hmis, distcode, blockcode, facilityname, facilitytype, facilitylevel
                            , boostfacility, frurrtc, dpnondp, isdelete));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Labels are rebuilt from the parsed list rather than the raw JSON, so dialog
            // positions always line up with model indexes.
            facility = new String[facilityNameModels.size()];
            for (int i = 0; i < facilityNameModels.size(); i++) {
                facility[i] = facilityNameModels.get(i).facilityname;
            }
        }
    }

    //Json Parsing QI Facility Details
    //--------------------------------------------------------------------------------

    private void setQIFacilityName(String result) {
        // Same parsing pattern as setFacilityDetails, but for the assigned-facility response,
        // whose objects also carry block name, block type and district name.
        assignedFacilityNameModels = new ArrayList<>();
        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String blockcode = jsonObject.getString("blockcode");
                    String blockname = jsonObject.getString("blockname");
                    String blocktype = jsonObject.getString("blocktype");
                    String distcode = jsonObject.getString("distcode");
                    String distname = jsonObject.getString("distname");
                    String facilitycode = jsonObject.getString("facilitycode");
                    String facilityname = jsonObject.getString("facilityname");
                    String facilitytype = jsonObject.getString("facilitytype");
                    String facilitylevel = jsonObject.getString("facilitylevel");
                    String frurrtc = jsonObject.getString("FRURRTC");
                    String dpnondp = jsonObject.getString("DPNONDP");
                    String boostfacility = jsonObject.getString("boostfacility");

                    assignedFacilityNameModels.add(new AssignedFacilityNameModel(blockcode, blockname, blocktype, distcode, distname, facilitycode, facilityname, facilitytype, facilitylevel
                            , frurrtc, dpnondp, boostfacility));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Overwrites the shared facility array, so after this call facility lines up with
            // assignedFacilityNameModels rather than facilityNameModels.
            facility = new String[assignedFacilityNameModels.size()];
            for (int i = 0; i < assignedFacilityNameModels.size(); i++) {
                facility[i] = assignedFacilityNameModels.get(i).facilityname;
            }
        }
    }

    /**
     * Parses report rows and attaches a new adapter, replacing whatever the list showed before; a
     * null result changes nothing.
     */
    public void mfrList(String result){
        if (result != null) {
            mfrReportModels = new ArrayList<>();
            try {
                // On a missing key the loop stops, but rows parsed before it are still shown,
                // because the adapter is set after the try block.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String mfrid = jsonObject.getString("mfrid");
                    String month = jsonObject.getString("month");
                    String year = jsonObject.getString("year");
                    String submitTime = jsonObject.getString("submitTime");

                    mfrReportModels.add(new MFRReportModel(mfrid, month, year, submitTime));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MFRStatusAdapter mfrStatusAdapter = new MFRStatusAdapter(getContext(), mfrReportModels);
            mfr_status.setAdapter(mfrStatusAdapter);
        }
    }

    /**
     * Builds facilityTypeModels and the facilty_types labels from a JSON array of objects with a
     * "facilitytype" key; partial parses keep the entries read before the failure.
     */
    public void getFacilityType(String result){
        facilityTypeModels = new ArrayList<>();
        if(result!=null){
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
            facilty_types = new String[facilityTypeModels.size()];
            for (int i = 0; i < facilityTypeModels.size(); i++) {
                facilty_types[i] = facilityTypeModels.get(i).facilitytype;
            }
        }
    }

    //Post NM Facility List AsyncTask
    //-----------------------------------------------------------------------------------

    private class PostFacilityAsyncTask extends AsyncTask<String, String, String> {

        /**
         * The context passed in is stored, but the dialog in onPreExecute is built with the
         * fragment's getContext().
         */
        Context context;
        private ProgressDialog dialog;
        /**
         * The type captured at construction shadows the fragment field of the same name, so the
         * request uses the value chosen when the task was created.
         */
        String type_of_facility_str;
        String json;

        private PostFacilityAsyncTask(Context context, String type_of_facility_str) {

            this.context = context;
            this.type_of_facility_str = type_of_facility_str;
        }

        /**
         * Runs on the UI thread before the request: shows a non-cancelable progress dialog that
         * blocks further taps until onPostExecute, and builds the JSON body from the stored
         * district code, stored block code and the chosen type.
         */
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject formDetail = new JSONObject();
            try {
                formDetail.put("dcode", sharedPreferencesUtility.getDistrictCode());
                formDetail.put("bcode", sharedPreferencesUtility.getBlockCode());
                formDetail.put("ftype", type_of_facility_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = formDetail.toString();
        }

        /**
         * POSTs the prepared JSON and returns the body only on HTTP 200, with lines joined without
         * separators; any exception or other status returns "", which onPostExecute treats as no
         * facilities.
         */
        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            String result = "";
            try {
                // Endpoint URL is the base from the NM_API string resource plus the endpoint name;
                // all four tasks build their URLs this way.
                String urlString = getResources().getString(R.string.NM_API) + "getfacility";
                URL urlToRequest = new URL(urlString);
                urlConnection = (HttpURLConnection)
                        urlToRequest.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(true);
                urlConnection.connect();

                // Writing the body after connect() is what sends the POST payload; getResponseCode
                // then waits for the server's reply.
                OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
                writer.write(json);
                writer.flush();

                // Read Server Response
                int statusCode = urlConnection.getResponseCode();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Disconnect runs whether the request succeeded or threw, releasing the connection
                // before the result reaches the UI thread.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // "[]" means the server has no facilities of this type, so tapping the facility field
            // shows "Facility not found". An empty result, which a failed or non-200 request
            // returns, is treated the same way.
            if (result.equals("[]") || result.equals("")) {
                is_facility = false;
            } else {
                is_facility = true;
                setFacilityDetails(result);
            }
        }
    }

    //Post QI Mentors Facility Assigned List AsyncTask
    //----------------------------------------------------------------------------
    private class PostFacilityQIAsyncTask extends AsyncTask<String, String, String> {

        /**
         * Same shape as PostFacilityAsyncTask, but the request goes through the Apache HTTP client
         * and reaches the assigned-facility endpoint.
         */
        Context context;
        private ProgressDialog dialog;
        String type_of_facility_str;

        private PostFacilityQIAsyncTask(Context context, String type_of_facility_str) {
            this.context = context;
            this.type_of_facility_str = type_of_facility_str;
        }

        @Override
        protected void onPreExecute() {
            // Progress dialog only; this task builds its JSON body inside doInBackground instead
            // of here.
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String data = "";
            HttpPost post;
            DefaultHttpClient defaultHttpClient = new DefaultHttpClient();

            try {
                String urlString = getResources().getString(R.string.NM_API) + "assined_facility";
                post = new HttpPost(urlString);

                post.setHeader("Auth-Key", "YOUR_AUTH_KEY");
                post.setHeader("Client-Service", "frontend-client");
                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json");

                // Body carries the stored NM code, the chosen facility type and the stored user
                // type, so the server can return only the facilities tied to this user.
                JSONStringer jsonStringer = new JSONStringer().object()
                        .key("nmcode").value(sharedPreferencesUtility.getNmCode())
                        .key("facilitytype").value(type_of_facility_str)
                        .key("usertype").value(sharedPreferencesUtility.getUserType())
                        .endObject();

                StringEntity stringEntity = new StringEntity(jsonStringer.toString());

                // Logs the full request body at debug level under the tag "NM".
                Log.d("NM","****Parameter Input**** Testing:"+jsonStringer);

                post.setEntity(stringEntity);
                HttpResponse response = defaultHttpClient.execute(post);
                String line = "";
                // Like the HttpURLConnection tasks, this task only reads the response body on 200.
                InputStream inputStream = response.getEntity().getContent();
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                    while ((line = br.readLine()) != null) {
                        data += line;
                    }
                }
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Shutting down the connection manager in finally releases the client's
                // connections on success and on failure alike.
                defaultHttpClient.getConnectionManager().shutdown();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // Same rule as the NM task: "[]" or an empty body marks no facility.
            if (result.equals("[]") || result.equals("")) {
                is_facility = false;
            } else {
                is_facility = true;
                setQIFacilityName(result);
            }
        }
    }

    //View MFR List AsyncTask
    //-------------------------------------------------------------------------------

    private class MFRListAsyncTask extends AsyncTask<String, String, String> {

        /**
         * Fetches the report rows for the currently selected facility and switches between the
         * list, the not-found panel and the prompt.
         */
        Context context;
        private ProgressDialog dialog;
        String json;

        private MFRListAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            // Body combines stored NM and district codes with the block and facility codes from
            // the last facility pick, read at execution time.
            JSONObject formDetail = new JSONObject();
            try {
                formDetail.put("nmcode", sharedPreferencesUtility.getNmCode());
                formDetail.put("blockcode", block_code_str);
                formDetail.put("distcode", sharedPreferencesUtility.getDistrictCode());
                formDetail.put("facilitycode", facility_code_str);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = formDetail.toString();

        }

        /**
         * Same POST-and-read pattern as PostFacilityAsyncTask; a failure or non-200 status yields
         * "".
         */
        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            String result = "";
            try {
                String urlString = getResources().getString(R.string.NM_API) + "mfrlist";
                URL urlToRequest = new URL(urlString);
                urlConnection = (HttpURLConnection)
                        urlToRequest.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(true);
                urlConnection.connect();

                OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
                writer.write(json);
                writer.flush();
                //Read Server Response
                int statusCode = urlConnection.getResponseCode();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result;
        }

        /**
         * Four outcomes: "[]" shows the not-found panel, "0" shows a toast and leaves the views as
         * they were, "" from a failed request also leaves them as they were, and any other body
         * shows the list and parses it.
         */
        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (result.equals("[]")) {
                // The prompt is hidden in both the empty and the filled case, because a request
                // has now been made for a facility.
                list_not_found.setVisibility(View.VISIBLE);
                mfr_status.setVisibility(View.GONE);
                please_select_facility.setVisibility(View.GONE);
            } else if (result.equals("0")) {
                Toast.makeText(getContext(), "Server not responding please try again.", Toast.LENGTH_SHORT).show();
            } else if (!result.equals("")) {
                list_not_found.setVisibility(View.GONE);
                mfr_status.setVisibility(View.VISIBLE);
                please_select_facility.setVisibility(View.GONE);

                mfrList(result);
            }
        }
    }

    //Get Facility Type AsyncTask
    //----------------------------------------------------------------------------------------
    private class GetFacilityTypeAsyncTask extends AsyncTask<String, String,String> {

        /**
         * No progress dialog here, so the screen stays usable while types load, and the type
         * dialog can be opened before facilty_types is filled.
         */
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection urlConnection = null;
            String result = "";
            try {
                String urlString = getResources().getString(R.string.NM_API) + "getfacilityTypes";
                URL urlToRequest = new URL(urlString);
                urlConnection = (HttpURLConnection)
                        urlToRequest.openConnection();
                // Plain GET with no request body, hence setDoOutput(false); the response is read
                // the same way as in the POST tasks.
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(false);
                urlConnection.connect();

                //Read Server Response
                int statusCode = urlConnection.getResponseCode();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // An empty result from a failure or non-200 status skips parsing, so facilty_types and
            // facilityTypeModels keep their earlier values.
            if (!s.equals("")) {
                getFacilityType(s);
            }
        }
    }

}
