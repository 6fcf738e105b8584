/*
 * Shows the staff mapped to the signed-in user's area in an expandable list, loaded from the
 * remote mappedStaff endpoint. After the views and helpers are set up, callApi starts two
 * staff_changes requests, one for the update badge count and one for a new-update check, and for
 * NM, NE and NBSU users also the mapped-staff request. QI Mentors instead choose a block from a
 * dialog built from comma-separated preference values; that choice stores block_code_str before
 * the QI task reads it. Each task builds its JSON body on the UI thread, posts it on a background
 * thread and returns the response text to the UI thread, where manageStaff turns it into
 * AddStaffMemberModel rows for ManageStaffAdapter. The field result_str carries the latest update
 * response from the check to the dialog that marks it as seen.
 */
package com.ralsalix.nm_app;

import Validation.Validation_2;

import adapter.ManageStaffAdapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import model.AddStaffMemberModel;
import model.BlockModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.Constants;
import utility.DatabaseHandler;
import utility.IsInternet;
import utility.SharedPreferencesUtility;

public class ManageStaffActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private LinearLayout snackbar_action, map_sttaff_members;
    private Validation_2 validation;
    private IsInternet isInternet;
    private DatabaseHandler databaseHandler;
    private ArrayList<BlockModel> blockModels;
    private SharedPreferencesUtility sharedPreferencesUtility;
    /**
     * Block names for the selection dialog, in the same order as blockModels, so a dialog index
     * picks both the name and its code; it is only filled for QI Mentors and stays null for other
     * users.
     */
    String[] block;
    /**
     * Latest response from the new-update check; it is written to preferences only when the user
     * taps the updates dialog.
     */
    String result_str = "";
    /**
     * Static, so it is shared by every instance of this screen. It is set only once the options
     * menu has been inflated, and cleared when the screen is destroyed.
     */
    static Button notifCount;
    /**
     * Static like notifCount, so the last value set by setNotifCount is shared by every instance
     * of this screen.
     */
    static int mNotifCount;

    ExpandableListView staff_list;
    private TextView block_name, total_staff;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced by a fresh list on each manageStaff call rather than appended to, so a reload never
     * mixes old and new rows.
     */
    ArrayList<AddStaffMemberModel> addStaffMemberModels;

    /**
     * Code of the block last picked in the dialog; it stays empty until a pick and is sent as
     * blockcode by QIMappedStaffAsyncTask, including on a swipe refresh.
     */
    String block_code_str = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_staff);

        sharedPreferencesUtility = new SharedPreferencesUtility(this);
        validation = new Validation_2(this);
        isInternet = new IsInternet();
        blockModels = new ArrayList<>();
        databaseHandler = new DatabaseHandler(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Hides the status bar so the screen runs full screen under its own toolbar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Order matters: init binds the views and builds the block list, listener needs those
        // views, and callApi changes block_name's visibility and starts tasks that write to the
        // views.
        init();
        listener();
        callApi();
    }

    public void init() {
        block_name = (TextView) findViewById(R.id.block_name);
        total_staff = (TextView) findViewById(R.id.total_staff);

        staff_list = (ExpandableListView) findViewById(R.id.staff_list);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        snackbar_action = (LinearLayout) findViewById(R.id.snackbar_action);
        map_sttaff_members = (LinearLayout) findViewById(R.id.map_sttaff_members);

        swipeRefreshLayout.setOnRefreshListener(this);

        // For QI Mentors the preferences hold parallel comma-separated lists, for example codes
        // "B1,B2" and names "North,South", which become two BlockModels pairing B1 with North and
        // B2 with South.
        if (sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
            String block_code = sharedPreferencesUtility.getNeQiBlockCode();
            String block_name = sharedPreferencesUtility.getNeQiBlockName();

            String[] blockCode = block_code.split(",");
            String[] blockName = block_name.split(",");
            for (int i = 0; i < blockCode.length; i++) {
                if (blockModels.size() == i) {
                    String ac_code = blockCode[i];
                    String ac_name = blockName[i];
                    blockModels.add(new BlockModel(ac_code, ac_name));
                }
            }
            // Copies the names out in list order so the index the dialog reports matches the same
            // entry in blockModels.
            block = new String[blockModels.size()];
            for (int j = 0; j < blockModels.size(); j++) {
                block[j] = blockModels.get(j).block_name_str;
            }
        }
    }

    public void listener() {
        block_name.setOnClickListener(this);
        map_sttaff_members.setOnClickListener(this);
    }

    public void callApi() {
        // When offline, no task starts and the connection message is shown in the snackbar_action
        // area instead.
        if (isInternet.isInternetAvailable(this)) {
            new CounterAsyncTask(this).execute();
            new NewUpdateAsyncTask(this).execute();
            // NM, NE and NBSU users get their list at once and never see the block selector; every
            // other user sees the selector and gets no staff list until a block is chosen.
            if (sharedPreferencesUtility.getUserType().equals("NM") || sharedPreferencesUtility.getUserType().equals("NE") || sharedPreferencesUtility.getUserType().equals("NBSU")) {
                block_name.setVisibility(View.GONE);
                new MappedStaffAsyncTask(this).execute();
            } else {
                block_name.setVisibility(View.VISIBLE);
            }
        } else {
            validation.internetConnection(snackbar_action);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manage_staff_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.updates);
        View actionView = menuItem.getActionView();
        // The badge is a button inside the updates item's action view; the counter task writes its
        // text, and tapping it opens the updates screen.
        notifCount = (Button) actionView.findViewById(R.id.notif_count);
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notification();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Clearing the static reference stops it from holding a view of the destroyed screen.
        notifCount = null;
        super.onDestroy();
    }

    private void setNotifCount(int count) {
        mNotifCount = count;
        // Forces the menu to be rebuilt, which runs onCreateOptionsMenu again and rebinds
        // notifCount.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void notification() {
        Intent intent = new Intent(this, com.ralsalix.nm_app.StaffUpdatesActivity.class);
        startActivity(intent);
    }

    public void addStaffMembers() {
        Intent intent = new Intent(this, com.ralsalix.nm_app.AddStaffMembersActivity.class);
        startActivity(intent);
    }

    /**
     * Shows a non-cancelable dialog announcing staff updates; it closes only when its layout is
     * tapped.
     */
    public void transferStaffs() {
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialoglayout = inflater.inflate(R.layout.alert_new_updates_staff, null);
        TextView tap_to_see = (TextView) dialoglayout.findViewById(R.id.tap_to_see);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialoglayout);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialoglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Saving the shown response before opening the updates screen means a later check
                // that returns the same text will not raise this dialog again.
                sharedPreferencesUtility.setNewUpdate(result_str);
                notification();
            }
        });
    }

    public void manageStaff(String json) {
        // A null response changes nothing, so the list and adapter already on screen stay as they
        // were.
        if (json != null) {
            addStaffMemberModels = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(json);
                // The total comes from the array length before any row is parsed, so it counts
                // every entry even if a later row fails.
                total_staff.setText("Total "+String.valueOf(jsonArray.length())+" staff users");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getString throws if a key is missing; the catch below then ends the loop,
                    // and the rows parsed before the bad entry are still shown.
                    String idStr = jsonObject.getString("id");
                    String staffIdStr = jsonObject.getString("staffid");
                    String ehrmscodeStr = jsonObject.getString("ehrmscode");
                    String staffnameStr = jsonObject.getString("staffname");
                    String gaurdiantypeStr = jsonObject.getString("gaurdiantype");
                    String gaurdiannameStr = jsonObject.getString("gaurdianname");
                    String DOBStr = jsonObject.getString("DOB");
                    String genderStr = jsonObject.getString("gender");
                    String designationStr = jsonObject.getString("designation");
                    String subdesignationStr = jsonObject.getString("subdesignation");
                    String CurrentPostingOfficeStr = jsonObject.getString("CurrentPostingOffice");
                    String EstablishmentOfficeStr = jsonObject.getString("EstablishmentOffice");
                    String contactnoStr = jsonObject.getString("contactno");
                    String staffTypeStr = jsonObject.getString("stafftype");
                    String ManavSampadaDistrictStr = jsonObject.getString("ManavSampadaDistrict");
                    String distcodeStr = jsonObject.getString("distcode");
                    String statusStr = jsonObject.getString("status");
                    String isdeleteStr = jsonObject.getString("isdelete");
                    String facilitycodeStr = jsonObject.getString("facilitycode");
                    String facilitynameStr = jsonObject.getString("facilityname");
                    String facilitytypeStr = jsonObject.getString("facilitytype");

                    addStaffMemberModels.add(new AddStaffMemberModel(
                            idStr,
                            staffIdStr,
                            ehrmscodeStr,
                            staffnameStr,
                            gaurdiantypeStr,
                            gaurdiannameStr,
                            DOBStr,
                            genderStr,
                            designationStr,
                            subdesignationStr,
                            CurrentPostingOfficeStr,
                            EstablishmentOfficeStr,
                            contactnoStr,
                            staffTypeStr,
                            ManavSampadaDistrictStr,
                            distcodeStr,
                            statusStr,
                            isdeleteStr,
                            facilitycodeStr,
                            facilitynameStr,
                            facilitytypeStr

                    ));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The adapter is built even after a parse failure; if the text was not a JSON array
            // the list is simply empty and the total label keeps its old text.
            ManageStaffAdapter manageStaffAdapter = new ManageStaffAdapter(this, addStaffMemberModels, staff_list);
            staff_list.setAdapter(manageStaffAdapter);
        }
    }

    @Override
    public void onRefresh() {
        if (isInternet.isInternetAvailable(this)) {
            // Picks the task by user type; for QI Mentors this reloads with the current
            // block_code_str, which is still empty if no block has been chosen yet.
            if (sharedPreferencesUtility.getUserType().equals("NM") || sharedPreferencesUtility.getUserType().equals("NE") || sharedPreferencesUtility.getUserType().equals(Constants.NBSU_USER)) {
                new MappedStaffAsyncTask(this).execute();
            } else {
                new QIMappedStaffAsyncTask(this).execute();
            }
        } else {
            Toast.makeText(this, "Please check internet connection", Toast.LENGTH_SHORT).show();
        }
        // The swipe spinner is cleared right away. A task's own ProgressDialog shows progress
        // until the response arrives.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.block_name:
                // Opens the block dialog built from the names prepared in init; a choice is
                // handled by blockNameListener.
                selectBlock(block, blockNameListener);
                break;

            case R.id.map_sttaff_members:
                addStaffMembers();
                break;
        }

    }

    /**
     * The dialog index picks both the displayed name and the block code from the two aligned
     * collections.
     */
    DialogInterface.OnClickListener blockNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            block_name.setText(block[which]);
            // The code is stored before the task starts because the task's onPreExecute reads
            // block_code_str to build its request body.
            block_code_str = blockModels.get(which).block_code_srt;
            new QIMappedStaffAsyncTask(ManageStaffActivity.this).execute();

        }
    };

    private void selectBlock(String[] data, final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The Back button has no listener, so it only closes the dialog without loading anything.
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_staff_members);
        builder.setCancelable(true);
        builder.setItems(data, listener);
        builder.show();
    }

    /**
     * Posts the chosen block and the user's district to mappedStaff and shows the returned staff,
     * blocking input with a progress dialog meanwhile.
     */
    private class QIMappedStaffAsyncTask extends AsyncTask<String, String, String> {
        String json;
        Context context;
        private ProgressDialog dialog;

        private QIMappedStaffAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread, so the request body is built here and kept in
            // json for doInBackground.
            dialog = new ProgressDialog(ManageStaffActivity.this);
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
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... urls) {
            String output = "";
            HttpURLConnection conn = null;
            try {
                // The base address comes from the NM_API string resource, with the endpoint name
                // appended.
                URL url = new URL(getResources().getString(R.string.NM_API) + "mappedStaff");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(json);
                wr.flush();

                // Any status other than 200, or any exception, leaves output as the empty string,
                // which onPostExecute treats as nothing to show.
                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    output = sb.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return output;
        }

        @Override
        protected void onPostExecute(String data) {
            dialog.dismiss();
            // A reply of "-4" is shown as a not-found toast; an empty reply only closes the
            // progress dialog and leaves the list unchanged.
            if (data.equals("-4")) {
                Toast.makeText(ManageStaffActivity.this, "Requested data did not found.", Toast.LENGTH_SHORT).show();
            } else if (!data.equals("")) {
                manageStaff(data);
            }
        }
    }

    /**
     * Loads staff for NM, NE and NBSU users from the same mappedStaff endpoint, with the request
     * body shaped by user type.
     */
    private class MappedStaffAsyncTask extends AsyncTask<String, String, String> {
        String json;
        Context context;
        private ProgressDialog dialog;

        private MappedStaffAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ManageStaffActivity.this);
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                // NBSU users send their user type, an empty block code and the district; other
                // users send the block code and district saved in preferences.
                if (sharedPreferencesUtility.getUserType().equals("NBSU")) {
                    jsonObject.put("usertype", sharedPreferencesUtility.getUserType());
                    jsonObject.put("blockcode", "");
                    jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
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
        protected String doInBackground(String... urls) {
            String output = "";
            HttpURLConnection conn = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "mappedStaff");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(json);
                wr.flush();

                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    output = sb.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return output;
        }

        @Override
        protected void onPostExecute(String data) {
            dialog.dismiss();
            if (data.equals("-4")) {
                Toast.makeText(ManageStaffActivity.this, "Requested data did not found.", Toast.LENGTH_SHORT).show();
            } else if (!data.equals("")) {
                manageStaff(data);
            }
        }
    }

    /**
     * Asks staff_changes for a count with type "counter" and shows the reply text unchanged on the
     * badge.
     */
    private class CounterAsyncTask extends AsyncTask<String, String, String> {
        String json;
        Context context;
        private ProgressDialog dialog;

        private CounterAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // Uses the activity passed in as context for both the progress dialog and the toast.
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
                jsonObject.put("type", "counter");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... urls) {
            String output = "";
            HttpURLConnection conn = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "staff_changes");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(json);
                wr.flush();

                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    output = sb.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return output;
        }

        @Override
        protected void onPostExecute(String data) {
            dialog.dismiss();
            // A reply of "[]" is shown as an error toast; any other reply, including the empty
            // string left by a failed request, is written to the badge.
            if (data.equals("[]")) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
            } else if (!data.equals("[]") && data != null) {
                try {
                    // notifCount is null if the menu has not been inflated yet when the reply
                    // arrives; the resulting exception is caught, so that count is simply not
                    // shown.
                    notifCount.setText(String.valueOf(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks staff_changes with type "onlydate" and raises the updates dialog when the reply differs
     * from the last one marked as seen; it shows no progress dialog and runs alongside the counter
     * task.
     */
    private class NewUpdateAsyncTask extends AsyncTask<String, String, String> {
        String json;
        Context context;

        private NewUpdateAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
                jsonObject.put("type", "onlydate");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... urls) {
            String output = "";
            HttpURLConnection conn = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "staff_changes");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                conn.setRequestProperty("Client-Service", "frontend-client");
                conn.setRequestProperty("Content-type", "application/json");
                conn.setDoOutput(true);
                conn.connect();
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(json);
                wr.flush();

                int HttpResult = conn.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    output = sb.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return output;
        }

        @Override
        protected void onPostExecute(String data) {
            if (!data.equals("") && data != null) {
                try {
                    // Stored before the comparison so that, if the dialog opens, tapping it saves
                    // exactly this reply as seen.
                    result_str = data;
                    // An unchanged reply means the user has already seen these updates, so no
                    // dialog opens.
                    if (!data.equals(sharedPreferencesUtility.getNewUpdate())) {
                        transferStaffs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
