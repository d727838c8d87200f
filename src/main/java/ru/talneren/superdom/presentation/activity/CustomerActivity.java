/*
 * Shows one customer's profile screen as the view side of a Moxy presenter. onCreate passes the
 * "id" intent extra to the presenter and asks it to load, and the presenter then pushes texts,
 * visibilities, click handlers and the avatar URL back through the CustomerView callbacks. Three
 * screen states (progress, content, error) are switched by showProgress, showContent and
 * showError. User actions such as editing the payment day, removing, sharing, retrying and tapping
 * the avatar go back to the presenter or out to other apps through intents. Views are bound before
 * the load is requested.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.stfalcon.frescoimageviewer.ImageViewer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import org.json.JSONArray;
import org.json.JSONException;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.image.MyBlurScript;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.data.http.items.CustomImage;
import ru.talneren.superdom.presentation.activity.boundary.CustomerView;
import ru.talneren.superdom.presentation.dialog.MyAlertDialog;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.dialog.PaymentDateDialog;
import ru.talneren.superdom.presentation.presenter.CustomerPresenter;

public class CustomerActivity extends MvpAppCompatActivity implements CustomerView {

    /**
     * Created and supplied by Moxy through the annotation and never assigned in this class.
     */
    @InjectPresenter CustomerPresenter presenter;

    /**
     * These fields are filled by ButterKnife.bind(this) from activity_customer and stay null until
     * that call in onCreate.
     */
    @BindView(R.id.contentLayout) ScrollView contentLayout;
    @BindView(R.id.progressLayout) RelativeLayout progressLayout;
    @BindView(R.id.errorLayout) RelativeLayout errorLayout;
    @BindView(R.id.phoneLayout) RelativeLayout phoneLayout;
    @BindView(R.id.phoneText) TextView phone;
    @BindView(R.id.bgImage) ImageView bgImage;
    @BindView(R.id.emailLayout) RelativeLayout emailLayout;
    @BindView(R.id.emailText) TextView email;
    @BindView(R.id.contactsLayout) RelativeLayout contactsLayout;
    @BindView(R.id.shareLayout) RelativeLayout shareLayout;
    @BindView(R.id.removeLayout) RelativeLayout removeLayout;
    @BindView(R.id.avatar) CircleImageView avatar;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.status) TextView status;
    @BindView(R.id.dateCreated) TextView dateCreated;
    @BindView(R.id.paymentDateLayout) RelativeLayout paymentDateLayout;
    @BindView(R.id.paymentDate) TextView paymentDate;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.editIcon) ImageView editIcon;

    /**
     * Created once in onCreate and reused by showProgressDialog and hideProgressDialog.
     */
    private MyProgressDialog progressDialog;
    private Target avatarTarget;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme has to be set before setContentView, because views that are already inflated
        // would keep the old style.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        }

        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);

        setupToolbar();

        progressDialog = new MyProgressDialog(this);

        // The id must reach the presenter before loadCustomerData; getStringExtra gives null when
        // the extra is missing.
        presenter.setCustomerId(getIntent().getStringExtra("id"));
        presenter.loadCustomerData();
    }

    public void setupToolbar() {

        // The cast requires the toolbar's parent to be a RelativeLayout. The top margin equal to
        // the status bar height keeps the toolbar below the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = StatusBar.getHeight(this);
        toolbar.setLayoutParams(params);

        setSupportActionBar(toolbar);
        // SRC_ATOP keeps the arrow's shape from its alpha and replaces its colour with white.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

    }

    @Override public void setPaymentDateVisibility(int state) {
        paymentDateLayout.setVisibility(state);
    }

    @Override public void setPaymentDateText(String date) {
        paymentDate.setText(date);
    }

    /**
     * Makes the payment row editable by showing the edit icon and opening the picker, seeded with
     * data, on each tap.
     */
    @Override public void initPaymentLayoutEdit(int data) {
        editIcon.setVisibility(View.VISIBLE);
        paymentDateLayout.setClickable(true);
        paymentDateLayout.setOnClickListener(v -> openSelectDialog(data));
    }

    /**
     * The bottom-sheet dialog starts at data, and whatever value it saves is sent to
     * presenter.udatePaymentDay.
     */
    private void openSelectDialog(int data) {
        PaymentDateDialog _dialog = new PaymentDateDialog(this, R.style.BottomSheetDialog, data);
        _dialog.setOnValueSavedListener(item -> {
            presenter.udatePaymentDay(item);
        });
        _dialog.show();
    }

    /**
     * The negative button gets no action; only the positive one calls presenter.removeCustomer.
     */
    @Override public void askForRemoveCustomer() {

        MyAlertDialog _dialog = new MyAlertDialog(this);

        _dialog.setTitle("Удаление");
        _dialog.setBody("Вы действительно хотите удалить этого человека из помещения?");
        _dialog.setNegativeButton("отмена", null);
        _dialog.setPositiveButton("удалить", () -> presenter.removeCustomer());
        _dialog.setCancelable(true);
        _dialog.show();
    }

    /**
     * Any menu item, including the home arrow, is handled as a back press before the default
     * handling runs.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override public void setNameText(String text) {
        name.setText(text);
    }

    @Override public void setPhoneText(String text) {
        phone.setText(text);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call is placed. If no app
     * handles it, a toast is shown and the exception is logged.
     */
    @Override public void initPhoneClick(String phoneNumber) {

        phoneLayout.setOnClickListener(v -> {

            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
                LogExceptionKt.logException(this, e);
            }
        });
    }

    @Override public void setEmailText(String text) {
        email.setText(text);
    }

    @Override public void initEmailClick(String email) {
        emailLayout.setOnClickListener(v -> goSendEmail(email));
    }

    /**
     * Reading data can throw JSONException; this variant only prints the stack trace in that case.
     */
    @Override public void showErrorDialog(String status, JSONArray data) {

        try {
            new MySimpleDialog(this).showError(status, data, "ОК");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override public void setStatusText(String text) {
        status.setText(text);
    }

    @Override public void setDateText(String text) {
        dateCreated.setText(text);
    }

    @Override public void setPhoneLayVisibility(int state) {
        phoneLayout.setVisibility(state);
    }

    @Override public void setEmailLayVisibility(int state) {
        emailLayout.setVisibility(state);
    }

    @Override public void setContactsLayVisibility(int state) {
        contactsLayout.setVisibility(state);
    }

    @Override public void setRemoveLayVisibility(int state) {
        removeLayout.setVisibility(state);
    }

    /**
     * One downloaded bitmap feeds two views: the round avatar as-is and the background, which is
     * blurred on API levels above 19 and used unblurred otherwise.
     */
    @Override public void initAvatar(String url) {

        // Picasso holds a Target only weakly. This target is kept in a field, so it is not
        // collected before the load ends.
        avatarTarget = new Target() {
            @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                avatar.setImageBitmap(bitmap);

                if (Build.VERSION.SDK_INT > 19) {
                    bgImage.setImageBitmap(new MyBlurScript().fastblur(bitmap, 1f, 30));
                } else {
                    bgImage.setImageBitmap(bitmap);
                }

                // The avatar becomes clickable only after a successful load, so a failed or
                // pending load leaves it without a handler.
                avatar.setOnClickListener(v -> openImg(url));
            }

            // On failure both image views keep their current content.
            @Override public void onBitmapFailed(Drawable drawable) {
            }

            @Override public void onPrepareLoad(Drawable drawable) {
            }
        };

        Picasso.with(this).load(url).into(avatarTarget);
    }

    @Override public void initShareLayoutClick(String textToShare) {
        shareLayout.setOnClickListener(v -> openShareDialog(textToShare));
    }

    /**
     * The presenter is told about the share before the chooser opens, so the share is reported
     * even if the user cancels or no app is found.
     */
    private void openShareDialog(String textToShare) {
        presenter.sendCustomerShareResult();

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, textToShare);

        try {
            startActivity(Intent.createChooser(sharingIntent, "Пригласить в приложение"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
            LogExceptionKt.logException(this, e);
        }
    }

    /**
     * Builds a mailto link with an empty subject and body. Without a handling app a long toast is
     * shown, and unlike the phone and share paths, nothing is logged.
     */
    private void goSendEmail(String email) {

        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + email));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(sendIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "У вас нет приложения для отправки писем", Toast.LENGTH_LONG).show();
        }
    }

    @Override public void showErrorDialog(String status, String message) {
        new MySimpleDialog(this).showError(status, message, "ОК");
    }

    @Override public void showProgressDialog(String msg) {
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Closes the screen the same way the back button does.
     */
    @Override public void completeWork() {
        super.onBackPressed();
    }

    /**
     * Each of the three state methods makes exactly one layout visible and sets the other two to
     * GONE, so hidden layouts take no space.
     */
    @Override public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override public void showError() {
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override public void showContent() {
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Wraps the single URL in a one-item list for the full-screen viewer; setFormatter tells the
     * viewer to read each item's URL.
     */
    public void openImg(String img) {

        List<CustomImage> images = getImages(img);

        new ImageViewer.Builder<>(this, images)
                .setFormatter(CustomImage::getUrl)
                .show();
    }

    public List<CustomImage> getImages(String img) {
        List<CustomImage> images = new ArrayList<>();
        CustomImage item = new CustomImage(img);
        images.add(item);

        return images;
    }

    /**
     * Reloads using the same customer id that was set in onCreate.
     */
    @OnClick(R.id.updateButton) void update() {
        presenter.loadCustomerData();
    }

    /**
     * Removal goes through the presenter first; the confirmation itself is shown by this view's
     * askForRemoveCustomer.
     */
    @OnClick(R.id.removeLayout) void remove() {
        presenter.askForRemoveCustomer();
    }
}
