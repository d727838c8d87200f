package ru.talneren.superdom.data.http.items;

/**
 * A tab of PlacementTabsAdapter: its title, and whether it is the selected one.
 */
public class PlacementTabItem {

    public String title;
    public boolean isSelected;
}
