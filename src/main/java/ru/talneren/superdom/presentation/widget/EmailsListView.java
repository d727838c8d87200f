/*
 * Shows a titled vertical list of email addresses, one row per EmailItem, and passes the email
 * string of a tapped row to a single optional listener. Each constructor inflates the shared
 * contacts list layout into this view and binds the title and container. setItems rebuilds every
 * row on each call.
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
import ru.talneren.superdom.data.http.model.response.item.EmailItem;

public class EmailsListView extends RelativeLayout {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.title)
    TextView title;

    /**
     * Looked up at tap time, so it can be set before or after setItems; while it is null, taps do
     * nothing.
     */
    private OnEmailClickListener onEmailClickListener;

    public EmailsListView(Context context) {
        super(context);
        initView();
    }

    public EmailsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmailsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Attaching to this view makes inflate return this view, which ButterKnife then searches
        // for the title and container ids.
        View root = inflate(getContext(), R.layout.contacts_list_view, this);
        ButterKnife.bind(this, root);

        title.setText("Электронная почта");
    }

    public void setItems(ArrayList<EmailItem> items) {
        // Clearing first means a second call replaces the rows instead of appending, and an empty
        // list leaves only the title. A null list throws in the loop.
        container.removeAllViews();

        for (final EmailItem item : items) {
            View emailView = LayoutInflater.from(getContext()).inflate(R.layout.contact_item, null);
            ImageView icon = emailView.findViewById(R.id.icon);
            icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_email));
            RelativeLayout layout = emailView.findViewById(R.id.layout);
            TextView valueText = emailView.findViewById(R.id.valueText);
            TextView descriptionText = emailView.findViewById(R.id.descriptionText);

            valueText.setText(item.getEmail());
            // A null or empty description hides its text view, so the row shows only the email
            // line.
            if (item.getDescription() != null && !item.getDescription().isEmpty()) {
                descriptionText.setText(item.getDescription());
            } else {
                descriptionText.setVisibility(GONE);
            }
            layout.setOnClickListener(v -> {
                if (onEmailClickListener != null) {
                    onEmailClickListener.onClick(item.getEmail());
                }
            });

            container.addView(emailView);
        }
    }

    public void setOnEmailClickListener(OnEmailClickListener onEmailClickListener) {
        this.onEmailClickListener = onEmailClickListener;
    }

    public interface OnEmailClickListener {

        void onClick(String email);

    }

}
