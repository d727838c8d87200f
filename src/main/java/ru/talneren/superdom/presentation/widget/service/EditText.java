/*
 * Builds a titled text input for a service form and reports its text as the field value, passing
 * the id and current text to the item listener on every edit, whether typed or set by code. When
 * saved cars are supplied, they appear in a horizontal list where tapping a car copies its title
 * into the input and tapping the selected car again clears it. Losing focus hides the soft
 * keyboard, and hiding the field or touching the enclosing scroll view clears focus. initialize
 * must run before any other method, because it inflates the view and finds the input.
 */
package ru.talneren.superdom.presentation.widget.service;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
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

public class EditText extends BaseServiceView {

    View view;
    String id;
    Context mContext;
    private android.widget.EditText editText;
    OnItemValueChanged onItemValueChanged;

    public EditText(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * passCarItems must not be null, since its size is read. hintBehavior is always set as the
     * hint first and is replaced by hint only when both isTitle and isHint are true. isTitle also
     * makes the title bold, 16 dip and the theme's primary text color, provided that attribute
     * resolves.
     */
    public BaseServiceView initialize(String title, String hint, String id, ArrayList<PassCarItem> passCarItems, boolean isTitle, boolean isHint, String hintBehavior, String text) {
        this.id = id;

        view = LayoutInflater.from(mContext).inflate(R.layout.model_edit_text, null);

        TextView tvTitle = view.findViewById(R.id.title);

        if (isTitle) {
            TypedValue typedValue = new TypedValue();
            if (mContext.getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true)) {
                tvTitle.setTextColor(typedValue.data);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        }

        tvTitle.setText(title);

        // Tapping the title focuses the input and forces the soft keyboard open.
        tvTitle.setOnClickListener(view -> {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        });

        editText = view.findViewById(R.id.editText);
        editText.setHint(hintBehavior);
        editText.setText(text);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);


        // Losing focus hides the keyboard, and setHidden and globalScrollViewTouched rely on this
        // by clearing focus.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        if (isTitle && isHint)
            editText.setHint(hint);

        RecyclerView carsRecycler = view.findViewById(R.id.carsRecycler);

        editText.setTag("edittext_" + id);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including the setText calls made when a car is tapped.
                if (onItemValueChanged != null) onItemValueChanged.setOnItemValueChanged(getId(), getValue());
            }
        });

        if (passCarItems.size() > 0) {
            CarsAdapter adapter = new CarsAdapter(passCarItems);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);

            carsRecycler.setLayoutManager(linearLayoutManager);
            carsRecycler.setHasFixedSize(true);
            carsRecycler.setAdapter(adapter);
            carsRecycler.addItemDecoration(new MyItemDecoration(MyItemDecoration.HORIZONTAL, 32));

            adapter.setOnRecyclerViewClickListener(position -> {
                // Only one car is selected at a time: the tapped car is marked and its title
                // copied in, then the previous selection is cleared. If the tapped car was already
                // selected, it ends up unselected and the input is emptied, so a second tap
                // toggles it off.
                int selectedPosition = -1;
                for (int i = 0; i < passCarItems.size(); i++) {
                    if (passCarItems.get(i).selected) {
                        selectedPosition = i;
                    }
                }

                passCarItems.get(position).selected = true;
                editText.setText(passCarItems.get(position).title);
                adapter.notifyItemChanged(position);

                if (selectedPosition >= 0) {
                    passCarItems.get(selectedPosition).selected = false;
                    adapter.notifyItemChanged(selectedPosition);

                    if (selectedPosition == position) editText.setText("");
                }
            });
        } else {
            carsRecycler.setVisibility(View.GONE);
        }

        return this;
    }

    @Override
    public void setOnItemValueChanged(OnItemValueChanged onItemValueChanged) {
        this.onItemValueChanged = onItemValueChanged;
    }

    @Override
    public View getView() {
        return view;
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

    @Override
    public void globalScrollViewTouched() {
        editText.clearFocus();
    }
}
