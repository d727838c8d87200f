/*
 * Renders the settings screen and applies the user's changes: notification subscription switches,
 * PIN-code setup, and switching between a light and a dark theme. onCreate picks the window style,
 * binds the views, and fills in the back-button offset, the PIN rows, the theme switch listener
 * and the subscription switches. A theme toggle flows through initThemeSwitch, applyNightMode and
 * setNewTheme, which recolors the views and covers the change with a circular reveal of a
 * snapshot. A subscription toggle flows through sendSwitchData to the User object, which rolls the
 * switch back on failure. The boolean flags are shared state that suppress re-entrant listener
 * calls.
 */
package ru.talneren.superdom.presentation.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.anim.CubicBezierInterpolator;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.db.User;

public class SettingsActivity extends AppCompatActivity {

    @BindView(R.id.setupPassTitle)
    TextView setupPassTitle;
    @BindView(R.id.clearPassTitle)
    TextView clearPassTitle;
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title0)
    TextView title0;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.title3)
    TextView title3;

    @BindView(R.id.themePlaceholder)
    ImageView themePlaceholder;
    @BindView(R.id.line1)
    ImageView line1;
    @BindView(R.id.line0)
    ImageView line0;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.lock)
    ImageView lock;
    @BindView(R.id.lock2)
    ImageView lock2;
    @BindView(R.id.goBackButton)
    ImageView goBackButton;

    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.setupPass)
    RelativeLayout setupPass;
    @BindView(R.id.clearPass)
    RelativeLayout clearPass;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.devLayout)
    RelativeLayout devLayout;
    @BindView(R.id.paymentLayout)
    RelativeLayout paymentLayout;

    @BindView(R.id.newsSwitch)
    Switch newsSwitch;
    @BindView(R.id.pollSwitch)
    Switch pollSwitch;
    @BindView(R.id.meteringSwitch)
    Switch meteringSwitch;
    @BindView(R.id.invoicesSwitch)
    Switch invoicesSwitch;
    @BindView(R.id.eventSwitch)
    Switch eventSwitch;
    @BindView(R.id.chatSwitch)
    Switch chatSwitch;
    @BindView(R.id.themeSwitch)
    Switch themeSwitch;
    @BindView(R.id.notificationsSwitch)
    Switch notificationsSwitch;

    /**
     * Cleared when a theme change starts and set again only when the reveal animation ends, so a
     * second toggle during the animation is reverted.
     */
    boolean allowSwitchTheme = true;
    boolean allowHandleThemeSwitchState = true;
    /**
     * Lowered only while sendSwitchData rolls back a failed switch, so the listener fired by that
     * rollback does not send again.
     */
    boolean allow = true;
    User user;

    @OnClick(R.id.goBackButton)
    void goBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.goAutoPaymentLayout)
    void goAutopayment() {
        startActivity(new Intent(this, AutoPaymentActivity.class));
    }

    /**
     * The dark style must be set before super.onCreate and setContentView, so the inflated views
     * pick it up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        user = new User();

        ButterKnife.bind(this);

        // Set before initThemeSwitch registers its listener, so showing the stored state does not
        // start a theme change.
        themeSwitch.setChecked(MyApplication.getInstance().isNightModeEnabled());

        // Pushes the back button below the status bar: its height plus 14 dp in pixels, e.g. a 48
        // px bar at density 2.0 gives 48 + 28 = 76 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) goBackButton.getLayoutParams();
        params.topMargin = (int) (StatusBar.getHeight(this) + (14.0F * getResources().getDisplayMetrics().density));
        goBackButton.setLayoutParams(params);

        paymentLayout.setVisibility(user.isPaymentAutomatically() ? View.VISIBLE : View.GONE);

        initDarkTheme();
        initSecurityLay();
        initThemeSwitch();
        start();
    }

    /**
     * Refreshes the PIN rows on every return to the screen, e.g. after PasswordSetupActivity has
     * added or removed a PIN.
     */
    @Override
    protected void onResume() {
        initSecurityLay();
        super.onResume();
    }

    private void initDarkTheme() {
        devLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The setup row is always shown and its title switches between add and change; the clear row
     * appears only when a PIN is stored.
     */
    private void initSecurityLay() {
        if (user.getPassword().isEmpty()) {
            setupPass.setVisibility(View.VISIBLE);
            clearPass.setVisibility(View.GONE);
            setupPassTitle.setText("Добавить пин-код");
        } else {
            setupPass.setVisibility(View.VISIBLE);
            clearPass.setVisibility(View.VISIBLE);
            setupPassTitle.setText("Изменить пин-код");
        }
    }

    /**
     * Passes type 1 to PasswordSetupActivity when no PIN exists and type 2 when one does;
     * removePassword passes type 3. The View parameter is not read.
     */
    public void goSetupPassword(View view) {
        int type = user.getPassword().isEmpty() ? 1 : 2;
        startActivity(new Intent(this, PasswordSetupActivity.class).putExtra("type", type));
    }

    public void removePassword(View view) {
        startActivity(new Intent(this, PasswordSetupActivity.class).putExtra("type", 3));
    }

    /**
     * A toggle made while a change is running, or while the snapshot still covers the screen, is
     * undone by restoring the previous state; otherwise the lock is taken before the change
     * starts.
     */
    private void initThemeSwitch() {
        themeSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!allowSwitchTheme || themePlaceholder.getVisibility() == View.VISIBLE) {
                themeSwitch.setChecked(!b);
                return;
            }

            allowSwitchTheme = false;

            if (allowHandleThemeSwitchState) {
                applyNightMode(b);
            }
        });
    }

    /**
     * Stores the choice, then posts "new_theme:2" for dark or "new_theme:1" for light on the
     * default EventBus so subscribers elsewhere can follow, and only then restyles this screen.
     */
    private void applyNightMode(boolean nightMode) {
        MyApplication.getInstance().setIsNightModeEnabled(nightMode);

        int newTheme = nightMode ? 2 : 1;

        EventBus.getDefault().post("new_theme:" + newTheme);

        setNewTheme(newTheme);
    }

    /**
     * setTheme on a running activity does not restyle views that already exist, so updateColors
     * recolors them by hand. Order matters: the snapshot is taken before updateColors, so the
     * placeholder shows the old look over the new one.
     */
    private void setNewTheme(int theme) {
        if (theme == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setNavigationBarColor(Color.parseColor("#EEEEEE"));
            setTheme(R.style.FeedActivityThemeLightNoActionBar);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary_dark));
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        }

        themePlaceholder.setImageBitmap(loadBitmapFromView(rootLayout));
        themePlaceholder.setVisibility(View.VISIBLE);

        updateColors(theme);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The reveal is centered on the theme switch: with the switch at (900, 400), 120 px
            // wide and 60 px high, the center is (960, 430).
            int[] location = new int[2];
            themeSwitch.getLocationOnScreen(location);
            int x = location[0] + themeSwitch.getMeasuredWidth() / 2;
            int y = location[1] + themeSwitch.getMeasuredHeight() / 2;


            // Shrinks the visible circle of the old-look snapshot from the root's height down to
            // 0, uncovering the recolored screen outward from the switch.
            Animator anim = ViewAnimationUtils.createCircularReveal(themePlaceholder, x, y,  rootLayout.getMeasuredHeight(), 0);
            anim.setDuration(600);
            anim.setInterpolator(CubicBezierInterpolator.EASE_IN_OUT_QUAD);

            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator p1) {
                    // Drops the snapshot bitmap and hides the placeholder, which also lifts the
                    // visibility check in the switch listener; then new toggles are accepted
                    // again.
                    themePlaceholder.setImageBitmap(null);
                    themePlaceholder.setVisibility(View.GONE);

                    allowSwitchTheme = true;
                    super.onAnimationEnd(p1);
                }
            });

            anim.start();
        }
    }

    /**
     * Draws the view at its measured size into a new ARGB bitmap; it needs a view that has already
     * been measured, since Bitmap.createBitmap rejects a width or height of 0.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    /**
     * Fills the switches only when a network is present; otherwise the error layout is shown, and
     * updateData repeats the check.
     */
    private void start() {
        if (isOnline()) {
            errorLayout.setVisibility(View.GONE);
            initSwitches();
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    public void updateData(View view) {
        start();
    }

    /**
     * Only true values are applied, and jumpDrawablesToCurrentState snaps each thumb to its place
     * without the slide animation. getBoolean throws if a key is absent, which skips every switch
     * after it.
     */
    private void initSwitches() {
        JSONObject s = user.getSubscribe();

        try {
            if (s.getBoolean("news")) {
                newsSwitch.setChecked(true);
            }
            newsSwitch.jumpDrawablesToCurrentState();

            if (s.getBoolean("poll")) {
                pollSwitch.setChecked(true);
            }
            pollSwitch.jumpDrawablesToCurrentState();

            if (s.getBoolean("bill")) {
                invoicesSwitch.setChecked(true);
            }
            invoicesSwitch.jumpDrawablesToCurrentState();

            if (s.getBoolean("chat")) {
                chatSwitch.setChecked(true);
            }
            chatSwitch.jumpDrawablesToCurrentState();

            if (s.getBoolean("event")) {
                eventSwitch.setChecked(true);
            }
            eventSwitch.jumpDrawablesToCurrentState();

            if (s.getBoolean("metric")) {
                meteringSwitch.setChecked(true);
            }
            meteringSwitch.jumpDrawablesToCurrentState();

            if (s.getBoolean("customerNotification")) {
                notificationsSwitch.setChecked(true);
            }
            notificationsSwitch.jumpDrawablesToCurrentState();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Listeners are attached only after the initial states are set, so loading the stored
        // values sends nothing; a repeat call replaces the earlier listeners.
        newsSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            sendSwitchData(newsSwitch, b);
        });

        pollSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            sendSwitchData(pollSwitch, b);
        });

        meteringSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            sendSwitchData(meteringSwitch, b);
        });

        invoicesSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            sendSwitchData(invoicesSwitch, b);
        });

        eventSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            sendSwitchData(eventSwitch, b);
        });

        chatSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            sendSwitchData(chatSwitch, b);
        });

        notificationsSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            sendSwitchData(notificationsSwitch, b);
        });
    }

    /**
     * Maps the switch to its subscription key (meteringSwitch to "metric", invoicesSwitch to
     * "bill"), stores the value, and sends it through sendFCMToken. An unmatched id leaves the key
     * empty.
     */
    public void sendSwitchData(View view, boolean b) {
        if (!allow) {
            return;
        }

        String key = "";
        switch(view.getId()) {
            case R.id.newsSwitch:
                key = "news";
                break;

            case R.id.pollSwitch:
                key = "poll";
                break;

            case R.id.meteringSwitch:
                key = "metric";
                break;

            case R.id.invoicesSwitch:
                key = "bill";
                break;

            case R.id.eventSwitch:
                key = "event";
                break;

            case R.id.chatSwitch:
                key = "chat";
                break;

            case R.id.notificationsSwitch:
                key = "customerNotification";
                break;
        }

        user.setSubscribe(key, b);
        user.sendFCMToken();

        // On failure the switch goes back to its old state with allow lowered, so that
        // setChecked's own listener call returns at once, and a toast is shown.
        user.setOnFCMTokenSended(success -> {
            if (!success) {
                allow = false;
                ((Switch) view).setChecked(!b);
                allow = true;
                Toast.makeText(getApplicationContext(), "Не удалось сохранить данные", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Theme 1 gets the light palette; any other value falls to the dark branch.
     */
    private void updateColors(int theme) {
        if (theme == 1) {
            // Light
            rootLayout.setBackgroundColor(getResources().getColor(R.color.white));

            lock.setColorFilter(Color.parseColor("#CC636363"));
            lock2.setColorFilter(Color.parseColor("#CC636363"));

            pageTitle.setTextColor(Color.BLACK);
            title3.setTextColor(Color.BLACK);
            clearPassTitle.setTextColor(Color.BLACK);
            setupPassTitle.setTextColor(Color.BLACK);

            title.setTextColor(Color.parseColor("#966B6B6B"));
            title1.setTextColor(Color.parseColor("#966B6B6B"));
            title2.setTextColor(Color.parseColor("#966B6B6B"));
            title0.setTextColor(Color.parseColor("#966B6B6B"));

            newsSwitch.setTextColor(Color.BLACK);
            pollSwitch.setTextColor(Color.BLACK);
            meteringSwitch.setTextColor(Color.BLACK);
            invoicesSwitch.setTextColor(Color.BLACK);
            eventSwitch.setTextColor(Color.BLACK);
            chatSwitch.setTextColor(Color.BLACK);
            themeSwitch.setTextColor(Color.BLACK);
            notificationsSwitch.setTextColor(Color.BLACK);


            line.setColorFilter(Color.parseColor("#EEEEEE"));
            line1.setColorFilter(Color.parseColor("#EEEEEE"));
            line0.setColorFilter(Color.parseColor("#EEEEEE"));
        } else {
            // Dark
            rootLayout.setBackgroundColor(getResources().getColor(R.color.white_dark));

            lock.setColorFilter(Color.parseColor("#80EBEBEB"));
            lock2.setColorFilter(Color.parseColor("#80EBEBEB"));

            pageTitle.setTextColor(Color.WHITE);
            title3.setTextColor(Color.WHITE);
            clearPassTitle.setTextColor(Color.WHITE);
            setupPassTitle.setTextColor(Color.WHITE);

            title.setTextColor(Color.parseColor("#80EBEBEB"));
            title1.setTextColor(Color.parseColor("#80EBEBEB"));
            title2.setTextColor(Color.parseColor("#80EBEBEB"));
            title0.setTextColor(Color.parseColor("#80EBEBEB"));

            newsSwitch.setTextColor(Color.WHITE);
            pollSwitch.setTextColor(Color.WHITE);
            meteringSwitch.setTextColor(Color.WHITE);
            invoicesSwitch.setTextColor(Color.WHITE);
            eventSwitch.setTextColor(Color.WHITE);
            chatSwitch.setTextColor(Color.WHITE);
            themeSwitch.setTextColor(Color.WHITE);
            notificationsSwitch.setTextColor(Color.WHITE);


            line.setColorFilter(Color.parseColor("#333333"));
            line1.setColorFilter(Color.parseColor("#333333"));
            line0.setColorFilter(Color.parseColor("#333333"));
        }
    }

    /**
     * Reports only that an active network exists, not that it can actually reach the server.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null;
    }

    /**
     * Every menu item, including the home arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
