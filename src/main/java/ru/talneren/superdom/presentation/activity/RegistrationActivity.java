/*
 * Runs a three-stage phone sign-in screen: phone entry in lay1, SMS code entry in lay2, then a
 * four-digit PIN set on lay3 with an on-screen keypad. CURRENT_STATE records the stage. sendAuth
 * asks the server to send a code, and changeScreen moves to the code stage and starts a 60-second
 * resend timer. An SMS User Consent receiver, registered in onResume, launches the consent dialog;
 * onActivityResult puts the code into editCode, whose watcher calls checkCode once four characters
 * are present. A correct code stores the customer id and token in user, then either returns
 * RESULT_OK for booking callers or moves to PIN creation, where typingPassword collects the PIN
 * twice before startWork opens MainActivity.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.anim.SimpleAnimation;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;
import ru.talneren.superdom.presentation.dialog.SelectApiDialog;

/**
 * All stage and input state lives in instance fields shared by the click handlers, the text
 * watchers, the network callbacks and the SMS receiver.
 */
public class RegistrationActivity  extends AppCompatActivity{
    ImageView goBackButton;
    EditText editPhone;
    RelativeLayout buttonLayout;
    ImageView apiIcon;
    TextView text1,text3,text4;
    CheckBox checkBox;
    Button nextButton;
    TextView timerText;
    CountDownTimer countDownTimer;

    RelativeLayout lay1,lay2,lay3;

    TextView title1,title2;
    ImageView backSpace;

    PinEntryEditText editCode;

    TextView numSkip;

    TextView incorrectCodeText;
    TextView sendAgainButton;
    View keyboard;

    ImageView backgroundImage;

    User user;

    boolean allowGoBack;

    View secret1,secret2;
    TextView registrTitle;


    /**
     * goNext acts only in state 0, goBack and onBackPressed step back only from state 1, and
     * onActivityResult fills in the code only in state 1.
     */
    int CURRENT_STATE = 0;//0 - phone input, 1 - code confirmation, 2 - password creation;
    /**
     * Selects which buffer typingPassword, removeLastSymbolFromPassword and updateEditPasswordView
     * work on; only changeScreenForConfirmPassword changes it.
     */
    int PASSWORD_STATE = 1;// 1- input password; 2 - confirm password;
    /**
     * Counts failed confirmations of the PIN; the second mismatch resets it to zero and restarts
     * from the first entry.
     */
    int currentTriesCount = 0;
    ImageView editPassword;


    private static final int SMS_CONSENT_REQUEST = 2;
    /**
     * Holds the task returned when SMS User Consent listening is started in sendAuth.
     */
    Task<Void> task;
    IntentFilter intentFilter;

    /**
     * Set true when the resend timer finishes and false after each resend; sendSMSAgain ignores
     * taps while it is false.
     */
    boolean allowToSendAgain = false;

    /**
     * Gates the code watcher; checkCode clears it while emptying the field after a wrong code, so
     * that text change does not hide the error message.
     */
    boolean checkCode = true;

    /**
     * When true, a correct code finishes with RESULT_OK instead of opening PIN creation.
     */
    boolean fromBooking = false;

    /**
     * The intent carries no extras, so allowGoBack and fromBooking both read as false unless the
     * caller adds them.
     */
    public static Intent getActivityIntent(Context context){
        return new Intent(context,RegistrationActivity.class);
    }

    /**
     * PIN buffers of at most four characters each, filled from keypad taps.
     */
    String password ="";
    String passwordConfirm ="";


    /**
     * Set in goNext to the phone text without '+'; it may still hold the spaces and dashes of the
     * formatter, and is reused by checkCode and by resends.
     */
    String readyPhone = "";

    /**
     * Screen density, used in optimization to turn dp margins into pixels; it is read through the
     * application context, so it is already available at field initialisation.
     */
    private float DP = MyApplication.getContext().getResources().getDisplayMetrics().density;
    /**
     * Stops showButton and hideButton from starting while another of their animations is running;
     * each animation listener clears it.
     */
    private boolean isAnimatingButton = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView for the dark style to
        // apply to the inflated views.
        if(MyApplication.getInstance().isNightModeEnabled())
            setTheme(R.style.FeedActivityThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registartion);
        getSupportActionBar().hide();

