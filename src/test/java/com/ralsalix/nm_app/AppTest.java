package com.ralsalix.nm_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import standin.ApiServer;
import utility.SharedPreferencesUtility;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs against a freshly seeded stand-in API on the port that NM_API names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Other test runs on this machine take turns at the port.
        long end = System.currentTimeMillis() + 900000;
        while (server == null) {
            try {
                server = ApiServer.start(8089);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        // A device has these settings; Robolectric starts without them.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, "1");
        // Robolectric's networks have no type names, which a device's always have.
        for (NetworkInfo info : connectivity().getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The device loses its network. */
    public static void offline() {
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, while the app's requests run on their own threads, until done holds. */
    public static void waitFor(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!done.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's queued requests finish, then runs what they posted. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether a request's wait dialog shows. */
    public static boolean waiting() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until no request's wait dialog shows. */
    public static void answered() {
        waitFor(() -> !waiting());
    }

    /** Whether a shown view of the activity (a Snackbar's too) reads text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The shown view under root that reads text, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Dialog dialog, int id) {
        click(dialog.getWindow().getDecorView(), id);
    }

    /** A list's row as its adapter makes it. */
    public static View row(View screen, int list, int at) {
        ListView rows = screen.findViewById(list);
        return rows.getAdapter().getView(at, null, rows);
    }

    /** The rows of the stand-in's table that hold each key with its value. */
    public List<JSONObject> stored(String table, String... keysAndValues) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : server.table(table)) {
            boolean all = true;
            for (int i = 0; i < keysAndValues.length; i += 2) {
                all &= row.optString(keysAndValues[i]).equals(keysAndValues[i + 1]);
            }
            if (all) {
                rows.add(row);
            }
        }
        return rows;
    }

    // ---- pickers ----

    /** Taps a row until its picker lists the label (lists load in the background), picks it, and waits for what that asks. */
    public static void pick(View screen, int row, String label) {
        waitFor(() -> {
            List<String> items = itemsOrNull(screen, row);
            int at = items == null ? -1 : items.indexOf(label);
            if (at >= 0) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(at);
            } else if (items != null) {
                ShadowAlertDialog.getLatestAlertDialog().dismiss();
            }
            return at >= 0;
        });
        answered();
    }

    /** The picker's rows once they have loaded; the picker is closed again. */
    public static List<String> items(View screen, int row) {
        List<String> out = new ArrayList<>();
        waitFor(() -> {
            List<String> items = itemsOrNull(screen, row);
            if (items != null) {
                out.addAll(items);
                ShadowAlertDialog.getLatestAlertDialog().dismiss();
            }
            return items != null;
        });
        return out;
    }

    /** A picker's rows, or null while a request's wait dialog shows or the tap opens no rows. */
    private static List<String> itemsOrNull(View screen, int row) {
        if (waiting()) {
            return null;
        }
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(row).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        if (picker == before || picker.getListView() == null) {
            return null;
        }
        if (shadowOf(picker).getItems() == null) {
            picker.dismiss();
            return null;
        }
        List<String> out = new ArrayList<>();
        for (CharSequence item : shadowOf(picker).getItems()) {
            out.add(String.valueOf(item));
        }
        return out;
    }

    /** Sets a form's date through its date picker. */
    public static void date(View form, Calendar day) {
        click(form, R.id.select_date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an MFR form's facility type, facility and month. */
    public static void header(View form, String type, String facility, String month) {
        pick(form, R.id.facility_type, type);
        pick(form, R.id.facility_name, facility);
        pick(form, R.id.mfr_month, month);
    }

    /** The next activity of the app that this one started (or null), leaving the permission screen aside. */
    public static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The activity that this one started, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertTrue("no activity started", intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return start(type, intent);
    }

    /**
     * Builds and shows an activity, letting the requests it starts through only once it is up, and
     * waits for their replies. On a device its first frame (and its options menu, with the staff
     * badge) comes long before any reply; Robolectric makes that frame only when the looper idles at
     * the end of setup, when the local stand-in's replies may already wait in the queue, and a
     * counter's reply then finds no badge and logs a NullPointerException.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        List<T> activity = new ArrayList<>();
        held(() -> activity.add(Robolectric.buildActivity(type, intent).setup().get()));
        return activity.get(0);
    }

    /** Takes the steps with the requests that they start held, then lets those through and waits for their replies. */
    public static void held(Runnable steps) {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        try {
            steps.run();
        } finally {
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
        for (Runnable task : held) {
            AsyncTask.SERIAL_EXECUTOR.execute(task);
        }
        waitFor(() -> held.stream().allMatch(task -> ((Future<?>) task).isDone()));
    }

    /** The sign-in screen, filled in and its button tapped. */
    public static NMLoginActivity login(String username, String password) {
        NMLoginActivity login = Robolectric.buildActivity(NMLoginActivity.class).setup().get();
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        click(login.getWindow().getDecorView(), R.id.nm_login);
        return login;
    }

    /** Signs in through the login screen and returns the dashboard it opens. */
    public static NMDashboard signIn(final String username, String password) {
        final NMLoginActivity login = login(username, password);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new SharedPreferencesUtility(login).getIsLogin();
            }
        });
        return next(login, NMDashboard.class);
    }

    // ---- the dashboard's screens ----

    public static Menu drawer(NMDashboard dashboard) {
        return ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
    }

    /** Picks a drawer item as the user does, then lets the delayed fragment change happen. */
    public static void select(NMDashboard dashboard, int item) {
        dashboard.onNavigationItemSelected(drawer(dashboard).findItem(item));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Opens a drawer item's screen and waits for its start-up requests. */
    public static View open(NMDashboard dashboard, int item) {
        select(dashboard, item);
        answered();
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    /** Opens a drawer item that starts an activity, and returns that activity. */
    public static <T extends Activity> T open(NMDashboard dashboard, int item, Class<T> type) {
        select(dashboard, item);
        return next(dashboard, type);
    }

    /** Opens a row of the report chooser and returns the report's screen once its requests are answered. */
    public static View report(NMDashboard dashboard, int row) {
        dashboard.onNavigationItemSelected(drawer(dashboard).findItem(R.id.report));
        click(ShadowDialog.getLatestDialog(), row);
        answered();
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    // ---- the MFR and NE MFR drafts screens (they share their ids) ----

    /** Taps whichever create button the drafts screen shows. */
    public static void createNew(Activity drafts) {
        boolean some = drafts.findViewById(R.id.create_new_mfr).getVisibility() == View.VISIBLE;
        click(drafts.getWindow().getDecorView(), some ? R.id.create_new_mfr : R.id.create_new_mfr_list);
    }

    public static View draftRow(Activity drafts, int at) {
        return row(drafts.getWindow().getDecorView(), R.id.mfr_draft_list, at);
    }

    /** The drafts screen as it starts again a second after a save. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T restarted(T drafts) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next(drafts, (Class<T>) drafts.getClass());
    }
}
