/*
 * Lets the user pick a facility through list dialogs filled from a remote JSON API, then lists
 * that facility's mentoring update records. The stored user type picks the path. NBSU users choose
 * a district, which loads its facilities, and then a facility, which loads its type and block.
 * Other users choose a facility type, which loads facilities from one endpoint for NM and another
 * for the rest. Each step is an AsyncTask whose onPostExecute parses the reply into a model list
 * and a parallel String array held in fields. Dialog listeners index both by the same position,
 * and the chosen codes are posted to fetch the records.
 */
package fragments;

import Validation.Validation_2;

import adapter.MentoringReportAdapter;

import android.annotation.SuppressLint;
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
import model.MentoringUpdateReportModel;
import model.NBSUDistrictModel;
import model.NBSUFacilityNameModel;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import utility.Constants;
import utility.IsInternet;
import utility.SharedPreferencesUtility;

public class ForMentoringUpdates extends Fragment implements View.OnClickListener {

    /**
     * Root layout inflated in onCreateView. init looks up every child view from it, so it must be
     * set before init runs.
     */
    View view;

    /**
     * Supplies the signed-in user's type, names and codes. The user type read from it decides the
     * branch in many of the methods below.
     */
    private SharedPreferencesUtility sharedPreferencesUtility;
    private Validation_2 validation;

    private TextView district_name,district_code;
    private TextView block_name,block_code;
    private TextView facility_name;
    private TextView nm_name,nm_code;
    private TextView view_mfr_status;
    private LinearLayout list_not_found;
    private ListView mentoring_update_list;
    private CoordinatorLayout snackbar_action;
    private TextView please_select_facility;
    private TextView facility_type;
    private LinearLayout district_ll;

    /**
     * Checked before the first load and before the NBSU district and facility requests. The type,
     * facility and report requests are started without this check.
     */
    private IsInternet isInternet;

    /**
     * Model lists filled by the parse methods. Each parse replaces its list with a new one, so a
     * dialog position only matches the list built from the same reply as the array that dialog
     * shows.
     */
    private ArrayList<FacilityNameModel> facilityNameModels;
    private ArrayList<MentoringUpdateReportModel> mentoringUpdateReportModels;
    private ArrayList<FacilityTypeModel> facilityTypeModels;
    private ArrayList<AssignedFacilityNameModel> assignedFacilityNameModels;
    private ArrayList<NBSUDistrictModel> nbsuDistrictModels;
    private ArrayList<NBSUFacilityNameModel> nbsuFacilityNameModels;

    /**
     * Items shown in the dialogs. facility is written by setFacilityDetails, setQIFacilityName and
     * setNBSUFacilityDetails, and whichever ran last decides what the facility dialog shows.
     * Position i names the model at index i of the list that parser filled.
     */
    String[] facility;
    String[] facilty_types;
    String[] nbsu;

    /**
     * Codes of the current selection, all empty until chosen. An empty facility_code_str blocks
     * the report request. block_code_str and dist_code_str go into the report body. An empty
     * type_of_facility_str makes the facility field show a prompt toast for non-NBSU users.
     */
    private String facility_code_str="",type_of_facility_str="",block_code_str="",dist_code_str="";

    /**
     * Set by PostFacilityAsyncTask and PostFacilityQIAsyncTask when their reply arrives. It is
     * true only for a reply other than "" or "[]". While it is false, tapping the facility field
     * as a non-NBSU user shows a toast instead of the dialog.
     */
    private boolean is_facility =false;

    /**
     * Order matters here. init must find the views before setSavedValues writes to them and
     * listener attaches clicks. calAPI runs last so its tasks find the views ready. Nothing is
     * read from savedInstanceState; all state comes from SharedPreferencesUtility and the API.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_for_mentoring_updates, container, false);

        sharedPreferencesUtility=new SharedPreferencesUtility(getContext());

        validation=new Validation_2(getContext());

        isInternet=new IsInternet();

        init();
        setSavedValues();
        listener();
        calAPI();

        return view;
    }


    /**
     * Each found view is cast to a widget type. A layout whose id points to a different widget
     * type fails here with ClassCastException.
     */
    public void init() {
        district_name=(TextView)view.findViewById(R.id.district_name);
        district_code=(TextView)view.findViewById(R.id.district_code);

        block_name=(TextView)view.findViewById(R.id.block_name);
        block_code=(TextView)view.findViewById(R.id.block_code);

        facility_name=(TextView)view.findViewById(R.id.facility_name);


        nm_name=(TextView)view.findViewById(R.id.nm_name);
        nm_code=(TextView)view.findViewById(R.id.nm_code);

        view_mfr_status=(TextView)view.findViewById(R.id.view_mfr_status);

        list_not_found=(LinearLayout)view.findViewById(R.id.list_not_found);
        mentoring_update_list=(ListView)view.findViewById(R.id.mentoring_update_list);


        snackbar_action=(CoordinatorLayout)view.findViewById(R.id.snackbar_action);

        please_select_facility=(TextView)view.findViewById(R.id.please_select_facility);
        facility_type=(TextView)view.findViewById(R.id.facility_type);

        district_ll=(LinearLayout)view.findViewById(R.id.district_ll);

    }

