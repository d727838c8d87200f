/*
 * Shows a list of tags in a container, drawn by BrendTagsAdapter, and can fold the list down to
 * its first four items behind a toggle label. setItems stores the full list and, when folding is
 * on, rebuilds the short list and draws it. Tapping the toggle swaps between the two lists through
 * updateItems. setColor redraws whichever list is showing. Every redraw goes through initTags,
 * which hands the stored color to the adapter. Styled attribute index 1 turns folding on or off
 * and index 0 gives the color.
 */
package ru.talneren.superdom.presentation.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.item.TagItem;
import ru.talneren.superdom.presentation.adapter.BrendTagsAdapter;

public class TagsView extends RelativeLayout {

    @BindView(R.id.showMoreTagsText) TextView showMoreTagsText;
    @BindView(R.id.tagsContainer) LinearLayout tagsContainer;

    private BrendTagsAdapter adapter;
    /**
     * When false, the toggle is hidden and setItems draws the full list directly.
     */
    private boolean isExpandable = true;
    /**
     * Starts folded, so the first tap of the toggle shows the full list.
     */
    private boolean isExpanded = false;
    private int color = Color.BLACK;
    private ArrayList<TagItem> allItems = new ArrayList<>();
    /**
     * Holds at most four items and is only filled when folding is on.
     */
    private ArrayList<TagItem> smallItems = new ArrayList<>();

    public TagsView(Context context) {
        super(context);
        // initAttrs is skipped here, so folding stays on, the color stays black and the toggle
        // visibility is not set in code.
        initView();
    }

    public TagsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initAttrs(attrs);
    }

    public TagsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttrs(attrs);
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.tags_view, this);
        ButterKnife.bind(this, view);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        float density = getContext().getResources().getDisplayMetrics().density;
        // The adapter gets the screen width in pixels and 64 dp in pixels; for example, density
        // 2.0 gives 128.
        adapter = new BrendTagsAdapter(getContext(), width, (int) (density * 64));
        showMoreTagsText.setOnClickListener(view1 -> updateItems());
    }

    private void initAttrs(@Nullable AttributeSet attrs) {
        // attrs may be null; the typed array then yields the defaults given below.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TagsView);

        isExpandable = typedArray.getBoolean(1, true);
        if(isExpandable) {
            showMoreTagsText.setVisibility(VISIBLE);
        } else {
            showMoreTagsText.setVisibility(GONE);
        }
        // The color is only stored here and shows up at the next redraw; the toggle text color
        // changes only through setColor.
        color = typedArray.getColor(0, getContext().getResources().getColor(R.color.colorPrimary));
        typedArray.recycle();
    }

    public void setColor(int color) {
        this.color = color;

        showMoreTagsText.setTextColor(color);

        // Redraws whichever list is currently shown.
        initTags(isExpandable && !isExpanded ? smallItems : allItems);
    }

    public void setItems(ArrayList<TagItem> items) {
        // The caller's list is kept by reference, not copied.
        allItems = items;

        if(isExpandable) {
            // The short list is rebuilt from the first four of the new items.
            smallItems.clear();
            // Six items give the first four; two items give both.
            for(int i = 0; i < 4 && i < items.size(); i ++) {
                smallItems.add(items.get(i));
            }
            initTags(smallItems);
        } else {
            initTags(items);
        }

    }

    @SuppressLint("SetTextI18n")
    private void updateItems() {
        // The label names what the next tap will do, not the list now on screen.
        if(!isExpanded) {
            initTags(allItems);
            showMoreTagsText.setText("Свернуть");
        } else {
            initTags(smallItems);
            showMoreTagsText.setText("Показать все");
        }

        isExpanded = !isExpanded;
    }

    private void initTags(ArrayList<TagItem> items) {
        // The stored color goes with every redraw, so a list swap keeps the current color.
        adapter.createForLayout(tagsContainer, items, color);
    }
}
