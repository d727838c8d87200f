/*
 * Binds DocumentsActivity's five view fields by id and wires the back and update buttons to goBack
 * and update; unbind clears both. The two stored button views are kept only so unbind can remove
 * their listeners. Each lookup throws if its id is missing or the view has the wrong type, so the
 * activity's layout must be set first.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class DocumentsActivity_ViewBinding implements Unbinder {
  private DocumentsActivity target;

  private View view7f09022d;

  private View view7f090563;

  public DocumentsActivity_ViewBinding(DocumentsActivity target) {
    // When given only the activity, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentsActivity_ViewBinding(final DocumentsActivity target, View source) {
    this.target = target;

    View view;
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    // The layout id here is content while the field is contentLayout, so this pairing follows the
    // @BindView annotation rather than the field name.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", RelativeLayout.class);
    target.documentsRecycler = Utils.findRequiredViewAsType(source, R.id.documentsRecycler, "field 'documentsRecycler'", RecyclerView.class);
    target.loadingDocumentProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingDocumentProgressBar, "field 'loadingDocumentProgressBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
    view7f09022d = view;
    // Clicks are debounced, so a quick double tap on back calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    view7f090563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    DocumentsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of writing to fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorLayout = null;
    target.progressLayout = null;
    target.contentLayout = null;
    target.documentsRecycler = null;
    target.loadingDocumentProgressBar = null;

    // Detaching the listeners drops the references to the activity that these views would
    // otherwise keep.
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f090563.setOnClickListener(null);
    view7f090563 = null;
  }
}
