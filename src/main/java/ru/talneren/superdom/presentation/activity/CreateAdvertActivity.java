/*
 * Android screen for creating an advert, driven by CreateAdvertPresenter through the
 * CreateAdvertView callbacks it implements. onCreate reads intent extras into the presenter, and
 * the presenter then calls back setters here to fill texts, toggle sections, switch between
 * progress, error and content layouts, and show dialogs. User input goes the other way: title and
 * description typing, spinner picks, the policy checkbox and the send button all call the
 * presenter. Photos go from a select dialog to the camera or a Matisse gallery picker, with
 * permission requests in between, and onActivityResult passes the saved files to
 * presenter.addImage and then sendImagesToServer. The shared state is the debounce timer for title
 * hints, currentPhotoPath (kept across recreation) and pendingRemainImages (kept across the
 * storage permission request).
 */
package ru.talneren.superdom.presentation.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import org.json.JSONArray;
import org.json.JSONException;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.AnalyticsEvent;
import ru.talneren.superdom.core.ExtensionsKt;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.image.BitmapToFile;
import ru.talneren.superdom.core.image.Glide4Engine;
import ru.talneren.superdom.core.image.ImageUtils;
import ru.talneren.superdom.core.list.MyItemDecoration;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.page.ViewColorUtil;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.core.utils.MatisseImagesFilter;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.activity.boundary.CreateAdvertView;
import ru.talneren.superdom.presentation.adapter.AddPhotoAdapter;
import ru.talneren.superdom.presentation.dialog.GrantPermissionsDialog;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySelectDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.presenter.CreateAdvertPresenter;

