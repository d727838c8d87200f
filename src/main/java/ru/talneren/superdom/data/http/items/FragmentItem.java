package ru.talneren.superdom.data.http.items;

import android.content.Context;
import android.view.View;

import java.util.List;

import ru.talneren.superdom.core.base.BaseMainFragment;
import ru.talneren.superdom.data.db.User;

/**
 * One bottom navigation tab of the main screen: its fragment, the section name used as the tag,
 * the section id from the server and the tab position. The fragment gets its view and data here.
 */
public class FragmentItem {

    public BaseMainFragment fragment;
    public String tag;
    public int id;
    public int position;
    public String title;
    public int badge;

    public FragmentItem(BaseMainFragment fragment, String tag, int id, int position, String title, int badge, Context context, View view, User user, List<UserPlaceItem> usersPlaces, int screenWidth, int screenHeight) {
        this.fragment = fragment;
        this.tag = tag;
        this.id = id;
        this.position = position;
        this.title = title;
        this.badge = badge;
        fragment.init(context, view, title, user, usersPlaces, screenWidth, screenHeight);
    }

    public boolean isWasHandOpened() {
        return fragment.isWasHandOpened();
    }
}
