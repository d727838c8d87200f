/*
 * Fetches the service catalogue for the user's current building and place and shows it on one of
 * two layouts. loadData sends the request. On a 2xx reply it merges the optional pass and
 * pretension entries with the pinned services. With no categories, that merged list goes into a
 * table grid on shortLayout. Otherwise it fills pinnedItems and sectionItems, which initRecyclers
 * binds to a horizontal list and a vertical list on globalLayout. Two header views and two top
 * images mirror the two layouts, and updateTopViews refreshes them from the user's places;
 * pull-to-refresh, the retry button, firstOpen and onViewCreated all lead into loadData.
 */
package ru.talneren.superdom.presentation.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.AnalyticsEvent;
import ru.talneren.superdom.core.ExtensionsKt;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.base.BaseMainFragment;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.core.list.MyItemDecoration;
import ru.talneren.superdom.core.list.RecyclerTouchListener;
import ru.talneren.superdom.core.page.MyStatusUtil;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.items.ServiceItem;
import ru.talneren.superdom.data.http.items.ServiceSectionItem;
import ru.talneren.superdom.domain.Constants;
import ru.talneren.superdom.presentation.activity.MainActivity;
import ru.talneren.superdom.presentation.activity.ServiceDetailsActivity;
import ru.talneren.superdom.presentation.activity.ServiceSearchActivity;
import ru.talneren.superdom.presentation.adapter.ServiceMainAdapter;
import ru.talneren.superdom.presentation.adapter.ServicePinnedAdapter;
import ru.talneren.superdom.presentation.widget.CustomSwipeRefreshLayout;
import ru.talneren.superdom.presentation.widget.PageHeaderView;
import ru.talneren.superdom.presentation.widget.PinnedItem;

public class ServiceMainFragment extends BaseMainFragment {
    /**
     * Pinned row items, rebuilt from the merged list on each load that has categories; the touch
     * listener reads it by position, so it must stay in step with the adapter built on the same
     * list.
     */
    private ArrayList<ServiceItem> pinnedItems = new ArrayList<>();
    /**
     * One entry per category from the "all" array, each holding its own services; cleared and
     * refilled before initRecyclers hands it to the main adapter.
     */
    private ArrayList<ServiceSectionItem> sectionItems = new ArrayList<>();
    private CustomSwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView topImage, topImage2;
    private PageHeaderView pageHeaderView, pageHeaderView2;
    private TableLayout tableLayout;
    private RelativeLayout globalLayout, shortLayout, bigBackgroundLayout;
    private ScrollView scrollView;
    /**
     * Cleared at the start of loadData, not on success, so even a failed first request stops
     * firstOpen from loading again.
     */
    private boolean isFirstOpen = true;
    private MyStatusUtil myStatusUtil;
    /**
     * Kept so the next initRecyclers can remove the old listener before adding a new one;
     * otherwise each reload would add another listener to the same recycler and a tap would be
     * handled once per load.
     */
    private RecyclerView.OnItemTouchListener pinnedTouchListener;

    /**
     * Returns the inherited mainView instead of inflating a layout; every findViewById in this
     * class runs on that same view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mainView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtensionsKt.reportEvent(AnalyticsEvent.SERVICE);
    }

    /**
     * Loads only while no request has started yet; later opens keep what is shown, and reloads
     * come from refresh or retry.
     */
    @Override
    public void firstOpen() {
        if (isFirstOpen) {
            loadData(null);
        }
    }

    @Override
    public void updateInsideData() {
        updateTopViews();
    }

    /**
     * Passes the address shown in the first header, so pageHeaderView must already be built by
     * onViewCreated.
     */
    private void goSearch() {
        Intent intent = new Intent(getActivity(), ServiceSearchActivity.class);
        intent.putExtra("currentAddress", getCurrentAddress());
        startActivity(intent);
    }

    private String getCurrentAddress() {
        return pageHeaderView.getCurrentAddress();
    }

