/*
 * Binds a MetricsActivity to its layout. It fills the activity's error, progress, content,
 * recycler and history-text fields from the source view. It then attaches debounced click
 * listeners that call history, goBack and update. The clicked views are remembered here so unbind
 * can remove their listeners and null the activity's fields exactly once.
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

public class MetricsActivity_ViewBinding implements Unbinder {
    private MetricsActivity target;

    private View view7f090245;
    private View view7f09022d;
    private View view7f090563;

    /**
     * Uses the activity window's decor view as the lookup root, so setContentView must have run
     * before this constructor.
     */
    public MetricsActivity_ViewBinding(MetricsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MetricsActivity_ViewBinding(final MetricsActivity target, View source) {
        this.target = target;

        View view;
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
        // contentLayout is read from the id listContent, not contentLayout; the field and id names
        // differ.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.listContent, "field 'contentLayout'", ScrollView.class);
        target.metricsRecycler = Utils.findRequiredViewAsType(source, R.id.metricsRecycler, "field 'metricsRecycler'", RecyclerView.class);
        // historyText is both a bound field and a click target, so it is looked up once, cast for
        // the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.historyText, "field 'historyText' and method 'history'");
        target.historyText = Utils.castView(view, R.id.historyText, "field 'historyText'", TextView.class);
        view7f090245 = view;
        // Debouncing keeps a quick double tap from starting the history screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.history();
            }
        });
        // goBackButton and updateButton are wired only for clicks; the activity has no fields for
        // them.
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
        MetricsActivity target = this.target;
        // A second unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorLayout = null;
        target.progressLayout = null;
        target.contentLayout = null;
        target.metricsRecycler = null;
        target.historyText = null;

        // Clearing listeners releases the anonymous listeners that captured the activity as
        // target.
        view7f090245.setOnClickListener(null);
        view7f090245 = null;
        view7f09022d.setOnClickListener(null);
        view7f09022d = null;
        view7f090563.setOnClickListener(null);
        view7f090563 = null;
    }
}
