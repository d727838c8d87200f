/*
 * Configurable dialog with a title, an HTML body, a phone-number field and up to two buttons.
 * Setters only store values and show reads them to build a new Dialog, so they must be called
 * before show. The positive button passes the typed phone number to its listener, the negative
 * button calls its own listener, and both then dismiss. Any dismissal, whether by button, back
 * press or outside touch, posts "update_badges" on the default EventBus and calls the dismissal
 * listener.
 */
package ru.talneren.superdom.presentation.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.page.ViewColorUtil;

public class CallDialog {

    private OnPositiveButtonClicked onPositiveButtonClicked;
    private  Context mContext;
    private Dialog dialog;
    private String title = "";
    private String body = "";
    /**
     * Default positive label, used when setPositiveButton is not called.
     */
    private String positiveButtonLabel = "\u041e\u041a";
    /**
     * Empty means the negative button is hidden.
     */
    private String negativeButtonLabel = "";
    private boolean cancalable = true;
    private OnNegativeButtonClicked onNegativeButtonClicked;
    private OnDialogCanceled onDialogCanceled;

    public CallDialog(Context context){
        this.mContext = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        // Changes the link prefix "<a href=email" to "<a href=mailto", so those links become mail
        // links once parsed by Html.fromHtml.
        this.body = body.replace("<a href=email", "<a href=mailto");
    }

    public void setCancelable(boolean cancelable) {
        cancalable = cancelable;
    }

    public void setPositiveButton(String label, OnPositiveButtonClicked onPositiveButtonClicked) {
        this.positiveButtonLabel = label;
        this.onPositiveButtonClicked = onPositiveButtonClicked;
    }

    public void setNegativeButton(String label, OnNegativeButtonClicked onNegativeButtonClicked) {
        this.negativeButtonLabel = label;
        this.onNegativeButtonClicked = onNegativeButtonClicked;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show() {
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(mContext).inflate(R.layout.call_dialog, null);
        Button ok = view.findViewById(R.id.okButton);
        Button cancel = view.findViewById(R.id.cancelButton);
        EditText editPhone = view.findViewById(R.id.editPhone);
        ViewColorUtil.color(editPhone);
        // Formats typed digits as a phone number, so the text passed to the positive listener may
        // contain separators.
        editPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        ok.setText(positiveButtonLabel);
        if (negativeButtonLabel.isEmpty()){
            cancel.setVisibility(View.GONE);
        }else{
            cancel.setText(negativeButtonLabel);
        }
        TextView title_ = view.findViewById(R.id.title);
        TextView body_ = view.findViewById(R.id.description);
        if (title.isEmpty()){
            title_.setVisibility(View.GONE);
        }else{
            title_.setText(title);
        }
        body_.setText(Html.fromHtml(body) );
        // Makes the links parsed from the body tappable.
        body_.setMovementMethod(LinkMovementMethod.getInstance());
        cancel.setOnClickListener(v -> {
            if (onNegativeButtonClicked!=null){
                onNegativeButtonClicked.setOnNegativeButtonClicked();
            }
            dismiss();
        });
        ok.setOnClickListener(v -> {
            if (onPositiveButtonClicked!=null){
                onPositiveButtonClicked.setOnPositiveButtonClicked(editPhone.getText().toString());
            }
            dismiss();
        });
        // Runs for every dismissal, including after the ok and cancel buttons, so onDialogCanceled
        // also fires after either button's callback.
        dialog.setOnDismissListener(dialogInterface -> {
            EventBus.getDefault().post("update_badges");
            if (onDialogCanceled!=null){
                onDialogCanceled.setOnDialogCanceled();
            }
        });
        // When false, back presses and outside touches do not close the dialog.
        dialog.setCancelable(cancalable);
        dialog.setContentView(view);
        // Keyboard shown on open, and the window resizes to stay above it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Closes the dialog from the latest show; show must have been called first.
     */
    public void dismiss(){
        dialog.dismiss();
    }

    public interface OnPositiveButtonClicked{
        void setOnPositiveButtonClicked(String phoneNumber);
    }

    public interface OnNegativeButtonClicked{
        void setOnNegativeButtonClicked();
    }

    public void setOnDialogCanceled(OnDialogCanceled onDialogCanceled) {
        this.onDialogCanceled = onDialogCanceled;
    }

    public interface OnDialogCanceled{
        void setOnDialogCanceled();
    }
}
