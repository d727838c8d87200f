/*
 * Shows one building project of the public zone and acts as the passive view for
 * ProjectDetailsPresenter: pictures, title, address, metro, description, tags, the tiles that lead
 * to the project's offers, the characteristics, documents and sales office sections (each opened
 * and closed by tapping its header), a map preview that opens a full-screen map, and a call
 * button. onCreate hands the "id" extra, the screen width and the tags container to the presenter
 * and starts the load.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.OpenDocumentUtils;
import ru.talneren.superdom.data.http.items.CustomImage;
import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.presentation.activity.boundary.ProjectDetailsView;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;
import ru.talneren.superdom.presentation.presenter.ProjectDetailsPresenter;

public class ProjectDetailsActivity extends MvpAppCompatActivity implements ProjectDetailsView {

    /**
     * Written by ProjectDetailsActivity$$PresentersBinder while super.onCreate runs, so nothing
     * may use the presenter before that point in onCreate.
     */
    @InjectPresenter
    ProjectDetailsPresenter presenter;

    @BindView(R.id.toolbar) Toolbar toolbar;
    /**
     * contentLayout, progressLayout and errorLayout are the three page states; showProgress,
     * showContent and showError each leave exactly one of them visible.
     */
    @BindView(R.id.contentLayout) ScrollView contentLayout;
    @BindView(R.id.progressLayout) RelativeLayout progressLayout;
    @BindView(R.id.errorLayout) RelativeLayout errorLayout;

    @BindView(R.id.imagesRecycler) RecyclerView imagesRecycler;
    @BindView(R.id.imagePlaceholder) ImageView imagePlaceholder;
    @BindView(R.id.title) TextView titleText;
    @BindView(R.id.address) TextView addressText;
    @BindView(R.id.metroLay) RelativeLayout metroLay;
    @BindView(R.id.undergroundText) TextView undergroundText;
    @BindView(R.id.description) TextView descriptionText;
    @BindView(R.id.tagsContainer) LinearLayout tagsContainer;
    @BindView(R.id.tilesContainer) LinearLayout tilesContainer;

    /**
     * Each section is a header plus a container; the click handlers read the container's
     * visibility as the section's current open state.
     */
    @BindView(R.id.charactersOption) RelativeLayout charactersOption;
    @BindView(R.id.charactersContainer) LinearLayout charactersContainer;
    @BindView(R.id.documentsOption) RelativeLayout documentsOption;
    @BindView(R.id.documentsContainer) LinearLayout documentsContainer;
    @BindView(R.id.officeOption) RelativeLayout officeOption;
    @BindView(R.id.officeContainer) LinearLayout officeContainer;
    @BindView(R.id.officeAddressLay) RelativeLayout officeAddressLay;
    @BindView(R.id.officeAddressValue) TextView officeAddressValue;
    @BindView(R.id.officePhoneLay) RelativeLayout officePhoneLay;
    @BindView(R.id.officePhoneValue) TextView officePhoneValue;
    @BindView(R.id.officeTimeValue) TextView officeTimeValue;

    @BindView(R.id.callButton) Button callButton;

    /**
     * Both map views need their lifecycle forwarded, which onCreate, onResume, onPause and
     * onDestroy do for each of them.
     */
    @BindView(R.id.mapView) MapView mapView;
    @BindView(R.id.mapLayout) RelativeLayout mapLayout;
    @BindView(R.id.bigMapView) MapView bigMapView;
    @BindView(R.id.closeMapButton) CardView closeMapButton;

    /**
     * Loaded from animation resources by the view binding, not by onCreate; both are played on
     * mapLayout.
     */
    @BindAnim(R.anim.open_file_page) Animation mapInAnim;
    @BindAnim(R.anim.close_file_page) Animation mapOutAnim;

    /**
     * Both maps arrive asynchronously; markers and camera moves reach only the maps that are ready.
     */
    private GoogleMap map;
    private GoogleMap bigMap;

    /**
     * The binder's providePresenter calls this when the framework needs a new presenter; this
     * activity instance is handed to the presenter's constructor.
     */
    @ProvidePresenter
    ProjectDetailsPresenter provide() {
        return new ProjectDetailsPresenter(this);
    }

    /**
     * Starts the whole load again, the same call onCreate makes at its end.
     */
    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData();
    }

    /**
     * Only notifies the presenter; this method itself changes no view.
     */
    @OnClick(R.id.mapCard)
    void openMap() {
        presenter.openMap();
    }

    @OnClick(R.id.closeMapButton)
    void closeMap() {
        presenter.closeMap();
    }

    @OnClick(R.id.charactersOption)
    void charactersOptionClicked() {
        // Passes the requested new state: a container that is not VISIBLE (GONE or INVISIBLE)
        // makes the tap ask to open it, so true, and an open one yields false. The documents and
        // office headers follow the same rule.
        presenter.charactersExpandStateChanged(charactersContainer.getVisibility() != View.VISIBLE);
    }

    @OnClick(R.id.documentsOption)
    void documentsOptionClicked() {
        presenter.documentsExpandStateChanged(documentsContainer.getVisibility() != View.VISIBLE);
    }

    @OnClick(R.id.officeOption)
    void officeOptionClicked() {
        presenter.officeExpandStateChanged(officeContainer.getVisibility() != View.VISIBLE);
    }

    /**
     * Order matters: the theme is set before super.onCreate, and super.onCreate binds the
     * presenter. ButterKnife.bind then fills the view fields that every later step uses, and
     * loadData comes last, after all presenter inputs are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        ButterKnife.bind(this);

        setupToolbar();

        // MapView needs its own onCreate with the saved state before it can deliver a map.
        mapView.onCreate(savedInstanceState);
        // The callback arrives later on the main thread; until then map stays null, and zoomMap
        // and addMapMarker skip it.
        mapView.getMapAsync(googleMap -> {
            map = googleMap;
            // The preview only shows the place; a tap on its card opens the big map.
            map.getUiSettings().setAllGesturesEnabled(false);
        });
        bigMapView.onCreate(savedInstanceState);
        // The big map keeps its default gestures, so the user can pan and zoom there.
        bigMapView.getMapAsync(googleMap -> bigMap = googleMap);

        // The overlay is hidden only once the closing animation ends.
        mapOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE also takes the overlay out of the layout.
                mapLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The display size is in pixels, so the presenter's screen width is in pixels too, e.g.
        // 1080 on a 1080 x 1920 screen held upright.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        presenter.setScreenWidth(size.x);
        // These inputs are set before loadData so they are in place when the load begins.
        presenter.setTagsContainer(tagsContainer);
        // The "id" extra is passed on as a string; getStringExtra returns null when the intent
        // lacks it.
        presenter.setTargetId(getIntent().getStringExtra("id"));
        presenter.loadData();
    }

    private void setupToolbar() {
        // The layout params are changed in place without setLayoutParams; this takes effect
        // because it runs in onCreate, before the first layout pass.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        // Pushes the toolbar down by the height StatusBar.getHeight reports.
        params.topMargin = StatusBar.getHeight(this);
        setSupportActionBar(toolbar);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP keeps the arrow's shape and paints it white.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // The page title goes into titleText through setTitleText, not into the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) closeMapButton.getLayoutParams();
        // Status bar height plus 20 dp in pixels, truncated: with density 3.0 and a 72 px status
        // bar, 72 + 60 = 132 px.
        closeParams.topMargin = (int) (StatusBar.getHeight(this) + 20 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, the up arrow included, is handled as back, so the presenter decides what
        // happens.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called: the presenter decides, and the screen closes only when it calls
        // closePage.
        presenter.onBackPressed();
    }

    @Override
    public void closePage() {
        // Calls the superclass directly; calling onBackPressed here would go to the presenter
        // again instead of closing.
        super.onBackPressed();
    }

    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initImagesRecycler(ImagesAdapter adapter) {
        // Horizontal and not reversed, so the first picture is at the left.
        imagesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imagesRecycler.setAdapter(adapter);
    }

    @Override
    public void openImg(String imgUrl) {
        // The viewer gets a one-element list, so it shows only the tapped picture, with no swiping
        // to the others.
        List<CustomImage> images = new ArrayList<>();
        images.add(new CustomImage(imgUrl));
        // The formatter tells the viewer which URL to load for each CustomImage.
        new ImageViewer.Builder<>(this, images)
                .setFormatter(CustomImage::getUrl)
                .show();
    }

    @Override
    public void setImagePlaceholderVisibility(int visibility) {
        imagePlaceholder.setVisibility(visibility);
    }

    @Override
    public void setTitleText(String title) {
        titleText.setText(title);
    }

    @Override
    public void setAddressText(String address) {
        addressText.setText(address);
    }

    @Override
    public void setUndergroundText(String text) {
        undergroundText.setText(text);
    }

    @Override
    public void setDescriptionText(String description) {
        descriptionText.setText(description);
    }

    @Override
    public void zoomMap(Double latitude, Double longitude) {
        // CameraUpdateFactory works only once a map has been delivered.
        if (map == null && bigMap == null) return;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14);
        if (map != null) map.moveCamera(cameraUpdate);
        if (bigMap != null) bigMap.moveCamera(cameraUpdate);
    }

    @Override
    public void addMapMarker(MapMarkerItem item) {
        // One MarkerOptions serves both maps; each addMarker call makes a separate marker on its
        // own map.
        MarkerOptions options = new MarkerOptions().position(new LatLng(item.getLat(), item.getLon()));
        if (map != null) map.addMarker(options);
        if (bigMap != null) bigMap.addMarker(options);
    }

    @Override
    public void showMapLayout() {
        // The overlay is made visible first so the opening animation runs on a shown view.
        mapLayout.setVisibility(View.VISIBLE);
        mapLayout.startAnimation(mapInAnim);
    }

    @Override
    public void hideMapLayout() {
        // Only starts the animation, so the overlay still counts as VISIBLE while it plays.
        mapLayout.startAnimation(mapOutAnim);
    }

    @Override
    public void setTagsContainerVisibility(int visibility) {
        tagsContainer.setVisibility(visibility);
    }

    @Override
    public void setCharactersContainerVisibility(int visibility) {
        charactersContainer.setVisibility(visibility);
    }

    @Override
    public void setDocumentsContainerVisibility(int visibility) {
        documentsContainer.setVisibility(visibility);
    }

    @Override
    public void setOfficeContainerVisibility(int visibility) {
        officeContainer.setVisibility(visibility);
    }

    @Override
    public void addViewToCharactersList(View characterView) {
        // Appends after the views already there, so the order of calls is the order on screen.
        charactersContainer.addView(characterView);
    }

    @Override
    public void addViewToDocumentsList(View documentView) {
        documentsContainer.addView(documentView);
    }

    @Override
    public void initCallButton(String phone) {
        // Each call replaces the earlier listener; the phone string is captured now, not read at
        // tap time.
        callButton.setOnClickListener(v -> dial(phone));
    }

    @Override
    public void initPhoneLayClick(String phone) {
        officePhoneLay.setOnClickListener(v -> dial(phone));
    }

    private void dial(String phone) {
        try {
            // ACTION_DIAL opens a dialer with the number filled in and places no call, so no call
            // permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + phone)));
        } catch (ActivityNotFoundException e) {
            // If no app handles the intent, the user sees a long toast instead of a crash.
            Toast.makeText(this, "Не найдено приложение для просмотра", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void openDocument(String url, String name) {
        // The application context is passed, not this activity.
        OpenDocumentUtils.openDocumentFromUrl(getApplicationContext(), url, name);
    }

    @Override
    public void initAddressLayClick(Uri addressUri) {
        officeAddressLay.setOnClickListener(v -> {
            try {
                // The URI comes from the presenter; any app that handles ACTION_VIEW for it may
                // open, and if none is found the same toast as in dial is shown.
                startActivity(new Intent(Intent.ACTION_VIEW, addressUri));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Не найдено приложение для просмотра", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void setOfficeTimeValueText(String timeValue) {
        officeTimeValue.setText(timeValue);
    }

    @Override
    public void setOfficePhoneValueText(String officePhone) {
        officePhoneValue.setText(officePhone);
    }

    @Override
    public void setOfficeAddressValueText(String address) {
        officeAddressValue.setText(address);
    }

    @Override
    public void setOfficeOptionVisibility(int visibility) {
        officeOption.setVisibility(visibility);
    }

    @Override
    public void setDocumentsOptionVisibility(int visibility) {
        documentsOption.setVisibility(visibility);
    }

    @Override
    public void setCharactersOptionVisibility(int visibility) {
        charactersOption.setVisibility(visibility);
    }

    /**
     * The tile's title heads the offers screen; its action names the offer category to list.
     */
    @Override
    public void openObjectDetails(String projectId, String title, String action) {
        // Opens the offers screen with the project id, the tile's title and its action as extras.
        Intent intent = new Intent(this, ProjectObjectsActivity.class);
        intent.putExtra("id", projectId);
        intent.putExtra("title", title);
        intent.putExtra("action", action);
        startActivity(intent);
    }

    @Override
    public void setTileContainerVisibility(int visibility) {
        tilesContainer.setVisibility(visibility);
    }

    @Override
    public void addViewToTilesContainer(View tileView) {
        tilesContainer.addView(tileView);
    }

    @Override
    public void setTilesContainerWeight(int weight) {
        // weightSum sets the total that the tiles' layout weights share; if each tile has weight
        // 1, a sum of 3 gives three tiles a third of the width each.
        tilesContainer.setWeightSum(weight);
    }

    @Override
    public void setMetroLayVisibility(int visibility) {
        metroLay.setVisibility(visibility);
    }

    @Override
    protected void onPause() {
        // Lifecycle events are forwarded to both MapViews, as MapView requires; on pause the maps
        // go before super.onPause.
        mapView.onPause();
        bigMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        bigMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        bigMapView.onDestroy();
    }
}
