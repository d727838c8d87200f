/*
 * Binds RegistrationSearchActivity's views from its layout into the activity's fields and wires
 * the clear and back buttons to clear and goBack. The clear button's view is both a field and a
 * click source, so it is found once, type-checked, and kept here along with the back button's
 * view. unbind nulls all the fields and detaches both listeners, and it may run only once.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class RegistrationSearchActivity_ViewBinding implements Unbinder {
    private RegistrationSearchActivity target;

    private View view2131296538;

    private View view2131296813;

    /**
     * Lookups start from the window's decor view, so this needs the content view to be set
     * already.
     */
    public RegistrationSearchActivity_ViewBinding(RegistrationSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegistrationSearchActivity_ViewBinding(final RegistrationSearchActivity target, View source) {
        this.target = target;

        View view;
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // One lookup serves both the clearButton field and the clear handler. castView then
        // throws, with the field text in the message, if the view isn't an ImageView.
        view = Utils.findRequiredView(source, R.id.clearButton, "field 'clearButton' and method 'clear'");
        target.clearButton = Utils.castView(view, R.id.clearButton, "field 'clearButton'", ImageView.class);
        view2131296538 = view;
        // The debouncing listener ignores repeat clicks that arrive before clicks are re-enabled
        // on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.clear();
                                    }
                                });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // errorLayout and progressLayout are plain View fields, so no type check is made for them.
        target.errorLayout = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout'");
        target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.noResultsLayout = Utils.findRequiredViewAsType(source, R.id.noResultsLayout, "field 'noResultsLayout'", RelativeLayout.class);
        target.paginationLoading = Utils.findRequiredViewAsType(source, R.id.paginationLoading, "field 'paginationLoading'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.goBackButton, "method 'goBack'");
        view2131296813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.goBack();
                                    }
                                });
    }

    /**
     * Throws on a second call because target is already null. The activity's view fields are
     * nulled before the listeners are detached, so that neither side keeps holding the other.
     */
    @Override
    public void unbind() {
        RegistrationSearchActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pageTitle = null;
        target.searchEditText = null;
        target.recyclerView = null;
        target.clearButton = null;
        target.scrollView = null;
        target.errorLayout = null;
        target.progressLayout = null;
        target.noResultsLayout = null;
        target.paginationLoading = null;

        view2131296538.setOnClickListener(null);
        view2131296538 = null;
        view2131296813.setOnClickListener(null);
        view2131296813 = null;
    }
}
