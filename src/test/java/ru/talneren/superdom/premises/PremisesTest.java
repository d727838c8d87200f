/*
 * Tests the premises tab and the request details as the seed customer at place 100. It does this
 * through the screens and through direct HTTP calls to the stub server. A sign-in before each test
 * stores a new token in the application's user object; both the screens and the api helper read it
 * from there. The api helper reads server state to work out expected values and to confirm changes
 * after the UI acts. The server keeps its state across tests, so the expected values are read from
 * it rather than fixed.
 */
package ru.talneren.superdom.premises;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.presentation.activity.ChatActivity;
import ru.talneren.superdom.presentation.activity.CreateCustomerActivity;
import ru.talneren.superdom.presentation.activity.CreateMetricsActivity;
import ru.talneren.superdom.presentation.activity.CustomerActivity;
import ru.talneren.superdom.presentation.activity.CustomersActivity;
import ru.talneren.superdom.presentation.activity.DocumentsActivity;
import ru.talneren.superdom.presentation.activity.EventDetailsActivity;
import ru.talneren.superdom.presentation.activity.EventRatingActivity;
import ru.talneren.superdom.presentation.activity.InformationActivity;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.MetricsHistoryActivity;
import ru.talneren.superdom.presentation.activity.OrdersActivity;
import ru.talneren.superdom.presentation.activity.RefundActivity;
import ru.talneren.superdom.start.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8..J12: the premises tab and request details for the seed customer's flat (place 100). */
@RunWith(RobolectricTestRunner.class)
public class PremisesTest {
    /**
     * Starts or reuses the stub server once, before any test in the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    /**
     * Runs before every test, so each test has its own fresh token and the same place and
     * building.
     */
    @Before
    public void signIn() throws Exception {
        String token = StubServer.signIn("79990000001");
        MyApplication.getInstance().getUser_2().createUser("1000", token);
        MyApplication.getInstance().getUser_2().setCurrentPlace("100");
        MyApplication.getInstance().getUser_2().setCurrentBuilding("10");
    }

    /**
     * Collects the visible TextView text of any view, one line each, so dialogs can be read
     * through their decor view too.
     */
    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    /**
     * The expected text doubles as the wait's label; the method returns only once the text is
     * shown.
     */
    static <T extends Activity> T open(Class<T> c, Intent i, String expected) throws InterruptedException {
        // setClass returns the same intent, so it can be passed straight to buildActivity.
        T a = Robolectric.buildActivity(c, i.setClass(MyApplication.getInstance(), c)).setup().get();
        StubServer.waitUntil(expected, () -> text(a).contains(expected));
        return a;
    }

