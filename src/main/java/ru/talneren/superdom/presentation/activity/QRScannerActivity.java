package ru.talneren.superdom.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;

/**
 * Scans a payment QR code and hands its text back to the caller as the "qr" extra with RESULT_OK;
 * going back returns RESULT_CANCELED. The camera preview belongs in frameLayout, under the card
 * frame; the scanner reports each read code through handleResult.
 */
public class QRScannerActivity extends AppCompatActivity {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.card)
    CardView card;

    @OnClick(R.id.goBackButton)
    void goBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(R.style.FeedActivityThemeDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
    }

    /**
     * The text of a scanned code.
     */
    public void handleResult(String text) {
        setResult(RESULT_OK, new Intent().putExtra("qr", text));
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
