/*
 * Runs a four-digit PIN flow for creating, changing or removing the user's PIN, chosen by the
 * "type" intent extra. A custom keypad reports each partial entry, and updatePassViews stores it
 * in the buffer for the current STEP and shows it as a dot image through updateEditPasswordView.
 * The keypad reports a full four-character entry to the ready listener, which advances STEP or
 * compares entries depending on actionType. On success it saves through User.setPassword and
 * closes the screen. STEP and the three password strings are the state these callbacks share.
 */
package ru.talneren.superdom.presentation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.talneren.comfortdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.presentation.widget.MyCustomKeyboard;

public class PasswordSetupActivity extends AppCompatActivity {

    @BindView(ru.talneren.superdom.R.id.keyboard)
    LinearLayout keyboardContainer;

    @BindView(ru.talneren.superdom.R.id.text4)
    TextView passLabel;


    @BindView(R.id. editPassword)
    ImageView editPassword;

    User user;

    /**
     * One buffer per step: passwordFirst for step 1, passwordConfirm for step 2 and passwordFinal
     * for step 3. Both updatePassViews and the ready listener write them.
     */
    String passwordFirst = "";
    String passwordConfirm = "";

    String passwordFinal = "";


    /**
     * Create uses steps 1 and 2, change uses steps 1 to 3, and delete uses only step 1.
     */
    int STEP = 1;
    // 1 - create, 2 - change, 3 - delete
    int actionType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark theme is applied before setContentView so that the inflated layout picks it up.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            setTheme(ru.talneren.superdom.R.style.FeedActivityThemeDark);
        }
        setContentView(ru.talneren.superdom.R.layout.activity_password_setup);
        getSupportActionBar().hide();
        StatusBar.makeColoredAsDefaultActivity(this);

        // bind must follow setContentView, because the views are looked up in the window content.
        ButterKnife.bind(this);

        user = new User();

        passLabel.setTextColor(Color.GRAY);

        // A missing extra defaults to 1, the create flow. Any other value first asks for the old
        // PIN.
        actionType = getIntent().getIntExtra("type", 1);

        if (actionType != 1) {
            passLabel.setText("Введите старый пин-код");
        }

        initKeyboard();
    }

    private void initKeyboard() {
        MyCustomKeyboard myCustomKeyboard = new MyCustomKeyboard(this);

        if (MyApplication.getInstance().isNightModeEnabled()) {
            myCustomKeyboard.setKeyBoardStyle(MyCustomKeyboard.KeyboardStyle.DARK);
        } else {
            myCustomKeyboard.setKeyBoardStyle(MyCustomKeyboard.KeyboardStyle.LIGHT);
        }

        // Backspace passes the shortened entry, so it goes through the same buffer-and-dots path
        // as a key press.
        myCustomKeyboard.setOnBackSpaceClickListener((latest) -> {
            updatePassViews(latest);
        });

        myCustomKeyboard.setOnKeyClickedListener(new MyCustomKeyboard.OnKeyClicked() {
            @Override
            public void onClicked(String key) {
                updatePassViews(key);
            }

            // Only onClicked feeds the entry; this callback does nothing.
            @Override
            public void onKeyClicked(String key) {

            }
        });


        // Called once an entry reaches 4 characters, and the branch is picked by STEP first, then
        // by actionType. In the create flow, entering 1234 stores it and moves to step 2. Entering
        // 1234 again matches and saves it, while 1243 shakes the dots and stays on step 2 for
        // another try.
        myCustomKeyboard.setOnPasswordReadyListener(4, (password) -> {
            if (STEP == 1) {
                if (actionType == 1) {
                    passwordFirst = password;
                    STEP = 2;
                    updateEditPasswordView();

                    editPassword.setImageResource(ru.talneren.superdom.R.drawable.pass0);
                    passLabel.setText("Повторите пин-код");
                } else if (actionType == 2) {
                    // Change and delete check the entry against the PIN read from a fresh User. On
                    // a mismatch STEP stays 1, so the user retries the old PIN.
                    if (user.getPassword().equals(password)) {

                        passLabel.setText("Придумайте новый пин-код");
                        passLabel.setTextColor(Color.BLACK);

                        editPassword.setImageResource(ru.talneren.superdom.R.drawable.pass0);

                        STEP = 2;
                    } else {
                        passLabel.setText("Неверно введен пин-код");
                        passLabel.setTextColor(Color.GRAY);

                        Animation shake = AnimationUtils.loadAnimation(this, ru.talneren.superdom.R.anim.shake);
                        editPassword.startAnimation(shake);
                        editPassword.setImageResource(ru.talneren.superdom.R.drawable.pass0);
                    }
                } else if (actionType == 3) {
                    if (user.getPassword().equals(password)) {
                        // Removal stores an empty string as the PIN.
                        user.setPassword("");
                        Toast.makeText(getApplicationContext(), "Пин-код удален", Toast.LENGTH_LONG).show();
                        super.onBackPressed();
                    } else {
                        passLabel.setText("Неверно введен пин-код");
                        passLabel.setTextColor(Color.GRAY);

                        Animation shake = AnimationUtils.loadAnimation(this, ru.talneren.superdom.R.anim.shake);
                        editPassword.startAnimation(shake);
                        editPassword.setImageResource(ru.talneren.superdom.R.drawable.pass0);
                    }
                }

            } else if (STEP == 2) {

                if (actionType == 1) {
                    passwordConfirm = password;

                    if (passwordFirst.equals(passwordConfirm)) {

                        user.setPassword(passwordConfirm);
                        super.onBackPressed();
                    } else {
                        passLabel.setText("Пароли не совпадают");
                        passLabel.setTextColor(Color.GRAY);

                        Animation shake = AnimationUtils.loadAnimation(this, ru.talneren.superdom.R.anim.shake);
                        editPassword.startAnimation(shake);
                        editPassword.setImageResource(ru.talneren.superdom.R.drawable.pass0);
                    }
                } else if (actionType == 2) {
                    // In the change flow, step 2 takes the new PIN without checking it, and step 3
                    // confirms it.
                    passwordConfirm = password;
                    updateEditPasswordView();

                    editPassword.setImageResource(ru.talneren.superdom.R.drawable.pass0);
                    passLabel.setText("Повторите пин-код");

                    STEP = 3;
                }

            } else {
                // Reached only in the change flow at step 3, where the confirmation is compared
                // with the new PIN from step 2.
                passwordFinal = password;
                if (passwordConfirm.equals(passwordFinal)) {

                    user.setPassword(passwordFinal);
                    super.onBackPressed();
                } else {
                    passLabel.setText("Пароли не совпадают");
                    passLabel.setTextColor(Color.GRAY);

                    Animation shake = AnimationUtils.loadAnimation(this, ru.talneren.superdom.R.anim.shake);
                    editPassword.startAnimation(shake);
                    editPassword.setImageResource(ru.talneren.superdom.R.drawable.pass0);
                }
            }
        });

        View myKeyBoardView = myCustomKeyboard.init();
        keyboardContainer.addView(myKeyBoardView);
    }

    /**
     * STEP selects which buffer takes the keypad's current entry; any other STEP value leaves
     * every buffer unchanged.
     */
    private void updatePassViews(String editText) {
        if (STEP == 1) {
            passwordFirst = editText;
            updateEditPasswordView();
        } else if (STEP == 2) {
            passwordConfirm = editText;
            updateEditPasswordView();
        } else if (STEP == 3) {
            passwordFinal = editText;
            updateEditPasswordView();
        }
    }

    public void goBack(View view) {
        super.onBackPressed();
    }


    public void updateEditPasswordView() {
        // Picks the buffer for the current step. Step 1, and any step value other than 2 or 3,
        // reads passwordFirst.
        String password = STEP == 2 ? passwordConfirm :
                (STEP == 3 ? passwordFinal : passwordFirst);

        int length = password.length();
        // Each length from 0 to 4 has its own dot image; a longer entry leaves the image
        // unchanged.
        if (length == 0) {
            editPassword.setImageResource(ru.talneren.superdom.R.drawable.pass0);
        } else if (length == 1) {
            editPassword.setImageResource(ru.talneren.superdom.R.drawable.pass1);
        } else if (length == 2) {
            editPassword.setImageResource(ru.talneren.superdom.R.drawable.pass2);
        } else if (length == 3) {
            editPassword.setImageResource(ru.talneren.superdom.R.drawable.pass3);
        } else if (length == 4) {
            editPassword.setImageResource(ru.talneren.superdom.R.drawable.pass4);
        }
    }

}
