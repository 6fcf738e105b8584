/*
 * Lists a district's staff members fetched from the server and lets the user map an unmapped
 * member to a facility. On start, two background tasks run side by side: one loads the staff list
 * and one loads the facility types. The staff response fills a name-sorted list view and two
 * autocomplete boxes, one for names and one for eHRMS codes. Picking an entry in either box opens
 * a bottom sheet for that member. In the sheet, choosing a facility type fetches a facility list,
 * from one of two endpoints depending on the stored user type, and the add button posts the chosen
 * facility code. Activity fields carry the selection between these steps, and a successful update
 * restarts the screen after one second so the list reloads.
 */
package com.ralsalix.nm_app;

import adapter.AddStaffMemberAdapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import model.AddStaffMemberModel;
import model.AssignedFacilityNameModel;
import model.FacilityNameModel;
import model.FacilityTypeModel;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.IsInternet;
import utility.SharedPreferencesUtility;
import utility.ViewHolder;

/**
 * The activity is itself the swipe-refresh listener and the item-click listener for the name
 * search box. onRefresh reloads only the staff list, not the facility types.
 */
public class AddStaffMembersActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {
    ListView staff_member_list;
    /**
     * Holds the staff rows sorted by name. It is replaced on every staff load, and position
     * indexes into it.
     */
    ArrayList<AddStaffMemberModel> addStaffMemberModels;
    private SwipeRefreshLayout swipeRefreshLayout;
    SharedPreferencesUtility sharedPreferencesUtility;
    private AutoCompleteTextView search_facility_name, search_eHRMS_code;
    /**
     * Hold names and eHRMS codes in server order, not sorted order. They are cleared and refilled
     * by each staff load and back the two autocomplete adapters.
     */
    ArrayList<String> staff_name_arr, staff_ehrms_arr;
    /**
     * These point at views inside the most recently opened bottom sheet. The dialog listeners
     * write the chosen labels into them.
     */
    private TextView select_facility_type, select_facility;
    /**
     * Also rebound to the latest sheet, so the update task toggles visibility in the sheet that is
     * open now.
     */
    LinearLayout select_facility_show_ll;
    TextView select_facility_show_tv;
    private IsInternet isInternet;