        user = MyApplication.getInstance().getUser_2();
        allowGoBack = getIntent().getBooleanExtra("allowGoBack",false);
        fromBooking = getIntent().getBooleanExtra("fromBooking",false);
        editPhone = (EditText) findViewById(R.id.editPhone);
        editPhone.requestFocus();


        // This watcher inserts spaces and dashes into the number, which isNumber and the request
        // bodies strip out again.
        editPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        checkBox = (CheckBox) findViewById(R.id.checkBox);
        nextButton = (Button) findViewById(R.id.nextButton);
        timerText = (TextView) findViewById(R.id.timerText);
        editPassword = (ImageView) findViewById(ru.talneren.comfortdom.R.id.editPassword);

        goBackButton = (ImageView) findViewById(R.id.goBackButton);
        buttonLayout = (RelativeLayout) findViewById(R.id.buttonLayout);
        keyboard = findViewById(R.id.keyboard);
        // The keypad and background image stay hidden until goToCreatePassword shows them.
        keyboard.setVisibility(View.GONE);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        backgroundImage.setVisibility(View.GONE);
        sendAgainButton = (TextView) findViewById(R.id.sendAgainButton);
        backSpace = (ImageView) findViewById(R.id.backSpace);

        // Only lay1, the phone stage, is visible at start; lay2 and lay3 are brought in by the
        // stage transitions.
        lay1 = (RelativeLayout) findViewById(R.id.lay1);
        lay1.setVisibility(View.VISIBLE);
        lay2 = (RelativeLayout) findViewById(R.id.lay2);
        lay2.setVisibility(View.GONE);
        lay3 = (RelativeLayout) findViewById(R.id.lay3);
        lay3.setVisibility(View.GONE);

        numSkip = (TextView) findViewById(R.id.numSkip);

