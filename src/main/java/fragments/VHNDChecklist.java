/*
 * Runs a thirty-question checklist screen: header values come from stored preferences, and the
 * user picks a facility, date, times and answers. onCreateView calls init, savedValues, listener
 * and callAPI in that order; callAPI downloads facility lists when a connection is found, while
 * savedValues reads a stored list when none is. Picker dialogs write answers into shared string
 * fields and show or hide dependent rows, and onTextChanged range-checks the number boxes into the
 * _strs fields. submit validates those fields, then either posts them as JSON through
 * PostVHNDAsyncTask or saves a locally numbered row and leaves the screen.
 */
package fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.ralsalix.nm_app.NMDashboard;
import com.ralsalix.nm_app.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import model.FacilityNameModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.DatabaseHandler;
import utility.IsInternet;
import utility.SharedPreferencesUtility;
import utility.SyncBroadCostReceiver;

/**
 * Acts as its own click listener for every picker row and the submit button, and as the single
 * TextWatcher for all thirteen number boxes. onClick therefore dispatches by view id, and
 * onTextChanged re-reads every box on each edit instead of working out which one changed.
 */
public class VHNDChecklist extends Fragment implements View.OnClickListener, TextWatcher {
    View view;

    /**
     * Second database handle; the shown code only hands it to receiver after an offline save,
     * while databaseHandler does the reads and writes.
     */
    DatabaseHandler db_handler;
    IsInternet isInternet;
    /**
     * Created in onCreateView; used only after an offline save, when changeSyncIconColor is called
     * on it.
     */
    SyncBroadCostReceiver receiver;

    /**
     * Loaded once in init and handed to every row the pickers animate: animation_left on rows
     * about to be hidden, animation_up on rows being revealed.
     */
    Animation animation_up, animation_left;

    private SharedPreferencesUtility sharedPreferencesUtility;
    /**
     * Handle for the local facility table and the saved checklist rows: savedValues reads
     * facilities from it, setFacilityDetailsOffline clears and refills it, and submit writes a
     * checklist row to it when offline.
     */
    private DatabaseHandler databaseHandler;

    /**
     * Item lists for the picker dialogs. The branch code compares the picked text with separate
     * string literals such as "No", "Manual" or "Sahli’s", so an entry here must stay identical to
     * its literal or that branch stops firing.
     */
    String[] place_of_vhnd_session_arr = {"Sub-Centre", "AWC", "School", "Panchayat House", "Any Other House", "Open Space"};
    String[] question_one_arr = {"Yes", "No"};
    String[] question_two_arr = {"Manual", "Digital"};
    String[] question_five_arr = {"BP instrument available but not functional", "BP instrument not Available", "Lack of skill"};
    String[] question_six_arr = {"Yes", "No"};
    String[] question_seven_arr = {"Sahli’s", "Talliquist (Paper Test)", "Digital (True HB)"};
    /**
     * Options for question eleven; its picker only records the chosen text and clears any error,
     * with no rows shown or hidden.
     */
    String[] question_eleven_arr = {"HB instrument available but not functional" + "Sahli’s", "HB instrument available but not functional-Digital(Tru HB)", "HB instrument not availabe", "Lack of skill"};
    String[] question_twelve_arr = {"Yes", "No"};
    String[] question_fourteen_arr = {"Urine examination kit not Available", "Lack of privacy", "Lack of skill"};
    String[] question_fifteen_arr = {"Yes", "No"};
    String[] question_seventeen_arr = {"FHR instrument not Available", "Lack of skill"};
    String[] question_nineteen_arr = {"Yes", "No"};
    String[] question_twenty_arr = {"Beneficiary not available", "ORS & Zinc not available"};
    String[] question_twenty_one_arr = {"Yes", "No"};
    String[] question_twenty_two_arr = {"Beneficiary not available", "Amoxicillin not available"};
    String[] question_twenty_three_arr = {"Yes", "No"};
    String[] question_twenty_four_arr = {"Beneficiary not available", "Gentamicin not available"};
    String[] question_twenty_five_arr = {"Yes", "No"};

    /**
     * Answers kept across calls. Names ending in _str hold picked text or the facility, time and
     * place values; names ending in _strs hold number-box values that onTextChanged accepted. An
     * empty string means not answered, and submit, the JSON body and the offline row all read
     * these same fields.
     */
    String facility_name_str = "", facility_code_str = "", start_time_str = "", end_time_str = "",
            vhnd_session_place_str = "", question_one_str = "", question_two_str = "", question_six_str = "",
            question_seven_str = "", question_twelve_str = "", question_fifteen_str = "", question_nineteen_str = "",
            question_twenty_one_str = "", question_twenty_three_str = "", question_twenty_five_str = "",
            question_three_strs = "", question_four_strs = "", question_eight_strs = "", question_nine_strs = "",
            question_ten_strs = "", question_thirteen_strs = "", question_sixteen_strs = "",
            question_eighteen_strs = "", question_twenty_six_strs = "", question_twenty_seven_strs = "",
            question_twenty_eight_strs = "", question_twenty_nine_strs = "", question_thirty_strs = "";

    /**
     * Names shown by the facility picker, index-aligned with facilityNameModels so a tapped index
     * also finds the matching code. It stays unset until savedValues or setFacilityDetails builds
     * it.
     */
    String[] facility;

    /**
     * Rows holding dependent questions. The picker callbacks toggle their visibility, and when a
     * row is hidden its answer is reset so that submit and the payload see it as empty.
     */
    private LinearLayout two_ll, three_ll, four_ll, five_ll, seven_ll, eight_ll, nine_ll, ten_ll, eleven_ll, thirteen_ll,
            fourteen_ll, sixteen_ll, seventeen_ll, twenty_ll, twenty_one_ll, twenty_two_ll, twenty_three_ll,
            twenty_four_ll, twenty_six_ll;

    /**
     * Header labels, picker rows and the submit button, bound in init. Each picker row also
     * displays the answer chosen for it, and several answers are read back from these texts at
     * submit time.
     */
    private TextView district_name, district_code, block_name, block_code, facility_name, facility_code, select_date,
            vhnd_day, mentor_name, nm_name, start_time, end_time, vhnd_session_place, question_one, question_two,
            question_five, question_six, question_seven, question_eleven, question_twelve, question_fourteen,
            question_fifteen, question_seventeen, question_nineteen, question_twenty, question_twenty_one,
            question_twenty_two, question_twenty_three, question_twenty_four, question_twenty_five, submit;
    /**
     * Number boxes watched by onTextChanged, which limits each to a range and copies accepted text
     * into the matching _strs field.
     */
    private EditText question_four, question_eight, question_nine, question_ten, question_thirteen, question_sixteen,
            question_eighteen, question_twenty_six, question_twenty_seven, question_twenty_eight, question_twenty_nine,
            question_thirty, question_three;
    /**
     * Facility records parallel to facility; facilityNameListener reads facilityname and
     * facilitycode from the entry at the tapped index.
     */
    private ArrayList<FacilityNameModel> facilityNameModels;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so this
     * one must stay.
     */
    public VHNDChecklist() {
    }

