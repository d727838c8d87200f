/*
 * Shows one brand's page, with a Moxy presenter (built from the "id" intent extra) driving the
 * screen through the BrendView callbacks. The presenter switches among the progress, error and
 * content layouts, and setViewModel fills the content from a BrendViewModel. Address data is
 * handed back to the presenter, which can then call addMapMarker, zoomMap, initAddressInfoCard and
 * setAddressesCountText. Two MapViews are kept: a small preview with gestures disabled, and a full
 * map inside mapLayout that slides in and out with the bound animations; both must get every
 * lifecycle call the activity receives. Back presses go to the presenter first, and only closePage
 * actually leaves the screen.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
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
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.list.LinePagerIndicatorDecoration;
import ru.talneren.superdom.core.list.MyItemDecoration;
import ru.talneren.superdom.core.list.SnapHelperOneByOne;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.page.ViewColorUtil;
import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.data.http.model.response.item.BrendAddressItem;
import ru.talneren.superdom.data.http.model.response.item.ServiceItem;
import ru.talneren.superdom.presentation.activity.boundary.BrendView;
import ru.talneren.superdom.presentation.adapter.BrendServiceAdapter;
import ru.talneren.superdom.presentation.adapter.ImagesAdapter;
import ru.talneren.superdom.presentation.adapter.SocialAdapter;
import ru.talneren.superdom.presentation.model.BrendViewModel;
import ru.talneren.superdom.presentation.presenter.BrendPresenter;
import ru.talneren.superdom.presentation.widget.DescriptionView;
import ru.talneren.superdom.presentation.widget.TagsView;

public class BrendActivity extends MvpAppCompatActivity implements BrendView {

    /**
     * Moxy obtains this instance from provide() below, so the presenter always receives the brand
     * id from the launching intent.
     */
    @InjectPresenter BrendPresenter presenter;

    @BindView(R.id.contentLayout) ScrollView contentLayout;
    @BindView(R.id.imagesRecycler) RecyclerView imagesRecycler;
    @BindView(R.id.servicesRecycler) RecyclerView servicesRecycler;
    @BindView(R.id.socialRecycler) RecyclerView socialRecycler;
    @BindView(R.id.errorLayout) View errorLayout;
    @BindView(R.id.phoneButton) Button phoneButton;
    @BindView(R.id.mapLayout) RelativeLayout mapLayout;
    @BindView(R.id.partnerSection) RelativeLayout partnerSection;
    @BindView(R.id.progressLayout) View progressLayout;
    @BindView(R.id.servicesLay) RelativeLayout servicesLay;
    @BindView(R.id.addressesLay) RelativeLayout addressesLay;
    @BindView(R.id.socialsLay) RelativeLayout socialsLay;
    @BindView(R.id.logoImage) CircleImageView logoImage;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.addressesCount) TextView addressesCount;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.requisitesText) TextView requisitesText;

    @BindView(R.id.errorText) TextView errorText;

    @BindView(R.id.addressTitle) TextView addressTitle;
    @BindView(R.id.phoneNumber) TextView phoneNumber;
    @BindView(R.id.workingHours) TextView workingHours;
    @BindView(R.id.addressValue) TextView addressValue;
    @BindView(R.id.addressInfoCard) CardView addressInfoCard;
    @BindView(R.id.addressesCard) CardView addressesCard;

    /**
     * Its top margin is recomputed in setupToolbar so it sits below the status bar.
     */
    @BindView(R.id.closeMapButton) CardView closeMapButton;
    /**
     * The non-interactive preview map; bigMapView is the interactive one inside mapLayout and the
     * only one that gets markers.
     */
    @BindView(R.id.mapView) MapView mapView;
    @BindView(R.id.bigMapView) MapView bigMapView;

    @BindView(R.id.tagsView) TagsView tagsView;
    @BindView(R.id.descriptionView) DescriptionView descriptionView;


    /**
     * mapInAnim plays when the map layout opens; mapOutAnim's listener, set in onCreate, hides
     * mapLayout only once the animation ends.
     */
    @BindAnim(R.anim.open_file_page) Animation mapInAnim;
    @BindAnim(R.anim.close_file_page) Animation mapOutAnim;


    /**
     * Retry action on the error layout; it simply reruns the presenter's load.
     */
    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData();
    }

    @OnClick(R.id.partnerCard)
    void openAbout(){
        startActivity(new Intent(this, AboutAppActivity.class));
    }

    @OnClick(R.id.phoneButton)
    void phone() {
        // Dials whatever text the address info card currently shows, which is the phone of the
        // last address passed to initAddressInfoCard; openUrl covers the case where no dialer
        // exists.
        openUrl("tel:"+phoneNumber.getText());
    }

    /**
     * This handler and the two below only forward to the presenter and change no view state
     * themselves.
     */
    @OnClick(R.id.mapButton)
    void map() {
        presenter.mapButtonClicked();
    }

    @OnClick(R.id.closeMapButton)
    void closeMap() {
        presenter.closeMap();
    }

    @OnClick(R.id.addressesCardClick)
    void showMap() {
        presenter.openMap();
    }

    @ProvidePresenter
    BrendPresenter provide() {
        // When the extra is absent, -1 is passed to the presenter unchanged.
        return new BrendPresenter(getIntent().getIntExtra("id", -1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // would keep the default style.
        if (MyApplication.getInstance().isNightModeEnabled()) setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brend);
        // From here on the bound fields are non-null; every view access below depends on this
        // call.
        ButterKnife.bind(this);

        ViewColorUtil.color(phoneButton);
        setupToolbar();

        // A MapView needs onCreate forwarded with the saved state before getMapAsync can deliver a
        // map.
        mapView.onCreate(savedInstanceState);

        mapView.getMapAsync(googleMap -> {
            // The preview map stays fixed; all touch gestures are disabled once the map is ready.
            googleMap.getUiSettings().setAllGesturesEnabled(false);
            MapsInitializer.initialize(this);
        });

        bigMapView.onCreate(savedInstanceState);

        bigMapView.getMapAsync(googleMap -> {
            // The tag is the MapMarkerItem set in addMapMarker, so the cast holds for markers
            // added there. Returning false keeps the Maps default behaviour of centring on the
            // marker and showing its info window.
            googleMap.setOnMarkerClickListener(marker -> {
                presenter.markerClicked((MapMarkerItem) marker.getTag());
                return false;
            });
        });


        mapOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding waits for the end of the out-animation; hiding in hideMapLayout directly
                // would cut the animation off.
                mapLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

    }

    /**
     * Pushes the toolbar down by the status bar height, and the close-map button by that height
     * plus 20dp. For example, a 24px status bar at density 3 gives 24 + 60 = 84px. Both casts
     * require the views' parent to be a RelativeLayout.
     */
    private void setupToolbar() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        lp.topMargin = StatusBar.getHeight(this);
        toolbar.setLayoutParams(lp);

        setSupportActionBar(toolbar);
        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP recolours the opaque pixels of the back arrow white while keeping its shape.
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        lp = (RelativeLayout.LayoutParams) closeMapButton.getLayoutParams();
        lp.topMargin = (int) (StatusBar.getHeight(this) + 20 * getResources().getDisplayMetrics().density);
        closeMapButton.setLayoutParams(lp);
    }

    @Override
    public void setViewModel(BrendViewModel viewModel) {
        // The model's single colour is passed on to every themed section: images, description,
        // services, tags and socials.
        setTitleText(viewModel.getTitle());
        initLogo(viewModel.getLogo());
        initImages(viewModel.getImageUrls(), viewModel.getColor());
        descriptionView.setText(viewModel.getDescription());
        descriptionView.setColor(viewModel.getColor());
        initServices(viewModel.getServiceItems(), viewModel.getColor());
        requisitesText.setText(viewModel.getRequisites());

        // An empty tag list hides the view; nothing in this method makes it visible again.
        if (!viewModel.getTagItems().isEmpty()) {
            tagsView.setItems(viewModel.getTagItems());
            tagsView.setColor(viewModel.getColor());
        } else
            tagsView.setVisibility(View.GONE);

        // Addresses are not bound here; the presenter receives them along with the count title and
        // decides what the view shows.
        presenter.initAddresses(viewModel.getAddressItems(), viewModel.getAddressCountTitle());

        if (viewModel.isPartnerConfirmed())
            partnerSection.setVisibility(View.VISIBLE);
        else
            partnerSection.setVisibility(View.GONE);

        // Each social item click passes its URL string straight to openUrl.
        if (viewModel.getContactItems().isEmpty())
            socialsLay.setVisibility(View.GONE);
        else {
            SocialAdapter socialAdapter = new SocialAdapter(viewModel.getContactItems());
            socialAdapter.setColor(viewModel.getColor());
            socialAdapter.setOnRecyclerViewClickListener(this::openUrl);
            socialRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            socialRecycler.setHasFixedSize(true);
            // 20dp is converted to pixels with the display density, e.g. 40px at density 2.
            socialRecycler.addItemDecoration(new MyItemDecoration(MyItemDecoration.HORIZONTAL, (int) (20 * getResources().getDisplayMetrics().density)));
            socialRecycler.setAdapter(socialAdapter);
        }
    }

    private void initImages(ArrayList<String> images, int color) {
        ImagesAdapter adapter = new ImagesAdapter(images, ImageView.ScaleType.CENTER_CROP);
        imagesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imagesRecycler.setHasFixedSize(true);
        imagesRecycler.setAdapter(adapter);

        // The pager indicator appears only for two or more images. Otherwise a bottom margin of
        // -32dp (e.g. -64px at density 2) pulls the content up into the space the indicator would
        // use.
        if (images.size() > 1) {
            LinePagerIndicatorDecoration decoration = new LinePagerIndicatorDecoration(16, 0.5f, 5, 30, color, 0xffcccccc);
            imagesRecycler.addItemDecoration(decoration);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imagesRecycler.getLayoutParams();
            lp.bottomMargin = -(int) (32 * MyApplication.getInstance().getResources().getDisplayMetrics().density);
        }

        // A SnapHelper installs an OnFlingListener, and attaching one to a RecyclerView that
        // already has one throws IllegalStateException, so this check keeps a repeated
        // setViewModel call from crashing.
        if (imagesRecycler.getOnFlingListener() == null){
            SnapHelperOneByOne snapHelperOneByOne = new SnapHelperOneByOne();
            snapHelperOneByOne.attachToRecyclerView(imagesRecycler);
        }

    }

    @Override
    public void setErrorText(String errorText) {
        this.errorText.setText(errorText);
    }

    /**
     * With no services the whole section is hidden; otherwise a click opens that service's details
     * page by id.
     */
    private void initServices(ArrayList<ServiceItem> serviceItems,int color) {
        if (serviceItems.size() > 0) {
            BrendServiceAdapter adapter = new BrendServiceAdapter(serviceItems, color);

            adapter.setOnRecyclerViewClickListener(item -> openCreatePage(item.getId()));
            servicesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            servicesRecycler.setHasFixedSize(true);
            servicesRecycler.addItemDecoration(new MyItemDecoration(MyItemDecoration.HORIZONTAL, (int)(20 * getResources().getDisplayMetrics().density)));
            servicesRecycler.setAdapter(adapter);

            servicesLay.setVisibility(View.VISIBLE);
        } else
            servicesLay.setVisibility(View.GONE);
    }

    @Override
    public void showMapLayout() {
        // The info card is hidden when the map opens and only returns through initAddressInfoCard.
        addressInfoCard.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);
        mapLayout.startAnimation(mapInAnim);
    }

    @Override
    public void hideMapLayout() {
        // Only starts the animation; the listener registered in onCreate does the actual hiding.
        mapLayout.startAnimation(mapOutAnim);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        super.onBackPressed();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void setTitleText(String title) {
        this.title.setText(title);
    }

    @Override
    public void setAddressesLayVisibility(int visibility) {
        addressesLay.setVisibility(visibility);
    }

    @Override
    public void initLogo(String logo) {
        // An empty logo string keeps whatever the layout shows; Picasso loads the image
        // asynchronously into the circular view.
        if (!logo.isEmpty()) {
            logoImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            Picasso.with(this).load(logo).into(logoImage);
        }
    }

    @Override
    public void onBackPressed() {
        // Routes back to the presenter; closePage calls super.onBackPressed directly, so the real
        // navigation skips this override and does not loop.
        presenter.onBackPressed();
    }

    @Override
    public void closePage() {
        super.onBackPressed();
    }

    private void openCreatePage(int targetId) {
        Intent intent = new Intent(this, ServiceDetailsActivity.class);
        // The service id travels under the "targetId" key.
        intent.putExtra("targetId", targetId);
        startActivity(intent);
    }

    @Override
    public void setAddressesCountText(String text) {
        addressesCount.setText(text);
    }

    /**
     * This method and the two below each leave exactly one of the progress, error and content
     * layouts visible.
     */
    @Override
    public void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(BrendActivity.this, "Не найдено приложение для просмотра", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void zoomMap(Double lat, Double lon) {
        // Zoom level 10 is applied to both maps. Each call waits until its map is ready, so a call
        // that arrives before the async map callbacks is applied once the map loads.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 10);
        mapView.getMapAsync(googleMap -> googleMap.animateCamera(cameraUpdate));
        bigMapView.getMapAsync(googleMap -> googleMap.animateCamera(cameraUpdate));
        mapView.getMapAsync(googleMap -> googleMap.moveCamera(cameraUpdate));
        bigMapView.getMapAsync(googleMap -> googleMap.moveCamera(cameraUpdate));
    }

    @Override
    public void addMapMarker(MapMarkerItem mapMarkerItem) {
        // Markers are only added to bigMapView and are never cleared here, so each call adds
        // another one.
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(mapMarkerItem.getLat(), mapMarkerItem.getLon()));
        bigMapView.getMapAsync(googleMap -> {
            Marker marker = googleMap.addMarker(markerOptions);
            // The tag lets the marker click listener from onCreate recover the item.
            marker.setTag(mapMarkerItem);
        });
    }

    @Override
    public void initAddressInfoCard(BrendAddressItem brendAddressItem) {
        // Besides filling the card, this sets the phoneNumber text that the phone button later
        // dials.
        addressInfoCard.setVisibility(View.VISIBLE);
        addressTitle.setText(brendAddressItem.getTitle());
        phoneNumber.setText(brendAddressItem.getPhoneNumber());
        workingHours.setText(brendAddressItem.getWorkingHours());
        addressValue.setText(brendAddressItem.getAddress());
    }

    @Override
    public void goMaps(String geo) {
        try {
            // The geo string is parsed as a URI and handled with the same fallback as openUrl.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geo)));
        }catch (ActivityNotFoundException e){
            Toast.makeText(BrendActivity.this, "Не найдено приложение для просмотра", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        // Both MapViews need the pause and resume calls forwarded, or their maps keep running or
        // stay paused.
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
        // The maps are torn down after the activity's own destruction.
        mapView.onDestroy();
        bigMapView.onDestroy();
    }
}
