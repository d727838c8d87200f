/*
 * Chooses the snap target after a fling by looking at the fling velocity instead of projecting how
 * far the fling would travel. Above 400 in the scroll direction the target is the last visible
 * item; below -400 it is the first visible item. Otherwise the target is the view that
 * findSnapView picked as closest to the snap point.
 */
package ru.talneren.superdom.core.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal pager-like list one item per fling: a fling moves at most to the next or the
 * previous item, never several at once.
 */
public class SnapHelperOneByOne extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Without a scroll vector the direction is unknown, so NO_POSITION tells the helper there
        // is no fling target.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        }
        View currentView = findSnapView(layoutManager);
        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int position1 = linearLayoutManager.findFirstVisibleItemPosition();
        int position2 = linearLayoutManager.findLastVisibleItemPosition();
        int currentPosition = layoutManager.getPosition(currentView);

        // The velocity is taken on the axis the list scrolls along.
        int velocity = linearLayoutManager.canScrollHorizontally() ? velocityX : velocityY;
        // Example: with items 3 and 4 both partly on screen, a velocity of 1200 targets 4 and
        // -1200 targets 3. A velocity of 300 keeps the snapped view.
        if (velocity > 400) {
            currentPosition = position2;
        } else if (velocity < -400) {
            currentPosition = position1;
        }
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        return currentPosition;
    }
}
