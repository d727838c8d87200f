/*
 * Loads the banner page through an injected interactor and turns its result into view calls. The
 * constructor injects the interactor and registers a listener. loadData shows progress and starts
 * loading. The listener then sends the data to setData, which fills the view and shows the
 * content, or sends an error to showError.
 */
package ru.talneren.superdom.presentation.presenter;

import android.view.View;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.data.BannerInfoData;
import ru.talneren.superdom.domain.interactor.boundary.BannerInfoInteractor;
import ru.talneren.superdom.domain.listener.BannerInfoListener;
import ru.talneren.superdom.presentation.activity.boundary.BannerInfoView;

/**
 * Presenter for the banner page: loads it once on first attach and again on each loadData() call.
 */
public class BannerInfoPresenter extends MvpPresenter<BannerInfoView> {

    @Inject
    BannerInfoInteractor interactor;

    /**
     * Injection has to come first, because the field is null until inject runs and setListener
     * would otherwise fail.
     */
    public BannerInfoPresenter() {
        MyApplication.getAppComponent().inject(this);

        interactor.setListener(new BannerInfoListener() {
            @Override
            public void onData(BannerInfoData data) {
                setData(data);
            }

            @Override
            public void onLoadingError(String title, String message) {
                // The error title is dropped; only the message reaches the view.
                showError(message);
            }
        });
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Loads automatically only the first time a view attaches; later reloads need an explicit
        // loadData call.
        loadData();
    }

    public void loadData() {
        // Progress is shown before the request, so a reply from either listener callback replaces
        // it with content or an error.
        getViewState().showProgress();
        interactor.loadData();
    }

    private void setData(BannerInfoData data) {
        getViewState().initImages(data.getImages());
        getViewState().setTitleText(data.getTitle());

        // A null or empty notes value hides the notes block, and the notes text is then left
        // unset.
        if (data.getNotes() != null && !data.getNotes().isEmpty()) {
            getViewState().setNotesText(data.getNotes());
            getViewState().setNotesVisibility(View.VISIBLE);
        } else {
            getViewState().setNotesVisibility(View.GONE);
        }

        getViewState().setDescText(data.getDescription());

        // The button shows only when it has a title.
        if (data.getButtonTitle() != null && !data.getButtonTitle().isEmpty()) {
            getViewState().initButton(data.getButtonTitle(), data.getButtonLink());
            getViewState().setButtonVisibility(View.VISIBLE);
        } else {
            getViewState().setButtonVisibility(View.GONE);
        }

        getViewState().showContent();
    }

    private void showError(String message) {
        // When the message is null, the error text from before stays on screen and only the error
        // state is shown.
        if (message != null)
            getViewState().setErrorText(message);
        getViewState().showError();
    }
}
