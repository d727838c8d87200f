package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.json.JSONArray;

import ru.talneren.superdom.presentation.adapter.ImagesAdapter;

/**
 * The strategy on the interface applies to every method below without its own, so each such call is
 * queued and replayed in call order to a view that attaches later.
 */
@StateStrategyType(value = AddToEndStrategy.class)
public interface AdvertDetailsView extends BasePageView {
    /**
     * The adapter instance itself is kept in the replay queue, so a view re-created after a
     * configuration change gets the same adapter object.
     */
    void initImagesRecycler(ImagesAdapter adapter);
    void initCallButton(String phone);
    void closePageWithMessage(String message);
    /**
     * The View instance goes to a view once and is not replayed, since it keeps its first parent.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void addViewToActions(View view);
    void initActionsWeight(int type);
    /**
     * A clear followed by adds reaches the view in that same sequence.
     */
    void clearActions();
    void setTitleText(String text);
    void setPriceText(String text);
    void setDateText(String text);
    void setDescText(String text);
    void setTypeText(String text);
    void setStatusText(String text);
    void setStatusCardColor(int color);
    void setStatusTextColor(int color);
    void setStatusCardVisibility(int visibility);
    void setFunctionsLayVisibility(int visibility);
    void setCallButtonVisibility(int visibility);
    void showProgressDialog(String message);
    void hideProgressDialog();
    @StateStrategyType(OneExecutionStateStrategy.class)
    void askForActions(String text, String func, String title, String type);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openImg(String url);
    void showErrorDialog(String title, String message);
    /**
     * This overload shares the name of the String variant, and only the argument type decides
     * which command is queued.
     */
    void showErrorDialog(String title, JSONArray errors);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void goEdit(String id);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPayment(String url);
    void setPriceVisibility(int visibility);
    void setImagePlaceholderVisibility(int visibility);
    void setStatusInfoVisibility(int visibility);
    void initStatusCardClick(String type, String title);
    void setBannerImage(String url);
    void setBannerClick(String url);
    void setBannerVisibility(int visibility);
}
