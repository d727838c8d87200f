/*
 * Bottom sheet where the user types a whole-number limit that is handed to a listener on save. The
 * view is built in show, not the constructor, so setLimit and the listener must be set before show
 * to take effect. Each show inflates a fresh view. A text watcher strips non-digit input as it is
 * typed and toggles the save button's look, while the save handler itself refuses empty input.
 */
package ru.talneren.superdom.presentation.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.ViewColorUtil;

public class AutoPaymentLimitDialog extends BottomSheetDialog {

    private OnLimitSavedListener onLimitSavedListener;
    private Context context;
    /**
     * Initial text of the field; stays "0" unless setLimit is called before show.
     */
    private String limit = "0";
    /**
     * Filled with the ten digits by the constructor and tested against one-character strings.
     */
    private ArrayList<String> allowedCharacters = new ArrayList<>();

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public AutoPaymentLimitDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
        initCharacters();
    }

    private void initCharacters() {
        allowedCharacters.add("1");
        allowedCharacters.add("2");
        allowedCharacters.add("3");
        allowedCharacters.add("4");
        allowedCharacters.add("5");
        allowedCharacters.add("6");
        allowedCharacters.add("7");
        allowedCharacters.add("8");
        allowedCharacters.add("9");
        allowedCharacters.add("0");
    }

    private void initView() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.auto_payment_limit_dialog, null);
        view.setBackground(!MyApplication.getInstance().isNightModeEnabled() ? context.getResources().getDrawable(R.drawable.rounded_dialog): context.getResources().getDrawable(R.drawable.rounded_dialog_dark));

        EditText editLimit = view.findViewById(R.id.editLimit);
        editLimit.setText(limit);
        ViewColorUtil.color(editLimit);
        Button saveButton = view.findViewById(R.id.saveButton);

        editLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the last character is checked; if it is not a digit, every occurrence of it
                // is removed, e.g. "1,2," becomes "12". setText re-enters this watcher, which then
                // finds a digit at the end and stops. The cursor is moved to the end because
                // setText resets the selection.
                if (charSequence.toString().length() > 0) {
                    String symbol = charSequence.toString().substring(charSequence.toString().length() - 1);
                    if (!allowedCharacters.contains(symbol)) {
                        editLimit.setText(charSequence.toString().replace(symbol, ""));
                        editLimit.setSelection(editLimit.getText().toString().length());
                    }
                }
                // Only the background changes; the button stays clickable, so emptiness is checked
                // again on click.
                saveButton.setBackgroundResource(charSequence.toString().length() > 0 ? R.drawable.buttonform1 : R.drawable.buttonform1_disabled);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        saveButton.setOnClickListener(v -> {
            // Empty text is ignored, with no callback, and the sheet stays open. The listener gets
            // the digits as a string, not a number.
            if (!editLimit.getText().toString().isEmpty()) {
                if (onLimitSavedListener != null) {
                    onLimitSavedListener.onSaved(editLimit.getText().toString());
                }
                dismiss();
            }
        });

        // Window features must be requested before content is set, so this precedes
        // setContentView. The keyboard is kept open and the window resizes around it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Opens fully expanded, sized to its content.
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        getBehavior().setFitToContents(true);
        setContentView(view);
    }

    @Override
    public void show() {
        initView();
        super.show();
    }

    public void setOnLimitSavedListener(OnLimitSavedListener onLimitSavedListener) {
        this.onLimitSavedListener = onLimitSavedListener;
    }

    public interface OnLimitSavedListener {
        void onSaved(String limit);
    }
}
