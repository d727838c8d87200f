/*
 * Runs the user's profile screen, passing user actions to a Moxy presenter that updates the screen
 * back through the ProfileView callbacks. onCreate picks the theme before inflating the layout,
 * binds the views with ButterKnife, registers with EventBus and asks the presenter to load data.
 * After that, showProgress, showError and showContent switch between three panels. An avatar
 * change goes from a selection dialog through a runtime permission check to either the camera or
 * the Matisse gallery picker. onActivityResult then turns the returned image into a file and hands
 * it to presenter.sendFilesToServer. currentPhotoPath is the only field written to the saved
 * instance state and restored in onCreate, so a camera result can still find its file after the
 * activity is recreated.
 */
package ru.talneren.superdom.presentation.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.image.BitmapToFile;
import ru.talneren.superdom.core.image.Glide4Engine;
import ru.talneren.superdom.core.image.ImageUtils;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.core.utils.MatisseImagesFilter;
import ru.talneren.superdom.data.http.items.CustomImage;
import ru.talneren.superdom.presentation.activity.boundary.ProfileView;
import ru.talneren.superdom.presentation.dialog.GrantPermissionsDialog;
import ru.talneren.superdom.presentation.dialog.MyAlertDialog;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySelectDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.presenter.ProfilePresenter;

public class ProfileActivity extends MvpAppCompatActivity implements ProfileView {

