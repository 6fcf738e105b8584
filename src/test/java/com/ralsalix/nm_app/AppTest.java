package com.ralsalix.nm_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.BindException;
import java.util.concurrent.Callable;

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

    /** Whether a shown view of the activity (a Snackbar's too) reads text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs in through the login screen and returns the dashboard it opens. */
    public static NMDashboard signIn(final String username, String password) {
        final NMLoginActivity login = Robolectric.buildActivity(NMLoginActivity.class).setup().get();
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        click(login.getWindow().getDecorView(), R.id.nm_login);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new SharedPreferencesUtility(login).getIsLogin();
            }
        });
        return next(login, NMDashboard.class);
    }
}
