/*
 * Company profile screen driven by a Moxy presenter created through provide() with this activity.
 * onCreate applies the theme, binds views, sets up the toolbar and asks the presenter to load
 * data, and the update button repeats that load. The presenter then fills the image, logo, title,
 * description, social list and section views, configures the phone button, and opens URLs or
 * images. The three state methods show content, progress or error.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.stfalcon.frescoimageviewer.ImageViewer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.list.MyItemDecoration;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.http.items.CustomImage;
import ru.talneren.superdom.presentation.activity.boundary.AboutView;
import ru.talneren.superdom.presentation.adapter.SocialAdapter;
import ru.talneren.superdom.presentation.dialog.MySelectDialog;
import ru.talneren.superdom.presentation.presenter.AboutPresenter;

public class AboutCompanyActivity extends MvpAppCompatActivity implements AboutView {

  @InjectPresenter AboutPresenter presenter;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.image) ImageView image;
  @BindView(R.id.logo) CircleImageView logo;
  @BindView(R.id.title) TextView titleText;
  @BindView(R.id.description) TextView description;
  @BindView(R.id.socialRecycler) RecyclerView socialRecycler;
  @BindView(R.id.sectionsContainer) LinearLayout sectionsContainer;
  @BindView(R.id.phoneButton) Button phoneButton;
  @BindView(R.id.contentLayout) RelativeLayout contentLayout;
  @BindView(R.id.progressLayout) RelativeLayout progressLayout;
  @BindView(R.id.errorLayout) RelativeLayout errorLayout;

  /**
   * Moxy calls this to build the presenter, passing the activity to its constructor.
   */
  @ProvidePresenter
  AboutPresenter provide() {
    return new AboutPresenter(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The dark no-action-bar theme is set before setContentView so the layout inflates with it.
    if (MyApplication.getInstance().isNightModeEnabled()) {
      setTheme(R.style.FeedActivityThemeDarkNoActionBar);
    }
    setContentView(R.layout.activity_about_company);
    ButterKnife.bind(this);
    setupToolbar();
    // loadData runs on every onCreate, including a recreation after rotation.
    presenter.loadData();
  }

  public void setupToolbar() {
    // The cast assumes the toolbar sits in a RelativeLayout; a top margin equal to the status bar
    // height keeps it below the status bar.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
    layoutParams.topMargin = StatusBar.getHeight(this);
    toolbar.setLayoutParams(layoutParams);
    setSupportActionBar(toolbar);
    Drawable arrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
    // SRC_ATOP paints white only over the arrow's opaque pixels, keeping its shape.
    arrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(arrow);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every menu item, including the home-as-up arrow, closes the screen before default handling
    // runs.
    super.onBackPressed();
    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.updateButton) void update() {
    presenter.loadData();
  }

  @Override
  public void setDescriptionText(String text) {
    description.setText(text);
  }

  @Override
  public void initSocialRecycler(SocialAdapter adapter) {
    socialRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    socialRecycler.setHasFixedSize(true);
    // Spacing is 20dp converted to pixels and truncated: density 2.625 gives 52.5, so 52 px.
    socialRecycler.addItemDecoration(new MyItemDecoration(MyItemDecoration.HORIZONTAL, (int) (20 * getResources().getDisplayMetrics().density)));
    socialRecycler.setAdapter(adapter);
  }

  @Override
  public void addViewToSectionsContainer(View v) {
    // addView throws if v already has a parent. Removing v from this container first lets a
    // repeated call re-append it, while a view held by another parent is skipped.
    sectionsContainer.removeView(v);
    if (v.getParent() == null) {
      sectionsContainer.addView(v);
    }
  }

  @Override
  public void initPhoneButtonCall(final String phone) {
    // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
    phoneButton.setOnClickListener(view -> startActivity(new Intent("android.intent.action.DIAL").setData(Uri.parse("tel:" + phone))));
  }

  @Override
  public void initPhoneButtonDialog(final String[] phones) {
    phoneButton.setOnClickListener(view -> {
      MySelectDialog mySelectDialog = new MySelectDialog(this);
      mySelectDialog.setTitle("Позвонить");
      mySelectDialog.setItems(phones);
      // The selected dialog position indexes phones, so the dialog items and the numbers share the
      // same order.
      mySelectDialog.setOnItemSelectedListener(position -> startActivity(new Intent("android.intent.action.DIAL").setData(Uri.parse("tel:" + phones[position]))));
      mySelectDialog.show();
    });
  }

  @Override
  public void setPhoneButtonVisibility(int visibility) {
    phoneButton.setVisibility(visibility);
  }

  /**
   * Exactly one of the three panels is visible after each state call.
   */
  @Override
  public void showError() {
    contentLayout.setVisibility(View.GONE);
    progressLayout.setVisibility(View.GONE);
    errorLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void showContent() {
    contentLayout.setVisibility(View.VISIBLE);
    progressLayout.setVisibility(View.GONE);
    errorLayout.setVisibility(View.GONE);
  }

  @Override
  public void showProgress() {
    contentLayout.setVisibility(View.GONE);
    progressLayout.setVisibility(View.VISIBLE);
    errorLayout.setVisibility(View.GONE);
  }

  @Override
  public void initImage(String url) {
    // Picasso loads asynchronously into the view, and a later call for the same view replaces the
    // pending request.
    Picasso.with(this).load(url).into(image);
  }

  @Override
  public void initLogo(String url) {
    Picasso.with(this).load(url).into(logo);
  }

  @Override
  public void setTitleText(String text) {
    titleText.setText(text);
  }

  @Override
  public void openUrl(String url) {
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, "Не найдено приложение для просмотра", Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void openImg(String url) {
    List<CustomImage> imgList = getImages(url);
    // The viewer takes a one-item list, and the formatter maps each CustomImage to its URL for
    // loading.
    new ImageViewer.Builder<>(this, imgList)
        .setFormatter(CustomImage::getUrl)
        .show();
  }

  private List<CustomImage> getImages(String image) {
    List<CustomImage> list = new ArrayList<>();

    list.add(new CustomImage(image));

    return list;
  }
}
