/*
 * Drives the invoice screens on Robolectric against the stub server, which is started once for the
 * class, with every test first signed in afresh as customer 1000. Screens are built through open,
 * which waits until their visible text, gathered from the view tree by text and collect, contains
 * a given string. Where a screen must react to server state, tests call the server themselves over
 * HttpURLConnection or StubServer.call, for example to confirm a payment or to delete a card
 * behind the screen's back. Server state outlives a run, so the payment test also accepts a bill
 * an earlier run already paid.
 */
package ru.talneren.superdom.invoices;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.more.Screens;
import ru.talneren.superdom.presentation.activity.AutoPaymentActivity;
import ru.talneren.superdom.presentation.activity.BannerInfoActivity;
import ru.talneren.superdom.presentation.activity.InvoiceActivity;
import ru.talneren.superdom.presentation.activity.InvoicesCostsRequisitsActivity;
import ru.talneren.superdom.presentation.activity.InvoicesDetailsActivity;
import ru.talneren.superdom.presentation.activity.PaymentDetailsActivity;
import ru.talneren.superdom.presentation.activity.PaymentStoryActivity;
import ru.talneren.superdom.presentation.activity.PaymentWebViewActivity;
import ru.talneren.superdom.start.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The invoices tab's screens against the stub server, for the seed customer's flat (place 100). */
@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {
    /**
     * Runs once before any test of the class, so every test finds the server up.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    /**
     * Runs before each test: it signs in by phone and stores the returned token under customer
     * 1000. It then selects the place and building whose data the screens load, so no test depends
     * on what a previous test left selected.
     */
    @Before
    public void signIn() throws Exception {
        String token = StubServer.signIn("79990000001");
        MyApplication.getInstance().getUser_2().createUser("1000", token);
        MyApplication.getInstance().getUser_2().setCurrentPlace("100");
        MyApplication.getInstance().getUser_2().setCurrentBuilding("10");
    }

    /**
     * Returns the text of every visible TextView under v, one per line, in depth-first order;
     * tests treat this as what a user could read on screen.
     */
    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE cuts off its whole subtree, since children are only reached
        // through this call; text inside a GONE container never counts.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        // Buttons are TextViews, so their labels are collected too and can be waited for like any
        // other text.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /**
     * Points the given intent at c (setClass changes i itself and returns it) and builds the
     * activity through the full create-to-resume setup. It then blocks until expected shows in its
     * visible text, with expected also naming the wait.
     */
    static <T extends Activity> T open(Class<T> c, Intent i, String expected) throws InterruptedException {
        T a = Robolectric.buildActivity(c, i.setClass(MyApplication.getInstance(), c)).setup().get();
        StubServer.waitUntil(expected, () -> text(a.getWindow().getDecorView()).contains(expected));
        return a;
    }

    @Test
    public void billsCalendarDetailsAndRequisites() throws Exception {
        // The calendar is opened by its action path and is ready once the account number line
        // shows.
        InvoiceActivity calendar = open(InvoiceActivity.class, new Intent().putExtra("action", "invoices/5001/calendar")
                .putExtra("scopeId", "5001").putExtra("scopeTypeId", "2"), "Лицевой счёт № 100012345");
        // At least one November entry, shown in abbreviated form, must be listed.
        assertTrue(text(calendar.getWindow().getDecorView()).contains("ноя"));
        InvoicesDetailsActivity details = open(InvoicesDetailsActivity.class, new Intent().putExtra("id", "202611")
                .putExtra("scopeId", "202611").putExtra("scopeTypeId", "1"), "Ноябрь 2026");
        // The bill's details must include the utilities section.
        assertTrue(text(details.getWindow().getDecorView()).contains("Коммунальные услуги"));
        // The requisites screen counts as loaded once the payee account number appears.
        open(InvoicesCostsRequisitsActivity.class, new Intent().putExtra("url", "requisites").putExtra("id", "202611")
                .putExtra("scopeId", "202611").putExtra("scopeTypeId", "1"), "40702810900000000001");
        // The same screen also opens a contract's payment schedule, with an action that starts
        // with a slash, and shows the contract's title.
        open(InvoiceActivity.class, new Intent().putExtra("action", "/contracts/9001/paymentschedule")
                .putExtra("scopeId", "9001").putExtra("scopeTypeId", "3"), "Договор купли-продажи м/м 7");
    }

    /** The page's pay button: POST the confirm link, hand the answer to the page's JS interface. */
    @Test
    public void payingThroughThePageMarksTheBillPaid() throws Exception {
        // Built directly rather than through open, because the page's own content is never
        // rendered and there is nothing to wait for.
        PaymentWebViewActivity web = Robolectric.buildActivity(PaymentWebViewActivity.class, new Intent()
                .setClass(MyApplication.getInstance(), PaymentWebViewActivity.class).putExtra("type", "payment")
                .putExtra("url", "https://customer-api.example/invoices/payment?invoiceIds=202610")).setup().get();
        WebView view = web.findViewById(R.id.webView);
        // The WebView must refuse mixed content, so an https payment page cannot pull plain-http
        // resources.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        String url = Shadows.shadowOf(view).getLastLoadedUrl();
        // The URL actually loaded must keep invoiceIds and have xVersion appended right after it,
        // so the activity adds to the given URL and does not replace it.
        assertTrue(url, url.contains("invoiceIds=202610&xVersion="));
        // Posts the confirm link directly, as the page would once paid, and keeps the response
        // body as the answer.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.BASE + "invoices/payment/confirm?invoiceIds=202610").openConnection();
        c.setRequestMethod("POST");
        String answer;
        try (InputStream in = c.getInputStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Fetches the bridge the activity registered under this name and calls its payment method
        // reflectively, as the page's script would. setAccessible lets the call work whatever the
        // method's visibility.
        Object js = Shadows.shadowOf(view).getJavascriptInterface("NativeAndroidCallback");
        Method pay = js.getClass().getDeclaredMethod("payment", String.class);
        pay.setAccessible(true);
        pay.invoke(js, answer);
        // Handing over the answer must close the page.
        assertTrue(web.isFinishing());
        // The first run pays ("Оплата прошла успешно"); on a server that was not reset the bill is already paid.
        assertTrue(Shadows.shadowOf(web).getResultIntent().getStringExtra("data").contains("\"statusMessage\""));
        // The bill's details are loaded again from the server and must now show it as paid.
        InvoicesDetailsActivity details = open(InvoicesDetailsActivity.class, new Intent().putExtra("id", "202610")
                .putExtra("scopeId", "202610").putExtra("scopeTypeId", "1"), "Октябрь 2026");
        assertTrue(text(details.getWindow().getDecorView()).contains("Оплачено"));
    }

    @Test
    public void historyAndBanner() throws Exception {
        // The history screen needs only a start date and must list a card payment.
        open(PaymentStoryActivity.class, new Intent().putExtra("startDate", "1707555600"), "Банковская карта •• 4242");
        // The banner screen needs no extras.
        open(BannerInfoActivity.class, new Intent(), "Автоплатёж без комиссии");
    }

    /** J16 as customer 1002: a card is bound first; the flat and the limit set after it are what is saved. */
    @Test
    public void autopaymentKeepsWhatIsSetAfterACardIsBound() throws Exception {
        // Replaces the user set in signIn with customer 1002 and that customer's own token before
        // the screen opens, so it loads 1002's settings.
        MyApplication.getInstance().getUser_2().createUser("1002", StubServer.signIn("79990000002"));
        AutoPaymentActivity auto = open(AutoPaymentActivity.class, new Intent(), "Лимит платежа");
        // the new card: its binding page opens from the payment type list, is paid, and hands its answer back
        auto.findViewById(R.id.paymentTypeLayout).performClick();
        // Waits until the payment type list has loaded and offers to bind a new card.
        StubServer.waitUntil("the payment types", () -> text(auto.getWindow().getDecorView()).contains("Привязать карту"));
        Screens.tap(auto, "Привязать карту");
        // The binding page is never run: the intent it would start is taken, the card is confirmed
        // on the server directly, and the server's answer is fed back as that page's OK result.
        Intent page = Shadows.shadowOf(auto).getNextStartedActivityForResult().intent;
        JSONObject bound = StubServer.call("POST", "autopayment/card/confirm?customerId=1002&pan=4000000000000002", null);
        Shadows.shadowOf(auto).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra("data", bound.toString()));
        // The new card is listed by the last four digits of the pan sent above.
        StubServer.waitUntil("the bound card", () -> text(auto.getWindow().getDecorView()).contains("Карта •• 0002"));
        // Back is pressed once the card is bound. The flat switch and the limit below are set
        // after it, which is the order this test is about.
        auto.onBackPressed();
        ((Switch) ((ViewGroup) auto.findViewById(R.id.placesContainer)).getChildAt(0).findViewById(R.id.switchView)).setChecked(true);
        auto.findViewById(R.id.limitCard).performClick();
        // getLatestDialog returns the most recently shown dialog, which here is the limit editor
        // the card click just opened.
        Dialog limit = ShadowDialog.getLatestDialog();
        ((EditText) limit.findViewById(R.id.editLimit)).setText("5000");
        // Saving the dialog sets the limit on the screen only; nothing reaches the server until
        // start is pressed.
        limit.findViewById(R.id.saveButton).performClick();
        // Sends the switch and limit to the server; the test then waits for the confirmation
        // dialog.
        auto.findViewById(R.id.startButton).performClick();
        StubServer.waitUntil("the saved settings", () -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("сохранены"));
        // the screen is rebuilt from what the server saved
        assertTrue(text(auto.getWindow().getDecorView()).contains("5000 ₽"));
        // The first flat's switch must still be on after the rebuild.
        assertTrue(((Switch) ((ViewGroup) auto.findViewById(R.id.placesContainer)).getChildAt(0).findViewById(R.id.switchView)).isChecked());
    }

    /** J16: deleting a card that another phone has already deleted shows the server's answer. */
    @Test
    public void deletingACardAlreadyGoneShowsWhy() throws Exception {
        // Stays customer 1000 from signIn and opens the list of payment types, so the card row is
        // on screen before it disappears on the server.
        AutoPaymentActivity auto = open(AutoPaymentActivity.class, new Intent(), "Лимит платежа");
        auto.findViewById(R.id.paymentTypeLayout).performClick();
        StubServer.waitUntil("the payment types", () -> text(auto.getWindow().getDecorView()).contains("Привязать карту"));
        // Deletes token 500 on the server with this user's token, so the screen still shows a card
        // the server no longer has.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.BASE + "autopayment/tokens/500").openConnection();
        c.setRequestMethod("DELETE");
        c.setRequestProperty("Authorization", MyApplication.getInstance().getUser_2().getToken());
        // A 200 confirms the server really removed it; otherwise the later refusal would prove
        // nothing.
        assertEquals(200, c.getResponseCode());
        ArrayList<View> shown = new ArrayList<>();
        auto.getWindow().getDecorView().findViewsWithText(shown, "Карта •• 4242", View.FIND_VIEWS_WITH_TEXT);
        // Takes the last match in tree order.
        View row = shown.get(shown.size() - 1);
        while (!row.isLongClickable()) row = (View) row.getParent();
        // Climbs from the text to the nearest long-clickable ancestor, since the text view itself
        // is not what listens for long clicks, and long-clicks it.
        row.performLongClick();
        StubServer.waitUntil("the delete choice", () -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Удалить"));
        // Choosing delete makes the app send its own DELETE for the card that is already gone.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Удалить");
        // The server's refusal text must reach the user in a dialog.
        StubServer.waitUntil("the refusal", () -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Карта не найдена"));
    }

    /** After a QR payment: without autopayment the details close; with it the result sheet shows, also on a recreated screen. */
    @Test
    public void qrPaymentResultClosesTheDetailsOrOutlivesARecreation() throws Exception {
        // The details screen takes a JSON payload of payee requisites, the total and a payment
        // link to bill 202611. The same intent is reused for all three screens built below.
        Intent details = new Intent(MyApplication.getInstance(), PaymentDetailsActivity.class).putExtra("data", new JSONObject()
                .put("companyLegalName", "ООО «Демо-Сервис»").put("companyINN", "7701234501").put("bankName", "ПАО «Пример-Банк»")
                .put("bankBIC", "044525000").put("companyBankAccount", "40702810900000000001").put("customerAccountNumber", "100012345")
                .put("totalSum", "2 500,00 ₽").put("paymentLink", StubServer.BASE + "invoices/payment?invoiceIds=202611").toString());
        // The answer every pay flow below gets back: success with its message and no buttons.
        Intent paid = new Intent().putExtra("data", "{\"status\":true,\"statusMessage\":\"Оплата прошла успешно\",\"buttons\":[]}");
        PaymentDetailsActivity plain = Robolectric.buildActivity(PaymentDetailsActivity.class, details).setup().get();
        plain.findViewById(R.id.payButton).performClick();
        // Answers the activity the pay button started with an OK result carrying that answer.
        Shadows.shadowOf(plain).receiveResult(Shadows.shadowOf(plain).getNextStartedActivityForResult().intent, Activity.RESULT_OK, paid);
        // With no autopayment flag set, a successful payment closes the details screen.
        assertTrue(plain.isFinishing());

        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the result's circles pulse for ever
        // Sets the autopayment flag in that preferences file; commit writes synchronously, so the
        // flag is in place before the next screen reads it.
        MyApplication.getInstance().getSharedPreferences("ru.talneren.superdom.util.Settings_preference", 0).edit()
                .putBoolean("isPaymentAutomatically", true).commit();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // the pay button takes one click a frame
        // Keeps the controller, not just the activity, so this screen can later be taken through
        // save and destroy.
        org.robolectric.android.controller.ActivityController<PaymentDetailsActivity> page = Robolectric.buildActivity(PaymentDetailsActivity.class, details).setup();
        page.get().findViewById(R.id.payButton).performClick();
        Shadows.shadowOf(page.get()).receiveResult(Shadows.shadowOf(page.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, paid);
        android.os.Bundle state = new android.os.Bundle(); // as on a rotation: the state is saved, the screen made again from it
        // Saves the state first, then pauses, stops and destroys the screen, in the order the
        // system uses.
        page.saveInstanceState(state).pause().stop().destroy();
        // A new instance gets the saved bundle in both create and postCreate; setup() would pass
        // no bundle and lose the result.
        PaymentDetailsActivity again = Robolectric.buildActivity(PaymentDetailsActivity.class, details).create(state).start().postCreate(state).resume().get();
        // The result sheet's title must come back from the saved state on the recreated screen.
        assertEquals("Оплата прошла успешно", ((TextView) again.findViewById(R.id.resultTitleText)).getText().toString());
    }

    @Test
    public void qrCodeOfAnotherAccountIsRefused() throws Exception {
        // The QR payload template has only the payer's account, in PersAcc, left to fill.
        String qr = "ST00012|Name=X|PersonalAcc=1|BankName=B|BIC=1|PayeeINN=1|PersAcc=%s|Sum=100";
        // A QR code naming another account (999) is refused with 400, while the flat's own account
        // gets 200, both for place 100 in building 10.
        assertEquals(400, post("invoices/qrcode?placeId=100&buildingId=10", String.format(qr, "999")));
        assertEquals(200, post("invoices/qrcode?placeId=100&buildingId=10", String.format(qr, "100012345")));
    }

    /**
     * Posts {"qr": qr} as JSON with the signed-in token and returns the status. getResponseCode
     * gives 4xx codes back without throwing, unlike getInputStream.
     */
    private static int post(String path, String qr) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.BASE + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", MyApplication.getInstance().getUser_2().getToken());
        // Has to be set before getOutputStream, or the connection will not accept a body.
        c.setDoOutput(true);
        c.getOutputStream().write(new org.json.JSONObject().put("qr", qr).toString().getBytes(StandardCharsets.UTF_8));
        return c.getResponseCode();
    }
}
