/*
 * Connects the view fields and click handlers of NewCompanyActivity to views found under a root
 * view, and undoes that link in unbind. The constructor looks up each view by id and stores it
 * into the activity, then attaches click listeners that call send and goBack. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind may run only once per binding.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class NewCompanyActivity_ViewBinding implements Unbinder {
  private NewCompanyActivity target;

  /**
   * Holds the goBackButton view so unbind can clear its listener. The same pattern applies to the
   * send button below.
   */
  private View view7f09022d;

  private View view7f090468;

  public NewCompanyActivity_ViewBinding(NewCompanyActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewCompanyActivity_ViewBinding(final NewCompanyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // error names the field from the description string. A layout change therefore fails at bind
    // time, not later as a null pointer.
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", RadioButton.class);
    target.inputLay = Utils.findRequiredViewAsType(source, R.id.inputLay, "field 'inputLay'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sendButton, "method 'send'");
    view7f090468 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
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
    NewCompanyActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editPhone = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.inputLay = null;
    target.root = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    view7f090468.setOnClickListener(null);
    view7f090468 = null;
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
  }
}
