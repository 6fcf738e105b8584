/*
 * A fragment screen for four blood-related report fields: two Yes/No selectors and two free-text
 * totals, each copied into SharedPreferencesUtility as it changes. onCreateView inflates the
 * layout. init() looks up the views and, depending on One.level_type_str, either greys and
 * zero-fills the fields or leaves them editable and blank. listener() wires the click and text
 * watchers, and fromDraft() can refill the fields from the saved draft row chosen by
 * MonthlyFacilityReports.position. The selector views and edit texts are static, so every instance
 * shares them and they hold the views of the most recently created one.
 */
package fragments;

import Validation.Validation_2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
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

import utility.SharedPreferencesUtility;

/**
 * Registers itself as the click listener for the selectors and not_selected, and as the
 * TextWatcher for both totals, so one onClick and one onTextChanged serve all of them.
 */
public class Three extends Fragment implements View.OnClickListener, TextWatcher {
    private View view;

    private TextView save;
    private AVLoadingIndicatorView loader;
    private SharedPreferencesUtility sharedPreferencesUtility;
    private Validation_2 validation;
    private LinearLayout snackbar_action;

    private LinearLayout not_selected;
    /**
     * Item labels for the two dialogs; the tapped index i indexes straight into these arrays, so
     * the stored selector text is always one of these two words.
     */
    String blood_banks[] = {"Yes", "No"};
    String blood_units[] = {"Yes", "No"};

