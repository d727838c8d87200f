/*
 * A header row with a title and an arrow that flips an expanded flag when tapped and reports the
 * new flag to an optional listener. It does not itself show or hide any other content. When
 * attributes are given, the title comes from the ExpandView styleable. The flag starts false, and
 * only taps change it.
 */
package ru.talneren.superdom.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.talneren.superdom.R;

/**
 * Класс для раскрываемого списка
 *
 */
public class ExpandView extends RelativeLayout {

    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.optionLay)
    RelativeLayout optionLay;

    private OnExpandListener onExpandListener;

    /**
     * The first tap makes it true, so the listener receives true, then false on the next tap, and
     * so on.
     */
    private boolean isExpanded = false;

    public ExpandView(Context context) {
        super(context);
        initView();
    }

    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // The one-argument constructor skips this, so such a view keeps the title text from its
        // layout.
        initAttrs(attrs);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttrs(attrs);
    }

    private void initView() {
        View root = inflate(getContext(), R.layout.expand_view, this);
        ButterKnife.bind(this, root);

        optionLay.setOnClickListener(v -> {
            // The flag flips before the arrow and the listener read it, so both see the new state.
            isExpanded = !isExpanded;
            initArrow();
            if (onExpandListener != null) {
                onExpandListener.onExpand(isExpanded);
            }
        });
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandView);
        // first attribute of the styleable holds the title
        String value = typedArray.getString(0);
        // Without a title attribute, the layout's own title text is kept. recycle returns the
        // array for reuse and must come after the read.
        if (value != null) {
            titleText.setText(value);
        }
        typedArray.recycle();
    }

    private void initArrow() {
        if (isExpanded) {
            arrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_up));
        } else {
            arrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
        }
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    public interface OnExpandListener {

        void onExpand(boolean isExpanded);

    }

}
