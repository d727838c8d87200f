/*
 * Shows a bottom sheet where the user picks filters or a sort order from a tree of ModalFilterItem
 * nodes, and turns the choice into a query-style string. Callers set the items, buttons and
 * listeners, then call show(), which binds the views and builds the first screen. Each tap on a
 * widget updates the tree's selection, sets hasFilters and reports the serialized string through
 * onFiltersSelected. Nested multilevel choices are browsed by pushing parent nodes onto stack, and
 * initFilters and initButtons rebuild the screen from stack each time. filtersSelected walks the
 * whole tree, groups selected leaf values by key and joins them as key=v1,v2 pairs separated by &.
 */
package ru.talneren.superdom.presentation.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.FiltersButtonItem;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;
import ru.talneren.superdom.presentation.widget.FiltersMultilevelItem;
import ru.talneren.superdom.presentation.widget.FiltersRangeItem;
import ru.talneren.superdom.presentation.widget.FiltersTagItem;

public class FiltersDialog {

    private BottomSheetDialog dialog;
    private Context mContext;
    /**
     * Path of opened multilevel parents. Empty means the root screen, and the last entry is the
     * node whose children are shown.
     */
    private List<ModalFilterItem> stack = new ArrayList<>();
    private TextView titleTextView;

    private OnFiltersSelected onFiltersSelected;
    private OnCountButtonClickListener onCountButtonClickListener;

    private LinearLayout container;
    private LinearLayout buttonsContainer;
    private ImageView goBackButton;
    private CardView clearButton;

    private List<ModalFilterItem> filterItems;
    private List<FiltersButtonItem> buttonItems;
    /**
     * Scratch state rebuilt by every filtersSelected call: keys lists a key once per collected
     * value, filterLocalItems holds the key/value pairs, and params holds the joined values per
     * key.
     */
    private ArrayList<String> keys = new ArrayList<>();
    private ArrayList<FilterLocalItem> filterLocalItems = new ArrayList<>();
    private Map<String, String> params = new HashMap<>();
    /**
     * Set by any tag, range or leaf selection and reset only by clearFilters or the clear button;
     * getFilters returns an empty string while it is false.
     */
    private boolean hasFilters = false;
    /**
     * Value of the last leaf picked in a multilevel list, used to unselect it when another leaf is
     * picked.
     */
    private String oldValue = "";
    private String title = "Фильтры";
    private DialogType dialogType = DialogType.FILTERS;

    private OnFiltersStateChanged onFiltersStateChanged;

    public FiltersDialog(Context mContext) {
        this.mContext = mContext;
    }

    public interface OnFiltersSelected {
        void onSelected(String str);
    }

    public interface OnCountButtonClickListener {
        void onClick(String str);
    }

    public interface OnFiltersStateChanged {
        void onHasFilters(boolean hasFilters);
    }

    public enum DialogType {
        FILTERS, SORT
    }

