/*
 * Turns the checked filter items into a query map and asks the repository for favourite offers,
 * and separately for the favourites filters. Both answers come back on the Android main thread and
 * go to the listener. Both requests share one error handler, which reports through onLoadingError.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.items.TagsFilterItem;
import ru.talneren.superdom.data.http.model.response.data.FavoritesData;
import ru.talneren.superdom.data.http.model.response.data.FiltersData;
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.FavoritesInteractor;
import ru.talneren.superdom.domain.listener.FavoritesListener;

/**
 * Loads the favourite offers, sending every checked filter as a query parameter, and the
 * favourites filters.
 */
public class FavoritesInteractorImpl extends BaseInteractor<FavoritesListener> implements FavoritesInteractor {

    private final PublicZoneRepository repository;

    public FavoritesInteractorImpl(final PublicZoneRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getFavorites(final ArrayList<TagsFilterItem> tagsFilterItems) {
        final Map<String, String> queryParams = new HashMap<>();
        // Unchecked items are left out. An empty list, or a list with nothing checked, sends no
        // parameters. When two checked items share a key, the later one's value wins.
        for (TagsFilterItem item : tagsFilterItems) {
            if (item.isChecked()) {
                queryParams.put(item.getKey(), item.getValue());
            }
        }
        // There is no loading guard here. Each call starts another request and nothing cancels an
        // earlier one, so answers reach onData in the order they arrive.
        disposable.add(repository.getFavorites(queryParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::complete, this::error));
    }

    @Override
    public void getFilters() {
        disposable.add(repository.getFavoriteFilters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::completeFilters, this::error));
    }

    private void complete(final BaseResponse<FavoritesData> response) {
        listener.onData(response.getData());
    }

    private void completeFilters(final BaseResponse<FiltersData> response) {
        listener.onFilters(response.getData());
    }

    private void error(final Throwable t) {
        // title and message stay null unless the failure is an ApiError, so the listener gets
        // nulls for network or parsing failures.
        String title = null;
        String message = null;
        if (t instanceof ApiError) {
            final ApiError error = getError(t);
            title = error.getTitle();
            message = error.getMessage();
        }
        listener.onLoadingError(title, message);
    }
}
