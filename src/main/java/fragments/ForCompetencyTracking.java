/*
 * Lets a user narrow down a choice step by step and then shows one staff member's earlier
 * assessment scores for one skill in a list. The stored user type decides the first step: NBSU
 * users pick a district, QI Mentors pick a block from lists kept in preferences, and NM or NE
 * users start from their stored block. Each picker is an AlertDialog over a String array of names
 * that runs parallel to a model list, so the tapped index selects both the label and the model.
 * Inner AsyncTasks build JSON on the UI thread, send it to paths under the NM_API string resource
 * in the background, and pass any HTTP 200 body to parser methods that rebuild those arrays. The
 * chosen ids (staff, category, skill) gate each later step, and some picks clear the later choices
 * that depend on them.
 */
package fragments;

import Validation.Validation_2;

import adapter.CompetencyTrackingReportAdapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import model.BlockModel;
import model.GetSubTopicModel;
import model.GetTopicsModel;
import model.NBSUDistrictModel;
import model.PreviousScoreModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.Constants;
import utility.IsInternet;
import utility.SharedPreferencesUtility;

/**
 * The pickers, dialogs and tasks are all members of this fragment, so every inner task reads and
 * writes these fields directly instead of returning parsed data to a caller.
 */
public class ForCompetencyTracking extends Fragment implements View.OnClickListener {

    View view;
    private SharedPreferencesUtility sharedPreferencesUtility;
    private Validation_2 validation;
    private IsInternet isInternet;
    private LinearLayout block_ll,district_ll,list_not_found;
    private CoordinatorLayout snackbar_action;
    private TextView please_select_facility;
    private ListView previous_score_list;
    /**
     * The name and code labels pair up for each level: district, block and NM. Tapping the
     * block_name label opens the block picker, and onClick reads its text to check whether a block
     * has been chosen.
     */
    private TextView district_name, district_code, block_name, block_code, nm_name, nm_code,select_staff_members, skill_category_text, skill_text, view_mfr_status;

    /**
     * Current selections are kept as strings, and an empty string means "not chosen yet"; onClick
     * tests these before opening the next picker. days_str is sent unchanged as the "type" field
     * of the previous-scores request.
     */
    String staff_members_str="",staff_id_str="", ehrms_code_str="", select_skill_category_id_str="", select_skill_str="", out_of_max_score_str="", subtopic_name_str="", days_str = "90";
    private String facility_code_str = "";

