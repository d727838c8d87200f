/*
 * A form for submitting a name, a phone number and a chosen option to NewCompanyPresenter. The
 * presenter answers through NewCompanyView by showing or hiding the progress dialog and opening
 * error or completion dialogs. Closing the completion dialog finishes the screen. A
 * KeyboardHeightProvider is started after layout, gets its observer in onResume, has it removed in
 * onPause and is closed in onDestroy. The observer pads the input area so it stays above the soft
 * keyboard.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

import org.json.JSONArray;
import org.json.JSONException;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.keyboard.KeyboardHeightProvider;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.presentation.activity.boundary.NewCompanyView;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.presenter.NewCompanyPresenter;

public class NewCompanyActivity extends MvpAppCompatActivity implements NewCompanyView {

    @InjectPresenter
    NewCompanyPresenter presenter;
    /**
     * Created once in onCreate after binding; show and dismiss rely on that single instance.
     */
    private MyProgressDialog progressDialog;


    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.inputLay)
    RelativeLayout inputLay;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editPhone)
    EditText editPhone;

    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    /**
     * Created in onCreate and closed in onDestroy; the observer it calls is swapped in onResume
     * and onPause.
     */
    private KeyboardHeightProvider keyboardHeightProvider;

    @OnClick(R.id.sendButton)
    void send(){
        // Arguments go as phone, then name, then the option code from getSelectedRadio, so -1 is
        // sent when no option is picked.
        presenter.sendData(editPhone.getText().toString(), editName.getText().toString(), getSelectedRadio());
    }
    @OnClick(R.id.goBackButton)
    void goBack(){
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the dark styles apply to
        // the inflated views.
        if (MyApplication.getInstance().isNightModeEnabled()){
            setTheme(R.style.FeedActivityThemeDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_company);
        // Pan mode keeps the window from resizing for the keyboard; the padding set by the
        // keyboard observer does the lifting instead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);

        // Binding must come before the progress dialog setup and the phone watcher, which use the
        // bound fields.
        ButterKnife.bind(this);
        progressDialog = new MyProgressDialog(this);
        progressDialog.setMessage("Отправка...");

        // Formats the phone digits as the user types, so the text sent by send includes the
        // formatting characters.
        editPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // Starting is posted to root, so it runs once the view is attached and the current
        // onCreate work has finished, rather than before the window exists.
        root.post(() -> keyboardHeightProvider.start());
    }

    @Override
    protected void onPause() {
        // The observer is removed while paused so keyboard callbacks stop touching inputLay;
        // onResume installs a new one.
        keyboardHeightProvider.setKeyboardHeightObserver(null);
        super.onPause();
    }

    @Override
    public void showErrorDialog(String title, String text) {
        MySimpleDialog simpleDialog = new MySimpleDialog(NewCompanyActivity.this);
        simpleDialog.showError(title, text, "OK");
    }

    @Override
    public void showErrorDialog(String title, JSONArray errors) {
        MySimpleDialog simpleDialog = new MySimpleDialog(NewCompanyActivity.this);
        try {
            // A JSONException from reading the error array is only printed, and then no dialog is
            // shown.
            simpleDialog.showError(title, errors, "OK");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showReadyDialog(String message) {
        MySimpleDialog simpleDialog = new MySimpleDialog(NewCompanyActivity.this);
        simpleDialog.showError("Готово", message, "OK");
        // Dismissing or cancelling the completion dialog finishes the activity through exitPage.
        simpleDialog.setOnDialogCanceled(() -> exitPage());
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    protected void onResume() {
        keyboardHeightProvider.setKeyboardHeightObserver((height, orientation) -> {
            if (height > 0){
                // Padding is the keyboard height plus 60 dp converted to pixels; with a height of
                // 800 and a density of 2.0 this gives 800 + 120 = 920 px.
                int pad = (int) (height + getResources().getDisplayMetrics().density * 60f);

                inputLay.setPadding(0,0,0,pad);
            } else {
                // A height of zero or less means the keyboard is hidden, so the bottom padding is
                // reset.
                inputLay.setPadding(0,0,0,0);

            }
        });
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The provider is closed after the superclass teardown; onPause has already removed its
        // observer.
        keyboardHeightProvider.close();
    }

    @Override
    public void exitPage() {
        finish();
    }

    /**
     * Options are checked in order, so the first checked button wins; radio3 maps to 4 rather than
     * 3, and -1 means none is selected.
     */
    private int getSelectedRadio(){
        if (radio1.isChecked()){
            return 1;
        } else if (radio2.isChecked()){
            return 2;
        } else if (radio3.isChecked()){
            return 4;
        }
        return -1;
    }

    /**
     * Builds a plain intent for this screen with no extras; callers start it themselves.
     */
    public static Intent getActivityIntent(Context c) {
        Intent intent = new Intent(c, NewCompanyActivity.class);
        return intent;
    }
}
