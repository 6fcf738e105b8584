/*
 * Drives the NE monthly report flow through the app's screens under Robolectric: the drafts list,
 * the tabbed form, local saving, online and offline submission, and the refusal of a month already
 * submitted. Each test signs in and opens the drafts screen from the dashboard. It then either
 * starts a new form or seeds drafts straight into DatabaseHandler with neDraft and reopens the
 * list so it reads them. Form pages are reached through tab, and checks are made both on screen
 * and on the rows saved locally or stored by the test server.
 */
package com.ralsalix.nm_app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import model.NEDraftModel;
import utility.DatabaseHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NeMfrTest extends AppTest {

    /**
     * Opens the drafts screen from the dashboard item R.id.ne_mfr; tests call it again after
     * changing the database so the list is read afresh.
     */
    private static NEMFRDraftActivity drafts(NMDashboard dashboard) {
        return open(dashboard, R.id.ne_mfr, NEMFRDraftActivity.class);
    }

    /** The form shown in the drafts screen, once its first requests are answered. */
    private static View form(NEMFRDraftActivity drafts) {
        // A draft opens behind a wait of three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        answered();
        // The form lives in the R.id.content_draft fragment, so fields are looked up in that
        // fragment's view rather than in the activity's.
        return drafts.getSupportFragmentManager().findFragmentById(R.id.content_draft).getView();
    }

    private static View create(NEMFRDraftActivity drafts) {
        createNew(drafts);
        return form(drafts);
    }

    /**
     * Idling the main looper lets the tab change finish before fields on the chosen page are read
     * or typed into.
     */
    private static void tab(View form, int index) {
        ((TabLayout) form.findViewById(R.id.tabs)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills every header field a saved draft carries. The year, level, district, block and NE
     * codes match what saving the CHC Bero header stores in
     * neFormSavesHeaderAndChildHealthAndReopensThem. The timestamp is what the list shows after
     * "Last Saved at".
     */
    private static NEDraftModel neDraft(String id, String facilitycode, String facilityname, String facilitytype, String month) {
        NEDraftModel draft = new NEDraftModel();
        draft.mfr_dfaft_unique_id = id;
        draft.facilitycode = facilitycode;
        draft.facilityname = facilityname;
        draft.facilitytype = facilitytype;
        draft.month = month;
        draft.year = "2026";
        draft.leveltype = "FRU";
        draft.facilitylevel = "L2";
        draft.distcode = "101";
        draft.blockcode = "1012";
        draft.nmcode = "NE01";
        draft.date_time_str = "2026-03-01 10:00:00";
        return draft;
    }

    @Test
    public void draftsScreenListsCreatesReopensAndDeletesNeDrafts() {
        NMDashboard dashboard = signIn("ne1", "ne@123");
        NEMFRDraftActivity drafts = drafts(dashboard);
        assertTrue(shows(drafts, drafts.getString(R.string.no_draft_list_found)));
        assertEquals(View.GONE, drafts.findViewById(R.id.create_new_mfr).getVisibility());
        View form = create(drafts);
        assertTrue(shows(form, "Child Health"));

        DatabaseHandler db = new DatabaseHandler(drafts);
        db.addNEDraft(neDraft("ne7", "FC1005", "CHC Bero", "CHC-FRU", "March"));
        db.addNEDraft(neDraft("ne8", "FC1006", "HSC Bero", "SC", "April"));
        drafts = drafts(dashboard);
        // Two rows, because the new form opened above was never saved, so only the two seeded
        // drafts exist; row 1 is the second one added, ne8.
        assertEquals(2, ((ListView) drafts.findViewById(R.id.mfr_draft_list)).getAdapter().getCount());
        assertTrue(shows(draftRow(drafts, 1), "HSC Bero") && shows(draftRow(drafts, 1), "Last Saved at 2026-03-01 10:00:00"));

        // Tapping a row's data area reopens that draft, and its stored month and year come back
        // joined as "April 2026".
        draftRow(drafts, 1).findViewById(R.id.mfr_draft_data).performClick();
        form = form(drafts);
        assertEquals("HSC Bero", text(form, R.id.facility_name));
        assertEquals("April 2026", text(form, R.id.mfr_month));

        drafts = drafts(dashboard);
        draftRow(drafts, 0).findViewById(R.id.delete_draft).performClick();
        // Answering No must leave both rows in storage; the second tap answers Yes.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.no).performClick();
        assertEquals(2, db.fetchNEDraftModels().size());
        draftRow(drafts, 0).findViewById(R.id.delete_draft).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        // After a confirmed delete the drafts screen starts again, so the list is read from the
        // new instance: CHC Bero from row 0 is gone and HSC Bero moves up to row 0.
        drafts = next(drafts, NEMFRDraftActivity.class);
        assertEquals(1, ((ListView) drafts.findViewById(R.id.mfr_draft_list)).getAdapter().getCount());
        assertTrue(shows(draftRow(drafts, 0), "HSC Bero"));
    }

    @Test
    public void neFormSavesHeaderAndChildHealthAndReopensThem() {
        NEMFRDraftActivity drafts = drafts(signIn("ne1", "ne@123"));
        View form = create(drafts);
        // Page One shows its header only.
        assertFalse(form.findViewById(R.id.anc_checkup).isShown());
        header(form, "CHC-FRU", "CHC Bero", "March 2026");
        tab(form, 1);
        type(form, R.id.total_registration, "20");
        type(form, R.id.emergency_fever, "4");
        type(form, R.id.ipd_fever, "2");
        type(form, R.id.fever_send_home_healthy, "5");
        // Only four Child Health fields are typed; the totals checked below are derived from them.
        click(form, R.id.save);
        assertTrue(shows(drafts, "Saved successfully"));

        NEDraftModel saved = new DatabaseHandler(drafts).fetchNEDraftModels().get(0);
        assertEquals("March|2026|101|1012|CHC Bero|FC1005|NE01|FRU|L2|CHC-FRU|0|5.1", String.join("|", saved.month, saved.year,
                saved.distcode, saved.blockcode, saved.facilityname, saved.facilitycode, saved.nmcode, saved.leveltype,
                saved.facilitylevel, saved.facilitytype, saved.boostfacility, saved.appversion));
        // Each total follows from the one field typed under it: emergency_total equals
        // emergency_fever (4), ipd_total equals ipd_fever (2), and fever_send_home_healthy 5 is
        // saved both as fever_discharge and total_send_home_healthy, while opd_total, with nothing
        // typed, is 0.
        assertEquals("20|4|4|2|2|5|5|0", String.join("|", saved.total_registration, saved.emergency_fever, saved.emergency_total,
                saved.ipd_fever, saved.ipd_total, saved.fever_discharge, saved.total_send_home_healthy, saved.opd_total));

        // Restarting drops anything held in memory, so values shown after reopening must come from
        // the stored draft.
        drafts = restarted(drafts);
        draftRow(drafts, 0).findViewById(R.id.mfr_draft_data).performClick();
        form = form(drafts);
        assertEquals("CHC Bero", text(form, R.id.facility_name));
        assertEquals("March 2026", text(form, R.id.mfr_month));
        tab(form, 1);
        // Reopened, the page shows the typed values and the two derived totals, emergency_total 4
        // and total_send_home_healthy 5.
        assertEquals("20|4|4|2|5|5", String.join("|", text(form, R.id.total_registration), text(form, R.id.emergency_fever),
                text(form, R.id.emergency_total), text(form, R.id.ipd_fever), text(form, R.id.fever_send_home_healthy),
                text(form, R.id.total_send_home_healthy)));
    }

    @Test
    public void submittedNeReportReachesTheServerAndTheMfrReportList() throws Exception {
        NMDashboard dashboard = signIn("ne1", "ne@123");
        NEMFRDraftActivity drafts = drafts(dashboard);
        View form = create(drafts);
        header(form, "CHC-FRU", "CHC Bero", "March 2026");
        tab(form, 1);
        type(form, R.id.emergency_fever, "4");
        click(form, R.id.submit);
        // Submission finishes in the background, so the test polls for the success toast before
        // reading the server's table.
        waitFor(() -> ShadowToast.showedToast("MFR submitted successfully!"));
        JSONObject report = stored("mfrs", "facilitycode", "FC1005", "month", "March").get(0);
        assertEquals("NE|1|4|4", String.join("|", report.getString("usertype"), report.getString("complete"),
                report.getString("emergency_fever"), report.getString("emergency_total")));
        // Keys for fields outside this form must be absent from the stored report altogether, not
        // merely empty.
        assertFalse(report.has("pw_visited_ANC") || report.has("prolab_LAMA") || report.has("avail_bloodbank"));

        // The submitted month must then show in the MFR report list for the same facility type and
        // name.
        View list = report(dashboard, R.id.mfr_report);
        pick(list, R.id.facility_type, "CHC-FRU");
        pick(list, R.id.facility_name, "CHC Bero");
        click(list, R.id.view_mfr_status);
        answered();
        assertTrue(shows(row(list, R.id.mfr_status, 0), "Month: March 2026"));
    }

    @Test
    public void offlineNeReportQueuesInTheMfrTablesAndSyncSendsIt() {
        NMDashboard dashboard = signIn("ne1", "ne@123");
        NEMFRDraftActivity drafts = drafts(dashboard);
        View form = create(drafts);
        header(form, "CHC-FRU", "CHC Bero", "April 2026");
        tab(form, 1);
        type(form, R.id.opd_sam, "6");
        // The live network state is captured before going offline so it can be restored for the
        // sync below.
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        offline();
        click(form, R.id.submit);
        assertTrue(ShadowToast.showedToast("Internet unavailable, data saved successfully on device storage."));
        DatabaseHandler db = new DatabaseHandler(drafts);
        // An offline submit is queued across the local tables read by fetchOne, fetchTwo and
        // fetchThree: the user type lands in fetchOne with unfilled fields such as pw_visited_ANC
        // left null, opd_sam in fetchThree, and exactly one row in fetchTwo.
        assertEquals("NE", db.fetchOne().get(0).usertype);
        assertNull(db.fetchOne().get(0).pw_visited_ANC);
        assertEquals("6", db.fetchThree().get(0).opd_sam);
        assertEquals(1, db.fetchTwo().size());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(dashboard.getWindow().getDecorView(), R.id.sync_button);
        // Sync runs in the background; the queue counts as sent once fetchOne and fetchThree are
        // both empty, and the server then holds opd_sam 6 for April.
        waitFor(() -> db.fetchOne().isEmpty() && db.fetchThree().isEmpty());
        assertEquals("6", stored("mfrs", "facilitycode", "FC1005", "month", "April").get(0).optString("opd_sam"));
    }

    @Test
    public void aMonthAlreadySubmittedIsRefused() throws Exception {
        // Seeds a complete NE report for FC1005, March 2026, so that month counts as already
        // submitted.
        server.table("mfrs").add(new JSONObject().put("mfrid", "MFR0002").put("complete", "1").put("usertype", "NE")
                .put("nmcode", "NE01").put("facilitycode", "FC1005").put("month", "March").put("year", "2026"));
        NMDashboard dashboard = signIn("ne1", "ne@123");
        NEMFRDraftActivity drafts = drafts(dashboard);
        View form = create(drafts);
        // The month picker labels such a month as already submitted and refuses it with a toast,
        // leaving no month selected, so saving is refused too.
        header(form, "CHC-FRU", "CHC Bero", "March 2026 Already submitted");
        assertTrue(ShadowToast.showedToast("Can not submit, already submitted for the selected month."));
        click(form, R.id.save);
        assertTrue(shows(drafts, "Please select month first"));

        DatabaseHandler db = new DatabaseHandler(drafts);
        // Neither refusal may leave a draft behind.
        assertTrue(db.fetchNEDraftModels().isEmpty());
        // A draft made before the month was submitted.
        db.addNEDraft(neDraft("ne7", "FC1005", "CHC Bero", "CHC-FRU", "March"));
        drafts = drafts(dashboard);
        draftRow(drafts, 0).findViewById(R.id.mfr_draft_data).performClick();
        // Submitting the older draft is refused with the exists message, and afterwards the draft
        // is dropped both from the drafts table and from the fetchOne queue.
        click(form(drafts), R.id.submit);
        waitFor(() -> ShadowToast.showedToast("MFR already exists for this month"));
        // The seeded report and the one added above, no other.
        assertEquals(2, server.table("mfrs").size());
        assertTrue(db.fetchOne().isEmpty() && db.fetchNEDraftModels().isEmpty());
    }

    @Test
    public void childHealthIsLockedForAnScFacilityOnlyEvenInTheNextDraft() {
        NMDashboard dashboard = signIn("ne1", "ne@123");
        NEMFRDraftActivity drafts = drafts(dashboard);
        View form = create(drafts);
        header(form, "SC", "HSC Bero", "May 2026");
        tab(form, 1);
        // For an SC facility the Child Health fields are disabled.
        assertFalse(form.findViewById(R.id.emergency_fever).isEnabled());

        // A CHC-FRU draft opened after the SC form must get those fields enabled again, so the
        // lock is not carried into the next form.
        new DatabaseHandler(drafts).addNEDraft(neDraft("ne7", "FC1005", "CHC Bero", "CHC-FRU", "March"));
        drafts = drafts(dashboard);
        draftRow(drafts, 0).findViewById(R.id.mfr_draft_data).performClick();
        form = form(drafts);
        tab(form, 1);
        assertTrue(form.findViewById(R.id.emergency_fever).isEnabled());
    }
}
