/*
 * Connects the banner screen's fields to its inflated views and wires the retry click. The
 * constructor finds every view by id, and a missing view or wrong type fails at once with a
 * message naming the field. It also resolves the primary color and keeps the retry view so unbind
 * can detach its listener. unbind clears all view fields, and calling it a second time throws.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class BannerInfoActivity_ViewBinding implements Unbinder {
  private BannerInfoActivity target;

  private View updateButtonView;

  public BannerInfoActivity_ViewBinding(BannerInfoActivity target) {
    // With no root given, views are looked up under the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public BannerInfoActivity_ViewBinding(final BannerInfoActivity target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.imagesRecycler = Utils.findRequiredViewAsType(source, R.id.imagesRecycler, "field 'imagesRecycler'", RecyclerView.class);
    target.notesText = Utils.findRequiredViewAsType(source, R.id.notesText, "field 'notesText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.descWebView = Utils.findRequiredViewAsType(source, R.id.descWebView, "field 'descWebView'", WebView.class);
    target.imagePlaceholder = Utils.findRequiredViewAsType(source, R.id.imagePlaceholder, "field 'imagePlaceholder'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The retry view is not stored on the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    updateButtonView = view;
    // A debouncing listener drops a click that arrives straight after one it just handled, so a
    // quick double tap reloads once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.update();
      }
    });
    // The color is read once at bind time, so a later theme change does not update this field.
    target.color = ContextCompat.getColor(source.getContext(), R.color.colorPrimary);
  }

  @Override
  public void unbind() {
    BannerInfoActivity target = this.target;
    // Clearing target first marks the binding as used, so a second unbind fails here rather than
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.errorLayout = null;
    target.progressLayout = null;
    target.imagesRecycler = null;
    target.notesText = null;
    target.title = null;
    target.errorText = null;
    target.descWebView = null;
    target.imagePlaceholder = null;
    target.button = null;
    target.toolbar = null;

    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
