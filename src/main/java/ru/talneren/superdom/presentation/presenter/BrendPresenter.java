package ru.talneren.superdom.presentation.presenter;

import android.view.View;

import java.util.ArrayList;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.data.http.model.response.data.BrendData;
import ru.talneren.superdom.data.http.model.response.item.BrendAddressItem;
import ru.talneren.superdom.domain.interactor.boundary.BrendInteractor;
import ru.talneren.superdom.domain.listener.BrendListener;
import ru.talneren.superdom.presentation.activity.boundary.BrendView;
import ru.talneren.superdom.presentation.model.BrendViewModel;

/**
 * Presenter for a partner page: loads it by id, puts its addresses on the maps and keeps track of
 * the opened full-screen map and the address chosen on it.
 */
public class BrendPresenter extends MvpPresenter<BrendView> {

    @Inject
    BrendInteractor interactor;

    private ArrayList<BrendAddressItem> addressItems = new ArrayList<>();
    private BrendAddressItem selectedAddress;
    private boolean mapOpened = false;

    public BrendPresenter(int id) {
        MyApplication.getAppComponent().inject(this);
        interactor.setTargetId(id);

        interactor.setListener(new BrendListener() {
            @Override
            public void onData(BrendData data) {
                getViewState().setViewModel(new BrendViewModel(data));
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

    public void loadData() {
        getViewState().showProgress();
        interactor.loadData();
    }

    /**
     * Each address becomes a marker whose id is its index in the list; both maps are centred on
     * the first address.
     */
    public void initAddresses(ArrayList<BrendAddressItem> items, String addressCountTitle) {
        addressItems = items;
        selectedAddress = null;
        if (items.isEmpty()) {
            getViewState().setAddressesLayVisibility(View.GONE);
            return;
        }
        getViewState().setAddressesLayVisibility(View.VISIBLE);
        getViewState().setAddressesCountText(addressCountTitle);
        for (int i = 0; i < items.size(); i++) {
            MapMarkerItem markerItem = new MapMarkerItem(items.get(i).getLatitude(), items.get(i).getLongitude());
            markerItem.setId(String.valueOf(i));
            getViewState().addMapMarker(markerItem);
        }
        getViewState().zoomMap(items.get(0).getLatitude(), items.get(0).getLongitude());
    }

    public void openMap() {
        mapOpened = true;
        getViewState().showMapLayout();
    }

    public void closeMap() {
        mapOpened = false;
        getViewState().hideMapLayout();
    }

    public void markerClicked(MapMarkerItem item) {
        selectedAddress = addressItems.get(Integer.parseInt(item.getId()));
        getViewState().initAddressInfoCard(selectedAddress);
    }

    /**
     * Opens the chosen address in a maps app.
     */
    public void mapButtonClicked() {
        if (selectedAddress != null) {
            getViewState().goMaps("geo:" + selectedAddress.getLatitude() + "," + selectedAddress.getLongitude()
                    + "?q=" + selectedAddress.getAddress().replace(" ", "+"));
        }
    }

    /**
     * Back closes the full-screen map first, and the page only when no map is open.
     */
    public void onBackPressed() {
        if (mapOpened)
            closeMap();
        else
            getViewState().closePage();
    }
}
