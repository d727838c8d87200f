/*
 * Builds a titled multiline text field with a live "length / limit" counter and, optionally, a
 * horizontal row of car items; tapping one fills the field with that item's title. initialize sets
 * everything from its flags. checkedValue false disables editing and hides the counter and the car
 * row, and valueExist styles the title. Together, valueExist true and checkedValue false swap the
 * hint. getValue returns the field's text. The title tap focuses the field and shows the keyboard,
 * focus loss hides it, and globalScrollViewTouched and setHidden clear focus to trigger that.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.base.BaseServiceView;
import ru.talneren.superdom.core.list.MyItemDecoration;
import ru.talneren.superdom.data.http.items.PassCarItem;
import ru.talneren.superdom.presentation.adapter.CarsAdapter;

public class TextArea extends BaseServiceView {

    String id;
    Context mContext;
    View view;
    private android.widget.EditText editText;

    public TextArea(Context mContext) {
        this.mContext = mContext;
    }

    public BaseServiceView initialize(String title, String hintCheckedFalse, int limit, ArrayList<PassCarItem> itemList, String id, boolean checkedValue,
                                      boolean valueExist, String hint, String text) {
        view = LayoutInflater.from(mContext).inflate(R.layout.model_text_area, null);
        this.id = id;
        TextView titleTextView = view.findViewById(R.id.title);
        TextView availableTextView = view.findViewById(R.id.avaible);
        RecyclerView carsRecycler = view.findViewById(R.id.carsRecycler);

        titleTextView.setText(title);
        // The emphasised title style applies only when the theme defines primaryTextColor;
        // otherwise the title keeps its layout style.
        if (valueExist) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = mContext.getTheme();
            boolean resolved = theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            if (resolved) {
                titleTextView.setTextColor(typedValue.data);
                titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }

        }
        editText = view.findViewById(R.id.editText);
        titleTextView.setOnClickListener(v -> {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        });
        editText.setHint(hint);
        // Overrides the hint set just above, so hintCheckedFalse wins only for an existing value
        // that is unchecked.
        if (valueExist && !checkedValue) {
            editText.setHint(hintCheckedFalse);
        }

        editText.setTag("text_" + id);
        editText.setText(text);

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        // The watcher is added later, so the starting counter is computed here, e.g. "12 / 200"
        // for a 12-character text and a limit of 200.
        availableTextView.setText(editText.getText().length() + " / " + limit);
        if (!checkedValue) {
            editText.setEnabled(false);
            availableTextView.setVisibility(View.GONE);
            carsRecycler.setVisibility(View.GONE);
        }

        // Caps further edits at limit characters; because it is set after the initial setText, it
        // does not apply to that starting text.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(limit);
        editText.setFilters(filters);
        // Only onTextChanged does work, keeping the counter in step with every edit.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                availableTextView.setText(s.length() + " / " + limit);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // An empty itemList hides the car row; otherwise each tap selects that item and fills the
        // field with its title.
        if (itemList.size() > 0) {
            CarsAdapter carsAdapter = new CarsAdapter(itemList);
            carsRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            carsRecycler.setHasFixedSize(true);
            carsRecycler.setAdapter(carsAdapter);
            carsRecycler.addItemDecoration(new MyItemDecoration(MyItemDecoration.HORIZONTAL, 32));
            carsAdapter.setOnRecyclerViewClickListener(position -> {
                // selectPosition ends as the last selected index, or -1 if none is selected. For
                // example, with item 1 selected, tapping item 3 selects 3, deselects 1 and leaves
                // item 3's title in the field. Tapping item 1 again sets and then clears its flag.
                int selectPosition = -1;
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).selected) {
                        selectPosition = i;
                    }
                }
                itemList.get(position).selected = true;
                editText.setText(itemList.get(position).title);
                carsAdapter.notifyItemChanged(position);

                // tapping the already selected item deselects it and clears the text
                if (selectPosition >= 0) {
                    itemList.get(selectPosition).selected = false;
                    carsAdapter.notifyItemChanged(selectPosition);
                    if (selectPosition == position) {
                        editText.setText("");
                    }
                }
            });
        } else {
            carsRecycler.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void setOnItemValueChanged(OnItemValueChanged onItemValueChanged) {

    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void globalScrollViewTouched() {
        // Losing focus runs the focus listener, which hides the keyboard.
        editText.clearFocus();
    }

    @Override
    public void setVisible() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHidden() {
        view.setVisibility(View.GONE);
        editText.clearFocus();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getValue() {
        return editText.getText().toString();
    }
}
