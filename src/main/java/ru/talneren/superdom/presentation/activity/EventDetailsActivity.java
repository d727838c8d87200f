/*
 * Shows the details of one event on a single screen and is driven by a Moxy presenter through the
 * EventDetailsView callbacks. onCreate reads the intent extras, hands the scope type and target id
 * to the presenter and shows the progress layout. onResume then asks the presenter to load data,
 * and the presenter fills status, rating, invoices, buttons, images and the payment timer through
 * the overrides. Status text, colours, the result code and the update flag build up in fields
 * while the screen is open. When the user leaves, initBackData returns those fields to the caller
 * as an activity result and posts a refresh string on EventBus. Cancel, reopen, rating and chat
 * actions go back to the presenter or open other activities.
 */
package ru.talneren.superdom.presentation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindAnim;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.stfalcon.frescoimageviewer.ImageViewer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.AnalyticsEvent;
import ru.talneren.superdom.core.ExtensionsKt;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.page.ViewColorUtil;
import ru.talneren.superdom.data.http.items.CustomImage;
import ru.talneren.superdom.presentation.activity.boundary.EventDetailsView;
import ru.talneren.superdom.presentation.dialog.MyAlertDialog;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.dialog.ReopenDialog;
import ru.talneren.superdom.presentation.presenter.EventDetailsPresenter;

