package ru.talneren.superdom.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.presentation.activity.AboutAppActivity;
import ru.talneren.superdom.presentation.activity.AutoPaymentActivity;
import ru.talneren.superdom.presentation.activity.PasswordSetupActivity;
import ru.talneren.superdom.presentation.activity.SettingsActivity;
import ru.talneren.superdom.start.StubServer;

/**
 * J29: subscription switches are sent by POST pushToken, the theme switch reveals the new look and the text of
 * the screens opened then follows it, the autopayment entry opens its screen, the PIN is set, changed, removed.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    @Test
    public void subscriptionsThemeAndPin() throws Exception {
        MainShellTest.signIn(StubServer.newPhone());
        User user = MyApplication.getInstance().getUser_2();
        user.setFCMToken("fcm-settings-test");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // the server takes the first change; without a push token it refuses the second, which is rolled back
        Switch news = settings.findViewById(R.id.newsSwitch);
        Switch poll = settings.findViewById(R.id.pollSwitch);
        assertTrue(news.isChecked() && poll.isChecked());
        news.setChecked(false);
        user.setFCMToken("");
        poll.setChecked(false);
        StubServer.waitUntil("the refused change rolled back", poll::isChecked);
        assertEquals("Не удалось сохранить данные", ShadowToast.getTextOfLatestToast());
        assertFalse(news.isChecked());
        assertFalse(user.getSubscribe().getBoolean("news"));
        assertTrue(user.getSubscribe().getBoolean("poll"));

        // the theme switch stores dark mode and covers the change with the snapshot until the reveal ends
        View placeholder = settings.findViewById(R.id.themePlaceholder);
        ((Switch) settings.findViewById(R.id.themeSwitch)).setChecked(true);
        assertTrue(MyApplication.getInstance().isNightModeEnabled());
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        StubServer.waitUntil("the reveal", () -> placeholder.getVisibility() == View.GONE);
        // a screen opened now colours its layout's text and back arrow from the dark theme
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        TextView title = about.findViewById(R.id.pageTitle);
        assertEquals(settings.getColor(R.color.text_primary_dark), title.getCurrentTextColor());
        ImageView back = about.findViewById(R.id.goBackButton);
        assertEquals(settings.getColor(R.color.text_primary_dark), ImageViewCompat.getImageTintList(back).getDefaultColor());
        MyApplication.getInstance().setIsNightModeEnabled(false);

        // the autopayment row shows only for a customer paying automatically; its entry opens the autopayment screen
        assertEquals(View.GONE, settings.findViewById(R.id.paymentLayout).getVisibility());
        settings.findViewById(R.id.goAutoPaymentLayout).performClick();
        assertEquals(AutoPaymentActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // add 1234, change it (a wrong old PIN first) to 5678, remove it
        pin(settings, R.id.setupPass, "1234", "1234");
        assertEquals("1234", user.getPassword());
        PasswordSetupActivity change = pin(settings, R.id.setupPass, "0000");
        assertEquals("Неверно введен пин-код", ((TextView) change.findViewById(R.id.text4)).getText().toString());
        type(change, "1234", "5678", "5678");
        assertEquals("5678", user.getPassword());
        pin(settings, R.id.clearPass, "5678");
        assertEquals("", user.getPassword());
    }

    /** Taps the row, opens the PIN screen it starts and types the PINs on its keypad. */
    private static PasswordSetupActivity pin(SettingsActivity settings, int row, String... pins) {
        settings.findViewById(row).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        PasswordSetupActivity screen = Robolectric.buildActivity(PasswordSetupActivity.class, next).setup().get();
        type(screen, pins);
        return screen;
    }

    private static final int[] KEYS = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4,
            R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};

    private static void type(Activity screen, String... pins) {
        for (String p : pins) {
            for (char c : p.toCharArray()) {
                screen.findViewById(KEYS[c - '0']).performClick();
            }
        }
    }
}
