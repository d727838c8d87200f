/*
 * Provides shared steps for the More-tab tests: sign in through the stub server, start a screen
 * and wait for text, read visible text, tap by label and take the next started intent. The session
 * is stored in the application's user object, which the screens then use. A tap followed by next
 * is the usual pair: the tap records an intent, and next removes it from Robolectric's queue so
 * that open can start it.
 */
package ru.talneren.superdom.more;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.start.StubServer;

/** The More tab's screens as a user meets them: signed in as seed customer 1000, at place 100 of building 10. */
public final class Screens {
    /**
     * Only holds static helpers; it is not meant to be instantiated.
     */
    private Screens() {
    }

    /**
     * The token the stub server returns for the phone is stored with customer id "1000". Place
     * "100" and building "10" are then set so the screens load that flat and house.
     */
    static void signIn() throws Exception {
        String token = StubServer.signIn("79990000001");
        User user = MyApplication.getInstance().getUser_2();
        user.createUser("1000", token);
        user.setCurrentPlace("100");
        user.setCurrentBuilding("10");
    }

    /** Starts the activity with the intent (its component set here) and waits until its screen shows the text. */
    static <T extends Activity> T open(Class<T> c, Intent intent, String shows) throws Exception {
        // The passed intent is changed in place to target the class, so a bare new intent or one
        // taken from next both work.
        intent.setClass(MyApplication.getInstance(), c);
        T a = Robolectric.buildActivity(c, intent).setup().get();
        // The activity's simple name and the awaited text together form the label for this wait.
        StubServer.waitUntil(c.getSimpleName() + " showing " + shows, () -> text(a).contains(shows));
        return a;
    }

    /**
     * Returns the text of every visible TextView in the window, one per line, so a contains check
     * can match any single label.
     */
    static String text(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static String text(Dialog d) {
        StringBuilder sb = new StringBuilder();
        // A null or hidden dialog gives an empty string instead of an exception, so the result can
        // be polled.
        if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /**
     * Robolectric's latest dialog may be null when none has been created; the overload above
     * handles that.
     */
    static String latestDialogText() {
        return text(ShadowDialog.getLatestDialog());
    }

    private static void collect(View v, StringBuilder sb) {
        // A hidden or gone view cuts off its whole subtree, so text behind collapsed sections is
        // not collected.
        if (v.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextView subclasses, so their text is collected too.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** Taps the visible view showing exactly this text (or its nearest clickable parent). */
    public static void tap(View root, String label) {
        // The match is the first visible view whose text equals the label exactly, character by
        // character.
        View v = find(root, label);
        if (v == null) throw new AssertionError("no view showing \"" + label + "\"");
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // If no ancestor is clickable, the loop stops at the topmost view and the click is still
        // sent there.
        v.performClick();
        // Running the main looper's queued work lets the click's posted effects finish before the
        // caller checks them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, String label) {
        tap(a.getWindow().getDecorView(), label);
    }

    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the CharSequence itself, so styled text matches its plain
        // characters.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        return null;
    }

    static Intent next(Activity a) {
        // getNextStartedActivity removes the intent from the queue, so each call returns the next
        // intent started after the one before.
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null) throw new AssertionError("nothing was started from " + a.getClass().getSimpleName());
        return i;
    }
}
