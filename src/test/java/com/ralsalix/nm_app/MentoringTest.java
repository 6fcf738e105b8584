/*
 * Drives the mentoring form and the mentoring report screen through their views, signed in as the
 * NM, NE, NBSU and QI users, and checks the results by toasts, reset fields, the local database
 * and direct POSTs to the listing endpoints. The helpers compose: openForm signs in and opens the
 * form, session fills every field after the facility and closes the participants dialog, and
 * submit taps the button and waits. Participants are chosen by prefix match against the dialog's
 * items, so a short name ticks the first entry that starts with it. The report tests expect rows
 * that no test here creates, such as FMU0001 for PHC Pithoria.
 */
package com.ralsalix.nm_app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;

import model.MentoringUpdatesModel;
import utility.DatabaseHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MentoringTest extends AppTest {

    /** Opens the mentoring form from the drawer and lets its start-up requests (some show no wait dialog) finish. */
    private static View form(NMDashboard dashboard) {
        // The offline test calls this twice on the same dashboard: once online, and again after
        // going offline, when the form must fill its lists from what the first opening stored.
        View root = open(dashboard, R.id.submit_fmr);
        settle();
        return root;
    }

    private static View openForm(String user, String password) {
        return form(signIn(user, password));
    }

    /**
     * Returns the first item whose toString starts with the text, so "Sunita Devi" matches "Sunita
     * Devi (CHC Kanke, CHC-FRU)"; when none matches it throws AssertionError naming the missing
     * item.
     */
    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().startsWith(text)) return i;
        }
        throw new AssertionError("no item " + text);
    }

    /** Ticks the staff starting with each name in the participants dialog, then Ok. */
    private static AlertDialog participants(View root, String... names) {
        click(root, R.id.select_participants);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks each item as a tap would, looking its position up afresh for each name.
        for (String name : names) dialog.getListView().performItemClick(null, position(dialog.getListView(), name), 0);
        // The dialog is returned without pressing Ok, so a caller can inspect the ticks first.
        return dialog;
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the Ok click posts to the main looper, so the dialog has closed and its
        // result is applied before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The day daysAgo days before today. */
    private static Calendar ago(int daysAgo) {
        Calendar c = Calendar.getInstance();
        // A negative argument moves forward: ago(-1) is tomorrow, which the validation test uses
        // to hit the past-date check.
        c.add(Calendar.DATE, -daysAgo);
        return c;
    }

    private static String day(int daysAgo) {
        Calendar c = ago(daysAgo);
        // Day and month are zero-padded to two digits and the month is shifted up from Calendar's
        // 0-based index, matching the sessionDate string the listing returns.
        return String.format("%02d-%02d-%d", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
    }

    /** Everything after the facility: dose 2, yesterday, a venue, a type, topic 1 / sub-topic 102, 45 minutes. */
    private static void session(View root, String... staff) {
        pick(root, R.id.mentoring_dose, "2");
        date(root, ago(1));
        pick(root, R.id.select_place, "Mini Skill Lab");
        pick(root, R.id.select_type, "One to Group");
        pick(root, R.id.select_topic, "Antenatal Care");
        pick(root, R.id.select_sub_topics, "Identifying high risk pregnancy");
        pick(root, R.id.select_methodology, "Demonstration");
        ((EditText) root.findViewById(R.id.time_duration)).setText("45");
        // Names are matched by prefix, so either a full label or just the staff name can be given.
        ok(participants(root, staff));
    }

    private static void submit(View root) {
        click(root, R.id.submit_mentoring_updates);
        answered();
    }

    /** The sessions the stand-in lists for the keys and values given, asked the way the report screen asks. */
    private static JSONArray sessions(String endpoint, String... keysAndValues) throws Exception {
        JSONObject query = new JSONObject();
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException
        // when the last key has no value.
        for (int i = 0; i < keysAndValues.length; i += 2) query.put(keysAndValues[i], keysAndValues[i + 1]);
        // The JSON object is sent as the raw POST body and the reply must be a JSON array,
        // otherwise JSONException is thrown; an HTTP error status makes getInputStream throw
        // IOException.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:8089/" + endpoint).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(query.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void nmSubmitsSessionOnlineAndTheSameSessionAgainIsADuplicate() throws Exception {
        // Sessions of nm1 are listed under nmcode NM01, as the queries below assume.
        View root = openForm("nm1", "nm@123");
        pick(root, R.id.facility_type, "CHC-FRU");
        pick(root, R.id.facility_name, "CHC Kanke");
        // Picking a CHC-FRU facility fills the level with FRU; the NE test shows an SC facility
        // giving NON-FRU.
        assertEquals("FRU", text(root, R.id.level_type));
        session(root, "Sunita Devi (CHC Kanke, CHC-FRU)", "Manoj Oraon");
        submit(root);
        assertEquals("Successfully submitted !", ShadowToast.getTextOfLatestToast());
        // After a success the date, duration and participants go back to their prompts, but the
        // facility stays, so the second session below needs no facility picks.
        assertEquals(root.getContext().getString(R.string.select_date), text(root, R.id.select_date));
        assertEquals("", text(root, R.id.time_duration));
        assertEquals(root.getContext().getString(R.string.select), text(root, R.id.select_participants));

        JSONArray stored = sessions("fmulist", "nmcode", "NM01", "facilitycode", "FC1001");
        assertEquals(1, stored.length());
        JSONObject s = stored.getJSONObject(0);
        assertEquals(day(1), s.getString("sessionDate"));
        // Ticked staff are stored as their codes joined by commas: Sunita Devi as EH1001 and Manoj
        // Oraon as EH1003.
        assertEquals("EH1001,EH1003", s.getString("selectedStaff"));
        assertEquals("102", s.getString("subTopic"));
        assertEquals("FRU", s.getString("leveltype"));

        // Same facility, dose, date, topic and staff as before, this time with the names given by
        // prefix only; the app refuses it as a duplicate and the listing still holds one row.
        session(root, "Sunita Devi", "Manoj Oraon");
        submit(root);
        assertEquals(root.getContext().getString(R.string.mu_duplicate_entry), ShadowToast.getTextOfLatestToast());
        assertEquals(1, sessions("fmulist", "nmcode", "NM01", "facilitycode", "FC1001").length());
    }

    @Test
    public void neSubmitsSessionForAnAssignedFacilityWithItsBlockStaff() throws Exception {
        View root = openForm("ne1", "ne@123");
        pick(root, R.id.facility_type, "SC");
        pick(root, R.id.facility_name, "HSC Bero");
        // Picking the facility also fills its block code, which the NE listing query must carry as
        // blockcode.
        assertEquals("1012", text(root, R.id.block_code));
        assertEquals("NON-FRU", text(root, R.id.level_type));
        session(root, "Anita Minz (HSC Bero, SC)");
        submit(root);
        assertEquals("Successfully submitted !", ShadowToast.getTextOfLatestToast());
        JSONArray stored = sessions("fmulist", "nmcode", "NE01", "distcode", "101", "blockcode", "1012", "facilitycode", "FC1006");
        assertEquals(1, stored.length());
        assertEquals("EH1005", stored.getJSONObject(0).getString("selectedStaff"));
        assertEquals("NON-FRU", stored.getJSONObject(0).getString("leveltype"));
    }

    @Test
    public void nbsuSubmitsSessionForAFacilityOfThePickedDistrict() throws Exception {
        View root = openForm("nbsu1", "nbsu@123");
        // The NBSU user picks a district first; the facility type is then filled from the chosen
        // facility, the reverse of the NM and NE order.
        pick(root, R.id.district_name, "Ranchi");
        pick(root, R.id.facility_name, "CHC Bero");
        assertEquals("CHC-FRU", text(root, R.id.facility_type));
        assertEquals("1012", text(root, R.id.block_code));
        session(root, "Priya Lakra (CHC Bero, CHC-FRU)");
        submit(root);
        assertEquals("Successfully submitted !", ShadowToast.getTextOfLatestToast());
        // NBSU sessions come from their own endpoint, fmulistNBSU.
        JSONArray stored = sessions("fmulistNBSU", "nmcode", "NBSU01", "distcode", "101", "blockcode", "1012", "facilitycode", "FC1005");
        assertEquals(1, stored.length());
        assertEquals("EH1004", stored.getJSONObject(0).getString("selectedStaff"));
        assertEquals("FRU", stored.getJSONObject(0).getString("leveltype"));
    }

    @Test
    public void screenRefusesTheFirstMissingFieldAFutureDateAndADurationOver480() throws Exception {
        View root = openForm("nm1", "nm@123");
        // Submitting the empty form reports only the first missing field, the facility.
        submit(root);
        assertEquals("Please select Facility.", ShadowToast.getTextOfLatestToast());
        pick(root, R.id.facility_type, "DH");
        pick(root, R.id.facility_name, "DH Ranchi");
        // A dose is chosen but no date, so the next refusal is about the date.
        pick(root, R.id.mentoring_dose, "1");
        submit(root);
        assertEquals("Please select date.", ShadowToast.getTextOfLatestToast());

        // A future date is refused as soon as it is picked and the field is left empty, so
        // submitting still asks for a date.
        date(root, ago(-1));
        assertEquals("Please select past date", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(root, R.id.select_date));
        submit(root);
        assertEquals("Please select date.", ShadowToast.getTextOfLatestToast());

        // ago(0), today, is accepted.
        date(root, ago(0));
        pick(root, R.id.select_place, "ANC Room");
        pick(root, R.id.select_type, "One to One");
        pick(root, R.id.select_topic, "Newborn Care");
        pick(root, R.id.select_sub_topics, "Essential newborn care");
        pick(root, R.id.select_methodology, "Drill");
        ok(participants(root, "Pooja Kumari"));
        EditText duration = (EditText) root.findViewById(R.id.time_duration);
        // Typing 5, 0, 0 key by key empties the field once the value passes 480, so submitting
        // reports the duration as missing.
        duration.append("5");
        duration.append("0");
        duration.append("0");
        assertEquals("", duration.getText().toString());
        submit(root);
        assertEquals("Please fill time duration.", ShadowToast.getTextOfLatestToast());
        // Nothing for the facility picked above reached the listing.
        assertEquals(0, sessions("fmulist", "nmcode", "NM01", "facilitycode", "FC1007").length());
    }

    @Test
    public void offlineSessionIsStoredLocallyFromTheCopiesSavedOnlineAndWaitsForSync() throws Exception {
        NMDashboard dashboard = signIn("ne1", "ne@123");
        form(dashboard);
        // The first, online opening leaves the not-synced marker hidden; only the offline
        // submission below shows it.
        assertEquals(View.GONE, NMDashboard.not_sync_image.getVisibility());
        offline();
        // Reopened offline, the form must take its facility and staff lists from what the online
        // opening stored.
        View root = form(dashboard);
        pick(root, R.id.facility_type, "CHC-FRU");
        pick(root, R.id.facility_name, "CHC Bero");
        session(root, "Priya Lakra");
        submit(root);
        assertEquals("Successfully submitted !", ShadowToast.getTextOfLatestToast());

        // Offline submissions land in the local table read by fetchMentoringUpdates instead of
        // reaching the listing.
        ArrayList<MentoringUpdatesModel> stored = new DatabaseHandler(dashboard).fetchMentoringUpdates();
        assertEquals(1, stored.size());
        MentoringUpdatesModel row = stored.get(0);
        // The first locally stored session gets the id mu1.
        assertEquals("mu1", row.unique_id);
        assertEquals("FC1005", row.facilitycode);
        assertEquals("102", row.subTopic);
        assertEquals("EH1004", row.selectedStaff);
        // The dashboard markers are static views, so they are read without a reference to the
        // dashboard.
        assertEquals(View.VISIBLE, NMDashboard.not_sync_image.getVisibility());
        assertEquals(View.VISIBLE, NMDashboard.sync_now.getVisibility());
        assertEquals(0, sessions("fmulist", "nmcode", "NE01", "facilitycode", "FC1005").length());
    }

    @Test
    public void reportListsTheSessionsOfThePickedFacilityOrNotFound() {
        View root = report(signIn("nm1", "nm@123"), R.id.mentoring_updates_report);
        pick(root, R.id.facility_type, "PHC");
        pick(root, R.id.facility_name, "PHC Pithoria");
        click(root, R.id.view_mfr_status);
        answered();
        ListView list = (ListView) root.findViewById(R.id.mentoring_update_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("FMU0001", text(row, R.id.sessioncode));
        assertEquals("Newborn Care", text(row, R.id.topics));
        assertEquals("Kangaroo mother care", text(row, R.id.sub_topics));
        // Participants show as stored, the comma-joined staff codes, not as a count.
        assertEquals("EH1003,EH1002", text(row, R.id.number_of_participants));
        // Duration is shown with its unit appended.
        assertEquals("60 minutes", text(row, R.id.time_duration));

        // A facility with no sessions swaps the list for the not-found view, hiding the list shown
        // for the previous facility.
        pick(root, R.id.facility_type, "SC");
        pick(root, R.id.facility_name, "HSC Kanke A");
        click(root, R.id.view_mfr_status);
        answered();
        assertEquals(View.VISIBLE, root.findViewById(R.id.list_not_found).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void nbsuReportListsTheSessionsOfThePickedDistrictFacility() {
        View root = report(signIn("nbsu1", "nbsu@123"), R.id.mentoring_updates_report);
        // The report takes its district from district_ll, where the form uses district_name.
        pick(root, R.id.district_ll, "Khunti");
        pick(root, R.id.facility_name, "CHC Torpa");
        // The chosen facility's block code is filled in for the NBSU query.
        assertEquals("1021", text(root, R.id.block_code));
        click(root, R.id.view_mfr_status);
        answered();
        ListView list = (ListView) root.findViewById(R.id.mentoring_update_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("FMU0002", text(row, R.id.sessioncode));
        assertEquals("Intrapartum Care", text(row, R.id.topics));
        assertEquals("Use of partograph", text(row, R.id.sub_topics));
        assertEquals("EH2001", text(row, R.id.number_of_participants));
    }

    @Test
    public void nbsuReportAsksForAFacilityAgainAfterADistrictChange() {
        View root = report(signIn("nbsu1", "nbsu@123"), R.id.mentoring_updates_report);
        pick(root, R.id.district_ll, "Khunti");
        pick(root, R.id.facility_name, "CHC Torpa");
        settle();
        // settle() after each pick lets the dependent lists reload; the district change must drop
        // the facility chosen for Khunti.
        pick(root, R.id.district_ll, "Gumla");
        settle();
        click(root, R.id.view_mfr_status);
        // The view button is refused with a toast before any request, so waiting() must report
        // nothing pending.
        assertEquals("Please select facility name", ShadowToast.getTextOfLatestToast());
        assertFalse(waiting());
    }

    @Test
    public void ticksOfTheOldStaffListAreDroppedWhenAnotherFacilityReloadsIt() throws Exception {
        View root = openForm("qi1", "qi@123");
        pick(root, R.id.facility_type, "CHC-FRU");
        pick(root, R.id.facility_name, "CHC Kanke");
        // session ticks two Kanke staff and closes the dialog; switching to CHC Bero then reloads
        // the staff list.
        session(root, "Sunita Devi", "Lata Kujur");
        pick(root, R.id.facility_name, "CHC Bero");
        // Opened again with no names, the dialog shows Bero's two staff and none ticked, so Ok
        // leaves no participants.
        AlertDialog dialog = participants(root);
        assertEquals(2, dialog.getListView().getCount());
        assertEquals(0, dialog.getListView().getCheckedItemCount());
        ok(dialog);
        submit(root);
        assertEquals("Please select participants.", ShadowToast.getTextOfLatestToast());
        // No facility code is sent, so this checks that no session was stored for QI01 at all.
        assertEquals(0, sessions("fmulist", "nmcode", "QI01").length());
    }
}
