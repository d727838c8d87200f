/*
 * Loads the advert category tree from the model, turns the JSON into nested AdvertCategoryItem
 * objects and lets the user browse it as a drill-down list of cards. loadData shows progress, then
 * on success parseData builds categoryItems recursively and initList draws the root level. A
 * tapped card either opens its children or, for a leaf, asks the view to start creating an advert.
 * stack holds the chain of opened categories so onBackPressed can climb back one level, and
 * initPageTitle alternates between two title views to show the current level's name.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.AdvertCategoryItem;
import ru.talneren.superdom.presentation.activity.boundary.AdvertsCategoryView;
import ru.talneren.superdom.presentation.model.AdvertsCategoryModel;

public class AdvertsCategoryPresenter extends MvpPresenter<AdvertsCategoryView> {

    private AdvertsCategoryModel model;
    /**
     * Root-level categories, kept so the list can be redrawn when the user backs out to the top.
     */
    private ArrayList<AdvertCategoryItem> categoryItems = new ArrayList<>();
    private Context context;
    /**
     * Opened categories, outermost first; the last element is the one whose children are on
     * screen, and an empty stack means the root list is shown.
     */
    private ArrayList<AdvertCategoryItem> stack = new ArrayList<>();

    /**
     * Which of the two title views (1 or 2) holds the current title; initPageTitle writes the next
     * title into the other one and flips this value.
     */
    private int currentPageTitle = 1;

    public AdvertsCategoryPresenter(Context context) {
        this.context = context;
        model = new AdvertsCategoryModel();
    }

    public void loadData() {
        getViewState().showProgress();

        model.loadData();
        model.setOnLoadDataCompleteListener(new AdvertsCategoryModel.OnLoadDataCompleteListener() {
            @Override
            public void onComplete(JSONObject response) {
                try {
                    JSONArray data = response.getJSONArray("data");
                    // Any JSONException thrown while parsing, not only a missing "data" key, lands
                    // in the catch below and switches the view to its error state.
                    parseData(data);
                } catch (JSONException e) {
                    getViewState().showError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                getViewState().showError();
            }
        });
    }

    private void parseData(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject itemJson = array.getJSONObject(i);

            JSONArray itemsJson = itemJson.getJSONArray("items");
            AdvertCategoryItem item = getItemFromJsonObject(itemJson);

            // Children are parsed only for a non-empty "items" array, so setItems is never called
            // for an item whose array is empty.
            if (itemsJson.length() > 0)
                parseSubItems(itemsJson, item);

            categoryItems.add(item);
        }

        initList(categoryItems);
        getViewState().showContent();
    }

    private void parseSubItems(JSONArray array, AdvertCategoryItem parent) throws JSONException {
        ArrayList<AdvertCategoryItem> items = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject itemJson = array.getJSONObject(i);

            JSONArray itemsJson = itemJson.getJSONArray("items");
            AdvertCategoryItem item = getItemFromJsonObject(itemJson);

            if (itemsJson.length() > 0)
                parseSubItems(itemsJson, item);

            items.add(item);
        }

        // Recursion handles any depth: each child that has its own non-empty "items" is filled in
        // before it is added here.
        parent.setItems(items);
    }

    private AdvertCategoryItem getItemFromJsonObject(JSONObject itemJson) throws JSONException {
        return new AdvertCategoryItem (
                itemJson.getString("title"),
                itemJson.getInt("id"),
                itemJson.getInt("parentId"),
                itemJson.getBoolean("hasPrice"),
                itemJson.getBoolean("requiredPhoto"),
                itemJson.getString("icon"),
                itemJson.getString("titleHint").replace("null", "") // strip the literal "null" text
        );
    }

    private void initList(ArrayList<AdvertCategoryItem> items) {
        // Clearing first makes each call replace the whole visible level instead of appending to
        // it.
        getViewState().clearRootContainer();

        for (int i = 0; i < items.size(); i++) {
            AdvertCategoryItem item = items.get(i);

            View view = LayoutInflater.from(context).inflate(R.layout.advert_category_item, null);
            CardView card = (CardView) view.findViewById(R.id.card);
            TextView title = (TextView) view.findViewById(R.id.title);
            ImageView icon = (ImageView) view.findViewById(R.id.icon);

            // Android's org.json getString turns a JSON null into the text "null", so that text
            // marks a missing icon and the image view is hidden instead.
            if (!item.getIcon().equals("null")) {
                Picasso.with(context)
                        .load(item.getIcon())
                        .into(icon);
            } else {
                icon.setVisibility(View.GONE);
            }

            title.setText(item.getTitle());

            card.setOnClickListener(v -> {

                // A non-null child list means a branch: push it, redraw with its children and
                // bring the title in with the InRight call; otherwise it is a leaf, and its id,
                // flags and hint go to advert creation.
                if (item.getItems() != null) {
                    stack.add(item);
                    initList(item.getItems());
                    initPageTitle(item.getTitle(), true);
                } else {
                    getViewState().goCreateAdvert(
                            item.getId(),
                            item.isHasPrice(),
                            item.isRequiredPhoto(),
                            item.getTitleHint()
                    );
                }
            });

            getViewState().addViewToRootContainer(view);
        }
    }

    public void onBackPressed() {

        if (!stack.isEmpty()) {
            // Example: with stack [A, B] this drops B, then A's children and A's title are shown;
            // with stack [A] it drops A and the root list returns under "Категории".
            stack.remove(stack.size() - 1);

            if (stack.isEmpty()) {
                initList(categoryItems);
                initPageTitle("Категории", false);
            } else {
                initList(stack.get((stack.size() - 1)).getItems());
                initPageTitle(stack.get((stack.size() - 1)).getTitle(), false);
            }
        } else {
            // Already at the root level, so the back press goes to the view's default handling.
            getViewState().superOnBackPressed();
        }
    }

    private void initPageTitle(String text, boolean inRight) {
        switch (currentPageTitle) {
            case 1:
                getViewState().setPageTitle2Text(text);

                if (inRight)
                    getViewState().pageTitle2InRight();
                else
                    getViewState().pageTitle2InLeft();

                currentPageTitle = 2;
                break;
            case 2:
                getViewState().setPageTitle1Text(text);

                if (inRight)
                    getViewState().pageTitle1InRight();
                else
                    getViewState().pageTitle1InLeft();

                currentPageTitle = 1;
                break;
        }
    }

}
