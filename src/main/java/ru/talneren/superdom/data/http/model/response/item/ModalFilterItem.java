/*
 * Plain node built only through its constructor, with no Gson annotations, so it is assembled in
 * code rather than parsed directly. The values list nests child nodes, giving a tree of any depth.
 * Only value and selected have setters, so they carry the user's current choice while everything
 * else stays as built.
 */
package ru.talneren.superdom.data.http.model.response.item;

import java.util.List;

/**
 * A node of a filter or sort tree: a section ("tags", "range" or multilevel) with its values, or a
 * leaf value that can be selected. A range leaf carries its limit and its current value.
 */
public class ModalFilterItem {

    private String name;
    private String type;
    private String title;
    private String icon;
    private String value;
    private boolean selected;
    private boolean multiple;
    /**
     * The list passed in is kept as is, not copied, so changes made through getValues reach the
     * caller's list.
     */
    private List<ModalFilterItem> values;
    private int limit;
    private String measureUnitTitle;

    public ModalFilterItem(String name, String type, String title, String icon, String value,
                           boolean selected, boolean multiple, List<ModalFilterItem> values,
                           int limit, String measureUnitTitle) {
        this.name = name;
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.value = value;
        this.selected = selected;
        this.multiple = multiple;
        this.values = values;
        this.limit = limit;
        this.measureUnitTitle = measureUnitTitle;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getValue() {
        return value;
    }

    /**
     * Holds the current value of a range leaf as text.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public List<ModalFilterItem> getValues() {
        return values;
    }

    public int getLimit() {
        return limit;
    }

    public String getMeasureUnitTitle() {
        return measureUnitTitle;
    }
}
