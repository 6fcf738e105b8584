/*
 * Checks the VHND checklist form opened from the dashboard drawer: its facility and answer
 * pickers, date and time pickers, the follow-up rows each answer shows or hides, the limits on
 * number fields, the refusal of incomplete input, and submitting online, offline and with the
 * server down. It also checks the report list of the user's checklists and the page showing one
 * checklist's answers. fill walks the form in a fixed order that takes one branch per question.
 * refused and submitted wrap the submit button with the checks for each outcome.
 */
package com.ralsalix.nm_app;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import model.VHNDChecklistModel;
import utility.DatabaseHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VhndTest extends AppTest {

    /**
     * Advances the paused main looper by millis and runs what falls due. With 0 it runs only tasks
     * that are already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the drawer item as the app does and waits until the facility lists have loaded. */
    private static View openForm(NMDashboard dashboard) {
        return open(dashboard, R.id.vhnd_checklist);
    }

    /** Picks the label, then lets the branches settle after their 100 ms. */
    private static void choose(View form, int id, String label) {
        pick(form, id, label);
        idle(100);
    }

    private static void time(View form, int id, int hour, int minute) {
        // The click must open a picker, since getLatestDialog is cast to TimePickerDialog. A click
        // that only shows a toast would leave an older dialog there.
        click(form, id);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hours run from 0 to 23, so 13, 30 is shown as 1:30 PM.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /** Fills every field: Q1 Yes/Manual, Q6 No, Q12 Yes, Q15 No, Q19 Yes, Q21 No, Q23 Yes, Q25 No. */
    private static void fill(View form) {
        // The facility comes first; choosing HSC Kanke A fills facility_code with FC1003.
        choose(form, R.id.facility_name, "HSC Kanke A");
        // Today's date, so the future-year check passes.
        date(form, Calendar.getInstance());
        time(form, R.id.start_time, 9, 5);
        time(form, R.id.end_time, 13, 30);
        choose(form, R.id.vhnd_session_place, "AWC");
        choose(form, R.id.question_one, "Yes");
        // Q2 Manual leads to Q3, a number. Digital leads to Q4 instead, which the retry test uses.
        choose(form, R.id.question_two, "Manual");
        type(form, R.id.question_three, "4");
        choose(form, R.id.question_six, "No");
        choose(form, R.id.question_eleven, "Lack of skill");
        choose(form, R.id.question_twelve, "Yes");
        type(form, R.id.question_thirteen, "3");
        choose(form, R.id.question_fifteen, "No");
        choose(form, R.id.question_seventeen, "Lack of skill");
        // 25 is within Q18's three-digit limit.
        type(form, R.id.question_eighteen, "25");
        choose(form, R.id.question_nineteen, "Yes");
        choose(form, R.id.question_twenty_one, "No");
        choose(form, R.id.question_twenty_two, "Beneficiary not available");
        choose(form, R.id.question_twenty_three, "Yes");
        choose(form, R.id.question_twenty_five, "No");
        // Q27 is 20, and Q28 to Q30 stay at or under it, because the limits test shows Q28 may not
        // exceed Q27.
        type(form, R.id.question_twenty_seven, "20");
        type(form, R.id.question_twenty_eight, "15");
        type(form, R.id.question_twenty_nine, "10");
        type(form, R.id.question_thirty, "10");
    }

    /** The reference number in the shown success dialog, or null. */
    private static String reference() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be dismissed, or may have no ref_id view, like a time picker. Both
        // cases give null, so only a shown success dialog yields a number.
        TextView ref = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.ref_id);
        return ref == null ? null : ref.getText().toString();
    }

    /** Submits and waits for the success dialog's reference number. */
    private static String submitted(View form) {
        click(form, R.id.submit);
        // Polls until a success dialog with a number shows, then reads the number again from that
        // dialog.
        waitFor(() -> reference() != null);
        return reference();
    }

    /** Submits and checks the form refused it without sending anything. */
    private static void refused(View form) {
        // Clears older toasts so showedToast only sees this submit's toasts. The dialog count is
        // taken so that any dialog opened by a request would raise it.
        ShadowToast.reset();
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(form, R.id.submit);
        settle();
        assertTrue(ShadowToast.showedToast("All Fields are mandatory !"));
        assertEquals("no request was sent", dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void onlineSubmitShowsTheReferenceNumberTheStandInGave() {
        View form = openForm(signIn("nm1", "nm@123"));
        assertEquals(Arrays.asList("HSC Kanke A", "HSC Kanke B"), items(form, R.id.facility_name));
        fill(form);
        assertEquals("FC1003", text(form, R.id.facility_code));
        // The expected text is the date as day-month-year with dashes, then the English day name,
        // matching select_date and vhnd_day joined by a space.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy EEEE", Locale.ENGLISH).format(Calendar.getInstance().getTime()),
                text(form, R.id.select_date) + " " + text(form, R.id.vhnd_day));
        // Twelve-hour times with no leading zero on the hour: 9, 5 gives 9:05 AM, and 13, 30 gives
        // 1:30 PM.
        assertEquals("9:05 AM - 1:30 PM", text(form, R.id.start_time) + " - " + text(form, R.id.end_time));
        // The branches taken show only their follow-up rows.
        assertEquals(View.VISIBLE, form.findViewById(R.id.three_ll).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.four_ll).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.five_ll).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.seven_ll).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.eleven_ll).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.twenty_six_ll).getVisibility());

        String ref = submitted(form);
        // ref is also the failure message, so a mismatch shows the number received.
        assertTrue(ref, ref.matches("VHND\\d+"));
    }

    @Test
    public void offlineChecklistIsStoredAndTheDashboardShowsDataWaiting() {
        NMDashboard dashboard = signIn("anm1", "anm@123");
        View form = openForm(dashboard);
        assertEquals("ANM Mentor Name", text(form, R.id.mentor_name));
        // Before anything is stored, this user's dashboard shows data_synced.
        assertEquals(View.VISIBLE, NMDashboard.data_synced.getVisibility());
        fill(form);
        // The connection is cut only after fill, so the form loaded online and only the submit
        // runs without one.
        offline();
        click(form, R.id.submit);

        assertEquals("Internet unavailable, data saved successfully on device storage.", ShadowToast.getTextOfLatestToast());
        List<VHNDChecklistModel> stored = new DatabaseHandler(dashboard).fetchVhndChecklistModel();
        assertEquals(1, stored.size());
        VHNDChecklistModel row = stored.get(0);
        // Fields are joined with single spaces so one assert checks several of them. vhnd1 is the
        // id stored for this first checklist.
        assertEquals("vhnd1 ANM01 FC1003 SC AWC", row.vhnd_unique_id + " " + row.nmcode + " " + row.facilitycode + " " + row.facilitytype + " " + row.vhnd_session_place);
        // Q4 and Q5 are hidden by Q2 Manual and Q1 Yes, so they are stored empty, which leaves the
        // two trailing spaces.
        assertEquals("Yes Manual 4  ", row.a1 + " " + row.a2 + " " + row.a3 + " " + row.a4 + " " + row.a5);
        assertEquals("Lack of skill 25 20 15 10 10", row.a11 + " " + row.a18 + " " + row.a27 + " " + row.a28 + " " + row.a29 + " " + row.a30);
        // With a row waiting, data_synced hides and sync_now shows.
        assertEquals(View.GONE, NMDashboard.data_synced.getVisibility());
        assertEquals(View.VISIBLE, NMDashboard.sync_now.getVisibility());
    }

    @Test
    public void reportListsTheUsersChecklistsAndViewShowsTheAnswersGiven() {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        View form = openForm(dashboard);
        fill(form);
        String ref = submitted(form);

        View report = report(dashboard, R.id.vhnd_checklist_report);
        ListView list = report.findViewById(R.id.vhnd_checklist);
        waitFor(() -> list.getAdapter() != null);
        // The seeded checklist of nm2 is not listed.
        assertEquals(1, list.getAdapter().getCount());
        // Builds the first row straight from the adapter, with no recycled view.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Ref. No.: " + ref, text(row, R.id.ref_id));
        assertEquals("Facility: HSC Kanke A", text(row, R.id.facility_name));
        assertEquals("Place: AWC", text(row, R.id.place_venue));

        click(row, R.id.views);
        VHNDViewQAActivity answers = next(dashboard, VHNDViewQAActivity.class);
        // The answers load after the page opens. Q1 reading "Yes" marks them as filled in.
        waitFor(() -> text(answers.getWindow().getDecorView(), R.id.question_one).equals("Yes"));
        View page = answers.getWindow().getDecorView();
        assertEquals("Ref. Id: " + ref, text(page, R.id.ref_id));
        assertEquals("Manual 4 Lack of skill 3", text(page, R.id.question_two) + " " + text(page, R.id.question_three) + " "
                + text(page, R.id.question_eleven) + " " + text(page, R.id.question_thirteen));
        // Questions answered empty stay hidden.
        for (int id : new int[]{R.id.four_ll, R.id.five_ll, R.id.seven_ll, R.id.ten_ll, R.id.fourteen_ll, R.id.sixteen_ll, R.id.twenty_ll, R.id.twenty_four_ll, R.id.twenty_six_ll}) {
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        }
        // Q30, answered 10, stays visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.thirty_ll).getVisibility());

        // Turned while the list loads: the first report's reply finds it gone.
        held(() -> {
            // Opens the report menu through the drawer item, then picks the VHND report in the
            // dialog it shows.
            dashboard.onNavigationItemSelected(drawer(dashboard).findItem(R.id.report));
            click(ShadowDialog.getLatestDialog(), R.id.vhnd_checklist_report);
            // Runs the click's work so the list request is sent before recreate replaces the
            // activity that its reply was meant for.
            shadowOf(Looper.getMainLooper()).idle();
            dashboard.recreate();
        });
    }

    @Test
    public void reportWithoutChecklistsShowsNotFound() {
        NMDashboard dashboard = signIn("anm1", "anm@123");
        View report = report(dashboard, R.id.vhnd_checklist_report);
        waitFor(() -> report.findViewById(R.id.list_not_found).getVisibility() == View.VISIBLE);
        assertTrue(shows(dashboard, "No VHND checklist found."));
        // When nothing is found, the list view itself is hidden as well.
        assertEquals(View.GONE, report.findViewById(R.id.vhnd_checklist).getVisibility());
    }

    @Test
    public void futureDateEarlyEndTimeAndMissingAnswerAreRefused() {
        View form = openForm(signIn("nm1", "nm@123"));
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        // A date a year ahead is refused with a toast, and the date field stays empty.
        date(form, nextYear);
        assertEquals("Year cannot be a future year.", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.select_date));

        // Clicked directly, not through time(): with no start time a toast shows and no picker
        // opens.
        click(form, R.id.end_time);
        assertEquals("Please select VHND start time", ShadowToast.getTextOfLatestToast());
        time(form, R.id.start_time, 10, 0);
        // 9:30 is before the 10:00 start, so it is refused and the field goes back to "Select".
        time(form, R.id.end_time, 9, 30);
        assertEquals("VHND End Time must be greater than VHND Start Time", ShadowToast.getTextOfLatestToast());
        assertEquals("Select", text(form, R.id.end_time));

        fill(form);
        // An end time dropped for being early is not kept either.
        time(form, R.id.end_time, 8, 0);
        refused(form);
        // The end-time toast shows that the refused 8:00 also cleared the 13:30 that fill had set.
        assertTrue(ShadowToast.showedToast("Please select VHND end time."));
        time(form, R.id.end_time, 13, 30);
        // Q6 Yes shows Q7, which is then required.
        choose(form, R.id.question_six, "Yes");
        refused(form);
        // Emptying Q18 puts an error naming the question on the field itself, as well as showing
        // the toast.
        type(form, R.id.question_eighteen, "");
        refused(form);
        assertEquals("Please select Question No. 18.", ((EditText) form.findViewById(R.id.question_eighteen)).getError().toString());
    }

    @Test
    public void numbersOverTheirLimitAreEmptied() {
        View form = openForm(signIn("nm1", "nm@123"));
        choose(form, R.id.question_one, "Yes");
        // Q1 Yes shows Q3. A value of 11 there is cleared.
        type(form, R.id.question_three, "11");
        assertEquals("", text(form, R.id.question_three));
        // Q18 takes at most three digits: 1000 is cleared and 999 is kept.
        type(form, R.id.question_eighteen, "1000");
        assertEquals("", text(form, R.id.question_eighteen));
        type(form, R.id.question_eighteen, "999");
        assertEquals("999", text(form, R.id.question_eighteen));
        // Q28's limit comes from Q27. With 20 in Q27, 21 is cleared and the hint names the limit,
        // while 20 is kept.
        type(form, R.id.question_twenty_seven, "20");
        type(form, R.id.question_twenty_eight, "21");
        assertEquals("", text(form, R.id.question_twenty_eight));
        assertEquals("Must be less than or equal to 20", ((EditText) form.findViewById(R.id.question_twenty_eight)).getHint().toString());
        type(form, R.id.question_twenty_eight, "20");
        assertEquals("20", text(form, R.id.question_twenty_eight));
    }

    @Test
    public void answeringWhatWasMissingLetsTheNextSubmitThrough() {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        // Q2 left empty, then Q1 changed to No, which hides it.
        View form = openForm(dashboard);
        fill(form);
        // Switching Q1 to No and back empties Q2, so the next submit is refused.
        choose(form, R.id.question_one, "No");
        choose(form, R.id.question_one, "Yes");
        refused(form);
        // With Q1 No, Q2 and Q3 are hidden and no longer required. Q5 is the follow-up that must
        // be answered instead.
        choose(form, R.id.question_one, "No");
        choose(form, R.id.question_five, "Lack of skill");
        assertTrue(submitted(form).matches("VHND\\d+"));

        // Q3 left empty, then Q2 changed to Digital and Q4 answered.
        form = openForm(dashboard);
        fill(form);
        type(form, R.id.question_three, "");
        refused(form);
        // Digital hides the empty Q3, so Q4 must be answered instead.
        choose(form, R.id.question_two, "Digital");
        type(form, R.id.question_four, "2");
        assertTrue(submitted(form).matches("VHND\\d+"));
    }

    @Test
    public void unreachableServerSaysSubmissionFailedAndKeepsTheForm() {
        View form = openForm(signIn("nm1", "nm@123"));
        fill(form);
        // Stopped only after fill, so the facility list loaded first.
        server.stop();
        click(form, R.id.submit);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Submission Failed...".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        // No success dialog shows, and the form keeps its input for another try.
        assertNull(reference());
        assertEquals("HSC Kanke A", text(form, R.id.facility_name));
    }
}
