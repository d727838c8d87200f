/*
 * Shows a promotional banner in a plain Dialog built fresh on each show call from a BannerItem:
 * title, subtitle, optional offer text, button label and an image loaded by Picasso. The positive
 * button reports the item's target id, target type, place id and building id to an optional
 * listener, then closes the dialog. The cancel card only closes it.
 */
package ru.talneren.superdom.presentation.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.BannerItem;

public class BannerDialog {

    private OnPositiveButtonClicked onPositiveButtonClicked;
    private  Context mContext;
    /**
     * Holds the dialog from the latest show; each show replaces it, and dismiss acts on it.
     */
    private Dialog dialog;

    public BannerDialog(Context context){
        this.mContext = context;
    }

    public void setOnPositiveButtonClicked(OnPositiveButtonClicked onPositiveButtonClicked) {
        this.onPositiveButtonClicked = onPositiveButtonClicked;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show(BannerItem item) {
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(mContext).inflate(R.layout.banner_dialog, null);
        CardView cancel = view.findViewById(R.id.cancel);
        Button button = view.findViewById(R.id.button);
        TextView title = view.findViewById(R.id.title);
        TextView subTitle = view.findViewById(R.id.subTitle);
        ImageView image = view.findViewById(R.id.image);
        TextView offer = view.findViewById(R.id.offer);
        button.setText(item.getButtonText());
        title.setText(item.getTitle());
        subTitle.setText(item.getSubTitle());
        // Offer hidden when empty; the view is inflated fresh each show, so there is nothing to
        // reset.
        if (item.getOffer().isEmpty()){
            offer.setVisibility(View.GONE);
        }
        offer.setText(item.getOffer());
        Picasso.with(mContext).load(item.getImage()).into(image);
        // The listener is read at tap time and called before the dialog closes.
        button.setOnClickListener(v -> {
            if (onPositiveButtonClicked!=null){
                onPositiveButtonClicked.setOnPositiveButtonClicked(item.getTargetId(), item.getTargetType(), item.getMain_placeId(), item.getMain_buildingId());
            }
            dismiss();
        });
        cancel.setOnClickListener(v -> dismiss());
        dialog.setContentView(view);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Full-width window with content height; the transparent background lets the layout's own
        // shape show.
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
        void setOnPositiveButtonClicked(String id, String targetType, String placeId, String buildingId);
    }
}
