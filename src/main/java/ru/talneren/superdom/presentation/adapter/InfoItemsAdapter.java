/*
 * Builds a dashboard as plain views inside a given LinearLayout rather than through a
 * RecyclerView. getContentLayout clears the layout, adds the first item as a large card, then
 * fills half-width rows with the remaining items two at a time. If one item is left over, an
 * invisible placeholder pads its row. A tap on a card is routed to the listener by the item's type
 * and id: "webview" items open a URL, and ids 1 to 8 map to fixed screens.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.InfoItem;

public class InfoItemsAdapter {

    ArrayList<InfoItem> infoItems;
    LinearLayout contentLayout;
    Context context;
    private InfoItemsAdapter.OnItemClickListener onItemClickListener;
    /**
     * A width in pixels, used to size the small cards at half of it.
     */
    int screenWidth;

    public InfoItemsAdapter(Context context, ArrayList<InfoItem> infoItems, LinearLayout contentLayout, int scrWidth) {
        this.context = context;
        this.infoItems = infoItems;
        this.contentLayout = contentLayout;
        this.screenWidth = scrWidth;
    }

    /**
     * Rebuilds from scratch on each call, so calling it again does not duplicate cards.
     */
    public LinearLayout getContentLayout() {
        contentLayout.removeAllViews();

        for (int i = 0; i < infoItems.size(); i++) {

            if (i == 0) {
                contentLayout.addView(getReadyItem(i, infoItems.get(i).id, infoItems.get(i).type));
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.info_small_section_item, null);
                LinearLayout layout = view.findViewById(R.id.section);
                layout.addView(getReadyItem(i, infoItems.get(i).id, infoItems.get(i).type));
                // The extra increment lets one pass consume a pair of items. For example, with 4
                // items, item 0 is the big card, items 1 and 2 share a row, and item 3 is paired
                // with the placeholder.
                i++;
                if (i < infoItems.size()) {
                    layout.addView(getReadyItem(i, infoItems.get(i).id, infoItems.get(i).type));
                } else {
                    //проверка на четность
                    layout.addView(getReadyItem(-1, -1, "null"));
                }
                contentLayout.addView(view);
            }
        }
        return contentLayout;
    }

    /**
     * A position of 0 gives the big card with the image field, a position of -1 gives the
     * placeholder, and any other position gives a small card with the icon field.
     */
    private View getReadyItem(int position, int itemID, String type) {
        View view;
        if (position == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.info_big_item, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.info_small_item_new, null);
        }

        CardView cardView = view.findViewById(R.id.card);
        //Если это маленькие item, то меняем их размер и отступы
        if (position != 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            // Each small card is half the screen width minus 30dp.
            layoutParams.width = (int) (screenWidth / 2 - 30 * context.getResources().getDisplayMetrics().density);
            //считаем отсупы
            int m = (int) (10 * context.getResources().getDisplayMetrics().density);
            int M = (int) (20 * context.getResources().getDisplayMetrics().density);
            layoutParams.height = (int) (80 * context.getResources().getDisplayMetrics().density);

            // Margins alternate so that the outer edges get 20dp and the inner gap is 10dp + 10dp.
            // In Java, -1 % 2 is -1, so the placeholder takes the odd-position margins.
            if (position % 2 == 0) {
                layoutParams.setMargins(m, 0, M, M);
            } else {
                layoutParams.setMargins(M, 0, m, M);
            }
        }

        // The placeholder gets no content and no click handler.
        if (position != -1) {
            ImageView image = view.findViewById(R.id.image);
            TextView textView = view.findViewById(R.id.title);
            if (position == 0) {
                Picasso.with(context).load(infoItems.get(0).image).into(image);
            } else {
                Picasso.with(context).load(infoItems.get(position).icon).into(image);
            }
            textView.setText(infoItems.get(position).title);

            // The listener field is read at tap time, so it can be set after the views are built.
            // Ids outside 1 to 8 do nothing.
            cardView.setOnClickListener(v -> {
                if (type.equals("webview")) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onWebviewClicked(infoItems.get(position).url, infoItems.get(position).title);
                    }
                } else {
                    switch (itemID) {
                        case 1:
                            if (onItemClickListener != null) {
                                onItemClickListener.onCurrentBuildingClicked();
                            }
                            break;
                        case 2:
                            if (onItemClickListener != null) {
                                onItemClickListener.onCamerasClicked();
                            }
                            break;
                        case 3:
                            if (onItemClickListener != null) {
                                onItemClickListener.onAboutAppClicked();
                            }
                            break;
                        case 4:
                            if (onItemClickListener != null) {
                                onItemClickListener.onFAQClicked();
                            }
                            break;
                        case 5:
                            if (onItemClickListener != null) {
                                onItemClickListener.onOfficeClicked();
                            }
                            break;
                        case 6:
                            if (onItemClickListener != null) {
                                onItemClickListener.onAdvertsClicked();
                            }
                            break;
                        case 7:
                            if (onItemClickListener != null) {
                                onItemClickListener.onUsefullContactsClicked();
                            }
                            break;
                        case 8:
                            if (onItemClickListener != null) {
                                onItemClickListener.onPubliczoneClicked();
                            }
                            break;
                    }
                }
            });
        } else {
            // INVISIBLE keeps the card's space, so the real card in the row stays at half width.
            cardView.setVisibility(View.INVISIBLE);
        }

        return view;
    }


    public void setOnItemClickListener(InfoItemsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onCurrentBuildingClicked();

        void onCamerasClicked();

        void onAboutAppClicked();

        void onFAQClicked();

        void onOfficeClicked();

        void onAdvertsClicked();

        void onUsefullContactsClicked();

        void onPubliczoneClicked();

        void onWebviewClicked(String url, String title);
    }
}
