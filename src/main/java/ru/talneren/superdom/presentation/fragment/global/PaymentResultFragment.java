/*
 * Shows the result of a booking payment: a success or failure icon, a status title, a description,
 * an optional sum and at most one action button, with three pulsing circles. The three-argument
 * constructor stores its data as Gson JSON in the arguments bundle, and onCreate parses it back.
 * requireArguments therefore throws if the fragment starts without those arguments. onCreateView
 * binds the views, onViewCreated fills them through init, onResume starts the circle animation and
 * onPause cancels its queued starts. Clicks go to the host through ActionListener, except "call",
 * which opens the dialer directly.
 */
package ru.talneren.superdom.presentation.fragment.global;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.anim.SimpleAnimation;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.data.http.model.response.item.BookingConfirmItem;
import ru.talneren.superdom.data.http.model.response.item.BookingPostMessage;

public class PaymentResultFragment extends Fragment {

    @BindView(R.id.buttonsContainer) LinearLayout buttonsContainer;
    @BindView(R.id.circle1) CircleImageView circle1;
    @BindView(R.id.circle2) CircleImageView circle2;
    @BindView(R.id.circle3) CircleImageView circle3;
    @BindView(R.id.statusIcon) ImageView statusIcon;
    @BindView(R.id.costText) TextView costText;
    @BindView(R.id.resultTitleText) TextView resultTitleText;
    @BindView(R.id.resultDescriptionText) TextView resultDescriptionText;
    @BindView(R.id.cancelButton) CardView cancelButton;
    @BindView(R.id.button) Button button;

    /**
     * These three fields are set in onCreate from the arguments bundle and hold nothing before it
     * runs.
     */
    private BookingPostMessage postMessage;
    private BookingConfirmItem bookingData;
    private boolean initTopMargins;
    private ArrayList<String> allowedButtons = new ArrayList<>();
    /**
     * Uses the main looper so that the delayed circle starts run on the UI thread; onPause empties
     * its queue.
     */
    private final Handler circlesHandler = new Handler(Looper.getMainLooper());

    /**
     * Bound to the cancel card; it does nothing while no listener is set.
     */
    @OnClick(R.id.cancelButton)
    void close(){ if (actionListener != null) actionListener.onBackClicked();}

    /**
     * The data is kept in the arguments, so a fragment that the system recreates through the
     * no-argument constructor shows the same result.
     */
    public PaymentResultFragment(BookingPostMessage postMessage, BookingConfirmItem bookingData, boolean initTopMargins){
        // Calls this() first so that the allowed-button list is also filled on this path.
        this();
        Bundle arguments = new Bundle();
        // The bundle holds only two JSON strings and a boolean, so the same values are restored
        // whichever constructor created the instance.
        arguments.putString("postMessage", new Gson().toJson(postMessage));
        arguments.putString("bookingData", new Gson().toJson(bookingData));
        arguments.putBoolean("initTopMargins", initTopMargins);
        setArguments(arguments);
    }

    public PaymentResultFragment() {
        initAllowedButtons();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys and types here must match the ones the three-argument constructor writes.
        postMessage = new Gson().fromJson(requireArguments().getString("postMessage"), BookingPostMessage.class);
        bookingData = new Gson().fromJson(requireArguments().getString("bookingData"), BookingConfirmItem.class);
        initTopMargins = requireArguments().getBoolean("initTopMargins");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publiczone_booking_result, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adjusts the margin before init so that the first layout already uses the shifted
        // position.
        if (initTopMargins) initCancelButtonMargins();
        init();
    }

    private void initCancelButtonMargins(){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
        // The margin is the status bar height plus 20 dp in pixels, e.g. a 72 px bar at density
        // 3.0 gives 72 + 60 = 132. The params object is edited in place before the first layout.
        layoutParams.topMargin = (int) (StatusBar.getHeight(getActivity()) + 20 * getContext().getResources().getDisplayMetrics().density);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting here rather than in onViewCreated restarts the pulses each time the fragment
        // returns to the foreground.
        initCircles();
    }

