/*
 * Connects CreateMetricsActivity's view fields and click methods to the views of a layout, and
 * undoes that link on unbind. The constructor looks up each id under a root view and casts it to
 * the field's type. For clickable ids it also installs a DebouncingOnClickListener that calls the
 * activity's handler. It keeps its own reference to each clickable view, so unbind can detach the
 * listeners after the activity's fields have been nulled. The one-argument constructor uses the
 * window's decor view as the root, so it only finds views after setContentView has run.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class CreateMetricsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the binding as already released, so a second
   * unbind fails.
   */
  private CreateMetricsActivity target;

  /**
   * Held apart from the activity's fields because updateButton has no field at all, and unbind
   * nulls the activity's fields before it removes listeners.
   */
  private View sendButtonView;
  private View buttonPreviousView;
  private View buttonNextView;
  private View cancelButtonView;
  private View updateButtonView;

  public CreateMetricsActivity_ViewBinding(CreateMetricsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with a message built from its description string when the id is
   * missing or has the wrong type. So a layout change that drops one of these ids breaks binding
   * of the whole screen, not just one field.
   */
  public CreateMetricsActivity_ViewBinding(final CreateMetricsActivity target, View source) {
    this.target = target;

    View view;
    target.subText = Utils.findRequiredViewAsType(source, R.id.subText, "field 'subText'", TextView.class);
    target.goButton = Utils.findRequiredViewAsType(source, R.id.goButton, "field 'goButton'", ImageView.class);
    target.lightButton = Utils.findRequiredViewAsType(source, R.id.lightButton, "field 'lightButton'", ImageView.class);
    // Looked up once and then cast, so the same view object serves as the sendButton field and as
    // the click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'sendData'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", Button.class);
    sendButtonView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // calls sendData only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendData();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.periodText = Utils.findRequiredViewAsType(source, R.id.periodText, "field 'periodText'", TextView.class);
    target.toolbarTitle2 = Utils.findRequiredViewAsType(source, R.id.toolbarTitle2, "field 'toolbarTitle2'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // errorLayout and infoLayout are plain View fields, so no cast is needed.
    target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
    target.graphLayProgress = Utils.findRequiredViewAsType(source, R.id.graphLayProgress, "field 'graphLayProgress'", RelativeLayout.class);
    target.graphLayContent = Utils.findRequiredViewAsType(source, R.id.graphLayContent, "field 'graphLayContent'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.inputLay = Utils.findRequiredViewAsType(source, R.id.inputLay, "field 'inputLay'", RelativeLayout.class);
    target.tagsRecycler = Utils.findRequiredViewAsType(source, R.id.tagsRecycler, "field 'tagsRecycler'", RecyclerView.class);
    target.graphRecycler = Utils.findRequiredViewAsType(source, R.id.graphRecycler, "field 'graphRecycler'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.currentYear = Utils.findRequiredViewAsType(source, R.id.currentYear, "field 'currentYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonPrevious, "field 'buttonPrevious' and method 'previous'");
    target.buttonPrevious = Utils.castView(view, R.id.buttonPrevious, "field 'buttonPrevious'", ImageView.class);
    buttonPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previous();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNext, "field 'buttonNext' and method 'next'");
    target.buttonNext = Utils.castView(view, R.id.buttonNext, "field 'buttonNext'", ImageView.class);
    buttonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    target.infoLayout = Utils.findRequiredView(source, R.id.infoLayout, "field 'infoLayout'");
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'close'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", CardView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.descriptionText, "field 'descriptionText'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // updateButton is bound only for its click handler; no activity field receives it, hence the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  /**
   * Order matters: the target reference is taken and cleared first, then the activity fields are
   * nulled, then the stored views lose their listeners.
   */
  @Override
  public void unbind() {
    CreateMetricsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subText = null;
    target.goButton = null;
    target.lightButton = null;
    target.sendButton = null;
    target.toolbarTitle = null;
    target.periodText = null;
    target.toolbarTitle2 = null;
    target.scrollView = null;
    target.errorLayout = null;
    target.progressLayout = null;
    target.graphLayProgress = null;
    target.graphLayContent = null;
    target.header = null;
    target.inputLay = null;
    target.tagsRecycler = null;
    target.graphRecycler = null;
    target.recyclerView = null;
    target.currentYear = null;
    target.buttonPrevious = null;
    target.buttonNext = null;
    target.infoLayout = null;
    target.cancelButton = null;
    target.button = null;
    target.titleText = null;
    target.descriptionText = null;
    target.image = null;

    // Removing the listeners means these views no longer hold anonymous listeners that point back
    // at the activity.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    buttonPreviousView.setOnClickListener(null);
    buttonPreviousView = null;
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
