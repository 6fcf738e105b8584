/*
 * Tests the dashboard that each signed-in user lands on: its drawer, the report chooser, start-up
 * dialogs, logout, back handling, password change, profile, about and the connectivity banner.
 * Each test signs in through the app, acts on the dashboard and reads the outcome from the action
 * bar title, the fragment in content_frame, the next started activity, dialogs found through
 * Robolectric's shadows, or the app's local tables and preferences. Effects on the server side are
 * read from its tables, such as the stored device record and the staff transfers. Clearing the
 * login flag in the preferences before signIn makes the next user go through the login screen
 * again.
 */
package com.ralsalix.nm_app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import fragments.About;
import fragments.ChangePassword;
import fragments.CompetencyTracking;
import fragments.ForCompetencyTracking;
import fragments.ForMFRReport;
import fragments.ForMentoringUpdates;
import fragments.ForVHNDChecklist;
import fragments.MentoringUpdates;
import fragments.OutputCalculator;
import fragments.VHNDChecklist;
import fragments.YourProfile;
import model.MFRDroftModel;
import model.OneMFRModel;
import model.ThreeMFRModel;
import model.TwoMFRModel;
import utility.DatabaseHandler;
import utility.SharedPreferencesUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTest {

    /**
     * Gives each test a folder that JUnit deletes afterwards; the profile picture file is written
     * there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every drawer item whose visibility is checked for each user type.
     */
    private static final int[] DRAWER = {R.id.dashboard, R.id.your_profile, R.id.draft, R.id.ne_mfr, R.id.submit_fmr,
            R.id.submit_ctr, R.id.vhnd_checklist, R.id.output_calculator, R.id.manage_staff, R.id.report,
            R.id.change_password, R.id.about, R.id.logout};
    /**
     * The four rows of the report chooser dialog, checked the same way.
     */
    private static final int[] REPORTS = {R.id.mfr_report, R.id.mentoring_updates_report, R.id.competency_tracking_report,
            R.id.vhnd_checklist_report};

    private static SharedPreferencesUtility preferences() {
        // Built on the Robolectric application each time it is called, so reads see what the app
        // itself stored.
        return new SharedPreferencesUtility(RuntimeEnvironment.getApplication());
    }

    private static DatabaseHandler tables() {
        return new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    /** The dashboard as the next start opens it for the signed-in user. */
    private static NMDashboard reopen() {
        // Used after local data changes, so a fresh dashboard shows the new state as it starts.
        return start(NMDashboard.class, null);
    }

    private static Fragment shown(NMDashboard dashboard) {
        // The fragment currently placed in content_frame, which drawer items and report rows
        // replace.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String title(NMDashboard dashboard) {
        return dashboard.getSupportActionBar().getTitle().toString();
    }

    private static View header(NMDashboard dashboard) {
        return ((NavigationView) dashboard.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /** Taps the button reading text in the latest dialog (a BottomDialog's too). */
    private static void tap(String text) {
        // Finds the button by its text anywhere in the dialog's window, so it works for custom
        // dialog layouts that have no AlertDialog buttons.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
        // Idles the main looper so the work the click posts, such as starting the login screen,
        // runs before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when no dialog was ever shown or the latest one is closed.
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    private static boolean anyDialogShowing() {
        // Looks through every dialog shown so far, because a later dialog could be closed while an
        // earlier one is still open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The stand-in's stored record of the user's device. */
    private JSONObject device(String nmcode) {
        // Returns the first matching row and throws if the server stored none for this user.
        return stored("devices", "nmcode", nmcode).get(0);
    }

    /** How many of the stand-in's staff transfers move staff into or out of the district. */
    private int transfers(String distcode) {
        int count = 0;
        for (JSONObject row : server.table("transfers")) {
            // A transfer counts once if either its new or its old district matches, so a move
            // within the district is counted once.
            if (row.optString("new_distcode").equals(distcode) || row.optString("old_distcode").equals(distcode)) {
                count++;
            }
        }
        return count;
    }

    private static void queueMentoringUpdate() {
        // Puts one mentoring update in the local table, enough to make sync pending and to check
        // that logout empties the table.
        tables().addMentoringUpdates("NM", "MU1", "101", "1011", "NM01", "FC1002", "PHC Pithoria", "PHC", "L1", "NON-FRU",
                "14-11-2026", "ANC Room", "One to One", "1", "101", "Demonstration", "60", "EH1003", "1");
    }

    /** A model of the app's MFR queue with every field empty, built the way the local tables build theirs. */
    private static <T> T blank(Class<T> type) throws Exception {
        // Calls the first public constructor with every argument null, so it only works for
        // constructors whose parameters are all object types; a primitive parameter makes
        // newInstance throw.
        return type.cast(type.getConstructors()[0].newInstance(new Object[type.getConstructors()[0].getParameterTypes().length]));
    }

    private static boolean pending(NMDashboard dashboard) {
        // Sync is pending when the Sync now button shows and the synced mark is hidden.
        return dashboard.findViewById(R.id.sync_now).getVisibility() == View.VISIBLE
                && dashboard.findViewById(R.id.data_synced).getVisibility() == View.GONE;
    }

    // ---- jobs ----

    @Test
    public void homeShowsTheUserAndTheStartUpReplies() {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        assertEquals("Dashboard", title(dashboard));
        assertEquals("Asha Kumari", text(header(dashboard), R.id.nm_name));
        assertEquals("NM01", text(header(dashboard), R.id.nm_code));
        assertEquals("Internet connected", text(dashboard, R.id.internet_text));
        assertFalse(pending(dashboard));
        // The notification badge counts the transfers touching the user's district 101, as counted
        // from the server's table.
        assertEquals(String.valueOf(transfers("101")), NMDashboard.notifCount.getText().toString());
        // The stand-in's version and clock equal the app's, so neither the update nor the clock
        // dialog shows (Robolectric cannot move System.currentTimeMillis for the clock's other branch).
        assertFalse(anyDialogShowing());
        // Both device-info posts were stored under the user who signed in.
        JSONObject device = device("NM01");
        assertFalse(device.optString("lastlogin").isEmpty());
        assertFalse(device.optString("lastlogout").isEmpty());
        // The stored app version matches the one the About screen shows.
        assertEquals("5.1", device.optString("appversion"));
    }

    @Test
    public void aNewerReleaseAsksToUpdateAndQuitLeaves() throws Exception {
        // A newer version row makes the start-up check open the update dialog.
        server.table("versions").add(new JSONObject().put("version", "5.2"));
        NMDashboard dashboard = signIn("nm1", "nm@123");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The quit button on that dialog finishes the dashboard instead of only closing the
        // dialog.
        dialog.findViewById(R.id.quite).performClick();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        select(dashboard, R.id.dashboard);
        // Picking Dashboard while on the home screen starts nothing.
        assertNull(started(dashboard));
        Object[][] fragments = {{R.id.about, About.class}, {R.id.your_profile, YourProfile.class},
                {R.id.change_password, ChangePassword.class}, {R.id.output_calculator, OutputCalculator.class},
                {R.id.submit_ctr, CompetencyTracking.class}, {R.id.vhnd_checklist, VHNDChecklist.class},
                {R.id.submit_fmr, MentoringUpdates.class}};
        for (Object[] item : fragments) {
            select(dashboard, (Integer) item[0]);
            assertEquals(item[1], shown(dashboard).getClass());
            // Each fragment screen sets the action bar title to its drawer item's title.
            assertEquals(drawer(dashboard).findItem((Integer) item[0]).getTitle().toString(), title(dashboard));
            // Lets the fragment transaction and its posted work finish before the next item is
            // picked.
            settle();
        }
        Object[][] activities = {{R.id.draft, MFRDraftActivity.class}, {R.id.manage_staff, ManageStaffActivity.class},
                {R.id.dashboard, NMDashboard.class}};
        for (Object[] item : activities) {
            // Picking Dashboard here, after other screens were opened, starts a new NMDashboard
            // and finishes the current one.
            select(dashboard, (Integer) item[0]);
            assertEquals(((Class<?>) item[1]).getName(), started(dashboard).getComponent().getClassName());
            settle();
        }
        assertTrue(dashboard.isFinishing());

        // Only NE users see the NE MFR drafts.
        preferences().setIsLogin(false);
        // signIn goes through the login screen again because the flag was cleared just before.
        dashboard = signIn("ne1", "ne@123");
        select(dashboard, R.id.ne_mfr);
        assertEquals(NEMFRDraftActivity.class.getName(), started(dashboard).getComponent().getClassName());
    }

    @Test
    public void reportChooserRowsOpenTheFourReports() {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        Object[][] reports = {{R.id.mfr_report, ForMFRReport.class, "MFR Report"},
                {R.id.mentoring_updates_report, ForMentoringUpdates.class, "Mentoring Updates Report"},
                {R.id.competency_tracking_report, ForCompetencyTracking.class, "Competency Tracking Report"},
                {R.id.vhnd_checklist_report, ForVHNDChecklist.class, "VHND Checklist Report"}};
        for (Object[] report : reports) {
            // The chooser is reopened each time because tapping a row closes it.
            select(dashboard, R.id.report);
            Dialog chooser = ShadowDialog.getLatestDialog();
            click(chooser.getWindow().getDecorView(), (Integer) report[0]);
            assertFalse(chooser.isShowing());
            assertEquals(report[1], shown(dashboard).getClass());
            assertEquals(report[2], title(dashboard));
            settle();
        }
    }

    @Test
    public void logoutEmptiesTheTablesAndTheNextStartSignsIn() throws Exception {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        queueMentoringUpdate();
        tables().addMFRDraft(new MFRDroftModel());
        // A blank first part of an MFR in the local tables, to show that logout empties that table
        // too.
        tables().addOneMFR(blank(OneMFRModel.class));
        select(dashboard, R.id.logout);
        assertTrue(dialogShows("Are you sure you want to logout, saved drafts (if any) will be lost.\n\nDo you want to continue?"));
        // No leaves the user signed in and the queued update in place.
        tap("No");
        assertTrue(preferences().getIsLogin());
        assertEquals(1, tables().fetchMentoringUpdates().size());

        select(dashboard, R.id.logout);
        // Yes empties the update, draft and MFR tables, clears the login flag and goes back to the
        // login screen.
        tap("Yes");
        assertEquals(0, tables().fetchMentoringUpdates().size());
        assertEquals(0, tables().fetchMDRDraft().size());
        assertEquals(0, tables().fetchOne().size());
        assertFalse(preferences().getIsLogin());
        assertEquals(NMLoginActivity.class.getName(), started(dashboard).getComponent().getClassName());
        assertTrue(dashboard.isFinishing());

        NMSplashActivity splash = Robolectric.buildActivity(NMSplashActivity.class).setup().get();
        // The splash screen moves on after its delay; with the flag cleared it opens login instead
        // of the dashboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(splash, NMLoginActivity.class);
    }

    @Test
    public void backAsksToExitOnHomeAndToLeaveTheMentoringForm() {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        dashboard.onBackPressed();
        // The first back on the home screen asks before leaving.
        assertTrue(dialogShows("Are you sure you want's to EXIT ?"));
        tap("No");
        assertFalse(dashboard.isFinishing());
        // A second back within two seconds would leave at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dashboard.onBackPressed();
        // YES in the exit dialog finishes the dashboard.
        tap("YES");
        assertTrue(dashboard.isFinishing());

        dashboard = reopen();
        select(dashboard, R.id.submit_fmr);
        settle();
        // On the mentoring form, back asks whether to leave the form instead of exiting.
        dashboard.onBackPressed();
        Dialog leave = ShadowDialog.getLatestDialog();
        click(leave.getWindow().getDecorView(), R.id.no);
        assertFalse(leave.isShowing());
        assertTrue(shown(dashboard) instanceof MentoringUpdates);
        dashboard.onBackPressed();
        // Yes restarts the dashboard and resets the static is_checked flag.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.yes);
        assertEquals(NMDashboard.class.getName(), started(dashboard).getComponent().getClassName());
        assertFalse(NMDashboard.is_checked);
    }

    @Test
    public void changedPasswordSignsInAndTheOldOneNoLonger() {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        select(dashboard, R.id.change_password);
        type(dashboard, R.id.old_password, "nm@123");
        type(dashboard, R.id.new_password, "new@123");
        type(dashboard, R.id.confirm_new_password, "new@123");
        // The fragment's button shares its id with the drawer item, so the click is looked up
        // inside the fragment's view only.
        click(shown(dashboard).getView(), R.id.change_password);
        waitFor(() -> shows(dashboard, "Password change successfully"));
        // The dashboard is started again about a second after the success message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(NMDashboard.class.getName(), started(dashboard).getComponent().getClassName());

        preferences().setIsLogin(false);
        NMLoginActivity login = login("nm1", "nm@123");
        // The old password is refused after the change, and the login flag stays cleared.
        waitFor(() -> shows(login, "Incorrect username or password"));
        assertFalse(preferences().getIsLogin());
        signIn("nm1", "new@123");
        assertTrue(preferences().getIsLogin());
    }

    @Test
    public void yourProfileShowsTheStoredProfileAndPicture() throws Exception {
        // A device creates Picasso's provider from the manifest; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Signing in once stores the profile used by the later dashboards.
        signIn("nm1", "nm@123");
        File picture = folder.newFile("me.png");
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The picture URL is set after sign-in so it points at the 7x5 PNG file written just
        // above.
        preferences().setUrlPic("file://" + picture.getPath());
        // A new dashboard is needed because the header loads the picture as the screen starts.
        final NMDashboard dashboard = reopen();
        waitFor(() -> loaded((ImageView) header(dashboard).findViewById(R.id.profile_pic)));

        // Tapping the header's profile area opens Your Profile, not only the drawer item.
        header(dashboard).findViewById(R.id.profile).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Your Profile", title(dashboard));
        final View profile = shown(dashboard).getView();
        assertTrue(shown(dashboard) instanceof YourProfile);
        String[] expected = {"Asha Kumari", "NM01", "nm1", "9000000001", "nm1@example.org", "Ranchi", "Kanke"};
        int[] ids = {R.id.nm_name, R.id.nm_code, R.id.username, R.id.mobile, R.id.email, R.id.district_name, R.id.block_name};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(profile, ids[i]));
            // Each profile field shows the stored value and cannot take focus, so it cannot be
            // edited.
            assertFalse(profile.findViewById(ids[i]).isFocusable());
        }
        waitFor(() -> loaded((ImageView) profile.findViewById(R.id.profile_pic)));

        // QI Mentors keep their blocks under keys of their own.
        preferences().setIsLogin(false);
        NMDashboard mentor = signIn("qi1", "qi@123");
        select(mentor, R.id.your_profile);
        // The mentor's two blocks come back as one comma-separated value.
        assertEquals("Kanke,Bero", text(shown(mentor).getView(), R.id.block_name));
    }

    /**
     * Whether the view shows the 7x5 picture written above. Picasso hands its results over on a
     * 200 ms timer of its own thread, which runs on Robolectric's clock.
     */
    private static boolean loaded(ImageView view) {
        // Each check advances the clock by 200 ms, so polling lets Picasso's timed hand-over run;
        // until then the view holds another drawable and the check fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return view.getDrawable() instanceof RoundedDrawable
                && ((RoundedDrawable) view.getDrawable()).getSourceBitmap().getWidth() == 7
                && ((RoundedDrawable) view.getDrawable()).getSourceBitmap().getHeight() == 5;
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        select(dashboard, R.id.about);
        assertEquals("About", title(dashboard));
        // The About screen shows the app name and the same version that the device record stores.
        assertTrue(shows(shown(dashboard).getView(), "NM App"));
        assertTrue(shows(shown(dashboard).getView(), "Version 5.1"));
    }

    @Test
    public void connectivityBroadcastUpdatesTheBanner() {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored after going offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        offline();
        // The banner changes only when the connectivity broadcast arrives; the state change alone
        // does not update it.
        dashboard.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No internet connection", text(dashboard, R.id.internet_text));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.internet_not_connected_image).getVisibility());

        // Restoring the saved network and broadcasting again brings back the connected text and
        // hides the warning image.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        dashboard.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Internet connected", text(dashboard, R.id.internet_text));
        assertEquals(View.GONE, dashboard.findViewById(R.id.internet_not_connected_image).getVisibility());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void drawerItemsAndReportRowsFollowTheUserType() {
        // Each row holds a username, its password, the drawer items hidden for that user type and
        // the report rows hidden for it.
        Object[][] users = {
                {"nm1", "nm@123", Arrays.asList(R.id.ne_mfr), Arrays.<Integer>asList()},
                {"ne1", "ne@123", Arrays.asList(R.id.draft, R.id.vhnd_checklist), Arrays.<Integer>asList()},
                {"qi1", "qi@123", Arrays.asList(R.id.ne_mfr, R.id.vhnd_checklist), Arrays.<Integer>asList()},
                {"anm1", "anm@123", Arrays.asList(R.id.draft, R.id.ne_mfr, R.id.submit_fmr, R.id.submit_ctr,
                        R.id.output_calculator, R.id.manage_staff, R.id.change_password),
                        Arrays.asList(R.id.mfr_report, R.id.mentoring_updates_report, R.id.competency_tracking_report)},
                {"nbsu1", "nbsu@123", Arrays.asList(R.id.draft, R.id.ne_mfr, R.id.vhnd_checklist),
                        Arrays.asList(R.id.mfr_report, R.id.vhnd_checklist_report)}};
        for (Object[] user : users) {
            // Clearing the flag makes each user sign in fresh instead of reusing the previous
            // user's session.
            preferences().setIsLogin(false);
            NMDashboard dashboard = signIn((String) user[0], (String) user[1]);
            for (int item : DRAWER) {
                // The failure message names the user and the drawer item so a mismatch is easy to
                // locate.
                assertEquals(user[0] + " " + drawer(dashboard).findItem(item).getTitle(),
                        !((List<?>) user[2]).contains(item), drawer(dashboard).findItem(item).isVisible());
            }
            select(dashboard, R.id.report);
            View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            for (int row : REPORTS) {
                assertEquals(user[0] + " " + text(chooser, row),
                        !((List<?>) user[3]).contains(row), chooser.findViewById(row).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void pendingSyncCountsQueuedUpdatesAndOnlyWholeMfrs() throws Exception {
        signIn("nm1", "nm@123");
        tables().addOneMFR(blank(OneMFRModel.class));
        tables().addTwoMFR(blank(TwoMFRModel.class));
        // Parts one and two alone are not a whole MFR, so nothing counts as pending.
        assertFalse(pending(reopen()));
        tables().addThreeMFR(blank(ThreeMFRModel.class));
        // Adding part three completes the MFR, so the sync banner shows.
        assertTrue(pending(reopen()));
        tables().deleteAllRecordFromMFROne();
        queueMentoringUpdate();
        // With part one deleted the MFR is no longer whole, yet the queued mentoring update keeps
        // sync pending.
        assertTrue(pending(reopen()));
    }

    @Test
    public void changePasswordChecksTheFormThenShowsTheStandInsRefusals() {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        select(dashboard, R.id.change_password);
        View form = shown(dashboard).getView();
        // The latest dialog is kept to show that the form's own checks open no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // An empty form and then a missing confirmation are each refused on the form before
        // anything is sent.
        click(form, R.id.change_password);
        type(dashboard, R.id.old_password, "nm@123");
        type(dashboard, R.id.new_password, "a@123");
        click(form, R.id.change_password);
        type(dashboard, R.id.confirm_new_password, "b@123");
        click(form, R.id.change_password);
        // Mismatched new and confirm passwords are caught on the form itself.
        assertTrue(shows(dashboard, "New password and confirm new password are not same"));
        assertTrue(before == ShadowDialog.getLatestDialog());

        type(dashboard, R.id.old_password, "wrong");
        type(dashboard, R.id.confirm_new_password, "a@123");
        click(form, R.id.change_password);
        // A wrong old password passes the form checks and is refused by the server.
        waitFor(() -> shows(dashboard, "Old password not correct"));
        type(dashboard, R.id.old_password, "nm@123");
        type(dashboard, R.id.new_password, "nm@123");
        type(dashboard, R.id.confirm_new_password, "nm@123");
        click(form, R.id.change_password);
        // Reusing the current password is refused as no change, and the screen stays on Change
        // Password.
        waitFor(() -> shows(dashboard, "Unable to update, due to no changes in data"));
        assertTrue(shown(dashboard) instanceof ChangePassword);
        // With the server stopped, the same request fails and the app shows its no-response
        // message.
        server.stop();
        click(form, R.id.change_password);
        waitFor(() -> shows(dashboard, "Server not responding please try again"));
    }

    @Test
    public void offlineDashboardSaysSoAndAsksNothing() {
        signIn("nm1", "nm@123");
        offline();
        // A dashboard built while offline starts with no network, so the start-up requests are
        // skipped.
        NMDashboard dashboard = Robolectric.buildActivity(NMDashboard.class).setup().get();
        assertEquals("No internet connection", text(dashboard, R.id.internet_text));
        assertEquals("Please check internet connection!", ShadowToast.getTextOfLatestToast());
        // Without a network the start-up update and clock dialogs never open.
        assertFalse(anyDialogShowing());
        click(dashboard.getWindow().getDecorView(), R.id.animate_connection);
        // Tapping the connection animation opens the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(dashboard).getNextStartedActivity().getAction());
    }
}
