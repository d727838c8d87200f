/*
 * Shows a titled list of catalog items whose counts the user changes, and reports the total of
 * their finalCost values to an optional listener. initialize builds the view and wires the
 * adapter's clicks: a row tap opens showDescDialog, while plus and minus taps push getSum at once.
 * The dialog changes count on the same CatalogItem objects the adapter shows. On dismissal it
 * refreshes that row and reports the sum 300 ms later. getValues turns every item into an id and
 * count pair, and initialize must run before getView, setVisible or setHidden, which use the
 * inflated view.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.base.BaseServiceView;
import ru.talneren.superdom.data.http.items.CatalogItem;
import ru.talneren.superdom.data.http.model.request.item.ServiceFormItem;
import ru.talneren.superdom.presentation.adapter.CatalogAdapter;

public class Catalog extends BaseServiceView {

    View view;
    Context mContext;
    /**
     * Shared with CatalogAdapter and the dialog, so count changes made in either are seen by
     * getSum and getValues.
     */
    private ArrayList<CatalogItem> catalogItems;
    private CatalogAdapter adapter;
    String id;

    /**
     * Null until setOnSummCostChanged is called; every use checks for null first.
     */
    private OnSumCostChanged onSumCostChanged;

    public Catalog(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Inflates the layout, shows the title and binds the list, then returns this so the call can
     * be chained. The view is inflated with no parent, so the caller attaches it, for example
     * through getView.
     */
    public BaseServiceView initialize(final ArrayList<CatalogItem> catalogItems,
                                      String title,
                                      String id) {
        this.id = id;
        this.catalogItems = catalogItems;

        view = LayoutInflater.from(mContext).inflate(R.layout.model_catalog, null);
        TextView title1 = view.findViewById(R.id.title);
        this.title = title;
        title1.setText(title);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new CatalogAdapter(catalogItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewClickListener(new CatalogAdapter.OnRecyclerViewClickListener() {
            @Override
            public void onItemClick(int position) {
                showDescDialog(position);
            }

            // The adapter handles the count change itself; here only the new total of finalCost is
            // reported.
            @Override
            public void onPlusClick(int position) {
                if (onSumCostChanged != null)
                    onSumCostChanged.onChanged(getSum());
            }

            @Override
            public void onMinusClick(int position) {
                if (onSumCostChanged != null)
                    onSumCostChanged.onChanged(getSum());
            }
        });

        return this;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Opens a detail dialog for item i, where its count can be stepped with plus and minus or
     * typed into an editor. Plus, minus and a saved edit write count straight into the shared
     * item, so the change holds however the dialog is closed.
     */
    private void showDescDialog(final int i) {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(mContext).inflate(R.layout.catalog_item_dialog, null);

        // One-element arrays let the lambdas below read and change these values, since captured
        // locals must be effectively final. finalCostOld keeps the item's finalCost from when the
        // dialog opened, to be written back on dismissal.
        final int[] finalCostOld = {catalogItems.get(i).finalCost};

        // editMode: edit mode is active; check: the edit button icon may follow the typed text
        final boolean[] editMode = {false};
        final boolean[] check = new boolean[]{false};

        final ImageView imageView = view.findViewById(R.id.imageView);
        final ScrollView scrollView = view.findViewById(R.id.scrollView);
        final ImageView eddit = view.findViewById(R.id.editButton);
        final TextView titleText = view.findViewById(R.id.title);
        final TextView description1 = view.findViewById(R.id.description);
        final TextView costTitle = view.findViewById(R.id.costTitle);
        final CardView costCard = view.findViewById(R.id.costCard);
        final EditText countEdit = view.findViewById(R.id.editCount);
        final TextView countText = view.findViewById(R.id.count);
        final ImageView minus = view.findViewById(R.id.minus);
        final ImageView plus = view.findViewById(R.id.plus);

        // The card is hidden only when the text is exactly "0.00"; a zero written another way,
        // such as "0", keeps it shown.
        if (catalogItems.get(i).costByOne.equals("0.00"))
            costCard.setVisibility(View.GONE);

        countText.setText(String.valueOf(catalogItems.get(i).count));
        countEdit.setText(String.valueOf(catalogItems.get(i).count));

        // Minus starts active and tinted only for a positive count.
        if (catalogItems.get(i).count > 0) {
            int color = mContext.getResources().getColor(R.color.colorPrimary);
            minus.setColorFilter(color);
            minus.setEnabled(true);
        }

        // Count has no upper bound here: it grows by one per tap, and both the label and the
        // editor are kept in step.
        plus.setOnClickListener(v -> {
            catalogItems.get(i).count = catalogItems.get(i).count + 1;

            minus.setEnabled(true);

            minus.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
            countText.setText(String.valueOf(catalogItems.get(i).count));
            countEdit.setText(String.valueOf(catalogItems.get(i).count));
        });

        final View.OnClickListener onClickListener = v -> {
            // Count never drops below zero: at zero the tap does nothing, and the step that
            // reaches zero disables minus and greys it with a shade chosen by night mode.
            if (catalogItems.get(i).count != 0) {

                catalogItems.get(i).count = catalogItems.get(i).count - 1;

                countText.setText(String.valueOf(catalogItems.get(i).count));
                countEdit.setText(String.valueOf(catalogItems.get(i).count));

                if (catalogItems.get(i).count == 0) {
                    minus.setEnabled(false);

                    if(MyApplication
                            .getInstance()
                            .isNightModeEnabled())
                        minus.setColorFilter(Color.parseColor("#444444"));
                    else
                        minus.setColorFilter(Color.parseColor("#dddddd"));
                }
            }
        };

        minus.setOnClickListener(onClickListener);

        // Toggles the editor. Leaving edit mode commits non-empty text to count and the label,
        // while empty text keeps the old count; entering it shows the editor with a save icon, or
        // a cancel icon when the text is empty. Committed text must parse as an int, or
        // Integer.parseInt throws NumberFormatException.
        eddit.setOnClickListener(v -> {
            if (editMode[0]) {
                eddit.setImageResource(R.drawable.ic_edit);
                if (!countEdit.getText().toString().isEmpty()) {
                    catalogItems.get(i).count = Integer.parseInt(countEdit.getText().toString());
                    countText.setText(countEdit.getText().toString());
                    minus.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
                }
                countEdit.setVisibility(View.GONE);
                check[0] = false;
            } else {
                if (countEdit.getText().toString().isEmpty()) {
                    eddit.setImageResource(R.drawable.ic_cancel);
                } else {
                    eddit.setImageResource(R.drawable.ic_save);
                }
                countEdit.setVisibility(View.VISIBLE);
                check[0] = true;
            }
            editMode[0] = !editMode[0];
        });

        countEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // While the editor is open, the icon follows the text: save once something is typed,
            // cancel when it is cleared.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    if (check[0]) eddit.setImageResource(R.drawable.ic_save);
                } else {
                    if (check[0]) eddit.setImageResource(R.drawable.ic_cancel);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The query is appended with "?", or with "&" to an image URL that carries a query of its
        // own.
        String imageUrl = catalogItems.get(i).image;
        // For example, "a.jpg" loads as "a.jpg?fit=1&maxWidth=1024" and "a.jpg?v=2" as
        // "a.jpg?v=2&fit=1&maxWidth=1024".
        Picasso.with(mContext)
                .load(imageUrl + (imageUrl != null && imageUrl.contains("?") ? "&" : "?") + "fit=1&maxWidth=1024")
                .into(imageView);

        titleText.setText(catalogItems.get(i).title);

        // A null or empty description hides the whole scroll area rather than leaving it blank.
        String desca = catalogItems.get(i).description == null
                || catalogItems.get(i).description.isEmpty() ?
                "" : catalogItems.get(i).description;

        if (!desca.isEmpty())
            description1.setText(catalogItems.get(i).description);
        else
            scrollView.setVisibility(View.GONE);

        costTitle.setText(catalogItems.get(i).costByOne + " ₽");

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Keeps the keyboard closed when the dialog opens; the window spans the screen width, and
        // its transparent background leaves only the inflated layout's own background visible.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // On any dismissal, count is reread from the label, which holds the last committed value,
        // so editor text that was never saved is dropped. finalCost is put back to its value from
        // when the dialog opened. The row is then refreshed and the total reported 300 ms later on
        // this thread's looper.
        dialog.setOnDismissListener(dialog1 -> {
            catalogItems.get(i).count = Integer.parseInt(countText.getText().toString());
            catalogItems.get(i).finalCost = finalCostOld[0];
            adapter.notifyItemChanged(i);

            new Handler().postDelayed(() -> {
                if (onSumCostChanged != null)
                    onSumCostChanged.onChanged(getSum());
            }, 300);
        });
    }

    /**
     * Adds up finalCost of every item as an int; an empty list gives 0. count is not read here.
     */
    public int getSum() {
        int summ = 0;

        for (int j = 0; j < catalogItems.size(); j++)
            summ += catalogItems.get(j).finalCost;

        return summ;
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

    /**
     * Always empty; the item counts are exposed through getValues instead.
     */
    @Override
    public String getValue() {
        return "";
    }

    /**
     * One pair per item, in list order, including items whose count is zero.
     */
    @Override
    public ArrayList<ServiceFormItem<Integer>> getValues() {
        ArrayList<ServiceFormItem<Integer>> strings = new ArrayList<>();

        for (CatalogItem catalogItem : catalogItems)
            strings.add(new ServiceFormItem<>(catalogItem.id, catalogItem.count));

        return strings;
    }

    @Override
    public void globalScrollViewTouched() {
    }

    /**
     * Ignored: this widget reports only through OnSumCostChanged.
     */
    @Override
    public void setOnItemValueChanged(OnItemValueChanged onItemValueChanged) {

    }

    public void setOnSummCostChanged(OnSumCostChanged onSummCostChanged) {
        onSumCostChanged = onSummCostChanged;
    }

    /**
     * Receives the getSum total after a plus or minus tap in the list, or after the dialog closes.
     */
    public interface OnSumCostChanged {
        void onChanged(int summCost);
    }
}
