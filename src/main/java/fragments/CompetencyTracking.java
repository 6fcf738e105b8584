/*
 * Records one competency score for a staff member on a chosen skill at a chosen facility and posts
 * it to the server. The steps depend on the user type saved in preferences (NBSU, NM, NE or QI
 * Mentors). onCreateView binds the views, fills the header rows from preferences and starts the
 * first lookups through callAPI. Each lookup is an AsyncTask whose onPostExecute parses a JSON
 * array into a model list plus a String array in the same order. A picker dialog shows that array,
 * and its listener uses the tapped position to copy ids from the list into String fields. Picks
 * start further lookups, and submitCompetencyTracking checks those fields before one of two submit
 * tasks sends them.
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
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Editable;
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
import model.AssessmentModel;
import model.AssignedFacilityNameModel;
import model.BlockModel;
import model.FacilityNameModel;
import model.FacilityTypeModel;
import model.GetSubTopicModel;
import model.GetTopicsModel;
import model.NBSUDistrictModel;
import model.NBSUFacilityNameModel;
import model.PreviousScoreModel;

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

public class CompetencyTracking extends Fragment implements View.OnClickListener, TextWatcher {

    /**
     * Checked before the first lookups and before the lookups that district, facility and
     * facility-type picks start. When it reports no connection, those picks still update their own
     * fields and views but fetch nothing.
     */
    private IsInternet isInternet;
    private SharedPreferencesUtility sharedPreferencesUtility;
    private TextView skill_text, skill_category_text, type_of_assessment;
    private TextView nm_name, nm_code, select_staff_members;
    private TextView district_name,district_code,block_name,block_code,facility_name, facility_code, select_date;
    private TextView level_type, level_facility, facility_type;
    private TextView previous_score, submit_competency_tracking;
    private EditText max_score;
    /**
     * Trimmed text of the score box, refreshed by onTextChanged. It is blanked when the entry
     * exceeds the skill's maximum, so the empty check in submitCompetencyTracking then blocks
     * submission even though the box still shows the digits.
     */
    String max_score_str = "";
    private LinearLayout staff_list, staff_list_ll;
    private TextView staff_tpe,facilitys,ehrms_code,designation,dob,gender,mobile_number,guardian_name;
    /**
     * Name and code of the picked facility. The name is cleared by a new facility type or a new
     * NBSU district, the code only by a new facility type. An empty name is the first thing
     * submission rejects.
     */
    String facility_code_str = "",facility_name_str = "";
    /**
     * days_str is sent as the type field of each previous-score request. staff_members_str holds
     * the picked staff name and serves the empty check on submit; it is not sent in the body.
     */
    String days_str = "",staff_members_str = "";
    /**
     * Level and type of the picked facility, and the ids of the picked skill category and skill.
     * An empty category id keeps the skill picker closed and an empty skill id keeps the
     * previous-score picker closed; both ids go into the submit body as skilltype and skill.
     */
    String level_of_facility_str = "", type_of_facility_str = "",select_skill_category_id_str="",select_skill_str = "";
    /**
     * Ids sent in the submit body. district_code_str has no initial value, is set only by an NBSU
     * district pick, and only the NBSU submit task reads it. block_code_str starts from
     * preferences and is replaced by a QI facility pick or by an NBSU facility lookup.
     */
    String staff_id_str = "",ehrms_code_str = "",district_code_str,block_code_str = "",type_of_assessment_str = "";
    /**
     * The date text, the picked skill's name, and that skill's maximum score as the server sent
     * it. out_of_max_score_str stays empty until a skill is picked, and while it is empty
     * onTextChanged skips the over-maximum check.
     */
    String assessment_date_str = "", subtopic_name_str = "",out_of_max_score_str  = "";
    /**
     * is_facility is true only after a facility lookup returned something other than [] or empty
     * text, and it gates the non-NBSU facility picker. score is true when the last previous-score
     * reply was exactly [], and then a tap on the previous-score row shows a toast instead of the
     * list.
     */
    private Boolean is_facility = false,score = false;
    /**
     * Static, so it is shared by every instance of this fragment: a FRU or NON-FRU label set on
     * one screen is still sent as leveltype by a later screen until a facility pick there replaces
     * it.
     */
    static String level_type_str;
    View view;
    LinearLayout district_ll,block_ll,snackbar_action;
    /**
     * Shows the over-maximum score message against snackbar_action and the score box.
     */
    Validation_2 validation;
    private LinearLayout facility_box;
    /**
     * Model lists filled by the JSON parsers below. Each is replaced on a new reply rather than
     * appended to, and its order matches the label array handed to the matching picker, so a
     * tapped position indexes both.
     */
    ArrayList<AddStaffMemberModel> addStaffMemberModels;
    ArrayList<GetTopicsModel> getTopicsModels;
    ArrayList<GetSubTopicModel> getSubTopicModels;
    ArrayList<PreviousScoreModel> previousScoreModels;
    private ArrayList<FacilityNameModel> facilityNameModels;
    private ArrayList<AssignedFacilityNameModel> assignedFacilityNameModels;
    private ArrayList<BlockModel> blockModels;
    private ArrayList<NBSUDistrictModel>  nbsuDistrictModels;
    private ArrayList<NBSUFacilityNameModel> nbsuFacilityNameModels;
    private ArrayList<FacilityTypeModel> facilityTypeModels;
    private ArrayList<AssessmentModel> assessmentModels;
    /**
     * Labels shown by the picker dialogs, each built from one model list. facility is filled by
     * three parsers (NM facilities, assigned facilities and NBSU facilities), so it holds
     * whichever list was parsed last, and the listener that reads a tap on it must use that same
     * model list. Each array stays null until its lookup first succeeds.
     */
    String[] facility,block,nbsu,previousScore,staff,skillCategory,skill,facilty_types,assessments;
    ArrayList<Integer> staffMemebersArrayList;
    public CompetencyTracking() {
        // Required empty public constructor
    }

    /**
     * Order matters here. The preferences helper must exist before init reads the user type,
     * blockModels must exist before init fills it for QI Mentors, init must bind the views before
     * listener and setSavedValues touch them, and the network lookups start last, after the fields
     * they read are set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field so init can look up each child view from it.
        view =  inflater.inflate(R.layout.fragment_competency_tracking, container, false);

        sharedPreferencesUtility = new SharedPreferencesUtility((Context)getContext());
        isInternet = new IsInternet();

        staffMemebersArrayList = new ArrayList<>();
        blockModels =  new ArrayList<>();

        validation = new Validation_2(getContext());
        init();
        listener();
        setSavedValues();
        callAPI();
        return view;
    }

    /**
     * Looks up every view used later from the inflated layout; a missing id leaves its field null.
     * For QI Mentors it also turns two comma-separated preference strings into BlockModel entries.
     */
    public void init(){
        district_ll = (LinearLayout)view.findViewById(R.id.district_ll);
        block_ll = (LinearLayout)view.findViewById(R.id.block_ll);
        district_name = (TextView)view.findViewById(R.id.district_name);
        district_code = (TextView)view.findViewById(R.id.district_code);
        block_name = (TextView)view.findViewById(R.id.block_name);
        block_code = (TextView)view.findViewById(R.id.block_code);
        facility_name = (TextView)view.findViewById(R.id.facility_name);
        facility_code = (TextView)view.findViewById(R.id.facility_code);
        nm_name = (TextView)view.findViewById(R.id.nm_name);
        nm_code = (TextView)view.findViewById(R.id.nm_code);

        facility_box = (LinearLayout)view.findViewById(R.id.facility_box);
        level_type = (TextView)view.findViewById(R.id.level_type);
        level_facility = (TextView)view.findViewById(R.id.level_facility);

        facility_type = (TextView)view.findViewById(R.id.facility_type);
        type_of_assessment = (TextView)view.findViewById(R.id.type_of_assessment);
        select_date = (TextView)view.findViewById(R.id.select_date);
        select_staff_members = (TextView)view.findViewById(R.id.select_staff_members);
        staff_list = (LinearLayout)view.findViewById(R.id.staff_list);
        staff_list_ll = (LinearLayout)view.findViewById(R.id.staff_list_ll);
        staff_tpe = (TextView)view.findViewById(R.id.type);
        facilitys = (TextView)view.findViewById(R.id.facility);
        ehrms_code = (TextView)view.findViewById(R.id.ehrms_code);
        designation = (TextView)view.findViewById(R.id.designation);

        dob = (TextView)view.findViewById(R.id.dob);
        gender = (TextView)view.findViewById(R.id.gender);
        mobile_number = (TextView)view.findViewById(R.id.mobile_number);
        guardian_name = (TextView)view.findViewById(R.id.guardian_name);
        previous_score= (TextView)view.findViewById(R.id.previous_score);
        max_score = (EditText) view.findViewById(R.id.max_score);
        skill_category_text = (TextView)view.findViewById(R.id.skill_category_text);
        skill_text= (TextView)view.findViewById(R.id.skill_text);
        submit_competency_tracking= (TextView)view.findViewById(R.id.submit_competency_tracking);
        snackbar_action = (LinearLayout)view.findViewById(R.id.snackbar_action);

        if(sharedPreferencesUtility.getUserType().equals("QI Mentors")){
            final String blockcode = sharedPreferencesUtility.getNeQiBlockCode();
            final String blockname = sharedPreferencesUtility.getNeQiBlockName();
            // blockNameArray takes the pieces of the block-code preference and blockCodeArray
            // those of the block-name preference, and they are paired by position into
            // BlockModel(code, name). For "B1,B2" and "North,South" that gives (B1, North) and
            // (B2, South). The name list needs at least as many pieces as the code list.
            String[] blockNameArray = blockcode.split(",");
            String[] blockCodeArray = blockname.split(",");
            for(int i=0; i<blockNameArray.length; i++) {
                // Adds entry i only while the list holds exactly i entries, so running init again
                // on an already filled list adds nothing twice.
                if(blockModels.size()==i) {
                    String block_code = blockNameArray[i];
                    String block_name = blockCodeArray[i];
                    blockModels.add(new BlockModel(block_code,block_name));
                }
            }

            // Block names in the same order as blockModels.
            block= new String[blockModels.size()];
            for(int i=0; i<blockModels.size(); i++){
                block[i]= blockModels.get(i).block_name_str;
            }

        }

    }

    /**
     * Routes every tap to onClick and every edit of the score box to the TextWatcher methods. It
     * must run after init, which binds the views it registers on.
     */
    public void listener(){
        district_name.setOnClickListener(this);
        facility_type.setOnClickListener(this);
        type_of_assessment.setOnClickListener(this);
        facility_name.setOnClickListener(this);
        select_date.setOnClickListener(this);
        select_staff_members.setOnClickListener(this);
        skill_category_text.setOnClickListener(this);
        skill_text.setOnClickListener(this);
        previous_score.setOnClickListener(this);
        submit_competency_tracking.setOnClickListener(this);

        max_score.addTextChangedListener(this);
    }

    /**
     * Fills the fixed header rows from preferences. Non-NBSU users have one district, so its name
     * and code come straight from preferences. NBSU users pick a district, so that row gets a
     * prompt and the picker background, and the facility type row gets a placeholder because it is
     * later filled from the chosen facility, not picked.
     */
    public void setSavedValues(){
        if(!sharedPreferencesUtility.getUserType().equals("NBSU")){
            district_name.setText(sharedPreferencesUtility.getDistrictName());
            district_code.setText(sharedPreferencesUtility.getDistrictCode());
        }else {
            facility_type.setText(getResources().getString(R.string.value));
            district_name.setText(getResources().getString(R.string.select_district));
            district_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_elevation_3_3_3_3));
            facility_type.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
        }
        // Only NM and NE get a block from preferences here. QI Mentors get it from the picked
        // facility, and NBSU users from the facility lookup.
        if(sharedPreferencesUtility.getUserType().equals("NM") || sharedPreferencesUtility.getUserType().equals("NE")) {
            block_name.setText(sharedPreferencesUtility.getBlockName());
            block_code.setText(sharedPreferencesUtility.getBlockCode());
        }
        // Seeded for every user type, so the QI Mentor guard in onClick passes as soon as the
        // preference is non-empty. neqifacilityNameListener and getNBSUFacilityType overwrite it
        // later.
        block_code_str = sharedPreferencesUtility.getBlockCode();

        // An empty name falls back to a role-specific message. Every other type, including NBSU,
        // gets the NM wording.
        if(sharedPreferencesUtility.getNm_NAME().equals("")){
            if(sharedPreferencesUtility.getUserType().equals("QI Mentors"))
                nm_name.setText("QI Mentors Name not available");
            else if(sharedPreferencesUtility.getUserType().equals("NE"))
                nm_name.setText("NE Name not available");
            else
                nm_name.setText("NM Name not available");
        }else
            nm_name.setText((sharedPreferencesUtility.getNm_NAME()));
        nm_code.setText(sharedPreferencesUtility.getNmCode());
    }

    /**
     * Starts the first lookups, which run side by side with no order among them. NBSU users get
     * the district list and other users the facility types; every user gets assessment types and
     * skill categories. Only NM and NE get staff now: QI Mentors get it after a facility pick,
     * NBSU users after a district pick. Offline, only a toast is shown and every label array stays
     * null.
     */
    public void callAPI(){
        if (isInternet.isInternetAvailable(getContext())) {
            if (sharedPreferencesUtility.getUserType().equals("NBSU")){
                new PostNBSUDistrictAsyncTask(getContext()).execute();
            }

            if(!sharedPreferencesUtility.getUserType().equals("NBSU")){
                new GetFacilityTypeAsyncTask().execute();
            }
            new GetAssessmentTypeAsyncTask().execute();
            if(sharedPreferencesUtility.getUserType().equals("NM") || (sharedPreferencesUtility.getUserType().equals("NE")) ) {
                // The empty district argument is not used for NM or NE, whose request takes block
                // and district from preferences.
                new StaffMembersAsyncTask(getContext(), "").execute();
            }
            new SkillCategoryAsyncTask().execute();
        } else {
            Toast.makeText(getActivity(), "Please check internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches each tappable row by view id. Most rows open a picker over the label array of the
     * last successful lookup. The guards here keep a picker from opening before the value it
     * depends on is chosen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.district_name:
                // Only NBSU users pick a district. For other users the district is fixed, and a
                // tap just restyles the block row.
                if(sharedPreferencesUtility.getUserType().equals("NBSU"))
                    nbsuDistrict(nbsu,nbsuDistListener);
                else
                    block_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                break;
            case R.id.facility_type:
                // NBSU users never pick a type: it comes from getNBSUFacilityType after a facility
                // is chosen, so their taps are ignored.
                if(!sharedPreferencesUtility.getUserType().equals("NBSU"))
                    facilityType(facilty_types,facilityTypeListener);
                break;
            case R.id.facility_name:
                if(sharedPreferencesUtility.getUserType().equals("NBSU")) {
                    nbsuFacilityName(facility, nbsuFacilityNameListener);
                }else {
                    // The non-NBSU flow needs a facility type first, then a non-empty facility
                    // reply (is_facility). NM users read facilityNameModels and everyone else
                    // reads assignedFacilityNameModels. This matches the same NM test in
                    // facilityTypeListener, which decides which task filled the facility labels.
                    if (type_of_facility_str.equals(""))
                        Toast.makeText(getActivity(), "Please select Facility Type", Toast.LENGTH_SHORT).show();
                    else {
                        if (is_facility) {
                            if (sharedPreferencesUtility.getUserType().equals("NM"))
                                facilityName(facility, facilityNameListener);
                            else
                                neqifacilityName(facility, neqifacilityNameListener);
                        } else {
                            Toast.makeText(getActivity(), "Facility Not Found.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.type_of_assessment:
                selectAssessmentCategory(assessments,assessmentCategoryNameListener);
                break;
            case R.id.select_date:
                selectCTRDate();
                break;
            case R.id.select_staff_members:
                // QI Mentors need a block code first. With block_code_str empty the tap does
                // nothing and no toast is shown.
                if(sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
                    if (!block_code_str.equals(""))
                        selectStaffMembers(staff, staffNameListener);
                }else
                    selectStaffMembers(staff, staffNameListener);
                break;
            case R.id.skill_category_text:
                selectSkillCategory(skillCategory, skillCategoryNameListener);
                break;
            case R.id.skill_text:
                if (select_skill_category_id_str.equals(""))
                    Toast.makeText(getActivity(), "Please select Skill Category", Toast.LENGTH_SHORT).show();
                else
                    selectSkill(skill, skillNameListener);
                break;
            case R.id.previous_score:
                // A skill must be picked first. The score flag reflects the last preScores reply,
                // so after a reply of [] this shows a toast; while a reply is still pending, the
                // old list or flag stays in place.
                if(select_skill_str.equals(""))
                    Toast.makeText(getActivity(), "Please select skill", Toast.LENGTH_SHORT).show();
                else{
                    if(score)
                        Toast.makeText(getActivity(), "Previous scores not available", Toast.LENGTH_SHORT).show();
                    else {
                        score= false;
                        selectPreviousScore(previousScore, previousScoreNameListener);
                    }
                }
                break;
            case R.id.submit_competency_tracking:
                submitCompetencyTracking();
                break;
        }
    }

    /**
     * Builds a cancelable list dialog whose Back button only closes it. Rows go to
     * assessmentCategoryNameListener, which stores the id of the tapped assessment type.
     */
    private void selectAssessmentCategory(String[] item, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle("Select Assessment Type");
        builder.setCancelable(true);
        builder.setItems(item, assessmentCategoryNameListener);
        builder.show();
    }

    /**
     * Same kind of list dialog for facility types. The tapped position is handed to the given
     * listener, which reads the model at that position.
     */
    private void facilityType(String[] item, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_type);
        builder.setCancelable(true);
        builder.setItems(item, listener);
        builder.show();
    }

    private void nbsuDistrict(String[] item, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_district);
        builder.setCancelable(true);
        builder.setItems(item, listener);
        builder.show();
    }

    /**
     * NM facility list. The labels come from setFacilityDetails, in the same order as
     * facilityNameModels.
     */
    private void facilityName(String[] item, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(item, listener);
        builder.show();
    }

    /**
     * NBSU facility list, with labels from setNBSUFacilityDetails in the order of
     * nbsuFacilityNameModels.
     */
    private void nbsuFacilityName(String[] item, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(item, listener);
        builder.show();
    }

    /**
     * Facility list for NE and QI Mentors, with labels from setQIFacilityName in the order of
     * assignedFacilityNameModels.
     */
    private void neqifacilityName(String[] item, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(item, listener);
        builder.show();
    }

    /**
     * Staff list. Each label is a name followed by facility and facility type, built by
     * manageStaff.
     */
    private void selectStaffMembers(String[] item, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_staff_members);
        builder.setCancelable(true);
        builder.setItems(item, listener);
        builder.show();
    }

    private void selectSkillCategory(String[] item, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_skill_category);
        builder.setCancelable(true);
        builder.setItems(item, listener);
        builder.show();
    }

    /**
     * Skill list for the current category, rebuilt by skill() after each category pick.
     */
    private void selectSkill(String[] item, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_skill);
        builder.setCancelable(true);
        builder.setItems(item, listener);
        builder.show();
    }

    /**
     * Shows the labels of the last non-empty previous-score reply.
     */
    private void selectPreviousScore(String[] item, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.last_three_scores);
        builder.setCancelable(true);
        builder.setItems(item, listener);
        builder.show();
    }

    /**
     * Checks the picked values in a fixed order and toasts the first one missing, so each tap
     * reports one problem: facility, assessment type, date, staff, skill category, skill, then
     * score. Facility type and previous scores are not checked. When all pass, a confirmation
     * dialog shows the skill name and the score, and only its confirm button starts a submit task.
     */
    public void submitCompetencyTracking(){

        // Shown with empty text on every tap, before the checks run; its action only dismisses it.
        final Snackbar snackBar = Snackbar.make(snackbar_action, "", Snackbar.LENGTH_SHORT);
        snackBar.setAction("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackBar.dismiss();
            }
        });
        snackBar.show();

        if(facility_name_str.equals(""))
            Toast.makeText(getContext(),"Please select Facility name.", Toast.LENGTH_SHORT).show();
        else if (type_of_assessment_str.equals(""))
            Toast.makeText(getContext(),"Please select assessment type.",Toast.LENGTH_SHORT).show();
        else if (assessment_date_str.equals(""))
            Toast.makeText(getContext(),"Please select assessment date.",Toast.LENGTH_SHORT).show();
        else if (staff_members_str.equals(""))
            Toast.makeText(getContext(),"Please select Please select staff member.", Toast.LENGTH_SHORT).show();
        else if (select_skill_category_id_str.equals(""))
            Toast.makeText(getContext(),"Please select Skill category.", Toast.LENGTH_SHORT).show();
        else if (select_skill_str.equals(""))
            Toast.makeText(getContext(),"Please select Skill.", Toast.LENGTH_SHORT).show();
        else if (max_score_str.equals(""))
            Toast.makeText(getContext(),"Please fill max. score.", Toast.LENGTH_SHORT).show();
        else {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.alert_sumit_competency, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(dialogView);
            builder.setCancelable(true);
            final AlertDialog dialog = builder.create();
            dialog.show();

            TextView facility_names_list = (TextView)dialogView.findViewById(R.id.facility_names_list);
            TextView confirm = (TextView)dialogView.findViewById(R.id.confirm);
            TextView back = (TextView)dialogView.findViewById(R.id.back);
            TextView submit_competency = (TextView)dialogView.findViewById(R.id.submit_competency);
            // A score of 7 on a skill with maximum 10 reads "Scoring 7 out of 10". The score
            // already passed the over-maximum check in onTextChanged.
            submit_competency.setText("Scoring "+max_score_str+ " out of " +out_of_max_score_str);
            facility_names_list.setText(subtopic_name_str);


            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the dialog first removes the confirm button before the progress
                    // dialog of the task appears.
                    dialog.dismiss();

                    // Rereads the date from the visible text so the body carries exactly what the
                    // date row shows.
                    assessment_date_str = select_date.getText().toString();
                    // The two submit tasks build the same body except distcode: the NBSU task
                    // sends the picked district_code_str, the other the district from preferences.
                    // Score, date and maximum are passed now; every other field is read when the
                    // task's onPreExecute runs at execute. "5.1" goes out as appversion.
                    if(sharedPreferencesUtility.getUserType().equals("NBSU")){
                        new SubmitNBSUCompetencyTrackingAsyncTask(getContext(),max_score_str, assessment_date_str, "5.1", out_of_max_score_str).execute();
                    }else{
                        new SubmitCompetencyTrackingAsyncTask(getContext(),max_score_str, assessment_date_str, "5.1", out_of_max_score_str).execute();
                    }
                }
            });
        }
    }

    /**
     * Opens a date picker set to today and accepts only dates up to today, written as dd-MM-yyyy
     * into select_date and assessment_date_str. Today is read once when the dialog opens, so a
     * dialog left open past midnight still compares against the earlier day.
     */
    public void selectCTRDate() {
        final Calendar c = Calendar.getInstance (TimeZone.getDefault ());
        final int currentYear = c.get(Calendar.YEAR);
        // currentMonth is 1-based to match month in the listener, while Calendar.MONTH counts from
        // 0.
        final int currentMonth = c.get(Calendar.MONTH) + 1;
        final int currentDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                int month = monthOfYear+1;
                // A future date is rejected by comparing year, then month, then day. In the same
                // year and month, a day after today's fails, while any earlier year passes
                // whatever its month and day. A rejected pick leaves the previous date in place.
                if (year > currentYear)
                    Toast.makeText(getActivity(), "Please select past date", Toast.LENGTH_SHORT).show();
                else if(year == currentYear && (month > currentMonth || (month == currentMonth && dayOfMonth > currentDay)))
                    Toast.makeText(getActivity(),"Please select past date",Toast.LENGTH_SHORT).show();
                else {
                    // The four branches zero-pad month and day to two digits. Day 5 of month 3
                    // gives 05-03, day 12 of month 3 gives 12-03, and day 5 of month 11 gives
                    // 05-11, each followed by a dash and the four-digit year.
                    if (month<10 && dayOfMonth<10) {
                        String month_str = "0" + month;
                        String date_str = "0" + dayOfMonth;
                        select_date.setText(date_str + "-" + month_str + "-" + year);
                        assessment_date_str = select_date.getText().toString();
                    }
                    else if(month<10 && dayOfMonth>9) {
                        String month_str = "0" + month;
                        select_date.setText(dayOfMonth + "-" + month_str + "-" + year);
                        assessment_date_str = select_date.getText().toString();
                    }
                    else if(dayOfMonth<10 && month>9) {
                        String date_str = "0" + dayOfMonth;
                        select_date.setText(date_str + "-" + month + "-" + year);
                        assessment_date_str = select_date.getText().toString();
                    }else {
                        select_date.setText(dayOfMonth + "-" + month + "-" + year);
                        assessment_date_str = select_date.getText().toString();
                    }
                }
            }
        };
        // Current Date
        int mYear = c.get(Calendar.YEAR);
        // DatePickerDialog takes the 0-based month, so the raw Calendar value is passed here,
        // unlike currentMonth.
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),dateSetListener, mYear, mMonth, mDay);
        // Sets the earliest pickable day as epoch milliseconds. No upper limit is set, so future
        // days can still be chosen in the dialog and only the listener turns them away.
        datePickerDialog.getDatePicker().setMinDate(Long.parseLong("1554057000000"));
        datePickerDialog.show();
    }

    /**
     * Turns the staff JSON array into addStaffMemberModels plus matching labels for the staff
     * picker. A null argument changes nothing. A missing key, or a reply that is not an array,
     * throws into the catch, which stops the loop; the labels are then built from the entries
     * parsed before it.
     */
    public void manageStaff(String json) {
        if (json != null) {
            JSONArray jsonArray;
            // A fresh list on each call, so a -4 reply, which the tasks turn into [], empties the
            // picker.
            addStaffMemberModels = new ArrayList<>();
            try {
                jsonArray = new JSONArray(json);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Every key is read with getString, so each must be present in every row for
                    // that row to be kept.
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
                    String manavsampadadistrict = jsonObject.getString("ManavSampadaDistrict");
                    String distcode = jsonObject.getString("distcode");
                    String status = jsonObject.getString("status");
                    String isdelete = jsonObject.getString("isdelete");
                    String facilitycode = jsonObject.getString("facilitycode");
                    String facilityname = jsonObject.getString("facilityname");
                    String facilitytype = jsonObject.getString("facilitytype");

                    addStaffMemberModels.add(new AddStaffMemberModel(id, staffid, ehrmscode, staffname, gaurdiantype, gaurdianname, dob, gender, designation, subdesignation, currentpostingoffice, establishmentoffice, contactno, stafftype, manavsampadadistrict, distcode, status, isdelete, facilitycode, facilityname, facilitytype));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Label is the name, then facility name and facility type in parentheses: staff A at
            // facility F of type T shows as A (F, T).
            staff = new String[addStaffMemberModels.size()];
            for (int i = 0; i < addStaffMemberModels.size(); i++) {
                staff[i] = addStaffMemberModels.get(i).staffname + " (" + addStaffMemberModels.get(i).facilityname + ", " + addStaffMemberModels.get(i).facilitytype + ")";
            }
        }
    }

    DialogInterface.OnClickListener previousScoreNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, final int item) {

        }
    };

    /**
     * Stores the id, not the name, of the tapped assessment type; the id is sent as
     * typeassessment.
     */
    DialogInterface.OnClickListener assessmentCategoryNameListener = new DialogInterface.OnClickListener(){
        @Override
        public void onClick(final DialogInterface dialog, final int item) {
            type_of_assessment.setText(assessments[item]);
            type_of_assessment_str = assessmentModels.get(item).id;
        }
    };

    /**
     * A new category clears the chosen skill and relabels its row, then fetches that category's
     * skills. Submission is blocked until a skill of the new category is picked, because
     * select_skill_str is now empty.
     */
    DialogInterface.OnClickListener skillCategoryNameListener = new DialogInterface.OnClickListener(){
        @Override
        public void onClick(final DialogInterface dialog, final int item) {
            skill_category_text.setText(skillCategory[item]);
            select_skill_category_id_str = getTopicsModels.get(item).id;
            select_skill_str = "";
            skill_text.setText(getResources().getString(R.string.select));
            new SkillAsyncTask(getContext(),select_skill_category_id_str).execute();


        }
    };

    /**
     * Stores the skill id, its maximum score and its name from the model at the tapped position.
     */
    DialogInterface.OnClickListener skillNameListener = new DialogInterface.OnClickListener(){
        @Override
        public void onClick(final DialogInterface dialog, final int item) {
            skill_text.setText(skill[item]);
            select_skill_str = getSubTopicModels.get(item).id;
            out_of_max_score_str = getSubTopicModels.get(item).maxscore;
            subtopic_name_str = getSubTopicModels.get(item).subtopicname;
            // Re-runs the score check against the new maximum, so a score typed earlier is
            // validated too. With 12 in the box and a new maximum of 10, the message shows and
            // max_score_str becomes empty.
            onTextChanged(max_score.getText(), 0, 0, 0);

            // Uses the staff id picked so far. If no staff member is chosen yet, the request
            // carries an empty id, and picking one fetches again.
            new PreviousScoreAsyncTask(getContext(),staff_id_str, select_skill_category_id_str, select_skill_str).execute();
            // The hint shows the maximum, for example "Enter score (max. 10)", unless the skill
            // came with an empty name.
            if(subtopic_name_str.equals(""))
                max_score.setHint(getResources().getString(R.string.max_scores));
            else
                max_score.setHint("Enter score (max. "+getSubTopicModels.get(item).maxscore+")");
        }
    };

    /**
     * Stores the staff name, staff id and EHRMS code of the tapped row and shows that person's
     * details.
     */
    DialogInterface.OnClickListener staffNameListener = new DialogInterface.OnClickListener(){
        @Override
        public void onClick(final DialogInterface dialog, final int item) {
            select_staff_members.setText(staff[item]);
            // Previous scores are fetched below only when a skill is already chosen; otherwise the
            // skill pick fetches them.
            staff_members_str = addStaffMemberModels.get(item).staffname;
            staff_id_str = addStaffMemberModels.get(item).staffid;
            ehrms_code_str = addStaffMemberModels.get(item).ehrmscode;
            if(!select_skill_str.equals(""))
                new PreviousScoreAsyncTask(getContext(),staff_id_str, select_skill_category_id_str, select_skill_str).execute();
            staff_list.setVisibility(View.VISIBLE);
            staff_list_ll.setVisibility(View.VISIBLE);
            staff_tpe.setText("Type: "+addStaffMemberModels.get(item).stafftype);
            facilitys.setText("Facility: "+addStaffMemberModels.get(item).facilityname);
            ehrms_code.setText("EHRMS Code: "+addStaffMemberModels.get(item).ehrmscode);
            designation.setText("Designation: "+addStaffMemberModels.get(item).designation);
            dob.setText("DOB: "+addStaffMemberModels.get(item).DOB);
            gender.setText("Gender: "+addStaffMemberModels.get(item).gender);
            mobile_number.setText("Mobile: "+addStaffMemberModels.get(item).contactno);
            guardian_name.setText("Guardian: "+addStaffMemberModels.get(item).gaurdianname);

        }
    };

    /**
     * Stores the type, clears the facility name and code, and asks for that type's facilities. NM
     * users use PostFacilityAsyncTask, NE and QI Mentors PostFacilityQIAsyncTask, matching the
     * branch in onClick. Offline, the type still changes, but the facility labels and is_facility
     * keep what the previous lookup left.
     */
    DialogInterface.OnClickListener facilityTypeListener = new DialogInterface.OnClickListener(){
        @Override
        public void onClick(final DialogInterface dialog, final int item) {
            facility_type.setText(facilty_types[item]);
            type_of_facility_str = facilityTypeModels.get(item).facilitytype;
            facility_name_str = "";
            facility_code_str = "";
            if (isInternet.isInternetAvailable(getContext())) {
                facility_name.setText(getResources().getString(R.string.select_facility_name));
                if(sharedPreferencesUtility.getUserType().equals("NM"))
                    new PostFacilityAsyncTask(getContext(),type_of_facility_str).execute();
                else
                    new PostFacilityQIAsyncTask(getContext(),type_of_facility_str).execute();
            }

        }
    };

    DialogInterface.OnClickListener nbsuDistListener = new DialogInterface.OnClickListener(){
        @Override
        public void onClick(final DialogInterface dialog, final int item) {
            // A new district invalidates everything derived from the old one. Facility, type,
            // block, staff and the facility detail rows are reset before the new lookups.
            district_name.setText(nbsu[item]);
            // district_code_str is what the NBSU submit task sends as distcode.
            district_code.setText(nbsuDistrictModels.get(item).distcode);
            district_code_str = nbsuDistrictModels.get(item).distcode;
            facility_name_str = "";
            staff_members_str = "";
            staff_id_str = "";
            select_staff_members.setText("");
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

            // Both lookups use the new district code and run side by side: the facility reply
            // feeds the facility picker and the staff reply the staff picker.
            if (isInternet.isInternetAvailable(getContext())) {
                new PostNBSUFacilityAsyncTask(getContext(),nbsuDistrictModels.get(item).distcode).execute();
                new StaffMembersAsyncTask(getContext(),nbsuDistrictModels.get(item).distcode).execute();
            }
        }
    };

    /**
     * Stores the facility, saves its code to preferences, then asks for its details.
     * getNBSUFacilityType fills the type, level, block and FRU label, so until that reply arrives
     * type_of_facility_str stays empty from the district reset.
     */
    DialogInterface.OnClickListener nbsuFacilityNameListener = new DialogInterface.OnClickListener(){
        @Override
        public void onClick(final DialogInterface dialog, final int item) {
            facility_name.setText(facility[item]);
            facility_name_str= nbsuFacilityNameModels.get(item).facilityname;
            facility_code_str= nbsuFacilityNameModels.get(item).facilitycode;
            sharedPreferencesUtility.setFacilityCode(facility_code_str);
            facility_code.setText(nbsuFacilityNameModels.get(item).facilitycode);
            if (isInternet.isInternetAvailable(getContext())) {
                new PostNBSUFacilityTypeAsyncTask(getContext(),nbsuFacilityNameModels.get(item).facilitycode).execute();
            }
        }
    };

    /**
     * Stores the facility for NM users and shows its code, level and FRU status.
     */
    DialogInterface.OnClickListener facilityNameListener = new DialogInterface.OnClickListener(){
        @Override
        public void onClick(final DialogInterface dialog, final int item) {
            facility_name.setText(facility[item]);
            facility_name_str= facilityNameModels.get(item).facilityname;
            facility_code_str= facilityNameModels.get(item).facilitycode;
            sharedPreferencesUtility.setFacilityCode(facility_code_str);
            facility_code.setText(facilityNameModels.get(item).facilitycode);
            level_of_facility_str= facilityNameModels.get(item).facilitylevel;

            facility_box.setVisibility(View.VISIBLE);
            facility_code.setVisibility(View.VISIBLE);
            level_type.setVisibility(View.VISIBLE);
            level_facility.setVisibility(View.VISIBLE);

            // Replaces the bare code set a few lines earlier with a labelled one.
            facility_code.setText("Code: "+facilityNameModels.get(item).facilitycode);
            // An empty FRURRTC gives NON-FRU and 1 gives FRU; any other value leaves the label and
            // level_type_str as they were.
            if(facilityNameModels.get(item).FRURRTC.equals("")){
                level_type.setText("NON-FRU");
                level_type_str = level_type.getText().toString();
            }else if(facilityNameModels.get(item).FRURRTC.equals("1")){
                level_type.setText("FRU");
                level_type_str = level_type.getText().toString();
            }

            level_facility.setText(facilityNameModels.get(item).facilitylevel);

        }
    };

    /**
     * Same as facilityNameListener but reads assignedFacilityNameModels, and also takes the block
     * from the facility.
     */
    DialogInterface.OnClickListener neqifacilityNameListener = new DialogInterface.OnClickListener(){
        @Override
        public void onClick(final DialogInterface dialog, final int item) {
            facility_name.setText(facility[item]);
            facility_name_str= assignedFacilityNameModels.get(item).facilityname;
            facility_code_str= assignedFacilityNameModels.get(item).facilitycode;
            sharedPreferencesUtility.setFacilityCode(facility_code_str);
            facility_code.setText(assignedFacilityNameModels.get(item).facilitycode);
            level_of_facility_str= assignedFacilityNameModels.get(item).facilitylevel;
            // Must be set before the staff task starts, because its onPreExecute runs at execute
            // and reads block_code_str for the request. The same value is later sent as blockcode
            // on submit.
            block_code_str =  assignedFacilityNameModels.get(item).blockcode;
            block_name.setText(assignedFacilityNameModels.get(item).blockname);
            block_code.setText(assignedFacilityNameModels.get(item).blockcode);

            facility_box.setVisibility(View.VISIBLE);
            facility_code.setVisibility(View.VISIBLE);
            level_type.setVisibility(View.VISIBLE);
            level_facility.setVisibility(View.VISIBLE);

            facility_code.setText("Code: "+assignedFacilityNameModels.get(item).facilitycode);
            if(assignedFacilityNameModels.get(item).FRURRTC.equals("")){
                level_type.setText("NON-FRU");
                level_type_str = level_type.getText().toString();
            }else if(assignedFacilityNameModels.get(item).FRURRTC.equals("1")){
                level_type.setText("FRU");
                level_type_str = level_type.getText().toString();
            }

            level_facility.setText(assignedFacilityNameModels.get(item).facilitylevel);

            // QI Mentors get their staff only now, for the picked facility's block and the
            // district in preferences.
            new StaffQIMembersAsyncTask(getContext()).execute();

        }
    };

    /**
     * Parses the NM facility reply into facilityNameModels and the facility labels. Every key is
     * required: a missing one stops the loop, and only the rows parsed before it are kept.
     */
    private void setFacilityDetails(String json) {
        facilityNameModels = new ArrayList<>();
        JSONObject jsonObject;
        JSONArray jsonArray;
        if (json != null) {
            try {
                jsonArray = new JSONArray(json);
                for (int i=0; i<jsonArray.length(); i++){
                    jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    String facilitycode = jsonObject.getString("facilitycode");
                    String HMISfacilitycode = jsonObject.getString("HMISfacilitycode");
                    String distcode = jsonObject.getString("distcode");
                    String blockcode = jsonObject.getString("blockcode");
                    String facilityname = jsonObject.getString("facilityname");
                    String facilitytype = jsonObject.getString("facilitytype");
                    String facilitylevel = jsonObject.getString("facilitylevel");
                    String boostfacility = jsonObject.getString("boostfacility");
                    String FRURRTC = jsonObject.getString("FRURRTC");
                    String DPNONDP = jsonObject.getString("DPNONDP");
                    String isdelete = jsonObject.getString("isdelete");

                    facilityNameModels.add(new FacilityNameModel(id,facilitycode,HMISfacilitycode,distcode, blockcode, facilityname,facilitytype,facilitylevel,boostfacility,FRURRTC,DPNONDP,isdelete));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            facility = new String[facilityNameModels.size()];
            for(int i=0; i< facilityNameModels.size(); i++){
                facility[i] = facilityNameModels.get(i).facilityname;
            }
        }
    }

    /**
     * Keeps only code and name for each NBSU facility. A reply of [] gives empty lists, so the
     * picker opens with no rows.
     */
    private void setNBSUFacilityDetails(String json) {
        nbsuFacilityNameModels = new ArrayList<>();
        JSONObject jsonObject;
        JSONArray jsonArray;
        if (json != null) {
            try {
                jsonArray = new JSONArray(json);
                for (int i=0; i<jsonArray.length(); i++){
                    jsonObject = jsonArray.getJSONObject(i);
                    String facilitycode = jsonObject.getString("facilitycode");
                    String facilityname = jsonObject.getString("facilityname");
                    nbsuFacilityNameModels.add(new NBSUFacilityNameModel(facilitycode, facilityname));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            facility = new String[nbsuFacilityNameModels.size()];
            for(int i=0; i< nbsuFacilityNameModels.size(); i++){
                facility[i] = nbsuFacilityNameModels.get(i).facilityname;
            }
        }
    }

    /**
     * District names and codes for NBSU users, kept in the same order for the district picker and
     * nbsuDistListener.
     */
    private void setNBSUDistrictDetail(String json) {
        nbsuDistrictModels = new ArrayList<>();
        JSONObject jsonObject;
        JSONArray jsonArray;
        if (json != null) {
            try {
                jsonArray = new JSONArray(json);
                for (int i=0; i<jsonArray.length(); i++){
                    jsonObject = jsonArray.getJSONObject(i);
                    String distcode = jsonObject.getString("distcode");
                    String distname = jsonObject.getString("distname");
                    nbsuDistrictModels.add(new NBSUDistrictModel(distcode, distname));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            nbsu = new String[nbsuDistrictModels.size()];
            for(int i=0; i< nbsuDistrictModels.size(); i++){
                nbsu[i] = nbsuDistrictModels.get(i).distname;
            }
        }
    }

    /**
     * Assigned facilities also carry block and district, which neqifacilityNameListener copies
     * into the block rows and block_code_str.
     */
    private void setQIFacilityName(String json) {
        JSONObject jsonObject;
        assignedFacilityNameModels = new ArrayList<>();
        if(json!=null){
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i =0; i<jsonArray.length();i++){
                    jsonObject = jsonArray.getJSONObject(i);
                    String blockcode = jsonObject.getString("blockcode");
                    String blockname = jsonObject.getString("blockname");
                    String blocktype = jsonObject.getString("blocktype");
                    String distcode = jsonObject.getString("distcode");
                    String distname = jsonObject.getString("distname");
                    String facilitycode = jsonObject.getString("facilitycode");
                    String facilityname = jsonObject.getString("facilityname");
                    String facilitytype = jsonObject.getString("facilitytype");
                    String facilitylevel = jsonObject.getString("facilitylevel");
                    String FRURRTC = jsonObject.getString("FRURRTC");
                    String DPNONDP = jsonObject.getString("DPNONDP");
                    String boostfacility = jsonObject.getString("boostfacility");
                    assignedFacilityNameModels.add(new AssignedFacilityNameModel(blockcode,blockname,blocktype,distcode,distname,facilitycode,facilityname,facilitytype,facilitylevel,FRURRTC,DPNONDP,boostfacility));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            facility= new String[assignedFacilityNameModels.size()];
            for(int i=0;i<assignedFacilityNameModels.size(); i++){
                facility[i] = assignedFacilityNameModels.get(i).facilityname;
            }
        }
    }

    /**
     * Skill categories for the category picker; each id is what SkillAsyncTask sends as topicid.
     */
    public void skillCategory(String json){
        JSONArray jsonArray;
        JSONObject jsonobject;
        getTopicsModels = new ArrayList<>();
        if (json != null) {
            try {
                jsonArray = new JSONArray(json);
                for (int i=0; i<jsonArray.length(); i++){
                    jsonobject = jsonArray.getJSONObject(i);
                    String id = jsonobject.getString("id");
                    String topicname = jsonobject.getString("topicname");
                    String isdelete = jsonobject.getString("isdelete");

                    getTopicsModels.add(new GetTopicsModel(id, topicname,isdelete));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            skillCategory = new String[getTopicsModels.size()];
            for(int i=0; i<getTopicsModels.size(); i++){
                skillCategory[i] = getTopicsModels.get(i).topicname;
            }
        }
    }

    /**
     * Labels add type_of_skill in parentheses when it is non-empty: name N with type T shows as N
     * (T), and with an empty type just N.
     */
    public void skill(String json){
        JSONArray jsonArray;
        JSONObject jsonobject;
        if(json!=null){
            getSubTopicModels = new ArrayList<>();

            try {
                jsonArray = new JSONArray(json);
                for (int i=0; i<jsonArray.length(); i++){
                    jsonobject = jsonArray.getJSONObject(i);
                    String id = jsonobject.getString("id");
                    String topicid = jsonobject.getString("topicid");
                    String subtopicname = jsonobject.getString("subtopicname");
                    String maxscore = jsonobject.getString("maxscore");
                    String isdelete = jsonobject.getString("isdelete");
                    String type_of_skill = jsonobject.getString("type_of_skill");

                    getSubTopicModels.add(new GetSubTopicModel(id,topicid,subtopicname,maxscore,isdelete,type_of_skill));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            skill = new String[getSubTopicModels.size()];
            for(int i=0; i<getSubTopicModels.size(); i++){
                if(getSubTopicModels.get(i).type_of_skill.equals("")){
                    skill[i] = getSubTopicModels.get(i).subtopicname;
                }else {
                    skill[i] = getSubTopicModels.get(i).subtopicname + " (" + getSubTopicModels.get(i).type_of_skill + ")";
                }
            }
        }
    }

    /**
     * A [] reply sets score to true and leaves the previous labels in place. Any other reply
     * clears the flag and rebuilds the labels.
     */
    public void previousScore(String json){
        JSONArray jsonArray;
        JSONObject jsonobject;

        if(json!=null){
            previousScoreModels = new ArrayList<>();
            try {
                jsonArray = new JSONArray(json);
                for (int i=0; i<jsonArray.length(); i++){
                    jsonobject = jsonArray.getJSONObject(i);
                    String dateOfAssessment = jsonobject.getString("dateOfAssessment");
                    String score = jsonobject.getString("score");
                    String outofscore = jsonobject.getString("outofscore");

                    previousScoreModels.add(new PreviousScoreModel(dateOfAssessment,score,outofscore));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Compared as exact text, so only a reply of exactly [] counts as no scores. An array
            // whose rows fail to parse gives an empty label list and still clears the flag.
            if(json.equals("[]")){
                score = true;
            }else {
                score = false;
                previousScore = new String[previousScoreModels.size()];
                for(int i=0; i<previousScoreModels.size(); i++){
                    // Each label reads Scored, two spaces, the score, "out of" the maximum and
                    // "on" the date: score 6 of 10 on date d gives "Scored  6 out of 10 on d".
                    previousScore[i] = "Scored " +" "+previousScoreModels.get(i).score+" out of "+previousScoreModels.get(i).outofscore + " on "+previousScoreModels.get(i).dateOfAssessment;
                }
            }

        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs on every edit and once from skillNameListener. The check needs both a typed score and a
     * chosen skill. An equal value passes, so 10 of 10 is accepted, while 11 of 10 shows the
     * message and blanks max_score_str. The box text is left as typed.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        max_score_str = max_score.getText().toString().trim();

        if(out_of_max_score_str!=null && max_score_str!= null && !out_of_max_score_str.equals("") && !max_score_str.equals("")){
            int max_value = Integer.parseInt(out_of_max_score_str);
            int entered_value = Integer.parseInt(max_score_str);
            if(entered_value > max_value){
                validation.maxScore(snackbar_action,max_score);
                max_score_str = "";
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Facility types for non-NBSU users. The type text is both the label and the value sent as
     * facilitytype.
     */
    public void getFacilityType(String json){
        facilityTypeModels = new ArrayList<>();
        JSONArray jsonArray;
        JSONObject jsonObject;
        if(json!=null){

            try {
                jsonArray = new JSONArray(json);
                for(int i=0; i<jsonArray.length(); i++){
                    jsonObject = jsonArray.getJSONObject(i);
                    String facilitytype = jsonObject.getString("facilitytype");


                    facilityTypeModels.add(new FacilityTypeModel(facilitytype));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            facilty_types = new String[facilityTypeModels.size()];

            for(int i=0; i<facilityTypeModels.size(); i++){
                facilty_types[i] = facilityTypeModels.get(i).facilitytype;
            }

        }

    }

    /**
     * Fills the facility details after an NBSU facility pick. optString turns a missing key into
     * an empty string instead of stopping the loop. Every row writes the same fields and views, so
     * with several rows the last one wins. The block code set here is what submission sends as
     * blockcode.
     */
    public void getNBSUFacilityType(String json){
        JSONArray jsonArray;
        JSONObject jsonObject;
        if(json!=null){

            try {
                jsonArray = new JSONArray(json);
                for(int i=0; i<jsonArray.length(); i++){
                    jsonObject = jsonArray.getJSONObject(i);
                    String facilityid = jsonObject.optString("id");
                    String facilitycode = jsonObject.optString("facilitycode");
                    String HMISfacilitycode = jsonObject.optString("HMISfacilitycode");
                    String distcode = jsonObject.optString("distcode");
                    String blockcode = jsonObject.optString("blockcode");
                    String blockname = jsonObject.optString("blockname");
                    String facilityname = jsonObject.optString("facilityname");
                    String facilitytype = jsonObject.optString("facilitytype");
                    String facilitylevel = jsonObject.optString("facilitylevel");
                    String boostfacility = jsonObject.optString("boostfacility");
                    String fru = jsonObject.optString("FRURRTC");
                    String DPNONDP = jsonObject.optString("DPNONDP");
                    String facility_program_type = jsonObject.optString("facility_program_type");
                    String isdelete = jsonObject.optString("isdelete");

                    // Shows again the detail box that nbsuDistListener hid.
                    facility_box.setVisibility(View.VISIBLE);
                    facility_code.setVisibility(View.VISIBLE);
                    level_type.setVisibility(View.VISIBLE);
                    level_facility.setVisibility(View.VISIBLE);
                    type_of_facility_str = facilitytype;
                    level_of_facility_str = facilitylevel;
                    block_code_str = blockcode;

                    facility_type.setText(facilitytype);

                    facility_code.setText(facilitycode);
                    block_name.setText(blockname);
                    block_code.setText(blockcode);
                    // Same FRU rule as the facility listeners: empty gives NON-FRU, 1 gives FRU,
                    // and anything else leaves the previous label.
                    if(fru.equals("")){
                        level_type.setText("NON-FRU");
                        level_type_str = level_type.getText().toString();
                    }else if(fru.equals("1")){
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

    /**
     * Assessment types with display name and id. The id is read by assessmentCategoryNameListener
     * at the tapped position.
     */
    public void getAccessmentType(String s){
        assessmentModels = new ArrayList<>();
        JSONArray jsonArray;
        JSONObject jsonObject;
        if(s!=null){

            try {
                jsonArray = new JSONArray(s);
                for(int i=0; i<jsonArray.length(); i++){
                    jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String id = jsonObject.getString("id");

                    assessmentModels.add(new AssessmentModel(name,id));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            assessments = new String[assessmentModels.size()];

            for(int i=0; i<assessmentModels.size(); i++){
                assessments[i] = assessmentModels.get(i).name;
            }

        }

    }


    /**
     * Fetches the staff list. The POST tasks below share this pattern. onPreExecute, on the UI
     * thread, shows a non-cancelable progress dialog and builds the JSON body. doInBackground
     * posts it with the Auth-Key, Client-Service and JSON content-type headers and returns the
     * body only for status 200; any other status or an exception gives an empty string.
     * onPostExecute closes the dialog and passes the text to a parser.
     */
    private class StaffMembersAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String json,district_code_str;

        /**
         * This field hides the fragment's district_code_str, so the request uses the district
         * passed here.
         */
        private StaffMembersAsyncTask(Context context, String district_code_str) {
            this.context = context;
            this.district_code_str = district_code_str;

        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject object = new JSONObject();
            try{
                // NBSU staff are looked up by the chosen district only; other users by block and
                // district from preferences.
                if(sharedPreferencesUtility.getUserType().equals("NBSU")){
                    object.put("distcode",district_code_str);
                }else {
                    object.put("blockcode", sharedPreferencesUtility.getBlockCode());
                    object.put("distcode", sharedPreferencesUtility.getDistrictCode());
                }
            }catch(JSONException e){
                e.printStackTrace();
            }
            // Built on the UI thread while the fragment's fields are current; doInBackground only
            // sends it.
            json = object.toString();
        }
        protected String doInBackground(String... arg0) {
            String result = "";

            HttpURLConnection urlConnection = null;
            try {
                URL url;
                // NBSU staff come from a separate endpoint.
                if(sharedPreferencesUtility.getUserType().equals("NBSU"))
                    url = new URL(getResources().getString(R.string.NM_API)+"mappedStaffNBSU");
                else
                    url = new URL(getResources().getString(R.string.NM_API)+"mappedStaff");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                // Output must be enabled before the body can be written.
                urlConnection.setDoOutput(true);
                urlConnection.connect();
                OutputStreamWriter wr= new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(json);
                wr.flush();

                // Reading the status waits for the server's reply to the body just written.
                int responseCode=urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    // Lines are joined without separators; a JSON reply parses the same either
                    // way.
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success, failure and exception alike, releasing the connection.
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return result;
        }
        protected void onPostExecute(String result) {
            dialog.dismiss();

            // A -4 reply shows the not-found toast and empties the picker through
            // manageStaff("[]"). An empty result from an error or a non-200 status leaves the
            // previous staff list.
            if (result.equals("-4")) {
                Toast.makeText(getContext(), "Requested data did not found.", Toast.LENGTH_SHORT).show();
                manageStaff("[]");
            }else if (!result.equals("")) {
                manageStaff(result);
            }
        }
    }

    /**
     * Staff lookup for QI Mentors, started by a facility pick. It sends the block of the picked
     * facility and the district from preferences to the same endpoint NM and NE use.
     */
    private class StaffQIMembersAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String json;

        private StaffQIMembersAsyncTask(Context context) {
            this.context = context;
        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject object = new JSONObject();
            try{
                object.put("blockcode",block_code_str);
                object.put("distcode",sharedPreferencesUtility.getDistrictCode());
            }catch(JSONException e){
                e.printStackTrace();
            }
            json = object.toString();
        }
        protected String doInBackground(String... arg0) {
            String result = "";

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API)+"mappedStaff");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(true);
                urlConnection.connect();
                OutputStreamWriter wr= new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(json);
                wr.flush();

                int responseCode=urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return result;
        }
        protected void onPostExecute(String result) {
            dialog.dismiss();

            if (result.equals("-4")) {
                Toast.makeText(getContext(), "Requested data did not found.", Toast.LENGTH_SHORT).show();
                manageStaff("[]");
            }else if (!result.equals("")) {
                manageStaff(result);
            }
        }
    }

    /**
     * Posts the finished assessment for non-NBSU users. The reply code picks the message: 0 blank
     * fields, -2 server error, -3 the your_are_not_eligible message, -4 the ct_duplicate_entry
     * message, 2 success. Any other text, including the empty string from a failed request, shows
     * nothing.
     */
    private class SubmitCompetencyTrackingAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        /**
         * These fields hide the fragment's fields of the same names, so score, date and maximum
         * are the values passed at confirm time; every other body value is read from the fragment
         * in onPreExecute.
         */
        String json,max_score_str,assessment_date_str,versionName,out_of_max_score_str;

        private SubmitCompetencyTrackingAsyncTask(Context context, String max_score_str,String assessment_date_str,String versionName, String out_of_max_score_str) {
            this.context = context;
            this.max_score_str = max_score_str;
            this.assessment_date_str = assessment_date_str;
            this.versionName = versionName;
            this.out_of_max_score_str = out_of_max_score_str;

        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject object = new JSONObject();
            try {
                object.put("usertype", sharedPreferencesUtility.getUserType());
                object.put("staffid", staff_id_str);
                object.put("ehrmscode", ehrms_code_str);
                // District comes from preferences here; the NBSU task sends the picked district
                // instead.
                object.put("distcode", sharedPreferencesUtility.getDistrictCode());
                object.put("blockcode", block_code_str);
                object.put("facilitycode", facility_code_str);
                object.put("facilityname", facility_name_str);
                object.put("facilitytype", type_of_facility_str);
                object.put("facilitylevel", level_of_facility_str);
                // Static field, so it may still hold the label from an earlier screen if no
                // facility pick here set it.
                object.put("leveltype", level_type_str);
                object.put("nmcode", sharedPreferencesUtility.getNmCode());
                object.put("dateOfAssessment", assessment_date_str);
                object.put("skilltype", select_skill_category_id_str);
                object.put("skill", select_skill_str);
                object.put("score", max_score_str);
                object.put("outofscore",out_of_max_score_str);
                object.put("appversion",versionName);
                object.put("typeassessment",type_of_assessment_str);
            }catch(JSONException e){
                e.printStackTrace();
            }
            json = object.toString();
        }
        protected String doInBackground(String... arg0) {
            String result = "";

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API)+"submitCompetencyTrackingSheet");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(true);
                urlConnection.connect();
                OutputStreamWriter wr= new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(json);
                wr.flush();

                int responseCode=urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return result;
        }
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (result.equals("0")) {
                Toast.makeText(getActivity(), "Some fields are blank", Toast.LENGTH_SHORT).show();
            }else if (result.equals("-2")) {
                Toast.makeText(getActivity(), "Unable to submit, Server site error", Toast.LENGTH_SHORT).show();
            }else if(result.equals("-3")){
                Toast.makeText(getActivity(), R.string.your_are_not_eligible, Toast.LENGTH_LONG).show();
            }else if(result.equals("-4")){
                Toast.makeText(getActivity(), R.string.ct_duplicate_entry, Toast.LENGTH_LONG).show();
            }
            else if(result.equals("2")){
                // Success offers two ways on: ok leaves the screen, and score_next keeps facility,
                // staff, date and assessment type but clears the skill and score for another
                // entry.
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.alert_competency_successful, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setView(dialogView);
                builder.setCancelable(true);
                // This local dialog hides the progress dialog field, so the handlers below close
                // the success dialog only.
                final AlertDialog dialog = builder.create();
                dialog.show();

                TextView ok = (TextView)dialogView.findViewById(R.id.ok);
                TextView score_next = (TextView)dialogView.findViewById(R.id.score_next);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // The Handler is created on the UI thread and runs the back press there
                        // after 1000 ms. The getActivity check skips it if the fragment has been
                        // detached by then.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            }
                        }, 1000);
                    }
                });
                score_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing both ids blocks the skill picker and submission until a new
                        // category and skill are picked. Emptying the box also fires
                        // onTextChanged, which leaves max_score_str empty.
                        select_skill_category_id_str = "";
                        select_skill_str = "";
                        max_score_str = "";
                        subtopic_name_str = "";
                        skill_text.setText(getResources().getString(R.string.select));
                        skill_category_text.setText(getResources().getString(R.string.select));
                        max_score.setText("");
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * NBSU variant of the submit task: same endpoint, body and reply handling, except that
     * distcode is the district picked in nbsuDistListener.
     */
    private class SubmitNBSUCompetencyTrackingAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String json,max_score_str,assessment_date_str,versionName,out_of_max_score_str;

        private SubmitNBSUCompetencyTrackingAsyncTask(Context context, String max_score_str,String assessment_date_str,String versionName, String out_of_max_score_str) {
            this.context = context;
            this.max_score_str = max_score_str;
            this.assessment_date_str = assessment_date_str;
            this.versionName = versionName;
            this.out_of_max_score_str = out_of_max_score_str;

        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject object = new JSONObject();
            try {
                object.put("usertype", sharedPreferencesUtility.getUserType());
                object.put("staffid", staff_id_str);
                object.put("ehrmscode", ehrms_code_str);
                // The picked district, not the one in preferences.
                object.put("distcode", district_code_str);
                object.put("blockcode", block_code_str);
                object.put("facilitycode", facility_code_str);
                object.put("facilityname", facility_name_str);
                object.put("facilitytype", type_of_facility_str);
                object.put("facilitylevel", level_of_facility_str);
                object.put("leveltype", level_type_str);
                object.put("nmcode", sharedPreferencesUtility.getNmCode());
                object.put("dateOfAssessment", assessment_date_str);
                object.put("skilltype", select_skill_category_id_str);
                object.put("skill", select_skill_str);
                object.put("score", max_score_str);
                object.put("outofscore",out_of_max_score_str);
                object.put("appversion",versionName);
                object.put("typeassessment",type_of_assessment_str);

            }catch(JSONException e){
                e.printStackTrace();
            }
            json = object.toString();
        }
        protected String doInBackground(String... arg0) {
            String result = "";

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API)+"submitCompetencyTrackingSheet");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(true);
                urlConnection.connect();
                OutputStreamWriter wr= new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(json);
                wr.flush();

                int responseCode=urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return result;
        }
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (result.equals("0")) {
                Toast.makeText(getActivity(), "Some fields are blank", Toast.LENGTH_SHORT).show();
            }else if (result.equals("-2")) {
                Toast.makeText(getActivity(), "Unable to submit, Server site error", Toast.LENGTH_SHORT).show();
            }else if(result.equals("-3")){
                Toast.makeText(getActivity(), R.string.your_are_not_eligible, Toast.LENGTH_LONG).show();
            }else if(result.equals("-4")){
                Toast.makeText(getActivity(), R.string.ct_duplicate_entry, Toast.LENGTH_LONG).show();
            }
            else if(result.equals("2")){
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.alert_competency_successful, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setView(dialogView);
                builder.setCancelable(true);
                final AlertDialog dialog = builder.create();
                dialog.show();

                TextView ok = (TextView)dialogView.findViewById(R.id.ok);
                TextView score_next = (TextView)dialogView.findViewById(R.id.score_next);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            }
                        }, 1000);
                    }
                });
                score_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select_skill_category_id_str = "";
                        select_skill_str = "";
                        max_score_str = "";
                        subtopic_name_str = "";
                        skill_text.setText(getResources().getString(R.string.select));
                        skill_category_text.setText(getResources().getString(R.string.select));
                        max_score.setText("");
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * GET with no body and no progress dialog, started once from callAPI. An empty reply skips
     * parsing, so the category labels stay unset.
     */
    private class SkillCategoryAsyncTask extends AsyncTask<String,String,String> {
        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API)+"getTopics");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                // setDoOutput(false) keeps this a plain GET with no body.
                urlConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(false);
                urlConnection.connect();

                int responseCode=urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (!result.equals("")) {
                skillCategory(result);
            }
        }
    }




    /**
     * Fetches the skills of one category, sending the category id, an empty module_name and the
     * user type. The field hides the fragment's field of the same name.
     */
    private class SkillAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String json;
        private String select_skill_category_id_str;

        private SkillAsyncTask(Context context, String select_skill_category_id_str) {
            this.context = context;
            this.select_skill_category_id_str = select_skill_category_id_str;

        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject object = new JSONObject();
            try {
                object.put("topicid", select_skill_category_id_str);
                object.put("module_name", "");
                object.put("usertype", sharedPreferencesUtility.getUserType());
            }catch(JSONException e){
                e.printStackTrace();
            }
            json = object.toString();
        }
        protected String doInBackground(String... arg0) {
            String result = "";

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API)+"getSubTopics");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(true);
                urlConnection.connect();
                OutputStreamWriter wr= new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(json);
                wr.flush();

                int responseCode=urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return result;
        }
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // An empty result clears the chosen category, so the skill picker stays closed until a
            // category is picked again.
            if (!result.equals("")) {
                skill(result);
            } else {
                // The qualified name reaches the fragment's field past the task's own field of the
                // same name.
                CompetencyTracking.this.select_skill_category_id_str = "";
                skill_category_text.setText(getResources().getString(R.string.select));
            }
        }
    }

    /**
     * Fetches earlier scores of one staff member on one skill. The three ids are copied at
     * construction, so later picks do not change a request already started.
     */
    private class PreviousScoreAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String json;
        private String staff_id_str, select_skill_category_id_str, select_skill_str;

        private PreviousScoreAsyncTask(Context context, String staff_id_str,String select_skill_category_id_str,String select_skill_str) {
            this.context = context;
            this.staff_id_str = staff_id_str;
            this.select_skill_category_id_str = select_skill_category_id_str;
            this.select_skill_str = select_skill_str;

        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject object = new JSONObject();

            try {
                object.put("staffid", staff_id_str);
                object.put("skilltype", select_skill_category_id_str);
                object.put("skill", select_skill_str);
                object.put("type", days_str);
            }catch(JSONException e){
                e.printStackTrace();
            }
            json = object.toString();
        }
        protected String doInBackground(String... arg0) {
            String result = "";

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API)+"preScores");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(true);
                urlConnection.connect();
                OutputStreamWriter wr= new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(json);
                wr.flush();

                int responseCode=urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return result;
        }
        /**
         * An empty reply keeps both the score flag and the labels from the last successful reply.
         */
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (!result.equals("")) {
                previousScore(result);
            }
        }
    }

    /**
     * Fetches the NBSU districts for this user's nmcode.
     */
    private class PostNBSUDistrictAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String json;

        private PostNBSUDistrictAsyncTask(Context context) {
            this.context = context;

        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();


            JSONObject object = new JSONObject();
            try{
                object.put("nmcode",sharedPreferencesUtility.getNmCode());
            }catch(JSONException e){
                e.printStackTrace();
            }
            json = object.toString();

        }
        protected String doInBackground(String... arg0) {
            String result = "";

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API)+"getdistrictnbsu");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(true);
                urlConnection.connect();
                OutputStreamWriter wr= new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(json);
                wr.flush();

                int responseCode=urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return result;
        }
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // A reply of [] or empty text is not parsed, so the district labels stay as they were,
            // null if no earlier reply filled them.
            if (!result.equals("[]") && !result.equals("")) {
                setNBSUDistrictDetail(result);
            }
        }
    }

    /**
     * Fetches the NBSU facilities of one district. "[]" gives a toast and empties the
     * facility list.
     */
    private class PostNBSUFacilityAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String json, district_code_str;

        private PostNBSUFacilityAsyncTask(Context context, String district_code_str) {
            this.context = context;
            this.district_code_str = district_code_str;
        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject object = new JSONObject();
            try{
                // This endpoint takes the district under the key dcode.
                object.put("dcode",district_code_str);
            }catch(JSONException e){
                e.printStackTrace();
            }
            json = object.toString();
        }
        protected String doInBackground(String... arg0) {
            String result = "";

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API)+"getfacilitynbsudata");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(true);
                urlConnection.connect();
                OutputStreamWriter wr= new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(json);
                wr.flush();

                int responseCode=urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return result;
        }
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

    /**
     * Uses Apache HttpClient instead of HttpURLConnection. The body is read only on status 200;
     * any other status or exception returns "".
     */
    private class PostFacilityQIAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String type_of_facility_str;

        /**
         * The field hides the fragment's type, so the request uses the type chosen when the task
         * was created.
         */
        private PostFacilityQIAsyncTask(Context context, String type_of_facility_str) {
            this.context = context;
            this.type_of_facility_str = type_of_facility_str;
        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
        }
        protected String doInBackground(String... arg0) {
            String json = "";
            // Each run makes its own client and shuts it down in finally.
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(getResources().getString(R.string.NM_API)+"assined_facility");
                httpPost.setHeader("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                httpPost.setHeader("Client-Service", "frontend-client");
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");

                // Body carries nmcode, the facility type and the user type, built as a JSON
                // string.
                JSONStringer jsonObject = new JSONStringer()
                        .object()
                        .key("nmcode").value(sharedPreferencesUtility.getNmCode())
                        .key("facilitytype").value(type_of_facility_str)
                        .key("usertype").value(sharedPreferencesUtility.getUserType())
                        .endObject();

                StringEntity entity = new StringEntity(jsonObject.toString());
                // Logs the full request body under the NM tag.
                Log.d("NM", "****Parameter Input**** Testing:" + jsonObject);
                httpPost.setEntity(entity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                InputStream inputStream = httpResponse.getEntity().getContent();
                int HttpResult = httpResponse.getStatusLine().getStatusCode();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                        inputStream));
                String line = "";
                while (HttpResult == HttpURLConnection.HTTP_OK && (line = bufferedReader.readLine()) != null)
                    json += line;

                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Shutting down the connection manager releases the client's connections whatever
                // happened in the try block.
                httpClient.getConnectionManager().shutdown();
            }
            return json;
        }
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // "[]", or "" from a failure, clears is_facility, so the facility picker then shows
            // "Facility Not Found."
            if(result.equals("[]") || result.equals("")){
                is_facility = false;
            }else {
                is_facility = true;
                setQIFacilityName(result);
            }
        }
    }

    /**
     * NM facility lookup: district and block from preferences plus the chosen type, sent as dcode,
     * bcode and ftype; the reply goes to setFacilityDetails.
     */
    private class PostFacilityAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String json, type_of_facility_str;

        private PostFacilityAsyncTask(Context context, String type_of_facility_str) {
            this.context = context;
            this.type_of_facility_str = type_of_facility_str;
        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject object = new JSONObject();
            try {
                object.put("dcode", sharedPreferencesUtility.getDistrictCode());
                object.put("bcode", sharedPreferencesUtility.getBlockCode());
                object.put("ftype", type_of_facility_str);
            }catch(JSONException e){
                e.printStackTrace();
            }
            json = object.toString();
        }
        protected String doInBackground(String... arg0) {
            String result = "";

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API)+"getfacility");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(true);
                urlConnection.connect();
                OutputStreamWriter wr= new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(json);
                wr.flush();

                int responseCode=urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return result;
        }
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // Same rule as the QI task: [] or an empty reply clears is_facility and leaves the old
            // facility labels, while anything else sets it and parses the reply again.
            if(result.equals("[]") || result.equals("")){
                is_facility = false;
            }else {
                is_facility = true;
                setFacilityDetails(result);
            }
        }
    }

    /**
     * GET of the facility-type list, started once by callAPI for non-NBSU users, with no progress
     * dialog.
     */
    private class GetFacilityTypeAsyncTask extends AsyncTask<String,String,String> {
        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API)+"getfacilityTypes");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(false);
                urlConnection.connect();

                int responseCode=urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (!result.equals("")) {
                getFacilityType(result);
            }
        }
    }

    /**
     * After an NBSU facility pick, fetches that facility's details by its code. A reply of [] or
     * empty text leaves the detail box hidden and the type unset.
     */
    private class PostNBSUFacilityTypeAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String json,facility_code_str;

        private PostNBSUFacilityTypeAsyncTask(Context context, String facility_code_str) {
            this.context = context;
            this.facility_code_str = facility_code_str;
        }

        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();


            JSONObject object = new JSONObject();
            try {
                object.put("facilitycode",facility_code_str);
            }catch(JSONException e){
                e.printStackTrace();
            }
            json = object.toString();
        }
        protected String doInBackground(String... arg0) {
            String result = "";

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API)+"getfacilityNBSU");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(true);
                urlConnection.connect();
                OutputStreamWriter wr= new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(json);
                wr.flush();

                int responseCode=urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return result;
        }
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (!result.equals("[]") && !result.equals("")) {
                getNBSUFacilityType(result);
            }
        }
    }

    /**
     * GET of the assessment types, started once by callAPI for every user. An empty reply leaves
     * the assessment labels unset.
     */
    private class GetAssessmentTypeAsyncTask extends AsyncTask<String,String,String> {
        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API)+"baseline_endline_name");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestProperty("Content-type", "application/json");
                urlConnection.setDoOutput(false);
                urlConnection.connect();

                int responseCode=urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader br=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (!result.equals("")) {
                getAccessmentType(result);
            }
        }
    }
}
