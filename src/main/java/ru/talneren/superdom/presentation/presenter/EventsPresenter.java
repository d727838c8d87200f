/*
 * Drives the news list through an injected interactor that reports back through one listener.
 * loadData shows progress and asks for the first page. setData then shows the server's placeholder
 * when that page is empty, and otherwise builds the adapter. paginate asks for more, and each page
 * that arrives is appended to that adapter.
 */
package ru.talneren.superdom.presentation.presenter;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.data.EventsData;
import ru.talneren.superdom.domain.interactor.boundary.EventsInteractor;
import ru.talneren.superdom.domain.listener.EventsListener;
import ru.talneren.superdom.presentation.activity.boundary.EventsView;
import ru.talneren.superdom.presentation.adapter.EventsAdapter;

/**
 * Presenter for the public news list: the first page fills a new adapter, further pages are
 * appended to it, and a tap opens the item details.
 */
public class EventsPresenter extends MvpPresenter<EventsView> {

    @Inject
    EventsInteractor interactor;

    /**
     * Stays null until a non-empty first page arrives. An empty reload returns early and leaves
     * the earlier adapter in place.
     */
    private EventsAdapter adapter;

    public EventsPresenter() {
        // Injection must come first, because the interactor field stays null until this call fills
        // it.
        MyApplication.getAppComponent().inject(this);

        interactor.setListener(new EventsListener() {
            @Override
            public void onData(EventsData data) {
                setData(data);
            }

            @Override
            public void onLoadingError(String title, String message) {
                // Hides the bottom spinner as well, since the failure may come from a page
                // request.
                getViewState().hidePaginationProgress();
                getViewState().showError();
            }

            @Override
            public void onPaginateStarted() {
                getViewState().showPaginationProgress();
            }

            @Override
            public void onPaginateFinished(EventsData data) {
                getViewState().hidePaginationProgress();
                // Pages that arrive before any adapter exists are dropped.
                if (adapter != null)
                    adapter.addItems(data.getItems());
            }
        });
    }

    public void loadData() {
        getViewState().showProgress();
        interactor.loadData();
    }

    public void paginate() {
        interactor.paginate();
    }

    private void setData(EventsData data) {
        if (data.getItems().isEmpty()) {
            getViewState().showPlaceholder(data.getPlaceholder().getEmoji(),
                    data.getPlaceholder().getTitle(),
                    data.getPlaceholder().getDescription());
            return;
        }
        adapter = new EventsAdapter(data.getItems());
        adapter.setOnRecyclerViewClickListener(item ->
                getViewState().openDetails(item.getId(), item.getNewsFeedTypeName(), item.getNewsFeedTypeTitle()));
        getViewState().initRecyclerView(adapter);
        getViewState().showContent();
    }
}
