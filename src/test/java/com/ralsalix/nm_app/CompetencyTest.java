/*
 * Drives the competency screens through Robolectric as each kind of user would: the score form,
 * the competency report and the output calculator. Each test signs in, opens a screen from the
 * dashboard, picks values in its choosers and then checks the toast, the confirm or result dialog,
 * or the row the server keeps in its "scores" table. Tests that read existing results first append
 * rows with scored, dated today, so the report and the calculator have data to show. The helpers
 * wrap the repeated gestures: pickToday sets the date, submit confirms through the dialog, refused
 * expects a toast with no new dialog, and fields flattens a stored row into one string.
 */
package com.ralsalix.nm_app;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompetencyTest extends AppTest {

    // ---- submit a competency score ----

    @Test
    public void nmScoresAStaffMemberAndTheSameScoreAgainIsADuplicate() throws Exception {
        NMDashboard dash = signIn("nm1", "nm@123");
        View ct = open(dash, R.id.submit_ctr);
        pick(ct, R.id.facility_type, "CHC-FRU");
        pick(ct, R.id.facility_name, "CHC Kanke");
        pick(ct, R.id.type_of_assessment, "Endline");
        String date = pickToday(ct);
        pick(ct, R.id.select_staff_members, "Sunita Devi (CHC Kanke, CHC-FRU)");
        pick(ct, R.id.skill_category_text, "Antenatal Care");
        pick(ct, R.id.skill_text, "Measuring blood pressure (Skill)");
        // Once both a staff member and a skill are chosen, the previous-score chooser lists that
        // member's earlier results for the skill; here the later date comes first.
        assertEquals(Arrays.asList("Scored  8 out of 10 on 20-11-2026", "Scored  6 out of 10 on 15-09-2026"), items(ct, R.id.previous_score));

        ((EditText) ct.findViewById(R.id.max_score)).setText("7");
        // submit returns the confirm dialog's line, which shows the typed score against the
        // skill's maximum of 10 before anything is sent.
        assertEquals("Scoring 7 out of 10", submit(ct));
        // The result dialog with the score_next button only opens after the save reply comes back,
        // so the test polls for it.
        waitFor(() -> latestShows(R.id.score_next));
        JSONObject saved = last(server.table("scores"));
        // fields joins the values in key order. The date picked above lands in dateOfAssessment,
        // the Endline assessment is sent as 3, the skill as 111 under category 1, and outofscore
        // carries the maximum of 10.
        assertEquals("ST1001 EH1001 101 1011 FC1001 FRU NM01 " + date + " 1 111 7 10 3", fields(saved,
                "staffid ehrmscode distcode blockcode facilitycode leveltype nmcode dateOfAssessment skilltype skill score outofscore typeassessment"));

        // Score next keeps staff, facility, date and assessment type: the same skill again is refused.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.score_next).performClick();
        // After Score next only the category and skill need choosing again; the other choices are
        // still in place from the first score.
        pick(ct, R.id.skill_category_text, "Antenatal Care");
        pick(ct, R.id.skill_text, "Measuring blood pressure (Skill)");
        ((EditText) ct.findViewById(R.id.max_score)).setText("9");
        submit(ct);
        // The refusal arrives later as a toast, so the test waits for it instead of reading it at
        // once.
        waitFor(() -> dash.getString(R.string.ct_duplicate_entry).equals(ShadowToast.getTextOfLatestToast()));
        // JSONObject does not override equals, so this passes only if the last row is still the
        // very object saved above, meaning the repeated score added no row.
        assertEquals(saved, last(server.table("scores")));
    }

    @Test
    public void qiMentorScoresStaffOfThePickedFacilitysBlock() throws Exception {
        View ct = open(signIn("qi1", "qi@123"), R.id.submit_ctr);
        pick(ct, R.id.facility_type, "CHC-FRU");
        pick(ct, R.id.facility_name, "CHC Bero");
        // The block is filled in from the picked facility, not chosen by the QI mentor.
        assertEquals("Bero", text(ct, R.id.block_name));
        pick(ct, R.id.type_of_assessment, "Baseline");
        pickToday(ct);
        pick(ct, R.id.select_staff_members, "Priya Lakra (CHC Bero, CHC-FRU)");
        pick(ct, R.id.skill_category_text, "Newborn Care");
        pick(ct, R.id.skill_text, "Bag and mask ventilation (Skill)");
        ((EditText) ct.findViewById(R.id.max_score)).setText("15");
        submit(ct);
        waitFor(() -> latestShows(R.id.score_next));
        // This skill's maximum is 20, so the score of 15 passes the form's check; usertype is
        // stored as the mentor's user type.
        assertEquals("QI Mentors QI01 ST1004 101 1012 FC1005 311 15 20", fields(last(server.table("scores")),
                "usertype nmcode staffid distcode blockcode facilitycode skill score outofscore"));
    }

    @Test
    public void nbsuScoresStaffOfThePickedDistrictsUnit() throws Exception {
        View ct = open(signIn("nbsu1", "nbsu@123"), R.id.submit_ctr);
        // An NBSU user chooses the district first; the facility list then holds that district's
        // facilities only.
        pick(ct, R.id.district_name, "Khunti");
        pick(ct, R.id.facility_name, "CHC Torpa");
        // The block name is filled in after the facility pick without a direct return, so the test
        // polls for it.
        waitFor(() -> text(ct, R.id.block_name).equals("Torpa"));
        // The facility type is set from the picked facility rather than chosen.
        assertEquals("CHC-FRU", text(ct, R.id.facility_type));
        pick(ct, R.id.type_of_assessment, "Midline");
        pickToday(ct);
        pick(ct, R.id.select_staff_members, "Sarita Tirkey (CHC Torpa, CHC-FRU)");
        pick(ct, R.id.skill_category_text, "Intrapartum Care");
        pick(ct, R.id.skill_text, "Plotting a partograph (Skill)");
        ((EditText) ct.findViewById(R.id.max_score)).setText("12");
        submit(ct);
        waitFor(() -> latestShows(R.id.score_next));
        assertEquals("NBSU ST2001 102 1021 FC2001 CHC-FRU L2 2 211 12", fields(last(server.table("scores")),
                "usertype staffid distcode blockcode facilitycode facilitytype facilitylevel typeassessment skill score"));
    }

    @Test
    public void submitAsksForTheFirstMissingChoiceAndAScoreWithinTheMaximum() throws Exception {
        // Blanks one staff member's EHRMS code in the server's staff table before sign-in, so the
        // final submit reaches the server and is refused there.
        for (JSONObject staff : server.table("staff")) if (staff.getString("staffid").equals("ST1002")) staff.put("ehrmscode", "");
        NMDashboard dash = signIn("nm1", "nm@123");
        View ct = open(dash, R.id.submit_ctr);
        // With nothing picked, submit asks for the facility name first; the skill and
        // previous-score choosers each ask for the choice they depend on.
        refused(ct, R.id.submit_competency_tracking, "Please select Facility name.");
        refused(ct, R.id.skill_text, "Please select Skill Category");
        refused(ct, R.id.previous_score, "Please select skill");

        pick(ct, R.id.facility_type, "SC");
        pick(ct, R.id.facility_name, "HSC Kanke A");
        pick(ct, R.id.type_of_assessment, "Baseline");
        pickToday(ct);
        pick(ct, R.id.select_staff_members, "Rekha Toppo (HSC Kanke A, SC)");
        pick(ct, R.id.skill_category_text, "Antenatal Care");
        pick(ct, R.id.skill_text, "Haemoglobin estimation (Knowledge)");
        ((EditText) ct.findViewById(R.id.max_score)).setText("12");
        // Idles one second so the screen's check of the typed score runs; 12 is above this
        // knowledge item's maximum, so the warning shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shows(dash, "Score does not exceed to Max. Score"));
        // The row count is kept so the final refusal can be shown to add nothing.
        int before = server.table("scores").size();
        // The too-high score blocks submit with a toast and no confirm dialog.
        refused(ct, R.id.submit_competency_tracking, "Please fill max. score.");

        // A score typed under a larger maximum is checked again when a skill with a smaller one is picked.
        pick(ct, R.id.skill_category_text, "Intrapartum Care");
        pick(ct, R.id.skill_text, "Plotting a partograph (Skill)");
        ((EditText) ct.findViewById(R.id.max_score)).setText("12");
        pick(ct, R.id.skill_category_text, "Antenatal Care");
        pick(ct, R.id.skill_text, "Haemoglobin estimation (Knowledge)");
        // Switching back to the skill with the smaller maximum re-checks the 12 typed earlier, so
        // submit is blocked again.
        refused(ct, R.id.submit_competency_tracking, "Please fill max. score.");

        // The screen does not check the staff member's EHRMS code; the server finds it blank.
        ((EditText) ct.findViewById(R.id.max_score)).setText("8");
        // A score of 8 is within the maximum, so the form's own checks pass and the confirm dialog
        // is accepted.
        submit(ct);
        waitFor(() -> "Some fields are blank".equals(ShadowToast.getTextOfLatestToast()));
        // The blank EHRMS code made the server refuse, so the table still holds the same number of
        // rows.
        assertEquals(before, server.table("scores").size());
    }

    @Test
    public void previousScoresFollowTheStaffMemberPickedAfterTheSkill() {
        View ct = open(signIn("nm1", "nm@123"), R.id.submit_ctr);
        pick(ct, R.id.skill_category_text, "Antenatal Care");
        pick(ct, R.id.skill_text, "Measuring blood pressure (Skill)");
        // The tap is repeated inside waitFor until the toast appears; with no staff member chosen
        // there are no previous scores to list.
        waitFor(() -> {
            ct.findViewById(R.id.previous_score).performClick();
            return "Previous scores not available".equals(ShadowToast.getTextOfLatestToast());
        });
        // Picking the staff member after the skill loads that member's results for the already
        // chosen skill.
        pick(ct, R.id.select_staff_members, "Sunita Devi (CHC Kanke, CHC-FRU)");
        assertEquals(Arrays.asList("Scored  8 out of 10 on 20-11-2026", "Scored  6 out of 10 on 15-09-2026"), items(ct, R.id.previous_score));
    }

    @Test
    public void nbsuDistrictChangeDropsTheStaffMemberOfTheOldDistrict() {
        View ct = open(signIn("nbsu1", "nbsu@123"), R.id.submit_ctr);
        pick(ct, R.id.district_name, "Ranchi");
        pick(ct, R.id.select_staff_members, "Sunita Devi (CHC Kanke, CHC-FRU)");
        // Changing the district drops the staff member picked from the old district, so submit
        // stops at the staff member check even though everything else is filled.
        pick(ct, R.id.district_name, "Khunti");
        pick(ct, R.id.facility_name, "CHC Torpa");
        pick(ct, R.id.type_of_assessment, "Baseline");
        pickToday(ct);
        pick(ct, R.id.skill_category_text, "Antenatal Care");
        pick(ct, R.id.skill_text, "Measuring blood pressure (Skill)");
        ((EditText) ct.findViewById(R.id.max_score)).setText("5");
        refused(ct, R.id.submit_competency_tracking, "Please select Please select staff member.");
    }

    // ---- competency report ----

    @Test
    public void reportShowsTheStaffMembersScoresForTheSkillOrNotFound() throws Exception {
        // Adds today's score of 9 out of 10 on skill 111 for this staff member, so the report has
        // a result to list.
        scored("ST1001", "101", "1011", "9");
        View report = report(signIn("nm1", "nm@123"), R.id.competency_tracking_report);
        pick(report, R.id.select_staff_members, "Sunita Devi");
        pick(report, R.id.skill_category_text, "Antenatal Care");
        // Report skill names carry no "(Skill)" or "(Knowledge)" suffix, unlike the score form.
        pick(report, R.id.skill_text, "Measuring blood pressure");
        click(report, R.id.view_mfr_status);
        waitFor(() -> report.findViewById(R.id.previous_score_list).getVisibility() == View.VISIBLE);
        // Each report row reads "<score> out of <maximum> scored on <date>", here 9 out of 10 on
        // today's date.
        assertTrue(rows(report).contains("9 out of 10 scored on " + today()));

        pick(report, R.id.skill_text, "Haemoglobin estimation");
        click(report, R.id.view_mfr_status);
        // A skill with no scores shows the not-found view and hides the list instead of showing an
        // empty one.
        waitFor(() -> report.findViewById(R.id.list_not_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, report.findViewById(R.id.previous_score_list).getVisibility());
    }

    @Test
    public void nbsuReportListsThePickedDistrictsStaffAndANewCategoryAsksForTheSkillAgain() throws Exception {
        // A score of 4 in district 101, block 1012 for the mentor's staff member, so it shows up
        // for an NBSU user who picks that district.
        scored("ST1004", "101", "1012", "4");
        View report = report(signIn("nbsu1", "nbsu@123"), R.id.competency_tracking_report);
        pick(report, R.id.district_ll, "Ranchi");
        pick(report, R.id.select_staff_members, "Priya Lakra");
        pick(report, R.id.skill_category_text, "Antenatal Care");
        pick(report, R.id.skill_text, "Measuring blood pressure");
        click(report, R.id.view_mfr_status);
        waitFor(() -> report.findViewById(R.id.previous_score_list).getVisibility() == View.VISIBLE);
        // Only the seeded row matches this staff member and skill, so the list has exactly one
        // entry.
        assertEquals(Arrays.asList("4 out of 10 scored on " + today()), rows(report));

        pick(report, R.id.skill_category_text, "Newborn Care");
        // Changing the category clears the picked skill, so viewing asks for it again instead of
        // reusing the old one.
        refused(report, R.id.view_mfr_status, "Please select Skill");
    }

    // ---- output calculator ----

    @Test
    public void outputCalculatorCountsEachAssessedStaffMembersLatestScoreByBand() throws Exception {
        // Seeds two more staff members with scores 3 and 6 on skill 111 beside the member already
        // scored 8, so each band gets one staff member.
        scored("ST1002", "101", "1011", "3");
        scored("ST1003", "101", "1011", "6");
        View oc = open(signIn("nm1", "nm@123"), R.id.output_calculator);
        // The staff count shows before any choice, so the test waits on it to know the screen has
        // loaded.
        waitFor(() -> text(oc, R.id.total_staff_members).equals("5"));
        pick(oc, R.id.output_level_type, "On Block Level");
        pick(oc, R.id.skill_category_text, "Antenatal Care");
        pick(oc, R.id.skill_text, "Measuring blood pressure");
        // Totals read marks, assessed, then the three bands. At block level the latest scores 8, 3
        // and 6 sum to 17 over 3 staff, one in each band; the member's earlier 6 is not counted.
        waitFor(() -> totals(oc).equals("17 3 1 1 1"));

        String na = oc.getResources().getString(R.string.not_available);
        pick(oc, R.id.output_level_type, "All ANMs & BHWs");
        pick(oc, R.id.skill_category_text, "Antenatal Care");
        pick(oc, R.id.skill_text, "Measuring blood pressure");
        // Narrowed to ANMs and BHWs only the members scored 3 and 6 remain: 9 marks over 2 staff,
        // and an empty band shows the not-available text instead of 0.
        waitFor(() -> totals(oc).equals("9 2 1 1 " + na));

        pick(oc, R.id.skill_text, "Haemoglobin estimation");
        // A skill with no scores at all shows not-available in every slot, totals included.
        waitFor(() -> totals(oc).equals(String.join(" ", na, na, na, na, na)));
    }

    @Test
    public void nbsuOutputCalculatorCountsThePickedBlock() throws Exception {
        scored("ST2001", "102", "1021", "5");
        View oc = open(signIn("nbsu1", "nbsu@123"), R.id.output_calculator);
        // An NBSU user picks the block; the staff count then drops to the single member of that
        // block.
        pick(oc, R.id.block_name, "Torpa");
        waitFor(() -> text(oc, R.id.total_staff_members).equals("1"));
        pick(oc, R.id.output_level_type, "On Block Level");
        pick(oc, R.id.skill_category_text, "Antenatal Care");
        pick(oc, R.id.skill_text, "Measuring blood pressure");
        String na = oc.getResources().getString(R.string.not_available);
        // The one score of 5 gives 5 marks over 1 staff member in the second band, so the first
        // and third bands show not-available.
        waitFor(() -> totals(oc).equals("5 1 " + na + " 1 " + na));
    }

    // ---- helpers ----

    /** Picks the date the picker opens on (today) and returns the label it sets. */
    private static String pickToday(View ct) {
        // Opens the date picker dialog on the form.
        click(ct, R.id.select_date);
        ((DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work so the picker's listener writes the date label before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(today(), text(ct, R.id.select_date));
        return today();
    }

    /** Taps submit and then Confirm in the dialog it opens; returns the dialog's score line. */
    private static String submit(View ct) {
        // Tapping submit opens the confirm dialog only when the form's own checks pass; otherwise
        // getLatestAlertDialog would return an older dialog.
        click(ct, R.id.submit_competency_tracking);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        String line = ((TextView) confirm.findViewById(R.id.submit_competency)).getText().toString();
        // Confirm sends the score; the reply is not awaited here, so callers wait for the result
        // dialog or toast themselves.
        confirm.findViewById(R.id.confirm).performClick();
        return line;
    }

    /** Taps a view and expects the toast, with no dialog opened. */
    private static void refused(View screen, int id, String toast) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(screen, id);
        // Comparing by identity shows that the tap opened no new dialog, since the latest one is
        // still the same object.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static boolean latestShows(int id) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog counts only if it is on screen and contains the view, so an older dismissed
        // dialog does not satisfy it.
        return dialog.isShowing() && dialog.findViewById(id) != null;
    }

    private static String totals(View oc) {
        // The order is total marks, assessed staff, then bands one to three, matching the expected
        // strings in the tests.
        return String.join(" ", text(oc, R.id.total_marks), text(oc, R.id.total_assessed), text(oc, R.id.competency_level_one),
                text(oc, R.id.competency_level_two), text(oc, R.id.competency_level_three));
    }

    private static List<String> rows(View report) {
        ListView list = report.findViewById(R.id.previous_score_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Reads the score text of each row of the adapter, from the first row to the last.
            out.add(text(row(report, R.id.previous_score_list, i), R.id.score));
        }
        return out;
    }

    private static String today() {
        // Same dd-MM-yyyy form as the date label and the report rows, so results stored today
        // compare equal.
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }

    /** A score of the stand-in's store, for skill 111 (out of 10), dated today. */
    private void scored(String staffid, String distcode, String blockcode, String score) throws Exception {
        // Each row is stored for user NM01 as type NM, with skill 111 out of 10 and assessment
        // type 3, so only the staff, district, block and score vary.
        server.table("scores").add(new JSONObject().put("usertype", "NM").put("nmcode", "NM01").put("staffid", staffid)
                .put("distcode", distcode).put("blockcode", blockcode).put("dateOfAssessment", today()).put("skilltype", "1")
                .put("skill", "111").put("score", score).put("outofscore", "10").put("typeassessment", "3"));
    }

    private static JSONObject last(List<JSONObject> rows) {
        // Throws IndexOutOfBoundsException on an empty list, so callers use it only after a row
        // has been stored.
        return rows.get(rows.size() - 1);
    }

    private static String fields(JSONObject row, String keys) {
        List<String> out = new ArrayList<>();
        // optString returns an empty string for a missing key, so an absent field shows as an
        // empty slot between spaces rather than failing.
        for (String key : keys.split(" ")) out.add(row.optString(key));
        return String.join(" ", out);
    }
}
