/*
 * Supplies the welcome screen's onboarding pages to a RecyclerView. Titles and descriptions come
 * from string-array resources, read once in the constructor. Pictures come from a fixed drawable
 * table. All three are read at the same position when a page is bound.
 */
package ru.talneren.superdom.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.talneren.superdom.R;

/**
 * The onboarding pages of the welcome screen: one full-width page per title, each with a
 * picture, a title and a short description. There are three, matching the three dots.
 */
public class WelcomeAdapter extends RecyclerView.Adapter<WelcomeAdapter.ViewHolder> {

    /**
     * Position n uses the n-th drawable, title and description, so the three arrays must list the
     * pages in the same order and each must reach every position that getItemCount counts.
     */
    private static final int[] IMAGES = {R.drawable.welcome_page1, R.drawable.welcome_page2, R.drawable.welcome_page3};

    private final String[] titles;
    private final String[] descriptions;

    public WelcomeAdapter(Context context) {
        titles = context.getResources().getStringArray(R.array.welcome_titles);
        descriptions = context.getResources().getStringArray(R.array.welcome_descriptions);
    }

    @Override
    public WelcomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.welcome_item, parent, false);
        return new WelcomeAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The page count follows the titles resource alone.
        return titles.length;
    }

    @Override
    public void onBindViewHolder(WelcomeAdapter.ViewHolder holder, int position) {
        holder.image.setImageResource(IMAGES[position]);
        holder.title.setText(titles[position]);
        holder.description.setText(descriptions[position]);
    }

    /**
     * Views are looked up once per holder and reused each time RecyclerView binds a new page to
     * it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
        }
    }
}
