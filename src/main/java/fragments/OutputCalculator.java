/*
 * Fragment screen that fetches assessment figures from a remote API and shows them for a chosen
 * block, level type, skill category and skill. On creation it binds views and builds the block
 * picker from comma-separated codes and names stored in preferences for QI Mentors and NBSU users.
 * It fills in the fixed block for NM and NE users and, when online, starts the staff-count request
 * (NM and NE only) and the skill-category request. The user then picks in order: level type, then
 * skill category, which loads that category's skills, then skill, which posts every chosen value
 * to the output calculator endpoint. The label arrays block, skillCategory and skill must stay
 * index-aligned with their model lists, because each dialog listener looks up the model by the
 * tapped position. Each network task builds its request in onPreExecute, makes the HTTP call in
 * doInBackground and returns an empty string on a non-200 status or any exception, then updates
 * views in onPostExecute.
 */
package fragments;

import Validation.Validation_2;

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
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalix.nm_app.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import model.BlockModel;
import model.GetSubTopicModel;
import model.GetTopicsModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.Constants;
import utility.IsInternet;
import utility.SharedPreferencesUtility;

/**
 * The fragment is its own View.OnClickListener, so one onClick switch handles taps on the four
 * views registered in listener().
 */
public class OutputCalculator extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; init() looks up every child from it, so it must be
     * assigned before init() runs.
     */
    View view;
    private IsInternet isInternet;
    private SharedPreferencesUtility sharedPreferencesUtility;
    /**
     * Chosen level-type label, empty until a level type is picked; onClick checks it before
     * opening the category dialog, and it is sent unchanged as leveltype.
     */
    String output_level_tr = "";
    /**
     * Server id of the chosen skill category; empty means none is chosen, which blocks the skill
     * dialog. It is cleared when the level type changes or when the skill list request comes back
     * empty.
     */
    String select_skill_category_id_str = "";
    /**
     * Block code sent with the QI staff-count and output requests. For NM and NE users it comes
     * from preferences in setSavedValues; for QI Mentors and NBSU users it comes from the picked
     * BlockModel; otherwise it stays empty.
     */
    String block_code_str = "";
    /**
     * Parsed categories; entry i matches skillCategory[i], so skillCategoryNameListener can map a
     * tapped row back to its id.
     */
    private ArrayList<GetTopicsModel> getTopicsModels;
    /**
     * Parsed skills; entry i matches skill[i], which gives skillNameListener the id and maxscore
     * of the tapped row.
     */
    private ArrayList<GetSubTopicModel> getSubTopicModels;
    private Validation_2 validation;
    private CoordinatorLayout snackbar_action;
    private TextView block_name, total_staff_members, output_level_type, skill_category_text, skill_text, total_marks, competency_level_one, competency_level_two, competency_level_three, total_assessed;
    /**
     * Code/name pairs built in init(), in the same order as the block label array used by the
     * block dialog.
     */
    private ArrayList<BlockModel> blockModels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_output_calculator, container, false);
        // blockModels is created before init(), which fills it. init() and listener() run before
        // callAPI() so the views the tasks update already exist when results arrive.
        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        validation = new Validation_2(getContext());
        isInternet = new IsInternet();
        blockModels = new ArrayList<>();
        init();
        listener();
        setSavedValues();
        callAPI();
        return view;
    }

    public void init() {
        block_name = view.findViewById(R.id.block_name);
        total_staff_members = view.findViewById(R.id.total_staff_members);
        output_level_type = view.findViewById(R.id.output_level_type);
        skill_category_text = view.findViewById(R.id.skill_category_text);
        skill_text = view.findViewById(R.id.skill_text);
        total_marks = view.findViewById(R.id.total_marks);
        competency_level_one = view.findViewById(R.id.competency_level_one);
        competency_level_two = view.findViewById(R.id.competency_level_two);
        competency_level_three = view.findViewById(R.id.competency_level_three);
        total_assessed = view.findViewById(R.id.total_assessed);
        snackbar_action = view.findViewById(com.karumi.dexter.R.id.snackbar_action);

        // QI Mentors read the NeQi code and name preferences, each a comma-separated list whose
        // k-th code pairs with the k-th name. For example, codes "11,12" and names "A,B" give two
        // BlockModels and block = {"A","B"}. The name list needs at least as many entries as the
        // code list.
        if (sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
            String code = sharedPreferencesUtility.getNeQiBlockCode();
            String name = sharedPreferencesUtility.getNeQiBlockName();
            String[] code_str = code.split(",");
            String[] name_str = name.split(",");

            for (int i = 0; i < code_str.length; i++) {
                // An entry is added only when the list holds exactly i items. Starting from the
                // empty list made in onCreateView, every code is added once; entries already
                // present would not be added again.
                if (blockModels.size() == i) {
                    blockModels.add(new BlockModel(code_str[i], name_str[i]));
                }
            }
            // Only the names go into block, in blockModels order, so they can serve as the
            // dialog's item labels.
            block = new String[blockModels.size()];
            for (int i = 0; i < blockModels.size(); i++) {
                block[i] = blockModels.get(i).block_name_str;
            }
        } else if (sharedPreferencesUtility.getUserType().equals(Constants.NBSU_USER)) {
            String code = sharedPreferencesUtility.getBlockCode();
            String name = sharedPreferencesUtility.getBlockName();
            String[] code_str = code.split(",");
            String[] name_str = name.split(",");

            for (int i = 0; i < code_str.length; i++) {
                if (blockModels.size() == i) {
                    blockModels.add(new BlockModel(code_str[i], name_str[i]));
                }
            }
            block = new String[blockModels.size()];
            for (int i = 0; i < blockModels.size(); i++) {
                block[i] = blockModels.get(i).block_name_str;
            }
        }
    }

    /**
     * Only the three pickers and the block label respond to taps; the staff count and the five
     * result fields are display-only.
     */
    public void listener() {
        output_level_type.setOnClickListener(this);
        skill_category_text.setOnClickListener(this);
        skill_text.setOnClickListener(this);
        block_name.setOnClickListener(this);
    }

    /**
     * NM and NE users have a single stored block, so its name and code are filled in directly and
     * no picker is offered; onClick ignores block taps for them.
     */
    public void setSavedValues() {
        if (sharedPreferencesUtility.getUserType().equals("NM") || sharedPreferencesUtility.getUserType().equals("NE")) {
            block_name.setText(sharedPreferencesUtility.getBlockName());
            block_code_str = sharedPreferencesUtility.getBlockCode();
        }
    }

    /**
     * Without a connection, only the connection notice is shown on snackbar_action and neither
     * request starts.
     */
    private void callAPI() {
        if (isInternet.isInternetAvailable(getContext())) {
            // The staff count is fetched up front only for NM and NE users, whose block is already
            // known. QI Mentors and NBSU users get it after picking a block through
            // blockNameListener.
            if (sharedPreferencesUtility.getUserType().equals("NM") || sharedPreferencesUtility.getUserType().equals("NE")) {
                new TotalStaffMembersAsyncTask(getContext()).execute();
                block_name.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            }
            // Categories load for every user type, so the category dialog has items once a level
            // type is chosen.
            new SkillCategoryAsyncTask().execute();
        } else {
            validation.internetConnection(snackbar_action);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.block_name:
                // Only QI Mentors and NBSU users have a block list built by init(); for every
                // other type the tap does nothing.
                if (sharedPreferencesUtility.getUserType().equals("QI Mentors") || sharedPreferencesUtility.getUserType().equals(Constants.NBSU_USER)) {
                    selectBlock(block, blockNameListener);
                }
                break;

            case R.id.output_level_type:
                outputLevelType();
                break;

            case R.id.skill_category_text:
                // The category dialog is refused until a level type is chosen. Changing the level
                // type later resets the category, so the two stay consistent.
                if (output_level_tr.equals("")) {
                    Toast.makeText(getActivity(), "Please select Level type", Toast.LENGTH_SHORT).show();
                } else {
                    selectSkillCategory(skillCategory, skillCategoryNameListener);
                }
                break;

            case R.id.skill_text:
                // The id is set as soon as a category is tapped, while skill is filled only when
                // SkillAsyncTask finishes. The task's non-cancelable progress dialog covers that
                // gap.
                if (select_skill_category_id_str.equals("")) {
                    Toast.makeText(getActivity(), "Please select Skill Category", Toast.LENGTH_SHORT).show();
                } else {
                    selectSkill(skill, skillNameListener);
                }
                break;
        }
    }

    String[] block;
    /**
     * which is the tapped row; it indexes both block and blockModels, which init() built in the
     * same order.
     */
    DialogInterface.OnClickListener blockNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            block_name.setText(block[which]);
            block_code_str = blockModels.get(which).block_code_srt;
            // The QI task reads block_code_str in onPreExecute, so the code must be set before
            // execute(). Each new pick refreshes the staff count for that block.
            QITotalStaffMembersAsyncTask qiTotalStaffMembersAsyncTask = new QITotalStaffMembersAsyncTask(getContext());
            qiTotalStaffMembersAsyncTask.execute();
        }
    };

    /**
     * A list dialog whose Back button only closes it; tapping an item closes the dialog and passes
     * the item's index to the listener. selectSkillCategory and selectSkill have the same shape.
     */
    private void selectBlock(String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_block);
        builder.setCancelable(true);
        builder.setItems(items, listener);
        builder.show();
    }

    /**
     * Labels for the level-type dialog; the chosen label itself, not its index, is what gets sent
     * as leveltype.
     */
    String[] output_level = {"On Block Level", "All Staff Nurses", "All ANMs & BHWs"};

    /**
     * To access Level Type
     */
    public void outputLevelType() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select Type");
        builder.setItems(output_level, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                output_level_type.setText(output_level[which]);
                // Read back from the view, so it equals output_level[which].
                output_level_tr = output_level_type.getText().toString();
                // A new level type invalidates everything downstream. The category and skill
                // labels go back to the select prompt and all five result fields go back to the
                // placeholder. The category id is then cleared so the skill dialog stays blocked
                // until a new category is picked.
                skill_category_text.setText(getResources().getString(R.string.select));
                skill_text.setText(getResources().getString(R.string.select));
                total_marks.setText(getResources().getString(R.string.value));
                competency_level_one.setText(getResources().getString(R.string.value));
                competency_level_two.setText(getResources().getString(R.string.value));
                competency_level_three.setText(getResources().getString(R.string.value));
                total_assessed.setText(getResources().getString(R.string.value));
                select_skill_category_id_str = "";
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    String[] skillCategory;
    DialogInterface.OnClickListener skillCategoryNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which indexes both skillCategory and getTopicsModels, which skillCategory(json)
            // fills together.
            skill_category_text.setText(skillCategory[which]);
            select_skill_category_id_str = getTopicsModels.get(which).id;
            // The skill label is reset because the old skill belongs to the previous category; the
            // result fields keep their previous values here.
            skill_text.setText(getResources().getString(R.string.select));
            // The id is handed to the task, which keeps its own copy for the request body.
            SkillAsyncTask skillAsyncTask = new SkillAsyncTask(getContext(), select_skill_category_id_str);
            skillAsyncTask.execute();
        }
    };

    private void selectSkillCategory(String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_skill_category);
        builder.setCancelable(true);
        builder.setItems(items, listener);
        builder.show();
    }


    String[] skill;
    DialogInterface.OnClickListener skillNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            skill_text.setText(skill[which]);
            // The tapped skill's id and its maxscore string, both kept as strings, become the
            // skill and maxscore fields of the output request.
            String getSkill = getSubTopicModels.get(which).id;
            String getSkillMaxScore = getSubTopicModels.get(which).maxscore;
            OutputCalculatorAsyncTask outputCalculatorAsyncTask = new OutputCalculatorAsyncTask(getContext(), getSkill, getSkillMaxScore);
            outputCalculatorAsyncTask.execute();
        }
    };

    private void selectSkill(String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_skill);
        builder.setCancelable(true);
        builder.setItems(items, listener);
        builder.show();
    }


    /**
     * get Skill Category
     *
     * @param json :
     *             id
     *             topicname
     *             isdelete
     */
    public void skillCategory(String json) {
        // Expects a JSON array of objects, each with string fields id, topicname and isdelete.
        getTopicsModels = new ArrayList<>();
        if (json != null) {
            try {
                // A JSONException stops the loop at the bad element but keeps the entries parsed
                // before it. For example, if the third of five objects lacks topicname, only the
                // first two categories appear. A body that is not an array gives none.
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id_str = jsonObject.getString("id");
                    String topicname_str = jsonObject.getString("topicname");
                    String isdelete_str = jsonObject.getString("isdelete");
                    getTopicsModels.add(new GetTopicsModel(id_str, topicname_str, isdelete_str));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The label array is built after the try from whatever reached getTopicsModels, so
            // labels and models keep the same length and order for the listener.
            skillCategory = new String[getTopicsModels.size()];
            for (int j = 0; j < getTopicsModels.size(); j++) {
                skillCategory[j] = getTopicsModels.get(j).topicname;
            }
        }
    }

    /*+++++++++++++++++++++++++++++++++++++++++++++++ get Skill List ++++++++++++++++++++++++++++++++++++++++++++++++*/

    /**
     * get Skill List
     *
     * @param json :
     *             id
     *             topicid
     *             subtopicname
     *             maxscore
     *             isdelete
     */
    public void skill(String json) {
        // Unlike skillCategory, the model list here is replaced only for non-null input.
        if (json != null) {
            getSubTopicModels = new ArrayList<>();
            try {
                JSONArray getSubTopicsArray = new JSONArray(json);
                for (int j = 0; j < getSubTopicsArray.length(); j++) {
                    JSONObject getSubTopicsObj = getSubTopicsArray.getJSONObject(j);
                    String idStr = getSubTopicsObj.getString("id");
                    String topicIdStr = getSubTopicsObj.getString("topicid");
                    String subTopicName = getSubTopicsObj.getString("subtopicname");
                    String maxScore = getSubTopicsObj.getString("maxscore");
                    String isDelete = getSubTopicsObj.getString("isdelete");
                    // The last constructor argument is an empty string.
                    getSubTopicModels.add(new GetSubTopicModel(idStr, topicIdStr, subTopicName, maxScore, isDelete, ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Built from the parsed list after the try, keeping skill aligned with
            // getSubTopicModels even after a partial parse.
            skill = new String[getSubTopicModels.size()];
            for (int i = 0; i < getSubTopicModels.size(); i++) {
                skill[i] = getSubTopicModels.get(i).subtopicname;
            }
        }
    }

    /*+++++++++++++++++++++++++++++++++++++++++++++++ Calculate Output ++++++++++++++++++++++++++++++++++++++++++++++++*/

    /**
     * Output Calculator
     *
     * @param json :
     *             totalmarks
     *             totalassessed
     *             lessthan50
     *             between50to70
     *             greater70
     */
    public void outputCalculator(String json) {
        // Expects a single JSON object, not an array, with the five count fields as strings.
        if (json != null) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // All five keys are read before any view changes, so a missing key throws here and
                // the screen keeps its earlier figures.
                String totalMarks_str = jsonObject.getString("totalmarks");
                String totalAssessed_str = jsonObject.getString("totalassessed");
                String lessThan_50_str = jsonObject.getString("lessthan50");
                String between_50_to_70_str = jsonObject.getString("between50to70");
                String greater_70_str = jsonObject.getString("greater70");
                // A value of exactly "0" shows the not_available text instead of zero. The test
                // compares strings, so "00" or "0.0" would be displayed as they are.
                if (totalMarks_str.equals("0")) {
                    total_marks.setText(getResources().getString(R.string.not_available));
                } else {
                    total_marks.setText(totalMarks_str);
                }
                if (totalAssessed_str.equals("0")) {
                    total_assessed.setText(getResources().getString(R.string.not_available));
                } else {
                    total_assessed.setText(totalAssessed_str);
                }
                if (lessThan_50_str.equals("0")) {
                    competency_level_one.setText(getResources().getString(R.string.not_available));
                } else {
                    competency_level_one.setText(lessThan_50_str);
                }
                if (between_50_to_70_str.equals("0")) {
                    competency_level_two.setText(getResources().getString(R.string.not_available));
                } else {
                    competency_level_two.setText(between_50_to_70_str);
                }
                if (greater_70_str.equals("0")) {
                    competency_level_three.setText(getResources().getString(R.string.not_available));
                } else {
                    competency_level_three.setText(greater_70_str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*+++++++++++++++++++++++++++++++++++++++++++++++ Total Staff Member's ++++++++++++++++++++++++++++++++++++++++++++++++*/

    /**
     * Total Staff Member's
     *
     * Request json :
     *             usertype (NBSU only)
     *             blockcode
     *             distcode
     */
    private class TotalStaffMembersAsyncTask extends AsyncTask<String, String, String> {
        Context context;
        /**
         * Request body built on the UI thread in onPreExecute and read in doInBackground;
         * AsyncTask makes fields set in onPreExecute visible to the background step.
         */
        String json;

        private TotalStaffMembersAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            JSONObject jsonObject = new JSONObject();
            try {
                // usertype is added only when the stored type equals "NBSU". The block and
                // district codes come straight from preferences, not from block_code_str.
                if (sharedPreferencesUtility.getUserType().equals("NBSU")) {
                    jsonObject.put("usertype", sharedPreferencesUtility.getUserType());
                }
                jsonObject.put("blockcode", sharedPreferencesUtility.getBlockCode());
                jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... params) {
            // Lines of the response are joined without separators, which leaves a JSON body
            // intact. result stays empty on a non-200 status or any exception.
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader buf;
            String result = "";
            HttpURLConnection connection = null;
            try {
                // getResources() runs on the background thread here; if the fragment is no longer
                // attached it throws, and the catch turns that into an empty result.
                URL url1 = new URL(getResources().getString(R.string.NM_API) + "mappedStaff");
                connection = (HttpURLConnection) url1.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                connection.setRequestProperty("Client-Service", "frontend-client");
                connection.setRequestProperty("Content-type", "application/json");
                // setDoOutput(true) lets getOutputStream carry the POST body.
                connection.setDoOutput(true);
                connection.connect();
                OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                writer.write(json);
                // The body is flushed before getResponseCode, which completes the request and
                // reads the status.
                writer.flush();
                if (connection.getResponseCode() == 200) {
                    buf = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String line;
                    while ((line = buf.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    result = stringBuilder.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String json) {
            // The body "-4" means no data and shows a toast. Any other non-empty body is parsed as
            // a JSON array, and the staff count is its length; for example, three staff objects
            // show "3".
            if (json != null) {
                if (json.equals("-4")) {
                    Toast.makeText(getContext(), "Requested data did not found.", Toast.LENGTH_SHORT).show();
                } else if (!json.equals("")) {
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        total_staff_members.setText(String.valueOf(jsonArray.length()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /*+++++++++++++++++++++++++++++++++++++++++++++++ get All Topics or Skill Category ++++++++++++++++++++++++++++++++++++++++++++++++*/

    /**
     * get All Topics
     */
    private class SkillCategoryAsyncTask extends AsyncTask<String, String, String> {
        /**
         * The non-cancelable progress dialog blocks interaction until the topics arrive;
         * onPostExecute dismisses it before anything else so it closes on every outcome.
         */
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader buf;
            String result = "";
            HttpURLConnection connection = null;
            try {
                // This is a plain GET to getTopics with no body, hence setDoOutput(false).
                URL url1 = new URL(getResources().getString(R.string.NM_API) + "getTopics");
                connection = (HttpURLConnection) url1.openConnection();
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                connection.setRequestProperty("Client-Service", "frontend-client");
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("Content-type", "application/json");
                connection.setDoOutput(false);
                connection.connect();
                if (connection.getResponseCode() == 200) {
                    buf = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String line;
                    while ((line = buf.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    result = stringBuilder.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String json) {
            dialog.dismiss();
            // An empty result from a failure or non-200 status leaves skillCategory as it was.
            if (!json.equals("")) {
                skillCategory(json);
            }
        }
    }

    /*+++++++++++++++++++++++++++++++++++++++++++++++++++++++++ get Total Staff + QI Total Staff Mappping List +++++++++++++++++++++++++++++++++++++++++++++++++++++++++*/

    /**
     * get Total Staff Mappping List
     *
     * Request json :
     *             blockcode
     *             distcode
     *             usertype (NBSU only)
     */
    private class QITotalStaffMembersAsyncTask extends AsyncTask<String, String, String> {
        Context context;
        String json;

        private QITotalStaffMembersAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            JSONObject jsonObject = new JSONObject();
            try {
                // Unlike TotalStaffMembersAsyncTask, this sends the block code picked in the
                // dialog. NBSU users send an empty distcode plus their usertype; every other type
                // sends the stored district code and no usertype.
                jsonObject.put("blockcode", block_code_str);
                if (sharedPreferencesUtility.getUserType().equals(Constants.NBSU_USER)) {
                    jsonObject.put("distcode", "");
                    jsonObject.put("usertype", sharedPreferencesUtility.getUserType());
                } else {
                    jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader buf;
            String result = "";
            HttpURLConnection connection = null;
            try {
                // Same endpoint and response reading as TotalStaffMembersAsyncTask; only the
                // request body differs.
                URL url1 = new URL(getResources().getString(R.string.NM_API) + "mappedStaff");
                connection = (HttpURLConnection) url1.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                connection.setRequestProperty("Client-Service", "frontend-client");
                connection.setRequestProperty("Content-type", "application/json");
                connection.setDoOutput(true);
                connection.connect();
                OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                writer.write(json);
                writer.flush();
                if (connection.getResponseCode() == 200) {
                    buf = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String line;
                    while ((line = buf.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    result = stringBuilder.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String json) {
            // On "-4" only a toast appears and the count shown for the previously chosen block
            // stays. Otherwise the array length replaces it.
            if (json != null) {
                if (json.equals("-4")) {
                    Toast.makeText(getContext(), "Requested data did not found.", Toast.LENGTH_SHORT).show();
                } else if (!json.equals("")) {
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        total_staff_members.setText(String.valueOf(jsonArray.length()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /*++++++++++++++++++++++++++++++++++++++++++++++++ get Sub Topics ++++++++++++++++++++++++++++++++++++++++++++++*/

    /**
     * get Sub Topics
     *
     * Request json :
     *             topicid
     *             module_name
     */
    private class SkillAsyncTask extends AsyncTask<String, String, String> {
        Context context;
        String json;
        /**
         * Shadows the fragment field of the same name. It holds the id captured when the task was
         * created, so the request uses that id even if the field changes later; onPostExecute
         * reaches the fragment's field through OutputCalculator.this.
         */
        private String select_skill_category_id_str;
        private ProgressDialog dialog;

        private SkillAsyncTask(Context context, String select_skill_category_id_str) {
            this.context = context;
            this.select_skill_category_id_str = select_skill_category_id_str;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            // The body pairs the captured category id with an empty module_name.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("topicid", select_skill_category_id_str);
                jsonObject.put("module_name", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader buf;
            String result = "";
            HttpURLConnection connection = null;
            try {
                // The response is expected to be the JSON array that skill(json) parses.
                URL url1 = new URL(getResources().getString(R.string.NM_API) + "getSubTopics");
                connection = (HttpURLConnection) url1.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                connection.setRequestProperty("Client-Service", "frontend-client");
                connection.setRequestProperty("Content-type", "application/json");
                connection.setDoOutput(true);
                connection.connect();
                OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                writer.write(json);
                writer.flush();
                if (connection.getResponseCode() == 200) {
                    buf = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String line;
                    while ((line = buf.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    result = stringBuilder.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String json) {
            // Dismiss comes first so the blocking dialog closes whether or not skills were
            // returned.
            dialog.dismiss();
            // An empty result clears the chosen category, so the skill picker stays closed until a
            // category is picked again.
            if (!json.equals("")) {
                skill(json);
            } else {
                OutputCalculator.this.select_skill_category_id_str = "";
                skill_category_text.setText(getResources().getString(R.string.select));
            }
        }
    }

    /*++++++++++++++++++++++++++++++++++++++++++++++++ Calculate Output ++++++++++++++++++++++++++++++++++++++++++++++*/

    /**
     * Output Calculator, request json :
     *             distcode
     *             blockcode
     *             nmcode
     *             leveltype
     *             skilltype
     *             skill
     *             maxscore
     */
    private class OutputCalculatorAsyncTask extends AsyncTask<String, String, String> {
        String json;
        private ProgressDialog dialog;
        Context context;
        String select_skill_str;
        String max_score_str;

        private OutputCalculatorAsyncTask(Context context, String select_skill_str, String max_score_str) {
            this.context = context;
            this.select_skill_str = select_skill_str;
            this.max_score_str = max_score_str;
        }

        @Override
        protected void onPreExecute() {
            // The blocking dialog keeps the user from changing selections while the request is in
            // flight.
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            // The level type, category id and block code are read from the fragment fields at this
            // moment. The skill id and maxscore were captured from the tapped model. An empty
            // block_code_str is sent as it is when no block has been set.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("nmcode", sharedPreferencesUtility.getNmCode());
                jsonObject.put("blockcode", block_code_str);
                jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
                jsonObject.put("leveltype", output_level_tr);
                jsonObject.put("skilltype", select_skill_category_id_str);
                jsonObject.put("skill", select_skill_str);
                jsonObject.put("maxscore", max_score_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader buf;
            String result = "";
            HttpURLConnection connection = null;
            try {
                // Posts the body to outputCalculator; the expected reply is one JSON object with
                // the five counts.
                URL url1 = new URL(getResources().getString(R.string.NM_API) + "outputCalculator");
                connection = (HttpURLConnection) url1.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                connection.setRequestProperty("Client-Service", "frontend-client");
                connection.setRequestProperty("Content-type", "application/json");
                connection.setDoOutput(true);
                connection.connect();
                OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                writer.write(json);
                writer.flush();
                if (connection.getResponseCode() == 200) {
                    buf = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String line;
                    while ((line = buf.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    result = stringBuilder.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String json) {
            // Dismissed first so the dialog closes on every outcome below.
            dialog.dismiss();
            // A body of "[]" is ignored and the old figures stay; "0" is reported as a server
            // failure. Anything else goes to outputCalculator. An empty result from a failed
            // request is neither "[]" nor "0", so it reaches outputCalculator, where the JSON
            // parse fails and is only logged.
            if (!json.equals("[]")) {
                if (json.equals("0")) {
                    Toast.makeText(getContext(), "Server not responding please try again.", Toast.LENGTH_SHORT).show();
                } else {
                    outputCalculator(json);
                }
            }
        }
    }
}
