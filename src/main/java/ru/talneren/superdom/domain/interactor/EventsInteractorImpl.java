/*
 * Requests the public news from the repository one page at a time and reports each answer to the
 * listener on the Android main thread. loadData resets the row cursor and starts over. paginate
 * continues from the cursor that complete stores. Both go through load, and complete and
 * loadingError clear the isLoading flag that paginate checks.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.EventsData;
import ru.talneren.superdom.data.http.repository.boundary.PublicZoneRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.EventsInteractor;
import ru.talneren.superdom.domain.listener.EventsListener;

/**
 * Pages the public news: fromRow is the next row to request, 0 means the first page and -1 means
 * no more rows.
 */
public class EventsInteractorImpl extends BaseInteractor<EventsListener> implements EventsInteractor {

    private final PublicZoneRepository repository;

    private int fromRow = 0;
    private boolean isLoading = false;
    private Disposable currentLoad;

    public EventsInteractorImpl(final PublicZoneRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadData() {
        // Disposing the earlier request keeps its late answer from reaching complete, where it
        // would be taken for the new first page.
        if (currentLoad != null) currentLoad.dispose();
        fromRow = 0;
        isLoading = true;
        load();
    }

    @Override
    public void paginate() {
        // After a failed first load fromRow is still 0, so paginate asks for the first page again
        // and complete hands that page to onData.
        if (fromRow == -1 || isLoading) return;
        listener.onPaginateStarted();
        isLoading = true;
        load();
    }

    private void load() {
        disposable.add(currentLoad = repository.getEvents(fromRow)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::complete, this::loadingError));
    }

    private void complete(final BaseResponse<EventsData> response) {
        isLoading = false;
        // This test must run before fromRow is overwritten below. With fromRow 0 the answer is the
        // first page and goes to onData; with a value such as 20 it is a further page and goes to
        // onPaginateFinished.
        if (fromRow == 0) {
            listener.onData(response.getData());
        } else {
            listener.onPaginateFinished(response.getData());
        }
        fromRow = response.getData().getNextRow();
    }

    private void loadingError(final Throwable t) {
        isLoading = false;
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
