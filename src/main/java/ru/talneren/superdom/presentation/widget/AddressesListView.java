/*
 * Shows a titled vertical list of addresses, one row per InfoAddressItem, and reports the address
 * string of a tapped row to a single optional listener. Every constructor inflates the shared
 * contacts list layout into this view and binds the title and container through ButterKnife.
 * setItems then rebuilds the rows from scratch on each call, so the container holds only the rows
 * of the latest list.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.InfoAddressItem;

/**
 * Класс для списка адресов
 *
 */
public class AddressesListView extends RelativeLayout {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.title)
    TextView title;

    /**
     * Read when a row is tapped rather than when rows are built, so a listener set after setItems
     * still receives clicks; while it is null, taps do nothing.
     */
    private OnAddressClickListener onAddressClickListener;

    public AddressesListView(Context context) {
        super(context);
        initView();
    }

    public AddressesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AddressesListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attaching to this view makes inflate return this view itself, which ButterKnife then
        // searches for the title and container ids.
        View root = inflate(getContext(), R.layout.contacts_list_view, this);
        ButterKnife.bind(this, root);

        title.setText("Адреса");
    }

    public void setItems(ArrayList<InfoAddressItem> items) {
        // Clearing first keeps repeated calls from stacking rows, and an empty list leaves only
        // the title. The list must not be null, since the loop iterates it directly.
        container.removeAllViews();

        for (final InfoAddressItem item : items) {
            View addressView = LayoutInflater.from(getContext()).inflate(R.layout.contact_item, null);
            ImageView icon = addressView.findViewById(R.id.icon);
            icon.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_home));
            RelativeLayout layout = addressView.findViewById(R.id.layout);
            TextView valueText = addressView.findViewById(R.id.valueText);
            TextView descriptionText = addressView.findViewById(R.id.descriptionText);

            valueText.setText(item.getAddress());
            // A null or empty description hides its text view, so an item with description ""
            // shows only the address line.
            if (item.getDescription() != null && !item.getDescription().isEmpty()) {
                descriptionText.setText(item.getDescription());
            } else {
                descriptionText.setVisibility(GONE);
            }
            layout.setOnClickListener(v -> {
                if (onAddressClickListener != null) {
                    onAddressClickListener.onClick(item.getAddress());
                }
            });

            container.addView(addressView);
        }
    }

    public void setOnAddressClickListener(OnAddressClickListener onAddressClickListener) {
        this.onAddressClickListener = onAddressClickListener;
    }

    public interface OnAddressClickListener {

        void onClick(String address);

    }

}
