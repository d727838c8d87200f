/*
 * Builds a titled, horizontally swiping carousel of choices and keeps the id of the chosen item as
 * its value. initialize inflates the layout and wires a SwiperAdapter into a RecyclerView with a
 * CenterZoomLayoutManager and a PagerSnapHelper. After that, two paths update the value: a tap on
 * an item, or the list coming to rest on a snapped item. Either path stores the new id, then calls
 * the OnItemValueChanged callback and the OnValueChangedListener, each only if set. initialize
 * must run before getView, setVisible or setHidden, since view stays null until then.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.base.BaseServiceView;
import ru.talneren.superdom.core.list.CenterZoomLayoutManager;
import ru.talneren.superdom.data.http.items.BaseValuesModel;
import ru.talneren.superdom.presentation.adapter.SwiperAdapter;

public class Swiper extends BaseServiceView {

    Context mContext;
    String id;
    String value = "";
    View view;
    BaseServiceView.OnItemValueChanged onItemValueChanged;
    private OnValueChangedListener onValueChangedListener;

    public Swiper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * valuesList must be non-empty, because get(0) throws IndexOutOfBoundsException on an empty
     * list; the first item's id is the value until the user picks another.
     */
    public BaseServiceView initialize(String id, String title, final ArrayList<BaseValuesModel> valuesList) {
        this.id = id;
        view = LayoutInflater.from(mContext).inflate(R.layout.swiper_model, null);
        TextView titleTextView = view.findViewById(R.id.title);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        titleTextView.setText(title);

        value = valuesList.get(0).id;
        SwiperAdapter swiperAdapter = new SwiperAdapter(valuesList);
        CenterZoomLayoutManager layoutManager = new CenterZoomLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        // Item width is 300 dp converted to pixels, e.g. 600 px at density 2.0; the parent width
        // is the full screen width in pixels.
        layoutManager.setItemWidth((int) (300 * mContext.getResources().getDisplayMetrics().density));
        layoutManager.setParentWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        recyclerView.setLayoutManager(layoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(swiperAdapter);
        swiperAdapter.setOnRecyclerViewClickListener(itemId -> {
            value = itemId;
            if (onItemValueChanged != null) onItemValueChanged.setOnItemValueChanged(getId(), getValue());
            if (onValueChangedListener != null) onValueChangedListener.onValueChanged();
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a settled scroll counts, so a fling across several items reports one
                // change, for the centred item. findSnapView gives null when nothing is laid out.
                // The adapter position indexes valuesList directly, the list the adapter was built
                // from.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        value = valuesList.get(layoutManager.getPosition(snapView)).id;
                        if (onItemValueChanged != null) onItemValueChanged.setOnItemValueChanged(getId(), getValue());
                        if (onValueChangedListener != null) onValueChangedListener.onValueChanged();
                    }
                }
            }
        });
        // initScale is deferred through the view's queue and then again through the main looper,
        // so it runs after the current layout work rather than inside initialize.
        recyclerView.post(() -> {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(layoutManager::initScale);
        });
        return this;
    }

    @Override
    public void setVisible() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHidden() {
        view.setVisibility(View.GONE);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void setOnItemValueChanged(OnItemValueChanged onItemValueChanged) {
        this.onItemValueChanged = onItemValueChanged;
    }

    @Override
    public void globalScrollViewTouched() {

    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.onValueChangedListener = onValueChangedListener;
    }


    public interface OnValueChangedListener {
        void onValueChanged();
    }
}