    /**
     * Creates the helpers, then runs init, savedValues, listener and callAPI in that order. The
     * last three use the view fields that init binds, and savedValues builds the offline facility
     * list before callAPI starts the online downloads that would replace it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vhndchecklist, container, false);

        // The preference store supplies the district, block, user type and name values used by the
        // header, the requests and the offline row.
        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        databaseHandler = new DatabaseHandler(getContext());
        receiver = new SyncBroadCostReceiver();
        db_handler = new DatabaseHandler(getContext());
        isInternet = new IsInternet();
        init();
        savedValues();
        listener();
        callAPI();
        return view;
    }

    /**
     * Binds every view by id into the fields used by the rest of the class and loads the two slide
     * animations; it must run before any method that touches a view field, or those fields are
     * still null.
     */
    public void init() {

        district_name = (TextView) view.findViewById(R.id.district_name);
        district_code = (TextView) view.findViewById(R.id.district_code);
        block_name = (TextView) view.findViewById(R.id.block_name);
        block_code = (TextView) view.findViewById(R.id.block_code);
        facility_name = (TextView) view.findViewById(R.id.facility_name);
        facility_code = (TextView) view.findViewById(R.id.facility_code);
        select_date = (TextView) view.findViewById(R.id.select_date);
        vhnd_day = (TextView) view.findViewById(R.id.vhnd_day);
        mentor_name = (TextView) view.findViewById(R.id.mentor_name);
        nm_name = (TextView) view.findViewById(R.id.nm_name);
        start_time = (TextView) view.findViewById(R.id.start_time);
        end_time = (TextView) view.findViewById(R.id.end_time);
        vhnd_session_place = (TextView) view.findViewById(R.id.vhnd_session_place);
        submit = (TextView) view.findViewById(R.id.submit);
        question_one = (TextView) view.findViewById(R.id.question_one);
        question_two = (TextView) view.findViewById(R.id.question_two);
        question_five = (TextView) view.findViewById(R.id.question_five);
        question_six = (TextView) view.findViewById(R.id.question_six);
        question_seven = (TextView) view.findViewById(R.id.question_seven);
        question_eleven = (TextView) view.findViewById(R.id.question_eleven);
        question_twelve = (TextView) view.findViewById(R.id.question_twelve);
        question_fourteen = (TextView) view.findViewById(R.id.question_fourteen);
        question_fifteen = (TextView) view.findViewById(R.id.question_fifteen);
        question_seventeen = (TextView) view.findViewById(R.id.question_seventeen);
        question_nineteen = (TextView) view.findViewById(R.id.question_nineteen);
        question_twenty = (TextView) view.findViewById(R.id.question_twenty);
        question_twenty_one = (TextView) view.findViewById(R.id.question_twenty_one);
        question_twenty_two = (TextView) view.findViewById(R.id.question_twenty_two);
        question_twenty_three = (TextView) view.findViewById(R.id.question_twenty_three);
        question_twenty_four = (TextView) view.findViewById(R.id.question_twenty_four);
        question_twenty_five = (TextView) view.findViewById(R.id.question_twenty_five);
        question_three = (EditText) view.findViewById(R.id.question_three);
        question_four = (EditText) view.findViewById(R.id.question_four);
        question_eight = (EditText) view.findViewById(R.id.question_eight);
        question_nine = (EditText) view.findViewById(R.id.question_nine);
        question_ten = (EditText) view.findViewById(R.id.question_ten);
        question_thirteen = (EditText) view.findViewById(R.id.question_thirteen);
        question_sixteen = (EditText) view.findViewById(R.id.question_sixteen);
        question_eighteen = (EditText) view.findViewById(R.id.question_eighteen);
        question_twenty_six = (EditText) view.findViewById(R.id.question_twenty_six);
        question_twenty_seven = (EditText) view.findViewById(R.id.question_twenty_seven);
        question_twenty_eight = (EditText) view.findViewById(R.id.question_twenty_eight);
        question_twenty_nine = (EditText) view.findViewById(R.id.question_twenty_nine);
        question_thirty = (EditText) view.findViewById(R.id.question_thirty);
        two_ll = (LinearLayout) view.findViewById(R.id.two_ll);
        three_ll = (LinearLayout) view.findViewById(R.id.three_ll);
        four_ll = (LinearLayout) view.findViewById(R.id.four_ll);
        five_ll = (LinearLayout) view.findViewById(R.id.five_ll);
        seven_ll = (LinearLayout) view.findViewById(R.id.seven_ll);
        eight_ll = (LinearLayout) view.findViewById(R.id.eight_ll);
        nine_ll = (LinearLayout) view.findViewById(R.id.nine_ll);
        ten_ll = (LinearLayout) view.findViewById(R.id.ten_ll);
        eleven_ll = (LinearLayout) view.findViewById(R.id.eleven_ll);
        thirteen_ll = (LinearLayout) view.findViewById(R.id.thirteen_ll);
        fourteen_ll = (LinearLayout) view.findViewById(R.id.fourteen_ll);
        sixteen_ll = (LinearLayout) view.findViewById(R.id.sixteen_ll);
        seventeen_ll = (LinearLayout) view.findViewById(R.id.seventeen_ll);
        twenty_ll = (LinearLayout) view.findViewById(R.id.twenty_ll);
        twenty_one_ll = (LinearLayout) view.findViewById(R.id.twenty_one_ll);
        twenty_two_ll = (LinearLayout) view.findViewById(R.id.twenty_two_ll);
        twenty_three_ll = (LinearLayout) view.findViewById(R.id.twenty_three_ll);
        twenty_four_ll = (LinearLayout) view.findViewById(R.id.twenty_four_ll);
        twenty_six_ll = (LinearLayout) view.findViewById(R.id.twenty_six_ll);

        // The same two Animation instances are reused for all rows rather than loaded per row.
        animation_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        animation_left = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_to_left);


    }

    /**
     * Routes taps on the date, facility, time, place and question pickers and on submit to
     * onClick, and edits in all thirteen number boxes to onTextChanged. A row not registered here
     * does not react to a tap.
     */
    public void listener() {

        select_date.setOnClickListener(this);
        facility_name.setOnClickListener(this);
        start_time.setOnClickListener(this);
        end_time.setOnClickListener(this);
        vhnd_session_place.setOnClickListener(this);
        question_one.setOnClickListener(this);
        question_two.setOnClickListener(this);
        question_five.setOnClickListener(this);
        question_six.setOnClickListener(this);
        question_seven.setOnClickListener(this);
        question_eleven.setOnClickListener(this);
        question_twelve.setOnClickListener(this);
        question_fourteen.setOnClickListener(this);
        question_fifteen.setOnClickListener(this);
        question_seventeen.setOnClickListener(this);
        question_nineteen.setOnClickListener(this);
        question_twenty.setOnClickListener(this);
        question_twenty_one.setOnClickListener(this);
        question_twenty_two.setOnClickListener(this);
        question_twenty_three.setOnClickListener(this);
        question_twenty_four.setOnClickListener(this);
        question_twenty_five.setOnClickListener(this);
        question_three.addTextChangedListener(this);
        question_four.addTextChangedListener(this);
        question_eight.addTextChangedListener(this);
        question_nine.addTextChangedListener(this);
        question_ten.addTextChangedListener(this);
        question_thirteen.addTextChangedListener(this);
        question_sixteen.addTextChangedListener(this);
        question_eighteen.addTextChangedListener(this);
        question_twenty_six.addTextChangedListener(this);
        question_twenty_seven.addTextChangedListener(this);
        question_twenty_eight.addTextChangedListener(this);
        question_twenty_nine.addTextChangedListener(this);
        question_thirty.addTextChangedListener(this);

        submit.setOnClickListener(this);


    }

    /**
     * Fills the read-only header from stored preferences and, when no connection is found, loads
     * the saved facilities of type "SC" so the picker still works offline.
     */
    public void savedValues() {

        // For the "ANM" user type the mentor label text is replaced; other types keep the layout's
        // own text.
        if (sharedPreferencesUtility.getUserType().equals("ANM")) {
            mentor_name.setText("ANM Mentor Name");
        }

        district_name.setText(sharedPreferencesUtility.getDistrictName());
        district_code.setText(sharedPreferencesUtility.getDistrictCode());
        block_name.setText(sharedPreferencesUtility.getBlockName());
        block_code.setText(sharedPreferencesUtility.getBlockCode());
        // An empty stored name shows "Not Available" in the label, but the stored value, empty or
        // not, is what submit sends and saves.
        if (sharedPreferencesUtility.getNm_NAME().equals("")) {
            nm_name.setText("Not Available");
        } else {
            nm_name.setText(sharedPreferencesUtility.getNm_NAME());
        }

        // Only the offline path fills the picker here; when connected, PostFacilityAsyncTask fills
        // it once its reply arrives.
        if (!isInternet.isInternetAvailable(getContext())) {
            //getin facilitty name list from offline storage
            facilityNameModels = new ArrayList<>();
            facility_name.setText(getResources().getString(R.string.select_facility_name));
            facilityNameModels = databaseHandler.fetchFacility("SC");
            // With zero stored rows no name array is built, so the picker has no names until a
            // download succeeds.
            if (facilityNameModels.size() > 0) {
                facility = new String[facilityNameModels.size()];
                for (int i = 0; i < facilityNameModels.size(); i++) {
                    facility[i] = facilityNameModels.get(i).facilityname;
                }
            }
        }


    }

    /**
     * Starts both facility downloads when a connection is found and shows a toast otherwise; each
     * task opens its own non-cancelable progress dialog while it runs.
     */
    public void callAPI() {
        if (isInternet.isInternetAvailable(getContext())) {
            // The local facility table is emptied once the refetch reply parses, so the rows
            // PostFacilityOfflineAsyncTask stores replace the old set instead of adding to it.
            // This request asks for type "SC", and its result fills facility and
            // facilityNameModels for the picker on this screen.
            new PostFacilityAsyncTask(getContext()).execute();//getting facility on line
            new PostFacilityOfflineAsyncTask(getContext()).execute();//gettion facility online and saving in offline
        } else {
            // Offline, the facility picker depends on the list savedValues just read from the
            // local table.
            Toast.makeText(getActivity(), "Please check internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Required by TextWatcher; nothing needs to happen before an edit.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Shared by all thirteen boxes. Each non-empty box is parsed and compared with its upper
     * limit: a value in range is stored in its _strs field, a value above it empties the box.
     * setText on a watched box calls back into this method, so an emptied box passes through again
     * and its field ends up empty. The same re-entry is how the pickers clear the numbers of rows
     * they hide.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Trimmed text is used for every check, so a box holding only spaces counts as empty.
        String question_three_str = question_three.getText().toString().trim();
        String question_four_str = question_four.getText().toString().trim();
        String question_eight_str = question_eight.getText().toString().trim();
        String question_nine_str = question_nine.getText().toString().trim();
        String question_ten_str = question_ten.getText().toString().trim();
        String question_thirteen_str = question_thirteen.getText().toString().trim();
        String question_sixteen_str = question_sixteen.getText().toString().trim();
        String question_eighteen_str = question_eighteen.getText().toString().trim();
        String question_twenty_six_str = question_twenty_six.getText().toString().trim();
        String question_twenty_seven_str = question_twenty_seven.getText().toString().trim();
        String question_twenty_eight_str = question_twenty_eight.getText().toString().trim();
        String question_twenty_nine_str = question_twenty_nine.getText().toString().trim();
        String question_thirty_str = question_thirty.getText().toString().trim();

        // Question three accepts values up to 10. It stores the parsed int, so "07" is kept as
        // "7", whereas the other boxes keep the text exactly as typed.
        if (!question_three_str.equals("")) {
            // Cleared before the range check so that an out-of-range value leaves the field empty
            // instead of holding the previously accepted number.
            question_three_strs = "";
            int question_three_int = Integer.parseInt(question_three_str);
            if (question_three_int <= 10) {
                question_three_strs = String.valueOf(question_three_int);
            } else {
                question_three_str = question_three.getText().toString();
                // Emptying the box re-enters onTextChanged, which then takes the empty branch for
                // this question.
                question_three.setText("");
            }
        } else {
            question_three_strs = "";
        }

        if (!question_four_str.equals("")) {
            question_four_strs = "";
            int question_four_int = Integer.parseInt(question_four_str);
            // Up to 10 is accepted; String.valueOf on a String returns the same text, so leading
            // zeros are kept here.
            if (question_four_int <= 10) {
                question_four_strs = String.valueOf(question_four_str);
            } else {
                question_four_str = question_four.getText().toString();
                question_four.setText("");
            }
        } else {
            question_four_strs = "";
        }

        if (!question_eight_str.equals("")) {
            question_eight_strs = "";
            int question_eight_int = Integer.parseInt(question_eight_str);
            // Question eight has the same limit of 10 as questions three, four, nine, ten,
            // thirteen, sixteen and twenty-six.
            if (question_eight_int <= 10) {
                question_eight_strs = String.valueOf(question_eight_str);
            } else {
                question_eight_str = question_eight.getText().toString();
                question_eight.setText("");
            }
        } else {
            question_eight_strs = "";
        }

        if (!question_nine_str.equals("")) {
            question_nine_strs = "";
            int question_nine_int = Integer.parseInt(question_nine_str);
            if (question_nine_int <= 10) {
                question_nine_strs = String.valueOf(question_nine_str);
            } else {
                question_nine_str = question_nine.getText().toString();
                question_nine.setText("");
            }
        } else {
            question_nine_strs = "";
        }

        if (!question_ten_str.equals("")) {
            question_ten_strs = "";
            int question_ten_int = Integer.parseInt(question_ten_str);
            if (question_ten_int <= 10) {
                question_ten_strs = String.valueOf(question_ten_str);
            } else {
                question_ten_str = question_ten.getText().toString();
                question_ten.setText("");
            }
        } else {
            question_ten_strs = "";
        }

        if (!question_thirteen_str.equals("")) {
            question_thirteen_strs = "";
            int question_thirteen_int = Integer.parseInt(question_thirteen_str);
            if (question_thirteen_int <= 10) {
                question_thirteen_strs = String.valueOf(question_thirteen_str);
            } else {
                question_thirteen_str = question_thirteen.getText().toString();
                question_thirteen.setText("");
            }
        } else {
            question_thirteen_strs = "";
        }

        if (!question_sixteen_str.equals("")) {
            question_sixteen_strs = "";
            int question_sixteen_int = Integer.parseInt(question_sixteen_str);
            if (question_sixteen_int <= 10) {
                question_sixteen_strs = String.valueOf(question_sixteen_str);
            } else {
                question_sixteen_str = question_sixteen.getText().toString();
                question_sixteen.setText("");
            }
        } else {
            question_sixteen_strs = "";
        }

        if (!question_eighteen_str.equals("")) {
            question_eighteen_strs = "";
            int question_eighteen_int = Integer.parseInt(question_eighteen_str);
            // Question eighteen has the widest limit, 999: 250 is stored, while 1000 empties the
            // box.
            if (question_eighteen_int <= 999) {
                question_eighteen_strs = String.valueOf(question_eighteen_str);
            } else {
                question_eighteen_str = question_eighteen.getText().toString();
                question_eighteen.setText("");
            }
        } else {
            question_eighteen_strs = "";
        }

        if (!question_twenty_six_str.equals("")) {
            question_twenty_six_strs = "";
            int question_twenty_six_int = Integer.parseInt(question_twenty_six_str);
            if (question_twenty_six_int <= 10) {
                question_twenty_six_strs = String.valueOf(question_twenty_six_str);
            } else {
                question_twenty_six_str = question_twenty_six.getText().toString();
                question_twenty_six.setText("");
            }
        } else {
            question_twenty_six_strs = "";
        }

        if (!question_twenty_seven_str.equals("")) {
            question_twenty_seven_strs = "";
            int question_twenty_seven_int = Integer.parseInt(question_twenty_seven_str);
            // Question twenty-seven allows up to 99, and its accepted value becomes the ceiling
            // for question twenty-eight in the next block.
            if (question_twenty_seven_int <= 99) {
                question_twenty_seven_strs = String.valueOf(question_twenty_seven_str);
            } else {
                question_twenty_seven_str = question_twenty_seven.getText().toString();
                question_twenty_seven.setText("");
            }
        } else {
            question_twenty_seven_strs = "";
        }

        // Twenty-eight is checked only while twenty-seven holds an accepted value; while
        // twenty-seven is empty this whole block is skipped and twenty-eight's stored field keeps
        // whatever it held.
        if (!question_twenty_seven_strs.equals("")) {
            if (!question_twenty_eight_str.equals("")) {
                question_twenty_eight_strs = "";
                int question_twenty_seven_int = Integer.parseInt(question_twenty_seven_strs);
                int question_twenty_eight_int = Integer.parseInt(question_twenty_eight_str);
                // With 40 accepted in twenty-seven, 35 in twenty-eight is stored, and 40 is stored
                // too because the test is less-or-equal; 45 empties the box and sets its hint to
                // "Must be less than or equal to 40".
                if (question_twenty_eight_int <= question_twenty_seven_int) {
                    question_twenty_eight_strs = String.valueOf(question_twenty_eight_str);
                } else {
                    question_twenty_eight_str = question_twenty_eight.getText().toString();
                    String text_hint = "Must be less than or equal to " + question_twenty_seven_strs;
                    question_twenty_eight.setHint(text_hint);
                    question_twenty_eight.setText("");
                }
            } else {
                question_twenty_eight_strs = "";
            }
        }

        if (!question_twenty_nine_str.equals("")) {
            question_twenty_nine_strs = "";
            int question_twenty_nine_int = Integer.parseInt(question_twenty_nine_str);
            // Twenty-nine allows up to 99 and sets the ceiling for question thirty the same way
            // twenty-seven does for twenty-eight.
            if (question_twenty_nine_int <= 99) {
                question_twenty_nine_strs = String.valueOf(question_twenty_nine_str);
            } else {
                question_twenty_nine_str = question_twenty_nine.getText().toString();
                question_twenty_nine.setText("");
            }
        } else {
            question_twenty_nine_strs = "";
        }

        // Thirty is compared only while twenty-nine has an accepted value. With 12 in twenty-nine,
        // 12 is kept and 13 is cleared with a hint naming 12.
        if (!question_twenty_nine_strs.equals("")) {
            if (!question_thirty_str.equals("")) {
                question_thirty_strs = "";
                int question_twenty_nine_int = Integer.parseInt(question_twenty_nine_strs);
                int question_thirty_int = Integer.parseInt(question_thirty_str);
                if (question_thirty_int <= question_twenty_nine_int) {
                    question_thirty_strs = String.valueOf(question_thirty_str);
                } else {
                    question_thirty_str = question_thirty.getText().toString();
                    String text_hint = "Must be less than or equal to " + question_twenty_nine_strs;
                    question_thirty.setHint(text_hint);
                    question_thirty.setText("");
                }
            } else {
                question_thirty_strs = "";
            }
        }
    }

    /**
     * Required by TextWatcher; all checking happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Dispatches by view id to the matching picker or to submit; ids not listed fall to the
     * default case and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_date:
                selectDate();
                break;
            case  R.id.start_time:
                selectTimeStart(start_time, getContext());
                break;
            case  R.id.end_time:
                    // The end picker opens only after a start time is set, since selectTimeEnd
                    // compares against hourmin_start, which stays 0 until a start is chosen.
                    if (start_time_str.equals("")) {
                        Toast.makeText(getActivity(), "Please select VHND start time",Toast.LENGTH_SHORT).show();
                    } else {
                        selectTimeEnd(end_time, getContext());
                    }
                break;

            case R.id.submit:
                submit();
                break;
            case R.id.facility_name:
                // Passes the facility array as it is at tap time, so names that arrive later from
                // the download appear on the next tap.
                facilityName(facility, facilityNameListener);
                break;
            case R.id.vhnd_session_place:
                placeOfVHNDSession();
                break;
            case R.id.question_one:
                questionOne();
                break;

            case R.id.question_two:
                questionTwo();
                break;
            case R.id.question_five:
                questionFive();
                break;
            case R.id.question_six:
                questionSix();
                break;
            case R.id.question_seven:
                questionSeven();
                break;
            case R.id.question_eleven:
                questionEleven();
                break;
            case R.id.question_twelve:
                questionTwelve();
                break;
            case R.id.question_fourteen:
                questionFourteen();
                break;
            case R.id.question_fifteen:
                questionFifteen();
                break;
            case R.id.question_seventeen:
                questionSeventeen();
                break;
            case R.id.question_nineteen:
                questionNinteen();
                break;
            case R.id.question_twenty:
                questionTwenty();
                break;
            case R.id.question_twenty_one:
                questionTwentyOne();
                break;
            case R.id.question_twenty_two:
                questionTwentyTwo();
                break;
            case R.id.question_twenty_three:
                questionTwentyThree();
                break;
            case R.id.question_twenty_four:
                questionTwentyFour();
                break;
            case R.id.question_twenty_five:
                questionTwentyFive();
                break;

            default:
                break;
        }
    }

    /**
     * Shared listener for facility picks: which indexes both facility and facilityNameModels, so
     * the two must hold the same rows in the same order. It sets facility_name_str and
     * facility_code_str, which submit checks first and then sends.
     */
    DialogInterface.OnClickListener facilityNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            facility_name.setText(facility[which]);
            facility_name_str = facilityNameModels.get(which).facilityname;
            facility_code_str = facilityNameModels.get(which).facilitycode;
            facility_code.setText(facility_code_str);
        }
    };

    /**
     * Builds a list dialog over the given names; the Back button has no listener and just closes
     * it, while a tap on a name closes the dialog and calls the listener with that name's index.
     */
    private void facilityName(String[] facilitArrayList, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(facilitArrayList, listener);
        builder.show();
    }

    /**
     * Opens a date picker seeded with today and bounded below at one month earlier. Future picks
     * are refused with a toast; an accepted pick is written as dd-MM-yyyy into select_date, and
     * its weekday name goes into vhnd_day.
     */
    public void selectDate() {
        //  getDefault defaults to the current timezone and locale from the OS.

        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        int currentYear = calendar.get(Calendar.YEAR);
        // Shifted to 1-12 here and again in onDateSet, because Calendar and DatePicker count
        // months from 0, so both sides of each comparison use the same units.
        final int currentMonths = calendar.get(Calendar.MONTH) + 1;
        final int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());

        DatePickerDialog dateDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                monthOfYear = monthOfYear + 1;
                // Checks run from year to month to day. With today on day 15 of month 6, picking
                // day 20 of month 6 passes the year and month checks and is refused by the day
                // check; day 20 of month 5 is accepted.
                if (year > currentYear) {
                    Toast.makeText(getActivity(), "Year cannot be a future year.", Toast.LENGTH_SHORT).show();
                } else if (year == currentYear && monthOfYear > currentMonths) {
                    Toast.makeText(getActivity(), "Month cannot be a future month.", Toast.LENGTH_SHORT).show();
                } else if (year == currentYear && monthOfYear >= currentMonths && dayOfMonth > currentDay) {
                    Toast.makeText(getActivity(), "Date cannot be a future date.", Toast.LENGTH_SHORT).show();
                } else {
                    // Pads a single-digit day or month with a leading zero: day 5 of month 3
                    // becomes "05-03-" followed by the year, matching the dd-MM-yyyy pattern
                    // parsed below.
                    if (monthOfYear < 10 && dayOfMonth < 10) {
                        String month = "0" + monthOfYear;
                        String day = "0" + dayOfMonth;

                        select_date.setText(day + "-" + month + "-" + year);
                    } else if (monthOfYear < 10 && dayOfMonth > 9) {
                        String month = "0" + monthOfYear;
                        select_date.setText(dayOfMonth + "-" + month + "-" + year);
                    } else if (dayOfMonth < 10 && monthOfYear > 9) {
                        String day = "0" + dayOfMonth;
                        select_date.setText(day + "-" + monthOfYear + "-" + year);
                    } else {
                        select_date.setText(dayOfMonth + "-" + monthOfYear + "-" + year);
                    }

                    // The text just written is read back and parsed to find the weekday, so the
                    // format built above must stay in step with the SimpleDateFormat pattern.
                    String date_str = select_date.getText().toString().trim();

                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    try {
                        Date date = sdf.parse(date_str);

                        // Reuses the calendar captured from the enclosing method; setTime discards
                        // the one-month shift that was applied to it when the dialog was built.
                        calendar.setTime(date);
                        // get the day of week in number format
                        String day_str = Integer.toString(calendar.get(Calendar.DAY_OF_WEEK));
                        // Calendar numbers weekdays from 1 for Sunday to 7 for Saturday, and this
                        // chain maps each number to the label shown in vhnd_day.
                        String str_day = "";
                        if (day_str.equals("1")) {
                            str_day = "Sunday";// Sunday
                        } else if (day_str.equals("2")) {
                            str_day = "Monday";// Monday
                        } else if (day_str.equals("3")) {
                            str_day = "Tuesday";// Tuesday
                        } else if (day_str.equals("4")) {
                            str_day = "Wednesday";// Wednesday
                        } else if (day_str.equals("5")) {
                            str_day = "Thursday";// Thursday
                        } else if (day_str.equals("6")) {
                            str_day = "Friday";// Friday
                        } else if (day_str.equals("7")) {
                            str_day = "Saturday";// Saturday
                        }
                        vhnd_day.setText(str_day);
                    } catch (Exception e) {
                        // A parse failure only prints the trace; the date text stays set and
                        // vhnd_day keeps its previous value.
                        e.printStackTrace();
                    }
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Runs after the dialog has taken today's values, so moving the calendar back a month only
        // sets the earliest selectable date. Future dates stay selectable in the picker and are
        // refused in onDateSet instead.
        calendar.add(Calendar.MONTH, -1);
        dateDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        dateDialog.show();
    }

    /**
     * Start and end as minutes since midnight, shared by both time pickers so each can check
     * against the other: 9:05 AM is 545 and 2:30 PM is 870.
     */
    int hourmin_start = 0;
    int hourmin_end = 0;
    /**
     * Opens a 12-hour time picker at the current time. On a pick it formats the text as h:mm
     * AM/PM, records hourmin_start, and clears an end time that now falls before the new start.
     */
    public void selectTimeStart(final TextView textView, final Context context) {

        final Calendar myCalendar = Calendar.getInstance();

        final int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        final int minutes = myCalendar.get(Calendar.MINUTE);
        TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);

                String am_pm_str = "";
                if (myCalendar.get(Calendar.AM_PM) == Calendar.PM) {
                    am_pm_str = "PM";
                } else if (myCalendar.get(Calendar.AM_PM) == Calendar.AM) {
                    am_pm_str = "AM";
                }

                String hour_str = "";
                // Calendar.HOUR is 0 at both midnight and noon, so 0 is shown as 12: hourOfDay 0
                // with minute 7 gives "12:07 AM", and hourOfDay 13 with minute 5 gives "1:05 PM".
                if (myCalendar.get(Calendar.HOUR) == 0) {
                    hour_str = "12";
                } else {
                    hour_str = "" + myCalendar.get(Calendar.HOUR);
                }

                // If an end of 9:30 (570) was already chosen and the new start is 10:00 (600),
                // end_time_str is emptied and the end row shows the select prompt again, so submit
                // asks for the end time once more.
                hourmin_start = hourOfDay * 60 + minute;
                if (!end_time_str.equals("") && hourmin_end < hourmin_start) {
                    end_time_str = "";
                    end_time.setText(getResources().getString(R.string.select));
                }

                // Minutes below 10 get a leading zero so that 9:05 does not show as 9:5.
                if (minute < 10) {
                    textView.setText(hour_str + ":0" + minute + " " + am_pm_str);
                    start_time_str = textView.getText().toString().trim();

                } else {
                    textView.setText(hour_str + ":" + minute + " " + am_pm_str);
                    start_time_str = textView.getText().toString().trim();

                }

            }
        };

        // The false argument selects the 12-hour clock, matching the AM/PM text built in the
        // listener.
        TimePickerDialog tpd = new TimePickerDialog(context, time, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), false);
        tpd.show();

    }

    /**
     * Formats the text the same way as selectTimeStart, but refuses an end earlier than
     * hourmin_start with a toast and resets the row; an end equal to the start is accepted.
     */
    public void selectTimeEnd(final TextView textView, final Context context) {

        final Calendar myCalendar = Calendar.getInstance();

        TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);

                String am_pm_str = "";
                if (myCalendar.get(Calendar.AM_PM) == Calendar.PM) {
                    am_pm_str = "PM";
                } else if (myCalendar.get(Calendar.AM_PM) == Calendar.AM) {
                    am_pm_str = "AM";
                }

                String hour_str = "";
                if (myCalendar.get(Calendar.HOUR) == 0) {
                    hour_str = "12";
                } else {
                    hour_str = "" + myCalendar.get(Calendar.HOUR);
                }

                // Minutes since midnight for comparison with hourmin_start: with a start of 545
                // (9:05 AM), picking 9:00 AM gives 540, which is refused.
                hourmin_end = hourOfDay * 60 + minute;

                if (hourmin_end < hourmin_start) {
                    Toast.makeText(getActivity(), "VHND End Time must be greater than VHND Start Time", Toast.LENGTH_SHORT).show();
                    textView.setText(getResources().getString(R.string.select));
                    end_time_str = "";
                } else {
                    if (minute < 10) {
                        textView.setText(hour_str + ":0" + minute + " " + am_pm_str);
                        end_time_str = textView.getText().toString().trim();
                    } else {
                        textView.setText(hour_str + ":" + minute + " " + am_pm_str);
                        end_time_str = textView.getText().toString().trim();
                    }
                }

            }
        };

        TimePickerDialog tpd = new TimePickerDialog(context, time, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), false);
        tpd.show();

    }

    /**
     * Shows the six place options and writes the choice into the row; submit reads it back from
     * the row's text rather than from a field set here.
     */
    public void placeOfVHNDSession() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select Place of VHND Session");
        builder.setItems(place_of_vhnd_session_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                vhnd_session_place.setText(place_of_vhnd_session_arr[position]);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * On "No", rows two to four slide out and their stored answers are cleared at once; after 100
     * ms they are hidden and emptied and row five appears. Any other pick shows rows two to four
     * immediately and hides and empties row five.
     */
    public void questionOne() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_one_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_one.setText(question_one_arr[position]);
                question_one_str = question_one.getText().toString().trim();

                if (question_one_str.equals("No")) {

                    two_ll.startAnimation(animation_left);
                    three_ll.startAnimation(animation_left);
                    four_ll.startAnimation(animation_left);

                    // Stored answers are cleared right away, before the delayed view reset, so a
                    // submit during the 100 ms already sees them as empty.
                    question_two_str = "";
                    question_three_strs = "";
                    question_four_strs = "";

                    // The delay lets the slide-out start before the rows turn GONE; the Handler is
                    // created on the main thread in a click callback, so the runnable also runs
                    // there and may touch views.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            two_ll.setVisibility(View.GONE);
                            three_ll.setVisibility(View.GONE);
                            four_ll.setVisibility(View.GONE);
                            five_ll.setVisibility(View.VISIBLE);
                            five_ll.startAnimation(animation_up);

                            // Emptying the boxes runs onTextChanged, which resets their _strs
                            // fields once more; question two then gets the select prompt back as
                            // its text.
                            question_two.setText("");
                            question_three.setText("");
                            question_four.setText("");

                            question_two.setText(getResources().getString(R.string.select));
                            question_three.setHint(getResources().getString(R.string.input_number));
                            question_four.setHint(getResources().getString(R.string.input_number));

                        }
                    }, 100L);

                } else {
                    // Rows three and four both appear here; questionTwo later keeps only the one
                    // that matches Manual or Digital.
                    two_ll.setVisibility(View.VISIBLE);
                    three_ll.setVisibility(View.VISIBLE);
                    four_ll.setVisibility(View.VISIBLE);
                    five_ll.setVisibility(View.GONE);
                    question_five.setText("");
                    question_five.setHint(getResources().getString(R.string.select));
                }
                dialog.dismiss();
            }

        });

        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Manual keeps row three and hides row four; Digital hides row three and reveals row four. In
     * each case the hidden row's stored number is cleared at once and its box emptied after 100
     * ms.
     */
    public void questionTwo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");

        builder.setItems(question_two_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_two.setText(question_two_arr[position]);
                question_two_str = question_two.getText().toString().trim();

                if (question_two_str.equals("Manual")) {
                    four_ll.startAnimation(animation_left);
                    question_four_strs = "";
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            three_ll.setVisibility(View.VISIBLE);
                            four_ll.setVisibility(View.GONE);
                            question_four.setText("");
                            question_four.setHint(getResources().getString(R.string.input_number));
                        }
                    }, 100L);

                } else if (question_two_str.equals("Digital")) {
                    three_ll.startAnimation(animation_left);
                    question_three_strs = "";
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            three_ll.setVisibility(View.GONE);
                            four_ll.setVisibility(View.VISIBLE);
                            four_ll.startAnimation(animation_up);
                            question_three.setText("");
                            question_three.setHint(getResources().getString(R.string.input_number));
                        }
                    }, 100L);

                }
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Records a reason without any branching; picking one removes the error submit set on the row
     * when question five was empty.
     */
    public void questionFive() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_five_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_five.setText(question_five_arr[position]);
                if (!question_five.getText().toString().trim().equals("")) {
                    question_five.setError(null);
                }
                dialog.dismiss();
            }

        });

        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * On "No", rows seven to ten slide out, their stored answers are cleared, and after 100 ms
     * they are hidden and emptied while row eleven appears. Any other pick shows rows seven to ten
     * and hides and empties row eleven.
     */
    public void questionSix() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_six_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_six.setText(question_six_arr[position]);
                question_six_str = question_six.getText().toString().trim();
                if (question_six_str.equals("No")) {
                    seven_ll.setAnimation(animation_left);
                    eight_ll.setAnimation(animation_left);
                    nine_ll.setAnimation(animation_left);
                    ten_ll.setAnimation(animation_left);

                    question_seven_str = "";
                    question_eight_strs = "";
                    question_nine_strs = "";
                    question_ten_strs = "";

                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            seven_ll.setVisibility(View.GONE);
                            eight_ll.setVisibility(View.GONE);
                            nine_ll.setVisibility(View.GONE);
                            ten_ll.setVisibility(View.GONE);
                            eleven_ll.setVisibility(View.VISIBLE);
                            eleven_ll.startAnimation(animation_up);

                            question_seven.setText("");
                            question_eight.setText("");
                            question_nine.setText("");
                            question_ten.setText("");
                            question_eleven.setText("");

                            question_seven.setHint(getResources().getString(R.string.select));
                            question_eight.setHint(getResources().getString(R.string.input_number));
                            question_nine.setHint(getResources().getString(R.string.input_number));
                            question_ten.setHint(getResources().getString(R.string.input_number));
                            question_eleven.setHint(getResources().getString(R.string.select));

                        }
                    }, 100L);
                } else {
                    seven_ll.setVisibility(View.VISIBLE);
                    eight_ll.setVisibility(View.VISIBLE);
                    nine_ll.setVisibility(View.VISIBLE);
                    ten_ll.setVisibility(View.VISIBLE);
                    eleven_ll.setVisibility(View.GONE);
                    question_eleven.setText("");
                    question_eleven.setHint(getResources().getString(R.string.select));
                }
                // Removes the error submit showed for an unanswered question six once an answer
                // has been picked.
                if (!question_six_str.equals("")) {
                    question_six.setError(null);
                }
                dialog.dismiss();
            }

        });

        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Chooses which single number row follows: Sahli’s keeps row eight, the paper test keeps row
     * nine, and Digital (True HB) keeps row ten. The other two rows are hidden and emptied after
     * 100 ms, and emptying them through onTextChanged clears their stored numbers.
     */
    public void questionSeven() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_seven_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_seven.setText(question_seven_arr[position]);
                question_seven_str = question_seven.getText().toString().trim();

                // The literal includes the typographic apostrophe used in question_seven_arr;
                // submit checks the same literal to decide that question eight is required.
                if (question_seven_str.equals("Sahli’s")) {
                    nine_ll.startAnimation(animation_left);
                    ten_ll.startAnimation(animation_left);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            eight_ll.setVisibility(View.VISIBLE);
                            nine_ll.setVisibility(View.GONE);
                            ten_ll.setVisibility(View.GONE);
                            question_nine.setText("");
                            question_ten.setText("");
                            question_nine.setHint(getResources().getString(R.string.input_number));
                            question_ten.setHint(getResources().getString(R.string.input_number));

                        }
                    }, 100L);


                } else if (question_seven_str.equals("Talliquist (Paper Test)")) {
                    ten_ll.setAnimation(animation_left);
                    question_ten_strs = "";
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            eight_ll.setVisibility(View.GONE);
                            nine_ll.setVisibility(View.VISIBLE);
                            ten_ll.setVisibility(View.GONE);
                            question_eight.setText("");
                            question_ten.setText("");
                            question_eight.setHint(getResources().getString(R.string.input_number));
                            question_ten.setHint(getResources().getString(R.string.input_number));

                        }
                    }, 100L);
                } else if (question_seven_str.equals("Digital (True HB)")) {
                    eight_ll.setAnimation(animation_left);
                    nine_ll.setAnimation(animation_left);
                    question_eight_strs = "";
                    question_nine_strs = "";
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            eight_ll.setVisibility(View.GONE);
                            nine_ll.setVisibility(View.GONE);
                            ten_ll.setVisibility(View.VISIBLE);
                            ten_ll.startAnimation(animation_up);
                            question_eight.setText("");
                            question_nine.setText("");
                            question_eight.setHint(getResources().getString(R.string.input_number));
                            question_nine.setHint(getResources().getString(R.string.input_number));

                        }
                    }, 100L);

                }
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Only records the chosen reason and clears any error submit left on the row.
     */
    public void questionEleven() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_eleven_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_eleven.setText(question_eleven_arr[position]);
                if (!question_eleven.getText().toString().trim().equals("")) {
                    question_eleven.setError(null);
                }
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * On "No", row thirteen is cleared and hidden after 100 ms and row fourteen appears; any other
     * pick shows row thirteen and hides and empties row fourteen.
     */
    public void questionTwelve() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_twelve_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_twelve.setText(question_twelve_arr[position]);
                question_twelve_str = question_twelve.getText().toString().trim();
                if (question_twelve_str.equals("No")) {
                    thirteen_ll.setAnimation(animation_left);
                    question_thirteen_strs = "";
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            thirteen_ll.setVisibility(View.GONE);
                            fourteen_ll.setVisibility(View.VISIBLE);
                            fourteen_ll.startAnimation(animation_up);
                            question_thirteen.setText("");
                            question_thirteen.setHint(getResources().getString(R.string.input_number));

                        }
                    }, 100L);
                } else {
                    thirteen_ll.setVisibility(View.VISIBLE);
                    fourteen_ll.setVisibility(View.GONE);
                    question_fourteen.setText("");
                    question_fourteen.setHint(getResources().getString(R.string.select));
                }

                if (!question_twelve_str.equals("")) {
                    question_twelve.setError(null);
                }
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Only records the chosen reason and clears any error submit left on the row.
     */
    public void questionFourteen() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_fourteen_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_fourteen.setText(question_fourteen_arr[position]);
                if (!question_fourteen.getText().toString().trim().equals("")) {
                    question_fourteen.setError(null);
                }
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same pattern for rows sixteen and seventeen: "No" clears and hides sixteen and reveals
     * seventeen, while any other pick shows sixteen and empties seventeen.
     */
    public void questionFifteen() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_fifteen_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_fifteen.setText(question_fifteen_arr[position]);
                question_fifteen_str = question_fifteen.getText().toString().trim();
                if (question_fifteen_str.equals("No")) {
                    seventeen_ll.setAnimation(animation_left);
                    question_sixteen_strs = "";
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            sixteen_ll.setVisibility(View.GONE);
                            seventeen_ll.setVisibility(View.VISIBLE);
                            seventeen_ll.startAnimation(animation_up);
                            question_sixteen.setText("");
                            question_sixteen.setHint(getResources().getString(R.string.input_number));

                        }
                    }, 100L);
                } else {
                    sixteen_ll.setVisibility(View.VISIBLE);
                    seventeen_ll.setVisibility(View.GONE);
                    question_seventeen.setText("");
                    question_seventeen.setHint(getResources().getString(R.string.select));
                }


                if (!question_fifteen_str.equals("")) {
                    question_fifteen.setError(null);
                }
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Only records the chosen reason and clears any error submit left on the row.
     */
    public void questionSeventeen() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_seventeen_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_seventeen.setText(question_seventeen_arr[position]);
                if (!question_seventeen.getText().toString().trim().equals("")) {
                    question_seventeen.setError(null);
                }
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * On "Yes", row twenty is hidden and its answer emptied after 100 ms; on "No" it is shown so a
     * reason can be picked, which submit then requires.
     */
    public void questionNinteen() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_nineteen_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_nineteen.setText(question_nineteen_arr[position]);
                question_nineteen_str = question_nineteen.getText().toString().trim();
                if (question_nineteen_str.equals("Yes")) {
                    question_nineteen.setError(null);
                    twenty_ll.setAnimation(animation_left);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            twenty_ll.setVisibility(View.GONE);
                            twenty_one_ll.startAnimation(animation_up);
                            question_twenty.setText("");
                            question_twenty.setHint(getResources().getString(R.string.select));

                        }
                    }, 100L);
                } else {
                    question_nineteen.setError(null);
                    twenty_ll.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Writes the reason into the row; submit reads it back from the row's text when building the
     * request.
     */
    public void questionTwenty() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_twenty_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_twenty.setText(question_twenty_arr[position]);
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * "Yes" hides and empties row twenty-two after 100 ms; "No" shows it, and submit then requires
     * a reason there.
     */
    public void questionTwentyOne() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_twenty_one_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_twenty_one.setText(question_twenty_one_arr[position]);
                question_twenty_one_str = question_twenty_one.getText().toString().trim();
                if (!question_twenty_one_str.equals("")) {
                    question_twenty_one.setError(null);
                }

                if (question_twenty_one_str.equals("Yes")) {
                    twenty_two_ll.setAnimation(animation_left);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            twenty_two_ll.setVisibility(View.GONE);
                            twenty_three_ll.startAnimation(animation_up);
                            question_twenty_two.setText("");
                            question_twenty_two.setHint(getResources().getString(R.string.select));

                        }
                    }, 100L);
                } else {
                    twenty_two_ll.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Writes the reason into the row; submit reads it back from the row's text.
     */
    public void questionTwentyTwo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_twenty_two_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_twenty_two.setText(question_twenty_two_arr[position]);
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * "Yes" hides and empties row twenty-four after 100 ms; "No" shows it, and submit then
     * requires a reason there.
     */
    public void questionTwentyThree() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_twenty_three_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_twenty_three.setText(question_twenty_three_arr[position]);
                question_twenty_three_str = question_twenty_three.getText().toString().trim();
                if (!question_twenty_three_str.equals("")) {
                    question_twenty_three.setError(null);
                }
                if (question_twenty_three_str.equals("Yes")) {
                    twenty_four_ll.setAnimation(animation_left);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            twenty_four_ll.setVisibility(View.GONE);
                            question_twenty_four.setText("");
                            question_twenty_four.setHint(getResources().getString(R.string.select));

                        }
                    }, 100L);
                } else {
                    twenty_four_ll.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Writes the reason into the row; submit reads it back from the row's text.
     */
    public void questionTwentyFour() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_twenty_four_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_twenty_four.setText(question_twenty_four_arr[position]);
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * "No" clears the stored twenty-six number at once and hides and empties its row after 100 ms;
     * "Yes" shows the row, and submit then requires a number in it.
     */
    public void questionTwentyFive() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Select any one..");
        builder.setItems(question_twenty_five_arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                question_twenty_five.setText(question_twenty_five_arr[position]);
                question_twenty_five_str = question_twenty_five.getText().toString().trim();
                if (!question_twenty_five_str.equals("")) {
                    question_twenty_five.setError(null);
                }
                if (question_twenty_five_str.equals("No")) {
                    question_twenty_six_strs = "";
                    twenty_six_ll.setAnimation(animation_left);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            twenty_six_ll.setVisibility(View.GONE);
                            question_twenty_six.setText("");
                            question_twenty_six.setHint(getResources().getString(R.string.input_number));

                        }
                    }, 100L);
                } else {
                    twenty_six_ll.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }

        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Flags set by submit when a required number or reason is empty; any flag still true blocks
     * the send. As fields they persist, so a path that does not touch a flag leaves the value from
     * an earlier submit in place.
     */
    public boolean is_question_two_strs = false;
    public boolean is_question_three_strs = false;
    public boolean is_question_four_strs = false;
    public boolean is_question_five_strs = false;
    public boolean is_question_eight_strs = false;
    public boolean is_question_nine_strs = false;
    public boolean is_question_ten_strs = false;
    public boolean is_question_thirteen_strs = false;
    public boolean is_question_sixteen_strs = false;
    public boolean is_question_eighteen_strs = false;
    public boolean is_question_twenty_six_strs = false;

    /**
     * Validates in three stages: a chain of toasts for the header items and question one, separate
     * checks per question group that set flags or show errors, and a final test that passes only
     * when no flag is true and every required answer is filled. Only then are twenty-seven to
     * thirty checked one by one, and a complete form is posted when online or saved locally
     * otherwise.
     */
    public void submit() {

        // Date, day, place and the reasons for questions 5, 11, 14, 17, 20, 22 and 24 are read
        // from the view texts, because their pickers do not store them in fields.
        String select_date_str = select_date.getText().toString().trim();
        String vhnd_day_str = vhnd_day.getText().toString().trim();
        vhnd_session_place_str = vhnd_session_place.getText().toString().trim();
        String question_five_str = question_five.getText().toString().trim();
        String question_eleven_str = question_eleven.getText().toString().trim();
        String question_fourteen_str = question_fourteen.getText().toString().trim();
        String question_seventeen_str = question_seventeen.getText().toString().trim();
        String question_twenty_str = question_twenty.getText().toString().trim();
        String question_twenty_two_str = question_twenty_two.getText().toString().trim();
        String question_twenty_four_str = question_twenty_four.getText().toString().trim();

        // This else-if chain stops at the first empty item with one toast; because the
        // question-one branches sit at its end, they run only when every header item is filled.
        // The group checks after the chain run every time.
        if (facility_code_str.equals("")) {
            Toast.makeText(getActivity(), "Please select Facility name.", Toast.LENGTH_SHORT).show();
        } else if (select_date_str.equals("")) {
            Toast.makeText(getActivity(), "Please select VHND date.", Toast.LENGTH_SHORT).show();
        } else if (start_time_str.equals("")) {
            Toast.makeText(getActivity(), "Please select VHND start time.", Toast.LENGTH_SHORT).show();
        } else if (end_time_str.equals("")) {
            Toast.makeText(getActivity(), "Please select VHND end time.", Toast.LENGTH_SHORT).show();
        } else if (vhnd_session_place_str.equals("")) {// select
            Toast.makeText(getActivity(), "Please select place of VHND session", Toast.LENGTH_SHORT).show();
        } else if (question_one_str.equals("")) {
            Toast.makeText(getActivity(), "Please select Question No. 1.", Toast.LENGTH_SHORT).show();

        } else if (question_one_str.equals("Yes")) {
            // Question five does not apply after "Yes", so its flag is reset here.
            is_question_five_strs = false;
            // Only the number row matching the chosen method is required: Digital with question
            // four empty sets the four flag and asks for four, while question three is ignored.
            if (question_two_str.equals("")) {
                is_question_two_strs = true;
                Toast.makeText(getActivity(), "Please select Question No. 2.", Toast.LENGTH_SHORT).show();
            } else if (question_two_str.equals("Digital")) {
                is_question_two_strs = false;
                if (question_four_strs.equals("")) {
                    is_question_four_strs = true;
                    is_question_three_strs = false;
                    Toast.makeText(getActivity(), "Please fill Question No. 4.", Toast.LENGTH_SHORT).show();
                } else {
                    is_question_four_strs = false;
                    is_question_three_strs = false;
                }
            } else if (question_two_str.equals("Manual")) {
                is_question_two_strs = false;
                if (question_three_strs.equals("")) {
                    is_question_three_strs = true;
                    is_question_four_strs = false;
                    Toast.makeText(getActivity(), "Please fill Question No. 3.", Toast.LENGTH_SHORT).show();
                } else {
                    is_question_three_strs = false;
                    is_question_four_strs = false;
                }
            }
        } else {
            is_question_two_strs = false;
            is_question_three_strs = false;
            is_question_four_strs = false;
        }

        // After "No", question five replaces rows two to four and must have a reason; an empty one
        // sets its flag and an error on the row.
        if (question_one_str.equals("No")) {//gone
            if (question_five_str.equals("")) {
                is_question_five_strs = true;
                question_five.setError("Please select Question No. 5.");
            } else {
                is_question_five_strs = false;
            }
        }

        // An empty answer to six gets an error on the row; after "Yes", the number row chosen by
        // question seven must be filled. A "Yes" with no method picked only shows a toast, and the
        // final test catches it.
        if (question_six_str.equals("")) {// select
            question_six.setError("Please select Question No. 6.");
        } else if (question_six_str.equals("Yes")) {
            if (question_seven_str.equals("")) {
                Toast.makeText(getActivity(), "Please select Question No. 7.", Toast.LENGTH_SHORT).show();
            } else if (question_seven_str.equals("Sahli’s")) {
                if (question_eight_strs.equals("")) {
                    is_question_eight_strs = true;
                    is_question_nine_strs = false;
                    is_question_ten_strs = false;
                    Toast.makeText(getActivity(), "Please fill Question No. 8.", Toast.LENGTH_SHORT).show();
                } else {
                    is_question_eight_strs = false;
                    is_question_nine_strs = false;
                    is_question_ten_strs = false;
                }
            } else if (question_seven_str.equals("Talliquist (Paper Test)")) {
                if (question_nine_strs.equals("")) {
                    is_question_nine_strs = true;
                    is_question_eight_strs = false;
                    is_question_ten_strs = false;
                    Toast.makeText(getActivity(), "Please fill Question No. 9.", Toast.LENGTH_SHORT).show();
                } else {
                    is_question_nine_strs = false;
                    is_question_eight_strs = false;
                    is_question_ten_strs = false;
                }

            } else if (question_seven_str.equals("Digital (True HB)")) {
                if (question_ten_strs.equals("")) {
                    is_question_ten_strs = true;
                    is_question_eight_strs = false;
                    is_question_nine_strs = false;
                    Toast.makeText(getActivity(), "Please fill Question No. 10.", Toast.LENGTH_SHORT).show();
                } else {
                    is_question_ten_strs = false;
                    is_question_eight_strs = false;
                    is_question_nine_strs = false;
                }
            }
        } else {
            is_question_eight_strs = false;
            is_question_nine_strs = false;
            is_question_ten_strs = false;
        }


        // After "No", question eleven's reason is required; this shows an error only, and the
        // final test blocks the send.
        if (question_six_str.equals("No") && question_eleven_str.equals("")) {//gone
            question_eleven.setError("Please select Question No. 11.");
        }

        // Question twelve follows the same shape: "Yes" requires number thirteen, tracked by its
        // flag, and "No" requires reason fourteen, caught by the final test.
        if (question_twelve_str.equals("")) {// select
            question_twelve.setError("Please select Question No. 12.");
        } else if (question_twelve_str.equals("Yes")) {
            if (question_thirteen_strs.equals("")) {
                is_question_thirteen_strs = true;
                Toast.makeText(getActivity(), "Please fill Question No. 13.", Toast.LENGTH_SHORT).show();
            } else {
                is_question_thirteen_strs = false;
            }
        } else {
            is_question_thirteen_strs = false;
        }

        if (question_twelve_str.equals("No") && question_fourteen_str.equals("")) {//gone
            question_fourteen.setError("Please select Question No. 14.");
        }

        // Question fifteen: "Yes" requires number sixteen through its flag, and "No" requires
        // reason seventeen through the final test.
        if (question_fifteen_str.equals("")) {// select
            question_fifteen.setError("Please select Question No. 15.");
        } else if (question_fifteen_str.equals("Yes")) {
            if (question_sixteen_strs.equals("")) {
                is_question_sixteen_strs = true;
                Toast.makeText(getActivity(), "Please fill Question No. 16.", Toast.LENGTH_SHORT).show();
            } else {
                is_question_sixteen_strs = false;
            }
        } else {
            is_question_sixteen_strs = false;
        }

        if (question_fifteen_str.equals("No") && question_seventeen_str.equals("")) {//gone
            question_seventeen.setError("Please select Question No. 17.");
        }

        // Question eighteen is required whatever the other answers are; an empty value sets its
        // flag and an error on the box.
        if (question_eighteen_strs.equals("")) {
            is_question_eighteen_strs = true;
            question_eighteen.setError("Please select Question No. 18.");//edittext
        } else {
            is_question_eighteen_strs = false;
        }

        // For nineteen, twenty-one and twenty-three, a "No" needs the reason from the following
        // question; these checks show a toast only and rely on the final test to block the send.
        if (question_nineteen_str.equals("")) {//select
            question_nineteen.setError("Please select Question No. 19.");
        } else if (question_nineteen_str.equals("No") && question_twenty_str.equals("")) {//gone
            Toast.makeText(getActivity(), "Please select Question No. 20.", Toast.LENGTH_SHORT).show();
        }

        if (question_twenty_one_str.equals("")) {// select
            question_twenty_one.setError("Please select Question No. 21.");
        } else if (question_twenty_one_str.equals("No") && question_twenty_two_str.equals("")) {//gone
            Toast.makeText(getActivity(), "Please select Question No. 22.", Toast.LENGTH_SHORT).show();
        }

        if (question_twenty_three_str.equals("")) {// select
            question_twenty_three.setError("Please select Question No. 23.");
        } else if (question_twenty_three_str.equals("No") && question_twenty_four_str.equals("")) {//gone
            Toast.makeText(getActivity(), "Please select Question No. 24.", Toast.LENGTH_SHORT).show();
        }

        // Question twenty-five: "Yes" requires the number in twenty-six, tracked by its flag.
        if (question_twenty_five_str.equals("")) {// select
            question_twenty_five.setError("Please select Question No. 25.");
        } else if (question_twenty_five_str.equals("Yes")) {//editttext
            if (question_twenty_six_strs.equals("")) {
                is_question_twenty_six_strs = true;
                Toast.makeText(getActivity(), "Please fill Question No. 26.", Toast.LENGTH_SHORT).show();
            } else {
                is_question_twenty_six_strs = false;
            }
        } else {
            is_question_twenty_six_strs = false;
        }


        // Any true flag ends the submit with a general toast. Otherwise the negated condition
        // below passes only when every top-level answer is present and none of the listed
        // follow-ups is missing, such as the method after six "Yes" or a reason after a "No".
        if (is_question_two_strs || is_question_three_strs || is_question_four_strs || is_question_five_strs ||
                is_question_eight_strs || is_question_nine_strs || is_question_ten_strs ||
                is_question_thirteen_strs || is_question_sixteen_strs || is_question_eighteen_strs ||
                is_question_twenty_six_strs
                ) {
            Toast.makeText(getActivity(), "All Fields are mandatory !", Toast.LENGTH_SHORT).show();
        } else if (!(facility_code_str.equals("") || select_date_str.equals("") || start_time_str.equals("") ||
                end_time_str.equals("") || vhnd_session_place_str.equals("") ||
                question_one_str.equals("") || question_six_str.equals("") || question_twelve_str.equals("") ||
                question_fifteen_str.equals("") || question_eighteen_strs.equals("") || question_nineteen_str.equals("") ||
                question_twenty_one_str.equals("") || question_twenty_three_str.equals("") || question_twenty_five_str.equals("") ||
                (question_six_str.equals("Yes") && question_seven_str.equals("")) ||
                (question_six_str.equals("No") && question_eleven_str.equals("")) ||
                (question_twelve_str.equals("No") && question_fourteen_str.equals("")) ||
                (question_fifteen_str.equals("No") && question_seventeen_str.equals("")) ||
                (question_nineteen_str.equals("No") && question_twenty_str.equals("")) ||
                (question_twenty_one_str.equals("No") && question_twenty_two_str.equals("")) ||
                (question_twenty_three_str.equals("No") && question_twenty_four_str.equals("")))) {

            // Twenty-seven to thirty are checked only after everything above passes, in order, so
            // only the first empty one is reported; their stored values are already range-limited
            // by onTextChanged.
            if (question_twenty_seven_strs.equals("")) {//edittext
                question_twenty_seven.setError("Please fill Question No. 27.");

            } else if (question_twenty_eight_strs.equals("")) {//edittext
                Toast.makeText(getActivity(), "Please fill Question No. 28.", Toast.LENGTH_SHORT).show();

            } else if (question_twenty_nine_strs.equals("")) {//edittext
                Toast.makeText(getActivity(), "Please fill Question No. 29.", Toast.LENGTH_SHORT).show();

            } else if (question_thirty_strs.equals("")) {//edittext
                Toast.makeText(getActivity(), "Please fill Question No. 30.", Toast.LENGTH_SHORT).show();

            } else {//got data
                //Allow to submit data

                IsInternet isInternet = new IsInternet();
                // A fresh connection check here chooses between posting now and saving on the
                // device.
                if (isInternet.isInternetAvailable(getContext())) {

                    // Date, day, place and reason texts go in as arguments; the other answers are
                    // read from the fragment's fields when the task's onPreExecute builds the
                    // body.
                    new PostVHNDAsyncTask(getContext(), select_date_str, vhnd_day_str, vhnd_session_place_str,
                            question_five_str, question_eleven_str, question_fourteen_str, question_seventeen_str,
                            question_twenty_str, question_twenty_two_str, question_twenty_four_str).execute();

                } else {
                    //Internet not available.
                    sharedPreferencesUtility.setVhndUniqueId((sharedPreferencesUtility.getVHNDUniqueID() + 1));
                    // The stored counter is raised first and then read back, so each offline
                    // record takes the next number: a counter of 4 becomes 5 and the record id is
                    // "vhnd5".
                    String unique_id_str = "vhnd" + String.valueOf(sharedPreferencesUtility.getVHNDUniqueID());

                    // Saves the same values as the JSON body, with "SC" as the facility type and
                    // the generated id, into the local checklist table.
                    databaseHandler.addVHNDChecklist(unique_id_str, sharedPreferencesUtility.getDistrictName(),
                            sharedPreferencesUtility.getDistrictCode(), sharedPreferencesUtility.getBlockName(),
                            sharedPreferencesUtility.getBlockCode(), "SC", facility_name_str,
                            facility_code_str, select_date_str, vhnd_day_str, sharedPreferencesUtility.getNm_NAME(),
                            sharedPreferencesUtility.getNmCode(), start_time_str, end_time_str,
                            vhnd_session_place_str, question_one_str, question_two_str, question_three_strs,
                            question_four_strs, question_five_str, question_six_str, question_seven_str,
                            question_eight_strs, question_nine_strs, question_ten_strs, question_eleven_str,
                            question_twelve_str, question_thirteen_strs, question_fourteen_str,
                            question_fifteen_str, question_sixteen_strs, question_seventeen_str, question_eighteen_strs,
                            question_nineteen_str, question_twenty_str, question_twenty_one_str,
                            question_twenty_two_str, question_twenty_three_str, question_twenty_four_str,
                            question_twenty_five_str, question_twenty_six_strs, question_twenty_seven_strs,
                            question_twenty_eight_strs, question_twenty_nine_strs, question_thirty_strs);


                    Toast.makeText(getActivity(), "Internet unavailable, data saved successfully on device storage.", Toast.LENGTH_SHORT).show();
                    // After the row is stored, the receiver is given the database handle through
                    // changeSyncIconColor, and NMDashboard.is_checked is set to false.
                    receiver.changeSyncIconColor(db_handler);
                    NMDashboard.is_checked = false;

                    // One second later the screen closes through the back action; the null check
                    // covers a fragment that has meanwhile left its activity.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }
                    }, 1000L);

                }

            }
        } else {
            // Reached when a top-level answer or a shown follow-up is still empty.
            Toast.makeText(getActivity(), "All Fields are mandatory !", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Posts one checklist as JSON. The body is built on the main thread in onPreExecute, sent in
     * doInBackground, and onPostExecute picks submissionSuccess or submissionFailed from the reply
     * text.
     */
    private class PostVHNDAsyncTask extends AsyncTask<String, String, String> {
        String json;
        private ProgressDialog dialog;
        Context context;

        String vhnd_date_str;
        String vhnd_day_str;
        String vhnd_session_place_str;
        String question_five_str;
        String question_eleven_str;
        String question_fourteen_str;
        String question_seventeen_str;
        String question_twenty_str;
        String question_twenty_two_str;
        String question_twenty_four_str;

        /**
         * Takes the values submit read from view texts; the remaining answers come from the
         * fragment's fields when the body is built.
         */
        private PostVHNDAsyncTask(Context context, String vhnd_date_str, String vhnd_day_str,
                                  String vhnd_session_place_str, String question_five_str,
                                  String question_eleven_str, String question_fourteen_str,
                                  String question_seventeen_str, String question_twenty_str,
                                  String question_twenty_two_str, String question_twenty_four_str) {
            this.context = context;

            this.vhnd_date_str = vhnd_date_str;
            this.vhnd_day_str = vhnd_day_str;
            this.vhnd_session_place_str = vhnd_session_place_str;
            this.question_five_str = question_five_str;
            this.question_eleven_str = question_eleven_str;
            this.question_fourteen_str = question_fourteen_str;
            this.question_seventeen_str = question_seventeen_str;
            this.question_twenty_str = question_twenty_str;
            this.question_twenty_two_str = question_twenty_two_str;
            this.question_twenty_four_str = question_twenty_four_str;
        }

        /**
         * Shows a non-cancelable progress dialog, then gathers the header values from preferences
         * and every answer under keys a1 to a30. Building the string here fixes the field values
         * before the background send begins.
         */
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("distname", sharedPreferencesUtility.getDistrictName());
                jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
                jsonObject.put("blockname", sharedPreferencesUtility.getBlockName());
                jsonObject.put("blockcode", sharedPreferencesUtility.getBlockCode());
                jsonObject.put("facilitytype", "SC");
                jsonObject.put("facilityname", facility_name_str);
                jsonObject.put("facilitycode", facility_code_str);
                jsonObject.put("select_date", vhnd_date_str);
                jsonObject.put("vhnd_day", vhnd_day_str);
                jsonObject.put("nm_name", sharedPreferencesUtility.getNm_NAME());
                jsonObject.put("nmcode", sharedPreferencesUtility.getNmCode());
                jsonObject.put("start_time", start_time_str);
                jsonObject.put("end_time", end_time_str);
                jsonObject.put("vhnd_session_place", vhnd_session_place_str);
                jsonObject.put("a1", question_one_str);
                jsonObject.put("a2", question_two_str);
                jsonObject.put("a3", question_three_strs);
                jsonObject.put("a4", question_four_strs);
                jsonObject.put("a5", question_five_str);
                jsonObject.put("a6", question_six_str);
                jsonObject.put("a7", question_seven_str);
                jsonObject.put("a8", question_eight_strs);
                jsonObject.put("a9", question_nine_strs);
                jsonObject.put("a10", question_ten_strs);
                jsonObject.put("a11", question_eleven_str);
                jsonObject.put("a12", question_twelve_str);
                jsonObject.put("a13", question_thirteen_strs);
                jsonObject.put("a14", question_fourteen_str);
                jsonObject.put("a15", question_fifteen_str);
                jsonObject.put("a16", question_sixteen_strs);
                jsonObject.put("a17", question_seventeen_str);
                jsonObject.put("a18", question_eighteen_strs);
                jsonObject.put("a19", question_nineteen_str);
                jsonObject.put("a20", question_twenty_str);
                jsonObject.put("a21", question_twenty_one_str);
                jsonObject.put("a22", question_twenty_two_str);
                jsonObject.put("a23", question_twenty_three_str);
                jsonObject.put("a24", question_twenty_four_str);
                jsonObject.put("a25", question_twenty_five_str);
                jsonObject.put("a26", question_twenty_six_strs);
                jsonObject.put("a27", question_twenty_seven_strs);
                jsonObject.put("a28", question_twenty_eight_strs);
                jsonObject.put("a29", question_twenty_nine_strs);
                jsonObject.put("a30", question_thirty_strs);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            json = jsonObject.toString();
        }


        /**
         * POSTs the body to the VHND_submit path under the base address from the NM_API string
         * resource. The reply text is returned only for status 200; any other status or any
         * exception yields an empty string, which onPostExecute treats as failure.
         */
        @Override
        protected String doInBackground(String... params) {
            String response = "";
            HttpURLConnection connection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "VHND_submit");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                // Each request carries fixed Auth-Key and Client-Service header values plus a JSON
                // content type.
                connection.setRequestProperty("Auth-Key", "<AUTH_KEY>");
                connection.setRequestProperty("Client-Service", "frontend-client");
                connection.setRequestProperty("Content-type", "application/json");
                connection.setDoOutput(true);
                connection.connect();
                OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
                out.write(json);
                out.flush();

                // readLine drops line endings and the lines are joined without separators, so a
                // multi-line reply arrives as one string.
                if (connection.getResponseCode() == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    response = stringBuilder.toString();
                }


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs in finally, so the connection is released whether the call succeeded or
                // threw.
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return response;
        }


        /**
         * Closes the progress dialog, then treats an empty reply as failure; a 200 reply with an
         * empty body is therefore also shown as a failure.
         */
        @Override
        protected void onPostExecute(String response) {
            dialog.dismiss();
            if (response.equals("")) {
                submissionFailed();
            } else {
                submissionSuccess(response);
            }

        }
    }

    /**
     * Shows a warning dialog with an OK button; the form keeps its values, so the user can try
     * submit again.
     */
    public void submissionFailed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Submission Failed...");
        builder.setMessage("Something went wrong");
        builder.setIcon(R.drawable.warning);

        //when the OK button get clicked
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        //build box
        builder.show();
    }

    /**
     * Shows the whole reply text, unparsed, as the reference in a non-cancelable dialog; only the
     * confirm button closes it, and one second later the screen goes back.
     */
    public void submissionSuccess(String response) {
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.alert_submit_vhnd, null);

        android.app.AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());

        alertDialogBuilder.setView(promptsView);

        // Not cancelable, so neither the back key nor an outside tap can skip the confirm step and
        // its return to the previous screen.
        alertDialogBuilder.setCancelable(false);


        final android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        TextView ref_id = (TextView) promptsView.findViewById(R.id.ref_id);
        TextView confirm = (TextView) promptsView.findViewById(R.id.confirm);
        ref_id.setText(response);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check covers a fragment that has left its activity during the
                        // one-second delay.
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }, 1000L);
            }
        });

    }


    /**
     * Requests facilities of type "SC" for the stored district and block codes; a non-empty reply
     * is parsed by setFacilityDetails into the picker lists.
     */
    private class PostFacilityAsyncTask extends AsyncTask<String, String, String> {
        String json;
        private ProgressDialog dialog;
        Context context;

        private PostFacilityAsyncTask(Context context) {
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
                // Body keys dcode, bcode and ftype select the facility set; this task fixes ftype
                // to "SC".
                jsonObject.put("dcode", sharedPreferencesUtility.getDistrictCode());
                jsonObject.put("bcode", sharedPreferencesUtility.getBlockCode());
                jsonObject.put("ftype", "SC");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            json = jsonObject.toString();
        }


        @Override
        protected String doInBackground(String... params) {
            String response = "";
            HttpURLConnection connection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "getfacility");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Auth-Key", "<AUTH_KEY>");
                connection.setRequestProperty("Client-Service", "frontend-client");
                connection.setRequestProperty("Content-type", "application/json");
                connection.setDoOutput(true);
                connection.connect();
                OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
                out.write(json);
                out.flush();

                if (connection.getResponseCode() == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    response = stringBuilder.toString();
                }


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return response;
        }


        @Override
        protected void onPostExecute(String response) {
            // A non-empty reply replaces both picker lists; an empty one changes nothing.
            dialog.dismiss();
            if (!response.equals("")) {
                setFacilityDetails(response);
            }

        }
    }

    /**
     * Replaces facilityNameModels with one FacilityNameModel per array element, then rebuilds
     * facility from their names in the same order. If an element lacks a key, getString throws and
     * parsing stops; the rows read before it are kept and the name array is built from them.
     */
    private void setFacilityDetails(String result) {
        facilityNameModels = new ArrayList<>();
        String id, facilitycode, HMISfacilitycode, distcode, blockcode, facilityname, facilitytype, facilitylevel,
                boostfacility, FRURRTC, DPNONDP, isdelete;

        if (result != null) {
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

                    facilityNameModels.add(new FacilityNameModel(id, facilitycode, HMISfacilitycode, distcode, blockcode, facilityname,
                            facilitytype, facilitylevel, boostfacility, FRURRTC, DPNONDP, isdelete));

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Built from the list in index order, which lets facilityNameListener use one index
            // for both the name and the code.
            facility = new String[facilityNameModels.size()];
            for (int i = 0; i < facilityNameModels.size(); i++) {
                facility[i] = facilityNameModels.get(i).facilityname;
            }
        }
    }

    /**
     * Sends the same request as PostFacilityAsyncTask but with an empty ftype, and hands its reply
     * to setFacilityDetailsOffline for local storage rather than to the picker.
     */
    private class PostFacilityOfflineAsyncTask extends AsyncTask<String, String, String> {
        String json;
        private ProgressDialog dialog;
        Context context;

        private PostFacilityOfflineAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // callAPI starts this task right after the other one, so both progress dialogs are
            // opened together.
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("dcode", sharedPreferencesUtility.getDistrictCode());
                jsonObject.put("bcode", sharedPreferencesUtility.getBlockCode());
                jsonObject.put("ftype", "");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            json = jsonObject.toString();
        }


        @Override
        protected String doInBackground(String... params) {
            String response = "";
            HttpURLConnection connection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "getfacility");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Auth-Key", "<AUTH_KEY>");
                connection.setRequestProperty("Client-Service", "frontend-client");
                connection.setRequestProperty("Content-type", "application/json");
                connection.setDoOutput(true);
                connection.connect();
                OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
                out.write(json);
                out.flush();

                if (connection.getResponseCode() == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    response = stringBuilder.toString();
                }


            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return response;
        }


        @Override
        protected void onPostExecute(String response) {
            // An empty reply, from an error or a non-200 status, skips the rewrite, so the local
            // table keeps its earlier rows.
            dialog.dismiss();
            if (!response.equals("")) {
                setFacilityDetailsOffline(response);
            }

        }
    }

    /**
     * Rewrites the local facility table from the reply, one addFacilityName call per element;
     * savedValues later reads the "SC" rows from it when there is no connection. An element
     * missing a key stops the loop, leaving the table with only the rows added before it.
     */
    private void setFacilityDetailsOffline(String result) {
        String id, facilitycode, HMISfacilitycode, distcode, blockcode, facilityname, facilitytype, facilitylevel,
                boostfacility, FRURRTC, DPNONDP, isdelete;

        if (result != null) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                databaseHandler.deleteAllRecordsFromFacility();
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

                    databaseHandler.addFacilityName(id, facilitycode, HMISfacilitycode, distcode, blockcode, facilityname,
                            facilitytype, facilitylevel, boostfacility, FRURRTC, DPNONDP, isdelete);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
