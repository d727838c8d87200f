/*
 * Shows the offices of the current managing company: title, phone, working hours and address, with
 * buttons to call and to open the office on a map. Loads them itself and switches between
 * progress, error and the list.
 */
package ru.talneren.superdom.presentation.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.items.OfficeItem;
import ru.talneren.superdom.presentation.adapter.OfficeAdapter;

/**
 * Does its own request and parsing in the activity, with no presenter. Each load rebuilds the list
 * from scratch.
 */
public class OfficeActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before it. showContent, showError and
     * showProgress keep exactly one of the three panes visible.
     */
    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.errorLayout)
    View errorLayout;
    @BindView(R.id.progressLayout)
    View progressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @OnClick(R.id.goBackButton)
    void goBack() {
        // Calls the superclass handler directly, giving the same result as the system back action.
        super.onBackPressed();
    }

    @OnClick(R.id.updateButton)
    void update() {
        // Retry from the error pane; reloads everything and shows the progress pane again.
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        setContentView(R.layout.activity_office);
        // The theme still supplies an action bar, so it is hidden here in favour of the layout's
        // own title row.
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);
        // Must follow setContentView, since ButterKnife looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // Set once here; loadData and initList only swap adapters.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        loadData();
    }

    /**
     * Requests the offices for the user's current place and building. With place 12 and building
     * 34, the URL ends in currentcompany/offices?placeId=12&buildingId=34.
     */
    private void loadData() {
        showProgress();
        User user = MyApplication.getInstance().getUser_2();
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "currentcompany/offices"
                + "?placeId=" + user.getCurrentPlace()
                + "&buildingId=" + user.getCurrentBuilding());
        request.execute();
        request.setOnPostExecute(response -> {
            // A null response means no reply at all, so the generic connection error text is
            // shown.
            if (response == null) {
                errorText.setText(getString(R.string.connection_error));
                showError();
                return;
            }
            try {
                // The body is parsed before the status is checked. A non-JSON body on any status
                // lands in the catch, which shows the error pane without changing errorText.
                JSONObject answer = new JSONObject(response.getResult());
                // Only 2xx is success. Any other status shows the first of the server's
                // userMessages.
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                    initList(answer.getJSONObject("data").getJSONArray("items"));
                    showContent();
                } else {
                    errorText.setText(answer.getJSONArray("userMessages").getString(0));
                    showError();
                }
            } catch (JSONException e) {
                showError();
                e.printStackTrace();
            }
        });
    }

    /**
     * Builds one OfficeItem per JSON object, in array order. A missing key makes getString throw,
     * which fails the whole list and sends loadData to its error pane. An empty array gives an
     * empty list that is still shown as content.
     */
    private void initList(JSONArray array) throws JSONException {
        ArrayList<OfficeItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject office = array.getJSONObject(i);
            // getString gives "null" for a JSON null, which the adapter reads as absent.
            items.add(new OfficeItem(
                    office.getString("title"),
                    office.getString("phoneNumber"),
                    office.getString("workingHours"),
                    office.getString("address"),
                    office.getString("latitude"),
                    office.getString("longitude")));
        }
        // A new adapter each time, so earlier results are fully replaced. The click callbacks
        // route back to openPhone and openMap.
        OfficeAdapter adapter = new OfficeAdapter(items);
        adapter.setOnPhoneButtonClickListener(this::openPhone);
        adapter.setOnMapButtonClickListener(this::openMap);
        recyclerView.setAdapter(adapter);
    }

    /**
     * ACTION_DIAL only fills the dialer with the number; it does not place the call. When no app
     * can handle it, the user gets a toast and the exception is logged.
     */
    private void openPhone(String phone) {
        try {
            startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + phone)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Приложения не найдено", Toast.LENGTH_SHORT).show();
            LogExceptionKt.logException(this, e);
        }
    }

    /**
     * The coordinates go into both the geo point and the q query so map apps drop a marker there,
     * for example geo:55.75,37.61?q=55.75,37.61. When no app matches, only a toast is shown.
     */
    private void openMap(String latitude, String longitude) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Не найдено приложение для просмотра", Toast.LENGTH_LONG).show();
        }
    }

    private void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    private void showError() {
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    private void showProgress() {
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }
}
