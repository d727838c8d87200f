/*
 * Lays out tag chips in rows stacked in a LinearLayout, starting a new row when the next chip
 * would not fit the width given at construction. Each chip is inflated, styled by the current
 * ColorStyle and the color passed in, measured, and added to the current row. setColorStyle must
 * be called before createForLayout to affect the chips that call builds.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.response.item.TagItem;

public class BrendTagsAdapter {

    public enum ColorStyle {
        FILLED,
        OUTLINE
    }

    private Context context;
    private int allowedWidth;

    private ColorStyle colorStyle = ColorStyle.OUTLINE;
    /**
     * Every chip added is kept here across calls. When a row ends, the last entry is that row's
     * final chip.
     */
    private ArrayList<CardView> cardViews = new ArrayList<>();

    public BrendTagsAdapter(Context context, int allowedWidth, int btw) {
        this.context = context;
        // The usable row width is the given width minus btw, so 320 and 20 leave 300.
        this.allowedWidth = allowedWidth - btw;
    }

    public void setColorStyle(ColorStyle colorStyle) {
        this.colorStyle = colorStyle;
    }

    public void createForLayout(LinearLayout linearLayout, ArrayList<TagItem> tags, int color) {
        linearLayout.removeAllViews();
        show(linearLayout, tags, color);
    }

    private void show(LinearLayout linearLayout, ArrayList<TagItem> tags, int color) {
        linearLayout.removeAllViews();

        int tagCounter = 0;

        for (int i = 0; i < tags.size(); i++) {

            View constructorView = LayoutInflater.from(context).inflate(R.layout.brend_tag_container, null);
            LinearLayout constructorViewContainer = constructorView.findViewById(R.id.container);
            final int[] width = {0};

            // Fills one row until it is full or every tag is placed. tagCounter carries over from
            // one row to the next.
            while (width[0] <= allowedWidth && tagCounter < tags.size()) {
                View item = LayoutInflater.from(context).inflate(R.layout.brend_tag_item, null);
                TextView title = item.findViewById(R.id.title);
                ImageView imageView = item.findViewById(R.id.icon);
                CardView card = item.findViewById(R.id.cardView);

                // In day mode the chip gets a light gray background. FILLED style then replaces
                // that background with the given color.
                if (!MyApplication.getInstance().isNightModeEnabled())
                    card.setCardBackgroundColor(Color.parseColor("#F8F8F8"));

                title.setText(tags.get(tagCounter).getTitle());
                if (tags.get(tagCounter).getIcon().isEmpty()) {
                    imageView.setVisibility(View.GONE);
                }
                else {
                    imageView.setVisibility(View.VISIBLE);
                    Picasso.with(context)
                            .load(tags.get(tagCounter).getIcon())
                            .into(imageView);
                }

                if (colorStyle == ColorStyle.OUTLINE) {
                    imageView.setColorFilter(color);
                }
                else {
                    imageView.setColorFilter(Color.WHITE);
                    title.setTextColor(Color.WHITE);
                    card.setCardBackgroundColor(color);
                }

                // Measuring with unspecified size gives the chip's natural width before it has a
                // parent.
                card.measure(0, 0);
                int w = card.getMeasuredWidth();

                //если не влезает в позицию
                if (width[0] > 0 && allowedWidth - width[0] <= w) {
                    ((RelativeLayout.LayoutParams) cardViews.get(cardViews.size() - 1).getLayoutParams()).rightMargin = 0;
                    // With 300 usable, chips of 120 and 100 fit, using 220. A 90 chip would leave
                    // 80, which is at most 90, so the row ends: the previous chip's right margin
                    // is zeroed and the 90 chip starts the next row. The first chip of a row is
                    // always added, even when it is wider than the row.
                    break;
                }
                width[0] += w;

                constructorViewContainer.addView(item);
                cardViews.add(card);

                tagCounter += 1;

            }

            linearLayout.addView(constructorView);

        }
    }
}
