/*
 * Holds the texts, icon and badge settings of one placement card, plus action and name strings.
 * Every field is public and can be changed after construction; note that the constructor takes
 * hasIconBadge between titleBadge and action.
 */
package ru.talneren.superdom.data.http.items;

public class PlacementCardModel {

    public String title, description, icon, titleBadge, action, name;
    public boolean hasIconBadge;

    public PlacementCardModel(String title, String description, String icon, String titleBadge, boolean hasIconBadge, String action, String name) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.titleBadge = titleBadge;
        this.hasIconBadge = hasIconBadge;
        this.action = action;
        this.name = name;
    }
}
