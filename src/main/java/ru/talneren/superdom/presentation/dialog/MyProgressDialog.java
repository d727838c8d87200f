package ru.talneren.superdom.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ru.talneren.superdom.R;

/**
 * Modal "please wait" dialog with a spinner and a message; not cancellable unless the screen says
 * so, the screen dismisses it when the work is done.
 */
public class MyProgressDialog extends Dialog {

    private final TextView messageText;

    public MyProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_progress, null);
        messageText = view.findViewById(R.id.progressMessage);
        setContentView(view);
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }
}
