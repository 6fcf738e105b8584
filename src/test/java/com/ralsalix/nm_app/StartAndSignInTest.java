/*
 * Checks start-up and sign-in. A splash screen run for three seconds opens sign-in until the
 * stored login flag is set, and opens the dashboard after that. Signing in stores the profile of
 * each user type. A wrong password or an empty field leaves the user signed out and starts no
 * activity.
 */
package com.ralsalix.nm_app;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import utility.SharedPreferencesUtility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartAndSignInTest extends AppTest {

    /**
     * Builds and starts a new splash activity, then runs the main-looper tasks that fall due
     * within three seconds, so delayed navigation posted in that span has run before the caller
     * checks what was started.
     */
    private Activity splashRun() {
        Activity splash = Robolectric.buildActivity(NMSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void startOpensSignInThenDashboardOnceSignedIn() {
        next(splashRun(), NMLoginActivity.class);
        // The preferences are bound to a splash activity that is built but not started; this only
        // sets the login flag that the second splash run reads.
        new SharedPreferencesUtility(Robolectric.buildActivity(NMSplashActivity.class).get()).setIsLogin(true);
        next(splashRun(), NMDashboard.class);
    }

    @Test
    public void signInStoresTheProfileOfEachUserType() {
        signIn("nm1", "nm@123");
        SharedPreferencesUtility preferences = new SharedPreferencesUtility(Robolectric.buildActivity(NMSplashActivity.class).get());
        assertEquals("NM", preferences.getUserType());
        assertEquals("NM01", preferences.getNmCode());
        assertEquals("Asha Kumari", preferences.getNm_NAME());

        // Clears the flag before the NE sign-in. The asserts below read through this same object,
        // so they check what the second sign-in stored.
        preferences.setIsLogin(false);
        signIn("ne1", "ne@123");
        assertEquals("NE", preferences.getUserType());
        assertEquals("NE01", preferences.getNmCode());
        assertEquals("ne1", preferences.getUserName());
    }

    @Test
    public void wrongPasswordIsRefused() {
        NMLoginActivity login = login("nm1", "wrong");
        waitFor(() -> shows(login, "Incorrect username or password"));
        // These checks run only after the refusal text shows, so the request has already answered.
        assertFalse(new SharedPreferencesUtility(login).getIsLogin());
        assertNull(started(login));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        NMLoginActivity login = Robolectric.buildActivity(NMLoginActivity.class).setup().get();
        // Only the username is typed, so the password field stays empty.
        type(login, R.id.username, "nm1");
        click(login.getWindow().getDecorView(), R.id.nm_login);
        settle();
        // The request would clear the button's text while it runs.
        assertEquals(login.getString(R.string.login), ((TextView) login.findViewById(R.id.nm_login)).getText().toString());
        assertNull(started(login));
    }
}
