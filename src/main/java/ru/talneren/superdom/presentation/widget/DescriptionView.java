/*
 * Shows a description cut to 160 characters, with a card that toggles between the cut text and the
 * full text. setText stores both versions and resets to the collapsed state. A tap on the card
 * calls updateText, which swaps the shown text and the card's label and then flips isExpanded.
 */
package ru.talneren.superdom.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.talneren.superdom.R;

/**
 * Класс для описания с кнопкой "Ещё"
 *
 */
public class DescriptionView extends RelativeLayout {

    @BindView(R.id.descriptionText)
    TextView descriptionText;
    @BindView(R.id.showMoreDescText)
    TextView showMoreDescText;
    @BindView(R.id.showMoreDescCard)
    CardView showMoreDescCard;

    /**
     * True while the full text is shown; setText always resets it to false.
     */
    private boolean isExpanded = false;

    private String shortDesc = "";
    private String fullDesc = "";
    private int color = 0;

    public DescriptionView(Context context) {
        super(context);
        initView();
    }

    public DescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Stores the color and applies it to the card label at once.
     */
    public void setColor(int color) {
        this.color = color;
        showMoreDescText.setTextColor(color);
    }

    private void initView() {
        View root = inflate(getContext(), R.layout.description_view, this);
        ButterKnife.bind(this, root);

        if (color != 0) {
            showMoreDescText.setTextColor(color);
        }

        showMoreDescCard.setOnClickListener(v -> updateText());
    }

    /**
     * Метод для заполнения текста
     */
    public void setText(String description) {
        fullDesc = description;
        isExpanded = false;
        showMoreDescText.setText("Ещё");
        // For example, a 200-character text becomes its first 160 characters plus "..." and the
        // card is shown. A text of exactly 160 characters is shown whole and the card is hidden.
        // The description must not be null, since its length is read.
        if (description.length() > 160) {
            description = description.substring(0, Math.min(description.length(), 160)) + "...";
            shortDesc = description;
            showMoreDescCard.setVisibility(VISIBLE);
        } else {
            showMoreDescCard.setVisibility(GONE);
        }
        descriptionText.setText(description);
    }

    /**
     * Each tap alternates, so the first tap after setText shows the full text with the "Свернуть"
     * label, and the next tap restores the short text and "Ещё".
     */
    private void updateText() {
        if (!isExpanded) {
            descriptionText.setText(fullDesc);
            showMoreDescText.setText("Свернуть");
        } else {
            descriptionText.setText(shortDesc);
            showMoreDescText.setText("Ещё");
        }

        isExpanded = !isExpanded;
    }
}
