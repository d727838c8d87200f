/*
 * Drives the about-app screen by forwarding requests to the injected interactor and turning its
 * replies into view calls through the listener set in the constructor. On first attach, and on
 * each later getRequisites call, the view shows progress and a request is made. A successful reply
 * becomes a list of requisite strings, one addLink call per link item and then the content state.
 * A failure shows the error state, with the message as error text when there is one.
 */
package ru.talneren.superdom.presentation.presenter;

import java.util.ArrayList;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.data.AboutAppData;
import ru.talneren.superdom.data.http.model.response.item.LinkItem;
import ru.talneren.superdom.data.http.model.response.item.TitleValueItem;
import ru.talneren.superdom.domain.interactor.boundary.AboutAppInteractor;
import ru.talneren.superdom.domain.listener.AboutAppListener;
import ru.talneren.superdom.presentation.activity.boundary.AboutAppView;

public class AboutAppPresenter extends MvpPresenter<AboutAppView> {

    @Inject
    AboutAppInteractor interactor;

    public AboutAppPresenter() {
        // Injection has to run before the listener is set, because the interactor field stays null
        // until the component fills it.
        MyApplication.getAppComponent().inject(this);

        interactor.setListener(new AboutAppListener() {
            @Override
            public void onData(AboutAppData data) {
                setData(data);
            }

            @Override
            public void onLoadingError(String code, String message) {
                showError(code, message);
            }
        });
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getRequisites();
    }

    public void getRequisites() {
        getViewState().showProgress();
        loadData();
    }

    private void loadData() {
        interactor.getRequisites();
    }

    private void setData(AboutAppData data) {
        ArrayList<String> requisites = new ArrayList<>();
        for (TitleValueItem titleValueItem: data.getRequisites()) {
            // An empty title gives the value alone; otherwise the title and value are joined by
            // one space, e.g. title "Tax" and value "42" give "Tax 42".
            requisites.add(titleValueItem.getTitle().isEmpty() ? titleValueItem.getValue() : titleValueItem.getTitle() + " " + titleValueItem.getValue());
        }

        getViewState().setRequisites(requisites);

        for (LinkItem item: data.getLinkItems()) {
            getViewState().addLink(item);
        }

        getViewState().showContent();
    }

    private void showError(String title, String message) {
        // With a null message the view keeps whatever error text it already holds and only
        // switches to the error state.
        if (message != null)
            getViewState().setErrorText(message);
        getViewState().showError();
    }
}
