/*
 * Binds the FAQ screen: stores the content, list, error and progress views in the activity's
 * fields and routes update and back clicks to its update and goBack methods. unbind clears the
 * four fields and both listeners and throws if it runs a second time.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

@SuppressWarnings({"ConstantConditions", "AccessStaticViaInstance", "AnonymousClassCanBeLambda"})
public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  private View updateButtonView;

  private View goBackButtonView;

  @UiThread
  public FAQActivity_ViewBinding(FAQActivity target) {
    // Looks ids up in the whole window, so this must run after the activity sets its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQActivity_ViewBinding(final FAQActivity target, View source) {
    this.target = target;

    View view;
    // The scroll view is found under the id content and stored as contentLayout; a missing id or
    // wrong type throws with the field named.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", ScrollView.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list, "field 'listLayout'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    // The update and back buttons have no activity fields; only their click listeners are wired,
    // through views saved in this object.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    updateButtonView = view;
    // Debounced so a rapid second tap does not call update again before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
    goBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQActivity target = this.target;
    // Null target means unbind already ran; this rejects the repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.listLayout = null;
    target.errorLayout = null;
    target.progressLayout = null;

    // The saved views are used because the activity keeps no reference to these two buttons.
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    goBackButtonView.setOnClickListener(null);
    goBackButtonView = null;
  }
}
