/*
 * Shows a region's building projects as a list, with a full-screen map of project markers, a
 * header with region, phone and mortgage controls, and a filters dialog. The fragment is the
 * passive view of a Moxy presenter: the presenter calls the ProjectsView methods to change the
 * screen, and taps are forwarded back to it. Startup runs in onViewCreated: it creates the
 * dialogs, requests the map asynchronously, lays out the header, then resolves location
 * permission, which ends in presenter.loadDataAsFirst. Until the map callback fires, bigMap is
 * null, and marker and camera calls are dropped.
 */
package ru.talneren.superdom.presentation.fragment.publiczone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindAnim;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.util.List;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import org.json.JSONArray;
import org.json.JSONException;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.http.items.FiltersButtonItem;
import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.data.http.items.ProjectItem;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;
import ru.talneren.superdom.presentation.activity.AboutCompanyActivity;
import ru.talneren.superdom.presentation.activity.ProjectDetailsActivity;
import ru.talneren.superdom.presentation.activity.boundary.ProjectsView;
import ru.talneren.superdom.presentation.adapter.ProjectsAdapter;
import ru.talneren.superdom.presentation.dialog.CallDialog;
import ru.talneren.superdom.presentation.dialog.FiltersDialog;
import ru.talneren.superdom.presentation.dialog.GrantPermissionsDialog;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySelectDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.presenter.ProjectsPresenter;

/**
 * All visible state comes from presenter calls through ProjectsView; the fragment itself holds
 * only view references, two dialogs and the map handle.
 */
public class ProjectsFragment extends MvpAppCompatFragment implements ProjectsView {
    /**
     * Fired by goBack when the back arrow is tapped; the arrow is only made visible in fromInfo
     * mode.
     */
    public interface OnGoBackClickListener {
        void onClicked();
    }

    /**
     * Reached through superBackPress, so the owner can run its own back handling when the view
     * asks for it.
     */
    public interface OnSuperBackPressedListener{
        void onSuperBackPressed();
    }

    /**
     * Read only in initHead, where it picks between the two header layouts.
     */
    private final boolean fromInfo;

    public ProjectsFragment(boolean fromInfo) {
        this.fromInfo = fromInfo;
    }

    @InjectPresenter ProjectsPresenter presenter;

    /**
     * Moxy calls this to build the presenter, passing the fragment's current context.
     */
    @ProvidePresenter
    ProjectsPresenter provide(){
        return new ProjectsPresenter(getContext());
    }

    /**
     * Bound fields are valid only after ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.mapLayout) RelativeLayout mapLayout;
    @BindView(R.id.bigMapView) MapView bigMapView;
    @BindView(R.id.closeMapButton) CardView closeMapButton;
    @BindView(R.id.mapProjectCard) CardView mapProjectCard;
    @BindView(R.id.headLayout) RelativeLayout headLayout;

    @BindView(R.id.selectionLayout) RelativeLayout selectionLayout;
    @BindView(R.id.regionTitle) TextView regionTitle;
    @BindView(R.id.phoneCard) CardView phoneCard;
    @BindView(R.id.mapCard) CardView mapCard;
    @BindView(R.id.ipotekaLay) RelativeLayout ipotekaCard;
    @BindView(R.id.mortgageText) TextView mortgageText;
    @BindView(R.id.errorLayout) RelativeLayout errorLayout;
    @BindView(R.id.logoCard) CardView logoCard;
    @BindView(R.id.logo) ImageView logoImage;
    @BindView(R.id.secondHeadContainer) LinearLayout secondHeadContainer;
    @BindView(R.id.goBackButton) ImageView goBackButton;

    @BindView(R.id.progressLay) RelativeLayout progressLay;
    @BindView(R.id.callButton) Button callButton;
    @BindView(R.id.filtersButton) FloatingActionButton filtersButton;

    @BindView(R.id.cardImage) ImageView cardImage;
    @BindView(R.id.cardTitle) TextView cardTitle;
    @BindView(R.id.cardCost) TextView cardCost;
    @BindView(R.id.cardMetroLay) RelativeLayout cardMetroLay;
    @BindView(R.id.cardMetro) TextView cardMetro;

    @BindView(R.id.filtersAlert) ImageView filtersAlert;

    /**
     * mapInAnim is shared by the map layout and the project card; mapOutAnim's listener hides both
     * once it ends.
     */
    @BindAnim(R.anim.open_file_page)    Animation mapInAnim;
    @BindAnim(R.anim.close_file_page)   Animation mapOutAnim;

