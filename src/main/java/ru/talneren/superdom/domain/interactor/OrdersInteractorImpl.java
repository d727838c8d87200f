/*
 * Loads an object's orders page by page and reports each page to the listener on the Android main
 * thread. fromRow is the row the next request starts from, and isLoading keeps a second paging
 * request from starting while one is running. loadData starts again at row 0, and paginate
 * continues from the row the previous reply gave. A row-0 reply goes to onData, a later page to
 * onPaginateFinished, and any failure to onLoadingError.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.OrdersData;
import ru.talneren.superdom.data.http.repository.boundary.MainPlacementRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.OrdersInteractor;
import ru.talneren.superdom.domain.listener.OrdersListener;

public class OrdersInteractorImpl extends BaseInteractor<OrdersListener> implements OrdersInteractor {

    private final MainPlacementRepository repository;

    private int fromRow = 0;
    private boolean isLoading = false;
    private Disposable currentLoad;

    public OrdersInteractorImpl(final MainPlacementRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadData(final String objectId) {
        // Resets to the first page and cancels a page load that is still running, so only the new
        // reply is delivered through onData.
        if (currentLoad != null) currentLoad.dispose();
        fromRow = 0;
        isLoading = true;
        load(objectId);
    }

    @Override
    public void paginate(final String objectId) {
        // A -1 from the last reply's next row means there is nothing more to fetch, and isLoading
        // ignores repeat paging calls while a request is running.
        if (fromRow == -1 || isLoading) return;
        listener.onPaginateStarted();
        isLoading = true;
        load(objectId);
    }

    private void load(final String objectId) {
        // The subscription is kept in currentLoad so that loadData can dispose it, and it is also
        // added to the inherited disposable.
        disposable.add(currentLoad = repository.getOrdersList(fromRow, objectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::complete, this::loadingError));
    }

    private void complete(final BaseResponse<OrdersData> response) {
        isLoading = false;
        // This is checked before fromRow is overwritten below, so the branch matches the row this
        // reply was requested for.
        if (fromRow == 0) {
            listener.onData(response.getData());
        } else {
            listener.onPaginateFinished(response.getData());
        }
        fromRow = response.getData().getNextRow();
    }

    private void loadingError(final Throwable t) {
        // The flag is cleared on failure too, so paginate can retry; a failure that is not an
        // ApiError reaches the listener with a null title and message.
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
