package ru.talneren.superdom.core.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.items.UserPlaceItem;

/**
 * Base for the main screen's tab fragments. The tab's view is inflated by the main screen when the
 * tabs are built and handed over with the user data through init(), so onCreateView returns mainView.
 */
public abstract class BaseMainFragment extends Fragment {

    protected View mainView;
    protected Context mContext;
    protected User user;
    protected List<UserPlaceItem> usersPlaces;
    protected String fragmentTitle;
    protected int screenWidth;
    protected int screenHeight;

    // Set when the tab is shown without firstOpen(): the fragment then loads its data itself
    public boolean isClassicOpen = false;
    // Set when the main screen asks the tab to open an item named in the loadData argument
    public boolean updateFromEventBus = false;
    private boolean wasHandOpened = false;

    public void init(Context context, View mainView, String fragmentTitle, User user, List<UserPlaceItem> usersPlaces, int screenWidth, int screenHeight) {
        this.mContext = context;
        this.mainView = mainView;
        this.fragmentTitle = fragmentTitle;
        this.user = user;
        this.usersPlaces = usersPlaces;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public boolean isWasHandOpened() {
        return wasHandOpened;
    }

    public void setWasHandOpened(boolean wasHandOpened) {
        this.wasHandOpened = wasHandOpened;
    }

    public abstract void loadData(String param);

    public abstract void firstOpen();

    public abstract void updateInsideData();

    public abstract void updateTopViews();

    public abstract void scrollUp();
}
