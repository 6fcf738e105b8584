/*
 * Collects one mentoring-session entry through picker dialogs and posts it to the submitFMU
 * endpoint, or stores it in the local database when offline. onCreateView finds the views, shows
 * user details from preferences and calls callAPI, whose AsyncTasks fetch facility types,
 * facilities, topics, sub-topics, staff and NBSU districts; most replies go to a parser that
 * rebuilds a model list and the String array its dialog shows. Listeners read one index from both,
 * and several start further fetches, so facility type precedes facility, topic precedes sub-topic
 * and NBSU district precedes NBSU facility. The stored user type picks endpoints, lists and
 * fields.
 */
package fragments;

import Validation.Validation_2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalix.nm_app.NMDashboard;
import com.ralsalix.nm_app.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import model.AddStaffMemberModel;
import model.AssignedFacilityNameModel;
import model.BlockModel;
import model.FacilityNameModel;
import model.FacilityTypeModel;
import model.GetSubTopicModel;
import model.GetTopicsModel;
import model.NBSUDistrictModel;
import model.NBSUFacilityNameModel;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import utility.DatabaseHandler;
import utility.IsInternet;
import utility.SharedPreferencesUtility;
import utility.SyncBroadCostReceiver;

/**
 * The class is its own click listener and TextWatcher. onClick dispatches every clickable view by
 * its id, and the three TextWatcher methods serve only time_duration. The AsyncTasks are inner
 * classes, so their onPreExecute and onPostExecute read and write these instance fields directly
 * on the main thread. Their doInBackground methods only build the request and read the reply;
 * every parse and every field update happens afterwards in onPostExecute.
 */
public class MentoringUpdates extends Fragment implements View.OnClickListener, TextWatcher {
    private View view;
    private SharedPreferencesUtility sharedPreferencesUtility;
    private IsInternet isInternet;

    private LinearLayout snackbar_action, district_ll, block_ll, facility_box;
    private TextView mentoring_dose,district_name, block_name, facility_name, facility_code, level_type, level_facility, facility_type,
            select_date, select_place, select_type, select_participants, select_methodology, select_sub_topics, select_topic;

    private EditText time_duration;
    private TextView district_code, block_code, nm_name,nm_code, submit_mentoring_updates, more_participants;
    /**
     * Each model list runs parallel to a String array that a dialog shows: facilityNameModels,
     * assignedFacilityNameModels and nbsuFacilityNameModels to facility, nbsuDistrictModels to
     * nbsu, facilityTypeModels to facilty_types, getTopicsModels to topic, getSubTopicModels to
     * sub_topic, and addStaffMemberModels to participants. A listener uses the clicked index i on
     * both, so a list and its array must be replaced together. Otherwise an index can point at
     * another row or run past the end of the list.
     */
    private ArrayList<FacilityNameModel> facilityNameModels;
    private ArrayList<AssignedFacilityNameModel> assignedFacilityNameModels;
    private ArrayList<NBSUDistrictModel> nbsuDistrictModels;
    private ArrayList<NBSUFacilityNameModel> nbsuFacilityNameModels;
    private ArrayList<AddStaffMemberModel> addStaffMemberModels;
    private ArrayList<BlockModel> blockModels;
    private ArrayList<FacilityTypeModel> facilityTypeModels;
    private ArrayList<GetSubTopicModel> getSubTopicModels;
    private ArrayList<GetTopicsModel> getTopicsModels;
    /**
     * facility is shared by four producers: setFacilityDetails, setQIFacilityName,
     * setNBSUFacilityDetails and the offline branch of facilityTypeListener. Whichever ran last
     * decides its contents. The facility_name click must then open the dialog whose listener reads
     * the model list that same producer filled, which is why onClick branches on user type and
     * connectivity in the same way the producers were chosen.
     */
    String[] facility;
    /**
     * The fixed option arrays are shown as they are, and the picked string itself is stored and
     * sent, not its index. For example, picking the third entry of dose stores "3", and picking
     * the second entry of fmr_type stores "One to Group". nbsu stays null until
     * setNBSUDistrictDetail runs. block is built in init only for the "QI Mentors" user type.
     */
    String[] facilty_types, dose = {"1", "2", "3", "4", "5"}, place = {"VHND AAA", "Monthly ANM Meeting", "Cluster Meeting", "Mini Skill Lab", "Facility-labour Room",
            "Facility-post-partum-room", "ANC Room", "Staff Room/Nursing Station"},
            fmr_type = {"One to One", "One to Group"}, fmr_methodology = {"On Job-handling", "Teaching/Lecture",
            "Demonstration", "Simulator", "Audio Visual", "Drill"}, nbsu,block;
    /**
     * These three start as empty arrays, so their dialogs have something to show before any reply
     * arrives. facility, facilty_types and nbsu get no such default. They stay null until a parser
     * or an offline branch of callAPI or facilityTypeListener fills them.
     */
    String[] participants = new String[0], topic = new String[0], sub_topic = new String[0];
    ArrayList<Integer> departmetnArrayList, participantsArrayList, subtopicArrayList, topicArrayList;
    /**
     * Each *_str field holds the current choice for one form field, and an empty string means
     * nothing has been chosen. submitMentoringUpdates tests these fields in a fixed order. name
     * and ehroms_code_str are always rebuilt together by the participants dialog's Ok handler, so
     * they list the same people in the same order. The *_id_str fields hold server ids, not the
     * labels shown.
     */
    private String ehroms_code_str = "", name = "", facility_name_str = "", select_training_type_str = "",
            select_place_venue_str = "", select_mentoring_dose_str="", select_date_str = "", select_methodology_str = "", select_sub_topic_id_str = "", time_duration_srt = "", select_topic_id_str = "";
    private String level_of_facility_str = "", type_of_facility_str = "", block_code_str = "", facility_code_str = "", district_code_str = "";
    /**
     * level_type_str is static, so it is shared by every instance of this fragment and survives
     * after one is closed. The facility listeners and getNBSUFacilityType set it only when FRURRTC
     * is "" (NON-FRU) or "1" (FRU). Any other FRURRTC value leaves the previous facility's value
     * in place, and that value is then submitted.
     */
    static String level_type_str;
    /**
     * Both handlers are opened on the same context. databaseHandler does all reads, deletes and
     * inserts in this class. db_handler is only passed to receiver.changeSyncIconColor after an
     * offline save.
     */
    private DatabaseHandler databaseHandler;
    DatabaseHandler db_handler;
    SyncBroadCostReceiver receiver;
    private Validation_2 validation;

    /**
     * Order matters here. blockModels must exist before init, because init appends to it for QI
     * Mentors. init must run before listener and setSavedValues, because both use the views it
     * finds. callAPI runs last, so the fetch results land in views and lists that already exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mentoring_updates, container, false);
        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        isInternet = new IsInternet();
        participantsArrayList = new ArrayList<>();
        departmetnArrayList = new ArrayList<>();
        databaseHandler = new DatabaseHandler(getContext());
        getTopicsModels = new ArrayList<>();
        getSubTopicModels = new ArrayList<>();
        addStaffMemberModels = new ArrayList<>();
        blockModels = new ArrayList<>();
        receiver = new SyncBroadCostReceiver();
        db_handler = new DatabaseHandler(getContext());
        validation = new Validation_2(getContext());
        init();
        listener();
        setSavedValues();
        callAPI();
        return view;
    }

    /**
     * Binds every view once from the inflated layout. The other methods then use these fields and
     * never look the views up again.
     */
    public void init() {
        block_ll = (LinearLayout) view.findViewById(R.id.block_ll);
        district_name = (TextView) view.findViewById(R.id.district_name);
        district_code = (TextView) view.findViewById(R.id.district_code);
        block_name = (TextView) view.findViewById(R.id.block_name);
        block_code = (TextView) view.findViewById(R.id.block_code);
        facility_name = (TextView) view.findViewById(R.id.facility_name);
        facility_code = (TextView) view.findViewById(R.id.facility_code);
        nm_name = (TextView) view.findViewById(R.id.nm_name);
        nm_code = (TextView) view.findViewById(R.id.nm_code);
        mentoring_dose = (TextView) view.findViewById(R.id.mentoring_dose);
        facility_box = (LinearLayout) view.findViewById(R.id.facility_box);
        level_type = (TextView) view.findViewById(R.id.level_type);
        level_facility = (TextView) view.findViewById(R.id.level_facility);
        facility_type = (TextView) view.findViewById(R.id.facility_type);
        select_date = (TextView) view.findViewById(R.id.select_date);
        select_place = (TextView) view.findViewById(R.id.select_place);
        select_type = (TextView) view.findViewById(R.id.select_type);
        select_methodology = (TextView) view.findViewById(R.id.select_methodology);
        select_sub_topics = (TextView) view.findViewById(R.id.select_sub_topics);
        select_participants = (TextView) view.findViewById(R.id.select_participants);
        time_duration = (EditText) view.findViewById(R.id.time_duration);
        select_topic = (TextView) view.findViewById(R.id.select_topic);
        snackbar_action = (LinearLayout) view.findViewById(com.karumi.dexter.R.id.snackbar_action);
        submit_mentoring_updates = (TextView) view.findViewById(R.id.submit_mentoring_updates);
        more_participants = (TextView) view.findViewById(R.id.more_participants);
        district_ll = (LinearLayout) view.findViewById(R.id.district_ll);
        // For QI Mentors, the block codes and names come from preferences as two comma-separated
        // strings read by position. For example, codes "B1,B2" and names "N1,N2" give two
        // BlockModels and block = {"N1","N2"}. The names string must have at least as many entries
        // as the codes string, or neQiBlockNameList[i] throws.
        if (sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
            String neqiBlockCode = sharedPreferencesUtility.getNeQiBlockCode();
            String getNeQiBlockName = sharedPreferencesUtility.getNeQiBlockName();
            String[] neQiBlockCodeList = neqiBlockCode.split(",");
            String[] neQiBlockNameList = getNeQiBlockName.split(",");
            for (int i = 0; i < neQiBlockCodeList.length; i++) {
                // blockModels is empty when init first runs, and each pass adds exactly one model.
                // So this test holds on every pass of a first call, and each code is paired with
                // the name at the same position.
                if (blockModels.size() == i) {
                    String blockCode = neQiBlockCodeList[i];
                    String blockName = neQiBlockNameList[i];
                    blockModels.add(new BlockModel(blockCode, blockName));
                }
            }
            block = new String[blockModels.size()];
            for (int j = 0; j < blockModels.size(); j++) {
                block[j] = blockModels.get(j).block_name_str;
            }
        }
    }