    public void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
    }

    /**
     * Rebuilding happens only once show() has bound container; before that, show() builds from
     * these items. The stack is cleared so the new list opens at its root.
     */
    public void setFilterItems(List<ModalFilterItem> filterItems) {
        this.filterItems = filterItems;
        stack.clear();

        if (container != null) {
            initFilters();
        }
    }

    public void setButtonItems(List<FiltersButtonItem> buttonItems) {
        this.buttonItems = buttonItems;
        if (buttonsContainer != null) {
            initButtons();
        }
    }

    /**
     * Only drops the flag and leaves the tree's selection flags as they are, so getFilters returns
     * an empty string until a new selection sets it again.
     */
    public void clearFilters() {
        hasFilters = false;
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleTextView != null) titleTextView.setText(title);
    }

    /**
     * Items and listeners must be set before this for the first screen to use them.
     */
    public void show() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_dialog, null);
        if (!MyApplication.getInstance().isNightModeEnabled()) {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_dialog));
        } else {
            view.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_dialog_dark));
        }
        titleTextView = view.findViewById(R.id.title);
        container = view.findViewById(R.id.container);
        buttonsContainer = view.findViewById(R.id.buttonsContainer);
        goBackButton = view.findViewById(R.id.goBackButton);
        clearButton = view.findViewById(R.id.clearButton);

        titleTextView.setText(title);

        // Steps one level up the multilevel path; at the root it does nothing.
        goBackButton.setOnClickListener(v -> {
            if (stack.isEmpty()) return;
            stack.remove(stack.size() - 1);
            initFilters();
            initButtons();
        });

        // Reports an empty filter string to both listeners; the tree's selection flags and the
        // open screen stay as they are.
        clearButton.setOnClickListener(v -> {
            hasFilters = false;
            oldValue = "";
            if (onFiltersSelected != null) onFiltersSelected.onSelected("");
            if (onCountButtonClickListener != null) onCountButtonClickListener.onClick("");
        });

        dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(view);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.getBehavior().setFitToContents(true);
        dialog.show();

        // Views and listeners are bound above even when there are no items, so setFilterItems can
        // fill the sheet later.
        if (filterItems == null) return;

        stack.clear();
        initFilters();
        initButtons();
    }

    /**
     * Action buttons appear only on the root screen; any nested level leaves the row empty.
     */
    private void initButtons() {
        buttonsContainer.removeAllViews();
        if (buttonItems == null) return;
        if (stack.size() == 0) {
            for (int i = 0; i < buttonItems.size(); i++) {
                FiltersButtonItem item = buttonItems.get(i);
                View buttonView = LayoutInflater.from(mContext).inflate(R.layout.adverts_button_item, null);
                Button button = buttonView.findViewById(R.id.button);
                button.setText(item.getTitle());
                RelativeLayout.LayoutParams rippleParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
                // Margins are dp values converted to pixels: outer edges get 20 and inner gaps 10.
                // With density 2 and three buttons, the first gets 40px left and 20px right, the
                // middle 20px on both sides, and the last 20px left and 40px right; a single
                // button gets 20dp on both sides.
                float scale = mContext.getResources().getDisplayMetrics().density;
                if (i == 0) {
                    rippleParams.leftMargin = (int) (20 * scale);
                    rippleParams.rightMargin = buttonItems.size() > 1 ? (int) (10 * scale) : (int) (20 * scale);
                } else if (i == buttonItems.size() - 1) {
                    rippleParams.rightMargin = (int) (20 * scale);
                    rippleParams.leftMargin = (int) (10 * scale);
                } else {
                    rippleParams.leftMargin = (int) (10 * scale);
                    rippleParams.rightMargin = (int) (10 * scale);
                }
                // Only active buttons get a click handler, which sends the current serialized
                // filters to onCountButtonClickListener and closes the sheet; inactive ones are
                // only restyled for the current theme.
                if (item.isActive()) {
                    button.setOnClickListener(v -> {
                        String str = filtersSelected(filterItems);
                        if (onCountButtonClickListener != null)
                            onCountButtonClickListener.onClick(str);
                        dialog.dismiss();
                    });
                } else {
                    if (MyApplication.getInstance().isNightModeEnabled()) {
                        button.setBackgroundResource(R.drawable.buttonform4_dark);
                        button.setTextColor(Color.parseColor("#999999"));
                    } else {
                        button.setBackgroundResource(R.drawable.buttonform4);
                        button.setTextColor(Color.parseColor("#666666"));
                    }
                }
                buttonsContainer.addView(buttonView);
            }
            // One weight unit per button, so the buttons share the row width.
            buttonsContainer.setWeightSum(buttonItems.size());
        } else {
            buttonsContainer.removeAllViews();
        }
    }

    private void initFilters() {
        container.removeAllViews();
        // In sort mode the top-level items themselves are shown as one group of single-choice
        // tags, with no sections, back navigation or clear button.
        if (dialogType == DialogType.FILTERS) {
            if (stack.isEmpty()) {
                goBackButton.setVisibility(View.GONE);
                for (ModalFilterItem item : filterItems) {
                    initSection(item);
                }
            } else {
                goBackButton.setVisibility(View.VISIBLE);
                ModalFilterItem filterItem = stack.get(stack.size() - 1);
                initSection(filterItem);
            }

            clearButton.setVisibility(hasFilters ? View.VISIBLE : View.GONE);

            // The state listener is told on every rebuild in filter mode, not only when the flag
            // changes.
            if (onFiltersStateChanged != null) onFiltersStateChanged.onHasFilters(hasFilters);

        } else {
            ArrayList<FiltersTagItem> tagItems = new ArrayList<>();
            for (ModalFilterItem item : filterItems) {
                View view = initTagItem(item, tagItems, false);
                container.addView(view);
            }
            clearButton.setVisibility(View.GONE);
        }
    }

    private void initSection(ModalFilterItem item) {
        View sectionView = LayoutInflater.from(mContext).inflate(R.layout.adverts_filter_section, null);
        TextView title = sectionView.findViewById(R.id.title);
        LinearLayout container = sectionView.findViewById(R.id.container);
        if (item.getTitle() != null) {
            title.setText(item.getTitle());
        } else {
            title.setVisibility(View.GONE);
        }
        // The node's type picks the widget: tags gives one selectable tag per child, range gives
        // one range widget for the whole node, and any other type, or none, gives a row per child
        // that may open a nested level.
        if (item.getType() != null && item.getType().equals("tags")) {
            // Shared by this section's tags, so a single-choice tap can unselect its siblings
            // without touching other sections.
            ArrayList<FiltersTagItem> tagItems = new ArrayList<>();
            for (ModalFilterItem i : item.getValues()) {
                View view = initTagItem(i, tagItems, item.isMultiple());
                container.addView(view);
            }
        } else if (item.getType() != null && item.getType().equals("range")) {
            View view = initRangeItem(item);
            container.addView(view);
        } else {
            for (ModalFilterItem i : item.getValues()) {
                View view = initMultilevelItem(i, item.isMultiple());
                container.addView(view);
            }
        }
        this.container.addView(sectionView);
    }

    private View initRangeItem(ModalFilterItem item) {
        FiltersRangeItem rangeItem = new FiltersRangeItem(mContext);
        // Any change marks filters as present and reports the serialization of the whole tree, not
        // just this range.
        rangeItem.setOnSelectedChangeListener((from, to) -> {
            hasFilters = true;
            if (onFiltersSelected != null) onFiltersSelected.onSelected(filtersSelected(filterItems));
        });
        return rangeItem.init(item);
    }

    private View initTagItem(ModalFilterItem item, List<FiltersTagItem> tagItems, boolean multiple) {
        FiltersTagItem tagItem = new FiltersTagItem(mContext);
        tagItem.setOnSelectedChangeListener(selected -> {
            hasFilters = true;
            // In a single-choice group every other tag in the same list is unselected, leaving
            // only the tapped one.
            if (!multiple) {
                for (FiltersTagItem t : tagItems) {
                    if (t != tagItem) t.setSelected(false);
                }
            }
            if (onFiltersSelected != null) {
                onFiltersSelected.onSelected(filtersSelected(filterItems));
                // In sort mode a choice closes the sheet, but only when a selection listener is
                // set.
                if (dialogType == DialogType.SORT) dialog.dismiss();
            }
        });
        // Each tag joins its group list so later taps in the group can reach it.
        tagItems.add(tagItem);
        return tagItem.init(item, multiple);
    }

    private View initMultilevelItem(ModalFilterItem item, boolean multiple) {
        FiltersMultilevelItem multilevelItem = new FiltersMultilevelItem(mContext);
        multilevelItem.setOnSelectedChangeListener(selected -> {
            // A node with children opens a new level: it is pushed on stack, its selected flag is
            // cleared, and the rebuild below shows its children.
            if (item.getValues() != null && !item.getValues().isEmpty()) {
                stack.add(item);
                item.setSelected(false);
            } else {
                // A leaf ends the drill-down. The path resets to the root, every leaf in the tree
                // whose value equals oldValue is unselected, and this leaf's value becomes the new
                // oldValue.
                hasFilters = true;
                stack.clear();
                deselectOldItem(filterItems);
                oldValue = item.getValue();
                if (onFiltersSelected != null)
                    onFiltersSelected.onSelected(filtersSelected(filterItems));
            }
            // Rebuild so the screen follows the new stack; the buttons come back only at the root.
            initFilters();
            initButtons();
        });
        return multilevelItem.init(item, multiple);
    }

    /**
     * Depth-first over the tree: branches are recursed into and only leaves are compared with
     * oldValue.
     */
    private void deselectOldItem(List<ModalFilterItem> filterItems) {
        for (ModalFilterItem item : filterItems) {
            if (item.getValues() != null && !item.getValues().isEmpty()) {
                deselectOldItem(item.getValues());
            } else if (item.getValue().equals(oldValue)) {
                item.setSelected(false);
            }
        }
    }

    public void setOnFiltersSelected(OnFiltersSelected onFiltersSelected) {
        this.onFiltersSelected = onFiltersSelected;
    }

    public void setOnCountButtonClickListener(OnCountButtonClickListener onCountButtonClickListener) {
        this.onCountButtonClickListener = onCountButtonClickListener;
    }

    public String getFilters() {
        if (hasFilters) {
            return filtersSelected(filterItems);
        }
        return "";
    }

    /**
     * Each call resets the scratch collections, so the result reflects only the current tree.
     * Values for one key are joined with commas in tree order, and keys are joined with & in
     * HashMap order, which is not fixed. For example, selected leaves rooms=1, rooms=2 and
     * type=flat give rooms=1,2 and type=flat in either order, such as rooms=1,2&type=flat.
     */
    public String filtersSelected(List<ModalFilterItem> filterItems) {
        params.clear();
        filterLocalItems.clear();
        keys.clear();
        String filters = "";
        initSelectedFilters(filterItems, "", "");
        // keys holds a key once per value, so a repeated key is joined again and put with the same
        // result.
        for (String key : keys) {
            ArrayList<FilterLocalItem> items = getItemsByKey(key);
            String value = "";
            for (int i = 0; i < items.size(); i++) {
                if (i == items.size() - 1) value += items.get(i).value;
                else value += items.get(i).value + ",";
            }
            params.put(key, value);
        }

        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            String sortKey = "";
            // In sort mode every key is written as order.
            if (dialogType == DialogType.SORT) sortKey = "order";
            else sortKey = key;
            if (filters.isEmpty()) filters += sortKey + "=" + params.get(key);
            else filters += "&" + sortKey + "=" + params.get(key);
        }

        return filters;
    }

    /**
     * key is the nearest non-empty name among the ancestors and type is the parent's type; the
     * top-level call passes empty strings for both.
     */
    private void initSelectedFilters(List<ModalFilterItem> filterItems, String key, String type) {
        for (ModalFilterItem item : filterItems) {

            if (item.getValues() != null && !item.getValues().isEmpty()) {
                String mKey = "";
                if (item.getName() != null && !item.getName().isEmpty()) mKey = item.getName();
                else mKey = key;
                initSelectedFilters(item.getValues(), mKey, item.getType());
            } else {
                // Leaves under a range node are always collected, selected or not, each under its
                // own name; other leaves count only when selected and use the inherited key.
                if ("range".equals(type)) {
                    filterLocalItems.add(new FilterLocalItem(item.getName(), item.getValue()));
                    keys.add(item.getName());
                } else if (item.isSelected()) {
                    filterLocalItems.add(new FilterLocalItem(key, item.getValue()));
                    keys.add(key);
                }
            }
        }
    }

    /**
     * Keeps the order in which the pairs were collected.
     */
    private ArrayList<FilterLocalItem> getItemsByKey(String key) {
        ArrayList<FilterLocalItem> filterItems = new ArrayList<>();
        for (FilterLocalItem item : filterLocalItems) {
            if (item.key.equals(key)) filterItems.add(item);
        }
        return filterItems;
    }

    public void setOnFiltersStateChanged(OnFiltersStateChanged onFiltersStateChanged) {
        this.onFiltersStateChanged = onFiltersStateChanged;
    }

    /**
     * One collected leaf value and the parameter key it belongs to.
     */
    private static class FilterLocalItem {
        private String key, value;

        FilterLocalItem(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
