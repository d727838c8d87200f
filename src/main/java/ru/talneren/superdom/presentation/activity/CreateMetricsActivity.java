/*
 * Hosts the screen where a user enters meter readings for one target, acting as the passive view
 * of CreateMetricsPresenter. The presenter gets the id from the launching intent, loads data, and
 * then drives every visible state through the CreateMetricsView callbacks: page progress, content
 * or error, graph progress or content, period and year labels, and button visibility and alpha.
 * User actions go the other way, as click handlers that call presenter methods such as loadData,
 * sendData, nextButtonClicked and lightClick. A String event posted on the default EventBus can
 * trigger a reload, and a KeyboardHeightProvider reports the keyboard height so the input area can
 * be padded. An info overlay is animated in by showInfo and out by closeInfoLayout, and the back
 * key closes it before leaving the screen.
 */
package ru.talneren.superdom.presentation.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.anim.SimpleAnimation;
import ru.talneren.superdom.core.keyboard.KeyboardHeightObserver;
import ru.talneren.superdom.core.keyboard.KeyboardHeightProvider;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.http.items.MeteringGroupItem;
import ru.talneren.superdom.data.http.model.response.item.MeteringInfoItem;
import ru.talneren.superdom.presentation.activity.boundary.CreateMetricsView;
import ru.talneren.superdom.presentation.adapter.GraphAdapter;
import ru.talneren.superdom.presentation.adapter.MeteringGroupAdapter;
import ru.talneren.superdom.presentation.adapter.MeteringTagsAdapter;
import ru.talneren.superdom.presentation.dialog.MyAlertDialog;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.presenter.CreateMetricsPresenter;

public class CreateMetricsActivity extends MvpAppCompatActivity implements CreateMetricsView, KeyboardHeightObserver {

