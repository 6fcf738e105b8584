/*
 * Drives the first page of a monthly facility report. It fills a header with district, block,
 * facility and month, offers facility type, facility and month pickers as dialog lists, and checks
 * dozens of numeric count fields each time any of them is edited. Accepted values are written to
 * SharedPreferencesUtility, and the header and pickers read their choices back from it; a rejected
 * value is stored as "" and its field is cleared. Lists come from background HTTP tasks when a
 * connection exists, and otherwise from the DatabaseHandler cache, which the same tasks refill.
 * Each label array is built from its model list in the same order, so one dialog index reads both.
 */
package fragments;

import Validation.Validation_2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalix.nm_app.MFRDraftActivity;
import com.ralsalix.nm_app.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

import model.AssignedFacilityNameModel;
import model.FacilityNameModel;
import model.FacilityTypeModel;
import model.MonthYearModel;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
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

/**
 * Acts as both the click listener for the header pickers and the TextWatcher for every count
 * field, so a single onTextChanged serves the whole form. Only onTextChanged does work; the before
 * and after hooks are empty.
 */
public class One extends Fragment implements View.OnClickListener, TextWatcher {

    /**
     * Two header layouts, one per kind of user. userType makes exactly one of them visible, and
     * the other stays GONE.
     */
    private LinearLayout nm_mentors, qi_mentors;
    /**
     * Header views of the QI layout. They take the place of the static NM header views further
     * down when the stored user type is "QI Mentors", and are filled by setSavedValues, fromDraft
     * and the QI listeners.
     */
    private TextView qi_name, qi_code, qi_district_name, qi_district_code,
            qi_facility_name, qi_facility_code, qi_facility_type, qi_block_name, qi_block_code,
            qi_mfr_month, qi_level_type, qi_level_facility;

    /**
     * The root inflated in onCreateView. init finds every view inside it, so init can only run
     * after inflation has assigned this field.
     */
    View view;
    /**
     * Gets the helper that the count checks call when they reject a value. It is built from
     * getContext() in onCreateView before any check can run.
     */
    private Validation_2 validation;
    /**
     * Asked before each fetch and each picker decision whether a connection exists. The answer
     * picks between the HTTP tasks and the DatabaseHandler cache.
     */
    private IsInternet isInternet;
    /**
     * The preferences wrapper holds every stored choice and count. It is created first in
     * onCreateView because setSavedValues, onTextChanged and callAPI all read or write through it.
     */
    private SharedPreferencesUtility sharedPreferencesUtility;
    /**
     * The offline cache of facility types, facilities and months. callAPI empties and refills it
     * when online and reads from it when offline.
     */
    private DatabaseHandler databaseHandler;
    /**
     * Keeps the same types in the same order as facilty_types. The type dialogs pass one index
     * that reads the label from facilty_types and the stored value from this list.
     */
    private ArrayList<FacilityTypeModel> facilityTypeModels;
    /**
     * Backs the NM facility dialog. setFacilityDetails and the offline type listeners replace it
     * as a whole.
     */
    private ArrayList<FacilityNameModel> facilityNameModels;
    /**
     * Backs the QI facility dialog. setQIFacilityName fills it from the assigned-facility reply,
     * or the offline QI type listener fills it from cached rows.
     */
    private ArrayList<AssignedFacilityNameModel> assignedFacilityNameModels;
    /**
     * Stays index-aligned with month, because every place that rebuilds month walks this list in
     * order. monthListener reads is_submit from the model at the dialog index.
     */
    private ArrayList<MonthYearModel> monthYearModels;
    /**
     * facilty_types stays null until a type list arrives from the network or the cache. month
     * stays null until a facility has been chosen or a month reply has been parsed.
     */
    String[] facilty_types, month;
    /**
     * Set only by QIFacilityNameListener from the chosen assigned row. They are then stored in
     * preferences and shown on the QI header.
     */
    String district_name_str = "", district_code_str = "";
    /**
     * Static, so they keep the values set by the most recent One instance. blockType reads
     * type_of_facility_str, formValidation tests level_type_str for null, and onTextChanged
     * compares level_type_str against "NON-FRU", "FRU" and "1".
     */
    static String block_name_str = "", level_type_str = "", type_of_facility_str = "", anc_checkup_str = "", block_code_str;

    /**
     * The NM header views. They are static, and init reassigns them every time onCreateView runs.
     */
    static TextView nm_name, nm_code, district_name, district_code, facility_name, facility_code,
            facility_type, block_name, block_code, mfr_month, level_type, level_facility;

    /**
     * Labels for whichever facility dialog opens next. setFacilityDetails, setQIFacilityName and
     * the offline type listeners rebuild it in the order of the list each of them fills.
     */
    String[] facility;
    /**
     * Totals recorded by onTextChanged only when all four outcome fields of a group are filled.
     * This class writes them but never reads them.
     */
    static int labour_sum_value, neonatal_sum_value, others_sum_value, live_birth_value;

    /**
     * The count fields. init binds each one, and listener makes this class its TextWatcher, so
     * editing any single field reruns onTextChanged over all of them.
     */
    static EditText anc_checkup, pw_weight, pw_bp, pw_per_abdomen, pw_hb, pw_blood_group, pw_urine_albumin, hrp_bh,
            hrp_hypertension, hrp_hypertension_g, hrp_grand_multipara, hrp_elderlyprimi, hrp_diabetics,
            hrp_previous_history, hrp_breech, hrp_anyother, in_labour, in_labour_sc, in_labour_phc, in_labour_chc,
            in_labour_private, in_labour_other_public_hospital, in_labour_admitted, not_in_labour, not_in_labour_sc,
            not_in_labour__phc, not_in_labour_chc, not_in_labour_private, not_in_labour_other_public_hospital,
            not_in_labour_admitted, case_sheet_field, complication_case_sheet, complication_case_sheet_newborn,
            referred_higher_facility, sent_home_healthy, death_at_facility, lama, total_delivery_conducted,
            episiotom_suture, outlet_forceps, ventouse, elective, emergency, live_birth, still_birth_fresh,
            still_birth_macerated, referred_to_higher_facility, send_home_healthy,
            death_at_facility_second, lama_neonatal;

    /**
     * Working copies of a facility or month choice. The facility and month listeners set them
     * before writing them to preferences.
     */
    private String facility_name_str = "", facility_code_str = "", level_of_facility_str = "", boost_facility_str,
            year_str = "", month_str = "", facilitycode = "";
    /**
     * is_facility records whether the last online facility fetch returned rows, and the online
     * facility pickers open only when it is true. is_checked becomes true only when monthListener
     * accepts a month, and false when it rejects one.
     */
    private Boolean is_checked = false, is_draft = false, is_facility = false;


    /**
     * A digit-only InputFilter shared by every count field. Returning "" drops the whole inserted
     * chunk, and returning null keeps it unchanged. Pasting "12a" tests '1', '2' and 'a', fails on
     * 'a' and inserts nothing. Typing "7" passes. formValidation pairs this filter with a
     * LengthFilter, so typed counts are short runs of digits.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Each inserted character is tested on its own. The pattern is compiled again for
            // every character, which costs little for the one or two characters a keystroke
            // brings.
            for (int i = start; i < end; i++) {
                if (!Pattern.compile("[1234567890]*").matcher(String.valueOf(source.charAt(i))).matches()) {
                    // A single non-digit rejects the whole insertion, not just that character.
                    return "";
                }
            }
            // null tells the framework to keep the source text exactly as typed.
            return null;
        }
    };

    /**
     * Builds the page each time the view is created. The order of the calls below matters: views
     * before listeners, stored values before the network, and the draft before the case sheet
     * rules.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the fragment framework attaches the
        // returned view itself.
        view = inflater.inflate(R.layout.one, container, false);

        // The helpers must exist before init, setSavedValues and callAPI, which all use them.
        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        isInternet = new IsInternet();
        validation = new Validation_2(getContext());
        databaseHandler = new DatabaseHandler(getContext());
        // Starts as an empty list. setMonthDetails or an offline cache read replaces it once a
        // facility is known.
        monthYearModels = new ArrayList<>();

        // init must run before listener, because listener attaches to the views that init looks
        // up.
        init();
        listener();
        // Stores the fields as shown, so counts of an earlier report are not kept.
        onTextChanged(null, 0, 0, 0);
        // Fills the header from preferences and ends with formValidation, so the length filters
        // follow the saved facility type and level before any draft text is loaded.
        setSavedValues();
        // Starts network tasks whose replies are handled later on the UI thread. Their lists may
        // arrive after the draft below has been loaded.
        callAPI();

        // A draft is loaded only when the activity's create_new flag is false. Each setText in
        // fromDraft fires onTextChanged, which stores and checks the loaded value.
        if (!MFRDraftActivity.create_new) {
            fromDraft();
        }

        // Runs after fromDraft because it reads type_of_facility_str and the stored facility type,
        // which fromDraft sets from the draft row.
        blockType();

        // Shows the header that matches the stored user type. The other header is hidden but keeps
        // whatever text it was given.
        userType();

        return view;
    }

    /**
     * Binds every header view and count field from the inflated root. Every later method assumes
     * these references are set and does no null checks of its own.
     */
    public void init() {
        nm_mentors = (LinearLayout) view.findViewById(R.id.nm_mentors);
        qi_mentors = (LinearLayout) view.findViewById(R.id.qi_mentors);

        //QI Mentors
        qi_name = (TextView) view.findViewById(R.id.qi_name);
        qi_code = (TextView) view.findViewById(R.id.qi_code);
        qi_district_name = (TextView) view.findViewById(R.id.qi_district_name);
        qi_district_code = (TextView) view.findViewById(R.id.qi_district_code);
        qi_facility_name = (TextView) view.findViewById(R.id.qi_facility_name);
        qi_facility_code = (TextView) view.findViewById(R.id.qi_facility_code);
        qi_facility_type = (TextView) view.findViewById(R.id.qi_facility_type);
        qi_block_name = (TextView) view.findViewById(R.id.qi_block_name);
        qi_block_code = (TextView) view.findViewById(R.id.qi_block_code);
        qi_mfr_month = (TextView) view.findViewById(R.id.qi_mfr_month);
        qi_level_type = (TextView) view.findViewById(R.id.qi_level_type);
        qi_level_facility = (TextView) view.findViewById(R.id.qi_level_facility);


        // NM header views. setSavedValues fills them whenever the stored user type is anything
        // other than "QI Mentors".
        district_name = (TextView) view.findViewById(R.id.district_name);
        district_code = (TextView) view.findViewById(R.id.district_code);
        block_name = (TextView) view.findViewById(R.id.block_name);
        block_code = (TextView) view.findViewById(R.id.block_code);
        facility_name = (TextView) view.findViewById(R.id.facility_name);
        facility_code = (TextView) view.findViewById(R.id.facility_code);
        // The NM name and code. An empty stored name makes setSavedValues show a fixed notice here
        // instead.
        nm_name = (TextView) view.findViewById(R.id.nm_name);
        nm_code = (TextView) view.findViewById(R.id.nm_code);
        // level_type and level_facility show the facility's level type and level.
        // facilityNameListener rewrites them whenever an NM facility is chosen.
        level_type = (TextView) view.findViewById(R.id.level_type);
        level_facility = (TextView) view.findViewById(R.id.level_facility);

        // Both are clickable pickers. facility_type opens the type list and mfr_month opens the
        // month list of the chosen facility.
        facility_type = (TextView) view.findViewById(R.id.facility_type);
        mfr_month = (TextView) view.findViewById(R.id.mfr_month);
        // anc_checkup is the upper bound that onTextChanged applies to every pw_ and hrp_ count.
        anc_checkup = (EditText) view.findViewById(R.id.anc_checkup);

        // Each of these is checked against anc_checkup; a value above it is stored as "" and the
        // field is cleared.
        pw_weight = (EditText) view.findViewById(R.id.pw_weight);
        pw_bp = (EditText) view.findViewById(R.id.pw_bp);
        pw_per_abdomen = (EditText) view.findViewById(R.id.pw_per_abdomen);
        pw_hb = (EditText) view.findViewById(R.id.pw_hb);
        pw_blood_group = (EditText) view.findViewById(R.id.pw_blood_group);
        pw_urine_albumin = (EditText) view.findViewById(R.id.pw_urine_albumin);

        // These follow the same rule as the pw_ fields: each may not exceed anc_checkup.
        hrp_bh = (EditText) view.findViewById(R.id.hrp_bh);
        hrp_hypertension = (EditText) view.findViewById(R.id.hrp_hypertension);
        hrp_hypertension_g = (EditText) view.findViewById(R.id.hrp_hypertension_g);
        hrp_grand_multipara = (EditText) view.findViewById(R.id.hrp_grand_multipara);
        hrp_elderlyprimi = (EditText) view.findViewById(R.id.hrp_elderlyprimi);
        hrp_diabetics = (EditText) view.findViewById(R.id.hrp_diabetics);
        hrp_previous_history = (EditText) view.findViewById(R.id.hrp_previous_history);
        hrp_breech = (EditText) view.findViewById(R.id.hrp_breech);
        hrp_anyother = (EditText) view.findViewById(R.id.hrp_anyother);

        // in_labour bounds the five fields after it both one by one and as a sum, and it bounds
        // in_labour_admitted on its own.
        in_labour = (EditText) view.findViewById(R.id.in_labour);
        in_labour_sc = (EditText) view.findViewById(R.id.in_labour_sc);
        in_labour_phc = (EditText) view.findViewById(R.id.in_labour_phc);
        in_labour_chc = (EditText) view.findViewById(R.id.in_labour_chc);
        in_labour_private = (EditText) view.findViewById(R.id.in_labour_private);
        in_labour_other_public_hospital = (EditText) view.findViewById(R.id.in_labour_other_public_hospital);
        in_labour_admitted = (EditText) view.findViewById(R.id.in_labour_admitted);

        // not_in_labour plays the same role for its own five fields and its admitted field.
        not_in_labour = (EditText) view.findViewById(R.id.not_in_labour);
        not_in_labour_sc = (EditText) view.findViewById(R.id.not_in_labour_sc);
        not_in_labour__phc = (EditText) view.findViewById(R.id.not_in_labour__phc);
        not_in_labour_chc = (EditText) view.findViewById(R.id.not_in_labour_chc);
        not_in_labour_private = (EditText) view.findViewById(R.id.not_in_labour_private);
        not_in_labour_other_public_hospital = (EditText) view.findViewById(R.id.not_in_labour_other_public_hospital);
        not_in_labour_admitted = (EditText) view.findViewById(R.id.not_in_labour_admitted);

        // These three case sheet counts are each bounded by in_labour plus not_in_labour.
        // blockType may disable the second and third.
        case_sheet_field = (EditText) view.findViewById(R.id.case_sheet_field);
        complication_case_sheet = (EditText) view.findViewById(R.id.complication_case_sheet);
        complication_case_sheet_newborn = (EditText) view.findViewById(R.id.complication_case_sheet_newborn);

        // These maternal outcomes are bounded one by one and in growing partial sums by in_labour
        // plus not_in_labour, and together they must equal it exactly.
        referred_higher_facility = (EditText) view.findViewById(R.id.referred_higher_facility);
        sent_home_healthy = (EditText) view.findViewById(R.id.sent_home_healthy);
        death_at_facility = (EditText) view.findViewById(R.id.death_at_facility);
        lama = (EditText) view.findViewById(R.id.lama);
        // total_delivery_conducted is itself bounded by in_labour plus not_in_labour, and it
        // bounds the next four fields: episiotom_suture, outlet_forceps, ventouse and elective.
        total_delivery_conducted = (EditText) view.findViewById(R.id.total_delivery_conducted);
        episiotom_suture = (EditText) view.findViewById(R.id.episiotom_suture);
        outlet_forceps = (EditText) view.findViewById(R.id.outlet_forceps);
        ventouse = (EditText) view.findViewById(R.id.ventouse);
        elective = (EditText) view.findViewById(R.id.elective);
        emergency = (EditText) view.findViewById(R.id.emergency);

        // live_birth bounds each neonatal outcome below, and the four of them must add up to it
        // exactly once all are filled.
        live_birth = (EditText) view.findViewById(R.id.live_birth);
        still_birth_fresh = (EditText) view.findViewById(R.id.still_birth_fresh);
        still_birth_macerated = (EditText) view.findViewById(R.id.still_birth_macerated);
        referred_to_higher_facility = (EditText) view.findViewById(R.id.referred_to_higher_facility);
        send_home_healthy = (EditText) view.findViewById(R.id.send_home_healthy);
        death_at_facility_second = (EditText) view.findViewById(R.id.death_at_facility_second);
        lama_neonatal = (EditText) view.findViewById(R.id.lama_neonatal);
    }

    /**
     * Gives the pickers click handling and makes this class the TextWatcher of every count field.
     * A field left out here would skip its own checks until some other field changed.
     */
    public void listener() {
        // The header pickers all route to onClick, which switches on the view id.
        facility_name.setOnClickListener(this);
        qi_facility_name.setOnClickListener(this);
        qi_facility_type.setOnClickListener(this);
        level_type.setOnClickListener(this);
        level_facility.setOnClickListener(this);
        facility_type.setOnClickListener(this);
        mfr_month.setOnClickListener(this);
        qi_mfr_month.setOnClickListener(this);
        // From here on every count field gets the same watcher. One keystroke anywhere reruns the
        // full set of checks in onTextChanged.
        anc_checkup.addTextChangedListener(this);
        pw_weight.addTextChangedListener(this);
        pw_bp.addTextChangedListener(this);
        pw_per_abdomen.addTextChangedListener(this);
        pw_hb.addTextChangedListener(this);
        pw_blood_group.addTextChangedListener(this);
        pw_urine_albumin.addTextChangedListener(this);
        hrp_bh.addTextChangedListener(this);
        hrp_hypertension.addTextChangedListener(this);
        hrp_hypertension_g.addTextChangedListener(this);
        hrp_grand_multipara.addTextChangedListener(this);
        hrp_elderlyprimi.addTextChangedListener(this);
        hrp_diabetics.addTextChangedListener(this);
        hrp_previous_history.addTextChangedListener(this);
        hrp_breech.addTextChangedListener(this);
        hrp_anyother.addTextChangedListener(this);
        in_labour.addTextChangedListener(this);
        in_labour_sc.addTextChangedListener(this);
        in_labour_phc.addTextChangedListener(this);
        in_labour_chc.addTextChangedListener(this);
        in_labour_private.addTextChangedListener(this);
        in_labour_other_public_hospital.addTextChangedListener(this);
        in_labour_admitted.addTextChangedListener(this);
        not_in_labour.addTextChangedListener(this);
        not_in_labour_sc.addTextChangedListener(this);
        not_in_labour__phc.addTextChangedListener(this);
        not_in_labour_chc.addTextChangedListener(this);
        not_in_labour_private.addTextChangedListener(this);
        not_in_labour_other_public_hospital.addTextChangedListener(this);
        not_in_labour_admitted.addTextChangedListener(this);
        case_sheet_field.addTextChangedListener(this);
        complication_case_sheet.addTextChangedListener(this);
        complication_case_sheet_newborn.addTextChangedListener(this);
        referred_higher_facility.addTextChangedListener(this);
        sent_home_healthy.addTextChangedListener(this);
        death_at_facility.addTextChangedListener(this);
        lama.addTextChangedListener(this);
        total_delivery_conducted.addTextChangedListener(this);
        episiotom_suture.addTextChangedListener(this);
        outlet_forceps.addTextChangedListener(this);
        ventouse.addTextChangedListener(this);
        elective.addTextChangedListener(this);
        emergency.addTextChangedListener(this);
        live_birth.addTextChangedListener(this);
        still_birth_fresh.addTextChangedListener(this);
        still_birth_macerated.addTextChangedListener(this);
        referred_to_higher_facility.addTextChangedListener(this);
        send_home_healthy.addTextChangedListener(this);
        death_at_facility_second.addTextChangedListener(this);
        lama_neonatal.addTextChangedListener(this);
    }

