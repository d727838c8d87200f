/*
 * Connects NewsfeedDetailsActivity's 22 view fields and its update and goBack handlers to views
 * under a root view, and clears them again in unbind. The constructor stores each required view
 * into the activity, failing at once if one is missing or has the wrong type. It then wires the
 * retry and back buttons and keeps both views so their listeners can be detached later. unbind may
 * run only once.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class NewsfeedDetailsActivity_ViewBinding implements Unbinder {
  private NewsfeedDetailsActivity target;

  /**
   * Holds the goBackButton view, and view7f090563 below holds updateButton, so unbind can clear
   * their listeners.
   */
  private View view7f09022d;

  private View view7f090563;

  public NewsfeedDetailsActivity_ViewBinding(NewsfeedDetailsActivity target) {
    // The decor view makes the lookup span the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public NewsfeedDetailsActivity_ViewBinding(final NewsfeedDetailsActivity target, View source) {
    this.target = target;

    View view;
    // progressLayout and errorLayout are plain View fields, so they are looked up without a type
    // check. Only a missing id fails for them.
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
    target.newsLayout = Utils.findRequiredViewAsType(source, R.id.newsLayout, "field 'newsLayout'", RelativeLayout.class);
    target.pollsLayout = Utils.findRequiredViewAsType(source, R.id.pollsLayout, "field 'pollsLayout'", RelativeLayout.class);
    target.notificationLayout = Utils.findRequiredViewAsType(source, R.id.notificationLayout, "field 'notificationLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.customToolbarLayout = Utils.findRequiredViewAsType(source, R.id.customToolbarLayout, "field 'customToolbarLayout'", RelativeLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.imagesRecycler = Utils.findRequiredViewAsType(source, R.id.imagesRecycler, "field 'imagesRecycler'", RecyclerView.class);
    target.filesLayout = Utils.findRequiredViewAsType(source, R.id.filesLayout, "field 'filesLayout'", LinearLayout.class);
    // Several ids differ from the field names: title goes to newsTitle, date to newsDate, desc1 to
    // pollDescription, pollsInfoTitle to pollInfoTitle, title1 to pollTitle, and pollsContent to
    // pollFormContainer. Renaming an id in the layout means changing it here too.
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'newsTitle'", TextView.class);
    target.newsDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'newsDate'", TextView.class);
    target.webViewNews = Utils.findRequiredViewAsType(source, R.id.webViewNews, "field 'webViewNews'", WebView.class);
    target.openButton = Utils.findRequiredViewAsType(source, R.id.openButton, "field 'openButton'", Button.class);
    target.notificationWebView = Utils.findRequiredViewAsType(source, R.id.notificationWebView, "field 'notificationWebView'", WebView.class);
    target.pollDescription = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'pollDescription'", TextView.class);
    target.pollInfoTitle = Utils.findRequiredViewAsType(source, R.id.pollsInfoTitle, "field 'pollInfoTitle'", TextView.class);
    target.pollTitle = Utils.findRequiredViewAsType(source, R.id.title1, "field 'pollTitle'", TextView.class);
    target.pollFormContainer = Utils.findRequiredViewAsType(source, R.id.pollsContent, "field 'pollFormContainer'", LinearLayout.class);
    target.loadingDocumentProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingDocumentProgressBar, "field 'loadingDocumentProgressBar'", RelativeLayout.class);
    // Taps on the retry button reach the activity's update, which reloads data through the
    // presenter.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    view7f090563 = view;
    // Debouncing drops rapid repeat taps, so a double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
    view7f09022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    NewsfeedDetailsActivity target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree after unbinding.
    target.progressLayout = null;
    target.errorLayout = null;
    target.contentLayout = null;
    target.newsLayout = null;
    target.pollsLayout = null;
    target.notificationLayout = null;
    target.toolbar = null;
    target.customToolbarLayout = null;
    target.pageTitle = null;
    target.errorText = null;
    target.imagesRecycler = null;
    target.filesLayout = null;
    target.newsTitle = null;
    target.newsDate = null;
    target.webViewNews = null;
    target.openButton = null;
    target.notificationWebView = null;
    target.pollDescription = null;
    target.pollInfoTitle = null;
    target.pollTitle = null;
    target.pollFormContainer = null;
    target.loadingDocumentProgressBar = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
  }
}
