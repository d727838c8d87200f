/*
 * Asks the user for a text reason in a dialog with an HTML description, a required text field and
 * an optional negative button. Callers set the title, body, button labels, listeners and
 * cancelability, then call show(), which builds a new Dialog from reopen_reason_dialog. The
 * positive button does nothing until the field holds text; after that a click passes the text to
 * its listener and dismisses. Every dismissal, whatever caused it, posts "update_badges" to the
 * default EventBus and calls the OnDialogCanceled listener.
 */
package ru.talneren.superdom.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.page.ViewColorUtil;

public class ReopenDialog{
    private Dialog dialog;
    private Context mContext;
    private OnDialogCanceled onDialogCanceled;
    private OnPositiveButtonClicked onPositiveButtonClicked;
    private OnNegativeButtonClicked onNegativeButtonClicked;
    private String title = "";
    private String body = "";
    /**
     * The positive label has a default so the button always shows text, while the empty negative
     * label keeps the cancel button hidden until one is set.
     */
    private String positiveButtonLabel = "ОК";
    private String negativeButtonLabel = "";
    private boolean cancalable = true;
    /**
     * Starts false so the positive button does nothing until the user types; the text watcher
     * keeps it in step with whether the field is empty.
     */
    private boolean allowSend = false;

    public ReopenDialog(Context mContext){
        this.mContext = mContext;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setBody(String body){
        // The link rewrite happens when the body is stored, so the stored text already uses mailto
        // links when show() displays it.
        body = body.replace("<a href=email", "<a href=mailto");
        this.body = body;
    }

    public void setCancelable(boolean cancalable){
        this.cancalable = cancalable;
    }

    public void setPositiveButton(String title, OnPositiveButtonClicked finishedListener){
        this.positiveButtonLabel = title;
        this.onPositiveButtonClicked = finishedListener;
    }

    public void setNegativeButton(String title, OnNegativeButtonClicked finishedListener){
        this.negativeButtonLabel = title;
        this.onNegativeButtonClicked = finishedListener;
    }

    public void show(){
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = LayoutInflater.from(mContext).inflate(R.layout.reopen_reason_dialog, null);

        // INIT VIEWS
        Button okButton = v.findViewById(R.id.okButton);
        Button cancelButton = v.findViewById(R.id.cancelButton);
        EditText editText = v.findViewById(R.id.editText);
        ViewColorUtil.color(editText);
        okButton.setText(positiveButtonLabel);
        // With an empty negative label the cancel button is hidden, so a caller gets a one-button
        // dialog by not calling setNegativeButton.
        if(negativeButtonLabel.isEmpty()){
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(negativeButtonLabel);
        }

        TextView title1 = v.findViewById(R.id.title);
        TextView description = v.findViewById(R.id.description);
        if(title.isEmpty()){
            title1.setVisibility(View.GONE);
        } else {
            title1.setText(title);
        }
        // The body always goes through Html.fromHtml, unlike MySimpleDialog, which parses only
        // when a '>' is present.
        description.setText(Html.fromHtml(body));
        description.setMovementMethod(LinkMovementMethod.getInstance());

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updates allowSend and the button style on every edit; text made only of spaces
                // counts as non-empty and enables sending.
                if(charSequence.toString().isEmpty()){
                    allowSend = false;
                    okButton.setBackgroundResource(R.drawable.buttonform1_disabled);
                    okButton.setTextColor(Color.parseColor("#666666"));
                } else {
                    allowSend = true;
                    okButton.setBackgroundResource(R.drawable.buttonform1);
                    okButton.setTextColor(Color.WHITE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The text is read at click time and passed to the listener before the dismiss, so the
        // listener runs while the dialog is still showing.
        okButton.setOnClickListener(view -> {
            if(!allowSend){
                return;
            }
            if(onPositiveButtonClicked != null){
                onPositiveButtonClicked.setOnPositiveButtonClicked(editText.getText().toString());
            }
            dismiss();
        });

        // The negative listener runs before the dismiss, so it fires ahead of the EventBus post
        // and the OnDialogCanceled callback.
        cancelButton.setOnClickListener(view -> {
            if(onNegativeButtonClicked != null){
                onNegativeButtonClicked.setOnNegativeButtonClicked();
            }
            dismiss();
        });

        // Despite its name, OnDialogCanceled runs on every dismissal, including those from the
        // positive and negative buttons, so callers get it after their button callback.
        dialog.setOnDismissListener(dialogInterface -> {
            EventBus.getDefault().post("update_badges");
            if(onDialogCanceled != null){
                onDialogCanceled.setOnDialogCanceled();
            }
        });

        // END INIT VIEWS

        dialog.setCancelable(cancalable);
        dialog.setContentView(v);
        Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Needs a prior show(); before that the dialog field is null.
     */
    public void dismiss(){
        dialog.dismiss();
    }

    public void setOnDialogCanceled(OnDialogCanceled onDialogCanceled){
        this.onDialogCanceled = onDialogCanceled;
    }

    public interface OnDialogCanceled {
        void setOnDialogCanceled();
    }

    public interface OnPositiveButtonClicked {
        void setOnPositiveButtonClicked(String text);
    }

    public interface OnNegativeButtonClicked {
        void setOnNegativeButtonClicked();
    }
}