    /**
     * Only these four views take clicks, and onClick tells them apart by id.
     */
    public void listener() {
        facility_name.setOnClickListener(this);
        view_mfr_status.setOnClickListener(this);
        facility_type.setOnClickListener(this);
        district_ll.setOnClickListener(this);
    }

    public void setSavedValues() {
        // For NBSU users the district shows a prompt, and facility_type is restyled and given
        // placeholder text. For them the district is chosen in a dialog and the type is filled
        // from the server.
        if (sharedPreferencesUtility.getUserType().equals(Constants.NBSU_USER)){

            district_name.setText(getResources().getString(R.string.select_district));
            district_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_elevation_3_3_3_3));

            facility_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));

            facility_type.setText(getResources().getString(R.string.value));

        }else {
            district_name.setText(sharedPreferencesUtility.getDistrictName());
            district_code.setText("Code: "+sharedPreferencesUtility.getDistrictCode());
        }

        // Block views are filled from storage only for the NM and NE user types. Otherwise they
        // stay empty until a facility choice handler fills them.
        if (sharedPreferencesUtility.getUserType().equals("NM") || sharedPreferencesUtility.getUserType().equals("NE")){
            block_name.setText(sharedPreferencesUtility.getBlockName());
            block_code.setText(sharedPreferencesUtility.getBlockCode());
        }


        // An empty stored name is replaced by a fallback message worded for the user type. The
        // code line is shown either way, even when the stored code is empty.
        if (sharedPreferencesUtility.getNm_NAME().equals("")){
            if (sharedPreferencesUtility.getUserType().equals("QI Mentors")){
                nm_name.setText("QI Mentors Name not available");
            } else if (sharedPreferencesUtility.getUserType().equals("NE")) {
                nm_name.setText("NE Name not available");
            }else {
                nm_name.setText("NM Name not available");
            }
        }else {
            nm_name.setText(sharedPreferencesUtility.getNm_NAME());
        }
        nm_code.setText("Code: "+sharedPreferencesUtility.getNmCode());

    }

    /**
     * Starts the first load of the flow: districts for NBSU users, facility types for everyone
     * else. Without a connection nothing is loaded, and the validation helper shows its message
     * inside snackbar_action. calAPI is only called from onCreateView, so no retry happens here.
     */
    public void calAPI() {
        if (isInternet.isInternetAvailable(getContext())) {
            if (sharedPreferencesUtility.getUserType().equals(Constants.NBSU_USER)){
                new PostNBSUDistrictAsyncTask(getContext()).execute();
            }else {
                new GetFacilityTypeAsyncTask().execute();
            }

        } else {
            validation.internetConnection(snackbar_action);
        }
    }

    /**
     * Routes the four clickable views. Each dialog is opened with the array and listener that
     * belong together, because the listener indexes the model list that produced that array.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.facility_name:
                // NBSU users skip both the facility type check and the is_facility check. The
                // facility dialog opens with whatever the last NBSU facility parse left in
                // facility.
                if (sharedPreferencesUtility.getUserType().equals(Constants.NBSU_USER)){
                    nbsuFacilityName(facility,nbsuFacilityNameListener);
                }else {
                    if (type_of_facility_str.equals("")){
                        Toast.makeText(getContext(), "Please select facility type", Toast.LENGTH_SHORT).show();
                    }else {
                        // NM users get facilityNameListener, which reads facilityNameModels. Every
                        // other non-NBSU type gets neqifacilityNameListener, which reads
                        // assignedFacilityNameModels. facilityTypeListener makes the same split
                        // when it picks the endpoint, so the array and model list stay paired.
                        if (sharedPreferencesUtility.getUserType().equals("NM")){
                            if (is_facility){
                                facilityName(facility,facilityNameListener);
                            }else {
                                Toast.makeText(getActivity(), "Facility not found", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            if (is_facility){
                                neqifacilityName(facility,neqifacilityNameListener);
                            }else {
                                Toast.makeText(getActivity(), "Facility not found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
            case R.id.view_mfr_status:
                if (facility_code_str.equals("")){
                    Toast.makeText(getContext(), "Please select facility name", Toast.LENGTH_SHORT).show();
                }else {
                    viewMfrStatus();
                }
                break;
            case R.id.facility_type:
                // NBSU users cannot open the type dialog; for them getNBSUFacilityType sets the
                // type from the server.
                if (!sharedPreferencesUtility.getUserType().equals(Constants.NBSU_USER)){
                    facilityType(facilty_types,facilityTypeListener);
                }
                break;

            case R.id.district_ll:
                // The district dialog opens only when the stored user type equals "NBSU".
                if (sharedPreferencesUtility.getUserType().equals("NBSU")){
                    nbsuDistrict(nbsu,nbsuDistListener);
                }
                break;
        }
    }

    /**
     * Builds a cancelable list dialog. Tapping an item closes the dialog and passes the item's
     * position to the given listener. "Back" has no listener and only closes the dialog.
     */
    private void nbsuFacilityName(String[] nbsu_name_array, DialogInterface.OnClickListener nbsuFacilityNameListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(nbsu_name_array, nbsuFacilityNameListener);
        builder.show();

    }

    /**
     * Position which indexes both nbsu and nbsuDistrictModels, which setNBSUDistrictDetail builds
     * in the same order. Choosing a district wipes any earlier type, facility and block.
     * facility_code_str is then empty, so the report cannot be requested until a facility of the
     * new district is picked.
     */
    DialogInterface.OnClickListener nbsuDistListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            district_name.setText(nbsu[which]);
            district_code.setText(nbsuDistrictModels.get(which).distcode);
            dist_code_str=nbsuDistrictModels.get(which).distcode;
            type_of_facility_str="";
            facility_code_str="";
            block_code_str="";
            facility_name.setText("");
            facility_type.setText("");
            block_name.setText("");
            block_code.setText("");

            // Restores the placeholder text and hints that setSavedValues shows at start for NBSU
            // users.
            facility_type.setText(getResources().getString(R.string.value));
            facility_name.setHint(getResources().getString(R.string.select_facility));
            block_name.setHint(getResources().getString(R.string.value));
            block_code.setHint(getResources().getString(R.string.value));


            // Facilities for the district load only with a connection. Without one, no message is
            // shown and facility keeps its earlier contents.
            if (isInternet.isInternetAvailable(getContext())) {
                new PostNBSUFacilityAsyncTask(getContext(),nbsuDistrictModels.get(which).distcode).execute();
            }
        }
    };

    /**
     * Stores the chosen code in the field used by the report request and also in
     * SharedPreferencesUtility. It then asks the server for that facility's details, which
     * getNBSUFacilityType writes into the type, block and code fields and views.
     */
    DialogInterface.OnClickListener nbsuFacilityNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            facility_name.setText(facility[which]);
            facility_code_str = nbsuFacilityNameModels.get(which).facilitycode;
            sharedPreferencesUtility.setFacilityCode(facility_code_str);
            if (isInternet.isInternetAvailable(getContext())) {
                new PostNBSUFacilityTypeAsyncTask(getContext(),nbsuFacilityNameModels.get(which).facilitycode).execute();
            }

        }
    };

    /**
     * Choosing a type clears the facility choice, since facilities are listed per type, and then
     * loads the facility list for that type. No connection check is made before the request
     * starts.
     */
    DialogInterface.OnClickListener facilityTypeListener=new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            facility_type.setText(facilty_types[which]);
            type_of_facility_str=facilityTypeModels.get(which).facilitytype;

            facility_code_str="";
            facility_name.setText(getResources().getString(R.string.select_facility));

            // NM users load from getfacility using their stored district and block codes. Other
            // types load from assined_facility using their own code and user type.
            if (sharedPreferencesUtility.getUserType().equals("NM")){
                new PostFacilityAsyncTask(getContext(),type_of_facility_str).execute();
            }else {
                new PostFacilityQIAsyncTask(getContext(),type_of_facility_str).execute();
            }

        }
    };

    /**
     * Position which must match the order setQIFacilityName used for facility and
     * assignedFacilityNameModels. The chosen facility's block code goes into the report body, and
     * its block name and code are shown.
     */
    DialogInterface.OnClickListener neqifacilityNameListener=new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            facility_name.setText(facility[which]);

            facility_code_str=assignedFacilityNameModels.get(which).facilitycode;
            block_code_str=assignedFacilityNameModels.get(which).blockcode;

            block_name.setText(assignedFacilityNameModels.get(which).blockname);
            block_code.setText(assignedFacilityNameModels.get(which).blockcode);
        }
    };

    /**
     * Works like neqifacilityNameListener but reads facilityNameModels. The block views are not
     * touched, because setSavedValues already filled them from storage for NM users.
     */
    DialogInterface.OnClickListener facilityNameListener=new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            facility_name.setText(facility[which]);

            facility_code_str=facilityNameModels.get(which).facilitycode;
            block_code_str=facilityNameModels.get(which).blockcode;
        }
    };

    /**
     * Same dialog shape as nbsuFacilityName, listing the district names in nbsu.
     */
    private void nbsuDistrict(String[] nbsu_array, DialogInterface.OnClickListener nbsuDistListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_district);
        builder.setCancelable(true);
        builder.setItems(nbsu_array, nbsuDistListener);
        builder.show();

    }

    /**
     * Same dialog shape, listing facilty_types as filled by getFacilityType.
     */
    private void facilityType(String[] facility_type_array, DialogInterface.OnClickListener facilityTypeListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_type);
        builder.setCancelable(true);
        builder.setItems(facility_type_array, facilityTypeListener);
        builder.show();

    }

    /**
     * Same dialog shape, listing facility as filled by setFacilityDetails for NM users.
     */
    private void facilityName(String[] facility_array_string, DialogInterface.OnClickListener facilityNameListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(facility_array_string, facilityNameListener);
        builder.show();

    }

    /**
     * Same dialog shape, listing facility as filled by setQIFacilityName.
     */
    private void neqifacilityName(String[] neqifacility_array_string, DialogInterface.OnClickListener neqifacilityNameListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(neqifacility_array_string, neqifacilityNameListener);
        builder.show();

    }

    /**
     * Checks again that a facility is chosen, then fetches the records. NBSU users use
     * MentoringUpdateNBSUAsyncTask and the rest use MentoringUpdateAsyncTask. Both tasks read the
     * selection fields in onPreExecute.
     */
    private void viewMfrStatus()
    {
        if (facility_code_str.equals("")){

            Toast.makeText(getContext(), "Please select facility name", Toast.LENGTH_SHORT).show();

        }else {
            if (sharedPreferencesUtility.getUserType().equals(Constants.NBSU_USER)){
                new MentoringUpdateNBSUAsyncTask(getContext()).execute();
            }else {
                new MentoringUpdateAsyncTask(getContext()).execute();
            }
        }
    }

    /**
     * Parses a JSON array of facility objects into facilityNameModels, then rebuilds facility with
     * the names in the same order. getString throws when a key is missing, and the catch ends the
     * loop there. Example: with three objects where the second lacks "isdelete", only the first is
     * kept and the dialog lists one name.
     */
    private void setFacilityDetails(String result)
    {
        facilityNameModels = new ArrayList<>();
        if (result != null)
        {
            String id, facilitycode, HMISfacilitycode, distcode, blockcode, facilityname, facilitytype, facilitylevel, boostfacility, FRURRTC, DPNONDP, isdelete;
            try {
                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);


                    id = jsonObject.getString("id");
                    facilitycode = jsonObject.getString("facilitycode");
                    HMISfacilitycode = jsonObject.getString("HMISfacilitycode");
                    distcode = jsonObject.getString("distcode");
                    blockcode = jsonObject.getString("blockcode");
                    facilityname = jsonObject.getString("facilityname");
                    facilitytype = jsonObject.getString("facilitytype");
                    facilitylevel = jsonObject.getString("facilitylevel");
                    boostfacility = jsonObject.getString("boostfacility");
                    FRURRTC = jsonObject.getString("FRURRTC");
                    DPNONDP = jsonObject.getString("DPNONDP");
                    isdelete = jsonObject.getString("isdelete");

                    facilityNameModels.add(new FacilityNameModel(id, facilitycode, HMISfacilitycode, distcode, blockcode, facilityname, facilitytype, facilitylevel, boostfacility, FRURRTC, DPNONDP, isdelete));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

                // Built after the try, so a partial parse still yields an array that matches the
                // models kept. A null result skips this and leaves facility unchanged while the
                // model list is emptied.
                facility = new String[facilityNameModels.size()];
                for (int i = 0; i < facilityNameModels.size(); i++) {
                    facility[i] = facilityNameModels.get(i).facilityname;
                }
        }
    }

    /**
     * Same pattern as setFacilityDetails, applied to the assigned-facility reply. Its objects also
     * carry block and district names. assignedFacilityNameModels and facility end up in the same
     * order.
     */
    private void setQIFacilityName(String result) {

        assignedFacilityNameModels = new ArrayList<>();
        if (result != null)
        {
            String blockcode, blockname, blocktype, distcode, distname, facilitycode, facilityname, facilitytype, facilitylevel, FRURRTC, DPNONDP, boostfacility;
            try {
                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    blockcode = jsonObject.getString("blockcode");
                    blockname = jsonObject.getString("blockname");
                    blocktype = jsonObject.getString("blocktype");
                    distcode = jsonObject.getString("distcode");
                    distname = jsonObject.getString("distname");
                    facilitycode = jsonObject.getString("facilitycode");
                    facilityname = jsonObject.getString("facilityname");
                    facilitytype = jsonObject.getString("facilitytype");
                    facilitylevel = jsonObject.getString("facilitylevel");
                    FRURRTC = jsonObject.getString("FRURRTC");
                    DPNONDP = jsonObject.getString("DPNONDP");
                    boostfacility = jsonObject.getString("boostfacility");

                    assignedFacilityNameModels.add(new AssignedFacilityNameModel(blockcode,blockname,blocktype,distcode,distname,facilitycode,facilityname,facilitytype,facilitylevel,FRURRTC,DPNONDP,boostfacility));


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            facility = new String[assignedFacilityNameModels.size()];
            for (int i = 0; i < assignedFacilityNameModels.size(); i++) {
                facility[i] = assignedFacilityNameModels.get(i).facilityname;
            }
        }

    }

    /**
     * Turns the record array into MentoringUpdateReportModel objects. It then hands the list to a
     * new MentoringReportAdapter, replacing what the ListView showed. A missing key stops the
     * loop, and the adapter still receives the records parsed before it. A null result leaves the
     * list and adapter untouched.
     */
    public void mentoringUpdateList(String result) {

        if (result != null) {
            mentoringUpdateReportModels = new ArrayList<>();
            String nmcode,facilitylevel,leveltype,methodology,topic,subTopic,sessioncode,sessionDate,placeVenue,trainingType,timeDuration,selectedStaff,numberOfParticipants,topicsName,subtopicsName;
            try {
                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    nmcode = jsonObject.getString("nmcode");
                    facilitylevel = jsonObject.getString("facilitylevel");
                    leveltype = jsonObject.getString("leveltype");
                    methodology = jsonObject.getString("methodology");
                    topic = jsonObject.getString("topic");
                    subTopic = jsonObject.getString("subTopic");
                    sessioncode = jsonObject.getString("sessioncode");
                    sessionDate = jsonObject.getString("sessionDate");
                    placeVenue = jsonObject.getString("placeVenue");
                    trainingType = jsonObject.getString("trainingType");
                    timeDuration = jsonObject.getString("timeDuration");
                    selectedStaff = jsonObject.getString("selectedStaff");
                    numberOfParticipants = jsonObject.getString("numberOfParticipants");
                    topicsName = jsonObject.getString("topicsName");
                    subtopicsName = jsonObject.getString("subtopicsName");

                    mentoringUpdateReportModels.add(new MentoringUpdateReportModel(nmcode,facilitylevel,leveltype,methodology,topic,subTopic,sessioncode,sessionDate,placeVenue,trainingType,timeDuration,selectedStaff,numberOfParticipants,topicsName,subtopicsName));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mentoring_update_list.setAdapter(new MentoringReportAdapter(getContext(),mentoringUpdateReportModels));
        }
    }

    /**
     * Each element only needs a facilitytype key. The names go into facilty_types in reply order,
     * and facilityTypeListener maps a position back to facilityTypeModels. Example: a reply of two
     * objects gives facilty_types length 2, and position 1 selects the second model's type.
     */
    public void getFacilityType(String result) {
        String facilitytype;
        facilityTypeModels =new ArrayList<>();
        if (result != null)
        {
            try {

                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    facilitytype = jsonObject.getString("facilitytype");

                    facilityTypeModels.add(new FacilityTypeModel(facilitytype));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            facilty_types = new String[facilityTypeModels.size()];

            for (int i=0;i<facilityTypeModels.size();i++){
                facilty_types[i]=facilityTypeModels.get(i).facilitytype;
            }
        }
    }

    /**
     * Fetches the facility type list with a GET and no body. It runs only for non-NBSU users, from
     * calAPI. Unlike the other tasks, its onPreExecute shows no progress dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetFacilityTypeAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            StringBuilder sb = new StringBuilder();
            String json1="";
            try {
                // The base address comes from the NM_API string resource with the endpoint name
                // appended. Every task here builds its URL this way and sends the Auth-Key and
                // Client-Service headers.
                URL url = new URL(getResources().getString(R.string.NM_API)+"getfacilityTypes");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(false);
                conn.connect();
                // Only a 200 reply is read. readLine drops line breaks, so a body sent over
                // several lines is joined into one string, which the JSON parser still accepts.
                // Any other status, or an exception, returns "".
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    json1 = sb.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return json1;
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty string marks failure and is ignored, so facilty_types keeps its earlier
            // value. result is never null, because doInBackground starts from "".
            if (!result.equals("")) {
                getFacilityType(result);
            }
        }
    }

    /**
     * Loads the facilities assigned to the user for the chosen type, for non-NBSU users other than
     * NM. Its type_of_facility_str shadows the fragment field of the same name and holds the value
     * passed in, so a later type choice does not alter this request.
     */
    @SuppressLint("StaticFieldLeak")
    private class PostFacilityQIAsyncTask extends AsyncTask<String, String, String> {
        Context context;
        String type_of_facility_str;
        private ProgressDialog dialog;

        private PostFacilityQIAsyncTask(Context context, String type_of_facility_str) {
            this.context=context;
            this.type_of_facility_str=type_of_facility_str;
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog cannot be cancelled, so the user cannot pick again while the
            // request runs. onPostExecute dismisses it on every outcome, because doInBackground
            // returns a string even on failure.
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
        }

        /**
         * This task uses HttpClient and reads the body only on status 200. Any other status, or an
         * exception, leaves the result as "".
         */
        @Override
        protected String doInBackground(String... params) {

            String jsonResponse="";
            DefaultHttpClient httpclient = new DefaultHttpClient();
            try {

                HttpPost httppost = new HttpPost(getResources().getString(R.string.NM_API)+ "assined_facility");

                httppost.setHeader("Auth-Key", "nmapplication");
                httppost.setHeader("Client-Service", "frontend-client");
                httppost.setHeader("Accept", "application/json");
                httppost.setHeader("Content-type", "application/json");

                // The body is built on the background thread from stored profile values and the
                // type given to the constructor. The log line writes the same body.
                JSONStringer userJson = new JSONStringer()
                        .object()
                        .key("nmcode").value(sharedPreferencesUtility.getNmCode())
                        .key("facilitytype").value(type_of_facility_str)
                        .key("usertype").value(sharedPreferencesUtility.getUserType())
                        .endObject();

                StringEntity entity = new StringEntity(userJson.toString());
                Log.d("NM", "****Parameter Input**** Testing:" + userJson);
                httppost.setEntity(entity);
                HttpResponse response = httpclient.execute(httppost);
                InputStream data = response.getEntity().getContent();
                int responseCode = response.getStatusLine().getStatusCode();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(data));

                String strLine;

                // The status is tested on each pass, so for a non-200 status no line is read and
                // "" is returned.
                while (responseCode == HttpURLConnection.HTTP_OK && (strLine = bufferedReader.readLine()) != null) {
                    jsonResponse += strLine;
                }
                data.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each run creates its own client, and shutting down its connection manager
                // releases that client's connections.
                httpclient.getConnectionManager().shutdown();
            }
            return jsonResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // "[]" or an empty result from a failed request means no facility for this type, so
            // tapping the facility field shows "Facility not found".
            if (result.equals("[]") || result.equals("")) {
                is_facility =false;
            } else {
                is_facility =true;
                setQIFacilityName(result);
            }
        }
    }

    /**
     * Fetches the report for non-NBSU users. The body is built in onPreExecute on the UI thread,
     * so it holds the selection as it was when the task started, even if the user changes it
     * during the request.
     */
    @SuppressLint("StaticFieldLeak")
    private class MentoringUpdateAsyncTask extends AsyncTask<String, String, String> {
        String json;
        Context context;

        private ProgressDialog dialog;

        private MentoringUpdateAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonbody = new JSONObject();
            try {
                jsonbody.put("nmcode", sharedPreferencesUtility.getNmCode());
                jsonbody.put("blockcode", block_code_str);
                // For these users the district comes from the stored profile. The NBSU task
                // instead sends dist_code_str, chosen in the dialog.
                jsonbody.put("distcode", sharedPreferencesUtility.getDistrictCode());
                jsonbody.put("facilitycode", facility_code_str);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            json = jsonbody.toString();

        }


        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            StringBuilder sb = new StringBuilder();
            String json1="";
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "fmulist");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                // The body is flushed before getResponseCode, which sends the request and waits
                // for the server's status.
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                wr.write(json);
                wr.flush();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    json1 = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return json1;
        }



        @Override
        protected void onPostExecute(String json) {
            dialog.dismiss();
            // There are four outcomes. "[]" shows the empty-state layout. "0" is read as a
            // server-side failure and only shows a toast. "" from a failed request changes
            // nothing. Any other body is parsed into the list. The placeholder asking for a
            // facility is hidden once a list or an empty-state reply arrives.
            if (json.equals("[]")) {
                list_not_found.setVisibility(View.VISIBLE);
                mentoring_update_list.setVisibility(View.GONE);
                please_select_facility.setVisibility(View.GONE);
            } else if (json.equals("0")) {
                Toast.makeText(getContext(), "Server not responding please try again.", Toast.LENGTH_SHORT).show();
            } else if (!json.equals("")) {
                list_not_found.setVisibility(View.GONE);
                mentoring_update_list.setVisibility(View.VISIBLE);
                please_select_facility.setVisibility(View.GONE);
                mentoringUpdateList(json);
            }
        }
    }

    /**
     * Loads the facilities of the chosen type for NM users, sending the stored district and block
     * codes as dcode and bcode. Its type_of_facility_str shadows the fragment field and keeps the
     * value given at construction.
     */
    @SuppressLint("StaticFieldLeak")
    private class PostFacilityAsyncTask extends AsyncTask<String, String, String> {
        String json;
        Context context;
        String type_of_facility_str;

        private ProgressDialog dialog;

        private PostFacilityAsyncTask(Context context, String type_of_facility_str) {
            this.context = context;
            this.type_of_facility_str = type_of_facility_str;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonbody = new JSONObject();
            try {
                jsonbody.put("dcode", sharedPreferencesUtility.getDistrictCode());
                jsonbody.put("bcode", sharedPreferencesUtility.getBlockCode());
                jsonbody.put("ftype", type_of_facility_str);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonbody.toString();
        }



        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            StringBuilder sb = new StringBuilder();
            String json1="";
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "getfacility");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                wr.write(json);
                wr.flush();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    json1 = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return json1;
        }



        @Override
        protected void onPostExecute(String json) {
            dialog.dismiss();
            // A failed request and an empty list are treated alike. is_facility turns false, so
            // the click handler shows a toast, and facility keeps its earlier names.
            if (json.equals("[]") || json.equals("")) {
                is_facility =false;
            } else {
                is_facility =true;
                setFacilityDetails(json);
            }
        }
    }

    /**
     * NBSU counterpart of MentoringUpdateAsyncTask, with the same body keys. distcode here is the
     * district chosen in the dialog, and blockcode and facilitycode come from getNBSUFacilityType.
     * The endpoint is fmulistNBSU, and the reply is handled the same four ways.
     */
    @SuppressLint("StaticFieldLeak")
    private class MentoringUpdateNBSUAsyncTask extends AsyncTask<String, String, String> {
        String json;
        Context context;

        private ProgressDialog dialog;

        private MentoringUpdateNBSUAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonbody = new JSONObject();
            try {
                jsonbody.put("nmcode", sharedPreferencesUtility.getNmCode());
                jsonbody.put("blockcode", block_code_str);
                jsonbody.put("distcode", dist_code_str);
                jsonbody.put("facilitycode", facility_code_str);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonbody.toString();
        }


        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            StringBuilder sb = new StringBuilder();
            String json1="";
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "fmulistNBSU");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                wr.write(json);
                wr.flush();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    json1 = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return json1;
        }



        @Override
        protected void onPostExecute(String json) {
            dialog.dismiss();
            if (json.equals("[]")) {
                list_not_found.setVisibility(View.VISIBLE);
                mentoring_update_list.setVisibility(View.GONE);
                please_select_facility.setVisibility(View.GONE);
            } else if (json.equals("0")) {
                Toast.makeText(getContext(), "Server not responding please try again.", Toast.LENGTH_SHORT).show();
            } else if (!json.equals("")) {
                list_not_found.setVisibility(View.GONE);
                mentoring_update_list.setVisibility(View.VISIBLE);
                please_select_facility.setVisibility(View.GONE);
                mentoringUpdateList(json);
            }
        }
    }

    /**
     * First request for NBSU users. It posts the user's code and receives the district list that
     * fills the district dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private class PostNBSUDistrictAsyncTask extends AsyncTask<String, String, String> {
        String json;
        Context context;

        private ProgressDialog dialog;

        private PostNBSUDistrictAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonbody = new JSONObject();
            try {
                jsonbody.put("nmcode", sharedPreferencesUtility.getNmCode());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonbody.toString();
        }



        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            StringBuilder sb = new StringBuilder();
            String json1="";
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "getdistrictnbsu");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                wr.write(json);
                wr.flush();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    json1 = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return json1;
        }



        @Override
        protected void onPostExecute(String json) {
            dialog.dismiss();
            // An empty list and a failure both leave nbsu and nbsuDistrictModels unchanged, with
            // no message to the user.
            if (!json.equals("[]") && !json.equals("")) {
                setNBSUDistrictDetail(json);
            }
        }
    }

    /**
     * Each element needs distcode and distname. Names go into nbsu, and codes stay in
     * nbsuDistrictModels at the same positions, which nbsuDistListener relies on. A missing key
     * ends the loop, and both keep only the elements read before it.
     */
    private void setNBSUDistrictDetail(String result) {
        String distcode,distname;
        nbsuDistrictModels =new ArrayList<>();
        if (result != null)
        {

            try {

                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                     distcode = jsonObject.getString("distcode");
                     distname = jsonObject.getString("distname");
                    nbsuDistrictModels.add(new NBSUDistrictModel(distcode, distname));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            nbsu = new String[nbsuDistrictModels.size()];
            for (int i = 0; i < nbsuDistrictModels.size(); i++) {
                nbsu[i] = nbsuDistrictModels.get(i).distname;
            }

        }
    }

    /**
     * Loads the facilities of one district, sent as dcode. The code is passed in by
     * nbsuDistListener rather than read from dist_code_str.
     */
    @SuppressLint("StaticFieldLeak")
    private class PostNBSUFacilityAsyncTask extends AsyncTask<String, String, String> {
        Context context;
        private ProgressDialog dialog;
        String json,district_code_str;

        private PostNBSUFacilityAsyncTask(Context context, String district_code_str) {
            this.context=context;
            this.district_code_str=district_code_str;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonbody = new JSONObject();
            try {
                jsonbody.put("dcode", district_code_str);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonbody.toString();
        }



        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            StringBuilder sb = new StringBuilder();
            String json1="";
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "getfacilitynbsudata");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                wr.write(json);
                wr.flush();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    json1 = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return json1;
        }



        @Override
        protected void onPostExecute(String json) {
            dialog.dismiss();
            // Unlike the district task, this one reports an empty list to the user. The previous
            // facility array is cleared.
            if (json.equals("[]")) {
                Toast.makeText(getContext(), "Facility not found.", Toast.LENGTH_SHORT).show();
                setNBSUFacilityDetails(json);
            } else if (!json.equals("")) {
                setNBSUFacilityDetails(json);
            }
        }
    }

    /**
     * For "[]" the loop runs zero times and facility becomes a zero-length array, so the facility
     * dialog opens with no items. nbsuFacilityNameListener maps a position back to
     * nbsuFacilityNameModels, which is built in the same order.
     */
    private void setNBSUFacilityDetails(String result) {
        String facilitycode,facilityname;
        nbsuFacilityNameModels =new ArrayList<>();
        if (result != null)
        {

            try {

                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    facilitycode = jsonObject.getString("facilitycode");
                    facilityname = jsonObject.getString("facilityname");
                    nbsuFacilityNameModels.add(new NBSUFacilityNameModel(facilitycode, facilityname));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            facility = new String[nbsuFacilityNameModels.size()];
            for (int i = 0; i < nbsuFacilityNameModels.size(); i++) {
                facility[i] = nbsuFacilityNameModels.get(i).facilityname;
            }

        }
    }

    /**
     * Fetches the details of one facility so its type and block can be filled in. The code is held
     * in a task field that shadows the fragment's facility_code_str.
     */
    @SuppressLint("StaticFieldLeak")
    private class PostNBSUFacilityTypeAsyncTask extends AsyncTask<String, String, String> {
        Context context;
        private ProgressDialog dialog;
        String json,facility_code_str;

        private PostNBSUFacilityTypeAsyncTask(Context context, String facility_code_str) {
            this.context=context;
            this.facility_code_str=facility_code_str;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonbody = new JSONObject();
            try {
                jsonbody.put("facilitycode", facility_code_str);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonbody.toString();
        }



        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            StringBuilder sb = new StringBuilder();
            String json1="";
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "getfacilityNBSU");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                wr.write(json);
                wr.flush();

                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    json1 = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return json1;
        }



        @Override
        protected void onPostExecute(String json) {
            dialog.dismiss();
            // An empty list or a failure leaves the type and block views as the district reset
            // left them.
            if (!json.equals("[]") && !json.equals("")) {
                getNBSUFacilityType(json);
            }
        }
    }

    /**
     * Reads with optString, so a missing key gives "" instead of throwing, and every element is
     * processed. Each element overwrites the type, block and facility code fields and views. With
     * a reply of two objects, the second one's values remain. Unlike the other parsers, it builds
     * no model list or array.
     */
    public void getNBSUFacilityType(String result) {
        String id,facilitycode,HMISfacilitycode,distcode,blockcode,blockname,facilityname,facilitytype,facilitylevel,FRURRTC,DPNONDP,boostfacility,facility_program_type,isdelete;
        if (result != null)
        {

            try {

                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    id = jsonObject.optString("id");
                    facilitycode = jsonObject.optString("facilitycode");
                    HMISfacilitycode = jsonObject.optString("HMISfacilitycode");
                    distcode = jsonObject.optString("distcode");
                    blockcode = jsonObject.optString("blockcode");
                    blockname = jsonObject.optString("blockname");
                    facilityname = jsonObject.optString("facilityname");
                    facilitytype = jsonObject.optString("facilitytype");
                    facilitylevel = jsonObject.optString("facilitylevel");
                    boostfacility = jsonObject.optString("boostfacility");
                    FRURRTC = jsonObject.optString("FRURRTC");
                    DPNONDP = jsonObject.optString("DPNONDP");
                    facility_program_type = jsonObject.optString("facility_program_type");
                    isdelete = jsonObject.optString("isdelete");

                    // These values replace the facility code picked in the dialog. They feed the
                    // body of MentoringUpdateNBSUAsyncTask.
                    type_of_facility_str=facilitytype;
                    block_code_str=blockcode;
                    facility_code_str=facilitycode;

                    facility_type.setText(facilitytype);
                    block_name.setText(blockname);
                    block_code.setText(blockcode);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
