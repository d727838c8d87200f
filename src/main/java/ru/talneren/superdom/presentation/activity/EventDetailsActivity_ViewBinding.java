/*
 * Looks up the event details screen's views by id and stores them in the activity's fields, then
 * wires the reopen, cancel and update buttons to the matching activity methods and loads two
 * animations into the activity. The constructor does all binding at once; unbind reverses it by
 * nulling the same view fields and detaching the three click listeners. The binding must be built
 * after the activity's layout is set, and unbind may run only once, because this object's own
 * target reference is what marks it as live.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;

@SuppressWarnings({"ConstantConditions", "AccessStaticViaInstance", "AnonymousClassCanBeLambda"})
public class EventDetailsActivity_ViewBinding implements Unbinder {
  // Holds the bound activity until unbind; a null value means the bindings were already cleared,
  // so a second unbind throws.
  private EventDetailsActivity target;

  // The click-wired views are kept here, apart from the activity, so unbind can detach their
  // listeners even though it has just nulled the activity's fields.
  private View reopenButtonView;

  private View cancelButtonView;

  // The update button has no field on the activity, so this reference is the only handle unbind
  // has for clearing its listener.
  private View updateButtonView;

  @UiThread
  public EventDetailsActivity_ViewBinding(EventDetailsActivity target) {
    // Resolves ids against the window's decor view, so every id below must exist somewhere in the
    // content view already set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the given class, and the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.summaryLayout = Utils.findRequiredViewAsType(source, R.id.summaryLayout, "field 'summaryLayout'", LinearLayout.class);
    target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'buttonsLayout'", LinearLayout.class);
    target.invoicesList = Utils.findRequiredViewAsType(source, R.id.invoicesList, "field 'invoicesList'", LinearLayout.class);
    target.ratingAvatar = Utils.findRequiredViewAsType(source, R.id.ratingAvatar, "field 'ratingAvatar'", CircleImageView.class);
    target.ratingDesc = Utils.findRequiredViewAsType(source, R.id.ratingDesc, "field 'ratingDesc'", TextView.class);
    // Some fields are bound to ids with different names: imageView to topImage, stImage to logo,
    // status to statusText, ratingLayout to ratingLayout2.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.topImage, "field 'imageView'", ImageView.class);
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    target.chatButton = Utils.findRequiredViewAsType(source, R.id.chatButton, "field 'chatButton'", Button.class);
    // The reopen button is found once as a plain View and then cast, so the same instance serves
    // as both the activity field and the click source; the description covers both uses in any
    // error.
    view = Utils.findRequiredView(source, R.id.reopenButton, "field 'reopenButton' and method 'reopen'");
    target.reopenButton = Utils.castView(view, R.id.reopenButton, "field 'reopenButton'", Button.class);
    reopenButtonView = view;
    // Clicks are routed through a debouncing listener, which drops a repeat click that arrives
    // before the previous one is released, so reopen is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reopen();
      }
    });
    target.stImage = Utils.findRequiredViewAsType(source, R.id.logo, "field 'stImage'", CircleImageView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", ScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'status'", TextView.class);
    target.timeToPay = Utils.findRequiredViewAsType(source, R.id.timeToPay, "field 'timeToPay'", TextView.class);
    target.chatAlert = Utils.findRequiredViewAsType(source, R.id.chatAlert, "field 'chatAlert'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.ratingTitle = Utils.findRequiredViewAsType(source, R.id.ratingTitle, "field 'ratingTitle'", TextView.class);
    target.refundText = Utils.findRequiredViewAsType(source, R.id.refundText, "field 'refundText'", TextView.class);
    target.statusCard = Utils.findRequiredViewAsType(source, R.id.statusCard, "field 'statusCard'", CardView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.invoicesLay = Utils.findRequiredViewAsType(source, R.id.invoicesLay, "field 'invoicesLay'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.ratingLayout2, "field 'ratingLayout'", RelativeLayout.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.payButton, "field 'payButton'", Button.class);
    // Same pattern as reopen: one lookup feeds both the cancelButton field and the listener that
    // calls cancel.
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'cancel'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // Only a listener is attached here; the lookup still throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });

    // The animations are loaded with the source view's context, which for the one-argument
    // constructor is the activity's window context.
    Context context = source.getContext();
    target.badgeAnim = AnimationUtils.loadAnimation(context, R.anim.create_button_in);
    target.imageAnim = AnimationUtils.loadAnimation(context, R.anim.image_fade_in);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailsActivity target = this.target;
    // Guard against a second unbind, which would otherwise find the stored views already null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Only the view fields are nulled; badgeAnim and imageAnim stay set on the activity.
    target.toolbar = null;
    target.summaryLayout = null;
    target.buttonsLayout = null;
    target.invoicesList = null;
    target.ratingAvatar = null;
    target.ratingDesc = null;
    target.imageView = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.chatButton = null;
    target.reopenButton = null;
    target.stImage = null;
    target.contentLayout = null;
    target.title = null;
    target.status = null;
    target.timeToPay = null;
    target.chatAlert = null;
    target.dateTime = null;
    target.ratingTitle = null;
    target.refundText = null;
    target.statusCard = null;
    target.errorLayout = null;
    target.invoicesLay = null;
    target.progressLayout = null;
    target.ratingLayout = null;
    target.payButton = null;
    target.cancelButton = null;

    // Listeners are removed through the stored views, not the activity fields, since those fields
    // were just nulled and the update button never had one.
    reopenButtonView.setOnClickListener(null);
    reopenButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