    @Override
    public void onPause() {
        // A null token removes every queued callback, so a pause within 1.4 s of resuming does not
        // start circle2 or circle1 later.
        circlesHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void initAllowedButtons(){
        allowedButtons.add("pay");
        allowedButtons.add("call");
        allowedButtons.add("booking");
    }

    private void init(){
        statusIcon.setImageResource(postMessage.isSuccess() ? R.drawable.ic_booking_success : R.drawable.ic_booking_fail);
        resultTitleText.setText(postMessage.getStatusMessage());
        resultDescriptionText.setText(postMessage.getDescription());
        // The sum is shown only when it is non-null and non-empty; otherwise costText keeps the
        // visibility set in the layout.
        if (postMessage.getSum() != null && !postMessage.getSum().isEmpty()){
            costText.setText(postMessage.getSum());
            costText.setVisibility(View.VISIBLE);
        }

        // Only the first button item is used. getButtonItems must not return null, and an empty
        // list hides the button.
        if (!postMessage.getButtonItems().isEmpty()){

            button.setText(postMessage.getButtonItems().get(0).getTitle());
            button.setOnClickListener(view -> {
                // The name is read at click time. "booking" behaves like the cancel card, and any
                // name not listed here makes the click do nothing.
                switch (postMessage.getButtonItems().get(0).getName()){
                    case "call":
                        openPhone(bookingData.getPhoneNumber());
                        break;
                    case "booking":
                        if (actionListener != null) actionListener.onBackClicked();
                        break;
                    case "automatically":
                        if (actionListener != null) actionListener.onAutoPaymentClicked();
                        break;
                    case "pay":
                        if (actionListener != null) actionListener.onPaymentClicked(postMessage.getButtonItems().get(0).getPaymentLink());
                        break;
                }
            });
        } else {
            button.setVisibility(View.GONE);
        }
    }

    public void openPhone(String phoneNumber) {
        try {
            // ACTION_DIAL only opens the dialer with "tel:" plus the number filled in, so no call
            // permission is needed. If no app handles it, startActivity throws, and the catch
            // shows a short toast and logs the exception.
            Intent intentCall = new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intentCall);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "Приложения не найдено", Toast.LENGTH_SHORT).show();
            LogExceptionKt.logException(this,e);
        }
    }

    // Looping pulse animations on the three circles, started one after another
    private void initCircles() {
        // All three circles share one animation resource. Each listener restarts its own animation
        // on its own circle, which keeps it looping.
        SimpleAnimation circle1Anim = new SimpleAnimation(getContext(), R.anim.booking_circle1_anim);
        circle1Anim.setAnimationListener(() -> circle1Anim.startForView(circle1));

        SimpleAnimation circle2Anim = new SimpleAnimation(getContext(), R.anim.booking_circle1_anim);
        circle2Anim.setAnimationListener(() -> circle2Anim.startForView(circle2));

        SimpleAnimation circle3Anim = new SimpleAnimation(getContext(), R.anim.booking_circle1_anim);
        circle3Anim.setAnimationListener(() -> circle3Anim.startForView(circle3));
        // circle3 starts now, circle2 after 700 ms and circle1 after 1400 ms, so the pulses are
        // offset by 0.7 s each.
        circle3Anim.startForView(circle3);

        circlesHandler.postDelayed(() -> circle2Anim.startForView(circle2), 700);
        circlesHandler.postDelayed(() -> circle1Anim.startForView(circle1), 1400);
    }

    /**
     * The host implements this. onPaymentClicked receives the payment link of the first button
     * item.
     */
    public interface ActionListener {
        void onBackClicked();
        void onAutoPaymentClicked();
        void onPaymentClicked(String paymentLink);
    }
    /**
     * Null until setActionListener is called; every use in this class checks it for null first.
     */
    private ActionListener actionListener;
    public void setActionListener(ActionListener actionListener) { this.actionListener = actionListener;}
}
