/*
 * Shows the details of a single advert as a passive view driven by its presenter. onCreate binds
 * views, styles the toolbar and type card, passes the advert id and ownership flag from the intent
 * to the presenter and starts the first load. The presenter then calls the setters here to fill
 * text, status, banner, images and action buttons. It also switches between the progress, content
 * and error layouts. User actions go back to the presenter, which reloads data when needed:
 * confirming a dialog action, calling, retrying, or returning from the payment or edit screens.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import org.json.JSONArray;
import org.json.JSONException;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.AnalyticsEvent;
import ru.talneren.superdom.core.ExtensionsKt;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.list.LinePagerIndicatorDecoration;
import ru.talneren.superdom.core.list.SnapHelperOneByOne;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.data.http.items.CustomImage;
import ru.talneren.superdom.presentation.activity.boundary.AdvertDetailsView;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;
import ru.talneren.superdom.presentation.dialog.MyAlertDialog;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.presenter.AdvertDetailsPresenter;

public class AdvertDetailsActivity extends MvpAppCompatActivity implements AdvertDetailsView {

    /**
     * Request codes that tell the payment and edit screens apart in onActivityResult.
     */
    private static final int PAYMENT_REQUEST_CODE = 0;
    private static final int EDIT_REQUEST_CODE = 1;

    @InjectPresenter
    AdvertDetailsPresenter presenter;

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.imagePlaceholder)
    ImageView imagePlaceholder;
    @BindView(R.id.imagesRecycler)
    RecyclerView imagesRecycler;
    @BindView(R.id.statusInfo)
    ImageView statusInfo;
    @BindView(R.id.bannerImage)
    ImageView bannerImage;

    @BindView(R.id.callButton)
    Button callButton;

    @BindView(R.id.typeCard)
    CardView typeCard;
    @BindView(R.id.statusCard)
    CardView statusCard;

    @BindView(R.id.functionsLay)
    LinearLayout functionsLay;



    /**
     * Moxy calls this factory to create the presenter, so the presenter receives a reference to
     * this activity.
     */
    @ProvidePresenter
    AdvertDetailsPresenter provide() {
        return new AdvertDetailsPresenter(this);
    }

    /**
     * Created once in onCreate and reused by showProgressDialog and hideProgressDialog.
     */
    MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to run before setContentView so the inflated layout picks up the dark
        // theme.
        if (MyApplication.getInstance().isNightModeEnabled())
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        setContentView(R.layout.activity_advert_details);
        ExtensionsKt.reportEvent(AnalyticsEvent.DETAIL_ADVERT);
        // Binding must come before initToolbar and initTypeCard, which read the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        initTypeCard();
        progressDialog = new MyProgressDialog(this);

        // Both values come from the launching intent; a missing "isMyAdvert" extra is treated as
        // false, and a missing "id" reaches the presenter as null.
        presenter.setTargetId(getIntent().getStringExtra("id"));
        presenter.setIsMyAdvert(getIntent().getBooleanExtra("isMyAdvert",false));
        // Starts the initial load; the retry handler repeats this same call with true.
        presenter.loadData(true);
    }

    private void initTypeCard() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) typeCard.getLayoutParams();
        // Places the type card below the status bar plus 20 dp. For example, a 48 px status bar at
        // density 2.0 gives 48 + 40 = 88 px; the float sum is truncated to int.
        params.topMargin = (int)(StatusBar.getHeight(this) + (float)20 * getResources().getDisplayMetrics().density);
    }

    private void initToolbar() {
        // setElevation exists only from Lollipop on, so older devices keep their default toolbar
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            toolbar.setElevation(0);
        setSupportActionBar(toolbar);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // Offsets the toolbar by the status bar height so it sits just below the status bar area.
        params.topMargin = StatusBar.getHeight(this);

        // The standard back arrow is tinted white before it becomes the up indicator; the press
        // itself is handled in onOptionsItemSelected.
        Drawable back = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        back.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(back);
    }

    /* VIEW */
    @Override
    public void setImagePlaceholderVisibility(int visibility) {
        imagePlaceholder.setVisibility(visibility);
    }

    @Override
    public void closePageWithMessage(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void setStatusCardVisibility(int visibility) {
        statusCard.setVisibility(visibility);
    }

    @Override
    public void setStatusText(String text) {
        status.setText(text);
    }

    @Override
    public void setStatusTextColor(int color) {
        status.setTextColor(color);
    }

    @Override
    public void setStatusCardColor(int color) {
        statusCard.setCardBackgroundColor(color);
    }

    @Override
    public void setStatusInfoVisibility(int visibility) {
        statusInfo.setVisibility(visibility);
    }

    @Override
    public void initStatusCardClick(String title, String message) {
        // Replaces any earlier listener, so the dialog always shows the latest title and message
        // passed by the presenter.
        statusCard.setOnClickListener(view ->
                new MySimpleDialog(this)
                        .showError(title, message, "ОК"));
    }

    @Override
    public void setBannerImage(String image) {
        // Loads asynchronously; the banner view updates when the download finishes.
        Picasso.with(this)
                .load(image)
                .into(bannerImage);
    }

    @Override
    public void setBannerVisibility(int visibility) {
        bannerImage.setVisibility(visibility);
    }

    @Override
    public void setBannerClick(String link) {
        if(!link.startsWith("http://") && !link.startsWith("https://"))
            link = "http://" + link;

        // Copied into an effectively final variable so the lambda can capture it.
        String finalLink = link;
        bannerImage.setOnClickListener(view -> {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(finalLink));
            // If no installed app can handle the view intent, a short toast is shown and the
            // exception is logged instead of crashing.
            try {
                startActivity(i);
            }
            catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
                LogExceptionKt.logException(this, e);
            }
        });
    }

    @Override
    public void goEdit(String data) {
        Intent i = new Intent(this, CreateAdvertActivity.class);
        i.putExtra("data", data);
        // The result comes back to onActivityResult under EDIT_REQUEST_CODE; the presenter's data
        // string travels to the edit screen as the "data" extra.
        startActivityForResult(i, EDIT_REQUEST_CODE);
    }

    @Override
    public void addViewToActions(View view) {
        // Removing first means the same view can be added again without a duplicate-parent error,
        // and it moves to the end of the row. A view that belongs to another parent is left there
        // and is not added.
        functionsLay.removeView(view);
        if(view.getParent() == null)
            functionsLay.addView(view);
    }

    @Override
    public void setPriceVisibility(int visibility) {
        price.setVisibility(visibility);
    }

    @Override
    public void initActionsWeight(int weightSum) {
        // The weight sum lets the presenter split the row among the action views according to
        // their layout weights.
        functionsLay.setWeightSum(weightSum);
    }

    @Override
    public void clearActions() {
        functionsLay.removeAllViews();
    }

    @Override
    public void openImg(String image) {
        // Wraps the single URL in a one-item list for the full-screen viewer; the formatter maps
        // each CustomImage back to its URL for loading.
        List<CustomImage> list = getImages(image);
        new ImageViewer.Builder<>(this, list)
                .setFormatter(CustomImage::getUrl)
                .show();
    }

    private List<CustomImage> getImages(String image) {
        List<CustomImage> list = new ArrayList<>();
        list.add(new CustomImage(image));
        return list;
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
    public void askForActions(String title, String body, String actionText, String action) {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle(title);
        dialog.setBody(body);
        dialog.setNegativeButton("отмена", null);
        // The action string is handed back unchanged to presenter.doAction when the user confirms;
        // the negative button gets no callback.
        dialog.setPositiveButton(actionText, () -> presenter.doAction(action));
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void showErrorDialog(String title, String body) {
        new MySimpleDialog(this).showError(title, body, "ОК");
    }

    @Override
    public void showErrorDialog(String text, JSONArray errors) {
        try {
            // If building the dialog from the errors array throws JSONException, the stack trace
            // is printed and the exception does not propagate.
            new MySimpleDialog(this).showError(text, errors, "ОК");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initCallButton(String tel) {
        callButton.setOnClickListener(view -> {
            // The presenter is notified before the dial attempt, so it learns of the click even
            // when no dialer app exists.
            presenter.phoneClicked();
            try {
                // ACTION_DIAL only opens the dialer with the number filled in. The analytics event
                // is sent only if that start succeeds.
                startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + tel)));
                ExtensionsKt.reportEvent(AnalyticsEvent.DETAIL_ADVERT_CALL_ACTION);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
                LogExceptionKt.logException(this, e);
            }
        });
    }

    @Override
    public void setTypeText(String typeText) {
        type.setText(typeText);
    }

    @Override
    public void setFunctionsLayVisibility(int visibility) {
        functionsLay.setVisibility(visibility);
    }

    @Override
    public void setCallButtonVisibility(int visibility) {
        callButton.setVisibility(visibility);
    }

    @Override
    public void setTitleText(String titleText) {
        title.setText(titleText);
    }

    @Override
    public void setPriceText(String text) {
        price.setText(text);
    }

    @Override
    public void setDateText(String text) {
        date.setText(text);
    }

    @Override
    public void setDescText(String text) {
        description.setText(text);
    }

    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow set in initToolbar, leads back through
        // onBackPressed.
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openPayment(String url) {
        try {
            // The payment screen is started for a result, and onActivityResult reloads the advert
            // whatever result it returns.
            startActivityForResult(
                    new Intent(AdvertDetailsActivity.this, PaymentWebViewActivity.class)
                            .putExtra("type", "payment").putExtra("url", url), PAYMENT_REQUEST_CODE
            );
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
            LogExceptionKt.logException(this, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After payment the data is reloaded regardless of the result code, while after editing it
        // is reloaded only on RESULT_OK. Both reloads pass false, unlike the true used on the
        // first load and on retry.
        if(requestCode == PAYMENT_REQUEST_CODE)
            presenter.loadData(false);
        if(requestCode == EDIT_REQUEST_CODE) {
            if (resultCode == RESULT_OK)
                presenter.loadData(false);
        }
    }

    @Override
    public void initImagesRecycler(ImagesAdapter adapter) {
        // The list scrolls horizontally; setHasFixedSize means adapter content changes do not
        // re-measure the recycler itself.
        imagesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imagesRecycler.setHasFixedSize(true);
        imagesRecycler.setAdapter(adapter);

        int statusCardMargin;
        int recyclerMargin;
        for (int i = imagesRecycler.getItemDecorationCount() - 1; i >= 0; i--)
            if (imagesRecycler.getItemDecorationAt(i) instanceof LinePagerIndicatorDecoration)
                imagesRecycler.removeItemDecorationAt(i);
        // With more than one image, a page indicator is drawn and the margins differ from the
        // single-image case. At density 2.0, several images give bottom margins of -20 px for the
        // recycler and 120 px for the status card, while one image gives -80 px and 116 px.
        if(adapter.getItemCount() > 1) {
            statusCardMargin = 60;
            recyclerMargin = -10;
            imagesRecycler.addItemDecoration(new LinePagerIndicatorDecoration(
                    16,
                    0.5f,
                    5,
                    30,
                    getResources().getColor(R.color.colorPrimary),
                    Color.LTGRAY
            ));
        }
        else {
            statusCardMargin = 58;
            recyclerMargin = -40;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imagesRecycler.getLayoutParams();
        // Converts dp to pixels by the screen density, truncating toward zero, so -10 at density
        // 1.5 becomes -15.
        params.bottomMargin = (int)((float)recyclerMargin * getResources().getDisplayMetrics().density);

        RelativeLayout.LayoutParams statusCardParams = (RelativeLayout.LayoutParams) statusCard.getLayoutParams();
        statusCardParams.bottomMargin = (int)((float)statusCardMargin * getResources().getDisplayMetrics().density);

        // Attaches the snap helper only while no fling listener is set, so later calls after a
        // reload don't attach a second one.
        if(imagesRecycler.getOnFlingListener() == null) {
            SnapHelperOneByOne oneByOneSnap = new SnapHelperOneByOne();
            oneByOneSnap.attachToRecyclerView(imagesRecycler);
        }
    }


    @Override
    public void showProgress() {
        // Each of the three state methods shows exactly one of the content, progress and error
        // layouts and hides the other two.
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

}
