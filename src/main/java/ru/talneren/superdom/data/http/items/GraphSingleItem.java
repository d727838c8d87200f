package ru.talneren.superdom.data.http.items;

import java.util.ArrayList;

/**
 * One month of the graph with a bar per tag.
 */
public class GraphSingleItem {
    public String monthTitle, fullMonthTitle;
    public ArrayList<GraphColumnItem> columnItems;
    public boolean isSelected = false;

    public GraphSingleItem(String monthTitle, ArrayList<GraphColumnItem> columnItems, String fullMonthTitle) {
        this.monthTitle = monthTitle;
        this.columnItems = columnItems;
        this.fullMonthTitle = fullMonthTitle;
    }
}
