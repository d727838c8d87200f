/*
 * On-screen PIN keypad that collects digits into a string buffer and reports progress and
 * completion through optional listeners. The style and the logout listener must be set before
 * init, which inflates keyboard_view, wires the digit and backspace keys and applies the style.
 * setNegativeButton needs the views created in init, so it must come after it. Each digit press
 * appends to resultPassword; when the buffer reaches passwordLength it goes to
 * OnPasswordReadyListener and is cleared, so the next press starts a new entry.
 */
package ru.talneren.superdom.presentation.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.talneren.superdom.R;

public class MyCustomKeyboard {
    private RelativeLayout bgLayout;

    /**
     * Holds the digits typed since the last completed entry; it is emptied each time its length
     * equals passwordLength.
     */
    private String resultPassword = "";
    /**
     * The length that completes an entry; only the two-argument setOnPasswordReadyListener changes
     * it.
     */
    private int passwordLength = 4;

    /**
     * Read only by setupStyle during init, so calling setKeyBoardStyle later does not restyle a
     * view that is already built.
     */
    private KeyboardStyle style = KeyboardStyle.PRIMARY;

    private TextView letters2, letters3, letters4, letters5, letters6, letters7, letters8, letters9;

    private TextView num1, num2, num3, num4, num5, num6, num7, num8, num9, num0;

    private Context mContext;

    private OnKeyClicked onKeyClicked;
    private OnPasswordReadyListener onPasswordReadyListener;
    private ImageView backSpace;
    private TextView negativeButton;
    private RelativeLayout logOutLay;
    private ImageView logoutButton;

    private OnLogoutButtonClickListener onLogoutButtonClickListener;
    private OnBackSpaceClickListener onBackSpaceClickListener;

    public enum KeyboardStyle {
        PRIMARY, LIGHT, DARK
    }

    public void setKeyBoardStyle(KeyboardStyle s) {
        this.style = s;
    }

    private void initNums() {
        num0 = mainView.findViewById(R.id.num0);

        num1 = mainView.findViewById(R.id.num1);
        num2 = mainView.findViewById(R.id.num2);
        num3 = mainView.findViewById(R.id.num3);
        num4 = mainView.findViewById(R.id.num4);
        num5 = mainView.findViewById(R.id.num5);
        num6 = mainView.findViewById(R.id.num6);
        num7 = mainView.findViewById(R.id.num7);
        num8 = mainView.findViewById(R.id.num8);
        num9 = mainView.findViewById(R.id.num9);

        letters2 = mainView.findViewById(R.id.letters2);
        letters3 = mainView.findViewById(R.id.letters3);
        letters4 = mainView.findViewById(R.id.letters4);
        letters5 = mainView.findViewById(R.id.letters5);
        letters6 = mainView.findViewById(R.id.letters6);
        letters7 = mainView.findViewById(R.id.letters7);
        letters8 = mainView.findViewById(R.id.letters8);
        letters9 = mainView.findViewById(R.id.letters9);
    }

