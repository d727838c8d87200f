/*
 * Shows the welcome screen: a splash overlay, a horizontally paged carousel with three indicator
 * dots, and a start button that leads to registration. onCreate picks the theme, binds the views,
 * then passes the launch extras to the presenter and asks it to check the public zone and build
 * the carousel. The presenter answers through the WelcomeView methods here, which fill the
 * carousel, fade the splash out, or open the public zone, login or main screen.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindAnim;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.list.SnapHelperOneByOne;
import ru.talneren.superdom.presentation.activity.boundary.WelcomeView;
import ru.talneren.superdom.presentation.adapter.WelcomeAdapter;
import ru.talneren.superdom.presentation.presenter.WelcomePresenter;

public class WelcomeActivity extends MvpAppCompatActivity implements WelcomeView {
    @BindView(R.id.welcomeRecycler)
    RecyclerView welcomeRecycler;

    @BindView(R.id.splash)
    RelativeLayout splash;
    @BindAnim(R.anim.splash_out)
    Animation splashOutAnimation;

    @BindView(R.id.newDotsContainer)
    LinearLayout newDotsContainer;
    @BindView(R.id.dot1Image)
    ImageView dot1Image;
    @BindView(R.id.dot2Image)
    ImageView dot2Image;
    @BindView(R.id.dot3Image)
    ImageView dot3Image;
    @BindColor(R.color.colorPrimary)
    int dotAccentColor;

    @InjectPresenter
    WelcomePresenter presenter;

    @ProvidePresenter
    WelcomePresenter providePresenter() {
        return new WelcomePresenter(this);
    }

    @OnClick(R.id.startButton)
    void goLogin(){
        startActivity(new Intent(WelcomeActivity.this, RegistrationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dark theme has to be set before super.onCreate and setContentView, or the inflated
        // layout keeps the default theme.
        if (MyApplication.getInstance().isNightModeEnabled()){
            setTheme(R.style.WelcomeScreenDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Views must be bound before the presenter calls below, since initRecycler and the dot
        // methods use the bound fields.
        ButterKnife.bind(this);

        // presenter is non-null here because MvpAppCompatActivity injects it during
        // super.onCreate; getExtras may return null when the intent has no extras, and that null
        // is passed on unchanged.
        presenter.setExtras(getIntent().getExtras());
        presenter.checkPublicZone();
        presenter.initRecycler();
    }

    @Override
    public void initRecycler(WelcomeAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(WelcomeActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        welcomeRecycler.setLayoutManager(layoutManager);
        welcomeRecycler.setHasFixedSize(true);
        welcomeRecycler.setAdapter(adapter);
        // Clears any fling listener first, because SnapHelper.attachToRecyclerView throws
        // IllegalStateException if one is already set, as it would be if this method ran again on
        // the same RecyclerView.
        welcomeRecycler.setOnFlingListener(null);
        SnapHelperOneByOne snapHelper = new SnapHelperOneByOne();
        snapHelper.attachToRecyclerView(welcomeRecycler);
        welcomeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The dot follows the last item that is at least partly visible, so when swiping
                // away from page 0 the second dot lights as soon as one pixel of page 1 shows.
                int lastVisible = layoutManager.findLastVisibleItemPosition();

                // Only positions 0 to 2 change the dots; NO_POSITION (-1) on an empty list, or any
                // position above 2, leaves the current highlight as it is.
                switch (lastVisible){
                    case 0: {
                        setFirstDotSelected();
                        break;
                    }

                    case 1: {
                        setSecondDotSelected();
                        break;
                    }

                    case 2: {
                        setThirdDotSelected();
                        break;
                    }
                }
            }
        });
    }

    /**
     * One dot is tinted with the accent colour and the other two lose their filter; the two
     * methods below repeat this for the other dots.
     */
    private void setFirstDotSelected(){
        dot1Image.setColorFilter(dotAccentColor);
        dot2Image.setColorFilter(null);
        dot3Image.setColorFilter(null);
    }

    private void setSecondDotSelected(){
        dot1Image.setColorFilter(null);
        dot2Image.setColorFilter(dotAccentColor);
        dot3Image.setColorFilter(null);
    }

    private void setThirdDotSelected(){
        dot1Image.setColorFilter(null);
        dot2Image.setColorFilter(null);
        dot3Image.setColorFilter(dotAccentColor);
    }

    @Override
    public void goPubliczone(String groups) {
        Intent intent = new Intent(WelcomeActivity.this, PublicZoneActivity.class)
                .putExtra("allowGoBack", false)
                .putExtra("data", groups);
        // The flag and the zero transition resources both ask for no animation on this switch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Override
    public void hideSplash() {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one; the fade starts 1000 ms after the call.
        new Handler().postDelayed(() -> {
            splashOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE takes the splash out of layout once the fade ends; the animation on its
                    // own only changes how the view is drawn.
                    splash.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            splash.startAnimation(splashOutAnimation);
        }, 1000);
    }

    @Override
    public void initLoginIntent(String targetType, String targetId, String scopeTypeId) {
        new Handler().postDelayed(() -> {
            // Login opens 1000 ms after the call, with view_in for the new screen and null_anim
            // for this one.
            startActivity(LoginActivity.Companion.getActivityIntent(WelcomeActivity.this, targetType, targetId, scopeTypeId));
            overridePendingTransition(R.anim.view_in, R.anim.null_anim);
        }, 1000);
    }

    @Override
    public void initMainIntent(String targetType, String targetId, String scopeTypeId) {
        // Unlike the login path, this one has no delay, and the last argument is always false.
        Intent intent = MainActivity.Companion.getActivityIntent(WelcomeActivity.this, targetType, targetId, scopeTypeId, false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        overridePendingTransition(0, 0);
        startActivity(intent);
    }
}