    /**
     * Each model list is paired with the String array declared after it. The array holds display
     * names in the same order, so dialog index i maps to model i. The arrays stay null until their
     * data has been parsed.
     */
    private ArrayList<BlockModel> blockModels;
    String[] block;
    private ArrayList<NBSUDistrictModel> nbsuDistrictModels;
    String[] nbsu;
    private ArrayList<AddStaffMemberModel> addStaffMemberModels;
    String[] staff;
    private ArrayList<GetTopicsModel> getTopicsModels;
    String[] skillCategory;
    ArrayList<GetSubTopicModel> getSubTopicModels;
    String[] skill;
    ArrayList<PreviousScoreModel> previousScoreModels;
    private Boolean score = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_for_competency_tracking, container, false);

        // These helpers are created before init() because init() reads the user type and block
        // lists from preferences.
        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        validation = new Validation_2(getContext());
        isInternet = new IsInternet();

        // blockModels must exist before init(), which fills it for QI Mentors.
        blockModels = new ArrayList<>();

        // init() binds the views before setSavedValues() writes to them and listener() attaches
        // handlers. calAPI() runs last so that its task callbacks find every view already bound.
        init();
        setSavedValues();
        listener();
        calAPI();

        return view;
    }

    public void init() {
        block_ll = (LinearLayout) view.findViewById(R.id.block_ll);

        district_name = (TextView) view.findViewById(R.id.district_name);
        district_code = (TextView) view.findViewById(R.id.district_code);
        block_name = (TextView) view.findViewById(R.id.block_name);
        block_code = (TextView) view.findViewById(R.id.block_code);
        nm_name = (TextView) view.findViewById(R.id.nm_name);
        nm_code = (TextView) view.findViewById(R.id.nm_code);

        select_staff_members = (TextView) view.findViewById(R.id.select_staff_members);
        skill_category_text = (TextView) view.findViewById(R.id.skill_category_text);
        skill_text = (TextView) view.findViewById(R.id.skill_text);

        view_mfr_status = (TextView) view.findViewById(R.id.view_mfr_status);

        list_not_found = (LinearLayout) view.findViewById(R.id.list_not_found);
        previous_score_list = (ListView) view.findViewById(R.id.previous_score_list);

        snackbar_action = (CoordinatorLayout) view.findViewById(R.id.snackbar_action);

        please_select_facility = (TextView) view.findViewById(R.id.please_select_facility);

        district_ll = (LinearLayout) view.findViewById(R.id.district_ll);

        // For QI Mentors, block codes and names are stored as two comma-separated strings whose
        // entries pair up by position. For example, codes "a,b" and names "X,Y" give the blocks
        // (a, X) and (b, Y). The names string needs at least as many entries as the codes string.
        if (sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
            String block_code = sharedPreferencesUtility.getNeQiBlockCode();
            String block_name = sharedPreferencesUtility.getNeQiBlockName();

            String st1[] = block_code.split(",");
            String st2[] = block_name.split(",");


            for (int i = 0; i < st1.length; i++) {
                // blockModels is created empty just before init() runs, so on each pass its size
                // equals i and every code/name pair is added once, in order.
                if (blockModels.size() == i) {
                    String code = st1[i];
                    String name = st2[i];

                    blockModels.add(new BlockModel(code, name));
                }
            }

            // block is the display list for the block picker, built in the same order as
            // blockModels so the picked index finds the right code.
            block = new String[blockModels.size()];
            for (int i = 0; i < blockModels.size(); i++) {
                block[i] = blockModels.get(i).block_name_str;
            }
        }
    }

    /**
     * Handlers are attached to every picker whatever the user type; onClick itself decides whether
     * a tap does anything for the current user.
     */
    public void listener() {
        block_name.setOnClickListener(this);
        select_staff_members.setOnClickListener(this);
        skill_category_text.setOnClickListener(this);
        skill_text.setOnClickListener(this);
        view_mfr_status.setOnClickListener(this);
        district_ll.setOnClickListener(this);
    }

    public void setSavedValues() {
        // Non-NBSU users see their stored district as fixed text. NBSU users get a "select
        // district" prompt instead, and the district and block rows get different background
        // shapes.
        if (!sharedPreferencesUtility.getUserType().equals(Constants.NBSU_USER)) {
            district_name.setText(sharedPreferencesUtility.getDistrictName());
            district_code.setText("Code: " + sharedPreferencesUtility.getDistrictCode());
        } else {
            district_name.setText(getResources().getString(R.string.select_district));

            block_name.setText(getResources().getString(R.string.value));

            district_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_elevation_3_3_3_3));
            block_ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));

        }

        // Only NM and NE users show a stored block here. QI Mentors fill the block label through
        // the block picker.
        if (sharedPreferencesUtility.getUserType().equals("NM") || sharedPreferencesUtility.getUserType().equals("NE")) {
            block_name.setText(sharedPreferencesUtility.getBlockName());
            block_code.setText("Code: " + sharedPreferencesUtility.getBlockCode());
        }

        // An empty stored name falls back to a notice that depends on the user type; the code line
        // is shown either way.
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
        nm_code.setText("Code: " + sharedPreferencesUtility.getNmCode());
    }

    /**
     * Loads the first lists the pickers need: districts for NBSU users, staff for NM and NE users
     * (from the stored block), and skill categories for everyone. QI Mentors get no staff here;
     * their list loads only after a block is picked. With no connection, nothing is requested and
     * validation.internetConnection is given the snackbar layout.
     */
    public void calAPI() {
        if (isInternet.isInternetAvailable(getContext())) {
            if (sharedPreferencesUtility.getUserType().equals(Constants.NBSU_USER)) {
                new PostNBSUDistrictAsyncTask(getContext()).execute();
            }

            if (sharedPreferencesUtility.getUserType().equals("NM") || sharedPreferencesUtility.getUserType().equals("NE")) {
                new StaffMembersAsyncTask(getContext()).execute();
            }

            new SkillCategoryAsyncTask().execute();
        } else {
            validation.internetConnection(snackbar_action);
        }
    }

    /**
     * Each picker opens only when the step before it has a value, which keeps the arrays and ids
     * it depends on filled. Staff needs a block for QI Mentors, skill category needs staff_id_str,
     * skill needs select_skill_category_id_str, and the score view needs select_skill_str.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.district_ll:
                // District and block taps do nothing for other user types, whose district or block
                // comes from preferences.
                if (sharedPreferencesUtility.getUserType().equals("NBSU")) {
                    nbsuDistrict(nbsu, nbsuDistListener);
                }
                break;
            case R.id.block_name:
                if (sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
                    selectBlock(block, blockNameListener);
                }
                break;
            case R.id.select_staff_members:
                if (sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
                    // The block check trims the label's text, so a label containing only
                    // whitespace counts as not chosen.
                    if (block_name.getText().toString().trim().equals("")) {
                        Toast.makeText(getActivity(), "Please select Block name", Toast.LENGTH_SHORT).show();
                    } else {
                        selectStaffMembers(staff, staffNameListener);
                    }
                } else {
                    selectStaffMembers(staff, staffNameListener);
                }
                break;
            case R.id.skill_category_text:
                if (staff_id_str.equals("")) {
                    Toast.makeText(getActivity(), "Please select Staff Member", Toast.LENGTH_SHORT).show();
                } else {
                    selectSkillCategory(skillCategory, skillCategoryNameListener);
                }
                break;
            case R.id.skill_text:
                if (select_skill_category_id_str.equals("")) {
                    Toast.makeText(getActivity(), "Please select Skill Category", Toast.LENGTH_SHORT).show();
                } else {
                    selectSkill(skill, skillNameListener);
                }
                break;
            case R.id.view_mfr_status:
                // select_skill_str is reset to empty whenever a new category is picked, so this
                // also blocks viewing scores until a skill of the new category is chosen.
                if (select_skill_str.equals("")){
                    Toast.makeText(getActivity(), "Please select Skill", Toast.LENGTH_SHORT).show();
                } else {
                    viewMfrStatus();
                }
                break;
        }
    }

    /**
     * Takes district `which` from the parallel nbsu and nbsuDistrictModels lists and clears the
     * staff choice. It then stores the district code in preferences before requesting staff,
     * because StaffMembersAsyncTask reads the district code from preferences rather than from this
     * listener. The skill category and skill choices are left as they were.
     */
    DialogInterface.OnClickListener nbsuDistListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            district_name.setText(nbsu[which]);
            district_code.setText(nbsuDistrictModels.get(which).distcode);
            staff_members_str="";
            staff_id_str="";
            select_staff_members.setText("");
            select_staff_members.setHint(getResources().getString(R.string.select_staff_members));

            sharedPreferencesUtility.setDistrictCode(nbsuDistrictModels.get(which).distcode);

            // Staff are requested only when online; otherwise the staff array keeps its earlier
            // contents while the choice stays cleared.
            if(isInternet.isInternetAvailable(getContext())){
                new StaffMembersAsyncTask(getContext()).execute();
            }
        }
    };

    /**
     * Shows the names as a cancelable list dialog; "Back" only closes it, and a tapped item calls
     * the listener with its index. The block parameter holds district names here.
     */
    private void nbsuDistrict(String[] block, DialogInterface.OnClickListener nbsuDistListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_district);
        builder.setCancelable(true);
        builder.setItems(block, nbsuDistListener);
        builder.show();
    }

    DialogInterface.OnClickListener blockNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            block_name.setText(block[which]);

            // Staff lists are per block, so the earlier staff choice and list are cleared.
            staff = null;
            staff_members_str="";
            staff_id_str="";
            ehrms_code_str="";
            select_staff_members.setText("");
            select_staff_members.setHint(getResources().getString(R.string.select_staff_members));

            // The code comes from blockModels at the same index as the tapped name, which holds
            // because block was built from blockModels in order.
            String block_code_srt = blockModels.get(which).block_code_srt;
            block_code.setText(blockModels.get(which).block_code_srt);

            // Unlike the district path, the block code is passed to the task directly rather than
            // through preferences.
            new StaffQIMembersAsyncTask(getContext(), block_code_srt).execute();

        }
    };

    /**
     * Uses the same dialog pattern as nbsuDistrict; the staffNames parameter carries block names
     * here.
     */
    private void selectBlock(String[] staffNames, DialogInterface.OnClickListener blockNameListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_block);
        builder.setCancelable(true);
        builder.setItems(staffNames, blockNameListener);
        builder.show();
    }

    /**
     * Fetches the staff mapped to one block for QI Mentors. The request combines the block code
     * passed in with the district code from preferences, and the reply is parsed by manageStaff on
     * the UI thread.
     */
    private class StaffQIMembersAsyncTask extends AsyncTask<String, String, String> {
        Context context;
        String block_code_str;
        String json;
        private ProgressDialog dialog;

        private StaffQIMembersAsyncTask(Context context, String block_code_str) {
            this.context = context;
            this.block_code_str = block_code_str;
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("blockcode", block_code_str);
                jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If a put throws, the object built so far is still sent.
            json = jsonObject.toString();
        }

        /**
         * Returns the response body with its lines joined without separators. It returns an empty
         * string when the status is not 200 or any step throws, and callers treat that empty
         * string as "no data".
         */
        protected String doInBackground(String... urls) {
            String result = "";
            HttpURLConnection httpCon = null;

            try {
                // The path is appended directly to the NM_API string resource, with no separator
                // added between them.
                URL url = new URL(getResources().getString(R.string.NM_API) + "mappedStaff");

                httpCon = (HttpURLConnection) url.openConnection();
                httpCon.setRequestMethod("POST");
                httpCon.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                httpCon.setRequestProperty("Client-Service", "frontend-client");
                httpCon.setRequestProperty("Content-type", "application/json");
                httpCon.setDoOutput(true);
                httpCon.connect();

                // The body is written after connect(), and the flush sends it before
                // getResponseCode waits for the reply.
                OutputStreamWriter os = new OutputStreamWriter(httpCon.getOutputStream());
                os.write(json);
                os.flush();

                if (httpCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Disconnecting in finally releases the connection whether the read succeeded or
                // threw.
                if (httpCon != null)
                    httpCon.disconnect();

            }

            return result;
        }

        protected void onPostExecute(String data) {

            // Dismissing first closes the dialog on every path, including the early return below.
            dialog.dismiss();

            // A body of exactly "-4" means no staff were found, so the list is emptied. It is
            // checked before the empty case so that it is never parsed as JSON.
            if (data.equals("-4")) {
                Toast.makeText(getContext(), "Requested data did not found.", Toast.LENGTH_SHORT).show();
                manageStaff("[]");
                return;
            }

            // An empty result skips parsing, so staff keeps what it held; right after a block
            // pick, that is null.
            if (!data.equals("")) {
                manageStaff(data);
            }
        }
    }

    /**
     * Copies the name, id and code from the model at the tapped index. staff_id_str is what
     * unlocks the skill category picker.
     */
    DialogInterface.OnClickListener staffNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            select_staff_members.setText(staff[which]);

            staff_members_str = addStaffMemberModels.get(which).staffname;
            staff_id_str = addStaffMemberModels.get(which).staffid;
            ehrms_code_str = addStaffMemberModels.get(which).ehrmscode;
        }
    };

    private void selectStaffMembers(String[] staffNames, DialogInterface.OnClickListener staffNameListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_staff_members);
        builder.setCancelable(true);
        builder.setItems(staffNames, staffNameListener);
        builder.show();
    }

    /**
     * Records the category id, resets the chosen skill and puts the select prompt back on
     * skill_text, then loads that category's skills. The skill array keeps its previous contents
     * until the new reply is parsed.
     */
    DialogInterface.OnClickListener skillCategoryNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            skill_category_text.setText(skillCategory[which]);

            select_skill_category_id_str = getTopicsModels.get(which).id;
            select_skill_str = "";

            skill_text.setText(getResources().getString(R.string.select));

            new SkillAsyncTask(getContext(), select_skill_category_id_str).execute();
        }
    };

    private void selectSkillCategory(String[] skillCategoryName, DialogInterface.OnClickListener skillCategoryNameListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_skill_category);
        builder.setCancelable(true);
        builder.setItems(skillCategoryName, skillCategoryNameListener);
        builder.show();
    }

    /**
     * Records the skill id that the score button checks, together with that skill's max score and
     * name.
     */
    DialogInterface.OnClickListener skillNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            skill_text.setText(skill[which]);

            select_skill_str = getSubTopicModels.get(which).id;

            out_of_max_score_str = getSubTopicModels.get(which).maxscore;

            subtopic_name_str = getSubTopicModels.get(which).subtopicname;
        }
    };

    private void selectSkill(String[] skillNames, DialogInterface.OnClickListener skillNameListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_skill);
        builder.setCancelable(true);
        builder.setItems(skillNames, skillNameListener);
        builder.show();
    }

    /**
     * Starts the score request with the current staff, category and skill ids, which the task
     * copies into its own fields.
     */
    private void viewMfrStatus() {
        if (skill_category_text.equals("")) {
            Toast.makeText(getContext(), "Please select skill", Toast.LENGTH_SHORT).show();
        } else {
            new PreviousScoreAsyncTask(getContext(), staff_id_str, select_skill_category_id_str, select_skill_str).execute();
        }
    }

    /**
     * Requests one staff member's earlier scores for one skill and passes the returned array to
     * previousScore.
     */
    private class PreviousScoreAsyncTask extends AsyncTask<String, String, String> {
        Context context;
        private String staff_id_str, select_skill_category_id_str, select_skill_str;
        String json;
        private ProgressDialog dialog;

        private PreviousScoreAsyncTask(Context context, String staff_id_str, String select_skill_category_id_str, String select_skill_str) {
            this.context = context;
            this.staff_id_str=staff_id_str;
            this.select_skill_category_id_str=select_skill_category_id_str;
            this.select_skill_str=select_skill_str;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("staffid", staff_id_str);
                jsonObject.put("skilltype", select_skill_category_id_str);
                jsonObject.put("skill", select_skill_str);
                // days_str is sent under the "type" key, so the request carries "90" unless that
                // field is changed.
                jsonObject.put("type", days_str);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            json = jsonObject.toString();
        }

        protected String doInBackground(String... urls) {
            String result = "";
            HttpURLConnection httpCon = null;

            try {
                URL url = null;

                // NBSU users read from a separate scores path; every other user type uses
                // "preScores".
                if (sharedPreferencesUtility.getUserType().equals(Constants.NBSU_USER)) {
                    url = new URL(getResources().getString(R.string.NM_API) + "nbsu_preScores");
                } else {
                    url = new URL(getResources().getString(R.string.NM_API) + "preScores");
                }

                httpCon = (HttpURLConnection) url.openConnection();
                httpCon.setRequestMethod("POST");
                httpCon.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                httpCon.setRequestProperty("Client-Service", "frontend-client");
                httpCon.setRequestProperty("Content-type", "application/json");
                httpCon.setDoOutput(true);
                httpCon.connect();

                OutputStreamWriter os = new OutputStreamWriter(httpCon.getOutputStream());
                os.write(json);
                os.flush();

                if (httpCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (httpCon != null)
                    httpCon.disconnect();
            }
            return result;
        }

        protected void onPostExecute(String data) {
            dialog.dismiss();

            // A failed request leaves the list and the notice views as they were.
            if (!data.equals("")) {
                previousScore(data);
            }
        }
    }

    /**
     * Rebuilds addStaffMemberModels and the staff name array from a JSON array of staff objects.
     * Each object must carry every key read below, because getString throws on a missing key; the
     * catch then ends the loop, keeping only the entries parsed before it. The name array is built
     * afterwards from whatever was added, so a body that cannot be parsed gives an empty picker.
     */
    public void manageStaff(String data) {
        // Both task callbacks pass "[]" here for a "-4" reply, which leaves an empty staff array.
        if(data != null){
            addStaffMemberModels = new ArrayList<>();

            try {

                JSONArray jsonArray = new JSONArray(data);
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String id = jsonObject.getString("id");
                    String staffid = jsonObject.getString("staffid");
                    String ehrmscode = jsonObject.getString("ehrmscode");
                    String staffname = jsonObject.getString("staffname");
                    String gaurdiantype = jsonObject.getString("gaurdiantype");
                    String gaurdianname = jsonObject.getString("gaurdianname");
                    String date_of_birth = jsonObject.getString("DOB");
                    String gender = jsonObject.getString("gender");
                    String designation = jsonObject.getString("designation");
                    String subdesignation = jsonObject.getString("subdesignation");
                    String CurrentPostingOffice = jsonObject.getString("CurrentPostingOffice");
                    String EstablishmentOffice = jsonObject.getString("EstablishmentOffice");
                    String contactno = jsonObject.getString("contactno");
                    String stafftype = jsonObject.getString("stafftype");
                    String ManavSampadaDistrict = jsonObject.getString("ManavSampadaDistrict");
                    String distcode = jsonObject.getString("distcode");
                    String status = jsonObject.getString("status");
                    String isdelete = jsonObject.getString("isdelete");
                    String facilitycode = jsonObject.getString("facilitycode");
                    String facilityname = jsonObject.getString("facilityname");
                    String facilitytype = jsonObject.getString("facilitytype");

                    addStaffMemberModels.add(new AddStaffMemberModel(id, staffid, ehrmscode, staffname, gaurdiantype, gaurdianname, date_of_birth, gender, designation, subdesignation, CurrentPostingOffice, EstablishmentOffice, contactno, stafftype, ManavSampadaDistrict, distcode, status, isdelete, facilitycode, facilityname, facilitytype));
                }

            } catch (Exception ex){
                ex.printStackTrace();
            }

            staff = new String[addStaffMemberModels.size()];
            for (int i=0;i<addStaffMemberModels.size();i++) {
                staff[i] = addStaffMemberModels.get(i).staffname;
            }
        }
    }

    /**
     * Parses topic objects into getTopicsModels and the skillCategory name array in the same
     * order. A JSON error stops the loop, and the array then holds only the topics read before it.
     */
    public void skillCategory(String data) {
        getTopicsModels = new ArrayList<>();

        if(data != null) {
            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String id = jsonObject.getString("id");
                    String topicname = jsonObject.getString("topicname");
                    String isdelete = jsonObject.getString("isdelete");

                    getTopicsModels.add(new GetTopicsModel(id, topicname, isdelete));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            skillCategory = new String[getTopicsModels.size()];
            for (int i = 0; i < getTopicsModels.size(); i++) {
                skillCategory[i] = getTopicsModels.get(i).topicname;
            }
        }
    }

    /**
     * Parses subtopics into getSubTopicModels and the skill name array in matching order, so
     * skillNameListener can map a tapped index back to its id and max score. Each model is given
     * an empty string as its last argument.
     */
    public void skill(String data) {
        if(data != null) {
            getSubTopicModels = new ArrayList<>();

            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String id = jsonObject.getString("id");
                    String topicid = jsonObject.getString("topicid");
                    String subtopicname = jsonObject.getString("subtopicname");
                    String maxscore = jsonObject.getString("maxscore");
                    String isdelete = jsonObject.getString("isdelete");

                    getSubTopicModels.add(new GetSubTopicModel(id, topicid, subtopicname, maxscore, isdelete, ""));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            skill = new String[getSubTopicModels.size()];
            for (int i = 0; i < getSubTopicModels.size(); i++) {
                skill[i] = getSubTopicModels.get(i).subtopicname;
            }
        }
    }

    /**
     * Parses the score array first and then chooses what to show by comparing the raw body with
     * "[]". Only a body of exactly "[]" shows the not-found view. Any other body, including one
     * that fails to parse, takes the list branch with whatever entries were read.
     * please_select_facility is hidden in both branches.
     */
    public void previousScore(String data) {
        if (data != null) {
            previousScoreModels = new ArrayList<>();

            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String dateOfAssessment = jsonObject.getString("dateOfAssessment");
                    String score = jsonObject.getString("score");
                    String outofscore = jsonObject.getString("outofscore");

                    previousScoreModels.add(new PreviousScoreModel(dateOfAssessment, score, outofscore));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (data.equals("[]")) {
                list_not_found.setVisibility(View.VISIBLE);
                previous_score_list.setVisibility(View.GONE);
                please_select_facility.setVisibility(View.GONE);
                return;
            } else {
                list_not_found.setVisibility(View.GONE);
                previous_score_list.setVisibility(View.VISIBLE);
                please_select_facility.setVisibility(View.GONE);
                // A new adapter is set for each result, replacing the list shown before.
                previous_score_list.setAdapter(new CompetencyTrackingReportAdapter(getContext(), previousScoreModels));
            }
        }

    }

    /**
     * Loads staff for NM, NE and NBSU users using preferences alone. NBSU requests send the user
     * type and district code with an empty block code; other requests send the stored block and
     * district codes. It posts to the same path as StaffQIMembersAsyncTask.
     */
    private class StaffMembersAsyncTask extends AsyncTask<String, String, String> {
        Context context;
        String json;
        private ProgressDialog dialog;

        private StaffMembersAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();

            try {
                // When this task starts from nbsuDistListener, the district code read here is the
                // one that listener has just stored.
                if (sharedPreferencesUtility.getUserType().equals("NBSU")) {
                    jsonObject.put("usertype", sharedPreferencesUtility.getUserType());
                    jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
                    jsonObject.put("blockcode", "");
                } else {
                    jsonObject.put("blockcode", sharedPreferencesUtility.getBlockCode());
                    jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        protected String doInBackground(String... urls) {
            String result = "";
            HttpURLConnection httpCon = null;

            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "mappedStaff");
                httpCon = (HttpURLConnection) url.openConnection();
                httpCon.setRequestMethod("POST");
                httpCon.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                httpCon.setRequestProperty("Client-Service", "frontend-client");
                httpCon.setRequestProperty("Content-type", "application/json");
                httpCon.setDoOutput(true);
                httpCon.connect();

                OutputStreamWriter os = new OutputStreamWriter(httpCon.getOutputStream());
                os.write(json);
                os.flush();

                if (httpCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (httpCon != null)
                    httpCon.disconnect();

            }

            return result;
        }

        /**
         * The reply is handled as in StaffQIMembersAsyncTask: "-4" empties the staff list, an
         * empty string keeps the old one, and anything else is parsed.
         */
        protected void onPostExecute(String data) {

            dialog.dismiss();

            if (data.equals("-4")) {
                Toast.makeText(getContext(), "Requested data did not found.", Toast.LENGTH_SHORT).show();
                manageStaff("[]");
                return;
            }

            if (!data.equals("")) {
                manageStaff(data);
            }
        }
    }

    /**
     * Fetches every skill category with a body-less GET and shows no progress dialog, so the
     * screen stays usable while it loads; until then skillCategory is null.
     */
    private class SkillCategoryAsyncTask extends AsyncTask<String, String, String> {
        protected void onPreExecute() {

        }

        protected String doInBackground(String... urls) {
            String result = "";
            HttpURLConnection httpCon = null;

            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "getTopics");
                httpCon = (HttpURLConnection) url.openConnection();
                httpCon.setRequestMethod("GET");
                httpCon.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                httpCon.setRequestProperty("Client-Service", "frontend-client");
                httpCon.setRequestProperty("Accept", "application/json");
                httpCon.setRequestProperty("Content-type", "application/json");
                httpCon.setDoOutput(false);
                httpCon.connect();

                if (httpCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (httpCon != null)
                    httpCon.disconnect();

            }

            return result;
        }

        protected void onPostExecute(String data) {
            // An empty result leaves skillCategory as it was, and nothing in this fragment repeats
            // the request.
            if(!data.equals("")) {
                skillCategory(data);
            }
        }
    }

    /**
     * Fetches the skills of one category, sending the category id as "topicid" with an empty
     * "module_name".
     */
    private class SkillAsyncTask extends AsyncTask<String, String, String> {
        Context context;
        String json;
        private String select_skill_category_id_str;
        private ProgressDialog dialog;

        private SkillAsyncTask(Context context, String select_skill_category_id_str) {
            this.context = context;
            this.select_skill_category_id_str=select_skill_category_id_str;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("topicid", select_skill_category_id_str);
                jsonObject.put("module_name", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            json = jsonObject.toString();
        }

        protected String doInBackground(String... urls) {
            String result = "";
            HttpURLConnection httpCon = null;

            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "getSubTopics");
                httpCon = (HttpURLConnection) url.openConnection();
                httpCon.setRequestMethod("POST");
                httpCon.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                httpCon.setRequestProperty("Client-Service", "frontend-client");
                httpCon.setRequestProperty("Content-type", "application/json");
                httpCon.setDoOutput(true);
                httpCon.connect();

                OutputStreamWriter os = new OutputStreamWriter(httpCon.getOutputStream());
                os.write(json);
                os.flush();

                if (httpCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (httpCon != null)
                    httpCon.disconnect();
            }
            return result;
        }

        protected void onPostExecute(String data) {
            dialog.dismiss();

            // An empty result clears the chosen category, so the skill picker stays closed until a
            // category is picked again.
            if (!data.equals("")) {
                skill(data);
            } else {
                // The outer field is named explicitly because this task has its own field with the
                // same name.
                ForCompetencyTracking.this.select_skill_category_id_str = "";
                skill_category_text.setText(getResources().getString(R.string.select));
            }
        }
    }

    /**
     * Fetches the districts linked to the stored NM code for NBSU users. Only a reply other than
     * "" and "[]" replaces the district list, so with no districts nbsu keeps its earlier value.
     */
    private class PostNBSUDistrictAsyncTask extends AsyncTask<String, String, String> {
        Context context;
        String json;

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

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("nmcode", sharedPreferencesUtility.getNmCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        protected String doInBackground(String... urls) {
            String result = "";
            HttpURLConnection httpCon = null;

            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "getdistrictnbsu");

                httpCon = (HttpURLConnection) url.openConnection();
                httpCon.setRequestMethod("POST");
                httpCon.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                httpCon.setRequestProperty("Client-Service", "frontend-client");
                httpCon.setRequestProperty("Content-type", "application/json");
                httpCon.setDoOutput(true);
                httpCon.connect();

                OutputStreamWriter os = new OutputStreamWriter(httpCon.getOutputStream());
                os.write(json);
                os.flush();

                if (httpCon.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line = "";
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (httpCon != null)
                    httpCon.disconnect();

            }

            return result;
        }

        protected void onPostExecute(String data) {
            dialog.dismiss();

            if (!data.equals("[]") && !data.equals("")) {
                setNBSUDistrictDetail(data);
            }
        }
    }

    /**
     * Builds nbsuDistrictModels and the nbsu name array in matching order, so nbsuDistListener can
     * map a tapped index to a district code. Parsing stops at the first entry that throws, and the
     * array then covers only the entries read before it.
     */
    private void setNBSUDistrictDetail(String data) {
        nbsuDistrictModels = new ArrayList<>();

        if(data != null) {
            try {
                JSONArray jsonArray = new JSONArray(data);

                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String distCode = jsonObject.getString("distcode");
                    String distName = jsonObject.getString("distname");

                    nbsuDistrictModels.add(new NBSUDistrictModel(distCode, distName));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            nbsu = new String[nbsuDistrictModels.size()];
            for (int i = 0; i < nbsuDistrictModels.size(); i++) {
                nbsu[i] = nbsuDistrictModels.get(i).distname;
            }
        }
    }
}
