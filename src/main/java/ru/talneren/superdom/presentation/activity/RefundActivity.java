/*
 * Collects a refund request for the event whose id comes in the eventId extra. The user picks a
 * full or partial refund, enters a sum and a comment, then taps send. RefundPresenter receives the
 * radio choices and the sent values. It answers through setSumLayoutVisibility, the progress
 * dialog and the error dialogs, and through finishPage, which shows a success toast and closes the
 * screen.
 */
package ru.talneren.superdom.presentation.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import org.json.JSONArray;
import org.json.JSONException;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.page.ViewColorUtil;
import ru.talneren.superdom.presentation.activity.boundary.RefundView;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.presenter.RefundPresenter;

public class RefundActivity extends MvpAppCompatActivity implements RefundView {

    @BindView(R.id.partRadio)
    RadioButton partRadio;
    @BindView(R.id.sumLayout)
    RelativeLayout sumLayout;
    @BindView(R.id.editSum)
    EditText editSum;
    @BindView(R.id.editComment)
    EditText editComment;
    @BindView(R.id.fullRadio)
    RadioButton fullRadio;

    @OnClick(R.id.goBackButton)
    void goBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.sendLay)
    void sendData() {
        // Sends the event id with the raw text of both fields; the sum text goes out as typed,
        // whether or not the sum layout is shown.
        presenter.sendData(eventId, editSum.getText().toString(), editComment.getText().toString());
    }

    @InjectPresenter
    RefundPresenter presenter;

    /**
     * Replaced in onCreate by the eventId extra, which is null if the caller did not supply it.
     */
    private String eventId = "";

    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // The action bar is hidden in code because the themes used here keep one.
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        eventId = getIntent().getStringExtra("eventId");
        // A missing scopeTypeId extra reaches the presenter as 0.
        presenter.setScopeTypeId(getIntent().getIntExtra("scopeTypeId", 0));
        // Binding has to come before ViewColorUtil, the progress dialog setup and the radio
        // listeners, which all use bound fields.
        ButterKnife.bind(this);
        ViewColorUtil.color(editComment, editSum);
        progressDialog = new MyProgressDialog(this);
        // Only the newly checked button notifies the presenter; the unchecked event from the other
        // radio is ignored.
        fullRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                presenter.fullSelected();
            }
        });
        partRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                presenter.partialSelected();
            }
        });
    }

    @Override
    public void showErrorDialog(String text, JSONArray errors) {
        // If building the dialog from the errors array throws JSONException, the exception is only
        // printed to the stack trace.
        try {
            new MySimpleDialog(this)
                    .showError(text,
                            errors,
                            "ОК");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorDialog(String text, String error) {
        new MySimpleDialog(this)
                .showError(text,
                        error,
                        "ОК");
    }

    @Override
    public void setSumLayoutVisibility(int visibility) {
        sumLayout.setVisibility(visibility);
    }

    @Override
    public void showProgressDialog(String msg) {
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void finishPage() {
        // The success toast uses the application context, so it stays visible after finish closes
        // this activity.
        Toast.makeText(getApplicationContext(), "Заявка успешно отправлена", Toast.LENGTH_LONG).show();
        finish();
    }
}
