/*
 * Shows an information page whose title comes from the launching intent. The presenter fills it
 * through this view interface: it clears the list, adds title and value rows from summary items,
 * sets error text and switches between progress, content and error panels. It can also hide the
 * share row or make it open a system share sheet with given text, and the update button asks the
 * presenter to reload.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.data.http.model.response.item.SummaryItem;
import ru.talneren.superdom.presentation.activity.boundary.InformationView;
import ru.talneren.superdom.presentation.presenter.InformationPresenter;

public class InformationActivity extends MvpAppCompatActivity implements InformationView {

  @BindView(R.id.contentLayout)
  ScrollView contentLayout;
  @BindView(R.id.errorLayout)
  View errorLayout;
  @BindView(R.id.progressLayout)
  View progressLayout;
  @BindView(R.id.pageTitle)
  TextView pageTitle;
  @BindView(R.id.errorText)
  TextView errorText;
  @BindView(R.id.list)
  LinearLayout list;
  @BindView(R.id.shareLayout)
  RelativeLayout shareLayout;

  @InjectPresenter
  InformationPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Theme is set before the layout is inflated so the dark style applies to it.
    if (MyApplication.getInstance().isNightModeEnabled())
      setTheme(R.style.FeedActivityThemeDark);

    setContentView(R.layout.activity_info);
    getSupportActionBar().hide();
    StatusBar.makeColoredAsDefaultActivity(this);

    // Binding must come before any field use, such as pageTitle on the next line.
    ButterKnife.bind(this);

    // With no "title" extra the string is null and the title view is left blank.
    pageTitle.setText(getIntent().getStringExtra("title"));
  }

  @OnClick(R.id.updateButton)
  void update(){
    presenter.loadData();
  }

  @OnClick(R.id.goBackButton)
  void goBack(){
    super.onBackPressed();
  }

  @Override
  public void clearList() {
    list.removeAllViews();
  }

  @Override
  public void hideShareLayout() {
    shareLayout.setVisibility(View.GONE);
  }

  @Override
  public void initShareLayout(final String shareText) {
    shareLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        // When no app can take the share intent, the user sees a short toast instead of the screen
        // closing with an error, and the exception is logged.
        try {
          startActivity(Intent.createChooser(sendIntent, "Поделиться адресом"));
        } catch (ActivityNotFoundException e) {
          Toast.makeText(InformationActivity.this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
          LogExceptionKt.logException(this, e);
        }
      }
    });
  }

  @Override
  public void setErrorText(String text) {
    errorText.setText(text);
  }

  @Override
  public void addSummaryItem(SummaryItem item) {
    // Inflated with no parent, so the row starts unattached and the check below always adds it at
    // the end of the list.
    View itemLayout = LayoutInflater.from(this)
      .inflate(R.layout.summary_string, null);

    // These lookups search only inside the new row, so the title and value ids from the shared
    // layout do not clash between rows.
    TextView title = itemLayout.findViewById(R.id.title);
    TextView value = itemLayout.findViewById(R.id.value);

    title.setText(item.getTitle());
    value.setText(item.getValue());

    list.removeView(itemLayout);
    if (itemLayout.getParent() == null)
      list.addView(itemLayout);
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
}
