/*
 * Loads contact data through an injected interactor, filtered by the prefix given to the
 * constructor, and shows it through a view model built from that data. The constructor injects the
 * interactor, gives it the prefix and registers a listener. onFirstViewAttach then starts the
 * first load, and each reply from the listener ends in showContent or showError.
 */
package ru.talneren.superdom.presentation.presenter;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.data.ContactsData;
import ru.talneren.superdom.domain.interactor.boundary.ContactsInteractor;
import ru.talneren.superdom.domain.listener.ContactsListener;
import ru.talneren.superdom.presentation.activity.boundary.ContactsView;
import ru.talneren.superdom.presentation.model.ContactsViewModel;

/**
 * Presenter for the contacts of the current building or company, chosen by the prefix.
 */
public class ContactsPresenter extends MvpPresenter<ContactsView> {

    @Inject
    ContactsInteractor interactor;

    /**
     * The order is required: inject fills the interactor, and only then can the prefix and
     * listener be set on it.
     */
    public ContactsPresenter(String prefix) {
        MyApplication.getAppComponent().inject(this);
        interactor.setPrefix(prefix);

        interactor.setListener(new ContactsListener() {
            @Override
            public void onData(ContactsData data) {
                getViewState().setViewModel(new ContactsViewModel(data));
                getViewState().showContent();
            }

            @Override
            public void onLoadingError(String title, String message) {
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

    /**
     * Shows progress before asking the interactor, so that either listener callback later replaces
     * it.
     */
    public void loadData() {
        getViewState().showProgress();
        interactor.getContacts();
    }
}
