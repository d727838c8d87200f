/*
 * Presenter for a form that creates a new advert or edits an existing one, with the mode chosen in
 * initData by whether a JSON string is supplied. It loads reach-type radio buttons and title hints
 * through CreateAdvertModel, which answers through listeners this class registers, and it pushes
 * every result to CreateAdvertView via getViewState(). Photos upload one at a time:
 * sendImagesToServer sends the item at sendPosition, and continueUpload advances that cursor and
 * starts the next send, while uploaded names collect in images. sendData checks the form and
 * submits images with the other fields once no shown photo is still unuploaded. In create mode the
 * cost estimate is requested again whenever the category, reach type or place changes.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.AddPhotoItem;
import ru.talneren.superdom.data.http.items.UserPlaceItem;
import ru.talneren.superdom.presentation.activity.boundary.CreateAdvertView;
import ru.talneren.superdom.presentation.adapter.AddPhotoAdapter;
import ru.talneren.superdom.presentation.adapter.TitleHintsAdapter;
import ru.talneren.superdom.presentation.model.CreateAdvertModel;
import ru.talneren.superdom.presentation.widget.AdvertRadioButton;

/**
 * Drives the create/edit advert screen. photoItems holds the photos and images their uploaded
 * names; index 0 of each is a placeholder (a null-bitmap item and an empty name), so real photos
 * start at index 1 and "one element" means no photos.
 */
public class CreateAdvertPresenter extends MvpPresenter<CreateAdvertView> {

    /**
     * Places the user can post for, filled from the model in create mode. Spinner positions index
     * straight into this list, so its order must match the array given to initSelectPlaceSpinner.
     */
    private List<UserPlaceItem> userPlaceItems = new ArrayList<>();
    private ArrayList<AddPhotoItem> photoItems = new ArrayList<>();
    private ArrayList<AdvertRadioButton> radioButtons = new ArrayList<>();
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Picasso keeps only a weak reference to a Target, so each anonymous target is held here to
     * keep it alive until its bitmap arrives.
     */
    private final List<Target> targets = new ArrayList<>();
    private AddPhotoAdapter adapter;
    private CreateAdvertModel model;
    private Context context;
    /**
     * data holds the raw advert JSON in edit mode and is null or empty in create mode, and several
     * methods test it to pick the mode. placeId and buildingId say where the advert is posted.
     */
    private String data, placeId, buildingId;
    /**
     * Counts the placeholder, so 21 allows 20 real photos; once photoItems holds 21 items, the add
     * action is refused.
     */
    private int maxImages = 21;
    /**
     * advertReachTypeId stays -1 until a radio button is checked or edit data sets it, and
     * sendData refuses to submit while it is negative.
     */
    private int advertCategoryId = 1, advertReachTypeId = -1;
    /**
     * When true, sendData rejects a submission whose images list holds only the placeholder name.
     */
    private boolean requiredPhoto;

    public void setRequiredPhoto(boolean requiredPhoto) {
        this.requiredPhoto = requiredPhoto;
    }

    /**
     * Both parallel lists get their placeholder before anything else can append, which keeps index
     * 1 as the first real photo in each.
     */
    public CreateAdvertPresenter(Context context) {
        this.context = context;
        model = new CreateAdvertModel();
        photoItems.add(new AddPhotoItem(null));
        images.add("");
        initHintListener();
    }

