package ru.talneren.superdom.presentation.activity.boundary;

import java.util.ArrayList;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.model.response.item.ImageItem;

/**
 * Commands of the banner page; every command is queued in order and replayed to a reattached view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface BannerInfoView extends BasePageView {
    void setErrorText(String text);

    void initImages(ArrayList<ImageItem> imagesUrls);

    void setTitleText(String text);

    void setNotesText(String text);

    void setNotesVisibility(int visibility);

    void setDescText(String text);

    void setButtonVisibility(int visibility);

    void initButton(String buttonTitle, String buttonA);
}
