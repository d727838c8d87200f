/*
 * Builds and shows a simple custom alert with an optional title, an HTML body with tappable links,
 * a positive button and an optional negative button. Setters only store values, and show() reads
 * them to build a new Dialog each time, so they must be called before it. Every dismissal, whether
 * by a button or by cancelling, posts an update_badges event on the default EventBus and then runs
 * the cancel callback.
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

import org.greenrobot.eventbus.EventBus;

import ru.talneren.superdom.R;

public class MyAlertDialog {

    private Dialog dialog;
    private Context mContext;
    private String title = "";
    private String body = "";
    private String positiveButtonLabel = "ОК";
    /**
     * An empty label hides the negative button in show().
     */
    private String negativeButtonLabel = "";

    /**
     * Passed to Dialog.setCancelable, which decides whether the back key and outside taps close
     * the dialog.
     */
    private boolean cancalable = true;

    private OnPositiveButtonClicked onPositiveButtonClicked;
    private OnNegativeButtonClicked onNegativeButtonClicked;
    private OnDialogCanceled onDialogCanceled;

    public MyAlertDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        // Links written with an email scheme are rewritten to mailto, so they are treated as mail
        // links when the body is rendered in show().
        this.body = body.replace("<a href=email", "<a href=mailto");
    }

    public void setCancelable(boolean cancel) {
        this.cancalable = cancel;
    }

    public void setPositiveButton(String label, OnPositiveButtonClicked onPositiveButtonClicked) {
        this.positiveButtonLabel = label;
        this.onPositiveButtonClicked = onPositiveButtonClicked;
    }

    public void setNegativeButton(String label, OnNegativeButtonClicked onNegativeButtonClicked) {
        this.negativeButtonLabel = label;
        this.onNegativeButtonClicked = onNegativeButtonClicked;
    }

    public interface OnPositiveButtonClicked {
        void setOnPositiveButtonClicked();
    }

    public interface OnNegativeButtonClicked {
        void setOnNegativeButtonClicked();
    }

    /**
     * Runs on every dismissal, including button taps, because show() calls it from the dismiss
     * listener.
     */
    public interface OnDialogCanceled {
        void setOnDialogCanceled();
    }

    public void show() {
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.simple_alert_dialog, null);
        Button okButton = dialogView.findViewById(R.id.okButton);
        Button cancelButton = dialogView.findViewById(R.id.cancelButton);

        okButton.setText(positiveButtonLabel);
        if (negativeButtonLabel.isEmpty()) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(negativeButtonLabel);
        }

        TextView titleTextView = dialogView.findViewById(R.id.title);
        TextView descriptionTextView = dialogView.findViewById(R.id.description);
        // An empty title hides the title view instead of showing a blank line.
        if (title.isEmpty()) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(title);
        }
        // The body is parsed as HTML, and the movement method makes its links respond to taps.
        descriptionTextView.setText(Html.fromHtml(body));
        descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Each button runs its callback first and then closes the dialog, which in turn fires the
        // dismiss listener below.
        cancelButton.setOnClickListener(v -> {
            if (onNegativeButtonClicked != null) onNegativeButtonClicked.setOnNegativeButtonClicked();
            dismiss();
        });

        okButton.setOnClickListener(v -> {
            if (onPositiveButtonClicked != null) onPositiveButtonClicked.setOnPositiveButtonClicked();
            dismiss();
        });

        // Fires for button taps, the back key and outside taps alike.
        dialog.setOnDismissListener(i -> {
            EventBus.getDefault().post("update_badges");
            if (onDialogCanceled != null) onDialogCanceled.setOnDialogCanceled();
        });
        dialog.setCancelable(cancalable);
        dialog.setContentView(dialogView);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Only valid after show(), which creates the dialog.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public void setOnDialogCanceled(OnDialogCanceled onDialogCanceled) {
        this.onDialogCanceled = onDialogCanceled;
    }
}
