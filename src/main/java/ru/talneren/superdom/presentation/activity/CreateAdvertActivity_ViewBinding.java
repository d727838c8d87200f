/*
 * Wires CreateAdvertActivity's view fields and four click handlers to a view hierarchy, then
 * undoes that wiring in unbind. The constructor looks up each id under the source view and fails
 * at once if a required view is missing or has the wrong type. It keeps the four clickable views
 * so their listeners can be removed later. unbind must run at most once, after construction; it
 * nulls every field it set and detaches every listener it added.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import ru.talneren.superdom.R;

/**
 * Binds CreateAdvertActivity's annotated fields and click handlers to the inflated layout, and clears them again in unbind.
 */
public class CreateAdvertActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the flag that marks the bindings as already
   * cleared.
   */
  private CreateAdvertActivity target;
  /**
   * The four clickable views are kept only so that unbind can clear their listeners.
   */
  private View view_updateButton;
  private View view_backButton;
  private View view_checkSelect;
  private View view_expelledPolicy;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's content.
   */
  public CreateAdvertActivity_ViewBinding(CreateAdvertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateAdvertActivity_ViewBinding(final CreateAdvertActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error message.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.alertText = Utils.findRequiredViewAsType(source, R.id.alertText, "field 'alertText'", TextView.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.sendButton, "field 'sendButton'", Button.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.checkboxLabel = Utils.findRequiredViewAsType(source, R.id.checkboxLabel, "field 'checkboxLabel'", TextView.class);
    target.titleCounter = Utils.findRequiredViewAsType(source, R.id.titleCounter, "field 'titleCounter'", TextView.class);
    target.aboutCounter = Utils.findRequiredViewAsType(source, R.id.aboutCounter, "field 'aboutCounter'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", AutoCompleteTextView.class);
    target.editAbout = Utils.findRequiredViewAsType(source, R.id.editAbout, "field 'editAbout'", EditText.class);
    // The field name and the layout id differ here: radioGroup reads the view with id placeGroup.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.placeGroup, "field 'radioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.editCost = Utils.findRequiredViewAsType(source, R.id.editCost, "field 'editCost'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", MaterialSpinner.class);
    target.costLay = Utils.findRequiredViewAsType(source, R.id.costLay, "field 'costLay'", RelativeLayout.class);
    target.policyLay = Utils.findRequiredViewAsType(source, R.id.policyLay, "field 'policyLay'", RelativeLayout.class);
    target.selectPlaceLay = Utils.findRequiredViewAsType(source, R.id.selectPlaceLay, "field 'selectPlaceLay'", RelativeLayout.class);
    target.reachLay = Utils.findRequiredViewAsType(source, R.id.reachLay, "field 'reachLay'", RelativeLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
    target.daysCard = Utils.findRequiredViewAsType(source, R.id.daysCard, "field 'daysCard'", CardView.class);
    // The local view is reused for each clickable id. Copying it into its own field before it is
    // reused is what lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    view_updateButton = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task, so a fast double tap calls update() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.backButton, "method 'goBack'");
    view_backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkSelect, "method 'check'");
    view_checkSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    view = Utils.findRequiredView(source, R.id.expelledPolicy, "method 'policy'");
    view_expelledPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.policy();
      }
    });
  }

  @Override
  public void unbind() {
    CreateAdvertActivity target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the check above catches any later call even if a step
    // below throws.
    this.target = null;

    // Nulling the activity's view fields drops its references to the views while the activity
    // object itself lives on.
    target.pageTitle = null;
    target.alertText = null;
    target.sendButton = null;
    target.checkbox = null;
    target.checkboxLabel = null;
    target.titleCounter = null;
    target.aboutCounter = null;
    target.editName = null;
    target.editAbout = null;
    target.radioGroup = null;
    target.recyclerView = null;
    target.editCost = null;
    target.spinner = null;
    target.costLay = null;
    target.policyLay = null;
    target.selectPlaceLay = null;
    target.reachLay = null;
    target.progressLayout = null;
    target.errorLayout = null;
    target.contentLayout = null;
    target.daysCard = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity as target.
    view_updateButton.setOnClickListener(null);
    view_updateButton = null;
    view_backButton.setOnClickListener(null);
    view_backButton = null;
    view_checkSelect.setOnClickListener(null);
    view_checkSelect = null;
    view_expelledPolicy.setOnClickListener(null);
    view_expelledPolicy = null;
  }
}
