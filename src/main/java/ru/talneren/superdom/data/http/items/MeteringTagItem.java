package ru.talneren.superdom.data.http.items;

/**
 * Graph legend entry; value is the figure shown next to the title and is replaced as the graph
 * selection changes.
 */
public class MeteringTagItem {
    public String title, value, unit, color;

    public MeteringTagItem(String title, String value, String unit, String color) {
        this.title = title;
        this.value = value;
        this.unit = unit;
        this.color = color;
    }
}