public class EventDetailsActivity extends MvpAppCompatActivity implements EventDetailsView {
    @InjectPresenter
    EventDetailsPresenter presenter;
    @BindView(R.id.statusText)
    TextView status;
    @BindView(R.id.dateTime)
    TextView dateTime;
    @BindView(R.id.chatAlert)
    TextView chatAlert;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cancelButton)
    Button cancelButton;
    @BindView(R.id.reopenButton)
    Button reopenButton;
    @BindView(R.id.chatButton)
    Button chatButton;
    @BindView(R.id.content)
    ScrollView contentLayout;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.statusCard)
    CardView statusCard;
    @BindView(R.id.ratingLayout2)
    RelativeLayout ratingLayout;
    @BindView(R.id.ratingTitle)
    TextView ratingTitle;
    @BindView(R.id.ratingAvatar)
    CircleImageView ratingAvatar;
    @BindView(R.id.ratingDesc)
    TextView ratingDesc;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.logo)
    CircleImageView stImage;
    @BindView(R.id.invoicesLay)
    RelativeLayout invoicesLay;
    @BindView(R.id.summaryLayout)
    LinearLayout summaryLayout;
    @BindView(R.id.invoicesList)
    LinearLayout invoicesList;
    @BindView(R.id.buttonsLayout)
    LinearLayout buttonsLayout;
    @BindView(R.id.timeToPay)
    TextView timeToPay;
    @BindView(R.id.refundText)
    TextView refundText;
    @BindView(R.id.topImage)
    ImageView imageView;
    @BindView(R.id.payButton)
    Button payButton;
    @Nullable
    private MyProgressDialog progressDialog;
    /**
     * Result code passed to setResult when leaving; it stays 0 (Activity.RESULT_CANCELED) unless
     * the presenter calls setActivityResult.
     */
    private int activityResult = 0;
    /**
     * Read from the intent; together with requireUpdate it chooses which EventBus string
     * initBackData posts.
     */
    private boolean isFromMetering = false;
    private boolean requireUpdate = false;
    @BindAnim(R.anim.create_button_in)
    Animation badgeAnim;
    @BindAnim(R.anim.image_fade_in)
    Animation imageAnim;
    /**
     * Taken from the intent and sent back unchanged in the result intent, so the caller can match
     * the result to its own item.
     */
    private int position = 0;
    /**
     * Filled by setStatusText and copied into the result intent; it stays an empty string if the
     * presenter never sets a status.
     */
    private String eventStatus = "";
    /**
     * Set by setStatusColor and returned to the caller as "statusCardColor".
     */
    private String statusColor = "";
    /**
     * Same id that is given to the presenter as target id; the refund screen receives it as
     * "eventId".
     */
    private String eventId = "";
    private String statusTextColor = "";
    /**
     * Created by startTimer and cancelled in onDestroy so that ticks do not reach a destroyed
     * activity.
     */
    @Nullable
    private CountDownTimer timer;
    /**
     * Kept in a field because Picasso holds Target objects only weakly; a target in a local
     * variable could be collected before the bitmap arrives.
     */
    @Nullable
    private Target topImageTarget;

    @OnClick(R.id.reloadButton)
    void update() {
        // Reload from the button passes true, while onResume and the timer's onFinish pass false.
        presenter.loadData(true);
    }

    @OnClick(R.id.cancelButton)
    void cancel() {
        presenter.cancelEventClick();
    }

    @OnClick(R.id.reopenButton)
    void reopen() {
        presenter.reopenEventClicked();
    }

    @ProvidePresenter
    EventDetailsPresenter providePresenter() {
        return new EventDetailsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApplication.getInstance().isNightModeEnabled())
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        setContentView(R.layout.activity_event_details);
        // Registration happens before the view is bound; the matching unregister is in
        // initBackData, and onDestroy unregisters if that path was not taken.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        position = getIntent().getIntExtra("position", 0);
        isFromMetering = getIntent().getBooleanExtra("isFromMetering", false);
        ViewColorUtil.color(reopenButton, cancelButton);
        initToolbar();
        if (MyApplication.getInstance().isNightModeEnabled()) {
            cancelButton.setBackgroundResource(R.drawable.buttonform4_dark);
            cancelButton.setTextColor(Color.WHITE);
        }
        // One dialog is made here and reused; showProgressDialog swaps in its own message before
        // each show.
        progressDialog = new MyProgressDialog(this);
        progressDialog.setMessage("Отмена заявки...");
        presenter.setScopeTypeId(getIntent().getIntExtra("scopeTypeId", -1));
        presenter.setTargetId(getIntent().getStringExtra("id"));
        eventId = getIntent().getStringExtra("id");
        presenter.initUserAvatar();
        showProgress();
    }

    @Override
    public void setStatusTextColor(String color) {
        statusTextColor = color;
        status.setTextColor(Color.parseColor(color));
    }

    @Override
    public void setActivityResult(int resultCode) {
        activityResult = resultCode;
    }

    @Override
    public void setInvoicesVisibility(int visibility) {
        invoicesLay.setVisibility(visibility);
    }

    @Override
    public void clearInvoicesList() {
        invoicesList.removeAllViews();
    }

    @Override
    public void addViewToInvoicesList(View v) {
        invoicesList.removeView(v);
        if (v.getParent() == null)
            invoicesList.addView(v);
    }

    @Override
    public void initUserAvatar(String url) {
        Picasso.with(this).load(url + (url.contains("?") ? "&" : "?") + "fit=1&maxWidth=50").into(ratingAvatar);
    }

    @Override
    public void showErrorDialog(String title, String msg) {
        MySimpleDialog mDialog = new MySimpleDialog(this);
        mDialog.showError(title, msg, "ОК");
    }

    @Override
    public void showErrorDialog(String title, JSONArray msg) {
        MySimpleDialog mDialog = new MySimpleDialog(this);
        try {
            mDialog.showError(title, msg, "ОК");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTimeToPayText(String text) {
        timeToPay.setText(text);
    }

    @Override
    public void setRefundTextVisibility(int visibility) {
        refundText.setVisibility(visibility);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setRefundClickable(boolean isClicked, String policyUrl, int scopeTypeId) {
        if (isClicked) {
            SpannableString s = new SpannableString("Возврат платежа");
            s.setSpan(new UnderlineSpan(), 0, s.length(), 0);
            refundText.setText(s);
            refundText.setOnClickListener(view -> {
                Intent intent = new Intent(this, RefundActivity.class);
                intent.putExtra("eventId", eventId);
                intent.putExtra("scopeTypeId", scopeTypeId);
                intent.putExtra("policyUrl", policyUrl);
                startActivity(intent);
            });
        } else {
            refundText.setText("Возврат в обработке");
            refundText.setClickable(false);
            refundText.setOnClickListener(null);
        }
    }

    @Override
    public void setTimeToPayVisibility(int visibility) {
        timeToPay.setVisibility(visibility);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void startTimer(long time) {
        timer = new CountDownTimer(Math.abs(time * 1000), 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                timeToPay.setText("Времени на оплату: " + presenter.getBackTime(millisUntilFinished / 1000));
            }

            public void onFinish() {
                setTimeToPayVisibility(View.GONE);
                presenter.loadData(false);
            }
        }.start();
    }

    @Override
    public void showProgressDialog(String text) {
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Moves the toolbar down by the status bar height and tints the standard back arrow white.
     * getSupportActionBar is non-null here because setSupportActionBar has just run.
     */
    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            toolbar.setElevation(0);
        setSupportActionBar(toolbar);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = StatusBar.getHeight(this);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    protected void onResume() {
        presenter.onResume();
        presenter.loadData(false);
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one the chat button uses; coming back from chat hides the unread
        // badge whatever the result code.
        switch (requestCode) {
            case 0:
                chatAlert.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setChatAlertText(String text) {
        chatAlert.setText(text);
    }

    @Override
    public void hideChatAlert() {
        chatAlert.setVisibility(View.GONE);
    }

    @Override
    public void showChatAlert() {
        if (chatAlert.getVisibility() != View.VISIBLE) {
            chatAlert.setVisibility(View.VISIBLE);
            chatAlert.startAnimation(badgeAnim);
        }
    }

    @Override
    public void setDateTimeText(String text) {
        dateTime.setText(text);
    }

    @Override
    public void initRating(boolean isSendingVisible, int rating) {
        ratingLayout.setVisibility(isSendingVisible ? View.VISIBLE : View.GONE);
        if (rating > 0)
            ratingTitle.setText("Ваша оценка");
    }

    @Override
    public void initChatClick(String orderId, int scopeTypeId) {
        chatButton.setOnClickListener(view -> startActivityForResult(
                new Intent(EventDetailsActivity.this, ChatActivity.class)
                        .putExtra("orderId", orderId)
                        .putExtra("scopeTypeId", String.valueOf(scopeTypeId)),
                0));
    }

    @Override
    public void showProgress() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void askForCancelEvent() {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("Отмена");
        dialog.setBody("Вы уверены?");
        dialog.setNegativeButton("нет", null);
        dialog.setPositiveButton("да", () -> {
            presenter.sendCancelEvent();
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void addViewToSummaryList(View v) {
        summaryLayout.removeView(v);
        if (v.getParent() == null)
            summaryLayout.addView(v);
    }

    @Override
    public void clearSummaryList() {
        summaryLayout.removeAllViews();
    }

    @Override
    public void onBackPressed() {
        initBackData();
    }

    private void initBackData() {
        // The badge count is the chat alert's current text, or "0" when the alert is gone.
        // Unregistering before posting means this activity receives none of the strings it is
        // about to post.
        String badgeCount = chatAlert.getText().toString();
        if (chatAlert.getVisibility() == View.GONE)
            badgeCount = "0";
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // if the status has been updated, we need to update the user's meterings list as well
        if (isFromMetering && requireUpdate)
            EventBus.getDefault().post("metering_details_update");
            // otherwise only update the badges
        else
            EventBus.getDefault().post("update_badges");
        Intent data = new Intent();
        data.putExtra("badge", badgeCount);
        data.putExtra("position", position);
        data.putExtra("eventStatus", eventStatus);
        data.putExtra("statusCardColor", statusColor);
        data.putExtra("statusTextColor", statusTextColor);
        // setResult runs before finish so the caller receives the data; the code is whatever the
        // presenter last gave setActivityResult.
        setResult(activityResult, data);
        finish();
    }

    @Override
    public void showReopenDialog() {
        ReopenDialog dialog = new ReopenDialog(this);
        dialog.setTitle("Переоткрыть");
        dialog.setBody("Пожалуйста, укажите причину");
        // The reason typed in the dialog is passed unchanged to presenter.reopenEvent.
        dialog.setPositiveButton("ПЕРЕОТКРЫТЬ", reason -> {
            presenter.reopenEvent(reason);
        });
        dialog.setNegativeButton("ОТМЕНА", null);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        switch (event) {
            case "update_chat_badge":
                presenter.getChatBadge();
                break;
        }
    }

    @Override
    public void setTitleText(String text) {
        title.setText(text);
    }

    @Override
    public void setStatusText(String text) {
        eventStatus = text;
        status.setText(text);
    }

    @Override
    public void setStatusColor(String color) {
        statusColor = color;
        statusCard.setCardBackgroundColor(Color.parseColor(color));
    }

    @Override
    public void setRequireUpdate(boolean requireUpdate) {
        this.requireUpdate = requireUpdate;
    }

    @Override
    public void openImg(String url) {
        List<CustomImage> images = getImages(url);
        new ImageViewer.Builder<>(this, images)
                .setFormatter(customImage -> customImage.getUrl())
                .show();
    }

    @NonNull
    public List<CustomImage> getImages(String url) {
        List<CustomImage> list = new ArrayList<>();
        list.add(new CustomImage(url));
        return list;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, leaves the screen through initBackData with a
        // result.
        initBackData();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initCompanyLogo(String url) {
        Picasso.with(this).load(url).into(stImage);
    }

    @Override
    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams actionButtonParams = (LinearLayout.LayoutParams) chatButton.getLayoutParams();
        actionButtonParams.leftMargin = (int) (20 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void hideChatButton() {
        LinearLayout.LayoutParams cancelButtonParams = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
        cancelButtonParams.rightMargin = (int) (20 * getResources().getDisplayMetrics().density);
        chatButton.setVisibility(View.GONE);
        chatAlert.setVisibility(View.GONE);
    }

    @Override
    public void hideReopenButton() {
        reopenButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams actionButtonParams = (LinearLayout.LayoutParams) chatButton.getLayoutParams();
        actionButtonParams.leftMargin = (int) (20 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setButtonsLayWeight(int weightSum) {
        buttonsLayout.setWeightSum(weightSum);
        if (weightSum == 0)
            buttonsLayout.setVisibility(View.GONE);
    }

    @Override
    public void initChatAlert(String msg, int visibility) {
        chatAlert.setText(msg);
        chatAlert.setVisibility(visibility);
    }

    @Override
    public void initPayButton(boolean isPayButtonVisible, String text, String url) {
        payButton.setVisibility(isPayButtonVisible ? View.VISIBLE : View.GONE);
        payButton.setText(text);
        payButton.setOnClickListener(view -> {
            ExtensionsKt.reportEvent(AnalyticsEvent.DETAIL_INVOICE_PAY_BUTTON);
            startActivity(new Intent(EventDetailsActivity.this, PaymentWebViewActivity.class)
                    .putExtra("type", "payment")
                    .putExtra("url", url));
        });
    }

    public void starClick(View v) {
        // Passes the clicked star's view id to the presenter; nothing in this class sets this
        // method as a listener.
        presenter.rateStarClicked(v.getId());
    }

    @Override
    public void initTopImage(String url, TopImageType type) {
        if (type == TopImageType.GIF)
            // GIF images are loaded with Glide
            Glide.with(this)
                    .load(url)
                    .into(imageView);
        else
            Picasso.with(this).load(url).into(topImageTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    imageView.setImageBitmap(bitmap);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.startAnimation(imageAnim);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
    }

    @Override
    public void goRatingActivity(String logo, int rating, String comment, String targetId, int scopeTypeId) {
        // open the rating screen after a short delay
        new Handler().postDelayed(() -> {
            Intent ratingIntent = new Intent(this, EventRatingActivity.class);
            ratingIntent.putExtra("title", title.getText().toString());
            ratingIntent.putExtra("logo", logo);
            ratingIntent.putExtra("rating", rating);
            ratingIntent.putExtra("comment", comment);
            ratingIntent.putExtra("targetId", targetId);
            ratingIntent.putExtra("scopeTypeId", scopeTypeId);
            startActivity(ratingIntent);
        }, 150);

    }

    @Override
    public void hideRatingLay() {
        ratingAvatar.setVisibility(View.GONE);
        ratingDesc.setVisibility(View.GONE);
    }

    @Override
    public void initRatingLay(String commentText) {
        ratingDesc.setMinLines(2);
        ratingDesc.setVisibility(View.VISIBLE);
        ratingDesc.setText(commentText);
        ratingAvatar.setVisibility(View.VISIBLE);
    }

    @Override
    public void fillStars(int rating) {
        switch (rating) {
            case 0:
                fillStars0();
                break;
            case 1:
                fillStars1();
                break;
            case 2:
                fillStars2();
                break;
            case 3:
                fillStars3();
                break;
            case 4:
                fillStars4();
                break;
            case 5:
                fillStars5();
                break;
        }
    }

    /**
     * Each fillStarsN helper fills the first N stars and clears the rest; this one clears all
     * five.
     */
    private void fillStars0() {
        star1.setImageResource(R.drawable.star_clear);
        star2.setImageResource(R.drawable.star_clear);
        star3.setImageResource(R.drawable.star_clear);
        star4.setImageResource(R.drawable.star_clear);
        star5.setImageResource(R.drawable.star_clear);
    }

    private void fillStars1() {
        star1.setImageResource(R.drawable.star_filled);
        star2.setImageResource(R.drawable.star_clear);
        star3.setImageResource(R.drawable.star_clear);
        star4.setImageResource(R.drawable.star_clear);
        star5.setImageResource(R.drawable.star_clear);
    }

    private void fillStars2() {
        star1.setImageResource(R.drawable.star_filled);
        star2.setImageResource(R.drawable.star_filled);
        star3.setImageResource(R.drawable.star_clear);
        star4.setImageResource(R.drawable.star_clear);
        star5.setImageResource(R.drawable.star_clear);
    }

    private void fillStars3() {
        star1.setImageResource(R.drawable.star_filled);
        star2.setImageResource(R.drawable.star_filled);
        star3.setImageResource(R.drawable.star_filled);
        star4.setImageResource(R.drawable.star_clear);
        star5.setImageResource(R.drawable.star_clear);
    }

    private void fillStars4() {
        star1.setImageResource(R.drawable.star_filled);
        star2.setImageResource(R.drawable.star_filled);
        star3.setImageResource(R.drawable.star_filled);
        star4.setImageResource(R.drawable.star_filled);
        star5.setImageResource(R.drawable.star_clear);
    }

    private void fillStars5() {
        star1.setImageResource(R.drawable.star_filled);
        star2.setImageResource(R.drawable.star_filled);
        star3.setImageResource(R.drawable.star_filled);
        star4.setImageResource(R.drawable.star_filled);
        star5.setImageResource(R.drawable.star_filled);
    }
}
