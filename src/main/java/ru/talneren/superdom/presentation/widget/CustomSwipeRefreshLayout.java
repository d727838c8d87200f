/*
 * A SwipeRefreshLayout that stops intercepting a touch gesture once the finger has moved sideways
 * past the system touch slop, which leaves horizontal drags to its children.
 */
package ru.talneren.superdom.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout{
    private float prevX;
    /**
     * Once set, the gesture stays declined until the next ACTION_DOWN, even if the finger drifts
     * back near its start.
     */
    private boolean declined;
    private int touchSlop;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            prevX = MotionEvent.obtain(ev).getX();
            declined = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            final float eventX = ev.getX();
            float xDiff = Math.abs(eventX - prevX);

            // For example, with a slop of 16, a down at x 100 and a move to x 120 give a
            // difference of 20. The gesture is declined and false is returned without asking
            // SwipeRefreshLayout.
            if (declined || xDiff > touchSlop) {
                declined = true;
                return false;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
