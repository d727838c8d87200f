/*
 * Builds one tile for a service section: a round image loaded from imagePath and the section
 * label. Tapping the tile opens ServiceDetailsActivity.
 */
package ru.talneren.superdom.presentation.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.activity.ServiceDetailsActivity;

public class PinnedItem {
    Context mContext;
    private String currentAddress;

    public PinnedItem(Context _mContext,String _currentAddress) {
        this.mContext = _mContext;
        this.currentAddress = _currentAddress;
    }

    /**
     * Each call inflates a new sp_first_item view. A tap passes targetId and the constructor's
     * address as the "targetId" and "currentAddress" extras, so every tile from one PinnedItem
     * carries the same address.
     */
    public View initialize(int targetId,String imagePath, String section) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sp_first_item, null);

        CircleImageView image = view.findViewById(R.id.image);
        TextView text = view.findViewById(R.id.text);
        RelativeLayout layout = view.findViewById(R.id.layout);
        // The filter is set on the image view itself, so the image that Picasso loads afterwards
        // is also drawn white.
        image.setColorFilter(Color.argb(255, 255, 255, 255)); // White Tint
        Picasso.with(mContext)
                .load(imagePath)
                .into(image);
        text.setText(section);

        layout.setOnClickListener((v)->{
            Intent intent = new Intent(mContext, ServiceDetailsActivity.class);
            intent.putExtra("targetId", targetId);
            intent.putExtra("currentAddress", currentAddress);
            mContext.startActivity(intent);
        });

        return view;
    }
}