    /**
     * Parallel to facilityTypeModels: entry k is the type string of model k. The picker's item
     * index can therefore be used directly on the model list. It stays null until the first
     * facility-type load succeeds.
     */
    private String[] facilty_types;
    /**
     * Names shown in the facility picker. Each facility load rebuilds this array in the same order
     * as facilityNameModels (NM/NE users) or assignedFacilityNameModels (other users), so a picked
     * index maps back to the model list it was built from.
     */
    String facility[];
    private ArrayList<FacilityTypeModel> facilityTypeModels;
    private ArrayList<FacilityNameModel> facilityNameModels;
    private ArrayList<AssignedFacilityNameModel> assignedFacilityNameModels;
    /**
     * Index in addStaffMemberModels of the member whose sheet was opened last. The add button
     * reads it when clicked, not when the sheet opens.
     */
    int position = 0;
    /**
     * Set by the facility-type and facility-name dialog listeners and read by the fetch and update
     * tasks in their onPreExecute. The empty string means nothing has been chosen.
     */
    String facility_type_str = "", facility_code_str = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_staff_members);
        sharedPreferencesUtility = new SharedPreferencesUtility(this);
        isInternet = new IsInternet();
        staff_name_arr = new ArrayList<>();
        staff_ehrms_arr = new ArrayList<>();
        //set hide keyboard until we press on ui field
        View view = this.getCurrentFocus();
        // getCurrentFocus can return null here, and then nothing is done. The keyboard is hidden
        // only if some view already holds focus.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, where it closes this
        // screen.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_icon);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The full-screen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Order matters. init finds the views the later calls use. listener sets the activity as
        // click listener for both boxes, and searcheHRMS then replaces the one on the eHRMS box.
        // callApi runs last because the staff task writes into those views.
        init();
        listener();
        searcheHRMS();
        callApi();

    }

    public void init() {
        staff_member_list = (ListView) findViewById(R.id.staff_member_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        search_facility_name = (AutoCompleteTextView) findViewById(R.id.search_facility_name);
        search_eHRMS_code = (AutoCompleteTextView) findViewById(R.id.search_eHRMS_code);

        // A swipe-down gesture now calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    public void listener() {
        // The eHRMS box's listener set here is overwritten by searcheHRMS, so only the name box
        // keeps the activity as its listener.
        search_facility_name.setOnItemClickListener(this);
        search_eHRMS_code.setOnItemClickListener(this);
    }

    /**
     * Installs the eHRMS box's own click handler. It opens the same member sheet as onItemClick,
     * but finds the member by eHRMS code instead of by name.
     */
    public void searcheHRMS() {
        search_eHRMS_code.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int itemPosition, long itemId) {
                // The dropdown's adapter holds plain strings, so the picked item is the eHRMS code
                // text itself.
                String selection = (String) parent.getItemAtPosition(itemPosition);

                // Finds the member by exact code. If several rows share the code, the last index
                // wins. If none matches, position keeps its earlier value.
                for (int j=0;j<addStaffMemberModels.size();j++){
                    if(addStaffMemberModels.get(j).ehrmscode.equals(selection)){
                        position = j;
                    }
                }
                View viewData;
                ViewHolder viewHolder;
                viewHolder = new ViewHolder();
                LayoutInflater inflater = getLayoutInflater();
                viewData = inflater.inflate(R.layout.alert_staff_member_details,
                        null);

                // A new sheet is built for each selection, with the member details layout as its
                // content.
                final BottomSheetDialog  mBottomSheetDialog = new BottomSheetDialog(AddStaffMembersActivity.this);
                mBottomSheetDialog.setContentView(viewData);
                mBottomSheetDialog.show();

                TextView ehrms_code=(TextView)viewData.findViewById(R.id.ehrms_code);
                TextView staff_name=(TextView)viewData.findViewById(R.id.staff_name);
                TextView designation=(TextView)viewData.findViewById(R.id.designation);
                TextView type=(TextView)viewData.findViewById(R.id.type);
                TextView gender=(TextView)viewData.findViewById(R.id.gender);
                TextView dob=(TextView)viewData.findViewById(R.id.dob);
                TextView mobile_number=(TextView)viewData.findViewById(R.id.mobile_number);
                TextView guardian_name=(TextView)viewData.findViewById(R.id.guardian_name);
                // This local TextView shadows the facility name array field only inside this
                // listener. selectFacility still reads the field.
                TextView facility=(TextView)viewData.findViewById(R.id.facility);
                LinearLayout add_facility_ll=(LinearLayout)viewData.findViewById(R.id.add_facility_ll);
                // Rebinding the activity field makes the facility-type dialog write its label into
                // this sheet.
                select_facility_type=(TextView)viewData.findViewById(R.id.select_facility_type);
                // Clearing both choices stops a type or facility picked for an earlier member from
                // being sent for this one.
                facility_type_str = "";
                facility_code_str = "";
                select_facility=(TextView)viewData.findViewById(R.id.select_facility);
                TextView add_facility=(TextView)viewData.findViewById(R.id.add_facility);
                select_facility_show_tv = (TextView) viewData.findViewById(R.id.select_facility_show_tv);
                select_facility_show_ll = (LinearLayout) viewData.findViewById(R.id.select_facility_show_ll);
                ImageView close_staff = (ImageView) viewData.findViewById(R.id.close_staff);

                ehrms_code.setText(addStaffMemberModels.get(position).ehrmscode);
                staff_name.setText(addStaffMemberModels.get(position).staffname);
                designation.setText(addStaffMemberModels.get(position).designation);
                type.setText(addStaffMemberModels.get(position).stafftype);
                gender.setText(addStaffMemberModels.get(position).gender);
                dob.setText(addStaffMemberModels.get(position).DOB);
                mobile_number.setText(addStaffMemberModels.get(position).contactno);
                guardian_name.setText(addStaffMemberModels.get(position).gaurdianname);

                // An empty facilitycode means the member is not mapped yet. Only then is the
                // add-facility form shown; a mapped member sees just the current facility name.
                if (addStaffMemberModels.get(position).facilitycode.equals("")){
                    facility.setText("Not mapped to any facility");
                    add_facility_ll.setVisibility(View.VISIBLE);
                }
                else {
                    facility.setText("Already mapped to " + addStaffMemberModels.get(position).facilityname);
                    add_facility_ll.setVisibility(View.GONE);
                }
                close_staff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomSheetDialog.dismiss();
                    }
                });

                // The type picker lists facilty_types from the last facility-type load. Picking an
                // item also starts a facility fetch for that type.
                select_facility_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectFacilityType();
                    }
                });
                select_facility.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // facility_type_str and facility_code_str are activity fields, not
                        // per-sheet values. They are cleared each time a staff member's sheet is
                        // opened. Only the type is checked here, because the facility list is
                        // fetched once a type is picked.
                        if (facility_type_str.equals("")){
                            Toast.makeText(AddStaffMembersActivity.this, "Please select facility type", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            selectFacility();
                        }
                    }
                });
                // The checks run in order: type, then facility. The update task starts only when
                // both are set.
                add_facility.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (facility_type_str.equals("")){
                            Toast.makeText(AddStaffMembersActivity.this, "Please select facility type", Toast.LENGTH_SHORT).show();
                        }
                        else if(facility_code_str.equals("")){
                            Toast.makeText(AddStaffMembersActivity.this, "Please select facility name", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // The ids come from position at click time, so they belong to the
                            // member whose sheet was opened last.
                            String staffid = addStaffMemberModels.get(position).staffid;
                            String ehrms = addStaffMemberModels.get(position).ehrmscode;
                            new StaffFacilityUpdateAsyncTask(AddStaffMembersActivity.this, staffid, ehrms).execute();
                        }

                    }
                });

            }
        });


    }

    /**
     * Both loads start only when the device reports a connection, and they run independently.
     * Facility types are not fetched again later, even on swipe refresh.
     */
    public void callApi() {
        if (isInternet.isInternetAvailable(this)){
            new GetStaffAsyncTask(this).execute();
            new GetFacilityTypeAsyncTask().execute();
        }
        else {
            Toast.makeText(this, "Please check internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses the staff JSON array, sorts it by name and binds it to the list view and the two
     * search boxes. GetStaffAsyncTask calls this only with a non-empty body.
     */
    public void manageStaff(String result) {
        AddStaffMemberModel addStaffMemberModel;
        // A new list replaces the old one before parsing. The sheets and listeners then index into
        // the newest data.
        addStaffMemberModels = new ArrayList<>();
        if (result != null) {
            staff_name_arr.clear();
            staff_ehrms_arr.clear();
            // getString throws if a key is missing. The catch ends parsing at that entry, and the
            // rows parsed before it are still sorted and shown.
            try {
                JSONArray staff = new JSONArray(result);
                for (int i = 0; i < staff.length(); i++) {
                    JSONObject obj = staff.getJSONObject(i);
                    String id = obj.getString("id");
                    String staffid = obj.getString("staffid");
                    String ehrmscode = obj.getString("ehrmscode");
                    String staffname = obj.getString("staffname");
                    String gaurdiantype = obj.getString("gaurdiantype");
                    String gaurdianname = obj.getString("gaurdianname");
                    String DOB = obj.getString("DOB");
                    String gender = obj.getString("gender");
                    String designation = obj.getString("designation");
                    String subdesignation = obj.getString("subdesignation");
                    String CurrentPostingOffice = obj.getString("CurrentPostingOffice");
                    String EstablishmentOffice = obj.getString("EstablishmentOffice");
                    String contactno = obj.getString("contactno");
                    String stafftype = obj.getString("stafftype");
                    String ManavSampadaDistrict = obj.getString("ManavSampadaDistrict");
                    String distcode = obj.getString("distcode");
                    String status = obj.getString("status");
                    String isdelete = obj.getString("isdelete");
                    String facilitycode = obj.getString("facilitycode");
                    String facilityname = obj.getString("facilityname");
                    String facilitytype = obj.getString("facilitytype");

                    // These arrays keep server order while the model list is sorted below. The
                    // search listeners look members up by text, not by index, so the two orders
                    // need not match.
                    staff_name_arr.add(staffname);
                    staff_ehrms_arr.add(ehrmscode);

                    addStaffMemberModel = new AddStaffMemberModel(id, staffid, ehrmscode, staffname, gaurdiantype, gaurdianname,
                            DOB, gender, designation, subdesignation, CurrentPostingOffice, EstablishmentOffice, contactno,
                            stafftype, ManavSampadaDistrict, distcode, status, isdelete, facilitycode, facilityname, facilitytype);
                    addStaffMemberModels.add(addStaffMemberModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Case-insensitive name order: a response with "bob" then "Alice" is shown as Alice,
            // bob. Names that are equal ignoring case compare as 0 and keep their relative order,
            // because Collections.sort is stable.
            Collections.sort(addStaffMemberModels, new Comparator<AddStaffMemberModel>() {
                @Override
                public int compare(AddStaffMemberModel lhs, AddStaffMemberModel rhs) {
                    return lhs.getStaffname().compareToIgnoreCase(rhs.getStaffname());
                }
            });
            // The adapter receives the list view along with the sorted rows.
            staff_member_list.setAdapter(new AddStaffMemberAdapter(this, addStaffMemberModels, staff_member_list));


            // The autocomplete boxes filter their dropdowns against these string lists as the user
            // types.
            final ArrayAdapter<String> adapter_name = new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, staff_name_arr);

            final ArrayAdapter<String> adapter_ehrms = new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line, staff_ehrms_arr);


            search_facility_name.setAdapter(adapter_name);

            search_eHRMS_code.setAdapter(adapter_ehrms);
        }
    }

    @Override
    public void onRefresh() {
        if (isInternet.isInternetAvailable(this)){
            new GetStaffAsyncTask(this).execute();
            // The swipe spinner is stopped as soon as the task starts. The task's own progress
            // dialog then covers the load.
            swipeRefreshLayout.setRefreshing(false);
        }
        else {
            Toast.makeText(this, "Please check internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles a pick in the name search box and opens the member sheet, filled the same way as in
     * searcheHRMS.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView,
                            int itemPosition, long itemId) {
        String selection = (String) parent.getItemAtPosition(itemPosition);

        // Matches by exact staff name. With duplicate names, the last matching index in the sorted
        // list is used. With no match, position is left unchanged.
        for (int i=0;i<addStaffMemberModels.size();i++){
            if(addStaffMemberModels.get(i).staffname.equals(selection)){
                position = i;
            }
        }
        View view;
        final ViewHolder viewHolder;
        viewHolder = new ViewHolder();
        LayoutInflater inflater = getLayoutInflater();
        view = inflater.inflate(R.layout.alert_staff_member_details,
                null);

        final BottomSheetDialog  mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.show();

        TextView ehrms_code=(TextView)view.findViewById(R.id.ehrms_code);
        TextView staff_name=(TextView)view.findViewById(R.id.staff_name);
        TextView designation=(TextView)view.findViewById(R.id.designation);
        TextView type=(TextView)view.findViewById(R.id.type);
        TextView gender=(TextView)view.findViewById(R.id.gender);
        TextView dob=(TextView)view.findViewById(R.id.dob);
        TextView mobile_number=(TextView)view.findViewById(R.id.mobile_number);
        TextView guardian_name=(TextView)view.findViewById(R.id.guardian_name);
        TextView facility=(TextView)view.findViewById(R.id.facility);
        LinearLayout add_facility_ll=(LinearLayout)view.findViewById(R.id.add_facility_ll);
        // From here on, the dialog callbacks and the update task work on this sheet's views,
        // because the activity fields now point at them.
        select_facility_type=(TextView)view.findViewById(R.id.select_facility_type);
        // Choices made in a previous sheet are reset so they cannot be sent for this member.
        facility_type_str = "";
        facility_code_str = "";
        select_facility=(TextView)view.findViewById(R.id.select_facility);
        TextView add_facility=(TextView)view.findViewById(R.id.add_facility);
        select_facility_show_tv = (TextView) view.findViewById(R.id.select_facility_show_tv);
        select_facility_show_ll = (LinearLayout) view.findViewById(R.id.select_facility_show_ll);
        ImageView close_staff = (ImageView) view.findViewById(R.id.close_staff);

        ehrms_code.setText(addStaffMemberModels.get(position).ehrmscode);
        staff_name.setText(addStaffMemberModels.get(position).staffname);
        designation.setText(addStaffMemberModels.get(position).designation);
        type.setText(addStaffMemberModels.get(position).stafftype);
        gender.setText(addStaffMemberModels.get(position).gender);
        dob.setText(addStaffMemberModels.get(position).DOB);
        mobile_number.setText(addStaffMemberModels.get(position).contactno);
        guardian_name.setText(addStaffMemberModels.get(position).gaurdianname);

        // An empty facility code shows the add-facility form. Otherwise the current facility name
        // is shown and the form is hidden.
        if (addStaffMemberModels.get(position).facilitycode.equals("")){
            facility.setText("Not mapped to any facility");
            add_facility_ll.setVisibility(View.VISIBLE);
        }
        else {
            facility.setText("Already mapped to " + addStaffMemberModels.get(position).facilityname);
            add_facility_ll.setVisibility(View.GONE);
        }

        close_staff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        select_facility_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFacilityType();
            }
        });
        // A type must be chosen first, because the facility list is loaded only after a type is
        // picked.
        select_facility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (facility_type_str.equals("")){
                    Toast.makeText(AddStaffMembersActivity.this, "Please select facility type", Toast.LENGTH_SHORT).show();
                }
                else {
                    selectFacility();
                }
            }
        });
        add_facility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (facility_type_str.equals("")){
                    Toast.makeText(AddStaffMembersActivity.this, "Please select facility type", Toast.LENGTH_SHORT).show();
                }
                else if(facility_code_str.equals("")){
                    Toast.makeText(AddStaffMembersActivity.this, "Please select facility name", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Read at click time through position, which the latest selection in either
                    // search box sets.
                    String staffid = addStaffMemberModels.get(position).staffid;
                    String ehrms = addStaffMemberModels.get(position).ehrmscode;
                    new StaffFacilityUpdateAsyncTask(AddStaffMembersActivity.this, staffid, ehrms).execute();
                }

            }
        });

    }

    /**
     * Opens the type dialog over the current facilty_types array.
     */
    private void selectFacilityType() {
        facilityType(facilty_types, facilityTypeListener);
    }

    /**
     * Called with the index of the picked row. That index selects both the label and the matching
     * FacilityTypeModel, because facilty_types is built from facilityTypeModels in the same order.
     * For example, picking the second row gives item 1, and facilityTypeModels.get(1) supplies the
     * type.
     */
    DialogInterface.OnClickListener facilityTypeListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int item) {
            select_facility_type.setText(facilty_types[item]);
            facility_type_str = facilityTypeModels.get(item).facilitytype;
            // A facility chosen under the old type is dropped, so the add button demands a new
            // facility choice.
            facility_code_str = "";
            // NM and NE users load facilities by district, block and type. Every other user type
            // loads its assigned facilities by nm code and type. selectFacility must make the same
            // choice.
            if (sharedPreferencesUtility.getUserType().equals("NM")
                    || sharedPreferencesUtility.getUserType().equals("NE")) {
                new PostFacilityAsyncTask(AddStaffMembersActivity.this).execute();
            } else {
                new QIPostFacilityAsyncTask(AddStaffMembersActivity.this).execute();
            }
        }
    };

    /**
     * Repeats the user-type test from facilityTypeListener. The picked index must be applied to
     * the same model list that the facility array was last built from.
     */
    private void selectFacility() {
        if (sharedPreferencesUtility.getUserType().equals("NM")
                || sharedPreferencesUtility.getUserType().equals("NE")) {
            facilityName(facility, facilityNameListener);
        } else {
            qifacilityName(facility, qifacilityNameListener);
        }
    }

    /**
     * Index item maps into facilityNameModels, the list setFacilityDetails used to build the
     * facility array.
     */
    DialogInterface.OnClickListener facilityNameListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int item) {
            select_facility.setText(facility[item]);
            facility_code_str = facilityNameModels.get(item).facilitycode;
        }
    };

    /**
     * Index item maps into assignedFacilityNameModels, the list setQIFacilityName used to build
     * the facility array.
     */
    DialogInterface.OnClickListener qifacilityNameListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int item) {
            select_facility.setText(facility[item]);
            facility_code_str = assignedFacilityNameModels.get(item).facilitycode;

        }
    };

    /**
     * Parses the facility-type JSON into facilityTypeModels and rebuilds facilty_types from it. It
     * is called only with a non-empty body.
     */
    public void getFacilityType(String result) {
        String facilitytype;
        FacilityTypeModel facilityTypeModel;
        facilityTypeModels = new ArrayList<>();
        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    facilitytype = jsonObject.getString("facilitytype");

                    facilityTypeModel = new FacilityTypeModel(facilitytype);
                    facilityTypeModels.add(facilityTypeModel);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Built even after a partial parse. It then holds exactly the types read before the
            // failing entry, still index-aligned with the models.
            facilty_types = new String[facilityTypeModels.size()];
            for (int k = 0; k < facilityTypeModels.size(); k++) {
                facilty_types[k] = facilityTypeModels.get(k).facilitytype;
            }

        }
    }

    /**
     * A simple list dialog: tapping an item calls onClickListener with its index and closes the
     * dialog. "Back" has no listener, so it only closes the dialog.
     */
    private void facilityType(String[] types, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_type);
        builder.setCancelable(true);
        builder.setItems(types, onClickListener);
        builder.show();
    }

    /**
     * Facility-name dialog for NM and NE users, paired with facilityNameListener.
     */
    private void facilityName(String names[], DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(names, onClickListener);
        builder.show();
    }

    /**
     * Facility-name dialog for other user types, paired with qifacilityNameListener.
     */
    private void qifacilityName(String names[], DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(names, onClickListener);
        builder.show();
    }

    /**
     * Parses the assigned-facility JSON into assignedFacilityNameModels, then rebuilds the
     * facility name array in the same order.
     */
    private void setQIFacilityName(String gotFacilityNameData) {
        String blockcode, blockname, blocktype, distcode, distName, facilitycode, facilityname, facilitytype,
                facilitylevel, FRURRTC, DPNONDP, boostfacility;
        AssignedFacilityNameModel assignedFacilityNameModel;
        assignedFacilityNameModels = new ArrayList<>();
        if (gotFacilityNameData != null) {
            try {
                JSONArray facilityList = new JSONArray(gotFacilityNameData);
                for (int i = 0; i < facilityList.length(); i++) {
                    JSONObject obj = facilityList.getJSONObject(i);
                    blockcode = obj.getString("blockcode");
                    blockname = obj.getString("blockname");
                    blocktype = obj.getString("blocktype");
                    distcode = obj.getString("distcode");
                    // The JSON key is "distname", stored under distName.
                    distName = obj.getString("distname");
                    facilitycode = obj.getString("facilitycode");
                    facilityname = obj.getString("facilityname");
                    facilitytype = obj.getString("facilitytype");
                    facilitylevel = obj.getString("facilitylevel");
                    FRURRTC = obj.getString("FRURRTC");
                    DPNONDP = obj.getString("DPNONDP");
                    boostfacility = obj.getString("boostfacility");


                    assignedFacilityNameModel = new AssignedFacilityNameModel(blockcode, blockname, blocktype, distcode, distName, facilitycode,
                            facilityname, facilitytype, facilitylevel, FRURRTC, DPNONDP, boostfacility);
                    assignedFacilityNameModels.add(assignedFacilityNameModel);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Replaced on every load. The input "[]" yields a zero-length array and an empty model
            // list, so the picker opens with no items.
            facility = new String[assignedFacilityNameModels.size()];
            for (int k = 0; k < assignedFacilityNameModels.size(); k++) {
                facility[k] = assignedFacilityNameModels.get(k).facilityname;
            }
        }
    }

    /**
     * Parses the facility JSON into facilityNameModels, then rebuilds the facility name array in
     * the same order.
     */
    private void setFacilityDetails(String gotFacilityData) {
        String id, facilitycode, HMISfacilitycode, distcode, blkcode, facilityname, facilitytype, facilitylevel, boostfacility,
                FRURRTC, DPNONDP, isdelete;

        FacilityNameModel facilityNameModel;
        facilityNameModels = new ArrayList<>();
        if (gotFacilityData != null) {
            try {
                JSONArray jsonArray = new JSONArray(gotFacilityData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    id = jsonObject.getString("id");
                    facilitycode = jsonObject.getString("facilitycode");
                    HMISfacilitycode = jsonObject.getString("HMISfacilitycode");
                    distcode = jsonObject.getString("distcode");
                    // The JSON key is "blockcode", stored under blkcode.
                    blkcode = jsonObject.getString("blockcode");
                    facilityname = jsonObject.getString("facilityname");
                    facilitytype = jsonObject.getString("facilitytype");
                    facilitylevel = jsonObject.getString("facilitylevel");
                    boostfacility = jsonObject.getString("boostfacility");
                    FRURRTC = jsonObject.getString("FRURRTC");
                    DPNONDP = jsonObject.getString("DPNONDP");
                    isdelete = jsonObject.getString("isdelete");

                    facilityNameModel = new FacilityNameModel(id, facilitycode, HMISfacilitycode, distcode,
                            blkcode, facilityname, facilitytype, facilitylevel, boostfacility, FRURRTC,
                            DPNONDP, isdelete);
                    facilityNameModels.add(facilityNameModel);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // As in setQIFacilityName, names are taken by index, so facility[k] always names
            // facilityNameModels.get(k).
            facility = new String[facilityNameModels.size()];
            for (int k = 0; k < facilityNameModels.size(); k++) {
                facility[k] = facilityNameModels.get(k).facilityname;
            }
        }

    }

    /**
     * Fetches facilities for NM and NE users. The request body is built on the UI thread, sent in
     * the background, and the result feeds setFacilityDetails.
     */
    private class PostFacilityAsyncTask extends AsyncTask<String, String, String> {
        String json;
        Context context;

        private PostFacilityAsyncTask(Context context) {
            this.context = context;
        }

        /**
         * Runs on the UI thread before the background work. It captures facility_type_str at the
         * moment the task starts.
         */
        @Override
        protected void onPreExecute() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("dcode", sharedPreferencesUtility.getDistrictCode());
                jsonObject.put("bcode", sharedPreferencesUtility.getBlockCode());
                jsonObject.put("ftype", facility_type_str);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        /**
         * This returns "" for any status other than 200 and for any exception. onPostExecute
         * treats "" as no data and clears the facility list. Lines are joined without separators,
         * which is harmless for JSON.
         */
        protected String doInBackground(String... params) {
            URL url;
            String data = "";
            HttpURLConnection urlConnection = null;

            try {
                // The endpoint name is appended to the base address held in the NM_API string
                // resource.
                url = new URL(getResources().getString(R.string.NM_API)+"getfacility");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                // Every request in this screen sends the same Auth-Key and Client-Service headers.
                // The JSON content type matches the body written below.
                urlConnection.setRequestProperty("Auth-Key", "<AUTH_KEY>");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");

                // setDoOutput must be set before connect so that getOutputStream can send the JSON
                // body.
                urlConnection.setDoOutput(true);
                urlConnection.connect();
                OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                out.write(json);
                out.flush();
                final int responseCode = urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    data = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return data;
        }

        protected void onPostExecute(String result) {

            // doInBackground returns "" rather than null on failure, so equals is safe here.
            if (!result.equals("")) {
                setFacilityDetails(result);
            } else {
                // Passing "[]" clears the facility list, so a failed load does not leave
                // facilities from an earlier type in the picker.
                setFacilityDetails("[]");
                Toast.makeText(AddStaffMembersActivity.this, "Unable to load facilities.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the assigned facilities for user types other than NM and NE. The result feeds
     * setQIFacilityName.
     */
    private class QIPostFacilityAsyncTask extends AsyncTask<String, String, String> {
        String json;
        Context context;

        private QIPostFacilityAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            JSONObject jsonObject = new JSONObject();
            try {
                // Identifies the user by the stored nm code and user type, and filters by the
                // facility type chosen in the open sheet.
                jsonObject.put("nmcode", sharedPreferencesUtility.getNmCode());
                jsonObject.put("usertype", sharedPreferencesUtility.getUserType());
                jsonObject.put("facilitytype", facility_type_str);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        /**
         * Returns "" for any status other than 200 and for any exception, the same way as the
         * other POST tasks here.
         */
        protected String doInBackground(String... params) {
            URL url;
            String data = "";
            HttpURLConnection urlConnection = null;

            try {
                url = new URL(getResources().getString(R.string.NM_API)+"assined_facility");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "<AUTH_KEY>");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");

                urlConnection.setDoOutput(true);
                urlConnection.connect();
                OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                out.write(json);
                out.flush();
                final int responseCode = urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    data = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return data;
        }

        protected void onPostExecute(String result) {

            if (!result.equals("")) {
                setQIFacilityName(result);
            } else {
                // Clears the assigned-facility list so the picker does not offer facilities from
                // an earlier type.
                setQIFacilityName("[]");
                Toast.makeText(AddStaffMembersActivity.this, "Unable to load facilities.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the facility types with a GET through the Apache HttpClient. It sends no body and
     * takes no user input.
     */
    private class GetFacilityTypeAsyncTask extends AsyncTask<String, String, String> {
        int statusCode;

        protected void onPreExecute() {

        }

        protected String doInBackground(String... params) {
            String result = "";
            HttpClient httpClient = new DefaultHttpClient();
            try {

                HttpGet httpGet = new HttpGet(getResources().getString(R.string.NM_API)+"getfacilityTypes");
                httpGet.setHeader("Auth-Key", "<AUTH_KEY>");
                httpGet.setHeader("Client-Service", "frontend-client");
                httpGet.setHeader("Accept", "application/json");
                httpGet.setHeader("Content-type", "application/json");

                //make the call to server
                HttpResponse httpResponse = httpClient.execute(httpGet);
                // The body is read without checking the status code. The status is only stored in
                // statusCode.
                InputStream inputStream = httpResponse.getEntity().getContent();
                statusCode = httpResponse.getStatusLine().getStatusCode();

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    // If reading fails partway, the catch returns whatever text was gathered
                    // before the failure.
                    result += line;
                }
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Shutting down the connection manager releases the client's connections, whether
                // the request succeeded or failed.
                httpClient.getConnectionManager().shutdown();
            }
            return result;
        }

        protected void onPostExecute(String result) {
            // An empty body leaves facilty_types unchanged, which means null if this was the first
            // load.
            if (!result.equals("")) {
                getFacilityType(result);
            }
        }
    }

    /**
     * Loads the district's staff list behind a modal progress dialog and hands the body to
     * manageStaff.
     */
    private class GetStaffAsyncTask extends AsyncTask<String, String, String> {
        String json;
        Context context;
        private ProgressDialog dialog;

        private GetStaffAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(AddStaffMembersActivity.this);
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                // Only the stored district code is sent, so the list covers that district.
                jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        protected String doInBackground(String... params) {
            URL url;
            String data = "";
            HttpURLConnection urlConnection = null;

            try {
                url = new URL(getResources().getString(R.string.NM_API)+"getStaff");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "<AUTH_KEY>");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");

                urlConnection.setDoOutput(true);
                urlConnection.connect();
                OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                out.write(json);
                out.flush();
                final int responseCode = urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    data = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            // Returns "" for any status other than 200 and for any exception.
            return data;
        }

        protected void onPostExecute(String result) {
            // The dialog is dismissed first, so it closes whether or not data arrived. An empty
            // result leaves the current list untouched.
            dialog.dismiss();
            if (!result.equals("")) {
                manageStaff(result);
            }
        }
    }

    /**
     * Posts one staff-to-facility mapping and reacts to the numeric code the server returns.
     */
    private class StaffFacilityUpdateAsyncTask extends AsyncTask<String, String, String> {
        String json, staffId, ehrmsCode;
        Context context;
        private ProgressDialog dialog;

        private StaffFacilityUpdateAsyncTask(Context context, String staff_id, String ehrms_code) {
            this.context = context;
            staffId = staff_id;
            ehrmsCode = ehrms_code;
        }

        @Override
        protected void onPreExecute() {
            // The dialog uses the context passed in, which is this activity.
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("staffid", staffId);
                jsonObject.put("ehrmscode", ehrmsCode);
                // The facility code is read when the task starts, so a later pick in the dialog
                // cannot change this request.
                jsonObject.put("facilitycode", facility_code_str);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        protected String doInBackground(String... params) {
            URL url;
            String data = "";
            HttpURLConnection urlConnection = null;

            try {
                url = new URL(getResources().getString(R.string.NM_API)+"staffFacilityUpdate");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "<AUTH_KEY>");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");

                urlConnection.setDoOutput(true);
                urlConnection.connect();

                OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                out.write(json);
                out.flush();

                final int responseCode = urlConnection.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    data = sb.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return data;
        }

        /**
         * Only the codes "-2", "-1", "-4" and "2" produce a message. Any other body, including ""
         * on failure, dismisses the dialog without feedback.
         */
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (result.equals("-2")){
                Toast.makeText(context, "unable to map.", Toast.LENGTH_SHORT).show();
            }
            else if (result.equals("-1")){
                Toast.makeText(context, "facility already filled.", Toast.LENGTH_SHORT).show();
            }
            else if (result.equals("-4")){
                Toast.makeText(context, "Requested data did not found.", Toast.LENGTH_SHORT).show();
            }
            else if (result.equals("2")){
                Toast.makeText(context, "Successfully mapped.", Toast.LENGTH_SHORT).show();
                // In the current sheet, the confirmation text is shown and the selection area is
                // hidden.
                select_facility_show_tv.setVisibility(View.VISIBLE);
                select_facility_show_ll.setVisibility(View.GONE);

                // restart this screen without animation to reload the staff list
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reuses the intent that started this screen. Finishing and restarting it
                        // runs onCreate again, which reloads staff and facility types. Both
                        // overridePendingTransition calls and the NO_ANIMATION flag suppress the
                        // transition animations.
                        Intent intent = getIntent();
                        overridePendingTransition(0, 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(intent);

                    }
                }, 1000);

            }
        }
    }
}
