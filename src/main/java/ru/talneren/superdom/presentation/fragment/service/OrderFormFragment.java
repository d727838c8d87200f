/*
 * Shows a service's order form with optional price and rating badges and a description, and lets
 * the user attach photos from the camera or gallery. OrderFormAdapter builds the form rows inside
 * the container view and reports send taps, value changes and photo-source choices back here. The
 * fragment forwards the form data to an OnEventListener. Each photo flow runs a permission check,
 * then the camera or gallery activity, then onActivityResult, which decodes the images and hands
 * them to the adapter at the row position remembered when the source was picked.
 */
package ru.talneren.superdom.presentation.fragment.service;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.image.Glide4Engine;
import ru.talneren.superdom.core.image.ImageUtils;
import ru.talneren.superdom.core.page.OrderFormAdapter;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.core.utils.MatisseImagesFilter;
import ru.talneren.superdom.data.http.items.AddPhotoItem;
import ru.talneren.superdom.data.http.model.request.item.ServiceFormItem;
import ru.talneren.superdom.data.http.model.response.data.ServiceDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ServicePriceData;
import ru.talneren.superdom.domain.Constants;
import ru.talneren.superdom.presentation.dialog.GrantPermissionsDialog;
import ru.talneren.superdom.presentation.dialog.ServiceDescriptionDialog;

public class OrderFormFragment extends Fragment {
    /**
     * Upper bound on attached photos across camera and gallery together; the gallery picker is
     * also limited to the remaining slots.
     */
    private static final int maxSelectable = 10;
    private OnEventListener onEventListener;
    private OrderFormAdapter adapter;

