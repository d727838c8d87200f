package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.items.TagsFilterItem;

/**
 * The filters of a public zone list; each checked filter is sent back as a query parameter.
 */
public class FiltersData {

    @SerializedName("filters")
    ArrayList<TagsFilterItem> filterItems;

    public ArrayList<TagsFilterItem> getFilterItems() {
        return filterItems;
    }
}
