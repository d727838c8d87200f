/*
 * Shows a one-button message dialog whose text may contain HTML links, and notifies an optional
 * listener when the dialog is cancelled. Both showError overloads adjust the message and pass the
 * title, body and button label to initDialog. initDialog inflates very_simple_alert_dialog and
 * builds and shows a new Dialog on each call. The button, the back key and an outside touch all
 * cancel the dialog, so the same OnDialogCanceled callback fires for each of them.
 */
package ru.talneren.superdom.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import ru.talneren.superdom.R;

public class MySimpleDialog{

    private Context mContext;
    private OnDialogCanceled onDialogCanceled;

    public MySimpleDialog(Context mContext){
        this.mContext = mContext;
    }

    public void showError(String title, String message, String button){
        // Rewrites hrefs that begin with the email prefix into mailto links, so the link handler
        // can open them.
        message = message.replace("<a href=email", "<a href=mailto");
        initDialog(title, message, button);
    }

    /**
     * Each array element becomes one line ending in a newline, so two elements give
     * "first\nsecond\n"; a failure to read the array reaches the caller as a JSONException.
     */
    public void showError(String title, JSONArray message, String button) throws JSONException {
        String body = "";
        for(int i = 0; i < message.length(); i ++) {
            String line = message.getString(i);
            line = line.replace("<a href=email", "<a href=mailto");
            body += line + "\n";
        }
        initDialog(title, body, button);
    }

    private void initDialog(String title, String body, String button){

        View v = LayoutInflater.from(mContext).inflate(R.layout.very_simple_alert_dialog, null);
        TextView description = v.findViewById(R.id.description);
        TextView titleText= v.findViewById(R.id.title);
        Button okButton = v.findViewById(R.id.okButton);
        okButton.setText(button);
        // A single '>' anywhere makes the body parse as HTML, so plain text such as "a > b" also
        // goes through Html.fromHtml.
        if(body.contains(">")){
            description.setText(Html.fromHtml(body));
        } else {
            description.setText(body);
        }
        titleText.setText(title);
        // LinkMovementMethod makes the links in the parsed text clickable.
        description.setMovementMethod(LinkMovementMethod.getInstance());

        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The listeners are attached after show(); a cancel can only come from later user input,
        // so they are in place before it happens.
        okButton.setOnClickListener(view -> dialog.cancel());
        dialog.setOnCancelListener(dialogInterface -> {
            if(onDialogCanceled != null){
                onDialogCanceled.setOnDialogCanceled();
            }
        });
    }



    public void setOnDialogCanceled(OnDialogCanceled onDialogCanceled){
        this.onDialogCanceled = onDialogCanceled;
    }

    public interface OnDialogCanceled {
        void setOnDialogCanceled();
    }
}
