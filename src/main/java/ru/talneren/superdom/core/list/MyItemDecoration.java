package ru.talneren.superdom.core.list;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the items of a list: orientation 1 puts the space between items of a
 * horizontal list, 2 between items of a vertical list. setTwoSides also adds a margin before the
 * first and after the last item.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    private final int orientation;
    private final int space;
    private boolean twoSides = false;
    private int sidesSpace = 0;

    public MyItemDecoration(int orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    public void setTwoSides(boolean twoSides, int sidesSpace) {
        this.twoSides = twoSides;
        this.sidesSpace = sidesSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int before = position > 0 ? space : (twoSides ? sidesSpace : 0);
        int after = (twoSides && position == count - 1) ? sidesSpace : 0;
        if (orientation == HORIZONTAL) {
            outRect.left = before;
            outRect.right = after;
        } else {
            outRect.top = before;
            outRect.bottom = after;
        }
    }
}