    /**
     * PRIMARY matches neither branch, so the colors from the layout stay as they are.
     */
    private void setupStyle() {
        if (style == KeyboardStyle.LIGHT) {
            bgLayout.setBackgroundColor(Color.WHITE);
            setTextsColor(Color.BLACK,Color.GRAY);

            negativeButton.setTextColor(Color.GRAY);
            backSpace.setColorFilter(Color.GRAY);
        } else if (style == KeyboardStyle.DARK) {
            bgLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white_dark));
            setTextsColor(Color.WHITE,Color.GRAY);
            backSpace.setColorFilter(Color.GRAY);
            negativeButton.setTextColor(Color.GRAY);
        }
    }

    private void setTextsColor(int num, int letter) {
        num0.setTextColor(num);
        num1.setTextColor(num);
        num2.setTextColor(num);
        num3.setTextColor(num);
        num4.setTextColor(num);
        num5.setTextColor(num);
        num6.setTextColor(num);
        num7.setTextColor(num);
        num8.setTextColor(num);
        num9.setTextColor(num);

        letters2.setTextColor(letter);
        letters3.setTextColor(letter);
        letters4.setTextColor(letter);
        letters5.setTextColor(letter);
        letters6.setTextColor(letter);
        letters7.setTextColor(letter);
        letters8.setTextColor(letter);
        letters9.setTextColor(letter);
    }

    /**
     * Removes the last digit. On an empty buffer nothing changes and the listener is not called.
     */
    private void backSpaceClick() {
        if (resultPassword.length() > 0) {
            resultPassword = resultPassword.substring(0, resultPassword.length() - 1);
            if (onBackSpaceClickListener != null)
                onBackSpaceClickListener.onBackSpaceClicked(resultPassword);
        }
    }

    /**
     * Makes the button visible even if init hid it for the logout layout. init must have run
     * first, since negativeButton is assigned there.
     */
    public void setNegativeButton(String title,OnNegativeButtonClicked listener){
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(title);
        negativeButton.setOnClickListener((view)->{
            if(listener != null)
                listener.onClicked();
        });
    }

    private View mainView;
    public View init() {
        mainView = LayoutInflater.from(mContext).inflate(R.layout.keyboard_view, null);
        bgLayout = mainView.findViewById(R.id.layout);
        mainView.findViewById(R.id.num1).setOnClickListener((view)->keyClick(view));
        mainView.findViewById(R.id.num2).setOnClickListener((view)->keyClick(view));
        mainView.findViewById(R.id.num3).setOnClickListener((view)->keyClick(view));
        mainView.findViewById(R.id.num4).setOnClickListener((view)->keyClick(view));
        mainView.findViewById(R.id.num5).setOnClickListener((view)->keyClick(view));
        mainView.findViewById(R.id.num6).setOnClickListener((view)->keyClick(view));
        mainView.findViewById(R.id.num7).setOnClickListener((view)->keyClick(view));
        mainView.findViewById(R.id.num8).setOnClickListener((view)->keyClick(view));
        mainView.findViewById(R.id.num9).setOnClickListener((view)->keyClick(view));
        mainView.findViewById(R.id.num0).setOnClickListener((view)->keyClick(view));
        backSpace = mainView.findViewById(R.id.backSpace);
        logOutLay = mainView.findViewById(R.id.logOutLay);
        negativeButton = mainView.findViewById(R.id.numSkip);
        logoutButton = mainView.findViewById(R.id.logoutButton);
        // INVISIBLE keeps the button's space in the layout until setNegativeButton shows it.
        negativeButton.setVisibility(View.INVISIBLE);

        backSpace.setOnClickListener((v)->backSpaceClick());

        // The logout listener is checked only here, so setLogoutButtonEnabled has an effect only
        // if it is called before init.
        if(onLogoutButtonClickListener != null) {
            negativeButton.setVisibility(View.GONE);
            logOutLay.setVisibility(View.VISIBLE);
            logoutButton.setOnClickListener((view)->{
                onLogoutButtonClickListener.onLogoutClicked();
            });
        }

        // initNums must run before setupStyle, because setupStyle recolors the fields that
        // initNums assigns.
        initNums();
        setupStyle();
        return mainView;
    }

    public MyCustomKeyboard(Context _mContext) {
        this.mContext = _mContext;
    }

    /**
     * The key value comes from the pressed view's tag with its prefix removed, so a tag "num7"
     * gives "7". onClicked receives the whole buffer and onKeyClicked only the new key, and both
     * run before completion is checked.
     */
    private void keyClick(View v){
        TextView tv = mainView.findViewById(v.getId());
        String data = tv.getTag().toString();
        data = data.replace("num","");
        data = data.replace("letters","");
        resultPassword += data;
        if(onKeyClicked != null) {
            onKeyClicked.onClicked(resultPassword);
            onKeyClicked.onKeyClicked(data);
        }

        // With the default length 4, pressing 1, 2, 3 and 4 delivers "1234" and then resets the
        // buffer. The reset happens whether or not a ready listener is set.
        if (resultPassword.length() == passwordLength) {
            if(onPasswordReadyListener != null)
                onPasswordReadyListener.onPasswordReady(resultPassword);
            resultPassword = "";
        }
    }

    public void setLogoutButtonEnabled(OnLogoutButtonClickListener listener){
        onLogoutButtonClickListener = listener;
    }

    public void setOnKeyClickedListener(OnKeyClicked listener) {
        this.onKeyClicked = listener;
    }

    public void setOnPasswordReadyListener(OnPasswordReadyListener listener) {
        onPasswordReadyListener = listener;
    }

    /**
     * Sets the completion length and the listener together. The new length is checked on the next
     * press and counts the digits already in the buffer.
     */
    public void setOnPasswordReadyListener(int _passwordLength, OnPasswordReadyListener listener) {
        passwordLength = _passwordLength;
        onPasswordReadyListener = listener;
    }

    public void setOnBackSpaceClickListener(OnBackSpaceClickListener listener) {
        this.onBackSpaceClickListener = listener;
    }

    public interface OnPasswordReadyListener {
        void onPasswordReady(String password);
    }

    public interface OnNegativeButtonClicked {
        void onClicked();
    }

    public interface OnBackSpaceClickListener {
        void onBackSpaceClicked(String password);
    }

    public interface OnKeyClicked {
        void onClicked(String password);
        void onKeyClicked(String num);
    }

    public interface OnLogoutButtonClickListener {
       void onLogoutClicked();
    }

}
