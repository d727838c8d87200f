/*
 * Wires ServiceSearchActivity's fields and its five click handlers to views found by id under a
 * source view, which is the window's decor view when built from an activity. The clear view is
 * both a field and a click target, so it is found once, cast to ImageView for the field and kept
 * untyped for the listener. Each clickable view is also stored here only so that unbind can detach
 * its listener. unbind then nulls the activity's fields and refuses to run a second time.
 */
package ru.talneren.superdom.presentation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.talneren.superdom.R;

public class ServiceSearchActivity_ViewBinding implements Unbinder
{
    private ServiceSearchActivity target;

    /**
     * These hold the clickable views only so that unbind can detach their listeners; the activity
     * never reads them.
     */
    private View clearButton;
    private View updateButton;
    private View updateButton2;
    private View updateButton3;
    private View backButton;

    public ServiceSearchActivity_ViewBinding(ServiceSearchActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceSearchActivity_ViewBinding(final ServiceSearchActivity target, View source)
    {
        this.target = target;

        View view;
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
        // The description names both the field and the method, so an error about a missing id
        // points to both uses.
        view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clearField'");
        // castView throws if the view with id clear is not an ImageView.
        target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
        clearButton = view;
        // A debounced listener ignores a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.clearField();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecycler, "field 'recyclerView'", RecyclerView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", RelativeLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
        target.noItemsLayout = Utils.findRequiredViewAsType(source, R.id.noItemsLayout, "field 'noItemsLayout'", RelativeLayout.class);
        target.noResultsLayout = Utils.findRequiredViewAsType(source, R.id.noResults, "field 'noResultsLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
        updateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.update();
            }
        });
        // All three update buttons must exist in the layout, or the constructor throws here.
        view = Utils.findRequiredView(source, R.id.updateButton2, "method 'update2'");
        updateButton2 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.update2();
            }
        });
        view = Utils.findRequiredView(source, R.id.updateButton3, "method 'update3'");
        updateButton3 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.update3();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'goBack'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind()
    {
        ServiceSearchActivity target = this.target;
        // A second unbind throws because target was cleared on the first.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.clear = null;
        target.recyclerView = null;
        target.progressLayout = null;
        target.errorLayout = null;
        target.noItemsLayout = null;
        target.noResultsLayout = null;
        // Each listener is removed before its reference is dropped, so none of the buttons keeps
        // the activity reachable.
        clearButton.setOnClickListener(null);
        clearButton = null;
        updateButton.setOnClickListener(null);
        updateButton = null;
        updateButton2.setOnClickListener(null);
        updateButton2 = null;
        updateButton3.setOnClickListener(null);
        updateButton3 = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
