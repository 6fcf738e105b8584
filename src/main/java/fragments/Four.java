/*
 * Runs one page of a multi-page report form: a grid of 54 numeric fields, nine rows of six outcome
 * columns, whose text is copied into one SessionSeven record on every edit. onCreateView inflates
 * the layout, binds the fields in init, makes this fragment the watcher of every field, may refill
 * the fields from a stored draft, and last installs digit and length filters. Each edit runs
 * onTextChanged, which copies all 54 values into sessionSeven, caps the two death columns of each
 * row at a limit that depends on One.level_type_str, and publishes sessionSeven through the static
 * sessionSevenList that other code reads. The draft index, draft models, level type, facility type
 * and create_new flag are static fields of other classes. Their values at creation time, or at
 * each edit, decide what this page does.
 */
package fragments;

import Validation.Validation_2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralsalix.nm_app.MFRDraftActivity;
import com.ralsalix.nm_app.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import session.SessionSeven;

/**
 * The fragment is itself the TextWatcher, so one set of callbacks serves all 54 fields. As a
 * result onTextChanged cannot tell which field changed, and it rereads every field on each call.
 */
public class Four extends Fragment implements TextWatcher
{
    /**
     * Root of the inflated layout. init finds every field through it, so it must be assigned
     * before init runs.
     */
    private View view;
    /**
     * Container handed to both validation methods whenever a death count is over its limit. It is
     * looked up once in init, from the same view as the fields.
     */
    private LinearLayout snackbar_action;
    /**
     * The single record this page fills. onTextChanged changes it in place on every edit and never
     * replaces it, so anyone holding this reference sees the current values.
     */
    private SessionSeven sessionSeven;
    /**
     * Public static, so other classes can read this page's data without a reference to the
     * fragment. onCreateView resets it to an empty list, and each onTextChanged replaces it with a
     * new one-element list holding sessionSeven. It stays empty until the first text change,
     * including a change made by fromDraft.
     */
    public static List<SessionSeven> sessionSevenList;
    private AVLoadingIndicatorView loader;

    /**
     * Package-private statics, so other classes in this package can reach the fields directly, and
     * each onCreateView repoints them at the newest view's widgets. Every row declares the same
     * six columns in the same order. init, listener, fromDraft and onTextChanged all follow this
     * row and column order.
     */
    static EditText preterm_b_mild_send_home_healthy, preterm_b_mild_lama, preterm_b_mild_died_at_facility, preterm_b_mild_survive, preterm_b_mild_died, preterm_b_mild_status_unknown;
    /**
     * Moderate row. formValidation sets no digit or length filter on it, so what reaches
     * onTextChanged is limited only by the layout itself.
     */
    static EditText preterm_b_moderate_send_home_healthy, preterm_b_moderate_lama, preterm_b_moderate_died_at_facility, preterm_b_moderate_survive, preterm_b_moderate_died, preterm_b_moderate_status_unknown;
    static EditText preterm_b_serve_send_home_healthy, preterm_b_serve_lama, preterm_b_serve_died_at_facility, preterm_b_serve_survive, preterm_b_serve_died, preterm_b_serve_status_unknown;
    /**
     * Rows named low_eighteen and low_twenty_eight. Along with the mild row, they are the only
     * rows whose filters formValidation sets.
     */
    static EditText low_eighteen_send_home_healthy, low_eighteen_lama, low_eighteen_died_at_facility, low_eighteen_survive, low_eighteen_died, low_eighteen_status_unknown;
    static EditText low_twenty_eight_send_home_healthy, low_twenty_eight_lama, low_twenty_eight_died_at_facility, low_twenty_eight_survive, low_twenty_eight_died, low_twenty_eight_status_unknown;
    /**
     * The rows from asphyxia through others receive no filters from formValidation. Their
     * died_at_facility and died columns still get the same limits in onTextChanged as the preterm
     * and low rows.
     */
    static EditText asphyxia_send_home_healthy, asphyxia_lama, asphyxia_died_at_facility, asphyxia_survive, asphyxia_died, asphyxia_status_unknown;
    static EditText infection_send_home_healthy, infection_lama, infection_died_at_facility, infection_survive, infection_died, infection_status_unknown;
    static EditText birth_anomalies_send_home_healthy, birth_anomalies_lama, birth_anomalies_died_at_facility, birth_anomalies_survive, birth_anomalies_died, birth_anomalies_status_unknown;
    static EditText others_send_home_healthy, others_lama, others_died_at_facility, others_survive, others_died, others_status_unknown;
    /**
     * Built in onCreateView from the fragment's context. It is used only to report a death count
     * that went over its limit, with the NON-FRU or FRU method matching the branch taken.
     */
    private Validation_2 validation;

