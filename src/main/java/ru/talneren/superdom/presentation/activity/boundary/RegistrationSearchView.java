package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import androidx.recyclerview.widget.RecyclerView;
import ru.talneren.superdom.data.http.model.response.item.RegistrationAddressItem;
import ru.talneren.superdom.data.http.model.response.item.RegistrationCompanyItem;

/**
 * Commands of the registration search screen; every command is queued in order and replayed to a reattached view.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface RegistrationSearchView extends BasePageView {
    void setPageTitleText(String title);

    void initRecyclerView(RecyclerView.Adapter adapter);

    void finishWithBuildingData(RegistrationAddressItem item);

    void finishWithCompanyData(RegistrationCompanyItem item);

    void showPaginationProgress();

    void hidePaginationProgress();

    void showNoResult();
}
