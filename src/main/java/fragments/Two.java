/*
 * Keeps a form of 114 numeric text boxes, 19 rows of six outcome counts, in step with one
 * SessionFive record, and publishes that record through the static sessionFives list. onCreateView
 * inflates the layout and then runs init to bind every box, listener to register this fragment as
 * their watcher, and, for an existing draft, fromDraft to fill them. Each text change rereads all
 * boxes, copies the trimmed strings into SessionFive, and caps the two died counts of each row by
 * the facility level in One.level_type_str, resetting an over-limit box to "0". State is shared
 * through statics of this class, One and MonthlyFacilityReports.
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
import android.widget.TextView;

import com.ralsalix.nm_app.MFRDraftActivity;
import com.ralsalix.nm_app.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import session.SessionFive;

import utility.SharedPreferencesUtility;

/**
 * The fragment itself is the TextWatcher for every box. The callbacks receive only the changed
 * text and never the box it came from, so onTextChanged cannot update just one field. Instead it
 * rebuilds the whole record from all boxes on each change, and it costs the same no matter which
 * box was edited.
 */
public class Two extends Fragment implements TextWatcher {

    /**
     * Every assignment in this class gives it either the fresh empty list from onCreateView or a
     * one-element list that wraps the current sessionFive. Readers therefore get an empty list
     * until the first text change in a new view. Because it is static, it outlives the view and is
     * shared by every instance of this fragment.
     */
    public static List<SessionFive> sessionFives;
    /**
     * The root returned by inflation in onCreateView. init searches under it for every box.
     * onDestroyView looks up an id under it to check whether the static box fields still point
     * into this view.
     */
    private View view;
    /**
     * The single record that onTextChanged writes into on every pass. onCreateView creates a new
     * one each time, so values typed into an earlier view of this fragment are not carried into
     * the new record.
     */
    private SessionFive sessionFive;
    private TextView save;
    private AVLoadingIndicatorView loader;
    private LinearLayout snackbar_action;
    /**
     * Created with the fragment's context in onCreateView. It is used only in the reject branches
     * of onTextChanged, which call it after an over-limit died count has already been cleared from
     * the record and its box reset to "0".
     */
    private Validation_2 validation;

    private SharedPreferencesUtility sharedPreferencesUtility;
    /**
     * These 114 fields are 19 rows of the same six outcome suffixes. They are static, so they
     * refer to the views of whichever Two instance ran init last, until that view is destroyed.
     * A new row needs entries in init, onDestroyView,
     * listener, the copy section of onTextChanged, both limit branches for its died fields, and
     * fromDraft.
     */
    static EditText prolonged_send_home_healthy_after_discharge, prolonged_lama, prolonged_died_at_facility, prolonged_survive, prolonged_died, prolonged_status_unknown, obstructed_send_home_healthy_after_discharge, obstructed_lama, obstructed_died_at_facility, obstructed_survive, obstructed_died, obstructed_status_unknown, repture_twelb_send_home_healthy_after_discharge, repture_twelb_lama, repture_twelb_died_at_facility, repture_twelb_survive, repture_twelb_died, repture_twelb_status_unknown, repture_eighteen_send_home_healthy_after_discharge, repture_eighteen_lama, repture_eighteen_died_at_facility, repture_eighteen_survive, repture_eighteen_died, repture_eighteen_status_unknown, pregnancy_send_home_healthy_after_discharge, pregnancy_lama, pregnancy_died_at_facility, pregnancy_survive, pregnancy_died, pregnancy_status_unknown, mild_send_home_healthy_after_discharge, mild_lama, mild_died_at_facility, mild_survive, mild_died, mild_status_unknown, severe_send_home_healthy_after_discharge, severe_lama, severe_died_at_facility, severe_survive, severe_died, severe_status_unknown, antepartum_send_home_healthy_after_discharge, antepartum_lama, antepartum_died_at_facility, antepartum_survive, antepartum_died, antepartum_status_unknown, infection_send_home_healthy_after_discharge, infection_lama, infection_died_at_facility, infection_survive, infection_died, infection_status_unknown, preterm_labour_send_home_healthy_after_discharge, preterm_labour_lama, preterm_labour_died_at_facility, preterm_labour_survive, preterm_labour_died, preterm_labour_status_unknown, preterm_romwith_fever_send_home_healthy_after_discharge, preterm_romwith_fever_lama, preterm_romwith_fever_died_at_facility, preterm_romwith_fever_survive, preterm_romwith_fever_died, preterm_romwith_fever_status_unknown, preterm_romwithout_fever_send_home_healthy_after_discharge, preterm_romwithout_fever_lama, preterm_romwithout_fever_died_at_facility, preterm_romwithout_fever_survive, preterm_romwithout_fever_died, preterm_romwithout_fever_status_unknown, pph_atonic_send_home_healthy_after_discharge, pph_atonic_lama, pph_atonic_died_at_facility, pph_atonic_survive, pph_atonic_died, pph_atonic_status_unknown, pph_tear_send_home_healthy_after_discharge, pph_tear_lama, pph_tear_died_at_facility, pph_tear_survive, pph_tear_died, pph_tear_status_unknown, pph_remnant_send_home_healthy_after_discharge, pph_remnant_lama, pph_remnant_died_at_facility, pph_remnant_survive, pph_remnant_died, pph_remnant_status_unknown, pph_cause_send_home_healthy_after_discharge, pph_cause_lama, pph_cause_died_at_facility, pph_cause_survive, pph_cause_died, pph_cause_status_unknown, mild_moderate_send_home_healthy_after_discharge, mild_moderate_lama, mild_moderate_died_at_facility, mild_moderate_survive, mild_moderate_died, mild_moderate_status_unknown, severe_anemia_send_home_healthy_after_discharge, severe_anemia_lama, severe_anemia_died_at_facility, severe_anemia_survive, severe_anemia_died, severe_anemia_status_unknown, others_send_home_healthy_after_discharge, others_lama, others_died_at_facility, others_survive, others_died, others_status_unknown;

    /**
     * The order of steps matters. init must follow inflation because it searches under view.
     * listener must follow init because it dereferences the static box fields. fromDraft must
     * follow listener so that each value it writes fires onTextChanged and reaches sessionFive
     * with the limits applied. sessionFive and sessionFives are reset before any of that, so the
     * first callback fired by fromDraft writes into the new record.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters. The framework
        // attaches the returned view itself, and attaching it here as well would add it to the
        // container twice.
        view = inflater.inflate(R.layout.five, container, false);
        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        validation = new Validation_2(getContext());
        sessionFive = new SessionFive();
        // An empty list rather than null, so a reader of sessionFives between view creation and
        // the first text change gets no records instead of a NullPointerException.
        sessionFives = new ArrayList<>();
        init();
        listener();
        // MFRDraftActivity.create_new is only read here. When it is true the boxes keep the
        // content the layout gives them. When it is false they are prefilled from the draft picked
        // in MonthlyFacilityReports.
        if (!MFRDraftActivity.create_new) {
            fromDraft();

        }
        // This is the same object stored in view, which onDestroyView later uses to check whether
        // the statics still belong to this instance.
        return view;
    }

    /**
     * Runs when the view hierarchy is torn down while the fragment object may survive, for example
     * on the back stack. The next onCreateView re-runs init and points the statics at the new
     * boxes.
     */
    @Override
    public void onDestroyView() {
        // The static fields are cleared only when they still hold this fragment's views, so
        // they do not keep the views, this watcher and the activity alive.
        if (view != null && prolonged_lama == view.findViewById(R.id.prolonged_lama)) {
            // prolonged_lama stands in for all 114 fields because init binds them all from one
            // view in a single pass. If another instance has run init since, the reference no
            // longer matches and that instance's boxes are left alone. A null view means
            // onCreateView never ran for this instance, so there is nothing of its own to clear.
            // The chained assignment is evaluated right to left, so the final null reaches every
            // name in the chain.
            prolonged_send_home_healthy_after_discharge = prolonged_lama = prolonged_died_at_facility = prolonged_survive = prolonged_died = prolonged_status_unknown =
                    obstructed_send_home_healthy_after_discharge = obstructed_lama = obstructed_died_at_facility = obstructed_survive = obstructed_died = obstructed_status_unknown =
                    repture_twelb_send_home_healthy_after_discharge = repture_twelb_lama = repture_twelb_died_at_facility = repture_twelb_survive = repture_twelb_died = repture_twelb_status_unknown =
                    repture_eighteen_send_home_healthy_after_discharge = repture_eighteen_lama = repture_eighteen_died_at_facility = repture_eighteen_survive = repture_eighteen_died = repture_eighteen_status_unknown =
                    pregnancy_send_home_healthy_after_discharge = pregnancy_lama = pregnancy_died_at_facility = pregnancy_survive = pregnancy_died = pregnancy_status_unknown =
                    mild_send_home_healthy_after_discharge = mild_lama = mild_died_at_facility = mild_survive = mild_died = mild_status_unknown =
                    severe_send_home_healthy_after_discharge = severe_lama = severe_died_at_facility = severe_survive = severe_died = severe_status_unknown =
                    antepartum_send_home_healthy_after_discharge = antepartum_lama = antepartum_died_at_facility = antepartum_survive = antepartum_died = antepartum_status_unknown =
                    infection_send_home_healthy_after_discharge = infection_lama = infection_died_at_facility = infection_survive = infection_died = infection_status_unknown =
                    preterm_labour_send_home_healthy_after_discharge = preterm_labour_lama = preterm_labour_died_at_facility = preterm_labour_survive = preterm_labour_died = preterm_labour_status_unknown =
                    preterm_romwith_fever_send_home_healthy_after_discharge = preterm_romwith_fever_lama = preterm_romwith_fever_died_at_facility = preterm_romwith_fever_survive = preterm_romwith_fever_died = preterm_romwith_fever_status_unknown =
                    preterm_romwithout_fever_send_home_healthy_after_discharge = preterm_romwithout_fever_lama = preterm_romwithout_fever_died_at_facility = preterm_romwithout_fever_survive = preterm_romwithout_fever_died = preterm_romwithout_fever_status_unknown =
                    pph_atonic_send_home_healthy_after_discharge = pph_atonic_lama = pph_atonic_died_at_facility = pph_atonic_survive = pph_atonic_died = pph_atonic_status_unknown =
                    pph_tear_send_home_healthy_after_discharge = pph_tear_lama = pph_tear_died_at_facility = pph_tear_survive = pph_tear_died = pph_tear_status_unknown =
                    pph_remnant_send_home_healthy_after_discharge = pph_remnant_lama = pph_remnant_died_at_facility = pph_remnant_survive = pph_remnant_died = pph_remnant_status_unknown =
                    pph_cause_send_home_healthy_after_discharge = pph_cause_lama = pph_cause_died_at_facility = pph_cause_survive = pph_cause_died = pph_cause_status_unknown =
                    mild_moderate_send_home_healthy_after_discharge = mild_moderate_lama = mild_moderate_died_at_facility = mild_moderate_survive = mild_moderate_died = mild_moderate_status_unknown =
                    severe_anemia_send_home_healthy_after_discharge = severe_anemia_lama = severe_anemia_died_at_facility = severe_anemia_survive = severe_anemia_died = severe_anemia_status_unknown =
                    others_send_home_healthy_after_discharge = others_lama = others_died_at_facility = others_survive = others_died = others_status_unknown = null;
        }
        // Called after the statics are cleared, because Fragment requires overrides of this
        // callback to call through to the superclass.
        super.onDestroyView();
    }