    // Rejects any input that contains a non-digit character
    InputFilter filter = new InputFilter() {
        // Android calls this with the characters about to be inserted (source, from start to end)
        // and the current text (dest). Returning null keeps the insertion unchanged; returning an
        // empty string drops all of it.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
            // Each inserted character is tested on its own. A pure deletion has start equal to
            // end, so the loop body never runs and deletions are always let through.
            for (int i = start; i < end; i++) {
                // The pattern matches zero or more digits, but the string tested here is one
                // character long, so it passes only for 0 through 9. The pattern is compiled again
                // for every character tested.
                if (!Pattern.compile("[1234567890]*").matcher(String.valueOf(source.charAt(i))).matches()) {
                    // One bad character rejects the whole chunk. Pasting 12a into a field
                    // therefore inserts nothing at all, not 12.
                    return "";
                }
            }
            // Null keeps the source as typed. The LengthFilter placed after this filter in
            // formValidation may still shorten it.
            return null;
        }
    };

    /**
     * The order of steps matters. Fields must be bound before listeners attach. Listeners must
     * attach before fromDraft, so its setText calls run onTextChanged and copy the draft into
     * sessionSeven. Filters come last, because setText applies only the filters installed at the
     * time of the call, so the draft text shown is not passed through them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because a Fragment returns its view for the framework
        // to attach. The result is kept in view for init and the other methods.
        view = inflater.inflate(R.layout.seven,container,false);

        // getContext() is usable here because onCreateView runs while the fragment is attached to
        // its host.
        validation = new Validation_2(getContext());
        // A fresh record is made for each new view, so values typed into an earlier view of this
        // page are not carried into this one.
        sessionSeven = new SessionSeven();
        // Reset before any listener is attached. If nothing is typed and no draft is loaded, other
        // readers find this list empty.
        sessionSevenList = new ArrayList<>();

        // Must come before listener(), which calls a method on every field that init assigns.
        init();

        listener();

        // create_new false means an existing draft is being edited. For a new report the fields
        // keep their layout defaults and sessionSevenList stays empty until the user types.
        if (!MFRDraftActivity.create_new) {
            fromDraft();
        }

        // Runs after fromDraft, so its filters govern later typing and later setText calls,
        // including the resets to 0 in onTextChanged.
        formValidation();

        return view;
    }

    /**
     * Binds all 54 fields plus the loader and the container, reading view as set by onCreateView.
     * Every id must exist in R.layout.seven, because listener() calls a method on each result.
     */
    public void init() {

        // Preterm mild row, the first of nine rows. formValidation gives it both the digit and
        // length filters.
        preterm_b_mild_send_home_healthy = (EditText)view.findViewById(R.id.preterm_b_mild_send_home_healthy);
        preterm_b_mild_lama = (EditText)view.findViewById(R.id.preterm_b_mild_lama);
        preterm_b_mild_died_at_facility = (EditText)view.findViewById(R.id.preterm_b_mild_died_at_facility);
        preterm_b_mild_survive = (EditText)view.findViewById(R.id.preterm_b_mild_survive);
        preterm_b_mild_died = (EditText)view.findViewById(R.id.preterm_b_mild_died);
        preterm_b_mild_status_unknown = (EditText)view.findViewById(R.id.preterm_b_mild_status_unknown);

        // Preterm moderate row. No filters are set on it later.
        preterm_b_moderate_send_home_healthy = (EditText)view.findViewById(R.id.preterm_b_moderate_send_home_healthy);
        preterm_b_moderate_lama = (EditText)view.findViewById(R.id.preterm_b_moderate_lama);
        preterm_b_moderate_died_at_facility = (EditText)view.findViewById(R.id.preterm_b_moderate_died_at_facility);
        preterm_b_moderate_survive = (EditText)view.findViewById(R.id.preterm_b_moderate_survive);
        preterm_b_moderate_died = (EditText)view.findViewById(R.id.preterm_b_moderate_died);
        preterm_b_moderate_status_unknown = (EditText)view.findViewById(R.id.preterm_b_moderate_status_unknown);

        // Row named preterm_b_serve. fromDraft fills it from the pre_birth_serve model fields, and
        // formValidation leaves it unfiltered.
        preterm_b_serve_send_home_healthy = (EditText)view.findViewById(R.id.preterm_b_serve_send_home_healthy);
        preterm_b_serve_lama = (EditText)view.findViewById(R.id.preterm_b_serve_lama);
        preterm_b_serve_died_at_facility = (EditText)view.findViewById(R.id.preterm_b_serve_died_at_facility);
        preterm_b_serve_survive = (EditText)view.findViewById(R.id.preterm_b_serve_survive);
        preterm_b_serve_died = (EditText)view.findViewById(R.id.preterm_b_serve_died);
        preterm_b_serve_status_unknown = (EditText)view.findViewById(R.id.preterm_b_serve_status_unknown);

        // Row named low_eighteen. fromDraft fills it from the lbw1800 model fields, and
        // formValidation filters it.
        low_eighteen_send_home_healthy = (EditText)view.findViewById(R.id.low_eighteen_send_home_healthy);
        low_eighteen_lama = (EditText)view.findViewById(R.id.low_eighteen_lama);
        low_eighteen_died_at_facility = (EditText)view.findViewById(R.id.low_eighteen_died_at_facility);
        low_eighteen_survive = (EditText)view.findViewById(R.id.low_eighteen_survive);
        low_eighteen_died = (EditText)view.findViewById(R.id.low_eighteen_died);
        low_eighteen_status_unknown = (EditText)view.findViewById(R.id.low_eighteen_status_unknown);

        // Row named low_twenty_eight. fromDraft fills it from the lbw2800 model fields, and it is
        // filtered like low_eighteen.
        low_twenty_eight_send_home_healthy = (EditText)view.findViewById(R.id.low_twenty_eight_send_home_healthy);
        low_twenty_eight_lama = (EditText)view.findViewById(R.id.low_twenty_eight_lama);
        low_twenty_eight_died_at_facility = (EditText)view.findViewById(R.id.low_twenty_eight_died_at_facility);
        low_twenty_eight_survive = (EditText)view.findViewById(R.id.low_twenty_eight_survive);
        low_twenty_eight_died = (EditText)view.findViewById(R.id.low_twenty_eight_died);
        low_twenty_eight_status_unknown = (EditText)view.findViewById(R.id.low_twenty_eight_status_unknown);

        // The asphyxia, infection, birth_anomalies and others rows follow. None is filtered, but
        // each has its two death columns limited in onTextChanged.
        asphyxia_send_home_healthy = (EditText)view.findViewById(R.id.asphyxia_send_home_healthy);
        asphyxia_lama = (EditText)view.findViewById(R.id.asphyxia_lama);
        asphyxia_died_at_facility = (EditText)view.findViewById(R.id.asphyxia_died_at_facility);
        asphyxia_survive = (EditText)view.findViewById(R.id.asphyxia_survive);
        asphyxia_died = (EditText)view.findViewById(R.id.asphyxia_died);
        asphyxia_status_unknown = (EditText)view.findViewById(R.id.asphyxia_status_unknown);

        infection_send_home_healthy = (EditText)view.findViewById(R.id.infection_send_home_healthy);
        infection_lama = (EditText)view.findViewById(R.id.infection_lama);
        infection_died_at_facility = (EditText)view.findViewById(R.id.infection_died_at_facility);
        infection_survive = (EditText)view.findViewById(R.id.infection_survive);
        infection_died = (EditText)view.findViewById(R.id.infection_died);
        infection_status_unknown = (EditText)view.findViewById(R.id.infection_status_unknown);

        birth_anomalies_send_home_healthy = (EditText)view.findViewById(R.id.birth_anomalies_send_home_healthy);
        birth_anomalies_lama = (EditText)view.findViewById(R.id.birth_anomalies_lama);
        birth_anomalies_died_at_facility = (EditText)view.findViewById(R.id.birth_anomalies_died_at_facility);
        birth_anomalies_survive = (EditText)view.findViewById(R.id.birth_anomalies_survive);
        birth_anomalies_died = (EditText)view.findViewById(R.id.birth_anomalies_died);
        birth_anomalies_status_unknown = (EditText)view.findViewById(R.id.birth_anomalies_status_unknown);

        others_send_home_healthy = (EditText)view.findViewById(R.id.others_send_home_healthy);
        others_lama = (EditText)view.findViewById(R.id.others_lama);
        others_died_at_facility = (EditText)view.findViewById(R.id.others_died_at_facility);
        others_survive = (EditText)view.findViewById(R.id.others_survive);
        others_died = (EditText)view.findViewById(R.id.others_died);
        others_status_unknown = (EditText)view.findViewById(R.id.others_status_unknown);

        // Looked up from the same view as the fields. No other method in this class refers to it
        // again.
        loader = (AVLoadingIndicatorView) view.findViewById(R.id.loader);
        // The view passed with the offending field to chileComplicationNon or
        // childComplicationFRU.
        snackbar_action = (LinearLayout)view.findViewById(R.id.snackbar_action);
    }


    /**
     * Fills every field from the draft model at index MonthlyFacilityReports.position in
     * MonthlyFacilityReports.mfrDroftModels. Because the fragment already watches each field,
     * every setText here runs onTextChanged. By the end, sessionSeven and sessionSevenList
     * therefore hold the draft's values, subject to the same death-count limits as typed input.
     */
    public void fromDraft() {
        // A null position skips loading entirely, leaving the fields at their layout defaults even
        // though create_new was false.
        if (MonthlyFacilityReports.position!=null){
            // Each model field maps to one column in order: discharge to send_home_healthy, LAMA
            // to lama, died_facility to died_at_facility, survive to survive, died to died, and
            // status to status_unknown.
            preterm_b_mild_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_mild_discharge);
            preterm_b_mild_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_mild_LAMA);
            preterm_b_mild_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_mild_died_facility);
            preterm_b_mild_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_mild_survive);
            preterm_b_mild_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_mild_died);
            preterm_b_mild_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_mild_status);

            // position is a decimal string parsed again for each of the 54 lookups. For example, a
            // value of "3" selects the fourth model in the list every time.
            preterm_b_moderate_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_moderate_discharge);
            preterm_b_moderate_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_moderate_LAMA);
            preterm_b_moderate_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_moderate_died_facility);
            preterm_b_moderate_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_moderate_survive);
            preterm_b_moderate_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_moderate_died);
            preterm_b_moderate_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_moderate_status);

            preterm_b_serve_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_serve_discharge);
            preterm_b_serve_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_serve_LAMA);
            preterm_b_serve_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_serve_died_facility);
            preterm_b_serve_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_serve_survive);
            preterm_b_serve_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_serve_died);
            preterm_b_serve_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pre_birth_serve_status);

            // The low_eighteen row reads the lbw1800 model fields, and the low_twenty_eight row
            // below it reads lbw2800.
            low_eighteen_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).lbw1800_discharge);
            low_eighteen_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).lbw1800_LAMA);
            low_eighteen_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).lbw1800_died_facility);
            low_eighteen_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).lbw1800_survive);
            low_eighteen_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).lbw1800_died);
            low_eighteen_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).lbw1800_status);

            low_twenty_eight_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).lbw2800_discharge);
            low_twenty_eight_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).lbw2800_LAMA);
            low_twenty_eight_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).lbw2800_died_facility);
            low_twenty_eight_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).lbw2800_survive);
            low_twenty_eight_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).lbw2800_died);
            low_twenty_eight_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).lbw2800_status);

            // For a death column, the nested onTextChanged run by this setText may immediately
            // replace a draft value with 0 if it exceeds the limit for the current level type.
            asphyxia_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).asphyxia_discharge);
            asphyxia_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).asphyxia_LAMA);
            asphyxia_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).asphyxia_died_facility);
            asphyxia_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).asphyxia_survive);
            asphyxia_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).asphyxia_died);
            asphyxia_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).asphyxia_status);

            infection_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).infection_discharge);
            infection_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).infection_LAMA);
            infection_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).infection_died_facility);
            infection_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).infection_survive);
            infection_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).infection_died);
            infection_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).infection_status);

            birth_anomalies_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).birth_anomalies_discharge);
            birth_anomalies_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).birth_anomalies_LAMA);
            birth_anomalies_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).birth_anomalies_died_facility);
            birth_anomalies_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).birth_anomalies_survive);
            birth_anomalies_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).birth_anomalies_died);
            birth_anomalies_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).birth_anomalies_status);

            // The others row reads the model fields prefixed newborn_comp_others.
            others_send_home_healthy.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).newborn_comp_others_discharge);
            others_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).newborn_comp_others_LAMA);
            others_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).newborn_comp_others_died_facility);
            others_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).newborn_comp_others_survive);
            others_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).newborn_comp_others_died);
            others_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).newborn_comp_others_status);
        }
    }

    /**
     * Registers this fragment as watcher on all 54 fields, so an edit in any field reruns the
     * whole of onTextChanged. Watchers are added without checking for duplicates, so calling this
     * twice on the same view would run each edit twice.
     */
    public void listener() {

        // The same watcher object goes on every field. Nothing in the callbacks depends on which
        // field raised them.
        preterm_b_mild_send_home_healthy.addTextChangedListener(this);
        preterm_b_mild_lama.addTextChangedListener(this);
        preterm_b_mild_died_at_facility.addTextChangedListener(this);
        preterm_b_mild_survive.addTextChangedListener(this);
        preterm_b_mild_died.addTextChangedListener(this);
        preterm_b_mild_status_unknown.addTextChangedListener(this);

        preterm_b_moderate_send_home_healthy.addTextChangedListener(this);
        preterm_b_moderate_lama.addTextChangedListener(this);
        preterm_b_moderate_died_at_facility.addTextChangedListener(this);
        preterm_b_moderate_survive.addTextChangedListener(this);
        preterm_b_moderate_died.addTextChangedListener(this);
        preterm_b_moderate_status_unknown.addTextChangedListener(this);

        preterm_b_serve_send_home_healthy.addTextChangedListener(this);
        preterm_b_serve_lama.addTextChangedListener(this);
        preterm_b_serve_died_at_facility.addTextChangedListener(this);
        preterm_b_serve_survive.addTextChangedListener(this);
        preterm_b_serve_died.addTextChangedListener(this);
        preterm_b_serve_status_unknown.addTextChangedListener(this);

        low_eighteen_send_home_healthy.addTextChangedListener(this);
        low_eighteen_lama.addTextChangedListener(this);
        low_eighteen_died_at_facility.addTextChangedListener(this);
        low_eighteen_survive.addTextChangedListener(this);
        low_eighteen_died.addTextChangedListener(this);
        low_eighteen_status_unknown.addTextChangedListener(this);

        low_twenty_eight_send_home_healthy.addTextChangedListener(this);
        low_twenty_eight_lama.addTextChangedListener(this);
        low_twenty_eight_died_at_facility.addTextChangedListener(this);
        low_twenty_eight_survive.addTextChangedListener(this);
        low_twenty_eight_died.addTextChangedListener(this);
        low_twenty_eight_status_unknown.addTextChangedListener(this);

        asphyxia_send_home_healthy.addTextChangedListener(this);
        asphyxia_lama.addTextChangedListener(this);
        asphyxia_died_at_facility.addTextChangedListener(this);
        asphyxia_survive.addTextChangedListener(this);
        asphyxia_died.addTextChangedListener(this);
        asphyxia_status_unknown.addTextChangedListener(this);

        infection_send_home_healthy.addTextChangedListener(this);
        infection_lama.addTextChangedListener(this);
        infection_died_at_facility.addTextChangedListener(this);
        infection_survive.addTextChangedListener(this);
        infection_died.addTextChangedListener(this);
        infection_status_unknown.addTextChangedListener(this);

        birth_anomalies_send_home_healthy.addTextChangedListener(this);
        birth_anomalies_lama.addTextChangedListener(this);
        birth_anomalies_died_at_facility.addTextChangedListener(this);
        birth_anomalies_survive.addTextChangedListener(this);
        birth_anomalies_died.addTextChangedListener(this);
        birth_anomalies_status_unknown.addTextChangedListener(this);

        others_send_home_healthy.addTextChangedListener(this);
        others_lama.addTextChangedListener(this);
        others_died_at_facility.addTextChangedListener(this);
        others_survive.addTextChangedListener(this);
        others_died.addTextChangedListener(this);
        others_status_unknown.addTextChangedListener(this);
    }

    /**
     * Runs after every edit of any field, including setText calls from fromDraft and from this
     * method itself. Its arguments are ignored and all 54 fields are reread. It first copies every
     * trimmed value into sessionSeven, then, depending on One.level_type_str, checks the 18 death
     * fields against a limit. Last, it publishes sessionSeven in a new list.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Trimmed copies of all fields. An empty field gives an empty string, which the checks
        // below treat as nothing to validate.
        String preterm_b_mild_send_home_healthy_str = preterm_b_mild_send_home_healthy.getText().toString().trim();
        String preterm_b_mild_lama_str = preterm_b_mild_lama.getText().toString().trim();
        String preterm_b_mild_died_at_facility_str = preterm_b_mild_died_at_facility.getText().toString().trim();
        String preterm_b_mild_survive_str = preterm_b_mild_survive.getText().toString().trim();
        String preterm_b_mild_died_str = preterm_b_mild_died.getText().toString().trim();
        String preterm_b_mild_status_unknown_str = preterm_b_mild_status_unknown.getText().toString().trim();

        String preterm_b_moderate_send_home_healthy_str = preterm_b_moderate_send_home_healthy.getText().toString().trim();
        String preterm_b_moderate_lama_str = preterm_b_moderate_lama.getText().toString().trim();
        String preterm_b_moderate_died_at_facility_str = preterm_b_moderate_died_at_facility.getText().toString().trim();
        String preterm_b_moderate_survive_str = preterm_b_moderate_survive.getText().toString().trim();
        String preterm_b_moderate_died_str = preterm_b_moderate_died.getText().toString().trim();
        String preterm_b_moderate_status_unknown_str = preterm_b_moderate_status_unknown.getText().toString().trim();

        String preterm_b_serve_send_home_healthy_str = preterm_b_serve_send_home_healthy.getText().toString().trim();
        String preterm_b_serve_lama_str = preterm_b_serve_lama.getText().toString().trim();
        String preterm_b_serve_died_at_facility_str = preterm_b_serve_died_at_facility.getText().toString().trim();
        String preterm_b_serve_survive_str = preterm_b_serve_survive.getText().toString().trim();
        String preterm_b_serve_died_str = preterm_b_serve_died.getText().toString().trim();
        String preterm_b_serve_status_unknown_str = preterm_b_serve_status_unknown.getText().toString().trim();

        String low_eighteen_send_home_healthy_str = low_eighteen_send_home_healthy.getText().toString().trim();
        String low_eighteen_lama_str = low_eighteen_lama.getText().toString().trim();
        String low_eighteen_died_at_facility_str = low_eighteen_died_at_facility.getText().toString().trim();
        String low_eighteen_survive_str = low_eighteen_survive.getText().toString().trim();
        String low_eighteen_died_str = low_eighteen_died.getText().toString().trim();
        String low_eighteen_status_unknown_str = low_eighteen_status_unknown.getText().toString().trim();

        String low_twenty_eight_send_home_healthy_str = low_twenty_eight_send_home_healthy.getText().toString().trim();
        String low_twenty_eight_lama_str = low_twenty_eight_lama.getText().toString().trim();
        String low_twenty_eight_died_at_facility_str = low_twenty_eight_died_at_facility.getText().toString().trim();
        String low_twenty_eight_survive_str = low_twenty_eight_survive.getText().toString().trim();
        String low_twenty_eight_died_str = low_twenty_eight_died.getText().toString().trim();
        String low_twenty_eight_status_unknown_str = low_twenty_eight_status_unknown.getText().toString().trim();

        String asphyxia_send_home_healthy_str = asphyxia_send_home_healthy.getText().toString().trim();
        String asphyxia_lama_str = asphyxia_lama.getText().toString().trim();
        String asphyxia_died_at_facility_str = asphyxia_died_at_facility.getText().toString().trim();
        String asphyxia_survive_str = asphyxia_survive.getText().toString().trim();
        String asphyxia_died_str = asphyxia_died.getText().toString().trim();
        String asphyxia_status_unknown_str = asphyxia_status_unknown.getText().toString().trim();

        String infection_send_home_healthy_str = infection_send_home_healthy.getText().toString().trim();
        String infection_lama_str = infection_lama.getText().toString().trim();
        String infection_died_at_facility_str = infection_died_at_facility.getText().toString().trim();
        String infection_survive_str = infection_survive.getText().toString().trim();
        String infection_died_str = infection_died.getText().toString().trim();
        String infection_status_unknown_str = infection_status_unknown.getText().toString().trim();

        String birth_anomalies_send_home_healthy_str = birth_anomalies_send_home_healthy.getText().toString().trim();
        String birth_anomalies_lama_str = birth_anomalies_lama.getText().toString().trim();
        String birth_anomalies_died_at_facility_str = birth_anomalies_died_at_facility.getText().toString().trim();
        String birth_anomalies_survive_str = birth_anomalies_survive.getText().toString().trim();
        String birth_anomalies_died_str = birth_anomalies_died.getText().toString().trim();
        String birth_anomalies_status_unknown_str = birth_anomalies_status_unknown.getText().toString().trim();

        String others_send_home_healthy_str = others_send_home_healthy.getText().toString().trim();
        String others_lama_str = others_lama.getText().toString().trim();
        String others_died_at_facility_str = others_died_at_facility.getText().toString().trim();
        String others_survive_str = others_survive.getText().toString().trim();
        String others_died_str = others_died.getText().toString().trim();
        String others_status_unknown_str = others_status_unknown.getText().toString().trim();

        // Every field is copied first, unconditionally. The non-death columns and in-range death
        // counts therefore reach sessionSeven even when no level type is set, and the checks below
        // only ever overwrite death values.
        sessionSeven.setPreterm_b_mild_send_home_healthy_str(preterm_b_mild_send_home_healthy_str);
        sessionSeven.setPreterm_b_mild_lama_st(preterm_b_mild_lama_str);
        sessionSeven.setPreterm_b_mild_died_at_facility_str(preterm_b_mild_died_at_facility_str);
        sessionSeven.setPreterm_b_mild_survive_str(preterm_b_mild_survive_str);
        sessionSeven.setPreterm_b_mild_died_str(preterm_b_mild_died_str);
        sessionSeven.setPreterm_b_mild_status_unknown_str(preterm_b_mild_status_unknown_str);

        sessionSeven.setPreterm_b_moderate_send_home_healthy_str(preterm_b_moderate_send_home_healthy_str);
        sessionSeven.setPreterm_b_moderate_lama_str(preterm_b_moderate_lama_str);
        sessionSeven.setPreterm_b_moderate_died_at_facility_str(preterm_b_moderate_died_at_facility_str);
        sessionSeven.setPreterm_b_moderate_survive_str(preterm_b_moderate_survive_str);
        sessionSeven.setPreterm_b_moderate_died_str(preterm_b_moderate_died_str);
        sessionSeven.setPreterm_b_moderate_status_unknown_str(preterm_b_moderate_status_unknown_str);

        sessionSeven.setPreterm_b_serve_send_home_healthy_str(preterm_b_serve_send_home_healthy_str);
        sessionSeven.setPreterm_b_serve_lama_str(preterm_b_serve_lama_str);
        sessionSeven.setPreterm_b_serve_died_at_facility_str(preterm_b_serve_died_at_facility_str);
        sessionSeven.setPreterm_b_serve_survive_str(preterm_b_serve_survive_str);
        sessionSeven.setPreterm_b_serve_died_str(preterm_b_serve_died_str);
        sessionSeven.setPreterm_b_serve_status_unknown_str(preterm_b_serve_status_unknown_str);

        sessionSeven.setLow_eighteen_send_home_healthy_str(low_eighteen_send_home_healthy_str);
        sessionSeven.setLow_eighteen_lama_str(low_eighteen_lama_str);
        sessionSeven.setLow_eighteen_died_at_facility_str(low_eighteen_died_at_facility_str);
        sessionSeven.setLow_eighteen_survive_str(low_eighteen_survive_str);
        sessionSeven.setLow_eighteen_died_str(low_eighteen_died_str);
        sessionSeven.setLow_eighteen_status_unknown_str(low_eighteen_status_unknown_str);

        sessionSeven.setLow_twenty_eight_send_home_healthy_str(low_twenty_eight_send_home_healthy_str);
        sessionSeven.setLow_twenty_eight_lama_str(low_twenty_eight_lama_str);
        sessionSeven.setLow_twenty_eight_died_at_facility_str(low_twenty_eight_died_at_facility_str);
        sessionSeven.setLow_twenty_eight_survive_str(low_twenty_eight_survive_str);
        sessionSeven.setLow_twenty_eight_died_str(low_twenty_eight_died_str);
        sessionSeven.setLow_twenty_eight_status_unknown_str(low_twenty_eight_status_unknown_str);

        // Condition rows from asphyxia onward are copied the same way. Only their died_at_facility
        // and died columns are checked below.
        sessionSeven.setAsphyxia_send_home_healthy_str(asphyxia_send_home_healthy_str);
        sessionSeven.setAsphyxia_lama_str(asphyxia_lama_str);
        sessionSeven.setAsphyxia_died_at_facility_str(asphyxia_died_at_facility_str);
        sessionSeven.setAsphyxia_survive_str(asphyxia_survive_str);
        sessionSeven.setAsphyxia_died_str(asphyxia_died_str);
        sessionSeven.setAsphyxia_status_unknown_str(asphyxia_status_unknown_str);

        sessionSeven.setInfection_send_home_healthy_str(infection_send_home_healthy_str);
        sessionSeven.setInfection_lama_str(infection_lama_str);
        sessionSeven.setInfection_died_at_facility_str(infection_died_at_facility_str);
        sessionSeven.setInfection_survive_str(infection_survive_str);
        sessionSeven.setInfection_died_str(infection_died_str);
        sessionSeven.setInfection_status_unknown_str(infection_status_unknown_str);

        sessionSeven.setBirth_anomalies_send_home_healthy_str(birth_anomalies_send_home_healthy_str);
        sessionSeven.setBirth_anomalies_lama_str(birth_anomalies_lama_str);
        sessionSeven.setBirth_anomalies_died_at_facility_str(birth_anomalies_died_at_facility_str);
        sessionSeven.setBirth_anomalies_survive_str(birth_anomalies_survive_str);
        sessionSeven.setBirth_anomalies_died_str(birth_anomalies_died_str);
        sessionSeven.setBirth_anomalies_status_unknown_str(birth_anomalies_status_unknown_str);

        sessionSeven.setOthers_send_home_healthy_str(others_send_home_healthy_str);
        sessionSeven.setOthers_lama_str(others_lama_str);
        sessionSeven.setOthers_died_at_facility_str(others_died_at_facility_str);
        sessionSeven.setOthers_survive_str(others_survive_str);
        sessionSeven.setOthers_died_str(others_died_str);
        sessionSeven.setOthers_status_unknown_str(others_status_unknown_str);

        // With no level type set, no limit is applied and every value copied above stands as
        // typed.
        if (One.level_type_str!=null){
            // An empty level type is treated like NON-FRU and gets the limit of 10. A level type
            // other than these four strings matches neither branch, so all checks are skipped.
            if (One.level_type_str.equals("") || One.level_type_str.equals("NON-FRU")){

                // Empty fields are skipped, so clearing a death field never triggers a reset or a
                // message.
                if (!preterm_b_mild_died_at_facility_str.equals("")) {
                    // The limit is inclusive: 10 is kept and 11 is reset.
                    if (Integer.parseInt(preterm_b_mild_died_at_facility_str) <= 10) {
                        // Writes the same value the copy step already stored, so an in-range count
                        // leaves sessionSeven unchanged in effect.
                        sessionSeven.setPreterm_b_mild_died_at_facility_str(preterm_b_mild_died_at_facility_str);
                    } else {
                        // Clears the stored value before the field text is rewritten.
                        sessionSeven.setPreterm_b_mild_died_at_facility_str("");
                        String valid_str = preterm_b_mild_died_at_facility.getText().toString();
                        // This setText reruns onTextChanged at once, because the fragment watches
                        // the field. In that nested run the field reads 0, which is within the
                        // limit, so sessionSeven ends up holding 0 rather than the empty string
                        // stored just above. For example, typing 15 here at a NON-FRU level first
                        // stores 1, then on 15 the field becomes 0 and the stored value becomes 0.
                        preterm_b_mild_died_at_facility.setText("0");
                        // Called only after the nested run from setText has returned, with the
                        // container and the offending field. Every check in this branch reports
                        // through this same method.
                        validation.chileComplicationNon(snackbar_action, preterm_b_mild_died_at_facility);
                    }
                }
                // The died column of the mild row gets the same check. Each block that follows in
                // this branch repeats the pattern for one more death field.
                if (!preterm_b_mild_died_str.equals("")) {
                    if (Integer.parseInt(preterm_b_mild_died_str) <= 10) {
                        sessionSeven.setPreterm_b_mild_died_str(preterm_b_mild_died_str);
                    } else {
                        sessionSeven.setPreterm_b_mild_died_str("");
                        String valid_str = preterm_b_mild_died.getText().toString();
                        preterm_b_mild_died.setText("0");
                        validation.chileComplicationNon(snackbar_action, preterm_b_mild_died);
                    }
                }
                // The moderate row has no filters, so its text reaches this parse limited only by
                // the layout.
                if (!preterm_b_moderate_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(preterm_b_moderate_died_at_facility_str) <= 10) {
                        sessionSeven.setPreterm_b_moderate_died_at_facility_str(preterm_b_moderate_died_at_facility_str);
                    } else {
                        sessionSeven.setPreterm_b_moderate_died_at_facility_str("");
                        String valid_str = preterm_b_moderate_died_at_facility.getText().toString();
                        preterm_b_moderate_died_at_facility.setText("0");
                        validation.chileComplicationNon(snackbar_action, preterm_b_moderate_died_at_facility);
                    }
                }
                // The moderate row's died column, checked with the same inclusive limit of 10.
                if (!preterm_b_moderate_died_str.equals("")) {
                    if (Integer.parseInt(preterm_b_moderate_died_str) <= 10) {
                        sessionSeven.setPreterm_b_moderate_died_str(preterm_b_moderate_died_str);
                    } else {
                        sessionSeven.setPreterm_b_moderate_died_str("");
                        String valid_str = preterm_b_moderate_died.getText().toString();
                        preterm_b_moderate_died.setText("0");
                        validation.chileComplicationNon(snackbar_action, preterm_b_moderate_died);
                    }
                }
                // The preterm_b_serve row's died_at_facility column. The order in which the fields
                // are checked does not change what is stored, since each block touches only its
                // own field.
                if (!preterm_b_serve_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(preterm_b_serve_died_at_facility_str) <= 10) {
                        sessionSeven.setPreterm_b_serve_died_at_facility_str(preterm_b_serve_died_at_facility_str);
                    } else {
                        sessionSeven.setPreterm_b_serve_died_at_facility_str("");
                        String valid_str = preterm_b_serve_died_at_facility.getText().toString();
                        preterm_b_serve_died_at_facility.setText("0");
                        validation.chileComplicationNon(snackbar_action, preterm_b_serve_died_at_facility);
                    }
                }
                // The preterm_b_serve row's died column, with the same reset to 0 when it goes
                // over the limit.
                if (!preterm_b_serve_died_str.equals("")) {
                    if (Integer.parseInt(preterm_b_serve_died_str) <= 10) {
                        sessionSeven.setPreterm_b_serve_died_str(preterm_b_serve_died_str);
                    } else {
                        sessionSeven.setPreterm_b_serve_died_str("");
                        String valid_str = preterm_b_serve_died.getText().toString();
                        preterm_b_serve_died.setText("0");
                        validation.chileComplicationNon(snackbar_action, preterm_b_serve_died);
                    }
                }
                // The low_eighteen length filter allows 2 or 4 digits depending on facility type.
                // At a NON-FRU level, a value such as 250 can be typed only when formValidation
                // chose 4 digits, and it is then reset here.
                if (!low_eighteen_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(low_eighteen_died_at_facility_str) <= 10) {
                        sessionSeven.setLow_eighteen_died_at_facility_str(low_eighteen_died_at_facility_str);
                    } else {
                        sessionSeven.setLow_eighteen_died_at_facility_str("");
                        String valid_str = low_eighteen_died_at_facility.getText().toString();
                        low_eighteen_died_at_facility.setText("0");
                        validation.chileComplicationNon(snackbar_action, low_eighteen_died_at_facility);
                    }
                }
                // The low_eighteen died column. Its maximum typed length also comes from
                // formValidation.
                if (!low_eighteen_died_str.equals("")) {
                    if (Integer.parseInt(low_eighteen_died_str) <= 10) {
                        sessionSeven.setLow_eighteen_died_str(low_eighteen_died_str);
                    } else {
                        sessionSeven.setLow_eighteen_died_str("");
                        String valid_str = low_eighteen_died.getText().toString();
                        low_eighteen_died.setText("0");
                        validation.chileComplicationNon(snackbar_action, low_eighteen_died);
                    }
                }
                // The low_twenty_eight row is checked exactly like low_eighteen.
                if (!low_twenty_eight_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(low_twenty_eight_died_at_facility_str) <= 10) {
                        sessionSeven.setLow_twenty_eight_died_at_facility_str(low_twenty_eight_died_at_facility_str);

                    } else {
                        sessionSeven.setLow_twenty_eight_died_at_facility_str("");
                        String valid_str = low_twenty_eight_died_at_facility.getText().toString();
                        low_twenty_eight_died_at_facility.setText("0");
                        validation.chileComplicationNon(snackbar_action, low_twenty_eight_died_at_facility);
                    }
                }
                // The low_twenty_eight died column, with the same limit and reset.
                if (!low_twenty_eight_died_str.equals("")) {
                    if (Integer.parseInt(low_twenty_eight_died_str) <= 10) {
                        sessionSeven.setLow_twenty_eight_died_str(low_twenty_eight_died_str);
                    } else {
                        sessionSeven.setLow_twenty_eight_died_str("");
                        String valid_str = low_twenty_eight_died.getText().toString();
                        low_twenty_eight_died.setText("0");
                        validation.chileComplicationNon(snackbar_action, low_twenty_eight_died);
                    }
                }
                // The asphyxia row's death columns are unfiltered, but values over 10 are still
                // reset to 0 here.
                if (!asphyxia_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(asphyxia_died_at_facility_str) <= 10) {
                        sessionSeven.setAsphyxia_died_at_facility_str(asphyxia_died_at_facility_str);
                    } else {
                        sessionSeven.setAsphyxia_died_at_facility_str("");
                        String valid_str = asphyxia_died_at_facility.getText().toString();
                        asphyxia_died_at_facility.setText("0");
                        validation.chileComplicationNon(snackbar_action, asphyxia_died_at_facility);
                    }
                }
                // The asphyxia died column.
                if (!asphyxia_died_str.equals("")) {
                    if (Integer.parseInt(asphyxia_died_str) <= 10) {
                        sessionSeven.setAsphyxia_died_str(asphyxia_died_str);
                    } else {
                        sessionSeven.setAsphyxia_died_str("");
                        String valid_str = asphyxia_died.getText().toString();
                        asphyxia_died.setText("0");
                        validation.chileComplicationNon(snackbar_action, asphyxia_died);
                    }
                }
                // The infection row's died_at_facility column, checked the same way.
                if (!infection_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(infection_died_at_facility_str) <= 10) {
                        sessionSeven.setInfection_died_at_facility_str(infection_died_at_facility_str);
                    } else {
                        sessionSeven.setInfection_died_at_facility_str("");
                        String valid_str = infection_died_at_facility.getText().toString();
                        infection_died_at_facility.setText("0");
                        validation.chileComplicationNon(snackbar_action, infection_died_at_facility);
                    }
                }
                // The infection died column.
                if (!infection_died_str.equals("")) {
                    if (Integer.parseInt(infection_died_str) <= 10) {
                        sessionSeven.setInfection_died_str(infection_died_str);
                    } else {
                        sessionSeven.setInfection_died_str("");
                        String valid_str = infection_died.getText().toString();
                        infection_died.setText("0");
                        validation.chileComplicationNon(snackbar_action, infection_died);
                    }
                }
                // The birth_anomalies row's died_at_facility column.
                if (!birth_anomalies_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(birth_anomalies_died_at_facility_str) <= 10) {
                        sessionSeven.setBirth_anomalies_died_at_facility_str(birth_anomalies_died_at_facility_str);
                    } else {
                        sessionSeven.setBirth_anomalies_died_at_facility_str("");
                        String valid_str = birth_anomalies_died_at_facility.getText().toString();
                        birth_anomalies_died_at_facility.setText("0");
                        validation.chileComplicationNon(snackbar_action, birth_anomalies_died_at_facility);
                    }
                }
                // The birth_anomalies died column.
                if (!birth_anomalies_died_str.equals("")) {
                    if (Integer.parseInt(birth_anomalies_died_str) <= 10) {
                        sessionSeven.setBirth_anomalies_died_str(birth_anomalies_died_str);
                    } else {
                        sessionSeven.setBirth_anomalies_died_str("");
                        String valid_str = birth_anomalies_died.getText().toString();
                        birth_anomalies_died.setText("0");
                        validation.chileComplicationNon(snackbar_action, birth_anomalies_died);
                    }
                }
                // The others row's two death columns are the last ones checked in this branch.
                // After them, control continues to the list rebuild at the end of the method.
                if (!others_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(others_died_at_facility_str) <= 10) {
                        sessionSeven.setOthers_died_at_facility_str(others_died_at_facility_str);
                    } else {
                        sessionSeven.setOthers_died_at_facility_str("");
                        String valid_str = others_died_at_facility.getText().toString();
                        others_died_at_facility.setText("0");
                        validation.chileComplicationNon(snackbar_action, others_died_at_facility);
                    }
                }
                // The others died column. This is the final NON-FRU check.
                if (!others_died_str.equals("")) {
                    if (Integer.parseInt(others_died_str) <= 10) {
                        sessionSeven.setOthers_died_str(others_died_str);
                    } else {
                        sessionSeven.setOthers_died_str("");
                        String valid_str = others_died.getText().toString();
                        others_died.setText("0");
                        validation.chileComplicationNon(snackbar_action, others_died);
                    }
                }

            }
            else if (One.level_type_str.equals("1") || One.level_type_str.equals("FRU")){

                // FRU branch. It covers the same 18 death fields with an inclusive limit of 20:
                // for example, 20 is kept and 21 is reset to 0.
                if (!preterm_b_mild_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(preterm_b_mild_died_at_facility_str) <= 20) {
                        sessionSeven.setPreterm_b_mild_died_at_facility_str(preterm_b_mild_died_at_facility_str);
                    } else {
                        // As in the NON-FRU branch, the empty value set here is replaced by 0
                        // during the nested run that the following setText causes.
                        sessionSeven.setPreterm_b_mild_died_at_facility_str("");
                        String valid_str = preterm_b_mild_died_at_facility.getText().toString();
                        preterm_b_mild_died_at_facility.setText("0");
                        // Same reporting step as the NON-FRU branch, but through
                        // childComplicationFRU, and again only after the nested run from setText
                        // has returned.
                        validation.childComplicationFRU(snackbar_action, preterm_b_mild_died_at_facility);
                    }
                }
                // The mild died column. With a 2-digit filter, values from 21 to 99 can be typed
                // and are then reset here.
                if (!preterm_b_mild_died_str.equals("")) {
                    if (Integer.parseInt(preterm_b_mild_died_str) <= 20) {
                        sessionSeven.setPreterm_b_mild_died_str(preterm_b_mild_died_str);
                    } else {
                        sessionSeven.setPreterm_b_mild_died_str("");
                        String valid_str = preterm_b_mild_died.getText().toString();
                        preterm_b_mild_died.setText("0");
                        validation.childComplicationFRU(snackbar_action, preterm_b_mild_died);
                    }
                }
                // The moderate row is unfiltered, so any length the layout allows reaches this
                // parse.
                if (!preterm_b_moderate_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(preterm_b_moderate_died_at_facility_str) <= 20) {
                        sessionSeven.setPreterm_b_moderate_died_at_facility_str(preterm_b_moderate_died_at_facility_str);
                    } else {
                        sessionSeven.setPreterm_b_moderate_died_at_facility_str("");
                        String valid_str = preterm_b_moderate_died_at_facility.getText().toString();
                        preterm_b_moderate_died_at_facility.setText("0");
                        validation.childComplicationFRU(snackbar_action, preterm_b_moderate_died_at_facility);
                    }
                }
                if (!preterm_b_moderate_died_str.equals("")) {
                    if (Integer.parseInt(preterm_b_moderate_died_str) <= 20) {
                        sessionSeven.setPreterm_b_moderate_died_str(preterm_b_moderate_died_str);
                    } else {
                        sessionSeven.setPreterm_b_moderate_died_str("");
                        String valid_str = preterm_b_moderate_died.getText().toString();
                        preterm_b_moderate_died.setText("0");
                        validation.childComplicationFRU(snackbar_action, preterm_b_moderate_died);
                    }
                }
                // The preterm_b_serve row's died_at_facility column, with a limit of 20.
                if (!preterm_b_serve_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(preterm_b_serve_died_at_facility_str) <= 20) {
                        sessionSeven.setPreterm_b_serve_died_at_facility_str(preterm_b_serve_died_at_facility_str);
                    } else {
                        sessionSeven.setPreterm_b_serve_died_at_facility_str("");
                        String valid_str = preterm_b_serve_died_at_facility.getText().toString();
                        preterm_b_serve_died_at_facility.setText("0");
                        validation.childComplicationFRU(snackbar_action, preterm_b_serve_died_at_facility);
                    }
                }
                if (!preterm_b_serve_died_str.equals("")) {
                    if (Integer.parseInt(preterm_b_serve_died_str) <= 20) {
                        sessionSeven.setPreterm_b_serve_died_str(preterm_b_serve_died_str);
                    } else {
                        sessionSeven.setPreterm_b_serve_died_str("");
                        String valid_str = preterm_b_serve_died.getText().toString();
                        preterm_b_serve_died.setText("0");
                        validation.childComplicationFRU(snackbar_action, preterm_b_serve_died);
                    }
                }
                // The low_eighteen row. With 4 digits allowed for DH, DCH, DWH or CHC-FRU
                // facilities, values from 21 to 9999 can be typed and are reset here.
                if (!low_eighteen_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(low_eighteen_died_at_facility_str) <= 20) {
                        sessionSeven.setLow_eighteen_died_at_facility_str(low_eighteen_died_at_facility_str);
                    } else {
                        sessionSeven.setLow_eighteen_died_at_facility_str("");
                        String valid_str = low_eighteen_died_at_facility.getText().toString();
                        low_eighteen_died_at_facility.setText("0");
                        validation.childComplicationFRU(snackbar_action, low_eighteen_died_at_facility);
                    }
                }
                if (!low_eighteen_died_str.equals("")) {
                    if (Integer.parseInt(low_eighteen_died_str) <= 20) {
                        sessionSeven.setLow_eighteen_died_str(low_eighteen_died_str);
                    } else {
                        sessionSeven.setLow_eighteen_died_str("");
                        String valid_str = low_eighteen_died.getText().toString();
                        low_eighteen_died.setText("0");
                        validation.childComplicationFRU(snackbar_action, low_eighteen_died);
                    }
                }
                // The low_twenty_eight row follows the same rule as low_eighteen.
                if (!low_twenty_eight_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(low_twenty_eight_died_at_facility_str) <= 20) {
                        sessionSeven.setLow_twenty_eight_died_at_facility_str(low_twenty_eight_died_at_facility_str);

                    } else {
                        sessionSeven.setLow_twenty_eight_died_at_facility_str("");
                        String valid_str = low_twenty_eight_died_at_facility.getText().toString();
                        low_twenty_eight_died_at_facility.setText("0");
                        validation.childComplicationFRU(snackbar_action, low_twenty_eight_died_at_facility);
                    }
                }
                if (!low_twenty_eight_died_str.equals("")) {
                    if (Integer.parseInt(low_twenty_eight_died_str) <= 20) {
                        sessionSeven.setLow_twenty_eight_died_str(low_twenty_eight_died_str);
                    } else {
                        sessionSeven.setLow_twenty_eight_died_str("");
                        String valid_str = low_twenty_eight_died.getText().toString();
                        low_twenty_eight_died.setText("0");
                        validation.childComplicationFRU(snackbar_action, low_twenty_eight_died);
                    }
                }
                // The asphyxia row's died_at_facility column, with a limit of 20.
                if (!asphyxia_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(asphyxia_died_at_facility_str) <= 20) {
                        sessionSeven.setAsphyxia_died_at_facility_str(asphyxia_died_at_facility_str);
                    } else {
                        sessionSeven.setAsphyxia_died_at_facility_str("");
                        String valid_str = asphyxia_died_at_facility.getText().toString();
                        asphyxia_died_at_facility.setText("0");
                        validation.childComplicationFRU(snackbar_action, asphyxia_died_at_facility);
                    }
                }
                if (!asphyxia_died_str.equals("")) {
                    if (Integer.parseInt(asphyxia_died_str) <= 20) {
                        sessionSeven.setAsphyxia_died_str(asphyxia_died_str);
                    } else {
                        sessionSeven.setAsphyxia_died_str("");
                        String valid_str = asphyxia_died.getText().toString();
                        asphyxia_died.setText("0");
                        validation.childComplicationFRU(snackbar_action, asphyxia_died);
                    }
                }
                // The infection row's died_at_facility column.
                if (!infection_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(infection_died_at_facility_str) <= 20) {
                        sessionSeven.setInfection_died_at_facility_str(infection_died_at_facility_str);
                    } else {
                        sessionSeven.setInfection_died_at_facility_str("");
                        String valid_str = infection_died_at_facility.getText().toString();
                        infection_died_at_facility.setText("0");
                        validation.childComplicationFRU(snackbar_action, infection_died_at_facility);
                    }
                }
                if (!infection_died_str.equals("")) {
                    if (Integer.parseInt(infection_died_str) <= 20) {
                        sessionSeven.setInfection_died_str(infection_died_str);
                    } else {
                        sessionSeven.setInfection_died_str("");
                        String valid_str = infection_died.getText().toString();
                        infection_died.setText("0");
                        validation.childComplicationFRU(snackbar_action, infection_died);
                    }
                }
                // The birth_anomalies row's died_at_facility column.
                if (!birth_anomalies_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(birth_anomalies_died_at_facility_str) <= 20) {
                        sessionSeven.setBirth_anomalies_died_at_facility_str(birth_anomalies_died_at_facility_str);
                    } else {
                        sessionSeven.setBirth_anomalies_died_at_facility_str("");
                        String valid_str = birth_anomalies_died_at_facility.getText().toString();
                        birth_anomalies_died_at_facility.setText("0");
                        validation.childComplicationFRU(snackbar_action, birth_anomalies_died_at_facility);
                    }
                }
                if (!birth_anomalies_died_str.equals("")) {
                    if (Integer.parseInt(birth_anomalies_died_str) <= 20) {
                        sessionSeven.setBirth_anomalies_died_str(birth_anomalies_died_str);
                    } else {
                        sessionSeven.setBirth_anomalies_died_str("");
                        String valid_str = birth_anomalies_died.getText().toString();
                        birth_anomalies_died.setText("0");
                        validation.childComplicationFRU(snackbar_action, birth_anomalies_died);
                    }
                }
                // The others row's died_at_facility column. Only the died check after it remains
                // in this branch.
                if (!others_died_at_facility_str.equals("")) {
                    if (Integer.parseInt(others_died_at_facility_str) <= 20) {
                        sessionSeven.setOthers_died_at_facility_str(others_died_at_facility_str);
                    } else {
                        sessionSeven.setOthers_died_at_facility_str("");
                        String valid_str = others_died_at_facility.getText().toString();
                        others_died_at_facility.setText("0");
                        validation.childComplicationFRU(snackbar_action, others_died_at_facility);
                    }
                }
                // The others died column. This is the final FRU check before the list rebuild.
                if (!others_died_str.equals("")) {
                    if (Integer.parseInt(others_died_str) <= 20) {
                        sessionSeven.setOthers_died_str(others_died_str);
                    } else {
                        sessionSeven.setOthers_died_str("");
                        String valid_str = others_died.getText().toString();
                        others_died.setText("0");
                        validation.childComplicationFRU(snackbar_action, others_died);
                    }
                }
            }


        }

        // A new list is built on every call instead of reusing the old one. A reader still holding
        // the previous list object keeps a single element that is the same sessionSeven.
        List<SessionSeven> list1 = new ArrayList<>();
        list1.add(sessionSeven);
        // Assigned last, so it reflects every copy and reset made above. Nested runs from setText
        // assign it too, and the outer run assigns it again when it finishes.
        sessionSevenList = list1;
    }



    /**
     * Required by TextWatcher and left empty. All handling happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Also required by TextWatcher and empty, like beforeTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Installs input filters only on the mild, low_eighteen and low_twenty_eight rows, choosing
     * the maximum length from One.type_of_facility_str. setFilters replaces whatever filter array
     * the fields had before, including any length limit set in the layout. It runs once per view
     * creation, after fromDraft.
     */
    public void formValidation(){
        // A null facility type leaves every field without these filters.
        if (One.type_of_facility_str!=null){
            // DH, DCH, DWH and CHC-FRU allow up to 4 digits, 0 to 9999. Any other non-null type
            // falls to the else branch and allows 2 digits, 0 to 99.
            if (One.type_of_facility_str.equals("DH") || One.type_of_facility_str.equals("DCH") || One.type_of_facility_str.equals("DWH") || One.type_of_facility_str.equals("CHC-FRU")) {
                // The filters run in array order: the digit filter first, which may drop the
                // chunk, then LengthFilter, which trims what is left to fit. Pasting 12345 into an
                // empty field therefore keeps 1234.
                preterm_b_mild_send_home_healthy.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                preterm_b_mild_lama.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                preterm_b_mild_died_at_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                preterm_b_mild_survive.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                preterm_b_mild_died.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                preterm_b_mild_status_unknown.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});

                // The low_eighteen row gets the same 4-digit filters as the mild row.
                low_eighteen_send_home_healthy.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                low_eighteen_lama.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                low_eighteen_died_at_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                low_eighteen_survive.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                low_eighteen_died.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                low_eighteen_status_unknown.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});

                // The low_twenty_eight row completes the three filtered rows. The moderate, serve
                // and four condition rows are not touched here.
                low_twenty_eight_send_home_healthy.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                low_twenty_eight_lama.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                low_twenty_eight_died_at_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                low_twenty_eight_survive.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                low_twenty_eight_died.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
                low_twenty_eight_status_unknown.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(4)});
            }
            else {

                // Two-digit limit. Combined with the NON-FRU limit of 10, death fields still
                // accept 11 to 99 while typing, and onTextChanged then resets those values to 0.
                preterm_b_mild_send_home_healthy.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                preterm_b_mild_lama.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                preterm_b_mild_died_at_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                preterm_b_mild_survive.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                preterm_b_mild_died.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                preterm_b_mild_status_unknown.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});

                // The low_eighteen row gets the same 2-digit filters.
                low_eighteen_send_home_healthy.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                low_eighteen_lama.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                low_eighteen_died_at_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                low_eighteen_survive.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                low_eighteen_died.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                low_eighteen_status_unknown.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});

                // The low_twenty_eight row gets the same 2-digit filters, matching the 4-digit
                // branch row for row.
                low_twenty_eight_send_home_healthy.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                low_twenty_eight_lama.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                low_twenty_eight_died_at_facility.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                low_twenty_eight_survive.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                low_twenty_eight_died.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});
                low_twenty_eight_status_unknown.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(2)});

            }
        }
    }
}
