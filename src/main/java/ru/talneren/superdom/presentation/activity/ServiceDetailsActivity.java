/*
 * Shows one service's details screen and acts as the Moxy view for ServiceDetailsPresenter. The
 * presenter is built from the launching intent's extras and then decides which of the progress,
 * error or content layouts is visible, fills the header image, logo and title, and hands over the
 * tab adapter. User input goes back to the presenter: retry, touches on the scroll view and
 * keyboard height changes. Actions that leave the screen go out through intents and EventBus
 * strings. Calendar and payment screens are started for a result under request codes 2 and 3, and
 * onActivityResult turns each return into calendarCompleted or paymentCompleted.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import org.greenrobot.eventbus.EventBus;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.AnalyticsEvent;
import ru.talneren.superdom.core.ExtensionsKt;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.keyboard.KeyboardHeightObserver;
import ru.talneren.superdom.core.keyboard.KeyboardHeightProvider;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.http.model.response.data.CalendarEventData;
import ru.talneren.superdom.domain.Constants;
import ru.talneren.superdom.presentation.activity.boundary.ServiceDetailsView;
import ru.talneren.superdom.presentation.adapter.ServiceTabAdapter;
import ru.talneren.superdom.presentation.dialog.MyAlertDialog;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.presenter.ServiceDetailsPresenter;
import ru.talneren.superdom.presentation.widget.CustomViewPager;

public class ServiceDetailsActivity extends MvpAppCompatActivity implements ServiceDetailsView, KeyboardHeightObserver
{
    @BindView(R.id.progressLayout)      View progressLayout;
    @BindView(R.id.errorLayout)         View errorLayout;
    @BindView(R.id.contentLayout)       NestedScrollView contentLayout;
    @BindView(R.id.root)                RelativeLayout root;

    @BindView(R.id.topImage)            ImageView mainImage;
    @BindView(R.id.logoCircle)          ImageView logoCircle;
    @BindView(R.id.logo)                ImageView logoImage;
    @BindView(R.id.title)               TextView titleText;

    @BindView(R.id.toolbar)             Toolbar toolbar;
    @BindView(R.id.tabLayout)           TabLayout tabLayout;
    @BindView(R.id.viewPager)           CustomViewPager viewPager;

    @InjectPresenter ServiceDetailsPresenter presenter;

    /**
     * Created in onCreate and started once the root has been laid out. Its observer is set in
     * onResume and cleared in onPause, and it is closed in onDestroy.
     */
    KeyboardHeightProvider keyboardHeightProvider;

    /**
     * One dialog instance is reused by every showProgressDialog and hideProgressDialog pair, so a
     * second show only changes the message.
     */
    MyProgressDialog progressDialog;

    /**
     * Moxy calls this to build the presenter. Missing extras default to 0 for targetId and passId
     * and to true for fromService. ServiceSearchActivity sends only targetId, so a screen opened
     * from search gets passId 0 and fromService true.
     */
    @ProvidePresenter
    ServiceDetailsPresenter provide()
    {
        return new ServiceDetailsPresenter(getIntent().getIntExtra("targetId", 0),
                                           getIntent().getIntExtra("passId", 0), getIntent().getBooleanExtra("fromService", true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme has to be set before super.onCreate and setContentView, or the inflated views
        // keep the default style.
        if(MyApplication.getInstance().isNightModeEnabled())
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        // Because null is passed, saved state from an earlier instance is not handed to the
        // superclass, so fragments and view state are not restored on recreation.
        super.onCreate(null);
        ExtensionsKt.reportEvent(AnalyticsEvent.DETAIL_SERVICE);
        setContentView(R.layout.activity_service_details);
        // Binding has to follow setContentView because views are looked up in the decor view.
        // Every @BindView field is null before this call.
        ButterKnife.bind(this);

        initToolbar();
        initKeyboardHeight();

        progressDialog = new MyProgressDialog(this);

        presenter.setFragmentManager(getSupportFragmentManager());

        // Returning false leaves the touch unconsumed, so the NestedScrollView still scrolls. The
        // presenter is only told that a touch happened.
        contentLayout.setOnTouchListener((view, motionEvent) -> {
            presenter.scrollViewTouched();
            return false;
        });
    }

    private void initKeyboardHeight()
    {
        keyboardHeightProvider = new KeyboardHeightProvider(this);

        // Starting is posted to the root's message queue, so it runs after root is attached and
        // laid out rather than inside onCreate.
        root.post(() -> keyboardHeightProvider.start());
    }

    private void initToolbar()
    {
        // setElevation exists only from API 21, hence the guard.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            toolbar.setElevation(0);

        setSupportActionBar(toolbar);

        ((RelativeLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = StatusBar.getHeight(this);

        // SRC_ATOP keeps the arrow's shape and replaces its colour with white.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    /**
     * Any selected item, not only home, closes the screen; the superclass then still receives the
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initViewPager(ServiceTabAdapter adapter)
    {
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Pages up to two positions away from the current one stay created, so with three tabs all
        // three stay alive while switching.
        viewPager.setOffscreenPageLimit(2);
        // onPageSelected is not fired for the first page when the adapter is set, so page 0 is
        // re-measured here directly. Later pages are re-measured as they are selected.
        viewPager.reMeasureCurrentPage(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position)
            {
                viewPager.reMeasureCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void setMainImage(String url)
    {
        Picasso.with(this).load(url).into(mainImage);
    }

    @Override
    public void setLogo(String url)
    {
        Picasso.with(this).load(url).into(logoImage);
    }

    @Override
    public void initBrandPage(final int id)
    {
        logoCircle.setVisibility(View.VISIBLE);

        // The logo becomes clickable only after this call, and the captured id is what
        // openBrandPage receives.
        logoImage.setOnClickListener((v) -> openBrandPage(id));
    }

    @Override
    public void setTitle(String title)
    {
        titleText.setText(title);
    }

    @Override
    public void openBrandPage(int id)
    {
        Intent intent = new Intent(ServiceDetailsActivity.this, BrendActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void setTabsVisibility(int visibility)
    {
        tabLayout.setVisibility(visibility);
    }

    @Override
    public void showErrorDialog(String error, String errorBody)
    {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle(error);
        dialog.setBody(errorBody);
        dialog.show();
    }

    /**
     * Retry hands the reload to the presenter, which then chooses between the progress, error and
     * content states.
     */
    @OnClick(R.id.updateButton) void update()
    {
        presenter.loadData();
    }

    @Override
    public void showProgressDialog(String message)
    {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog()
    {
        progressDialog.dismiss();
    }

    @Override
    public void addEventToCalendar(CalendarEventData eventData)
    {
        // Asks before inserting. Cancelling also calls calendarCompleted, so the presenter sees
        // the same completion whether the user declines here or comes back from the calendar app.
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("Добавить в календарь");
        dialog.setBody("Хотите добавить событие " + eventData.getEventTitle() + " в календарь?");
        dialog.setPositiveButton("ДОБАВИТЬ", () -> addToCalendar(eventData));
        dialog.setNegativeButton("ОТМЕНА", () -> presenter.calendarCompleted());
        dialog.show();
    }

    private void addToCalendar(CalendarEventData eventData)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        format.setTimeZone(TimeZone.getTimeZone(eventData.getTimezone()));

        // The insert intent opens a calendar editor prefilled with start, end and title taken
        // directly from eventData.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setType("vnd.android.cursor.item/event")
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, eventData.getStartAt())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, eventData.getEndAt())
                .putExtra(CalendarContract.Events.TITLE, eventData.getEventTitle());

        // Request code 2 sends the return to calendarCompleted in onActivityResult, whether or not
        // the user saved the event.
        startActivityForResult(intent, Constants.CALENDAR_REQUEST_CODE);
    }

    @Override
    public void openPayment(String paymentLink, String paymentContext)
    {
        // The payment link travels under the key "url". Request code 3 sends the return to
        // paymentCompleted.
        Intent intent = new Intent(this, PaymentWebViewActivity.class);
        intent.putExtra("url", paymentLink);
        startActivityForResult(intent, Constants.PAYMENT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code and data are not read, so any return, including a cancel, counts as
        // completed. Other request codes do nothing here.
        switch(requestCode)
        {
            case Constants.CALENDAR_REQUEST_CODE: presenter.calendarCompleted(); break;
            case Constants.PAYMENT_REQUEST_CODE: presenter.paymentCompleted(); break;
        }
    }

    @Override
    public void openEventDetails(int id, int isService)
    {
        // CLOSE_SEARCH makes a ServiceSearchActivity still registered on the bus close itself. The
        // second message packs both values into one string; for example, id 15 and isService 1
        // give "OPEN_EVENT_DIALOG:15:1".
        EventBus.getDefault().post("CLOSE_SEARCH");
        EventBus.getDefault().post("OPEN_EVENT_DIALOG:" + id + ":" + isService);
        onBackPressed();
    }

    @Override
    public void openPassPage(boolean fromPaymentWidget)
    {
        // If the screen was not opened from the payment widget, RESULT_OK is returned to the
        // caller; otherwise an OPEN_PASS_PAGE string is posted on the bus. In both cases search is
        // closed and this screen finishes.
        if(!fromPaymentWidget)
            setResult(RESULT_OK);
        else
            EventBus.getDefault().post("OPEN_PASS_PAGE");
        EventBus.getDefault().post("CLOSE_SEARCH");
        onBackPressed();
    }

    @Override
    public void showError()
    {
        // Each of the three state methods shows exactly one of content, progress and error and
        // hides the other two.
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent()
    {
        contentLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgress()
    {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation)
    {
        // A positive height is passed unchanged to addFormPadding. Zero or a negative value clears
        // the padding.
        if(height > 0)
            presenter.addFormPadding(height);
        else
            presenter.clearFormPadding();
    }

    @Override
    protected void onPause()
    {
        // Detaching while paused keeps keyboard changes from reaching the presenter in the
        // background. onResume attaches the observer again before calling the superclass.
        keyboardHeightProvider.setKeyboardHeightObserver(null);

        super.onPause();
    }

    @Override
    protected void onResume()
    {
        keyboardHeightProvider.setKeyboardHeightObserver(this);

        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        keyboardHeightProvider.close();
    }
}