    @BindView(R.id.avatarBg)
    ImageView avatarBg;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phoneText)
    TextView phone;
    @BindView(R.id.emailText)
    TextView email;
    @BindView(R.id.birthDateText)
    TextView birthDateText;
    @BindView(R.id.emailLayout)
    RelativeLayout emailLayout;
    @BindView(R.id.birthLayout)
    RelativeLayout birthLayout;
    @BindView(R.id.personalLayout)
    RelativeLayout personalLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.editPhotoLay)
    RelativeLayout editPhotoLay;
    @BindView(R.id.editIcon)
    ImageView editIcon;
    /**
     * Moxy fills this field, building the instance through providePresenter below.
     */
    @InjectPresenter
    ProfilePresenter presenter;

    /**
     * Passes this activity to the presenter's constructor.
     */
    @ProvidePresenter
    ProfilePresenter providePresenter() {
        return new ProfilePresenter(this);
    }

    /**
     * Request code for the camera intent; onActivityResult compares it with the incoming code, so
     * it must stay different from 666, the gallery request code.
     */
    private int MAKE_PHOTO_RESULT = 0;
    MyProgressDialog progressDialog;
    /**
     * Absolute path of the temporary file the camera app writes into; createImageFile sets it, and
     * it is kept across recreation under the "currentPhotoPath" key.
     */
    String currentPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path, so that a camera result delivered to a recreated activity
        // can still locate its photo.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }
        // setTheme has to run before setContentView, or the inflated views would not pick up the
        // dark style.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        }
        setContentView(R.layout.activity_profile);
        setupToolbar();
        // Registration enables onEvent and is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Binding has to follow setContentView, because views are looked up in the inflated
        // layout; loadData comes last so presenter callbacks find non-null views.
        ButterKnife.bind(this);
        progressDialog = new MyProgressDialog(this);
        presenter.loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.settings, menu);
        return true;
    }

    /**
     * Opens SettingsActivity; the MenuItem argument is ignored.
     */
    public void goSettings(MenuItem item) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    @Override
    public void showPhotoDialog(String[] items, String photoUrl) {
        MySelectDialog myDialog = new MySelectDialog(ProfileActivity.this);
        myDialog.setTitle("Фотография");
        myDialog.setCancelable(true);
        myDialog.setItems(items);

        // The chosen position decides the action, so the order of the presenter's items array must
        // match: 0 takes a photo, 1 picks from the gallery, 2 shows photoUrl full screen, and 3
        // calls setupAvatar with a null file to remove the photo. Any other position does nothing.
        myDialog.setOnItemSelectedListener(position -> {
            switch (position) {

                case 3:
                    presenter.setupAvatar("Удаление...", null);
                    break;

                case 2:
                    openImg(photoUrl);
                    break;

                case 1:
                    choosePhoto();
                    break;

                case 0:
                    makePhoto();
                    break;

            }
        });

        myDialog.show();
    }

    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData();
    }

    @OnClick(R.id.avatar)
    void avatarClick() {
        presenter.showPhotoDialog();
    }

    @OnClick(R.id.editPhotoLay)
    void editPhotoLayClick() {
        presenter.showPhotoDialog();
    }

    @Override
    public void showProgress() {
        // Each of these three methods leaves exactly one of the progress, error and content panels
        // visible and hides the other two.
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAvatarBitmap(Bitmap bitmap) {
        avatar.setImageBitmap(bitmap);
    }

    @Override
    public void setAvatarBitmapBg(Bitmap bitmap) {
        avatarBg.setImageBitmap(bitmap);
    }

    @Override
    public void setNameText(String text) {
        name.setText(text);
    }

    @Override
    public void setEmailLayVisibility(int visibility) {
        // visibility is passed straight through, so callers supply a View constant such as
        // View.VISIBLE or View.GONE.
        emailLayout.setVisibility(visibility);
    }

    @Override
    public void setPersonalLayVisibility(int visibility) {
        personalLayout.setVisibility(visibility);
    }

    @Override
    public void setPhoneText(String text) {
        phone.setText(text);
    }

    @Override
    public void setBirthDateText(String text) {
        birthDateText.setText(text);
    }

    @Override
    public void setEmailText(String text) {
        email.setText(text);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, so EventBus stops delivering to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showProgressDialog(String message) {
        // The single dialog made in onCreate is reused, and each call replaces its message.
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setEditIconImage(int resource) {
        editIcon.setImageResource(resource);
    }

    @Override
    public void showPhotoAlert() {
        // The flag is stored before the hint is shown, so it appears at most once, even if the
        // user dismisses it without tapping.
        if (!MyApplication.getInstance().wasProfileOnboardingShowed()) {
            MyApplication.getInstance().setProfileOnboardingShowed(true);
            TapTargetView.showFor(this,                 // `this` is an Activity
                    TapTarget.forView(avatar, "Фотография", "Дополните свой профиль, загрузив фото")
                            .outerCircleColor(R.color.colorPrimary)      // Specify a color for the outer circle
                            .outerCircleAlpha(1f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.white)   // Specify a color for the target circle
                            .titleTextSize(24)                  // Specify the size (in sp) of the title text
                            .titleTextColor(R.color.white)      // Specify the color of the title text
                            .descriptionTextSize(16)            // Specify the size (in sp) of the description text
                            .descriptionTextColor(R.color.white)  // Specify the color of the description text
                            .textColor(R.color.white)            // Specify a color for both the title and description text
                            .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                            .drawShadow(false)                   // Whether to draw a drop shadow or not
                            .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(false)                   // Whether to tint the target view's color
                            .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                            .targetRadius(60),                  // Specify the target radius (in dp)
                    new TapTargetView.Listener() {
                        // Tapping the highlighted avatar opens the same photo dialog as a normal
                        // avatar click.
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            presenter.showPhotoDialog();
                        }
                    });
        }
    }

    @Override
    public void choosePhoto() {
        // When read access is missing, this only requests it with code 2; the gallery then opens
        // from onRequestPermissionsResult once access is granted.
        if (ContextCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ProfileActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    2);
        } else {
            openGallery();
        }
    }

    @Override
    public void makePhoto() {
        // Same pattern as choosePhoto, with camera permission and request code 1; openCamera runs
        // here directly, or later from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ProfileActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        // The target file is created first; if that throws, a toast is shown and no intent is
        // started.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            Toast.makeText(getApplicationContext(), "Не удалось прикрепить фотографию", Toast.LENGTH_LONG).show();
            // Error occurred while creating the File
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {
            // The authority is the package name plus a fixed suffix, and FileProvider accepts it
            // only if the app declares a provider with that exact authority.
            Uri photoURI = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".Helpers.GenericFileProvider",
                    photoFile);
            // With EXTRA_OUTPUT set, the camera writes the full image into photoFile, which is why
            // onActivityResult reads currentPhotoPath rather than the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            try {
                // If no app can handle the capture intent, the user gets a short toast and the
                // exception is logged; nothing else changes.
                startActivityForResult(intent, MAKE_PHOTO_RESULT);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
                LogExceptionKt.logException(this, e);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // This is the app's own external Pictures folder, which FileProvider then exposes to the
        // camera app.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Recorded before returning, so the path is already set when the camera result comes back.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String category) {
        if (category.contains("new_theme")) {
            String theme = category.split(":")[1];
            setNewTheme(Integer.parseInt(theme));
        }
    }

    /**
     * themeNumber 1 selects the light style and every other value the dark one; recreate then
     * rebuilds the screen so the style takes effect.
     */
    private void setNewTheme(int themeNumber) {
        if (themeNumber == 1) {
            setTheme(R.style.FeedActivityThemeLightNoActionBar);
        } else {
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        }
        recreate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The branches check the live permission state rather than grantResults. On success, code
        // 2 re-enters choosePhoto, which now passes its check and opens the gallery, while code 1
        // opens the camera. On refusal, both explain the missing access through
        // GrantPermissionsDialog.
        switch (requestCode) {
            case 2: {
                if (ContextCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    choosePhoto();
                } else {
                    GrantPermissionsDialog permissionsDialog = new GrantPermissionsDialog(this);
                    permissionsDialog.show(GrantPermissionsDialog.PermissionsType.GALLERY);
                }
                break;
            }
            case 1: {
                if (ContextCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    GrantPermissionsDialog permissionsDialog = new GrantPermissionsDialog(this);
                    permissionsDialog.show(GrantPermissionsDialog.PermissionsType.CAMERA);
                }
                break;
            }
        }
        // super runs after the local handling, for any request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void openGallery() {
        // Opens a single-choice image picker filtered by MatisseImagesFilter, with thumbnails
        // loaded through Glide4Engine; its result arrives in onActivityResult under request code
        // 666.
        Matisse.from(ProfileActivity.this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .addFilter(new MatisseImagesFilter())
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(666);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned Uri is used, which is all the picker allows given
        // maxSelectable(1). The image is loaded as a size-limited bitmap, saved to a file and
        // uploaded; a null bitmap shows a toast instead.
        if (data != null && requestCode == 666 && resultCode == RESULT_OK) {
            Uri uri = Matisse.obtainResult(data).get(0);
            Bitmap bitmap = ImageUtils.getInstant().getBitmapFromUriWithDefaultLimitedSize(ProfileActivity.this, uri);
            if (bitmap != null) {
                File file = new BitmapToFile(ProfileActivity.this).save(bitmap);
                presenter.sendFilesToServer(file);
            } else {
                Toast.makeText(ProfileActivity.this, "Не удалось прикрепить фотографию...", Toast.LENGTH_LONG).show();
            }
        }
        // Checked separately from the gallery branch, and without requiring data, because a camera
        // that writes to EXTRA_OUTPUT may return a null intent; an empty or missing path skips the
        // upload.
        if (requestCode == MAKE_PHOTO_RESULT && resultCode == RESULT_OK && currentPhotoPath != null && !currentPhotoPath.isEmpty()) {
            Bitmap bitmap = ImageUtils.getInstant().getCompressedBitmap(currentPhotoPath);
            if (bitmap != null) {
                File file = new BitmapToFile(ProfileActivity.this).save(bitmap);
                presenter.sendFilesToServer(file);
            } else {
                Toast.makeText(ProfileActivity.this, "Не удалось прикрепить фотографию...", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void setupToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);

        // Casting to RelativeLayout.LayoutParams requires the toolbar's parent in the layout to be
        // a RelativeLayout; the top margin equals the status bar height, so the toolbar sits below
        // it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mToolbar.getLayoutParams();
        layoutParams.topMargin = StatusBar.getHeight(this);
        mToolbar.setLayoutParams(layoutParams);

        setSupportActionBar(mToolbar);
        // The back arrow is tinted white with SRC_ATOP, so it keeps its shape but changes colour.
        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    public void logOut(View view) {
        // Only the positive button calls presenter.logOut; cancelling or tapping outside just
        // closes the dialog.
        MyAlertDialog myDialog = new MyAlertDialog(ProfileActivity.this);
        myDialog.setTitle("Выход");
        myDialog.setBody("Вы действительно хотите выйти из аккаунта?");
        myDialog.setNegativeButton("отмена", null);
        myDialog.setPositiveButton("выйти", () -> presenter.logOut());
        myDialog.setCancelable(true);
        myDialog.show();
    }

    @Override
    public void showErrorDialog(String text, @Nullable JSONArray errors) {
        // If MySimpleDialog cannot read the errors array, the JSONException leads to the plain
        // overload, which shows the text without the errors.
        try {
            new MySimpleDialog(ProfileActivity.this).showError(text, errors, "OK");
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorDialog(text);
        }
    }

    @Override
    public void showErrorDialog(String text) {
        // A title-and-body alert with no buttons set here.
        MyAlertDialog simpleDialog = new MyAlertDialog(ProfileActivity.this);
        simpleDialog.setTitle("Ошибка");
        simpleDialog.setBody(text);
        simpleDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, including the toolbar's up arrow, first goes back, and then the
        // default handling runs.
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openImg(String imgUrl) {
        // ImageViewer takes a list, so the single URL is wrapped in a one-item list; the formatter
        // gives the viewer each item's URL string.
        List<CustomImage> images = getImages(imgUrl);
        new ImageViewer.Builder<>(this, images)
                .setFormatter(CustomImage::getUrl)
                .show();
    }

    public List<CustomImage> getImages(String url) {
        List<CustomImage> images = new ArrayList<>();
        images.add(new CustomImage(url));
        return images;
    }

    @Override
    public void finishForLogOut() {
        // Finishes with result code 120 and no data intent.
        setResult(120);
        finish();
    }

    @Override
    public void finishForPubliczone(String publiczoneData) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("data", publiczoneData);
        // Result code 110 returns publiczoneData under the "data" extra.
        setResult(110, returnIntent);
        finish();
    }

}
