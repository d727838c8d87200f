/*
 * Binds the event rating screen: finds the logo, title, comment box, five star images and the send
 * button in the given view tree and stores them on the activity, and routes send and close clicks
 * to sendRating and close. unbind clears those fields and detaches both listeners, and may be
 * called once only.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;

@SuppressWarnings({"ConstantConditions", "AccessStaticViaInstance", "AnonymousClassCanBeLambda"})
public class EventRatingActivity_ViewBinding implements Unbinder {
  // Non-null while bound; unbind sets it to null and uses that to reject a repeat call.
  private EventRatingActivity target;

  private View sendButtonView;

  // The close button is tracked only here because the activity has no field for it.
  private View closeButtonView;

  @UiThread
  public EventRatingActivity_ViewBinding(EventRatingActivity target) {
    // Uses the decor view, so the layout must be in place before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventRatingActivity_ViewBinding(final EventRatingActivity target, View source) {
    this.target = target;

    View view;
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
    // One lookup supplies both the sendButton field and the click source for sendRating; a missing
    // id throws with a message naming both.
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'sendRating'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendRating();
      }
    });
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    // Close has a listener but no field; the lookup still fails if the id is absent.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'close'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventRatingActivity target = this.target;
    // A second unbind would otherwise hit null view references below, so it fails here with a
    // clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.title = null;
    target.editComment = null;
    target.sendButton = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;

    // Listeners are detached through the saved views, which covers the close button that the
    // activity never stored.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
