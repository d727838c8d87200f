/*
 * Declares the operations a presenter calls on this screen's view; CreateAdvertView$$State
 * implements each one by recording a command and forwarding it to attached views. Any method
 * without its own annotation takes the interface-level strategy.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.json.JSONArray;

import ru.talneren.superdom.presentation.adapter.AddPhotoAdapter;

/**
 * Commands are queued with AddToEndStrategy by default, so each call is kept and replayed in call order
 * to a view that attaches later; one-shot calls such as toasts and payment opening run only once.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface CreateAdvertView extends BasePageView {
    void showProgressDialog(String string);
    void hideProgressDialog();
    void setPageTitleText(String text);
    void initImagesRecycler(AddPhotoAdapter adapter);
    /**
     * Overrides the interface default so that a dialog delivered once is not requested again when
     * a view re-attaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSelectDialog(int maxImages);
    /**
     * The two overloads differ only in body type. The view state gives them separate command
     * classes but the same tag.
     */
    void showErrorDialog(String title, String body);
    void showErrorDialog(String title, JSONArray body);
    void finishWithMessage(String message);
    void setAlertTextVisibility(int visibility);
    void setAlertText(String text);
    void setSelectPlaceLayVisibility(int visibility);
    void initSelectPlaceSpinner(String[] strings);
    void setEditTitleText(String text);
    void setEditDescText(String text);
    void setEditCostText(String text);
    void setButtonText(String text);
    void setRadioGroupVisibility(int visibility);
    void setCheckboxLabelText(String text);
    void setCostLayVisibility(int visibility);
    void setSpinnerItem(int position);
    void setTitleCounterText(String text);
    void setAboutCounterText(String text);
    void setPolicyLayVisibility(int visibility);
    void enableButton();
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showToast(String message);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPayment(String url);
    void setDaysCardVisibility(int visibility);
    void addRadioButton(RadioButton radioButton);
    void setHintsAdapter(ArrayAdapter adapter);
}
