/*
 * Connects ProfileActivity's annotated fields and click methods to views in a layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * activity. For the avatar, the photo-edit area and the update button, it also attaches click
 * listeners that call avatarClick, editPhotoLayClick and update. unbind reverses this by clearing
 * the activity's view fields and the listeners, and it may succeed only once.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View avatarView;

  private View editPhotoLayView;

  private View updateButtonView;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the root, so any id inside the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when an id is missing, and the description string names the field or
    // method in that error.
    target.avatarBg = Utils.findRequiredViewAsType(source, R.id.avatarBg, "field 'avatarBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'avatarClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
    // Clickable views are kept in fields so that unbind can later remove their listeners.
    avatarView = view;
    // DebouncingOnClickListener merges rapid repeated taps into one, so avatarClick is not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClick();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.emailText, "field 'email'", TextView.class);
    target.birthDateText = Utils.findRequiredViewAsType(source, R.id.birthDateText, "field 'birthDateText'", TextView.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", RelativeLayout.class);
    target.birthLayout = Utils.findRequiredViewAsType(source, R.id.birthLayout, "field 'birthLayout'", RelativeLayout.class);
    target.personalLayout = Utils.findRequiredViewAsType(source, R.id.personalLayout, "field 'personalLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.editPhotoLay, "field 'editPhotoLay' and method 'editPhotoLayClick'");
    target.editPhotoLay = Utils.castView(view, R.id.editPhotoLay, "field 'editPhotoLay'", RelativeLayout.class);
    editPhotoLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPhotoLayClick();
      }
    });
    target.editIcon = Utils.findRequiredViewAsType(source, R.id.editIcon, "field 'editIcon'", ImageView.class);
    // The update button has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // target is cleared first, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarBg = null;
    target.avatar = null;
    target.name = null;
    target.phone = null;
    target.email = null;
    target.birthDateText = null;
    target.emailLayout = null;
    target.birthLayout = null;
    target.personalLayout = null;
    target.scrollView = null;
    target.progressLayout = null;
    target.errorLayout = null;
    target.editPhotoLay = null;
    target.editIcon = null;

    // Removes the listeners so the views stop holding references to the activity through the
    // anonymous classes.
    avatarView.setOnClickListener(null);
    avatarView = null;
    editPhotoLayView.setOnClickListener(null);
    editPhotoLayView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