    private final ServiceDetailsData data;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.infoButton)
    ImageView infoImageView;
    @BindView(R.id.descText)
    TextView descriptionTextView;
    @BindView(R.id.costText)
    TextView costTextView;
    @BindView(R.id.ratingText)
    TextView ratingTextView;
    @BindView(R.id.costCard)
    CardView costCardView;
    @BindView(R.id.ratingCard)
    CardView ratingCardView;

    /**
     * These row positions are remembered when a source is chosen, so the result reaches the same
     * photo selector after the external activity returns.
     */
    private int choosePhotoPosition = 0;
    private int makePhotoPosition = 0;
    /**
     * Rises once per returned gallery item or camera shot and falls when the adapter reports a
     * removal. Both sources compare it with maxSelectable before opening.
     */
    private int currentPhotosCount = 0;
    /**
     * Starts at 3 and loses one for each missing price or rating badge; initDescription reads it
     * to choose between the info icon and inline text.
     */
    private int visibleBages = 3;
    /**
     * Absolute path of the latest temp file handed to the camera; it stays empty until
     * createImageFile runs.
     */
    private String currentPhotoPath = "";

    public OrderFormFragment(ServiceDetailsData data) {
        this.data = data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_form, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cost and rating must run before the description because they adjust visibleBages, which
        // initDescription checks.
        initCost(data.getPriceLabel());
        initRating(data.getRatingLabel());
        initDescription(data.getDescription());
        initOrderForm();
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    private void initRating(String rating) {
        if (rating != null && !rating.isEmpty()) {
            ratingCardView.setVisibility(View.VISIBLE);
            ratingTextView.setText(rating);
        } else {
            ratingCardView.setVisibility(View.GONE);
            visibleBages--;
        }
    }

    private void initCost(String cost) {
        if (cost != null && !cost.isEmpty()) {
            costCardView.setVisibility(View.VISIBLE);
            costTextView.setText(cost);
        } else {
            costCardView.setVisibility(View.GONE);
            visibleBages--;
        }
    }

    /**
     * Example: with a rating and no price, visibleBages is 2, so only the info icon shows and the
     * text opens in a dialog. With both missing it is 1, so the HTML is rendered inline with
     * clickable links.
     */
    private void initDescription(String description) {
        if (description != null && !description.isEmpty()) {
            if (visibleBages > 1) {
                infoImageView.setVisibility(View.VISIBLE);
                infoImageView.setOnClickListener(view -> openDescDialog());
            } else {
                infoImageView.setVisibility(View.GONE);
                descriptionTextView.setVisibility(View.VISIBLE);
                descriptionTextView.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));
                descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            infoImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Reached only from the info icon, which is shown only when at least one badge is visible.
     */
    private void openDescDialog() {
        ServiceDescriptionDialog.Companion.show(getChildFragmentManager(), data.getTitle(), data.getDescription());
    }

    /**
     * Bottom padding is the given pixels plus 30dp. On a density of 2.0 with padding 100, that
     * gives 160 px. Nothing happens before the view is bound.
     */
    public void addFormPadding(int padding) {
        if (container != null) {
            container.setPadding(0, 0, 0, padding + (int) (30 * super.getContext().getResources().getDisplayMetrics().density));
        }
    }

    public void scrollViewTouched() {
        if (adapter != null) adapter.scrollViewTouched();
    }

    public void clearFormPadding() {
        if (container != null) container.setPadding(0, 0, 0, 0);
    }

    /**
     * The adapter setters run before init so the rows are built with the form items, container and
     * options in place. The listeners are attached afterwards and read adapter state at call time.
     */
    private void initOrderForm() {
        adapter = new OrderFormAdapter(getContext());
        adapter.setFormItems(data.getFormItems());
        adapter.setContainerLayout(container);
        adapter.setAddSendButton(true);
        adapter.setAgreementRequired(data.isAgreementRequired());
        adapter.setServiceId(data.getId());
        adapter.init();
        // isAgree comes from the adapter's agreement control, and the current form data is
        // collected at tap time.
        adapter.setOnButtonClickListener(isAgree -> {
            if (onEventListener != null)
                onEventListener.onSendButtonClicked(adapter.getOrderFormData(), isAgree);
        });
        // Neither source opens once maxSelectable photos are attached.
        adapter.setOnCameraSelectedListener(position -> {
            makePhotoPosition = position;
            if (currentPhotosCount < maxSelectable) makePhoto();
            else Toast.makeText(getContext(), "Вы можете прикрепить только " + maxSelectable + " фотографий", Toast.LENGTH_LONG).show();
        });
        adapter.setOnGallerySelected(position -> {
            choosePhotoPosition = position;
            if (currentPhotosCount < maxSelectable) choosePhoto();
            else Toast.makeText(getContext(), "Вы можете прикрепить только " + maxSelectable + " фотографий", Toast.LENGTH_LONG).show();
        });
        // A removal frees one slot for either source.
        adapter.setOnRemovePhotoListener(position -> currentPhotosCount--);
        adapter.setOnValueChangedListener(() -> {
            if (onEventListener != null) {
                onEventListener.onValueChanged(adapter.getOrderFormData());
            }
        });
    }

    /**
     * The price methods delegate to the adapter, so they need initOrderForm to have run; adapter
     * is null before onViewCreated.
     */
    public void showPriceProgress() {
        adapter.showButtonProgress();
    }

    public void setPriceData(ServicePriceData priceData) {
        adapter.setSendButtonPaymentSum(priceData.getTotalSumFormatted(), priceData.getTotalSum());
    }

    public void clearPriceData() {
        adapter.clearSendButtonPaymentSum();
    }

    /**
     * Also rerun after a grant from onRequestPermissionsResult, where the granted branch opens the
     * gallery.
     */
    private void choosePhoto() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // After a refusal the dialog offers the app's settings; otherwise the system is asked,
            // and its answer reaches this fragment's onRequestPermissionsResult.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                new GrantPermissionsDialog(getContext()).show(GrantPermissionsDialog.PermissionsType.GALLERY);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.GALLERY_PERMISSION_CODE);
            }
        } else {
            openGallery();
        }
    }

    /**
     * Limits the picker to images that pass MatisseImagesFilter and to the free slots: with 3
     * photos attached, at most 7 can be chosen. Results return under GALLERY_REQUEST_CODE.
     */
    private void openGallery() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(false)
                .addFilter(new MatisseImagesFilter())
                .maxSelectable(maxSelectable - currentPhotosCount)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(Constants.GALLERY_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Grant state is read from the system again rather than from grantResults. On denial
        // nothing happens, and the user must pick the source again.
        if (requestCode == Constants.GALLERY_PERMISSION_CODE) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                choosePhoto();
            }
        } else if (requestCode == Constants.CAMERA_PERMISSION_CODE) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the gallery result needs the intent, because Matisse reads the chosen URIs from it.
        if (data != null) {
            if (requestCode == Constants.GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                // Each URI is decoded with a size limit. A failed decode shows a toast, and the
                // remaining items are still processed.
                List<Uri> result = Matisse.obtainResult(data);

                for (Uri item : result) {
                    Bitmap bitmap = ImageUtils.getInstant().getBitmapFromUriWithDefaultLimitedSize(requireContext(), item);
                    if (bitmap != null) {
                        adapter.addPhotoToSelector(choosePhotoPosition, new AddPhotoItem(bitmap));
                    } else {
                        Toast.makeText(getContext(), "Не удалось прикрепить фотографию...", Toast.LENGTH_LONG).show();
                    }
                    // Counted for each returned item, whether or not its decode succeeded.
                    currentPhotosCount++;
                }
            }
        }
        // This check sits outside the data test because the camera writes to the EXTRA_OUTPUT file
        // and may return no intent. The shot is read back from currentPhotoPath instead.
        if (requestCode == Constants.CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (!currentPhotoPath.isEmpty()) {
                Bitmap bitmap = ImageUtils.getInstant().getCompressedBitmap(currentPhotoPath);
                if (bitmap != null) {
                    adapter.addPhotoToSelector(makePhotoPosition, new AddPhotoItem(bitmap));
                } else {
                    Toast.makeText(getContext(), "Не удалось прикрепить фотографию...", Toast.LENGTH_LONG).show();
                }
                currentPhotosCount++;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Follows the same permission pattern as choosePhoto, using the camera permission and
     * CAMERA_PERMISSION_CODE.
     */
    private void makePhoto() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                new GrantPermissionsDialog(getContext()).show(GrantPermissionsDialog.PermissionsType.CAMERA);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, Constants.CAMERA_PERMISSION_CODE);
            }
        } else {
            openCamera();
        }
    }

    /**
     * Creates the output file first; if that fails, a toast shows and no camera is launched.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            Toast.makeText(getContext(), "Не удалось прикрепить фотографию", Toast.LENGTH_LONG).show();
        }
        if (photoFile != null) {
            // The file is shared as a content URI from a FileProvider whose authority is the
            // package name plus this suffix, so the camera app can write to it. getUriForFile
            // throws if no provider with that authority covers the file's directory.
            Uri photoURI = FileProvider.getUriForFile(getContext(),
                    getActivity().getApplicationContext().getPackageName() + ".Helpers.GenericFileProvider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            try {
                // If no app handles image capture, the user is told and the exception is logged.
                startActivityForResult(takePictureIntent, Constants.CAMERA_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(requireContext(), "Приложения не найдено", Toast.LENGTH_SHORT).show();
                LogExceptionKt.logException(this, e);
            }
        }
    }

    /**
     * Names the file JPEG_ plus a yyyyMMdd_HHmmss stamp plus a part added by createTempFile, with
     * a .jpg suffix, in the app's own external pictures directory. It records the path so
     * onActivityResult can load the shot.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Implemented by the host to receive form data, on send together with the agreement flag and
     * after each value change.
     */
    public interface OnEventListener {
        void onSendButtonClicked(ArrayList<ServiceFormItem> data, boolean isAgree);

        void onValueChanged(ArrayList<ServiceFormItem> data);
    }
}
