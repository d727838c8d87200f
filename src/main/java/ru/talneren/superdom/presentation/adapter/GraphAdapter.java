/*
 * Draws one chart row per item: a month caption and a strip of vertical bars, one per column
 * value. Bar heights are scaled against the largest value found across all items. The constructor
 * computes that maximum and the per-column totals once, from the list it is given. Tapping a row
 * selects only that row, dims every other row, and passes that row's column values to the
 * listener; tapping it again clears the selection. In drawEmpty mode the bars are wider and
 * selection is switched off.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.GraphSingleItem;

public class GraphAdapter extends RecyclerView.Adapter<GraphAdapter.ViewHolder> {

    /**
     * The isSelected flags on these elements hold the selection state, so selection is part of the
     * data and is kept when rows are rebound.
     */
    public ArrayList<GraphSingleItem> items;
    private Context mContext;
    private boolean drawEmpty;
    /**
     * Computed only in the constructor, so later edits to items do not rescale the bars.
     */
    private double maxValue = 0;
    /**
     * Holds one total per column index, as text. For example, rows with columns [1, 2] and [3]
     * give ["4.0", "2.0"].
     */
    ArrayList<String> tagsDefaultValues = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public GraphAdapter(ArrayList<GraphSingleItem> items, Context context, boolean drawEmpty) {
        this.items = items;
        this.mContext = context;
        this.drawEmpty = drawEmpty;
        calculateMaxValue(); //находим максимальное значение
        calculateTagsValues(); //находим суммы по колонкам
    }

    /**
     * Skips null and empty values. Because the maximum starts at 0, negative values never raise
     * it.
     */
    private void calculateMaxValue() {
        double d;
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < items.get(i).columnItems.size(); j++) {
                if (items.get(i).columnItems.get(j).value != null && !items.get(i).columnItems.get(j).value.isEmpty()) {
                    d = Double.parseDouble(items.get(i).columnItems.get(j).value);
                    if (d > maxValue) {
                        maxValue = d; //Получаем максимальное значение
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_single_item, parent, false);
        return new ViewHolder(layout);
    }

    //находим максимальное кол-во колонок
    private int getMaxColumnsCount() {
        int result = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).columnItems.size() > result) {
                result = items.get(i).columnItems.size();
            }
        }
        return result;
    }

    /**
     * Column i is summed only over rows that have more than i columns, so shorter rows add nothing
     * to the later columns. String.valueOf on a double always leaves a decimal part, such as
     * "4.0".
     */
    private void calculateTagsValues() {
        int maxCount = getMaxColumnsCount();

        for (int i = 0; i < maxCount; i++) {
            double summary = 0;
            for (int j = 0; j < items.size(); j++) {
                if (i < items.get(j).columnItems.size() && !items.get(j).columnItems.get(i).value.isEmpty()) {
                    Double value = Double.parseDouble(items.get(j).columnItems.get(i).value);
                    summary = summary + value;
                } //Только по тем строкам, где имеются столбцы
            }
            String item = String.valueOf(summary);
            tagsDefaultValues.add(item);
        }
    }

    public ArrayList<String> getTagsSummary() {
        return tagsDefaultValues;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Holders are recycled, so bars from an earlier bind are removed before new ones are
        // added.
        holder.linesLayout.removeAllViews();
        holder.textView.setText(items.get(position).monthTitle);
        // Counts columns whose text is empty or exactly "0.0". When this count equals the column
        // total, the row is drawn as a single grey stub.
        int count = 0;
        //Считаем сколько здесь нулавых значений
        for (int i = 0; i < items.get(position).columnItems.size(); i++) {
            if (items.get(position).columnItems.get(i).value.isEmpty() || items.get(position).columnItems.get(i).value.equals("0.0")) {
                count = count + 1;
            }
        }
        for (int i = 0; i < items.get(position).columnItems.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.graph_line_item, null);
            ImageView lineImage = view.findViewById(R.id.lineImage);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Bars are 16dp wide in drawEmpty mode and 12dp otherwise.
            if (drawEmpty) {
                params.width = ((int) (16f * MyApplication.getInstance().getResources().getDisplayMetrics().density));
            } else {
                params.width = ((int) (12f * MyApplication.getInstance().getResources().getDisplayMetrics().density));
            }
            String num = items.get(position).columnItems.get(i).value;
            if (num.isEmpty() || num.equals("0.0")) {
                params.height = ((int) (1 * MyApplication.getInstance().getResources().getDisplayMetrics().density));
            } else {
                // The height is value / maxValue * 90, raised to at least 1 and truncated to whole
                // dp before density is applied. For example, with maxValue 200, "50" gives 22.5,
                // which draws as 22dp.
                float value = getImageHeight(num);
                if (value < 1) {
                    value = 1;
                }
                params.height = (int) ((int) value * MyApplication.getInstance().getResources().getDisplayMetrics().density);
            }

            params.rightMargin = ((int) (2f * MyApplication.getInstance().getResources().getDisplayMetrics().density));
            params.leftMargin = ((int) (2f * MyApplication.getInstance().getResources().getDisplayMetrics().density));
            lineImage.setLayoutParams(params);
            // Each bar takes its own color unless every column is zero or empty; in that case it
            // uses the disabled grey.
            if (count < items.get(position).columnItems.size()) {
                lineImage.setBackgroundColor(Color.parseColor(items.get(position).columnItems.get(i).color));
            } else {
                lineImage.setBackgroundColor(mContext.getResources().getColor(R.color.disabled_metering_item_bg));
            }
            holder.linesLayout.addView(lineImage);
            // In the all-zero case only the first 1dp bar is drawn.
            if (count == items.get(position).columnItems.size()) {
                break;
            }
        }

        // A row is fully opaque when it is selected or when nothing is selected; otherwise it is
        // drawn at 0.25 alpha.
        if (isNoOneSelected() || items.get(position).isSelected) {
            holder.lay.setAlpha(1);
        } else {
            holder.lay.setAlpha(((float) 0.25));
        }

        // The lambda keeps the position from bind time, and notifyDataSetChanged in selectItem
        // rebinds every row with fresh positions.
        holder.lay.setOnClickListener((v) -> {
            selectItem(position);
        });
    }

    /**
     * When the row is already selected, all flags are cleared and the listener gets one empty
     * string per column, with flags (true, false). Otherwise only this row is flagged, empty
     * values are sent as "0", and the flags are (false, true). The alphas are redrawn before the
     * listener runs.
     */
    private void selectItem(int position) {
        if (drawEmpty) return;
        ArrayList<String> values = new ArrayList<>();
        boolean itemClicked = items.get(position).isSelected; //выделяли ли уже этот item
        boolean isNoOneSelected = true; // нет никаких выделеннных
        boolean isFirstSelected = false; // выделен первый раз
        if (itemClicked) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).isSelected = false; //сбрасываем выделение всех элементов
            }
            for (int i = 0; i < items.get(position).columnItems.size(); i++) {//в цикле отправляем столбцы данного элемента
                values.add("");
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).isSelected = false; //сбрасываем выделение всех элементов
            }

            items.get(position).isSelected = true; //устанавливаем, что мы его выделили

            for (int i = 0; i < items.get(position).columnItems.size(); i++) {//в цикле отправляем столбцы данного элемента
                String value = items.get(position).columnItems.get(i).value;
                if (value.isEmpty()) value = "0";
                values.add(value);
            }
            isNoOneSelected = false;
            isFirstSelected = true;
        }
        notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.setOnItemClickListener(position, values, isNoOneSelected, isFirstSelected);
        }
    }

    private boolean isNoOneSelected() {
        int counter = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected) {
                counter = counter + 1;
            }
        }
        return counter == 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int position, ArrayList<String> values, boolean isNoOneSelected, boolean isFirstSelected);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linesLayout;
        TextView textView;
        RelativeLayout lay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            linesLayout = itemView.findViewById(R.id.linesLayout);
            textView = itemView.findViewById(R.id.month);
            lay = itemView.findViewById(R.id.lay);
        }
    }

    /**
     * Math.abs means a negative value is drawn by its size. The largest value maps to 90.
     */
    private float getImageHeight(String num) {
        return (float) (90f / maxValue * Math.abs(Float.parseFloat(num))); //возвращаем высоту при максимальном значении 90
    }
}
