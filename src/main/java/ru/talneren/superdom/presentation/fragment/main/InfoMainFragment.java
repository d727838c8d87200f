/*
 * Shows the information tab of the main screen: a page header, the resident's management company
 * and a set of cards fetched from the server. loadData requests the info section for the user's
 * current place and building. It fills the company block, parses each card into an InfoItem and
 * hands the list to InfoItemsAdapter, whose click callbacks open the matching activity, a web view
 * or the browser. The status helper switches between progress, content and error views, and both
 * swipe-to-refresh and its retry button rerun loadData. Loading starts in onViewCreated when
 * isClassicOpen is set, otherwise on the first firstOpen call.
 */
package ru.talneren.superdom.presentation.fragment.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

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
import ru.talneren.superdom.core.page.MyStatusUtil;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.core.utils.LogExceptionKt;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.items.InfoItem;
import ru.talneren.superdom.presentation.activity.AboutAppActivity;
import ru.talneren.superdom.presentation.activity.AdvertsActivity;
import ru.talneren.superdom.presentation.activity.CamerasActivity;
import ru.talneren.superdom.presentation.activity.CurrentBuildingActivity;
import ru.talneren.superdom.presentation.activity.CurrentCompanyActivity;
import ru.talneren.superdom.presentation.activity.FAQActivity;
import ru.talneren.superdom.presentation.activity.OfficeActivity;
import ru.talneren.superdom.presentation.activity.PublicZoneActivity;
import ru.talneren.superdom.presentation.activity.UsefullContactsActivity;
import ru.talneren.superdom.presentation.activity.WebViewActivity;
import ru.talneren.superdom.presentation.adapter.InfoItemsAdapter;
import ru.talneren.superdom.presentation.dialog.MyProgressDialog;
import ru.talneren.superdom.presentation.widget.PageHeaderView;

public class InfoMainFragment extends BaseMainFragment {

    private RelativeLayout headerLayout;
    private TextView companyTitle;
    private TextView companyRole;
    private CircleImageView companyImage;
    /**
     * Building name passed to CurrentBuildingActivity; it keeps this default unless onViewCreated
     * finds a matching entry in usersPlaces.
     */
    private String currentBuildingTitle = "Дом";

    private LinearLayout listOfItems;
    private ScrollView scrollView;

    private PageHeaderView pageHeaderView;
    private MyStatusUtil myStatusUtil;
    /**
     * Cleared by every loadData call, so firstOpen triggers a load only when no load has started
     * yet.
     */
    private boolean isFirstOpen = true;

    /**
     * Built in onCreate from the current context; openPubliczone dismisses it before leaving the
     * screen.
     */
    private MyProgressDialog progressDialog;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sent once per fragment creation, not each time the view is recreated.
        ExtensionsKt.reportEvent(AnalyticsEvent.INFO);

        progressDialog = new MyProgressDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing is inflated here: the inherited mainView is returned as is, and every
        // findViewById in onViewCreated depends on it already being built.
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //подключаем анимированные статусы
        myStatusUtil = new MyStatusUtil(mainView, () -> EventBus.getDefault().post("show_content"));
        // The retry button reloads the same section; the null argument is harmless because
        // loadData never reads sectionId.
        myStatusUtil.setOnUpdateButtonPressed(() -> loadData(null));

        //контейнер основной
        headerLayout = mainView.findViewById(R.id.headerLayout);
        //контейнер УК
        RelativeLayout companyLayout = mainView.findViewById(R.id.companyLayout);

        companyTitle = mainView.findViewById(R.id.companyTitle);
        companyRole = mainView.findViewById(R.id.companyRole);
        companyImage = mainView.findViewById(R.id.companyImage);