    @BindView(R.id.subText)
    TextView subText;
    @BindView(R.id.goButton)
    ImageView goButton;
    @BindView(R.id.lightButton)
    ImageView lightButton;
    @BindView(R.id.sendButton)
    Button sendButton;
    @BindView(R.id.toolbarTitle) TextView toolbarTitle;
    @BindView(R.id.periodText) TextView periodText;
    @BindView(R.id.toolbarTitle2) TextView toolbarTitle2;
    @BindView(R.id.scrollView) ScrollView scrollView;
    @BindView(R.id.errorLayout) View errorLayout;
    @BindView(R.id.progressLayout) RelativeLayout progressLayout;
    @BindView(R.id.graphLayProgress) RelativeLayout graphLayProgress;
    @BindView(R.id.graphLayContent) RelativeLayout graphLayContent;
    @BindView(R.id.header) RelativeLayout header;
    @BindView(R.id.inputLay) RelativeLayout inputLay;
    @BindView(R.id.tagsRecycler) RecyclerView tagsRecycler;
    @BindView(R.id.graphRecycler) RecyclerView graphRecycler;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.currentYear) TextView currentYear;
    @BindView(R.id.buttonPrevious) ImageView buttonPrevious;
    @BindView(R.id.buttonNext) ImageView buttonNext;
    @BindView(R.id.infoLayout)View infoLayout;
    @BindView(R.id.cancelButton) CardView cancelButton;
    @BindView(R.id.button) Button button;
    @BindView(R.id.titleText)TextView titleText;
    @BindView(R.id.descriptionText)TextView descriptionText;
    @BindView(R.id.image)ImageView image;


    @OnClick(R.id.buttonNext) void next() {
        presenter.nextButtonClicked();
    }
    @OnClick(R.id.buttonPrevious) void previous() {
        presenter.previousButtonClick();
    }
    /**
     * Retry from the error layout reloads with true, while the EventBus-driven reload in onEvent
     * passes false.
     */
    @OnClick(R.id.updateButton) void update() {
        presenter.loadData(true);
    }
    @OnClick(R.id.sendButton) void sendData() {
        presenter.sendData();
    }
    @OnClick(R.id.cancelButton) void close() {
        closeInfoLayout();
    }
    /**
     * Moxy fills this field through the provide() factory below rather than a no-arg constructor.
     */
    @InjectPresenter
    CreateMetricsPresenter presenter;
    /**
     * The factory hands this activity to the presenter's constructor.
     */
    @ProvidePresenter
    CreateMetricsPresenter provide() {
        return new CreateMetricsPresenter(this);
    }
    /**
     * One dialog instance is created in onCreate and reused by showProgressDialog and
     * hideProgressDialog.
     */
    MyProgressDialog progressDialog;
    /**
     * Created in initHeaderAndKeyboard; onPause, onResume and onDestroy all dereference it, so it
     * must exist before the first resume.
     */
    KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Set only after a successful setLayoutManager in setInputLayoutManager, so the input recycler
     * gets a manager at most once.
     */
    boolean hasLayoutManagerAttached = false;

    /**
     * Written by openKeyboard, hideKeyboard, onBackPressed and onKeyboardHeightChanged to track
     * whether the keyboard is treated as open.
     */
    private boolean keyboardOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView, otherwise the
        // views are inflated with the default light style.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_metrics_activity);
        // ADJUST_PAN keeps the window from resizing for the keyboard; room for the inputs is made
        // instead by padding inputLay in onKeyboardHeightChanged.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Binding comes first because every later line reads bound fields; EventBus registration
        // here is paired with unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        progressDialog = new MyProgressDialog(this);

        // Both toolbar labels show the same "title" extra; a missing extra yields null text.
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        toolbarTitle2.setText(getIntent().getStringExtra("title"));
        // Pushes the header below the status bar and starts keyboard tracking; the cancel button
        // is then offset the same way with 20 dp instead of 12 dp.
        initHeaderAndKeyboard();
        ((RelativeLayout.LayoutParams)cancelButton.getLayoutParams()).topMargin =
                (int) ((20 * getResources().getDisplayMetrics().density) + StatusBar.getHeight(this));
        presenter.initLightButton();
        // The target id is handed over before the first loadData call, so that load starts with
        // the id already set.
        presenter.setTargetId(getIntent().getStringExtra("id"));
        presenter.loadData(true);
    }


    @Override
    public void setLightButtonVisibility(int visibility) {
        lightButton.setVisibility(visibility);
    }


    /**
     * A JSONException from building the dialog out of the array is caught and only printed, so the
     * screen carries on without the dialog.
     */
    @Override
    public void showErrorDialog(String title, JSONArray errors) {
        try {
            new MySimpleDialog(this).showError(title, errors, "ОК");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorDialog(String title, String errors) {
        new MySimpleDialog(this).showError(title, errors, "ОК");
    }


    /**
     * The shared dialog's message is replaced on every call, so only the latest text is shown.
     */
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
     * Without CAMERA permission a tap only requests it with request code 0; the torch is toggled
     * later in onRequestPermissionsResult. With permission, presenter.lightClick decides whether
     * to call flashLightOn or flashLightOff.
     */
    @Override
    public void initLightButtonClick() {
        lightButton.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(CreateMetricsActivity.this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CreateMetricsActivity.this,
                        new String[]{Manifest.permission.CAMERA},
                        0);
            }
            else {
                presenter.lightClick();
            }
        });
    }

    /**
     * Header top margin = 12 dp in pixels + status bar height, truncated to int; for example,
     * density 2.0 and a 48 px status bar give 24 + 48 = 72 px.
     */
    private void initHeaderAndKeyboard() {
        ((RelativeLayout.LayoutParams)header.getLayoutParams()).topMargin =
                (int) ((12 * getResources().getDisplayMetrics().density) + StatusBar.getHeight(this));

        final RelativeLayout layout = findViewById(R.id.root);
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // Starting the provider is posted to the root view's queue, so it runs after onCreate has
        // returned rather than during it.
        layout.post(() -> keyboardHeightProvider.start());
    }

    /**
     * Uses the first id from getCameraIdList. setTorchMode is only called on API 23 (M) and above,
     * so on older devices nothing changes, including the button tint. The caught exceptions leave
     * the tint as it was.
     */
    @Override
    public void flashLightOn() {
        CameraManager mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        String mCameraId;
        try {
            mCameraId = mCameraManager.getCameraIdList()[0];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                mCameraManager.setTorchMode(mCameraId, true);
                lightButton.setColorFilter(getColor(R.color.flashlight_on));
            }
        } catch (CameraAccessException | IllegalArgumentException e) {
        }
    }

    /**
     * Mirrors flashLightOn, resetting the tint to white; only CameraAccessException is caught
     * here.
     */
    @Override
    public void flashLightOff() {
        CameraManager mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        String mCameraId;
        try {
            mCameraId = mCameraManager.getCameraIdList()[0];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                mCameraManager.setTorchMode(mCameraId, false);
                lightButton.setColorFilter(getColor(R.color.white));
            }
        } catch (CameraAccessException e) {
        }
    }

    @Override
    public void setSubText(String text) {
        subText.setText(text);
    }

    /**
     * Request code 0 matches initLightButtonClick. On a grant the torch is toggled at once, so the
     * tap that asked for permission still takes effect. A denied or cancelled request (empty
     * grantResults) does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == 0) && (grantResults.length > 0)
                && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            presenter.lightClick();
        }
    }

    @Override
    public void showSuccessMessage() {
        Toast.makeText(this, "Показания успешно сохранены", Toast.LENGTH_LONG).show();
    }

    /**
     * The graph section has two exclusive states; showGraphContent below reverses this pair.
     */
    @Override
    public void showGraphProgress() {
        graphLayProgress.setVisibility(View.VISIBLE);
        graphLayContent.setVisibility(View.GONE);
    }

    @Override
    public void showGraphContent() {
        graphLayProgress.setVisibility(View.GONE);
        graphLayContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void initPeriodTextColors(int background, int textColor) {
        periodText.setBackgroundColor(background);
        periodText.setTextColor(textColor);
    }

    /**
     * Receives every String posted on the default bus, on the main thread; only
     * "metering_details_update" acts, and it reloads with false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("metering_details_update")) {
            presenter.loadData(false);
        }
    }

    @Override
    protected void onStop() {
        presenter.onStop();
        super.onStop();
    }

    /**
     * The observer is detached while paused so height callbacks stop until onResume attaches it
     * again.
     */
    @Override
    protected void onPause() {
        presenter.onPause();
        keyboardHeightProvider.setKeyboardHeightObserver(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        keyboardHeightProvider.setKeyboardHeightObserver(this);

        super.onResume();
    }

    /**
     * Closes the keyboard provider and drops the bus registration made in onCreate, so a destroyed
     * activity receives no more events.
     */
    @Override
    public void onDestroy() {
        keyboardHeightProvider.close();

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * Any positive height counts as an open keyboard; inputLay gets bottom padding of height + 64
     * px, so an 800 px keyboard gives 864 px. Zero or less clears the padding.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (height > 0) {
            keyboardOpened = true;
            inputLay.setPadding(0, 0, 0, height + 64);
        }
        else {
            keyboardOpened = false;
            inputLay.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void initTagsRecycler(MeteringTagsAdapter adapter) {
        tagsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagsRecycler.hasFixedSize();
        tagsRecycler.setAdapter(adapter);
    }

    /**
     * The manager is attached only if the recycler has none and the flag is unset. If
     * setLayoutManager throws IllegalArgumentException, as RecyclerView does for a manager already
     * owned by another recycler, the flag stays false and a later call may try again.
     */
    @Override
    public void setInputLayoutManager(LinearLayoutManager manager) {
        if (recyclerView.getLayoutManager() == null && !hasLayoutManagerAttached) {
            try {
                recyclerView.setLayoutManager(manager);
                hasLayoutManagerAttached = true;
            }
            catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * Sets no layout manager; one comes only from setInputLayoutManager.
     */
    @Override
    public void initInputRecycler(MeteringGroupAdapter adapter) {
        recyclerView.hasFixedSize();
        recyclerView.setAdapter(adapter);
    }

    /**
     * The id is captured when this is called, so a later call replaces the listener with one for
     * the new id; the opened screen always gets position 0 and isFromMetering true.
     */
    @Override
    public void initPeriodTextClick(String id) {
        periodText.setOnClickListener(view -> {
            Intent intent = new Intent(CreateMetricsActivity.this, EventDetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("position", 0);
            intent.putExtra("isFromMetering", true);
            startActivity(intent);

        });
    }

    @Override
    public void setPeriodText(String text) {
        periodText.setText(text);
    }

    @Override
    public void setSendButtonVisibility(int visibility) {
        sendButton.setVisibility(visibility);
    }

    @Override
    public void setGoButtonVisibility(int visibility) {
        goButton.setVisibility(visibility);
    }

    @Override
    public void setPeriodTextVisibility(int visibility) {
        periodText.setVisibility(visibility);
    }

    @Override
    public void initGraphRecycler(GraphAdapter adapter) {
        graphRecycler.setLayoutManager(new LinearLayoutManager(CreateMetricsActivity.this, LinearLayoutManager.HORIZONTAL, false));
        graphRecycler.hasFixedSize();
        graphRecycler.setAdapter(adapter);
    }

    @Override
    public void setGraphRecyclerEnabled(boolean isEnabled) {
        graphRecycler.setEnabled(isEnabled);
    }

    @Override
    public void setSubTextVisibility(int visibility) {
        subText.setVisibility(visibility);
    }

    @Override
    public void setNextButtonVisibility(int visibility) {
        buttonNext.setVisibility(visibility);
    }

    @Override
    public void setPreviousButtonVisibility(int visibility) {
        buttonPrevious.setVisibility(visibility);
    }

    @Override
    public void setNextButtonAlpha(float alpha) {
        buttonNext.setAlpha(alpha);
    }

    @Override
    public void setPreviousButtonAlpha(float alpha) {
        buttonPrevious.setAlpha(alpha);
    }

    @Override
    public void setCurrentYearText(String text) {
        currentYear.setText(text);
    }

    /**
     * Takes a View so a layout can use it as a click handler; it calls super.onBackPressed
     * directly and so skips the info-overlay check in onBackPressed.
     */
    public void goBack(View v) {
        super.onBackPressed();
    }

    /**
     * While the info overlay is visible, back only closes it, and a second press leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {
        keyboardOpened = false;
        if (infoLayout.getVisibility() == View.VISIBLE) {
            closeInfoLayout();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * showProgress, showContent and showError each leave exactly one of errorLayout,
     * progressLayout and scrollView visible.
     */
    @Override
    public void showProgress() {
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        errorLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Cancel does nothing; confirm passes the same title, item and position back to
     * presenter.updateName.
     */
    @Override
    public void askForClearLabel(String title, MeteringGroupItem item, int position) {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("Внимание");
        dialog.setBody("Вы уверены, что хотите очистить название?");
        dialog.setNegativeButton("ОТМЕНА", null);
        dialog.setPositiveButton("ОЧИСТИТЬ", () -> presenter.updateName(title, item, position));
        dialog.show();
    }

    /**
     * Hides the keyboard before the overlay opens. With no button items the button is hidden;
     * otherwise only the first item's title is used and its click closes the overlay. The image is
     * the dark or light variant to match night mode, and the overlay is made visible before its
     * opening animation starts.
     */
    @Override
    public void showInfo(MeteringInfoItem item) {
        hideKeyboard();
        if (item.getButtonItems().size() == 0) {
            button.setVisibility(View.GONE);
        }
        else {
            button.setVisibility(View.VISIBLE);
            button.setText(item.getButtonItems().get(0).getTitle());
            button.setOnClickListener(view -> closeInfoLayout());
        }
        if (MyApplication.getInstance().isNightModeEnabled()) {
            Picasso.with(this).load(item.getImageItem().getDarkImage()).into(image);
        }
        else {
            Picasso.with(this).load(item.getImageItem().getLightImage()).into(image);
        }
        titleText.setText(item.getTitle());
        descriptionText.setText(item.getDescription());

        SimpleAnimation animation = new SimpleAnimation(this, R.anim.open_file_page);
        infoLayout.setVisibility(View.VISIBLE);
        animation.startForView(infoLayout);
    }

    /**
     * Visibility becomes GONE only in the animation listener, so the overlay stays visible, and
     * back keeps routing here, until the animation ends.
     */
    private void closeInfoLayout() {
        SimpleAnimation animation = new SimpleAnimation(this, R.anim.close_file_page);
        animation.setAnimationListener(() -> infoLayout.setVisibility(View.GONE));
        animation.startForView(infoLayout);
    }

    /**
     * Both answers call openKeyboard; "no" also has the presenter clear the entry for newValue at
     * position.
     */
    @Override
    public void showAverageAlert(String newValue, int position) {
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("Внимание");
        dialog.setBody("Ваш расход значительно превышает среднемесячный. Верно?");
        dialog.setNegativeButton("НЕТ", () -> {
            openKeyboard();
            presenter.clearEditText(newValue, position);
        });
        dialog.setPositiveButton("ДА", this::openKeyboard);
        dialog.show();
    }

    /**
     * Only sets the flag; no soft keyboard is shown from here.
     */
    @Override
    public void openKeyboard() {
        keyboardOpened = true;
    }

    /**
     * The keyboard is hidden through the focused view's window token; when nothing has focus, only
     * the flag is cleared.
     */
    @Override
    public void hideKeyboard() {
        keyboardOpened = false;
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
