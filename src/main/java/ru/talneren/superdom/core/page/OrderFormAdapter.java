/*
 * Builds an order form inside a given LinearLayout from a list of server form items, creating one
 * widget per known item type and collecting the entered values back into request items. The host
 * sets the form items, container and options, then calls init(), which builds the widgets, applies
 * conditional visibility and adds an optional policy checkbox and send button. Each widget's value
 * change reruns the show-if visibility pass, and most widgets also forward changes to one shared
 * OnValueChangedListener. Photo widgets report their index to camera, gallery and remove
 * listeners, and the host answers through addPhotoToSelector with the same index. getOrderFormData
 * reads every built widget in creation order.
 */
package ru.talneren.superdom.core.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.base.BaseServiceView;
import ru.talneren.superdom.data.http.items.AddPhotoItem;
import ru.talneren.superdom.data.http.items.AvailableDateModel;
import ru.talneren.superdom.data.http.items.BaseValuesModel;
import ru.talneren.superdom.data.http.items.CatalogItem;
import ru.talneren.superdom.data.http.items.CheckBoxItem;
import ru.talneren.superdom.data.http.items.PassCarItem;
import ru.talneren.superdom.data.http.items.RadioButtonItems;
import ru.talneren.superdom.data.http.model.response.item.AvailableDateItem;
import ru.talneren.superdom.data.http.model.response.item.ServiceFormItem;
import ru.talneren.superdom.data.http.model.response.item.ServiceFormValueItem;
import ru.talneren.superdom.presentation.widget.service.AddPhoto;
import ru.talneren.superdom.presentation.widget.service.Button;
import ru.talneren.superdom.presentation.widget.service.Catalog;
import ru.talneren.superdom.presentation.widget.service.CheckBox;
import ru.talneren.superdom.presentation.widget.service.DateTime;
import ru.talneren.superdom.presentation.widget.service.EditText;
import ru.talneren.superdom.presentation.widget.service.PolicyCheckBox;
import ru.talneren.superdom.presentation.widget.service.Quantity;
import ru.talneren.superdom.presentation.widget.service.Radio;
import ru.talneren.superdom.presentation.widget.service.Select;
import ru.talneren.superdom.presentation.widget.service.SelectDate;
import ru.talneren.superdom.presentation.widget.service.Swiper;
import ru.talneren.superdom.presentation.widget.service.Switch;
import ru.talneren.superdom.presentation.widget.service.TextArea;
import ru.talneren.superdom.presentation.widget.service.TwoTabs;

public class OrderFormAdapter {
    /**
     * Used to create every widget, the divider lines and the photo error toast.
     */
    private Context mContext;
    /**
     * Source list for init(); it and containerLayout must be set before init() is called.
     */
    private ArrayList<ServiceFormItem> formItems;
    /**
     * Built widgets in creation order; this list and viewFormItems grow together, so the same
     * index in both refers to one form item and its widget.
     */
    private ArrayList<BaseServiceView> viewModels = new ArrayList<>();
    /**
     * Form item each widget was built from, kept separately because an unknown type adds nothing
     * to either list.
     */
    private ArrayList<ServiceFormItem> viewFormItems = new ArrayList<>();
    private OnCameraSelectedListener onCameraSelectedListener;
    private OnGallerySelectedListener onGallerySelectedListener;
    private OnRemovePhotoListener onRemovePhotoListener;
    private OnValueChangedListener onValueChangedListener;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Photo widgets in creation order; a widget's position is its index here, which
     * addPhotoToSelector uses to find it.
     */
    private ArrayList<AddPhoto> addPhotoList = new ArrayList<>();
    private ArrayList<Catalog> catalogs = new ArrayList<>();
    private int serviceId;

