package ru.talneren.superdom.data.http.items;

import java.util.ArrayList;

/**
 * One year page of the graph: twelve months of bars.
 */
public class GrapMainItem {
    public String year;
    public ArrayList<GraphSingleItem> items;
    public ArrayList<String> hrefs;

    public GrapMainItem(String year, ArrayList<GraphSingleItem> items, ArrayList<String> hrefs) {
        this.year = year;
        this.items = items;
        this.hrefs = hrefs;
    }
}
