/*
 * Runs the adverts section's bottom navigation by switching between two AdvertsFragment instances
 * in one container and sending the middle tab to category choice. setFragmentManager must be
 * called before initFragments, and initFragments before navigationClicked or advertCreated,
 * because those calls use the manager and both fragment fields. After an advert is created, the
 * list of the user's own adverts is shown and reloaded.
 */
package ru.talneren.superdom.presentation.presenter;

import androidx.fragment.app.FragmentManager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import moxy.MvpPresenter;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.activity.boundary.AdvertsView;
import ru.talneren.superdom.presentation.fragment.adverts.AdvertsFragment;

/**
 * The adverts section's bottom navigation: tab 0 shows all adverts, tab 1 is the "place an advert"
 * button that opens the category choice, tab 2 shows the user's own adverts.
 */
public class AdvertsPresenter extends MvpPresenter<AdvertsView> {

    /**
     * Set from outside through setFragmentManager; every transaction in this class goes through
     * it.
     */
    private FragmentManager fragmentManager;
    /**
     * Created by initFragments with the flag false.
     */
    private AdvertsFragment allAdvertsFragment;
    /**
     * Created by initFragments with the flag true; advertCreated asks it to reload.
     */
    private AdvertsFragment myAdvertsFragment;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void initFragments() {
        allAdvertsFragment = AdvertsFragment.newInstance(false);
        myAdvertsFragment = AdvertsFragment.newInstance(true);

        // Both fragments go into the same container and "my" is hidden at once, so "all" is what
        // shows first. commitAllowingStateLoss commits even after the host has saved its state, at
        // the cost of the change possibly not being restored.
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, allAdvertsFragment)
                .add(R.id.fragment_container, myAdvertsFragment)
                .hide(myAdvertsFragment)
                .commitAllowingStateLoss();

        // The three items are added in order, so their positions 0, 1 and 2 match the cases in
        // navigationClicked.
        getViewState().addItemToNavigation(new AHBottomNavigationItem("Объявления", R.drawable.ic_adverts_all, R.color.white));
        getViewState().addItemToNavigation(new AHBottomNavigationItem("Разместить", R.drawable.ic_add, R.color.white));
        getViewState().addItemToNavigation(new AHBottomNavigationItem("Мои объявления", R.drawable.ic_adverts_my, R.color.white));
    }

    /**
     * Any position other than 0, 1 or 2 falls through the switch and does nothing.
     */
    public void navigationClicked(int position) {
        switch (position) {
            case 0:
                fragmentManager.beginTransaction()
                        .hide(myAdvertsFragment)
                        .show(allAdvertsFragment)
                        .commitAllowingStateLoss();
                break;
            case 1:
                // Position 1 leaves whichever list fragment is currently visible as it is and only
                // asks the view to open category choice.
                getViewState().goSelectCategory();
                break;
            case 2:
                fragmentManager.beginTransaction()
                        .hide(allAdvertsFragment)
                        .show(myAdvertsFragment)
                        .commitAllowingStateLoss();
                break;
        }
    }

    /** A new advert was sent: "my adverts" is shown with the list loaded again. */
    public void advertCreated() {
        // Switches to the "my adverts" fragment before reloading it, so the reload happens in the
        // visible fragment.
        navigationClicked(2);
        myAdvertsFragment.update();
    }
}