    /** Clicks the nearest clickable view holding a TextView with this text. */
    static void click(View root, String label) {
        View v = find(root, label);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        // A null here means no visible view had the label, or the climb ran out of parents without
        // finding a click listener.
        if (v == null) throw new AssertionError("nothing clickable with " + label);
        v.performClick();
    }

    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Polls until Robolectric's latest dialog exists and is showing, then returns that dialog.
     */
    static Dialog dialog() throws InterruptedException {
        StubServer.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** A request as the app makes it, for the current place. */
    static JSONObject api(String method, String path, JSONObject body) throws Exception {
        // The path is relative to the stub server's base address.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.BASE + path).openConnection();
        c.setRequestMethod(method);
        // The token comes from the application's user object, so the api helper only works after
        // sign-in has stored it.
        c.setRequestProperty("Authorization", MyApplication.getInstance().getUser_2().getToken());
        // The place and building headers are fixed to the same 100 and 10 that sign-in sets.
        c.setRequestProperty("placeId", "100");
        c.setRequestProperty("buildingId", "10");
        // A body is written only when one is given; setDoOutput is only reached in that case.
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request; for codes of 400 and above the body is read from the
        // error stream, because getInputStream throws for those.
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            // Returns the whole reply object; callers take its "data" member themselves.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A new plumber request (urgent: 900 ₽) from the services tab; its id. */
    static String newOrder() throws Exception {
        // The form carries one field, urgency set to "urgent".
        JSONArray form = new JSONArray().put(new JSONObject().put("id", "urgency").put("value", "urgent"));
        // The order id is taken from the reply's data.orderId.
        return api("POST", "services/12/order", new JSONObject().put("formData", form)).getJSONObject("data").getString("orderId");
    }

    static Intent details(String id) {
        // The scope type travels as an int extra, not a string.
        return new Intent().putExtra("id", id).putExtra("scopeTypeId", 1);
    }

    /** J8: cards and active requests on the tab; the history card opens the list, the info card the place's details. */
    @Test
    public void overviewOpensHistoryAndInformation() throws Exception {
        // The main screen loads the premises cards from the server after creation, which is why a
        // wait follows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Other tests in this class create requests, so the newest active title is read from the
        // server at run time instead of being fixed.
        String newestActive = api("GET", "orders/active", null).getJSONObject("data").getJSONArray("items").getJSONObject(0).getString("title");
        StubServer.waitUntil("cards and active requests", () -> text(main).contains("История заявок") && text(main).contains(newestActive));
        assertTrue(text(main).contains("Счётчики"));
        click(main.getWindow().getDecorView(), "История заявок");
        // The card tap only records the history intent; the open below starts it.
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(OrdersActivity.class.getName(), history.getComponent().getClassName());
        // The first page of the history for place 100, from row 0; its first item is the text the
        // list must show.
        String newest = api("GET", "orders?fromRow=0&objectId=100", null).getJSONObject("data").getJSONArray("items").getJSONObject(0).getString("title");
        open(OrdersActivity.class, history, newest);
        // The main screen is still in place after the history screen opened, so its info card can
        // be tapped directly.
        click(main.getWindow().getDecorView(), "О помещении");
        InformationActivity info = open(InformationActivity.class, shadowOf(main).getNextStartedActivity(), "УК «Демо-Сервис»");
        assertTrue(text(info).contains("г. Москва, ул. Примерная, д. 1, кв. 12"));
    }

    /** J9: an owner adds a co-resident, sees their card with the payment day, and removes them. */
    @Test
    public void coResidentAddedAndRemoved() throws Exception {
        // A phone number taken from the stub server for this run, used for the new co-resident.
        String phone = StubServer.newPhone();
        CreateCustomerActivity create = Robolectric.buildActivity(CreateCustomerActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.editPhone)).setText(phone.substring(1));
        ((EditText) create.findViewById(R.id.editLastName)).setText("Сидорова");
        ((EditText) create.findViewById(R.id.editFirstName)).setText("Анна");
        // The phone field was given the number without its first character; for example,
        // 79991234567 becomes 9991234567.
        create.findViewById(R.id.sendButton).performClick();
        // Closing the screen is taken as the sign that the server accepted the new co-resident.
        StubServer.waitUntil("the screen to close", create::isFinishing);

        open(CustomersActivity.class, new Intent().putExtra("title", "Жители"), "Сидорова Анна");
        String id = null;
        JSONArray items = api("GET", "currentplace/customers", null).getJSONObject("data").getJSONArray("items");
        // The id stays null if no co-resident has exactly this full name.
        for (int i = 0; i < items.length(); i++) if (items.getJSONObject(i).getString("fullName").equals("Сидорова Анна")) id = items.getJSONObject(i).getString("id");
        CustomerActivity card = open(CustomerActivity.class, new Intent().putExtra("id", id), "Сидорова Анна");
        // The whole screen text is the failure message, so a failed check shows what the card
        // displayed.
        assertTrue(text(card), text(card).contains("25"));
        card.findViewById(R.id.paymentDateLayout).performClick(); // the payment day goes out as a PATCH
        // The payment-day tap opens a picker dialog; dialog waits until it shows.
        Dialog picker = dialog();
        ((NumberPicker) picker.findViewById(R.id.numberPicker)).setValue(10);
        picker.findViewById(R.id.saveButton).performClick();
        StubServer.waitUntil("the new payment day", () -> text(card).contains("до 10 числа"));
        // Removal needs two steps: this tap, then the OK button in the confirmation dialog.
        card.findViewById(R.id.removeLayout).performClick();
        dialog().findViewById(R.id.okButton).performClick();
        StubServer.waitUntil("the card to close", card::isFinishing);
        // Checks the server side: the removed co-resident is gone from the customer list.
        assertFalse(api("GET", "currentplace/customers", null).toString().contains("Сидорова Анна"));
    }

    /** J10: the place's documents; a tap downloads the file and hands it to a viewer. */
    @Test
    public void documentOpensInAViewer() throws Exception {
        // The url extra tells the documents screen which list to load.
        DocumentsActivity docs = open(DocumentsActivity.class, new Intent().putExtra("title", "Документы")
                .putExtra("url", "currentplace/files"), "Акт приёма-передачи");
        click(docs.getWindow().getDecorView(), "Акт приёма-передачи");
        // The viewer intent is started from the application context and is only peeked at, not
        // removed from the queue.
        StubServer.waitUntil("a viewer", () -> {
            Intent i = shadowOf(MyApplication.getInstance()).peekNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
    }

    /** J11: readings above the previous ones are sent, become the new previous values and a history entry. */
    @Test
    public void readingsAreSentAndListedInHistory() throws Exception {
        CreateMetricsActivity form = open(CreateMetricsActivity.class, new Intent().putExtra("id", "1").putExtra("title", "Вода"), "Передать показания");
        // The current previous readings are read from the server, so the new values exceed them on
        // every run.
        JSONArray devices = api("GET", "metering/1/inputform", null).getJSONObject("data").getJSONArray("items");
        // Five above the previous value; for example, a previous 120.0 gives 125.0.
        double cold = devices.getJSONObject(0).getDouble("previousValue1") + 5;
        ((EditText) form.getWindow().getDecorView().findViewWithTag("edittext_501_0")).setText(String.valueOf(cold));
        ((EditText) form.getWindow().getDecorView().findViewWithTag("edittext_502_0")).setText(
                String.valueOf(devices.getJSONObject(1).getDouble("previousValue1") + 2));
        form.findViewById(R.id.sendButton).performClick();
        // Polls the latest toast until it shows the success text.
        StubServer.waitUntil("the readings saved", () -> "Показания успешно сохранены".equals(ShadowToast.getTextOfLatestToast()));
        // The new cold-water reading must now be the device's previous value, within 0.001.
        assertEquals(cold, api("GET", "metering/1/inputform", null).getJSONObject("data").getJSONArray("items")
                .getJSONObject(0).getDouble("previousValue1"), 0.001);
        MetricsHistoryActivity history = open(MetricsHistoryActivity.class, new Intent(), "Показания: Вода");
        assertTrue(text(history).contains("В работе"));
    }

    /** A reading typed before the meter's name is edited is still in its field when the name editor opens. */
    @Test
    public void readingStaysWhileTheMetersNameIsEdited() throws Exception {
        // Meter group "1" opened with its title; the form counts as ready once its send label
        // shows.
        CreateMetricsActivity form = open(CreateMetricsActivity.class, new Intent().putExtra("id", "1").putExtra("title", "Вода"), "Передать показания");
        View root = form.getWindow().getDecorView();
        ((EditText) root.findViewWithTag("edittext_501_0")).setText("130");
        // This must happen after the reading was typed, so the check below shows that the field
        // kept its value.
        root.findViewById(R.id.editNameButton).performClick();
        // The save label appears only once the name editor is open.
        StubServer.waitUntil("the name editor", () -> text(form).contains("Сохранить"));
        assertEquals("130", ((EditText) root.findViewWithTag("edittext_501_0")).getText().toString());
    }

    /** A reading below the previous one is refused with the server's message. */
    @Test
    public void readingBelowThePreviousIsRefused() throws Exception {
        // Meter group "2" has one device with two fields, with the tags ending _0 and _1; both get
        // 1 below.
        CreateMetricsActivity form = open(CreateMetricsActivity.class, new Intent().putExtra("id", "2").putExtra("title", "Электроэнергия"), "Передать показания");
        ((EditText) form.getWindow().getDecorView().findViewWithTag("edittext_503_0")).setText("1");
        ((EditText) form.getWindow().getDecorView().findViewWithTag("edittext_503_1")).setText("1");
        form.findViewById(R.id.sendButton).performClick();
        // The refusal shows in a dialog, whose decor view is read through the View overload of
        // text.
        StubServer.waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("меньше предыдущего"));
    }

    /** J12: a new request is cancelled from its details; the status follows. */
    @Test
    public void newRequestIsCancelled() throws Exception {
        // A new request made through the api helper, so it starts in the new state.
        String id = newOrder();
        // A new urgent request shows its pay action with the 900 price.
        EventDetailsActivity d = open(EventDetailsActivity.class, details(id), "Оплатить 900 ₽");
        d.findViewById(R.id.cancelButton).performClick();
        // Cancelling needs the confirmation dialog's OK.
        dialog().findViewById(R.id.okButton).performClick();
        StubServer.waitUntil("cancelled", () -> text(d).contains("Отменена"));
        // After cancelling, the pay action must be gone.
        assertFalse(text(d).contains("Оплатить"));
    }

    /** J12: a paid, completed request is rated, partly refunded, discussed in the chat and reopened. */
    @Test
    public void completedRequestRatedRefundedAndReopened() throws Exception {
        String id = newOrder();
        // Confirms payment directly at the stub endpoint, without the payment screen.
        HttpURLConnection pay = (HttpURLConnection) new URL(StubServer.BASE + "services/payment/confirm?orderId=" + id).openConnection();
        assertEquals(200, pay.getResponseCode());
        // A stub-only route sets status 3 on the order; after that, the details are expected to
        // offer the reopen action.
        api("PUT", "_stub/orders/" + id + "/status", new JSONObject().put("status", 3));

        EventDetailsActivity d = open(EventDetailsActivity.class, details(id), "Переоткрыть");
        // The fourth star starts the rating screen.
        d.findViewById(R.id.star4).performClick();
        // Only peeks, so the intent stays queued for the get on the next line.
        StubServer.waitUntil("the rating screen", () -> shadowOf(d).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the rating intent, so the refund tap below finds its own
        // intent next in the queue.
        EventRatingActivity rating = Robolectric.buildActivity(EventRatingActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        ((EditText) rating.findViewById(R.id.editComment)).setText("Быстро и аккуратно");
        rating.findViewById(R.id.sendButton).performClick();
        StubServer.waitUntil("the rating sent", rating::isFinishing);

        d.findViewById(R.id.refundText).performClick();
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        // A partial refund is chosen, with a sum of 300 and a comment.
        refund.findViewById(R.id.partRadio).performClick();
        ((EditText) refund.findViewById(R.id.editSum)).setText("300");
        ((EditText) refund.findViewById(R.id.editComment)).setText("Мастер опоздал");
        refund.findViewById(R.id.sendButton).performClick();
        StubServer.waitUntil("the refund sent", refund::isFinishing);

        d.findViewById(R.id.chatButton).performClick();
        // The chat screen is ready once the request's title shows.
        ChatActivity chat = open(ChatActivity.class, shadowOf(d).getNextStartedActivity(), "Вызов сантехника");
        ((EditText) chat.findViewById(R.id.editMessage)).setText("Спасибо!");
        chat.findViewById(R.id.sendButton).performClick();
        StubServer.waitUntil("the message listed", () -> text(chat).contains("Спасибо!"));

        // Reopening asks for a reason in a dialog before OK.
        d.findViewById(R.id.reopenButton).performClick();
        Dialog reopen = dialog();
        ((EditText) reopen.findViewById(R.id.editText)).setText("Снова течёт");
        reopen.findViewById(R.id.okButton).performClick();
        StubServer.waitUntil("reopened", () -> text(d).contains("Возобновлена"));
        // Server-side check of the whole flow: the rating is 4, and a partial refund of 300 is
        // recorded.
        JSONObject o = api("GET", "orders/" + id + "?scopeTypeId=1", null).getJSONObject("data");
        assertEquals(4, o.getInt("rating"));
        // The order's JSON is the failure message, so a failed check shows what the server holds.
        assertTrue(o.toString(), o.toString().contains("Частичный") && o.toString().contains("300"));
    }
}