    /**
     * Copies the stored choices into the header for the current kind of user, then calls
     * formValidation so the length filters match them.
     */
    public void setSavedValues() {//Saved value of One screen

        // The user type decides which header is filled. The NM branch also writes qi_name when a
        // name is stored, while the QI branch leaves the NM views alone.
        if (sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
            qi_district_name.setText(sharedPreferencesUtility.getDistrictName());
            qi_district_code.setText("Code: " + sharedPreferencesUtility.getDistrictCode());
            // The QI header always shows "NA" for the block here, whatever block may be stored.
            qi_block_name.setText("NA");
            qi_block_code.setText("Code: NA");

            // An empty stored name shows a fixed notice instead of a blank label.
            if (sharedPreferencesUtility.getNm_NAME().equals("")) {
                qi_name.setText("QI Mentor Name not available");
            } else {
                qi_name.setText(sharedPreferencesUtility.getNm_NAME());
            }
            qi_code.setText("Code: " + sharedPreferencesUtility.getNmCode());
            // The QI facility name is shown as stored. It stays empty until a facility is chosen
            // or a draft supplies one.
            qi_facility_name.setText(sharedPreferencesUtility.getFacilityName());

            // The month label joins the stored month and year with a space. When both are empty,
            // the select-month placeholder replaces it.
            qi_mfr_month.setText(sharedPreferencesUtility.getMonth() + " " + sharedPreferencesUtility.getYear());
            if (sharedPreferencesUtility.getMonth().equals("") && sharedPreferencesUtility.getYear().equals("")) {
                qi_mfr_month.setText(getResources().getString(R.string.select_month));
            }
            // The QI facility code is shown bare, while the NM header below prefixes "Code: " to
            // district, block and NM codes.
            qi_facility_code.setText(sharedPreferencesUtility.getFacilityCode());
            qi_level_type.setText(sharedPreferencesUtility.getTypeOfLevel());
            qi_level_facility.setText(sharedPreferencesUtility.getLevelOfFacility());
            qi_facility_type.setText(sharedPreferencesUtility.getTypeOfFacilityRb());
        } else {
            // NM users get district and block from preferences, with "Code: " before each code.
            district_name.setText(sharedPreferencesUtility.getDistrictName());
            district_code.setText("Code: " + sharedPreferencesUtility.getDistrictCode());
            block_name.setText(sharedPreferencesUtility.getBlockName());
            block_code.setText("Code: " + sharedPreferencesUtility.getBlockCode());
            // An empty stored name shows a notice on the NM header only. A stored name is written
            // to both headers.
            if (sharedPreferencesUtility.getNm_NAME().equals("")) {
                nm_name.setText("NM Name not available");
            } else {
                nm_name.setText(sharedPreferencesUtility.getNm_NAME());
                qi_name.setText(sharedPreferencesUtility.getNm_NAME());
            }
            nm_code.setText("Code: " + sharedPreferencesUtility.getNmCode());
            facility_name.setText(sharedPreferencesUtility.getFacilityName());

            // Same month rule as the QI branch: month and year joined by a space, or the
            // placeholder when both are empty.
            mfr_month.setText(sharedPreferencesUtility.getMonth() + " " + sharedPreferencesUtility.getYear());
            if (sharedPreferencesUtility.getMonth().equals("") && sharedPreferencesUtility.getYear().equals("")) {
                mfr_month.setText(getResources().getString(R.string.select_month));
            }
            // The NM facility code is shown bare here. facilityNameListener later rewrites it with
            // a "Code: " prefix.
            facility_code.setText(sharedPreferencesUtility.getFacilityCode());
            level_type.setText(sharedPreferencesUtility.getTypeOfLevel());
            level_facility.setText(sharedPreferencesUtility.getLevelOfFacility());
            facility_type.setText(sharedPreferencesUtility.getTypeOfFacilityRb());
        }

        // formValidation reads the facility type and level from preferences, the same values just
        // shown, so the digit limits agree with the header.
        formValidation();
    }

    /**
     * Enables the two complication case sheet fields only for a non-QI user whose block type is
     * none of the four listed values and whose facility type is neither DWH nor DCH. Every other
     * case greys them with the dark shape and disables them. Example: block type "NHM 2" disables
     * them whatever the facility type.
     */
    public void blockType() {
        // "QI Mentors" users never get these two fields, whatever block or facility type is
        // stored.
        if (sharedPreferencesUtility.getUserType().equals("QI Mentors")) {//QI Mentors: complication case sheets disabled
            complication_case_sheet.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            complication_case_sheet_newborn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            // A disabled field still keeps any text set earlier, such as a draft value, and
            // onTextChanged still checks that text.
            complication_case_sheet.setEnabled(false);
            complication_case_sheet_newborn.setEnabled(false);
        } else if (sharedPreferencesUtility.getBlockType().equals("NHM 1") ||
                sharedPreferencesUtility.getBlockType().equals("NHM 2") ||
                sharedPreferencesUtility.getBlockType().equals("NHM 3") ||
                sharedPreferencesUtility.getBlockType().equals("Dskahata")) {
            complication_case_sheet.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            complication_case_sheet_newborn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            complication_case_sheet.setEnabled(false);
            complication_case_sheet_newborn.setEnabled(false);
        } else {
            // Both the static type_of_facility_str and the stored type are tested, so either one
            // naming DWH or DCH disables the fields.
            if (type_of_facility_str.equals("DWH") || type_of_facility_str.equals("DCH") ||
                    sharedPreferencesUtility.getTypeOfFacilityRb().equals("DWH") ||
                    sharedPreferencesUtility.getTypeOfFacilityRb().equals("DCH")) {
                complication_case_sheet.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                complication_case_sheet_newborn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                complication_case_sheet.setEnabled(false);
                complication_case_sheet_newborn.setEnabled(false);
            } else {
                // Only this branch enables the fields and gives them the white shape. The type and
                // facility listeners repeat the same rule later for NM and NE users.
                complication_case_sheet.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                complication_case_sheet_newborn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                complication_case_sheet.setEnabled(true);
                complication_case_sheet_newborn.setEnabled(true);
            }
        }
    }

    /**
     * Exactly one header layout is visible: the QI one for "QI Mentors", and the NM one for any
     * other user type, including an empty one.
     */
    public void userType() {
        if (sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
            nm_mentors.setVisibility(View.GONE);
            qi_mentors.setVisibility(View.VISIBLE);
        } else {
            nm_mentors.setVisibility(View.VISIBLE);
            qi_mentors.setVisibility(View.GONE);
        }
    }

    /**
     * When online, the type and month cache tables are emptied first, and the facility table once
     * its reply parses; each is refilled only from its own response. GetFacilityTypeAsyncTask
     * refills the type table and the in-memory type list.
     * The two Offline tasks store facilities and months in the cache without touching the
     * in-memory lists. QI Mentors also fetch their assigned facilities. When offline, only the
     * type list is rebuilt here; facility names and months are read from the cache later, when a
     * type or a facility is picked.
     */
    public void callAPI() {
        // The connection check decides for the whole call: either all the online fetches start, or
        // the in-memory type list is read from the cache.
        if (isInternet.isInternetAvailable(getContext())) {

            // The tables are emptied before the tasks start, so offline reads made while the tasks
            // are still running find empty type and month tables.
            databaseHandler.deleteAllRecordsFromFacilityType();
            databaseHandler.deleteAllRecordsMonth();

            new GetFacilityTypeAsyncTask().execute();  //Facility types
            new PostFacilityOfflineAsyncTask(getContext()).execute();
            new PostYearMonthsOfflineAsyncTask(getContext(), facilitycode).execute();

            // Only QI Mentors fetch assigned facilities at start. NM and NE users fetch their
            // facility list only after picking a type.
            if (sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
                new PostFacilityQIAsyncTask(getContext()).execute();
            }
        } else {
            // Offline, facilty_types is rebuilt from the cached types in cache order. An empty
            // cache leaves facilty_types as it was, which may still be null.
            facilityTypeModels = databaseHandler.fetchFacilityType();
            // facilityTypeModels is replaced by the cache result even when that result is empty;
            // only facilty_types is guarded by the size check.
            if (facilityTypeModels.size() > 0) {
                facilty_types = new String[facilityTypeModels.size()];
                for (int i = 0; i < facilityTypeModels.size(); i++) {
                    facilty_types[i] = facilityTypeModels.get(i).facilitytype;
                }
            }
        }
    }

