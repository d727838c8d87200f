/*
 * Binds metering devices to editable rows: an icon, the device number, an optional name editor,
 * the check date and one reading input per measurement, up to three, rebuilt on every bind. Typed
 * text is filtered to digits, plus "." when not in integer mode, and written back into
 * value1..value3 of the shared item. A usage figure (new reading minus previous) is shown under
 * each input. The ActionListener is told of cleared inputs, above-average usage and name edits.
 * Each item's isNowChanging flag selects the name-editing mode, and notifyItemChanged rebinds the
 * row to switch modes.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.MeteringGroupItem;
import ru.talneren.superdom.data.http.model.response.item.MeteringInfoItem;

public class MeteringGroupAdapter extends RecyclerView.Adapter<MeteringGroupAdapter.ViewHolder> {

    ArrayList<MeteringGroupItem> items;
    Context context;
    /**
     * Enables or disables the reading inputs and picks the matching background for the current
     * theme.
     */
    boolean isAllowed;
    private ActionListener actionListener;
    /**
     * Integer mode picks the integer input layout, leaves "." out of the allowed characters and is
     * required for the info icon to show.
     */
    boolean isInteger;
    /**
     * Characters accepted as the last typed character of a reading; filled once in the
     * constructor.
     */
    ArrayList<String> allowedCharacters = new ArrayList<>();
    /**
     * Theme read once when the adapter is built and used for input backgrounds, while the icon
     * tint and usage color read night mode again on each bind or keystroke.
     */
    boolean isDarkTheme = MyApplication.getInstance().isNightModeEnabled();

    public MeteringGroupAdapter(ArrayList<MeteringGroupItem> items, Context context, boolean isAllowed, boolean isInteger){
        this.items = items;
        this.context = context;
        this.isAllowed = isAllowed;
        this.isInteger = isInteger;
        allowedCharacters.add("1");
        allowedCharacters.add("2");
        allowedCharacters.add("3");
        allowedCharacters.add("4");
        allowedCharacters.add("5");
        allowedCharacters.add("6");
        allowedCharacters.add("7");
        allowedCharacters.add("8");
        allowedCharacters.add("9");
        allowedCharacters.add("0");
        if (!isInteger){
            allowedCharacters.add(".");
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.metrics_input_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Callbacks to the hosting screen; every call site checks for null, so with no listener set
     * they are skipped.
     */
    public interface ActionListener {
        void onValueCleared();
        void onAverage(String tag, int position);
        void onClicked(MeteringInfoItem item);
        void onNameChanged(String newName, MeteringGroupItem item, int position);
        void onChangeNameClicked();
        void onSaveNameClicked();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null or empty image string is passed to Picasso as null.
        Picasso.with(context).load(items.get(position).image == null || items.get(position).image.isEmpty() ? null : items.get(position).image).into(holder.icon);
        holder.editName.setText(items.get(position).meteringDeviceLabel);
        if (items.get(position).isNameChangeAllowed){
            holder.editNameButton.setVisibility(View.VISIBLE);
        }else {
            holder.editNameButton.setVisibility(View.GONE);
        }
        // Edit mode hides the device text, shows the name field with the cursor at its end, and
        // turns the button into a save action.
        if (items.get(position).isNowChanging){
            holder.deviceNumber.setVisibility(View.INVISIBLE);
            holder.editNameLayout.setVisibility(View.VISIBLE);
            holder.editNameButton.setText("Сохранить");
            holder.editName.setSelection(holder.editName.getText().toString().length());
            holder.editNameButton.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onSaveNameClicked();
                }
                // An unchanged name just leaves edit mode here; a changed name goes to
                // onNameChanged, and the row stays in edit mode until isNowChanging is cleared
                // elsewhere.
                if (holder.editName.getText().toString().equals(items.get(position).meteringDeviceLabel)){
                    items.get(position).isNowChanging = false;
                    notifyItemChanged(position);
                }else {
                    if (actionListener != null) {
                        actionListener.onNameChanged(holder.editName.getText().toString(), items.get(position), position);
                    }
                }
            });
        }else {
            holder.deviceNumber.setVisibility(View.VISIBLE);
            holder.editNameLayout.setVisibility(View.GONE);
            holder.editNameButton.setText("Изменить");
            holder.editNameButton.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onChangeNameClicked();
                }
                // Refills the field with the stored label before entering edit mode, dropping text
                // left from an earlier edit.
                holder.editName.setText(items.get(position).meteringDeviceLabel);
                holder.editName.requestFocus();
                items.get(position).isNowChanging = true;
                notifyItemChanged(position);
            });
        }
        // Monochrome icons are tinted to contrast with the theme, while color icons keep their own
        // colors.
        if (!items.get(position).isColorImage) holder.icon.setColorFilter(MyApplication.getInstance().isNightModeEnabled() ? Color.WHITE : Color.BLACK);
            else holder.icon.clearColorFilter();
        if (items.get(position).meteringDeviceNumber.isEmpty()) holder.title.setText("-");
            else holder.title.setText(items.get(position).meteringDeviceNumber);
        // The label replaces the number text unless it is empty, the text "null" or equal to the
        // number; e.g. label "" and number "123" shows the prefix followed by 123, and empty label
        // and number show "-".
        if (items.get(position).meteringDeviceLabel.isEmpty() || items.get(position).meteringDeviceLabel.equals("null") || items.get(position).meteringDeviceLabel.equals(items.get(position).meteringDeviceNumber)) {
            if (items.get(position).meteringDeviceNumber.isEmpty())
                holder.deviceNumber.setText("Номер счетчика: -");
             else
                    holder.deviceNumber.setText("Номер счетчика: " + items.get(position).meteringDeviceNumber);

        } else {
                holder.deviceNumber.setText(items.get(position).meteringDeviceLabel);
        }
        // The info icon needs both an info item and integer mode; its click listener is set
        // regardless, but a GONE view receives no clicks.
        if (items.get(position).getInfoItem() != null && isInteger) {
            holder.infoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.infoIcon.setVisibility(View.GONE);
        }
        holder.infoIcon.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onClicked(items.get(position).getInfoItem());
            }
        });
            holder.dateCheck.setText("Дата поверки: " + items.get(position).dateCheck);
            // Hidden when the date is empty or the text "null".
            if (items.get(position).dateCheck.isEmpty() || items.get(position).dateCheck.equals("null"))
                holder.dateCheck.setVisibility(View.GONE);
        else
                holder.dateCheck.setVisibility(View.VISIBLE);
        // Inputs are rebuilt from scratch on each bind, so views and watchers from the row this
        // holder showed before are dropped.
        holder.editTextLayout.removeAllViews();
        // measureMethod is the number of inputs; an index above 2 matches no case and keeps empty
        // strings, and a value of 0 or less shows no inputs.
        for (int i=0; i<items.get(position).measureMethod; i++){
            String valueTitle = "";
            String value = "";
            String average = "";
            String prevValue = "";
            switch (i){
                case 0:
                    valueTitle = items.get(position).valueTitle1;
                    prevValue = items.get(position).previousValue1;
                    value = items.get(position).value1;
                    average = items.get(position).average1;
                    break;
                case 1:
                    valueTitle = items.get(position).valueTitle2;
                    prevValue = items.get(position).previousValue2;
                    value = items.get(position).value2;
                    average = items.get(position).average2;
                    break;
                case 2:
                    valueTitle = items.get(position).valueTitle3;
                    prevValue = items.get(position).previousValue3;
                    value = items.get(position).value3;
                    average = items.get(position).average3;
                    break;
            }
            View v;
            if (isInteger) {
                v = LayoutInflater.from(context).inflate(R.layout.metering_edittext, null);
            } else {
                v = LayoutInflater.from(context).inflate(R.layout.metering_edittext_decimal, null);
            }
            EditText editText = v.findViewById(R.id.editText);
            if (isAllowed) {
                editText.setEnabled(true);
                if (isDarkTheme) {
                    editText.setBackgroundResource(R.drawable.edittext3_dark);
                } else {
                    editText.setBackgroundResource(R.drawable.edittext_default_bg);
                }
            } else {
                editText.setEnabled(false);
                if (isDarkTheme) {
                    editText.setBackgroundResource(R.drawable.edittext4_dark);
                } else {
                    editText.setBackgroundResource(R.drawable.edittext4);
                }
            }
            TextView previousValue = v.findViewById(R.id.previous);
            TextView consuptionText = v.findViewById(R.id.consuptionText);
            consuptionText.setVisibility(View.GONE);
            // Unique per item and input; e.g. id 15 and index 1 give "edittext_15_1", which
            // onAverage passes back to the listener.
            String tag = "edittext_" + items.get(position).id + "_" + i;
            editText.setTag(tag);
            // Every "null" substring is removed, so a value stored as the text null shows empty.
            editText.setHint(valueTitle.replace("null", ""));
            editText.setText(value.replace("null", ""));
            // Final copies the anonymous watcher below can capture.
            String finalPrevValue = prevValue;
            String finalAverage = average;
            final int index = i;
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the current text in the matching value field of the shared item, so
                    // entered readings survive rebinds and are visible to anyone holding the list.
                    String text = editText.getText().toString();
                    if (index == 0) items.get(position).value1 = text;
                    else if (index == 1) items.get(position).value2 = text;
                    else if (index == 2) items.get(position).value3 = text;
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Drop the last typed character if it is not allowed
                    if (s.toString().length() > 0) {
                        // Only the last character is checked, and replace then removes every
                        // occurrence of it; e.g. "12a" becomes "12".
                        String symbol = s.toString().substring(s.toString().length() - 1);
                        if (!allowedCharacters.contains(symbol)){
                            editText.setText(s.toString().replace(symbol, ""));
                            // setText puts the cursor back at the start, so it is moved to the end
                            // to keep typing in order.
                            editText.setSelection(editText.getText().toString().length());
                        }
                    }
                    if (editText.getText().toString().isEmpty() && actionListener != null) {
                        actionListener.onValueCleared();
                    }
                    // A lone "." is skipped because parseDouble fails on it; any other value that
                    // cannot be parsed hides the usage text.
                    if (!editText.getText().toString().isEmpty() && !finalPrevValue.isEmpty() && !editText.getText().toString().equals(".")){
                        double value;
                        try {
                            // E.g. entry "125.5" and previous "120" give 5.5, shown as usage with
                            // two decimals and grouping in the default locale.
                            value = Double.parseDouble(editText.getText().toString()) - Double.parseDouble(finalPrevValue);
                        } catch (NumberFormatException e) {
                            consuptionText.setVisibility(View.GONE);
                            return;
                        }
                        consuptionText.setVisibility(View.VISIBLE);
                        consuptionText.setText("Расход: " + String.format("%1$,.2f", value));
                        // Negative usage, where the new reading is below the previous one, is
                        // shown in red.
                        if (value < 0) {
                            consuptionText.setTextColor(Color.RED);
                        } else {
                                if (MyApplication.getInstance().isNightModeEnabled()) {
                                    consuptionText.setTextColor(Color.WHITE);
                                } else {
                                    consuptionText.setTextColor(Color.BLACK);
                                }
                        }
                        if (!finalAverage.isEmpty()) {
                                // Fires on each keystroke while usage stays above the average;
                                // e.g. average "10" fires for usage 12.0 but not for 10.0.
                                if (value > Double.parseDouble(finalAverage)) {
                            if (actionListener != null) {
                                actionListener.onAverage(tag, position);
                            }
                        }

                        }
                    }else consuptionText.setVisibility(View.GONE);
                }
            });

            // "null" becomes "-", and any text containing "-", negatives included, is shown as is;
            // other values are rounded, e.g. "12.34567" shows 12.346.
            String prev = prevValue.replace("null", "-");
            if (prev.isEmpty() || prev.contains("-")){
                previousValue.setText("Предыдущее значение: " + prev);
            }else {
                previousValue.setText("Предыдущее значение: " + roundToNDigits(Double.parseDouble(prev)));
            }
            holder.editTextLayout.addView(v);
        }
    }

    private double roundToNDigits(double value) {
        // Rounds to three decimals by scaling by 1000; e.g. 1.23456 becomes 1234.56, rounds to
        // 1235 and divides back to 1.235.
        return ((double) Math.round(value * 1000d) / 1000d);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon, infoIcon;
        TextView title, deviceNumber, dateCheck;
        LinearLayout editTextLayout;
        /**
         * Declared as a plain TextView though it acts as the rename and save button.
         */
        TextView editNameButton;
        RelativeLayout editNameLayout;
        EditText editName;
        public ViewHolder(View view) {
            super(view);
            icon = (ImageView)view.findViewById(R.id.icon);
            infoIcon = view.findViewById(R.id.infoIcon);
            title = (TextView)view.findViewById(R.id.title);
            deviceNumber = (TextView)view.findViewById(R.id.deviceNumber);
            dateCheck = (TextView)view.findViewById(R.id.dateCheck);
            editTextLayout = (LinearLayout)view.findViewById(R.id.editTextLayout);
            editNameButton = (TextView)view.findViewById(R.id.editNameButton);
            editNameLayout = (RelativeLayout)view.findViewById(R.id.editNameLayout);
            editName = (EditText)view.findViewById(R.id.editName);
        }
    }
}