    /**
     * Stays null until the getMapAsync callback runs.
     */
    private GoogleMap bigMap;
    private MyProgressDialog progressDialog;
    private FiltersDialog filtersDialog;
    private OnGoBackClickListener onGoBackClickListener;
    private OnSuperBackPressedListener onSuperBackPressedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_publiczone_main, container, false);
        ButterKnife.bind(this, view);

        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressDialog = new MyProgressDialog(getContext());
        filtersDialog = new FiltersDialog(getContext());

        // MapView needs the fragment lifecycle forwarded to it: onCreate here, and onResume,
        // onPause and onDestroy below.
        bigMapView.onCreate(savedInstanceState);
        bigMapView.getMapAsync(googleMap -> {
            bigMap = googleMap;
            // The tag is the project data that addMapMarker attached. Returning false keeps the
            // map's default marker handling of centring the camera and opening the info window.
            bigMap.setOnMarkerClickListener(marker -> {
                showMapProjectCard((ProjectItem)marker.getTag());
                return false;
            });
        });

        // hideMapLayout only starts this animation; the views become GONE here, so the next
        // showMapLayout also starts with the project card hidden.
        mapOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mapLayout.setVisibility(View.GONE);
                mapProjectCard.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // initHead needs the bound views. checkLocation starts the first load, either at once or
        // after the permission result, and showProgress shows the loading state.
        initHead();
        checkLocation();
        showProgress();


    }

    @Override
    public void showMapProjectCard(ProjectItem item) {
        // The card animates in only when it is hidden, so tapping another marker while it is shown
        // just refreshes its contents.
        if (mapProjectCard.getVisibility() != View.VISIBLE){
            mapProjectCard.setVisibility(View.VISIBLE);
            mapProjectCard.startAnimation(mapInAnim);
        }

        // With an empty image URL nothing is loaded, and the ImageView keeps whatever it showed
        // before.
        if (!item.getImage().isEmpty()){
            Picasso.with(getContext()).load(item.getImage()).into(cardImage);
        }

        cardTitle.setText(item.getTitle());
        cardCost.setText(item.getMinimalPrice());
        cardMetro.setText(item.getMetro());

        if (item.getMetro().isEmpty()){
            cardMetroLay.setVisibility(View.GONE);
        }else {
            cardMetroLay.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every call, so the card always opens the project shown last.
        mapProjectCard.setOnClickListener(v -> openDetails(item.getId()));
    }

    private void initHead() {
        int headSize = StatusBar.getHeight(getContext());
        // The status bar height in pixels plus 20dp. For example, a 72px status bar at density 3.0
        // gives 72 + 60 = 132px for the close button's top margin.
        int closeMapTop = (int)(headSize + 20 * getResources().getDisplayMetrics().density);
        ((RelativeLayout.LayoutParams) headLayout.getLayoutParams()).topMargin = headSize;
        ((RelativeLayout.LayoutParams) closeMapButton.getLayoutParams()).topMargin = closeMapTop;

        if (fromInfo){
            // A view can have only one parent, so it must leave headLayout before addView, which
            // would otherwise throw IllegalStateException.
            headLayout.removeView(selectionLayout);
            secondHeadContainer.addView(selectionLayout);

            secondHeadContainer.setVisibility(View.VISIBLE);
            goBackButton.setVisibility(View.VISIBLE);

        }else {
            // The logo links to the company screen only in the normal, non-fromInfo header.
            logoCard.setOnClickListener(v -> startActivity(new Intent(getContext(), AboutCompanyActivity.class)));
        }

    }

    public void setOnGoBackClickListener(OnGoBackClickListener onGoBackClickListener) {
        this.onGoBackClickListener = onGoBackClickListener;
    }

    public void setOnSuperBackPressedListener(OnSuperBackPressedListener onSuperBackPressedListener) {
        this.onSuperBackPressedListener = onSuperBackPressedListener;
    }

    @Override
    public void superBackPress() {
        if (onSuperBackPressedListener != null){
            onSuperBackPressedListener.onSuperBackPressed();
        }
    }

    /**
     * The fragment leaves the back decision entirely to the presenter.
     */
    public void onBackPressedClicked(){
        presenter.onBackPressed();
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment and resumed before super, and it is destroyed
        // after super.
        bigMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        bigMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bigMapView.onDestroy();
    }


    @Override
    public void zoomMap(Double baseLatitude, Double baseLongitude) {
        // Centres the map on the given coordinates at a fixed zoom level of 10.
        // Until getMapAsync delivers the map (never without Play services) there is nothing to move.
        if (bigMap == null) return;
        float zoom = 10f;

        LatLng latLng = new LatLng(baseLatitude, baseLongitude);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        // moveCamera applies the same update at once, so the camera ends at the target regardless
        // of the animation.
        bigMap.animateCamera(cameraUpdate);
        bigMap.moveCamera(cameraUpdate);
    }

    @OnClick(R.id.mapCard) void mapCard(){
        presenter.openMap();
    }

    /**
     * Tapping the error layout retries the first load.
     */
    @OnClick(R.id.errorLayout) void update(){
        presenter.loadDataAsFirst();
    }


    @OnClick(R.id.regionCard) void regionCard(){
        presenter.openSelectRegion();
    }

    @OnClick(R.id.closeMapButton) void closeMap(){
        presenter.closeMap();
    }

    /**
     * The dialog's content and callbacks are set up in initFiltersButton.
     */
    @OnClick(R.id.filtersButton) void openFilters(){
        filtersDialog.show();
    }
    @OnClick(R.id.companyCard) void goCompany(){
        startActivity(new Intent(getContext(), AboutCompanyActivity.class));
    }

    @OnClick(R.id.goBackButton) void goBack(){
        if (onGoBackClickListener != null){
            onGoBackClickListener.onClicked();
        }
    }

    /**
     * Dropped when the map is not ready yet. The project data stored as the tag is what the marker
     * click listener reads back.
     */
    @Override
    public void addMapMarker(MapMarkerItem item) {
        if (bigMap == null) return;
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(item.getLat(), item.getLon()));

        bigMap.addMarker(options).setTag(item.getProjectData());
    }

    @Override
    public void showMapLayout() {
        // The layout must be visible before animating, otherwise the animation is not seen.
        mapLayout.setVisibility(View.VISIBLE);
        mapLayout.startAnimation(mapInAnim);
    }

    @Override
    public void hideMapLayout() {
        mapLayout.startAnimation(mapOutAnim);
    }

    /**
     * Takes one of the View visibility constants, as do the other visibility setters here.
     */
    @Override
    public void setPhoneCardVisibility(int phoneCardVisibility) {
        phoneCard.setVisibility(phoneCardVisibility);
    }

    @Override
    public void setRegionTitle(String title) {
        regionTitle.setText(title);
    }

    @Override
    public void initPhoneCardClick(String phone) {
        phoneCard.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
            // permission.
            startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:"+phone)));
        });

    }

    @Override
    public void openSelectDialog(String[] regionsTitle) {
        MySelectDialog selectDialog = new MySelectDialog(getContext());
        selectDialog.setTitle("Выбор региона");
        selectDialog.setItems(regionsTitle);
        selectDialog.setOnItemSelectedListener(item -> {

            // Filters are cleared first, so selections from the previous region are dropped before
            // the presenter loads the new one.
            if (filtersDialog != null){
                filtersDialog.clearFilters();
            }

            presenter.selectRegion(item);
        });
        selectDialog.show();
    }

    @Override
    public void setIpotekaCardVisibility(int visibility) {
        ipotekaCard.setVisibility(visibility);
    }
    /**
     * When permission is granted, getLocation reads a last known fix and then loads. When
     * checkSelfPermission reports PERMISSION_DENIED, data loads at once without a location.
     * Request code 1 is the code onRequestPermissionsResult checks.
     */
    private void checkLocation() {
        if ( ContextCompat.checkSelfPermission( getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED ) {

            if ( ContextCompat.checkSelfPermission( getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_DENIED  ) {
                presenter.loadDataAsFirst();
            }else {
                ActivityCompat.requestPermissions(
                        getActivity(),
                        new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
                        1
                );
            }

        }else {
            getLocation();


        }

    }

    @Override
    public void initCallButtonClick(String phone) {
        // The phone string becomes the body of the call dialog.
        callButton.setOnClickListener(v -> initCallDialog(phone));
    }

    @Override
    public void setCallButtonVisibility(int visible) {
        callButton.setVisibility(visible);
    }

    @Override
    public void showProgressDialog(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    private void initCallDialog(String callDialogBody) {
        CallDialog callDialog = new CallDialog(getContext());
        // The dialog title reuses the call button's label. The positive button's callback value
        // goes to presenter.askForCall, and the negative button only closes the dialog.
        callDialog.setTitle( callButton.getText().toString() );
        callDialog.setBody(callDialogBody);
        callDialog.setNegativeButton("ОТМЕНА", null);
        callDialog.setPositiveButton("ЗАКАЗАТЬ", toPhone -> presenter.askForCall(toPhone));
        callDialog.show();
    }

    @Override
    public void showErrorDialog(String title, JSONArray messageItems) {
        // A JSONException from showError is only printed, and no dialog appears.
        try {
            MySimpleDialog simpleDialog = new MySimpleDialog(getContext());
            simpleDialog.showError(title, messageItems, "ОК");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorDialog(String title, String message) {
        MySimpleDialog simpleDialog = new MySimpleDialog(getContext());
        simpleDialog.showError(title, message, "ОК");
    }

    @Override
    public void initRecycler(ProjectsAdapter adapter) {
        // Vertical list; the adapter and its data come from the presenter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void openDetails(String projectId) {
        Intent intent = new Intent(getContext(), ProjectDetailsActivity.class);
        // The project id travels to the details screen under the extra key "id".
        intent.putExtra("id", projectId);
        startActivity(intent);
    }

    @Override
    public void clearMap() {
        // Removes every marker; it does nothing before the map is ready.
        if (bigMap != null){
            bigMap.clear();
        }
    }

    @Override
    public void setMortgageText(String mortgage_rate) {
        mortgageText.setText(mortgage_rate);
    }

    @Override
    public void setRefreshing(boolean show) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 1) {
            // Re-reads the permission state instead of grantResults. If it is denied, data still
            // loads without a location, and a dialog asks the user to grant location access.
            if ( ContextCompat.checkSelfPermission( getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED ) {
                getLocation();
            }else {
                presenter.loadDataAsFirst();

                GrantPermissionsDialog permissionsDialog = new GrantPermissionsDialog(getContext());
                permissionsDialog.show(GrantPermissionsDialog.PermissionsType.LOCATION);
            }
        }

        // Super is called for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Both callers reach here only after checkSelfPermission returned PERMISSION_GRANTED.
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {

            // The GPS fix is tried first. The passive provider's fix is the fallback, and it is
            // passed on even when it is null.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                presenter.setLocation(location);
            } else {
                location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                presenter.setLocation(location);
            }
        }
        // Loading starts whether or not a location was found, and even if no LocationManager was
        // returned.
        presenter.loadDataAsFirst();
    }

    @Override
    public void showProgress() {
        // progressLay and errorLayout are switched together in these three methods, so at most one
        // of them is visible.
        progressLay.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        progressLay.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        setRefreshing(false);
    }

    @Override
    public void showError() {
        progressLay.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        setRefreshing(false);
    }

    @Override
    public void initFiltersButton(List<ModalFilterItem> filterItems, List<FiltersButtonItem> buttonItems) {
        filtersDialog.setFilterItems(filterItems);
        filtersDialog.setButtonItems(buttonItems);
        filtersDialog.setOnFiltersStateChanged(filtersActive -> {
            int visibility = (filtersActive )? View.VISIBLE : View.GONE;
            filtersAlert.setVisibility(visibility);
        });

        filtersDialog.setOnFiltersSelected(selectedFilters -> {
            presenter.loadFilters(selectedFilters);
        });

        filtersDialog.setOnCountButtonClickListener( filters -> presenter.applyFilters(filters));

    }

    @Override
    public void setFiltersButtonVisibility(int visibility) {
        filtersButton.setVisibility(visibility);
    }
}
