/*
 * Asks the user whether they like the app, then either opens the app's Play Store page or collects
 * a written comment and posts it to the server. show() builds a full-screen dialog with two
 * panels, a rating panel and a comment panel, which dislike() and goBack() swap with animations.
 * Like and close report an outcome through the base class's sendOnDoneRequest before dismissing.
 * sendComment posts the text and shows the result in a MySimpleDialog. The allowSend flag blocks
 * repeat sends while a request is pending, and every dismissal calls the base class's
 * onDoneListener.
 */
package ru.talneren.superdom.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.anim.SimpleAnimation;
import ru.talneren.superdom.core.base.BaseAppDialog;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;

public class RateAppDialog extends BaseAppDialog {

    /**
     * Matches the action string that newInstance passes to the base constructor.
     */
    public static final String ACTION_APPLICATION_RATE = "applicationRate";
    private Dialog dialog;
    private RelativeLayout rateLay;
    private RelativeLayout commentLay;
    private EditText editComment;
    /**
     * Cleared when a comment is sent, and set again only when the request fails or the success
     * dialog is cancelled, so this dialog has at most one request pending.
     */
    private boolean allowSend = true;
    private Button sendButton;
    private ProgressBar progressBar;

    public RateAppDialog(Context context, String action) {
        super(context, action);
    }

    @Override
    public void onRequestDone() {

    }

