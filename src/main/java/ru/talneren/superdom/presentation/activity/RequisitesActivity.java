/*
 * Screen that shows a list of requisites loaded by the presenter. onCreate binds the views and
 * asks the presenter for the list straight away. The presenter hands back an adapter through
 * initRecycler and switches between the progress, content and error panels. The update button
 * repeats the same request, for example after an error.
 */
package ru.talneren.superdom.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.presentation.activity.boundary.RequisitesView;
import ru.talneren.superdom.presentation.adapter.InvoiceRequisitesAdapter;
import ru.talneren.superdom.presentation.presenter.RequisitesPresenter;

public class RequisitesActivity extends MvpAppCompatActivity implements RequisitesView {

    @BindView(R.id.content)
    ScrollView contentLayout;
    @BindView(R.id.requisitsRecycler)
    RecyclerView requisitesRecycler;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @InjectPresenter
    RequisitesPresenter presenter;

    @OnClick(R.id.updateButton)
    void update() {
        presenter.getRequisitesList();
    }

    @OnClick(R.id.goBackButton)
    void goBack() {
        super.onBackPressed();
    }

    /**
     * Moxy calls this to create the presenter, passing the activity into its constructor.
     */
    @ProvidePresenter
    RequisitesPresenter providePresenter() {
        return new RequisitesPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        setContentView(R.layout.activity_requisites);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        ButterKnife.bind(this);
        // The request comes after binding, so the view fields are set by the time the presenter's
        // callbacks use them.
        presenter.getRequisitesList();
    }

    @Override
    public void initRecycler(InvoiceRequisitesAdapter adapter) {
        requisitesRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that its own size doesn't change with the adapter's content, letting
        // it skip a full relayout when items change.
        requisitesRecycler.setHasFixedSize(true);
        requisitesRecycler.setAdapter(adapter);
    }

    @Override
    public void showError() {
        // Each show method leaves exactly one of the content, progress and error panels visible.
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }
}
