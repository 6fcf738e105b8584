/*
 * Exercises the monthly facility report: the drafts screen that lists, creates, opens and deletes
 * drafts, the five-page form hosted by MonthlyFacilityReports, and submission both online and
 * offline. Helpers find each page among the host's child fragments by class and type into fields
 * by resource-id name, so long lists such as ONE can be entered in a loop. Saving hands back a
 * restarted drafts activity, so tests reassign their drafts variable after each save. Results are
 * compared by reflection: sameAs matches each public String field of the draft model against a
 * JSON body key of the same name, and a count of 287 pins how many were carried.
 */
package com.ralsalix.nm_app;

import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fragments.Five;
import fragments.ForMFRReport;
import fragments.Four;
import fragments.MonthlyFacilityReports;
import fragments.One;
import fragments.Three;
import fragments.Two;
import model.MFRDroftModel;
import model.OneMFRModel;
import model.ThreeMFRModel;
import model.TwoMFRModel;
import utility.DatabaseHandler;
import utility.SharedPreferencesUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MfrTest extends AppTest {

    /** Page One's counts, in an order that keeps its cross-checks met; block NHM 1 locks the two case-sheet counts. */
    private static final String[] ONE = ("anc_checkup 90 pw_weight 81 pw_bp 82 pw_per_abdomen 83 pw_hb 84 pw_blood_group 85"
            + " pw_urine_albumin 86 hrp_bh 11 hrp_hypertension 12 hrp_hypertension_g 13 hrp_grand_multipara 14 hrp_elderlyprimi 15"
            + " hrp_diabetics 16 hrp_previous_history 17 hrp_breech 18 hrp_anyother 19 in_labour 60 in_labour_sc 1 in_labour_phc 2"
            + " in_labour_chc 3 in_labour_private 4 in_labour_other_public_hospital 5 in_labour_admitted 50 not_in_labour 40"
            + " not_in_labour_sc 6 not_in_labour__phc 7 not_in_labour_chc 8 not_in_labour_private 9"
            + " not_in_labour_other_public_hospital 10 not_in_labour_admitted 30 case_sheet_field 70 referred_higher_facility 20"
            + " sent_home_healthy 70 death_at_facility 3 lama 7 total_delivery_conducted 95 episiotom_suture 21 outlet_forceps 22"
            + " ventouse 23 elective 24 emergency 25 live_birth 80 still_birth_fresh 2 still_birth_macerated 1"
            + " referred_to_higher_facility 10 send_home_healthy 65 death_at_facility_second 4 lama_neonatal 1").split(" ");
    /**
     * Prefixes and suffixes of page Five's per-category field ids; fill builds ids such as
     * emergency_sam and sam_lama from them.
     */
    private static final String[] CATEGORIES = {"pneumonia", "diarrhoea", "anemia", "fever", "sam", "others"};
    /**
     * The toast expected when stage two of a submission is refused for missing keys.
     */
    private static final String MANDATORY_TWO = "All the fields are mandatory, Please ensure that they are filled before submitting";

    @Test
    public void draftsScreenListsCreatesAndDeletesDrafts() {
        MFRDraftActivity drafts = drafts(signIn("nm1", "nm@123"));
        // A fresh sign-in has no drafts, so the empty message shows and the list header does not.
        assertTrue(shows(drafts, "No drafts found"));
        assertFalse(shows(drafts, "Saved Drafts"));

        MonthlyFacilityReports host = create(drafts);
        assertFalse(MFRDraftActivity.dialog.isShowing());
        // A new report has no row selected; opening a saved draft sets position to the row index
        // as a string, "0" for the first.
        assertNull(MonthlyFacilityReports.position);
        assertTrue(MonthlyFacilityReports.snackbar_action.getParent() instanceof CoordinatorLayout);
        // Saving before a month is picked is refused with a message on the drafts screen.
        click(host.getView(), R.id.save_draft);
        assertTrue(shows(drafts, "Please select month first"));

        header(host);
        // save returns the restarted activity; the old reference is not used after it.
        drafts = save(drafts, host);
        assertTrue(shows(drafts, "Saved Drafts"));
        View row = draftRow(drafts, 0);
        assertEquals("CHC Kanke", text(row, R.id.facility_name));
        assertEquals("February", text(row, R.id.date));
        // The label is followed by a yyyy-MM-dd HH:mm:ss timestamp.
        assertTrue(text(row, R.id.draft_date_time).matches("Last Saved at \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        row.findViewById(R.id.delete_draft).performClick();
        // No keeps the row in the database; the second attempt's Yes removes it, and the next
        // drafts screen is empty again.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.no).performClick();
        assertEquals(1, new DatabaseHandler(drafts).fetchMDRDraft().size());
        row.findViewById(R.id.delete_draft).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        assertTrue(shows(next(drafts, MFRDraftActivity.class), "No drafts found"));
    }

    @Test
    public void pageOnePicksTypeFacilityAndAnOpenMonth() {
        View one = page(create(drafts(signIn("nm1", "nm@123"))), One.class).getView();
        // Facility types are offered in this fixed order.
        assertEquals(Arrays.asList("CHC-FRU", "PHC", "SC", "DH", "DWH", "DCH"), items(one, R.id.facility_type));
        pick(one, R.id.facility_type, "CHC-FRU");
        // The NM's own block only, from getfacility.
        assertEquals(Arrays.asList("CHC Kanke"), items(one, R.id.facility_name));
        pick(one, R.id.facility_name, "CHC Kanke");
        assertEquals("FRU", text(one, R.id.level_type));
        List<String> months = items(one, R.id.mfr_month);
        // Eleven months are offered, oldest first; one already submitted carries the suffix.
        assertEquals(11, months.size());
        assertEquals("January 2026 Already submitted", months.get(0));

        pick(one, R.id.mfr_month, "February 2026");
        assertEquals("February 2026", text(one, R.id.mfr_month));
        // Picking a submitted month toasts and resets the spinner to its prompt.
        pick(one, R.id.mfr_month, "January 2026 Already submitted");
        assertEquals("Can not submit, already submitted for the selected month.", ShadowToast.getTextOfLatestToast());
        assertEquals(one.getContext().getString(R.string.select_month), text(one, R.id.mfr_month));
        // Nothing is taken as chosen, as the label says.
        assertEquals("", new SharedPreferencesUtility(one.getContext()).getMonth());

        // Clears the stored login flag before signing in again as qi1.
        new SharedPreferencesUtility(one.getContext()).setIsLogin(false);
        View qi = page(create(drafts(signIn("qi1", "qi@123"))), One.class).getView();
        // QI mentors use their own views, with the qi_ prefix.
        pick(qi, R.id.qi_facility_type, "CHC-FRU");
        // A QI mentor's assigned facilities, from assined_facility, across blocks.
        assertEquals(Arrays.asList("CHC Kanke", "CHC Bero"), items(qi, R.id.qi_facility_name));
        pick(qi, R.id.qi_facility_name, "CHC Bero");
        pick(qi, R.id.qi_mfr_month, "January 2026");
        // After these picks the chosen facility's code is in shared preferences.
        assertEquals("FC1005", new SharedPreferencesUtility(qi.getContext()).getFacilityCode());
    }

    @Test
    public void offlineQiMentorPicksACachedFacilityAndOnlyItsCachedMonths() {
        NMDashboard dashboard = signIn("qi1", "qi@123");
        View qi = page(create(drafts(dashboard)), One.class).getView();
        pick(qi, R.id.qi_facility_type, "CHC-FRU");
        pick(qi, R.id.qi_facility_name, "CHC Bero");
        // The next report caches the facilities of Bero's block, and the months of the assigned facilities.
        qi = page(create(drafts(dashboard)), One.class).getView();
        // From here the lists can come only from what the two online openings stored.
        offline();
        SharedPreferencesUtility stored = new SharedPreferencesUtility(qi.getContext());
        pick(qi, R.id.qi_facility_type, "CHC-FRU");
        pick(qi, R.id.qi_facility_name, "CHC Bero");
        // Bero's block name is stored along with the facility code, both read from the cache.
        assertEquals("FC1005 Bero", stored.getFacilityCode() + " " + stored.getBlockName());
        // CHC Bero, an assigned facility, keeps its 11 cached months.
        assertEquals(11, items(qi, R.id.qi_mfr_month).size());
        pick(qi, R.id.qi_facility_type, "SC");
        pick(qi, R.id.qi_facility_name, "HSC Bero");
        assertEquals("FC1006", stored.getFacilityCode());
        // HSC Bero is known from the block's cached facilities but has no cached months, so its
        // month list is empty.
        assertEquals(0, items(qi, R.id.qi_mfr_month).size());
    }

    @Test
    public void savedDraftOpensWithEveryValueAndIsUpdatedWhenSavedAgain() {
        MFRDraftActivity drafts = drafts(signIn("nm1", "nm@123"));
        MonthlyFacilityReports host = create(drafts);
        fill(host);
        // Snapshot of every page's text before saving, compared after the draft is reopened.
        Map<String, String> shown = shown(host);
        drafts = save(drafts, host);

        // As after a restart, page One has not been shown since.
        ReflectionHelpers.setStaticField(One.class, "type_of_facility_str", "");
        // Opening row 0 sets position to "0" and refills every page, so the same snapshot must
        // come back.
        host = open(drafts);
        assertEquals("0", MonthlyFacilityReports.position);
        assertEquals(shown, shown(host));
        View one = page(host, One.class).getView();
        assertEquals("CHC Kanke", text(one, R.id.facility_name));
        assertEquals("February 2026", text(one, R.id.mfr_month));
        // The draft's CHC-FRU allows four digits on page Four, where other types allow two.
        type(page(host, Four.class).getView(), "preterm_b_mild_send_home_healthy", "123");
        // Kept to check below that saving again updates this row instead of adding a second.
        String id = new DatabaseHandler(drafts).fetchMDRDraft().get(0).mfr_dfaft_unique_id;

        type(one, "hrp_anyother", "9");
        // Raising emergency_pneumonia from 5 to 6 lifts the emergency total from 45 to 46 in the
        // saved row.
        type(page(host, Five.class).getView(), "emergency_pneumonia", "6");
        drafts = save(drafts, host);
        List<MFRDroftModel> saved = new DatabaseHandler(drafts).fetchMDRDraft();
        assertEquals(1, saved.size());
        assertEquals(id, saved.get(0).mfr_dfaft_unique_id);
        assertEquals("9", saved.get(0).HPR_anyothers);
        assertEquals("46", saved.get(0).emergency_total);
        // Page Three's spinner choices are stored as well.
        assertEquals("Yes No", saved.get(0).avail_bloodbank + " " + saved.get(0).avail_bloodstorage_unit);
    }

    @Test
    public void submittedDraftReachesTheServerThenItsMonthIsClosed() throws Exception {
        MFRDraftActivity drafts = drafts(signIn("nm1", "nm@123"));
        MonthlyFacilityReports host = create(drafts);
        fill(host);
        drafts = save(drafts, host);
        // A second draft for the same facility and February, with only page One's header filled.
        host = create(drafts);
        header(host);
        drafts = save(drafts, host);
        DatabaseHandler db = new DatabaseHandler(drafts);
        MFRDroftModel draft = db.fetchMDRDraft().get(0);
        // The second report's page One showed no counts, so it kept none of the first one's.
        assertEquals("", db.fetchMDRDraft().get(1).pw_visited_ANC);

        host = open(drafts, 0);
        click(host.getView(), R.id.submit);
        waitFor(() -> "MFR submitted successfully!".equals(ShadowToast.getTextOfLatestToast()));
        // The table holds one earlier row, so the new report is at index 1; the size of 2 checked
        // later shows the refused draft added nothing.
        JSONObject sent = server.table("mfrs").get(1);
        assertEquals("1", sent.getString("complete"));
        assertEquals("NM", sent.getString("usertype"));
        // 287 of the draft's String fields are found in the sent body with equal values.
        assertEquals(287, sameAs(draft, sent));
        // After success the three staging tables are empty.
        assertEquals(0, db.fetchOne().size() + db.fetchTwo().size() + db.fetchThree().size());

        // The submitted draft is gone from the restarted list; the header-only one remains.
        drafts = restarted(drafts);
        assertEquals(1, db.fetchMDRDraft().size());
        View one = page(create(drafts), One.class).getView();
        pick(one, R.id.facility_type, "CHC-FRU");
        pick(one, R.id.facility_name, "CHC Kanke");
        // Index 1 is February, now marked as submitted.
        assertEquals("February 2026 Already submitted", items(one, R.id.mfr_month).get(1));

        // The other draft of that month is refused at stage one, and handed over all the same.
        host = open(drafts, 0);
        click(host.getView(), R.id.submit);
        waitFor(() -> "MFR already exists for this month".equals(ShadowToast.getTextOfLatestToast()));
        // The server still holds two rows, yet the refused draft and its staging row are removed
        // locally.
        assertEquals(2, server.table("mfrs").size());
        assertEquals(0, db.fetchMDRDraft().size() + db.fetchOne().size());
    }

    @Test
    public void refusedLaterStageTellsTheUserAndLeavesTheMonthOpen() throws Exception {
        MonthlyFacilityReports host = create(drafts(signIn("nm1", "nm@123")));
        header(host);
        View one = page(host, One.class).getView();
        for (int i = 0; i < ONE.length; i += 2) {
            type(one, ONE[i], ONE[i + 1]);
        }
        // Page Two was never filled, so stage two lacks its keys.
        click(host.getView(), R.id.submit);
        waitFor(() -> MANDATORY_TWO.equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // No February row is marked complete, so the month stays open.
        for (JSONObject m : server.table("mfrs")) {
            assertFalse(m.optString("month").equals("February") && m.optString("complete").equals("1"));
        }
    }

    @Test
    public void withoutInternetTheReportWaitsInTheThreeTables() throws Exception {
        MFRDraftActivity drafts = drafts(signIn("nm1", "nm@123"));
        MonthlyFacilityReports host = create(drafts);
        fill(host);
        // The form's values as a draft model, taken before submitting to compare with the stored
        // rows.
        MFRDroftModel report = host.draft();
        offline();
        click(host.getView(), R.id.submit);
        assertEquals("Internet unavailable, data saved successfully on device storage.", ShadowToast.getTextOfLatestToast());
        // A second tap cannot store it again before the form closes.
        assertFalse(host.getView().findViewById(R.id.submit).isEnabled());
        assertEquals(View.VISIBLE, NMDashboard.sync_now.getVisibility());

        DatabaseHandler db = new DatabaseHandler(drafts);
        OneMFRModel one = db.fetchOne().get(0);
        TwoMFRModel two = db.fetchTwo().get(0);
        ThreeMFRModel three = db.fetchThree().get(0);
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(db.fetchOne().size(), db.fetchTwo().size(), db.fetchThree().size()));
        assertEquals("NM", one.usertype);
        // The three rows share one unique id, which ties them together as one report.
        assertEquals(one.one_unique_id, two.two_unique_id);
        assertEquals(one.one_unique_id, three.three_unique_id);
        // Merges every non-null public field of the three rows into one JSON object so sameAs can
        // treat them as one body; a name found in more than one row keeps the last row's value.
        JSONObject rows = new JSONObject();
        for (Object row : new Object[]{one, two, three}) {
            for (Field f : row.getClass().getFields()) {
                if (f.get(row) != null) {
                    rows.put(f.getName(), f.get(row));
                }
            }
        }
        // Table three names this field others_lamas, while sameAs reads others_lama from the body
        // and would throw without it.
        rows.put("others_lama", three.others_lamas);
        // The same 287 as the online path shows the offline rows carry every field the sent body
        // did.
        assertEquals(287, sameAs(report, rows));
    }

    @Test
    public void reportListShowsAFacilitysSubmittedReports() {
        NMDashboard dash = signIn("nm1", "nm@123");
        View report = report(dash, R.id.mfr_report);
        // The report opens as the ForMFRReport fragment in the dashboard's content frame.
        assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ForMFRReport);

        pick(report, R.id.facility_type, "CHC-FRU");
        pick(report, R.id.facility_name, "CHC Kanke");
        click(report, R.id.view_mfr_status);
        ListView list = report.findViewById(R.id.mfr_status);
        // Waits until the listing reply has filled the adapter with exactly one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // Each row shows its values after a label.
        assertEquals("MFR ID: MFR0001", text(row, R.id.mfr_id));
        assertEquals("Month: January 2026", text(row, R.id.date));
        assertEquals("Submitted Time: 2026-02-05 10:30:00", text(row, R.id.submitted_time));
        assertEquals(View.GONE, report.findViewById(R.id.list_not_found).getVisibility());

        pick(report, R.id.facility_type, "PHC");
        pick(report, R.id.facility_name, "PHC Pithoria");
        click(report, R.id.view_mfr_status);
        // PHC Pithoria has no reports, so the not-found view appears.
        waitFor(() -> report.findViewById(R.id.list_not_found).getVisibility() == View.VISIBLE);
    }

    // ---- screens ----

    private static MFRDraftActivity drafts(NMDashboard dash) {
        return open(dash, R.id.draft, MFRDraftActivity.class);
    }

    /** Taps the create button; the form's pages load their lists in the background. */
    private static MonthlyFacilityReports create(MFRDraftActivity drafts) {
        createNew(drafts);
        // The form is the fragment in content_draft; the cast throws if another fragment is there.
        return (MonthlyFacilityReports) drafts.getSupportFragmentManager().findFragmentById(R.id.content_draft);
    }

    /** Opens a draft row; its wait dialog closes after three seconds. */
    private static MonthlyFacilityReports open(MFRDraftActivity drafts, int at) {
        draftRow(drafts, at).findViewById(R.id.mfr_draft_data).performClick();
        // Advancing simulated time, not just idling, lets the delayed close run without a real
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return (MonthlyFacilityReports) drafts.getSupportFragmentManager().findFragmentById(R.id.content_draft);
    }

    private static MonthlyFacilityReports open(MFRDraftActivity drafts) {
        return open(drafts, 0);
    }

    /** Saves the draft and returns the draft list the form goes back to. */
    private static MFRDraftActivity save(MFRDraftActivity drafts, MonthlyFacilityReports host) {
        click(host.getView(), R.id.save_draft);
        // The success message shows on the old drafts activity before restarted hands back the new
        // one.
        assertTrue(shows(drafts, "Saved successfully"));
        return restarted(drafts);
    }

    private static Fragment page(MonthlyFacilityReports host, Class<? extends Fragment> type) {
        // Returns the first child fragment of the class, or null if the pager has not created that
        // page, in which case a caller's getView() throws NullPointerException.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    // ---- filling the form ----

    private static void header(MonthlyFacilityReports host) {
        // Every report built by these tests is CHC-FRU, CHC Kanke, February 2026.
        header(page(host, One.class).getView(), "CHC-FRU", "CHC Kanke", "February 2026");
    }

    /** Fills all five pages of a CHC-FRU report for February, leaving One by its tab first. */
    private static void fill(MonthlyFacilityReports host) {
        header(host);
        View one = page(host, One.class).getView();
        for (int i = 0; i < ONE.length; i += 2) {
            type(one, ONE[i], ONE[i + 1]);
        }
        ((ViewPager) host.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        // Pages Two and Four take the cycling counts; Three and Five need particular values.
        counts(page(host, Two.class).getView());
        View three = page(host, Three.class).getView();
        pick(three, R.id.blood_bank, "Yes");
        pick(three, R.id.blood_unit, "No");
        type(three, "total_blood_transfusion_done", "12");
        type(three, "total_blood_done_component", "7");
        counts(page(host, Four.class).getView());

        View five = page(host, Five.class).getView();
        type(five, "total_registration", "100");
        type(five, "under_five_registration", "50");
        for (int i = 0; i < CATEGORIES.length; i++) {
            // Category i gets emergency 5+i, OPD 11+i and IPD 2+i, so the six categories total
            // 5+...+10 = 45, 11+...+16 = 81 and 2+...+7 = 27.
            type(five, "emergency_" + CATEGORIES[i], String.valueOf(5 + i));
            type(five, "opd_" + CATEGORIES[i], String.valueOf(11 + i));
            type(five, "ipd_" + CATEGORIES[i], String.valueOf(2 + i));
        }
        // Each category's outcomes add up to its emergency plus IPD count.
        for (int i = 0; i < CATEGORIES.length; i++) {
            // For category i the outcomes give (1+2i)+1+2+3 = 7+2i, equal to (5+i)+(2+i); summed
            // they make 36, 6, 12 and 18.
            type(five, CATEGORIES[i] + "_send_home_healthy", String.valueOf(1 + 2 * i));
            type(five, CATEGORIES[i] + "_lama", "1");
            type(five, CATEGORIES[i] + "_died_at_facility", "2");
            type(five, CATEGORIES[i] + "_referred_out", "3");
        }
        // The seven totals are worked out by page Five itself from the typed fields.
        assertEquals("45 81 27 36 6 12 18", String.join(" ", text(five, R.id.emergency_total), text(five, R.id.opd_total),
                text(five, R.id.ipd_total), text(five, R.id.total_send_home_healthy), text(five, R.id.total_lama),
                text(five, R.id.total_died_at_facility), text(five, R.id.total_referred_out)));
    }

    /** Numbers 1 to 20 in turn into a page's fields, so neighbours differ and no died count passes the FRU cap. */
    private static void counts(View page) {
        List<EditText> fields = new ArrayList<>();
        collect(page, fields);
        for (int i = 0; i < fields.size(); i++) {
            // Value cycles by index: the 20th field gets 20 and the 21st gets 1 again; the
            // assertion fails if a filter or watcher alters the value.
            fields.get(i).setText(String.valueOf(i % 20 + 1));
            assertEquals(String.valueOf(i % 20 + 1), fields.get(i).getText().toString());
        }
    }

    private static void collect(View view, List<EditText> out) {
        // Depth-first in child order; an EditText's children are not searched, and a view that is
        // neither adds nothing.
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Types into a field by its id's name and checks that the page kept it. */
    private static void type(View page, String id, String value) {
        // A name with no id resource gives 0, which matches no view, so setText then throws
        // NullPointerException.
        TextView field = page.findViewById(page.getResources().getIdentifier(id, "id", "com.ralsalix.nm_app"));
        field.setText(value);
        // The id is the failure message, so a page that alters or rejects a value names the field.
        assertEquals(id, value, field.getText().toString());
    }

    /** What every page shows: One's counts, and every view with an id that shows text on the other pages. */
    private static Map<String, String> shown(MonthlyFacilityReports host) {
        Map<String, String> out = new LinkedHashMap<>();
        List<Class<? extends Fragment>> pages = Arrays.asList(One.class, Two.class, Three.class, Four.class, Five.class);
        for (Class<? extends Fragment> type : pages) {
            // Keys are prefixed with the page's class name, so equal ids on different pages stay
            // apart; only One is limited to editable fields.
            shown(page(host, type).getView(), type.getSimpleName(), type == One.class, out);
        }
        return out;
    }

    private static void shown(View view, String page, boolean countsOnly, Map<String, String> out) {
        // A TextView with an id is recorded and not descended into; Buttons and EditTexts are
        // TextViews, so they count too, giving keys such as "Five:emergency_total".
        if (view instanceof TextView && view.getId() != View.NO_ID && (!countsOnly || view instanceof EditText)) {
            out.put(page + ":" + view.getResources().getResourceEntryName(view.getId()), ((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), page, countsOnly, out);
            }
        }
    }

    /** How many of the draft's values the body holds under the same name; fails on any that differs. */
    private static int sameAs(MFRDroftModel draft, JSONObject body) throws Exception {
        // Two body names differ from the draft's, so their values are copied under the draft's
        // names, adding keys to the caller's object; getString throws JSONException if either
        // source key is missing.
        body.put("total_total_died_at_facility", body.getString("total_died_at_facility"));
        body.put("others_lamas", body.getString("others_lama"));
        int same = 0;
        for (Field f : MFRDroftModel.class.getFields()) {
            // Only public String fields count; any null in the draft or absent from the body is
            // skipped, so the return is how many were compared.
            if (f.getType() == String.class && body.has(f.getName()) && f.get(draft) != null) {
                assertEquals(f.getName(), f.get(draft), body.getString(f.getName()));
                same++;
            }
        }
        return same;
    }
}
