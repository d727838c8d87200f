/*
 * Wraps the camera list of a reply. The constructor keeps the given list, null included, and
 * getItems returns that same object.
 */
package ru.talneren.superdom.presentation.model;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.CameraItem;

/**
 * What the cameras screen shows: the camera list.
 */
public class CamerasViewModel {

    private final ArrayList<CameraItem> items;

    public CamerasViewModel(ArrayList<CameraItem> items) {
        this.items = items;
    }

    public ArrayList<CameraItem> getItems() {
        return items;
    }
}
