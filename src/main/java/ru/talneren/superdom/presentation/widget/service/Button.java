/*
 * Form element made of an Android button and a progress bar. initialize inflates the layout, sets
 * the title and makes a click run the given Runnable; view, button and progressBar stay null until
 * it runs. showProgress clears the label and shows the spinner. setPaymentText hides the spinner
 * and sets a send or pay label. The element has no value and no id.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.base.BaseServiceView;

public class Button extends BaseServiceView {

    ProgressBar progressBar;
    android.widget.Button button;
    View view;
    Context mContext;

    public Button(Context context) {
        mContext = context;
    }

    /**
     * Returns this so the caller can use the result as a BaseServiceView; a null runnable makes a
     * click only log.
     */
    public BaseServiceView initialize(String title, Runnable runnable) {
        view = LayoutInflater.from(mContext).inflate(R.layout.model_button, null);
        button = view.findViewById(R.id.button);
        progressBar = view.findViewById(R.id.progressBar);
        this.title = title;
        button.setText(title);
        button.setOnClickListener((l) -> {
            Log.i("LJBLFJBS", "0");
            if(runnable != null) {
                runnable.run();
            }
        });
        return this;
    }

    public void setPaymentText(String date, double summ) {
        progressBar.setVisibility(View.GONE);
        // A sum of zero gives the send label; any other sum gives the pay label with the date, and
        // the amount itself is never shown.
        if (summ == 0) {
            button.setText("Отправить");
        } else {
            button.setText("Оплатить " + date);
        }
    }

    public void showProgress() {
        // The label is cleared so the spinner shows alone.
        button.setText("");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void globalScrollViewTouched() {

    }

    @Override
    public void setVisible() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHidden() {
        view.setVisibility(View.GONE);
    }

    @Override
    public String getValue() {
        // Carries no form value, so callers get null.
        return null;
    }

    @Override
    public void setOnItemValueChanged(OnItemValueChanged onItemValueChanged) {

    }

    @Override
    public String getId() {
        // No id either; callers must allow for null.
        return null;
    }

}
