/*
 * Runs the newsfeed screen: it fetches two badge counts from the server, then builds a two-page
 * pager holding a general tab and a service tab, and keeps the tab titles and badge icons in step
 * with the selected page. A successful loadBadges call with firstLoad true must come first,
 * because the tab fragments and the adapter exist only after initTabs. Until then, pull-to-refresh
 * and bottom-of-scroll pagination skip the tabs, since both fragments are null. CURRENT_FRAGMENT
 * is shared by the page listener, the refresh handler, the scroll listener and updateTabs.
 */
package ru.talneren.superdom.presentation.fragment.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.AnalyticsEvent;
import ru.talneren.superdom.core.ExtensionsKt;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.base.BaseMainFragment;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.core.page.MyStatusUtil;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.presentation.adapter.NewsfeedTabAdapter;
import ru.talneren.superdom.presentation.fragment.newsfeed.GeneralFragment;
import ru.talneren.superdom.presentation.fragment.newsfeed.ServiceFragment;
import ru.talneren.superdom.presentation.widget.CustomSwipeRefreshLayout;
import ru.talneren.superdom.presentation.widget.CustomViewPager;
import ru.talneren.superdom.presentation.widget.PageHeaderView;

public class NewsfeedMainFragment extends BaseMainFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.generalTitle)
    TextView generalTitle;

    @BindView(R.id.generalBadge)
    CircleImageView generalBadge;

    @BindView(R.id.servicesTitle)
    TextView servicesTitle;

    @BindView(R.id.servicesBadge)
    CircleImageView servicesBadge;

    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    @BindView(R.id.headerLayout)
    RelativeLayout headerLayout;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.swipeRefreshLayout)
    CustomSwipeRefreshLayout swipeRefreshLayout;

    private NewsfeedTabAdapter adapter;
    private GeneralFragment generalFragment;
    private ServiceFragment serviceFragment;
    /**
     * Index of the selected page: 0 is the general tab and 1 the service tab. It is set by
     * initTabs and onPageSelected, and any other value matches no case in the switches.
     */
    private int CURRENT_FRAGMENT = 0;

    /**
     * Cleared only when a first load of the badges succeeds, so firstOpen keeps retrying until one
     * does.
     */
    private boolean isFirstOpen = true;

    /**
     * Unread counts from the server, later lowered by the tabs themselves; a count of zero hides
     * that tab's badge icon.
     */
    private int gBadge = 0;
    private int sBadge = 0;

    private MyStatusUtil myStatusUtil;

    private PageHeaderView pageHeaderView;

    public NewsfeedMainFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtensionsKt.reportEvent(AnalyticsEvent.EVENTS);
    }

    @Override
    public void firstOpen() {
        if (isFirstOpen) {
            loadBadges(true, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view prepared by the base class, which is why binding in onViewCreated uses
        // mainView rather than the view parameter.
        return mainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, mainView);

        // Must be created before any loadBadges call, because loadBadges calls show on it,
        // including the isClassicOpen call at the end of this method.
        myStatusUtil = new MyStatusUtil(mainView, () -> EventBus.getDefault().post("show_content"));
        myStatusUtil.setOnUpdateButtonPressed(() -> loadBadges(true, true));

        // In night mode the header uses the two-argument constructor; otherwise the DARK theme is
        // passed explicitly.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            pageHeaderView = new PageHeaderView(getActivity(), user);
        } else {
            pageHeaderView = new PageHeaderView(getActivity(), user, PageHeaderView.THEME.DARK);
        }

        // Needs pageHeaderView, so it has to run after the header is created above.
        setupTopMargin();

        TextView title = mainView.findViewById(R.id.title);
        title.setText(fragmentTitle);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Refresh reloads the badges without the progress overlay and with firstLoad false, so
        // only badges and titles are updated and the tabs are not rebuilt. The spinner is stopped
        // by the tab's load-complete listener set in initTabs.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadBadges(false, false);
            if (generalFragment != null && serviceFragment != null) {
                switch (CURRENT_FRAGMENT) {
                    case 0:
                        generalFragment.loadDataAsFirst(false);
                        break;
                    case 1:
                        serviceFragment.loadDataAsFirst(false);
                        break;
                }
            }
        });

        // Paginate the current tab once the scroll view reaches its bottom
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // Takes the last child of the scroll view. diff is zero only when that child's bottom
            // lines up exactly with the visible bottom, e.g. bottom 2400, height 1800, scrollY
            // 600.
            View view1 = scrollView.getChildAt(scrollView.getChildCount() - 1);

            int diff = (view1.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

            // Both fragments and both layout managers must exist, not just the current tab's.
            if (generalFragment != null && serviceFragment != null && generalFragment.getLayoutManager() != null && serviceFragment.getLayoutManager() != null && diff == 0) {
                switch (CURRENT_FRAGMENT) {
                    case 0:
                        int visibleItemCount = generalFragment.getLayoutManager().getChildCount();
                        int totalItemCount = generalFragment.getLayoutManager().getItemCount();
                        int firstVisibleItemPosition = generalFragment.getLayoutManager().findFirstVisibleItemPosition();
                        // Paginates once the last item is on screen. For example, first visible 25
                        // plus 5 visible reaches a total of 30. Lists with fewer than 30 items
                        // never paginate, and a first position of -1 (nothing laid out) is
                        // excluded.
                        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= 30) {
                            generalFragment.paginate();
                        }
                        break;
                    case 1:
                        int sVisibleItemCount = serviceFragment.getLayoutManager().getChildCount();
                        int sTotalItemCount = serviceFragment.getLayoutManager().getItemCount();
                        int sFirstVisibleItemPosition = serviceFragment.getLayoutManager().findFirstVisibleItemPosition();
                        if (sVisibleItemCount + sFirstVisibleItemPosition >= sTotalItemCount && sFirstVisibleItemPosition >= 0 && sTotalItemCount >= 30) {
                            serviceFragment.paginate();
                        }
                        break;

                }
            }
        });
        if (isClassicOpen) {
            loadBadges(true, true);
        }
    }

    @Override
    public void updateInsideData() {
        updateTopViews();

        if (generalFragment != null && serviceFragment != null) {
            // The reload runs 2000 ms later on a Handler bound to the calling thread's looper. The
            // general tab uses the no-argument loadDataAsFirst, while the service tab passes true.
            new Handler().postDelayed(() -> {
                Log.i("lsdfjbsg", "1" + generalFragment);
                generalFragment.loadDataAsFirst();
                serviceFragment.loadDataAsFirst(true);
            }, 2000);
        }
    }

    public void loadBadges(boolean showProgress, boolean firstLoad) {
        if (showProgress) {
            myStatusUtil.show(MyStatusUtil.Type.PROGRESS, true);
        }

        SimpleRequest request = new SimpleRequest();
        // Place and building come from the current user, so the counts belong to whichever place
        // is selected when the call is made.
        request.load(API.getBaseUrl() + "sections/newsfeed?placeId=" + user.getCurrentPlace() + "&buildingId=" + user.getCurrentBuilding());
        request.execute();
        request.setOnPostExecute(response -> {
            // Only 2xx responses are parsed; a null response or any other code shows the error
            // state.
            if (response != null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                try {
                    JSONObject jObject = new JSONObject(response.getResult());
                    JSONObject data = jObject.getJSONObject("data");
                    // Both keys must be present as integers; a missing key throws JSONException
                    // and also ends in the error state.
                    gBadge = data.getInt("badge");
                    sBadge = data.getInt("badgeCommunication");
                    if (firstLoad) {
                        // Cleared before the tabs are built, so firstOpen will not trigger a
                        // second rebuild.
                        isFirstOpen = false;
                        initTabs();
                    } else {
                        updateTabs();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    myStatusUtil.show(MyStatusUtil.Type.ERROR, true);
                }

            } else {
                myStatusUtil.show(MyStatusUtil.Type.ERROR, true);
            }
        });
    }

    @Override
    public void loadData(String place) {
        loadBadges(true, true);
    }

    private void initTabs() {
        Log.i("lsdfjbsg", "recreate");

        // Drops the old tabs and empties the old adapter so that each successful first load starts
        // from fresh fragments.
        generalFragment = null;
        serviceFragment = null;

        if(adapter != null) {
            adapter.removeItems();
        }
        adapter = null;

        generalFragment = new GeneralFragment(screenHeight, user);
        serviceFragment = new ServiceFragment(screenHeight, user);

        generalFragment.setFirstLoading(true);

        adapter = new NewsfeedTabAdapter(getChildFragmentManager());
        adapter.addFragment(generalFragment, "");
        adapter.addFragment(serviceFragment, "");

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // With only two pages, a limit of 2 keeps both tabs alive while the other is shown.
        viewPager.setOffscreenPageLimit(2);

        // A new adapter starts on page 0, so the measured page and the shared index are reset to
        // match.
        viewPager.reMeasureCurrentPage(0);
        CURRENT_FRAGMENT = 0;
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Remeasures the pager for the new page, then recolours the titles for it.
                viewPager.reMeasureCurrentPage(position);
                CURRENT_FRAGMENT = position;
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        updateTabs();

        generalFragment.setBadge(gBadge);
        serviceFragment.setBadge(sBadge);

        // Either tab finishing a load stops the shared refresh spinner.
        generalFragment.setOnLoadCompleteListener(() -> swipeRefreshLayout.setRefreshing(false));
        serviceFragment.setOnLoadCompleteListener(() -> swipeRefreshLayout.setRefreshing(false));

        // A tab reports its own lowered count; storing it here and calling updateTabs hides the
        // icon once it reaches zero.
        serviceFragment.setOnBadgeBecameSmallerListener(s -> {
            sBadge = s;
            updateTabs();
        });

        generalFragment.setOnBadgeBecameSmallerListener(g -> {
            gBadge = g;
            updateTabs();
        });

        // Content is revealed only after the tabs are built, replacing the progress or error
        // state.
        myStatusUtil.show(MyStatusUtil.Type.CONTENT, true);
    }

    private void updateTabs() {
        if (gBadge == 0) {
            generalBadge.setVisibility(View.GONE);
        } else {
            generalBadge.setVisibility(View.VISIBLE);
        }
        if (sBadge == 0) {
            servicesBadge.setVisibility(View.GONE);
        } else {
            servicesBadge.setVisibility(View.VISIBLE);
        }
        // The selected tab's title gets colorPrimary, and the other is white in night mode or
        // black otherwise.
        switch (CURRENT_FRAGMENT) {
            case 0:
                generalTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (MyApplication.getInstance().isNightModeEnabled()) {
                    servicesTitle.setTextColor(Color.WHITE);
                } else {
                    servicesTitle.setTextColor(Color.BLACK);
                }
                break;
            case 1:
                servicesTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                if (MyApplication.getInstance().isNightModeEnabled()) {
                    generalTitle.setTextColor(Color.WHITE);
                } else {
                    generalTitle.setTextColor(Color.BLACK);
                }
                break;
        }
    }

    private void setupTopMargin() {
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        // Status bar height in pixels plus 8 dp converted with the screen density, truncated to
        // int. For example, 66 + 2.75 × 8 = 88 px.
        rl.topMargin = (int) (StatusBar.getHeight(mContext) + MyApplication.getInstance().getResources().getDisplayMetrics().density * 8);
        headerLayout.setLayoutParams(rl);
        // Adds the header view on every call, so this runs once per onViewCreated.
        headerLayout.addView(pageHeaderView.initView(fragmentTitle));
    }

    @Override
    public void scrollUp() {
        // scrollView is null before binding and after unbind, so the check prevents a crash in
        // those states.
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void updateTopViews() {
        if (pageHeaderView != null) {
            pageHeaderView.updateViews();
        }
    }
}