    private boolean fromNewsFeedContent = false;
    private boolean addSendButton = false;
    /**
     * Default send button label, replaced through setButtonText before init().
     */
    private String buttonText = "ОТПРАВИТЬ";
    private boolean isAgreementRequired = false;
    private LinearLayout containerLayout;
    /**
     * Created in the constructor rather than in init(), so the payment text and progress methods
     * can reach it before or after the form is built.
     */
    private Button sendButton;
    /**
     * Read by the string, text, radio and checkbox builders to control whether their fields can be
     * edited.
     */
    private boolean allowEditForm = true;

    public OrderFormAdapter(Context context) {
        this.mContext = context;
        sendButton = new Button(context);
    }

    public void setFormItems(ArrayList<ServiceFormItem> formItems) {
        this.formItems = formItems;
    }

    public void setContainerLayout(LinearLayout containerLayout) {
        this.containerLayout = containerLayout;
    }

    /**
     * Forwards a touch on the enclosing scroll view to text input widgets only; other widget types
     * are skipped.
     */
    public void scrollViewTouched() {
        for (BaseServiceView item : viewModels) {
            if (item instanceof EditText || item instanceof TextArea) {
                item.globalScrollViewTouched();
            }
        }
    }

    public void setButtonText(String text) {
        this.buttonText = text;
    }

