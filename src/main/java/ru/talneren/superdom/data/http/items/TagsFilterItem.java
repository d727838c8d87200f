package ru.talneren.superdom.data.http.items;

import com.google.gson.annotations.SerializedName;

/**
 * A filter tag of a public zone list. A checked tag is sent as the query parameter key=value;
 * the server marks initially checked tags as active.
 */
public class TagsFilterItem {

    @SerializedName("title")
    String title;

    @SerializedName("name")
    String key;

    @SerializedName("value")
    String value;

    @SerializedName("active")
    boolean isChecked;

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
