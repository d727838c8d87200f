/*
 * Screen that shows either the cost list or the requisites list for one invoice, with the work
 * done by a Moxy presenter. onCreate copies the intent extras url, id, scopeId and scopeTypeId
 * into the presenter, then asks it to load. The presenter calls back through the view interface to
 * switch between the progress, error and content layouts, to show or hide the costs and requisites
 * sections, to attach adapters and to copy text to the clipboard. The update button repeats the
 * load, and both back buttons leave through the default back handling.
 */
package ru.talneren.superdom.presentation.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import ru.talneren.superdom.presentation.activity.boundary.InvoicesCostsRequisitsView;
import ru.talneren.superdom.presentation.adapter.InvoiceRequisitesAdapter;
import ru.talneren.superdom.presentation.adapter.InvoicesCostsAdapter;
import ru.talneren.superdom.presentation.presenter.InvoicesCostsRequisitesPresenter;

public class InvoicesCostsRequisitsActivity extends MvpAppCompatActivity implements InvoicesCostsRequisitsView {

    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.contentLayout)
    ScrollView contentLayout;
    @BindView(R.id.costsLayout)
    RelativeLayout costsLayout;
    @BindView(R.id.requisitsLayout)
    RelativeLayout requisitesLayout;
    @BindView(R.id.noInfoText)
    TextView noInfoText;
    @BindView(R.id.costsRecycler)
    RecyclerView costsRecycler;
    @BindView(R.id.requisitsRecycler)
    RecyclerView requisitesRecycler;

    /**
     * Both back buttons call the superclass onBackPressed directly, so the screen closes through
     * the default back handling.
     */
    @OnClick(R.id.goBackButton)
    void goBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.goBackButton2)
    void goBack2() {
        super.onBackPressed();
    }


    /**
     * Re-runs the presenter's load, which switches the progress, content and error layouts again.
     */
    @OnClick(R.id.updateButton)
    void update() {
        presenter.loadData();
    }

    @InjectPresenter
    InvoicesCostsRequisitesPresenter presenter;

    /**
     * Moxy calls this when it needs a new presenter instance, passing this activity to the
     * presenter's constructor.
     */
    @ProvidePresenter
    InvoicesCostsRequisitesPresenter provide() {
        return new InvoicesCostsRequisitesPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (MyApplication.getInstance().isNightModeEnabled())
            setTheme(R.style.FeedActivityThemeDark);
        // setTheme must come before super.onCreate for the dark theme to apply, and the presenter
        // may only be used after it, because the Moxy base class injects the presenter during
        // super.onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoices_costs_requisits);

        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        // Binding must come before loadData, because the presenter may call view methods that use
        // these fields.
        ButterKnife.bind(this);
        // InvoicesDetailsActivity passes url as "requisites" or "costs". A missing extra reaches
        // the presenter as null.
        presenter.setUrl(getIntent().getStringExtra("url"));
        presenter.setTargetId(getIntent().getStringExtra("id"));
        presenter.setScopeId(getIntent().getStringExtra("scopeId"));
        presenter.setScopeTypeId(getIntent().getStringExtra("scopeTypeId"));
        presenter.loadData();
    }

    /**
     * The value is a View constant such as View.VISIBLE or View.GONE, chosen by the presenter.
     */
    @Override
    public void setNoInfoTextVisibility(int visibility) {
        noInfoText.setVisibility(visibility);
    }

    @Override
    public void setCostsLayoutVisibility(int visibility) {
        costsLayout.setVisibility(visibility);
    }

    @Override
    public void setRequisitesLayoutVisibility(int visibility) {
        requisitesLayout.setVisibility(visibility);
    }

    /**
     * Sets up a vertical list for the cost rows. The adapter is built by the presenter and passed
     * in here.
     */
    @Override
    public void initCostsRecycler(InvoicesCostsAdapter adapter) {
        costsRecycler.setLayoutManager(new LinearLayoutManager(this));
        costsRecycler.hasFixedSize();
        costsRecycler.setAdapter(adapter);

    }

    @Override
    public void initRequisitesRecycler(InvoiceRequisitesAdapter adapter) {
        requisitesRecycler.setLayoutManager(new LinearLayoutManager(this));
        requisitesRecycler.hasFixedSize();
        requisitesRecycler.setAdapter(adapter);

    }

    /**
     * Below API 11 only android.text.ClipboardManager exists, so the SDK level picks the clipboard
     * class. Newer devices receive the text as a plain-text ClipData.
     */
    @Override
    public void copyToClipboard(String copy) {
        if (Build.VERSION.SDK_INT < 11) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
            clipboard.setText(copy);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Your OTP", copy);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Leaves noInfoText as the presenter last set it, whereas showError and showProgress hide it.
     */
    @Override
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        noInfoText.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        noInfoText.setVisibility(View.GONE);
    }

}