    private void initHintListener() {
        // Registered once, so every later loadHints response from editTitleTyping arrives here. A
        // malformed response is only logged, and the view keeps whatever hint adapter it already
        // had.
        model.setOnHintsLoadCompleteListener(response -> {
            try {
                JSONArray hintsArray = response.getJSONObject("data").getJSONArray("items");
                parseHints(hintsArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Copies the hint strings into an array for the adapter constructor and into a list for
     * setItems. An empty items array gives an adapter with no suggestions.
     */
    private void parseHints(JSONArray hintsArray) throws JSONException {
        String[] hints = new String[hintsArray.length()];
        List<String> list = new ArrayList<>();
        for (int i = 0; i < hintsArray.length(); i++) {
            hints[i] = hintsArray.getString(i);
            list.add(hintsArray.getString(i));
        }
        TitleHintsAdapter titleHintsAdapter = new TitleHintsAdapter(context,
                android.R.layout.simple_dropdown_item_1line, hints);
        titleHintsAdapter.setItems(list);
        getViewState().setHintsAdapter(titleHintsAdapter);
    }

    private boolean hasPrice = true;

    /**
     * Reach types load in both modes. In edit mode the button is enabled at once and place
     * selection is hidden. If the JSON cannot be parsed, only the stack trace is printed, so the
     * form may be left partly filled.
     */
    public void initData(String data) {
        loadReachTypes();
        this.data = data;
        if (data == null || data.isEmpty()) {
            initAsCreate();
        } else {
            getViewState().enableButton();
            getViewState().setSelectPlaceLayVisibility(View.GONE);
            try {
                initAsEdit(new JSONObject(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The request starts before its listener is attached, so results are only handled if the model
     * reports after this method returns. The view stays in its progress state until
     * parseReachTypes calls showContent or an error is shown.
     */
    public void loadReachTypes() {
        getViewState().showProgress();
        model.loadReachTypes();
        model.setOnReachTypeLoadCompleteListener(new CreateAdvertModel.OnReachTypeLoadCompleteListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    JSONArray responseArray = response.getJSONArray("data");
                    parseReachTypes(responseArray);
                } catch (JSONException e) {
                    getViewState().showError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                getViewState().showError();
            }
        });
    }

    private void parseReachTypes(JSONArray responseArray) throws JSONException {
        for (int i = 0; i < responseArray.length(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 16 dp converted to pixels; on a screen with density 2.0 the left margin is 32 px.
            params.leftMargin = (int) (16 * context.getResources().getDisplayMetrics().density);
            AdvertRadioButton button = new AdvertRadioButton(context);
            button.setAdvertReachTypeId(responseArray.getJSONObject(i).getInt("id"));
            button.setText("  " + responseArray.getJSONObject(i).getString("title"));
            if (MyApplication.getInstance().isNightModeEnabled()) {
                button.setTextColor(Color.WHITE);
            }
            radioButtons.add(button);
            button.setLayoutParams(params);
            // Unchecked events are ignored, so each new selection sets the reach type once and
            // triggers one sum request.
            button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    advertReachTypeId = button.getAdvertReachTypeId();
                    calculateSum();
                }
            });
            getViewState().addRadioButton(button);
        }
        getViewState().showContent();
    }

    public void setHasPrice(boolean hasPrice) {
        this.hasPrice = hasPrice;
    }

    /**
     * Records the category and reports it to analytics, but does not itself ask for a new sum.
     */
    public void setAdvertCategoryId(int advertCategoryId) {
        this.advertCategoryId = advertCategoryId;
        model.sendAnalytics(advertCategoryId);
    }

    /**
     * Reads the hasPrice field, so setHasPrice must be called before initData for the cost field
     * to be hidden.
     */
    private void initAsCreate() {
        getViewState().setPolicyLayVisibility(View.VISIBLE);
        getViewState().setButtonText("Отправить на модерацию");
        getViewState().setPageTitleText("Создать объявление");
        getViewState().setCheckboxLabelText("Нажимая \"Отправить на модерацию\", я принимаю условия");
        getViewState().setRadioGroupVisibility(View.VISIBLE);
        initAddPhotoAdapter();
        if (!hasPrice) {
            getViewState().setCostLayVisibility(View.GONE);
        } else {
            getViewState().setCostLayVisibility(View.VISIBLE);
        }
        userPlaceItems = model.getUserPlaces();
        // The spinner only appears when there is a choice. With one place its layout is hidden,
        // and with none, placeId and buildingId stay null.
        if (userPlaceItems.size() > 1) {
            getViewState().setSelectPlaceLayVisibility(View.VISIBLE);
            String[] placesArray = new String[userPlaceItems.size()];
            for (int i = 0; i < userPlaceItems.size(); i++) {
                placesArray[i] = userPlaceItems.get(i).buildingTitle + ", " + userPlaceItems.get(i).address;
            }
            getViewState().initSelectPlaceSpinner(placesArray);
        } else {
            getViewState().setSelectPlaceLayVisibility(View.GONE);
        }
        // Preselects the model's current place. If no entry matches both ids, placeId and
        // buildingId stay null unless spinnerItemSelected is called.
        for (int i = 0; i < userPlaceItems.size(); i++) {
            UserPlaceItem item = userPlaceItems.get(i);
            if (model.getCurrentPlaceId().equals(item.placeId) && model.getCurrentBuildingId().equals(item.buildingId)) {
                getViewState().setSpinnerItem(i);
                this.placeId = item.placeId;
                this.buildingId = item.buildingId;
                break;
            }
        }
        // Requests an estimate for the starting selection even before a reach type is picked,
        // while advertReachTypeId is still -1.
        calculateSum();
    }

    public void updateEditTitleSymbols(String s) {
        // Shows the length against a 30-character limit; for example, "Sale" gives "4 / 30".
        // Nothing here stops longer input.
        getViewState().setTitleCounterText(s.length() + " / " + 30);
    }

    public void editTitleTyping() {
        // Each call requests hints for the current category, and the results arrive through the
        // listener set in initHintListener.
        model.loadHints(advertCategoryId);
    }

    public void editAboutTyping(String s) {
        getViewState().setAboutCounterText(s.length() + " / " + 5000);
    }

    /**
     * i must be a valid index into userPlaceItems, matching the spinner order built in
     * initAsCreate.
     */
    public void spinnerItemSelected(int i) {
        this.placeId = userPlaceItems.get(i).placeId;
        this.buildingId = userPlaceItems.get(i).buildingId;
        calculateSum();
    }

    /**
     * Category and reach type come from the advert, and the radio group is hidden, so the reach
     * type cannot be changed while editing.
     */
    private void initAsEdit(JSONObject advert) throws JSONException {
        getViewState().setPolicyLayVisibility(View.GONE);
        getViewState().setDaysCardVisibility(View.GONE);
        getViewState().setButtonText("Сохранить");
        getViewState().setPageTitleText("Изменить объявление");
        getViewState().setCheckboxLabelText("Нажимая \"Сохранить\", я принимаю условия");
        advertCategoryId = advert.getInt("advertCategoryId");
        advertReachTypeId = advert.getInt("advertReachTypeId");
        getViewState().setEditTitleText(advert.getString("title"));
        getViewState().setEditDescText(advert.getString("description"));
        // A JSON null price comes back from getString as the text "null", which is stripped so the
        // field shows empty.
        getViewState().setEditCostText(advert.getString("price").replace("null", ""));
        boolean hasPrice = advert.getBoolean("hasPrice");
        if (!hasPrice) {
            getViewState().setCostLayVisibility(View.GONE);
        } else {
            getViewState().setCostLayVisibility(View.VISIBLE);
        }
        initAddPhotoAdapter();
        JSONArray imagesArray = advert.getJSONArray("images");
        // images gets each name at once, in server order, while photoItems gains an entry only
        // when its bitmap arrives. The two lists can therefore differ in order, and in length if a
        // download fails.
        for (int i = 0; i < imagesArray.length(); i++) {
            JSONObject image = imagesArray.getJSONObject(i);
            String name = image.getString("name");
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    AddPhotoItem addPhotoItem = new AddPhotoItem(bitmap);
                    // Status 1 marks the photo as already uploaded, so the upload batch skips it
                    // and isImagesUploaded accepts it.
                    addPhotoItem.STATUS = 1;
                    photoItems.add(addPhotoItem);
                    addPhotoItem.setFileName(name);
                    adapter.notifyItemInserted(photoItems.size() - 1);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            targets.add(target);
            Picasso.with(context).load(image.getString("url")).into(target);
            images.add(name);
        }
        getViewState().setRadioGroupVisibility(View.GONE);
        placeId = advert.getString("placeId");
        buildingId = advert.getString("buildingId");
    }

    private void initAddPhotoAdapter() {
        adapter = new AddPhotoAdapter(photoItems);
        // actionId: 0 - add photo, 1 - remove photo, 2 - retry upload
        adapter.setOnRecyclerViewClickListener((itemPosition, actionId) -> {
            switch (actionId) {
                case 0:
                    // Remaining slots counting the placeholder: with 5 photos plus the placeholder
                    // (6 items), the dialog offers 15.
                    int subtract = maxImages - photoItems.size();
                    if (subtract > 0) {
                        getViewState().showSelectDialog(maxImages - photoItems.size());
                    } else {
                        // maxImages - 1 leaves out the placeholder, so the message states 20.
                        getViewState().showToast("Вы можете прикрепить только " + (maxImages - 1) + " фотографий");
                    }
                    break;
                case 1:
                    // Removes the photo and, if it has an uploaded name, that name from images.
                    if (itemPosition < adapter.getItemCount()) {
                        String name = photoItems.get(itemPosition).getId();
                        adapter.removeItem(itemPosition);
                        if (name != null)
                            images.remove(name);
                    }
                    break;
                case 2:
                    // Retry: reset to in-progress (0) and re-upload just this item; during a batch
                    // the batch picks it up when it reaches the end.
                    photoItems.get(itemPosition).STATUS = 0;
                    if (!uploading)
                        sendImageToServer(itemPosition);
                    break;
            }
        });
        getViewState().initImagesRecycler(adapter);
    }

    /**
     * Only adds and shows the photo; it is not sent until sendImagesToServer reaches it.
     */
    public void addImage(File image, Bitmap bitmap) {
        // Resets the batch cursor to the first real photo unless a batch is running; uploaded
        // ones are skipped.
        if (!uploading)
            sendPosition = 1;
        AddPhotoItem item = new AddPhotoItem(bitmap);
        item.setFile(image);
        photoItems.add(item);
        int lastItem = photoItems.size() - 1;
        adapter.notifyItemInserted(lastItem);
    }

    private int sendPosition = 1;
    private boolean uploading;

    /**
     * Sends the item at sendPosition, and continueUpload chains the following ones, so at most one
     * batch upload is in flight. sendPosition starts at 1, so at least one real photo is expected.
     * For example, with [placeholder, A uploaded, B new], position 1 is skipped through
     * continueUpload and B at position 2 is sent.
     */
    public void sendImagesToServer() {
        if (uploading) return;
        if (photoItems.get(sendPosition).STATUS == 1) {
            continueUpload();
            return;
        }
        uploading = true;
        model.sendFileToServer(photoItems.get(sendPosition).getFile());
        // Replaces any previous send-file listener, so a retry requested during a batch waits for
        // the batch instead of starting its own upload.
        model.setOnSendFileCompleteListener(new CreateAdvertModel.OnSendFileCompleteListener() {
            @Override
            public void onSuccess(String name) {
                // Reads sendPosition instead of a captured index, relying on the cursor not moving
                // until continueUpload runs.
                photoItems.get(sendPosition).setFileName(name);
                photoItems.get(sendPosition).STATUS = 1;
                adapter.notifyItemChanged(sendPosition);
                images.add(name);
                continueUpload();
            }

            @Override
            public void onError() {
                // A failed photo is marked 2, which shows the retry action, and the batch moves on
                // instead of stopping.
                photoItems.get(sendPosition).STATUS = 2;
                adapter.notifyItemChanged(sendPosition);
                continueUpload();
            }
        });
    }

    /**
     * Clears the flag before advancing, so the recursive sendImagesToServer call is not turned
     * away by its uploading check.
     */
    private void continueUpload() {
        uploading = false;
        sendPosition++;
        // Picks up photos set back to pending by a retry during the batch.
        for (int i = 1; photoItems.size() <= sendPosition && i < photoItems.size(); i++) {
            if (photoItems.get(i).STATUS == 0)
                sendPosition = i;
        }
        if (photoItems.size() > sendPosition)
            sendImagesToServer();
    }

    /**
     * Single-item upload for retries outside a batch. It captures position, leaves sendPosition
     * alone and does not chain on to other photos.
     */
    private void sendImageToServer(int position) {
        model.sendFileToServer(photoItems.get(position).getFile());
        model.setOnSendFileCompleteListener(new CreateAdvertModel.OnSendFileCompleteListener() {
            @Override
            public void onSuccess(String name) {
                photoItems.get(position).setFileName(name);
                photoItems.get(position).STATUS = 1;
                adapter.notifyItemChanged(position);
                images.add(name);
            }

            @Override
            public void onError() {
                photoItems.get(position).STATUS = 2;
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Checks run in order, and only the first failing one is reported. Category 3 is exempt from
     * the zero-price check. images.size() == 1 means only the placeholder name is present. Edit
     * mode is chosen when data is non-empty, and the advert id is read from that JSON.
     */
    public void sendData(String title, String description, Double price) {
        if (!isImagesUploaded()) {
            getViewState().showToast("Дождитесь окончания загрузки фотографий");
        } else if (advertCategoryId != 3 && price == 0) {
            getViewState().showErrorDialog("Ошибка", "Укажите корректную цену");
        } else if (requiredPhoto && images.size() == 1) {
            getViewState().showErrorDialog("Ошибка", "Прикрепите хотя бы 1 фотографию");
        } else if (advertReachTypeId < 0) {
            getViewState().showErrorDialog("Ошибка", "Выберите охват");
        } else if (data != null && !data.isEmpty()) {
            try {
                getViewState().showProgressDialog("Сохранение...");
                updateAdvert(new JSONObject(data).getString("id"), title, description, price);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            getViewState().showProgressDialog("Отправка...");
            sendAdvert(title, description, price);
        }
    }

    /**
     * Reached only in create mode, so the first argument evaluates to false here. The images list
     * passed on includes the placeholder entry at index 0.
     */
    private void sendAdvert(String title, String description, Double price) {
        model.sendData(data != null && !data.isEmpty(), title, description, price, advertCategoryId, advertReachTypeId,
                images, placeId, buildingId);
        model.setOnSendDataCompleteListener(new CreateAdvertModel.OnSendDataCompleteListener() {
            @Override
            public void onSuccess(JSONObject response) {
                getViewState().hideProgressDialog();
                try {
                    // When the server asks for payment, the view opens the payment link instead of
                    // finishing. A response missing these fields still finishes with the success
                    // message.
                    if (response.getJSONObject("data").getBoolean("hasPaymentButton"))
                        getViewState().openPayment(response.getJSONObject("data").getString("paymentButtonLink"));
                    else
                        getViewState().finishWithMessage("Объявление создано и отправлено на модерацию!");
                } catch (JSONException e) {
                    getViewState().finishWithMessage("Объявление создано и отправлено на модерацию!");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String title, String message) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(title, message);
            }

            @Override
            public void onError(String title, JSONArray messages) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(title, messages);
            }
        });
    }

    private void updateAdvert(String id, String title, String description, Double price) {
        // Sends the text fields, price and image names; category, reach type and place are not
        // passed on edit.
        model.updateAdvert(id, title, description, price, images);
        model.setOnUpdateAdvertCompleteListener(new CreateAdvertModel.OnUpdateAdvertCompleteListener() {
            @Override
            public void onSuccess(JSONObject response) {
                getViewState().hideProgressDialog();
                getViewState().finishWithMessage("Объявление сохранено!");
            }

            @Override
            public void onError(String title, String message) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(title, message);
            }

            @Override
            public void onError(String title, JSONArray messages) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(title, messages);
            }
        });
    }

    /**
     * The placeholder has a null bitmap and is ignored. Every item with a bitmap must have status
     * 1, so a photo marked failed (2) also blocks sending until it is retried or removed.
     */
    private boolean isImagesUploaded() {
        for (AddPhotoItem photoItem : photoItems) {
            if (photoItem.bitmap != null && photoItem.STATUS != 1)
                return false;
        }
        return true;
    }

    /**
     * Skipped in edit mode. The alert becomes visible on the first successful result, and an error
     * leaves any earlier text in place.
     */
    public void calculateSum() {
        if (data != null && !data.isEmpty()) return;
        model.calculateSum(advertCategoryId, advertReachTypeId, placeId, buildingId);
        model.setOnCalculateSumCompleteListener(new CreateAdvertModel.OnCalculateSumCompleteListener() {
            @Override
            public void onComplete(String sum) {
                getViewState().setAlertText(sum);
                getViewState().setAlertTextVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
            }
        });
    }

}
