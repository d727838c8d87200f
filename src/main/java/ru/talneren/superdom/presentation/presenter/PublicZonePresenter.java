/*
 * Builds the public zone's bottom navigation and fragments from a JSON tab list, either given
 * through setData or fetched from the publiczone endpoint when none is given. Tabs are kept only
 * if the server marks them available and their name is in a fixed whitelist; "login" is
 * whitelisted only when fromInfo is false. initFragments adds one fragment and one navigation item
 * per kept tab in the same order, so navigation positions match tabItems indices, which
 * tabItemClicked relies on. setFragmentManager has to be called before parseData reaches
 * initFragments. Back presses go to the projects fragment, which may hand control back through
 * leave.
 */
package ru.talneren.superdom.presentation.presenter;

import androidx.fragment.app.FragmentManager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.util.ArrayList;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.items.PublicZoneTabItem;
import ru.talneren.superdom.presentation.activity.boundary.PublicZoneView;
import ru.talneren.superdom.presentation.fragment.publiczone.EmptyFragment;
import ru.talneren.superdom.presentation.fragment.publiczone.EventsFragment;
import ru.talneren.superdom.presentation.fragment.publiczone.FavoritesFragment;
import ru.talneren.superdom.presentation.fragment.publiczone.ProjectsFragment;
import ru.talneren.superdom.presentation.fragment.publiczone.ReservationsFragment;

public class PublicZonePresenter extends MvpPresenter<PublicZoneView> {
    /**
     * Passed to every fragment the presenter creates, and controls whether the login tab is
     * allowed.
     */
    private boolean fromInfo;
    /**
     * Raw JSON of the tab list; empty or null makes parseData fetch it instead.
     */
    private String data = "";

    private FragmentManager fragmentManager;

    private ProjectsFragment projectsFragment;
    private EventsFragment eventsFragment;
    private ReservationsFragment reservationsFragment;
    private FavoritesFragment favoritesFragment;

    private ArrayList<PublicZoneTabItem> tabItems = new ArrayList<>();
    /**
     * Whitelist of tab names the presenter can build; names outside it are skipped even when the
     * server marks them available.
     */
    private ArrayList<String> availableItems = new ArrayList<>();

    /**
     * Chooses how leave exits: true calls the view's default back handling, false moves the task
     * to the back stack.
     */
    private boolean canGoBack;

