/*
 * Shows a titled list of website rows, each with a web icon, the URL and an optional description.
 * setItems replaces all rows with one inflated row per item. A tap on a row passes that item's URL
 * to the listener set through setOnWebsiteClickListener. The listener is read when the tap
 * happens, so it may be set before or after setItems.
 */
package ru.talneren.superdom.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.WebsiteItem;

public class WebsitesListView extends RelativeLayout {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.container) LinearLayout container;

    private OnWebsiteClickListener onWebsiteClickListener;

    public WebsitesListView(Context context) {
        super(context);
        initView();
    }

    public WebsitesListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WebsitesListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // This reuses the contacts list layout, so the title is set to a fixed text here.
        View view = inflate(getContext(), R.layout.contacts_list_view, this);
        ButterKnife.bind(this, view);

        title.setText("Сайты");
    }

    public void setItems(ArrayList<WebsiteItem> items) {
        // Old rows are removed first, so each call replaces the list instead of appending to it.
        container.removeAllViews();

        for(WebsiteItem item : items) {
            // With a null parent, the row root's layout_ attributes are not applied, and the
            // container gives it default parameters.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.contact_item, null);
            ((ImageView) itemView.findViewById(R.id.icon)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_web));
            RelativeLayout layout = itemView.findViewById(R.id.layout);
            TextView valueText = itemView.findViewById(R.id.valueText);
            TextView descriptionText = itemView.findViewById(R.id.descriptionText);

            valueText.setText(item.getUrl());
            // A null or empty description hides the line instead of leaving an empty gap.
            if(item.getDescription() != null && !item.getDescription().isEmpty()) {
                descriptionText.setText(item.getDescription());
            } else {
                descriptionText.setVisibility(GONE);
            }

            layout.setOnClickListener((v) -> {
                // Taps before any listener is set are ignored.
                if(onWebsiteClickListener != null) {
                    onWebsiteClickListener.onClick(item.getUrl());
                }
            });
            container.addView(itemView);
        }
    }

    public void setOnWebsiteClickListener(OnWebsiteClickListener onWebsiteClickListener) {
        this.onWebsiteClickListener = onWebsiteClickListener;
    }

    public interface OnWebsiteClickListener {

        void onClick(String link);
    }
}
