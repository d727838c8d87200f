/*
 * Robolectric tests of the services screens against the stub server, with the map view replaced by
 * the PlayServicesMap shadow. Every screen is built through start, which signs in a fixed phone
 * and sets the customer, place and building before the activity is set up. Screens are then read
 * by visible text: texts collects the shown TextViews, text and count search them for a substring,
 * and waitFor polls until a text appears. Bus collects String events from the default EventBus for
 * the test that registers it, and an @After step unregisters it.
 */
package ru.talneren.superdom.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.presentation.activity.BrendActivity;
import ru.talneren.superdom.presentation.activity.PassActivity;
import ru.talneren.superdom.presentation.activity.PaymentWebViewActivity;
import ru.talneren.superdom.presentation.activity.ServiceDetailsActivity;
import ru.talneren.superdom.presentation.activity.ServiceSearchActivity;
import ru.talneren.superdom.start.PlayServicesMap;
import ru.talneren.superdom.start.StubServer;

/** The services tab against the stub server: catalogue and search, ordering, passes, partner page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesMap.class, instrumentedPackages = "com.google.android.gms.maps")
public class ServicesTest {
    /**
     * EventBus subscriber that keeps every String event it gets, in the order received.
     */
    public static class Bus {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(String message) {
            got.add(message);
        }
    }

    private final Bus bus = new Bus();

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    @After
    public void unregister() {
        // The default EventBus is shared by the whole process, and each test gets a new Bus.
        // Unregistering keeps one test's subscriber from collecting another test's events; only
        // tests that registered it need this, hence the check.
        if (EventBus.getDefault().isRegistered(bus)) EventBus.getDefault().unregister(bus);
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) throws Exception {
        return start(c, intent).get();
    }

    /**
     * Signs in again on every call and stores customer "1000", place "100" and building "10".
     * setClass sets the target, so an intent recorded from another screen can be reused, as the
     * pass retry does.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> c, Intent intent) throws Exception {
        String token = StubServer.signIn("79990000001");
        MyApplication.getInstance().getUser_2().createUser("1000", token);
        MyApplication.getInstance().getUser_2().setCurrentPlace("100");
        MyApplication.getInstance().getUser_2().setCurrentBuilding("10");
        intent.setClass(MyApplication.getInstance(), c);
        return Robolectric.buildActivity(c, intent).setup();
    }

    private static void texts(View v, List<TextView> into) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) into.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
    }

    /** The first shown text view whose text contains the given text, or null. */
    private static TextView text(View root, String part) {
        List<TextView> all = new ArrayList<>();
        texts(root, all);
        // The first match in pre-order wins. contains lets a partial text match, so "Оплатить"
        // finds "Оплатить 1 200 ₽".
        for (TextView t : all) if (t.getText().toString().contains(part)) return t;
        return null;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static void waitFor(Activity a, String part) throws InterruptedException {
        // The wait's description names the text and the activity, which identifies what was
        // missing when it times out.
        StubServer.waitUntil("\"" + part + "\" on " + a.getClass().getSimpleName(), () -> text(root(a), part) != null);
    }

    /** The edit text shown in the same form field (row) as the title. */
    private static EditText fieldEdit(Activity a, String title) {
        // Expects the title and its EditText to share the same parent; if the title is not shown,
        // text returns null and this throws.
        ViewGroup row = (ViewGroup) text(root(a), title).getParent();
        for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i) instanceof EditText) return (EditText) row.getChildAt(i);
        throw new AssertionError("no edit text under " + title);
    }

    private static void click(View v) {
        v.performClick();
        // Idling the main looper runs the work the click posted, such as showing dialogs, before
        // the next check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // J18: the catalogue of the customer's building, found by search
    @Test
    public void catalogueIsSearchable() throws Exception {
        ServiceSearchActivity a = open(ServiceSearchActivity.class, new Intent());
        waitFor(a, "Вызов сантехника");
        assertNotNull(text(root(a), "Уборка квартиры"));
        ((EditText) a.findViewById(R.id.editSearch)).setText("сантех");
        // Typing the query filters the list; the wait ends once a service that does not match has
        // disappeared.
        StubServer.waitUntil("search filters", () -> text(root(a), "Уборка квартиры") == null);
        assertNotNull(text(root(a), "Вызов сантехника"));
    }

    // J19: a free request: show-if field, send, request details
    @Test
    public void freeOrderOpensRequestDetails() throws Exception {
        // Registered before the screen opens, so no event the screen posts is missed.
        EventBus.getDefault().register(bus);
        ServiceDetailsActivity a = open(ServiceDetailsActivity.class, new Intent().putExtra("targetId", 12));
        waitFor(a, "Где неисправность");
        assertTrue(text(root(a), "Что случилось в санузле") == null);
        // Picking the second option reveals the field that is shown only for it.
        click(a.findViewById(R.id.container).findViewById(R.id.tab2Text));
        assertNotNull(text(root(a), "Что случилось в санузле"));
        fieldEdit(a, "Что случилось в санузле").setText("Течёт кран");
        fieldEdit(a, "Опишите проблему").setText("Капает с утра");
        click(text(root(a), "ОТПРАВИТЬ"));
        StubServer.waitUntil("request details", () -> bus.got.stream().anyMatch(m -> m.startsWith("OPEN_EVENT_DIALOG:")));
        String open = bus.got.stream().filter(m -> m.startsWith("OPEN_EVENT_DIALOG:")).findFirst().get();
        // The event must end with ":1" after a number, for example "OPEN_EVENT_DIALOG:57:1".
        assertTrue(open, open.matches("OPEN_EVENT_DIALOG:\\d+:1"));
        assertTrue(a.isFinishing());
    }

    // J19: a paid service: price recalculation, available times, agreement, calendar, payment
    @Test
    public void paidOrderGoesToPayment() throws Exception {
        ServiceDetailsActivity a = open(ServiceDetailsActivity.class, new Intent().putExtra("targetId", 11));
        waitFor(a, "Тип уборки");
        assertTrue(text(root(a), "Сколько окон") == null);
        // getRootView is the window's root, so this finds the first mySwitch anywhere in the
        // window that holds the text.
        click(text(root(a), "Мытьё окон").getRootView().findViewById(R.id.mySwitch));
        assertNotNull(text(root(a), "Сколько окон"));
        StubServer.waitUntil("price on the send button", () -> text(root(a), "Оплатить") != null);
        // The send button's label carries the recalculated price, with a space between thousands.
        assertEquals("Оплатить 1 200 ₽", text(root(a), "Оплатить").getText().toString());

        // the camera, picked before it is allowed: the system asks, and the camera opens once allowed
        click(a.findViewById(R.id.image));
        // The option's parent row is clicked, because the row holds the listener, not the text.
        click((View) text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Сделать снимок").getParent());
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission is granted on the shadow application, and the result callback is then
        // called by hand as the system would call it.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(a).getNextStartedActivity().getAction());

        RecyclerView times = a.findViewById(R.id.timesRecycler);
        StubServer.waitUntil("available times", () -> times.getAdapter() != null && times.getChildCount() > 0);
        // Picks the last of the time slots currently laid out.
        click(times.getChildAt(times.getChildCount() - 1));
        // Ticks the agreement box before paying.
        click(a.findViewById(R.id.checkBox));
        click(text(root(a), "Оплатить"));

        StubServer.waitUntil("calendar question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "календарь") != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // Declining the calendar question lets the flow go on to the payment page.
        click(d.findViewById(R.id.cancelButton));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentWebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url"), pay.getStringExtra("url").contains("services/payment?orderId="));
    }

    private static int count(View root, String part) {
        List<TextView> all = new ArrayList<>();
        texts(root, all);
        // Counts the visible text views whose text contains the part.
        return (int) all.stream().filter(v -> v.getText().toString().contains(part)).count();
    }

    // J20: the pass list, a retry of an expired pass through the prefilled form (1004), the list
    // recreated as on a rotation
    @Test
    public void expiredPassIsRetried() throws Exception {
        // The controller is kept so that the list can be recreated later, as on a rotation.
        ActivityController<PassActivity> lists = start(PassActivity.class, new Intent());
        PassActivity list = lists.get();
        waitFor(list, "Иванова Мария");
        assertEquals(1, count(root(list), "Курьер"));
        click((View) text(root(list), "Повторить").getParent());
        Intent retry = shadowOf(list).getNextStartedActivity();
        // The retry intent carries the pass's targetId as an int.
        assertEquals(1004, retry.getIntExtra("targetId", 0));

        ServiceDetailsActivity form = open(ServiceDetailsActivity.class, retry);
        waitFor(form, "ФИО гостя");
        // The guest name field arrives already filled from the earlier pass.
        assertEquals("Курьер", fieldEdit(form, "ФИО гостя").getText().toString());
        click(text(root(form), "ОТПРАВИТЬ"));
        StubServer.waitUntil("pass sent", form::isFinishing);
        // The form reports RESULT_OK before it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        PassActivity again = lists.recreate().get();
        // The recreated list must show the new pass next to the old one, so "Курьер" now appears
        // twice.
        StubServer.waitUntil("new pass listed", () -> count(root(again), "Курьер") == 2);
    }

    // J20: the server's refusal is shown and the form stays open
    @Test
    public void passWithoutGuestIsRefused() throws Exception {
        // targetId 1001 opens the pass form, which is sent with no guest name.
        ServiceDetailsActivity form = open(ServiceDetailsActivity.class, new Intent().putExtra("targetId", 1001));
        waitFor(form, "ФИО гостя");
        click(text(root(form), "ОТПРАВИТЬ"));
        StubServer.waitUntil("error dialog", () -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Укажите ФИО гостя") != null);
        // After the refusal the form must still be open.
        assertFalse(form.isFinishing());
    }

    // J21: the partner page with its services and addresses
    @Test
    public void partnerPageShowsServicesAndAddresses() throws Exception {
        BrendActivity a = open(BrendActivity.class, new Intent().putExtra("id", 1));
        waitFor(a, "Чистый дом");
        waitFor(a, "Вызов сантехника");
        assertNotNull(text(root(a), "2 адреса"));
        // a marker on the map shows its address
        MapView map = a.findViewById(R.id.bigMapView);
        ((PlayServicesMap) org.robolectric.shadow.api.Shadow.extract(map)).tapMarker(2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.addressInfoCard).getVisibility());
    }
}
