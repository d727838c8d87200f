/*
 * Checks the PIN lock that opens on later starts: a wrong PIN, the right PIN, and logging out from
 * the lock. The lock helper stores a signed-in user with a PIN, runs the launcher through
 * J1StartTest's helper, and builds the lock screen from the intent it fires. typePin clicks the
 * lock's own digit keys.
 */
package ru.talneren.superdom.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.presentation.activity.LoginActivity;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.RegistrationActivity;

/** J3: later starts open the PIN pad; a wrong PIN is cleared, the right one opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class J3UnlockTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    /** A signed-in user with PIN 2580 starts the app; returns the PIN lock it opens. */
    static LoginActivity lock() throws Exception {
        User user = MyApplication.getInstance().getUser_2();
        user.createUser("1", StubServer.signIn(StubServer.newPhone()));
        user.savePassword("2580");
        // A saved PIN together with the authorized flag makes the launcher open the lock instead
        // of the main screen.
        user.setAuthorized(true);
        Intent next = J1StartTest.launchAndWaitForNext();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    static void typePin(LoginActivity a, String pin) {
        int[] keys = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4,
                R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};
        // Maps digits to keys in the same way as the sign-in helper, but uses the lock's num0 to
        // num9 keys.
        for (char c : pin.toCharArray()) a.findViewById(keys[c - '0']).performClick();
    }

    @Test
    public void wrongPinShakesAndClearsThenTheRightPinOpensMain() throws Exception {
        LoginActivity a = lock();
        View dots = a.findViewById(R.id.editPassword);

        typePin(a, "1111");
        // After four wrong digits, an animation is attached to the dots view.
        assertNotNull("shake", dots.getAnimation());
        // Running the queued main-thread work lets the reset finish, after which the dots show
        // pass0 and no screen has been started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(R.drawable.pass0, shadowOf(((android.widget.ImageView) dots).getDrawable()).getCreatedFromResId());
        assertNull(shadowOf(a).getNextStartedActivity());

        typePin(a, "2580");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is started with the "fromLogin" flag set to true.
        assertTrue(next.getBooleanExtra("fromLogin", false));
    }

    @Test
    public void logoutFromTheLockOpensRegistration() throws Exception {
        LoginActivity a = lock();
        a.findViewById(R.id.logoutButton).performClick();
        // Logging out asks for confirmation, and its OK button finishes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // After logout, the stored token is an empty string.
        assertEquals("", MyApplication.getInstance().getUser_2().getToken());
    }
}
