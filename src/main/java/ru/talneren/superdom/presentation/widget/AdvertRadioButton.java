/*
 * A RadioButton that also carries an integer advert reach type id, which callers set and read; the
 * id has no effect on how the button draws or checks.
 */
package ru.talneren.superdom.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class AdvertRadioButton extends RadioButton {

    /**
     * Stays 0 until setAdvertReachTypeId is called.
     */
    private int advertReachTypeId;

    public AdvertRadioButton(Context context) {
        super(context);
    }

    public AdvertRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdvertReachTypeId(int advertReachTypeId) {
        this.advertReachTypeId = advertReachTypeId;
    }

    public int getAdvertReachTypeId() {
        return advertReachTypeId;
    }

}
