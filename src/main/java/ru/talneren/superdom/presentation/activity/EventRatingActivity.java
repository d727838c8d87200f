/*
 * Lets the user pick one to five stars for an order, edit a comment and post them. onCreate reads
 * the order id, scope type, title, comment, logo and starting rating from the intent. Each star
 * tap goes through fillStars, which keeps the rating field and the send button's enabled state in
 * step with the drawn stars. sendRating posts the rating to the order's rating endpoint behind a
 * progress dialog. A 2xx reply closes the screen; any other outcome shows an error dialog and
 * keeps the screen open.
 */
package ru.talneren.superdom.presentation.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.dialog.MySimpleDialog;

/**
 * Rates a finished request from one to five stars with an optional comment. Opened from the
 * request details with the star the user tapped there.
 */
public class EventRatingActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null until then and every id
     * must exist in activity_event_rating.
     */
    @BindView(R.id.logo)
    CircleImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.editComment)
    EditText editComment;
    @BindView(R.id.sendButton)
    Button sendButton;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;

    /**
     * Zero means no star chosen; fillStars keeps the send button disabled while it stays zero.
     */
    private int rating = 0;
    private String targetId;
    /**
     * Falls back to -1 when the intent has no "scopeTypeId", and is posted as given.
     */
    private int scopeTypeId;
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the dark theme is in effect before any view is inflated.
        if (MyApplication.getInstance().isNightModeEnabled())
            setTheme(R.style.FeedActivityThemeDarkNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_rating);
        ButterKnife.bind(this);

        progressDialog = new MyProgressDialog(this);

        targetId = getIntent().getStringExtra("targetId");
        scopeTypeId = getIntent().getIntExtra("scopeTypeId", -1);
        title.setText(getIntent().getStringExtra("title"));
        editComment.setText(getIntent().getStringExtra("comment"));
        // A null or empty logo extra leaves the layout's default image in place.
        String logoUrl = getIntent().getStringExtra("logo");
        if (logoUrl != null && !logoUrl.isEmpty())
            Picasso.with(this).load(logoUrl).into(logo);

        ImageView[] stars = {star1, star2, star3, star4, star5};
        for (int i = 0; i < stars.length; i++) {
            // Copied into a final local so each lambda keeps its own value: the star at index 2
            // sets rating 3.
            final int n = i + 1;
            stars[i].setOnClickListener(v -> fillStars(n));
        }
        // An intent without "rating" starts at 0, with all stars clear and send disabled.
        fillStars(getIntent().getIntExtra("rating", 0));
    }

    /**
     * Fills the first n stars and clears the rest; n = 3 fills indexes 0 to 2 and clears 3 and 4.
     * The value is kept in rating for sendRating, and send is enabled only for n above zero.
     */
    private void fillStars(int n) {
        rating = n;
        ImageView[] stars = {star1, star2, star3, star4, star5};
        for (int i = 0; i < stars.length; i++)
            stars[i].setImageResource(i < n ? R.drawable.star_filled : R.drawable.star_clear);
        sendButton.setEnabled(n > 0);
    }

    @OnClick(R.id.sendButton)
    void sendRating() {
        // The body carries the scope type, the current star count and the comment text. The order
        // id goes in the URL instead.
        JSONObject body = new JSONObject();
        try {
            body.put("scopeTypeId", scopeTypeId);
            body.put("rating", rating);
            body.put("comment", editComment.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        progressDialog.setMessage("Отправка...");
        progressDialog.show();

        SimpleRequest request = new SimpleRequest();
        // For example, targetId "42" posts to the base URL followed by orders/42/rating.
        request.load("POST", API.getBaseUrl() + "orders/" + targetId + "/rating");
        request.setStringBody(body.toString());
        request.execute();
        request.setOnPostExecute(result -> {
            progressDialog.dismiss();
            // A null result means no response arrived, so a generic "server unavailable" dialog is
            // shown.
            if (result == null) {
                new MySimpleDialog(this).showError("Ошибка", "Сервер временно недоступен...", "ОК");
            } else if (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                Toast.makeText(getApplicationContext(), "Спасибо за оценку", Toast.LENGTH_LONG).show();
                finish();
            } else {
                try {
                    // Non-2xx replies are expected to carry userTitle and userMessages. If the
                    // body is not JSON or lacks them, the catch falls back to the generic dialog.
                    JSONObject data = new JSONObject(result.getResult());
                    new MySimpleDialog(this).showError(data.getString("userTitle"), data.getJSONArray("userMessages"), "ОК");
                } catch (JSONException e) {
                    e.printStackTrace();
                    new MySimpleDialog(this).showError("Ошибка", "Сервер временно недоступен...", "ОК");
                }
            }
        });
    }

    /**
     * Closes without sending; nothing typed or tapped is kept.
     */
    @OnClick(R.id.closeButton)
    void close() {
        finish();
    }
}
