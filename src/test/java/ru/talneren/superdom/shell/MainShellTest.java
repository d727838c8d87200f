/*
 * Robolectric tests of the main screen against the stub server: its tab bar, the place switch, a
 * push turned into a notification, and a customer without premises sent on to registration. signIn
 * goes through the stub's whole sign-in: it asks for a code, reads the code back from the stub,
 * posts it to auth, and stores the customer id and token it gets. signedIn then builds
 * MainActivity, and each test waits on the navigation's item count or on recorded intents and
 * dialogs. Screens that the main screen starts are built by the test from the intents Robolectric
 * records.
 */
package ru.talneren.superdom.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.PushHelperActivity;
import ru.talneren.superdom.data.http.firebase.FirebaseService;
import ru.talneren.superdom.presentation.activity.CustomerRegistrationActivity;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.RegistrationSearchActivity;
import ru.talneren.superdom.start.StubServer;

/** J5..J7: the main screen builds its tabs from GET sections and rebuilds them when another place is chosen. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    static MainActivity signedIn(String phone) throws Exception {
        signIn(phone);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void signIn(String phone) throws Exception {
        StubServer.call("POST", "auth/code", new JSONObject().put("phoneNumber", phone));
        JSONObject auth = StubServer.call("POST", "auth", new JSONObject().put("phoneNumber", phone)
                .put("code", StubServer.smsCode(phone))).getJSONObject("data");
        // The stub answers auth with a "data" object; its customerId and token become the
        // signed-in user.
        MyApplication.getInstance().getUser_2().createUser(auth.getString("customerId"), auth.getString("token"));
    }

    @Test
    public void tabsBannerAndPlaceSwitch() throws Exception {
        MainActivity main = signedIn("79990000001");
        // The first place of this phone gives five tabs.
        StubServer.waitUntil("the tabs", () -> main.getNavigation().getItemsCount() == 5);
        // the initial banner comes 1.5 s after the tabs
        StubServer.waitUntil("the banner", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The banner is dismissed, so the latest dialog after the next click is the place picker.
        ShadowDialog.getLatestDialog().dismiss();

        // the other place (a parking place) has no services tab
        String first = MyApplication.getInstance().getUser_2().getCurrentPlace();
        main.findViewById(R.id.selectPlace).performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        RecyclerView list = select.findViewById(R.id.placesRecycler);
        // The picker lists two places; the second one is chosen below.
        StubServer.waitUntil("the places", () -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.card).performClick();
        // The tabs are rebuilt for the chosen place, giving four.
        StubServer.waitUntil("the tabs of the other place", () -> main.getNavigation().getItemsCount() == 4);
        assertTrue(!first.equals(MyApplication.getInstance().getUser_2().getCurrentPlace()));
    }

    /** J7: a push becomes a notification; tapping it opens the target tab of the main screen. */
    @Test
    public void pushOpensItsTarget() throws Exception {
        MainActivity main = signedIn("79990000001");
        StubServer.waitUntil("the tabs", () -> main.getNavigation().getItemsCount() == 5);
        Bundle data = new Bundle();
        data.putString("targetType", "invoice");
        data.putString("targetId", "1");
        data.putString("title", "Новый счёт");
        data.putString("body", "Счёт за май");
        // setupService creates the service, and onMessageReceived is called directly with a
        // message built from the bundle.
        Robolectric.setupService(FirebaseService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Новый счёт", shadowOf(n).getContentTitle().toString());
        // The notification's PendingIntent is read back as the intent a tap would send.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        Robolectric.buildActivity(PushHelperActivity.class, tap).setup();
        // The main screen already running must switch to the fragment tagged "invoices".
        StubServer.waitUntil("the bills tab", () -> main.getCurrentFragment() != null && "invoices".equals(main.getCurrentFragment().getTag()));
    }

    /** J6: a customer without premises is sent to the registration form, picks the house, shows its form and status. */
    @Test
    public void noPremisesOpensRegistration() throws Exception {
        // A new phone number gives a customer with no premises.
        MainActivity main = signedIn(StubServer.newPhone());
        // The array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        StubServer.waitUntil("the registration screen", () -> {
            // Each poll takes the next recorded intent, so intents for other screens are dropped
            // until the registration screen's intent comes.
            next[0] = shadowOf(main).getNextStartedActivity();
            return next[0] != null && next[0].getComponent().getClassName().equals(CustomerRegistrationActivity.class.getName());
        });
        CustomerRegistrationActivity form = Robolectric.buildActivity(CustomerRegistrationActivity.class, next[0]).setup().get();
        android.widget.TextView status = form.findViewById(R.id.statusTitle);
        assertEquals("Нет помещений", status.getText().toString());

        // the form: the address comes from the building search, then the request is sent and its status shown
        form.findViewById(R.id.goRegisterButton).performClick();
        StubServer.waitUntil("the form", () -> form.findViewById(R.id.registrationLayout).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.editAddress).performClick();
        Intent search = shadowOf(form).getNextStartedActivity();
        assertEquals(RegistrationSearchActivity.class.getName(), search.getComponent().getClassName());
        RegistrationSearchActivity searching = Robolectric.buildActivity(RegistrationSearchActivity.class, search).setup().get();
        RecyclerView found = searching.findViewById(R.id.recyclerView);
        StubServer.waitUntil("the buildings", () -> found.getChildCount() > 0);
        found.getChildAt(0).performClick();
        assertTrue(searching.isFinishing());
        // The search screen's result is handed back to the form by hand, since nothing delivers it
        // otherwise.
        shadowOf(form).receiveResult(search, Activity.RESULT_OK, shadowOf(searching).getResultIntent());
        ((android.widget.EditText) form.findViewById(R.id.editName)).setText("Анна");
        ((android.widget.EditText) form.findViewById(R.id.editSurname)).setText("Петрова");
        ((android.widget.EditText) form.findViewById(R.id.editHouse)).setText("12");
        ((android.widget.EditText) form.findViewById(R.id.editAccount)).setText("100200");
        form.findViewById(R.id.registerButton).performClick();
        // The same status view shows the request's new status after sending.
        StubServer.waitUntil("the request's status", () -> "Заявка на рассмотрении".equals(status.getText().toString()));
    }
}