    static TextView blood_bank;
    /**
     * Set only when a dialog choice is made; it stays empty for text written by init() or
     * fromDraft().
     */
    String blood_bank_str = "";
    static TextView blood_unit;
    String blood_unit_str = "";
    static EditText total_blood_transfusion_done, total_blood_done_component;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. init() sets the level-based defaults, listener() attaches watchers
        // after those defaults are set, and fromDraft() runs last so saved draft values overwrite
        // the defaults. What is then shown is stored.
        view = inflater.inflate(R.layout.six, container, false);
        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        validation = new Validation_2(getContext());
        init();
        listener();
        if (!MFRDraftActivity.create_new) {
            fromDraft();
        }
        // The selector TextViews have no watcher, so without these calls the defaults or draft
        // values would not reach preferences until the user picks from a dialog.
        sharedPreferencesUtility.setBloodBank(blood_bank.getText().toString());
        sharedPreferencesUtility.setBloodUnit(blood_unit.getText().toString());
        // Called by hand with dummy arguments, which onTextChanged ignores. This saves the totals
        // even when no watcher fired, such as the zeros init() wrote before listener() attached
        // the watchers.
        onTextChanged(null, 0, 0, 0);
        return view;
    }

    public void init() {
        blood_bank = (TextView) view.findViewById(R.id.blood_bank);
        blood_unit = (TextView) view.findViewById(R.id.blood_unit);
        total_blood_transfusion_done = (EditText) view.findViewById(R.id.total_blood_transfusion_done);
        total_blood_done_component = (EditText) view.findViewById(R.id.total_blood_done_component);
        loader = (AVLoadingIndicatorView) view.findViewById(R.id.loader);
        snackbar_action = (LinearLayout) view.findViewById(R.id.snackbar_action);
        not_selected = (LinearLayout) view.findViewById(R.id.not_selected);

        ///////////////////Business Rules/////////////
        if (One.level_type_str != null) {
            // A NON-FRU or empty level locks all four fields and fills them with "0". listener()
            // attaches no selector click handler in this case, so no dialog can open.
            if (One.level_type_str.equals("NON-FRU") || One.level_type_str.equals("")) {
                blood_bank.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                blood_unit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                total_blood_transfusion_done.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                total_blood_done_component.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dark_3_3_3_3));
                blood_bank.setClickable(false);
                blood_unit.setClickable(false);
                total_blood_transfusion_done.setEnabled(false);
                total_blood_done_component.setEnabled(false);

                blood_bank.setText("0");
                blood_unit.setText("0");
                total_blood_transfusion_done.setText("0");
                total_blood_done_component.setText("0");
            } else if (One.level_type_str.equals("FRU") || One.level_type_str.equals("1")) {
                blood_bank.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                blood_unit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                total_blood_transfusion_done.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));
                total_blood_done_component.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white_dark_3_3_3_3));

                blood_bank.setClickable(true);
                blood_bank.setClickable(true);
                total_blood_transfusion_done.setEnabled(true);
                total_blood_done_component.setEnabled(true);

                blood_bank.setText("");
                blood_unit.setText("");
                total_blood_transfusion_done.setText("");
                total_blood_done_component.setText("");
            }
        }
        ///////////////////Business Rules/////////////
    }

    public void listener() {
        if (One.level_type_str != null) {
            // Only FRU or "1" levels get selector click handlers, matching the editable branch in
            // init().
            if (One.level_type_str.equals("FRU") || One.level_type_str.equals("1")) {
                blood_bank.setOnClickListener(this);
                blood_unit.setOnClickListener(this);
            }
        }

        // The watchers are added after init() wrote its "0" defaults; onCreateView stores those
        // defaults itself. Text set later, for example by fromDraft(), is saved as it is set.
        total_blood_transfusion_done.addTextChangedListener(this);
        total_blood_done_component.addTextChangedListener(this);
        // onClick has no case for not_selected, so its clicks arrive there and fall into the
        // default branch.
        not_selected.setOnClickListener(this);
    }

    public void fromDraft() {
        // position is a string index into mfrDroftModels. A non-numeric value throws
        // NumberFormatException, and an index out of range throws as well. Only the two EditTexts
        // trigger saving here; onCreateView stores the two selector texts afterwards.
        if (MonthlyFacilityReports.position != null) {
            blood_bank.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).avail_bloodbank);
            blood_unit.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).avail_bloodstorage_unit);
            // Each setText on an EditText fires onTextChanged, which reads both boxes. After this
            // line the component box still holds its earlier value, so the pair is saved in full
            // only after the next line.
            total_blood_transfusion_done.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).BSUS_transfusion_done);
            total_blood_done_component.setText(MonthlyFacilityReports.mfrDroftModels.get(Integer.parseInt(MonthlyFacilityReports.position)).BSUS_transfusion_maternal);
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id. Only the two selectors lead anywhere, and they are registered
        // only for FRU or "1" levels.
        switch (v.getId()) {
            case R.id.blood_bank:
                bloodBank();
                break;

            case R.id.blood_unit:
                bloodUnit();
                break;

            default:
                break;
        }
    }

    /**
     * Opens a Yes/No list dialog. Picking item i writes blood_banks[i] into the view and stores
     * it; Back leaves both the view and the stored value unchanged.
     */
    public void bloodBank() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Blood Bank");
        builder.setItems(blood_banks, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                blood_bank.setText(blood_banks[i]);

                // The text is read back from the view, which by now equals blood_banks[i].
                blood_bank_str = blood_bank.getText().toString();
                sharedPreferencesUtility.setBloodBank(blood_bank_str);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same flow as bloodBank() for the storage unit selector. A choice updates blood_unit,
     * blood_unit_str and the stored value together; Back changes nothing.
     */
    public void bloodUnit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Blood Storage Unit");
        builder.setItems(blood_units, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                blood_unit.setText(blood_units[i]);

                blood_unit_str = blood_unit.getText().toString();
                sharedPreferencesUtility.setBloodUnit(blood_unit_str);

                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Ignores all arguments and always saves both boxes, so a change to either box rewrites both
     * preferences. That is why onCreateView can call it with null and zeros.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimmed, so surrounding spaces are not stored; an empty box stores an empty string, for
        // example after init() clears it for FRU.
        String total_blood_transfusion_done_str = total_blood_transfusion_done.getText().toString().trim();
        String total_blood_done_component_str = total_blood_done_component.getText().toString().trim();

        sharedPreferencesUtility.setTotalBloodTransfusionDone(total_blood_transfusion_done_str);
        sharedPreferencesUtility.setTotalBloodDoneComponent(total_blood_done_component_str);

    }

    /**
     * Left empty; saving happens in onTextChanged instead.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
