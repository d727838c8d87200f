package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.data.http.model.response.item.BrendAddressItem;
import ru.talneren.superdom.presentation.model.BrendViewModel;

/**
 * Commands of the partner page; state commands are queued in order and replayed to a reattached view,
 * while opening a link or a map is executed only once.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface BrendView extends BasePageView {
    void setViewModel(BrendViewModel viewModel);

    void setErrorText(String errorText);

    void showMapLayout();

    void hideMapLayout();

    void setTitleText(String title);

    void setAddressesLayVisibility(int visibility);

    void initLogo(String logo);

    void closePage();

    void setAddressesCountText(String text);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openUrl(String url);

    void zoomMap(Double lat, Double lon);

    void addMapMarker(MapMarkerItem mapMarkerItem);

    void initAddressInfoCard(BrendAddressItem brendAddressItem);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goMaps(String geo);
}