        swipeRefreshLayout = mainView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is turned off again in the response callback, whatever the outcome.
            swipeRefreshLayout.setRefreshing(true);
            loadData(null);
        });

        //обрабатываем клик по организации
        companyLayout.setOnClickListener((View clickedView) -> {
            Intent intent = new Intent(mContext, CurrentCompanyActivity.class);
            // The company screen gets whatever title is currently displayed, so before a load has
            // filled it, it gets the layout's initial text.
            intent.putExtra("title", companyTitle.getText().toString());
            mContext.startActivity(intent);
        });

        //находим контейнер дашборда
        listOfItems = mainView.findViewById(R.id.listOfItems);
        scrollView = mainView.findViewById(R.id.scrollView);

        // In night mode the header uses its default theme; otherwise the DARK theme is passed
        // explicitly.
        if (MyApplication.getInstance().isNightModeEnabled()) {
            pageHeaderView = new PageHeaderView(getActivity(), user);
        } else {
            pageHeaderView = new PageHeaderView(getActivity(), user, PageHeaderView.THEME.DARK);
        }

        // Must run after pageHeaderView is built, because it adds the header's view into
        // headerLayout.
        setupTopMargin();

        if (isClassicOpen) {
            myStatusUtil.show(MyStatusUtil.Type.PROGRESS, true);
            this.loadData(null);
        }

        //получаем локальное имя здания
        for (int i = 0; i < usersPlaces.size(); i++) {
            // Both building and place ids must match; if several entries match, the last one wins,
            // and with no match the default title stays.
            if (usersPlaces.get(i).buildingId.equals(user.getCurrentBuilding()) && usersPlaces.get(i).placeId.equals(user.getCurrentPlace())) {
                currentBuildingTitle = usersPlaces.get(i).buildingTitle;
            }
        }
    }


    private void setupTopMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        // Places the header below the status bar plus 8 dp converted to pixels: with a 48 px
        // status bar and density 2.0 the margin is 48 + 16 = 64 px, and the int cast drops any
        // fraction.
        layoutParams.topMargin = (int) (StatusBar.getHeight(mContext) + 8 * MyApplication.getInstance().getResources().getDisplayMetrics().density);
        headerLayout.setLayoutParams(layoutParams);
        // Each call adds one more header view, which is why it runs once per view creation.
        headerLayout.addView(pageHeaderView.initView(fragmentTitle));
    }


    @Override
    public void loadData(String sectionId) {
        // Cleared before the request is sent, so even a failed load counts as the first open being
        // done; later loads come from refresh or retry.
        isFirstOpen = false;

        SimpleRequest simpleRequest = new SimpleRequest();
        // Query values are the current place and building ids read from the user object at call
        // time.
        simpleRequest.load("GET", API.getBaseUrl() + "sections/info?placeId=" + user.getCurrentPlace() + "&buildingId=" + user.getCurrentBuilding());
        simpleRequest.execute();

        simpleRequest.setOnPostExecute(response -> {
            // Runs for every response, including null and error codes, so the refresh spinner
            // never stays on.
            swipeRefreshLayout.setRefreshing(false);

            if(response != null) {
                // Only 2xx codes count as success: a 204 goes on to parsing, while 304 or 404
                // shows the error state.
                if(response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                    // Content is shown before parsing; if parsing then fails, the error state
                    // replaces it, though company fields set before the failure stay filled.
                    myStatusUtil.show(MyStatusUtil.Type.CONTENT, true);

                    ArrayList<InfoItem> listOfCards = new ArrayList<>();

                    try {
                        // The body must be an object with a "data" object holding "company" and
                        // "cards"; any parse failure is printed and switches the status to ERROR.
                        JSONObject serverAnswer = new JSONObject(response.getResult()).getJSONObject("data");

                        JSONObject companyObject = serverAnswer.getJSONObject("company");
                        companyTitle.setText(companyObject.getString("title"));
                        // Picasso fetches the logo asynchronously and places it into the circular
                        // image once it arrives.
                        Picasso.with(mContext).load(companyObject.getString("logo")).into(companyImage);
                        companyRole.setText(companyObject.getString("companyTypeTitle"));

                        JSONArray cards = serverAnswer.getJSONArray("cards");

                        String webviewURL = "";
                        int screenId = -1;
                        // screenId and webviewURL are declared outside the loop and reset for
                        // each card, so a card lacking either key gets -1 and "".
                        for (int i = 0; i < cards.length(); i++) {
                            webviewURL = "";
                            screenId = -1;
                            if(cards.getJSONObject(i).has("webviewURL")) {
                                webviewURL = cards.getJSONObject(i).getString("webviewURL");
                            }
                            if(cards.getJSONObject(i).has("screenId")) {
                                screenId = cards.getJSONObject(i).getInt("screenId");
                            }

                            // title, image, type and icon are required: a card missing any of them
                            // throws JSONException, which drops the whole list and shows the error
                            // state. Example: a card with those four keys but neither optional key
                            // becomes InfoItem(-1, title, image, type, "", icon).
                            listOfCards.add(new InfoItem(screenId, cards.getJSONObject(i).getString("title"), cards.getJSONObject(i).getString("image"), cards.getJSONObject(i).getString("type"), webviewURL, cards.getJSONObject(i).getString("icon")));
                        }

                        // Reached only when every card parsed, so the adapter never gets a partial
                        // list.
                        initAdapter(listOfCards);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        myStatusUtil.show(MyStatusUtil.Type.ERROR, true);
                    }
                } else {
                    myStatusUtil.show(MyStatusUtil.Type.ERROR, true);
                }
            } else {
                myStatusUtil.show(MyStatusUtil.Type.ERROR, true);
            }
        });
    }

    private void initAdapter(ArrayList<InfoItem> listOfCards) {
        // The adapter builds the card views into the existing listOfItems container, using the
        // inherited screenWidth for sizing.
        InfoItemsAdapter infoItemsAdapter = new InfoItemsAdapter(mainView.getContext(), listOfCards, listOfItems, screenWidth);
        // The field is then pointed at the layout the adapter reports as holding the cards.
        listOfItems = infoItemsAdapter.getContentLayout();
        infoItemsAdapter.setOnItemClickListener(new InfoItemsAdapter.OnItemClickListener() {
            @Override
            public void onAboutAppClicked() {
                //запускаем страничку О приложении
                getContext().startActivity(new Intent(getContext(), AboutAppActivity.class));
            }

            @Override
            public void onCamerasClicked() {
                //запускаем страничку с камерами
                getContext().startActivity(new Intent(getContext(), CamerasActivity.class));
            }

            @Override
            public void onCurrentBuildingClicked() {
                //запускаем страничку работы по дому
                getContext().startActivity(new Intent(getContext(), CurrentBuildingActivity.class).putExtra("title", currentBuildingTitle));
            }

            @Override
            public void onFAQClicked() {
                //запускаем страничку ЧаВо
                getContext().startActivity(new Intent(getContext(), FAQActivity.class));
            }

            @Override
            public void onOfficeClicked() {
                //запускаем страничку офиса
                getContext().startActivity(new Intent(getContext(), OfficeActivity.class));
            }

            @Override
            public void onAdvertsClicked() {
                //запускаем страничку с объявлениями
                getContext().startActivity(new Intent(getContext(), AdvertsActivity.class));
            }

            @Override
            public void onUsefullContactsClicked() {
                //запускаем страничку полезными контактами
                getContext().startActivity(new Intent(getContext(), UsefullContactsActivity.class));
            }


            @Override
            public void onPubliczoneClicked() {
                openPubliczone();
            }

            @Override
            public void onWebviewClicked(String webviewURL, String title) {
                if(Build.VERSION.SDK_INT >= 23) { //если версия 6-ая и выше - открываем через webView
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", webviewURL);
                    intent.putExtra("fromInfo", true);
                    intent.putExtra("construction", true);
                    intent.putExtra("title", title);
                    getContext().startActivity(intent);
                } else { //Если меньше - открываем в браузере

                    // If no installed app handles the URL, the exception is caught, a short toast
                    // is shown and the exception is logged with this listener as source.
                    try {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(webviewURL)));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getContext(), "Приложения не найдено", Toast.LENGTH_SHORT).show();
                        LogExceptionKt.logException(this, ex);
                    }
                }
            }
        });
    }

    private void openPubliczone() {
        progressDialog.dismiss();
        // Started through the fragment rather than the context, with an empty data string and back
        // navigation allowed.
        startActivity(new Intent(getContext(), PublicZoneActivity.class)
                .putExtra("allowGoBack", true)
                .putExtra("data", "")
                .putExtra("fromInfo", true));
    }

    @Override
    public void firstOpen() {
        //если первый запуск фрагмента (из меню) - обновляем данные
        if (isFirstOpen) {
            myStatusUtil.show(MyStatusUtil.Type.PROGRESS, true);
            this.loadData(null);
        }
    }

    @Override
    public void updateInsideData() {
        // Only the header is refreshed here; the cards are not reloaded.
        updateTopViews();
    }

    @Override
    public void updateTopViews() {
        pageHeaderView.updateViews();
    }

    @Override
    public void scrollUp() {
        // scrollView is null until onViewCreated has run, so an earlier call does nothing.
        if(scrollView != null) {
            scrollView.smoothScrollTo(0,0);
        }
    }
}
