/*
 * Binds a MetricsHistoryActivity to its layout. It fills the content, error, progress,
 * pagination-spinner and recycler fields from the source view. It wires debounced clicks on
 * goBackButton and updateButton to goBack and update. The two clicked views are kept here so
 * unbind can detach their listeners, and unbind may run only once.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class MetricsHistoryActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets this to null, and a second unbind detects the null and
     * throws.
     */
    private MetricsHistoryActivity target;

    private View view7f09022d;
    private View view7f090563;

    public MetricsHistoryActivity_ViewBinding(MetricsHistoryActivity target) {
        // Looks views up from the window's decor view, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public MetricsHistoryActivity_ViewBinding(final MetricsHistoryActivity target, View source) {
        this.target = target;

        View view;
        // Any missing id or wrong view class makes findRequiredViewAsType throw, naming the field
        // from the quoted text.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ScrollView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
        target.spLoading = Utils.findRequiredViewAsType(source, R.id.spLoading, "field 'spLoading'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // goBackButton and updateButton have no activity fields; only their views are stored here
        // for later listener removal.
        view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
        view7f09022d = view;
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
        MetricsHistoryActivity target = this.target;
        // Throws on a second call instead of clearing already-null state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.errorLayout = null;
        target.progressLayout = null;
        target.spLoading = null;
        target.recyclerView = null;

        // Detaching the listeners drops the references they hold to the activity through the
        // captured target.
        view7f09022d.setOnClickListener(null);
        view7f09022d = null;
        view7f090563.setOnClickListener(null);
        view7f090563 = null;
    }
}
