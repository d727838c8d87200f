/*
 * Handles the response to a tab-list request for MainActivity. A 2xx body is read as data.items,
 * and the activity's bottom navigation, fragments and fragmentsArray are torn down and rebuilt
 * from it. A tab is then selected, and delayed runnables for the dialog (250 ms) and the initial
 * banner (1500 ms) are posted. The callback reads and writes MainActivity's fields directly:
 * navigation, fragmentsArray, oldFragmentId, currentFragment, currentFragmentId and viewModel. A
 * tab is selected only after every fragment has been added hidden.
 */
package ru.talneren.superdom.presentation.activity

import android.app.Dialog
import android.os.Handler
import android.view.LayoutInflater
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import org.json.JSONException
import org.json.JSONObject
import ru.talneren.superdom.R
import ru.talneren.superdom.core.base.BaseMainFragment
import ru.talneren.superdom.core.http.SimpleRequest
import ru.talneren.superdom.data.http.items.BannerItem
import ru.talneren.superdom.data.http.items.FragmentItem
import ru.talneren.superdom.presentation.fragment.main.InfoMainFragment
import ru.talneren.superdom.presentation.fragment.main.InvoicesMainFragment
import ru.talneren.superdom.presentation.fragment.main.NewsfeedMainFragment
import ru.talneren.superdom.presentation.fragment.main.PlacementMainFragment
import ru.talneren.superdom.presentation.fragment.main.ServiceMainFragment

