package ru.talneren.superdom.data.http.items;

/**
 * A row of the general newsfeed; newsFeedType is the entity name of its details (news, promotion,
 * polls, votes, customerNotifications). isViewed and isFinished are updated when the details screen
 * returns.
 */
public class NewsfeedItem {

    public String id, title, preview, date, image, newsFeedType, newsFeedTypeTitle;
    public boolean isViewed, isFinished;

    public NewsfeedItem(String id, String title, String preview, String date, boolean isViewed, boolean isFinished,
                        String image, String newsFeedType, String newsFeedTypeTitle) {
        this.id = id;
        this.title = title;
        this.preview = preview;
        this.date = date;
        this.isViewed = isViewed;
        this.isFinished = isFinished;
        this.image = image;
        this.newsFeedType = newsFeedType;
        this.newsFeedTypeTitle = newsFeedTypeTitle;
    }
}
