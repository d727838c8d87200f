/*
 * Item decoration that reserves a strip below each item and draws, over the list, a centred row of
 * lines, one per adapter item. Inactive lines are drawn first, then the highlight. The highlight
 * is split between the first visible item's line and the next one, in proportion to how far that
 * item has scrolled out to the left.
 */
package ru.talneren.superdom.core.list;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a row of short lines under a horizontal pager-like list, one per item, with the current
 * item's line highlighted and the highlight moving with the scroll. Sizes are given in dp:
 * the height of the indicator area, the line stroke width, the gap between lines and the length
 * of one line.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixels per dp from the system display metrics, read once when the class loads.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    private final int colorActive;
    private final int colorInactive;
    private final int indicatorHeight;
    private final float indicatorStrokeWidth;
    private final float indicatorItemPadding;
    private final float indicatorItemLength;

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final Paint paint = new Paint();

    public LinePagerIndicatorDecoration(int indicatorHeight, float indicatorStrokeWidth, int indicatorItemPadding,
                                        int indicatorItemLength, int colorActive, int colorInactive) {
        // Constructor arguments are in dp and converted to pixels here; the height is truncated to
        // whole pixels because it is used as an item offset.
        this.indicatorHeight = (int) (DP * indicatorHeight);
        this.indicatorStrokeWidth = DP * indicatorStrokeWidth;
        this.indicatorItemPadding = DP * indicatorItemPadding;
        this.indicatorItemLength = DP * indicatorItemLength;
        this.colorActive = colorActive;
        this.colorInactive = colorInactive;

        // Round caps extend each line by half the stroke width at both ends.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(this.indicatorStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getAdapter() == null) return;
        int itemCount = parent.getAdapter().getItemCount();

        // Example: 3 items, 16 dp lines and 4 dp gaps give 48 + 8 = 56 dp, started (width - 56 dp)
        // / 2 from the left so the row is centred.
        float totalLength = indicatorItemLength * itemCount;
        float paddingBetweenItems = Math.max(0, itemCount - 1) * indicatorItemPadding;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;
        // Vertical middle of the strip that getItemOffsets reserves at the bottom.
        float indicatorPosY = parent.getHeight() - indicatorHeight / 2F;

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);

        // Requires a LinearLayoutManager; the cast fails with any other.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }
        View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        // Fraction of the active item scrolled out to the left, then eased. A left of -150 on a
        // 600 px item gives 0.25, which the accelerate-decelerate curve cos((t+1)π)/2 + 0.5 turns
        // into about 0.146.
        float progress = width == 0 ? 0 : interpolator.getInterpolation(left * -1 / (float) width);

        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress, itemCount);
    }

    private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        paint.setColor(colorInactive);
        float itemWidth = indicatorItemLength + indicatorItemPadding;
        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            c.drawLine(start, indicatorPosY, start + indicatorItemLength, indicatorPosY, paint);
            start += itemWidth;
        }
    }

    private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY,
                                int highlightPosition, float progress, int itemCount) {
        paint.setColor(colorActive);
        float itemWidth = indicatorItemLength + indicatorItemPadding;
        float highlightStart = indicatorStartX + itemWidth * highlightPosition;
        // With progress p, the current line loses p of its length from the left and the next line
        // gains the same amount from its left, so the highlighted length stays one line; the last
        // item has no next line to fill.
        if (progress == 0F) {
            c.drawLine(highlightStart, indicatorPosY, highlightStart + indicatorItemLength, indicatorPosY, paint);
        } else {
            float partialLength = indicatorItemLength * progress;
            c.drawLine(highlightStart + partialLength, indicatorPosY,
                    highlightStart + indicatorItemLength, indicatorPosY, paint);
            if (highlightPosition < itemCount - 1) {
                highlightStart += itemWidth;
                c.drawLine(highlightStart, indicatorPosY, highlightStart + partialLength, indicatorPosY, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this bottom offset, making room for the indicator below the content.
        outRect.bottom = indicatorHeight;
    }
}
