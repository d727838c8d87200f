/*
 * Reads three text fields, posts them as one JSON object and acts on the status code of the reply.
 * The request's callback first hides the progress dialog. It then closes the screen on any 2xx
 * code, or shows a dialog built from the server's error body.
 */
package ru.talneren.superdom.presentation.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;

/**
 * Adds a person to the current premises by phone number and name. On success the screen closes
 * with RESULT_OK, so the people list reloads.
 */
public class CreateCustomerActivity extends AppCompatActivity {

    private EditText editPhone;
    private EditText editLastName;
    private EditText editFirstName;
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dark theme is set before super.onCreate and setContentView so that it takes effect.
        if (MyApplication.getInstance().isNightModeEnabled())
            setTheme(R.style.FeedActivityThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_customer);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);

        editPhone = findViewById(R.id.editPhone);
        editLastName = findViewById(R.id.editLastName);
        editFirstName = findViewById(R.id.editFirstName);
        progressDialog = new MyProgressDialog(this);

        // Calls the superclass's back handling directly, which skips any onBackPressed override in
        // this class.
        findViewById(R.id.goBackButton).setOnClickListener(v -> super.onBackPressed());
        findViewById(R.id.sendButton).setOnClickListener(v -> send());
    }

    private void send() {
        JSONObject body = new JSONObject();
        // Fields are sent as typed, with no trimming or validation, so an empty field goes out as
        // an empty string.
        try {
            body.put("phoneNumber", editPhone.getText().toString());
            body.put("lastName", editLastName.getText().toString());
            body.put("firstName", editFirstName.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dialog stays up until the callback below dismisses it, which it does in every
        // branch.
        progressDialog.setMessage("Отправка...");
        progressDialog.show();

        SimpleRequest request = new SimpleRequest();
        request.load("POST", API.getBaseUrl() + "currentplace/customers");
        request.setStringBody(body.toString());
        request.execute();
        request.setOnPostExecute(result -> {
            progressDialog.dismiss();
            // A null result means no response came back at all.
            if (result == null) {
                new MySimpleDialog(this).showError("Ошибка", "Сервер временно недоступен...", "ОК");
            } else if (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                setResult(RESULT_OK);
                finish();
            } else {
                try {
                    // Error bodies are expected to carry userTitle and a userMessages array. A
                    // body that is not JSON, or that lacks either key, falls through to the
                    // generic message in the catch.
                    JSONObject data = new JSONObject(result.getResult());
                    new MySimpleDialog(this).showError(data.getString("userTitle"), data.getJSONArray("userMessages"), "ОК");
                } catch (JSONException e) {
                    e.printStackTrace();
                    new MySimpleDialog(this).showError("Ошибка", "Сервер временно недоступен...", "ОК");
                }
            }
        });
    }
}