    public void setAddSendButton(boolean addSendButton) {
        this.addSendButton = addSendButton;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setAgreementRequired(boolean agreementRequired) {
        isAgreementRequired = agreementRequired;
    }

    public void setAllowEditForm(boolean allowEditForm) {
        this.allowEditForm = allowEditForm;
    }

    private ArrayList<BaseServiceView> getViewModels() {
        return viewModels;
    }

    /**
     * viewModelId is the photo widget's index in addPhotoList, as reported by the camera or
     * gallery callbacks; -1 or an empty list means the photo is dropped without a message. A null
     * bitmap shows a toast and adds nothing.
     */
    public void addPhotoToSelector(int viewModelId, AddPhotoItem addPhotoItem) {
        if(addPhotoItem.bitmap == null) {
            Toast.makeText(mContext,"Не удалось прикрепить фотографию", Toast.LENGTH_LONG).show();
        }else {
            if (!addPhotoList.isEmpty() && viewModelId != -1) {
                addPhotoList.get(viewModelId).addPhoto(addPhotoItem);
            }
        }
    }

    /**
     * Passes the label and amount straight to the send button; clearSendButtonPaymentSum resets it
     * with an empty label and zero.
     */
    public void setSendButtonPaymentSum(String text, double sum) {
        sendButton.setPaymentText(text, sum);
    }

    public void clearSendButtonPaymentSum() {
        sendButton.setPaymentText("", 0);
    }

    public void showButtonProgress() {
        sendButton.showProgress();
    }

    /**
     * Removes only the container's views; the widget lists are appended to, not emptied, before
     * the new widgets are added.
     */
    public void init() {
        containerLayout.removeAllViews();

        for (ServiceFormItem item : formItems) {
            BaseServiceView view = null;
            // Any type not listed leaves view null, so that form item gets no widget, no list
            // entry and no divider.
            switch (item.getType()) {
                case "text":
                    view = getTextItem(item);
                    break;
                case "string":
                    view = getStringItem(item);
                    break;
                case "date":
                    view = getDateItem(item);
                    break;
                case "switch":
                    view = getSwitchItem(item);
                    break;
                case "image":
                    view = getImageItem(item);
                    break;
                case "quantity":
                    view = getQuantityItem(item);
                    break;
                case "panel":
                    view = getPanelItem(item);
                    break;
                case "swiper":
                    view = getSwiperItem(item);
                    break;
                case "radio":
                    view = getRadioItem(item);
                    break;
                case "select":
                    view = getSelectItem(item);
                    break;
                case "catalog":
                    view = getCatalogItem(item);
                    break;
                case "checkbox":
                    view = getCheckboxItem(item);
                    break;
                case "datetime":
                    view = getDateTimeItem(item);
                    break;
            }
            if(view != null) {
                // The show-if target id and value are copied onto the widget for updateItemsData
                // to compare later.
                view.setShowIfElementId(item.getShowIfElementId());
                view.setShowIfElementValue(item.getShowIfElementValue());
                // Every widget change reruns the visibility pass, so widgets that depend on this
                // one show or hide at once.
                view.setOnItemValueChanged(((oldValue, newValue) -> {
                    updateItemsData();
                }));
                viewModels.add(view);
                viewFormItems.add(item);
                containerLayout.addView(view.getView());
                // A divider follows switch, image, quantity, radio, catalog, checkbox and datetime
                // widgets, checked against the widget's state before any visibility pass has run.
                if (!item.getType().equals("string") && !item.getType().equals("text") && !item.getType().equals("panel") && !item.getType().equals("date") && !item.getType().equals("select") && !item.getType().equals("swiper")) {
                    // Only a widget that is visible and whose showIfElementId is "0" gets a
                    // divider line.
                    if(view.getView().getVisibility() == View.VISIBLE && view.showIfElementId.equals("0")) {
                        View lineView = LayoutInflater.from(mContext).inflate(R.layout.model_line, null);
                        containerLayout.addView(lineView);
                    }
                }
            }
        }
        // An empty form never shows a send button, whatever setAddSendButton was given.
        if(formItems.size() == 0) {
            addSendButton = false;
        }

        // Runs after all widgets exist, so a widget can depend on one that appears later in the
        // list.
        updateItemsData();

        // Created even when not shown, so the click handler below can read it; when agreement is
        // not required it is never added to the layout.
        PolicyCheckBox policyCheckBox = new PolicyCheckBox(mContext);
        if (isAgreementRequired) {
            containerLayout.addView(policyCheckBox.initialize(serviceId).getView());
        }
        if (addSendButton) {
            containerLayout.addView(sendButton.initialize(buttonText, () -> {
                boolean hasAgreement = true;
                if (isAgreementRequired) {
                    // A policy checkbox value of "0" means no agreement; any other value counts as
                    // agreed.
                    hasAgreement = !policyCheckBox.getValue().equals("0");
                }
                if (onButtonClickListener != null) {
                    onButtonClickListener.onClick(hasAgreement);
                }
            }).getView());
        }

        // Notifies once after building so the host can react to the initial values.
        if(onValueChangedListener != null) {
            onValueChangedListener.onValueChanged();
        }
    }

    /**
     * For each widget, finds the widget whose id equals its showIfElementId; when none exists or
     * the target's value is null, the widget's visibility is left as it is. A value with commas is
     * treated as a list: for target value "3,7", showIfElementValue "7" shows the widget and "37"
     * hides it. Without a comma the values must match exactly. In both cases the target must also
     * be visible and have a non-empty value.
     */
    private void updateItemsData() {
        // One pass in list order: a widget placed before its target reads the target's visibility
        // from before this pass, so a chain of dependencies settles in one pass only when targets
        // come first.
        for (int index = 0; index < viewModels.size(); index++) {
            BaseServiceView view = viewModels.get(index);
            BaseServiceView elementWithId = getElementWithId(view.showIfElementId);
            if(elementWithId != null && elementWithId.getValue() != null) {
                boolean isSelected = false;

                if(elementWithId.getValue().contains(",")) {
                    String[] arr = elementWithId.getValue().split(",");
                    for (String item: arr) {
                        if(view.showIfElementValue.equals(item)) {
                            isSelected = true;
                            break;
                        }
                    }
                    if(isSelected && !elementWithId.getValue().isEmpty() && elementWithId.getVisibility()==View.VISIBLE) {
                        view.setVisible();
                    }else {
                        view.setHidden();
                    }
                } else {
                    if (view.showIfElementValue.equals(elementWithId.getValue()) && !elementWithId.getValue().isEmpty() && elementWithId.getVisibility() == View.VISIBLE) {
                        view.setVisible();
                    } else {
                        view.setHidden();
                    }
                }
            }
        }
    }

    /**
     * Returns the first widget whose id is non-null, non-empty and equal to elementId, or null; an
     * empty id never matches anything.
     */
    private BaseServiceView getElementWithId(String elementId) {
        for (int index = 0; index < viewModels.size(); index++) {
            if(viewModels.get(index).getId() != null && !viewModels.get(index).getId().isEmpty() && viewModels.get(index).getId().equals(elementId)) {
                return viewModels.get(index);
            }
        }
        return null;
    }

    /**
     * Each value item becomes a PassCarItem with its id and title for the single-line input.
     */
    private BaseServiceView getStringItem(ServiceFormItem item) {
        ArrayList<PassCarItem> carItems = new ArrayList<>();
        for (ServiceFormValueItem valueItem : item.getValueItems()) {
            PassCarItem carItem = new PassCarItem(valueItem.getId(), valueItem.getTitle());
            carItems.add(carItem);
        }
        EditText formEditText = new EditText(mContext);

        // The edit flag passed here is the inverse of allowEditForm.
        return formEditText.initialize(item.getTitle(), item.getPlaceholder(), item.getId(), carItems, fromNewsFeedContent, !allowEditForm, item.getPlaceholder(), item.getValue());
    }

    /**
     * The timestamp is a string of seconds, multiplied by 1000 for Date and formatted in the
     * device's default time zone; for example "86400" becomes 86,400,000 ms, 02.01.1970 in UTC. A
     * non-numeric string makes Long.parseLong throw NumberFormatException; a null timestamp leaves
     * the date empty.
     */
    private BaseServiceView getDateItem(ServiceFormItem item) {
        String date = "";
        if(item.getTimestamp() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            long timeStamp = Long.parseLong(item.getTimestamp());
            Date d = new Date(timeStamp * 1000L);
            date = sdf.format(d);
        }

        SelectDate selectDateItem = new SelectDate(mContext);
        selectDateItem.setOnValueChangedListener(() -> {
            if(onValueChangedListener != null) {
                onValueChangedListener.onValueChanged();
            }
        });
        return selectDateItem.initialize(item.getTitle(), date,false, null, item.getId(), fromNewsFeedContent, item.getMinValue(), item.isRestriction());
    }

    private BaseServiceView getTextItem(ServiceFormItem item) {
        ArrayList<PassCarItem> carItems = new ArrayList<>();
        for (ServiceFormValueItem valueItem : item.getValueItems()) {
            PassCarItem carItem = new PassCarItem(valueItem.getId(), valueItem.getTitle());
            carItems.add(carItem);
        }
        // Unlike the single-line input, this receives allowEditForm as it is, plus the item's
        // length setting.
        return new TextArea(mContext).initialize(item.getTitle(), item.getPlaceholder(), item.getLength(), carItems, item.getId(), allowEditForm, fromNewsFeedContent, item.getPlaceholder(), item.getValue());
    }

    /**
     * The panel widget takes the whole form item and its id at construction.
     */
    private BaseServiceView getPanelItem(ServiceFormItem item) {
        TwoTabs twoTabs = new TwoTabs(mContext, item.getId());
        twoTabs.initialize(item);
        twoTabs.setOnValueChangedListener(() -> {
            if(onValueChangedListener != null) {
                onValueChangedListener.onValueChanged();
            }
        });
        return twoTabs;
    }

    private BaseServiceView getImageItem(ServiceFormItem item) {
        // The position given is the count of photo widgets before this one, so it equals this
        // widget's index in addPhotoList.
        AddPhoto addPhoto = new AddPhoto(mContext, item.getId(), addPhotoList.size());
        addPhoto.setUploadLink(item.getUploadLink());
        addPhoto.setTitle(item.getTitle());
        // Each photo callback passes the widget's position so the host can later return the picked
        // photo through addPhotoToSelector.
        addPhoto.setOnCameraSelected(() -> {
            if (onCameraSelectedListener != null) {
                onCameraSelectedListener.setOnCameraSelectedListener(addPhoto.getPosition());
            }
        });
        addPhoto.setOnGallerySelected(() -> {
            if(onGallerySelectedListener != null) {
                onGallerySelectedListener.setOnGallerySelectedListener(addPhoto.getPosition());
            }
        });
        addPhoto.setOnRemovePhoto(() -> {
            if(onRemovePhotoListener != null) {
                onRemovePhotoListener.setOnRemovePhotoListener(addPhoto.getPosition());
            }
        });
        addPhotoList.add(addPhoto);
        return addPhoto;
    }

    private BaseServiceView getQuantityItem(ServiceFormItem item) {
        Quantity quantity = new Quantity(mContext);
        quantity.setOnValueChangedListener(() -> {
            if(onValueChangedListener != null) {
                onValueChangedListener.onValueChanged();
            }
        });
        return quantity.initialize(item.getTitle(), item.getId(), item.getCompanyPricePrice(), item.getCompanyPriceCurrencySign());
    }

    /**
     * Each value item becomes a CatalogItem with its description, image, price, unit, button text
     * and enabled flag.
     */
    private BaseServiceView getCatalogItem(ServiceFormItem item) {
        ArrayList<CatalogItem> catalogItems = new ArrayList<>();
        for (ServiceFormValueItem valueItem : item.getValueItems()) {
            CatalogItem catalogItem = new CatalogItem(valueItem.getId(), valueItem.getTitle(), valueItem.getDescription(), valueItem.getImage(), valueItem.getCompanyPricePrice(), valueItem.getMeasureUnitTitle(), valueItem.getButtonText(), valueItem.isEnabled());
            catalogItems.add(catalogItem);
        }
        Catalog catalog = new Catalog(mContext);
        // A change of the catalog's total cost is reported as a general value change; the sum
        // itself is not passed on.
        catalog.setOnSummCostChanged(sum -> {
            if(onValueChangedListener != null) {
                onValueChangedListener.onValueChanged();
            }
        });
        catalogs.add(catalog);
        return catalog.initialize(catalogItems, item.getTitle(), item.getId());
    }

    private BaseServiceView getSwitchItem(ServiceFormItem item) {
        Switch switchItem = new Switch(mContext);
        switchItem.setOnValueChangedListener(() -> {
            if(onValueChangedListener != null) {
                onValueChangedListener.onValueChanged();
            }
        });
        // Boolean.parseBoolean gives true only for "true" in any letter case; a null or other
        // value starts the switch off.
        return switchItem.initialize(item.getTitle(), Boolean.parseBoolean(item.getValue()), item.getId(), item.getCompanyPricePrice(), item.getCompanyPriceCurrencySign());
    }

    private BaseServiceView getRadioItem(ServiceFormItem item) {
        ArrayList<RadioButtonItems> radioButtonItems = new ArrayList<>();
        for (ServiceFormValueItem valueItem : item.getValueItems()) {
            RadioButtonItems radioButtonItem = new RadioButtonItems(
                    valueItem.getId(),
                    valueItem.getTitle(),
                    valueItem.getValue(),
                    valueItem.isSelected(),
                    valueItem.getCompanyPricePrice(),
                    valueItem.getCompanyPriceCurrencySign()
            );
            radioButtonItems.add(radioButtonItem);
        }
        Radio radioLayout = new Radio(mContext);
        // Unlike most builders, this one initializes the widget before attaching its listener and
        // returns the widget itself rather than the initialize result.
        radioLayout.initialize(radioButtonItems, item.getTitle(), allowEditForm, item.getId());
        radioLayout.setOnValueChangedListener(() -> {
            if(onValueChangedListener != null) {
                onValueChangedListener.onValueChanged();
            }
        });
        return radioLayout;
    }

    private BaseServiceView getCheckboxItem(ServiceFormItem item) {
        ArrayList<CheckBoxItem> checkBoxItems = new ArrayList<>();
        for (ServiceFormValueItem valueItem : item.getValueItems()) {
            CheckBoxItem checkBoxItem = new CheckBoxItem(
                    valueItem.getId(),
                    valueItem.getTitle(),
                    valueItem.getValue(),
                    valueItem.isSelected(),
                    valueItem.getCompanyPricePrice(),
                    valueItem.getCompanyPriceCurrencySign()
            );
            checkBoxItems.add(checkBoxItem);
        }
        CheckBox checkBoxLayout = new CheckBox(mContext);
        checkBoxLayout.initialize(checkBoxItems, item.getTitle(), allowEditForm, item.getId());
        checkBoxLayout.setOnValueChangedListener(() -> {
            if(onValueChangedListener != null) {
                onValueChangedListener.onValueChanged();
            }
        });
        return checkBoxLayout;
    }

    private BaseServiceView getDateTimeItem(ServiceFormItem item) {
        // The item's time zone, its available dates and its minimum value are handed to the
        // DateTime widget at construction, and serviceId is passed to initialize.
        String timeZome = item.getTimezone();

        // Stays null when the item has no available dates, which the widget receives as null
        // rather than an empty list.
        ArrayList<AvailableDateModel> availableDates = null;

        if(item.getAvailableDateItems() != null) {
            availableDates = new ArrayList<>();
            for (AvailableDateItem dateItem : item.getAvailableDateItems()) {
                // Each available date keeps its timestamp and availability, with the third flag
                // always false.
                AvailableDateModel availableDate = new AvailableDateModel(dateItem.getTimestamp(), dateItem.isAvailable(), false);
                availableDates.add(availableDate);
            }
        }

        DateTime dateTime = new DateTime(mContext, availableDates, timeZome, item.getMinValue());
        dateTime.setOnValueChangedListener(() -> {
            if(onValueChangedListener != null) {
                onValueChangedListener.onValueChanged();
            }
        });
        return dateTime.initialize(item.getTitle(), item.getId(), serviceId);
    }

    /**
     * Each value item becomes a BaseValuesModel with id, name, title, value, price, currency sign
     * and unit; the item's current value is passed to initialize.
     */
    private BaseServiceView getSelectItem(ServiceFormItem item) {
        ArrayList<BaseValuesModel> baseValuesModels = new ArrayList<>();
        for (ServiceFormValueItem valueItem: item.getValueItems()) {
            BaseValuesModel valuesModel = new BaseValuesModel(
                    valueItem.getId(),
                    valueItem.getName(),
                    valueItem.getTitle(),
                    valueItem.getValue(),
                    valueItem.getCompanyPricePrice(),
                    valueItem.getCompanyPriceCurrencySign(),
                    valueItem.getMeasureUnitTitle()
            );
            baseValuesModels.add(valuesModel);
        }

        Select selectLayout = new Select(mContext);
        selectLayout.setOnValueChangedListener(() -> {
            if(onValueChangedListener != null) {
                onValueChangedListener.onValueChanged();
            }
        });
        return selectLayout.initialize(item.getTitle(), item.getId(), baseValuesModels, fromNewsFeedContent, item.getValue());
    }

    private BaseServiceView getSwiperItem(ServiceFormItem item) {
        ArrayList<BaseValuesModel> baseValuesModels = new ArrayList<>();
        for (ServiceFormValueItem valueItem: item.getValueItems()) {
            BaseValuesModel valuesModel = new BaseValuesModel(
                    valueItem.getId(),
                    valueItem.getName(),
                    valueItem.getTitle(),
                    valueItem.getValue(),
                    valueItem.getCompanyPricePrice(),
                    valueItem.getCompanyPriceCurrencySign(),
                    valueItem.getMeasureUnitTitle()
            );
            baseValuesModels.add(valuesModel);
        }
        // The first value is marked checked, so the swiper needs at least one value item.
        baseValuesModels.get(0).isChecked = true;

        Swiper swiper = new Swiper(mContext);
        swiper.setOnValueChangedListener(() -> {
            if(onValueChangedListener != null) {
                onValueChangedListener.onValueChanged();
            }
        });
        return swiper.initialize(item.getId(), item.getTitle(), baseValuesModels);
    }

    public void setOnCameraSelectedListener(OnCameraSelectedListener onCameraSelectedListener) {
        this.onCameraSelectedListener = onCameraSelectedListener;
    }

    public void setOnGallerySelected(OnGallerySelectedListener onGallerySelectedListener) {
        this.onGallerySelectedListener = onGallerySelectedListener;
    }

    public void setOnRemovePhotoListener(OnRemovePhotoListener onRemovePhotoListener) {
        this.onRemovePhotoListener = onRemovePhotoListener;
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Builds the request list by pairing each view with the form item it was built from. An
     * unknown type in init() adds no view and is left out of the request.
     */
    public ArrayList<ru.talneren.superdom.data.http.model.request.item.ServiceFormItem> getOrderFormData() {
        int count = viewModels.size();

        ArrayList<ru.talneren.superdom.data.http.model.request.item.ServiceFormItem> requestServiceFormItems = new ArrayList<>();

        for (int position = 0; position < count; position++) {
            BaseServiceView itemView = viewModels.get(position);
            // viewFormItems holds the form item of each created view at the same position.
            ServiceFormItem itemData = viewFormItems.get(position);

            switch (itemData.getType()) {
                case "image": {
                    ArrayList<String> images = new ArrayList<>();
                    // An empty value gives an empty list; without this check, splitting "" would
                    // give one empty entry.
                    if(!itemView.getValue().isEmpty()) {
                        // Photo values are stored as one comma-joined string, so "a,b" is sent as
                        // the list ["a", "b"].
                        String[] arr = itemView.getValue().split(",");
                        images = new ArrayList<>(Arrays.asList(arr));
                    }
                    requestServiceFormItems.add(new ru.talneren.superdom.data.http.model.request.item.ServiceFormItem(itemData.getId(), images));
                    break;
                }
                case "catalog": {
                    // Catalog widgets send their list of values through getValues() instead of one
                    // string.
                    requestServiceFormItems.add(new ru.talneren.superdom.data.http.model.request.item.ServiceFormItem(itemData.getId(), itemView.getValues()));
                    break;
                }
                // Every other type, including hidden widgets, sends its single string value.
                default: {
                    requestServiceFormItems.add(new ru.talneren.superdom.data.http.model.request.item.ServiceFormItem(itemData.getId(), itemView.getValue()));
                }
            }
        }

        return requestServiceFormItems;
    }

    /**
     * Fired by the date, panel, quantity, catalog, switch, radio, checkbox, datetime, select and
     * swiper widgets when their values change, and once at the end of init().
     */
    public interface OnValueChangedListener {
        void onValueChanged();
    }

    /**
     * position is the photo widget's index in addPhotoList; addPhotoToSelector takes the same
     * index.
     */
    public interface OnCameraSelectedListener {
        void setOnCameraSelectedListener(int position);
    }

    public interface OnGallerySelectedListener {
        void setOnGallerySelectedListener(int position);
    }

    /**
     * Reports which photo widget, by its addPhotoList index, had a photo removal requested.
     */
    public interface OnRemovePhotoListener {
        void setOnRemovePhotoListener(int position);
    }

    /**
     * hasAgreement is true when agreement is not required, or when the policy checkbox value is
     * not "0".
     */
    public interface OnButtonClickListener {
        void onClick(boolean hasAgreement);
    }
}