// Rebuilds the bottom navigation tabs from the server response and restores the selected tab.
internal class LoadTabsPostExecute(val mainActivity: MainActivity, val dialogPos: Int, val dialog: Dialog?) : SimpleRequest.OnPostExecute {
    /**
     * A null response, or any status outside 200..299 such as 304 or 500, goes straight to
     * showError and leaves the current tabs untouched.
     */
    public override fun setOnPostExecute(response: SimpleRequest.Response?) {
        if (response != null && response.headers.code() >= 200 && response.headers.code() < 300) {
            try {
                // A missing data or items key, or a non-JSON body, throws JSONException before
                // anything is removed. A failure later in the loop is caught as well, but the tabs
                // built up to that point stay in place.
                val data = JSONObject(response.result).getJSONObject("data");
                val items = data.getJSONArray("items");
                this.mainActivity.navigation.removeAllItems();
                val fragments = this.mainActivity.getSupportFragmentManager().getFragments();

                for (oldFragment in fragments) {
                    // Every fragment held by the support manager is removed, not only the tab
                    // fragments. commitAllowingStateLoss lets this run even after the activity has
                    // saved its state.
                    this.mainActivity.getSupportFragmentManager().beginTransaction().remove(oldFragment).commitAllowingStateLoss();
                }
                this.mainActivity.fragmentsArray.clear();
                // pos counts only the tabs actually added, so it matches the navigation item
                // index. For the items places, unknownName, info, places gets 0 and info gets 1.
                var pos: Int = 0;
                for (index in 0 until items.length()) {
                    if (items.getJSONObject(index).getBoolean("isAvailable")) {
                        // badge is read before the name is matched, so a missing badge throws even
                        // for an item whose name is unknown.
                        val badge = items.getJSONObject(index).getInt("badge");
                        var fragment: BaseMainFragment? = null;
                        var text = "";
                        var layout = 0;
                        var icon = 0;
                        val name = items.getJSONObject(index).getString("name");
                        if (name != null) {
                            // Only these five names map to a fragment, label, layout and icon. Any
                            // other name leaves fragment null, and the item is dropped.
                            when (name) {
                                "places" -> {
                                    fragment = PlacementMainFragment();
                                    text = "Помещение";
                                    layout = R.layout.new_placement_fragment;
                                    icon = R.drawable.ic_nav_profile;
                                }
                                "info" -> {
                                    fragment = InfoMainFragment();
                                    text = "Ещё";
                                    layout = R.layout.new_info_fragment;
                                    icon = R.drawable.ic_more;
                                }
                                "invoices" -> {
                                    fragment = InvoicesMainFragment();
                                    text = "Счета";
                                    layout = R.layout.fragment_invoices;
                                    icon = R.drawable.ic_nav_invoices4;
                                }
                                "services" -> {
                                    fragment = ServiceMainFragment();
                                    text = "Сервис";
                                    layout = R.layout.new_service_fragment;
                                    icon = R.drawable.ic_nav_service;
                                }
                                "newsFeed" -> {
                                    fragment = NewsfeedMainFragment();
                                    text = "События";
                                    layout = R.layout.activity_events;
                                    icon = R.drawable.ic_nav_events;
                                }
                                else -> {
                                    fragment = null;
                                    text = "";
                                    layout = 0;
                                    icon = 0;
                                }
                            }
                        } else {
                            fragment = null;
                            text = "";
                            layout = 0;
                            icon = 0;
                        }
                        if (fragment != null) {
                            val mInflater = LayoutInflater.from(this.mainActivity);
                            val subView = mInflater.inflate(layout, null);
                            this.mainActivity.fragmentsArray.add(FragmentItem(
                                fragment, 
                                items.getJSONObject(index).getString("name"), 
                                items.getJSONObject(index).getInt("id"), 
                                pos, 
                                text, 
                                badge, 
                                this.mainActivity, 
                                subView, 
                                this.mainActivity.viewModel.getUser(), 
                                this.mainActivity.viewModel.usersPlaces, 
                                this.mainActivity.screenWidth, 
                                this.mainActivity.screenHeight));
                            this.mainActivity.navigation.addItem(AHBottomNavigationItem(text, icon, R.color.white));
                            // The numeric badge becomes text for the tab at the same pos; a badge
                            // of 3 gives "3".
                            this.mainActivity.setNavigationWarning("" + badge, pos);
                            // Each fragment is added to fragment_container with its server name as
                            // the tag and is hidden at once. The loadFragment calls after the loop
                            // decide which one is shown.
                            this.mainActivity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, items.getJSONObject(index).getString("name")).hide(fragment).commitAllowingStateLoss();
                            pos += 1;
                        }
                    }
                }
                // Reopen the tab that was selected before the reload, if it still exists
                var found = false;
                for (item in this.mainActivity.fragmentsArray) {
                    // Tabs are matched by the server id of the previous selection, and only the
                    // first match is loaded.
                    if (item.id == this.mainActivity.oldFragmentId) {
                        this.mainActivity.loadFragment(item.fragment, item.id, item.tag, item.position, false);
                        found = true;
                        break;
                    }
                }
                // With no match, the first tab becomes current and is loaded. If no tab was added,
                // nothing is selected.
                if (!found && this.mainActivity.fragmentsArray.size > 0) {
                    this.mainActivity.currentFragment = this.mainActivity.fragmentsArray[0].fragment;
                    this.mainActivity.currentFragmentId = this.mainActivity.fragmentsArray[0].id;
                    this.mainActivity.loadFragment(this.mainActivity.fragmentsArray[0].fragment, this.mainActivity.fragmentsArray[0].id, this.mainActivity.fragmentsArray[0].tag, this.mainActivity.fragmentsArray[0].position, false);
                }
                // A dialogPos of -1 skips LoadTabsRunnable. Any other value schedules it 250 ms
                // later on a Handler bound to the current thread's Looper.
                if (this.dialogPos != -1) {
                    Handler().postDelayed(LoadTabsRunnable(this), 250L);
                }
                // isNull is true both when initialBanner is absent and when it is JSON null, so
                // the banner is optional.
                if (!data.isNull("initialBanner")) {
                    // All nine banner fields are required strings. One missing field throws
                    // JSONException and calls showError, even though the tabs have already been
                    // rebuilt.
                    val bannerJson = data.getJSONObject("initialBanner");
                    val targetType = bannerJson.getString("targetType");
                    val targetId = bannerJson.getString("targetId");
                    val main_buildingId = bannerJson.getString("main_buildingId");
                    val main_placeId = bannerJson.getString("main_placeId");
                    val image = bannerJson.getString("image");
                    val title = bannerJson.getString("title");
                    val subtitle = bannerJson.getString("subtitle");
                    val buttonText = bannerJson.getString("buttonText");
                    val offer = bannerJson.getString("offer");
                    val bannerItem = BannerItem(
                        targetType, 
                        targetId, 
                        main_buildingId, 
                        main_placeId, 
                        image, 
                        title, 
                        subtitle, 
                        buttonText, 
                        offer);
                    Handler().postDelayed(LoadTabsBannerRunnable(this, bannerItem), 1500L);
                }
            } catch (exp: JSONException) {
                // The parse failure is reported through showError and its stack trace is printed.
                // No earlier tab state is restored.
                this.mainActivity.showError();
                exp.printStackTrace();
            }
        } else {
            this.mainActivity.showError();
        }
    }
}
