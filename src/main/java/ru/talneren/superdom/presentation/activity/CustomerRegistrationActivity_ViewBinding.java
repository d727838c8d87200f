/*
 * Connects CustomerRegistrationActivity to its layout. The two-argument constructor looks up each
 * required view by id in source, casts it and assigns it to the activity's fields, and attaches
 * click listeners that call the activity's handler methods. It also loads the four animations from
 * the source's context. unbind clears the view fields and removes every listener, using the
 * view7f… fields that keep each clickable view. The one-argument constructor uses the window's
 * decor view as source, so it only works after the content view is set.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class CustomerRegistrationActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private CustomerRegistrationActivity target;

    /**
     * The view7f… fields keep each view that got a click listener, only so unbind can remove the
     * listeners.
     */
    private View view7f0901b1;

    private View view7f0901d0;

    private View view7f090419;

    private View view7f09022d;

    private View view7f090230;

    private View view7f0902ce;

    @UiThread
    public CustomerRegistrationActivity_ViewBinding(CustomerRegistrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerRegistrationActivity_ViewBinding(final CustomerRegistrationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from source; the description names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.editAddress, "field 'editAddress' and method 'goSearchAddress'");
        target.editAddress = Utils.castView(view, R.id.editAddress, "field 'editAddress'", TextView.class);
        view7f0901b1 = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSearchAddress();
            }
        });
        // Views without a click handler are found and cast in one call and need no kept reference.
        target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.defaultLayout, "field 'defaultLayout'", RelativeLayout.class);
        target.ukLayout = Utils.findRequiredViewAsType(source, R.id.ukLayout, "field 'ukLayout'", RelativeLayout.class);
        target.registrationLayout = Utils.findRequiredViewAsType(source, R.id.registrationLayout, "field 'registrationLayout'", ScrollView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
        target.editSurname = Utils.findRequiredViewAsType(source, R.id.editSurname, "field 'editSurname'", EditText.class);
        target.editFname = Utils.findRequiredViewAsType(source, R.id.editFname, "field 'editFname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.editUK, "field 'editUK' and method 'goSearchCompany'");
        target.editUK = Utils.castView(view, R.id.editUK, "field 'editUK'", TextView.class);
        view7f0901d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSearchCompany();
            }
        });
        target.logoCard = Utils.findRequiredViewAsType(source, R.id.logoCard, "field 'logoCard'", CardView.class);
        target.editHouse = Utils.findRequiredViewAsType(source, R.id.editHouse, "field 'editHouse'", EditText.class);
        target.editAccount = Utils.findRequiredViewAsType(source, R.id.editAccount, "field 'editAccount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.goBackButton, "field 'regGoBackButton' and method 'goDefault'");
        target.regGoBackButton = Utils.castView(view, R.id.goBackButton, "field 'regGoBackButton'", ImageView.class);
        view7f09022d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goDefault();
            }
        });
        view = Utils.findRequiredView(source, R.id.goRegisterButton, "field 'goRegisterButton' and method 'goRegister'");
        target.goRegisterButton = Utils.castView(view, R.id.goRegisterButton, "field 'goRegisterButton'", Button.class);
        view7f090230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goRegister();
            }
        });
        target.statusDescription = Utils.findRequiredViewAsType(source, R.id.statusDescription, "field 'statusDescription'", TextView.class);
        target.statusTitle = Utils.findRequiredViewAsType(source, R.id.statusTitle, "field 'statusTitle'", TextView.class);
        // logOutText and registerButton are bound only for their clicks and are not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.logOutText, "method 'logout'");
        view7f0902ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
        view = Utils.findRequiredView(source, R.id.registerButton, "method 'register'");
        view7f090419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });

        // Each loadAnimation call creates a new Animation object, so the four fields never share
        // an instance.
        Context context = source.getContext();
        target.defaultLayIn = AnimationUtils.loadAnimation(context, R.anim.reg_lay1_in);
        target.defaultLayOut = AnimationUtils.loadAnimation(context, R.anim.reg_lay1_out);
        target.registerLayIn = AnimationUtils.loadAnimation(context, R.anim.reg_lay2_in);
        target.registerLayOut = AnimationUtils.loadAnimation(context, R.anim.reg_lay2_out);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerRegistrationActivity target = this.target;
        // A second unbind throws instead of clearing an already cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are nulled; the animation fields and the presenter stay set.
        target.editAddress = null;
        target.defaultLayout = null;
        target.ukLayout = null;
        target.registrationLayout = null;
        target.editName = null;
        target.editSurname = null;
        target.editFname = null;
        target.editUK = null;
        target.logoCard = null;
        target.editHouse = null;
        target.editAccount = null;
        target.regGoBackButton = null;
        target.goRegisterButton = null;
        target.statusDescription = null;
        target.statusTitle = null;

        // Removing the listeners drops their references to the activity so the views no longer
        // hold it.
        view7f0901b1.setOnClickListener(null);
        view7f0901b1 = null;
        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
        view7f09022d.setOnClickListener(null);
        view7f09022d = null;
        view7f090230.setOnClickListener(null);
        view7f090230 = null;
        view7f0902ce.setOnClickListener(null);
        view7f0902ce = null;
        view7f090419.setOnClickListener(null);
        view7f090419 = null;
    }
}
