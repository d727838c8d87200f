/*
 * Gson fills the single list from the items key, and getItems returns it as stored, which is null
 * when the key is missing.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.CameraItem;

/**
 * The cameras of the current building.
 */
public class CamerasData {

    @SerializedName("items")
    ArrayList<CameraItem> items;

    public ArrayList<CameraItem> getItems() {
        return items;
    }
}
