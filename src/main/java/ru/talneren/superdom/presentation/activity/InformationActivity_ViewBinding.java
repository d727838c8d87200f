/*
 * Binds the information screen: stores its scroll view, error and progress panels, title, error
 * text, list and share row in the activity, and routes update and back clicks to the activity's
 * update and goBack. unbind clears these fields and detaches both listeners, and throws if called
 * twice.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

@SuppressWarnings({"ConstantConditions", "AccessStaticViaInstance", "AnonymousClassCanBeLambda"})
public class InformationActivity_ViewBinding implements Unbinder {
  // Set until unbind; the null check in unbind relies on it.
  private InformationActivity target;

  private View updateButtonView;

  private View goBackButtonView;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Resolves views against the decor view, so the activity's layout has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
    // The error and progress panels are stored as plain View with no cast, so any view type under
    // these ids is accepted.
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", RelativeLayout.class);
    // Update and back get listeners only; their views are saved here so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    updateButtonView = view;
    // A debouncing listener, so a quick double tap triggers update once.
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
    InformationActivity target = this.target;
    // Prevents a second unbind from reaching the already-null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.errorLayout = null;
    target.progressLayout = null;
    target.pageTitle = null;
    target.errorText = null;
    target.list = null;
    target.shareLayout = null;

    // Listeners are cleared through this object's saved views, since the activity holds no field
    // for either button.
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    goBackButtonView.setOnClickListener(null);
    goBackButtonView = null;
  }
}
