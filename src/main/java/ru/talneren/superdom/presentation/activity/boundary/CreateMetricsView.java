/*
 * Declares the commands a presenter sends to the metering input screen. They cover the light and
 * action buttons, the input, tag and graph lists fed through adapters, year paging, keyboard and
 * progress control, and info, average, clear-label and error dialogs. Calls are meant to reach the
 * screen through a Moxy state proxy rather than directly.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import androidx.recyclerview.widget.LinearLayoutManager;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.json.JSONArray;
import ru.talneren.superdom.data.http.items.MeteringGroupItem;
import ru.talneren.superdom.data.http.model.response.item.MeteringInfoItem;
import ru.talneren.superdom.presentation.adapter.GraphAdapter;
import ru.talneren.superdom.presentation.adapter.MeteringGroupAdapter;
import ru.talneren.superdom.presentation.adapter.MeteringTagsAdapter;

/**
 * The strategy is set once for the whole interface and no method overrides it. Every call,
 * including dialogs, keyboard and success message, is therefore appended to the command queue in
 * call order and replayed in that order to a view that attaches later.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface CreateMetricsView extends BasePageView {

    void setLightButtonVisibility(int visibility);

    void initLightButtonClick();

    void flashLightOn();

    void flashLightOff();

    void setPeriodTextVisibility(int visibility);

    void setPeriodText(String text);

    void initPeriodTextColors(int background, int textColor);

    void initPeriodTextClick(String id);

    void setSendButtonVisibility(int visibility);

    void setGoButtonVisibility(int visibility);

    void setInputLayoutManager(LinearLayoutManager manager);

    void initInputRecycler(MeteringGroupAdapter adapter);

    void initTagsRecycler(MeteringTagsAdapter adapter);

    void initGraphRecycler(GraphAdapter adapter);

    void setGraphRecyclerEnabled(boolean isEnabled);

    void showGraphProgress();

    void showGraphContent();

    void setSubText(String text);

    void setSubTextVisibility(int visibility);

    void setNextButtonVisibility(int visibility);

    void setPreviousButtonVisibility(int visibility);

    void setNextButtonAlpha(float alpha);

    void setPreviousButtonAlpha(float alpha);

    void setCurrentYearText(String text);

    void askForClearLabel(String title, MeteringGroupItem item, int position);

    void showInfo(MeteringInfoItem item);

    void showAverageAlert(String newValue, int position);

    void openKeyboard();

    void hideKeyboard();

    void showProgressDialog(String text);

    void hideProgressDialog();

    void showSuccessMessage();

    void showErrorDialog(String title, String errors);

    void showErrorDialog(String title, JSONArray errors);
}
