/*
 * The interactor runs each search and posts pages of building addresses or companies to the
 * listener registered in the constructor. A first page empties the shared lists and later pages
 * append, so titles stays index-aligned with the item list that was filled. One adapter is made
 * from the first results and only refreshed after that.
 */
package ru.talneren.superdom.presentation.presenter;

import java.util.ArrayList;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.item.RegistrationAddressItem;
import ru.talneren.superdom.data.http.model.response.item.RegistrationCompanyItem;
import ru.talneren.superdom.domain.interactor.boundary.RegistrationSearchInteractor;
import ru.talneren.superdom.domain.listener.RegistrationSearchListener;
import ru.talneren.superdom.presentation.activity.boundary.RegistrationSearchView;
import ru.talneren.superdom.presentation.adapter.SelectDialogAdapter;

/**
 * Presenter for the building or company search of the registration request. Results are shown by
 * title in one adapter that every search refills; a tap returns the chosen item.
 */
public class RegistrationSearchPresenter extends MvpPresenter<RegistrationSearchView> {

    @Inject
    RegistrationSearchInteractor interactor;

    /**
     * Handed to the adapter once and only changed in place afterwards, never reassigned.
     */
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<RegistrationAddressItem> addressItems = new ArrayList<>();
    private final ArrayList<RegistrationCompanyItem> companyItems = new ArrayList<>();
    private SelectDialogAdapter adapter;

    public RegistrationSearchPresenter() {
        MyApplication.getAppComponent().inject(this);

        interactor.setListener(new RegistrationSearchListener() {
            @Override
            public void onAddressData(ArrayList<RegistrationAddressItem> items, boolean firstPage) {
                // A first page starts a new result set, so the previous query's results are
                // dropped before appending.
                if (firstPage) clearResults();
                for (RegistrationAddressItem item : items) {
                    addressItems.add(item);
                    // A null or empty address falls back to the title, e.g. address "" and title
                    // "Block B" shows "Block B".
                    titles.add(item.getAddress() != null && !item.getAddress().isEmpty() ? item.getAddress() : item.getTitle());
                }
                showResults(firstPage);
            }

            @Override
            public void onCompanyData(ArrayList<RegistrationCompanyItem> items, boolean firstPage) {
                if (firstPage) clearResults();
                for (RegistrationCompanyItem item : items) {
                    companyItems.add(item);
                    titles.add(item.getTitle());
                }
                showResults(firstPage);
            }

            @Override
            public void onPaginateStarted() {
                getViewState().showPaginationProgress();
            }

            @Override
            public void onLoadingError(String title, String message) {
                // Hidden on any failure, because the listener does not say whether the failed load
                // was a page.
                getViewState().hidePaginationProgress();
                getViewState().showError();
            }
        });
    }

    public void setPageTitle(String title) {
        getViewState().setPageTitleText(title);
    }

    public void setMethod(String method) {
        interactor.setMethod(method);
    }

    public void searchTyping(String query) {
        // This progress gives way to showContent, showNoResult or showError when the listener
        // answers.
        getViewState().showProgress();
        interactor.search(query);
    }

    public void paginate(String query) {
        interactor.paginate(query);
    }

    private void clearResults() {
        titles.clear();
        addressItems.clear();
        companyItems.clear();
    }

    private void showResults(boolean firstPage) {
        // The first results create the adapter and give it to the view; later results need only a
        // refresh of the same titles list.
        if (adapter == null) {
            adapter = new SelectDialogAdapter(titles);
            adapter.setOnRecyclerViewClickListener(this::itemClicked);
            getViewState().initRecyclerView(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Only a later page can have turned the pagination spinner on, so only then is it hidden.
        if (!firstPage) {
            getViewState().hidePaginationProgress();
        }
        if (titles.isEmpty())
            getViewState().showNoResult();
        else
            getViewState().showContent();
    }

    private void itemClicked(int position) {
        // Addresses fill the first positions; when no addresses are loaded, each position indexes
        // companyItems directly, e.g. position 2 is the third company.
        if (position < addressItems.size())
            getViewState().finishWithBuildingData(addressItems.get(position));
        else
            getViewState().finishWithCompanyData(companyItems.get(position));
    }
}