    @Override
    public void scrollUp() {
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * Order matters here: myStatusUtil and the view fields must be set before loadData runs, since
     * its callback writes to them, and the headers must exist before getCurrentAddress is called.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The status helper posts "show_content" on the default EventBus; the retry button shows
        // the progress state and requests again.
        myStatusUtil = new MyStatusUtil(mainView, () -> EventBus.getDefault().post("show_content"));
        myStatusUtil.setOnUpdateButtonPressed(() -> {
            SHOW_LOADING();
            loadData(null);
        });

        //? элементы1
        topImage = mainView.findViewById(R.id.topImage);
        topImage2 = mainView.findViewById(R.id.topImage2);
        tableLayout = mainView.findViewById(R.id.tableLayout);
        globalLayout = mainView.findViewById(R.id.globalLayout);
        shortLayout = mainView.findViewById(R.id.shortLayout);
        bigBackgroundLayout = mainView.findViewById(R.id.bigBackgroundLayout);
        scrollView = mainView.findViewById(R.id.scrollView);

        //? создаем
        RelativeLayout headerLayout = mainView.findViewById(R.id.headerLayout);
        RelativeLayout headerLayout2 = mainView.findViewById(R.id.headerLayout2);
        // Two headers built for the same user, one per layout, so either visible layout has its
        // own address line and place picker.
        pageHeaderView = new PageHeaderView(getActivity(), user);
        pageHeaderView2 = new PageHeaderView(getActivity(), user);

        //? поиск
        mainView.findViewById(R.id.searchButton).setOnClickListener(v -> goSearch());

        //? swipe
        mSwipeRefreshLayout = mainView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Refresh keeps the current content on screen and only spins the indicator; the reply
        // callback turns it off first, whatever the outcome.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
            loadData(null);
        });

        //? отступ заголовков под строку состояния
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        params.topMargin = StatusBar.getHeight(mContext) + 20;
        headerLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) headerLayout2.getLayoutParams();
        params2.topMargin = StatusBar.getHeight(mContext) + 20;
        headerLayout2.setLayoutParams(params2);

        headerLayout.addView(pageHeaderView.initView(fragmentTitle));
        headerLayout2.addView(pageHeaderView2.initView(fragmentTitle));

        //? данные
        if (isClassicOpen) {
            SHOW_LOADING();
            loadData(null);
        }

    }

    @Override
    public void loadData(String searchForPlaceId) {
        isFirstOpen = false;
        SimpleRequest simpleRequest = new SimpleRequest();
        // The query always uses the user's current building and place and sends maxWidth=500 to
        // the server.
        simpleRequest.load(API.getBaseUrl() + "sections/services?buildingId=" + user.getCurrentBuilding() + "&placeId=" + user.getCurrentPlace() + "&maxWidth=500");
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(result -> {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            // A null result or any status outside 200–299 goes to the error state; the swipe
            // indicator has already been stopped above.
            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    // Any missing key or wrong type below throws JSONException and lands in the
                    // error state, even if some views were already changed.
                    JSONObject object = new JSONObject(result.getResult());
                    //?get pinned
                    JSONArray pinnedArray = object.getJSONObject("data").getJSONObject("items").getJSONArray("pinned");
                    //?get all
                    JSONArray allArray = object.getJSONObject("data").getJSONObject("items").getJSONArray("all");

                    //?preloaded array
                    JSONArray preloadedArray = new JSONArray();

                    //?pass service check
                    if (object.getJSONObject("data").getBoolean("hasPassService")) {
                        // The synthetic entry uses a constant form id and an empty priceLabel,
                        // because the category branch reads priceLabel from every merged entry and
                        // would throw without it.
                        preloadedArray.put(new JSONObject().put("id", Constants.PASS_FORM_ID)
                                .put("title", object.getJSONObject("data").getString("passServiceTitle"))
                                .put("icon", object.getJSONObject("data").getString("passServiceIcon"))
                                .put("image", object.getJSONObject("data").getString("passServiceImage"))
                                .put("priceLabel", ""));
                    }

                    //?pretension service check
                    if (object.getJSONObject("data").getBoolean("hasPretensionService")) {
                        preloadedArray.put(new JSONObject().put("id", Constants.PRETENSION_FORM_ID)
                                .put("title", object.getJSONObject("data").getString("pretensionServiceTitle"))
                                .put("icon", object.getJSONObject("data").getString("pretensionServiceIcon"))
                                .put("image", object.getJSONObject("data").getString("pretensionServiceImage"))
                                .put("priceLabel", ""));
                    }

                    for (int i = 0; i < pinnedArray.length(); i++) {
                        preloadedArray.put(pinnedArray.getJSONObject(i));
                    }

                    // no categories: show pinned services as a grid of three per row
                    if (allArray.length() == 0) {
                        tableLayout.removeAllViews();
                        TableRow.LayoutParams layoutCenter = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                        // Display density turns the 20 bottom margin into pixels as dp; at density
                        // 3.0 it becomes 60 px.
                        final float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
                        layoutCenter.setMargins(0, 0, 0, (int) (20 * scale));
                        layoutCenter.gravity = Gravity.CENTER;
                        globalLayout.setVisibility(View.GONE);
                        shortLayout.setVisibility(View.VISIBLE);
                        bigBackgroundLayout.setVisibility(View.VISIBLE);

                        // Number of full rows of three; for 7 entries this is 2.
                        int countRows = preloadedArray.length() / 3;
                        // With pinned services, full rows are built first and any remainder goes
                        // in a final short row. With 7 entries, the rows hold indexes 0–2 and 3–5,
                        // fullCount reaches 6, and the extra row gets index 6.
                        if (pinnedArray.length() > 0) {
                            int increase = 0;
                            int fullCount = 0;

                            for (int i = 0; i < countRows; i++) {
                                TableRow rowCenter = new TableRow(mContext);
                                rowCenter.setLayoutParams(layoutCenter);
                                for (int k = 0; k < 3; k++) {
                                    JSONObject item = preloadedArray.getJSONObject(increase + k);
                                    rowCenter.addView(new PinnedItem(mContext, getCurrentAddress()).initialize(item.getInt("id"), item.getString("icon"), item.getString("title")), k);
                                    fullCount += 1;
                                }
                                tableLayout.addView(rowCenter, i);
                                increase += 3;
                            }

                            if (fullCount < preloadedArray.length()){
                                TableRow rowCenter = new TableRow(mContext);
                                rowCenter.setLayoutParams(layoutCenter);

                                // difference counts down, so length minus difference walks the
                                // leftover indexes in ascending order; with 8 entries it reads 6,
                                // then 7.
                                int difference = preloadedArray.length() - fullCount;
                                while (difference > 0) {
                                    JSONObject item = preloadedArray.getJSONObject(preloadedArray.length() - difference);

                                    rowCenter.addView(new PinnedItem(mContext, getCurrentAddress()).initialize(item.getInt("id"), item.getString("icon"), item.getString("title")));
                                    difference -= 1;
                                }
                                tableLayout.addView(rowCenter);
                            }
                        } else {
                            // Without pinned services the list holds only the pass and pretension
                            // entries, at most two, so one row is enough.
                            TableRow rowCenter = new TableRow(mContext);
                            rowCenter.setLayoutParams(layoutCenter);
                            for (int i = 0; i < preloadedArray.length(); i++) {
                                JSONObject item = preloadedArray.getJSONObject(i);
                                rowCenter.addView(new PinnedItem(mContext, getCurrentAddress()).initialize(item.getInt("id"), item.getString("icon"), item.getString("title")), i);
                            }
                            tableLayout.addView(rowCenter);
                        }

                        // Columns stretch only when exactly one entry is shown, so a lone item
                        // spreads across the width; with more entries they keep their natural
                        // size.
                        tableLayout.setStretchAllColumns(preloadedArray.length() == 1);

                        myStatusUtil.show(MyStatusUtil.Type.CONTENT, true);
                        SHOW_CONTENT2();

                        // The place prompt is gated by the MyApplication flag, which is set at
                        // once. The prompt is posted 200 ms later, after the layout switch above,
                        // and in this branch it anchors to the second header's place view.
                        if (!MyApplication.getInstance().wasSelectPlaceAlertShowed()){
                            new Handler().postDelayed(() -> askForPlace(pageHeaderView2.selectPlace), 200);
                            MyApplication.getInstance().setSelectPlaceAlertShowed(true);
                        }
                    } else {
                        globalLayout.setVisibility(View.VISIBLE);
                        shortLayout.setVisibility(View.GONE);
                        // load content as usual
                        pinnedItems.clear();
                        for (int i = 0; i < preloadedArray.length(); i++) {
                            JSONObject item = preloadedArray.getJSONObject(i);
                            // Pinned entries get a fixed category label, while the category items
                            // below carry their own serviceCategoryTitle.
                            pinnedItems.add(new ServiceItem(item.getInt("id"), item.getString("title"), item.getString("image"), item.getString("icon"), item.getString("priceLabel"), "Базовые услуги"));
                        }

                        // Categories keep the server's order; an empty items array gives a section
                        // with no services.
                        sectionItems.clear();
                        for (int j = 0; j < allArray.length(); j++) {
                            JSONObject allSub = allArray.getJSONObject(j);

                            String title = allSub.getString("serviceCategoryTitle");
                            JSONArray allSubArray = allSub.getJSONArray("items");
                            ArrayList<ServiceItem> alls = new ArrayList<>();

                            for (int k = 0; k < allSubArray.length(); k++) {
                                JSONObject item = allSubArray.getJSONObject(k);
                                alls.add(new ServiceItem(item.getInt("id"), item.getString("title"), item.getString("image"), item.getString("icon"), item.getString("priceLabel"), allSub.getString("serviceCategoryTitle")));
                            }

                            sectionItems.add(new ServiceSectionItem(title, alls));
                        }

                        // Adapters are created anew on each load rather than notified, so both
                        // lists are bound fresh to pinnedItems and sectionItems.
                        initRecyclers();
                        myStatusUtil.show(MyStatusUtil.Type.CONTENT, true);
                        SHOW_CONTENT();

                        if (!MyApplication.getInstance().wasSelectPlaceAlertShowed()){
                            // Same one-time prompt as the grid branch, but anchored to the first
                            // header's place view.
                            new Handler().postDelayed(() -> askForPlace(pageHeaderView.selectPlace), 200);
                            MyApplication.getInstance().setSelectPlaceAlertShowed(true);
                        }
                    }

                    // Runs after either layout is filled, so both top images match the current
                    // place.
                    updateTopViews();
                } catch (JSONException e) {
                    myStatusUtil.show(MyStatusUtil.Type.ERROR, true);
                    e.printStackTrace();
                }
            } else {
                // Reached for transport failures and non-2xx codes; the previously shown layouts
                // are left as they were.
                myStatusUtil.show(MyStatusUtil.Type.ERROR, true);
            }
        });
    }

    @Override
    public void updateTopViews() {
        // The null checks cover calls from onResume or updateInsideData before onViewCreated has
        // built the headers.
        if (pageHeaderView != null) {
            pageHeaderView.updateViews();
        }

        if (pageHeaderView2 != null) {
            pageHeaderView2.updateViews();
        }

        // On the first load the image comes from the first entry of usersPlaces. Later it comes
        // from the place matching both the current building id and place id; if several match, the
        // last one wins, and no match leaves the images unchanged.
        if (user != null){
            if (user.isFirstLoading()) {
                if (!usersPlaces.isEmpty()) {
                    setTopViews(usersPlaces.get(0).buildingImage);
                }
            } else {
                for (int i = 0; i < usersPlaces.size(); i++) {
                    if (usersPlaces.get(i).buildingId.equals(user.getCurrentBuilding()) && usersPlaces.get(i).placeId.equals(user.getCurrentPlace())) {
                        setTopViews(usersPlaces.get(i).buildingImage);
                    }
                }
            }
        }

        // Cleared after the first pass, so later calls look up the current place instead of the
        // first one.
        if (user != null){
            user.setFirstLoading(false);
        }
    }

    private void setTopViews(String image) {
        // An empty string or the literal text "null" falls back to the bundled drawable; any other
        // value is loaded by Picasso into both images.
        if (image.isEmpty() || image.equals("null")) {
            topImage.setImageResource(R.drawable.test_bg);
            topImage2.setImageResource(R.drawable.test_bg);
        } else {
            Picasso.with(mContext).load(image).into(topImage);
            Picasso.with(mContext).load(image).into(topImage2);
        }
    }

    private void initRecyclers() {
        // Looked up on each call; both recyclers live inside globalLayout's view tree of mainView.
        RecyclerView pinnedServiceRecycler = mainView.findViewById(R.id.servicesRecycler1);
        RecyclerView serviceMainRecycler = mainView.findViewById(R.id.serviceMainRecycler);

        ServicePinnedAdapter servicePinnedAdapter = new ServicePinnedAdapter(pinnedItems);
        pinnedServiceRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        pinnedServiceRecycler.hasFixedSize();
        pinnedServiceRecycler.setAdapter(servicePinnedAdapter);

        // The touch listener and adapter are replaced on every successful full load.
        if (pinnedTouchListener != null) {
            pinnedServiceRecycler.removeOnItemTouchListener(pinnedTouchListener);
        }
        pinnedServiceRecycler.addOnItemTouchListener(pinnedTouchListener = new RecyclerTouchListener(mContext, pinnedServiceRecycler, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bounds check ignores taps whose position is past the end of the current
                // list.
                if (pinnedItems.size() > position) {
                    openCreatePage(pinnedItems.get(position).id);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        ServiceMainAdapter serviceMainAdapter = new ServiceMainAdapter(sectionItems);
        serviceMainRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        serviceMainRecycler.hasFixedSize();
        serviceMainRecycler.setAdapter(serviceMainAdapter);

        // Taps in the category list pass the service id straight to openCreatePage.
        serviceMainAdapter.setOnRecyclerViewClickListener(this::openCreatePage);
        // The decoration is added only once, so repeated loads do not add it again.
        if (serviceMainRecycler.getItemDecorationCount() == 0) {
            serviceMainRecycler.addItemDecoration(new MyItemDecoration(MyItemDecoration.VERTICAL, 40));
        }
    }

    /**
     * Opens the details screen with the service id as "targetId"; the pass and pretension entries
     * arrive here with their constant ids.
     */
    private void openCreatePage(int id) {
        Intent intent = new Intent(mContext, ServiceDetailsActivity.class);
        intent.putExtra("targetId", id);
        startActivity(intent);
    }

    /**
     * Used for the category layout; bigBackgroundLayout is left in whatever state it had.
     */
    private void SHOW_CONTENT() {
        globalLayout.setVisibility(View.VISIBLE);
        shortLayout.setVisibility(View.GONE);
    }

    /**
     * Used for the grid; unlike SHOW_CONTENT it also makes the big background visible.
     */
    private void SHOW_CONTENT2(){
        shortLayout.setVisibility(View.VISIBLE);
        globalLayout.setVisibility(View.GONE);
        bigBackgroundLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both layouts so only the progress state is visible until the reply arrives.
     */
    private void SHOW_LOADING(){
        myStatusUtil.show(MyStatusUtil.Type.PROGRESS, true);
        shortLayout.setVisibility(View.GONE);
        globalLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the headers and top images on return, since the current place may have been
        // changed on another screen.
        updateTopViews();
    }

    /**
     * Asks the hosting activity, cast to MainActivity, to point at the given view with a
     * place-choice hint; skipped when the fragment is no longer attached.
     */
    private void askForPlace(View v) {
        if (getActivity() != null){
            ((MainActivity) getActivity()).askForPlace(v,
                    "Выберите помещение",
                    "Вам доступны несколько помещений. Нажмите на эту кнопку, чтобы выбрать нужное",
                    MainActivity.AlertType.SELECT_PLACE);

        }
    }
}