    @Override
    public void show() {
        dialog = new Dialog(context, R.style.RateAppDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = LayoutInflater.from(context).inflate(R.layout.rate_dialog, null);

        // INIT VIEWS
        ImageView closeButton = v.findViewById(R.id.closeButton);
        ImageView backButton = v.findViewById(R.id.backButton);
        TextView title = v.findViewById(R.id.title);
        title.setText("Вам нравится приложение " + context.getString(R.string.app_name) + "?");
        sendButton = v.findViewById(R.id.sendButton);
        // Closing reports the "dismissed" outcome and then dismisses, which also fires the dismiss
        // listener registered below.
        closeButton.setOnClickListener(view -> {
            sendOnDoneRequest("dismissed");
            dialog.dismiss();
        });
        RelativeLayout dislikeButton = v.findViewById(R.id.dislikeButton);
        RelativeLayout likeButton = v.findViewById(R.id.likeButton);

        progressBar = v.findViewById(R.id.progressBar);

        rateLay = v.findViewById(R.id.rateLay);
        commentLay = v.findViewById(R.id.commentLay);
        // The rating panel starts visible and the comment panel hidden, whatever the layout file
        // sets.
        rateLay.setVisibility(View.VISIBLE);
        commentLay.setVisibility(View.GONE);

        editComment = v.findViewById(R.id.editComment);

        likeButton.setOnClickListener(view -> {
            // Liking turns off future rate prompts before it opens the store; disliking does not,
            // so the prompt can come back unless a comment is accepted.
            MyApplication.getInstance().setIsRateDialogAllowed(false);
            like();
        });
        dislikeButton.setOnClickListener(view -> dislike());
        backButton.setOnClickListener(view -> goBack());
        sendButton.setOnClickListener(view -> {
            if(!allowSend){
                return;
            }
            // Empty text is ignored, and allowSend is cleared only when a request actually goes
            // out.
            if(!editComment.getText().toString().isEmpty()){
                allowSend = false;
                sendComment();
            }
        });
        // END INIT VIEWS

        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Switches the send button between the active style and grey as the text becomes
                // non-empty or empty; the click handler checks for empty text on its own, so the
                // style is only a visual cue.
                if(charSequence.length() > 0){
                    sendButton.setBackgroundResource(R.drawable.buttonform1);
                    sendButton.setTextColor(Color.WHITE);
                } else {
                    sendButton.setBackgroundResource(R.drawable.buttonform4);
                    sendButton.setTextColor(Color.parseColor("#666666"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        dialog.setContentView(v);
        // A touch outside dismisses the dialog, which runs the dismiss listener but reports no
        // outcome through sendOnDoneRequest.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The window fills the screen in both directions, and the transparent background lets the
        // layout draw its own.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Registered after show(), it runs on every later dismissal, whether from close, like, an
        // accepted comment or an outside touch.
        dialog.setOnDismissListener(dialogInterface -> {
            if(onDoneListener != null){
                onDoneListener.onDone();
            }
        });

        // Records when the dialog was shown, in whole seconds since the epoch; the int cast holds
        // values up to 2,147,483,647 seconds.
        MyApplication.getInstance().setStartDate((int) (System.currentTimeMillis() / 1000L));
    }

    /**
     * The rating panel slides out and is hidden when its animation ends, while the comment panel
     * is made visible first so its entry animation can be seen.
     */
    private void dislike() {
        SimpleAnimation anim = new SimpleAnimation(context, R.anim.reg_lay1_out);
        anim.setAnimationListener(() -> {
            rateLay.setVisibility(View.GONE);
        });
        anim.startForView(rateLay);

        SimpleAnimation anim1 = new SimpleAnimation(context, R.anim.reg_lay2_in);
        commentLay.setVisibility(View.VISIBLE);
        anim1.startForView(commentLay);
    }

    /**
     * Reverses dislike(): the comment panel animates out and is hidden at the end, and the rating
     * panel reappears with its entry animation.
     */
    private void goBack() {
        SimpleAnimation anim = new SimpleAnimation(context, R.anim.reg_lay2_out);
        anim.setAnimationListener(() -> {
            commentLay.setVisibility(View.GONE);
        });
        anim.startForView(commentLay);

        SimpleAnimation anim1 = new SimpleAnimation(context, R.anim.reg_lay1_in);
        rateLay.setVisibility(View.VISIBLE);
        anim1.startForView(rateLay);
    }

    private void sendComment() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only logged; the request still goes out with whatever fields
        // were added.
        try {
            jsonObject.put("comment", editComment.getText().toString());
            jsonObject.put("debugInfo", MyApplication.getInstance().getDebugInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The spinner stands in for the button label until the response arrives, and the label is
        // restored then.
        progressBar.setVisibility(View.VISIBLE);
        sendButton.setText("");


        SimpleRequest request = new SimpleRequest();
        // placeId and buildingId come from the base class's user and are added as query parameters
        // to the application/rate endpoint.
        request.load("POST", API.getBaseUrl() + "application/rate" +
                "?placeId=" + user.getCurrentPlace() + "&buildingId=" + user.getCurrentBuilding());
        request.setStringBody(jsonObject.toString());
        request.execute();

        request.setOnPostExecute(response -> {
            progressBar.setVisibility(View.GONE);
            sendButton.setText("Отправить");
            if(response != null){
                // Any status from 200 to 299 counts as success; any other status is read as an
                // error body.
                if(response.getHeaders().code() >= 200 && response.getHeaders().code() < 300){
                    MySimpleDialog mySimpleDialog = new MySimpleDialog(context);
                    mySimpleDialog.showError("Готово", "Отзыв принят, спасибо!", "ОК");
                    mySimpleDialog.setOnDialogCanceled(() -> {
                        dialog.dismiss();
                    });

                    // This second registration replaces the first, so cancelling the confirmation
                    // both allows sending again and dismisses the rate dialog.
                    mySimpleDialog.setOnDialogCanceled(() -> {
                        allowSend = true;
                        dialog.dismiss();
                    });

                    // Once a comment is accepted, the app stops offering the rate prompt.
                    MyApplication.getInstance().setIsRateDialogAllowed(false);
                } else {
                    allowSend = true;
                    try {
                        // The error body should carry userTitle and a userMessages array, and only
                        // the first message is shown; a missing key or a non-JSON body falls back
                        // to the generic connection error.
                        JSONObject body = new JSONObject(response.getResult());
                        MySimpleDialog mySimpleDialog = new MySimpleDialog(context);
                        mySimpleDialog.showError(body.getString("userTitle"), body.getJSONArray("userMessages").getString(0), "ОК");
                    } catch (JSONException e) {
                        MySimpleDialog mySimpleDialog = new MySimpleDialog(context);
                        mySimpleDialog.showError("Ошибка", context.getString(R.string.connection_error), "ОК");
                        e.printStackTrace();
                    }
                }
            } else {
                // A null response is treated as a connection failure, and sending is allowed
                // again.
                allowSend = true;
                MySimpleDialog mySimpleDialog = new MySimpleDialog(context);
                mySimpleDialog.showError("Ошибка", context.getString(R.string.connection_error), "ОК");
            }
        });


    }

    private void like(){
        final String appPackageName = context.getPackageName();
        // Builds the store page link from this app's package name; the dialog is dismissed after
        // the activity starts.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        sendOnDoneRequest("happy");
        context.startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Creates an instance bound to the application-rate action without showing it.
     */
    public static RateAppDialog newInstance(Context context){
        return new RateAppDialog(context, "applicationRate");
    }

    /**
     * Creates the dialog and shows it in one call, then returns the instance.
     */
    public static RateAppDialog show(Context mActivity){
        RateAppDialog mRateAppDialog = newInstance(mActivity);
        mRateAppDialog.show();
        return mRateAppDialog;
    }
}
