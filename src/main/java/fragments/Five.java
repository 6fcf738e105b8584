/*
 * Runs one page of a monthly report form as a support Fragment: counts per condition (pneumonia,
 * diarrhoea, anemia, fever, SAM, others) for emergency, OPD and IPD, plus four outcome counts per
 * condition. It keeps one SessionEight model in step with the screen and publishes it through the
 * static sessionEightList. onCreateView binds the views in init, makes them read-only for some
 * facility and user types, attaches listeners, and then loads a draft through fromDraft. Every
 * text change runs onTextChanged, which rereads every field, rewrites the model, recomputes the
 * seven totals and checks each condition's outcomes against its emergency plus IPD count.
 * Listeners are attached before the draft is loaded, so loading a draft also recomputes the
 * totals.
 */
package fragments;

import Validation.Validation_2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalix.nm_app.MFRDraftActivity;
import com.ralsalix.nm_app.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import session.SessionEight;

import utility.SharedPreferencesUtility;

/**
 * One instance serves as the TextWatcher for all 44 EditTexts and as the click listener for the 7
 * total TextViews. The callbacks carry no sign of which field changed, so every change triggers a
 * full recompute in onTextChanged.
 */
public class Five extends Fragment implements TextWatcher, View.OnClickListener {

    /**
     * Input fields. There are two registration counts that are stored as typed. There are six
     * emergency, six OPD and six IPD counts per condition, which are summed into totals. There are
     * four outcome counts per condition (sent home healthy, LAMA, died, referred out), which are
     * summed and checked. All of them are assigned in init, so init must run before listener,
     * fromDraft or any text change.
     */
    private EditText under_five_registration, emergency_pneumonia, emergency_diarrhoea, emergency_anemia, emergency_fever, emergency_sam, emergency_others,
            opd_pneumonia, opd_diarrhoea, opd_anemia, opd_fever, opd_sam, opd_others, ipd_pneumonia, ipd_diarrhoea, ipd_anemia, ipd_fever, ipd_sam, ipd_others,
            pneumonia_send_home_healthy, pneumonia_lama, pneumonia_died_at_facility, pneumonia_referred_out, diarrhoea_send_home_healthy, diarrhoea_lama, diarrhoea_died_at_facility, diarrhoea_referred_out, anemia_send_home_healthy,
            anemia_lama, anemia_died_at_facility, anemia_referred_out, fever_send_home_healthy, fever_lama, fever_died_at_facility, fever_referred_out, sam_send_home_healthy,
            sam_lama, sam_died_at_facility, sam_referred_out, others_send_home_healthy, others_lama, others_died_at_facility, others_referred_out, total_registration;
    /**
     * Computed totals shown as TextViews. They have no TextWatcher, so onTextChanged can write to
     * them without calling itself again. Tapping one only shows a Toast saying it is computed.
     */
    private TextView emergency_total, opd_total, ipd_total, total_send_home_healthy, total_lama, total_died_at_facility, total_referred_out;

    /**
     * Static and public, so it outlives any one fragment instance. It is null until the first
     * onCreateView and an empty list right after it. After each onTextChanged it is a fresh
     * one-element list whose element is this fragment's sessionEight.
     */
    public static List<SessionEight> sessionEightList = null;
    /**
     * Root of the inflated layout. init looks up every field through it, so it must be assigned
     * before init runs.
     */
    private View view;
    /**
     * The single model instance for this view. It is created once per onCreateView and then
     * changed in place by every onTextChanged, so any reference taken from sessionEightList keeps
     * seeing later edits.
     */
    private SessionEight sessionEight;
    /**
     * Holds the pneumonia reference total (emergency plus IPD) from the last check that ran the
     * pneumonia sum comparison. It is static, so it is shared across instances and never reset in
     * onCreateView.
     */
    static int add;
    /**
     * The last computed sums, static and shared across instances. Each X_add holds the four
     * outcome counts of that condition added together. Each emergency_ipd_X_add holds emergency
     * plus IPD for that condition, except pneumonia, whose reference total goes into add. They are
     * written only by the sum comparisons in onTextChanged and keep their old values until those
     * comparisons run again.
     */
    public static int diarrhoea_add, emergency_ipd_diarrhoea_add, pneumonia_add, emergency_ipd_fever_add, others_add, emergency_ipd_others_add, fever_add, sam_add,
            anemia_add, emergency_ipd_anemia_add, emergency_ipd_sam_add;
    /**
     * Built in onCreateView before init, because init reads the facility type and the user type
     * from it to decide whether the form is read-only.
     */
    SharedPreferencesUtility sharedPreferencesUtility;

    /**
     * Builds the page in an order that matters. The preferences object must exist before init
     * reads it. init must bind the fields before listener attaches to them. listener must run
     * before fromDraft so that loading a draft fires onTextChanged and rebuilds the model and
     * totals from the loaded values.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container (false), as a Fragment must, because the
        // framework attaches the returned view itself.
        view = inflater.inflate(R.layout.eight, container, false);
        new Validation_2(getContext());
        // A fresh model and a fresh empty list on every view creation. A recreated view starts
        // from an empty model until a text change or a draft load fills it.
        sessionEight = new SessionEight();
        // The list stays empty, not null, for a new report until the first keystroke, because only
        // onTextChanged puts sessionEight into it.
        sessionEightList = new ArrayList<>();
        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        init();
        listener();
        // create_new false means an existing draft is being opened, so its saved values are copied
        // into the fields.
        if (!MFRDraftActivity.create_new) {
            fromDraft();
        }
        return view;
    }

    /**
     * Binds every field from view, then, for some facility and user types, disables all 44
     * EditTexts and gives them a dark background. The totals stay as they are, because they are
     * not editable anyway.
     */
    public void init() {
        // Each cast assumes the layout id refers to a view of that class. A mismatch in the layout
        // throws ClassCastException here, at view creation.
        total_registration = (EditText) view.findViewById(R.id.total_registration);
        under_five_registration = (EditText) view.findViewById(R.id.under_five_registration);


        // Emergency block: one computed total plus six per-condition counts that feed it.
        emergency_total = (TextView) view.findViewById(R.id.emergency_total);
        emergency_pneumonia = (EditText) view.findViewById(R.id.emergency_pneumonia);
        emergency_diarrhoea = (EditText) view.findViewById(R.id.emergency_diarrhoea);
        emergency_anemia = (EditText) view.findViewById(R.id.emergency_anemia);
        emergency_fever = (EditText) view.findViewById(R.id.emergency_fever);
        emergency_sam = (EditText) view.findViewById(R.id.emergency_sam);
        emergency_others = (EditText) view.findViewById(R.id.emergency_others);

        // OPD block. Its counts feed opd_total only and take no part in the outcome checks.
        opd_total = (TextView) view.findViewById(R.id.opd_total);
        opd_pneumonia = (EditText) view.findViewById(R.id.opd_pneumonia);
        opd_diarrhoea = (EditText) view.findViewById(R.id.opd_diarrhoea);
        opd_anemia = (EditText) view.findViewById(R.id.opd_anemia);
        opd_fever = (EditText) view.findViewById(R.id.opd_fever);
        opd_sam = (EditText) view.findViewById(R.id.opd_sam);
        opd_others = (EditText) view.findViewById(R.id.opd_others);

        // IPD block. Together with the emergency counts, these are the reference totals the
        // outcome counts are checked against.
        ipd_total = (TextView) view.findViewById(R.id.ipd_total);
        ipd_pneumonia = (EditText) view.findViewById(R.id.ipd_pneumonia);
        ipd_diarrhoea = (EditText) view.findViewById(R.id.ipd_diarrhoea);
        ipd_anemia = (EditText) view.findViewById(R.id.ipd_anemia);
        ipd_fever = (EditText) view.findViewById(R.id.ipd_fever);
        ipd_sam = (EditText) view.findViewById(R.id.ipd_sam);
        ipd_others = (EditText) view.findViewById(R.id.ipd_others);


        // Column totals of the outcome grid, each summing one outcome across the six conditions.
        total_send_home_healthy = (TextView) view.findViewById(R.id.total_send_home_healthy);
        total_lama = (TextView) view.findViewById(R.id.total_lama);
        total_died_at_facility = (TextView) view.findViewById(R.id.total_died_at_facility);
        total_referred_out = (TextView) view.findViewById(R.id.total_referred_out);


        // Outcome grid, one row of four per condition. Each value is capped by, and is expected to
        // add up to, that condition's emergency plus IPD count.
        pneumonia_send_home_healthy = (EditText) view.findViewById(R.id.pneumonia_send_home_healthy);
        pneumonia_lama = (EditText) view.findViewById(R.id.pneumonia_lama);
        pneumonia_died_at_facility = (EditText) view.findViewById(R.id.pneumonia_died_at_facility);
        pneumonia_referred_out = (EditText) view.findViewById(R.id.pneumonia_referred_out);

        diarrhoea_send_home_healthy = (EditText) view.findViewById(R.id.diarrhoea_send_home_healthy);
        diarrhoea_lama = (EditText) view.findViewById(R.id.diarrhoea_lama);
        diarrhoea_died_at_facility = (EditText) view.findViewById(R.id.diarrhoea_died_at_facility);
        diarrhoea_referred_out = (EditText) view.findViewById(R.id.diarrhoea_referred_out);

        anemia_send_home_healthy = (EditText) view.findViewById(R.id.anemia_send_home_healthy);
        anemia_lama = (EditText) view.findViewById(R.id.anemia_lama);
        anemia_died_at_facility = (EditText) view.findViewById(R.id.anemia_died_at_facility);
        anemia_referred_out = (EditText) view.findViewById(R.id.anemia_referred_out);

        fever_send_home_healthy = (EditText) view.findViewById(R.id.fever_send_home_healthy);
        fever_lama = (EditText) view.findViewById(R.id.fever_lama);
        fever_died_at_facility = (EditText) view.findViewById(R.id.fever_died_at_facility);
        fever_referred_out = (EditText) view.findViewById(R.id.fever_referred_out);

        sam_send_home_healthy = (EditText) view.findViewById(R.id.sam_send_home_healthy);
        sam_lama = (EditText) view.findViewById(R.id.sam_lama);
        sam_died_at_facility = (EditText) view.findViewById(R.id.sam_died_at_facility);
        sam_referred_out = (EditText) view.findViewById(R.id.sam_referred_out);

        others_send_home_healthy = (EditText) view.findViewById(R.id.others_send_home_healthy);
        others_lama = (EditText) view.findViewById(R.id.others_lama);
        others_died_at_facility = (EditText) view.findViewById(R.id.others_died_at_facility);
        others_referred_out = (EditText) view.findViewById(R.id.others_referred_out);

        AVLoadingIndicatorView loader = (AVLoadingIndicatorView) view.findViewById(R.id.loader);
        ScrollView sc_hidden = (ScrollView) view.findViewById(R.id.sc_hidden);

        // Read-only when the facility type is exactly "SC", "DWH" or "DCH", or the user type is
        // exactly "QI Mentors". String.equals is case-sensitive, so "sc" does not match. The
        // preference getters must not return null, or the equals call throws.
        if (sharedPreferencesUtility.getTypeOfFacilityRb().equals("SC") || sharedPreferencesUtility.getTypeOfFacilityRb().equals("DWH") || sharedPreferencesUtility.getTypeOfFacilityRb().equals("DCH") || sharedPreferencesUtility.getUserType().equals("QI Mentors") ) {
            // Disabling blocks typing only. The TextWatchers attached later still fire on
            // programmatic setText, so a draft load still recomputes totals on a read-only page.
            total_registration.setEnabled(false);
            under_five_registration.setEnabled(false);

            emergency_pneumonia.setEnabled(false);
            emergency_diarrhoea.setEnabled(false);
            emergency_anemia.setEnabled(false);
            emergency_fever.setEnabled(false);
            emergency_sam.setEnabled(false);
            emergency_others.setEnabled(false);


            opd_pneumonia.setEnabled(false);
            opd_diarrhoea.setEnabled(false);
            opd_anemia.setEnabled(false);
            opd_fever.setEnabled(false);
            opd_sam.setEnabled(false);
            opd_others.setEnabled(false);

            ipd_pneumonia.setEnabled(false);
            ipd_diarrhoea.setEnabled(false);
            ipd_anemia.setEnabled(false);
            ipd_fever.setEnabled(false);
            ipd_sam.setEnabled(false);
            ipd_others.setEnabled(false);

            pneumonia_send_home_healthy.setEnabled(false);
            pneumonia_lama.setEnabled(false);
            pneumonia_died_at_facility.setEnabled(false);
            pneumonia_referred_out.setEnabled(false);

            diarrhoea_send_home_healthy.setEnabled(false);
            diarrhoea_lama.setEnabled(false);
            diarrhoea_died_at_facility.setEnabled(false);
            diarrhoea_referred_out.setEnabled(false);

            anemia_send_home_healthy.setEnabled(false);
            anemia_lama.setEnabled(false);
            anemia_died_at_facility.setEnabled(false);
            anemia_referred_out.setEnabled(false);

            fever_send_home_healthy.setEnabled(false);
            fever_lama.setEnabled(false);
            fever_died_at_facility.setEnabled(false);
            fever_referred_out.setEnabled(false);

            sam_send_home_healthy.setEnabled(false);
            sam_lama.setEnabled(false);
            sam_died_at_facility.setEnabled(false);
            sam_referred_out.setEnabled(false);

            others_send_home_healthy.setEnabled(false);
            others_lama.setEnabled(false);
            others_died_at_facility.setEnabled(false);
            others_referred_out.setEnabled(false);

            // The dark shape marks the disabled fields. It lasts only until onTextChanged runs,
            // because that method repaints the 24 outcome fields white or red on every call, for
            // example on each setText during a draft load.
            total_registration.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            under_five_registration.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));