    public PublicZonePresenter(boolean fromInfo) {
        this.fromInfo = fromInfo;
        availableItems.add("main");
        availableItems.add("events");
        availableItems.add("favorites");
        availableItems.add("reservation");

        if (!fromInfo) {
            availableItems.add("login");
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void parseData() {
        // With no data, loadData fetches it and calls parseData again with the response text.
        if (data == null || data.isEmpty()) {
            loadData();
            return;
        }

        try {
            // Expects data.items to be an array. A missing key or a malformed string goes to the
            // catch and shows the error state, before any fragments are created.
            JSONArray tabItemsArray = new JSONObject(this.data).getJSONObject("data").getJSONArray("items");

            for (int i = 0; i < tabItemsArray.length(); i++) {
                JSONObject object = tabItemsArray.getJSONObject(i);
                // Both isAvailable and name are required on each item; a missing one throws and
                // aborts the whole parse.
                if (object.getBoolean("isAvailable") && availableItems.contains(object.getString("name"))) {
                    tabItems.add(new PublicZoneTabItem(object.getString("name"), object.getString("title")));
                }
            }

            initFragments();
            getViewState().showContent();

        } catch (JSONException e) {
            getViewState().showError();
            e.printStackTrace();
        }
    }

    private void loadData() {
        getViewState().showProgress();

        SimpleRequest loader = new SimpleRequest();
        loader.load(API.getBaseUrl() + "publiczone");
        loader.execute();
        loader.setOnPostExecute(response -> {
            // A null response is treated as a failed request; otherwise its result is stored as
            // data and parsed.
            if (response != null) {
                this.data = response.getResult();
                parseData();
            } else {
                getViewState().showError();
            }
        });
    }

    /**
     * Delegates back handling to the projects fragment, which exists only after initFragments has
     * run; before that, the zone is left at once.
     */
    public void onBackPressed() {
        if (projectsFragment == null) {
            leave();
            return;
        }
        projectsFragment.onBackPressedClicked();
    }

    private void leave() {
        if (canGoBack) {
            getViewState().superBackPress();
        } else {
            getViewState().moveToBackStack();
        }
    }

    private void initFragments() {
        projectsFragment = new ProjectsFragment(fromInfo);
        // The fragments' go-back buttons always use the view's default back handling, while the
        // projects fragment's own back chain ends in leave, which respects canGoBack.
        projectsFragment.setOnGoBackClickListener(() -> getViewState().superBackPress());
        projectsFragment.setOnSuperBackPressedListener(this::leave);

        eventsFragment = new EventsFragment(fromInfo);
        eventsFragment.setOnGoBackClickListener(() -> getViewState().superBackPress());

        reservationsFragment = new ReservationsFragment(fromInfo);
        reservationsFragment.setOnGoBackClickListener(() -> getViewState().superBackPress());

        favoritesFragment = new FavoritesFragment(fromInfo);
        favoritesFragment.setOnGoBackClickListener(() -> getViewState().superBackPress());
        // Finishing a booking in favourites refreshes the reservations fragment, so both are
        // created even if their tabs are absent.
        favoritesFragment.setOnBookingProceedListener(() -> reservationsFragment.updateData());

        // Placeholder fragment for the login tab, so that tab still has an entry in the container
        // like the others.
        EmptyFragment emptyFragment = new EmptyFragment();

        // Each kept tab adds its fragment to the container and one navigation item. Only the main
        // fragment starts visible; the others are added hidden.
        for (PublicZoneTabItem item : tabItems) {
            switch (item.getName()) {
                case "main":
                    fragmentManager.beginTransaction().add(R.id.fragment_container, projectsFragment).commitAllowingStateLoss();
                    getViewState().addItemToNavigation(new AHBottomNavigationItem(item.getTitle(), R.drawable.ic_all_building, R.color.white));
                    break;
                case "events":
                    fragmentManager.beginTransaction().add(R.id.fragment_container, eventsFragment).hide(eventsFragment).commitAllowingStateLoss();
                    getViewState().addItemToNavigation(new AHBottomNavigationItem(item.getTitle(), R.drawable.ic_nav_info, R.color.white));
                    break;
                case "reservation":
                    fragmentManager.beginTransaction().add(R.id.fragment_container, reservationsFragment).hide(reservationsFragment).commitAllowingStateLoss();
                    getViewState().addItemToNavigation(new AHBottomNavigationItem(item.getTitle(), R.drawable.ic_booking, R.color.white));
                    break;
                case "favorites":
                    fragmentManager.beginTransaction().add(R.id.fragment_container, favoritesFragment).hide(favoritesFragment).commitAllowingStateLoss();
                    getViewState().addItemToNavigation(new AHBottomNavigationItem(item.getTitle(), R.drawable.ic_favourite, R.color.white));
                    break;
                case "login":
                    fragmentManager.beginTransaction().add(R.id.fragment_container, emptyFragment).hide(emptyFragment).commitAllowingStateLoss();
                    getViewState().addItemToNavigation(new AHBottomNavigationItem(item.getTitle(), R.drawable.ic_login, R.color.white));
                    break;
            }
        }
    }

    public void tabItemClicked(int position) {
        // The login tab is not selected in the navigation; it only opens the login screen, so the
        // current tab stays highlighted.
        if (!tabItems.get(position).getName().equals("login")) {
            getViewState().selectNavigationItem(position);
        }

        // Each fragment case shows its fragment and hides the other three by reference. This
        // relies on initFragments having created all four, whichever tabs the server sent.
        switch (tabItems.get(position).getName()) {
            case "main":
                fragmentManager.beginTransaction()
                        .hide(eventsFragment)
                        .hide(favoritesFragment)
                        .hide(reservationsFragment)
                        .show(projectsFragment)
                        .commitAllowingStateLoss();
                break;
            case "company":
                fragmentManager.beginTransaction()
                        .hide(projectsFragment)
                        .hide(favoritesFragment)
                        .hide(reservationsFragment)
                        .show(eventsFragment)
                        .commitAllowingStateLoss();
                break;
            case "events":
                fragmentManager.beginTransaction()
                        .hide(projectsFragment)
                        .show(eventsFragment)
                        .hide(favoritesFragment)
                        .hide(reservationsFragment)
                        .commitAllowingStateLoss();
                break;
            case "reservation":
                fragmentManager.beginTransaction()
                        .hide(projectsFragment)
                        .hide(eventsFragment)
                        .hide(favoritesFragment)
                        .show(reservationsFragment)
                        .commitAllowingStateLoss();
                break;
            case "favorites":
                fragmentManager.beginTransaction()
                        .hide(projectsFragment)
                        .hide(eventsFragment)
                        .hide(reservationsFragment)
                        .show(favoritesFragment)
                        .commitAllowingStateLoss();
                break;
            case "login":
                getViewState().goLogin();
                break;
        }
    }
}
