package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.OrderItem;

/**
 * One page of the orders history; nextRow is -1 after the last page.
 */
public class OrdersData {

    @SerializedName("items")
    ArrayList<OrderItem> items;

    @SerializedName("nextRow")
    int nextRow;

    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public int getNextRow() {
        return nextRow;
    }
}