        incorrectCodeText = (TextView) findViewById(R.id.incorrectCodeText);

        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);

        editCode = (PinEntryEditText) findViewById(R.id.editCode);

        title1 = (TextView) findViewById(R.id.title1);
        title2 = (TextView) findViewById(R.id.title2);

        apiIcon = (ImageView) findViewById(R.id.apiIcon);

        secret1 = findViewById(R.id.secret1);
        secret2 = findViewById(R.id.secret2);

        registrTitle = (TextView) findViewById(R.id.registrTitle);

        text1 = (TextView) findViewById(R.id.text1);

        // Must run after registrTitle, text1, text3 and goBackButton are found, because it edits
        // their layout params.
        optimization();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        apiIcon.setVisibility(View.GONE);

        if(!MyApplication.getInstance().isNightModeEnabled()){
            timerText.setTextColor(getResources().getColor(R.color.button_disabled_text));
            sendAgainButton.setTextColor(getResources().getColor(R.color.button_disabled_text));
        }
        else{
            timerText.setTextColor(Color.parseColor("#80EBEBEB"));
            sendAgainButton.setTextColor(Color.parseColor("#80EBEBEB"));
        }

        // The next button starts with the disabled look; only the checkbox listener switches it to
        // the enabled look.
        if(!MyApplication.getInstance().isNightModeEnabled()) {
            setLightStatusBar();
            nextButton.setBackgroundResource(R.drawable.buttonform1_disabled);
            nextButton.setTextColor(getResources().getColor(R.color.button_disabled_text));
        }
        else {
            //set status bar color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white_dark));
            }
            nextButton.setBackgroundResource(R.drawable.buttonform2_disabled_dark);
            nextButton.setTextColor(Color.parseColor("#80EBEBEB"));

        }

        backSpace.setOnClickListener(this::removeLastSymbolFromPassword);

        // Shows the button area once the number has at least 11 characters after formatting is
        // stripped, and hides it otherwise, on every edit.
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(isNumber(editPhone.getText().toString())){
                    showButton();
                }
                else{
                    hideButton();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Counts the raw text length, formatting included: "+7 999 123-45-67" has 16 characters
        // and passes. The look is refreshed only when the box is toggled, not when the phone text
        // changes.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
           if(b && editPhone.getText().toString().length() >= 11){
               nextButton.setBackgroundResource(R.drawable.buttonform1);
               nextButton.setTextColor(getResources().getColor(R.color.white));
           }
           else{
               if(!MyApplication.getInstance().isNightModeEnabled()){
                   nextButton.setBackgroundResource(R.drawable.buttonform1_disabled);
                   nextButton.setTextColor(getResources().getColor(R.color.button_disabled_text));
               }
               else{
                   nextButton.setBackgroundResource(R.drawable.buttonform2_disabled_dark);
                   nextButton.setTextColor(Color.parseColor("#80EBEBEB"));
               }

           }
        });

        // Every change hides the error text; when the field reaches four characters, whether typed
        // or set from the SMS, the code is sent to checkCode.
        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(checkCode) {
                    incorrectCodeText.setVisibility(View.GONE);
                    if (charSequence.length() == 4) {
                        checkCode(charSequence.toString());

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        apiIcon.setOnClickListener(view -> {
            showAPISelectDialog();
        });

        // Used by onResume to register smsVerificationReceiver for SMS retrieved broadcasts.
        intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

        editPhone.requestFocus();

        initSecret();

    }

    /**
     * OR-ing in the light-status-bar flag gives dark icons on the white bar; both calls need API
     * 23, so older devices keep their defaults.
     */
    private void setLightStatusBar(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // LIGHT STATUS BAR
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }


    /**
     * Strips '+', spaces and dashes, then checks only the remaining length: "+7 999 123-45-67"
     * becomes "79991234567", 11 characters, which gives true. Characters are not checked to be
     * digits.
     */
    private boolean isNumber(String num){

        num = num.replace("+","").replace(" ","").replace("-","");

        if(num.length()>=11)
            return true;

        return false;
    }

    /**
     * Does nothing if the area is already gone or an animation is running; the area is set GONE
     * only when view_out ends, so it stays visible while it animates out.
     */
    private void hideButton(){

        if(buttonLayout.getVisibility() != View.GONE && !isAnimatingButton) {
            isAnimatingButton = true;
            SimpleAnimation animation = new SimpleAnimation(this, R.anim.view_out);
            animation.setAnimationListener(() -> {
                buttonLayout.setVisibility(View.GONE);
                isAnimatingButton = false;
            });
            animation.startForView(buttonLayout);
        }
    }
    /**
     * The area is made visible before view_in starts so it is drawn during the animation; the
     * listener then clears isAnimatingButton.
     */
    private void showButton(){

        if(buttonLayout.getVisibility() != View.VISIBLE && !isAnimatingButton) {
            isAnimatingButton = true;
            SimpleAnimation animation = new SimpleAnimation(this, R.anim.view_in);
            animation.setAnimationListener(() -> isAnimatingButton = false);
            buttonLayout.setVisibility(View.VISIBLE);
            animation.startForView(buttonLayout);
        }
    }

    /**
     * Tap counters and the unlock flag used only by initSecret.
     */
    int secret1Taps = 0;
    int secret2Taps = 0;
    boolean allowSecret2 = false;

    /**
     * Opens the API picker after three taps on secret1 while the field holds the given number,
     * then three taps on secret2. A fourth tap on secret1 sets allowSecret2 back to false.
     * secret2Taps is not reset when the sequence breaks.
     */
    private void initSecret(){
        secret1.setOnClickListener(view -> {
            // The field is stripped the same way as in isNumber, and taps count only while it
            // matches the fixed number.
            if(!editPhone.getText().toString().replace("+","").replace(" ","").replace("-","").equals("76663335511"))
                return;
            secret1Taps++;
            if(secret1Taps == 3) allowSecret2 = true;
            else allowSecret2 = false;
        });

        secret2.setOnClickListener(view -> {
            if(!allowSecret2)
                return;
            secret2Taps += 1;
            if(secret2Taps == 3) {
                showAPISelectDialog();
                // Both counters are reset after the dialog opens, so the full tap sequence is
                // needed again.
                secret1Taps = 0;
                secret2Taps = 0;
            }
        });
    }

    /**
     * Offers two API hosts; after a pick the phone field is reset to "+7".
     */
    private void showAPISelectDialog(){
        String[] apis = {"customer-api.service.example", "customer-api-stage.service.example"};
        SelectApiDialog dialog = new SelectApiDialog(this);
        dialog.setTitle("Выбор API");
        dialog.setItems(apis);
        dialog.setOnItemSelectedListener(() -> editPhone.setText("+7"));
        dialog.show();
    }

    @Override
    protected void onResume() {

        // Passing SmsRetriever.SEND_PERMISSION means only senders holding that permission can
        // deliver to this receiver; registration lasts from onResume until onPause.
        registerReceiver(smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        super.onResume();
    }

    @Override
    protected void onPause() {

        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered;
        // that case is caught and logged.
        try {
            unregisterReceiver(smsVerificationReceiver);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Picks dp margins from the display height in pixels and writes them into the existing
     * LayoutParams of the title, text1, text3 and the back button before the first layout pass.
     */
    private void optimization(){

        int textMargin = 0;
        int btnImageMargin = 0;
        int titleMargin = 0;

        Display display = getWindowManager().getDefaultDisplay();

        // Heights up to 800 get the compact set; 801 to 1920 get the middle set. For example, 1920
        // gives titleMargin 59, which is 177 px at density 3.
        if (display.getHeight() <= 800) {
            btnImageMargin = -16;
            titleMargin = 20;
            textMargin = 60;
        } else if (display.getHeight() > 800 && display.getHeight() <= 1920) {
            btnImageMargin = 8;
            titleMargin = 59;
            textMargin = 99;

        } else if (display.getHeight() >= 1920) {
            btnImageMargin = 20;
            titleMargin = 89;
            textMargin = 129;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) registrTitle.getLayoutParams();
        params.topMargin = (int)(titleMargin*DP);
        params = (RelativeLayout.LayoutParams) text1.getLayoutParams();
        params.topMargin = (int)(textMargin*DP);

        params = (RelativeLayout.LayoutParams) text3.getLayoutParams();
        params.topMargin = (int)(textMargin*DP);

        params = (RelativeLayout.LayoutParams) goBackButton.getLayoutParams();
        params.topMargin = (int)(btnImageMargin*DP);

    }

    /**
     * Opens PolicyActivity on the agreement page, passing the app_key string as the appName query
     * value.
     */
    public void openPolicy(View view){
        Intent intent = new Intent(this, PolicyActivity.class);
        intent.putExtra("url","https://customer-api.service.example/agreement?appName="+getString(R.string.app_key));
        startActivity(intent);
    }


    /**
     * Needs the consent box checked and at least 11 characters after '+' is removed; spaces and
     * dashes still count toward that length. Only state 0 sends, with setText true so the screen
     * moves to code entry.
     */
    public void goNext(View view){

        readyPhone = editPhone.getText().toString().replace("+","");
        if(!checkBox.isChecked() || readyPhone.length() < 11){
            return;
        }

        if(CURRENT_STATE == 0)
            sendAuth(readyPhone,true);

    }


    /**
     * XOR toggles the flag, so it clears the flag only if it was set; the status bar turns
     * colorPrimary.
     */
    private void clearLightStatusBar(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            flags ^= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // LIGHT STATUS BAR
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }


    /**
     * POSTs {"phoneNumber"} to the base URL plus "auth/code" behind a non-cancelable progress
     * dialog. On a 2xx response, setText true moves to the code stage with the server message,
     * while false, used for resends, only replaces text3.
     */
    public void sendAuth(String readyPhone, boolean setText){
        JSONObject body = new JSONObject();
        try {
            // Spaces and dashes added by PhoneNumberFormattingTextWatcher are removed before
            // sending. readyPhone keeps them, and checkCode removes them the same way.
            body.put("phoneNumber", readyPhone.replace(" ", "").replace("-",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        MyProgressDialog dialog = new MyProgressDialog(RegistrationActivity.this);
        dialog.setMessage("Загрузка...");
        dialog.setCancelable(false);
        dialog.show();

        SimpleRequest request = new SimpleRequest();

        request.load("POST", API.getBaseUrl()+"auth/code");
        request.setStringBody(body.toString());
        request.execute();

        request.setOnPostExecute(response -> {
            dialog.dismiss();
            // Success requires a non-null response with a 2xx status; a null response gets the
            // generic connection error.
            if (response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {

                try {
                    JSONObject mainObj = new JSONObject(response.getResult());
                    mainObj = mainObj.getJSONObject("data");


                    // Consent listening starts only for numbers the server does not mark as demo,
                    // so demo numbers get no SMS prompt.
                    boolean isDemo = mainObj.getBoolean("isDemo");
                    if(!isDemo) {
                        // Start listening for SMS User Consent broadcasts from any sender
                        task = SmsRetriever.getClient(this).startSmsUserConsent(null);
                    }
                    if(setText)
                        changeScreen(mainObj.getString("message"));
                    else
                        text3.setText(mainObj.getString("message"));
                } catch (JSONException e) {
                    MySimpleDialog mDialog = new MySimpleDialog(RegistrationActivity.this);
                    mDialog.showError("Ошибка",getString(R.string.connection_error),"ОК");
                    e.printStackTrace();
                }
            } else {
                // The error body is expected to carry a "userTitle" and a "userMessages" array
                // whose first entry is shown; any parse failure falls back to the generic error.
                if(response != null) {
                    try {
                        JSONObject errorObj = new JSONObject(response.getResult());
                        String userMsg = errorObj.getJSONArray("userMessages").getString(0);
                        String userTitle = errorObj.getString("userTitle");
                        MySimpleDialog mDialog = new MySimpleDialog(RegistrationActivity.this);
                        mDialog.showError(userTitle, userMsg, "ОК");
                    } catch (JSONException e) {
                        MySimpleDialog mDialog = new MySimpleDialog(RegistrationActivity.this);
                        mDialog.showError("Ошибка", getString(R.string.connection_error), "ОК");
                        e.printStackTrace();
                    }
                }
                else{
                    MySimpleDialog mDialog = new MySimpleDialog(RegistrationActivity.this);
                    mDialog.showError("Ошибка", getString(R.string.connection_error), "ОК");
                }
            }
        });
    }

    /**
     * Forces the soft keyboard open for the PIN entry field.
     */
    private void showKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editCode, InputMethodManager.SHOW_FORCED);
    }


    /**
     * lay1 slides out and lay2 slides in at the same time. Focus and the keyboard move to editCode
     * only when lay1's animation ends, after which lay1 is set GONE. The resend timer starts and
     * the state becomes 1.
     */
    public void changeScreen(String text){
        text3.setText(text);
        SimpleAnimation animation = new SimpleAnimation(this,R.anim.reg_lay1_out);
        animation.setAnimationListener(() -> {
        editCode.requestFocus();
        showKeyboard();
        lay1.setVisibility(View.GONE);
        });
        animation.startForView(lay1);

        animation = new SimpleAnimation(this,R.anim.reg_lay2_in);
        lay2.setVisibility(View.VISIBLE);
        animation.startForView(lay2);

        startSendAgainTimer();
        CURRENT_STATE = 1;
    }


    /**
     * The consent result carries the full SMS text; the code is the last four characters before
     * the first " - ". For example, "Code 1234 - app" gives "Code 1234", then "1234". Setting it
     * fires the code watcher, which calls checkCode. State 1 is required, so an SMS arriving after
     * leaving code entry is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SMS_CONSENT_REQUEST:
                if (resultCode == RESULT_OK) {
                    // Get SMS message content
                    String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                    if(message != null && CURRENT_STATE == 1){
                        String parts[] = message.split(" - ");
                        String code = parts[0];
                        code = code.substring(code.length()-4);
                        editCode.setText(code);
                    }
                } else {
                    // Consent canceled, let the user type the code
                    editCode.requestFocus();
                    showKeyboard();
                }
                break;
        }
    }

    /**
     * Acts only in state 1: it reverses the lay1/lay2 transition, cancels the resend timer started
     * by changeScreen, empties the code field (which hides the error through the watcher) and
     * returns to state 0.
     */
    public void goBack(View view){

        if (CURRENT_STATE == 1){

            SimpleAnimation animation = new SimpleAnimation(this,R.anim.reg_lay2_out);
            animation.setAnimationListener(() -> lay2.setVisibility(View.GONE));
            animation.startForView(lay2);


            animation = new SimpleAnimation(this,R.anim.reg_lay1_in);
            lay1.setVisibility(View.VISIBLE);
            animation.startForView(lay1);

            countDownTimer.cancel();
            editCode.setText("");
            CURRENT_STATE = 0;
        }

    }

    /**
     * From code entry, back returns to phone entry; otherwise the screen closes only when the
     * caller allowed it, and back does nothing when allowGoBack is false.
     */
    @Override
    public void onBackPressed() {
        if(CURRENT_STATE == 1)
            goBack(null);
        else if(allowGoBack) {
            super.onBackPressed();
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * POSTs the stripped phone and code to the base URL plus "auth". Unlike sendAuth, the result
     * is judged by the body's "success" flag, not by HTTP status. On success the stored user is
     * cleared and recreated from "customerId" and "token", then either PIN creation opens or, for
     * booking callers, the screen finishes with RESULT_OK.
     */
    public void checkCode(String code){

        JSONObject body = new JSONObject();
        try {
            body.put("phoneNumber", readyPhone.replace(" ", "").replace("-",""));
            body.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyProgressDialog dialog = new MyProgressDialog(RegistrationActivity.this);
        dialog.setMessage("Проверка...");
        dialog.setCancelable(false);
        dialog.show();


        SimpleRequest request = new SimpleRequest();

        request.load("POST", API.getBaseUrl()+"auth");
        request.setStringBody(body.toString());
        request.execute();

        request.setOnPostExecute(response -> {
            // The dialog is dismissed only while the activity is not finishing.
            if(!isFinishing()) dialog.dismiss();
            if (response != null) {
                try {
                    //check response
                    JSONObject mainObj = new JSONObject(response.getResult());
                    if (mainObj.getBoolean("success")) {
                        mainObj = mainObj.getJSONObject("data");
                        user.clearUser();
                        user.createUser(mainObj.getString("customerId"),mainObj.getString("token"));

                        if(!fromBooking){
                            goToCreatePassword();
                            return;
                        }

                        setResult(RESULT_OK);
                        finish();

                    } else {
                        // A wrong code shows the error, disables the watcher, empties the field so
                        // the user can retype, and turns the watcher back on after 100 ms.
                        incorrectCodeText.setVisibility(View.VISIBLE);
                        checkCode = false;
                        editCode.setText("");

                        new Handler().postDelayed(() -> {
                            checkCode = true;
                        }, 100);
                    }

                } catch (JSONException e) {
                    MySimpleDialog mDialog = new MySimpleDialog(RegistrationActivity.this);
                    mDialog.showError("Ошибка",getString(R.string.connection_error),"ОК");
                    e.printStackTrace();
                }
            }
            else{
                MySimpleDialog mDialog = new MySimpleDialog(RegistrationActivity.this);
                mDialog.showError("Ошибка", getString(R.string.connection_error), "ОК");
            }
        });
    }

    /**
     * Works only when some view has focus, because the focused view's window token is needed to
     * hide the keyboard.
     */
    public void hideKeyboard(){
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * lay2 slides out while the background image, lay3 and the keypad slide in. The status and
     * navigation bars turn colorPrimary, and the state becomes 2, so back no longer returns to
     * code entry.
     */
    public void goToCreatePassword(){
        hideKeyboard();

        SimpleAnimation animation = new SimpleAnimation(this,R.anim.reg_lay1_out);
        animation.setAnimationListener(() -> lay2.setVisibility(View.GONE));
        animation.startForView(lay2);

        animation = new SimpleAnimation(this,R.anim.bg_image_in);
        backgroundImage.setVisibility(View.VISIBLE);
        animation.startForView(backgroundImage);

        animation = new SimpleAnimation(this,R.anim.reg_lay2_in);
        lay3.setVisibility(View.VISIBLE);
        keyboard.setVisibility(View.VISIBLE);
        animation.startForView(lay3);
        animation.startForView(keyboard);



        // Setting the flag first makes the XOR in clearLightStatusBar always clear it, whatever
        // its earlier state.
        setLightStatusBar();
        clearLightStatusBar();

        if(Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        CURRENT_STATE = 2;


    }


    /**
     * Counts down 60 s in 1 s ticks; the label shows whole seconds, so 59,999 ms left reads 59.
     * When it finishes, the label is hidden, the resend button turns colorPrimary and resending is
     * enabled.
     */
    public void startSendAgainTimer(){
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                timerText.setText("Доступно через "+(millisUntilFinished / 1000) + " сек.");
            }

            public void onFinish() {
                timerText.setVisibility(View.INVISIBLE);
                sendAgainButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                allowToSendAgain = true;
            }

        }.start();
    }


    /**
     * Ignored until the timer has finished. The code is resent with setText false so the stage
     * stays the same, then the dim colours and the 60-second wait are restored.
     */
    public void sendSMSAgain(View view){
        if(!allowToSendAgain)
            return;

        sendAuth(readyPhone,false);
        timerText.setVisibility(View.VISIBLE);
        if(!MyApplication.getInstance().isNightModeEnabled()){
            timerText.setTextColor(getResources().getColor(R.color.button_disabled_text));
            sendAgainButton.setTextColor(getResources().getColor(R.color.button_disabled_text));
        }
        else{
            timerText.setTextColor(Color.parseColor("#80EBEBEB"));
            sendAgainButton.setTextColor(Color.parseColor("#80EBEBEB"));
        }

        startSendAgainTimer();
        allowToSendAgain = false;
    }

    /**
     * Any menu item, including the home-up button enabled in onCreate, closes the screen with
     * RESULT_CANCELED, whatever allowGoBack is.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        return super.onOptionsItemSelected(item);
    }


    /**
     * Appends the tapped key's text to the active buffer, ignoring input beyond four characters. A
     * full first PIN switches to confirmation. A full confirmation either saves the PIN and calls
     * startWork, or shakes and clears it; for example 1234, then 1243, then 1111 gives two
     * mismatches, which wipe both buffers and go back to the first entry.
     */
    public void typingPassword(View view){
        TextView key = (TextView) findViewById(view.getId());

        if(PASSWORD_STATE == 1){
            if(password.length() < 4){

                password = password+key.getText();
                if(password.length() == 4){
                    changeScreenForConfirmPassword(2);
                }
            }
        }
        else{
            if(passwordConfirm.length() < 4){
                passwordConfirm = passwordConfirm+key.getText();
                if(passwordConfirm.length() == 4){
                    if(passwordConfirm.equals(password)){
                        user.savePassword(password);
                        startWork(null);
                    }
                    else{
                        Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
                        editPassword.startAnimation(anim);

                        currentTriesCount++;

                        passwordConfirm = "";
                        editPassword.setImageResource(R.drawable.pass0);

                        if(currentTriesCount == 2){
                            password = "";
                            passwordConfirm = "";
                            changeScreenForConfirmPassword(1);
                            currentTriesCount = 0;
                        }
                    }
                }
            }
        }


        // Runs after every key so the dots match the active buffer; right after switching to
        // confirmation that buffer is empty and shows pass0.
        updateEditPasswordView();
    }

    /**
     * Shows one to four filled dots from the active buffer's length; the buffers cannot exceed
     * four, so every length has a case.
     */
    public void updateEditPasswordView(){

        int lengh;
        if(PASSWORD_STATE == 1)
            lengh = password.length();
        else
            lengh = passwordConfirm.length();

        switch (lengh) {

            case 0:
                editPassword.setImageResource(R.drawable.pass0);
                break;

            case 1:
                editPassword.setImageResource(R.drawable.pass1);
                break;

            case 2:
                editPassword.setImageResource(R.drawable.pass2);
                break;

            case 3:
                editPassword.setImageResource(R.drawable.pass3);
                break;

            case 4:
                editPassword.setImageResource(R.drawable.pass4);
                break;

        }

    }

    @Override
    protected void onDestroy() {
        // The timer is null if the code stage was never reached; cancelling stops ticks from
        // touching views after destroy.
        if(countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Marks the rebranding view as shown, opens MainActivity, marks the user authorized, and
     * finishes this screen 300 ms later.
     */
    public void startWork(View view){
        MyApplication.getInstance().setRebrendingViewShowed(true);
        startActivity(new Intent(this,MainActivity.class));
        user.setAuthorized(true);
        new Handler().postDelayed(this::finish,300);
    }


    /**
     * Removes the last character of the active buffer and redraws the dots; an empty buffer is
     * left unchanged.
     */
    public void removeLastSymbolFromPassword(View view){

        if(PASSWORD_STATE == 1) {
            if (password.length() > 0) {
                password = password.substring(0, password.length() - 1);
                updateEditPasswordView();
            }
        }
        else{
            if (passwordConfirm.length() > 0) {
                passwordConfirm = passwordConfirm.substring(0, passwordConfirm.length() - 1);
                updateEditPasswordView();
            }
        }

    }

    /**
     * STATE 2 swaps the first-entry title and hint for title2; any other value reverses that swap.
     * PASSWORD_STATE changes at once, so keys pressed during the animation already go to the new
     * buffer, while the dots reset to pass0 only when the outgoing animation ends.
     */
    public void changeScreenForConfirmPassword(int STATE){

        if(STATE == 2) {// go to input 2 password
            SimpleAnimation animation = new SimpleAnimation(this, R.anim.reg_lay1_out);
            animation.setAnimationListener(() -> {
                title1.setVisibility(View.INVISIBLE);
                text4.setVisibility(View.INVISIBLE);
                editPassword.setImageResource(R.drawable.pass0);
            });
            animation.startForView(title1);
            animation.startForView(text4);


            animation = new SimpleAnimation(this,R.anim.reg_lay2_in);
            title2.setVisibility(View.VISIBLE);
            animation.startForView(title2);
       }
        else{
            SimpleAnimation animation = new SimpleAnimation(this,R.anim.reg_lay2_out);
            animation.setAnimationListener(() -> {
                title2.setVisibility(View.GONE);
                editPassword.setImageResource(R.drawable.pass0);
            });
            animation.startForView(title2);

            animation = new SimpleAnimation(this,R.anim.reg_lay1_in);
            title1.setVisibility(View.VISIBLE);
            text4.setVisibility(View.VISIBLE);
            animation.startForView(title1);
            animation.startForView(text4);
        }

        PASSWORD_STATE = STATE;

    }

    /**
     * On SMS_RETRIEVED it hides the keyboard and reads the status. On SUCCESS it launches the
     * consent dialog for SMS_CONSENT_REQUEST, whose answer reaches onActivityResult. TIMEOUT is
     * ignored, missing extras or a missing consent intent end the call, and
     * ActivityNotFoundException is swallowed.
     */
    private final BroadcastReceiver smsVerificationReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                        hideKeyboard();
                        Bundle extras = intent.getExtras();
                        if(extras == null)
                            return;
                        // The status is read through the untyped Bundle.get and cast to Status
                        // before its code is switched on.
                        Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                        switch (smsRetrieverStatus.getStatusCode()) {
                            case CommonStatusCodes.SUCCESS:
                                // Get consent intent
                                Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                                try {
                                    // Start activity to show consent dialog to user
                                    if(consentIntent == null)
                                        return;
                                    startActivityForResult(consentIntent, SMS_CONSENT_REQUEST);
                                } catch (ActivityNotFoundException e) {
                                }
                                break;
                            case CommonStatusCodes.TIMEOUT:
                                break;
                        }
                    }
                }
            };



}
