/*
 * Shows the FAQ screen: picks a theme, sets the layout, binds views and asks the presenter to load
 * data. The presenter then drives the screen through this view interface, switching between
 * progress, content and error panels and adding item views to the list. The update button repeats
 * the load and the back button leaves the screen.
 */
package ru.talneren.superdom.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.presentation.activity.boundary.FAQView;
import ru.talneren.superdom.presentation.presenter.FAQPresenter;

public class FAQActivity extends MvpAppCompatActivity implements FAQView {
  @BindView(R.id.content)
  ScrollView contentLayout;
  @BindView(R.id.list)
  LinearLayout listLayout;
  @BindView(R.id.errorLayout)
  RelativeLayout errorLayout;
  @BindView(R.id.progressLayout)
  RelativeLayout progressLayout;

  @InjectPresenter
  FAQPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The theme must be chosen before setContentView so the inflated layout picks it up.
    if (MyApplication.getInstance().isNightModeEnabled())
      setTheme(R.style.FeedActivityThemeDark);

    setContentView(R.layout.activity_faq);
    StatusBar.makeColoredAsDefaultActivity(this);

    getSupportActionBar().hide();
    // Views are bound before loadData, since the presenter may call back into showProgress or
    // addViewToList straight away.
    ButterKnife.bind(this);

    presenter.loadData();
  }

  @ProvidePresenter
  FAQPresenter providePresenter(){
    return new FAQPresenter(this);
  }

  @OnClick(R.id.updateButton)
  void update(){
    presenter.loadData();
  }

  @OnClick(R.id.goBackButton)
  void goBack(){
    super.onBackPressed();
  }

  /**
   * Removing first means a view already in this list is moved to the end rather than added twice;
   * a view still held by some other parent keeps it and is not added.
   */
  @Override
  public void addViewToList(View newView) {
    listLayout.removeView(newView);
    if (newView.getParent() == null)
      listLayout.addView(newView);
  }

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
}
