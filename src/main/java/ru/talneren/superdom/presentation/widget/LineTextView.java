/*
 * Compound view that shows a list of strings as one multi-line text, taking its text size and
 * color from layout attributes. Each constructor inflates req_info_item into this layout and binds
 * title. Only the constructors given an AttributeSet then apply styling, which needs title to be
 * bound first.
 */
package ru.talneren.superdom.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.talneren.superdom.R;

public class LineTextView extends LinearLayout {

    @BindView(R.id.title)
    TextView title;

    public LineTextView(Context context) {
        super(context);
        initView();
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initAttrs(attrs);
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LineTextView);
        // attribute indices: 0 - text color, 1 - text size
        int textSize = a.getDimensionPixelSize(1, 0);
        // A size of 0, the default when the attribute is absent, keeps the size from the layout.
        if (textSize > 0) {
            // getDimensionPixelSize returns pixels, so the size is applied in pixels.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // The color is set whenever attributes are read, falling back to black when the attribute
        // is missing.
        int color = a.getColor(0, Color.BLACK);
        title.setTextColor(color);
        a.recycle();
    }

    private void initView() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.req_info_item, this));
    }

    public void setText(List<String> _addresses) {
        Log.i("lsdjnbdsflbndflb", "setText");
        setText(_addresses.toArray(new String[_addresses.size()]));
    }

    /**
     * Joins the entries with newlines, so {"A","B","C"} gives "A\nB\nC" and an empty array gives
     * "". The join tests the text built so far, not the position, so a leading "" is absorbed:
     * {"", "B"} gives "B".
     */
    public void setText(String[] _addresses) {
        title.setText("");
        String sData = "";

        for (String s : _addresses) {
            if (sData.isEmpty()) sData += s;
            else sData += "\n" + s;
        }
        title.setText(sData);
    }

}
