/*
 * Runs a paged search over buildings or companies, chosen by the method string, and hands each
 * page of items to the listener with a flag that marks the first page. search clears the pending
 * requests and restarts at row 0. paginate continues from the fromRow stored by the completion
 * handlers. isLoading is set before each request and cleared by every handler, so at most one page
 * request is in flight.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.response.data.RegistrationSearchData;
import ru.talneren.superdom.data.http.model.response.item.RegistrationAddressItem;
import ru.talneren.superdom.data.http.model.response.item.RegistrationCompanyItem;
import ru.talneren.superdom.data.http.repository.boundary.RegistrationSearchRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.RegistrationSearchInteractor;
import ru.talneren.superdom.domain.listener.RegistrationSearchListener;

/**
 * Searches buildings or companies for the registration form, page by page: fromRow is the next row
 * to request, 0 means the first page and -1 means no more rows.
 */
public class RegistrationSearchInteractorImpl
        extends BaseInteractor<RegistrationSearchListener> implements RegistrationSearchInteractor {

    /**
     * Any other method value, including null before setMethod is called, searches buildings.
     */
    private static final String METHOD_COMPANIES = "companies";

    private final RegistrationSearchRepository repository;

    private String method;
    private int fromRow = 0;
    private boolean isLoading = false;

    public RegistrationSearchInteractorImpl(final RegistrationSearchRepository repository) {
        this.repository = repository;
    }

    @Override
    public void setMethod(final String method) {
        // The method is read on every load, so changing it in the middle of a search switches the
        // source of the next page.
        this.method = method;
    }

    @Override
    public void search(final String query) {
        // A new query drops whatever is still loading for the previous one.
        disposable.clear();
        fromRow = 0;
        isLoading = true;
        load(query);
    }

    @Override
    public void paginate(final String query) {
        // fromRow is 0 before any answer and -1 at the end, so paginate does nothing until a
        // search has returned a further row index.
        if (fromRow <= 0 || isLoading) return;
        listener.onPaginateStarted();
        isLoading = true;
        load(query);
    }

    private void load(final String query) {
        // firstPage is captured now, before the answer changes fromRow, and travels with the
        // request so the listener learns which page the items belong to.
        final boolean firstPage = fromRow == 0;
        if (METHOD_COMPANIES.equals(method)) {
            disposable.add(repository.searchCompanies(query, fromRow)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> completeCompanies(response, firstPage), this::error));
        } else {
            disposable.add(repository.searchBuildings(query, fromRow)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> completeBuildings(response, firstPage), this::error));
        }
    }

    private void completeBuildings(final BaseResponse<RegistrationSearchData<RegistrationAddressItem>> response,
                                   final boolean firstPage) {
        isLoading = false;
        // fromRow is updated before the listener runs, so a paginate call made from inside
        // onAddressData already uses the next row.
        fromRow = response.getData().getNextRow();
        listener.onAddressData(response.getData().getItems(), firstPage);
    }

    private void completeCompanies(final BaseResponse<RegistrationSearchData<RegistrationCompanyItem>> response,
                                   final boolean firstPage) {
        isLoading = false;
        fromRow = response.getData().getNextRow();
        listener.onCompanyData(response.getData().getItems(), firstPage);
    }

    private void error(final Throwable t) {
        // Clearing isLoading lets paginate retry. An error leaves fromRow unchanged, so the retry
        // asks for the same page.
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