            // Same dark background for the eighteen emergency, OPD and IPD count fields. Nothing
            // in onTextChanged repaints these, so they stay dark.
            emergency_pneumonia.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            emergency_diarrhoea.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            emergency_anemia.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            emergency_fever.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            emergency_sam.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            emergency_others.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));


            opd_pneumonia.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            opd_diarrhoea.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            opd_anemia.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            opd_fever.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            opd_sam.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            opd_others.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));

            ipd_pneumonia.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            ipd_diarrhoea.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            ipd_anemia.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            ipd_fever.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            ipd_sam.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            ipd_others.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));

            // These 24 outcome fields get the dark shape here, but the sum comparisons in
            // onTextChanged later overwrite it with white or red.
            pneumonia_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            pneumonia_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            pneumonia_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            pneumonia_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));

            diarrhoea_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            diarrhoea_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            diarrhoea_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            diarrhoea_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));

            anemia_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            anemia_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            anemia_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            anemia_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));

            fever_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            fever_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            fever_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            fever_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));

            sam_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            sam_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            sam_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            sam_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));

            others_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            others_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            others_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
            others_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));

        }
    }

    /**
     * Attaches the same fragment instance everywhere. The seven totals get click handling only,
     * and all 44 EditTexts get text watching. Calling this twice on the same fields would register
     * the watcher twice and double every recompute.
     */
    public void listener() {
        // Totals are TextViews, so a tap only reaches onClick, which explains that the value is
        // computed.
        emergency_total.setOnClickListener(this);
        opd_total.setOnClickListener(this);
        ipd_total.setOnClickListener(this);
        total_send_home_healthy.setOnClickListener(this);
        total_lama.setOnClickListener(this);
        total_died_at_facility.setOnClickListener(this);
        total_referred_out.setOnClickListener(this);

        // The registration fields are watched even though they are not summed, so editing them
        // still rewrites the model and republishes the list.
        total_registration.addTextChangedListener(this);
        under_five_registration.addTextChangedListener(this);

        // Each count field here feeds both its column total and its condition's outcome checks in
        // onTextChanged.
        emergency_pneumonia.addTextChangedListener(this);
        emergency_diarrhoea.addTextChangedListener(this);
        emergency_anemia.addTextChangedListener(this);
        emergency_fever.addTextChangedListener(this);
        emergency_sam.addTextChangedListener(this);
        emergency_others.addTextChangedListener(this);

        opd_pneumonia.addTextChangedListener(this);
        opd_diarrhoea.addTextChangedListener(this);
        opd_anemia.addTextChangedListener(this);
        opd_fever.addTextChangedListener(this);
        opd_sam.addTextChangedListener(this);
        opd_others.addTextChangedListener(this);


        ipd_pneumonia.addTextChangedListener(this);
        ipd_diarrhoea.addTextChangedListener(this);
        ipd_anemia.addTextChangedListener(this);
        ipd_fever.addTextChangedListener(this);
        ipd_sam.addTextChangedListener(this);
        ipd_others.addTextChangedListener(this);

        // Outcome fields are watched so that their column totals and red or white validation
        // update on each keystroke.
        pneumonia_send_home_healthy.addTextChangedListener(this);
        pneumonia_lama.addTextChangedListener(this);
        pneumonia_died_at_facility.addTextChangedListener(this);
        pneumonia_referred_out.addTextChangedListener(this);

        diarrhoea_send_home_healthy.addTextChangedListener(this);
        diarrhoea_lama.addTextChangedListener(this);
        diarrhoea_died_at_facility.addTextChangedListener(this);
        diarrhoea_referred_out.addTextChangedListener(this);

        anemia_send_home_healthy.addTextChangedListener(this);
        anemia_lama.addTextChangedListener(this);
        anemia_died_at_facility.addTextChangedListener(this);
        anemia_referred_out.addTextChangedListener(this);

        fever_send_home_healthy.addTextChangedListener(this);
        fever_lama.addTextChangedListener(this);
        fever_died_at_facility.addTextChangedListener(this);
        fever_referred_out.addTextChangedListener(this);

        sam_send_home_healthy.addTextChangedListener(this);
        sam_lama.addTextChangedListener(this);
        sam_died_at_facility.addTextChangedListener(this);
        sam_referred_out.addTextChangedListener(this);

        others_send_home_healthy.addTextChangedListener(this);
        others_lama.addTextChangedListener(this);
        others_died_at_facility.addTextChangedListener(this);
        others_referred_out.addTextChangedListener(this);
    }

    /**
     * Copies a saved draft into the fields. position is a String index into mfrDroftModels and is
     * parsed again on every line. Each setText on an EditText fires onTextChanged, so the model
     * and totals are rebuilt as the draft loads. A null position leaves every field blank.
     */
    public void fromDraft() {
        // A null position means no draft is selected. The form then stays empty even though
        // create_new is false.
        if (MonthlyFacilityReports.position != null) {

            // Integer.parseInt throws NumberFormatException if position is not a decimal int, and
            // get throws IndexOutOfBoundsException if it is outside the list. A value of null from
            // the model clears the field.
            total_registration.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).total_registration);
            under_five_registration.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).under_five_registration);
            // A total loaded here does not survive. The setText on emergency_pneumonia in the next
            // line fires onTextChanged, which overwrites emergency_total with the sum of the
            // emergency fields.
            emergency_total.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).emergency_total);
            emergency_pneumonia.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).emergency_pneumonia);
            emergency_diarrhoea.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).emergency_diarrhoea);
            emergency_anemia.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).emergency_anemia);
            emergency_fever.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).emergency_fever);
            emergency_sam.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).emergency_sam);
            emergency_others.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).emergency_others);
            // The OPD total is loaded and then replaced by the sum once opd_pneumonia is set on
            // the next line.
            opd_total.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).opd_total);
            opd_pneumonia.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).opd_pneumonia);
            opd_diarrhoea.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).opd_diarrhoea);
            opd_anemia.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).opd_anemia);
            opd_fever.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).opd_fever);
            opd_sam.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).opd_sam);
            opd_others.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).opd_others);
            // The IPD total is likewise overwritten by the recompute fired from the ipd_pneumonia
            // setText that follows.
            ipd_total.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).ipd_total);
            ipd_pneumonia.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).ipd_pneumonia);
            ipd_diarrhoea.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).ipd_diarrhoea);
            ipd_anemia.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).ipd_anemia);
            ipd_fever.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).ipd_fever);
            ipd_sam.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).ipd_sam);
            ipd_others.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).ipd_others);
            // The outcome column totals come from the draft but are recomputed by the later
            // outcome setText calls. total_died_at_facility reads the model field
            // total_total_died_at_facility.
            total_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).total_send_home_healthy);
            total_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).total_lama);
            total_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).total_total_died_at_facility);
            total_referred_out.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).total_referred_out);
            // Model names differ from the view names for the condition outcomes. X_discharge goes
            // into the send-home-healthy field, X_LAMA into LAMA, X_died_facility into died and
            // X_referredout into referred out.
            pneumonia_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pneumonia_discharge);
            pneumonia_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pneumonia_LAMA);
            pneumonia_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pneumonia_died_facility);
            pneumonia_referred_out.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pneumonia_referredout);
            diarrhoea_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).diarrhoea_discharge);
            diarrhoea_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).diarrhoea_LAMA);
            diarrhoea_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).diarrhoea_died_facility);
            diarrhoea_referred_out.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).diarrhoea_referredout);
            anemia_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).anemia_discharge);
            anemia_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).anemia_LAMA);
            anemia_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).anemia_died_facility);
            anemia_referred_out.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).anemia_referredout);
            fever_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).fever_discharge);
            fever_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).fever_LAMA);
            fever_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).fever_died_facility);
            fever_referred_out.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).fever_referredout);
            // A value that is over its cap can come from a draft. The nested onTextChanged then
            // resets it to "0" and shows the Toast during the load.
            sam_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).sam_discharge);
            sam_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).sam_LAMA);
            sam_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).sam_died_facility);
            sam_referred_out.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).sam_referredout);
            // The others row uses a third naming scheme. Three of its fields match the view names,
            // and LAMA comes from others_lamas.
            others_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).others_send_home_healthy);
            others_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).others_lamas);
            others_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).others_died_at_facility);
            // This is the final setText in the load. The onTextChanged it fires sees every loaded
            // value, so the totals, backgrounds and model end up consistent with the whole draft.
            others_referred_out.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).others_referred_out);
        }
    }

    /**
     * Receives taps only on the seven total TextViews registered in listener. The parameter view
     * shadows the field view, so inside this method view is the tapped widget, not the root
     * layout.
     */
    @Override
    public void onClick(View view) {
        // Each case shows the same short Toast. An id not listed falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.emergency_total:
                Toast.makeText(getContext(), "This field can not be edited, and it is auto calculated.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.opd_total:
                Toast.makeText(getContext(), "This field can not be edited, and it is auto calculated.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ipd_total:
                Toast.makeText(getContext(), "This field can not be edited, and it is auto calculated.", Toast.LENGTH_SHORT).show();
                break;


            case R.id.total_send_home_healthy:
                Toast.makeText(getContext(), "This field can not be edited, and it is auto calculated.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.total_lama:
                Toast.makeText(getContext(), "This field can not be edited, and it is auto calculated.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.total_died_at_facility:
                Toast.makeText(getContext(), "This field can not be edited, and it is auto calculated.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.total_referred_out:
                Toast.makeText(getContext(), "This field can not be edited, and it is auto calculated.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Required by TextWatcher. All work happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Ignores its arguments and recomputes everything on each keystroke. It reads all fields,
     * stores them raw in sessionEight, and replaces blank counts with "0". It then recomputes the
     * seven totals and, per condition, caps each outcome by emergency plus IPD and compares the
     * outcome sum with that total. Finally it republishes the model. Setting an outcome EditText
     * inside this method calls it again before the outer call resumes.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // This is the total currently on screen, not a sum. It goes into the model first and is
        // replaced by the recomputed sum further down.
        String emergency_total_str = emergency_total.getText().toString().trim();
        // The registration counts are only trimmed and stored. They are never parsed, so any text
        // is accepted for them.
        String total_registration_str = total_registration.getText().toString().trim();
        String under_five_registration_str = under_five_registration.getText().toString().trim();
        // trim() removes surrounding spaces, so " 3 " parses as 3 and "   " counts as blank.
        String emergency_pneumonia_str = emergency_pneumonia.getText().toString().trim();
        String emergency_diarrhoea_str = emergency_diarrhoea.getText().toString().trim();
        String emergency_anemia_str = emergency_anemia.getText().toString().trim();
        String emergency_fever_str = emergency_fever.getText().toString().trim();
        String emergency_sam_str = emergency_sam.getText().toString().trim();
        String emergency_others_str = emergency_others.getText().toString().trim();

        String opd_total_str = opd_total.getText().toString().trim();
        String opd_pneumonia_str = opd_pneumonia.getText().toString().trim();
        String opd_diarrhoea_str = opd_diarrhoea.getText().toString().trim();
        String opd_anemia_str = opd_anemia.getText().toString().trim();
        String opd_fever_str = opd_fever.getText().toString().trim();
        String opd_sam_str = opd_sam.getText().toString().trim();
        String opd_others_str = opd_others.getText().toString().trim();

        String ipd_total_str = ipd_total.getText().toString().trim();
        String ipd_pneumonia_str = ipd_pneumonia.getText().toString().trim();
        String ipd_diarrhoea_str = ipd_diarrhoea.getText().toString().trim();
        String ipd_anemia_str = ipd_anemia.getText().toString().trim();
        String ipd_fever_str = ipd_fever.getText().toString().trim();
        String ipd_sam_str = ipd_sam.getText().toString().trim();
        String ipd_others_str = ipd_others.getText().toString().trim();


        // These are the old displayed outcome totals, stored as read and later replaced by the
        // recomputed sums.
        String total_send_home_healthy_str = total_send_home_healthy.getText().toString().trim();
        String total_lama_str = total_lama.getText().toString().trim();
        String total_died_at_facility_str = total_died_at_facility.getText().toString().trim();
        String total_referred_out_str = total_referred_out.getText().toString().trim();

        String pneumonia_send_home_healthy_str = pneumonia_send_home_healthy.getText().toString().trim();
        String pneumonia_lama_str = pneumonia_lama.getText().toString().trim();
        String pneumonia_died_at_facility_str = pneumonia_died_at_facility.getText().toString().trim();
        String pneumonia_referred_out_str = pneumonia_referred_out.getText().toString().trim();

        String diarrhoea_send_home_healthy_str = diarrhoea_send_home_healthy.getText().toString().trim();
        String diarrhoea_lama_str = diarrhoea_lama.getText().toString().trim();
        String diarrhoea_died_at_facility_str = diarrhoea_died_at_facility.getText().toString().trim();
        String diarrhoea_referred_out_str = diarrhoea_referred_out.getText().toString().trim();

        String anemia_send_home_healthy_str = anemia_send_home_healthy.getText().toString().trim();
        String anemia_lama_str = anemia_lama.getText().toString().trim();
        String anemia_died_at_facility_str = anemia_died_at_facility.getText().toString().trim();
        String anemia_referred_out_str = anemia_referred_out.getText().toString().trim();

        String fever_send_home_healthy_str = fever_send_home_healthy.getText().toString().trim();
        String fever_lama_str = fever_lama.getText().toString().trim();
        String fever_died_at_facility_str = fever_died_at_facility.getText().toString().trim();
        String fever_referred_out_str = fever_referred_out.getText().toString().trim();

        String sam_send_home_healthy_str = sam_send_home_healthy.getText().toString().trim();
        String sam_lama_str = sam_lama.getText().toString().trim();
        String sam_died_at_facility_str = sam_died_at_facility.getText().toString().trim();
        String sam_referred_out_str = sam_referred_out.getText().toString().trim();

        String others_send_home_healthy_str = others_send_home_healthy.getText().toString().trim();
        String others_lama_str = others_lama.getText().toString().trim();
        String others_died_at_facility_str = others_died_at_facility.getText().toString().trim();
        String others_referred_out_str = others_referred_out.getText().toString().trim();

        // All Edit Text data set into session Model

        sessionEight.setEmergency_total_str(emergency_total_str);
        // Blank fields go into the model as "" here. The totals and checks below overwrite most of
        // them with "0" or validated values, so the model ends each call with "0" for the blank
        // count fields, though the registration fields keep "".
        sessionEight.setTotal_registration_str(total_registration_str);
        sessionEight.setUnder_five_registration_str(under_five_registration_str);
        sessionEight.setEmergency_pneumonia_str(emergency_pneumonia_str);
        sessionEight.setEmergency_diarrhoea_str(emergency_diarrhoea_str);
        sessionEight.setEmergency_anemia_str(emergency_anemia_str);
        sessionEight.setEmergency_fever_str(emergency_fever_str);
        sessionEight.setEmergency_sam_str(emergency_sam_str);
        sessionEight.setEmergency_others_str(emergency_others_str);


        sessionEight.setOpd_total_str(opd_total_str);
        sessionEight.setOpd_pneumonia_str(opd_pneumonia_str);
        sessionEight.setOpd_diarrhoea_str(opd_diarrhoea_str);
        sessionEight.setOpd_anemia_str(opd_anemia_str);
        sessionEight.setOpd_fever_str(opd_fever_str);
        sessionEight.setOpd_sam_str(opd_sam_str);
        sessionEight.setOpd_others_str(opd_others_str);


        sessionEight.setIpd_total_str(ipd_total_str);
        sessionEight.setIpd_pneumonia_str(ipd_pneumonia_str);
        sessionEight.setIpd_diarrhoea_str(ipd_diarrhoea_str);
        sessionEight.setIpd_anemia_str(ipd_anemia_str);
        sessionEight.setIpd_fever_str(ipd_fever_str);
        sessionEight.setIpd_sam_str(ipd_sam_str);
        sessionEight.setIpd_others_str(ipd_others_str);

        sessionEight.setTotal_send_home_healthy_str(total_send_home_healthy_str);
        sessionEight.setTotal_lama_str(total_lama_str);
        sessionEight.setTotal_died_at_facility_str(total_died_at_facility_str);
        sessionEight.setTotal_referred_out_str(total_referred_out_str);

        sessionEight.setPneumonia_send_home_healthy_str(pneumonia_send_home_healthy_str);
        sessionEight.setPneumonia_lama_str(pneumonia_lama_str);
        sessionEight.setPneumonia_died_at_facility_str(pneumonia_died_at_facility_str);
        sessionEight.setPneumonia_referred_out_str(pneumonia_referred_out_str);

        sessionEight.setDiarrhoea_send_home_healthy_str(diarrhoea_send_home_healthy_str);
        sessionEight.setDiarrhoea_lama_str(diarrhoea_lama_str);
        sessionEight.setDiarrhoea_died_at_facility_str(diarrhoea_died_at_facility_str);
        sessionEight.setDiarrhoea_referred_out_str(diarrhoea_referred_out_str);

        sessionEight.setAnemia_send_home_healthy_str(anemia_send_home_healthy_str);
        sessionEight.setAnemia_lama_str(anemia_lama_str);
        sessionEight.setAnemia_died_at_facility_str(anemia_died_at_facility_str);
        sessionEight.setAnemia_referred_out_str(anemia_referred_out_str);

        sessionEight.setFever_send_home_healthy_str(fever_send_home_healthy_str);
        sessionEight.setFever_lama_str(fever_lama_str);
        sessionEight.setFever_died_at_facility_str(fever_died_at_facility_str);
        sessionEight.setFever_referred_out_str(fever_referred_out_str);

        sessionEight.setSam_send_home_healthy_str(sam_send_home_healthy_str);
        sessionEight.setSam_lama_str(sam_lama_str);
        sessionEight.setSam_died_at_facility_str(sam_died_at_facility_str);
        sessionEight.setSam_referred_out_str(sam_referred_out_str);

        sessionEight.setOthers_send_home_healthy_str(others_send_home_healthy_str);
        sessionEight.setOthers_lama_str(others_lama_str);
        sessionEight.setOthers_died_at_facility_str(others_died_at_facility_str);
        sessionEight.setOthers_referred_out_str(others_referred_out_str);


        // getText().toString().trim() never yields null, so this block runs on every call. It
        // guarantees the six emergency strings are non-empty for everything below.
        if (emergency_total_str != null) {
            int emergency_pneumonia_int, emergency_diarrhoea_int, emergency_anemia_int, emergency_fever_int, emergency_sam_int, emergency_others_int;
            // A blank field counts as "0", so parseInt does not throw on an empty box and the
            // model gets "0" rather than "".
            if (emergency_pneumonia_str.equals("")) {
                emergency_pneumonia_str = "0";
            }
            if (emergency_diarrhoea_str.equals("")) {
                emergency_diarrhoea_str = "0";
            }
            if (emergency_anemia_str.equals("")) {
                emergency_anemia_str = "0";
            }
            if (emergency_fever_str.equals("")) {
                emergency_fever_str = "0";
            }
            if (emergency_sam_str.equals("")) {
                emergency_sam_str = "0";
            }
            if (emergency_others_str.equals("")) {
                emergency_others_str = "0";
            }
            // parseInt throws NumberFormatException for text that is not a decimal int, such as
            // "1.5" or "3000000000". Nothing here catches it, so such input ends the callback with
            // an exception.
            emergency_pneumonia_int = Integer.parseInt(emergency_pneumonia_str);
            emergency_diarrhoea_int = Integer.parseInt(emergency_diarrhoea_str);
            emergency_anemia_int = Integer.parseInt(emergency_anemia_str);
            emergency_fever_int = Integer.parseInt(emergency_fever_str);
            emergency_sam_int = Integer.parseInt(emergency_sam_str);
            emergency_others_int = Integer.parseInt(emergency_others_str);

            // Example: pneumonia 2, diarrhoea 0, anemia 1, fever 0, SAM 0, others 3 gives 6. The
            // sum is int arithmetic and wraps past 2147483647.
            int emergency_emergency_total = emergency_pneumonia_int + emergency_diarrhoea_int +
                    emergency_anemia_int + emergency_fever_int + emergency_sam_int + emergency_others_int;
            String emergency_emergency_total_str = String.valueOf(emergency_emergency_total);
            // emergency_total has no TextWatcher, so this setText does not call onTextChanged
            // again.
            emergency_total.setText(emergency_emergency_total_str);
            sessionEight.setEmergency_total_str(emergency_emergency_total_str);
            // Stores the "0"-substituted strings, replacing the raw "" written by the model
            // setters above.
            sessionEight.setEmergency_pneumonia_str(emergency_pneumonia_str);
            sessionEight.setEmergency_diarrhoea_str(emergency_diarrhoea_str);
            sessionEight.setEmergency_anemia_str(emergency_anemia_str);
            sessionEight.setEmergency_fever_str(emergency_fever_str);
            sessionEight.setEmergency_sam_str(emergency_sam_str);
            sessionEight.setEmergency_others_str(emergency_others_str);
        }



        // Always true for the same reason as the emergency block. The OPD counts only feed
        // opd_total.
        if (opd_total_str != null) {
            int opd_pneumonia_int, opd_diarrhoea_int, opd_anemia_int, opd_fever_int, opd_sam_int, opd_others_int;
            if (opd_total_str.equals("")) {
            }
            if (opd_pneumonia_str.equals("")) {
                opd_pneumonia_str = "0";
            }
            if (opd_diarrhoea_str.equals("")) {
                opd_diarrhoea_str = "0";
            }
            if (opd_anemia_str.equals("")) {
                opd_anemia_str = "0";
            }
            if (opd_fever_str.equals("")) {
                opd_fever_str = "0";
            }
            if (opd_sam_str.equals("")) {
                opd_sam_str = "0";
            }
            if (opd_others_str.equals("")) {
                opd_others_str = "0";
            }

            // Blanks are already "0" here, so a NumberFormatException can only come from
            // non-numeric or out-of-range text.
            opd_pneumonia_int = Integer.parseInt(opd_pneumonia_str);
            opd_diarrhoea_int = Integer.parseInt(opd_diarrhoea_str);
            opd_anemia_int = Integer.parseInt(opd_anemia_str);
            opd_fever_int = Integer.parseInt(opd_fever_str);
            opd_sam_int = Integer.parseInt(opd_sam_str);
            opd_others_int = Integer.parseInt(opd_others_str);

            // Example: 1+1+0+2+0+0 gives 3, which is shown in opd_total and stored in the model.
            int opd_opd_total = opd_pneumonia_int + opd_diarrhoea_int +
                    opd_anemia_int + opd_fever_int + opd_sam_int + opd_others_int;
            String opd_opd_total_str = String.valueOf(opd_opd_total);
            opd_total.setText(opd_opd_total_str);
            sessionEight.setOpd_total_str(opd_opd_total_str);

            sessionEight.setOpd_pneumonia_str(opd_pneumonia_str);
            sessionEight.setOpd_diarrhoea_str(opd_diarrhoea_str);
            sessionEight.setOpd_anemia_str(opd_anemia_str);
            sessionEight.setOpd_fever_str(opd_fever_str);
            sessionEight.setOpd_sam_str(opd_sam_str);
            sessionEight.setOpd_others_str(opd_others_str);

        }


        // Always runs. The IPD strings it fills with "0" are also the IPD half of each condition's
        // reference total below.
        if (ipd_total_str != null) {
            int ipd_pneumonia_int, ipd_diarrhoea_int, ipd_anemia_int, ipd_fever_int, ipd_sam_int, ipd_others_int;
            if (ipd_total_str.equals("")) {
            }

            if (ipd_pneumonia_str.equals("")) {
                ipd_pneumonia_str = "0";
            }
            if (ipd_diarrhoea_str.equals("")) {
                ipd_diarrhoea_str = "0";
            }
            if (ipd_anemia_str.equals("")) {
                ipd_anemia_str = "0";
            }
            if (ipd_fever_str.equals("")) {
                ipd_fever_str = "0";
            }
            if (ipd_sam_str.equals("")) {
                ipd_sam_str = "0";
            }
            if (ipd_others_str.equals("")) {
                ipd_others_str = "0";
            }

            ipd_pneumonia_int = Integer.parseInt(ipd_pneumonia_str);
            ipd_diarrhoea_int = Integer.parseInt(ipd_diarrhoea_str);
            ipd_anemia_int = Integer.parseInt(ipd_anemia_str);
            ipd_fever_int = Integer.parseInt(ipd_fever_str);
            ipd_sam_int = Integer.parseInt(ipd_sam_str);
            ipd_others_int = Integer.parseInt(ipd_others_str);

            // The IPD column total uses the same six-way sum as the emergency and OPD totals.
            int ipd_ipd_total = ipd_pneumonia_int + ipd_diarrhoea_int +
                    ipd_anemia_int + ipd_fever_int + ipd_sam_int + ipd_others_int;
            String ipd_ipd_total_str = String.valueOf(ipd_ipd_total);
            ipd_total.setText(ipd_ipd_total_str);
            sessionEight.setIpd_total_str(ipd_ipd_total_str);

            sessionEight.setIpd_pneumonia_str(ipd_pneumonia_str);
            sessionEight.setIpd_diarrhoea_str(ipd_diarrhoea_str);
            sessionEight.setIpd_anemia_str(ipd_anemia_str);
            sessionEight.setIpd_fever_str(ipd_fever_str);
            sessionEight.setIpd_sam_str(ipd_sam_str);
            sessionEight.setIpd_others_str(ipd_others_str);
        }


        // The outcome fields get the same blank-to-"0" rule with no enclosing condition. After
        // this, every string used by the checks below is non-empty.
        if(pneumonia_send_home_healthy_str.equals("")){ pneumonia_send_home_healthy_str = "0"; }
        if(diarrhoea_send_home_healthy_str.equals("")){ diarrhoea_send_home_healthy_str = "0"; }
        if(anemia_send_home_healthy_str.equals("")){ anemia_send_home_healthy_str = "0"; }
        if(fever_send_home_healthy_str.equals("")){ fever_send_home_healthy_str = "0"; }
        if(sam_send_home_healthy_str.equals("")){ sam_send_home_healthy_str = "0"; }
        if(others_send_home_healthy_str.equals("")){ others_send_home_healthy_str = "0"; }


        int pneumonia_send_home_healthy_int = Integer.parseInt(pneumonia_send_home_healthy_str);
        int diarrhoea_send_home_healthy_int = Integer.parseInt(diarrhoea_send_home_healthy_str);
        int anemia_send_home_healthy_int = Integer.parseInt(anemia_send_home_healthy_str);
        int fever_send_home_healthy_int = Integer.parseInt(fever_send_home_healthy_str);
        int sam_send_home_healthy_int = Integer.parseInt(sam_send_home_healthy_str);
        int others_send_home_healthy_int = Integer.parseInt(others_send_home_healthy_str);

        // Column total across conditions. For example, send home 5, 2, 0, 1, 0, 0 gives 8. It does
        // not depend on the per-condition checks further down, which can still reset a field.
        int total_send_home_healthy_int = pneumonia_send_home_healthy_int + diarrhoea_send_home_healthy_int +
                anemia_send_home_healthy_int + fever_send_home_healthy_int + sam_send_home_healthy_int + others_send_home_healthy_int;
        String total_send_home_healthy_int_str = String.valueOf(total_send_home_healthy_int);
        total_send_home_healthy.setText(total_send_home_healthy_int_str);

        // The total goes into the model before the cap checks. If a check later resets a field to
        // "0", the nested onTextChanged it triggers recomputes and stores the corrected total.
        sessionEight.setTotal_send_home_healthy_str(total_send_home_healthy_int_str);
        sessionEight.setPneumonia_send_home_healthy_str(pneumonia_send_home_healthy_str);
        sessionEight.setDiarrhoea_send_home_healthy_str(diarrhoea_send_home_healthy_str);
        sessionEight.setAnemia_send_home_healthy_str(anemia_send_home_healthy_str);
        sessionEight.setFever_send_home_healthy_str(fever_send_home_healthy_str);
        sessionEight.setSam_send_home_healthy_str(sam_send_home_healthy_str);
        sessionEight.setOthers_send_home_healthy_str(others_send_home_healthy_str);


        // Same pattern for LAMA, whose total feeds total_lama.
        if(pneumonia_lama_str.equals("")){ pneumonia_lama_str = "0"; }
        if(diarrhoea_lama_str.equals("")){ diarrhoea_lama_str = "0"; }
        if(anemia_lama_str.equals("")){ anemia_lama_str = "0"; }
        if(fever_lama_str.equals("")){ fever_lama_str = "0"; }
        if(sam_lama_str.equals("")){ sam_lama_str = "0"; }
        if(others_lama_str.equals("")){ others_lama_str = "0"; }

        int pneumonia_lama_int = Integer.parseInt(pneumonia_lama_str);
        int diarrhoea_lama_int = Integer.parseInt(diarrhoea_lama_str);
        int anemia_lama_int = Integer.parseInt(anemia_lama_str);
        int fever_lama_int = Integer.parseInt(fever_lama_str);
        int sam_lama_int = Integer.parseInt(sam_lama_str);
        int others_lama_int = Integer.parseInt(others_lama_str);

        // The LAMA column total, shown and stored the same way as the send-home total.
        int total_lama_int = pneumonia_lama_int + diarrhoea_lama_int +
                anemia_lama_int + fever_lama_int + sam_lama_int + others_lama_int;
        String total_lama_int_str = String.valueOf(total_lama_int);
        total_lama.setText(total_lama_int_str);

        sessionEight.setTotal_lama_str(total_lama_int_str);
        sessionEight.setPneumonia_lama_str(pneumonia_lama_str);
        sessionEight.setDiarrhoea_lama_str(diarrhoea_lama_str);
        sessionEight.setAnemia_lama_str(anemia_lama_str);
        sessionEight.setFever_lama_str(fever_lama_str);
        sessionEight.setSam_lama_str(sam_lama_str);
        sessionEight.setOthers_lama_str(others_lama_str);

        // Died-at-facility counts, with blanks taken as "0" before parsing.
        if(pneumonia_died_at_facility_str.equals("")){pneumonia_died_at_facility_str = "0";}
        if(diarrhoea_died_at_facility_str.equals("")){diarrhoea_died_at_facility_str = "0";}
        if(anemia_died_at_facility_str.equals("")){anemia_died_at_facility_str = "0";}
        if(fever_died_at_facility_str.equals("")){fever_died_at_facility_str = "0";}
        if(sam_died_at_facility_str.equals("")){sam_died_at_facility_str = "0";}
        if(others_died_at_facility_str.equals("")){others_died_at_facility_str = "0";}

        int pneumonia_died_at_facility_int = Integer.parseInt(pneumonia_died_at_facility_str);
        int diarrhoea_died_at_facility_int = Integer.parseInt(diarrhoea_died_at_facility_str);
        int anemia_died_at_facility_int = Integer.parseInt(anemia_died_at_facility_str);
        int fever_died_at_facility_int = Integer.parseInt(fever_died_at_facility_str);
        int sam_died_at_facility_int = Integer.parseInt(sam_died_at_facility_str);
        int others_died_at_facility_int = Integer.parseInt(others_died_at_facility_str);

        // The died column total.
        int total_died_at_facility_int = pneumonia_died_at_facility_int + diarrhoea_died_at_facility_int +
                anemia_died_at_facility_int + fever_died_at_facility_int + sam_died_at_facility_int + others_died_at_facility_int;
        String total_died_at_facility_int_str = String.valueOf(total_died_at_facility_int);
        total_died_at_facility.setText(total_died_at_facility_int_str);

        sessionEight.setTotal_died_at_facility_str(total_died_at_facility_int_str);
        sessionEight.setPneumonia_died_at_facility_str(pneumonia_died_at_facility_str);
        sessionEight.setDiarrhoea_died_at_facility_str(diarrhoea_died_at_facility_str);
        sessionEight.setAnemia_died_at_facility_str(anemia_died_at_facility_str);
        sessionEight.setFever_died_at_facility_str(fever_died_at_facility_str);
        sessionEight.setSam_died_at_facility_str(sam_died_at_facility_str);
        sessionEight.setOthers_died_at_facility_str(others_died_at_facility_str);


        // Referred-out counts, the last outcome column.
        if(pneumonia_referred_out_str.equals("")){pneumonia_referred_out_str = "0";}
        if(diarrhoea_referred_out_str.equals("")){diarrhoea_referred_out_str = "0";}
        if(anemia_referred_out_str.equals("")){anemia_referred_out_str = "0";}
        if(fever_referred_out_str.equals("")){fever_referred_out_str = "0";}
        if(sam_referred_out_str.equals("")){sam_referred_out_str = "0";}
        if(others_referred_out_str.equals("")){others_referred_out_str = "0";}

        int pneumonia_referred_out_int = Integer.parseInt(pneumonia_referred_out_str);
        int diarrhoea_referred_out_int = Integer.parseInt(diarrhoea_referred_out_str);
        int anemia_referred_out_int = Integer.parseInt(anemia_referred_out_str);
        int fever_referred_out_int = Integer.parseInt(fever_referred_out_str);
        int sam_referred_out_int = Integer.parseInt(sam_referred_out_str);
        int others_referred_out_int = Integer.parseInt(others_referred_out_str);

        // The referred-out column total. This is the last of the seven totals written on each
        // call.
        int total_referred_out_int = pneumonia_referred_out_int + diarrhoea_referred_out_int +
                anemia_referred_out_int + fever_referred_out_int + sam_referred_out_int + others_referred_out_int;
        String total_referred_out_int_str = String.valueOf(total_referred_out_int);
        total_referred_out.setText(total_referred_out_int_str);


        // Stores the total, then the six per-condition strings, all non-empty at this point.
        sessionEight.setTotal_referred_out_str(total_referred_out_int_str);
        sessionEight.setPneumonia_referred_out_str(pneumonia_referred_out_str);
        sessionEight.setDiarrhoea_referred_out_str(diarrhoea_referred_out_str);
        sessionEight.setAnemia_referred_out_str(anemia_referred_out_str);
        sessionEight.setFever_referred_out_str(fever_referred_out_str);
        sessionEight.setSam_referred_out_str(sam_referred_out_str);
        sessionEight.setOthers_referred_out_str(others_referred_out_str);

        //Validation check for pneumonia
        if(!emergency_pneumonia_str.equals("") && !ipd_pneumonia_str.equals("") && !pneumonia_send_home_healthy_str.equals("")){
            // Every string in the condition above is non-empty by now, because blanks were
            // replaced with "0", so this block runs on every call.
            int emergency_pneumonia_value = Integer.parseInt(emergency_pneumonia_str);
            int ipd_pneumonia_value = Integer.parseInt(ipd_pneumonia_str);
            int pneumonia_send_home = Integer.parseInt(pneumonia_send_home_healthy_str);

            // The reference total counts emergency plus IPD only, not OPD. Example: emergency 3
            // and IPD 4 give 7.
            int emergency_ipd_pneumonia_total = emergency_pneumonia_value+ipd_pneumonia_value;

            // Each outcome is capped on its own. With a total of 7, a send-home value of 9 fails,
            // is reset to "0" on screen and in the model, and triggers the Toast.
            if(pneumonia_send_home <= emergency_ipd_pneumonia_total){
                sessionEight.setPneumonia_send_home_healthy_str(pneumonia_send_home_healthy_str);
            } else {
                // The model is cleared first. The nested onTextChanged from the setText below then
                // stores "0" over it.
                sessionEight.setPneumonia_send_home_healthy_str("");
                pneumonia_send_home_healthy.getText().toString();
                // This EditText has this fragment as its TextWatcher, so setText fires
                // onTextChanged again before this line returns. That nested pass reads "0" from
                // the field and stores "0" for it in sessionEight, after the empty string written
                // two lines above. When the nested pass returns, this call carries on with "0"
                // for this field and the other strings it read at its start.
                pneumonia_send_home_healthy.setText("0");
                // The local copy still held the rejected value. Setting it to "0" makes the
                // remaining checks and the sum comparison in this call use the value now on
                // screen.
                pneumonia_send_home_healthy_str = "0";
                Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
            }

            // LAMA gets the same cap against the same total. Because each outcome is capped alone,
            // values that pass one by one can still add up to more than the total. For example,
            // with 7, send home 5 and LAMA 5 both pass, and the sum check below marks them red.
            if(!pneumonia_lama_str.equals("")) {
                int pneumonia_lama_value = Integer.parseInt(pneumonia_lama_str);
                if (pneumonia_lama_value <= emergency_ipd_pneumonia_total) {
                    sessionEight.setPneumonia_lama_str(pneumonia_lama_str);
                } else {
                    sessionEight.setPneumonia_lama_str("");
                    pneumonia_lama.getText().toString();
                    pneumonia_lama.setText("0");
                    pneumonia_lama_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

            // Died-at-facility is capped the same way and reset to "0" with the Toast when it
            // exceeds emergency plus IPD.
            if(!pneumonia_died_at_facility_str.equals("")) {
                int pneumonia_died = Integer.parseInt(pneumonia_died_at_facility_str);
                if (pneumonia_died <= emergency_ipd_pneumonia_total) {
                    sessionEight.setPneumonia_died_at_facility_str(pneumonia_died_at_facility_str);
                } else {
                    sessionEight.setPneumonia_died_at_facility_str("");
                    pneumonia_died_at_facility.getText().toString();
                    pneumonia_died_at_facility.setText("0");
                    pneumonia_died_at_facility_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

            // Referred-out is capped the same way. It is the last of the four pneumonia outcome
            // caps.
            if(!pneumonia_referred_out_str.equals("")) {
                int pneumonia_referred = Integer.parseInt(pneumonia_referred_out_str);
                if (pneumonia_referred <= emergency_ipd_pneumonia_total) {
                    sessionEight.setPneumonia_referred_out_str(pneumonia_referred_out_str);
                } else {
                    sessionEight.setPneumonia_referred_out_str("");
                    pneumonia_referred_out.getText().toString();
                    pneumonia_referred_out.setText("0");
                    pneumonia_referred_out_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

        }

        // Every string is non-empty, so this comparison always runs. It uses the values left after
        // the caps above, so any field just reset counts as 0.
        if(!emergency_pneumonia_str.equals("") && !ipd_pneumonia_str.equals("") && !pneumonia_send_home_healthy_str.equals("") && !pneumonia_lama_str.equals("") && !pneumonia_died_at_facility_str.equals("") && !pneumonia_referred_out_str.equals("")){
            int emergency_pneumonia_value = Integer.parseInt(emergency_pneumonia_str);
            int ipd_pneumonia_value = Integer.parseInt(ipd_pneumonia_str);
            int pneumonia_send_home = Integer.parseInt(pneumonia_send_home_healthy_str);
            int pneumonia_lama_value = Integer.parseInt(pneumonia_lama_str);
            int pneumonia_died = Integer.parseInt(pneumonia_died_at_facility_str);
            int pneumonia_referred = Integer.parseInt(pneumonia_referred_out_str);

           // The pneumonia reference total is kept in the static add, not in a field named like
           // the other conditions use.
           add = emergency_pneumonia_value + ipd_pneumonia_value;

            // Example: send home 5 + LAMA 1 + died 0 + referred 1 gives 7. With emergency 3 and
            // IPD 4 that matches 7, so the four fields turn white.
            pneumonia_add = pneumonia_send_home + pneumonia_lama_value + pneumonia_died + pneumonia_referred;

            // Equality is required, not "at most". Typing emergency 3 with all outcomes blank
            // gives 0 against 3, so the row turns red until the outcomes add up.
            if(pneumonia_add == add){
                pneumonia_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                pneumonia_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                pneumonia_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                pneumonia_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));

                // A matching row is stored again as final. On a mismatch the model keeps the
                // values stored by the cap checks, so red values are still saved.
                sessionEight.setPneumonia_send_home_healthy_str(pneumonia_send_home_healthy_str);
                sessionEight.setPneumonia_lama_str(pneumonia_lama_str);
                sessionEight.setPneumonia_died_at_facility_str(pneumonia_died_at_facility_str);
                sessionEight.setPneumonia_referred_out_str(pneumonia_referred_out_str);
            }else{
                // A mismatch only turns the row red. Nothing is reset and no Toast is shown,
                // unlike the cap checks above.
                pneumonia_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));

                pneumonia_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                pneumonia_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                pneumonia_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));

            }



        }
        //Validation check for diarrhoea
        if(!emergency_diarrhoea_str.equals("") && !ipd_diarrhoea_str.equals("") && !diarrhoea_send_home_healthy_str.equals("")) {
            // Diarrhoea repeats the pneumonia steps. It caps each outcome by emergency plus IPD
            // and resets an over-cap field to "0" through setText, which re-enters onTextChanged.
            int emergency_diarrhoea_value = Integer.parseInt(emergency_diarrhoea_str);
            int ipd_diarrhoea_value = Integer.parseInt(ipd_diarrhoea_str);
            int diarrhoea_send_home = Integer.parseInt(diarrhoea_send_home_healthy_str);

            int emergency_ipd_diarrhoea_total = emergency_diarrhoea_value + ipd_diarrhoea_value;

            // Same single-field cap. Example: emergency 2, IPD 1, send home 4 is over 3, so it is
            // reset.
            if (diarrhoea_send_home <= emergency_ipd_diarrhoea_total) {
                sessionEight.setDiarrhoea_send_home_healthy_str(diarrhoea_send_home_healthy_str);
            } else {
                // The model is cleared, then the setText below triggers a nested pass that stores
                // "0" for this field.
                sessionEight.setDiarrhoea_send_home_healthy_str("");
                diarrhoea_send_home_healthy.getText().toString();
                diarrhoea_send_home_healthy.setText("0");
                // Keeps the local string in step with the field so the later caps and the sum
                // comparison see 0.
                diarrhoea_send_home_healthy_str = "0";
                Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
            }

            // The LAMA cap for diarrhoea, against the same reference total.
            if(!diarrhoea_lama_str.equals("")) {
                int diarrhoea_lama_value = Integer.parseInt(diarrhoea_lama_str);
                if (diarrhoea_lama_value <= emergency_ipd_diarrhoea_total) {
                    sessionEight.setDiarrhoea_lama_str(diarrhoea_lama_str);
                } else {
                    sessionEight.setDiarrhoea_lama_str("");
                    diarrhoea_lama.getText().toString();
                    diarrhoea_lama.setText("0");
                    diarrhoea_lama_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

            // The died-at-facility cap for diarrhoea.
            if(!diarrhoea_died_at_facility_str.equals("")) {
                int diarrhoea_died = Integer.parseInt(diarrhoea_died_at_facility_str);
                if (diarrhoea_died <= emergency_ipd_diarrhoea_total) {
                    sessionEight.setDiarrhoea_died_at_facility_str(diarrhoea_died_at_facility_str);
                } else {
                    sessionEight.setDiarrhoea_died_at_facility_str("");
                    diarrhoea_died_at_facility.getText().toString();
                    diarrhoea_died_at_facility.setText("0");
                    diarrhoea_died_at_facility_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

            // The referred-out cap for diarrhoea.
            if(!diarrhoea_referred_out_str.equals("")) {
                int diarrhoea_referred = Integer.parseInt(diarrhoea_referred_out_str);
                if (diarrhoea_referred <= emergency_ipd_diarrhoea_total) {
                    sessionEight.setDiarrhoea_referred_out_str(diarrhoea_referred_out_str);
                } else {
                    sessionEight.setDiarrhoea_referred_out_str("");
                    diarrhoea_referred_out.getText().toString();
                    diarrhoea_referred_out.setText("0");
                    diarrhoea_referred_out_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

        }


        // The diarrhoea sum comparison runs on every call, for the same reason as pneumonia's.
        if(!emergency_diarrhoea_str.equals("") && !ipd_diarrhoea_str.equals("") && !diarrhoea_send_home_healthy_str.equals("") && !diarrhoea_lama_str.equals("") && !diarrhoea_died_at_facility_str.equals("") && !diarrhoea_referred_out_str.equals("")){
            int emergency_diarrhoea_value = Integer.parseInt(emergency_diarrhoea_str);
            int ipd_diarrhoea_value = Integer.parseInt(ipd_diarrhoea_str);
            int diarrhoea_send_home = Integer.parseInt(diarrhoea_send_home_healthy_str);
            int diarrhoea_lama_value = Integer.parseInt(diarrhoea_lama_str);
            int diarrhoea_died = Integer.parseInt(diarrhoea_died_at_facility_str);
            int diarrhoea_referred = Integer.parseInt(diarrhoea_referred_out_str);

            // Kept in the static emergency_ipd_diarrhoea_add, unlike pneumonia's reference total,
            // which goes to add.
            emergency_ipd_diarrhoea_add = emergency_diarrhoea_value + ipd_diarrhoea_value;

            diarrhoea_add = diarrhoea_send_home + diarrhoea_lama_value + diarrhoea_died + diarrhoea_referred;

            // White when the four outcomes add up exactly to emergency plus IPD. Example: 2+1+0+0
            // against 2+1 is white, and 2+0+0+0 is red.
            if(diarrhoea_add == emergency_ipd_diarrhoea_add){
                diarrhoea_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                diarrhoea_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                diarrhoea_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                diarrhoea_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));

                // Only a matching row is written again here. A red row keeps what the caps above
                // stored.
                sessionEight.setDiarrhoea_send_home_healthy_str(diarrhoea_send_home_healthy_str);
                sessionEight.setDiarrhoea_lama_str(diarrhoea_lama_str);
                sessionEight.setDiarrhoea_died_at_facility_str(diarrhoea_died_at_facility_str);
                sessionEight.setDiarrhoea_referred_out_str(diarrhoea_referred_out_str);
            }else{
                diarrhoea_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                diarrhoea_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                diarrhoea_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                diarrhoea_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));

            }



        }


        //Validation check for anemia

        if(!emergency_anemia_str.equals("") && !ipd_anemia_str.equals("") && !anemia_send_home_healthy_str.equals("")) {
            // Anemia follows the same pattern: blank is 0, each outcome is capped by emergency
            // plus IPD, and an over-cap field is reset with a Toast.
            int emergency_anemia_value = Integer.parseInt(emergency_anemia_str);
            int ipd_anemia_value = Integer.parseInt(ipd_anemia_str);
            int anemia_send_home = Integer.parseInt(anemia_send_home_healthy_str);

            int emergency_ipd_anemia_total = emergency_anemia_value + ipd_anemia_value;

            // Example: emergency 0, IPD 2, send home 3 is over the cap of 2, so it is reset to
            // "0".
            if (anemia_send_home <= emergency_ipd_anemia_total) {
                sessionEight.setAnemia_send_home_healthy_str(anemia_send_home_healthy_str);
            } else {
                sessionEight.setAnemia_send_home_healthy_str("");
                anemia_send_home_healthy.getText().toString();
                anemia_send_home_healthy.setText("0");
                // The local is set to "0" so the anemia sum comparison below counts the reset
                // field as 0.
                anemia_send_home_healthy_str = "0";

                Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
            }

            // The LAMA cap for anemia.
            if(!anemia_lama_str.equals("")) {
                int anemia_lama_value = Integer.parseInt(anemia_lama_str);
                if (anemia_lama_value <= emergency_ipd_anemia_total) {
                    sessionEight.setAnemia_lama_str(anemia_lama_str);
                } else {
                    sessionEight.setAnemia_lama_str("");
                    anemia_lama.getText().toString();
                    anemia_lama.setText("0");
                    anemia_lama_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

            // The died-at-facility cap for anemia.
            if(!anemia_died_at_facility_str.equals("")) {
                int anemia_died = Integer.parseInt(anemia_died_at_facility_str);
                if (anemia_died <= emergency_ipd_anemia_total) {
                    sessionEight.setAnemia_died_at_facility_str(anemia_died_at_facility_str);
                } else {
                    sessionEight.setAnemia_died_at_facility_str("");
                    anemia_died_at_facility.getText().toString();
                    anemia_died_at_facility.setText("0");
                    anemia_died_at_facility_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

            // The referred-out cap for anemia.
            if(!anemia_referred_out_str.equals("")) {
                int anemia_referred = Integer.parseInt(anemia_referred_out_str);
                if (anemia_referred <= emergency_ipd_anemia_total) {
                    sessionEight.setAnemia_referred_out_str(anemia_referred_out_str);
                } else {
                    sessionEight.setAnemia_referred_out_str("");
                    anemia_referred_out.getText().toString();
                    anemia_referred_out.setText("0");
                    anemia_referred_out_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

        }


        // Anemia's sum comparison, which runs on every call.
        if(!emergency_anemia_str.equals("") && !ipd_anemia_str.equals("") && !anemia_send_home_healthy_str.equals("") && !anemia_lama_str.equals("") && !anemia_died_at_facility_str.equals("") && !anemia_referred_out_str.equals("")){
            int emergency_anemia_value = Integer.parseInt(emergency_anemia_str);
            int ipd_anemia_value = Integer.parseInt(ipd_anemia_str);
            int anemia_send_home = Integer.parseInt(anemia_send_home_healthy_str);
            int anemia_lama_value = Integer.parseInt(anemia_lama_str);
            int anemia_died = Integer.parseInt(anemia_died_at_facility_str);
            int anemia_referred = Integer.parseInt(anemia_referred_out_str);

             // Written to the static emergency_ipd_anemia_add along with anemia_add below.
             emergency_ipd_anemia_add = emergency_anemia_value + ipd_anemia_value;

            anemia_add = anemia_send_home + anemia_lama_value + anemia_died + anemia_referred;

            // Same equality rule as the other conditions: an exact match turns white, anything
            // else turns red.
            if(anemia_add == emergency_ipd_anemia_add){
                anemia_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                anemia_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                anemia_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                anemia_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));

                sessionEight.setAnemia_send_home_healthy_str(anemia_send_home_healthy_str);
                sessionEight.setAnemia_lama_str(anemia_lama_str);
                sessionEight.setAnemia_died_at_facility_str(anemia_died_at_facility_str);
                sessionEight.setAnemia_referred_out_str(anemia_referred_out_str);
            }else{
                anemia_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                anemia_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                anemia_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                anemia_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));

            }



        }


        // Fever repeats the cap checks. Each outcome must be at most emergency plus IPD for fever,
        // or it is reset to "0".
        if(!emergency_fever_str.equals("") && !ipd_fever_str.equals("") && !fever_send_home_healthy_str.equals("")) {
            int emergency_fever_value = Integer.parseInt(emergency_fever_str);
            int ipd_fever_value = Integer.parseInt(ipd_fever_str);
            int fever_send_home = Integer.parseInt(fever_send_home_healthy_str);

            // Example: emergency 4, IPD 0 gives a cap of 4.
            int emergency_ipd_fever_total = emergency_fever_value + ipd_fever_value;

            if (fever_send_home <= emergency_ipd_fever_total) {
                sessionEight.setFever_send_home_healthy_str(fever_send_home_healthy_str);
            } else {
                sessionEight.setFever_send_home_healthy_str("");
                fever_send_home_healthy.getText().toString();
                // Triggers a nested onTextChanged that stores "0" and repaints the row before this
                // call resumes.
                fever_send_home_healthy.setText("0");
                fever_send_home_healthy_str = "0";
                Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
            }

            // The LAMA cap for fever.
            if(!fever_lama_str.equals("")) {
                int fever_lama_value = Integer.parseInt(fever_lama_str);
                if (fever_lama_value <= emergency_ipd_fever_total) {
                    sessionEight.setFever_lama_str(fever_lama_str);
                } else {
                    sessionEight.setFever_lama_str("");
                    fever_lama.getText().toString();
                    fever_lama.setText("0");
                    fever_lama_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

            // The died-at-facility cap for fever.
            if(!fever_died_at_facility_str.equals("")) {
                int fever_died = Integer.parseInt(fever_died_at_facility_str);
                if (fever_died <= emergency_ipd_fever_total) {
                    sessionEight.setFever_died_at_facility_str(fever_died_at_facility_str);
                } else {
                    sessionEight.setFever_died_at_facility_str("");
                    fever_died_at_facility.getText().toString();
                    fever_died_at_facility.setText("0");
                    fever_died_at_facility_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

            // The referred-out cap for fever.
            if(!fever_referred_out_str.equals("")) {
                int fever_referred = Integer.parseInt(fever_referred_out_str);
                if (fever_referred <= emergency_ipd_fever_total) {
                    sessionEight.setFever_referred_out_str(fever_referred_out_str);
                } else {
                    sessionEight.setFever_referred_out_str("");
                    fever_referred_out.getText().toString();
                    fever_referred_out.setText("0");
                    fever_referred_out_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

        }


        // Fever's sum comparison, which runs on every call.
        if(!emergency_fever_str.equals("") && !ipd_fever_str.equals("") && !fever_send_home_healthy_str.equals("") && !fever_lama_str.equals("") && !fever_died_at_facility_str.equals("") && !fever_referred_out_str.equals("")){
            int emergency_fever_value = Integer.parseInt(emergency_fever_str);
            int ipd_fever_value = Integer.parseInt(ipd_fever_str);
            int fever_send_home = Integer.parseInt(fever_send_home_healthy_str);
            int fever_lama_value = Integer.parseInt(fever_lama_str);
            int fever_died = Integer.parseInt(fever_died_at_facility_str);
           int fever_referred = Integer.parseInt(fever_referred_out_str);

             // Stored in the static emergency_ipd_fever_add.
             emergency_ipd_fever_add = emergency_fever_value + ipd_fever_value;

            fever_add = fever_send_home + fever_lama_value + fever_died + fever_referred;

            // Example: outcomes 3+0+0+1 against 4+0 match, so the row turns white. Outcomes
            // 3+0+0+0 leave it red.
            if(fever_add == emergency_ipd_fever_add){
                fever_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                fever_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                fever_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                fever_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));

                sessionEight.setFever_send_home_healthy_str(fever_send_home_healthy_str);
                sessionEight.setFever_lama_str(fever_lama_str);
                sessionEight.setFever_died_at_facility_str(fever_died_at_facility_str);
                sessionEight.setFever_referred_out_str(fever_referred_out_str);
            }else{
                fever_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                fever_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                fever_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                fever_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));

            }


        }


        // SAM gets the same per-outcome caps against emergency plus IPD for SAM.
        if(!emergency_sam_str.equals("") && !ipd_sam_str.equals("") && !sam_send_home_healthy_str.equals("")) {
            int emergency_sam_value = Integer.parseInt(emergency_sam_str);
            int ipd_sam_value = Integer.parseInt(ipd_sam_str);
            int sam_send_home = Integer.parseInt(sam_send_home_healthy_str);

            // Example: emergency 1, IPD 5 gives a cap of 6.
            int emergency_ipd_sam_total = emergency_sam_value + ipd_sam_value;

            if (sam_send_home <= emergency_ipd_sam_total) {
                sessionEight.setSam_send_home_healthy_str(sam_send_home_healthy_str);
            } else {
                sessionEight.setSam_send_home_healthy_str("");

                sam_send_home_healthy.getText().toString();
                // The nested onTextChanged stores "0" for this field before the outer call
                // continues.
                sam_send_home_healthy.setText("0");
                sam_send_home_healthy_str = "0";
                Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
            }

            // The LAMA cap for SAM.
            if(!sam_lama_str.equals("")) {
                int sam_lama_value = Integer.parseInt(sam_lama_str);
                if (sam_lama_value <= emergency_ipd_sam_total) {
                    sessionEight.setSam_lama_str(sam_lama_str);
                } else {
                    sessionEight.setSam_lama_str("");
                    sam_lama.getText().toString();
                    sam_lama.setText("0");
                    sam_lama_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

            // The died-at-facility cap for SAM.
            if(!sam_died_at_facility_str.equals("")) {
                int sam_died = Integer.parseInt(sam_died_at_facility_str);
                if (sam_died <= emergency_ipd_sam_total) {
                    sessionEight.setSam_died_at_facility_str(sam_died_at_facility_str);
                } else {
                    sessionEight.setSam_died_at_facility_str("");
                    sam_died_at_facility.getText().toString();
                    sam_died_at_facility.setText("0");
                    sam_died_at_facility_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

            // The referred-out cap for SAM.
            if(!sam_referred_out_str.equals("")) {
                int sam_referred = Integer.parseInt(sam_referred_out_str);
                if (sam_referred <= emergency_ipd_sam_total) {
                    sessionEight.setSam_referred_out_str(sam_referred_out_str);
                } else {
                    sessionEight.setSam_referred_out_str("");

                    sam_referred_out.getText().toString();
                    sam_referred_out.setText("0");
                    sam_referred_out_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

        }


        // SAM's sum comparison, which runs on every call.
        if(!emergency_sam_str.equals("") && !ipd_sam_str.equals("") && !sam_send_home_healthy_str.equals("") && !sam_lama_str.equals("") && !sam_died_at_facility_str.equals("") && !sam_referred_out_str.equals("")){
            int emergency_sam_value = Integer.parseInt(emergency_sam_str);
            int ipd_sam_value = Integer.parseInt(ipd_sam_str);
            int sam_send_home = Integer.parseInt(sam_send_home_healthy_str);
            int sam_lama_value = Integer.parseInt(sam_lama_str);
            int sam_died = Integer.parseInt(sam_died_at_facility_str);
            int sam_referred = Integer.parseInt(sam_referred_out_str);

             // Stored in the static emergency_ipd_sam_add.
             emergency_ipd_sam_add = emergency_sam_value + ipd_sam_value;

            sam_add = sam_send_home + sam_lama_value + sam_died + sam_referred;

            // The same exact-match rule paints the four SAM outcome fields white or red.
            if(sam_add == emergency_ipd_sam_add){
                sam_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                sam_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                sam_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                sam_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));

                sessionEight.setSam_send_home_healthy_str(sam_send_home_healthy_str);
                sessionEight.setSam_lama_str(sam_lama_str);
                sessionEight.setSam_died_at_facility_str(sam_died_at_facility_str);
                sessionEight.setSam_referred_out_str(sam_referred_out_str);
            }else{
                sam_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                sam_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                sam_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                sam_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));

            }



        }

        // The others row gets the same per-outcome caps against emergency plus IPD for others.
        if(!emergency_others_str.equals("") && !ipd_others_str.equals("") && !others_send_home_healthy_str.equals("")) {
            int emergency_others_value = Integer.parseInt(emergency_others_str);
            int ipd_others_value = Integer.parseInt(ipd_others_str);
            int others_send_home = Integer.parseInt(others_send_home_healthy_str);

            // Example: emergency 2, IPD 2 gives a cap of 4.
            int emergency_ipd_others_total = emergency_others_value + ipd_others_value;

            if (others_send_home <= emergency_ipd_others_total) {
                sessionEight.setOthers_send_home_healthy_str(others_send_home_healthy_str);
            } else {
                sessionEight.setOthers_send_home_healthy_str("");
                others_send_home_healthy.getText().toString();
                // The reset re-enters onTextChanged and stores "0" for this field.
                others_send_home_healthy.setText("0");
                others_send_home_healthy_str = "0";
                Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
            }

            // The LAMA cap for others.
            if(!others_lama_str.equals("")) {
                int others_lama_value = Integer.parseInt(others_lama_str);
                if (others_lama_value <= emergency_ipd_others_total) {
                    sessionEight.setOthers_lama_str(others_lama_str);
                } else {
                    sessionEight.setOthers_lama_str("");
                    others_lama.getText().toString();
                    others_lama.setText("0");
                    others_lama_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

            // The died-at-facility cap for others.
            if(!others_died_at_facility_str.equals("")) {
                int others_died = Integer.parseInt(others_died_at_facility_str);
                if (others_died <= emergency_ipd_others_total) {
                    sessionEight.setOthers_died_at_facility_str(others_died_at_facility_str);
                } else {
                    sessionEight.setOthers_died_at_facility_str("");
                    others_died_at_facility.getText().toString();
                    others_died_at_facility.setText("0");
                    others_died_at_facility_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

            // The referred-out cap for others.
            if(!others_referred_out_str.equals("")) {
                int others_referred = Integer.parseInt(others_referred_out_str);
                if (others_referred <= emergency_ipd_others_total) {
                    sessionEight.setOthers_referred_out_str(others_referred_out_str);
                } else {
                    sessionEight.setOthers_referred_out_str("");
                    others_referred_out.getText().toString();
                    others_referred_out.setText("0");
                    others_referred_out_str = "0";
                    Toast.makeText(getContext(), "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", Toast.LENGTH_SHORT).show();
                }
            }

        }


        // The others sum comparison, the last condition checked on each call.
        if(!emergency_others_str.equals("") && !ipd_others_str.equals("") && !others_send_home_healthy_str.equals("") && !others_lama_str.equals("") && !others_died_at_facility_str.equals("") && !others_referred_out_str.equals("")){
            int emergency_others_value = Integer.parseInt(emergency_others_str);
            int ipd_others_value = Integer.parseInt(ipd_others_str);
            int others_send_home = Integer.parseInt(others_send_home_healthy_str);
            int others_lama_value = Integer.parseInt(others_lama_str);
            int others_died = Integer.parseInt(others_died_at_facility_str);
            int others_referred = Integer.parseInt(others_referred_out_str);

             // Stored in the static emergency_ipd_others_add.
             emergency_ipd_others_add = emergency_others_value + ipd_others_value;

            others_add = others_send_home + others_lama_value + others_died + others_referred;

            // The same exact-match rule as the other rows.
            if(others_add == emergency_ipd_others_add){
                others_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                others_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                others_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                others_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));

                sessionEight.setOthers_send_home_healthy_str(others_send_home_healthy_str);
                sessionEight.setOthers_lama_str(others_lama_str);
                sessionEight.setOthers_died_at_facility_str(others_died_at_facility_str);
                sessionEight.setOthers_referred_out_str(others_referred_out_str);
            }else{
                others_send_home_healthy.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                others_lama.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                others_died_at_facility.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));
                others_referred_out.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red_3_3_3_3));

            }


        }
        // Publishes a fresh one-element list on every call. The element is always the same
        // sessionEight, so a list taken earlier still sees later changes to the model, though it
        // is a different list object.
        List<SessionEight> sessionEightList1 = new ArrayList<>();
        sessionEightList1.add(sessionEight);
        sessionEightList = sessionEightList1;

    }

    /**
     * Required by TextWatcher. Nothing happens after the text change, because onTextChanged does
     * all the work.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
