/*
 * Assigns PasswordSetupActivity's three views from a layout root and clears them again on unbind,
 * with no click handlers.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.talneren.comfortdom.R;

public class PasswordSetupActivity_ViewBinding implements Unbinder {
  private PasswordSetupActivity target;

  public PasswordSetupActivity_ViewBinding(PasswordSetupActivity target) {
    // This form searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordSetupActivity_ViewBinding(PasswordSetupActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", ImageView.class);
    target.keyboardContainer = Utils.findRequiredViewAsType(source, ru.talneren.superdom.R.id.keyboard, "field 'keyboardContainer'", LinearLayout.class);
    target.passLabel = Utils.findRequiredViewAsType(source, ru.talneren.superdom.R.id.text4, "field 'passLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordSetupActivity target = this.target;
    // target is nulled on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPassword = null;
    target.keyboardContainer = null;
    target.passLabel = null;
  }
}
