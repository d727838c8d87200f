package ru.talneren.superdom.data.http.items;

/**
 * One meter in the meters list; mainTitle is the group header shown above the first meter of a
 * group.
 */
public class MeteringMainItem {
    public String id, mainTitle, title, subTitle, label, image;

    public MeteringMainItem(String id, String mainTitle, String title, String subTitle, String label, String image) {
        this.id = id;
        this.mainTitle = mainTitle;
        this.title = title;
        this.subTitle = subTitle;
        this.label = label;
        this.image = image;
    }
}
