/*
 * Shows user feedback for login, connectivity, profile and monthly report screens. Most methods
 * show a Snackbar anchored to a layout the caller passes in; serverTime shows a modal AlertDialog,
 * and validateLogin shakes empty login fields. The only state shared across methods is the context
 * and inflater set in the constructor. They are used to load animations, start system settings
 * screens and inflate the dialog layout. None of the Snackbar methods checks any numbers itself:
 * the caller decides that a rule is broken and then calls the matching method to report it. Many
 * report-screen methods move their Snackbar to the centre by changing its layout gravity, and some
 * add a RETRY action that writes "0" back into the fields they were given.
 */
package Validation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalix.nm_app.R;

/**
 * This is class for Validation of input fields
 */
public class Validation_2 {

    /**
     * Loads the shake animation, starts the settings and date-settings activities, and builds the
     * dialog in serverTime.
     */
    private Context context;
    /**
     * Fetched once in the constructor. Only serverTime uses it, to inflate the dialog's custom
     * layout.
     */
    private LayoutInflater inflater;

    /**
     * The context must be non-null, because getSystemService is called on it straight away.
     */
    public Validation_2(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * This method is to display message, username/password is not correct
     *
     * @param login_layout layout
     * @param username     field
     * @param password     field
     */

    public void userValidation(LinearLayout login_layout, EditText username, EditText password) {
        // Snackbar.make walks up from the given layout to find a parent it can attach to, so the
        // layout only needs to be on screen, not a CoordinatorLayout. LENGTH_SHORT means the RETRY
        // action is only offered for a short time.
        Snackbar snackbar = Snackbar.make(login_layout, "Incorrect username or password", BaseTransientBottomBar.LENGTH_SHORT).setAction("RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blanks both fields so the user can type fresh credentials. Nothing is validated
                // again here; the caller's login handler has to run again.
                username.setText("");
                password.setText("");

            }
        });
        // Only the RETRY label is red; the message text keeps the default Snackbar colour.
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * The Snackbar uses LENGTH_INDEFINITE, so it stays until the user taps ENABLE NOW or another
     * Snackbar replaces it. The action opens the general system settings screen, not a
     * network-specific page.
     */
    public void internetConnection(LinearLayout nmcode_layout) {
        Snackbar snackbar = Snackbar.make(nmcode_layout, "No Internet Connection!", BaseTransientBottomBar.LENGTH_INDEFINITE).setAction("ENABLE NOW", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the settings screen from the context stored at construction.
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();

    }

    /**
     * This overload takes a CoordinatorLayout; which one runs depends on the static type of the
     * argument. With a CoordinatorLayout anchor the Snackbar attaches to it directly, so it gets
     * coordinator behaviours such as swipe to dismiss. Message, duration and action match the
     * LinearLayout version.
     */
    public void internetConnection(CoordinatorLayout coordinatorlayout) {
        Snackbar snackbar = Snackbar.make(coordinatorlayout, "No Internet Connection!", BaseTransientBottomBar.LENGTH_INDEFINITE).setAction("ENABLE NOW", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();

    }

    /**
     * This method is to validate username and password. it returns false if
     * username or password fields are empty, otherwise returns true
     *
     * @param username field
     * @param password field
     * @return boolean
     */

    public boolean validateLogin(EditText username, EditText password) {
        // The animation is loaded on each call. When both fields are empty, the same Animation
        // object is started on both views.
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        // Starts as false; only the final else branch sets it to true. Any missing field therefore
        // gives false.
        boolean state = false;
        // Trimming first means a field of only spaces counts as empty. Example: username "  " and
        // password "abc" fail this test, pass the next one, shake only the username, and return
        // false.
        if (username.getText().toString().trim().equals("")
                && password.getText().toString().trim().equals("")) {
            // Both fields shake together, so the user sees that neither was filled in.
            username.startAnimation(shake);
            password.startAnimation(shake);
        } else if (username.getText().toString().trim().equals("")) {
            // Reached only when the password is non-blank. Only the username shakes.
            username.startAnimation(shake);
        } else if (password.getText().toString().trim().equals("")) {
            // Reached only when the username is non-blank. Only the password shakes.
            password.startAnimation(shake);
        } else {
            // Both trimmed values are non-empty; no other check is made on their content.
            state = true;
        }
        return state;
    }

    /**
     * This method is used to give alert dialog for date and time change to
     * adjust according to server time
     */

    public void serverTime() {
        // Inflated with a null root because the view has no parent yet; the builder gets it
        // through setView below.
        View view = inflater.inflate(R.layout.alert_servertime, null);
        TextView settings = (TextView) view.findViewById(R.id.settings);
        TextView ignore = (TextView) view.findViewById(R.id.ignore);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setView(view);
        // The dialog cannot be closed with back or an outside tap. Only the settings and ignore
        // labels close it, so the user has to choose one.
        alertDialog.setCancelable(false);
        // The dialog is created and shown before the click listeners are attached. This works
        // because clicks can only come in later, on the UI thread.
        final AlertDialog dialog = alertDialog.create();
        dialog.show();
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system date and time settings so the user can correct the device
                // clock.
                context.startActivity(new Intent(
                        Settings.ACTION_DATE_SETTINGS));
                // Dismisses after starting the activity, so the dialog is gone when the user comes
                // back.
                dialog.dismiss();
            }
        });
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog without changing anything; the device time stays as it is.
                dialog.dismiss();
            }
        });
    }

    /**
     * This method is to display message when data is saved successfully
     *
     * @param nmcode_layout Layout
     */

    public void savedSuccessfully(LinearLayout nmcode_layout) {
        // No action is attached, so the bar shows only the message and closes itself after the
        // short duration.
        Snackbar snackbar = Snackbar.make(nmcode_layout, "Saved successfully", BaseTransientBottomBar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    public void unableToSubmit(LinearLayout monthlymfr_layout) {
        // LENGTH_LONG keeps the server error on screen longer than the short confirmations.
        Snackbar snackbar = Snackbar.make(monthlymfr_layout, "Server not responding please try again", BaseTransientBottomBar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }


    /**
     * Shown when the caller finds the report for the chosen month already submitted; it uses the
     * long duration.
     */
    public void monthAlreadySubmitted(LinearLayout monthlymfr_layout) {
        Snackbar snackbar = Snackbar.make(monthlymfr_layout, "MFR already exists for this month", BaseTransientBottomBar.LENGTH_LONG);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();

    }

    /**
     * This method is to display message when MFR Submitted Successfully
     *
     * @param monthlymfr_layout layout
     */

    public void submittedSuccessfully(LinearLayout monthlymfr_layout) {
        // A short confirmation after a report is sent successfully.
        Snackbar snackbar = Snackbar.make(monthlymfr_layout, "MFR Submitted Successfully!", BaseTransientBottomBar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * The caller shows this when any required report field is empty; nothing here checks which
     * field it was.
     */
    public void mandatoryFields(LinearLayout monthlymfr_layout) {
        Snackbar snackbar = Snackbar.make(monthlymfr_layout, "All the fields are mandatory!", BaseTransientBottomBar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * Shown when an action needs a month that has not been chosen yet.
     */
    public void selectMonth(LinearLayout monthlymfr_layout) {
        Snackbar snackbar = Snackbar.make(monthlymfr_layout, "Please select month first", BaseTransientBottomBar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * Shown when a looked-up code has no match.
     */
    public void nmCodeNotFound(LinearLayout nmcode_layout) {
        Snackbar snackbar = Snackbar.make(nmcode_layout, "NM Code not found", BaseTransientBottomBar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * Shown after a profile change is refused because the email is already in use.
     */
    public void emailAlreadyExists(LinearLayout nmcode_layout) {
        Snackbar snackbar = Snackbar.make(nmcode_layout, "Email id already exists, Please tyr another", BaseTransientBottomBar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * Shown when a profile update reports nothing to change.
     */
    public void unableToUpdate(LinearLayout nmcode_layout) {
        Snackbar snackbar = Snackbar.make(nmcode_layout, "Unable to update, due to no changes in data", BaseTransientBottomBar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * A short confirmation after a successful profile update.
     */
    public void profileUpdate(LinearLayout nmcode_layout) {
        Snackbar snackbar = Snackbar.make(nmcode_layout, "Profile update successfully", BaseTransientBottomBar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * Shown when the old password entered does not match.
     */
    public void wrongPassword(LinearLayout nmcode_layout) {
        Snackbar snackbar = Snackbar.make(nmcode_layout, "Old password not correct", BaseTransientBottomBar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * Shown when the password change cannot find the old and new values.
     */
    public void oldPasswordNotFound(LinearLayout nmcode_layout) {
        Snackbar snackbar = Snackbar.make(nmcode_layout, "Old password and new password are not found", BaseTransientBottomBar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    public void passwordChange(LinearLayout nmcode_layout) {
        // LENGTH_INDEFINITE with no action, so the confirmation stays until another Snackbar
        // replaces it or the user dismisses it.
        Snackbar snackbar = Snackbar.make(nmcode_layout, "Password change successfully", BaseTransientBottomBar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * The caller compares the new and confirm fields and calls this when they differ.
     */
    public void newPassCofmPassNotSame(LinearLayout nmcode_layout) {
        Snackbar snackbar = Snackbar.make(nmcode_layout, "New password and confirm new password are not same", BaseTransientBottomBar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.RED);
        snackbar.show();
    }

    /**
     * Reports that a value is above the ANC checkup total. The steps after make() move the bar
     * from the bottom edge to the middle of its parent.
     */
    public void ancCheckup(LinearLayout monthlymfr_layout, EditText id_anc_checkup) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be less than or equal to ANC checkup", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        // The cast needs the Snackbar to have attached to a CoordinatorLayout, which is true when
        // the anchor layout sits inside one. With another parent type the cast throws
        // ClassCastException.
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        // Gravity.CENTER places the bar in the middle both across and down, not at the bottom.
        params2.gravity = Gravity.CENTER;
        // Setting the params again makes the view lay out with the new gravity.
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

    /**
     * Shown when the caller finds the value outside 0 to 2. The bar is centred the same way as in
     * ancCheckup.
     */
    public void deathFacilityNonFRU(LinearLayout monthlymfr_layout, EditText id_death_facility_non_fru) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be 0 to 2", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();
    }

    /**
     * Reports a limit of ten, with the same centred short Snackbar.
     */
    public void chileComplicationNon(LinearLayout monthlymfr_layout, EditText id_child_complication_non_fru) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be less then or equal to Ten", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();
    }


    /**
     * Reports values that must be below 10; the wording is the same as totalChildHealth.
     */
    public void chileComplicationFru(LinearLayout monthlymfr_layout, EditText id_child_complication_non_fru) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be less than 10", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

    /**
     * Same message and centring as chileComplicationFru, but with no field parameter.
     */
    public void totalChildHealth(LinearLayout monthlymfr_layout) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be less than 10", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();
    }

    /**
     * Reports that a sum of outputs and outcomes is larger than the Emergency plus IPD total. The
     * caller adds the numbers.
     */
    public void sumOfTotal(LinearLayout monthlymfr_layout) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Sum of total under facility Output and outcomes can not be greater than total of Emergency and IPD", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();

        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();
    }

    /**
     * Reports a 0 to 20 range; deathFacilityFRUFourty below is the 0 to 40 version.
     */
    public void deathFacilityFRU(LinearLayout monthlymfr_layout, EditText id_death_facility_fru) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be 0 to 20", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }


    /**
     * The same centred bar as deathFacilityFRU, but stating a 0 to 40 range.
     */
    public void deathFacilityFRUFourty(LinearLayout monthlymfr_layout, EditText id_death_facility_fru) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be 0 to 40", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();


    }

    /**
     * Reports a count above the Arrived in Labour value.
     */
    public void inLabourValidation(LinearLayout monthlymfr_layout, EditText id_arrived_in_labour) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be less than or equal to Arrived in Labour", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();
    }

    /**
     * Reports that the sum of the referred counts is larger than the In Labour count.
     */
    public void inLabourSumValidation(LinearLayout monthlymfr_layout) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Sum of Referred con not be more than In Labour", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

    /**
     * The Not In Labour version of inLabourSumValidation.
     */
    public void inNotInLabourSumValidation(LinearLayout monthlymfr_layout) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Sum of Referred con not be more than Not In Labour", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

    /**
     * Reports a count above the Arrived not in Labour value.
     */
    public void notInLabourValidation(LinearLayout monthlymfr_layout, EditText id_arrived_not_in_labour) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be less than or equal to Arrived not in Labour", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

    /**
     * The limit here is the sum of the two arrival counts, not either one alone.
     */
    public void caseSheetField(LinearLayout monthlymfr_layout, EditText id_submission_case_sheet) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be less than or equal to Sum of arrived In Labour and Not In Labour", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

    /**
     * Reports a count that is not below the total deliveries conducted.
     */
    public void episiotomSuture(LinearLayout monthlymfr_layout, EditText id_episiotom_suture) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be less than Total delivery conducted", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();


    }

    /**
     * Reports a value that is not below the sum of the two arrival counts.
     */
    public void outcomeAmong(LinearLayout monthlymfr_layout, EditText id_outcome_among_the_arrived_pregnant_referred) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be less than the sum of arrived In Labour and Not In Labour", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

    /**
     * Reports that the summed outcomes are larger than the In Labour plus Not In Labour total.
     */
    public void outComeAmongArrival(LinearLayout monthlymfr_layout) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "SUM of outcomes can not be greater than In Labour and Not In Labour.", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();
    }

    /**
     * Shown when two steroid counts differ; the caller does the comparison.
     */
    public void neonatalSum(LinearLayout monthlymfr_layout, EditText id_total_antenatal_steroid, EditText id_antenatal_steroid_complete) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Must be equal", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();


    }


    public void totalAnc(LinearLayout monthlymfr_layout, final EditText id_in_labour, EditText id_not_in_labour) {
        // LENGTH_INDEFINITE keeps the message up until RETRY is tapped or another Snackbar
        // replaces it. RETRY resets both labour fields so the user can enter a sum within the ANC
        // total again.
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Sum of In Labour and Not In Labour must be less than or equal to Total ANC checkup", BaseTransientBottomBar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id_in_labour.getText().toString();
                id_not_in_labour.getText().toString();
                // Writing "0" rather than blanking keeps both fields numeric. Example: with 7 and
                // 5 entered against a total of 10, RETRY sets both to 0, so the sum becomes 0 and
                // fits any non-negative total.
                id_in_labour.setText("0");
                id_not_in_labour.setText("0");
            }
        });


        // The action is attached before the bar is centred; the centring steps match the methods
        // above.
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();
    }

    public void addReferrel(LinearLayout monthlymfr_layout, final EditText id_in_labour_referred_generalized_mr, EditText id_in_labour_referred_mgso, EditText id_in_labour_referred_gso, EditText id_not_in_labour_referred_generalized_mr, EditText id_not_in_labour_referred_mgso, EditText id_not_in_labour_referred_gso) {
        // Uses LENGTH_SHORT, so unlike totalAnc the RETRY action disappears after a short time,
        // with no fields changed if it is not tapped.
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Must be less than or equal to Total", BaseTransientBottomBar.LENGTH_SHORT).setAction("RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id_in_labour_referred_generalized_mr.getText().toString();
                id_in_labour_referred_mgso.getText().toString();
                id_in_labour_referred_gso.getText().toString();
                id_not_in_labour_referred_generalized_mr.getText().toString();
                id_not_in_labour_referred_mgso.getText().toString();
                id_not_in_labour_referred_gso.getText().toString();
                // Resets all six referral fields, in labour and not in labour, to "0", so each
                // referral total starts again from zero.
                id_in_labour_referred_generalized_mr.setText("0");
                id_in_labour_referred_mgso.setText("0");
                id_in_labour_referred_gso.setText("0");
                id_not_in_labour_referred_generalized_mr.setText("0");
                id_not_in_labour_referred_mgso.setText("0");
                id_not_in_labour_referred_gso.setText("0");
            }
        });

        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

    /**
     * Reports an emergency child-health value above its total, with no fields to reset.
     */
    public void emergencyChildHealth(LinearLayout monthlymfr_layout) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Must be less than or equal to Total.", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

    public void assistedDelivery(LinearLayout monthlymfr_layout, final EditText id_total_vacuum_assisted_delivery, EditText id_vacuum_assisted_at_community, EditText id_vacuum_assisted_at_home) {
        // An indefinite Snackbar whose RETRY resets the total and the two place-of-delivery counts
        // to "0" together.
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Values must be equal to Total ANC checkup", BaseTransientBottomBar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id_total_vacuum_assisted_delivery.getText().toString();
                id_vacuum_assisted_at_community.getText().toString();
                id_vacuum_assisted_at_home.getText().toString();
                // All three fields are reset together, so the total and its parts stay consistent
                // at zero until entered again.
                id_total_vacuum_assisted_delivery.setText("0");
                id_vacuum_assisted_at_community.setText("0");
                id_vacuum_assisted_at_home.setText("0");
            }
        });
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

    public void typeDelivery(LinearLayout monthlymfr_layout, EditText id_breech_delivery) {

        // Reports a delivery-type count above the live birth count. The breech field is passed in
        // but not changed.
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be less than or equal to Live birth", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

    public void neonatalOutcomes(LinearLayout monthlymfr_layout, EditText id_abortion_mac_score_7_early_neonatal_death) {
        // The short, action-free version of the live-birth limit. neonatalOutcomesThree below adds
        // an indefinite RETRY.
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Values must be less than or equal to Live Births", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

    public void neonatalOutcomesThree(LinearLayout monthlymfr_layout, final EditText id_abortion_mac_score_7_early_neonatal_death, EditText id_still_birth_mac_score_7_early_neonatal_death, EditText id_live_birth_mac_score_7_early_neonatal_death) {
        // Uses the same message as neonatalOutcomes, but stays until RETRY is tapped. RETRY resets
        // the three early neonatal death counts.
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Values must be less than or equal to Live Births", BaseTransientBottomBar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id_abortion_mac_score_7_early_neonatal_death.getText().toString();
                id_still_birth_mac_score_7_early_neonatal_death.getText().toString();
                id_live_birth_mac_score_7_early_neonatal_death.getText().toString();
                // All three counts go to "0" together, so their sum starts again from zero against
                // the live-birth limit.
                id_abortion_mac_score_7_early_neonatal_death.setText("0");
                id_still_birth_mac_score_7_early_neonatal_death.setText("0");
                id_live_birth_mac_score_7_early_neonatal_death.setText("0");
            }
        });
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }


    /**
     * Reports a value above 20; childComplicationNonFRU below gives the lower limit of two.
     */
    public void childComplicationFRU(LinearLayout monthlymfr_layout, EditText id_child_complication_fru) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be less than or equal to 20", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

    /**
     * Reports a value above two, with the same centred short Snackbar.
     */
    public void childComplicationNonFRU(LinearLayout monthlymfr_layout, EditText id_child_complication_non_fru) {
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Value must be less then or equal to Two", BaseTransientBottomBar.LENGTH_SHORT);
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

    public void timeDuration(LinearLayout monthlymfr_layout, final EditText id_artificial_rupture_membrane) {
        // Reports a duration over 480 minutes. RETRY sets the single duration field back to "0",
        // which is inside the limit.
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Must be maximum 480 minutes", BaseTransientBottomBar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id_artificial_rupture_membrane.getText().toString();
                // Resetting to "0" means the field holds a valid value until the user types a new
                // duration.
                id_artificial_rupture_membrane.setText("0");
            }
        });

        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();
    }

    public void maxScore(LinearLayout monthlymfr_layout, final EditText id_eclampsia_mac_score_6_severe_mac_score_complication) {
        // An indefinite Snackbar whose RETRY sets the single score field back to "0".
        Snackbar snackbar1 = Snackbar.make(monthlymfr_layout, "Score does not exceed to Max. Score", BaseTransientBottomBar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id_eclampsia_mac_score_6_severe_mac_score_complication.getText().toString();
                // Zero is always within any non-negative maximum, so the field is valid again
                // after RETRY.
                id_eclampsia_mac_score_6_severe_mac_score_complication.setText("0");
            }
        });
        View snackbarView1 = snackbar1.getView();
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) snackbarView1.getLayoutParams();
        params2.gravity = Gravity.CENTER;
        snackbarView1.setLayoutParams(params2);
        snackbar1.setActionTextColor(Color.RED);
        snackbar1.show();

    }

}
