/*
 * Titled list of phone numbers. setItems replaces the rows in container with one contact_item per
 * PhoneItem, and a tap on a row passes that row's number to the OnPhoneClickListener. Each
 * constructor inflates contacts_list_view into this layout, binds container and title, and sets
 * the title to a fixed Russian caption.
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
import ru.talneren.superdom.data.http.model.response.item.PhoneItem;

public class PhonesListView extends RelativeLayout {
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.title)
    TextView title;

    private OnPhoneClickListener onPhoneClickListener;

    public PhonesListView(Context context) {
        super(context);
        initView();
    }

    public PhonesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PhonesListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.contacts_list_view, this));
        title.setText("Телефоны");
    }

    /**
     * Clears the old rows first, so repeated calls do not stack rows, and an empty list leaves the
     * container empty.
     */
    public void setItems(ArrayList<PhoneItem> items) {
        container.removeAllViews();
        for (PhoneItem item : items) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.contact_item, null);
            ImageView icon = view.findViewById(R.id.icon);
            icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_phone));
            RelativeLayout layout = view.findViewById(R.id.layout);

            TextView value = view.findViewById(R.id.valueText);
            TextView description = view.findViewById(R.id.descriptionText);
            value.setText(item.getPhone());
            // A null or empty description hides its line, so the row then shows the number alone.
            if (item.getDescription() == null || item.getDescription().isEmpty())
                description.setVisibility(View.GONE);
            else description.setText(item.getDescription());

            // The listener field is read at tap time, so a listener set after setItems still
            // receives taps.
            layout.setOnClickListener(view1 -> {
                if (onPhoneClickListener != null)
                    onPhoneClickListener.onClick(item.getPhone());
            });

            container.addView(view);
        }
    }

    public void setOnPhoneClickListener(OnPhoneClickListener listener) {
        this.onPhoneClickListener = listener;
    }

    public interface OnPhoneClickListener {
        void onClick(String phone);
    }
}
