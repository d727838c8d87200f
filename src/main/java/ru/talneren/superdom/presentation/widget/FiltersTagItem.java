/*
 * Builds one tappable filter tag view for a ModalFilterItem and keeps the item's selected flag and
 * a check icon in step. init inflates the view and wires the click, and setSelected changes the
 * state from code. Both paths end in initSelected, so the icon mirrors item.isSelected() after
 * either one.
 */
package ru.talneren.superdom.presentation.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;

public class FiltersTagItem {

    private Context context;
    private CardView card;
    private ImageView icon;
    private ImageView iconGo;
    private TextView title;
    private ImageView iconSelected;
    private OnSelectedChangeListener onSelectedChangeListener;

    /**
     * Held by reference, so selection changes made here are written into the caller's own item
     * object. setSelected and the click handler assume init has already set it.
     */
    private ModalFilterItem item;

    public FiltersTagItem(Context _context) {
        this.context = _context;
    }

    public View init(final ModalFilterItem __item, final boolean toggable) {
        this.item = __item;
        View view = LayoutInflater.from(context).inflate(R.layout.adverts_filter_item, null);
        card = view.findViewById(R.id.card);
        icon = view.findViewById(R.id.icon);
        iconGo = view.findViewById(R.id.iconGo);
        title = view.findViewById(R.id.title);
        iconSelected = view.findViewById(R.id.iconSelected);

        icon.setVisibility(View.GONE);
        iconGo.setVisibility(View.GONE);
        initSelected();

        // A null title is shown as empty text.
        String _title = item.getTitle() != null ? item.getTitle() : "";

        title.setText(_title);

        // With toggable false the tag acts like a radio option: a click on an already selected tag
        // returns early, so nothing changes and the listener is not notified. With toggable true
        // each click flips the flag, so true becomes false.
        card.setOnClickListener(view1 -> {
            if (!toggable) {
                if (item.isSelected()) return;
                item.setSelected(true);
            } else {
                item.setSelected(!item.isSelected());
            }

            initSelected();
            if (onSelectedChangeListener != null)
                onSelectedChangeListener.onChanged(item.isSelected());
        });

        return view;
    }

    /**
     * Changes the state from code without notifying the listener. Calling it before init fails,
     * because item and iconSelected are still unset.
     */
    public void setSelected(boolean isSelected) {
        item.setSelected(isSelected);
        initSelected();
    }

    private void initSelected(){
        iconSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.onSelectedChangeListener = listener;
    }

    public interface OnSelectedChangeListener {
        void onChanged(boolean status);
    }
}
