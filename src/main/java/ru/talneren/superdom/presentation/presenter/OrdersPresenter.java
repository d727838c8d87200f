/*
 * Shows one object's orders through an interactor whose listener the constructor registers: the
 * first load fills the list, later pages are appended, and errors switch the view to its error
 * state.
 */
package ru.talneren.superdom.presentation.presenter;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.data.OrdersData;
import ru.talneren.superdom.domain.interactor.boundary.OrdersInteractor;
import ru.talneren.superdom.domain.listener.OrdersListener;
import ru.talneren.superdom.presentation.activity.boundary.OrdersView;

/**
 * Presenter for the orders history of one object, loaded page by page.
 */
public class OrdersPresenter extends MvpPresenter<OrdersView> {

    @Inject
    OrdersInteractor interactor;

    private final String objectId;

    public OrdersPresenter(String objectId) {
        // Injection must come first, because the next lines use interactor.
        MyApplication.getAppComponent().inject(this);
        this.objectId = objectId;

        interactor.setListener(new OrdersListener() {
            @Override
            public void onData(OrdersData data) {
                // A first load replaces the list, while onPaginateFinished appends through
                // addItems.
                getViewState().initRecyclerView(data.getItems());
                getViewState().showContent();
            }

            @Override
            public void onLoadingError(String title, String message) {
                // Hidden here as well, so a failed page does not leave the pagination spinner
                // running; a null message keeps the error text already set.
                getViewState().hidePaginationProgress();
                if (message != null)
                    getViewState().setErrorText(message);
                getViewState().showError();
            }

            @Override
            public void onPaginateStarted() {
                getViewState().showPaginationProgress();
            }

            @Override
            public void onPaginateFinished(OrdersData data) {
                getViewState().hidePaginationProgress();
                getViewState().addItems(data.getItems());
            }
        });
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Runs only for the first attached view, so later attaches do not start another load.
        loadData();
    }

    public void loadData() {
        getViewState().showProgress();
        interactor.loadData(objectId);
    }

    public void paginate() {
        interactor.paginate(objectId);
    }
}
