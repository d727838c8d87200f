/*
 * Drives the launcher screen under Robolectric against the stub server and checks which screen it
 * opens for each kind of stored user. The two static helpers start the launcher and return the
 * intent it fires, and the J2 and J3 tests reuse them as their own starting point. Each test first
 * sets up the stored user or the stub server's public zone, and then reads the launcher's next
 * started activity.
 */
package ru.talneren.superdom.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.presentation.activity.LoginActivity;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.PublicZoneActivity;
import ru.talneren.superdom.presentation.activity.RegistrationActivity;
import ru.talneren.superdom.presentation.activity.WelcomeActivity;

/** J1: the launcher decides between guest zone, onboarding, PIN lock and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class J1StartTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once per class, before any test, so every launcher start below has a server to talk
        // to.
        StubServer.ensureRunning();
    }

    /** Starts the launcher and waits until it opens the next screen; returns that intent. */
    static Intent launchAndWaitForNext() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The peek call leaves the intent queued, so the next line can still take it; the get call
        // also removes it from the shadow's queue.
        StubServer.waitUntil("the next screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        return shadowOf(welcome).getNextStartedActivity();
    }

    /** New user: splash, then the onboarding pager; its start button opens the sign-in screen. */
    static Intent registrationFromLauncher() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View splash = welcome.findViewById(R.id.splash);
        // Onboarding is only reachable once the splash view is GONE, so the pager is not checked
        // before then.
        StubServer.waitUntil("the splash to hide", () -> splash.getVisibility() == View.GONE);
        RecyclerView pager = welcome.findViewById(R.id.welcomeRecycler);
        // The onboarding pager is expected to hold exactly three pages.
        assertEquals(3, pager.getAdapter().getItemCount());
        // The start button's intent is taken at once, with no waiting.
        welcome.findViewById(R.id.startButton).performClick();
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void newUserGoesFromOnboardingToRegistration() throws Exception {
        Intent next = registrationFromLauncher();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void shortTokenIsRenewedThenThePinLockOpens() throws Exception {
        String token = StubServer.signIn(StubServer.newPhone());
        // The stub endpoint turns a full sign-in token into a short one, and the launcher must
        // renew it before it opens the lock.
        String shortToken = StubServer.call("POST", "_stub/shorttoken", new JSONObject().put("token", token))
                .getJSONObject("data").getString("token");
        User user = MyApplication.getInstance().getUser_2();
        // The stored user holds the short token, and saving a PIN is what makes the launcher
        // choose the PIN lock.
        user.createUser("1", shortToken);
        user.savePassword("2580");

        Intent next = launchAndWaitForNext();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A stored token longer than 60 characters shows the launcher swapped the short token for
        // a renewed one.
        assertTrue("renewed: " + user.getToken(), user.getToken().length() > 60);
    }

    /** A renewal the server refuses (401) logs the user out, and the splash still goes on. */
    @Test
    public void refusedRenewalLogsOutAndLeavesTheSplash() throws Exception {
        User user = MyApplication.getInstance().getUser_2();
        user.createUser("1", "a-short-token-the-server-does-not-know");
        user.savePassword("2580");

        // The returned intent is ignored, because the test only needs the launcher to move past
        // the splash.
        launchAndWaitForNext();

        // The logout shows up as an empty stored token, and the wait allows for it landing after
        // the next screen has started.
        StubServer.waitUntil("the logout", () -> user.getToken().isEmpty());
    }

    @Test
    public void signedInUserWithoutPinGoesToMain() throws Exception {
        User user = MyApplication.getInstance().getUser_2();
        user.createUser("1", StubServer.signIn(StubServer.newPhone()));
        // No PIN is saved, so an authorized user with a token skips the lock and goes straight to
        // the main screen.
        user.setAuthorized(true);

        Intent next = launchAndWaitForNext();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guestGoesToThePublicZoneWhenItsMainPartIsOpen() throws Exception {
        // Opens the "main" part of the stub's public zone, and the finally block closes it again
        // even when an assertion fails.
        StubServer.call("PUT", "_stub/publiczone/main", new JSONObject().put("isAvailable", true));
        try {
            Intent next = launchAndWaitForNext();

            assertEquals(PublicZoneActivity.class.getName(), next.getComponent().getClassName());
            // The "data" extra is text that must contain the quoted key "main".
            assertTrue(next.getStringExtra("data").contains("\"main\""));
        } finally {
            StubServer.call("PUT", "_stub/publiczone/main", new JSONObject().put("isAvailable", false));
        }
    }
}
