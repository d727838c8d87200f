/*
 * Asks the injected interactor for contacts and turns its callbacks into view-state commands.
 * loadData shows progress and starts the request, and the listener set in the constructor then
 * either fills the list and shows content, or shows the error. Injection has to run before
 * setListener, because the interactor field stays null until Dagger fills it.
 */
package ru.talneren.superdom.presentation.presenter;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.data.UsefullContactsData;
import ru.talneren.superdom.domain.interactor.boundary.UsefullContactsInteractor;
import ru.talneren.superdom.domain.listener.UsefullContactsListener;
import ru.talneren.superdom.presentation.activity.boundary.UsefullContactsView;

/**
 * Presenter for the useful contacts of the current building.
 */
public class UsefullContactsPresenter extends MvpPresenter<UsefullContactsView> {

    @Inject
    UsefullContactsInteractor interactor;

    public UsefullContactsPresenter() {
        MyApplication.getAppComponent().inject(this);

        interactor.setListener(new UsefullContactsListener() {
            @Override
            public void onData(UsefullContactsData data) {
                getViewState().initRecyclerView(data.getItems());
                getViewState().showContent();
            }

            @Override
            public void onLoadingError(String title, String message) {
                // A null message keeps whatever error text the view already had, and the error
                // screen is shown either way; the title is never used.
                if (message != null)
                    getViewState().setErrorText(message);
                getViewState().showError();
            }
        });
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        loadData();
    }

    public void loadData() {
        getViewState().showProgress();
        interactor.getContacts();
    }
}