    /**
     * Loads the draft selected in MonthlyFacilityReports into the header and count fields. It then
     * writes the header back to preferences, so later pickers and checks see the draft's facility,
     * type, level and month.
     */
    public void fromDraft() {
        // position is a String index into mfrDroftModels, parsed again for every field. When it is
        // null, no draft is selected and nothing is loaded.
        if (MonthlyFacilityReports.position != null) {
            // QI drafts fill the QI header; the else branch fills the NM header with the same
            // draft fields.
            if (sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
                qi_facility_name.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).facilityname);
                qi_facility_code.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).facilitycode);
                qi_facility_type.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).facilitytype);
                qi_mfr_month.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).month + " " +
                        MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).year);
                qi_level_type.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).leveltype);
                qi_level_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).facilitylevel);
            } else {
                facility_name.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).facilityname);
                facility_code.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).facilitycode);
                level_type.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).leveltype);
                level_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).facilitylevel);

                facility_type.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).facilitytype);
                mfr_month.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).month + " " +
                        MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).year);
            }

            // Each limit field is set before the fields it bounds: anc_checkup before pw_ and
            // hrp_, in_labour and not_in_labour before their sub-counts, total_delivery_conducted
            // before its four, and live_birth before the neonatal outcomes. So each setText pass
            // checks a loaded count against a limit that is already loaded.
            anc_checkup.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pw_visited_ANC);
            pw_weight.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pw_ANC_examine_weight);
            pw_bp.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pw_ANC_examine_BP);
            pw_per_abdomen.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pw_ANC_examine_perAbdomen);
            pw_hb.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pw_ANC_examine_HB);
            pw_blood_group.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pw_ANC_examine_bloodgroup);
            pw_urine_albumin.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pw_ANC_examine_uterineAlbumin);
            hrp_bh.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).HRP_HB);
            hrp_hypertension.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).HRP_hypertension140);
            hrp_hypertension_g.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).HRP_hypertension160);
            hrp_grand_multipara.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).HPR_grandmultipara);
            hrp_elderlyprimi.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).HPR_elderlyprimi);
            hrp_diabetics.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).HPR_diabetics);
            hrp_previous_history.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).HPR_preLSCS);
            hrp_breech.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).HPR_breech);
            hrp_anyother.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).HPR_anyothers);
            // in_labour is set first, so its sub-counts below are checked against it one by one as
            // each loads.
            in_labour.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).inlabour);
            in_labour_sc.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).inlabour_SC);
            in_labour_phc.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).inlabour_PHC);
            in_labour_chc.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).inlabour_CHC);
            in_labour_private.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).inlabour_private);
            in_labour_other_public_hospital.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).inlabour_OPH);
            in_labour_admitted.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).inlabour_admitted_facility);
            not_in_labour.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).notlabour);
            not_in_labour_sc.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).notlabour_SC);
            not_in_labour__phc.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).notlabour_PHC);
            not_in_labour_chc.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).notlabour_CHC);
            not_in_labour_private.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).notlabour_private);
            not_in_labour_other_public_hospital.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).notlabour_OPH);
            not_in_labour_admitted.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).notlabour_admitted_facility);

            // The case sheet counts load after both in_labour and not_in_labour, so their bound is
            // already the full sum when they are checked.
            case_sheet_field.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).CCSF_normal);
            complication_case_sheet.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).CCSF_maternal);
            complication_case_sheet_newborn.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).CCSF_newborn);
            referred_higher_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).arrivalPW_higher_facility);
            sent_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).arrivalPW_home_healthy);
            death_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).arrivalPW_deaths_facility);
            lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).arrivalPW_LAMA);
            total_delivery_conducted.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).normaldelivery_total_conducted);
            episiotom_suture.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).assisteddel_total_conducted_Episiotom);
            outlet_forceps.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).assisteddel_total_conducted_Outlet);
            ventouse.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).assisteddel_total_conducted_ventouse);
            elective.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).c_sec_conducted_elective);
            emergency.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).c_sec_conducted_emergency);

            // live_birth loads before the four neonatal outcomes, so each outcome is checked
            // against it as it arrives.
            live_birth.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).outcomedel_live_birth);
            still_birth_fresh.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).outcomedel_still_birth_fresh);
            still_birth_macerated.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).outcomedel_still_birth_macreated);

            referred_to_higher_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).neonatal_higher_facility);
            send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).neonatal_home_healthy);
            death_at_facility_second.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).neonatal_deaths_facility);
            lama_neonatal.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).neonatal_LAMA);
            lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).arrivalPW_LAMA);

            // The header texts just loaded are read back into locals and stored, replacing the
            // previous choices in preferences.
            if (sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
                String qi_facility_name_txt = qi_facility_name.getText().toString();
                String qi_facility_code_txt = qi_facility_code.getText().toString();
                String qi_facility_type_txt = qi_facility_type.getText().toString();
                // type_of_facility_str and level_type_str are set here, so blockType, which runs
                // after this method, and later edits in onTextChanged see the draft's values.
                type_of_facility_str = qi_facility_type_txt;
                level_type_str = qi_level_type.getText().toString();
                String qi_level_facility_str = qi_level_facility.getText().toString();
                // Month and year come from the draft row, not from the label, because the label
                // joins them with a space.
                String month_str = MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).month;
                String year_str = MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).year;
                String qi_block_name_txt = qi_block_name.getText().toString();

                // These stores overwrite whatever facility, type, month and level setSavedValues
                // showed earlier, so preferences now describe the draft.
                sharedPreferencesUtility.setFacilityName(qi_facility_name_txt);
                sharedPreferencesUtility.setFacilityCode(qi_facility_code_txt);
                sharedPreferencesUtility.setTypeOfFacilityRb(qi_facility_type_txt);
                sharedPreferencesUtility.setMonth(month_str);
                sharedPreferencesUtility.setYear(year_str);
                sharedPreferencesUtility.setTypeOfLevel(level_type_str);
                sharedPreferencesUtility.setLevelOfFacility(qi_level_facility_str);

                // The header is then refilled from preferences, so what is shown equals what was
                // stored.
                qi_facility_name.setText(sharedPreferencesUtility.getFacilityName());
                qi_facility_code.setText(sharedPreferencesUtility.getFacilityCode());
                qi_mfr_month.setText(sharedPreferencesUtility.getMonth() + " " + sharedPreferencesUtility.getYear());
                qi_level_type.setText(sharedPreferencesUtility.getTypeOfLevel());
                qi_level_facility.setText(sharedPreferencesUtility.getLevelOfFacility());
                qi_facility_type.setText(sharedPreferencesUtility.getTypeOfFacilityRb());
            } else {
                // Same steps for NM drafts: read the loaded header, set the static type and level
                // strings, store the values, then refill the header from preferences.
                String facility_type_txt = facility_type.getText().toString();
                type_of_facility_str = facility_type_txt;
                String facility_name_txt = facility_name.getText().toString();
                String facility_code_txt = facility_code.getText().toString();
                level_type_str = level_type.getText().toString();
                String level_facility_str = level_facility.getText().toString();
                String month_str = MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).month;
                String year_str = MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).year;

                // Type, month and year are stored first here, unlike the QI branch; the order does
                // not matter because nothing reads them until this method returns.
                sharedPreferencesUtility.setTypeOfFacilityRb(facility_type_txt);
                sharedPreferencesUtility.setMonth(month_str);
                sharedPreferencesUtility.setYear(year_str);
                sharedPreferencesUtility.setFacilityName(facility_name_txt);
                sharedPreferencesUtility.setFacilityCode(facility_code_txt);
                sharedPreferencesUtility.setTypeOfLevel(level_type_str);
                sharedPreferencesUtility.setLevelOfFacility(level_facility_str);

                // qi_facility_name is also written here, so the hidden QI header holds the same
                // facility name as the NM one.
                facility_name.setText(sharedPreferencesUtility.getFacilityName());
                qi_facility_name.setText(sharedPreferencesUtility.getFacilityName());
                mfr_month.setText(sharedPreferencesUtility.getMonth() + " " + sharedPreferencesUtility.getYear());
                facility_code.setText(sharedPreferencesUtility.getFacilityCode());
                level_type.setText(sharedPreferencesUtility.getTypeOfLevel());
                level_facility.setText(sharedPreferencesUtility.getLevelOfFacility());
                facility_type.setText(sharedPreferencesUtility.getTypeOfFacilityRb());
            }
        }
    }

    /**
     * Routes header taps. The facility name pickers need a stored type, the month pickers need a
     * stored facility name, and the type pickers open at once.
     */
    @Override
    public void onClick(View v) {
        // Taps on any view other than the eight registered pickers fall through with no action.
        switch (v.getId()) {
            case R.id.facility_name:
                // An empty stored type stops the picker with a toast, because the NM facility list
                // is fetched per type.
                if (sharedPreferencesUtility.getTypeOfFacilityRb().equals("")) {
                    Toast.makeText(getActivity(), "Please select Facility Type", Toast.LENGTH_SHORT).show();
                } else if (DatabaseHandler.f_type_boolean) {
                    // Online, the list opens only when the last fetch returned rows. Offline, it
                    // opens with whatever facility currently holds, which the offline type
                    // listener fills from the cache.
                    if (isInternet.isInternetAvailable(getContext())) {
                        if (is_facility) {
                            facilityName(facility, facilityNameListener);
                        } else {
                            // Shown when the last online fetch returned "[]" or nothing, or
                            // failed.
                            Toast.makeText(getActivity(), "Facility not found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Offline, no is_facility check is made, so the dialog shows the labels
                        // built from the cache.
                        facilityName(facility, facilityNameListener);
                    }
                } else {
                    // Shown while the static flag is still false, meaning no type has been chosen
                    // online through a type listener in this process.
                    Toast.makeText(getActivity(), "Facility not available", Toast.LENGTH_SHORT).show();
                }
                break;
            // The QI picker follows the same rules but hands the choice to QIFacilityNameListener,
            // which reads assignedFacilityNameModels at the chosen index.
            case R.id.qi_facility_name:
                if (sharedPreferencesUtility.getTypeOfFacilityRb().equals("")) {
                    Toast.makeText(getActivity(), "Please select Facility Type", Toast.LENGTH_SHORT).show();
                } else if (DatabaseHandler.f_type_boolean) {
                    if (isInternet.isInternetAvailable(getContext())) {
                        if (is_facility) {
                            QIFacilityName(facility, QIFacilityNameListener);
                        } else {
                            Toast.makeText(getActivity(), "Facility not found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        QIFacilityName(facility, QIFacilityNameListener);
                    }
                } else {
                    Toast.makeText(getActivity(), "Facility not available", Toast.LENGTH_SHORT).show();
                }
                break;
            // Both type pickers show facilty_types as loaded, and their listeners read
            // facilityTypeModels at the same index.
            case R.id.qi_facility_type:
                QIFacilityType(facilty_types, QIFacilityTypeListener);
                break;

            // The NM type picker uses facilityTypeListener; the QI one above uses
            // QIFacilityTypeListener, which refetches assigned facilities instead.
            case R.id.facility_type:
                facilityType(facilty_types, facilityTypeListener);
                break;
            // A month can be picked only after a facility, because the month list is fetched or
            // read for the stored facility code.
            case R.id.mfr_month:
                if (sharedPreferencesUtility.getFacilityName().equals("")) {
                    Toast.makeText(getContext(), "Please select facility name", Toast.LENGTH_LONG).show();
                } else {
                    monthList(month, monthListener);
                }
                break;
            // Both month views use the same dialog, array and listener. monthListener sets both
            // labels so either header shows the choice.
            case R.id.qi_mfr_month:
                if (sharedPreferencesUtility.getFacilityName().equals("")) {
                    Toast.makeText(getContext(), "Please select facility name", Toast.LENGTH_LONG).show();
                } else {
                    monthList(month, monthListener);
                }
                break;
        }

    }

    /**
     * which indexes both month (the labels) and monthYearModels. They stay aligned because month
     * is always rebuilt from monthYearModels in the same order. is_submit "0" accepts the month
     * and stores it. "1" rejects it, clears the stored month and resets both month labels to the
     * placeholder. Any other value changes nothing.
     */
    DialogInterface.OnClickListener monthListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // is_submit is read from the model at the chosen index, which is why month must be
            // rebuilt in monthYearModels order.
            if (monthYearModels.get(which).is_submit.equals("0")) {
                // Only this accepted path sets is_checked to true; the rejected path below sets it
                // to false.
                is_checked = true;
                mfr_month.setText(month[which]);
                qi_mfr_month.setText(month[which]);
                month_str = mfr_month.getText().toString();
                month_str = monthYearModels.get(which).month;
                year_str = monthYearModels.get(which).year;

                // Month and year are stored apart. setSavedValues and fromDraft join them with a
                // space for display.
                sharedPreferencesUtility.setMonth(month_str);
                sharedPreferencesUtility.setYear(year_str);
            } else if (monthYearModels.get(which).is_submit.equals("1")) {
                // On rejection only the stored month is cleared; the stored year keeps its
                // previous value.
                is_checked = false;
                sharedPreferencesUtility.setMonth("");
                Toast.makeText(getActivity(), "Can not submit, already submitted for the selected month.", Toast.LENGTH_SHORT).show();
                mfr_month.setText(getResources().getString(R.string.select_month));
                qi_mfr_month.setText(getResources().getString(R.string.select_month));
            }
        }
    };

    /**
     * Handles a type chosen from the NM type dialog. It stores the type, resizes the digit limits,
     * reapplies the case sheet rule and reloads the facilities of that type. which indexes both
     * facilty_types and facilityTypeModels.
     */
    DialogInterface.OnClickListener facilityTypeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The label comes from facilty_types and the stored value from facilityTypeModels at
            // the same index. Both were built in one pass, so they agree.
            facility_type.setText(facilty_types[which]);
            type_of_facility_str = facilityTypeModels.get(which).facilitytype;

            // formValidationSessionTwo reads the static type_of_facility_str, so it can run before
            // the type is stored in preferences.
            formValidationSessionTwo();

            // formValidation reads the type from preferences, so it must come after this store. In
            // the other order, anc_checkup would keep the length of the previous type.
            sharedPreferencesUtility.setTypeOfFacilityRb(type_of_facility_str);

            // Example: picking "DH" stores it, then formValidation gives anc_checkup five digits,
            // up to 99999, where most other types get four.
            formValidation();

            // Only NM and NE users get the case sheet rule here. It matches what blockType does
            // for non-QI users, now using the newly chosen type.
            if (sharedPreferencesUtility.getUserType().equals("NM") ||
                    sharedPreferencesUtility.getUserType().equals("NE")) {
                if (sharedPreferencesUtility.getBlockType().equals("NHM 1") ||
                        sharedPreferencesUtility.getBlockType().equals("NHM 2") ||
                        sharedPreferencesUtility.getBlockType().equals("NHM 3") ||
                        sharedPreferencesUtility.getBlockType().equals("Dskahata")) {
                    // Listed block types disable both complication case sheet fields, whatever
                    // type was just chosen.
                    complication_case_sheet.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                    complication_case_sheet_newborn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                    complication_case_sheet.setEnabled(false);
                    complication_case_sheet_newborn.setEnabled(false);
                } else {
                    // Otherwise DWH or DCH, in the static string or in preferences, disables them,
                    // and any other type enables them.
                    if (type_of_facility_str.equals("DWH") || type_of_facility_str.equals("DCH") ||
                            sharedPreferencesUtility.getTypeOfFacilityRb().equals("DWH") ||
                            sharedPreferencesUtility.getTypeOfFacilityRb().equals("DCH")) {
                        complication_case_sheet.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                        complication_case_sheet_newborn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                        complication_case_sheet.setEnabled(false);
                        complication_case_sheet_newborn.setEnabled(false);
                    } else {
                        complication_case_sheet.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                        complication_case_sheet_newborn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                        complication_case_sheet.setEnabled(true);
                        complication_case_sheet_newborn.setEnabled(true);
                    }
                }
            }

            // Online, the name label resets to its placeholder and a fresh facility fetch for this
            // type starts. The stored facility name is not cleared here.
            if (isInternet.isInternetAvailable(getContext())) {
                // Setting this flag lets the facility picker open once the fetch has set
                // is_facility.
                DatabaseHandler.f_type_boolean = true;
                facility_name.setText(getResources().getString(R.string.select_facility_name));
                // PostFacilityAsyncTask reads type_of_facility_str when it builds its request, and
                // this handler has just set it.
                new PostFacilityAsyncTask(getContext()).execute();
            } else {
                // Offline, the cached rows for this type replace facilityNameModels. facility is
                // rebuilt from them in the same order when at least one row is found.
                facilityNameModels = new ArrayList<>();
                facility_name.setText(getResources().getString(R.string.select_facility_name));
                // The cache query uses the static type string, which was set from the chosen model
                // above.
                facilityNameModels = databaseHandler.fetchFacility(type_of_facility_str);
                if (facilityNameModels.size() > 0) {
                    facility = new String[facilityNameModels.size()];
                    for (int i = 0; i < facilityNameModels.size(); i++) {
                        facility[i] = facilityNameModels.get(i).facilityname;
                    }
                }
            }
        }
    };

    /**
     * The QI version of the type handler uses the same storage and limit steps but sets the QI
     * labels. It then refetches the assigned facilities, whose request sends the type stored here.
     */
    DialogInterface.OnClickListener QIFacilityTypeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Like the NM handler, the label comes from facilty_types and the stored value from
            // facilityTypeModels at the same index.
            qi_facility_type.setText(facilty_types[which]);
            type_of_facility_str = facilityTypeModels.get(which).facilitytype;

            // formValidationSessionTwo runs before the store because it reads the static type, not
            // preferences.
            formValidationSessionTwo();

            sharedPreferencesUtility.setTypeOfFacilityRb(type_of_facility_str);

            formValidation();

            // For a "QI Mentors" user type this block is skipped. blockType has already disabled
            // their case sheet fields for the whole page.
            if (sharedPreferencesUtility.getUserType().equals("NM") ||
                    sharedPreferencesUtility.getUserType().equals("NE")) {
                if (sharedPreferencesUtility.getBlockType().equals("NHM 1") ||
                        sharedPreferencesUtility.getBlockType().equals("NHM 2") ||
                        sharedPreferencesUtility.getBlockType().equals("NHM 3") ||
                        sharedPreferencesUtility.getBlockType().equals("Dskahata")) {
                    complication_case_sheet.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                    complication_case_sheet_newborn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                    complication_case_sheet.setEnabled(false);
                    complication_case_sheet_newborn.setEnabled(false);
                } else {
                    if (type_of_facility_str.equals("DWH") || type_of_facility_str.equals("DCH") ||
                            sharedPreferencesUtility.getTypeOfFacilityRb().equals("DWH") ||
                            sharedPreferencesUtility.getTypeOfFacilityRb().equals("DCH")) {
                        complication_case_sheet.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                        complication_case_sheet_newborn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                        complication_case_sheet.setEnabled(false);
                        complication_case_sheet_newborn.setEnabled(false);
                    } else {
                        complication_case_sheet.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                        complication_case_sheet_newborn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                        complication_case_sheet.setEnabled(true);
                        complication_case_sheet_newborn.setEnabled(true);
                    }
                }
            }

            // Online, the refetch replaces assignedFacilityNameModels and facility together in
            // setQIFacilityName, keeping them aligned.
            if (isInternet.isInternetAvailable(getContext())) {
                DatabaseHandler.f_type_boolean = true;
                qi_facility_name.setText(getResources().getString(R.string.select_facility_name));
                // The task reads the stored type from preferences, which this handler has already
                // written.
                new PostFacilityQIAsyncTask(getContext()).execute();
            } else {
                // Offline, facility and the assigned list are rebuilt from the same cached rows in
                // one loop below, so the QI dialog index matches both.
                facilityNameModels = new ArrayList<>();
                qi_facility_name.setText(getResources().getString(R.string.select_facility_name));
                facilityNameModels = databaseHandler.fetchFacility(type_of_facility_str);
                if (facilityNameModels.size() > 0) {
                    facility = new String[facilityNameModels.size()];
                    // QIFacilityNameListener reads the assigned list, so the cached rows fill it, named
                    // by the stored block and district that the cache was fetched for.
                    assignedFacilityNameModels = new ArrayList<>();
                    for (int i = 0; i < facilityNameModels.size(); i++) {
                        facility[i] = facilityNameModels.get(i).facilityname;
                        FacilityNameModel cached = facilityNameModels.get(i);
                        assignedFacilityNameModels.add(new AssignedFacilityNameModel(cached.blockcode, sharedPreferencesUtility.getBlockName(),
                                sharedPreferencesUtility.getBlockType(), cached.distcode, sharedPreferencesUtility.getDistrictName(), cached.facilitycode,
                                cached.facilityname, cached.facilitytype, cached.facilitylevel, cached.FRURRTC, cached.DPNONDP, cached.boostfacility));
                    }
                }
            }
        }
    };

    /**
     * Applies an NM facility choice. It stores name, code, level and boost value, blanks four
     * delivery fields at a non-FRU level, loads that facility's months, and shows the code, level
     * type and level. which indexes both facility and facilityNameModels.
     */
    DialogInterface.OnClickListener facilityNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // facility and facilityNameModels were built in the same order, so one index gives
            // both the label and its model.
            facility_name.setText(facility[which]);
            facility_name_str = facilityNameModels.get(which).facilityname;
            facility_code_str = facilityNameModels.get(which).facilitycode;
            // level_type_str takes the raw FRURRTC value, which is "" or "1" in the cases handled
            // below, rather than the "FRU" label.
            level_type_str = facilityNameModels.get(which).FRURRTC;
            level_of_facility_str = facilityNameModels.get(which).facilitylevel;
            // The boost value is stored but not shown on this page.
            boost_facility_str = facilityNameModels.get(which).boostfacility;

            sharedPreferencesUtility.setFacilityName(facility_name_str);
            sharedPreferencesUtility.setFacilityCode(facility_code_str);
            sharedPreferencesUtility.setLevelOfFacility(level_of_facility_str);
            sharedPreferencesUtility.setBoostFacility(boost_facility_str);


            // A level of "NON-FRU" or "" blanks outlet_forceps, ventouse, elective and emergency.
            // Each setText reruns onTextChanged, which stores the empty values.
            if (level_type_str.equals("NON-FRU") || level_type_str.equals("")) {
                outlet_forceps.setText("");
                ventouse.setText("");
                elective.setText("");
                emergency.setText("");
            }

            // This formValidation still sees the previous facility's level, because TypeOfLevel is
            // stored only further down, where formValidation runs again.
            formValidation();

            // Online, months come from PostYearMonthsAsyncTask for the stored code. Offline, they
            // come from the cache rows for facility_code_str.
            if (isInternet.isInternetAvailable(getContext())) {
                new PostYearMonthsAsyncTask(getContext(), sharedPreferencesUtility.getFacilityCode()).execute();
            } else {
                // The offline list replaces monthYearModels, and month is rebuilt in the same
                // order so monthListener's index reads both.
                monthYearModels = databaseHandler.fetchMonth(facility_code_str);
                // month is sized to the row count. A row whose is_submit is neither "0" nor "1"
                // leaves its label null.
                month = new String[monthYearModels.size()];
                if (monthYearModels.size() > 0) {
                    for (int i = 0; i < monthYearModels.size(); i++) {
                        if (monthYearModels.get(i).is_submit.equals("0")) {
                            // An open month shows as month and year. A submitted one gets "
                            // Already submitted" appended, and monthListener refuses it.
                            month[i] = monthYearModels.get(i).month + " " + monthYearModels.get(i).year;
                        } else if (monthYearModels.get(i).is_submit.equals("1")) {
                            month[i] = monthYearModels.get(i).month + " " + monthYearModels.get(i).year + " Already submitted";
                        }
                    }
                }
            }

            // The code, level type and level views become visible only once a facility is chosen.
            facility_code.setVisibility(View.VISIBLE);
            level_type.setVisibility(View.VISIBLE);
            level_facility.setVisibility(View.VISIBLE);
            // Unlike setSavedValues, this writes the code with a "Code: " prefix taken from the
            // model, not from preferences.
            facility_code.setText("Code: " + facilityNameModels.get(which).facilitycode);

            // FRURRTC "" shows and stores "NON-FRU", and "1" shows and stores "FRU". Any other
            // value changes neither the label nor the stored level. Each stored level reruns
            // formValidation, so the digit limits follow the new level.
            if (facilityNameModels.get(which).FRURRTC.equals("")) {
                level_type.setText("NON-FRU");
                String leveType_str = level_type.getText().toString();
                sharedPreferencesUtility.setTypeOfLevel(leveType_str);
                formValidation();
            } else if (facilityNameModels.get(which).FRURRTC.equals("1")) {
                level_type.setText("FRU");
                String leveType_str = level_type.getText().toString();
                sharedPreferencesUtility.setTypeOfLevel(leveType_str);
                formValidation();
            }

            // The facility level is shown from the model; it was stored in preferences above.
            level_facility.setText(facilityNameModels.get(which).facilitylevel);
        }
    };

    /**
     * Applies a QI facility choice from the assigned list. Besides the facility values, it stores
     * the row's block, block type, district and facility type, which the NM listener leaves alone.
     * which indexes facility and assignedFacilityNameModels.
     */
    DialogInterface.OnClickListener QIFacilityNameListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The label comes from facility and every stored value from the assigned row at the
            // same index.
            qi_facility_name.setText(facility[which]);
            facility_name_str = assignedFacilityNameModels.get(which).facilityname;
            facility_code_str = assignedFacilityNameModels.get(which).facilitycode;
            level_type_str = assignedFacilityNameModels.get(which).FRURRTC;
            level_of_facility_str = assignedFacilityNameModels.get(which).facilitylevel;
            boost_facility_str = assignedFacilityNameModels.get(which).boostfacility;
            // The block and type values go into static fields, so another One instance created
            // later starts with them.
            block_name_str = assignedFacilityNameModels.get(which).blockname;
            block_code_str = assignedFacilityNameModels.get(which).blockcode;
            type_of_facility_str = assignedFacilityNameModels.get(which).facilitytype;
            String blocktype = assignedFacilityNameModels.get(which).blocktype;
            district_name_str = assignedFacilityNameModels.get(which).distname;
            district_code_str = assignedFacilityNameModels.get(which).distcode;

            // The block type is stored first, before anything reads it: the case sheet rule below,
            // and blockType on later page creations.
            sharedPreferencesUtility.setBlockType(blocktype);//block type

            // Choosing a facility also sets the facility type from the row, so the type label and
            // the stored type can differ until the page is rebuilt.
            sharedPreferencesUtility.setTypeOfFacilityRb(type_of_facility_str);
            sharedPreferencesUtility.setFacilityName(facility_name_str);
            sharedPreferencesUtility.setFacilityCode(facility_code_str);
            sharedPreferencesUtility.setLevelOfFacility(level_of_facility_str);
            sharedPreferencesUtility.setBlockName(block_name_str);
            sharedPreferencesUtility.setBlockCode(block_code_str);
            sharedPreferencesUtility.setDistrictName(district_name_str);
            sharedPreferencesUtility.setDistrictCode(district_code_str);
            sharedPreferencesUtility.setBoostFacility(boost_facility_str);

            // The same NM and NE rule as in the type listeners; a "QI Mentors" user skips it.
            if (sharedPreferencesUtility.getUserType().equals("NM") ||
                    sharedPreferencesUtility.getUserType().equals("NE")) {
                if (sharedPreferencesUtility.getBlockType().equals("NHM 1") ||
                        sharedPreferencesUtility.getBlockType().equals("NHM 2") ||
                        sharedPreferencesUtility.getBlockType().equals("NHM 3") ||
                        sharedPreferencesUtility.getBlockType().equals("Dskahata")) {
                    complication_case_sheet.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                    complication_case_sheet_newborn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                    complication_case_sheet.setEnabled(false);
                    complication_case_sheet_newborn.setEnabled(false);
                } else {
                    if (type_of_facility_str.equals("DWH") || type_of_facility_str.equals("DCH") ||
                            sharedPreferencesUtility.getTypeOfFacilityRb().equals("DWH") ||
                            sharedPreferencesUtility.getTypeOfFacilityRb().equals("DCH")) {
                        complication_case_sheet.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                        complication_case_sheet_newborn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                        complication_case_sheet.setEnabled(false);
                        complication_case_sheet_newborn.setEnabled(false);
                    } else {
                        complication_case_sheet.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                        complication_case_sheet_newborn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                        complication_case_sheet.setEnabled(true);
                        complication_case_sheet_newborn.setEnabled(true);
                    }
                }
            }

            // Same blanking as the NM listener: an empty or "NON-FRU" level empties the four
            // delivery fields, and onTextChanged stores the blanks.
            if (level_type_str.equals("NON-FRU") || level_type_str.equals("")) {
                outlet_forceps.setText("");
                ventouse.setText("");
                elective.setText("");
                emergency.setText("");
            }


            // As in the NM listener, this formValidation runs with the previously stored level;
            // the calls after the level is stored bring the limits in line.
            formValidation();

            // The month fetch uses the code just stored in preferences, which equals
            // facility_code_str.
            if (isInternet.isInternetAvailable(getContext())) {
                new PostYearMonthsAsyncTask(getContext(), sharedPreferencesUtility.getFacilityCode()).execute();
            } else {
                monthYearModels = databaseHandler.fetchMonth(facility_code_str);
                month = new String[monthYearModels.size()];
                if (monthYearModels.size() > 0) {
                    for (int i = 0; i < monthYearModels.size(); i++) {
                        if (monthYearModels.get(i).is_submit.equals("0")) {
                            month[i] = monthYearModels.get(i).month + " " + monthYearModels.get(i).year;
                        } else if (monthYearModels.get(i).is_submit.equals("1")) {
                            month[i] = monthYearModels.get(i).month + " " + monthYearModels.get(i).year + " Already submitted";
                        }
                    }
                }
            }

            // The QI code and district labels show the raw values, without the "Code: " prefix.
            qi_facility_code.setText(facility_code_str);
            qi_district_name.setText(district_name_str);
            qi_district_code.setText(district_code_str);
            // Same level mapping as the NM listener: "" gives "NON-FRU", "1" gives "FRU", and
            // other values leave the label and stored level unchanged.
            if (assignedFacilityNameModels.get(which).FRURRTC.equals("")) {
                qi_level_type.setText("NON-FRU");
                String leveType_str = qi_level_type.getText().toString();
                sharedPreferencesUtility.setTypeOfLevel(leveType_str);
                formValidation();
            } else if (assignedFacilityNameModels.get(which).FRURRTC.equals("1")) {
                qi_level_type.setText("FRU");
                String leveType_str = qi_level_type.getText().toString();
                sharedPreferencesUtility.setTypeOfLevel(leveType_str);
                formValidation();
            }
            // The level label takes the string stored above rather than reading the row again.
            qi_level_facility.setText(level_of_facility_str);

        }
    };

    /**
     * Builds a cancelable list dialog whose item taps call listener with the chosen index. "Back"
     * only closes it, since its listener is null.
     */
    private void facilityType(String array[], DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // A null listener means the button just dismisses the dialog.
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_type);
        builder.setCancelable(true);
        // Items are shown in array order, which is what makes the listener's index match the model
        // lists.
        builder.setItems(array, listener);
        // show() creates and displays the dialog in one call; nothing keeps a reference to it.
        builder.show();
    }

    /**
     * Same dialog as facilityType, opened from the QI header with QIFacilityTypeListener.
     */
    private void QIFacilityType(String array[], DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_type);
        builder.setCancelable(true);
        builder.setItems(array, listener);
        builder.show();
    }

    /**
     * Facility dialog for the NM header; the array is facility in the order of facilityNameModels.
     */
    private void facilityName(String array[], DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(array, listener);
        builder.show();
    }

    /**
     * Facility dialog for the QI header; the listener reads assignedFacilityNameModels at the
     * chosen index.
     */
    private void QIFacilityName(String array[], DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton("Back", null);
        builder.setTitle(R.string.select_facility_name);
        builder.setCancelable(true);
        builder.setItems(array, listener);
        builder.show();
    }

    /**
     * Unlike the other pickers, the month dialog has no Back button and closes by cancelling or by
     * choosing an item.
     */
    private void monthList(String array[], DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Both month views open this same dialog with the shared month array.
        builder.setTitle(R.string.select_month);
        builder.setCancelable(true);
        builder.setItems(array, listener);
        builder.show();
    }

    /**
     * Left empty; the interface requires it, and all work happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every edit of any count field, and once from onCreateView with null arguments; s,
     * start, before and count are ignored. It rereads every field, stores each raw value, then
     * checks each against its limits. A failing value is stored as "" and its field cleared, which
     * runs this method again before the current pass goes on.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // anc_checkup_str is a static field, so its value outlives this call; every other text is
        // a local.
        anc_checkup_str = anc_checkup.getText().toString().trim();

        // Every value is trimmed, so a field holding only spaces counts as empty and skips its
        // checks.
        String pw_weight_str = pw_weight.getText().toString().trim();
        String pw_bp_str = pw_bp.getText().toString().trim();
        String pw_per_abdomen_str = pw_per_abdomen.getText().toString().trim();
        String pw_hb_str = pw_hb.getText().toString().trim();
        String pw_blood_group_str = pw_blood_group.getText().toString().trim();
        String pw_urine_albumin_str = pw_urine_albumin.getText().toString().trim();

        String hrp_bh_str = hrp_bh.getText().toString().trim();
        String hrp_hypertension_str = hrp_hypertension.getText().toString().trim();
        String hrp_hypertension_g_str = hrp_hypertension_g.getText().toString().trim();
        String hrp_grand_multipara_str = hrp_grand_multipara.getText().toString().trim();
        String hrp_elderlyprimi_str = hrp_elderlyprimi.getText().toString().trim();
        String hrp_diabetics_str = hrp_diabetics.getText().toString().trim();
        String hrp_previous_history_str = hrp_previous_history.getText().toString().trim();
        String hrp_breech_str = hrp_breech.getText().toString().trim();
        String hrp_anyother_str = hrp_anyother.getText().toString().trim();

        String in_labour_str = in_labour.getText().toString().trim();
        String in_labour_str_sc = in_labour_sc.getText().toString().trim();
        String in_labour_str_phc = in_labour_phc.getText().toString().trim();
        String in_labour_str_chc = in_labour_chc.getText().toString().trim();
        String in_labour_str_private = in_labour_private.getText().toString().trim();
        String in_labour_str_other_public_hospital = in_labour_other_public_hospital.getText().toString().trim();
        String in_labour_str_admitted = in_labour_admitted.getText().toString().trim();

        String not_in_labour_str = not_in_labour.getText().toString().trim();
        String not_in_labour_str_sc = not_in_labour_sc.getText().toString().trim();
        String not_in_labour_str_phc = not_in_labour__phc.getText().toString().trim();
        String not_in_labour_str_chc = not_in_labour_chc.getText().toString().trim();
        String not_in_labour_str_private = not_in_labour_private.getText().toString().trim();
        String not_in_labour_str_other_public_hospital = not_in_labour_other_public_hospital.getText().toString().trim();
        String not_in_labour_str_admitted = not_in_labour_admitted.getText().toString().trim();

        String case_sheet_field_str = case_sheet_field.getText().toString().trim();
        String complication_case_sheet_str = complication_case_sheet.getText().toString().trim();
        String complication_case_sheet_newborn_str = complication_case_sheet_newborn.getText().toString().trim();

        String referred_higher_facility_str = referred_higher_facility.getText().toString().trim();
        String sent_home_healthy_str = sent_home_healthy.getText().toString().trim();
        String death_at_facility_str = death_at_facility.getText().toString().trim();
        String lama_str = lama.getText().toString().trim();

        String total_delivery_conducted_str = total_delivery_conducted.getText().toString().trim();
        String episiotom_suture_str = episiotom_suture.getText().toString().trim();
        String outlet_forceps_str = outlet_forceps.getText().toString().trim();
        String ventouse_str = ventouse.getText().toString().trim();
        String elective_str = elective.getText().toString().trim();
        String emergency_str = emergency.getText().toString().trim();

        String live_birth_str = live_birth.getText().toString().trim();
        String still_birth_fresh_str = still_birth_fresh.getText().toString().trim();
        String still_birth_macerated_str = still_birth_macerated.getText().toString().trim();

        String referred_to_higher_facility_str = referred_to_higher_facility.getText().toString().trim();
        String send_home_healthy_str = send_home_healthy.getText().toString().trim();
        String death_at_facility_second_str = death_at_facility_second.getText().toString().trim();
        String lama_neonatal_str = lama_neonatal.getText().toString().trim();

        // Every field is stored raw first. The checks below overwrite a stored value only to
        // confirm it or to store "" on rejection.
        sharedPreferencesUtility.setAncCheckup(anc_checkup_str);

        sharedPreferencesUtility.setPwWeight(pw_weight_str);
        sharedPreferencesUtility.setPwBp(pw_bp_str);
        sharedPreferencesUtility.setPwPerAbdomen(pw_per_abdomen_str);
        sharedPreferencesUtility.setPwHb(pw_hb_str);
        sharedPreferencesUtility.setPwBloodGroup(pw_blood_group_str);
        sharedPreferencesUtility.setPwUrineAlbumin(pw_urine_albumin_str);

        sharedPreferencesUtility.setHrpBh(hrp_bh_str);
        sharedPreferencesUtility.setHrpHypertension(hrp_hypertension_str);
        sharedPreferencesUtility.setHrpHypertensionG(hrp_hypertension_g_str);
        sharedPreferencesUtility.setHrpGrandMultipara(hrp_grand_multipara_str);
        sharedPreferencesUtility.setHrpElderlyprimi(hrp_elderlyprimi_str);
        sharedPreferencesUtility.setHrpDiabetics(hrp_diabetics_str);
        sharedPreferencesUtility.setHrpPreviousHistory(hrp_previous_history_str);
        sharedPreferencesUtility.setHrpBreech(hrp_breech_str);
        sharedPreferencesUtility.setHrpAnyother(hrp_anyother_str);

        sharedPreferencesUtility.setInLabour(in_labour_str);
        sharedPreferencesUtility.setInLabourSc(in_labour_str_sc);
        sharedPreferencesUtility.setInLabourPhc(in_labour_str_phc);
        sharedPreferencesUtility.setInLabourChc(in_labour_str_chc);
        sharedPreferencesUtility.setInLabourPrivate(in_labour_str_private);
        sharedPreferencesUtility.setInLabourOtherPublicHospital(in_labour_str_other_public_hospital);
        sharedPreferencesUtility.setInLabourAdmitted(in_labour_str_admitted);

        sharedPreferencesUtility.setNotInLabour(not_in_labour_str);
        sharedPreferencesUtility.setNotInLabourSc(not_in_labour_str_sc);
        sharedPreferencesUtility.setNotInLbourPhc(not_in_labour_str_phc);
        sharedPreferencesUtility.setNotInLabourChc(not_in_labour_str_chc);
        sharedPreferencesUtility.setNotInLabourPrivate(not_in_labour_str_private);
        sharedPreferencesUtility.setNotInLabourOtherPublicHospital(not_in_labour_str_other_public_hospital);
        sharedPreferencesUtility.setNotInLabourAdmitted(not_in_labour_str_admitted);

        sharedPreferencesUtility.setCaseSheetField(case_sheet_field_str);
        sharedPreferencesUtility.setCompleteCaseSheet(complication_case_sheet_str);
        sharedPreferencesUtility.setCompleteCaseSheetNewborn(complication_case_sheet_newborn_str);

        sharedPreferencesUtility.setReferredHigherFacility(referred_higher_facility_str);
        sharedPreferencesUtility.setSentHomeHealthy(sent_home_healthy_str);
        sharedPreferencesUtility.setDeathAtFacility(death_at_facility_str);
        sharedPreferencesUtility.setLama(lama_str);

        sharedPreferencesUtility.setTotalDeliveryConducted(total_delivery_conducted_str);
        sharedPreferencesUtility.setEpisiotomSuture(episiotom_suture_str);
        sharedPreferencesUtility.setOutletForceps(outlet_forceps_str);
        sharedPreferencesUtility.setVentouse(ventouse_str);
        sharedPreferencesUtility.setElective(elective_str);
        sharedPreferencesUtility.setEmergency(emergency_str);

        sharedPreferencesUtility.setLiveBirth(live_birth_str);
        sharedPreferencesUtility.setStillBirthFresh(still_birth_fresh_str);
        sharedPreferencesUtility.setStillBirthMacerated(still_birth_macerated_str);

        sharedPreferencesUtility.setReferredToHigherFacility(referred_to_higher_facility_str);
        sharedPreferencesUtility.setSendHomeHealthy(send_home_healthy_str);
        sharedPreferencesUtility.setDeathAtFacilty(death_at_facility_second_str);
        // The neonatal death count uses setDeathAtFacilty, a different setter from the maternal
        // setDeathAtFacility.
        sharedPreferencesUtility.setLamaNeonatal(lama_neonatal_str);

        // Each pw_ and hrp_ count may not exceed anc_checkup. Example: anc 10 and pw_weight 12
        // store "" for the weight, clear the field and pass it to validation.ancCheckup together
        // with MonthlyFacilityReports.snackbar_action. An empty anc_checkup skips all of these
        // checks.
        if (!anc_checkup_str.equals("") && !pw_weight_str.equals("")) {
            // These local ints shadow the static fields of the same name, so the views are reached
            // through this.
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int pw_weight = Integer.parseInt(pw_weight_str);
            // Equal counts pass. Example: anc 10 with pw_weight 10 keeps the stored weight.
            if (pw_weight <= anc_checkup) {
                sharedPreferencesUtility.setPwWeight(pw_weight_str);
            } else {
                // The store happens before the field is cleared. The nested pass caused by
                // clearing then sees an empty field and stores "" again.
                sharedPreferencesUtility.setPwWeight("");
                pw_weight_str = this.pw_weight.getText().toString();
                this.pw_weight.setText("");
                // The validation helper receives the field that was just cleared, together with
                // the snackbar action of MonthlyFacilityReports.
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.pw_weight);
            }
        }

        // Example: anc 8 with pw_bp 9 rejects the reading and clears pw_bp; 8 or below is kept.
        if (!anc_checkup_str.equals("") && !pw_bp_str.equals("")) {
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int pw_bp = Integer.parseInt(pw_bp_str);
            if (pw_bp <= anc_checkup) {
                sharedPreferencesUtility.setPwBp(pw_bp_str);
            } else {
                sharedPreferencesUtility.setPwBp("");
                pw_bp_str = this.pw_bp.getText().toString();
                this.pw_bp.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.pw_bp);
            }
        }

        // Same bound for pw_per_abdomen: with anc 5, a value of 6 is cleared.
        if (!anc_checkup_str.equals("") && !pw_per_abdomen_str.equals("")) {
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int pw_per_abdomen = Integer.parseInt(pw_per_abdomen_str);
            if (pw_per_abdomen <= anc_checkup) {
                sharedPreferencesUtility.setPwPerAbdomen(pw_per_abdomen_str);
            } else {
                sharedPreferencesUtility.setPwPerAbdomen("");
                pw_per_abdomen_str = this.pw_per_abdomen.getText().toString();
                this.pw_per_abdomen.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.pw_per_abdomen);
            }
        }

        // pw_hb is bounded by anc_checkup like the rest of this group.
        if (!anc_checkup_str.equals("") && !pw_hb_str.equals("")) {
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int pw_hb = Integer.parseInt(pw_hb_str);
            if (pw_hb <= anc_checkup) {
                sharedPreferencesUtility.setPwHb(pw_hb_str);
            } else {
                sharedPreferencesUtility.setPwHb("");
                pw_hb_str = this.pw_hb.getText().toString();
                this.pw_hb.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.pw_hb);
            }
        }

        // pw_blood_group follows the same rule as the other pw_ counts.
        if (!anc_checkup_str.equals("") && !pw_blood_group_str.equals("")) {
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int pw_blood_group = Integer.parseInt(pw_blood_group_str);
            if (pw_blood_group <= anc_checkup) {
                sharedPreferencesUtility.setPwBloodGroup(pw_blood_group_str);
            } else {
                sharedPreferencesUtility.setPwBloodGroup("");
                pw_blood_group_str = this.pw_blood_group.getText().toString();
                this.pw_blood_group.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.pw_blood_group);
            }
        }

        // pw_urine_albumin is the last pw_ count bounded by anc_checkup.
        if (!anc_checkup_str.equals("") && !pw_urine_albumin_str.equals("")) {
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int pw_urine_albumin = Integer.parseInt(pw_urine_albumin_str);
            if (pw_urine_albumin <= anc_checkup) {
                sharedPreferencesUtility.setPwUrineAlbumin(pw_urine_albumin_str);
            } else {
                sharedPreferencesUtility.setPwUrineAlbumin("");
                pw_urine_albumin_str = this.pw_urine_albumin.getText().toString();
                this.pw_urine_albumin.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.pw_urine_albumin);
            }
        }

        //HRP starts here
        if (!anc_checkup_str.equals("") && !hrp_bh_str.equals("")) {
            // The HRP counts follow the same rule as the pw_ counts: each one on its own may not
            // exceed anc_checkup.
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int hrp_bh = Integer.parseInt(hrp_bh_str);
            if (hrp_bh <= anc_checkup) {
                sharedPreferencesUtility.setHrpBh(hrp_bh_str);
            } else {
                sharedPreferencesUtility.setHrpBh("");
                hrp_bh_str = this.hrp_bh.getText().toString();
                this.hrp_bh.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.hrp_bh);
            }
        }

        // Example: anc 20 with hrp_hypertension 21 clears the field and calls
        // validation.ancCheckup.
        if (!anc_checkup_str.equals("") && !hrp_hypertension_str.equals("")) {
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int hrp_hypertension = Integer.parseInt(hrp_hypertension_str);
            if (hrp_hypertension <= anc_checkup) {
                sharedPreferencesUtility.setHrpHypertension(hrp_hypertension_str);
            } else {
                sharedPreferencesUtility.setHrpHypertension("");
                hrp_hypertension_str = this.hrp_hypertension.getText().toString();
                this.hrp_hypertension.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.hrp_hypertension);
            }
        }

        // hrp_hypertension_g is checked on its own against anc_checkup, not against
        // hrp_hypertension.
        if (!anc_checkup_str.equals("") && !hrp_hypertension_g_str.equals("")) {
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int hrp_hypertension_g = Integer.parseInt(hrp_hypertension_g_str);
            if (hrp_hypertension_g <= anc_checkup) {
                sharedPreferencesUtility.setHrpHypertensionG(hrp_hypertension_g_str);
            } else {
                sharedPreferencesUtility.setHrpHypertensionG("");
                hrp_hypertension_g_str = this.hrp_hypertension_g.getText().toString();
                this.hrp_hypertension_g.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.hrp_hypertension_g);
            }
        }

        // No sum is formed across HRP counts; each one only has to stay within anc_checkup.
        if (!anc_checkup_str.equals("") && !hrp_grand_multipara_str.equals("")) {
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int hrp_grand_multipara = Integer.parseInt(hrp_grand_multipara_str);
            if (hrp_grand_multipara <= anc_checkup) {
                sharedPreferencesUtility.setHrpGrandMultipara(hrp_grand_multipara_str);
            } else {
                sharedPreferencesUtility.setHrpGrandMultipara("");
                hrp_grand_multipara_str = this.hrp_grand_multipara.getText().toString();
                this.hrp_grand_multipara.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.hrp_grand_multipara);
            }
        }

        // hrp_elderlyprimi uses the same single bound.
        if (!anc_checkup_str.equals("") && !hrp_elderlyprimi_str.equals("")) {
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int hrp_elderlyprimi = Integer.parseInt(hrp_elderlyprimi_str);
            if (hrp_elderlyprimi <= anc_checkup) {
                sharedPreferencesUtility.setHrpElderlyprimi(hrp_elderlyprimi_str);
            } else {
                sharedPreferencesUtility.setHrpElderlyprimi("");
                hrp_elderlyprimi_str = this.hrp_elderlyprimi.getText().toString();
                this.hrp_elderlyprimi.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.hrp_elderlyprimi);
            }
        }

        // hrp_diabetics uses the same single bound.
        if (!anc_checkup_str.equals("") && !hrp_diabetics_str.equals("")) {
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int hrp_diabetics = Integer.parseInt(hrp_diabetics_str);
            if (hrp_diabetics <= anc_checkup) {
                sharedPreferencesUtility.setHrpDiabetics(hrp_diabetics_str);
            } else {
                sharedPreferencesUtility.setHrpDiabetics("");
                hrp_diabetics_str = this.hrp_diabetics.getText().toString();
                this.hrp_diabetics.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.hrp_diabetics);
            }
        }

        // hrp_previous_history uses the same single bound.
        if (!anc_checkup_str.equals("") && !hrp_previous_history_str.equals("")) {
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int hrp_previous_history = Integer.parseInt(hrp_previous_history_str);
            if (hrp_previous_history <= anc_checkup) {
                sharedPreferencesUtility.setHrpPreviousHistory(hrp_previous_history_str);
            } else {
                sharedPreferencesUtility.setHrpPreviousHistory("");
                hrp_previous_history_str = this.hrp_previous_history.getText().toString();
                this.hrp_previous_history.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.hrp_previous_history);
            }
        }

        // hrp_breech uses the same single bound.
        if (!anc_checkup_str.equals("") && !hrp_breech_str.equals("")) {
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int hrp_breech = Integer.parseInt(hrp_breech_str);
            if (hrp_breech <= anc_checkup) {
                sharedPreferencesUtility.setHrpBreech(hrp_breech_str);
            } else {
                sharedPreferencesUtility.setHrpBreech("");
                hrp_breech_str = this.hrp_breech.getText().toString();
                this.hrp_breech.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.hrp_breech);
            }
        }

        // hrp_anyother is the last count bounded by anc_checkup.
        if (!anc_checkup_str.equals("") && !hrp_anyother_str.equals("")) {
            int anc_checkup = Integer.parseInt(anc_checkup_str);
            int hrp_anyother = Integer.parseInt(hrp_anyother_str);
            if (hrp_anyother <= anc_checkup) {
                sharedPreferencesUtility.setHrpAnyother(hrp_anyother_str);
            } else {
                sharedPreferencesUtility.setHrpAnyother("");
                hrp_anyother_str = this.hrp_anyother.getText().toString();
                this.hrp_anyother.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.hrp_anyother);
            }
        }

        //In Labour
        if (!in_labour_str.equals("") && !in_labour_str_sc.equals("")) {
            // Each in_labour sub-count is first checked alone here, then with the others as a sum
            // further down.
            int in_labour = Integer.parseInt(in_labour_str);
            int in_labour_sc = Integer.parseInt(in_labour_str_sc);
            if (in_labour_sc <= in_labour) {
                sharedPreferencesUtility.setInLabourSc(in_labour_str_sc);
            } else {
                sharedPreferencesUtility.setInLabourSc("");
                in_labour_str_sc = this.in_labour_sc.getText().toString();
                this.in_labour_sc.setText("");
                // Rejections in this group go to validation.inLabourValidation, with the cleared
                // field.
                validation.inLabourValidation(MonthlyFacilityReports.snackbar_action, this.in_labour_sc);
            }
        }
        // Example: in_labour 4 with in_labour_phc 5 clears phc; 4 or below passes.
        if (!in_labour_str.equals("") && !in_labour_str_phc.equals("")) {
            int in_labour = Integer.parseInt(in_labour_str);
            int in_labour_phc = Integer.parseInt(in_labour_str_phc);
            if (in_labour_phc <= in_labour) {
                sharedPreferencesUtility.setInLabourPhc(in_labour_str_phc);
            } else {
                sharedPreferencesUtility.setInLabourPhc("");
                in_labour_str_phc = this.in_labour_phc.getText().toString();
                this.in_labour_phc.setText("");
                validation.inLabourValidation(MonthlyFacilityReports.snackbar_action, this.in_labour_phc);
            }
        }
        if (!in_labour_str.equals("") && !in_labour_str_chc.equals("")) {
            int in_labour = Integer.parseInt(in_labour_str);
            int in_labour_chc = Integer.parseInt(in_labour_str_chc);
            if (in_labour_chc <= in_labour) {
                sharedPreferencesUtility.setInLabourChc(in_labour_str_chc);
            } else {
                sharedPreferencesUtility.setInLabourChc("");
                in_labour_str_chc = this.in_labour_chc.getText().toString();
                this.in_labour_chc.setText("");
                validation.inLabourValidation(MonthlyFacilityReports.snackbar_action, this.in_labour_chc);
            }
        }
        if (!in_labour_str.equals("") && !in_labour_str_private.equals("")) {
            int in_labour = Integer.parseInt(in_labour_str);
            int in_labour_private = Integer.parseInt(in_labour_str_private);
            if (in_labour_private <= in_labour) {
                sharedPreferencesUtility.setInLabourPrivate(in_labour_str_private);
            } else {
                sharedPreferencesUtility.setInLabourPrivate("");
                in_labour_str_private = this.in_labour_private.getText().toString();
                this.in_labour_private.setText("");
                validation.inLabourValidation(MonthlyFacilityReports.snackbar_action, this.in_labour_private);
            }
        }
        if (!in_labour_str.equals("") && !in_labour_str_other_public_hospital.equals("")) {
            int in_labour = Integer.parseInt(in_labour_str);
            int in_labour_other_public_hospital = Integer.parseInt(in_labour_str_other_public_hospital);
            if (in_labour_other_public_hospital <= in_labour) {
                sharedPreferencesUtility.setInLabourOtherPublicHospital(in_labour_str_other_public_hospital);
            } else {
                sharedPreferencesUtility.setInLabourOtherPublicHospital("");
                in_labour_str_other_public_hospital = this.in_labour_other_public_hospital.getText().toString();
                this.in_labour_other_public_hospital.setText("");
                validation.inLabourValidation(MonthlyFacilityReports.snackbar_action, this.in_labour_other_public_hospital);
            }
        }

        // The sum check runs only when in_labour and all five sub-counts are filled. Example:
        // in_labour 10 with 3, 3, 2, 2 and 1 passes each single check, but the sum is 11, so all
        // five are stored as "" and cleared.
        if (!in_labour_str.equals("")
                && !in_labour_str_sc.equals("")
                && !in_labour_str_phc.equals("")
                && !in_labour_str_chc.equals("")
                && !in_labour_str_private.equals("")
                && !in_labour_str_other_public_hospital.equals("")) {
            int in_labour = Integer.parseInt(in_labour_str);
            int in_labour_sc = Integer.parseInt(in_labour_str_sc);
            int in_labour_phc = Integer.parseInt(in_labour_str_phc);
            int in_labour_chc = Integer.parseInt(in_labour_str_chc);
            int in_labour_private = Integer.parseInt(in_labour_str_private);
            int in_labour_other_public_hospital = Integer.parseInt(in_labour_str_other_public_hospital);

            // At most five values of up to five digits each are added, so the sum stays far inside
            // int range.
            int sum_value = in_labour_sc + in_labour_phc + in_labour_chc + in_labour_private + in_labour_other_public_hospital;

            // A sum equal to in_labour passes; a smaller sum also passes.
            if (sum_value <= in_labour) {
                sharedPreferencesUtility.setInLabourSc(in_labour_str_sc);
                sharedPreferencesUtility.setInLabourPhc(in_labour_str_phc);
                sharedPreferencesUtility.setInLabourChc(in_labour_str_chc);
                sharedPreferencesUtility.setInLabourPrivate(in_labour_str_private);
                sharedPreferencesUtility.setInLabourOtherPublicHospital(in_labour_str_other_public_hospital);
            } else {
                // Clearing sc reruns this method first. In that nested pass sc is empty, so the
                // sum check is skipped there, and the outer pass then goes on clearing the rest.
                sharedPreferencesUtility.setInLabourSc("");
                in_labour_str_sc = this.in_labour_sc.getText().toString();
                this.in_labour_sc.setText("");

                sharedPreferencesUtility.setInLabourPhc("");
                in_labour_str_phc = this.in_labour_phc.getText().toString();
                this.in_labour_phc.setText("");

                sharedPreferencesUtility.setInLabourChc("");
                in_labour_str_chc = this.in_labour_chc.getText().toString();
                this.in_labour_chc.setText("");

                sharedPreferencesUtility.setInLabourPrivate("");
                in_labour_str_private = this.in_labour_private.getText().toString();
                this.in_labour_private.setText("");

                sharedPreferencesUtility.setInLabourOtherPublicHospital("");
                in_labour_str_other_public_hospital = this.in_labour_other_public_hospital.getText().toString();
                this.in_labour_other_public_hospital.setText("");

                // One sum rejection produces a single call to inLabourSumValidation, not one per
                // cleared field.
                validation.inLabourSumValidation(MonthlyFacilityReports.snackbar_action);
            }
        }

        //In Labour admitted from other facility

        if (!in_labour_str.equals("") && !in_labour_str_admitted.equals("")) {
            // in_labour_admitted is bounded by in_labour alone and is not part of the sum.
            int in_labour = Integer.parseInt(in_labour_str);
            int in_labour_str_admitteds = Integer.parseInt(in_labour_str_admitted);
            if (in_labour_str_admitteds <= in_labour) {
                sharedPreferencesUtility.setInLabourAdmitted(in_labour_str_admitted);
            } else {
                sharedPreferencesUtility.setInLabourAdmitted("");
                in_labour_str_admitted = this.in_labour_admitted.getText().toString();
                this.in_labour_admitted.setText("");
                validation.inLabourValidation(MonthlyFacilityReports.snackbar_action, in_labour_admitted);
            }
        }

        //Not In labour

        if (!not_in_labour_str.equals("") && !not_in_labour_str_sc.equals("")) {
            // The not_in_labour group repeats the in_labour rules: each sub-count alone, then the
            // five as a sum.
            int not_in_labour = Integer.parseInt(not_in_labour_str);
            int not_in_labour_sc = Integer.parseInt(not_in_labour_str_sc);
            if (not_in_labour_sc <= not_in_labour) {
                sharedPreferencesUtility.setNotInLabourSc(not_in_labour_str_sc);
            } else {
                sharedPreferencesUtility.setNotInLabourSc("");
                not_in_labour_str_sc = this.not_in_labour_sc.getText().toString();
                this.not_in_labour_sc.setText("");
                // Rejections in this group go to validation.notInLabourValidation.
                validation.notInLabourValidation(MonthlyFacilityReports.snackbar_action, this.not_in_labour_sc);
            }
        }
        if (!not_in_labour_str.equals("") && !not_in_labour_str_phc.equals("")) {
            int not_in_labour = Integer.parseInt(not_in_labour_str);
            int not_in_labour_phc = Integer.parseInt(not_in_labour_str_phc);
            if (not_in_labour_phc <= not_in_labour) {
                sharedPreferencesUtility.setNotInLbourPhc(not_in_labour_str_phc);
            } else {
                sharedPreferencesUtility.setNotInLbourPhc("");
                not_in_labour_str_phc = this.not_in_labour__phc.getText().toString();
                this.not_in_labour__phc.setText("");
                validation.notInLabourValidation(MonthlyFacilityReports.snackbar_action, not_in_labour__phc);
            }
        }
        if (!not_in_labour_str.equals("") && !not_in_labour_str_chc.equals("")) {
            int not_in_labour = Integer.parseInt(not_in_labour_str);
            int not_in_labour_chc = Integer.parseInt(not_in_labour_str_chc);
            if (not_in_labour_chc <= not_in_labour) {
                sharedPreferencesUtility.setNotInLabourChc(not_in_labour_str_chc);
            } else {
                sharedPreferencesUtility.setNotInLabourChc("");
                not_in_labour_str_chc = this.not_in_labour_chc.getText().toString();
                this.not_in_labour_chc.setText("");
                validation.notInLabourValidation(MonthlyFacilityReports.snackbar_action, this.not_in_labour_chc);
            }
        }
        if (!not_in_labour_str.equals("") && !not_in_labour_str_private.equals("")) {
            int not_in_labour = Integer.parseInt(not_in_labour_str);
            int not_in_labour_private = Integer.parseInt(not_in_labour_str_private);
            if (not_in_labour_private <= not_in_labour) {
                sharedPreferencesUtility.setNotInLabourPrivate(not_in_labour_str_private);
            } else {
                sharedPreferencesUtility.setNotInLabourPrivate("");
                not_in_labour_str_private = this.not_in_labour_private.getText().toString();
                this.not_in_labour_private.setText("");
                validation.notInLabourValidation(MonthlyFacilityReports.snackbar_action, this.not_in_labour_private);
            }
        }
        if (!not_in_labour_str.equals("") && !not_in_labour_str_other_public_hospital.equals("")) {
            int not_in_labour = Integer.parseInt(not_in_labour_str);
            int not_in_labour_other_public_hospital = Integer.parseInt(not_in_labour_str_other_public_hospital);
            if (not_in_labour_other_public_hospital <= not_in_labour) {
                sharedPreferencesUtility.setNotInLabourOtherPublicHospital(not_in_labour_str_other_public_hospital);
            } else {
                sharedPreferencesUtility.setNotInLabourOtherPublicHospital("");
                not_in_labour_str_other_public_hospital = this.not_in_labour_other_public_hospital.getText().toString();
                this.not_in_labour_other_public_hospital.setText("");
                validation.notInLabourValidation(MonthlyFacilityReports.snackbar_action, this.not_in_labour_other_public_hospital);
            }
        }

        // Example: not_in_labour 5 with 1, 1, 1, 1 and 2 sums to 6, so all five are stored as ""
        // and cleared, then inNotInLabourSumValidation is called once.
        if (!not_in_labour_str.equals("")
                && !not_in_labour_str_sc.equals("")
                && !not_in_labour_str_phc.equals("")
                && !not_in_labour_str_chc.equals("")
                && !not_in_labour_str_private.equals("")
                && !not_in_labour_str_other_public_hospital.equals("")) {
            int not_in_labour = Integer.parseInt(not_in_labour_str);

            int not_in_labour_sc = Integer.parseInt(not_in_labour_str_sc);
            int not_in_labour_phc = Integer.parseInt(not_in_labour_str_phc);
            int not_in_labour_chc = Integer.parseInt(not_in_labour_str_chc);
            int not_in_labour_private = Integer.parseInt(not_in_labour_str_private);
            int not_in_labour_other_public_hospital = Integer.parseInt(not_in_labour_str_other_public_hospital);

            // Same sum as the in_labour group, over the not_in_labour fields.
            int sum_value = not_in_labour_sc + not_in_labour_phc + not_in_labour_chc + not_in_labour_private +
                    not_in_labour_other_public_hospital;

            if (sum_value <= not_in_labour) {
                sharedPreferencesUtility.setNotInLabourSc(not_in_labour_str_sc);
                sharedPreferencesUtility.setNotInLbourPhc(not_in_labour_str_phc);
                sharedPreferencesUtility.setNotInLabourChc(not_in_labour_str_chc);
                sharedPreferencesUtility.setNotInLabourPrivate(not_in_labour_str_private);
                sharedPreferencesUtility.setNotInLabourOtherPublicHospital(not_in_labour_str_other_public_hospital);
            } else {
                // The PHC value is stored through setNotInLbourPhc, the setter used for that field
                // everywhere in this method.
                sharedPreferencesUtility.setNotInLabourSc("");
                not_in_labour_str_sc = this.not_in_labour_sc.getText().toString();
                this.not_in_labour_sc.setText("");

                sharedPreferencesUtility.setNotInLbourPhc("");
                not_in_labour_str_phc = this.not_in_labour__phc.getText().toString();
                this.not_in_labour__phc.setText("");

                sharedPreferencesUtility.setNotInLabourChc("");
                not_in_labour_str_chc = this.not_in_labour_chc.getText().toString();
                this.not_in_labour_chc.setText("");

                sharedPreferencesUtility.setNotInLabourPrivate("");
                not_in_labour_str_private = this.not_in_labour_private.getText().toString();
                this.not_in_labour_private.setText("");

                sharedPreferencesUtility.setNotInLabourOtherPublicHospital("");
                not_in_labour_str_other_public_hospital = this.not_in_labour_other_public_hospital.getText().toString();
                this.not_in_labour_other_public_hospital.setText("");

                // The not-in-labour sum has its own validation call, separate from the in-labour
                // one.
                validation.inNotInLabourSumValidation(MonthlyFacilityReports.snackbar_action);
            }
        }


        // not_in_labour_admitted is bounded by not_in_labour alone and stays out of the sum.
        if (!not_in_labour_str.equals("")
                && !not_in_labour_str_admitted.equals("")) {
            int not_in_labour = Integer.parseInt(not_in_labour_str);
            int not_in_labour_admitted = Integer.parseInt(not_in_labour_str_admitted);
            if (not_in_labour_admitted <= not_in_labour) {
                sharedPreferencesUtility.setNotInLabourAdmitted(not_in_labour_str_admitted);
            } else {
                sharedPreferencesUtility.setNotInLabourAdmitted("");
                not_in_labour_str_admitted = this.not_in_labour_admitted.getText().toString();
                this.not_in_labour_admitted.setText("");
                validation.notInLabourValidation(MonthlyFacilityReports.snackbar_action, this.not_in_labour_admitted);
            }
        }

        //Case sheets and outcomes against In Labour + Not In Labour
        if (in_labour_str != null && not_in_labour_str != null
                && (!case_sheet_field_str.equals("") && !in_labour_str.equals("") && !not_in_labour_str.equals(""))) {
            // O holds the in-labour count and T the not-in-labour count; their sum bounds the case
            // sheets. Example: 6 and 4 give 10, so 11 case sheets are rejected.
            int O = Integer.parseInt(in_labour_str);
            int T = Integer.parseInt(not_in_labour_str);
            int sum_value = O + T;
            int case_sheet_field = Integer.parseInt(case_sheet_field_str);
            // Equal to the sum passes. Example: 10 case sheets against 6 plus 4 are stored.
            if (case_sheet_field <= sum_value) {
                sharedPreferencesUtility.setCaseSheetField(case_sheet_field_str);
            } else {
                // The field is cleared and validation.caseSheetField receives it.
                sharedPreferencesUtility.setCaseSheetField("");
                case_sheet_field_str = this.case_sheet_field.getText().toString();
                this.case_sheet_field.setText("");
                validation.caseSheetField(MonthlyFacilityReports.snackbar_action, this.case_sheet_field);
            }
        }
        // Disabled fields can still hold text set by fromDraft, and that text is checked the same
        // way.
        if (in_labour_str != null
                && (!complication_case_sheet_str.equals("") && !in_labour_str.equals("") && !not_in_labour_str.equals(""))) {
            int O = Integer.parseInt(in_labour_str);
            int T = Integer.parseInt(not_in_labour_str);
            int sum_value = O + T;
            int complication_case_sheet = Integer.parseInt(complication_case_sheet_str);
            if (complication_case_sheet <= sum_value) {
                sharedPreferencesUtility.setCompleteCaseSheet(complication_case_sheet_str);
            } else {
                sharedPreferencesUtility.setCompleteCaseSheet("");
                complication_case_sheet_str = this.complication_case_sheet.getText().toString();
                this.complication_case_sheet.setText("");
                validation.caseSheetField(MonthlyFacilityReports.snackbar_action, this.complication_case_sheet);
            }
        }

        // The newborn case sheet count uses the same bound and the same validation call.
        if (in_labour_str != null
                && (!complication_case_sheet_newborn_str.equals("") && !in_labour_str.equals("") && !not_in_labour_str.equals(""))) {
            int O = Integer.parseInt(in_labour_str);
            int T = Integer.parseInt(not_in_labour_str);
            int sum_value = O + T;
            int complication_case_sheet_new_born = Integer.parseInt(complication_case_sheet_newborn_str);
            if (complication_case_sheet_new_born <= sum_value) {
                sharedPreferencesUtility.setCompleteCaseSheetNewborn(complication_case_sheet_newborn_str);
            } else {
                sharedPreferencesUtility.setCompleteCaseSheetNewborn("");
                complication_case_sheet_newborn_str = this.complication_case_sheet_newborn.getText().toString();
                this.complication_case_sheet_newborn.setText("");
                validation.caseSheetField(MonthlyFacilityReports.snackbar_action, complication_case_sheet_newborn);
            }
        }

        // Outcome counts use the same bound as the case sheets, but a rejection goes through
        // validation.outcomeAmong.
        if (in_labour_str != null && not_in_labour_str != null
                && (!referred_higher_facility_str.equals("") && !in_labour_str.equals("") && !not_in_labour_str.equals(""))) {
            int O = Integer.parseInt(in_labour_str);
            int T = Integer.parseInt(not_in_labour_str);
            int sum_value = O + T;

            int referred_higher_facility = Integer.parseInt(referred_higher_facility_str);
            if (referred_higher_facility <= sum_value) {
                sharedPreferencesUtility.setReferredHigherFacility(referred_higher_facility_str);
            } else {
                sharedPreferencesUtility.setReferredHigherFacility("");
                referred_higher_facility_str = this.referred_higher_facility.getText().toString();
                this.referred_higher_facility.setText("");
                // outcomeAmong receives the cleared referred field.
                validation.outcomeAmong(MonthlyFacilityReports.snackbar_action, this.referred_higher_facility);
            }
        }

        // sent_home_healthy alone may not exceed in_labour plus not_in_labour; a sum check with
        // the referred count follows further down.
        if (in_labour_str != null && not_in_labour_str != null
                && (!sent_home_healthy_str.equals("") && !in_labour_str.equals("") && !not_in_labour_str.equals(""))) {
            int O = Integer.parseInt(in_labour_str);
            int T = Integer.parseInt(not_in_labour_str);
            int sum_value = O + T;
            int sent_home_healthy = Integer.parseInt(sent_home_healthy_str);
            if (sent_home_healthy <= sum_value) {
                sharedPreferencesUtility.setSentHomeHealthy(sent_home_healthy_str);
            } else {
                sharedPreferencesUtility.setSentHomeHealthy("");
                sent_home_healthy_str = this.sent_home_healthy.getText().toString();
                this.sent_home_healthy.setText("");
                validation.outcomeAmong(MonthlyFacilityReports.snackbar_action, this.sent_home_healthy);
            }
        }

        // lama alone is bounded the same way before it joins the four-way total.
        if (in_labour_str != null && not_in_labour_str != null
                && (!lama_str.equals("") && !in_labour_str.equals("") && !not_in_labour_str.equals(""))) {
            int O = Integer.parseInt(in_labour_str);
            int T = Integer.parseInt(not_in_labour_str);
            int sum_value = O + T;
            int lama = Integer.parseInt(lama_str);
            if (lama <= sum_value) {
                sharedPreferencesUtility.setLama(lama_str);
            } else {
                sharedPreferencesUtility.setLama("");
                lama_str = this.lama.getText().toString();
                this.lama.setText("");
                validation.outcomeAmong(MonthlyFacilityReports.snackbar_action, this.lama);
            }
        }

        // The maternal death cap depends on level: NON-FRU allows at most 2 and FRU at most 20.
        // The static level_type_str is tested first, then the stored level, and if neither
        // matches, the count is not capped. Example: level_type_str "1", stored "FRU" and 25
        // deaths go to the FRU branch and are rejected through deathFacilityFRU.
        if (level_type_str != null) {//Validation for death at facility
            // level_type_str can hold the raw FRURRTC value, so a NON-FRU facility with "" may
            // match only through the stored "NON-FRU".
            if (level_type_str.equals("NON-FRU") || sharedPreferencesUtility.getTypeOfLevel().equals("NON-FRU")) {
                if (!death_at_facility_str.equals("")) {
                    int death_at_facility = Integer.parseInt(death_at_facility_str);
                    if (death_at_facility <= 2) {
                        sharedPreferencesUtility.setDeathAtFacility(death_at_facility_str);
                    } else {
                        sharedPreferencesUtility.setDeathAtFacility("");
                        death_at_facility_str = this.death_at_facility.getText().toString();
                        this.death_at_facility.setText("");
                        validation.deathFacilityNonFRU(MonthlyFacilityReports.snackbar_action, this.death_at_facility);
                    }
                }
            } else if (level_type_str.equals("FRU") || sharedPreferencesUtility.getTypeOfLevel().equals("FRU")) {
                // At FRU level the cap is 20. Example: 20 passes, and 21 is cleared.
                if (!death_at_facility_str.equals("")) {
                    int death_at_facility = Integer.parseInt(death_at_facility_str);
                    if (death_at_facility <= 20) {
                        sharedPreferencesUtility.setDeathAtFacility(death_at_facility_str);
                    } else {
                        sharedPreferencesUtility.setDeathAtFacility("");
                        death_at_facility_str = this.death_at_facility.getText().toString();
                        this.death_at_facility.setText("");
                        validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, this.death_at_facility);
                    }
                }
            }
        }

        //Outcome sums against In Labour + Not In Labour
        if (in_labour_str != null && not_in_labour_str != null && !in_labour_str.equals("") && !not_in_labour_str.equals("")
                && !referred_higher_facility_str.equals("") && !sent_home_healthy_str.equals("")) {
            // Partial outcome sums may not exceed in_labour plus not_in_labour. If referred plus
            // sent home does, only sent_home_healthy is cleared, with a toast instead of a
            // validation call. Example: 6 and 4 give 10; referred 4 plus sent home 7 is 11, so
            // sent home is cleared.
            int in_labour = Integer.parseInt(in_labour_str);
            int not_in_labour = Integer.parseInt(not_in_labour_str);
            int sum_value_labour = in_labour + not_in_labour;

            int referred_higher_facility = Integer.parseInt(referred_higher_facility_str);
            int sent_home_healthy = Integer.parseInt(sent_home_healthy_str);
            int sum_value = referred_higher_facility + sent_home_healthy;

            // Reaching the sum exactly passes here; equality is required only once all four
            // outcomes are filled.
            if (sum_value <= sum_value_labour) {
                sharedPreferencesUtility.setReferredHigherFacility(referred_higher_facility_str);
                sharedPreferencesUtility.setSentHomeHealthy(sent_home_healthy_str);
            } else {
                // Only the later field is cleared; the referred count is kept.
                sharedPreferencesUtility.setSentHomeHealthy("");
                sent_home_healthy_str = this.sent_home_healthy.getText().toString();
                this.sent_home_healthy.setText("");

                // The toast shows on each pass that finds the excess.
                Toast.makeText(getActivity(), "Sum of these must be equal Sum of In Labour and Not In Labour", Toast.LENGTH_LONG).show();
            }
        }

        if (in_labour_str != null && not_in_labour_str != null && !in_labour_str.equals("") && !not_in_labour_str.equals("")
                && !referred_higher_facility_str.equals("") && !sent_home_healthy_str.equals("")
                && !death_at_facility_str.equals("")) {
            // With death_at_facility added, an excess clears only that field. Example: against 10,
            // counts of 4, 5 and 2 make 11, so the death count is cleared.
            int in_labour = Integer.parseInt(in_labour_str);
            int not_in_labour = Integer.parseInt(not_in_labour_str);
            int sum_value_labour = in_labour + not_in_labour;

            int referred_higher_facility = Integer.parseInt(referred_higher_facility_str);
            int sent_home_healthy = Integer.parseInt(sent_home_healthy_str);
            int death_at_facility = Integer.parseInt(death_at_facility_str);
            int sum_value = referred_higher_facility + sent_home_healthy + death_at_facility;

            if (sum_value <= sum_value_labour) {
                sharedPreferencesUtility.setReferredHigherFacility(referred_higher_facility_str);
                sharedPreferencesUtility.setSentHomeHealthy(sent_home_healthy_str);
                sharedPreferencesUtility.setDeathAtFacility(death_at_facility_str);
            } else {
                // The death count stored in preferences is emptied, and the field's own clearing
                // reruns this method.
                sharedPreferencesUtility.setDeathAtFacility("");
                death_at_facility_str = this.death_at_facility.getText().toString();
                this.death_at_facility.setText("");

                Toast.makeText(getActivity(), "Sum of these must be equal Sum of In Labour and Not In Labour", Toast.LENGTH_LONG).show();
            }
        }

        if (in_labour_str != null && not_in_labour_str != null && !in_labour_str.equals("") && !not_in_labour_str.equals("")
                && !referred_higher_facility_str.equals("") && !sent_home_healthy_str.equals("")
                && !death_at_facility_str.equals("") && !lama_str.equals("")) {
            // With all four outcomes filled, their total must equal in_labour plus not_in_labour
            // exactly.
            int in_labour = Integer.parseInt(in_labour_str);
            int not_in_labour = Integer.parseInt(not_in_labour_str);

            int referred_higher_facility = Integer.parseInt(referred_higher_facility_str);
            int sent_home_healthy = Integer.parseInt(sent_home_healthy_str);
            int death_at_facility = Integer.parseInt(death_at_facility_str);
            int lama = Integer.parseInt(lama_str);
            int sum_value_labour = in_labour + not_in_labour;
            int sum_value = referred_higher_facility + sent_home_healthy + death_at_facility + lama;

            // Both totals are kept in the static fields before the comparison, whatever its
            // result.
            others_sum_value = sum_value;
            labour_sum_value = sum_value_labour;

            // On equality all four values are stored and their backgrounds reset to the white
            // shape.
            if (sum_value == sum_value_labour) {
                sharedPreferencesUtility.setReferredHigherFacility(referred_higher_facility_str);
                sharedPreferencesUtility.setSentHomeHealthy(sent_home_healthy_str);
                sharedPreferencesUtility.setDeathAtFacility(death_at_facility_str);
                sharedPreferencesUtility.setLama(lama_str);

                this.referred_higher_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                this.sent_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                this.death_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                this.lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
            } else {
                // Otherwise all four are stored as "" while the fields keep their text. Example: a
                // total of 10 against 2, 5, 1 and 1 stores four empty values but leaves the digits
                // on screen.
                sharedPreferencesUtility.setReferredHigherFacility("");
                sharedPreferencesUtility.setSentHomeHealthy("");
                sharedPreferencesUtility.setDeathAtFacility("");
                sharedPreferencesUtility.setLama("");
            }
        }

        if (in_labour_str != null && not_in_labour_str != null && !in_labour_str.equals("") && !not_in_labour_str.equals("")
                && !total_delivery_conducted_str.equals("")) {
            // total_delivery_conducted is bounded by in_labour plus not_in_labour and rejected
            // through validation.caseSheetField.
            int O = Integer.parseInt(in_labour_str);
            int T = Integer.parseInt(not_in_labour_str);
            int sum_value = O + T;
            int total_delivery_conducted = Integer.parseInt(total_delivery_conducted_str);
            // Example: 6 and 4 allow up to 10 deliveries, and 11 is cleared.
            if (total_delivery_conducted <= sum_value) {
                sharedPreferencesUtility.setTotalDeliveryConducted(total_delivery_conducted_str);
            } else {
                sharedPreferencesUtility.setTotalDeliveryConducted("");
                total_delivery_conducted_str = this.total_delivery_conducted.getText().toString();
                this.total_delivery_conducted.setText("");
                validation.caseSheetField(MonthlyFacilityReports.snackbar_action, this.total_delivery_conducted);
            }
        }

        if (total_delivery_conducted_str != null && !total_delivery_conducted_str.equals("") && !episiotom_suture_str.equals("")) {
            // episiotom_suture, outlet_forceps, ventouse and elective are each bounded by
            // total_delivery_conducted alone, with no sum across them.
            int total_delivery_conducted = Integer.parseInt(total_delivery_conducted_str);
            int episiotom_suture = Integer.parseInt(episiotom_suture_str);
            if (episiotom_suture <= total_delivery_conducted) {
                sharedPreferencesUtility.setEpisiotomSuture(episiotom_suture_str);
            } else {
                sharedPreferencesUtility.setEpisiotomSuture("");
                episiotom_suture_str = this.episiotom_suture.getText().toString();
                this.episiotom_suture.setText("");
                validation.episiotomSuture(MonthlyFacilityReports.snackbar_action, this.episiotom_suture);
            }
        }

        if (total_delivery_conducted_str != null && !total_delivery_conducted_str.equals("") && !outlet_forceps_str.equals("")) {
            // A field disabled by formValidation can still carry a draft value into this check.
            int total_delivery_conducted = Integer.parseInt(total_delivery_conducted_str);
            int outlet_forceps = Integer.parseInt(outlet_forceps_str);
            if (outlet_forceps <= total_delivery_conducted) {
                sharedPreferencesUtility.setOutletForceps(outlet_forceps_str);
            } else {
                sharedPreferencesUtility.setOutletForceps("0");
                outlet_forceps_str = this.outlet_forceps.getText().toString();
                this.outlet_forceps.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.outlet_forceps);
            }
        }

        if (total_delivery_conducted_str != null && !total_delivery_conducted_str.equals("") && !ventouse_str.equals("")) {
            // Example: 5 deliveries with 6 ventouse clears the field and calls
            // validation.ancCheckup.
            int total_delivery_conducted = Integer.parseInt(total_delivery_conducted_str);
            int ventouse = Integer.parseInt(ventouse_str);
            if (ventouse <= total_delivery_conducted) {
                sharedPreferencesUtility.setVentouse(ventouse_str);
            } else {
                sharedPreferencesUtility.setVentouse("0");
                ventouse_str = this.ventouse.getText().toString();
                this.ventouse.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.ventouse);
            }
        }

        if (total_delivery_conducted_str != null && !total_delivery_conducted_str.equals("") && !elective_str.equals("")) {
            // elective is the last field bounded by total deliveries.
            int total_delivery_conducted = Integer.parseInt(total_delivery_conducted_str);
            int elective = Integer.parseInt(elective_str);
            if (elective <= total_delivery_conducted) {
                sharedPreferencesUtility.setElective(elective_str);
            } else {
                sharedPreferencesUtility.setElective("0");
                elective_str = this.elective.getText().toString();
                this.elective.setText("");
                validation.ancCheckup(MonthlyFacilityReports.snackbar_action, this.elective);
            }
        }

        if (total_delivery_conducted_str != null && !total_delivery_conducted_str.equals("") && !emergency_str.equals("")) {
            Integer.parseInt(total_delivery_conducted_str);
            Integer.parseInt(emergency_str);
            sharedPreferencesUtility.setEmergency(emergency_str);
        }

        //Neonatal
        if (!live_birth_str.equals("") && !referred_to_higher_facility_str.equals("")) {
            // Neonatal outcomes are bounded by live_birth, and their rejections go through
            // validation.typeDelivery.
            int live_birth = Integer.parseInt(live_birth_str);
            int referred_to_higher_facility = Integer.parseInt(referred_to_higher_facility_str);
            if (referred_to_higher_facility <= live_birth) {
                sharedPreferencesUtility.setReferredToHigherFacility(referred_to_higher_facility_str);
            } else {
                sharedPreferencesUtility.setReferredToHigherFacility("");
                referred_to_higher_facility_str = this.referred_to_higher_facility.getText().toString();
                this.referred_to_higher_facility.setText("");
                // typeDelivery receives the cleared referred field.
                validation.typeDelivery(MonthlyFacilityReports.snackbar_action, this.referred_to_higher_facility);
            }
        }

        if (!live_birth_str.equals("") && !send_home_healthy_str.equals("")) {
            // Example: 8 live births with 9 sent home clears the field; 8 passes.
            int live_birth = Integer.parseInt(live_birth_str);
            int send_home_healthy = Integer.parseInt(send_home_healthy_str);
            if (send_home_healthy <= live_birth) {
                sharedPreferencesUtility.setSendHomeHealthy(send_home_healthy_str);
            } else {
                sharedPreferencesUtility.setSendHomeHealthy("");
                send_home_healthy_str = this.send_home_healthy.getText().toString();
                this.send_home_healthy.setText("");
                validation.typeDelivery(MonthlyFacilityReports.snackbar_action, this.send_home_healthy);
            }
        }

        // The neonatal death cap is 40 when level_type_str is "1" or "FRU", and 20 when it is ""
        // or "NON-FRU"; any other value leaves the count uncapped. Unlike the maternal check, the
        // stored level is not consulted. Example: level_type_str "" with 25 deaths is above 20, so
        // the field is cleared.
        if (level_type_str != null) {//"1" or "FRU" means FRU
            // Any value other than "" and "NON-FRU" goes to this branch, where only "1" and "FRU"
            // apply a cap.
            if (!level_type_str.equals("") && !level_type_str.equals("NON-FRU")) {
                if ((level_type_str.equals("1") || level_type_str.equals("FRU")) && !death_at_facility_second_str.equals("")) {
                    int death_at_facility_second_count = Integer.parseInt(death_at_facility_second_str);
                    // Example: at FRU level 40 passes and 41 is cleared through
                    // deathFacilityFRUFourty.
                    if (death_at_facility_second_count <= 40) {
                        sharedPreferencesUtility.setDeathAtFacilty(death_at_facility_second_str);
                    } else {
                        sharedPreferencesUtility.setDeathAtFacilty("");
                        death_at_facility_second_str = death_at_facility_second.getText().toString();
                        death_at_facility_second.setText("");
                        validation.deathFacilityFRUFourty(MonthlyFacilityReports.snackbar_action, death_at_facility_second);
                    }
                }
            } else if (!death_at_facility_second_str.equals("")) {
                // Empty or "NON-FRU" levels apply the lower cap of 20.
                int death_at_facility_second_count = Integer.parseInt(death_at_facility_second_str);
                if (death_at_facility_second_count <= 20) {
                    sharedPreferencesUtility.setDeathAtFacilty(death_at_facility_second_str);
                } else {
                    sharedPreferencesUtility.setDeathAtFacilty("");
                    death_at_facility_second_str = death_at_facility_second.getText().toString();
                    death_at_facility_second.setText("");
                    validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, death_at_facility_second);
                }
            }

        }


        // lama_neonatal alone may not exceed live_birth.
        if (!live_birth_str.equals("") && !lama_neonatal_str.equals("")) {
            int live_birth = Integer.parseInt(live_birth_str);
            int lama_neonatal_str_str = Integer.parseInt(lama_neonatal_str);
            if (lama_neonatal_str_str <= live_birth) {
                sharedPreferencesUtility.setLamaNeonatal(lama_neonatal_str);
            } else {
                sharedPreferencesUtility.setLamaNeonatal("");
                lama_neonatal_str = lama_neonatal.getText().toString();
                lama_neonatal.setText("");
                validation.typeDelivery(MonthlyFacilityReports.snackbar_action, lama_neonatal);
            }
        }

        // Referred plus sent home may not exceed live_birth. An excess clears sent home and calls
        // neonatalOutcomes. Example: 8 live births with 3 and 6 gives 9, so sent home is cleared.
        if (!live_birth_str.equals("") && !referred_to_higher_facility_str.equals("") && !send_home_healthy_str.equals("")) {
            int sum_value = Integer.parseInt(live_birth_str);
            int referred_to_higher_facility = Integer.parseInt(referred_to_higher_facility_str);
            int send_home_healthy = Integer.parseInt(send_home_healthy_str);
            // Only two terms are added here; the death count joins in the next check.
            int sum = referred_to_higher_facility + send_home_healthy;

            if (sum <= sum_value) {
                sharedPreferencesUtility.setReferredToHigherFacility(referred_to_higher_facility_str);
                sharedPreferencesUtility.setSendHomeHealthy(send_home_healthy_str);
            } else {
                // The referred count is kept and only the sent home field is emptied.
                sharedPreferencesUtility.setSendHomeHealthy("");

                send_home_healthy_str = this.send_home_healthy.getText().toString();
                this.send_home_healthy.setText("");

                validation.neonatalOutcomes(MonthlyFacilityReports.snackbar_action, this.send_home_healthy);
            }
        }

        // Adding the neonatal death count, an excess over live_birth clears only that death field.
        if (!live_birth_str.equals("") && !referred_to_higher_facility_str.equals("") && !send_home_healthy_str.equals("") && !death_at_facility_second_str.equals("")) {
            int sum_value = Integer.parseInt(live_birth_str);
            int referred_to_higher_facility = Integer.parseInt(referred_to_higher_facility_str);
            int send_home_healthy = Integer.parseInt(send_home_healthy_str);
            int death_at_facility_second_Int = Integer.parseInt(death_at_facility_second_str);
            // Example: 8 live births with 3, 4 and 2 gives 9, so the death field is cleared.
            int sum = referred_to_higher_facility + send_home_healthy + death_at_facility_second_Int;

            if (sum <= sum_value) {
                sharedPreferencesUtility.setReferredToHigherFacility(referred_to_higher_facility_str);
                sharedPreferencesUtility.setSendHomeHealthy(send_home_healthy_str);
                sharedPreferencesUtility.setDeathAtFacilty(death_at_facility_second_str);

            } else {
                // Stored through setDeathAtFacilty, which keeps the neonatal death count apart
                // from the maternal one.
                sharedPreferencesUtility.setDeathAtFacilty("");
                death_at_facility_second_str = death_at_facility_second.getText().toString();
                death_at_facility_second.setText("");
                validation.neonatalOutcomes(MonthlyFacilityReports.snackbar_action, death_at_facility_second);
            }
        }


        // All four neonatal outcomes must add up to live_birth exactly once each of them is
        // filled.
        if (!live_birth_str.equals("")
                && !referred_to_higher_facility_str.equals("")
                && !send_home_healthy_str.equals("")
                && !death_at_facility_second_str.equals("")
                && !lama_neonatal_str.equals("")) {
            int sum_value = Integer.parseInt(live_birth_str);
            int referred_to_higher_facility = Integer.parseInt(referred_to_higher_facility_str);
            int send_home_healthy = Integer.parseInt(send_home_healthy_str);
            int death_at_facility_second_Int = Integer.parseInt(death_at_facility_second_str);
            int lama_Int = Integer.parseInt(lama_neonatal_str);

            // At most four values of up to four digits each are added, so the total cannot
            // overflow.
            int sum = referred_to_higher_facility + send_home_healthy + death_at_facility_second_Int + lama_Int;

            // The totals are recorded in the static fields before the comparison.
            neonatal_sum_value = sum;
            live_birth_value = sum_value;

            // Example: 8 against 3, 4, 1 and 0 matches, so all four are stored and the fields get
            // the white background.
            if (sum == sum_value) {
                sharedPreferencesUtility.setReferredToHigherFacility(referred_to_higher_facility_str);
                sharedPreferencesUtility.setSendHomeHealthy(send_home_healthy_str);
                sharedPreferencesUtility.setDeathAtFacilty(death_at_facility_second_str);
                sharedPreferencesUtility.setLamaNeonatal(lama_neonatal_str);

                this.referred_to_higher_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                this.send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                death_at_facility_second.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                lama_neonatal.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
            } else {
                // A mismatch stores four empty values but leaves the typed digits in the fields.
                sharedPreferencesUtility.setReferredToHigherFacility("");
                sharedPreferencesUtility.setSendHomeHealthy("");
                sharedPreferencesUtility.setDeathAtFacilty("");
                sharedPreferencesUtility.setLamaNeonatal("");
            }
        }

    }

    /**
     * Sets the input filters from the stored type and level. anc_checkup gets 5 digits for
     * CHC-FRU, DH, DWH and DCH, and 4 otherwise. Other counts get 4 digits at FRU level, 4 at
     * NON-FRU for QI Mentors, and 3 for other NON-FRU users. With neither level stored, they keep
     * their current filters. Example: a NON-FRU NM facility caps in_labour at 999.
     */
    public void formValidation() {
        // Nothing changes while level_type_str is null. It starts as "" and is later set from text
        // or model values.
        if (level_type_str != null) {
            // The type is read from preferences, so callers store the type before calling this.
            if (sharedPreferencesUtility.getTypeOfFacilityRb().equals("CHC-FRU") ||
                    sharedPreferencesUtility.getTypeOfFacilityRb().equals("DH") ||
                    sharedPreferencesUtility.getTypeOfFacilityRb().equals("DWH") ||
                    sharedPreferencesUtility.getTypeOfFacilityRb().equals("DCH")) {
                // setFilters replaces the whole filter array, so the digit filter is passed again
                // every time.
                anc_checkup.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(5)});
            } else {
                // Four digits cap anc_checkup at 9999 for every type not listed above.
                anc_checkup.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
            }

            // Only the NON-FRU branch for non-QI users disables outlet_forceps, ventouse, elective
            // and emergency; the other branches enable them.
            if (sharedPreferencesUtility.getTypeOfLevel().equals("NON-FRU")) {
                // QI Mentors get four-digit limits even at NON-FRU level.
                if (sharedPreferencesUtility.getUserType().equals("QI Mentors")) {
                    pw_weight.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    pw_bp.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    pw_per_abdomen.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    pw_hb.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    pw_blood_group.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    pw_urine_albumin.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});

                    hrp_bh.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    hrp_hypertension.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    hrp_hypertension_g.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    hrp_grand_multipara.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    hrp_elderlyprimi.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    hrp_diabetics.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    hrp_previous_history.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    hrp_breech.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    hrp_anyother.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});

                    in_labour.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    in_labour_sc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    in_labour_phc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    in_labour_chc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    in_labour_private.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    in_labour_other_public_hospital.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    in_labour_admitted.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});

                    not_in_labour.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    not_in_labour_sc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    not_in_labour__phc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    not_in_labour_chc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    not_in_labour_private.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    not_in_labour_other_public_hospital.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    not_in_labour_admitted.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    case_sheet_field.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    complication_case_sheet.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    complication_case_sheet_newborn.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    referred_higher_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    sent_home_healthy.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    death_at_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    lama.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});

                    // These four fields stay usable for QI Mentors at NON-FRU level.
                    elective.setEnabled(true);
                    emergency.setEnabled(true);
                    outlet_forceps.setEnabled(true);
                    ventouse.setEnabled(true);

                    // An enabled field gets the white shape and a disabled one the dark shape, the
                    // same pairing blockType uses.
                    elective.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                    emergency.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                    outlet_forceps.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                    ventouse.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));

                    total_delivery_conducted.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    episiotom_suture.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    live_birth.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    referred_to_higher_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    send_home_healthy.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                    lama_neonatal.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                } else {
                    // Three digits cap each of these counts at 999.
                    pw_weight.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    pw_bp.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    pw_per_abdomen.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    pw_hb.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    pw_blood_group.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    pw_urine_albumin.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});

                    hrp_bh.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    hrp_hypertension.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    hrp_hypertension_g.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    hrp_grand_multipara.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    hrp_elderlyprimi.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    hrp_diabetics.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    hrp_previous_history.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    hrp_breech.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    hrp_anyother.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});

                    in_labour.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    in_labour_sc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    in_labour_phc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    in_labour_chc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    in_labour_private.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    in_labour_other_public_hospital.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    in_labour_admitted.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});

                    not_in_labour.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    not_in_labour_sc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    not_in_labour__phc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    not_in_labour_chc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    not_in_labour_private.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    not_in_labour_other_public_hospital.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    not_in_labour_admitted.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});

                    case_sheet_field.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    complication_case_sheet.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    complication_case_sheet_newborn.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    referred_higher_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    sent_home_healthy.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    death_at_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    lama.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});

                    // The dark shape marks the four delivery fields as unavailable at this level.
                    elective.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                    emergency.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                    outlet_forceps.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                    ventouse.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));

                    // Disabling stops typing but keeps any text already present; onTextChanged
                    // still reads it.
                    elective.setEnabled(false);
                    emergency.setEnabled(false);
                    outlet_forceps.setEnabled(false);
                    ventouse.setEnabled(false);

                    // The remaining counts get the same three-digit cap.
                    total_delivery_conducted.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    episiotom_suture.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    live_birth.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    referred_to_higher_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    send_home_healthy.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                    lama_neonatal.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                }
            } else if (sharedPreferencesUtility.getTypeOfLevel().equals("FRU")) {
                // FRU level gives every listed count 4 digits, up to 9999, whatever the user type.
                pw_weight.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                pw_bp.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                pw_per_abdomen.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                pw_hb.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                pw_blood_group.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                pw_urine_albumin.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});

                hrp_bh.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                hrp_hypertension.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                hrp_hypertension_g.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                hrp_grand_multipara.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                hrp_elderlyprimi.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                hrp_diabetics.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                hrp_previous_history.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                hrp_breech.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                hrp_anyother.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});

                in_labour.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                in_labour_sc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                in_labour_phc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                in_labour_chc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                in_labour_private.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                in_labour_other_public_hospital.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                in_labour_admitted.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});

                not_in_labour.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                not_in_labour_sc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                not_in_labour__phc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                not_in_labour_chc.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                not_in_labour_private.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                not_in_labour_other_public_hospital.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                not_in_labour_admitted.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});

                case_sheet_field.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                complication_case_sheet.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                complication_case_sheet_newborn.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                referred_higher_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                sent_home_healthy.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                death_at_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                lama.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});

                // FRU level always enables the four delivery fields.
                elective.setEnabled(true);
                emergency.setEnabled(true);
                outlet_forceps.setEnabled(true);
                ventouse.setEnabled(true);

                elective.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                emergency.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                outlet_forceps.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                ventouse.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));

                // The same four-digit cap covers the delivery, birth and neonatal outcome counts.
                total_delivery_conducted.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                episiotom_suture.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                live_birth.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                referred_to_higher_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                send_home_healthy.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                lama_neonatal.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
            }
        }
    }

    /**
     * Limits the mild/moderate and others outcome fields on Two: 4 digits (9999) for DH, DCH, DWH
     * and CHC-FRU, and 2 digits (99) for every other type. The type is read from the in-memory
     * type_of_facility_str, not from preferences. These are static fields of Two, left alone while
     * Two has no view, as in the NE report, which has no page Two.
     */
    public void formValidationSessionTwo() {
        // Checking one of Two's views for null stands in for all twelve of them, which are set in
        // one branch or the other.
        if (type_of_facility_str != null && Two.mild_moderate_lama != null) {
            if (type_of_facility_str.equals("DH") || type_of_facility_str.equals("DCH") ||
                    type_of_facility_str.equals("DWH") || type_of_facility_str.equals("CHC-FRU")) {
                Two.mild_moderate_send_home_healthy_after_discharge.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                Two.mild_moderate_lama.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                Two.mild_moderate_died_at_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                Two.mild_moderate_survive.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                Two.mild_moderate_died.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                Two.mild_moderate_status_unknown.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});


                Two.others_send_home_healthy_after_discharge.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                Two.others_lama.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                Two.others_died_at_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                Two.others_survive.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                Two.others_died.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                Two.others_status_unknown.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
            } else {
                Two.mild_moderate_send_home_healthy_after_discharge.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                Two.mild_moderate_lama.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                Two.mild_moderate_died_at_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                Two.mild_moderate_survive.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                Two.mild_moderate_died.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                Two.mild_moderate_status_unknown.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});

                Two.others_send_home_healthy_after_discharge.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                Two.others_lama.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                Two.others_died_at_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                Two.others_survive.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                Two.others_died.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                Two.others_status_unknown.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
            }
        }
    }

    /**
     * Fetches the facility type list with a GET. The reply body is read whatever the status code,
     * and any exception yields "". onPostExecute passes a non-empty reply to getFacilityType.
     */
    private class GetFacilityTypeAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            // Starting from "" means a failed request comes back empty, and onPostExecute then
            // skips parsing.
            String jsonResult = "";
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                // The base address comes from the NM_API string resource, and the endpoint name is
                // appended directly.
                HttpGet httpGet = new HttpGet(getResources().getString(R.string.NM_API) + "getfacilityTypes");
                httpGet.setHeader("Auth-Key", "YOUR_AUTH_KEY");
                httpGet.setHeader("Client-Service", "frontend-client");
                httpGet.setHeader("Accept", "application/json");
                httpGet.setHeader("Content-type", "application/json");
                // execute blocks this worker thread until the reply arrives or an exception is
                // thrown.
                HttpResponse httpResponse = httpClient.execute(httpGet);
                InputStream inputStream = httpResponse.getEntity().getContent();

                // The status code is read but does not decide whether the body is used.
                int responseCode = httpResponse.getStatusLine().getStatusCode();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String bufferedStrChunk = null;
                // Lines are joined without separators, which keeps JSON valid because line breaks
                // are only whitespace there.
                while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                    jsonResult += bufferedStrChunk;
                }
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The client is shut down in finally, on success or failure.
                httpClient.getConnectionManager().shutdown();
            }
            return jsonResult;
        }

        @Override
        protected void onPostExecute(String response) {
            // An empty reply leaves the type list and facilty_types as they were.
            if (!response.equals("")) {
                getFacilityType(response);
            }
        }
    }

    /**
     * Fetches the facilities of the chosen type for the stored district and block while a blocking
     * progress dialog shows. A non-empty reply replaces facilityNameModels and facility.
     */
    private class PostFacilityAsyncTask extends AsyncTask<String, String, String> {

        /**
         * The dialog belongs to this task alone; onPreExecute creates it and onPostExecute
         * dismisses it.
         */
        private ProgressDialog dialog;
        Context context;

        /**
         * The context is kept in a field, but the dialog is built with the fragment's
         * getContext().
         */
        private PostFacilityAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            String jsonResult = "";
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(getResources().getString(R.string.NM_API) + "getfacility");
                httpPost.setHeader("Auth-Key", "YOUR_AUTH_KEY");
                httpPost.setHeader("Client-Service", "frontend-client");
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                // ftype is read from the static type_of_facility_str on the worker thread, so it
                // holds whatever type is current when the request is built.
                JSONStringer jsonStringer = new JSONStringer()
                        .object()
                        .key("dcode").value(sharedPreferencesUtility.getDistrictCode())
                        .key("bcode").value(sharedPreferencesUtility.getBlockCode())
                        .key("ftype").value(type_of_facility_str)
                        .endObject();
                StringEntity stringEntity = new StringEntity(jsonStringer.toString());
                Log.d("NM", "****Parameter Input**** Testing:" + jsonStringer);
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                InputStream inputStream = httpResponse.getEntity().getContent();

                int responseCode = httpResponse.getStatusLine().getStatusCode();

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String bufferedStrChunk = null;
                // The body is read only on HTTP 200. Any other status leaves jsonResult empty,
                // which onPostExecute treats like an empty list.
                while (responseCode == HttpURLConnection.HTTP_OK && (bufferedStrChunk = bufferedReader.readLine()) != null) {
                    jsonResult += bufferedStrChunk;
                }
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            // Returns "" on error, non-200 status or exception, and the raw body otherwise.
            return jsonResult;
        }

        @Override
        protected void onPostExecute(String response) {
            // A turn or leave during the request destroyed the fragment and its dialog's window.
            if (getActivity() == null) {
                return;
            }
            // The dialog is dismissed before the response is handled. On "[]" or "", is_facility
            // goes false and the previous facility arrays are left untouched, but the online picker
            // will not open them.
            dialog.dismiss();
            if (response.equals("[]") || response.equals("")) {
                is_facility = false;
            } else {
                is_facility = true;
                setFacilityDetails(response);
            }
        }
    }

    /**
     * Fetches facility rows for the stored district and block with an empty ftype, to refill the
     * offline cache. The request body is built in onPreExecute on the UI thread and sent with
     * HttpURLConnection.
     */
    private class PostFacilityOfflineAsyncTask extends AsyncTask<String, String, String> {

        private ProgressDialog dialog;
        Context context;
        /**
         * Holds the request body built in onPreExecute; doInBackground only writes this string.
         */
        String json;

        private PostFacilityOfflineAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // The dialog blocks the page while the cache refill is in progress.
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            // A put failure is only logged; json still holds whatever keys were added before it.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("dcode", sharedPreferencesUtility.getDistrictCode());
                jsonObject.put("bcode", sharedPreferencesUtility.getBlockCode());
                jsonObject.put("ftype", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is built on the UI thread before the worker starts, from the stored
            // district and block codes.
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = "";
            HttpURLConnection urlConnection = null;
            try {
                // Same endpoint as PostFacilityAsyncTask, but sent through HttpURLConnection
                // instead of the client used there.
                URL url = new URL(getResources().getString(R.string.NM_API) + "getfacility");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                urlConnection.setRequestProperty("Client-Service", "frontend-client");
                urlConnection.setRequestProperty("Content-type", "application/json");
                // setDoOutput lets the connection send a request body, which this POST needs for
                // its JSON.
                urlConnection.setDoOutput(true);
                urlConnection.connect();

                // The writer is flushed so the whole body is sent before the response code is
                // requested.
                OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
                wr.write(json);
                wr.flush();

                // Only HTTP 200 bodies are read. Other codes and exceptions return "", and
                // onPostExecute then leaves the cache alone.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String output;
                    while ((output = br.readLine()) != null) {
                        sb.append(output);
                    }
                    result = sb.toString();
                }
            } catch (Exception e) {
                // An exception is logged and the task returns the empty result.
                e.printStackTrace();
            } finally {
                // The connection is released in finally whether or not the request succeeded.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // The result is the joined response body, or "" when the status was not 200 or an
            // exception occurred.
            return result;
        }

        @Override
        protected void onPostExecute(String response) {
            // A turn or leave during the request destroyed the fragment and its dialog's window.
            if (getActivity() == null) {
                return;
            }
            dialog.dismiss();
            // Only a non-empty body reaches setFacilityDetailsOffline, which refills the cache.
            if (!response.equals("")) {
                setFacilityDetailsOffline(response);
            }
        }
    }

    /**
     * Fetches the facilities assigned to the stored NM code for the stored type and user type. A
     * non-empty reply refills assignedFacilityNameModels and facility.
     */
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
            String jsonResult = "";
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                HttpPost httpPost = new HttpPost(getResources().getString(R.string.NM_API) + "assined_facility");
                httpPost.setHeader("Auth-Key", "YOUR_AUTH_KEY");
                httpPost.setHeader("Client-Service", "frontend-client");
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                // facilitytype is read from preferences, so the QI type listener stores the chosen
                // type before starting this task.
                JSONStringer jsonStringer = new JSONStringer()
                        .object()
                        .key("nmcode").value(sharedPreferencesUtility.getNmCode())
                        .key("facilitytype").value(sharedPreferencesUtility.getTypeOfFacilityRb())
                        .key("usertype").value(sharedPreferencesUtility.getUserType())
                        .endObject();

                StringEntity stringEntity = new StringEntity(jsonStringer.toString());
                Log.d("NM", "****Parameter Input**** Testing:" + jsonStringer);
                httpPost.setEntity(stringEntity);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                InputStream inputStream = httpResponse.getEntity().getContent();

                int responseCode = httpResponse.getStatusLine().getStatusCode();

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String bufferedStrChunk = null;
                // As in the other facility task, the body is read only on HTTP 200.
                while (responseCode == HttpURLConnection.HTTP_OK && (bufferedStrChunk = bufferedReader.readLine()) != null) {
                    jsonResult += bufferedStrChunk;
                }
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return jsonResult;
        }

        @Override
        protected void onPostExecute(String response) {
            // A turn or leave during the request destroyed the fragment and its dialog's window.
            if (getActivity() == null) {
                return;
            }
            dialog.dismiss();
            // An empty reply sets is_facility to false and keeps the old assigned list; the online
            // QI picker then shows a toast instead of opening.
            if (response.equals("[]") || response.equals("")) {
                is_facility = false;
            } else {
                is_facility = true;
                setQIFacilityName(response);
            }

        }
    }

    /**
     * Parses a JSON array of facility rows into a new facilityNameModels and rebuilds facility
     * from it in the same order. A missing key stops the loop: rows parsed before it stay and
     * later ones are dropped. Example: three rows where the third lacks "isdelete" give two models
     * and two labels.
     */
    private void setFacilityDetails(String response) {
        // The list is replaced before parsing, so a reply that is not an array leaves it empty,
        // and facility then gets zero labels.
        facilityNameModels = new ArrayList<>();
        if (response != null) {
            try {
                // JSONArray throws on text that is not an array, and the catch below swallows it.
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    String facilitycode = jsonObject.getString("facilitycode");
                    String hmisfacilitycode = jsonObject.getString("HMISfacilitycode");
                    String distcode = jsonObject.getString("distcode");
                    String blockcode = jsonObject.getString("blockcode");
                    String facilityname = jsonObject.getString("facilityname");
                    String facilitytype = jsonObject.getString("facilitytype");
                    String facilitylevel = jsonObject.getString("facilitylevel");
                    String boostfacility = jsonObject.getString("boostfacility");
                    String frurrtc = jsonObject.getString("FRURRTC");
                    String dpnondp = jsonObject.getString("DPNONDP");
                    String isdelete = jsonObject.getString("isdelete");

                    facilityNameModels.add(new FacilityNameModel(id, facilitycode, hmisfacilitycode, distcode, blockcode, facilityname,
                            facilitytype, facilitylevel, boostfacility, frurrtc, dpnondp, isdelete));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The labels are rebuilt even after a parse failure, which keeps them the same length
            // as the list.
            facility = new String[facilityNameModels.size()];
            for (int i = 0; i < facilityNameModels.size(); i++) {
                facility[i] = facilityNameModels.get(i).facilityname;
            }
        }
    }

    /**
     * Stores each parsed facility row in the cache through addFacilityName; nothing in memory
     * changes.
     */
    private void setFacilityDetailsOffline(String response) {
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // If a later row lacks a key, the rows before it remain in the freshly emptied
                // table and the rest are lost.
                databaseHandler.deleteAllRecordsFromFacility();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    String facilitycode = jsonObject.getString("facilitycode");
                    String hmisfacilitycode = jsonObject.getString("HMISfacilitycode");
                    String distcode = jsonObject.getString("distcode");
                    String blockcode = jsonObject.getString("blockcode");
                    String facilityname = jsonObject.getString("facilityname");
                    String facilitytype = jsonObject.getString("facilitytype");
                    String facilitylevel = jsonObject.getString("facilitylevel");
                    String boostfacility = jsonObject.getString("boostfacility");
                    String frurrtc = jsonObject.getString("FRURRTC");
                    String dpnondp = jsonObject.getString("DPNONDP");
                    String isdelete = jsonObject.getString("isdelete");

                    // Every row goes to the cache as it arrives, so rows saved before a failure
                    // stay saved.
                    databaseHandler.addFacilityName(id, facilitycode, hmisfacilitycode, distcode, blockcode, facilityname,
                            facilitytype, facilitylevel, boostfacility, frurrtc, dpnondp, isdelete);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the assigned-facility reply into a new assignedFacilityNameModels and rebuilds
     * facility from it in the same order, for QIFacilityNameListener to index.
     */
    private void setQIFacilityName(String response) {
        // The list is replaced first, so a parse failure at the first row leaves an empty list and
        // an empty facility array.
        assignedFacilityNameModels = new ArrayList<>();
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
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
                    String FRURRTC = jsonObject.getString("FRURRTC");
                    String DPNONDP = jsonObject.getString("DPNONDP");
                    String boostfacility = jsonObject.getString("boostfacility");

                    // Each row carries its own block, block type and district, which
                    // QIFacilityNameListener later stores.
                    assignedFacilityNameModels.add(new AssignedFacilityNameModel(blockcode, blockname, blocktype, distcode,
                            distname, facilitycode, facilityname, facilitytype, facilitylevel, FRURRTC, DPNONDP, boostfacility));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // facility now holds QI labels; the NM picker would show these same labels if opened,
            // since both pickers share the array.
            facility = new String[assignedFacilityNameModels.size()];
            for (int i = 0; i < assignedFacilityNameModels.size(); i++) {
                facility[i] = assignedFacilityNameModels.get(i).facilityname;
            }
        }
    }

    /**
     * Fetches the months for one facility, whose code is given at construction, together with the
     * stored NM code. setMonthDetails rebuilds month and monthYearModels from a non-empty reply.
     */
    private class PostYearMonthsAsyncTask extends AsyncTask<String, String, String> {
        Context context;
        String facilitycode;
        private ProgressDialog dialog;

        /**
         * facilitycode is captured when the task is made, so a later facility choice does not
         * change this request.
         */
        private PostYearMonthsAsyncTask(Context context, String facilitycode) {
            this.context = context;
            this.facilitycode = facilitycode;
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
            String jsonResult = "";
            try {
                // Same endpoint as the offline month task, but this request also names the
                // facility.
                HttpPost httpPost = new HttpPost(getResources().getString(R.string.NM_API) + "getmonths");
                httpPost.setHeader("Auth-Key", "YOUR_AUTH_KEY");
                httpPost.setHeader("Client-Service", "frontend-client");
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                // The body holds the stored NM code and the captured facility code.
                JSONStringer jsonStringer = new JSONStringer()
                        .object()
                        .key("nmcode").value(sharedPreferencesUtility.getNmCode())
                        .key("facilitycode").value(facilitycode)
                        .endObject();
                StringEntity stringEntity = new StringEntity(jsonStringer.toString());

                Log.d("NM", "****Parameter Input**** Testing:" + jsonStringer);

                httpPost.setEntity(stringEntity);
                // A new client is made per request, and the body is read whatever the status code.
                HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
                InputStream inputStream = httpResponse.getEntity().getContent();

                int responseCode = httpResponse.getStatusLine().getStatusCode();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String bufferedStrChunk = null;
                // All lines are joined into one string for JSONArray to parse.
                while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                    jsonResult += bufferedStrChunk;
                }
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns "" only when an exception occurred before any line was read.
            return jsonResult;
        }

        @Override
        protected void onPostExecute(String response) {
            // A turn or leave during the request destroyed the fragment and its dialog's window.
            if (getActivity() == null) {
                return;
            }
            dialog.dismiss();
            // An empty reply keeps the previous month list and labels.
            if (!response.equals("")) {
                setMonthDetails(response);
            }
        }
    }

    /**
     * Fetches month rows with only the NM code in the body, and appends each one to the cache.
     */
    private class PostYearMonthsOfflineAsyncTask extends AsyncTask<String, String, String> {
        Context context;
        String facilitycode;
        private ProgressDialog dialog;

        private PostYearMonthsOfflineAsyncTask(Context context, String facilitycode) {
            this.context = context;
            this.facilitycode = facilitycode;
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
            String jsonResult = "";
            try {
                HttpPost httpPost = new HttpPost(getResources().getString(R.string.NM_API) + "getmonths");
                httpPost.setHeader("Auth-Key", "YOUR_AUTH_KEY");
                httpPost.setHeader("Client-Service", "frontend-client");
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                // Only nmcode goes into the body. Each returned row carries its own facilitycode,
                // which is stored with it in the cache; the offline facility listeners pass a code
                // to fetchMonth.
                JSONStringer jsonStringer = new JSONStringer()
                        .object()
                        .key("nmcode").value(sharedPreferencesUtility.getNmCode())
                        .endObject();
                StringEntity stringEntity = new StringEntity(jsonStringer.toString());

                Log.d("NM", "****Parameter Input**** Testing:" + jsonStringer);

                httpPost.setEntity(stringEntity);
                // A fresh client, as in the online month task.
                HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
                InputStream inputStream = httpResponse.getEntity().getContent();

                int responseCode = httpResponse.getStatusLine().getStatusCode();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String bufferedStrChunk = null;
                while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                    jsonResult += bufferedStrChunk;
                }
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonResult;
        }

        @Override
        protected void onPostExecute(String response) {
            // A turn or leave during the request destroyed the fragment and its dialog's window.
            if (getActivity() == null) {
                return;
            }
            dialog.dismiss();
            // A non-empty reply is handed to setMonthDetailsOffline, which writes rows into the
            // month cache.
            if (!response.equals("")) {
                setMonthDetailsOffline(response);
            }
        }
    }

    /**
     * Replaces monthYearModels with the parsed rows and rebuilds month in the same order. A JSON
     * error keeps the rows parsed before it.
     */
    protected void setMonthDetails(String response) {
        // Replacing the list first means monthListener never reads rows from an earlier facility.
        monthYearModels = new ArrayList<>();
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String month = jsonObject.getString("month");
                    String year = jsonObject.getString("year");
                    String is_submit = jsonObject.getString("is_submit");
                    String facilitycode = jsonObject.getString("facilitycode");

                    // Every row keeps its facilitycode, although this list already belongs to one
                    // facility.
                    monthYearModels.add(new MonthYearModel(month, year, is_submit, facilitycode));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // month is rebuilt with one label per model, so the dialog index matches
            // monthYearModels.
            month = new String[monthYearModels.size()];
            for (int i = 0; i < monthYearModels.size(); i++) {
                // Example: is_submit "0" gives "month year", and "1" gives "month year Already
                // submitted", which monthListener refuses when chosen.
                if (monthYearModels.get(i).is_submit.equals("0")) {
                    month[i] = monthYearModels.get(i).month + " " + monthYearModels.get(i).year;
                } else if (monthYearModels.get(i).is_submit.equals("1")) {
                    month[i] = monthYearModels.get(i).month + " " + monthYearModels.get(i).year + " Already submitted";
                }
            }
        }
    }

    /**
     * Appends each parsed month row to the cache with addMonth; it deletes nothing itself.
     */
    protected void setMonthDetailsOffline(String response) {
        if (response != null) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String month = jsonObject.getString("month");
                    String year = jsonObject.getString("year");
                    String is_submit = jsonObject.getString("is_submit");
                    String facilitycode = jsonObject.getString("facilitycode");

                    // Rows are written one by one, so a failure midway leaves the earlier rows in
                    // the cache.
                    databaseHandler.addMonth(month, year, is_submit, facilitycode);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the type list, storing each type both in the cache through addFacilityType and in a
     * new facilityTypeModels, then rebuilds facilty_types in the same order. A row without
     * "facilitytype" ends the loop, keeping the earlier types in both list and cache.
     */
    public void getFacilityType(String response) {
        // The list is replaced before parsing, so the type dialog shows only types from this
        // reply.
        facilityTypeModels = new ArrayList<>();
        if (response != null) {
            String facilitytype = "";
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    facilitytype = jsonArray.getJSONObject(i).getString("facilitytype");
                    // The cache write comes first, so the cache and the list hold the same types
                    // up to any failing row.
                    databaseHandler.addFacilityType(facilitytype);
                    facilityTypeModels.add(new FacilityTypeModel(facilitytype));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // facilty_types is rebuilt from the list, keeping the dialog index aligned with
            // facilityTypeModels.
            facilty_types = new String[facilityTypeModels.size()];
            for (int i = 0; i < facilityTypeModels.size(); i++) {
                facilty_types[i] = facilityTypeModels.get(i).facilitytype;
            }
        }
    }

    /**
     * Required by TextWatcher; onTextChanged already handles every change.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
