/*
 * Connects a RefundActivity to its layout. The constructor finds the two radio buttons, the two
 * text fields and the sum layout and stores them in the activity's fields. It then hooks the back
 * and send buttons to the activity's goBack and sendData. The two clickable views are also kept
 * here so that unbind can detach their listeners. Call unbind once, when the activity is torn
 * down; a second call throws.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;

    private View view2131296813;

    private View view2131297384;

    /**
     * With only the activity given, lookups start from its window's decor view, so setContentView
     * must already have run.
     */
    public RefundActivity_ViewBinding(RefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong type throws at once, with the
     * quoted field or method text in the message, rather than leaving a null field.
     */
    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        View view;
        target.fullRadio = Utils.findRequiredViewAsType(source, R.id.fullRadio, "field 'fullRadio'", RadioButton.class);
        target.partRadio = Utils.findRequiredViewAsType(source, R.id.partRadio, "field 'partRadio'", RadioButton.class);
        target.editSum = Utils.findRequiredViewAsType(source, R.id.editSum, "field 'editSum'", EditText.class);
        target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
        target.sumLayout = Utils.findRequiredViewAsType(source, R.id.sumLayout, "field 'sumLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
        view2131296813 = view;
        // The debouncing listener drops a second click that lands before the main thread
        // re-enables clicks, so a double tap won't call goBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.goBack();
                                    }
                                });
        view = Utils.findRequiredView(source, R.id.sendButton, "method 'sendData'");
        view2131297384 = view;
        // The same guard keeps a double tap from calling sendData twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.sendData();
                                    }
                                });
    }

    /**
     * Clearing target first makes a repeated call fail fast. Detaching the listeners drops the
     * anonymous classes that still hold the activity.
     */
    @Override
    public void unbind() {
        RefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fullRadio = null;
        target.partRadio = null;
        target.editSum = null;
        target.editComment = null;
        target.sumLayout = null;

        view2131296813.setOnClickListener(null);
        view2131296813 = null;
        view2131297384.setOnClickListener(null);
        view2131297384 = null;
    }
}
