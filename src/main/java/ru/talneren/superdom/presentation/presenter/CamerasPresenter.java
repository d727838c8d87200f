/*
 * Drives the cameras screen: on first attach, and whenever getCameras is called again, it shows
 * progress and asks the injected interactor for cameras. The reply arrives through a listener
 * registered in loadData. Data is wrapped in a CamerasViewModel for the view before the content
 * state is shown, and a failure shows the error state, with the message as error text when one is
 * given.
 */
package ru.talneren.superdom.presentation.presenter;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.data.CamerasData;
import ru.talneren.superdom.domain.interactor.boundary.CamerasInteractor;
import ru.talneren.superdom.domain.listener.CamerasListener;
import ru.talneren.superdom.presentation.activity.boundary.CamerasView;
import ru.talneren.superdom.presentation.model.CamerasViewModel;

public class CamerasPresenter extends MvpPresenter<CamerasView> {

    @Inject
    CamerasInteractor interactor;

    public CamerasPresenter() {
        // Injection must happen here, before onFirstViewAttach reaches the interactor through
        // getCameras.
        MyApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getCameras();
    }

    public void getCameras() {
        getViewState().showProgress();
        loadData();
    }

    private void loadData() {
        interactor.getCameras();
        interactor.setListener(new CamerasListener() {
            @Override
            public void onData(CamerasData data) {
                setData(data);
            }

            @Override
            public void onLoadingError(String code, String message) {
                showError(code, message);
            }
        });
    }

    private void setData(CamerasData data) {
        getViewState().setViewModel(new CamerasViewModel(data.getItems()));
        getViewState().showContent();
    }

    private void showError(String title, String message) {
        // A null message leaves the earlier error text on the view.
        if (message != null)
            getViewState().setErrorText(message);
        getViewState().showError();
    }
}
