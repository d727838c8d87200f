package ru.talneren.superdom.start;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;

import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command's device, run by run-app.sh (surefire runs it only when asked: -Dtest=AppDriver).
 * It starts the app as Android does, through the manifest's launcher activity, plays the system's part (starting
 * and finishing activities, results, other apps' screens) and a user's steps, one per line of the file -Dsteps:
 * <pre>
 *   tap ID | tap "TEXT"  click the view with this id name / visible text in the top window, else that notification;
 *                        a caption nothing around takes clicks of (drawn over a tab): a finger's touch, the view under it
 *   tap ID#N             click the N-th (from 1) shown view with this id name, e.g. one of several form fields
 *   type ID TEXT         type TEXT into the EditText ID; TEXT = @sms:PHONE: the code the stub server sent to PHONE
 *   type "HINT" TEXT     type TEXT into the EditText showing this hint (or text), e.g. one of several fields with one id
 *   scroll ID            swipe the scroll view or list ID in the top window to its end
 *   hold ID | ID#N | "TEXT"  a long press on the view (or the nearest one around it that takes long presses)
 *   back                 the back key: leaves another app's screen, or the top dialog, popup window or activity
 *   idle [SECONDS]       let time pass until the app is idle: no main-thread or network work for 1 s (at most 30 s)
 *   pick FILE            answer the waiting picker or camera with FILE (a path relative to the project)
 *   scan TEXT            answer the waiting scanner screen with TEXT: RESULT_OK, extra "qr"
 *   push JSON            a push message with these data fields to the app's messaging service
 *   pay                  press the pay button of the payment page in the top window: what its script does (the
 *                        page's confirm request to the server, the server's answer to the app's JavaScript interface)
 *   finger               the user touches the sensor with an enrolled finger: the biometric prompt succeeds
 *   date ID DD.MM.YYYY   turn the DatePicker ID in the top window to this date
 *   turn ID N            turn the NumberPicker ID in the top window to N
 *   choose ID TEXT       open the list of the spinner ID in the top window with a finger and choose the item TEXT
 *   marker N             tap the N-th (from 1) marker on the map shown in the top window
 *   grant PERMISSION     the user allows the app this permission (e.g. android.permission.CAMERA) in the system settings
 *   restart              the user closes the app (every screen) and starts it again from the launcher: a later start
 *   # ...                a comment
 * </pre>
 * At the first start the device hands the app's messaging service a push token, as Firebase does.
 * After each step it prints the screen (a WebView: the URL it was asked to load, or the text of the HTML it was given)
 * and writes a PNG of the top window to -Dscreens (target/screens).
 * It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a Russian phone (and Moscow time, set in run) with a phone's screen (Robolectric's default is a small 320x470, en-US);
// the map Play services would draw
@Config(qualifiers = "ru-rRU-w360dp-h760dp", shadows = {PlayServicesMap.class, RenderThreadReveal.class, AppDriver.RecreateBelowTop.class},
        instrumentedPackages = "com.google.android.gms.maps")
public class AppDriver {
    /** InvoicesMainFragment.onActivityResult reads the scanned text from this extra. */
    static final String SCAN_EXTRA = "qr";
    /** Used when the manifest names no service for Firebase's MESSAGING_EVENT. */
    static final String PUSH_SERVICE = "ru.talneren.superdom.data.http.firebase.FirebaseService";
    static final String SMS_INBOX = "https://customer-api.example/_stub/sms/";

    /** An activity of the app on the back stack, or (no controller) a request waiting for another app. */
    static class Entry {
        ActivityController<? extends Activity> c;
        Activity a, caller;
        Intent intent;
        int requestCode;
        boolean stopped;

        Entry(Intent intent, int requestCode, Activity caller) {
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }
    }

    /** A step the device can't do as asked; the app itself is fine. */
    static class Refused extends RuntimeException {
        Refused(String message) { super(message); }
    }

    interface Action { void run() throws Exception; }

    /** Activity.recreate as Android does it for a screen below the top: it stays stopped, made anew when back on top. */
    @Implements(Activity.class)
    public static class RecreateBelowTop extends ShadowActivity {
        static final Set<Activity> due = new HashSet<>();

        @Implementation
        protected void recreate() {
            if (ReflectionHelpers.<Boolean>getField(realActivity, "mStopped")) due.add(realActivity);
            else super.recreate();
        }
    }

    final List<Entry> stack = new ArrayList<>(), outside = new ArrayList<>();
    Application app;
    Intent launch;
    ShadowLooper looper;
    int toastsSeen;
    long framesUntil;
    String notesSeen = "";

    @Test
    public void run() throws Throwable {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
        app = RuntimeEnvironment.getApplication();
        looper = shadowOf(Looper.getMainLooper());
        ShadowChoreographer.setPaused(true); // frames come at the display's pace, not all at once
        launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new IllegalStateException("the manifest has no MAIN/LAUNCHER activity");
        int n = 0;
        step(n, "start " + launch.getComponent().getClassName(), () -> start(launch, -1, null));
        newToken();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(System.getProperty("steps")), UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String s = line.trim();
                if (s.isEmpty() || s.startsWith("#")) continue;
                if (stack.isEmpty() && !s.equals("restart")) {
                    System.out.println("(the app is closed: \"" + s + "\" and the steps after it are not played)");
                    return;
                }
                step(++n, s, () -> play(s));
            }
        }
    }

    void step(int n, String line, Action action) throws Throwable {
        System.out.printf("%n[%02d] %s%n", n, line);
        try {
            framesUntil = SystemClock.uptimeMillis() + 2000;
            action.run();
            settle();
        } catch (Refused r) {
            System.out.println("  ! " + r.getMessage());
        } catch (Throwable t) {
            Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
            System.out.println("  !!! the app crashed: " + cause);
            throw cause;
        }
        show(String.format("%02d-%s.png", n, line.split("\\s+")[0]));
    }

    void play(String line) throws Exception {
        String[] p = line.split("\\s+", 2);
        String arg = p.length > 1 ? p[1].trim() : "";
        switch (p[0]) {
            case "tap": tap(arg); break;
            case "type": {
                int q = arg.startsWith("\"") ? arg.indexOf('"', 1) + 1 : 0; // a quoted hint may hold spaces
                String[] t = q > 0 ? new String[]{arg.substring(0, q), arg.substring(q).trim()} : arg.split("\\s+", 2);
                type(t[0], t.length > 1 ? t[1] : "");
                break;
            }
            case "scroll": scroll(arg); break;
            case "hold": hold(arg); break;
            case "back": back(); break;
            case "marker": marker(Integer.parseInt(arg)); break;
            case "idle": idle(arg.isEmpty() ? 30 : Integer.parseInt(arg)); break;
            case "pick": pick(new File(arg).getAbsoluteFile()); break;
            case "scan": scan(arg); break;
            case "push": push(new JSONObject(arg)); break;
            case "pay": pay(); break;
            case "finger":
                if (org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() == null) throw new Refused("no fingerprint prompt is open");
                org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
                break;
            case "date": {
                View d = find(topWindow(), arg.split("\\s+")[0]);
                if (!(d instanceof DatePicker)) throw new Refused("no date picker " + arg.split("\\s+")[0] + " on the screen");
                String[] dmy = arg.split("\\s+")[1].split("\\.");
                ((DatePicker) d).updateDate(Integer.parseInt(dmy[2]), Integer.parseInt(dmy[1]) - 1, Integer.parseInt(dmy[0]));
                break;
            }
            case "turn": {
                View np = find(topWindow(), arg.split("\\s+")[0]);
                if (!(np instanceof NumberPicker)) throw new Refused("no number picker " + arg.split("\\s+")[0] + " on the screen");
                ReflectionHelpers.callInstanceMethod(np, "setValueInternal", ReflectionHelpers.ClassParameter.from(int.class, Integer.parseInt(arg.split("\\s+")[1])),
                        ReflectionHelpers.ClassParameter.from(boolean.class, true)); // as a fling ends: the listener hears it
                break;
            }
            case "choose": {
                View sp = find(topWindow(), arg.split("\\s+")[0]);
                if (sp == null) throw new Refused("no spinner " + arg.split("\\s+")[0] + " on the screen");
                touch(sp, sp);
                settle();
                tap("\"" + arg.split("\\s+", 2)[1] + "\"");
                break;
            }
            case "grant": shadowOf(app).grantPermissions(arg); break;
            case "restart": restart(); break;
            default: throw new Refused("unknown step: " + line);
        }
    }

    // ---- the system's part ----

    Entry top() { return stack.get(stack.size() - 1); }

    /** Runs what is due on the main thread, then starts and finishes activities as asked, until nothing changes. */
    boolean settle() throws Exception {
        boolean any = false;
        for (int i = 0; i < 100; i++) {
            boolean due = !looper.isIdle();
            looper.idle();
            // the frames that follow (layout, animations); a looping animation runs up to 2 s after the step began
            while (ShadowChoreographer.getNextVsyncTimeNanos() != 0 && SystemClock.uptimeMillis() < framesUntil) {
                looper.idleFor(ShadowChoreographer.getFrameDelay());
                due = true; // a frame lets through the work that waited for it
            }
            List<IntentForResult> started = new ArrayList<>();
            if (!stack.isEmpty()) {
                ShadowActivity s = shadowOf(top().a);
                for (IntentForResult r; (r = s.getNextStartedActivityForResult()) != null; ) started.add(0, r);
            }
            for (IntentForResult r : started) start(r.intent, r.requestCode, top().a);
            if (!finishRequested() && !due && started.isEmpty()) break;
            any = true;
        }
        return any;
    }

    void start(Intent intent, int requestCode, Activity caller) throws Exception {
        Entry e = new Entry(intent, requestCode, caller);
        ComponentName cn = intent.getComponent();
        ResolveInfo ri = cn == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
        if (ri != null) cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
            System.out.println("  -> another app: " + intent + (requestCode >= 0 ? ", waits for its result" : ""));
            if (requestCode >= 0) outside.add(e);
            return;
        }
        Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        int flags = intent.getFlags(), i = stack.size() - 1;
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) destroy(stack.remove(stack.size() - 1));
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            while (i >= 0 && stack.get(i).a.getClass() != cls) i--;
            while (i >= 0 && stack.size() > i + 1) destroy(stack.remove(stack.size() - 1));
            if (i >= 0 && !singleTop) destroy(stack.remove(i));
        }
        Entry prev = stack.isEmpty() ? null : top();
        if (prev != null && singleTop && prev.a.getClass() == cls) {
            prev.c.newIntent(intent);
            return;
        }
        if (prev != null && !prev.stopped) prev.c.pause();
        e.c = Robolectric.buildActivity(cls, intent).setup();
        e.a = e.c.get();
        stack.add(e);
        if (prev != null && !prev.stopped) prev.c.stop();
        if (prev != null) prev.stopped = true;
    }

    /** Finished activities leave the stack, a result goes back to the caller, the activity below comes back. */
    boolean finishRequested() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.c.get() != e.a) { // recreated (Activity.recreate, e.g. a new theme): the same screen in a new instance
                e.a = e.c.get();
                changed = true;
                continue;
            }
            if (!e.a.isFinishing() && !e.a.isDestroyed()) continue;
            changed = true;
            stack.remove(i);
            if (!e.stopped && !e.a.isDestroyed()) e.c.pause();
            if (e.requestCode >= 0 && !e.caller.isDestroyed()) {
                shadowOf(e.caller).receiveResult(e.intent, shadowOf(e.a).getResultCode(), shadowOf(e.a).getResultIntent());
            }
            if (i == stack.size() && i > 0 && top().stopped) {
                if (RecreateBelowTop.due.remove(top().a)) { // made anew, ending stopped as it was; its new window's first frame at once
                    ShadowChoreographer.setPaused(false);
                    top().a = top().c.recreate().get();
                    ShadowChoreographer.setPaused(true);
                }
                top().c.restart().resume().windowFocusChanged(true);
                top().stopped = false;
            }
            if (!e.a.isDestroyed()) (e.stopped ? e.c : e.c.stop()).destroy();
        }
        return changed;
    }

    void destroy(Entry e) {
        if (!e.a.isDestroyed()) (e.stopped ? e.c : e.c.pause().stop()).destroy();
    }

    /** The app's screens all close, its data and settings stay; then it starts as Android starts it. */
    void restart() throws Exception {
        while (!stack.isEmpty()) destroy(stack.remove(stack.size() - 1));
        outside.clear();
        start(launch, -1, null);
    }

    /** Another app's answer goes to the activity that asked for it. */
    void answer(Entry e, int resultCode, Intent data) {
        outside.remove(e);
        shadowOf(e.caller).receiveResult(e.intent, resultCode, data);
    }

    /** Real time passes for the app: the main thread runs, background work and network answers arrive. */
    void idle(int seconds) throws Exception {
        long start = System.currentTimeMillis(), last = start, quietSince = start;
        while (System.currentTimeMillis() - start < seconds * 1000L && !stack.isEmpty()) {
            boolean arrived = !looper.isIdle();
            long now = System.currentTimeMillis();
            looper.idleFor(Duration.ofMillis(now - last));
            last = now;
            if (settle() || arrived || backgroundBusy()) quietSince = now;
            else if (now - quietSince >= 1000) return;
            Thread.sleep(20);
        }
        if (!stack.isEmpty()) System.out.println("  (still busy after " + seconds + " s)");
    }

    /** Another thread is in the app's code, or running HTTP or TLS code (a long-lived web socket aside). */
    static boolean backgroundBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            String s = Arrays.toString(e.getValue());
            if (e.getKey() == Thread.currentThread() || s.contains("nkzawa") || s.contains("okhttp3.internal.ws")) continue;
            if (s.contains("ru.talneren.")) return true;
            if (e.getKey().getState() != Thread.State.RUNNABLE) continue;
            for (String work : new String[]{"okhttp3.", "volley.", "java.net.", "javax.net.ssl.", "sun.security.ssl.", "org.conscrypt."}) {
                if (s.contains(work)) return true;
            }
        }
        return false;
    }

    // ---- the user's part ----

    /** The top window of the top activity: a showing dialog or popup window over it, or its own. */
    View topWindow() {
        if (!outside.isEmpty()) throw new Refused("another app is on the screen: answer it (pick, scan) or leave it (back)");
        Activity a = top().a;
        List<View> mine = new ArrayList<>(List.of(a.getWindow().getDecorView()));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != a) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == a) mine.add(d.getWindow().getDecorView());
        }
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        if (p != null && p.isShowing() && p.getWidth() != 0) mine.add(p.getContentView().getRootView()); // a 0-wide one (keyboard height probe) is not seen
        List<View> order = WindowManagerGlobal.getInstance().getWindowViews();
        mine.sort(Comparator.comparingInt(order::indexOf));
        return mine.get(mine.size() - 1);
    }

    Dialog dialogOf(View root) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.getWindow().getDecorView() == root) return d;
        return null;
    }

    static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The first shown view with this id name or, for "TEXT", this visible text. */
    static View find(View v, String what) {
        return find(v, what, View.class);
    }

    static View find(View v, String what, Class<?> kind) {
        if (!v.isShown()) return null;
        boolean byText = what.length() > 1 && what.startsWith("\"") && what.endsWith("\"");
        if (kind.isInstance(v) && (byText ? v instanceof TextView && (((TextView) v).getText().toString().trim().equals(what.substring(1, what.length() - 1))
                || v instanceof EditText && ((TextView) v).length() == 0 && String.valueOf(((TextView) v).getHint()).trim().equals(what.substring(1, what.length() - 1)))
                : idName(v).equals(what))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), what, kind);
            if (found != null) return found;
        }
        return null;
    }

    /** The tap lands on the view or the nearest clickable view around it; a list row goes to its list (a touch on a RecyclerView row with no click listener). */
    void tap(String what) throws Exception {
        View v = what.matches("[\\w.]+#\\d+") ? nth(topWindow(), what.split("#")[0], new ArrayList<>(), Integer.parseInt(what.split("#")[1])) : find(topWindow(), what);
        for (View t = v; t != null; t = (View) t.getParent()) {
            if (t.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) t.getParent();
                int pos = list.getPositionForView(t);
                list.performItemClick(t, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (t.getParent() instanceof androidx.recyclerview.widget.RecyclerView && !t.hasOnClickListeners()) { // a row the list's touch listener handles: a finger's tap on it
                touch((View) t.getParent(), t);
                return;
            }
            if (!(t.getParent() instanceof View) && v != t) { // nothing around the caption takes clicks: a finger reaches the view under it
                touch(t, v);
                return;
            }
            if (t.isClickable() || t.hasOnClickListeners() || !(t.getParent() instanceof View)) {
                if (!t.isEnabled()) throw new Refused(what + " is disabled: the tap does nothing");
                t.performClick();
                return;
            }
        }
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (StatusBarNotification sbn : shadowOf(nm).getActiveNotifications()) {
            Notification no = sbn.getNotification();
            String text = what.replaceAll("^\"|\"$", "");
            if (!text.equals(String.valueOf(no.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    && !text.equals(String.valueOf(no.extras.getCharSequence(Notification.EXTRA_TEXT)))) continue;
            if ((no.flags & Notification.FLAG_AUTO_CANCEL) != 0) nm.cancel(sbn.getTag(), sbn.getId());
            if (no.contentIntent != null) no.contentIntent.send();
            return;
        }
        throw new Refused("nothing on the screen or in the notifications is " + what);
    }

    /** A finger's touch (down, up) on the middle of view v, given to the view `to` (v or a view around it). */
    static void touch(View to, View v) {
        int[] at = new int[2], from = new int[2];
        v.getLocationInWindow(at);
        to.getLocationInWindow(from);
        float x = at[0] - from[0] + v.getWidth() / 2f, y = at[1] - from[1] + v.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) to.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** The n-th shown view with this id name, or null. */
    static View nth(View v, String id, List<View> seen, int n) {
        if (v.isShown() && idName(v).equals(id) && seen.add(v) && seen.size() == n) return v;
        for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = nth(((ViewGroup) v).getChildAt(i), id, seen, n);
            if (found != null) return found;
        }
        return null;
    }

    void hold(String what) {
        View v = what.matches("[\\w.]+#\\d+") ? nth(topWindow(), what.split("#")[0], new ArrayList<>(), Integer.parseInt(what.split("#")[1])) : find(topWindow(), what);
        for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
            if (t.isLongClickable()) {
                t.performLongClick();
                return;
            }
        }
        throw new Refused("nothing on the screen that takes a long press is " + what);
    }

    void scroll(String id) throws Exception {
        View v = find(topWindow(), id);
        if (v instanceof ScrollView || v instanceof androidx.core.widget.NestedScrollView) v.scrollTo(0, Integer.MAX_VALUE / 2); // both clamp to the end
        else if (v instanceof androidx.recyclerview.widget.RecyclerView) ((androidx.recyclerview.widget.RecyclerView) v).scrollToPosition(((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() - 1);
        else throw new Refused("no scroll view or list " + id + " on the screen");
        // the window tells its scroll listeners when it draws (ViewRootImpl.draw), which Robolectric's windows don't
        java.lang.reflect.Method m = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        m.setAccessible(true);
        m.invoke(v.getViewTreeObserver());
    }

    void type(String id, String text) throws Exception {
        if (text.startsWith("@sms:")) text = smsCode(text.substring(5));
        View v = find(topWindow(), id, EditText.class);
        if (!(v instanceof EditText)) throw new Refused("no text field " + id + " on the screen");
        v.requestFocus();
        ((EditText) v).setText("");
        for (char ch : text.toCharArray()) ((EditText) v).append(String.valueOf(ch));
    }

    /** The code the stub server "sent" by SMS to this phone, as the user reads it. */
    static String smsCode(String phone) throws Exception {
        try (InputStream in = new URL(SMS_INBOX + phone).openStream()) {
            String code = new JSONObject(new String(in.readAllBytes(), UTF_8)).getJSONObject("data").getString("code");
            System.out.println("  (SMS to " + phone + ": " + code + ")");
            return code;
        } catch (IOException e) {
            throw new Refused("no SMS code for " + phone + ": " + e);
        }
    }

    void marker(int n) throws Exception {
        for (View v : shownMaps(topWindow(), new ArrayList<>())) {
            PlayServicesMap map = org.robolectric.shadow.api.Shadow.extract(v);
            if (!map.markers.isEmpty()) {
                if (n < 1 || n > map.markers.size()) throw new Refused("the map has " + map.markers.size() + " markers");
                map.tapMarker(n);
                return;
            }
        }
        throw new Refused("no map with markers on the screen");
    }

    static List<View> shownMaps(View v, List<View> maps) {
        if (v.isShown() && v instanceof com.google.android.gms.maps.MapView) maps.add(v);
        for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) shownMaps(((ViewGroup) v).getChildAt(i), maps);
        return maps;
    }

    void back() {
        if (!outside.isEmpty()) {
            answer(outside.get(outside.size() - 1), Activity.RESULT_CANCELED, null);
            return;
        }
        View root = topWindow();
        Dialog d = dialogOf(root);
        if (d != null) {
            d.onBackPressed();
        } else if (root != top().a.getWindow().getDecorView()) {
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            top().a.onBackPressed();
        }
    }

    /** The picker returns the file's Uri; the camera writes the file where the app asked (EXTRA_OUTPUT). */
    void pick(File file) throws Exception {
        if (!file.isFile()) throw new Refused("no such file: " + file);
        for (int i = outside.size() - 1; i >= 0; i--) {
            Entry e = outside.get(i);
            Intent asked = Intent.ACTION_CHOOSER.equals(e.intent.getAction()) ? e.intent.getParcelableExtra(Intent.EXTRA_INTENT) : e.intent;
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction()) && out != null) {
                try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
                    Files.copy(file.toPath(), o);
                } catch (RuntimeException x) { // Robolectric's file descriptors need java.io opened on JDK 17
                    throw new Refused("the camera can't write to " + out + ": " + x + " (surefire's argLine needs"
                            + " --add-opens java.base/java.io=ALL-UNNAMED)");
                }
                answer(e, Activity.RESULT_OK, null);
                return;
            }
            if (List.of(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT, MediaStore.ACTION_IMAGE_CAPTURE)
                    .contains(asked.getAction())) {
                answer(e, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                return;
            }
        }
        throw new Refused("no picker or camera is waiting");
    }

    /** The scanner screen on top (or another app's scanner) ends with the text as its successful scan. */
    void scan(String text) {
        Intent data = new Intent().putExtra(SCAN_EXTRA, text);
        if (top().requestCode >= 0) {
            top().a.setResult(Activity.RESULT_OK, data);
            top().a.finish();
        } else if (!outside.isEmpty()) {
            answer(outside.get(outside.size() - 1), Activity.RESULT_OK, data);
        } else {
            throw new Refused("no scanner is waiting");
        }
    }

    /** As Firebase does: the app's messaging service gets onMessageReceived on a worker thread. */
    void push(JSONObject fields) throws Exception {
        Map<String, String> data = new HashMap<>();
        for (Iterator<String> k = fields.keys(); k.hasNext(); ) {
            String key = k.next();
            data.put(key, String.valueOf(fields.get(key)));
        }
        messaging("onMessageReceived", RemoteMessage.class, new RemoteMessage.Builder(app.getPackageName() + "@fcm.googleapis.com").setData(data).build());
    }

    /** As Firebase does with a new token: it keeps it in its store (FirebaseInstanceId.getToken answers it) and tells the messaging service. */
    void newToken() throws Exception {
        String token = "device-" + UUID.randomUUID(), sender = com.google.firebase.FirebaseApp.getInstance().getOptions().getGcmSenderId();
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|" + sender + "|*", new JSONObject().put("token", token)
                .put("appVersion", "" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode).put("timestamp", System.currentTimeMillis()).toString()).commit();
        messaging("onNewToken", String.class, token);
        System.out.println("  (Firebase: a new push token " + token + ")");
    }

    /** The app's messaging service gets this call on a worker thread, as Firebase makes it. */
    void messaging(String method, Class<?> type, Object arg) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(event, 0);
        String name = found.isEmpty() ? PUSH_SERVICE : found.get(0).serviceInfo.name;
        Class<? extends Service> cls;
        try {
            cls = Class.forName(name).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            throw new Refused("the app has no messaging service " + name);
        }
        Service service = Robolectric.buildService(cls, event).create().get();
        Throwable[] failed = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                cls.getMethod(method, type).invoke(service, arg);
            } catch (Throwable t) {
                failed[0] = t;
            }
        }, "Firebase-Messaging-Intent-Handle");
        worker.start();
        worker.join();
        if (failed[0] instanceof Exception) throw (Exception) failed[0];
        if (failed[0] != null) throw (Error) failed[0];
        service.onDestroy();
    }

    /**
     * The payment page's pay button, as its script does it: a fetch of the page's confirm link (a field's value added as
     * the page adds it) whose answer goes to the app's JavaScript interface, or a link to a confirm page whose script
     * hands its text over.
     */
    void pay() throws Exception {
        android.webkit.WebView w = webView(topWindow());
        if (w == null || shadowOf(w).getLastLoadedUrl() == null) throw new Refused("no web page on the screen");
        URL page = new URL(shadowOf(w).getLastLoadedUrl());
        String html = request(page, "GET"), answer = null;
        java.util.regex.Matcher f = java.util.regex.Pattern.compile("fetch\\('([^']*)'(?:\\+encodeURIComponent\\(document\\.getElementById\\('(\\w+)'\\)\\.value\\))?,\\{method:'(\\w+)'").matcher(html);
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("<a href=\"([^\"]*confirm[^\"]*)\"").matcher(html);
        if (f.find()) {
            java.util.regex.Matcher field = java.util.regex.Pattern.compile("id=\"" + f.group(2) + "\" value=\"([^\"]*)\"").matcher(html);
            answer = request(new URL(page, f.group(1) + (f.group(2) != null && field.find() ? java.net.URLEncoder.encode(field.group(1), UTF_8) : "")), f.group(3));
        } else if (link.find()) {
            html = request(new URL(page, link.group(1)), "GET");
        } else {
            throw new Refused("the page has no pay button");
        }
        for (java.util.regex.Matcher call = java.util.regex.Pattern.compile("(\\w+)\\.(\\w+)\\((t|'(.*?)')\\);").matcher(html); call.find(); ) {
            Object js = shadowOf(w).getJavascriptInterface(call.group(1));
            if (js == null) continue;
            java.lang.reflect.Method m = js.getClass().getDeclaredMethod(call.group(2), String.class);
            m.setAccessible(true);
            System.out.println("  (" + call.group(1) + "." + call.group(2) + ": " + (answer != null ? answer : call.group(4)) + ")");
            m.invoke(js, answer != null ? answer : call.group(4));
            return;
        }
        throw new Refused("the page calls no JavaScript interface of the app");
    }

    /** The page's request to the server; its text (an error's too, as a page's fetch reads it). */
    static String request(URL url, String method) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    // ---- the screen ----

    void show(String png) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("(no activity: the app is closed)");
            return;
        }
        List<Entry> waiting = new ArrayList<>(outside);
        outside.clear();
        View root = topWindow();
        outside.addAll(waiting);
        StringBuilder out = new StringBuilder("activity: " + top().a.getClass().getSimpleName());
        Dialog d = dialogOf(root);
        if (d != null) out.append("   dialog: ").append(dialogName(d));
        else if (root != top().a.getWindow().getDecorView()) out.append("   popup window");
        for (Entry e : outside) out.append("\n  (another app is open and waits: ").append(e.intent.getAction()).append(')');
        views(root, "  ", out);
        if (ShadowToast.shownToastCount() > toastsSeen) out.append("\ntoast: ").append(ShadowToast.getTextOfLatestToast());
        toastsSeen = ShadowToast.shownToastCount();
        StringBuilder notes = new StringBuilder();
        for (StatusBarNotification sbn : shadowOf(app.getSystemService(NotificationManager.class)).getActiveNotifications()) {
            Bundle x = sbn.getNotification().extras;
            notes.append("\nnotification: ").append(x.getCharSequence(Notification.EXTRA_TITLE)).append(" | ")
                    .append(x.getCharSequence(Notification.EXTRA_TEXT));
        }
        if (!notes.toString().equals(notesSeen)) out.append(notes);
        notesSeen = notes.toString();
        System.out.println(out);
        if (root.getWidth() <= 0 || root.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screens", "target/screens"), png);
        file.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    String dialogName(Dialog d) {
        if (!(top().a instanceof FragmentActivity)) return d.getClass().getSimpleName();
        List<Fragment> all = new ArrayList<>(((FragmentActivity) top().a).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() == d) return f.getClass().getSimpleName();
            if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
        }
        return d.getClass().getSimpleName();
    }

    /** Each shown text (TextView, Button, EditText...) and each tappable view with an id, indented by depth. */
    static void views(View v, String indent, StringBuilder out) {
        if (v instanceof android.webkit.WebView && v.getParent() instanceof View && ((View) v.getParent()).isShown()) { // its page: the URL asked for
            out.append('\n').append(indent).append("WebView ").append(idName(v)).append(v.isShown() ? "" : " (hidden)")
                    .append(" page ").append(shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL() != null // HTML given as text: its text
                            ? "\"" + android.text.Html.fromHtml(shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL().data, 0).toString().trim().replace("\n", "\\n") + "\""
                            : shadowOf((android.webkit.WebView) v).getLastLoadData() != null
                            ? "\"" + android.text.Html.fromHtml(shadowOf((android.webkit.WebView) v).getLastLoadData().data, 0).toString().trim().replace("\n", "\\n") + "\""
                            : shadowOf((android.webkit.WebView) v).getLastLoadedUrl())
                    .append(" (Robolectric neither fetches nor runs a web page)");
            return;
        }
        if (!v.isShown()) return;
        String id = idName(v), line = null;
        if (v instanceof TextView && (((TextView) v).length() > 0 || !id.isEmpty())) {
            TextView t = (TextView) v;
            line = "\"" + t.getText().toString().replace("\n", "\\n") + "\"";
            if (t.length() == 0 && t.getHint() != null) line += " hint \"" + t.getHint() + "\"";
            if (v instanceof CompoundButton) line += ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
        } else if (!id.isEmpty() && (v.isClickable() || v.hasOnClickListeners())) {
            line = "(tappable)";
        }
        if (line != null) {
            out.append('\n').append(indent).append(v.getClass().getSimpleName()).append(id.isEmpty() ? "" : " " + id)
                    .append(' ').append(line).append(v.isEnabled() ? "" : " (disabled)");
            indent += "  ";
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            views(((ViewGroup) v).getChildAt(i), indent, out);
        }
    }
}
