package ru.talneren.superdom.presentation.activity.boundary;

import android.view.View;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.presentation.adapter.SocialAdapter;

/**
 * Calls are kept and replayed in order when a view attaches again, except where a method states otherwise.
 */
@StateStrategyType(value = AddToEndStrategy.class)
public interface AboutView extends BasePageView {
    void initImage(String url);

    void initLogo(String url);

    void setTitleText(String title);

    void setDescriptionText(String description);


    /**
     * The View is held in the command queue only until a view has received it once.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void addViewToSectionsContainer(View v);

    void initPhoneButtonCall(String phone);

    void initPhoneButtonDialog(String[] numbers);

    void setPhoneButtonVisibility(int visibility);


    void initSocialRecycler(SocialAdapter adapter);


    /**
     * openUrl and openImg are not stored, so they fire only on the view attached at the time of the
     * call.
     */
    @StateStrategyType(value = SkipStrategy.class)
    void openUrl(String url);

    @StateStrategyType(value = SkipStrategy.class)
    void openImg(String url);
}
