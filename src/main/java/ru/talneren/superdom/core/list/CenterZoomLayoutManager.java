package ru.talneren.superdom.core.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal layout manager that shrinks items the farther they are from the centre of the
 * parent: the centred item has full size, an item one item-width away is scaled down to 80%.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {

    private static final float SHRINK_AMOUNT = 0.2f;

    private int itemWidth;
    private int parentWidth;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
    }

    /** Applies the scale to the items laid out so far, e.g. right after the first layout. */
    public void initScale() {
        scaleChildren();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float midpoint = (parentWidth > 0 ? parentWidth : getWidth()) / 2.f;
        float distance = itemWidth > 0 ? itemWidth : midpoint;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMidpoint = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.f;
            float d = Math.min(distance, Math.abs(midpoint - childMidpoint));
            float scale = 1.f - SHRINK_AMOUNT * d / distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
