/*
 * Links PaymentResultFragment's annotated view fields to the views of an inflated layout and wires
 * the cancel card's click to close(). ButterKnife.bind in the fragment reaches the constructor,
 * which finds each id in source and casts it, failing with the description text if a view is
 * missing or has the wrong type. unbind nulls those fields and removes the click listener, and it
 * can succeed only once.
 */
package ru.talneren.superdom.presentation.fragment.global;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;

public class PaymentResultFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PaymentResultFragment target;

  /**
   * Keeps the cancel view after its field on target is cleared, so that unbind can still remove
   * the listener.
   */
  private View view7f0900d4;

  @UiThread
  public PaymentResultFragment_ViewBinding(final PaymentResultFragment target, View source) {
    this.target = target;

    View view;
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttonsContainer, "field 'buttonsContainer'", LinearLayout.class);
    target.circle1 = Utils.findRequiredViewAsType(source, R.id.circle1, "field 'circle1'", CircleImageView.class);
    target.circle2 = Utils.findRequiredViewAsType(source, R.id.circle2, "field 'circle2'", CircleImageView.class);
    target.circle3 = Utils.findRequiredViewAsType(source, R.id.circle3, "field 'circle3'", CircleImageView.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.statusIcon, "field 'statusIcon'", ImageView.class);
    target.costText = Utils.findRequiredViewAsType(source, R.id.costText, "field 'costText'", TextView.class);
    target.resultTitleText = Utils.findRequiredViewAsType(source, R.id.resultTitleText, "field 'resultTitleText'", TextView.class);
    target.resultDescriptionText = Utils.findRequiredViewAsType(source, R.id.resultDescriptionText, "field 'resultDescriptionText'", TextView.class);
    // Looked up once and used for both the field and the click handler; the description names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'close'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", CardView.class);
    view7f0900d4 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread runs
    // again, so a double tap calls close() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentResultFragment target = this.target;
    // A second unbind throws instead of nulling the fields of a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonsContainer = null;
    target.circle1 = null;
    target.circle2 = null;
    target.circle3 = null;
    target.statusIcon = null;
    target.costText = null;
    target.resultTitleText = null;
    target.resultDescriptionText = null;
    target.cancelButton = null;
    target.button = null;

    // Detaching the listener releases the anonymous class and, through it, the fragment.
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
  }
}
