/*
 * Connects a ReservationsFragment to its layout. The constructor finds each required view, assigns
 * the fragment's bound fields, and routes clicks on the logo card, back button and update button
 * to goCompany(), goBack() and update(). unbind() clears those fields and listeners and may be
 * called only once.
 */
package ru.talneren.superdom.presentation.fragment.publiczone;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class ReservationsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), and used to reject a second call.
   */
  private ReservationsFragment target;

  private View logoCardView;

  private View goBackButtonView;

  /**
   * The update button has no fragment field, so this reference is the only way unbind() can reach
   * it to remove its listener.
   */
  private View updateButtonView;

  public ReservationsFragment_ViewBinding(final ReservationsFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws immediately, naming the quoted field.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.noBookingLayout = Utils.findRequiredViewAsType(source, R.id.noBookingLayout, "field 'noBookingLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.logoEmojiTextView = Utils.findRequiredViewAsType(source, R.id.logoEmojiTextView, "field 'logoEmojiTextView'", TextView.class);
    target.placeholderTitle = Utils.findRequiredViewAsType(source, R.id.placeholderTitle, "field 'placeholderTitle'", TextView.class);
    target.placeholderDesc = Utils.findRequiredViewAsType(source, R.id.placeholderDesc, "field 'placeholderDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logoCard, "field 'logoCard' and method 'goCompany'");
    target.logoCard = Utils.castView(view, R.id.logoCard, "field 'logoCard'", CardView.class);
    logoCardView = view;
    // The debouncing listener drops clicks that arrive before the previous one has finished
    // dispatching, so a double tap opens the company screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.goBackButton, "field 'goBackButton' and method 'goBack'");
    target.goBackButton = Utils.castView(view, R.id.goBackButton, "field 'goBackButton'", ImageView.class);
    goBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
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
    ReservationsFragment target = this.target;
    // Reaching this point twice throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.noBookingLayout = null;
    target.progressLayout = null;
    target.headLayout = null;
    target.errorLayout = null;
    target.recyclerView = null;
    target.logoEmojiTextView = null;
    target.placeholderTitle = null;
    target.placeholderDesc = null;
    target.logoCard = null;
    target.goBackButton = null;

    // The constructor always sets all three saved views, so these calls cannot hit null on the
    // first unbind.
    logoCardView.setOnClickListener(null);
    logoCardView = null;
    goBackButtonView.setOnClickListener(null);
    goBackButtonView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
