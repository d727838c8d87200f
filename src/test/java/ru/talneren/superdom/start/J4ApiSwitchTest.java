/*
 * Robolectric tests that open the sign-in activity through J2SignInTest.open, type a phone number
 * and tap two hidden views three times each. They then check whether the API picker dialog
 * appeared and which API host the app ends up with. With the first number, picking the picker's
 * second row switches the host and base URL and resets the phone field. With another number, no
 * dialog opens and the host stays customer-api.example.
 */
package ru.talneren.superdom.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.activity.RegistrationActivity;

/** J4: the hidden API switch on the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class J4ApiSwitchTest {

    /**
     * Runs once before any test here, so each test can reach the stub server.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    /**
     * Clicks the view the given number of times, then drains the main looper so that anything the
     * clicks posted has run before the caller checks.
     */
    static void tap(RegistrationActivity a, int id, int times) {
        for (int i = 0; i < times; i++) a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void secretTapsOnTheServiceNumberOpenTheApiPicker() throws Exception {
        RegistrationActivity a = J2SignInTest.open();
        ((EditText) a.findViewById(R.id.editPhone)).setText("+7 666 333-55-11");
        tap(a, R.id.secret1, 3);
        tap(a, R.id.secret2, 3);

        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // A RecyclerView that has never been laid out has no view holders, and
        // findViewHolderForAdapterPosition would then return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Adapter position 1 is the picker's second entry, the stage host asserted below.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("customer-api-stage.service.example", MyApplication.getInstance().getAPI());
        assertEquals("https://customer-api-stage.service.example/", API.getBaseUrl());
        // Switching the API clears the typed number back to the bare country prefix.
        assertEquals("+7", ((EditText) a.findViewById(R.id.editPhone)).getText().toString());
    }

    @Test
    public void otherNumbersIgnoreTheSecretTaps() throws Exception {
        RegistrationActivity a = J2SignInTest.open();
        ((EditText) a.findViewById(R.id.editPhone)).setText("+7 999 000-00-01");
        tap(a, R.id.secret1, 3);
        tap(a, R.id.secret2, 3);

        // No dialog at all was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("customer-api.example", MyApplication.getInstance().getAPI());
    }
}
