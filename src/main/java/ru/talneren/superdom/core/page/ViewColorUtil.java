package ru.talneren.superdom.core.page;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import ru.talneren.superdom.R;

/**
 * Paints controls in the app's primary colour: input fields get a tinted underline and
 * highlight, other text controls (buttons) get the colour as their text colour.
 */
public class ViewColorUtil {

    public static void color(View... views) {
        for (View view : views) {
            int color = ContextCompat.getColor(view.getContext(), R.color.colorPrimary);
            if (view instanceof EditText) {
                ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
                ((EditText) view).setHighlightColor((color & 0x00FFFFFF) | 0x66000000);
            } else if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            } else {
                ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
            }
        }
    }
}
