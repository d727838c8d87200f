/*
 * Screen showing app information: it switches between content, progress and error panels on
 * presenter calls, fills requisite lines and version text, and appends one tappable row per link.
 * Button taps go to the Moxy-injected presenter (refresh), open a rating dialog or close the
 * screen. Each link row's tap is dispatched on its type string to open another screen, an external
 * URL or the policy page.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.http.model.response.item.LinkItem;
import ru.talneren.superdom.presentation.activity.boundary.AboutAppView;
import ru.talneren.superdom.presentation.dialog.RateAppDialog;
import ru.talneren.superdom.presentation.presenter.AboutAppPresenter;
import ru.talneren.superdom.presentation.widget.LineTextView;

public class AboutAppActivity extends MvpAppCompatActivity implements AboutAppView {

  @InjectPresenter AboutAppPresenter presenter;

  @BindView(R.id.devValue) LineTextView devValue;
  @BindView(R.id.contentLayout) ScrollView contentLayout;
  @BindView(R.id.errorLayout) View errorLayout;
  @BindView(R.id.progressLayout) View progressLayout;
  @BindView(R.id.linksContainer) LinearLayout linksContainer;
  @BindView(R.id.versionTitle) TextView versionTitle;
  @BindView(R.id.errorText) TextView errorText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The dark theme must be set before setContentView so the layout is inflated with it.
    if (MyApplication.getInstance().isNightModeEnabled()) {
      setTheme(R.style.FeedActivityThemeDark);
    }
    setContentView(R.layout.activity_about_app);
    getSupportActionBar().hide();
    // Binding needs the content view already set, since a missing required view makes the lookup
    // fail.
    ButterKnife.bind(this);
    StatusBar.makeColoredAsDefaultActivity(this);
    versionTitle.setText("Версия 2.82.3\n"
        + getString(R.string.version_data));
  }

  @OnClick(R.id.rateTitle) void openRate() {
    new RateAppDialog(this, "applicationRate").show();
  }

  @OnClick(R.id.updateButton) void update() {
    presenter.getRequisites();
  }

  @OnClick(R.id.goBackButton) void goBack() {
    super.onBackPressed();
  }

  /**
   * Each of the three state methods leaves exactly one panel visible and hides the other two.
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
  public void setErrorText(String text) {
    errorText.setText(text);
  }

  @Override
  public void setRequisites(ArrayList<String> items) {
    devValue.setText(items);
  }

  @Override
  public void addLink(LinkItem item) {
    // Inflating with a null root drops the row root's layout_ attributes, so the container's
    // default layout params apply when it is added.
    View v = LayoutInflater.from(this).inflate(R.layout.link_item, null);
    TextView title = v.findViewById(R.id.title);
    title.setText(item.getTitle());
    title.setOnClickListener(
        view -> {
          // getType must be non-null, because a switch on a null String throws
          // NullPointerException; unknown types leave the tap doing nothing.
          switch (item.getType()) {
            case "newTenantPlace":
              startActivity(new Intent(this, NewCompanyActivity.class));
              break;
            case "apps":
              // Uses the item URL directly; if no app can handle the ACTION_VIEW, the tap does
              // nothing.
              try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
              } catch (ActivityNotFoundException e) {
                // No installed app can open this URL.
              }
              break;
            case "agreement":
              // Passes a fixed agreement address under the "url" extra.
              Intent intent = new Intent(this, PolicyActivity.class);
              intent.putExtra("url", "https://customer-api.example/agreement?appName=");
              startActivity(intent);
              break;
            default:
              break;
          }
        });
    // addView throws if a view already has a parent, so v is first removed from this container and
    // only added when it has no parent.
    linksContainer.removeView(v);
    if (v.getParent() == null) {
      linksContainer.addView(v);
    }
  }
}
