/*
 * Shows the summary of the current premises, loaded through an injected interactor whose listener
 * calls back into setData or the error path. Loading starts on its own on the first view attach,
 * and again on each call to loadData. setData rebuilds the summary rows and shows the share block
 * only when there is share text.
 */
package ru.talneren.superdom.presentation.presenter;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.data.PlacementInfoData;
import ru.talneren.superdom.data.http.model.response.item.SummaryItem;
import ru.talneren.superdom.domain.interactor.boundary.InformationInteractor;
import ru.talneren.superdom.domain.listener.InformationListener;
import ru.talneren.superdom.presentation.activity.boundary.InformationView;

/**
 * Presenter for the information about the current premises: its summary lines and the text the
 * user can share.
 */
public class InformationPresenter extends MvpPresenter<InformationView> {

    @Inject
    InformationInteractor interactor;

    public InformationPresenter() {
        MyApplication.getAppComponent().inject(this);

        interactor.setListener(new InformationListener() {
            @Override
            public void onData(PlacementInfoData data) {
                setData(data);
            }

            @Override
            public void onLoadingError(String title, String message) {
                // A null message keeps whatever error text the view already had.
                if (message != null)
                    getViewState().setErrorText(message);
                getViewState().showError();
            }
        });
    }

    @Override
    protected void onFirstViewAttach() {
        // Moxy calls this once per presenter, so the automatic load does not run again when a view
        // is attached again.
        super.onFirstViewAttach();
        loadData();
    }

    public void loadData() {
        getViewState().showProgress();
        interactor.loadData();
    }

    private void setData(PlacementInfoData data) {
        // Cleared first so that a reload does not add the rows twice.
        getViewState().clearList();
        for (SummaryItem item : data.getSummaryItems()) {
            getViewState().addSummaryItem(item);
        }
        if (data.getShareText() == null || data.getShareText().isEmpty())
            getViewState().hideShareLayout();
        else
            getViewState().initShareLayout(data.getShareText());
        getViewState().showContent();
    }
}
