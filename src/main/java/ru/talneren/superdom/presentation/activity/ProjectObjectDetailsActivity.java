/*
 * Shows the details screen for one project object (price, area, building name, photos, tags,
 * summary rows, action buttons, info and booking cards) and acts as the passive view for
 * ProjectObjectDetailsPresenter. onCreate passes the intent extras, or the deep-link query
 * parameters, plus the screen width and the tags container to the presenter, then asks it to load.
 * The presenter calls back through the ProjectObjectDetailsView methods to fill and toggle views
 * and to open dialogs and other screens. Booking and payment screens are started for a result, and
 * onActivityResult reloads through the presenter. The flags isFavoriteChanged and isBookingProceed
 * decide which result code and extras the caller gets when this screen closes.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import org.greenrobot.eventbus.EventBus;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.list.LinePagerIndicatorDecoration;
import ru.talneren.superdom.core.list.SnapHelperOneByOne;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.data.http.items.CustomImage;
import ru.talneren.superdom.data.http.model.response.item.BookingPostMessage;
import ru.talneren.superdom.domain.Constants;
import ru.talneren.superdom.presentation.activity.boundary.ProjectObjectDetailsView;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;
import ru.talneren.superdom.presentation.dialog.MyAlertDialog;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.fragment.global.PaymentResultFragment;
import ru.talneren.superdom.presentation.presenter.ProjectObjectDetailsPresenter;

public class ProjectObjectDetailsActivity extends MvpAppCompatActivity implements ProjectObjectDetailsView {

    /**
     * Result code sent back in onBackPressed and finishForReservation, together with the
     * isBookingProceed extra.
     */
    private static final int PLACES_LIST_RESULT = 100;
    private static final int RESERVATIONS_LIST_RESULT = 50;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the booking and payment
     * returns apart by these.
     */
    private static final int BOOKING_REQUEST = 0;
    private static final int PAYMENT_REQUEST = 1;

    @InjectPresenter
    ProjectObjectDetailsPresenter presenter;

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    @BindView(R.id.progressLayout)
    View progressLayout;

    @BindView(R.id.errorLayout)
    View errorLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.imagePlaceholder)
    ImageView imagePlaceholder;

    @BindView(R.id.imagesRecycler)
    RecyclerView imagesRecycler;

    @BindView(R.id.favouriteButton)
    ImageView favouriteButton;

    @BindView(R.id.shareButton)
    ImageView shareButton;

    @BindView(R.id.infoIcon)
    ImageView infoIcon;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.areaSize)
    TextView areaSize;

    @BindView(R.id.buildingNameTextView)
    TextView buildingNameTextView;

    @BindView(R.id.infoCard)
    CardView infoCard;

    @BindView(R.id.bookingCard)
    CardView bookingCard;

    @BindView(R.id.infoText)
    TextView infoText;

    @BindView(R.id.bookingText)
    TextView bookingText;

    @BindView(R.id.summaryLayout)
    LinearLayout summaryLayout;

    @BindView(R.id.tagsContainer)
    LinearLayout tagsContainer;

    @BindView(R.id.buttonsContainer)
    LinearLayout buttonsContainer;

    private MyProgressDialog progressDialog;

    /**
     * Set by the presenter through setFavoriteChanged; on close it picks RESULT_OK over
     * RESULT_CANCELED so the caller can tell the favourite state changed.
     */
    private boolean isFavoriteChanged = false;

    /**
     * Becomes true once a booking screen returns with any code other than 601, or the payment
     * result fragment is closed; it is sent back as the "isBookingProceed" extra.
     */
    private boolean isBookingProceed = false;

    /**
     * Moxy calls this to build the presenter, which is given this activity.
     */
    @ProvidePresenter
    ProjectObjectDetailsPresenter provide() {
        return new ProjectObjectDetailsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the dark style would
        // not apply to the inflated layout.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            this.setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_object_details);

        ButterKnife.bind(this);

        initToolbar();

        progressDialog = new MyProgressDialog(this);

        // Width in pixels of the default display, handed to the presenter before loading; for
        // example a 1080 × 1920 screen gives 1080.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        presenter.setScreenWidth(screenWidth);

        presenter.setTagsContainer(tagsContainer);

        presenter.setTargetId(getIntent().getStringExtra("targetId"));
        presenter.setProjectId(getIntent().getStringExtra("projectId"));
        presenter.setReact(getIntent().getBooleanExtra("react", true));
        presenter.setBookingDetails(getIntent().getBooleanExtra("bookingDetails", false));
        // A deep link overrides the extras: targetId and projectId come from the "objectId" and
        // "projectId" query parameters, and react and bookingDetails are forced to false.
        // isHierarchical guards getQueryParameter, which throws on opaque URIs such as "mailto:".
        Uri url = getIntent().getData();
        if (url != null && url.isHierarchical()) {
            presenter.setTargetId(url.getQueryParameter("objectId"));
            presenter.setProjectId(url.getQueryParameter("projectId"));
            presenter.setReact(false);
            presenter.setBookingDetails(false);
        }

        // The first load passes true; the retry button does the same, while returns from booking
        // and payment reload with false.
        presenter.loadData(true);
    }

    private void initToolbar() {
        // setElevation exists only from API 21, so older devices keep the default toolbar shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(0.f);
        }
        setSupportActionBar(toolbar);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // The toolbar is pushed down by the status bar height, so its layout can sit under the
        // status bar without being covered.
        params.topMargin = StatusBar.getHeight(this);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        // The stock back arrow is tinted with colorPrimary through SRC_ATOP and used as the Up
        // indicator; the title is hidden.
        upArrow.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void initShareButton(String shareTitle, String shareText) {
        // The listener captures shareTitle and shareText, so each call replaces what the button
        // shares.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                try {
                    startActivity(Intent.createChooser(sendIntent, shareTitle));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ProjectObjectDetailsActivity.this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
                    LogExceptionKt.logException(this, e);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, including Up, closes the screen. super.onBackPressed skips this
        // class's onBackPressed, so only RESULT_OK or RESULT_CANCELED is set here, with no extras
        // and no PLACES_LIST_RESULT.
        if(isFavoriteChanged) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setImagePlaceholderVisibility(int visibility) {
        imagePlaceholder.setVisibility(visibility);
    }

    @Override
    public void initImagesRecycler(ImagesAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        imagesRecycler.setLayoutManager(layoutManager);
        imagesRecycler.setHasFixedSize(true);
        imagesRecycler.setAdapter(adapter);

        while (imagesRecycler.getItemDecorationCount() > 0) {
            imagesRecycler.removeItemDecorationAt(0);
        }

        int bottomMargin;
        if(adapter.getItemCount() > 1) {
            RecyclerView.ItemDecoration itemDecoration = new LinePagerIndicatorDecoration(16, 0.5f, 5, 30, getResources().getColor(R.color.colorPrimary), Color.LTGRAY);
            imagesRecycler.addItemDecoration(itemDecoration);
            // Bottom margins are in dp and are scaled by the display density below. For example,
            // -10 at density 2.0 gives -20 px, and the single-image -40 gives -80 px.
            bottomMargin = -10;
        } else {
            bottomMargin = -40;
        }

        // attachToRecyclerView throws if a fling listener is already set, so this check lets the
        // method run again on reload without attaching a second snap helper.
        if (imagesRecycler.getOnFlingListener() == null) {
            SnapHelperOneByOne snapHelper = new SnapHelperOneByOne();
            snapHelper.attachToRecyclerView(imagesRecycler);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imagesRecycler.getLayoutParams();
        final float scale = this.getResources().getDisplayMetrics().density;
        layoutParams.bottomMargin = (int) (bottomMargin * scale);
    }

    @Override
    public void showProgress() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void addViewToSummary(View view) {
        // Removing first keeps the view from being added twice to summaryLayout. A view still
        // attached to some other parent is skipped, because addView would throw for it.
        summaryLayout.removeView(view);
        if(view.getParent() == null) {
            summaryLayout.addView(view);
        }
    }

    @Override
    public void setAreaSizeText(String areaSizeText) {
        this.areaSize.setText(areaSizeText);
    }

    @Override
    public void setPriceText(String priceText) {
        this.price.setText(priceText);
    }

    @Override
    public void setNameOfBuilding(String name) {
        this.buildingNameTextView.setText(name);
    }

    @Override
    public void setTagsContainerVisibility(int visibility) {
        this.tagsContainer.setVisibility(visibility);
    }

    @Override
    public void setInfoCardVisibility(int visibility) {
        infoCard.setVisibility(visibility);
    }

    @Override
    public void setInfoCardText(String text) {
        infoText.setText(text);
    }

    @Override
    public void openBookingTerms(String objectId, String projectId) {
        Intent intent = new Intent(this, ProjectObjectBookingActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("offerId", objectId);
        startActivityForResult(intent,BOOKING_REQUEST);
    }

    @Override
    public void setButtonContainerWeight(int weight) {
        buttonsContainer.setWeightSum(weight);
    }

    @Override
    public void clearSummaryLayout() {
        summaryLayout.removeAllViews();
    }

    @Override
    public void clearButtonContainer() {
        buttonsContainer.removeAllViews();
    }

    @Override
    public void clearTagsContainer() {
        tagsContainer.removeAllViews();
    }

    @Override
    public void setFavouriteButtonVisibility(int favouriteVisibility) {
        favouriteButton.setVisibility(favouriteVisibility);
    }

    @Override
    public void askForCancelBooking() {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("Бронирование");
        dialog.setBody("Вы действительно хотите отменить бронирование?");
        dialog.setNegativeButton("отмена", null);
        // Only the confirming button reaches the presenter; the negative button has no action.
        dialog.setPositiveButton("продолжить", () -> {
            presenter.cancelBooking();
        });
        dialog.show();
    }

    @Override
    public void showProgressDialog(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void openPayment(String url) {
        Intent intent = new Intent(this, PaymentWebViewActivity.class);
        intent.putExtra("url", url);
        startActivityForResult(intent, PAYMENT_REQUEST);

    }

    @Override
    public void openPhone(String phone) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. A missing dialer app is handled like the share case.
            Intent intent = new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ProjectObjectDetailsActivity.this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
            LogExceptionKt.logException(this, e);
        }
    }

    @Override
    public void setFavoriteButtonImage(int imageRes) {
        favouriteButton.setImageResource(imageRes);
    }

    @Override
    public void setFavoriteChanged(boolean favoriteChanged) {
        isFavoriteChanged = favoriteChanged;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void addViewToButtonsContainer(View view) {
        buttonsContainer.removeView(view);
        if(view.getParent() == null) {
            buttonsContainer.addView(view);
        }
    }

    @Override
    public void openImage(String imageURL) {
        // The viewer takes a list, so the single URL is wrapped in a one-item list. The formatter
        // tells it to load each CustomImage by its URL.
        List<CustomImage> images = getImages(imageURL);
        new ImageViewer.Builder<>(this, images)
                .setFormatter(customImage -> customImage.getUrl())
                .show();
    }

    private List<CustomImage> getImages(String imageURL) {
        List<CustomImage> images = new ArrayList<>();
        CustomImage customImage = new CustomImage(imageURL);
        images.add(customImage);
        return images;
    }

    @OnClick(R.id.updateButton)
    void update(){
        presenter.loadData(true);
    }

    @OnClick(R.id.favouriteButton)
    void favourite(){
        presenter.favouriteButtonClicked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every return from booking posts "update_reservations" on the default EventBus. Any
        // result code except 601 also marks the booking as proceeded, switches the presenter into
        // booking-details mode and reloads.
        if (requestCode == BOOKING_REQUEST) {
            EventBus.getDefault().post("update_reservations");
            if (resultCode != Constants.BOOKING_RESULT_BACK_CODE) {
                isBookingProceed = true;
                presenter.setBookingDetails(true);
                presenter.loadData(false);
            }
        } else if (requestCode == PAYMENT_REQUEST && data != null && !data.getStringExtra("data").isEmpty()) {
            // The payment screen returns a JSON string in the "data" extra; Gson maps it to
            // BookingPostMessage for the result fragment before the data is reloaded.
            BookingPostMessage result = new Gson().fromJson(data.getStringExtra("data"), BookingPostMessage.class);
            showPaymentResult(result);
            presenter.loadData(false);
        }
    }

    private void showPaymentResult(BookingPostMessage result) {
        // The fragment is kept in a local so onBackClicked removes this same instance later.
        final PaymentResultFragment fragment = new PaymentResultFragment(result, null, true);
        fragment.setActionListener(new PaymentResultFragment.ActionListener() {

            @Override
            public void onPaymentClicked(String url) {
                Intent intent = new Intent(ProjectObjectDetailsActivity.this, PaymentWebViewActivity.class);
                intent.putExtra("url", url);
                // Retrying payment reuses PAYMENT_REQUEST, so its result comes back through
                // onActivityResult and shows a new result fragment.
                startActivityForResult(intent, PAYMENT_REQUEST);
            }

            @Override
            public void onAutoPaymentClicked() {

            }

            @Override
            public void onBackClicked() {
                isBookingProceed = true;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.null_anim, R.anim.close_file_page);
                // commitAllowingStateLoss lets the transaction go through even after the activity
                // state has been saved, as can happen around onActivityResult, instead of throwing
                // IllegalStateException.
                transaction.remove(fragment).commitAllowingStateLoss();
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void finishForReservation() {
        Intent intent = new Intent();
        // Reports whether a booking went ahead, under PLACES_LIST_RESULT, then closes the screen
        // without waiting for Back.
        intent.putExtra("isBookingProceed", isBookingProceed);
        setResult(PLACES_LIST_RESULT, intent);
        finish();
    }

    @Override
    public void setBookingCardVisibility(int bookingVisibility) {
        bookingCard.setVisibility(bookingVisibility);
    }

    @Override
    public void setBookingText(String text) {
        bookingText.setText(text);
    }

    @Override
    public void setInfoIconVisibility(int visibility) {
        infoIcon.setVisibility(visibility);
    }

    @Override
    public void initInfoIcon(String infoText) {
        // The lambda captures infoText, so each call replaces the text the icon's dialog shows.
        infoIcon.setOnClickListener(view -> openInfoText(infoText));
    }

    @Override
    public void setShareButtonVisibility(int shareVisibility) {
        shareButton.setVisibility(shareVisibility);
    }

    private void openInfoText(String infoText) {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("Информация");
        dialog.setBody(infoText);
        dialog.setPositiveButton("OK", null);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The isBookingProceed extra is always attached. PLACES_LIST_RESULT takes precedence in
        // booking-details mode; otherwise the favourite flag picks OK or CANCELED.
        Intent intent = new Intent();
        intent.putExtra("isBookingProceed", isBookingProceed);
        if(presenter.isBookingDetails()) {
            setResult(PLACES_LIST_RESULT, intent);
        } else if(isFavoriteChanged) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void finishPageForCancel() {
        // Tells other EventBus subscribers to refresh reservations before closing; no result code
        // is set here.
        EventBus.getDefault().post("update_reservations");
        finish();
    }

    @Override
    public void showErrorDialog(String title, String message) {
        (new MySimpleDialog(this)).showError(title, message, "OK");
    }

}
