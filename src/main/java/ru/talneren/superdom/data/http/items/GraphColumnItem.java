package ru.talneren.superdom.data.http.items;

/**
 * One bar of a graph month: its colour and the value as text.
 */
public class GraphColumnItem {
    public String color, value;

    public GraphColumnItem(String color, String value) {
        this.color = color;
        this.value = value;
    }
}
