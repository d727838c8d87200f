package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of registration search results (buildings or companies); nextRow is -1 after the last
 * page.
 */
public class RegistrationSearchData<T> {

    @SerializedName("items")
    ArrayList<T> items;

    @SerializedName("nextRow")
    int nextRow;

    public ArrayList<T> getItems() {
        return items;
    }

    public int getNextRow() {
        return nextRow;
    }
}