    /**
     * Only looks up boxes and adds no behaviour. Each static field is bound to the box with the
     * same id under view. findViewById returns null for an id missing from the inflated layout,
     * and the cast passes that null along, so a missing id shows up later as a
     * NullPointerException in listener.
     */
    public void init() {
        // Every group of six lookups binds one row, in the suffix order used throughout the class:
        // send_home_healthy_after_discharge, lama, died_at_facility, survive, died,
        // status_unknown. Keeping that order in each method makes rows easy to compare when one is
        // added or changed.
        prolonged_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.prolonged_send_home_healthy_after_discharge);
        prolonged_lama = (EditText) view.findViewById(R.id.prolonged_lama);
        prolonged_died_at_facility = (EditText) view.findViewById(R.id.prolonged_died_at_facility);
        prolonged_survive = (EditText) view.findViewById(R.id.prolonged_survive);
        prolonged_died = (EditText) view.findViewById(R.id.prolonged_died);
        prolonged_status_unknown = (EditText) view.findViewById(R.id.prolonged_status_unknown);
        obstructed_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.obstructed_send_home_healthy_after_discharge);
        obstructed_lama = (EditText) view.findViewById(R.id.obstructed_lama);

        obstructed_died_at_facility = (EditText) view.findViewById(R.id.obstructed_died_at_facility);
        obstructed_survive = (EditText) view.findViewById(R.id.obstructed_survive);
        obstructed_died = (EditText) view.findViewById(R.id.obstructed_died);
        obstructed_status_unknown = (EditText) view.findViewById(R.id.obstructed_status_unknown);
        repture_twelb_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.repture_twelb_send_home_healthy_after_discharge);
        repture_twelb_lama = (EditText) view.findViewById(R.id.repture_twelb_lama);

        repture_twelb_died_at_facility = (EditText) view.findViewById(R.id.repture_twelb_died_at_facility);
        repture_twelb_survive = (EditText) view.findViewById(R.id.repture_twelb_survive);
        repture_twelb_died = (EditText) view.findViewById(R.id.repture_twelb_died);
        repture_twelb_status_unknown = (EditText) view.findViewById(R.id.repture_twelb_status_unknown);
        repture_eighteen_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.repture_eighteen_send_home_healthy_after_discharge);
        repture_eighteen_lama = (EditText) view.findViewById(R.id.repture_eighteen_lama);

        repture_eighteen_died_at_facility = (EditText) view.findViewById(R.id.repture_eighteen_died_at_facility);
        repture_eighteen_survive = (EditText) view.findViewById(R.id.repture_eighteen_survive);
        repture_eighteen_died = (EditText) view.findViewById(R.id.repture_eighteen_died);
        repture_eighteen_status_unknown = (EditText) view.findViewById(R.id.repture_eighteen_status_unknown);
        pregnancy_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.pregnancy_send_home_healthy_after_discharge);
        pregnancy_lama = (EditText) view.findViewById(R.id.pregnancy_lama);

        pregnancy_died_at_facility = (EditText) view.findViewById(R.id.pregnancy_died_at_facility);
        pregnancy_survive = (EditText) view.findViewById(R.id.pregnancy_survive);
        pregnancy_died = (EditText) view.findViewById(R.id.pregnancy_died);
        pregnancy_status_unknown = (EditText) view.findViewById(R.id.pregnancy_status_unknown);
        mild_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.mild_send_home_healthy_after_discharge);
        mild_lama = (EditText) view.findViewById(R.id.mild_lama);

        mild_died_at_facility = (EditText) view.findViewById(R.id.mild_died_at_facility);
        mild_survive = (EditText) view.findViewById(R.id.mild_survive);
        mild_died = (EditText) view.findViewById(R.id.mild_died);
        mild_status_unknown = (EditText) view.findViewById(R.id.mild_status_unknown);
        severe_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.severe_send_home_healthy_after_discharge);
        severe_lama = (EditText) view.findViewById(R.id.severe_lama);

        severe_died_at_facility = (EditText) view.findViewById(R.id.severe_died_at_facility);
        severe_survive = (EditText) view.findViewById(R.id.severe_survive);
        severe_died = (EditText) view.findViewById(R.id.severe_died);
        severe_status_unknown = (EditText) view.findViewById(R.id.severe_status_unknown);
        // The antepartum row's died_at_facility and died boxes are among the 38 that onTextChanged
        // caps. Its other four boxes are only copied into the record.
        antepartum_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.antepartum_send_home_healthy_after_discharge);
        antepartum_lama = (EditText) view.findViewById(R.id.antepartum_lama);
        antepartum_died_at_facility = (EditText) view.findViewById(R.id.antepartum_died_at_facility);
        antepartum_survive = (EditText) view.findViewById(R.id.antepartum_survive);
        antepartum_died = (EditText) view.findViewById(R.id.antepartum_died);
        antepartum_status_unknown = (EditText) view.findViewById(R.id.antepartum_status_unknown);

        infection_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.infection_send_home_healthy_after_discharge);
        infection_lama = (EditText) view.findViewById(R.id.infection_lama);

        infection_died_at_facility = (EditText) view.findViewById(R.id.infection_died_at_facility);
        infection_survive = (EditText) view.findViewById(R.id.infection_survive);
        infection_died = (EditText) view.findViewById(R.id.infection_died);
        infection_status_unknown = (EditText) view.findViewById(R.id.infection_status_unknown);
        preterm_labour_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.preterm_labour_send_home_healthy_after_discharge);
        preterm_labour_lama = (EditText) view.findViewById(R.id.preterm_labour_lama);

        preterm_labour_died_at_facility = (EditText) view.findViewById(R.id.preterm_labour_died_at_facility);
        preterm_labour_survive = (EditText) view.findViewById(R.id.preterm_labour_survive);
        preterm_labour_died = (EditText) view.findViewById(R.id.preterm_labour_died);
        preterm_labour_status_unknown = (EditText) view.findViewById(R.id.preterm_labour_status_unknown);
        preterm_romwith_fever_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.preterm_romwith_fever_send_home_healthy_after_discharge);
        preterm_romwith_fever_lama = (EditText) view.findViewById(R.id.preterm_romwith_fever_lama);
        preterm_romwith_fever_died_at_facility = (EditText) view.findViewById(R.id.preterm_romwith_fever_died_at_facility);

        preterm_romwith_fever_survive = (EditText) view.findViewById(R.id.preterm_romwith_fever_survive);
        preterm_romwith_fever_died = (EditText) view.findViewById(R.id.preterm_romwith_fever_died);
        preterm_romwith_fever_status_unknown = (EditText) view.findViewById(R.id.preterm_romwith_fever_status_unknown);
        preterm_romwithout_fever_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.preterm_romwithout_fever_send_home_healthy_after_discharge);
        preterm_romwithout_fever_lama = (EditText) view.findViewById(R.id.preterm_romwithout_fever_lama);
        preterm_romwithout_fever_died_at_facility = (EditText) view.findViewById(R.id.preterm_romwithout_fever_died_at_facility);

        preterm_romwithout_fever_survive = (EditText) view.findViewById(R.id.preterm_romwithout_fever_survive);
        preterm_romwithout_fever_died = (EditText) view.findViewById(R.id.preterm_romwithout_fever_died);
        preterm_romwithout_fever_status_unknown = (EditText) view.findViewById(R.id.preterm_romwithout_fever_status_unknown);
        pph_atonic_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.pph_atonic_send_home_healthy_after_discharge);
        pph_atonic_lama = (EditText) view.findViewById(R.id.pph_atonic_lama);

        pph_atonic_died_at_facility = (EditText) view.findViewById(R.id.pph_atonic_died_at_facility);
        pph_atonic_survive = (EditText) view.findViewById(R.id.pph_atonic_survive);
        pph_atonic_died = (EditText) view.findViewById(R.id.pph_atonic_died);
        pph_atonic_status_unknown = (EditText) view.findViewById(R.id.pph_atonic_status_unknown);
        pph_tear_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.pph_tear_send_home_healthy_after_discharge);
        pph_tear_lama = (EditText) view.findViewById(R.id.pph_tear_lama);

        pph_tear_died_at_facility = (EditText) view.findViewById(R.id.pph_tear_died_at_facility);
        pph_tear_survive = (EditText) view.findViewById(R.id.pph_tear_survive);
        pph_tear_died = (EditText) view.findViewById(R.id.pph_tear_died);
        pph_tear_status_unknown = (EditText) view.findViewById(R.id.pph_tear_status_unknown);
        pph_remnant_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.pph_remnant_send_home_healthy_after_discharge);
        pph_remnant_lama = (EditText) view.findViewById(R.id.pph_remnant_lama);

        pph_remnant_died_at_facility = (EditText) view.findViewById(R.id.pph_remnant_died_at_facility);
        pph_remnant_survive = (EditText) view.findViewById(R.id.pph_remnant_survive);
        pph_remnant_died = (EditText) view.findViewById(R.id.pph_remnant_died);
        pph_remnant_status_unknown = (EditText) view.findViewById(R.id.pph_remnant_status_unknown);
        pph_cause_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.pph_cause_send_home_healthy_after_discharge);
        pph_cause_lama = (EditText) view.findViewById(R.id.pph_cause_lama);

        pph_cause_died_at_facility = (EditText) view.findViewById(R.id.pph_cause_died_at_facility);
        pph_cause_survive = (EditText) view.findViewById(R.id.pph_cause_survive);
        pph_cause_died = (EditText) view.findViewById(R.id.pph_cause_died);
        pph_cause_status_unknown = (EditText) view.findViewById(R.id.pph_cause_status_unknown);
        mild_moderate_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.mild_moderate_send_home_healthy_after_discharge);
        mild_moderate_lama = (EditText) view.findViewById(R.id.mild_moderate_lama);

        mild_moderate_died_at_facility = (EditText) view.findViewById(R.id.mild_moderate_died_at_facility);
        mild_moderate_survive = (EditText) view.findViewById(R.id.mild_moderate_survive);
        mild_moderate_died = (EditText) view.findViewById(R.id.mild_moderate_died);
        mild_moderate_status_unknown = (EditText) view.findViewById(R.id.mild_moderate_status_unknown);
        severe_anemia_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.severe_anemia_send_home_healthy_after_discharge);
        severe_anemia_lama = (EditText) view.findViewById(R.id.severe_anemia_lama);

        severe_anemia_died_at_facility = (EditText) view.findViewById(R.id.severe_anemia_died_at_facility);
        severe_anemia_survive = (EditText) view.findViewById(R.id.severe_anemia_survive);
        severe_anemia_died = (EditText) view.findViewById(R.id.severe_anemia_died);
        severe_anemia_status_unknown = (EditText) view.findViewById(R.id.severe_anemia_status_unknown);
        // The others row is the last of the 19. Its died_at_facility and died boxes are also the
        // last two that onTextChanged checks in each level branch.
        others_send_home_healthy_after_discharge = (EditText) view.findViewById(R.id.others_send_home_healthy_after_discharge);
        others_lama = (EditText) view.findViewById(R.id.others_lama);

        others_died_at_facility = (EditText) view.findViewById(R.id.others_died_at_facility);
        others_survive = (EditText) view.findViewById(R.id.others_survive);
        others_died = (EditText) view.findViewById(R.id.others_died);
        others_status_unknown = (EditText) view.findViewById(R.id.others_status_unknown);


        loader = (AVLoadingIndicatorView) view.findViewById(R.id.loader);
        snackbar_action = (LinearLayout) view.findViewById(com.karumi.dexter.R.id.snackbar_action);
    }

    /**
     * Registers this one fragment on all 114 boxes, so a change in any box triggers a full
     * onTextChanged pass. addTextChangedListener appends to the box's listener list without
     * checking for duplicates. Calling this method twice on the same view would therefore run
     * every pass twice per change.
     */
    public void listener() {
        // The order of registration does not affect the results, because every callback rereads
        // all boxes whichever one fired it.
        prolonged_send_home_healthy_after_discharge.addTextChangedListener(this);
        prolonged_lama.addTextChangedListener(this);
        prolonged_died_at_facility.addTextChangedListener(this);
        prolonged_survive.addTextChangedListener(this);
        prolonged_died.addTextChangedListener(this);
        prolonged_status_unknown.addTextChangedListener(this);
        obstructed_send_home_healthy_after_discharge.addTextChangedListener(this);
        obstructed_lama.addTextChangedListener(this);
        obstructed_died_at_facility.addTextChangedListener(this);
        obstructed_survive.addTextChangedListener(this);
        obstructed_died.addTextChangedListener(this);
        obstructed_status_unknown.addTextChangedListener(this);
        repture_twelb_send_home_healthy_after_discharge.addTextChangedListener(this);
        repture_twelb_lama.addTextChangedListener(this);
        repture_twelb_died_at_facility.addTextChangedListener(this);
        repture_twelb_survive.addTextChangedListener(this);
        repture_twelb_died.addTextChangedListener(this);
        repture_twelb_status_unknown.addTextChangedListener(this);
        repture_eighteen_send_home_healthy_after_discharge.addTextChangedListener(this);
        repture_eighteen_lama.addTextChangedListener(this);
        repture_eighteen_died_at_facility.addTextChangedListener(this);
        repture_eighteen_survive.addTextChangedListener(this);
        repture_eighteen_died.addTextChangedListener(this);
        repture_eighteen_status_unknown.addTextChangedListener(this);
        pregnancy_send_home_healthy_after_discharge.addTextChangedListener(this);
        pregnancy_lama.addTextChangedListener(this);
        pregnancy_died_at_facility.addTextChangedListener(this);
        pregnancy_survive.addTextChangedListener(this);
        pregnancy_died.addTextChangedListener(this);
        pregnancy_status_unknown.addTextChangedListener(this);
        mild_send_home_healthy_after_discharge.addTextChangedListener(this);
        mild_lama.addTextChangedListener(this);
        mild_died_at_facility.addTextChangedListener(this);
        mild_survive.addTextChangedListener(this);
        mild_died.addTextChangedListener(this);
        mild_status_unknown.addTextChangedListener(this);
        severe_send_home_healthy_after_discharge.addTextChangedListener(this);
        severe_lama.addTextChangedListener(this);
        severe_died_at_facility.addTextChangedListener(this);
        severe_survive.addTextChangedListener(this);
        severe_died.addTextChangedListener(this);
        severe_status_unknown.addTextChangedListener(this);
        antepartum_send_home_healthy_after_discharge.addTextChangedListener(this);
        antepartum_lama.addTextChangedListener(this);
        antepartum_died_at_facility.addTextChangedListener(this);
        antepartum_survive.addTextChangedListener(this);
        antepartum_died.addTextChangedListener(this);
        antepartum_status_unknown.addTextChangedListener(this);
        infection_send_home_healthy_after_discharge.addTextChangedListener(this);
        infection_lama.addTextChangedListener(this);
        infection_died_at_facility.addTextChangedListener(this);
        infection_survive.addTextChangedListener(this);
        infection_died.addTextChangedListener(this);
        infection_status_unknown.addTextChangedListener(this);
        preterm_labour_send_home_healthy_after_discharge.addTextChangedListener(this);
        preterm_labour_lama.addTextChangedListener(this);
        preterm_labour_died_at_facility.addTextChangedListener(this);
        preterm_labour_survive.addTextChangedListener(this);
        preterm_labour_died.addTextChangedListener(this);
        preterm_labour_status_unknown.addTextChangedListener(this);
        preterm_romwith_fever_send_home_healthy_after_discharge.addTextChangedListener(this);
        preterm_romwith_fever_lama.addTextChangedListener(this);
        preterm_romwith_fever_died_at_facility.addTextChangedListener(this);
        preterm_romwith_fever_survive.addTextChangedListener(this);
        preterm_romwith_fever_died.addTextChangedListener(this);
        preterm_romwith_fever_status_unknown.addTextChangedListener(this);
        preterm_romwithout_fever_send_home_healthy_after_discharge.addTextChangedListener(this);
        preterm_romwithout_fever_lama.addTextChangedListener(this);
        preterm_romwithout_fever_died_at_facility.addTextChangedListener(this);
        preterm_romwithout_fever_survive.addTextChangedListener(this);
        preterm_romwithout_fever_died.addTextChangedListener(this);
        preterm_romwithout_fever_status_unknown.addTextChangedListener(this);
        pph_atonic_send_home_healthy_after_discharge.addTextChangedListener(this);
        pph_atonic_lama.addTextChangedListener(this);
        pph_atonic_died_at_facility.addTextChangedListener(this);
        pph_atonic_survive.addTextChangedListener(this);
        pph_atonic_died.addTextChangedListener(this);
        pph_atonic_status_unknown.addTextChangedListener(this);
        pph_tear_send_home_healthy_after_discharge.addTextChangedListener(this);
        pph_tear_lama.addTextChangedListener(this);
        pph_tear_died_at_facility.addTextChangedListener(this);
        pph_tear_survive.addTextChangedListener(this);
        pph_tear_died.addTextChangedListener(this);
        pph_tear_status_unknown.addTextChangedListener(this);
        pph_remnant_send_home_healthy_after_discharge.addTextChangedListener(this);
        pph_remnant_lama.addTextChangedListener(this);
        pph_remnant_died_at_facility.addTextChangedListener(this);
        pph_remnant_survive.addTextChangedListener(this);
        pph_remnant_died.addTextChangedListener(this);
        pph_remnant_status_unknown.addTextChangedListener(this);
        pph_cause_send_home_healthy_after_discharge.addTextChangedListener(this);
        pph_cause_lama.addTextChangedListener(this);
        pph_cause_died_at_facility.addTextChangedListener(this);
        pph_cause_survive.addTextChangedListener(this);
        pph_cause_died.addTextChangedListener(this);
        pph_cause_status_unknown.addTextChangedListener(this);
        mild_moderate_send_home_healthy_after_discharge.addTextChangedListener(this);
        mild_moderate_lama.addTextChangedListener(this);
        mild_moderate_died_at_facility.addTextChangedListener(this);
        mild_moderate_survive.addTextChangedListener(this);
        mild_moderate_died.addTextChangedListener(this);
        mild_moderate_status_unknown.addTextChangedListener(this);
        severe_anemia_send_home_healthy_after_discharge.addTextChangedListener(this);
        severe_anemia_lama.addTextChangedListener(this);
        severe_anemia_died_at_facility.addTextChangedListener(this);
        severe_anemia_survive.addTextChangedListener(this);
        severe_anemia_died.addTextChangedListener(this);
        severe_anemia_status_unknown.addTextChangedListener(this);
        others_send_home_healthy_after_discharge.addTextChangedListener(this);
        others_lama.addTextChangedListener(this);
        others_died_at_facility.addTextChangedListener(this);
        others_survive.addTextChangedListener(this);
        others_died.addTextChangedListener(this);
        others_status_unknown.addTextChangedListener(this);

    }

    /**
     * Left empty because the interface requires it. The old text is not needed, since
     * onTextChanged rebuilds the whole record from the boxes' current content.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    /**
     * The parameters are not used. Whichever box changed, the method reads all 114 boxes, stores
     * them in sessionFive, then checks the 38 died_at_facility and died counts against the cap for
     * the facility level, and finally publishes sessionFive. It runs on every keystroke and on
     * every setText call on a box, including the resets this method performs itself.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // trim removes surrounding spaces, so the empty test and Integer.parseInt see "3" rather
        // than " 3 ". A box holding only spaces becomes "" and is skipped by the limit checks.
        String prolonged_send_home_healthy_after_discharge_str = prolonged_send_home_healthy_after_discharge.getText().toString().trim();
        String prolonged_lama_str = prolonged_lama.getText().toString().trim();
        String prolonged_died_at_facility_str = prolonged_died_at_facility.getText().toString().trim();
        String prolonged_survive_str = prolonged_survive.getText().toString().trim();
        String prolonged_died_str = prolonged_died.getText().toString().trim();
        String prolonged_status_unknown_str = prolonged_status_unknown.getText().toString().trim();
        String obstructed_send_home_healthy_after_discharge_str = obstructed_send_home_healthy_after_discharge.getText().toString().trim();
        String obstructed_lama_str = obstructed_lama.getText().toString().trim();
        String obstructed_died_at_facility_str = obstructed_died_at_facility.getText().toString().trim();
        String obstructed_survive_str = obstructed_survive.getText().toString().trim();
        String obstructed_died_str = obstructed_died.getText().toString().trim();
        String obstructed_status_unknown_str = obstructed_status_unknown.getText().toString().trim();
        String repture_twelb_send_home_healthy_after_discharge_str = repture_twelb_send_home_healthy_after_discharge.getText().toString().trim();
        String repture_twelb_lama_str = repture_twelb_lama.getText().toString().trim();
        String repture_twelb_died_at_facility_str = repture_twelb_died_at_facility.getText().toString().trim();
        String repture_twelb_survive_str = repture_twelb_survive.getText().toString().trim();
        String repture_twelb_died_str = repture_twelb_died.getText().toString().trim();
        String repture_twelb_status_unknown_str = repture_twelb_status_unknown.getText().toString().trim();
        String repture_eighteen_send_home_healthy_after_discharge_str = repture_eighteen_send_home_healthy_after_discharge.getText().toString().trim();
        String repture_eighteen_lama_str = repture_eighteen_lama.getText().toString().trim();
        String repture_eighteen_died_at_facility_str = repture_eighteen_died_at_facility.getText().toString().trim();
        String repture_eighteen_survive_str = repture_eighteen_survive.getText().toString().trim();
        String repture_eighteen_died_str = repture_eighteen_died.getText().toString().trim();
        String repture_eighteen_status_unknown_str = repture_eighteen_status_unknown.getText().toString().trim();
        String pregnancy_send_home_healthy_after_discharge_str = pregnancy_send_home_healthy_after_discharge.getText().toString().trim();
        String pregnancy_lama_str = pregnancy_lama.getText().toString().trim();
        String pregnancy_died_at_facility_str = pregnancy_died_at_facility.getText().toString().trim();
        String pregnancy_survive_str = pregnancy_survive.getText().toString().trim();
        String pregnancy_died_str = pregnancy_died.getText().toString().trim();
        String pregnancy_status_unknown_str = pregnancy_status_unknown.getText().toString().trim();
        String mild_send_home_healthy_after_discharge_str = mild_send_home_healthy_after_discharge.getText().toString().trim();
        String mild_lama_str = mild_lama.getText().toString().trim();
        String mild_died_at_facility_str = mild_died_at_facility.getText().toString().trim();
        String mild_survive_str = mild_survive.getText().toString().trim();
        String mild_died_str = mild_died.getText().toString().trim();
        String mild_status_unknown_str = mild_status_unknown.getText().toString().trim();
        String severe_send_home_healthy_after_discharge_str = severe_send_home_healthy_after_discharge.getText().toString().trim();
        String severe_lama_str = severe_lama.getText().toString().trim();
        String severe_died_at_facility_str = severe_died_at_facility.getText().toString().trim();
        String severe_survive_str = severe_survive.getText().toString().trim();
        String severe_died_str = severe_died.getText().toString().trim();
        String severe_status_unknown_str = severe_status_unknown.getText().toString().trim();
        String antepartum_send_home_healthy_after_discharge_str = antepartum_send_home_healthy_after_discharge.getText().toString().trim();
        String antepartum_lama_str = antepartum_lama.getText().toString().trim();
        String antepartum_died_at_facility_str = antepartum_died_at_facility.getText().toString().trim();
        String antepartum_survive_str = antepartum_survive.getText().toString().trim();
        String antepartum_died_str = antepartum_died.getText().toString().trim();
        String antepartum_status_unknown_str = antepartum_status_unknown.getText().toString().trim();
        String infection_send_home_healthy_after_discharge_str = infection_send_home_healthy_after_discharge.getText().toString().trim();
        String infection_lama_str = infection_lama.getText().toString().trim();
        String infection_died_at_facility_str = infection_died_at_facility.getText().toString().trim();
        String infection_survive_str = infection_survive.getText().toString().trim();
        String infection_died_str = infection_died.getText().toString().trim();
        String infection_status_unknown_str = infection_status_unknown.getText().toString().trim();
        String preterm_labour_send_home_healthy_after_discharge_str = preterm_labour_send_home_healthy_after_discharge.getText().toString().trim();
        String preterm_labour_lama_str = preterm_labour_lama.getText().toString().trim();
        String preterm_labour_died_at_facility_str = preterm_labour_died_at_facility.getText().toString().trim();
        String preterm_labour_survive_str = preterm_labour_survive.getText().toString().trim();
        String preterm_labour_died_str = preterm_labour_died.getText().toString().trim();
        String preterm_labour_status_unknown_str = preterm_labour_status_unknown.getText().toString().trim();
        String preterm_romwith_fever_send_home_healthy_after_discharge_str = preterm_romwith_fever_send_home_healthy_after_discharge.getText().toString().trim();
        String preterm_romwith_fever_lama_str = preterm_romwith_fever_lama.getText().toString().trim();
        String preterm_romwith_fever_died_at_facility_str = preterm_romwith_fever_died_at_facility.getText().toString().trim();
        String preterm_romwith_fever_survive_str = preterm_romwith_fever_survive.getText().toString().trim();
        String preterm_romwith_fever_died_str = preterm_romwith_fever_died.getText().toString().trim();
        String preterm_romwith_fever_status_unknown_str = preterm_romwith_fever_status_unknown.getText().toString().trim();
        String preterm_romwithout_fever_send_home_healthy_after_discharge_str = preterm_romwithout_fever_send_home_healthy_after_discharge.getText().toString().trim();
        String preterm_romwithout_fever_lama_str = preterm_romwithout_fever_lama.getText().toString().trim();
        String preterm_romwithout_fever_died_at_facility_str = preterm_romwithout_fever_died_at_facility.getText().toString().trim();
        String preterm_romwithout_fever_survive_str = preterm_romwithout_fever_survive.getText().toString().trim();
        String preterm_romwithout_fever_died_str = preterm_romwithout_fever_died.getText().toString().trim();
        String preterm_romwithout_fever_status_unknown_str = preterm_romwithout_fever_status_unknown.getText().toString().trim();
        String pph_atonic_send_home_healthy_after_discharge_str = pph_atonic_send_home_healthy_after_discharge.getText().toString().trim();
        String pph_atonic_lama_str = pph_atonic_lama.getText().toString().trim();
        String pph_atonic_died_at_facility_str = pph_atonic_died_at_facility.getText().toString().trim();
        String pph_atonic_survive_str = pph_atonic_survive.getText().toString().trim();
        String pph_atonic_died_str = pph_atonic_died.getText().toString().trim();
        String pph_atonic_status_unknown_str = pph_atonic_status_unknown.getText().toString().trim();
        String pph_tear_send_home_healthy_after_discharge_str = pph_tear_send_home_healthy_after_discharge.getText().toString().trim();
        String pph_tear_lama_str = pph_tear_lama.getText().toString().trim();
        String pph_tear_died_at_facility_str = pph_tear_died_at_facility.getText().toString().trim();
        String pph_tear_survive_str = pph_tear_survive.getText().toString().trim();
        String pph_tear_died_str = pph_tear_died.getText().toString().trim();
        String pph_tear_status_unknown_str = pph_tear_status_unknown.getText().toString().trim();
        String pph_remnant_send_home_healthy_after_discharge_str = pph_remnant_send_home_healthy_after_discharge.getText().toString().trim();
        String pph_remnant_lama_str = pph_remnant_lama.getText().toString().trim();
        String pph_remnant_died_at_facility_str = pph_remnant_died_at_facility.getText().toString().trim();
        String pph_remnant_survive_str = pph_remnant_survive.getText().toString().trim();
        String pph_remnant_died_str = pph_remnant_died.getText().toString().trim();
        String pph_remnant_status_unknown_str = pph_remnant_status_unknown.getText().toString().trim();
        String pph_cause_send_home_healthy_after_discharge_str = pph_cause_send_home_healthy_after_discharge.getText().toString().trim();
        String pph_cause_lama_str = pph_cause_lama.getText().toString().trim();
        String pph_cause_died_at_facility_str = pph_cause_died_at_facility.getText().toString().trim();
        String pph_cause_survive_str = pph_cause_survive.getText().toString().trim();
        String pph_cause_died_str = pph_cause_died.getText().toString().trim();
        String pph_cause_status_unknown_str = pph_cause_status_unknown.getText().toString().trim();
        String mild_moderate_send_home_healthy_after_discharge_str = mild_moderate_send_home_healthy_after_discharge.getText().toString().trim();
        String mild_moderate_lama_str = mild_moderate_lama.getText().toString().trim();
        String mild_moderate_died_at_facility_str = mild_moderate_died_at_facility.getText().toString().trim();
        String mild_moderate_survive_str = mild_moderate_survive.getText().toString().trim();
        String mild_moderate_died_str = mild_moderate_died.getText().toString().trim();
        String mild_moderate_status_unknown_str = mild_moderate_status_unknown.getText().toString().trim();
        String severe_anemia_send_home_healthy_after_discharge_str = severe_anemia_send_home_healthy_after_discharge.getText().toString().trim();
        String severe_anemia_lama_str = severe_anemia_lama.getText().toString().trim();
        String severe_anemia_died_at_facility_str = severe_anemia_died_at_facility.getText().toString().trim();
        String severe_anemia_survive_str = severe_anemia_survive.getText().toString().trim();
        String severe_anemia_died_str = severe_anemia_died.getText().toString().trim();
        String severe_anemia_status_unknown_str = severe_anemia_status_unknown.getText().toString().trim();
        String others_send_home_healthy_after_discharge_str = others_send_home_healthy_after_discharge.getText().toString().trim();
        String others_lama_str = others_lama.getText().toString().trim();
        String others_died_at_facility_str = others_died_at_facility.getText().toString().trim();
        String others_survive_str = others_survive.getText().toString().trim();
        String others_died_str = others_died.getText().toString().trim();
        String others_status_unknown_str = others_status_unknown.getText().toString().trim();
        // Every value is copied before any limit check runs, so boxes without a cap are mirrored
        // exactly. The level checks further down store the same strings again when they pass, and
        // blank the field when they fail.
        sessionFive.setProlonged_send_home_healthy_after_discharge_str(prolonged_send_home_healthy_after_discharge_str);
        sessionFive.setProlonged_lama_str(prolonged_lama_str);
        sessionFive.setProlonged_died_at_facility_str(prolonged_died_at_facility_str);
        sessionFive.setProlonged_survive_str(prolonged_survive_str);
        sessionFive.setProlonged_died_str(prolonged_died_str);
        sessionFive.setProlonged_status_unknown_str(prolonged_status_unknown_str);
        sessionFive.setObstructed_send_home_healthy_after_discharge_str(obstructed_send_home_healthy_after_discharge_str);
        sessionFive.setObstructed_lama_str(obstructed_lama_str);
        // The setter for this field is named setObstructed_died_at_str_facility, unlike its
        // neighbours. Both level branches call it by that name for the obstructed died_at_facility
        // value.
        sessionFive.setObstructed_died_at_str_facility(obstructed_died_at_facility_str);
        sessionFive.setObstructed_survive_str(obstructed_survive_str);
        sessionFive.setObstructed_died_str(obstructed_died_str);
        sessionFive.setObstructed_status_unknown_str(obstructed_status_unknown_str);
        sessionFive.setRepture_twelb_send_home_healthy_after_discharge_str(repture_twelb_send_home_healthy_after_discharge_str);
        sessionFive.setRepture_twelb_lama_str(repture_twelb_lama_str);

        sessionFive.setRepture_twelb_died_at_facility_str(repture_twelb_died_at_facility_str);

        sessionFive.setRepture_twelb_survive_str(repture_twelb_survive_str);
        sessionFive.setRepture_twelb_died_str(repture_twelb_died_str);
        sessionFive.setRepture_twelb_status_unknown_str(repture_twelb_status_unknown_str);
        sessionFive.setRepture_eighteen_send_home_healthy_after_discharge_str(repture_eighteen_send_home_healthy_after_discharge_str);
        sessionFive.setRepture_eighteen_lama_str(repture_eighteen_lama_str);

        sessionFive.setRepture_eighteen_died_at_facility_str(repture_eighteen_died_at_facility_str);

        sessionFive.setRepture_eighteen_survive_str(repture_eighteen_survive_str);
        sessionFive.setRepture_eighteen_died_str(repture_eighteen_died_str);
        sessionFive.setRepture_eighteen_status_unknown_str(repture_eighteen_status_unknown_str);
        sessionFive.setPregnancy_send_home_healthy_after_discharge_str(pregnancy_send_home_healthy_after_discharge_str);
        sessionFive.setPregnancy_lama_str(pregnancy_lama_str);

        sessionFive.setPregnancy_died_at_facility_str(pregnancy_died_at_facility_str);

        sessionFive.setPregnancy_survive_str(pregnancy_survive_str);
        sessionFive.setPregnancy_died_str(pregnancy_died_str);
        sessionFive.setPregnancy_status_unknown_str(pregnancy_status_unknown_str);
        sessionFive.setMild_send_home_healthy_after_discharge_str(mild_send_home_healthy_after_discharge_str);
        sessionFive.setMild_lama_str(mild_lama_str);

        sessionFive.setMild_died_at_facility_str(mild_died_at_facility_str);

        sessionFive.setMild_survive_str(mild_survive_str);
        sessionFive.setMild_died_str(mild_died_str);
        sessionFive.setMild_status_unknown_str(mild_status_unknown_str);
        sessionFive.setSevere_send_home_healthy_after_discharge_str(severe_send_home_healthy_after_discharge_str);
        sessionFive.setSevere_lama_str(severe_lama_str);

        sessionFive.setSevere_died_at_facility_str(severe_died_at_facility_str);

        sessionFive.setSevere_survive_str(severe_survive_str);
        sessionFive.setSevere_died_str(severe_died_str);
        sessionFive.setSevere_status_unknown_str(severe_status_unknown_str);
        sessionFive.setAntepartum_send_home_healthy_after_discharge_str(antepartum_send_home_healthy_after_discharge_str);
        sessionFive.setAntepartum_lama_str(antepartum_lama_str);

        sessionFive.setAntepartum_died_at_facility_str(antepartum_died_at_facility_str);

        sessionFive.setAntepartum_survive_str(antepartum_survive_str);
        sessionFive.setAntepartum_died_str(antepartum_died_str);
        sessionFive.setAntepartum_status_unknown_str(antepartum_status_unknown_str);
        sessionFive.setInfection_send_home_healthy_after_discharge_str(infection_send_home_healthy_after_discharge_str);
        sessionFive.setInfection_lama_str(infection_lama_str);

        sessionFive.setInfection_died_at_facility_str(infection_died_at_facility_str);

        sessionFive.setInfection_survive_str(infection_survive_str);
        sessionFive.setInfection_died_str(infection_died_str);
        sessionFive.setInfection_status_unknown_str(infection_status_unknown_str);
        sessionFive.setPreterm_labour_send_home_healthy_after_discharge_str(preterm_labour_send_home_healthy_after_discharge_str);
        sessionFive.setPreterm_labour_lama_str(preterm_labour_lama_str);

        sessionFive.setPreterm_labour_died_at_facility_str(preterm_labour_died_at_facility_str);

        sessionFive.setPreterm_labour_survive_str(preterm_labour_survive_str);
        sessionFive.setPreterm_labour_died_str(preterm_labour_died_str);
        sessionFive.setPreterm_labour_status_unknown_str(preterm_labour_status_unknown_str);
        sessionFive.setPreterm_romwith_fever_send_home_healthy_after_discharge_str(preterm_romwith_fever_send_home_healthy_after_discharge_str);
        sessionFive.setPreterm_romwith_fever_lama_str(preterm_romwith_fever_lama_str);

        sessionFive.setPreterm_romwith_fever_died_at_facility_str(preterm_romwith_fever_died_at_facility_str);

        sessionFive.setPreterm_romwith_fever_survive_str(preterm_romwith_fever_survive_str);
        sessionFive.setPreterm_romwith_fever_died_str(preterm_romwith_fever_died_str);
        sessionFive.setPreterm_romwith_fever_status_unknown_str(preterm_romwith_fever_status_unknown_str);
        sessionFive.setPreterm_romwithout_fever_send_home_healthy_after_discharge_str(preterm_romwithout_fever_send_home_healthy_after_discharge_str);
        sessionFive.setPreterm_romwithout_fever_lama_str(preterm_romwithout_fever_lama_str);

        sessionFive.setPreterm_romwithout_fever_died_at_facility_str(preterm_romwithout_fever_died_at_facility_str);

        sessionFive.setPreterm_romwithout_fever_survive_str(preterm_romwithout_fever_survive_str);
        sessionFive.setPreterm_romwithout_fever_died_str(preterm_romwithout_fever_died_str);
        sessionFive.setPreterm_romwithout_fever_status_unknown_str(preterm_romwithout_fever_status_unknown_str);
        sessionFive.setPph_atonic_send_home_healthy_after_discharge_str(pph_atonic_send_home_healthy_after_discharge_str);
        sessionFive.setPph_atonic_lama_str(pph_atonic_lama_str);

        sessionFive.setPph_atonic_died_at_facility_str(pph_atonic_died_at_facility_str);

        sessionFive.setPph_atonic_survive_str(pph_atonic_survive_str);
        sessionFive.setPph_atonic_died_str(pph_atonic_died_str);
        sessionFive.setPph_atonic_status_unknown_str(pph_atonic_status_unknown_str);
        sessionFive.setPph_tear_send_home_healthy_after_discharge_str(pph_tear_send_home_healthy_after_discharge_str);
        sessionFive.setPph_tear_lama_str(pph_tear_lama_str);

        sessionFive.setPph_tear_died_at_facility_str(pph_tear_died_at_facility_str);

        sessionFive.setPph_tear_survive_str(pph_tear_survive_str);
        sessionFive.setPph_tear_died_str(pph_tear_died_str);
        sessionFive.setPph_tear_status_unknown_str(pph_tear_status_unknown_str);
        sessionFive.setPph_remnant_send_home_healthy_after_discharge_str(pph_remnant_send_home_healthy_after_discharge_str);
        sessionFive.setPph_remnant_lama_str(pph_remnant_lama_str);

        sessionFive.setPph_remnant_died_at_facility_str(pph_remnant_died_at_facility_str);

        sessionFive.setPph_remnant_survive_str(pph_remnant_survive_str);
        sessionFive.setPph_remnant_died_str(pph_remnant_died_str);
        sessionFive.setPph_remnant_status_unknown_str(pph_remnant_status_unknown_str);
        sessionFive.setPph_cause_send_home_healthy_after_discharge_str(pph_cause_send_home_healthy_after_discharge_str);
        sessionFive.setPph_cause_lama_str(pph_cause_lama_str);

        sessionFive.setPph_cause_died_at_facility_str(pph_cause_died_at_facility_str);

        sessionFive.setPph_cause_survive_str(pph_cause_survive_str);
        sessionFive.setPph_cause_died_str(pph_cause_died_str);
        sessionFive.setPph_cause_status_unknown_str(pph_cause_status_unknown_str);
        sessionFive.setMild_moderate_send_home_healthy_after_discharge_str(mild_moderate_send_home_healthy_after_discharge_str);
        sessionFive.setMild_moderate_lama_str(mild_moderate_lama_str);

        sessionFive.setMild_moderate_died_at_facility_str(mild_moderate_died_at_facility_str);

        sessionFive.setMild_moderate_survive_str(mild_moderate_survive_str);
        sessionFive.setMild_moderate_died_str(mild_moderate_died_str);
        sessionFive.setMild_moderate_status_unknown_str(mild_moderate_status_unknown_str);
        sessionFive.setSevere_anemia_send_home_healthy_after_discharge_str(severe_anemia_send_home_healthy_after_discharge_str);
        sessionFive.setSevere_anemia_lama_str(severe_anemia_lama_str);

        sessionFive.setSevere_anemia_died_at_facility_str(severe_anemia_died_at_facility_str);

        sessionFive.setSevere_anemia_survive_str(severe_anemia_survive_str);
        sessionFive.setSevere_anemia_died_str(severe_anemia_died_str);
        sessionFive.setSevere_anemia_status_unknown_str(severe_anemia_status_unknown_str);
        sessionFive.setOthers_send_home_healthy_after_discharge_str(others_send_home_healthy_after_discharge_str);
        sessionFive.setOthers_lama_str(others_lama_str);

        sessionFive.setOthers_died_at_facility_str(others_died_at_facility_str);

        sessionFive.setOthers_survive_str(others_survive_str);
        sessionFive.setOthers_died_str(others_died_str);
        // Once this copy is done, sessionFive matches the boxes as read at the start of this pass.
        // Only the level checks below can still change it.
        sessionFive.setOthers_status_unknown_str(others_status_unknown_str);

        // While One.level_type_str is null no cap applies, and every died count, however large,
        // stays in sessionFive as typed. The null test also keeps the equals calls below from
        // throwing.
        if (One.level_type_str != null) {

            // An empty level string is treated like "NON-FRU" and gets the cap of 2 with
            // childComplicationNonFRU. The comparisons are exact and case-sensitive, so a value
            // such as "non-fru" falls through to the else branch.
            if(One.level_type_str.equals("") ||One.level_type_str.equals("NON-FRU")){

                // Empty boxes are skipped, so clearing a box never triggers a parse or a warning.
                // Under "NON-FRU", typing "2" gives dp = 2, which passes, and the string is stored
                // again unchanged. Typing "3" gives dp = 3, which fails, so the field is blanked
                // and the box reset.
                if (!prolonged_died_at_facility_str.equals("")) {


                    // Integer.parseInt throws NumberFormatException for text that is not a plain
                    // integer, such as a lone "-" or a value above 2147483647. Nothing in this
                    // method catches it. It accepts a leading sign, so "+2" and "-1" both parse,
                    // and only the upper bound is tested.
                    int dp = Integer.parseInt(prolonged_died_at_facility_str);

                    // The bound is inclusive: 0, 1 and 2 are kept, and 3 or more is rejected. The
                    // string as typed is stored, not dp, so "02" is kept as "02".
                    if (dp <= 2) {

                        sessionFive.setProlonged_died_at_facility_str(prolonged_died_at_facility_str);
                    } else {
                        sessionFive.setProlonged_died_at_facility_str("");
                        prolonged_died_at_facility.getText().toString();
                        // setText on a watched box calls onTextChanged again before returning.
                        // That nested pass rereads this box as "0", copies "0" into sessionFive
                        // and finds it within the cap. When this outer pass resumes, the field
                        // already holds "0", even though it was blanked just before. The remaining
                        // checks of this pass still use the strings read at its start.
                        prolonged_died_at_facility.setText("0");
                        // Called after the reset, so the box passed in already reads "0".
                        // MonthlyFacilityReports.snackbar_action is that class's static, read at
                        // this moment, not the snackbar_action field of this fragment.
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, prolonged_died_at_facility);
                    }


                }
                // The died box of the prolonged row is checked independently of its
                // died_at_facility box. With died_at_facility "1" and died "5", the first is kept
                // and only the second is reset. A row can therefore lose both values in one pass
                // if both exceed 2.
                if (!prolonged_died_str.equals("")) {

                    int dp = Integer.parseInt(prolonged_died_str);
                    if (dp <= 2) {

                        sessionFive.setProlonged_died_str(prolonged_died_str);
                    } else {
                        sessionFive.setProlonged_died_str("");
                        prolonged_died.getText().toString();
                        prolonged_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, prolonged_died);
                    }
                }




                // The obstructed died_at_facility check uses the differently named setter in both
                // the pass and the reject branch. A value of "2" is stored through it again, and
                // "4" blanks the field before the reset.
                if (!obstructed_died_at_facility_str.equals("")) {

                    int dp = Integer.parseInt(obstructed_died_at_facility_str);
                    if (dp <= 2) {

                        sessionFive.setObstructed_died_at_str_facility(obstructed_died_at_facility_str);
                    } else {
                        sessionFive.setObstructed_died_at_str_facility("");
                        obstructed_died_at_facility.getText().toString();
                        obstructed_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, obstructed_died_at_facility);
                    }
                }

                // The obstructed died count is capped on its own: died_at_facility "2" with died
                // "2" passes, although together they exceed 2. No check here compares or adds the
                // columns of a row.
                if (!obstructed_died_str.equals("")) {

                    int dp = Integer.parseInt(obstructed_died_str);
                    if (dp <= 2) {

                        sessionFive.setObstructed_died_str(obstructed_died_str);
                    } else {
                        sessionFive.setObstructed_died_str("");
                        obstructed_died.getText().toString();
                        obstructed_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, obstructed_died);
                    }
                }


                // Same cap of 2 for the repture_twelb row. Its survive, lama, status_unknown and
                // send-home boxes have no check at all, so "99" in any of them is stored
                // unchanged.
                if (!repture_twelb_died_at_facility_str.equals("")) {


                    int dp = Integer.parseInt(repture_twelb_died_at_facility_str);
                    if (dp <= 2) {

                        sessionFive.setRepture_twelb_died_at_facility_str(repture_twelb_died_at_facility_str);
                    } else {
                        sessionFive.setRepture_twelb_died_at_facility_str("");
                        repture_twelb_died_at_facility.getText().toString();
                        repture_twelb_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, repture_twelb_died_at_facility);
                    }
                }


                // dp is declared anew inside each block, so no parsed value is carried from one
                // check into the next. A parse failure in an earlier block ends the pass before
                // this check is reached.
                if (!repture_twelb_died_str.equals("")) {


                    int dp = Integer.parseInt(repture_twelb_died_str);
                    if (dp <= 2) {

                        sessionFive.setRepture_twelb_died_str(repture_twelb_died_str);
                    } else {
                        sessionFive.setRepture_twelb_died_str("");
                        repture_twelb_died.getText().toString();
                        repture_twelb_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, repture_twelb_died);
                    }
                }

                // For the repture_eighteen row, "1" is kept and "10" is rejected. After the reset
                // neither the box nor sessionFive keeps "10"; the rejected text is not stored
                // anywhere in this class.
                if (!repture_eighteen_died_at_facility_str.equals("")) {


                    int dp = Integer.parseInt(repture_eighteen_died_at_facility_str);

                    if (dp <= 2) {

                        sessionFive.setRepture_eighteen_died_at_facility_str(repture_eighteen_died_at_facility_str);
                    } else {
                        sessionFive.setRepture_eighteen_died_at_facility_str("");
                        repture_eighteen_died_at_facility.getText().toString();
                        repture_eighteen_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, repture_eighteen_died_at_facility);
                    }
                }
                // The checks run in row order, so a reset here fires a nested pass that rechecks
                // every row, including rows before this one that already passed. Those rows pass
                // again because their boxes have not changed.
                if (!repture_eighteen_died_str.equals("")) {


                    int dp = Integer.parseInt(repture_eighteen_died_str);

                    if (dp <= 2) {

                        sessionFive.setRepture_eighteen_died_str(repture_eighteen_died_str);
                    } else {
                        sessionFive.setRepture_eighteen_died_str("");
                        repture_eighteen_died.getText().toString();
                        repture_eighteen_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, repture_eighteen_died);
                    }
                }

                // The pregnancy row follows the same pattern. An over-limit value is first blanked
                // in the record, then the nested pass started by setText stores "0" for it.
                if (!pregnancy_died_at_facility_str.equals("")) {

                    int dp = Integer.parseInt(pregnancy_died_at_facility_str);

                    if (dp <= 2) {

                        sessionFive.setPregnancy_died_at_facility_str(pregnancy_died_at_facility_str);
                    } else {
                        sessionFive.setPregnancy_died_at_facility_str("");
                        pregnancy_died_at_facility.getText().toString();
                        pregnancy_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, pregnancy_died_at_facility);
                    }
                }

                // If another box were already over the cap when this one resets, the nested pass
                // would reset that box too. The outer pass, still holding the old string, would
                // then reset that box again and call validation for it a second time.
                if (!pregnancy_died_str.equals("")) {

                    int dp = Integer.parseInt(pregnancy_died_str);

                    if (dp <= 2) {

                        sessionFive.setPregnancy_died_str(pregnancy_died_str);
                    } else {
                        sessionFive.setPregnancy_died_str("");
                        pregnancy_died.getText().toString();
                        pregnancy_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, pregnancy_died);
                    }
                }


                // The mild row is checked like the rest. "0" is in range and is stored, so a reset
                // never triggers another reset of the same box.
                if (!mild_died_at_facility_str.equals("")) {

                    int dp = Integer.parseInt(mild_died_at_facility_str);
                    if (dp <= 2) {

                        sessionFive.setMild_died_at_facility_str(mild_died_at_facility_str);
                    } else {
                        sessionFive.setMild_died_at_facility_str("");
                        mild_died_at_facility.getText().toString();
                        mild_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, mild_died_at_facility);
                    }
                }

                // An empty mild died box is skipped. Deleting its last digit therefore leaves ""
                // in sessionFive from the copy step, with no warning.
                if (!mild_died_str.equals("")) {

                    int dp = Integer.parseInt(mild_died_str);
                    if (dp <= 2) {

                        sessionFive.setMild_died_str(mild_died_str);
                    } else {
                        sessionFive.setMild_died_str("");
                        mild_died.getText().toString();
                        mild_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, mild_died);
                    }
                }

                // For the severe row, a pasted "300" parses to 300, fails, and the box is reset to
                // "0". Any value up to int range behaves like a typed one.
                if (!severe_died_at_facility_str.equals("")) {

                    int dp = Integer.parseInt(severe_died_at_facility_str);

                    if (dp <= 2) {

                        sessionFive.setSevere_died_at_facility_str(severe_died_at_facility_str);
                    } else {
                        sessionFive.setSevere_died_at_facility_str("");
                        severe_died_at_facility.getText().toString();
                        severe_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, severe_died_at_facility);
                    }
                }

                // The severe died check is the twelfth of the NON-FRU branch. Up to here every
                // check has used the same shape: empty test, parse, inclusive compare, and store
                // or reset.
                if (!severe_died_str.equals("")) {

                    int dp = Integer.parseInt(severe_died_str);
                    if (dp <= 2) {

                        sessionFive.setSevere_died_str(severe_died_str);
                    } else {
                        sessionFive.setSevere_died_str("");
                        severe_died.getText().toString();
                        severe_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, severe_died);
                    }
                }

                // The antepartum died_at_facility value is stored again through its own setter
                // when it is 2 or less. The reset path blanks that same field first.
                if (!antepartum_died_at_facility_str.equals("")) {

                    int dp = Integer.parseInt(antepartum_died_at_facility_str);
                    if (dp <= 2) {

                        sessionFive.setAntepartum_died_at_facility_str(antepartum_died_at_facility_str);
                    } else {
                        sessionFive.setAntepartum_died_at_facility_str("");
                        antepartum_died_at_facility.getText().toString();
                        antepartum_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, antepartum_died_at_facility);
                    }
                }

                // A box changed by a check is reread by the nested pass, so the record ends this
                // pass consistent with the box. Under "NON-FRU" an antepartum died of "3" ends as
                // "0" in both.
                if (!antepartum_died_str.equals("")) {

                    int dp = Integer.parseInt(antepartum_died_str);

                    if (dp <= 2) {

                        sessionFive.setAntepartum_died_str(antepartum_died_str);
                    } else {
                        sessionFive.setAntepartum_died_str("");
                        antepartum_died.getText().toString();
                        antepartum_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, antepartum_died);
                    }
                }

                // The infection row uses the same cap. Only this row's died_at_facility box is
                // reset here; its died box is handled by the next block.
                if (!infection_died_at_facility_str.equals("")) {

                    int dp = Integer.parseInt(infection_died_at_facility_str);
                    if (dp <= 2) {
                        sessionFive.setInfection_died_at_facility_str(infection_died_at_facility_str);
                    } else {
                        sessionFive.setInfection_died_at_facility_str("");
                        infection_died_at_facility.getText().toString();
                        infection_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, infection_died_at_facility);
                    }
                }


                // Checking infection died also runs when the edit was in a completely different
                // row, since every pass checks all 38 capped boxes.
                if (!infection_died_str.equals("")) {

                    int dp = Integer.parseInt(infection_died_str);
                    if (dp <= 2) {

                        sessionFive.setInfection_died_str(infection_died_str);
                    } else {
                        sessionFive.setInfection_died_str("");
                        infection_died.getText().toString();
                        infection_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, infection_died);
                    }
                }

                // The preterm_labour row is capped at 2 in this branch. A draft value loaded
                // through fromDraft passes through this same check, so a stored "5" becomes "0"
                // here.
                if (!preterm_labour_died_at_facility_str.equals("")) {

                    int dp = Integer.parseInt(preterm_labour_died_at_facility_str);
                    if (dp <= 2) {

                        sessionFive.setPreterm_labour_died_at_facility_str(preterm_labour_died_at_facility_str);
                    } else {
                        sessionFive.setPreterm_labour_died_at_facility_str("");
                        preterm_labour_died_at_facility.getText().toString();
                        preterm_labour_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, preterm_labour_died_at_facility);
                    }
                }


                // Typing a second digit is where most resets happen: "1" passes, then "12" fails
                // on the next keystroke and the box returns to "0".
                if (!preterm_labour_died_str.equals("")) {

                    int dp = Integer.parseInt(preterm_labour_died_str);

                    if (dp <= 2) {

                        sessionFive.setPreterm_labour_died_str(preterm_labour_died_str);
                    } else {
                        sessionFive.setPreterm_labour_died_str("");
                        preterm_labour_died.getText().toString();
                        preterm_labour_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, preterm_labour_died);
                    }
                }

                // The preterm_romwith_fever died_at_facility box follows the same pattern. Within
                // the cap its string is stored again, and over it the field is blanked before the
                // reset.
                if (!preterm_romwith_fever_died_at_facility_str.equals("")) {

                    int dp = Integer.parseInt(preterm_romwith_fever_died_at_facility_str);
                    if (dp <= 2) {

                        sessionFive.setPreterm_romwith_fever_died_at_facility_str(preterm_romwith_fever_died_at_facility_str);
                    } else {
                        sessionFive.setPreterm_romwith_fever_died_at_facility_str("");
                        preterm_romwith_fever_died_at_facility.getText().toString();
                        preterm_romwith_fever_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, preterm_romwith_fever_died_at_facility);
                    }
                }


                if (!preterm_romwith_fever_died_str.equals("")) {

                    int dp = Integer.parseInt(preterm_romwith_fever_died_str);
                    if (dp <= 2) {

                        sessionFive.setPreterm_romwith_fever_died_str(preterm_romwith_fever_died_str);
                    } else {
                        sessionFive.setPreterm_romwith_fever_died_str(preterm_romwith_fever_died_str);
                        preterm_romwith_fever_died.getText().toString();
                        preterm_romwith_fever_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, preterm_romwith_fever_died);
                    }
                }



                // The preterm_romwithout_fever died_at_facility check blanks and resets on a value
                // above 2, like the rows before it.
                if (!preterm_romwithout_fever_died_at_facility_str.equals("")) {

                    int dp = Integer.parseInt(preterm_romwithout_fever_died_at_facility_str);
                    if (dp <= 2) {

                        sessionFive.setPreterm_romwithout_fever_died_at_facility_str(preterm_romwithout_fever_died_at_facility_str);
                    } else {
                        sessionFive.setPreterm_romwithout_fever_died_at_facility_str("");
                        preterm_romwithout_fever_died_at_facility.getText().toString();
                        preterm_romwithout_fever_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, preterm_romwithout_fever_died_at_facility);
                    }
                }


                // For the preterm_romwithout_fever died box, "2" is the largest value kept under a
                // non-FRU level.
                if (!preterm_romwithout_fever_died_str.equals("")) {

                    int dp = Integer.parseInt(preterm_romwithout_fever_died_str);
                    if (dp <= 2) {

                        sessionFive.setPreterm_romwithout_fever_died_str(preterm_romwithout_fever_died_str);
                    } else {
                        sessionFive.setPreterm_romwithout_fever_died_str("");
                        preterm_romwithout_fever_died.getText().toString();
                        preterm_romwithout_fever_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, preterm_romwithout_fever_died);
                    }
                }


                // The pph_atonic row starts the four pph rows, all checked with the same cap of 2.
                if (!pph_atonic_died_at_facility_str.equals("")) {



                    int dp = Integer.parseInt(pph_atonic_died_at_facility_str);
                    if (dp <= 2) {

                        sessionFive.setPph_atonic_died_at_facility_str(pph_atonic_died_at_facility_str);
                    } else {
                        sessionFive.setPph_atonic_died_at_facility_str("");
                        pph_atonic_died_at_facility.getText().toString();
                        pph_atonic_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, pph_atonic_died_at_facility);
                    }
                }
                // The pph_atonic died value parses independently of died_at_facility. With "0" and
                // "3", only the died box is reset.
                if (!pph_atonic_died_str.equals("")) {

                    int dp = Integer.parseInt(pph_atonic_died_str);
                    if (dp <= 2) {

                        sessionFive.setPph_atonic_died_str(pph_atonic_died_str);
                    } else {
                        sessionFive.setPph_atonic_died_str("");
                        pph_atonic_died.getText().toString();
                        pph_atonic_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, pph_atonic_died);
                    }
                }


                // The pph_tear died_at_facility check runs after all earlier rows. A reset here
                // fires a nested pass whose checks all pass, because earlier boxes are already in
                // range.
                if (!pph_tear_died_at_facility_str.equals("")) {


                    int dp = Integer.parseInt(pph_tear_died_at_facility_str);
                    if (dp <= 2) {

                        sessionFive.setPph_tear_died_at_facility_str(pph_tear_died_at_facility_str);
                    } else {
                        sessionFive.setPph_tear_died_at_facility_str("");
                        pph_tear_died_at_facility.getText().toString();
                        pph_tear_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, pph_tear_died_at_facility);
                    }
                }
                // Checks the pph_tear died count. Its survive and status_unknown values stay
                // uncapped whatever is typed.
                if (!pph_tear_died_str.equals("")) {

                    int dp = Integer.parseInt(pph_tear_died_str);

                    if (dp <= 2) {

                        sessionFive.setPph_tear_died_str(pph_tear_died_str);
                    } else {
                        sessionFive.setPph_tear_died_str("");
                        pph_tear_died.getText().toString();
                        pph_tear_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, pph_tear_died);
                    }
                }

                // The pph_remnant row, whose draft fields carry the pph_plasenta names, is capped
                // like the others here.
                if (!pph_remnant_died_at_facility_str.equals("")) {
                    int dp = Integer.parseInt(pph_remnant_died_at_facility_str);
                    if (dp <= 2) {

                        sessionFive.setPph_remnant_died_at_facility_str(pph_remnant_died_at_facility_str);
                    } else {
                        sessionFive.setPph_remnant_died_at_facility_str("");
                        pph_remnant_died_at_facility.getText().toString();
                        pph_remnant_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, pph_remnant_died_at_facility);
                    }
                }


                // For the pph_remnant died count, "2" is kept and "3" is reset. The record's copy
                // for a rejected value is set by the nested pass to "0".
                if (!pph_remnant_died_str.equals("")) {

                    int dp = Integer.parseInt(pph_remnant_died_str);
                    if (dp <= 2) {

                        sessionFive.setPph_remnant_died_str(pph_remnant_died_str);
                    } else {
                        sessionFive.setPph_remnant_died_str("");
                        pph_remnant_died.getText().toString();
                        pph_remnant_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, pph_remnant_died);
                    }
                }

                // The pph_cause died_at_facility box is checked with the same inclusive cap. An
                // empty box skips the parse entirely.
                if (!pph_cause_died_at_facility_str.equals("")) {

                    int dp = Integer.parseInt(pph_cause_died_at_facility_str);
                    if (dp <= 2) {

                        sessionFive.setPph_cause_died_at_facility_str(pph_cause_died_at_facility_str);
                    } else {
                        sessionFive.setPph_cause_died_at_facility_str("");
                        pph_cause_died_at_facility.getText().toString();
                        pph_cause_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, pph_cause_died_at_facility);
                    }
                }


                // Checks the pph_cause died count. On rejection, validation receives this box
                // after it already reads "0".
                if (!pph_cause_died_str.equals("")) {

                    int dp = Integer.parseInt(pph_cause_died_str);

                    if (dp <= 2) {

                        sessionFive.setPph_cause_died_str(pph_cause_died_str);
                    } else {
                        sessionFive.setPph_cause_died_str("");
                        pph_cause_died.getText().toString();
                        pph_cause_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, pph_cause_died);
                    }
                }

                // The mild_moderate row, loaded from the mid_anemia draft fields, is capped at 2
                // in this branch.
                if (!mild_moderate_died_at_facility_str.equals("")) {


                    int dp = Integer.parseInt(mild_moderate_died_at_facility_str);

                    if (dp <= 2) {

                        sessionFive.setMild_moderate_died_at_facility_str(mild_moderate_died_at_facility_str);
                    } else {
                        sessionFive.setMild_moderate_died_at_facility_str("");
                        mild_moderate_died_at_facility.getText().toString();
                        mild_moderate_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, mild_moderate_died_at_facility);
                    }
                }

                // For mild_moderate died, "-3" parses and passes, since only values above the cap
                // are rejected.
                if (!mild_moderate_died_str.equals("")) {


                    int dp = Integer.parseInt(mild_moderate_died_str);

                    if (dp <= 2) {

                        sessionFive.setMild_moderate_died_str(mild_moderate_died_str);
                    } else {
                        sessionFive.setMild_moderate_died_str("");
                        mild_moderate_died.getText().toString();
                        mild_moderate_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, mild_moderate_died);
                    }
                }

                if (!severe_anemia_died_at_facility_str.equals("")) {

                    int dp = Integer.parseInt(severe_anemia_died_at_facility_str);

                    if (dp <= 2) {

                        sessionFive.setSevere_anemia_lama_str(severe_anemia_lama_str);
                    } else {
                        sessionFive.setSevere_anemia_lama_str("");
                        severe_anemia_died_at_facility.getText().toString();
                        severe_anemia_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, severe_anemia_died_at_facility);
                    }
                }
                // The severe_anemia died value is stored again through setSevere_anemia_died_str
                // when it is at most 2.
                if (!severe_anemia_died_str.equals("")) {

                    int dp = Integer.parseInt(severe_anemia_died_str);

                    if (dp <= 2) {

                        sessionFive.setSevere_anemia_died_str(severe_anemia_died_str);
                    } else {
                        sessionFive.setSevere_anemia_died_str("");
                        severe_anemia_died.getText().toString();
                        severe_anemia_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, severe_anemia_died);
                    }
                }

                // The others row closes the NON-FRU branch. Its died_at_facility box follows the
                // same parse, compare, and store-or-reset steps.
                if (!others_died_at_facility_str.equals("")) {

                    int dp = Integer.parseInt(others_died_at_facility_str);

                    if (dp <= 2) {

                        sessionFive.setOthers_died_at_facility_str(others_died_at_facility_str);
                    } else {
                        sessionFive.setOthers_died_at_facility_str("");
                        others_died_at_facility.getText().toString();
                        others_died_at_facility.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, others_died_at_facility);
                    }
                }
                // This is the last check of the NON-FRU branch. After it, control goes straight to
                // publishing the record.
                if (!others_died_str.equals("")) {

                    int dp = Integer.parseInt(others_died_str);

                    if (dp <= 2) {

                        sessionFive.setOthers_died_str(others_died_str);
                    } else {
                        sessionFive.setOthers_died_str("");
                        others_died.getText().toString();
                        others_died.setText("0");
                        validation.childComplicationNonFRU(MonthlyFacilityReports.snackbar_action, others_died);
                    }
                }



            }
            else {
                // Reached for any non-null level other than "" and "NON-FRU". Only "FRU" and "1"
                // get caps here. Any other value, such as a lowercase "fru", skips both branches,
                // and every died count is stored as typed.
                if (One.level_type_str.equals("FRU") || One.level_type_str.equals("1")) {

                    // The FRU checks keep the same order and fields as the NON-FRU ones, but with
                    // a cap of 20 and deathFacilityFRU in place of childComplicationNonFRU.
                    if (!prolonged_died_at_facility_str.equals("")) {

                        int dp = Integer.parseInt(prolonged_died_at_facility_str);

                        // Inclusive cap: with level "FRU", "20" is kept and "21" resets the box to
                        // "0". A value of "3", which NON-FRU rejects, passes here.
                        if (dp <= 20) {

                            sessionFive.setProlonged_died_at_facility_str(prolonged_died_at_facility_str);
                        } else {
                            sessionFive.setProlonged_died_at_facility_str("");
                            prolonged_died_at_facility.getText().toString();
                            // As in the NON-FRU branch, this setText fires a nested onTextChanged
                            // pass. That pass stores "0" for the field before this outer pass
                            // continues with its older strings.
                            prolonged_died_at_facility.setText("0");
                            // The FRU branch reports through deathFacilityFRU. Like the other
                            // branch, it gets the box after the reset and the static
                            // snackbar_action of MonthlyFacilityReports.
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, prolonged_died_at_facility);
                        }
                    }

                    // The prolonged died count is capped separately from died_at_facility. "15"
                    // and "15" both pass although their sum is 30.
                    if (!prolonged_died_str.equals("")) {

                        int dp = Integer.parseInt(prolonged_died_str);
                        if (dp <= 20) {

                            sessionFive.setProlonged_died_str(prolonged_died_str);
                        } else {
                            sessionFive.setProlonged_died_str("");
                            prolonged_died.getText().toString();
                            prolonged_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, prolonged_died);
                        }
                    }


                    // The obstructed died_at_facility value goes through
                    // setObstructed_died_at_str_facility in both outcomes, as in the NON-FRU
                    // branch.
                    if (!obstructed_died_at_facility_str.equals("")) {


                        int dp = Integer.parseInt(obstructed_died_at_facility_str);

                        if (dp <= 20) {

                            sessionFive.setObstructed_died_at_str_facility(obstructed_died_at_facility_str);
                        } else {
                            sessionFive.setObstructed_died_at_str_facility("");
                            obstructed_died_at_facility.getText().toString();
                            obstructed_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, obstructed_died_at_facility);
                        }
                    }
                    // For obstructed died, "20" is stored and "25" is blanked, then set to "0" by
                    // the nested pass.
                    if (!obstructed_died_str.equals("")) {

                        int dp = Integer.parseInt(obstructed_died_str);
                        if (dp <= 20) {

                            sessionFive.setObstructed_died_str(obstructed_died_str);
                        } else {
                            sessionFive.setObstructed_died_str("");
                            obstructed_died.getText().toString();
                            obstructed_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, obstructed_died);
                        }
                    }


                    // The repture_twelb row is capped at 20. A two-digit value is kept or rejected
                    // only once it is fully typed, since each keystroke is checked as it arrives.
                    if (!repture_twelb_died_at_facility_str.equals("")) {



                        int dp = Integer.parseInt(repture_twelb_died_at_facility_str);
                        if (dp <= 20) {

                            sessionFive.setRepture_twelb_died_at_facility_str(repture_twelb_died_at_facility_str);
                        } else {
                            sessionFive.setRepture_twelb_died_at_facility_str("");
                            repture_twelb_died_at_facility.getText().toString();
                            repture_twelb_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, repture_twelb_died_at_facility);
                        }
                    }


                    // Typing "2" then "5" into repture_twelb died first stores "2", then rejects
                    // "25" and resets the box to "0".
                    if (!repture_twelb_died_str.equals("")) {


                        int dp = Integer.parseInt(repture_twelb_died_str);
                        if (dp <= 20) {

                            sessionFive.setRepture_twelb_died_str(repture_twelb_died_str);
                        } else {
                            sessionFive.setRepture_twelb_died_str("");
                            repture_twelb_died.getText().toString();
                            repture_twelb_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, repture_twelb_died);
                        }
                    }

                    // The repture_eighteen died_at_facility check is the same except for the row.
                    // Empty text is skipped without a parse.
                    if (!repture_eighteen_died_at_facility_str.equals("")) {


                        int dp = Integer.parseInt(repture_eighteen_died_at_facility_str);

                        if (dp <= 20) {

                            sessionFive.setRepture_eighteen_died_at_facility_str(repture_eighteen_died_at_facility_str);
                        } else {
                            sessionFive.setRepture_eighteen_died_at_facility_str("");
                            repture_eighteen_died_at_facility.getText().toString();
                            repture_eighteen_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, repture_eighteen_died_at_facility);
                        }
                    }
                    // Checks repture_eighteen died against 20. A value with leading zeros, such as
                    // "020", parses to 20 and is kept as typed.
                    if (!repture_eighteen_died_str.equals("")) {


                        int dp = Integer.parseInt(repture_eighteen_died_str);

                        if (dp <= 20) {

                            sessionFive.setRepture_eighteen_died_str(repture_eighteen_died_str);
                        } else {
                            sessionFive.setRepture_eighteen_died_str("");
                            repture_eighteen_died.getText().toString();
                            repture_eighteen_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, repture_eighteen_died);
                        }
                    }

                    // The pregnancy row is capped at 20 under FRU. Its other four boxes are copied
                    // into the record without a check.
                    if (!pregnancy_died_at_facility_str.equals("")) {

                        int dp = Integer.parseInt(pregnancy_died_at_facility_str);

                        if (dp <= 20) {

                            sessionFive.setPregnancy_died_at_facility_str(pregnancy_died_at_facility_str);
                        } else {
                            sessionFive.setPregnancy_died_at_facility_str("");
                            pregnancy_died_at_facility.getText().toString();
                            pregnancy_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, pregnancy_died_at_facility);
                        }
                    }

                    // For pregnancy died, a value above int range throws during parsing, as it
                    // does in every check of both branches.
                    if (!pregnancy_died_str.equals("")) {

                        int dp = Integer.parseInt(pregnancy_died_str);

                        if (dp <= 20) {

                            sessionFive.setPregnancy_died_str(pregnancy_died_str);
                        } else {
                            sessionFive.setPregnancy_died_str("");
                            pregnancy_died.getText().toString();
                            pregnancy_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, pregnancy_died);
                        }
                    }


                    // The mild row in the FRU branch blanks and resets on values from 21 up.
                    if (!mild_died_at_facility_str.equals("")) {

                        int dp = Integer.parseInt(mild_died_at_facility_str);
                        if (dp <= 20) {

                            sessionFive.setMild_died_at_facility_str(mild_died_at_facility_str);
                        } else {
                            sessionFive.setMild_died_at_facility_str("");
                            mild_died_at_facility.getText().toString();
                            mild_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, mild_died_at_facility);
                        }
                    }

                    // Checks mild died. After a reset the nested pass finds "0" within the cap, so
                    // the reset does not repeat for this box.
                    if (!mild_died_str.equals("")) {

                        int dp = Integer.parseInt(mild_died_str);
                        if (dp <= 20) {

                            sessionFive.setMild_died_str(mild_died_str);
                        } else {
                            sessionFive.setMild_died_str("");
                            mild_died.getText().toString();
                            mild_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, mild_died);
                        }
                    }

                    // The severe died_at_facility box is capped at 20. Its string is stored again
                    // unchanged when it passes.
                    if (!severe_died_at_facility_str.equals("")) {

                        int dp = Integer.parseInt(severe_died_at_facility_str);

                        if (dp <= 20) {

                            sessionFive.setSevere_died_at_facility_str(severe_died_at_facility_str);
                        } else {
                            sessionFive.setSevere_died_at_facility_str("");
                            severe_died_at_facility.getText().toString();
                            severe_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, severe_died_at_facility);
                        }
                    }

                    // Checks severe died under FRU. The example "19" is kept and "200" is reset.
                    if (!severe_died_str.equals("")) {

                        int dp = Integer.parseInt(severe_died_str);
                        if (dp <= 20) {

                            sessionFive.setSevere_died_str(severe_died_str);
                        } else {
                            sessionFive.setSevere_died_str("");
                            severe_died.getText().toString();
                            severe_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, severe_died);
                        }
                    }

                    // The antepartum died_at_facility check in the FRU branch uses its own setter
                    // in both outcomes.
                    if (!antepartum_died_at_facility_str.equals("")) {

                        int dp = Integer.parseInt(antepartum_died_at_facility_str);
                        if (dp <= 20) {

                            sessionFive.setAntepartum_died_at_facility_str(antepartum_died_at_facility_str);
                        } else {
                            sessionFive.setAntepartum_died_at_facility_str("");
                            antepartum_died_at_facility.getText().toString();
                            antepartum_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, antepartum_died_at_facility);
                        }
                    }

                    // Checks antepartum died against 20. As everywhere, only the upper bound is
                    // tested.
                    if (!antepartum_died_str.equals("")) {

                        int dp = Integer.parseInt(antepartum_died_str);

                        if (dp <= 20) {

                            sessionFive.setAntepartum_died_str(antepartum_died_str);
                        } else {
                            sessionFive.setAntepartum_died_str("");
                            antepartum_died.getText().toString();
                            antepartum_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, antepartum_died);
                        }
                    }

                    // The infection row under FRU is handled like the rest: parse, compare with
                    // 20, then store or reset.
                    if (!infection_died_at_facility_str.equals("")) {

                        int dp = Integer.parseInt(infection_died_at_facility_str);
                        if (dp <= 20) {
                            sessionFive.setInfection_died_at_facility_str(infection_died_at_facility_str);
                        } else {
                            sessionFive.setInfection_died_at_facility_str("");
                            infection_died_at_facility.getText().toString();
                            infection_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, infection_died_at_facility);
                        }
                    }


                    // Checks infection died. A rejection clears it in the record before the box is
                    // rewritten.
                    if (!infection_died_str.equals("")) {

                        int dp = Integer.parseInt(infection_died_str);
                        if (dp <= 20) {

                            sessionFive.setInfection_died_str(infection_died_str);
                        } else {
                            sessionFive.setInfection_died_str("");
                            infection_died.getText().toString();
                            infection_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, infection_died);
                        }
                    }

                    // The preterm_labour died_at_facility check under FRU lets draft values up to
                    // 20 pass unchanged when fromDraft fills this box.
                    if (!preterm_labour_died_at_facility_str.equals("")) {

                        int dp = Integer.parseInt(preterm_labour_died_at_facility_str);

                        if (dp <= 20) {

                            sessionFive.setPreterm_labour_died_at_facility_str(preterm_labour_died_at_facility_str);
                        } else {
                            sessionFive.setPreterm_labour_died_at_facility_str("");
                            preterm_labour_died_at_facility.getText().toString();
                            preterm_labour_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, preterm_labour_died_at_facility);
                        }
                    }


                    // Checks preterm_labour died against 20, independently of the row's other
                    // boxes.
                    if (!preterm_labour_died_str.equals("")) {

                        int dp = Integer.parseInt(preterm_labour_died_str);

                        if (dp <= 20) {

                            sessionFive.setPreterm_labour_died_str(preterm_labour_died_str);
                        } else {
                            sessionFive.setPreterm_labour_died_str("");
                            preterm_labour_died.getText().toString();
                            preterm_labour_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, preterm_labour_died);
                        }
                    }

                    // The preterm_romwith_fever died_at_facility box is capped at 20. It is
                    // blanked and reset to "0" above that.
                    if (!preterm_romwith_fever_died_at_facility_str.equals("")) {

                        int dp = Integer.parseInt(preterm_romwith_fever_died_at_facility_str);

                        if (dp <= 20) {

                            sessionFive.setPreterm_romwith_fever_died_at_facility_str(preterm_romwith_fever_died_at_facility_str);
                        } else {
                            sessionFive.setPreterm_romwith_fever_died_at_facility_str("");
                            preterm_romwith_fever_died_at_facility.getText().toString();
                            preterm_romwith_fever_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, preterm_romwith_fever_died_at_facility);
                        }
                    }


                    if (!preterm_romwith_fever_died_str.equals("")) {

                        int dp = Integer.parseInt(preterm_romwith_fever_died_str);

                        if (dp <= 20) {

                            sessionFive.setPreterm_romwith_fever_died_str(preterm_romwith_fever_died_str);
                        } else {
                            sessionFive.setPreterm_romwith_fever_died_str(preterm_romwith_fever_died_str);
                            preterm_romwith_fever_died.getText().toString();
                            preterm_romwith_fever_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, preterm_romwith_fever_died);
                        }
                    }



                    // The preterm_romwithout_fever died_at_facility check uses the same cap and
                    // reset steps.
                    if (!preterm_romwithout_fever_died_at_facility_str.equals("")) {

                        int dp = Integer.parseInt(preterm_romwithout_fever_died_at_facility_str);

                        if (dp <= 20) {

                            sessionFive.setPreterm_romwithout_fever_died_at_facility_str(preterm_romwithout_fever_died_at_facility_str);
                        } else {
                            sessionFive.setPreterm_romwithout_fever_died_at_facility_str("");
                            preterm_romwithout_fever_died_at_facility.getText().toString();
                            preterm_romwithout_fever_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, preterm_romwithout_fever_died_at_facility);
                        }
                    }


                    // Checks preterm_romwithout_fever died. "20" is the largest value it keeps.
                    if (!preterm_romwithout_fever_died_str.equals("")) {

                        int dp = Integer.parseInt(preterm_romwithout_fever_died_str);

                        if (dp <= 20) {

                            sessionFive.setPreterm_romwithout_fever_died_str(preterm_romwithout_fever_died_str);
                        } else {
                            sessionFive.setPreterm_romwithout_fever_died_str("");
                            preterm_romwithout_fever_died.getText().toString();
                            preterm_romwithout_fever_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, preterm_romwithout_fever_died);
                        }
                    }


                    // The pph_atonic row under FRU. A reset here fires a nested pass over all
                    // rows, as in every reject branch.
                    if (!pph_atonic_died_at_facility_str.equals("")) {


                        int dp = Integer.parseInt(pph_atonic_died_at_facility_str);

                        if (dp <= 20) {

                            sessionFive.setPph_atonic_died_at_facility_str(pph_atonic_died_at_facility_str);
                        } else {
                            sessionFive.setPph_atonic_died_at_facility_str("");
                            pph_atonic_died_at_facility.getText().toString();
                            pph_atonic_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, pph_atonic_died_at_facility);
                        }
                    }
                    // Checks pph_atonic died against 20, separately from died_at_facility.
                    if (!pph_atonic_died_str.equals("")) {

                        int dp = Integer.parseInt(pph_atonic_died_str);

                        if (dp <= 20) {

                            sessionFive.setPph_atonic_died_str(pph_atonic_died_str);
                        } else {
                            sessionFive.setPph_atonic_died_str("");
                            pph_atonic_died.getText().toString();
                            pph_atonic_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, pph_atonic_died);
                        }
                    }


                    // The pph_tear died_at_facility check stores the string as typed when the
                    // parsed value is at most 20.
                    if (!pph_tear_died_at_facility_str.equals("")) {


                        int dp = Integer.parseInt(pph_tear_died_at_facility_str);
                        if (dp <= 20) {

                            sessionFive.setPph_tear_died_at_facility_str(pph_tear_died_at_facility_str);
                        } else {
                            sessionFive.setPph_tear_died_at_facility_str("");
                            pph_tear_died_at_facility.getText().toString();
                            pph_tear_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, pph_tear_died_at_facility);
                        }
                    }
                    // Checks pph_tear died. An empty box is left as "" from the copy step.
                    if (!pph_tear_died_str.equals("")) {

                        int dp = Integer.parseInt(pph_tear_died_str);
                        if (dp <= 20) {

                            sessionFive.setPph_tear_died_str(pph_tear_died_str);
                        } else {
                            sessionFive.setPph_tear_died_str("");
                            pph_tear_died.getText().toString();
                            pph_tear_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, pph_tear_died);
                        }
                    }

                    // The pph_remnant died_at_facility box is capped at 20 in this branch.
                    if (!pph_remnant_died_at_facility_str.equals("")) {
                        int dp = Integer.parseInt(pph_remnant_died_at_facility_str);
                        if (dp <= 20) {

                            sessionFive.setPph_remnant_died_at_facility_str(pph_remnant_died_at_facility_str);
                        } else {
                            sessionFive.setPph_remnant_died_at_facility_str("");
                            pph_remnant_died_at_facility.getText().toString();
                            pph_remnant_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, pph_remnant_died_at_facility);
                        }
                    }


                    // Checks pph_remnant died. "21" is blanked, then the box and record both
                    // become "0".
                    if (!pph_remnant_died_str.equals("")) {

                        int dp = Integer.parseInt(pph_remnant_died_str);
                        if (dp <= 20) {

                            sessionFive.setPph_remnant_died_str(pph_remnant_died_str);
                        } else {
                            sessionFive.setPph_remnant_died_str("");
                            pph_remnant_died.getText().toString();
                            pph_remnant_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, pph_remnant_died);
                        }
                    }

                    // The pph_cause died_at_facility check under FRU uses the same pattern.
                    if (!pph_cause_died_at_facility_str.equals("")) {

                        int dp = Integer.parseInt(pph_cause_died_at_facility_str);
                        if (dp <= 20) {

                            sessionFive.setPph_cause_died_at_facility_str(pph_cause_died_at_facility_str);
                        } else {
                            sessionFive.setPph_cause_died_at_facility_str("");
                            pph_cause_died_at_facility.getText().toString();
                            pph_cause_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, pph_cause_died_at_facility);
                        }
                    }


                    // Checks pph_cause died against 20, and reports through deathFacilityFRU after
                    // the reset.
                    if (!pph_cause_died_str.equals("")) {

                        int dp = Integer.parseInt(pph_cause_died_str);

                        if (dp <= 20) {

                            sessionFive.setPph_cause_died_str(pph_cause_died_str);
                        } else {
                            sessionFive.setPph_cause_died_str("");
                            pph_cause_died.getText().toString();
                            pph_cause_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, pph_cause_died);
                        }
                    }

                    // The mild_moderate died_at_facility box is capped at 20 under FRU.
                    if (!mild_moderate_died_at_facility_str.equals("")) {


                        int dp = Integer.parseInt(mild_moderate_died_at_facility_str);

                        if (dp <= 20) {

                            sessionFive.setMild_moderate_died_at_facility_str(mild_moderate_died_at_facility_str);
                        } else {
                            sessionFive.setMild_moderate_died_at_facility_str("");
                            mild_moderate_died_at_facility.getText().toString();
                            mild_moderate_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, mild_moderate_died_at_facility);
                        }
                    }

                    // Checks mild_moderate died. Negative values parse and pass, as in every
                    // check.
                    if (!mild_moderate_died_str.equals("")) {


                        int dp = Integer.parseInt(mild_moderate_died_str);

                        if (dp <= 20) {

                            sessionFive.setMild_moderate_died_str(mild_moderate_died_str);
                        } else {
                            sessionFive.setMild_moderate_died_str("");
                            mild_moderate_died.getText().toString();
                            mild_moderate_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, mild_moderate_died);
                        }
                    }

                    if (!severe_anemia_died_at_facility_str.equals("")) {

                        int dp = Integer.parseInt(severe_anemia_died_at_facility_str);

                        if (dp <= 20) {

                            sessionFive.setSevere_anemia_lama_str(severe_anemia_lama_str);
                        } else {
                            sessionFive.setSevere_anemia_lama_str("");
                            severe_anemia_died_at_facility.getText().toString();
                            severe_anemia_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, severe_anemia_died_at_facility);
                        }
                    }
                    // The severe_anemia died value is stored through setSevere_anemia_died_str
                    // when it is at most 20.
                    if (!severe_anemia_died_str.equals("")) {

                        int dp = Integer.parseInt(severe_anemia_died_str);

                        if (dp <= 20) {

                            sessionFive.setSevere_anemia_died_str(severe_anemia_died_str);
                        } else {
                            sessionFive.setSevere_anemia_died_str("");
                            severe_anemia_died.getText().toString();
                            severe_anemia_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, severe_anemia_died);
                        }
                    }

                    // The others row ends the FRU branch. Its died_at_facility value is capped at
                    // 20.
                    if (!others_died_at_facility_str.equals("")) {

                        int dp = Integer.parseInt(others_died_at_facility_str);

                        if (dp <= 20) {

                            sessionFive.setOthers_died_at_facility_str(others_died_at_facility_str);
                        } else {
                            sessionFive.setOthers_died_at_facility_str("");
                            others_died_at_facility.getText().toString();
                            others_died_at_facility.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, others_died_at_facility);
                        }
                    }
                    // The last FRU check. After it, both level branches rejoin at the publishing
                    // step.
                    if (!others_died_str.equals("")) {

                        int dp = Integer.parseInt(others_died_str);

                        if (dp <= 20) {

                            sessionFive.setOthers_died_str(others_died_str);
                        } else {
                            sessionFive.setOthers_died_str("");
                            others_died.getText().toString();
                            others_died.setText("0");
                            validation.deathFacilityFRU(MonthlyFacilityReports.snackbar_action, others_died);
                        }
                    }


                }
            }



        }


        // A new list is built on every pass, including the nested passes started by resets, so the
        // last pass to finish decides what sessionFives holds. Every such list wraps the same
        // sessionFive object. A list obtained earlier therefore still shows later edits made
        // through this record.
        List<SessionFive> sessionFivesArrayList = new ArrayList<SessionFive>();
        sessionFivesArrayList.add(sessionFive);
        // Replaces the static reference rather than changing the old list. Anyone holding the
        // empty list from onCreateView keeps seeing it empty.
        sessionFives = sessionFivesArrayList;

    }

    /**
     * Left empty: all work happens in onTextChanged, and nothing needs the final Editable.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Fills every box from the draft picked in MonthlyFacilityReports. Each setText fires
     * onTextChanged, so loading a draft runs 114 full passes and applies the level caps to the
     * draft's values. Under "NON-FRU", a stored "7" for a died box becomes "0", while under "FRU"
     * it stays "7". One.level_type_str is read during these passes, so its value at this moment
     * decides the caps.
     */
    public void fromDraft() {

        // With no position selected the boxes stay untouched. Otherwise position is parsed on
        // every line, so a non-numeric value throws NumberFormatException and an index past the
        // end of mfrDroftModels throws IndexOutOfBoundsException.
        if (MonthlyFacilityReports.position != null) {
            // During this first setText, the other 113 boxes still hold their layout content.
            // sessionFive therefore fills in step by step and matches the draft only after the
            // last box is set.
            prolonged_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).prolab_after_discharge);
            prolonged_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).prolab_LAMA);
            prolonged_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).prolab_died_facility);
            prolonged_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).prolab_survive);
            prolonged_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).prolab_died);
            prolonged_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).prolab_status_unknown);
            // The draft's fields use their own short names for each row. The obstructed row reads
            // the OL_ fields, with _after_discharge, _LAMA, _died_facility, _survive, _died and
            // _status_unknown matching the six box suffixes in order.
            obstructed_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).OL_after_discharge);
            obstructed_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).OL_LAMA);
            obstructed_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).OL_died_facility);
            obstructed_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).OL_survive);
            obstructed_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).OL_died);
            obstructed_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).OL_status_unknown);
            // The repture_twelb row reads the hour12_ fields, and the repture_eighteen row after
            // it reads the hour18_ fields.
            repture_twelb_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).hour12_after_discharge);
            repture_twelb_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).hour12_LAMA);
            repture_twelb_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).hour12_died_facility);
            repture_twelb_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).hour12_survive);
            repture_twelb_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).hour12_died);
            repture_twelb_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).hour12_status_unknown);
            repture_eighteen_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).hour18_after_discharge);
            repture_eighteen_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).hour18_LAMA);
            repture_eighteen_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).hour18_died_facility);
            repture_eighteen_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).hour18_survive);
            repture_eighteen_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).hour18_died);
            repture_eighteen_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).hour18_status_unknown);
            // The pregnancy row reads the PIH_ fields, in the same six-suffix order as every other
            // row.
            pregnancy_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).PIH_after_discharge);
            pregnancy_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).PIH_LAMA);
            pregnancy_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).PIH_died_facility);
            pregnancy_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).PIH_survive);
            pregnancy_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).PIH_died);
            pregnancy_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).PIH_status_unknown);
            // The mild row reads the MPE_ fields, and the severe row below it reads the SPE_
            // fields.
            mild_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).MPE_after_discharge);
            mild_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).MPE_LAMA);
            mild_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).MPE_died_facility);
            mild_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).MPE_survive);
            mild_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).MPE_died);
            mild_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).MPE_status_unknown);
            severe_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).SPE_after_discharge);
            severe_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).SPE_LAMA);
            severe_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).SPE_died_facility);
            severe_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).SPE_survive);
            severe_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).SPE_died);
            severe_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).SPE_status_unknown);
            // The antepartum row reads the APH_ fields.
            antepartum_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).APH_after_discharge);
            antepartum_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).APH_LAMA);
            antepartum_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).APH_died_facility);
            antepartum_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).APH_survive);
            antepartum_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).APH_died);
            antepartum_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).APH_status_unknown);
            // The infection row reads the sepsis_ fields.
            infection_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).sepsis_after_discharge);
            infection_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).sepsis_LAMA);
            infection_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).sepsis_died_facility);
            infection_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).sepsis_survive);
            infection_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).sepsis_died);
            infection_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).sepsis_status_unknown);
            // The preterm_labour row reads the PL_withwithout_ fields.
            preterm_labour_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).PL_withwithout_after_discharge);
            preterm_labour_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).PL_withwithout_LAMA);
            preterm_labour_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).PL_withwithout_died_facility);
            preterm_labour_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).PL_withwithout_survive);
            preterm_labour_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).PL_withwithout_died);
            preterm_labour_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).PL_withwithout_status_unknown);
            // The preterm_romwith_fever row reads the pr_withfever_ fields, and the row after it
            // reads the pr_withoutfever_ fields.
            preterm_romwith_fever_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pr_withfever_after_discharge);
            preterm_romwith_fever_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pr_withfever_LAMA);
            preterm_romwith_fever_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pr_withfever_died_facility);
            preterm_romwith_fever_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pr_withfever_survive);
            preterm_romwith_fever_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pr_withfever_died);
            preterm_romwith_fever_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pr_withfever_status_unknown);
            preterm_romwithout_fever_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pr_withoutfever_after_discharge);
            preterm_romwithout_fever_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pr_withoutfever_LAMA);
            preterm_romwithout_fever_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pr_withoutfever_died_facility);
            preterm_romwithout_fever_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pr_withoutfever_survive);
            preterm_romwithout_fever_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pr_withoutfever_died);
            preterm_romwithout_fever_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pr_withoutfever_status_unknown);
            // The pph_atonic and pph_tear rows read draft fields with matching prefixes.
            pph_atonic_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_atonic_after_discharge);
            pph_atonic_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_atonic_LAMA);
            pph_atonic_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_atonic_died_facility);
            pph_atonic_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_atonic_survive);
            pph_atonic_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_atonic_died);
            pph_atonic_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_atonic_status_unknown);
            pph_tear_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_tear_after_discharge);
            pph_tear_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_tear_LAMA);
            pph_tear_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_tear_died_facility);
            pph_tear_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_tear_survive);
            pph_tear_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_tear_died);
            pph_tear_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_tear_status_unknown);
            // The pph_remnant row reads the pph_plasenta_ fields, which is the one pph row whose
            // draft prefix differs from its box names.
            pph_remnant_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_plasenta_after_discharge);
            pph_remnant_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_plasenta_LAMA);
            pph_remnant_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_plasenta_died_facility);
            pph_remnant_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_plasenta_survive);
            pph_remnant_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_plasenta_died);
            pph_remnant_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_plasenta_status_unknown);
            pph_cause_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_cause_after_discharge);
            pph_cause_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_cause_LAMA);
            pph_cause_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_cause_died_facility);
            pph_cause_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_cause_survive);
            pph_cause_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_cause_died);
            pph_cause_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).pph_cause_status_unknown);
            // The mild_moderate row reads the mid_anemia_ fields, and the severe_anemia row below
            // reads fields with its own prefix.
            mild_moderate_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).mid_anemia_after_discharge);
            mild_moderate_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).mid_anemia_LAMA);
            mild_moderate_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).mid_anemia_died_facility);
            mild_moderate_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).mid_anemia_survive);
            mild_moderate_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).mid_anemia_died);
            mild_moderate_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).mid_anemia_status_unknown);
            severe_anemia_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).severe_anemia_after_discharge);
            severe_anemia_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).severe_anemia_LAMA);
            severe_anemia_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).severe_anemia_died_facility);
            severe_anemia_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).severe_anemia_survive);
            severe_anemia_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).severe_anemia_died);
            severe_anemia_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).severe_anemia_status_unknown);
            others_send_home_healthy_after_discharge.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).others_after_discharge);
            others_lama.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).others_LAMA);
            others_died_at_facility.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).others_died_facility);
            others_survive.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).others_survive);
            others_died.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).others_died);
            // The pass fired by this last setText is the first one that sees every box filled from
            // the draft. It leaves sessionFive and sessionFives matching the whole draft, after
            // any resets the level caps required.
            others_status_unknown.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).others_status_unknown);

        }
    }


    // rejects any input containing a non-digit character
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Pattern.compile("[1234567890]*").matcher(String.valueOf(source.charAt(i))).matches()) {
                    return "";
                }
            }
            return null;
        }
    };

}
