package ru.talneren.superdom.presentation.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

/**
 * ViewPager whose height follows the page at mCurrentPagePosition and not the tallest page.
 */
public class CustomViewPager extends ViewPager {

    private int mCurrentPagePosition = 0;

    public CustomViewPager(Context context) {
        super(new WeakReference<Context>(context).get());
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(new WeakReference<Context>(context).get(), attrs);
    }

    //override onMeasure method in viewpager
    //so that its height matches the current page
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            // Uses the child index as the page index, which assumes children are ordered like
            // pages.
            View child = getChildAt(mCurrentPagePosition);
            if (child != null) {
                // Measured with unspecified height so the child reports its natural height, which
                // then becomes an exact spec for the pager.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //call this method with the current position of view pager
    //to change the height of view pager at runtime
    public void reMeasureCurrentPage(int position) {
        mCurrentPagePosition = position;
        // The 250 ms delay gives the new page time to be laid out before remeasuring.
        new Handler().postDelayed(() -> requestLayout(), 250);
    }


}
