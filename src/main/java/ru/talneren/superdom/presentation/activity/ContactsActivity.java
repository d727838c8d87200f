/*
 * Shows the contacts that ContactsPresenter loads: phones, e-mails, websites, addresses and social
 * links, and switches between progress, error and content. Moxy builds the presenter through
 * provide(), passing the "prefix" extra from the intent that started this activity. setViewModel
 * fills each section, or hides it when its list is null or empty, and attaches click listeners
 * that lead to the open methods. Each open method builds an Intent with the matching URI scheme
 * and catches ActivityNotFoundException so it can show a toast instead of crashing.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import ru.talneren.superdom.core.list.MyItemDecoration;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.presentation.activity.boundary.ContactsView;
import ru.talneren.superdom.presentation.adapter.SocialAdapter;
import ru.talneren.superdom.presentation.model.ContactsViewModel;
import ru.talneren.superdom.presentation.presenter.ContactsPresenter;
import ru.talneren.superdom.presentation.widget.AddressesListView;
import ru.talneren.superdom.presentation.widget.EmailsListView;
import ru.talneren.superdom.presentation.widget.PhonesListView;
import ru.talneren.superdom.presentation.widget.WebsitesListView;

public class ContactsActivity extends MvpAppCompatActivity implements ContactsView {

    @BindView(R.id.content)
    ScrollView contentLayout;
    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.progressLayout)
    View progressLayout;
    @BindView(R.id.socialLay)
    RelativeLayout socialLay;
    @BindView(R.id.socialRecycler)
    RecyclerView socialRecycler;
    @BindView(R.id.phonesListView)
    PhonesListView phonesListView;
    @BindView(R.id.emailsListView)
    EmailsListView emailsListView;
    @BindView(R.id.websitesListView)
    WebsitesListView websitesListView;
    @BindView(R.id.addressesListView)
    AddressesListView addressesListView;

    @InjectPresenter
    ContactsPresenter presenter;

    @OnClick(R.id.updateButton)
    void update() {
        // Starts the contact load again through the presenter, which then calls the show methods.
        presenter.loadData();
    }

    @OnClick(R.id.goBackButton)
    void goBack() {
        super.onBackPressed();
    }

    @ProvidePresenter
    ContactsPresenter provide() {
        // Moxy calls this instead of a no-argument constructor when it first makes the presenter;
        // if the intent has no "prefix" extra, the presenter gets null.
        return new ContactsPresenter(getIntent().getStringExtra("prefix"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        // The theme is chosen before this line so the inflated layout takes the dark style.
        setContentView(R.layout.activity_contacts);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        ButterKnife.bind(this);
    }

    @Override
    public void showContent() {
        // Each state method sets all three areas, so exactly one of content, progress and error is
        // visible.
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

    @Override
    public void showError() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setErrorText(String error) {
        errorText.setText(error);
    }

    public void openSocial(String url) {
        try {
            // If no app handles the link, a short toast tells the user no app was found and the
            // exception is logged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ContactsActivity.this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
            LogExceptionKt.logException(this, e);
        }
    }

    public void openPhone(String phone) {
        try {
            // ACTION_DIAL opens the dialer with the number already entered but does not place the
            // call; for example, 123 becomes tel:123.
            startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + phone)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ContactsActivity.this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
            LogExceptionKt.logException(this, e);
        }
    }

    public void openAddress(String address) {
        try {
            // Spaces become plus signs in the query; for example, "Main St 5" gives
            // geo:0,0?q=Main+St+5, and the 0,0 point lets the map app search by the query text.
            // Failure shows a longer toast and is not logged.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + address.replace(" ", "+"))));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ContactsActivity.this, "Не найдено приложение для просмотра", Toast.LENGTH_LONG).show();
        }
    }

    public void openWebsite(String url) {
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://" + url;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ContactsActivity.this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
            LogExceptionKt.logException(this, e);
        }
    }

    public void openEmail(String email) {
        try {
            // The mailto URI opens a mail app with the address filled in; the subject and body
            // extras are empty strings.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + email));
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ContactsActivity.this, "У вас нет приложения для отправки писем", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setViewModel(ContactsViewModel viewModel) {
        // A section is filled only when its list is non-null and non-empty; otherwise the whole
        // widget is set to GONE. Clicks go to the matching open method through a method reference.
        if (viewModel.getPhoneItems() != null && !viewModel.getPhoneItems().isEmpty()) {
            phonesListView.setVisibility(View.VISIBLE);
            phonesListView.setItems(viewModel.getPhoneItems());
            phonesListView.setOnPhoneClickListener(this::openPhone);
        } else phonesListView.setVisibility(View.GONE);
        if (viewModel.getSocial() != null && !viewModel.getSocial().isEmpty()) {
            SocialAdapter socialAdapter = new SocialAdapter(viewModel.getSocial());
            socialLay.setVisibility(View.VISIBLE);
            socialAdapter.setOnRecyclerViewClickListener(this::openSocial);
            // Social links scroll sideways in one row, with spacing from MyItemDecoration between
            // the items.
            socialRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            if (socialRecycler.getItemDecorationCount() == 0)
                socialRecycler.addItemDecoration(new MyItemDecoration(MyItemDecoration.HORIZONTAL, 40));
            socialRecycler.setAdapter(socialAdapter);
        } else socialLay.setVisibility(View.GONE);
        if (viewModel.getEmailItems() != null && !viewModel.getEmailItems().isEmpty()) {
            emailsListView.setVisibility(View.VISIBLE);
            emailsListView.setItems(viewModel.getEmailItems());
            emailsListView.setOnEmailClickListener(this::openEmail);
        } else emailsListView.setVisibility(View.GONE);
        if (viewModel.getWebsiteItems() != null && !viewModel.getWebsiteItems().isEmpty()) {
            websitesListView.setVisibility(View.VISIBLE);
            websitesListView.setItems(viewModel.getWebsiteItems());
            websitesListView.setOnWebsiteClickListener(this::openWebsite);
        } else websitesListView.setVisibility(View.GONE);
        if (viewModel.getAddressItems() != null && !viewModel.getAddressItems().isEmpty()) {
            addressesListView.setVisibility(View.VISIBLE);
            addressesListView.setItems(viewModel.getAddressItems());
            addressesListView.setOnAddressClickListener(this::openAddress);
        } else addressesListView.setVisibility(View.GONE);
    }

}
