/*
 * Connects ContactsActivity's annotated fields and click handlers to views in its layout, and
 * detaches them again. The constructor finds the content, error and progress layouts, the social
 * recycler and its container, and the four contact list widgets by id. Each one is cast to its
 * field's type, and the constructor fails with an error naming the field if the view is missing.
 * The update and back buttons get debounced listeners that call update and goBack. The button
 * views are kept so unbind can remove those listeners; unbind also nulls every bound field and may
 * run only once.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.AddressesListView;
import ru.talneren.superdom.presentation.widget.EmailsListView;
import ru.talneren.superdom.presentation.widget.PhonesListView;
import ru.talneren.superdom.presentation.widget.WebsitesListView;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  private View view7f090563;

  private View view7f09022d;

  public ContactsActivity_ViewBinding(ContactsActivity target) {
    // The decor view is the root, so the lookup covers everything setContentView put on screen.
    this(target, target.getWindow().getDecorView());
  }

  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both that the view exists and that its type fits, so a wrong
    // widget in the layout fails at bind time instead of at first use.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", ScrollView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
    target.socialLay = Utils.findRequiredViewAsType(source, R.id.socialLay, "field 'socialLay'", RelativeLayout.class);
    target.socialRecycler = Utils.findRequiredViewAsType(source, R.id.socialRecycler, "field 'socialRecycler'", RecyclerView.class);
    target.phonesListView = Utils.findRequiredViewAsType(source, R.id.phonesListView, "field 'phonesListView'", PhonesListView.class);
    target.emailsListView = Utils.findRequiredViewAsType(source, R.id.emailsListView, "field 'emailsListView'", EmailsListView.class);
    target.websitesListView = Utils.findRequiredViewAsType(source, R.id.websitesListView, "field 'websitesListView'", WebsitesListView.class);
    target.addressesListView = Utils.findRequiredViewAsType(source, R.id.addressesListView, "field 'addressesListView'", AddressesListView.class);
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    view7f090563 = view;
    // Debouncing drops a repeated tap that comes before the next frame, so one double tap does not
    // start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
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
    ContactsActivity target = this.target;
    // After the first unbind target is null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed even while the activity object is still
    // referenced.
    target.contentLayout = null;
    target.errorText = null;
    target.errorLayout = null;
    target.progressLayout = null;
    target.socialLay = null;
    target.socialRecycler = null;
    target.phonesListView = null;
    target.emailsListView = null;
    target.websitesListView = null;
    target.addressesListView = null;

    // The anonymous listeners keep the activity through the captured target, so they are removed
    // here along with the stored button views.
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
  }
}
