/*
 * Connects AutoPaymentActivity's view fields and click handlers to its inflated layout, and undoes
 * that connection on unbind. The constructor looks up each required view by id, casts it to the
 * field's type, and attaches debounced click listeners that call clear, update and goBack. It
 * keeps the three clicked views so their listeners can be removed later. unbind may run only once:
 * it nulls every view field on the activity and detaches the listeners.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class AutoPaymentActivity_ViewBinding implements Unbinder {
    private AutoPaymentActivity target;

    private View clearButtonClickView;

    private View updateButtonView;

    private View goBackButtonView;

    public AutoPaymentActivity_ViewBinding(AutoPaymentActivity target) {
        // Uses the window's decor view as the root so any view in the activity's window can be
        // found. The activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AutoPaymentActivity_ViewBinding(final AutoPaymentActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout or the view has the wrong type.
        // The description string names the field in that error.
        target.placesContainer = Utils.findRequiredViewAsType(source, R.id.placesContainer, "field 'placesContainer'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'scrollView'", ScrollView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        target.paymentTypeLayout = Utils.findRequiredViewAsType(source, R.id.paymentTypeLayout, "field 'paymentTypeLayout'", RelativeLayout.class);
        target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        target.descriptionText = Utils.findRequiredViewAsType(source, R.id.descriptionText, "field 'descriptionText'", TextView.class);
        target.limitValueText = Utils.findRequiredViewAsType(source, R.id.limitValueText, "field 'limitValueText'", TextView.class);
        target.limitTitleText = Utils.findRequiredViewAsType(source, R.id.limitTitleText, "field 'limitTitleText'", TextView.class);
        target.limitDescriptionText = Utils.findRequiredViewAsType(source, R.id.limitDescriptionText, "field 'limitDescriptionText'", TextView.class);
        target.limitCard = Utils.findRequiredViewAsType(source, R.id.limitCard, "field 'limitCard'", CardView.class);
        target.paymentTypeTitle = Utils.findRequiredViewAsType(source, R.id.paymentTypeTitle, "field 'paymentTypeTitle'", TextView.class);
        target.emailDescriptionText = Utils.findRequiredViewAsType(source, R.id.emailDescriptionText, "field 'emailDescriptionText'", TextView.class);
        target.paymentTypeIcon = Utils.findRequiredViewAsType(source, R.id.paymentTypeIcon, "field 'paymentTypeIcon'", ImageView.class);
        // clearButton is both a field and a click target, so its view is found once, cast for the
        // field and also kept for detaching the listener.
        view = Utils.findRequiredView(source, R.id.clearButton, "field 'clearButton' and method 'clear'");
        target.clearButton = Utils.castView(view, R.id.clearButton, "field 'clearButton'", ImageView.class);
        clearButtonClickView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the main thread
        // resets it, so a fast double tap calls clear once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear();
            }
        });
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
        target.startButton = Utils.findRequiredViewAsType(source, R.id.startButton, "field 'startButton'", Button.class);
        // updateButton and goBackButton have no fields. Only their views are kept, so unbind can
        // detach their listeners.
        view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
        updateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.update();
            }
        });
        view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
        goBackButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        AutoPaymentActivity target = this.target;
        // A second unbind fails here instead of nulling the fields again. Clearing target first
        // marks this binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.placesContainer = null;
        target.scrollView = null;
        target.rootLayout = null;
        target.paymentTypeLayout = null;
        target.progressLayout = null;
        target.errorLayout = null;
        target.errorText = null;
        target.descriptionText = null;
        target.limitValueText = null;
        target.limitTitleText = null;
        target.limitDescriptionText = null;
        target.limitCard = null;
        target.paymentTypeTitle = null;
        target.emailDescriptionText = null;
        target.paymentTypeIcon = null;
        target.clearButton = null;
        target.editEmail = null;
        target.startButton = null;

        // Removing the listeners stops these views from holding references back to the activity
        // through the click handlers.
        clearButtonClickView.setOnClickListener(null);
        clearButtonClickView = null;
        updateButtonView.setOnClickListener(null);
        updateButtonView = null;
        goBackButtonView.setOnClickListener(null);
        goBackButtonView = null;
    }
}
