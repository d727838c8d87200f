// Stand-in for the AHBottomNavigation library (com.aurelhubert.ahbottomnavigation, served 2.2.0 needs the unserved support library), for this project.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom navigation bar: a row of equally wide items (icon above title). The selected item is
 * drawn in the accent colour, the others in the inactive colour; each item can carry a text badge.
 * A tap asks the OnTabSelectedListener, and the item becomes selected when it returns true.
 */
public class AHBottomNavigation extends LinearLayout {

    public enum TitleState {
        /** Only the selected item shows its title (the default). */
        SHOW_WHEN_ACTIVE,
        ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        /** @return true to let the bar select the tapped item */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private static final int INACTIVE_COLOR = 0xFF747474;

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<View> itemViews = new ArrayList<>();
    private final SparseArray<AHNotification> notifications = new SparseArray<>();

    private OnTabSelectedListener tabSelectedListener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int currentItem = 0;
    private int accentColor;
    private int defaultBackgroundColor = Color.WHITE;
    private float activeTextSize;
    private float inactiveTextSize;
    private boolean behaviorTranslationEnabled = true;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(56));
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        accentColor = a.getColor(0, 0xFF3F51B5);
        a.recycle();
        activeTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        inactiveTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        setBackgroundColor(defaultBackgroundColor);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // --- items ---

    public void addItem(AHBottomNavigationItem item) {
        final int position = items.size();
        items.add(item);

        LinearLayout itemView = new LinearLayout(getContext());
        itemView.setOrientation(VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        itemView.setPadding(0, dp(6), 0, dp(6));
        itemView.setClickable(true);
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        itemView.setBackground(a.getDrawable(0));
        a.recycle();

        FrameLayout iconFrame = new FrameLayout(getContext());
        iconFrame.setPadding(dp(12), dp(2), dp(12), 0);
        ImageView icon = new ImageView(getContext());
        if (item.drawableRes != 0) icon.setImageResource(item.drawableRes);
        iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        TextView badge = new TextView(getContext());
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setPadding(dp(4), 0, dp(4), 0);
        badge.setVisibility(GONE);
        iconFrame.addView(badge, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
        itemView.addView(iconFrame, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(getContext());
        title.setText(item.title);
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER);
        itemView.addView(title, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        itemView.setTag(new Holder(icon, title, badge));
        itemView.setOnClickListener(v -> onItemTapped(position));

        addView(itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        itemViews.add(itemView);
        refreshItem(position);
    }

    public void removeAllItems() {
        items.clear();
        itemViews.clear();
        notifications.clear();
        removeAllViews();
        currentItem = 0;
    }

    public int getItemsCount() {
        return items.size();
    }

    public View getViewAtPosition(int position) {
        return position >= 0 && position < itemViews.size() ? itemViews.get(position) : null;
    }

    // --- selection ---

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    /** Selects position; with useCallback the listener is asked first, as for a tap. */
    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) return;
        if (useCallback) {
            onItemTapped(position);
        } else {
            select(position);
        }
    }

    private void onItemTapped(int position) {
        boolean wasSelected = position == currentItem;
        boolean accepted = tabSelectedListener == null
                || tabSelectedListener.onTabSelected(position, wasSelected);
        if (accepted) select(position);
    }

    /**
     * Colours, title size and title visibility change at once on every item, with no animation,
     * unlike the library, which animates a change of selection.
     */
    private void select(int position) {
        currentItem = position;
        for (int i = 0; i < itemViews.size(); i++) refreshItem(i);
    }

    // --- appearance ---

    public void setBehaviorTranslationEnabled(boolean enabled) {
        // Hiding on scroll needs a CoordinatorLayout behaviour, which this stand-in does not have.
        this.behaviorTranslationEnabled = enabled;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        refreshAll();
    }

    public int getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    public void setDefaultBackgroundColor(int color) {
        this.defaultBackgroundColor = color;
        setBackgroundColor(color);
    }

    /** Title sizes in pixels, for the selected and the other items. */
    public void setTitleTextSize(float activeSize, float inactiveSize) {
        this.activeTextSize = activeSize;
        this.inactiveTextSize = inactiveSize;
        refreshAll();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        refreshAll();
    }

    public void setNotification(AHNotification notification, int position) {
        // A position outside the items is silently ignored here, whereas the library throws
        // IndexOutOfBoundsException.
        if (position < 0 || position >= items.size()) return;
        notifications.put(position, notification);
        refreshItem(position);
    }

    private void refreshAll() {
        for (int i = 0; i < itemViews.size(); i++) refreshItem(i);
    }

    private void refreshItem(int position) {
        Holder h = (Holder) itemViews.get(position).getTag();
        boolean selected = position == currentItem;
        int color = selected ? accentColor : INACTIVE_COLOR;
        h.icon.setColorFilter(color);
        h.title.setTextColor(color);
        h.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? activeTextSize : inactiveTextSize);
        h.title.setVisibility(titleState == TitleState.ALWAYS_SHOW || selected ? VISIBLE : GONE);

        AHNotification n = notifications.get(position);
        if (n == null || n.isEmpty()) {
            h.badge.setVisibility(GONE);
        } else {
            h.badge.setText(n.getText());
            h.badge.setTextColor(n.getTextColor());
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(8));
            bg.setColor(n.getBackgroundColor());
            h.badge.setBackground(bg);
            h.badge.setVisibility(VISIBLE);
        }
    }

    private static final class Holder {
        final ImageView icon;
        final TextView title;
        final TextView badge;

        Holder(ImageView icon, TextView title, TextView badge) {
            this.icon = icon;
            this.title = title;
            this.badge = badge;
        }
    }
}
