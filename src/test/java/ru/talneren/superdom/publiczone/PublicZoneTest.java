/*
 * Robolectric tests that drive the guest zone screens against a stub HTTP server, which is started
 * once per class and keeps its data between tests unless a test resets it. Each test builds
 * activities, then polls their views until the stub's answers have been shown. Activities are
 * never launched for real: intents that one screen starts are taken from its shadow, and the test
 * builds the next activity from them. The helpers dump, items, clickText, clickable and dialogText
 * read and press views without knowing the layouts in detail. Tests that need the stub's
 * publiczone/main flag turn it on only while the zone is being built, and a finally block turns it
 * off again.
 */
package ru.talneren.superdom.publiczone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.presentation.activity.*;
import ru.talneren.superdom.start.StubServer;

/** J30-J34: the guest zone against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PublicZoneTest {
    @BeforeClass
    public static void server() throws Exception {
        // Every test here calls the stub, so it must be running before the first test starts.
        StubServer.ensureRunning();
    }

    /**
     * Builds one line per view: the class's simple name, the resource entry name if the view has
     * one, " (hidden)" when it is not VISIBLE, and the text of a TextView in quotes. Children are
     * indented two more spaces per level. For example, a visible FrameLayout with no id that holds
     * a TextView showing Hi gives "FrameLayout " and then "  TextView  "Hi"".
     */
    static String dump(View v, String indent) {
        StringBuilder b = new StringBuilder();
        String id = "";
        // getResourceEntryName throws for ids that have no resource entry, such as generated ids.
        // The exception is dropped, so the id part stays empty and the dump goes on.
        try { if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        b.append(indent).append(v.getClass().getSimpleName()).append(' ').append(id)
                .append(v.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        if (v instanceof TextView) b.append(" \"").append(((TextView) v).getText()).append('"');
        b.append('\n');
        // Children of a hidden group are left out, so the dump shows only the part of the tree
        // that can be on screen.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i), indent + "  "));
        return b.toString();
    }

    /** Waits for the condition; on failure prints the screen. */
    static void await(Activity a, String what, java.util.function.BooleanSupplier cond) throws Exception {
        // Any Throwable from the wait, including an AssertionError, first prints the whole window
        // tree and is then rethrown unchanged, so the test still fails for the same reason.
        try {
            StubServer.waitUntil(what, cond);
        } catch (Throwable t) {
            System.out.println(dump(a.getWindow().getDecorView(), ""));
            throw t;
        }
    }

    static int items(View root, int id) {
        RecyclerView r = root.findViewById(id);
        // Returns 0 while the list is not found or has no adapter yet, so a polled condition stays
        // false instead of throwing.
        return r == null || r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    static String text(Activity a, int id) {
        // Expects the id to exist in the activity and to be a TextView; otherwise the call throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void guestZoneTabsProjectsNewsFavouritesAndCompany() throws Exception {
        // The flag is set before the activity is built because the zone reads it while it is being
        // set up. The finally block turns it off even when setup or the wait fails, so later tests
        // start with it off.
        StubServer.call("PUT", "_stub/publiczone/main", new JSONObject().put("isAvailable", true));
        PublicZoneActivity zone;
        try {
            zone = Robolectric.buildActivity(PublicZoneActivity.class).setup().get();
            // Waits until the fragment manager holds at least four fragments; the code below takes
            // fragment 0 as the projects tab.
            StubServer.waitUntil("tabs", () -> zone.getSupportFragmentManager().getFragments().size() >= 4);
        } finally {
            StubServer.call("PUT", "_stub/publiczone/main", new JSONObject().put("isAvailable", false));
        }
        // J30: the projects of the region, the mortgage text
        View projects = zone.getSupportFragmentManager().getFragments().get(0).getView();
        // Waits for any items before asserting an exact count, because the list fills in after the
        // stub answers.
        await(zone, "projects", () -> items(projects, R.id.recyclerView) > 0);
        System.out.println(dump(zone.getWindow().getDecorView(), ""));
        assertEquals(2, items(projects, R.id.recyclerView));
        assertEquals("Москва", ((TextView) projects.findViewById(R.id.regionTitle)).getText().toString());
        // another region from the region dialog
        projects.findViewById(R.id.regionCard).performClick();
        // Idling the main looper runs the posted work, so the region dialog is showing before its
        // text is searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickText(ShadowDialog.getLatestDialog(), "Санкт-Петербург");
        // Picking the other region reloads the same list, which the test expects to shrink to one
        // item.
        await(zone, "region", () -> items(projects, R.id.recyclerView) == 1);
        assertEquals("Санкт-Петербург", ((TextView) projects.findViewById(R.id.regionTitle)).getText().toString());
        // J34: public news and the company page
        for (androidx.fragment.app.Fragment f : zone.getSupportFragmentManager().getFragments()) {
            // Prints each fragment and its item count to help when a test fails; nothing here is
            // asserted.
            System.out.println(f.getClass().getSimpleName() + ": " + (f.getView() == null ? "no view" : "items " + items(f.getView(), R.id.recyclerView)));
        }
        projects.findViewById(R.id.logoCard).performClick();
        // Robolectric records the started intent instead of opening the screen, so the test takes
        // the intent and builds the company page from it itself.
        Intent company = shadowOf(zone).getNextStartedActivity();
        assertEquals(AboutCompanyActivity.class.getName(), company.getComponent().getClassName());
        AboutCompanyActivity about = Robolectric.buildActivity(AboutCompanyActivity.class, company).setup().get();
        // The title is empty until the company data arrives, so a non-empty title means loading
        // has finished.
        await(about, "company", () -> !text(about, R.id.title).isEmpty());
        System.out.println(dump(zone.getWindow().getDecorView(), ""));
    }

    /**
     * Searches depth-first for a TextView whose text equals the given text exactly, then walks up
     * its ancestors to the first one that has a click listener or sits directly in an AdapterView.
     * A matching TextView with no such ancestor is skipped and the search goes on. Returns true
     * once something has been clicked.
     */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
                if (p.hasOnClickListeners() || p.getParent() instanceof android.widget.AdapterView) {
                    // List rows usually have no listener of their own, so a row in a ListView is
                    // clicked through performItemClick at its position, which fires the list's
                    // item listener.
                    if (p.getParent() instanceof android.widget.ListView) {
                        android.widget.ListView l = (android.widget.ListView) p.getParent();
                        return l.performItemClick(p, l.getPositionForView(p), 0);
                    }
                    return p.performClick();
                }
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static void clickText(android.app.Dialog d, String text) {
        // The failure message holds the dialog's whole tree, which shows why the text was not
        // found.
        assertTrue("no \"" + text + "\" in\n" + dump(d.getWindow().getDecorView(), ""), clickText(d.getWindow().getDecorView(), text));
    }

    /**
     * Pre-order search: returns the view itself if it has a click listener, else the first such
     * descendant, else null.
     */
    static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        return null;
    }

    static String dialogText() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Returns "" when there is no dialog or the latest one is no longer showing, so contains
        // checks on it stay false until an answer dialog appears.
        return d == null || !d.isShowing() ? "" : dump(d.getWindow().getDecorView(), "");
    }

    @Test
    public void mortgageCallbackIsSentOrRefused() throws Exception {
        StubServer.call("PUT", "_stub/publiczone/main", new JSONObject().put("isAvailable", true));
        PublicZoneActivity zone;
        try {
            zone = Robolectric.buildActivity(PublicZoneActivity.class).setup().get();
            StubServer.waitUntil("tabs", () -> zone.getSupportFragmentManager().getFragments().size() >= 4);
        } finally {
            StubServer.call("PUT", "_stub/publiczone/main", new JSONObject().put("isAvailable", false));
        }
        View projects = zone.getSupportFragmentManager().getFragments().get(0).getView();
        // The call button becomes visible only once the projects info has loaded.
        await(zone, "info", () -> projects.findViewById(R.id.callButton).getVisibility() == View.VISIBLE);
        // Two passes: an empty phone should get an answer containing "номер", and a filled phone
        // one containing "Готово".
        for (String phone : new String[]{"", "+7 999 123-45-67"}) {
            projects.findViewById(R.id.callButton).performClick();
            android.app.Dialog call = ShadowDialog.getLatestDialog();
            ((TextView) call.findViewById(R.id.editPhone)).setText(phone);
            call.findViewById(R.id.okButton).performClick();
            String expected = phone.isEmpty() ? "номер" : "Готово";
            // Each pass reads the latest dialog, which is the answer that the okButton click
            // brought up.
            StubServer.waitUntil("answer " + expected, () -> dialogText().contains(expected));
            System.out.println(dialogText());
            // Dismissing the answer keeps it from being taken as the next pass's dialog, and
            // dialogText returns "" again.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void projectToOffersToOfferPage() throws Exception {
        Intent i = new Intent(MyApplication.getInstance(), ProjectDetailsActivity.class).putExtra("id", "101");
        org.robolectric.android.controller.ActivityController<ProjectDetailsActivity> page = Robolectric.buildActivity(ProjectDetailsActivity.class, i).setup();
        ProjectDetailsActivity project = page.get();
        await(project, "project", () -> !text(project, R.id.title).isEmpty());
        page.recreate(); // as on a rotation: the new page gets no view that the old page still holds
        ProjectDetailsActivity again = page.get();
        // The tiles are looked up on the recreated instance; its views are new objects, separate
        // from those of the first page.
        ViewGroup tiles = again.findViewById(R.id.tilesContainer);
        await(again, "tiles", () -> tiles.getChildCount() > 0);
        // The first instance's title is still readable, so this checks that the recreated page
        // showed the same project.
        assertEquals(text(project, R.id.title), text(again, R.id.title));
        // The tile itself may have no listener, so the first clickable view inside it is pressed.
        clickable(tiles.getChildAt(0)).performClick();
        Intent offersIntent = shadowOf(again).getNextStartedActivity();
        ProjectObjectsActivity offers = Robolectric.buildActivity(ProjectObjectsActivity.class, offersIntent).setup().get();
        await(offers, "offers", () -> items(offers.getWindow().getDecorView(), R.id.objectsRecycler) > 0);
        // The offer page is opened straight from an intent with the offer and project ids instead
        // of through the list.
        Intent o = new Intent(MyApplication.getInstance(), ProjectObjectDetailsActivity.class)
                .putExtra("targetId", "1001").putExtra("projectId", "101");
        ProjectObjectDetailsActivity offer = Robolectric.buildActivity(ProjectObjectDetailsActivity.class, o).setup().get();
        await(offer, "offer", () -> !text(offer, R.id.price).isEmpty());
        System.out.println(dump(offer.getWindow().getDecorView(), ""));
    }

    /** Terms, "Принимаю условия", a name in the form, "Забронировать": the booking screen after the server's answer. */
    static ProjectObjectBookingActivity book(String offerId) throws Exception {
        // Returns right after the confirm click without waiting; each caller waits for the outcome
        // it expects.
        Intent i = new Intent(MyApplication.getInstance(), ProjectObjectBookingActivity.class)
                .putExtra("projectId", "101").putExtra("offerId", offerId);
        ProjectObjectBookingActivity booking = Robolectric.buildActivity(ProjectObjectBookingActivity.class, i).setup().get();
        // A non-empty title means the terms have loaded and the accept button can be used.
        await(booking, "terms", () -> !text(booking, R.id.title).isEmpty());
        booking.findViewById(R.id.acceptButton).performClick();
        StubServer.waitUntil("the form", () -> booking.findViewById(R.id.confirmLayout).isShown()); // and a frame: one click a frame
        ViewGroup form = booking.findViewById(R.id.bookingFormContainer);
        // findViewById gives the first view with this id inside the form container, so the name
        // goes into the form's first such field.
        android.widget.EditText name = form.findViewById(R.id.editText);
        name.setText("Иван Петров");
        booking.findViewById(R.id.confirmButton).performClick();
        return booking;
    }

    static String resultTitle(Activity a) {
        TextView t = a.findViewById(R.id.resultTitleText);
        // Returns "" until the result screen has inflated its title, so polled equality checks
        // simply stay false.
        return t == null ? "" : t.getText().toString();
    }

    @Test
    public void offerIsBookedPaidForAndCancelled() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the result's circles pulse for ever
        StubServer.call("POST", "_stub/reset", null); // no booking left from an earlier run
        // Bookings are made under a freshly signed-in customer whose id is "1" and whose token the
        // stub issued.
        MyApplication.getInstance().getUser_2().createUser("1", StubServer.signIn(StubServer.newPhone()));
        ProjectObjectBookingActivity free = book("1002");
        await(free, "free booking", () -> resultTitle(free).equals("Предложение забронировано"));

        // a booking fee: the payment page, whose script hands the result back
        ProjectObjectBookingActivity paid = book("1004");
        // Peeking leaves the recorded intent in place; the next line then takes it.
        StubServer.waitUntil("payment page", () -> shadowOf(paid).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(paid).getNextStartedActivityForResult().intent;
        assertTrue(page.getStringExtra("url").endsWith("/publiczone/booking/payment?offerId=1004"));
        // Hands back the result the payment page would send: a JSON string in the "data" extra.
        // Its statusMessage is what the booking screen then shows as the result title.
        shadowOf(paid).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra("data",
                "{\"status\":true,\"statusMessage\":\"Оплачено\",\"description\":\"\",\"sum\":\"\",\"buttons\":[]}"));
        await(paid, "paid booking", () -> resultTitle(paid).equals("Оплачено"));

        // J33: the free booking is listed; cancelling it on its page takes it off the list
        PublicZoneActivity zone = Robolectric.buildActivity(PublicZoneActivity.class).setup().get();
        // This waits for three fragments, not four, because here the zone is built without the
        // publiczone/main flag turned on.
        StubServer.waitUntil("tabs", () -> zone.getSupportFragmentManager().getFragments().size() >= 3);
        // The tab is found by its fragment class, not by its position.
        View reservations = fragmentView(zone, ru.talneren.superdom.presentation.fragment.publiczone.ReservationsFragment.class);
        await(zone, "reservation", () -> items(reservations, R.id.recyclerView) == 1);
        Intent o = new Intent(MyApplication.getInstance(), ProjectObjectDetailsActivity.class)
                .putExtra("targetId", "1002").putExtra("projectId", "101").putExtra("bookingDetails", true);
        ProjectObjectDetailsActivity offer = Robolectric.buildActivity(ProjectObjectDetailsActivity.class, o).setup().get();
        ViewGroup buttons = offer.findViewById(R.id.buttonsContainer);
        await(offer, "cancel button", () -> buttons.getChildCount() == 2);
        clickable(buttons.getChildAt(1)).performClick();
        // Confirms the cancel in the dialog that the button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        await(offer, "cancelled", offer::isFinishing);
        // The reservations view was taken before the cancel, so this checks that the open tab
        // itself switched to its placeholder.
        await(zone, "reservation removed", () -> reservations.findViewById(R.id.noBookingLayout).getVisibility() == View.VISIBLE);
    }

    /**
     * Returns the view of the first fragment that is an instance of c, which may still be null if
     * its view is not yet created. Fails the test when no fragment of that class exists.
     */
    static View fragmentView(PublicZoneActivity zone, Class<?> c) {
        for (androidx.fragment.app.Fragment f : zone.getSupportFragmentManager().getFragments())
            if (c.isInstance(f)) return f.getView();
        throw new AssertionError("no " + c.getSimpleName());
    }

    @Test
    public void guestFavouriteIsListedAndRemoved() throws Exception {
        PublicZoneActivity zone = Robolectric.buildActivity(PublicZoneActivity.class).setup().get();
        StubServer.waitUntil("tabs", () -> zone.getSupportFragmentManager().getFragments().size() >= 3);
        View favourites = fragmentView(zone, ru.talneren.superdom.presentation.fragment.publiczone.FavoritesFragment.class);
        View reservations = fragmentView(zone, ru.talneren.superdom.presentation.fragment.publiczone.ReservationsFragment.class);
        // Waits for the progress view to go away, so an empty list is not confused with one still
        // loading.
        await(zone, "favourites", () -> favourites.findViewById(R.id.progressLayout).getVisibility() != View.VISIBLE);
        assertEquals(0, items(favourites, R.id.recyclerView));
        // a guest has no reservations: the placeholder
        await(zone, "reservations", () -> reservations.findViewById(R.id.noBookingLayout).getVisibility() == View.VISIBLE);

        Intent o = new Intent(MyApplication.getInstance(), ProjectObjectDetailsActivity.class)
                .putExtra("targetId", "1003").putExtra("projectId", "101");
        ProjectObjectDetailsActivity offer = Robolectric.buildActivity(ProjectObjectDetailsActivity.class, o).setup().get();
        await(offer, "offer", () -> !text(offer, R.id.price).isEmpty());
        // The first click adds the offer to favourites and the second removes it; the zone's
        // favourites tab is checked each time while the offer page is still open.
        offer.findViewById(R.id.favouriteButton).performClick();
        await(zone, "favourite listed", () -> items(favourites, R.id.recyclerView) == 1);
        offer.findViewById(R.id.favouriteButton).performClick();
        await(zone, "favourite removed", () -> items(favourites, R.id.recyclerView) == 0);
    }
}