    public void listener() {
        district_name.setOnClickListener(this);
        facility_name.setOnClickListener(this);
        level_type.setOnClickListener(this);
        level_facility.setOnClickListener(this);
        facility_type.setOnClickListener(this);
        mentoring_dose.setOnClickListener(this);
        select_date.setOnClickListener(this);
        select_place.setOnClickListener(this);
        select_type.setOnClickListener(this);
        select_methodology.setOnClickListener(this);
        select_sub_topics.setOnClickListener(this);
        select_topic.setOnClickListener(this);
        select_participants.setOnClickListener(this);
        time_duration.addTextChangedListener(this);
        submit_mentoring_updates.setOnClickListener(this);
        more_participants.setOnClickListener(this);
    }

    /**
     * Fills the header from preferences. Non-NBSU users get their district fixed from preferences.
     * NBSU users instead get a prompt, because their district comes from nbsuDistListener. Only NM
     * and NE users see their block here. For the other user types, the block label is filled later
     * by neqifacilityNameListener or getNBSUFacilityType.
     */
    public void setSavedValues() {
        if (!sharedPreferencesUtility.getUserType().equals("NBSU")) {
            district_name.setText(sharedPreferencesUtility.getDistrictName());
            district_code.setText(sharedPreferencesUtility.getDistrictCode());
        } else {
            district_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_elevation_3_3_3_3));
            facility_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            facility_type.setText(getResources().getString(R.string.value));
            district_name.setText(getResources().getString(R.string.select_district));
        }
        if (sharedPreferencesUtility.getUserType().equals("NM") || sharedPreferencesUtility.getUserType().equals("NE")) {
            block_name.setText(sharedPreferencesUtility.getBlockName());
            block_code.setText(sharedPreferencesUtility.getBlockCode());
        }
        // block_code_str is seeded from preferences for every user type. A submit therefore has a
        // block code even when no picker sets one. The QI facility listener and
        // getNBSUFacilityType overwrite it with the block of the chosen facility.
        block_code_str = sharedPreferencesUtility.getBlockCode();
        // An empty stored name is replaced by a placeholder worded for the user type. Any user
        // type other than QI Mentors and NE falls to the NM wording.
        if (sharedPreferencesUtility.getNm_NAME().equals("")) {
            if (sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
                nm_name.setText("QI Mentors Name not available");
            } else if (sharedPreferencesUtility.getUserType().equals("NE")) {
                nm_name.setText("NE Name not available");
            } else {
                nm_name.setText("NM Name not available");
            }

        } else {
            nm_name.setText(sharedPreferencesUtility.getNm_NAME());
        }
        nm_code.setText(sharedPreferencesUtility.getNmCode());
    }

    /**
     * Online, the cached facility types and topics are wiped before being fetched again, and the
     * cached facilities once their reply parses, so that new inserts replace rather than add to
     * them. Offline, the pickers are filled
     * only from the local tables. A table with no rows leaves the matching array empty or as it
     * was.
     */
    public void callAPI() {
        if (isInternet.isInternetAvailable((getContext()))) {
            // The facility-type and topic tables are cleared before the fetches start.
            // getFacilityType and getTopic then insert one row per parsed item, so each table ends
            // up holding only this reply's rows.
            databaseHandler.deleteAllRecordsFromFacilityType();
            databaseHandler.deleteAllRecordsTopic();
            if (sharedPreferencesUtility.getUserType().equals("NBSU")) {
                // NBSU users load their selectable districts from the server. District is the
                // first thing they must pick before any facility.
                new PostNBSUDistrictAsyncTask(getContext()).execute();
            }
            if (!sharedPreferencesUtility.getUserType().equals("NBSU"))
                new GetFacilityTypeAsyncTask().execute();
            // This runs for every user type. Its reply only refreshes the local facility table,
            // which the offline branch of facilityTypeListener reads later.
            new PostFacilityOfflineAsyncTask(getContext()).execute();
            new GetTopicAsyncTask().execute();
            // On a freshly created fragment, select_topic_id_str is still "" here, so this first
            // request sends an empty topicid. Whatever that reply holds fills sub_topic until a
            // topic is picked and selectTopicListener fetches again.
            new GetSubTopicAsyncTask(getContext(), select_topic_id_str).execute();
            if (sharedPreferencesUtility.getUserType().equals("NM") || sharedPreferencesUtility.getUserType().equals("NE")) {
                // The staff table is cleared right before the reload, because manageStaff inserts
                // every row it parses. The empty district argument is ignored for these user
                // types. In that case MappedStaffAsyncTask reads the district and block from
                // preferences.
                databaseHandler.deleteAllRecordsStaff();
                new MappedStaffAsyncTask(getContext(),"").execute();
            }
        } else {
            // Offline, the pickers are built from whatever the last online session cached. NBSU
            // users get no district list this way, so nbsu keeps its current value, which is null
            // on a new fragment. facility is not built here; the offline branch of
            // facilityTypeListener builds it once a type is picked.
            facilityTypeModels = databaseHandler.fetchFacilityType();
            if (facilityTypeModels.size() > 0) {
                facilty_types = new String[facilityTypeModels.size()];
                for (int i = 0; i < facilityTypeModels.size(); i++) {
                    facilty_types[i] = facilityTypeModels.get(i).facilitytype;
                }
            }
            getTopicsModels = databaseHandler.fetchTopic();
            if (getTopicsModels.size() > 0) {
                topic = new String[getTopicsModels.size()];
                for (int i = 0; i < getTopicsModels.size(); i++) {
                    topic[i] = getTopicsModels.get(i).topicname;
                }
            }

            addStaffMemberModels = databaseHandler.fetchStaff();
            if (addStaffMemberModels.size() > 0) {
                // Each entry uses the same format as manageStaff, "staffname (facilityname,
                // facilitytype)", for example "A. Devi (PHC Rampur, PHC)". This matters because
                // the entries are matched to addStaffMemberModels by position.
                // participantsArrayList is not reset here.
                participants = new String[addStaffMemberModels.size()];
                for (int i = 0; i < addStaffMemberModels.size(); i++) {
                    participants[i] = addStaffMemberModels.get(i).staffname + " (" + addStaffMemberModels.get(i).facilityname + ", " + addStaffMemberModels.get(i).facilitytype + ")";
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.district_name:
                if (sharedPreferencesUtility.getUserType().equals("NBSU")) {
                    nbsuDistrict(nbsu, nbsuDistListener);
                } else {
                    // For users other than NBSU the district is fixed from preferences, so a tap
                    // only changes the block row's background.
                    block_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                }
                break;
            case R.id.facility_name:
                if (sharedPreferencesUtility.getUserType().equals("NBSU")) {
                    nbsuFacilityName(facility, nbsuFacilityNameListener);
                } else {
                    // Facility names are fetched per facility type, so a type must be chosen
                    // first. type_of_facility_str is set only by facilityTypeListener, and for
                    // NBSU by getNBSUFacilityType.
                    if (type_of_facility_str.equals("")) {
                        Toast.makeText(getActivity(), "Please select Facility Type", Toast.LENGTH_SHORT).show();
                    } else {
                        // NM users, and everyone offline, pick from facilityNameModels. Every other
                        // non-NBSU type picks from the assigned-facility list, and its listener also
                        // loads staff for the facility's block.
                        if (DatabaseHandler.f_type_boolean) {
                            if (sharedPreferencesUtility.getUserType().equals("NM") || !isInternet.isInternetAvailable(getContext())) {
                                facilityName(facility, facilityNameListener);
                            } else {
                                neqifacilityName(facility, neqifacilityNameListener);
                            }
                        } else {
                            // Reached when f_type_boolean is false. In this file only
                            // facilityTypeListener writes that static flag, setting it to true
                            // when online. Offline, its value is whatever an earlier pick left in
                            // DatabaseHandler.
                            Toast.makeText(getActivity(), "Facility not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.facility_type:
                // NBSU users cannot pick a type. Their facility type comes from the facility
                // record loaded by PostNBSUFacilityTypeAsyncTask.
                if (!sharedPreferencesUtility.getUserType().equals("NBSU")) {
                    facilityType(facilty_types, facilityTypeListener);
                }
                break;
            case R.id.mentoring_dose:
                selectMentoringDose();
                break;
            case R.id.select_date:
                selectFMRDate();
                break;
            case R.id.select_place:
                selectPlace();
                break;
            case R.id.select_type:
                selectType();
                break;
            case R.id.select_methodology:
                selectMethodology();
                break;
            case R.id.select_sub_topics:
                selectSubTopic(sub_topic, selectSubTopicListener);
                break;
            case R.id.select_topic:
                selectTopic(topic, selectTopicListener);
                break;
            case R.id.select_participants:
                selectParticipants();
                break;
            case R.id.more_participants:
                moreParticipants();
                break;
            case R.id.submit_mentoring_updates:
                submitMentoringUpdates();
                break;
        }
    }

    /**
     * Picking a district clears the facility, type and block chosen for the previous district and
     * hides the facility details box. Online, it then loads that district's facilities and its
     * mapped staff, clearing the staff table first. Offline, nothing is fetched, so facility and
     * participants keep the lists they already held. district_code_str feeds the NBSU branch of
     * the submit body.
     */
    DialogInterface.OnClickListener nbsuDistListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            district_name.setText(nbsu[i]);
            district_code.setText(nbsuDistrictModels.get(i).distcode);
            district_code_str = nbsuDistrictModels.get(i).distcode;
            facility_name_str = "";
            type_of_facility_str = "";
            facility_name.setText("");
            facility_type.setText("");
            block_name.setText("");
            block_code.setText("");
            facility_type.setText(getResources().getString(R.string.value));
            block_name.setText(getResources().getString(R.string.value));
            block_code.setText(getResources().getString(R.string.value));
            facility_name.setHint(getResources().getString(R.string.select_facility));
            facility_box.setVisibility(View.GONE);
            facility_code.setVisibility(View.GONE);
            level_type.setVisibility(View.GONE);
            level_facility.setVisibility(View.GONE);
            if (isInternet.isInternetAvailable(getContext())) {
                new PostNBSUFacilityAsyncTask(getContext(), nbsuDistrictModels.get(i).distcode).execute();
                databaseHandler.deleteAllRecordsStaff();
                new MappedStaffAsyncTask(getContext(), nbsuDistrictModels.get(i).distcode).execute();
            }
        }
    };

    /**
     * facility_code_str is both kept in memory and saved to preferences. The online submit uses
     * the field, while the offline row reads the code back from preferences. Online,
     * PostNBSUFacilityTypeAsyncTask then fills type, level and block for this facility. Offline,
     * those fields stay as nbsuDistListener left them.
     */
    DialogInterface.OnClickListener nbsuFacilityNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            facility_name.setText(facility[i]);
            facility_name_str = nbsuFacilityNameModels.get(i).facilityname;
            facility_code_str = nbsuFacilityNameModels.get(i).facilitycode;
            sharedPreferencesUtility.setFacilityCode(facility_code_str);
            facility_code.setText(nbsuFacilityNameModels.get(i).facilitycode);
            if (isInternet.isInternetAvailable(getContext())) {
                new PostNBSUFacilityTypeAsyncTask(getContext(), nbsuFacilityNameModels.get(i).facilitycode).execute();
            }
        }
    };

    /**
     * Used by NM users and by anyone picking offline. Index i selects from facilityNameModels, the
     * list that setFacilityDetails or the offline facility-type branch built alongside facility.
     * The FRURRTC value chooses the label: "" gives NON-FRU and "1" gives FRU. For example, a
     * facility with FRURRTC "1" shows FRU and sets level_type_str to "FRU".
     */
    DialogInterface.OnClickListener facilityNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            facility_name.setText(facility[i]);
            facility_name_str = facilityNameModels.get(i).facilityname;
            facility_code_str = facilityNameModels.get(i).facilitycode;
            sharedPreferencesUtility.setFacilityCode(facility_code_str);
            facility_code.setText(facilityNameModels.get(i).facilitycode);
            level_of_facility_str = facilityNameModels.get(i).facilitylevel;
            facility_box.setVisibility(View.VISIBLE);
            facility_code.setVisibility(View.VISIBLE);
            level_type.setVisibility(View.VISIBLE);
            level_facility.setVisibility(View.VISIBLE);
            facility_code.setText("Code: " + facilityNameModels.get(i).facilitycode);
            if (facilityNameModels.get(i).FRURRTC.equals("")) {
                level_type.setText("NON-FRU");
                level_type_str = level_type.getText().toString();
            } else if (facilityNameModels.get(i).FRURRTC.equals("1")) {
                level_type.setText("FRU");
                level_type_str = level_type.getText().toString();
            }
            level_facility.setText(facilityNameModels.get(i).facilitylevel);
        }
    };

    /**
     * Same as facilityNameListener, but it reads assignedFacilityNameModels and also takes the
     * block from the chosen facility. block_code_str is assigned before StaffQIMembersAsyncTask is
     * created, because that task's onPreExecute sends it. The staff table is cleared first, since
     * manageStaff inserts each staff row it receives.
     */
    DialogInterface.OnClickListener neqifacilityNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            facility_name.setText(facility[i]);
            facility_name_str = assignedFacilityNameModels.get(i).facilityname;
            facility_code_str = assignedFacilityNameModels.get(i).facilitycode;
            sharedPreferencesUtility.setFacilityCode(facility_code_str);
            facility_code.setText(assignedFacilityNameModels.get(i).facilitycode);
            level_of_facility_str = assignedFacilityNameModels.get(i).facilitylevel;
            block_code_str = assignedFacilityNameModels.get(i).blockcode;
            block_name.setText(assignedFacilityNameModels.get(i).blockname);
            block_code.setText(assignedFacilityNameModels.get(i).blockcode);
            facility_box.setVisibility(View.VISIBLE);
            facility_code.setVisibility(View.VISIBLE);
            level_type.setVisibility(View.VISIBLE);
            level_facility.setVisibility(View.VISIBLE);
            facility_code.setText("Code: " + assignedFacilityNameModels.get(i).facilitycode);
            if (assignedFacilityNameModels.get(i).FRURRTC.equals("")) {
                level_type.setText("NON-FRU");
                level_type_str = level_type.getText().toString();
            } else if (assignedFacilityNameModels.get(i).FRURRTC.equals("1")) {
                level_type.setText("FRU");
                level_type_str = level_type.getText().toString();
            }
            level_facility.setText(assignedFacilityNameModels.get(i).facilitylevel);
            databaseHandler.deleteAllRecordsStaff();
            new StaffQIMembersAsyncTask(getContext()).execute();
        }
    };

    /**
     * Online, this sets the shared flag and fetches facilities for the chosen type. NM users call
     * getfacility with their district and block, and every other user type calls assined_facility
     * with its nmcode and user type. Only the facility label is reset here. facility_name_str
     * keeps any earlier pick until a facility listener replaces it.
     */
    DialogInterface.OnClickListener facilityTypeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            facility_type.setText(facilty_types[i]);
            type_of_facility_str = facilityTypeModels.get(i).facilitytype;
            if (isInternet.isInternetAvailable(getContext())) {
                DatabaseHandler.f_type_boolean = true;
                facility_name.setText(getResources().getString(R.string.select_facility_name));
                if (sharedPreferencesUtility.getUserType().equals("NM")) {
                    new PostFacilityAsyncTask(getContext()).execute();
                } else {
                    new PostFacilityQIAsyncTask(getContext()).execute();
                }
            } else {
                // Offline, the facility array is rebuilt from the local table. With no rows, it
                // becomes empty.
                facilityNameModels = new ArrayList<>();
                facility_name.setText(getResources().getString(R.string.select_facility_name));
                facilityNameModels = databaseHandler.fetchFacility(type_of_facility_str);
                facility = new String[facilityNameModels.size()];
                if (facilityNameModels.size() > 0) {
                    for (int j = 0; j < facilityNameModels.size(); j++) {
                        facility[j] = facilityNameModels.get(j).facilityname;
                    }
                }
            }
        }
    };

    /**
     * Index i reads both topic and getTopicsModels, which getTopic or the offline branch of
     * callAPI built together. Online, the cached sub-topics are cleared before a fetch for this
     * topic id, and getSubTopic then inserts the new ones. The sub-topic label shown is left as it
     * was.
     */
    DialogInterface.OnClickListener selectTopicListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            select_topic.setText(topic[i]);
            select_topic_id_str = getTopicsModels.get(i).id;
            if (isInternet.isInternetAvailable(getContext())) {
                databaseHandler.deleteAllRecordsSubTopic();
                new GetSubTopicAsyncTask(getContext(), select_topic_id_str).execute();
            } else {
                // Offline, sub_topic is rebuilt from the cached rows. If there are none, it
                // becomes empty.
                getSubTopicModels = databaseHandler.fetchSubTopic(select_topic_id_str);
                sub_topic = new String[getSubTopicModels.size()];
                if (getSubTopicModels.size() > 0) {
                    for (int j = 0; j < getSubTopicModels.size(); j++) {
                        sub_topic[j] = getSubTopicModels.get(j).subtopicname;
                    }
                }
            }
        }
    };

    DialogInterface.OnClickListener selectSubTopicListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            select_sub_topics.setText(sub_topic[i]);
            // The stored value is the sub-topic's server id, and only the visible label is the
            // name. The id comes from getSubTopicModels at the same index i as the sub_topic entry
            // that was clicked.
            select_sub_topic_id_str = getSubTopicModels.get(i).id;
        }
    };

    /**
     * Shows the full participant list that the Ok handler shortened. The field is made multi-line,
     * and its length filter is widened to exactly name.length(), for example 57 for a 57-character
     * list. The "+n more" label is then hidden. With name empty, the filter length becomes 0.
     */
    public void moreParticipants() {
        select_participants.setSingleLine(false);
        int maxLength = name.length();
        InputFilter[] filter = new InputFilter[1];
        filter[0] = new InputFilter.LengthFilter(maxLength);
        select_participants.setFilters(filter);
        select_participants.setText(name);
        more_participants.setVisibility(View.GONE);
    }

    /**
     * The picker's month is 0-based, so 1 is added before comparing with today's 1-based month. A
     * date is rejected when its year, month or day is later than today's. For example, if today is
     * 15-03 and 16-03 of the same year is picked, that date is rejected. A rejected pick leaves
     * select_date_str unchanged.
     */
    public void selectFMRDate() {
        final Calendar c = Calendar.getInstance(TimeZone.getDefault());
        final int currentYear = c.get(Calendar.YEAR);
        final int currentMonths = c.get(Calendar.MONTH) + 1;
        final int currentDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                int add_one_month = monthOfYear + 1;
                boolean isFutureDate = year > currentYear
                        || (year == currentYear && add_one_month > currentMonths)
                        || (year == currentYear && add_one_month == currentMonths && dayOfMonth > currentDay);
                if (isFutureDate) {
                    Toast.makeText(getActivity(), "Please select past date", Toast.LENGTH_SHORT).show();
                } else {
                    // The four branches zero-pad the day and month to two digits, giving
                    // dd-MM-yyyy. For example, 5 January 2020 gives "05-01-2020", and 25 November
                    // 2020 gives "25-11-2020". The stored string is read back from the label, so
                    // the label and select_date_str always match.
                    if (add_one_month < 10 && dayOfMonth < 10) {
                        String get_one_month = "0" + add_one_month;
                        String get_one_day = "0" + dayOfMonth;
                        select_date.setText(get_one_day + "-" + get_one_month + "-" + year);
                        select_date_str = select_date.getText().toString().trim();
                    } else if (add_one_month < 10 && dayOfMonth > 9) {
                        String get_one_month = "0" + add_one_month;
                        select_date.setText(dayOfMonth + "-" + get_one_month + "-" + year);
                        select_date_str = select_date.getText().toString().trim();
                    } else if (dayOfMonth < 10 && add_one_month > 9) {
                        String get_one_day = "0" + dayOfMonth;
                        select_date.setText(get_one_day + "-" + add_one_month + "-" + year);
                        select_date_str = select_date.getText().toString().trim();
                    } else {
                        select_date.setText(dayOfMonth + "-" + add_one_month + "-" + year);
                        select_date_str = select_date.getText().toString().trim();
                    }
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The picker's lower bound is a fixed epoch-millisecond value parsed from a string
        // literal. The future-date check above is the upper bound, applied only after a date is
        // picked.
        datePickerDialog.getDatePicker().setMinDate(Long.parseLong("1554057000000"));
        datePickerDialog.show();
    }

    /**
     * The six list helpers below differ only in title and listener. Each passes its array and
     * listener straight to setItems, so the listener's index i points into the array given here.
     * The "Back" button has no listener and only closes the dialog.
     */
    private void facilityType(String[] facilty_types, DialogInterface.OnClickListener facilityTypeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_type);
        builder.setCancelable(true);
        builder.setItems(facilty_types, facilityTypeListener);
        builder.show();
    }

    private void nbsuDistrict(String[] nbsu, DialogInterface.OnClickListener nbsuDistListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_district);
        builder.setCancelable(true);
        builder.setItems(nbsu, nbsuDistListener);
        builder.show();
    }

    private void facilityName(String[] facility, DialogInterface.OnClickListener facilityNameListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(facility, facilityNameListener);
        builder.show();
    }

    private void nbsuFacilityName(String[] facility, DialogInterface.OnClickListener nbsuFacilityNameListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(facility, nbsuFacilityNameListener);
        builder.show();
    }

    private void neqifacilityName(String[] facility, DialogInterface.OnClickListener neqifacilityNameListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(facility, neqifacilityNameListener);
        builder.show();
    }

    private void selectTopic(String[] topic, DialogInterface.OnClickListener selectTopicListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_topic);
        builder.setCancelable(true);
        builder.setItems(topic, selectTopicListener);
        builder.show();
    }

    private void selectSubTopic(String[] sub_topic, DialogInterface.OnClickListener selectSubTopicListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_sub_topic);
        builder.setCancelable(true);
        builder.setItems(sub_topic, selectSubTopicListener);
        builder.show();
    }

    /**
     * Ticks are rebuilt from participantsArrayList each time the dialog opens, so they persist
     * between openings. The list records positions in the order they were ticked, not display
     * order. For example, ticking row 3 and then row 1 stores {3, 1}, and the names come out in
     * that order. Unticking removes every matching entry.
     */
    public void selectParticipants() {
        // participantsArrayList holds positions in participants and addStaffMemberModels, not
        // staff codes. manageStaff clears it whenever the staff list is reloaded.
        boolean[] staffcheckedItems = new boolean[participants.length];
        for (int i = 0; i < participants.length; i++) {
            if (participantsArrayList.contains(i)) {
                staffcheckedItems[i] = true;
            } else {
                staffcheckedItems[i] = false;
            }
        }
        AlertDialog.Builder staffBuilder = new AlertDialog.Builder(getContext());
        staffBuilder.setTitle("Select Participants");
        staffBuilder.setMultiChoiceItems(participants, staffcheckedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    participantsArrayList.add(which);
                } else if (participantsArrayList.contains(which)) {
                    for (int b = 0; b < participantsArrayList.size(); b++) {
                        if (participantsArrayList.get(b) == which) {
                            participantsArrayList.remove(b);
                        }
                    }
                }
            }
        });

        // The loop joins staff codes with "," and names with ", ", leaving off the separator after
        // the last item. For example, positions {3, 1} give "E3,E1" and "C, A". A list whose names
        // reach 20 characters is cut at 20 by the filter, and the rest is counted as "+n more".
        // With three people that shows "+2 more".
        staffBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int pos, more_count;
                String name_str;
                String staffCode;
                ehroms_code_str = "";
                name = "";
                for (int i = 0; i < participantsArrayList.size(); i++) {
                    pos = participantsArrayList.get(i);
                    name_str = participants[pos];
                    staffCode = addStaffMemberModels.get(pos).ehrmscode;
                    if (i + 1 == participantsArrayList.size()) {
                        ehroms_code_str += staffCode;
                        name += name_str;
                    } else {
                        ehroms_code_str += staffCode + ",";
                        name += name_str + ", ";
                    }
                }
                // An empty code string means no one is ticked, so the label goes back to its
                // prompt. name is then "" too, which makes submitMentoringUpdates refuse to
                // submit.
                if (ehroms_code_str.equals("")) {
                    select_participants.setText(getResources().getString(R.string.select_participants));
                } else {
                    if (name.length() >= 20) {
                        more_count = participantsArrayList.size() - 1;
                        InputFilter[] filter = new InputFilter[1];
                        filter[0] = new InputFilter.LengthFilter(20);
                        select_participants.setFilters(filter);
                        select_participants.setText(name);
                        more_participants.setVisibility(View.VISIBLE);
                        more_participants.setText("+" + more_count + " more");
                    } else {
                        more_participants.setVisibility(View.GONE);
                        select_participants.setText(name);
                    }
                    select_participants.setText(" " + name);
                }
            }
        });
        // Back only closes the dialog. Any ticks changed while it was open are already in
        // participantsArrayList, but name and ehroms_code_str are rebuilt only by Ok, so they keep
        // their previous values.
        staffBuilder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        staffBuilder.show();
    }

    /**
     * The place, dose, type and methodology pickers work the same way. Each copies the picked
     * entry from its fixed array into its label, reads the label back into its *_str field, and
     * closes. Back changes nothing.
     */
    public void selectPlace() {
        AlertDialog.Builder placeBuilder = new AlertDialog.Builder(getContext());
        placeBuilder.setTitle("Select Place");
        placeBuilder.setItems(place, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                select_place.setText(place[which]);
                select_place_venue_str = select_place.getText().toString();
                dialog.dismiss();
            }
        });
        placeBuilder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        placeBuilder.show();
    }

    public void selectMentoringDose() {
        AlertDialog.Builder mentoringDoseBuilder = new AlertDialog.Builder(getContext());
        mentoringDoseBuilder.setTitle("Select Mentoring Dose");
        mentoringDoseBuilder.setItems(dose, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mentoring_dose.setText(dose[which]);
                select_mentoring_dose_str = mentoring_dose.getText().toString();
                dialog.dismiss();
            }
        });
        mentoringDoseBuilder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mentoringDoseBuilder.show();
    }
    public void selectType() {
        AlertDialog.Builder selectTypeBuilder = new AlertDialog.Builder(getContext());
        selectTypeBuilder.setTitle("Select Type");
        selectTypeBuilder.setItems(fmr_type, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                select_type.setText(fmr_type[which]);
                select_training_type_str = select_type.getText().toString();
                dialog.dismiss();
            }
        });
        selectTypeBuilder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        selectTypeBuilder.show();
    }

    public void selectMethodology() {
        AlertDialog.Builder sMBuilder = new AlertDialog.Builder(getContext());
        sMBuilder.setTitle("Select Methodologies");
        sMBuilder.setItems(fmr_methodology, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                select_methodology.setText(fmr_methodology[which]);
                select_methodology_str = select_methodology.getText().toString();
                dialog.dismiss();
            }
        });

        sMBuilder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        sMBuilder.show();
    }


    /**
     * Each check stops at the first missing field and shows one toast naming it. Topic and
     * sub-topic are checked by their label text against the prompt string, not by their id fields.
     * The online success path resets those labels but keeps the ids. Duration is checked through
     * time_duration_srt, which onTextChanged keeps in step with the field.
     */
    public void submitMentoringUpdates() {
        if (facility_name_str.equals("")) {
            Toast.makeText(getContext(), "Please select Facility.", Toast.LENGTH_SHORT).show();
        }else if (select_mentoring_dose_str.equals("")){
            Toast.makeText(getContext(), "Please select Mentoring Dose.", Toast.LENGTH_SHORT).show();
        }else if (select_date_str.equals("")) {
            Toast.makeText(getContext(), "Please select date.", Toast.LENGTH_SHORT).show();
        } else if (select_place_venue_str.equals("")) {
            Toast.makeText(getContext(), "Please select venue.", Toast.LENGTH_SHORT).show();
        } else if (select_training_type_str.equals("")) {
            Toast.makeText(getContext(), "Please select training type.", Toast.LENGTH_SHORT).show();
        } else if (select_topic.getText().toString().trim().equals("")
                || select_topic.getText().toString().trim().equals(getResources().getString(R.string.select).trim())) {
            Toast.makeText(getContext(), "Please select topic.", Toast.LENGTH_SHORT).show();
        } else if (select_sub_topics.getText().toString().trim().equals("")
                || select_sub_topics.getText().toString().trim().equals(getResources().getString(R.string.select).trim())) {
            Toast.makeText(getContext(), "Please select sub topic.", Toast.LENGTH_SHORT).show();
        } else if (select_methodology_str.equals("")) {
            Toast.makeText(getContext(), "Please select methodology.", Toast.LENGTH_SHORT).show();
        } else if (time_duration_srt.equals("")) {
            Toast.makeText(getContext(), "Please fill time duration.", Toast.LENGTH_SHORT).show();
        } else if (name.equals("")) {
            Toast.makeText(getContext(), "Please select participants.", Toast.LENGTH_SHORT).show();
        } else if (isInternet.isInternetAvailable(getContext())) {
            // Online, the entry is posted with "5.1" as the app version value. The form is cleared
            // only when the server replies "2".
            new SubmitMentoringUpdatesAsyncTask(getContext(), select_date_str, "5.1").execute();
        } else {
            // Offline: store the entry locally so it can be synced later
            int uniqueID = sharedPreferencesUtility.getUniqueID() + 1;
            sharedPreferencesUtility.setUniqueID(uniqueID);
            String unuqueid = "mu" + String.valueOf(sharedPreferencesUtility.getUniqueID());
            databaseHandler.addMentoringUpdates(sharedPreferencesUtility.getUserType(),
                    unuqueid, sharedPreferencesUtility.getDistrictCode(),
                    sharedPreferencesUtility.getBlockCode(), sharedPreferencesUtility.getNmCode(),
                    sharedPreferencesUtility.getFacilityCode(),
                    facility_name_str, type_of_facility_str,  level_of_facility_str, level_type_str, select_date_str, select_place_venue_str,select_training_type_str, select_topic_id_str, select_sub_topic_id_str, select_methodology_str, time_duration_srt, ehroms_code_str, select_mentoring_dose_str);
            Toast.makeText(getActivity(), "Successfully submitted !", Toast.LENGTH_SHORT).show();
            receiver.changeSyncIconColor(db_handler);
            NMDashboard.is_checked = false;
            // The fragment is closed one second after the toast instead of at once. This call runs
            // on the main thread and does nothing if the fragment is no longer attached.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Accepts whole minutes up to 480. Typing 500 clears the field, and the setText("") call
     * re-enters this method with an empty string, which empties time_duration_srt too.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String time_dur_str = time_duration.getText().toString();
        if (!time_dur_str.equals("")) {
            // This relies on the field holding digits only, because any other text, or a number
            // too large for int, makes parseInt throw. The stored value is the parsed number, not
            // the raw text. For example, "045" is stored as "45", and "480" is accepted.
            int time_duration_integer = Integer.parseInt(time_dur_str);
            // Values above 480 are rejected and the field is cleared
            if (time_duration_integer <= 480) {
                time_duration_srt = String.valueOf(time_duration_integer);
            } else {
                time_duration.getText().toString();
                time_duration.setText("");
            }
        } else {
            time_duration_srt = "";
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Builds the in-memory facility list from an online getfacility reply. getString throws on a
     * missing key, which ends the loop. Rows parsed before that point are kept, and facility is
     * built from them in the same order, so index i matches across both.
     */
    private void setFacilityDetails(String myDistricts) {
        facilityNameModels = new ArrayList<>();
        if (myDistricts != null) {
            try {
                JSONArray jsonArray = new JSONArray(myDistricts);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String id = jsonObject.getString("id");
                    String facilitycode = jsonObject.getString("facilitycode");
                    String HMISfacilitycode = jsonObject.getString("HMISfacilitycode");
                    String districtcode = jsonObject.getString("distcode");
                    String blockcode = jsonObject.getString("blockcode");
                    String facilityname = jsonObject.getString("facilityname");
                    String facilitytype = jsonObject.getString("facilitytype");
                    String facilitylevel = jsonObject.getString("facilitylevel");
                    String boostfacility = jsonObject.getString("boostfacility");
                    String FRURRTC = jsonObject.getString("FRURRTC");
                    String DPNONDP = jsonObject.getString("DPNONDP");
                    String isdelete = jsonObject.getString("isdelete");
                    facilityNameModels.add(new FacilityNameModel(id, facilitycode, HMISfacilitycode, districtcode, blockcode, facilityname, facilitytype, facilitylevel, boostfacility, FRURRTC, DPNONDP, isdelete));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String arr_facilityname[] = new String[facilityNameModels.size()];
            for (int i = 0; i < facilityNameModels.size(); i++) {
                arr_facilityname[i] = facilityNameModels.get(i).facilityname;
            }
            facility = arr_facilityname;
        }
    }

    /**
     * The facility table is cleared only after the reply parses as a JSON array. A malformed reply
     * therefore keeps the old cache. A bad row partway through leaves just the rows inserted
     * before it. Neither facility nor facilityNameModels is changed here.
     */
    private void setFacilityDetailsOffline(String myDistricts) {

        if (myDistricts != null) {

            try {
                JSONArray jsonArray = new JSONArray(myDistricts);
                databaseHandler.deleteAllRecordsFromFacility();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String id = jsonObject.getString("id");
                    String facilitycode = jsonObject.getString("facilitycode");
                    String HMISfacilitycode = jsonObject.getString("HMISfacilitycode");
                    String districtcode = jsonObject.getString("distcode");
                    String blockcode = jsonObject.getString("blockcode");
                    String facilityname = jsonObject.getString("facilityname");
                    String facilitytype = jsonObject.getString("facilitytype");
                    String facilitylevel = jsonObject.getString("facilitylevel");
                    String boostfacility = jsonObject.getString("boostfacility");
                    String FRURRTC = jsonObject.getString("FRURRTC");
                    String DPNONDP = jsonObject.getString("DPNONDP");
                    String isdelete = jsonObject.getString("isdelete");
                    databaseHandler.addFacilityName(id, facilitycode, HMISfacilitycode, districtcode, blockcode, facilityname, facilitytype, facilitylevel, boostfacility, FRURRTC, DPNONDP, isdelete);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses an assined_facility reply into assignedFacilityNameModels and rebuilds facility from
     * the same rows. The block code and name kept on each row are what neqifacilityNameListener
     * later copies into the block fields.
     */
    private void setQIFacilityName(String facilityNameQI) {
        assignedFacilityNameModels = new ArrayList<>();
        if (facilityNameQI != null) {
            try {
                JSONArray jsonArray = new JSONArray(facilityNameQI);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String blockcode = jsonObject.getString("blockcode");
                    String blockname = jsonObject.getString("blockname");
                    String blocktype = jsonObject.getString("blocktype");
                    String districtcode = jsonObject.getString("distcode");
                    String districtname = jsonObject.getString("distname");
                    String facilitycode = jsonObject.getString("facilitycode");
                    String facilityname = jsonObject.getString("facilityname");
                    String facilitytype = jsonObject.getString("facilitytype");
                    String facilitylevel = jsonObject.getString("facilitylevel");
                    String FRURRTC = jsonObject.getString("FRURRTC");
                    String DPNONDP = jsonObject.getString("DPNONDP");
                    String boostfacility = jsonObject.getString("boostfacility");

                    assignedFacilityNameModels.add(new AssignedFacilityNameModel(blockcode, blockname, blocktype, districtcode, districtname, facilitycode, facilityname, facilitytype, facilitylevel, FRURRTC, DPNONDP, boostfacility));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String arr_facilityname[] = new String[assignedFacilityNameModels.size()];
            for (int i = 0; i < assignedFacilityNameModels.size(); i++) {
                arr_facilityname[i] = assignedFacilityNameModels.get(i).facilityname;
            }
            facility = arr_facilityname;
        }
    }

    private class PostFacilityAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;

        private PostFacilityAsyncTask(Context context) {
            this.context = context;
        }

        String json;

        @Override
        protected void onPreExecute() {
            // The request body is built here on the main thread from the current
            // type_of_facility_str, so a later change to the type does not alter a request already
            // under way. The dialog cannot be cancelled and is dismissed in onPostExecute.
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("dcode", sharedPreferencesUtility.getDistrictCode());
                jsonObject.put("bcode", sharedPreferencesUtility.getBlockCode());
                jsonObject.put("ftype", type_of_facility_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection conn = null;
            try {
                String Url = getResources().getString(R.string.NM_API) + "getfacility";
                URL url = new URL(Url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                OutputStreamWriter outposition = new OutputStreamWriter(conn.getOutputStream());
                String data = json;
                outposition.write(data);
                outposition.flush();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                        result = sb.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (!result.equals("")) {
                setFacilityDetails(result);
            }
        }
    }

    private class PostFacilityOfflineAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;

        private PostFacilityOfflineAsyncTask(Context context) {
            this.context = context;
        }

        String json;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("dcode", sharedPreferencesUtility.getDistrictCode());
                jsonObject.put("bcode", sharedPreferencesUtility.getBlockCode());
                // An empty ftype is sent with the stored district and block. The reply is written
                // to the local facility table instead of the picker arrays. The offline branch of
                // facilityTypeListener later reads that table filtered by type.
                jsonObject.put("ftype", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection conn = null;
            try {
                String Url = getResources().getString(R.string.NM_API) + "getfacility";
                URL url = new URL(Url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                OutputStreamWriter outposition = new OutputStreamWriter(conn.getOutputStream());
                String data = json;
                outposition.write(data);
                outposition.flush();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                        result = sb.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (!result.equals("")) {
                setFacilityDetailsOffline(result);
            }
        }
    }

    private class PostFacilityQIAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;

        private PostFacilityQIAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            String result = "";
            // This task uses the Apache HttpClient and sends a body built with JSONStringer. The
            // body is read whatever the status code is. The connection manager is shut down in
            // finally, so the client is released even when the call throws.
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httppost = new HttpPost(getResources().getString(R.string.NM_API) + "assined_facility");
                httppost.setHeader("Auth-Key", "nmapplication");
                httppost.setHeader("Client-Service", "frontend-client");
                httppost.setHeader("Accept", "application/json");
                httppost.setHeader("Content-type", "application/json");
                JSONStringer json = new JSONStringer().object().key("nmcode").value(sharedPreferencesUtility.getNmCode()).key("facilitytype").value(type_of_facility_str).key("usertype").value(sharedPreferencesUtility.getUserType()).endObject();
                StringEntity entity = new StringEntity(json.toString());
                Log.d("NM", "****Parameter Input**** Testing:" + json);
                httppost.setEntity(entity);
                HttpResponse response_code = httpClient.execute(httppost);
                InputStream is = response_code.getEntity().getContent();
                response_code.getStatusLine().getStatusCode();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line = null;
                while ((line = br.readLine()) != null) {
                    result += line;
                }
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // A "[]" or empty reply skips parsing. In that case assignedFacilityNameModels and
            // facility keep the values from the previous type.
            if (!result.equals("[]") && !result.equals("")) {
                setQIFacilityName(result);
            }
        }
    }

    /**
     * Every staff row is inserted into the staff table and the model list together, and callers
     * clear the table just before. participants is rebuilt in the same order. The earlier
     * selection is dropped, because its positions referred to the old list. A null reply changes
     * nothing, not even the selection.
     */
    public void manageStaff(String manageStaff) {
        if (manageStaff != null) {
            addStaffMemberModels = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(manageStaff);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    String staffid = jsonObject.getString("staffid");
                    String ehrmscode = jsonObject.getString("ehrmscode");
                    String staffname = jsonObject.getString("staffname");
                    String gaurdiantype = jsonObject.getString("gaurdiantype");
                    String gaurdianname = jsonObject.getString("gaurdianname");
                    String dob = jsonObject.getString("DOB");
                    String gender = jsonObject.getString("gender");
                    String designation = jsonObject.getString("designation");
                    String subdesignation = jsonObject.getString("subdesignation");
                    String currentpostingoffice = jsonObject.getString("CurrentPostingOffice");
                    String establishmentoffice = jsonObject.getString("EstablishmentOffice");
                    String contactno = jsonObject.getString("contactno");
                    String stafftype = jsonObject.getString("stafftype");
                    String manavsampaddistrict = jsonObject.getString("ManavSampadaDistrict");
                    String dcode = jsonObject.getString("distcode");
                    String status = jsonObject.getString("status");
                    String isdelete = jsonObject.getString("isdelete");
                    String facilitycode = jsonObject.getString("facilitycode");
                    String facilityname = jsonObject.getString("facilityname");
                    String facilitytype = jsonObject.getString("facilitytype");
                    databaseHandler.addStaffName(id, staffid, ehrmscode, staffname, gaurdiantype, gaurdianname, dob, gender, designation, subdesignation, currentpostingoffice, establishmentoffice, contactno, stafftype, manavsampaddistrict, dcode, status, isdelete, facilitycode, facilityname, facilitytype);
                    addStaffMemberModels.add(new AddStaffMemberModel(id, staffid, ehrmscode, staffname, gaurdiantype, gaurdianname, dob, gender, designation, subdesignation, currentpostingoffice, establishmentoffice, contactno, stafftype, manavsampaddistrict, dcode, status, isdelete, facilitycode, facilityname, facilitytype));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            participants = new String[addStaffMemberModels.size()];
            for (int i = 0; i < addStaffMemberModels.size(); i++) {
                participants[i] = addStaffMemberModels.get(i).staffname + " (" + addStaffMemberModels.get(i).facilityname + ", " + addStaffMemberModels.get(i).facilitytype + ")";
            }
            participantsArrayList = new ArrayList<>();
            ehroms_code_str = "";
            name = "";
        }
    }

    /**
     * Each topic is inserted into the topic table, which callAPI cleared, and into
     * getTopicsModels. topic is then rebuilt from that list. Only JSONException is caught here, so
     * rows parsed before a bad one are kept.
     */
    public void getTopic(String gettopic) {
        getTopicsModels = new ArrayList<>();
        if (gettopic != null) {
            try {
                JSONArray jsonArray = new JSONArray(gettopic);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    String topicname = jsonObject.getString("topicname");
                    String isdelete = jsonObject.getString("isdelete");
                    databaseHandler.addTopic(id, topicname, isdelete);
                    getTopicsModels.add(new GetTopicsModel(id, topicname, isdelete));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            topic = new String[getTopicsModels.size()];
            for (int i = 0; i < getTopicsModels.size(); i++) {
                topic[i] = getTopicsModels.get(i).topicname;
            }
        }
    }

    /**
     * type_of_skill is kept on the model but not written to the sub-topic table, so sub-topics
     * read back offline come from the table's stored columns only. sub_topic is rebuilt from
     * getSubTopicModels, which keeps index i aligned for selectSubTopicListener.
     */
    public void getSubTopic(String substopic_str) {

        if (substopic_str != null) {
            getSubTopicModels = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(substopic_str);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    String topicid = jsonObject.getString("topicid");
                    String subtopicname = jsonObject.getString("subtopicname");
                    String maxscore = jsonObject.getString("maxscore");
                    String isdelete = jsonObject.getString("isdelete");
                    String type_of_skill = jsonObject.getString("type_of_skill");
                    databaseHandler.addSubTopic(id, topicid, subtopicname, maxscore, isdelete);
                    getSubTopicModels.add(new GetSubTopicModel(id, topicid, subtopicname, maxscore, isdelete, type_of_skill));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            sub_topic = new String[getSubTopicModels.size()];
            for (int i = 0; i < getSubTopicModels.size(); i++) {
                sub_topic[i] = getSubTopicModels.get(i).subtopicname;
            }
        }
    }

    /**
     * Each type is both cached and added to facilityTypeModels. facilty_types is then rebuilt from
     * that list, so the index used by facilityTypeListener matches. The table was cleared by
     * callAPI, so repeated types appear only if the reply itself repeats them.
     */
    public void getFacilityType(String facilitytyoes) {
        facilityTypeModels = new ArrayList<>();
        if (facilitytyoes != null) {
            try {
                JSONArray jsonArray = new JSONArray(facilitytyoes);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String facilitytype = jsonObject.getString("facilitytype");
                    databaseHandler.addFacilityType(facilitytype);
                    facilityTypeModels.add(new FacilityTypeModel(facilitytype));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            facilty_types = new String[facilityTypeModels.size()];
            for (int j = 0; j < facilityTypeModels.size(); j++) {
                facilty_types[j] = facilityTypeModels.get(j).facilitytype;
            }
        }
    }

    private class SubmitMentoringUpdatesAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        /**
         * This field shadows the fragment's select_date_str. The body sends the date passed to the
         * constructor, so onPostExecute must write MentoringUpdates.this.select_date_str to clear
         * the fragment's copy.
         */
        private String select_date_str;
        private String versionName;

        private SubmitMentoringUpdatesAsyncTask(Context context, String select_date_str, String versionName) {
            this.context = context;
            this.select_date_str = select_date_str;
            this.versionName = versionName;
        }

        String json;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                if (sharedPreferencesUtility.getUserType().equals("NBSU")) {
                    // NBSU users send the district picked in nbsuDistListener. Everyone else sends
                    // the district from preferences. Both send block_code_str, which comes from
                    // preferences or from a facility pick.
                    jsonObject.put("distcode", district_code_str);
                    jsonObject.put("blockcode", block_code_str);
                } else {
                    jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
                    jsonObject.put("blockcode", block_code_str);
                }
                jsonObject.put("usertype", sharedPreferencesUtility.getUserType());
                jsonObject.put("nmcode", sharedPreferencesUtility.getNmCode());
                jsonObject.put("facilitycode", facility_code_str);
                jsonObject.put("facilityname", facility_name_str);
                jsonObject.put("facilitytype", type_of_facility_str);
                jsonObject.put("facilitylevel", level_of_facility_str);
                jsonObject.put("leveltype", level_type_str);
                jsonObject.put("sessionDate", select_date_str);
                jsonObject.put("placeVenue", select_place_venue_str);
                jsonObject.put("trainingType", select_training_type_str);
                jsonObject.put("topic", select_topic_id_str);
                jsonObject.put("subTopic", select_sub_topic_id_str);
                jsonObject.put("methodology", select_methodology_str);
                jsonObject.put("timeDuration", time_duration_srt);
                jsonObject.put("selectedStaff", ehroms_code_str);
                jsonObject.put("appversion", versionName);
                jsonObject.put("mentoringdose", select_mentoring_dose_str);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection conn = null;
            try {
                String Url = getResources().getString(R.string.NM_API) + "submitFMU";
                URL url = new URL(Url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                OutputStreamWriter outposition = new OutputStreamWriter(conn.getOutputStream());
                String data = json;
                outposition.write(data);
                outposition.flush();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                        result = sb.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // The reply is compared as a plain string. "-2", "-1", "0" and "2" each have their own
            // toast. Any other reply, including "" after a failed request, shows nothing and keeps
            // the form as it is.
            if (result.equals("-2")) {
                Toast.makeText(getActivity(), "Unable to submit", Toast.LENGTH_SHORT).show();
            }else if (result.equals("-1")) {
                Toast.makeText(getActivity(), R.string.mu_duplicate_entry, Toast.LENGTH_LONG).show();
            } else if (result.equals("0")) {
                Toast.makeText(getActivity(), "blank fields", Toast.LENGTH_SHORT).show();
            } else if (result.equals("2")) {
                // On success the session fields are cleared, but facility and dose stay set, so the
                // next entry can reuse them. Topic and sub-topic must be picked again.
                Toast.makeText(getActivity(), "Successfully submitted !", Toast.LENGTH_SHORT).show();
                // participantsArrayList and name are reset, but ehroms_code_str is not. The next
                // participants Ok rebuilds both, and name being "" blocks a submit until that
                // happens.
                NMDashboard.is_checked = false;
                participantsArrayList = new ArrayList<>();
                departmetnArrayList = new ArrayList<>();
                MentoringUpdates.this.select_date_str = "";
                select_place_venue_str = "";
                select_training_type_str = "";
                select_methodology_str = "";
                time_duration_srt = "";
                name = "";
                more_participants.setVisibility(View.GONE);
                select_date.setText(getResources().getString(R.string.select_date));
                select_place.setText(getResources().getString(R.string.select));
                select_type.setText(getResources().getString(R.string.select));
                select_topic.setText(getResources().getString(R.string.select));
                select_sub_topics.setText(getResources().getString(R.string.select));
                select_methodology.setText(getResources().getString(R.string.select));
                time_duration.setText("");
                select_participants.setText(getResources().getString(R.string.select));
                sharedPreferencesUtility.getUserType().equals("QI Mentors");
            }
        }
    }

    private class GetTopicAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection conn = null;
            try {
                String call_api = getResources().getString(R.string.NM_API) + "getTopics";
                URL url = new URL(call_api);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(false);
                conn.connect();
                int response = conn.getResponseCode();
                if (response == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                        result = sb.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (!result.equals("")) {
                getTopic(result);
            }
        }
    }

    private class GetSubTopicAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        /**
         * This field shadows the fragment's select_topic_id_str. The request uses the id captured
         * when the task was created, so a topic picked while the request is in flight does not
         * change it.
         */
        private String select_topic_id_str;

        private GetSubTopicAsyncTask(Context context, String select_topic_id_str) {
            this.context = context;
            this.select_topic_id_str = select_topic_id_str;
        }

        String json;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("topicid", select_topic_id_str);
                // Besides the topic id, the body names the module as "fmu" and sends the user type
                // from preferences.
                jsonObject.put("module_name", "fmu");
                jsonObject.put("usertype", sharedPreferencesUtility.getUserType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection conn = null;
            try {
                String Url = getResources().getString(R.string.NM_API) + "getSubTopics";
                URL url = new URL(Url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                OutputStreamWriter outposition = new OutputStreamWriter(conn.getOutputStream());
                String data = json;
                outposition.write(data);
                outposition.flush();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                        result = sb.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // An empty result empties the sub-topic list, so none of the previous topic's stay.
            if (!result.equals("")) {
                getSubTopic(result);
            } else {
                getSubTopic("[]");
            }
        }
    }

    private class GetFacilityTypeAsyncTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection conn = null;
            try {
                String call_api = getResources().getString(R.string.NM_API) + "getfacilityTypes";
                URL url = new URL(call_api);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(false);
                conn.connect();
                int response = conn.getResponseCode();
                if (response == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                        result = sb.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            // An empty result shows a toast and leaves facilty_types as it was, which is null on a
            // new fragment. Otherwise getFacilityType fills the picker and the table.
            if (result.equals("")) {
                Toast.makeText(getContext(), "Unable to retrieve district please try again", Toast.LENGTH_SHORT).show();
            } else {
                getFacilityType(result);
            }
        }
    }

    private class MappedStaffAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String district_code_str;

        private MappedStaffAsyncTask(Context context, String district_code_str) {
            this.context = context;
            this.district_code_str = district_code_str;
        }

        String json;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                // NBSU users send only the district passed to the constructor, which is the
                // district picked in nbsuDistListener. Other users send the stored block and
                // district and ignore the argument. The endpoint in doInBackground is chosen by
                // the same user-type test.
                if (sharedPreferencesUtility.getUserType().equals("NBSU")) {
                    jsonObject.put("distcode", district_code_str);
                } else {
                jsonObject.put("blockcode", sharedPreferencesUtility.getBlockCode());
                jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection conn = null;
            try {
                String Url="";
                if (sharedPreferencesUtility.getUserType().equals("NBSU")) {
                    Url = getResources().getString(R.string.NM_API) + "mappedStaffNBSU";
                }else {
                    Url = getResources().getString(R.string.NM_API) + "mappedStaff";
                }
                URL url = new URL(Url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                OutputStreamWriter outposition = new OutputStreamWriter(conn.getOutputStream());
                String data = json;
                outposition.write(data);
                outposition.flush();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                        result = sb.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // "-4" is the server's no-data reply and only shows a toast. In that case participants
            // and the selection keep their old values, even though the staff table was cleared
            // before this task started.
            if (result.equals("-4")) {
                Toast.makeText(getContext(), "Requested data did not found.", Toast.LENGTH_SHORT).show();
            } else if (!result.equals("")) {
                manageStaff(result);
            }
        }
    }

    private class StaffQIMembersAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;

        private StaffQIMembersAsyncTask(Context context) {
            this.context = context;
        }

        String json;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                // block_code_str must already hold the block of the facility just picked.
                // neqifacilityNameListener sets it before creating this task, and onPreExecute
                // reads it when execute() runs.
                jsonObject.put("blockcode", block_code_str);
                jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection conn = null;
            try {
                String Url = getResources().getString(R.string.NM_API) + "mappedStaff";
                URL url = new URL(Url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                OutputStreamWriter outposition = new OutputStreamWriter(conn.getOutputStream());
                String data = json;
                outposition.write(data);
                outposition.flush();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                        result = sb.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (result.equals("-4")) {
                Toast.makeText(getContext(), "Requested data did not found.", Toast.LENGTH_SHORT).show();
            } else if (!result.equals("")) {
                manageStaff(result);
            }
        }
    }

    private class PostNBSUDistrictAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;

        private PostNBSUDistrictAsyncTask(Context context) {
            this.context = context;
        }

        String json;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                // Districts are requested for the user's stored nmcode. setNBSUDistrictDetail
                // fills nbsu and nbsuDistrictModels from the reply.
                jsonObject.put("nmcode", sharedPreferencesUtility.getNmCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection conn = null;
            try {
                String Url = getResources().getString(R.string.NM_API) + "getdistrictnbsu";
                URL url = new URL(Url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                OutputStreamWriter outposition = new OutputStreamWriter(conn.getOutputStream());
                String data = json;
                outposition.write(data);
                outposition.flush();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                        result = sb.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (!result.equals("[]") && !result.equals("")) {
                setNBSUDistrictDetail(result);
            }
        }
    }

    /**
     * Loads facilities for one NBSU district. "[]" shows a message and empties the list.
     */
    private class PostNBSUFacilityAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String district_code_str;

        private PostNBSUFacilityAsyncTask(Context context, String district_code_str) {
            this.context = context;
            this.district_code_str = district_code_str;
        }

        String json;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                // The district code comes from the constructor, which nbsuDistListener fills from
                // the district just picked.
                jsonObject.put("dcode", district_code_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection conn = null;
            try {
                String Url = getResources().getString(R.string.NM_API) + "getfacilitynbsudata";
                URL url = new URL(Url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                OutputStreamWriter outposition = new OutputStreamWriter(conn.getOutputStream());
                String data = json;
                outposition.write(data);
                outposition.flush();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                        result = sb.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (result.equals("[]")) {
                Toast.makeText(getContext(), "Facility not found.", Toast.LENGTH_SHORT).show();
                setNBSUFacilityDetails(result);
            } else if (!result.equals("")) {
                setNBSUFacilityDetails(result);
            }
        }
    }

    private class PostNBSUFacilityTypeAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String facility_code_str;

        private PostNBSUFacilityTypeAsyncTask(Context context, String facility_code_str) {
            this.context = context;
            this.facility_code_str = facility_code_str;
        }

        String json;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("facilitycode", facility_code_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection conn = null;
            try {
                String Url = getResources().getString(R.string.NM_API) + "getfacilityNBSU";
                URL url = new URL(Url);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "nmapplication");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();

                OutputStreamWriter outposition = new OutputStreamWriter(conn.getOutputStream());
                String data = json;
                outposition.write(data);
                outposition.flush();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                        result = sb.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // A "[]" or empty reply leaves the type, level and block fields as nbsuDistListener
            // reset them.
            if (!result.equals("[]") && !result.equals("")) {
                getNBSUFacilityType(result);
            }
        }
    }

    /**
     * nbsuDistrictModels is replaced before the null check, while nbsu is rebuilt only for a
     * non-null reply. The parsed rows keep their order, so nbsuDistListener's index i reads the
     * same district from both.
     */
    private void setNBSUDistrictDetail(String dcode) {
        nbsuDistrictModels = new ArrayList<>();
        String arr_dname[];
        if (dcode != null) {
            try {
                JSONArray jsonArray = new JSONArray(dcode);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String distcode = jsonObject.getString("distcode");
                    String distname = jsonObject.getString("distname");
                    nbsuDistrictModels.add(new NBSUDistrictModel(distcode, distname));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            arr_dname = new String[nbsuDistrictModels.size()];
            for (int j = 0; j < nbsuDistrictModels.size(); j++) {
                arr_dname[j] = nbsuDistrictModels.get(j).distname;
            }
            nbsu = arr_dname;
        }
    }

    /**
     * Rebuilds nbsuFacilityNameModels and facility from a getfacilitynbsudata reply. A "[]" reply
     * gives two empty results, so the NBSU facility dialog shows nothing.
     */
    private void setNBSUFacilityDetails(String facilitycode) {
        nbsuFacilityNameModels = new ArrayList<>();
        String arr_facility[];
        if (facilitycode != null) {
            try {
                JSONArray jsonArray = new JSONArray(facilitycode);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String facilitycode_str = jsonObject.getString("facilitycode");
                    String facilityname_ = jsonObject.getString("facilityname");
                    nbsuFacilityNameModels.add(new NBSUFacilityNameModel(facilitycode_str, facilityname_));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            arr_facility = new String[nbsuFacilityNameModels.size()];
            for (int j = 0; j < nbsuFacilityNameModels.size(); j++) {
                arr_facility[j] = nbsuFacilityNameModels.get(j).facilityname;
            }
            facility = arr_facility;
        }
    }

    /**
     * optString returns "" for a missing key instead of throwing, so incomplete rows still apply.
     * With several rows, each row overwrites the same fields, so the last row's values remain. A
     * missing FRURRTC reads as "" and shows NON-FRU. This call also sets the block and type that
     * the online submit sends.
     */
    public void getNBSUFacilityType(String facilityType) {
        if (facilityType != null) {
            try {
                JSONArray jsonArray = new JSONArray(facilityType);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.optString("id");
                    String facilitycode = jsonObject.optString("facilitycode");
                    String HMISfacilitycode = jsonObject.optString("HMISfacilitycode");
                    String districtcode = jsonObject.optString("distcode");
                    String blockcode = jsonObject.optString("blockcode");
                    String blockname = jsonObject.optString("blockname");
                    String facilityname = jsonObject.optString("facilityname");
                    String facilitytype = jsonObject.optString("facilitytype");
                    String facilitylevel = jsonObject.optString("facilitylevel");
                    String boostfacility = jsonObject.optString("boostfacility");
                    String FRURRTC = jsonObject.optString("FRURRTC");
                    String DPNONDP = jsonObject.optString("DPNONDP");
                    String facility_program_type = jsonObject.optString("facility_program_type");
                    String isdelete = jsonObject.optString("isdelete");

                    facility_box.setVisibility(View.VISIBLE);
                    facility_code.setVisibility(View.VISIBLE);
                    level_type.setVisibility(View.VISIBLE);
                    level_facility.setVisibility(View.VISIBLE);
                    type_of_facility_str= facilitytype;
                    level_of_facility_str= facilitylevel;
                    facility_type.setText(facilitytype);
                    facility_code.setText(facilitycode);
                    block_name.setText(blockname);
                    block_code.setText(blockcode);
                    block_code_str= blockcode;
                    if (FRURRTC.equals("")) {
                        level_type.setText("NON-FRU");
                        level_type_str = level_type.getText().toString();
                    } else if (FRURRTC.equals("1")) {
                        level_type.setText("FRU");
                        level_type_str = level_type.getText().toString();
                    }
                    level_facility.setText(facilitylevel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