public class CreateAdvertActivity extends MvpAppCompatActivity implements CreateAdvertView {
    /**
     * ButterKnife fills these fields in onCreate, after setContentView; they are null before
     * ButterKnife.bind runs, so no view callback may touch them earlier.
     */
    @BindView(R.id.pageTitle) TextView pageTitle;
    @BindView(R.id.alertText) TextView alertText;
    @BindView(R.id.sendButton) Button sendButton;
    @BindView(R.id.checkbox) CheckBox checkbox;
    @BindView(R.id.checkboxLabel) TextView checkboxLabel;
    @BindView(R.id.titleCounter) TextView titleCounter;
    @BindView(R.id.aboutCounter) TextView aboutCounter;
    @BindView(R.id.editName) AutoCompleteTextView editName;
    @BindView(R.id.editAbout) EditText editAbout;
    @BindView(R.id.placeGroup) RadioGroup radioGroup;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.editCost) EditText editCost;
    @BindView(R.id.spinner) MaterialSpinner spinner;
    @BindView(R.id.costLay) RelativeLayout costLay;
    @BindView(R.id.policyLay) RelativeLayout policyLay;
    @BindView(R.id.selectPlaceLay) RelativeLayout selectPlaceLay;
    @BindView(R.id.reachLay) RelativeLayout reachLay;
    @BindView(R.id.progressLayout) RelativeLayout progressLayout;
    @BindView(R.id.errorLayout) RelativeLayout errorLayout;
    @BindView(R.id.contentLayout) ScrollView contentLayout;
    @BindView(R.id.daysCard) CardView daysCard;

    @OnClick(R.id.updateButton)
    void update(){
        // Bound to the update button; asks the presenter to load the reach types again, and the
        // presenter picks the layout to show through showProgress, showContent or showError.
        presenter.loadReachTypes();
    }

    @OnClick(R.id.backButton)
    void goBack(){
        // Goes back through the base implementation directly.
        super.onBackPressed();
    }

    @OnClick(R.id.checkSelect)
    void check(){
        // Tapping the select area flips the checkbox, which fires the listener set in onCreate and
        // so enables or disables the send button.
        checkbox.setChecked(!checkbox.isChecked());
    }

    @OnClick(R.id.expelledPolicy)
    void policy(){
        Intent intent = new Intent(this, PolicyActivity.class);
        // The policy page address is the API's adverts policy URL with the app_key string resource
        // appended, passed under the "url" extra.
        intent.putExtra("url", API.getAdvertsPolicyUrl() + getString(R.string.app_key));
        startActivity(intent);
    }


    /**
     * Activity-result code for the camera; the gallery picker uses 666, and the permission
     * requests use their own codes 1 and 2, which are matched only in onRequestPermissionsResult.
     */
    static final int MAKE_PHOTO_RESULT = 0;

    @InjectPresenter
    CreateAdvertPresenter presenter;

    @ProvidePresenter
    CreateAdvertPresenter provide(){
        // Moxy calls this to create the presenter and hands it this activity.
        return new CreateAdvertPresenter(this);
    }

    /**
     * Created once in onCreate and reused by showProgressDialog and hideProgressDialog.
     */
    MyProgressDialog progressDialog;

    /**
     * Replaced on every title edit, because a cancelled Timer cannot schedule again; onDestroy
     * cancels the current one so no pending hint request runs after the screen is gone.
     */
    private Timer timer = new Timer();

    /**
     * Holds the count passed to showSelectDialog while the storage permission dialog is open, so
     * the gallery opens with that limit once permission is granted.
     */
    private int pendingRemainImages = 15;

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may cause this activity to be recreated; without saving the path,
        // onActivityResult would see an empty path and skip the captured photo.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }
        // The dark theme has to be set before setContentView so the inflated views pick it up.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        setContentView(R.layout.activity_advert_create);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);

        ButterKnife.bind(this);

        ViewColorUtil.color(editName, editAbout, editCost);
        // Sending starts disabled; only checking the policy checkbox enables it.
        disableButton();

        checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b)enableButton();
            else disableButton();
        });

        editName.addTextChangedListener(new TextWatcher() {
            // Debounce window, in milliseconds, for title hint requests.
            private final long DELAY = 200; // milliseconds

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter updates run on every change with no delay, unlike the hint request
                // below.
                presenter.updateEditTitleSymbols(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // restart the delay so hints are requested only after typing pauses
                timer.cancel();
                timer = new Timer();
                // Typing "abc" quickly calls afterTextChanged three times; each call cancels the
                // previous timer, so editTitleTyping runs once, 200 ms after the last key. The
                // timer thread posts to the main looper because the presenter then updates views,
                // which must happen on the UI thread.
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    presenter.editTitleTyping();
                                });
                            }
                        },
                        DELAY
                );
            }
        });
        editAbout.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The description is passed to the presenter on every change, without a debounce.
                presenter.editAboutTyping(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (MyApplication.getInstance().isNightModeEnabled()) {
            editName.setBackgroundResource(R.drawable.edittext3_dark);
            editAbout.setBackgroundResource(R.drawable.edittext3_dark);
            editCost.setBackgroundResource(R.drawable.edittext3_dark);
        }

        String hint = getIntent().getStringExtra("titleHint");
        // An optional extra replaces the layout's title hint only when it is present and not
        // empty.
        if(hint != null && !hint.isEmpty()) editName.setHint(hint);

        progressDialog = new MyProgressDialog(this);
        // The setters run before calculateSum and initData, so those calls see the extras' values
        // or the defaults shown here: category 1, with price, photo not required.
        presenter.setAdvertCategoryId(getIntent().getIntExtra("type", 1));
        presenter.setHasPrice(getIntent().getBooleanExtra("hasPrice", true));
        presenter.setRequiredPhoto(getIntent().getBooleanExtra("requiredPhoto", false));
        presenter.calculateSum();
        presenter.initData(getIntent().getStringExtra("data"));
    }

    @Override
    public void setHintsAdapter(ArrayAdapter adapter) {
        editName.setAdapter(adapter);
        // The dropdown opens only when hints exist and the title field still has focus, so hints
        // that arrive after the user has moved on stay hidden.
        if(adapter.getCount()>0 && editName.isFocused()){
            editName.showDropDown();
        }
    }

    @Override
    public void showError(){
        // showError, showContent and showProgress each leave exactly one of the three layouts
        // visible.
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent(){
        contentLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgress(){
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void addRadioButton(RadioButton button) {
        radioGroup.addView(button);
    }

    @Override
    public void setDaysCardVisibility(int visibility) {
        daysCard.setVisibility(visibility);
    }

    @Override
    public void setPolicyLayVisibility(int visibility) {
        policyLay.setVisibility(visibility);
    }

    @Override
    public void setSpinnerItem(int position) {
        spinner.setSelectedIndex(position);
    }

    @Override
    public void setTitleCounterText(String text) {
        titleCounter.setText(text);
    }

    @Override
    public void setAboutCounterText(String text){
        aboutCounter.setText(text);
    }

    @Override
    public void setCostLayVisibility(int visibility){
        costLay.setVisibility(visibility);
    }

    @Override
    public void setCheckboxLabelText(String text){
        checkboxLabel.setText(text);
    }

    @Override
    public void setButtonText(String text){
        sendButton.setText(text);
    }

    @Override
    public void setSelectPlaceLayVisibility(int visibility){
        selectPlaceLay.setVisibility(visibility);
    }

    @Override
    public void setRadioGroupVisibility(int visibility){
        // Toggles the reachLay container that holds the radio group, not the group itself.
        reachLay.setVisibility(visibility);
    }

    @Override
    public void initSelectPlaceSpinner(String[] items) {
        spinner.setItems(items);
        // Only the selected position reaches the presenter; the item value is ignored.
        spinner.setOnItemSelectedListener((view, position, id, item) -> presenter.spinnerItemSelected(position));
    }



    @Override
    public void setEditTitleText(String value) {
        editName.setText(value);
    }

    @Override
    public void setEditDescText(String value) {
        editAbout.setText(value);
    }

    @Override
    public void setEditCostText(String value) {
        editCost.setText(value);
    }

    /**
     * Besides greying the button with colours for the current night mode, this removes its click
     * listener, so taps do nothing while the checkbox is unchecked.
     */
    private void disableButton(){
        if (MyApplication.getInstance().isNightModeEnabled()) {
            sendButton.setBackgroundResource(R.drawable.buttonform4_dark);
            sendButton.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            sendButton.setBackgroundResource(R.drawable.buttonform4);
            sendButton.setTextColor(Color.parseColor("#666666"));
        }
        sendButton.setOnClickListener(null);
    }

    @Override
    public void enableButton(){
        sendButton.setBackgroundResource(R.drawable.buttonform1);
        sendButton.setTextColor(Color.parseColor("#ffffff"));
        sendButton.setOnClickListener(view -> {
            ExtensionsKt.reportEvent(AnalyticsEvent.DETAIL_ADVERT_SUBMIT);
            double price;
            try {
                // An empty cost field sends 0; "12.5" sends 12.5; "12,5" throws
                // NumberFormatException, which shows an error dialog and returns without sending.
                price = editCost.getText().toString().isEmpty() ? 0d : Double.parseDouble(editCost.getText().toString());
            } catch (NumberFormatException e) {
                showErrorDialog("Ошибка", "Укажите корректную цену");
                return;
            }
            // The title and description go to the presenter as typed; any checks on them are left
            // to the presenter.
            presenter.sendData(editName.getText().toString(),
                    editAbout.getText().toString(),
                    price);
        });
    }



    @Override
    public void setPageTitleText(String value) {
        pageTitle.setText(value);
    }

    @Override
    public void initImagesRecycler(AddPhotoAdapter adapter) {
        // Photos scroll horizontally; the decoration is added once here, so this should run once
        // per screen.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new MyItemDecoration(1, 32));
    }

    @Override
    public void showErrorDialog(String title, String errorMessage) {
        new MySimpleDialog(this).showError(title, errorMessage, "ОК");
    }

    @Override
    public void showErrorDialog(String title, JSONArray errorMessage) {
        // If the dialog throws JSONException while reading the array, the trace is printed and no
        // dialog appears.
        try {
            new MySimpleDialog(this).showError(title, errorMessage, "ОК");
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
    public void showSelectDialog(int remainImages) {
        MySelectDialog selectDialog = new MySelectDialog(this);
        selectDialog.setTitle("Изображение");
        selectDialog.setCancelable(true);
        selectDialog.setItems(new String[]{"Сделать снимок", "Загрузить из галереи"});
        selectDialog.setOnItemSelectedListener(i -> {
            // Index 0 is the camera item and 1 the gallery item, matching the order in setItems;
            // any other index does nothing.
            switch (i) {
                case 0:
                    makePhoto();
                    break;
                case 1:
                    choosePhoto(remainImages);
                    break;
            }
        });
        selectDialog.show();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void openPayment(String payUrl) {
        // The payment screen is started and this activity finishes at once, returning RESULT_OK to
        // its caller without waiting for the payment result.
        Intent intent = new Intent(this, PaymentWebViewActivity.class);
        intent.putExtra("url",payUrl);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    private void choosePhoto(int remainImages) {
        // Without read permission the request is made under code 2 and the count is stored,
        // because the permission callback does not carry it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pendingRemainImages = remainImages;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            openGallery(remainImages);
        }
    }

    private void makePhoto() {
        // The camera request uses code 1; no extra state is needed, since openCamera takes no
        // arguments.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    1);
        } else {
            openCamera();
        }
    }

    @Override
    public void finishWithMessage(String msg) {
        // The application context keeps the toast showing after finish destroys this activity.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setAlertTextVisibility(int visibility) {
        alertText.setVisibility(visibility);
    }

    @Override
    public void setAlertText(String text) {
        alertText.setText(text);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both branches check the permission again with checkSelfPermission instead of reading
        // grantResults; on a grant the original action repeats, and on a denial a dialog for that
        // permission type is shown.
        if (requestCode == 2) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                choosePhoto(pendingRemainImages);
            } else {
                new GrantPermissionsDialog(this).show(GrantPermissionsDialog.PermissionsType.GALLERY);
            }
        } else if (requestCode == 1) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                new GrantPermissionsDialog(this).show(GrantPermissionsDialog.PermissionsType.CAMERA);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void openCamera() {
        // With EXTRA_OUTPUT the camera writes the full image into photoFile, so onActivityResult
        // reads the image from currentPhotoPath rather than from the returned intent.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
            Toast.makeText(getApplicationContext(), "Не удалось прикрепить фотографию", Toast.LENGTH_LONG).show();
        }
        // If the file could not be created, the toast above is the only result and the camera is
        // not started.
        if (photoFile != null) {
            // FileProvider needs this authority to match a provider the app declares; a mismatch
            // makes getUriForFile throw.
            Uri photoURI = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".Helpers.GenericFileProvider",
                    photoFile);

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            try {
                startActivityForResult(takePictureIntent, MAKE_PHOTO_RESULT);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
                LogExceptionKt.logException(this, e);
            }
        }
    }
    /**
     * Empty means no capture file exists yet; createImageFile sets it, and onSaveInstanceState
     * keeps it across recreation.
     */
    String currentPhotoPath = "";

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp is formatted to the second, and createTempFile adds its own unique part,
        // so two photos taken in the same second still get different files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Photos go to the app's own pictures directory on external storage.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // The path is recorded before the camera starts, because the camera result brings back no
        // file location.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }



    public  void openGallery(int count){
        // Opens the image-only picker with numbered selection, capped at count images; the result
        // comes back under code 666 in onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .addFilter(new MatisseImagesFilter())
                .maxSelectable(count)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(666);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picked Uri is decoded with the default size limit, saved to a file and added to the
        // presenter; one sendImagesToServer call then covers the whole batch.
        if(data != null && requestCode == 666 && resultCode == RESULT_OK){
            for(int i=0; i<Matisse.obtainResult(data).size(); i++) {
                Bitmap bitmap = ImageUtils.getInstant().getBitmapFromUriWithDefaultLimitedSize(this, Matisse.obtainResult(data).get(i));
                File imageFile = new BitmapToFile(this).save(bitmap);
                presenter.addImage(imageFile, bitmap);
            }
            presenter.sendImagesToServer();
        }

        // This branch does not test data, since with EXTRA_OUTPUT the photo is in the file, not
        // the intent; sendImagesToServer runs even when no path was recorded.
        if (requestCode == MAKE_PHOTO_RESULT && resultCode == RESULT_OK) {
            if(!currentPhotoPath.isEmpty()){
                Bitmap selectedImage = ImageUtils.getInstant().getCompressedBitmap(currentPhotoPath);
                File imageFile = new BitmapToFile(this).save(selectedImage);
                presenter.addImage(imageFile, selectedImage);
            }
            presenter.sendImagesToServer();
        }
        // The base implementation is called last, after both result codes have been handled.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
