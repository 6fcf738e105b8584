/*
 * Checks the dashboard's sync button, which uploads rows queued in the local DatabaseHandler:
 * mentoring sessions, VHND checklists, and monthly reports kept as three rows that share one id.
 * The static helpers fill these queues with fixed data, using reflection for the report models.
 * The tests count what the server holds before and after a sync, check which rows stay queued when
 * uploads are refused, and check that an empty queue shows a dialog.
 */
package com.ralsalix.nm_app;

import android.app.AlertDialog;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import model.OneMFRModel;
import model.ThreeMFRModel;
import model.TwoMFRModel;
import utility.DatabaseHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SyncTest extends AppTest {

    /** A model with every text field set to "1", then the given key, value pairs. */
    static <T> T model(Class<T> type, String... pairs) throws Exception {
        // Passes one null per parameter of the first constructor that getConstructors returns.
        // That order is not defined, so a model needs a single public constructor, and none of its
        // parameters may be primitive, because newInstance throws on null for those.
        Object[] nulls = new Object[type.getConstructors()[0].getParameterCount()];
        T model = type.cast(type.getConstructors()[0].newInstance(nulls));
        // getFields sees only public fields, inherited ones included. Fields that are not String
        // keep what the constructor left them.
        for (Field field : type.getFields()) {
            if (field.getType() == String.class) {
                field.set(model, "1");
            }
        }
        // Pairs run as name, then value. An unknown name throws NoSuchFieldException, and an odd
        // count fails on the last name. A later pair overrides the "1" default and any earlier
        // pair, and a null value leaves the field null.
        for (int i = 0; i < pairs.length; i += 2) {
            type.getField(pairs[i]).set(model, pairs[i + 1]);
        }
        return model;
    }

    /**
     * Queues one report as a row in each of the three MFR tables, all keyed by id. Only the first
     * row gets the facility, month and year 2026. twoPairs change fields of the second row, as the
     * refused-upload test does with a null answer.
     */
    static void queueMfr(DatabaseHandler db, String id, String facilitycode, String month, String... twoPairs) throws Exception {
        db.addOneMFR(model(OneMFRModel.class, "one_unique_id", id, "usertype", "NM", "nmcode", "NM01", "distcode", "101",
                "blockcode", "1011", "facilitycode", facilitycode, "facilitytype", "PHC", "month", month, "year", "2026"));
        // The id pair comes after twoPairs, so it overrides any two_unique_id passed in.
        db.addTwoMFR(model(TwoMFRModel.class, concat(twoPairs, "two_unique_id", id)));
        db.addThreeMFR(model(ThreeMFRModel.class, "three_unique_id", id));
    }

    private static String[] concat(String[] a, String... b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /**
     * Every field except id and date is fixed: user NM01, facility FC1002, duration 60. Two calls
     * with the same date differ only in their id.
     */
    static void queueSession(DatabaseHandler db, String id, String date) {
        db.addMentoringUpdates("NM", id, "101", "1011", "NM01", "FC1002", "PHC Kanke", "PHC", "PHC", "", date,
                "Labour room", "Onsite", "1", "2", "Demonstration", "60", "EH1001", "1");
    }

    /**
     * Queues a checklist for NM01 at FC1003 with all thirty answers "Yes", passed in index order.
     */
    static void queueChecklist(DatabaseHandler db, String id, String date) {
        String[] answers = new String[30];
        java.util.Arrays.fill(answers, "Yes");
        db.addVHNDChecklist(id, "Ranchi", "101", "Kanke", "1011", "SC", "SC Pithoria", "FC1003", date, "Monday",
                "Asha Kumari", "NM01", "10:00", "12:00", "AWC", answers[0], answers[1], answers[2], answers[3], answers[4],
                answers[5], answers[6], answers[7], answers[8], answers[9], answers[10], answers[11], answers[12], answers[13],
                answers[14], answers[15], answers[16], answers[17], answers[18], answers[19], answers[20], answers[21],
                answers[22], answers[23], answers[24], answers[25], answers[26], answers[27], answers[28], answers[29]);
    }

    @Test
    public void syncSendsEveryQueuedRowOnce() throws Exception {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        DatabaseHandler db = new DatabaseHandler(dashboard);
        // Counts what the server already holds for NM01, so the asserts check growth by two and
        // not a total that depends on data seeded earlier.
        int sessions = stored("fmus", "nmcode", "NM01").size(), checklists = stored("vhnds", "nmcode", "NM01").size();
        queueSession(db, "mu1", "01-12-2026");
        queueSession(db, "mu2", "02-12-2026");
        queueChecklist(db, "vhnd1", "01-12-2026");
        queueChecklist(db, "vhnd2", "02-12-2026");
        queueMfr(db, "mfr1", "FC1002", "February");
        queueMfr(db, "mfr2", "FC1002", "March");

        click(dashboard.getWindow().getDecorView(), R.id.sync_button);
        // Sync counts as done only once every queue table, all three MFR tables included, is
        // empty. settle then runs the main-thread work that remains before the asserts.
        waitFor(() -> db.fetchMentoringUpdates().isEmpty() && db.fetchVhndChecklistModel().isEmpty()
                && db.fetchOne().isEmpty() && db.fetchTwo().isEmpty() && db.fetchThree().isEmpty());
        settle();

        assertEquals(sessions + 2, stored("fmus", "nmcode", "NM01").size());
        assertEquals(checklists + 2, stored("vhnds", "nmcode", "NM01").size());
        // Reports are matched by facility. Both queued reports use FC1002, so exactly these two
        // are expected, each with complete set to "1".
        List<JSONObject> reports = stored("mfrs", "facilitycode", "FC1002");
        assertEquals(2, reports.size());
        for (JSONObject report : reports) {
            assertEquals("1", report.getString("complete"));
        }
        assertEquals(View.VISIBLE, NMDashboard.data_synced.getVisibility());
    }

    @Test
    public void refusedUploadsKeepOrDropTheirRowsAndUndoTheServerSide() throws Exception {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        DatabaseHandler db = new DatabaseHandler(dashboard);
        queueSession(db, "mu1", "01-12-2026");
        // Same date and fields as mu1, only a new id. The server refuses it with the
        // duplicate-session toast, and the asserts show it stays queued.
        queueSession(db, "mu2", "01-12-2026");
        // January 2026 of FC1001 is already submitted on the server.
        queueMfr(db, "mfr1", "FC1001", "January");
        // prolab_LAMA is set to null in this report's second-table row, so that upload is refused
        // as incomplete.
        queueMfr(db, "mfr2", "FC1002", "April", "prolab_LAMA", null);

        click(dashboard.getWindow().getDecorView(), R.id.sync_button);
        // Waits for two of the three refusal toasts. The existing-month toast is checked after
        // settle.
        waitFor(() -> ShadowToast.showedToast("duplicate session id")
                && ShadowToast.showedToast("All the fields are mandatory, Please ensure that they are filled before submitting"));
        settle();

        assertTrue(ShadowToast.showedToast("MFR already exists for this month"));
        // Of the sessions only mu2 remains, and of the reports only mfr2. The report refused for
        // an existing month leaves the queue, while the incomplete one keeps all three of its
        // rows.
        assertEquals("mu2", db.fetchMentoringUpdates().get(0).unique_id);
        assertEquals(1, db.fetchMentoringUpdates().size());
        assertEquals("mfr2", db.fetchOne().get(0).one_unique_id);
        assertEquals(1, db.fetchTwo().size());
        assertEquals(1, db.fetchThree().size());
        // The second stage failed, so the server holds nothing of that report.
        assertEquals(0, stored("mfrs", "facilitycode", "FC1002").size());
    }

    @Test
    public void nothingQueuedShowsTheNoOfflineDataDialog() {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        // Nothing was queued after sign-in, so the dialog is read right after the click, with no
        // wait.
        click(dashboard.getWindow().getDecorView(), R.id.sync_button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Offline data not found on device..", shadowOf(dialog).getMessage().toString());
    }
}
