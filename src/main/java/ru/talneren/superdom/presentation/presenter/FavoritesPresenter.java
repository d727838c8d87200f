/*
 * Loads favourite offers through an injected interactor and keeps the list and its empty-state
 * layout in step. Filters received through onFilters are kept and sent with every later loadData.
 * The view reports a tapped row with itemClicked. A later removeItem takes that row out and
 * switches to the empty layout once the count reaches zero.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.TagsFilterItem;
import ru.talneren.superdom.data.http.model.response.data.FavoritesData;
import ru.talneren.superdom.data.http.model.response.data.FiltersData;
import ru.talneren.superdom.domain.interactor.boundary.FavoritesInteractor;
import ru.talneren.superdom.domain.listener.FavoritesListener;
import ru.talneren.superdom.presentation.activity.boundary.FavoritesView;
import ru.talneren.superdom.presentation.model.FavoritesViewModel;

/**
 * Presenter for the favourite offers. It remembers the row last opened, so that a removal made on
 * the details page can be taken out of the list, and the filters used for the next load.
 */
public class FavoritesPresenter extends MvpPresenter<FavoritesView> {

    @Inject
    FavoritesInteractor interactor;

    /**
     * Starts empty and is replaced only by a non-null filter list from the server.
     */
    private ArrayList<TagsFilterItem> tagsFilterItems = new ArrayList<>();

    /**
     * A value of -1 means that no row is waiting to be removed.
     */
    private int selectedPosition = -1;
    /**
     * Set from the loaded data and from the view's size on each tap, then counted down by
     * removeItem.
     */
    private int itemsCount = 0;

    public FavoritesPresenter(Context context) {
        MyApplication.getAppComponent().inject(this);

        interactor.setListener(new FavoritesListener() {
            @Override
            public void onData(FavoritesData data) {
                setData(data);
            }

            @Override
            public void onFilters(FiltersData data) {
                if (data.getFilterItems() != null)
                    tagsFilterItems = data.getFilterItems();
            }

            @Override
            public void onLoadingError(String title, String message) {
                getViewState().showError();
            }
        });
    }

    public void loadData(boolean withProgress) {
        if (withProgress)
            getViewState().showProgress();
        interactor.getFavorites(tagsFilterItems);
    }

    public void loadFilters() {
        interactor.getFilters();
    }

    private void setData(FavoritesData data) {
        getViewState().setViewModel(new FavoritesViewModel(data));
        // Resets the count to the server's list, replacing any value left from earlier taps or
        // removals.
        itemsCount = data.getItems().size();
        showEmptyState(itemsCount == 0);
        getViewState().showContent();
    }

    /**
     * Example: tapping row 2 of 5 stores position 2 and count 5. A removeItem then removes row 2
     * and leaves a count of 4.
     */
    public void itemClicked(int position, int size) {
        selectedPosition = position;
        itemsCount = size;
    }

    /**
     * Takes the row last opened out of the list; the last one leaves the empty-list text.
     */
    public void removeItem() {
        if (selectedPosition < 0) return;
        getViewState().removeItem(selectedPosition);
        // Reset so that a second call without a new tap removes nothing.
        selectedPosition = -1;
        itemsCount--;
        if (itemsCount == 0)
            showEmptyState(true);
    }

    /**
     * The list and the empty-list layout are always shown opposite each other.
     */
    private void showEmptyState(boolean empty) {
        getViewState().setRecyclerViewVisibility(empty ? View.GONE : View.VISIBLE);
        getViewState().setNoFavLayoutVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
