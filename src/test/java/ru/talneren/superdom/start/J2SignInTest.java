/*
 * Runs the sign-in screen step by step with Robolectric: phone entry, SMS code, PIN entry, and the
 * link to the user agreement. Each test opens the screen through the launcher's onboarding path
 * from J1StartTest and then drives its views through the helpers here. Steps that wait on the stub
 * server are awaited by watching a layout's visibility, and lay1, lay2 and lay3 are the phone,
 * code and PIN steps. The helpers are static so that J3UnlockTest-style tests can reuse them.
 */
package ru.talneren.superdom.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.PolicyActivity;
import ru.talneren.superdom.presentation.activity.RegistrationActivity;

/** J2: phone, SMS code, PIN chosen twice, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class J2SignInTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    static RegistrationActivity open() throws Exception {
        // Builds the screen from the intent the onboarding start button fired, so every test here
        // also goes through the splash and pager checks.
        return Robolectric.buildActivity(RegistrationActivity.class, J1StartTest.registrationFromLauncher()).setup().get();
    }

    /** Types the phone, accepts the agreement and taps "next". */
    static void sendPhone(RegistrationActivity a, String phone) {
        ((EditText) a.findViewById(R.id.editPhone)).setText(phone);
        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        // The agreement box is ticked before the tap, so only the phone text decides what happens.
        a.findViewById(R.id.nextButton).performClick();
    }

    static void typePin(RegistrationActivity a, String pin) {
        int[] keys = {R.id.regKey0, R.id.regKey1, R.id.regKey2, R.id.regKey3, R.id.regKey4,
                R.id.regKey5, R.id.regKey6, R.id.regKey7, R.id.regKey8, R.id.regKey9};
        // Each digit character maps to a key by its offset from '0', so '5' gives index 5 and
        // regKey5. A character that is not a digit falls outside the ten-entry array and throws.
        for (char c : pin.toCharArray()) a.findViewById(keys[c - '0']).performClick();
    }

    @Test
    public void newUserSignsInWithTheSmsCodeAndAPin() throws Exception {
        RegistrationActivity a = open();
        String phone = StubServer.newPhone();

        // The stub's phone number is typed with a leading "+".
        sendPhone(a, "+" + phone);
        View codeStep = a.findViewById(R.id.lay2);
        StubServer.waitUntil("the code step", () -> codeStep.getVisibility() == View.VISIBLE);
        // The code step's text starts with "Код отправлен" ("code sent").
        assertTrue(((TextView) a.findViewById(R.id.text3)).getText().toString().startsWith("Код отправлен"));

        ((EditText) a.findViewById(R.id.editCode)).setText(StubServer.smsCode(phone));
        // Setting the code text alone starts the check, with no button press, and the PIN step
        // appearing shows the code was accepted.
        View pinStep = a.findViewById(R.id.lay3);
        StubServer.waitUntil("the PIN step", () -> pinStep.getVisibility() == View.VISIBLE);

        // The same PIN is typed twice, once to choose it and once to confirm it.
        typePin(a, "2580");
        typePin(a, "2580");

        // The intent is read without waiting, so the second entry must start the main screen while
        // the clicks are handled.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        User user = MyApplication.getInstance().getUser_2();
        assertTrue(user.isAuthorized());
        assertEquals("2580", user.getPassword());
        assertTrue(user.getToken().length() > 60);
    }

    @Test
    public void wrongCodeIsRefusedAndCleared() throws Exception {
        RegistrationActivity a = open();
        String phone = StubServer.newPhone();
        sendPhone(a, "+" + phone);
        View codeStep = a.findViewById(R.id.lay2);
        StubServer.waitUntil("the code step", () -> codeStep.getVisibility() == View.VISIBLE);
        // Picks a code that cannot match: if the real code is 0000 it uses 1111, and otherwise
        // 0000.
        String wrong = StubServer.smsCode(phone).equals("0000") ? "1111" : "0000";

        EditText code = a.findViewById(R.id.editCode);
        code.setText(wrong);
        View incorrect = a.findViewById(R.id.incorrectCodeText);
        StubServer.waitUntil("the wrong-code notice", () -> incorrect.getVisibility() == View.VISIBLE);

        // A refused code empties the field, and the PIN step stays hidden.
        assertEquals("", code.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.lay3).getVisibility());
    }

    @Test
    public void incompletePhoneIsRefusedWithTheServersMessage() throws Exception {
        RegistrationActivity a = open();
        // The number holds only 8 digits (7, 999, 123, 4), fewer than the 11 the server's message
        // asks for.
        sendPhone(a, "+7 999 123-4");

        // The wait also needs the description view, so a dialog that lacks it does not end the
        // wait.
        StubServer.waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.description) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Ошибка", ((TextView) d.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.description)).getText().toString().contains("11 цифр"));
        // The code step stays hidden after the refusal.
        assertEquals(View.GONE, a.findViewById(R.id.lay2).getVisibility());
    }

    @Test
    public void emptyPhoneSendsNothing() throws Exception {
        RegistrationActivity a = open();
        // Only the country prefix is typed.
        sendPhone(a, "+7");
        // Running the queued main-thread work first means a late request or dialog would show up
        // in the checks below.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(View.GONE, a.findViewById(R.id.buttonLayout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay1).getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void policyLinkOpensTheAgreement() throws Exception {
        RegistrationActivity a = open();
        a.findViewById(R.id.policyLink).performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        // The agreement URL ends with the agreement path and an appName query.
        assertTrue(url.endsWith("/agreement?appName=comfortdom"));

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, next).setup().get();
        WebView page = policy.findViewById(R.id.webView);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The shadow WebView only records the URL, so the page is fetched directly to check that
        // it is served.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        // The body is read as UTF-8 and must contain the title "Пользовательское соглашение"
        // ("user agreement").
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Пользовательское соглашение"));
    }
}
