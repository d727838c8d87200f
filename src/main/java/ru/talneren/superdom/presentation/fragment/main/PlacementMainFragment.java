/*
 * Builds the living-section screen. It loads the section data for the user's current place and
 * building, fills the meters card and a set of action cards, and then loads the active requests
 * into a horizontal list. Control runs from loadData to loadMeteringButton(true), then to
 * initMeteringButton and initCards, then to updateTopViews and loadActiveOrders, and finally
 * through parseActive to initActiveRecycler. The fields activeOrderItems, adapter and
 * SELECTED_POSITION link a tap on a list item to onActivityResult, which then updates or removes
 * that item. Views, mainView, user and the status bar helper must be set up in onViewCreated
 * before firstOpen runs, because firstOpen uses myStatusUtil without a null check.
 */
package ru.talneren.superdom.presentation.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import ru.talneren.superdom.core.base.BaseMainFragment;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.core.list.MyItemDecoration;
import ru.talneren.superdom.core.page.MyStatusUtil;
import ru.talneren.superdom.core.page.StatusBar;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.http.items.ActiveOrderItem;
import ru.talneren.superdom.data.http.items.PlacementCardModel;
import ru.talneren.superdom.presentation.activity.CustomersActivity;
import ru.talneren.superdom.presentation.activity.DocumentsActivity;
import ru.talneren.superdom.presentation.activity.EventDetailsActivity;
import ru.talneren.superdom.presentation.activity.InformationActivity;
import ru.talneren.superdom.presentation.activity.MetricsActivity;
import ru.talneren.superdom.presentation.activity.OrdersActivity;
import ru.talneren.superdom.presentation.activity.PassActivity;
import ru.talneren.superdom.presentation.adapter.ActiveOrdersAdapter;
import ru.talneren.superdom.presentation.adapter.PlacementCardsAdapter;
import ru.talneren.superdom.presentation.widget.CustomSwipeRefreshLayout;
import ru.talneren.superdom.presentation.widget.PageHeaderView;

/**
 * Экран Проживание, отображает данные по разделу Проживание
 * <p>
 * Параметры ответа сервера для обработки:
 * - sections/places - показание для кнопки счетчиков и карточек на экране Проживание
 * - orders/active - метод для загрузки Активные запросы
 */
public class PlacementMainFragment extends BaseMainFragment {

    // Служебные переменные
    private boolean isFirstOpen = true;

    // Общие переменные
    private RelativeLayout headerLayout;
    /**
     * Created in onViewCreated; updateTopViews checks it for null because it can be called before
     * the view exists.
     */
    private PageHeaderView pageHeaderView;
    private ImageView topImage;
    private ScrollView scrollView;
    /**
     * Both the section callback and the active-requests callback stop this spinner, whatever the
     * outcome of the request.
     */
    private CustomSwipeRefreshLayout mSwipeRefreshLayout;

    // Макет экрана и вью
    private LinearLayout listOfItems;
    /**
     * Clickable only while the server marks the meters card as active; otherwise its click
     * listener is removed.
     */
    private CardView meteringCard;
    private ImageView meteringIcon;
    private TextView meteringTitle;
    private TextView lastMetering;
    private ImageView meteringArrow;
    private RelativeLayout activeError;
    /**
     * Hidden when subtitleIcon is missing, JSON null or an empty string.
     */
    private CircleImageView meteringSubIcon;

    //  Вью для карточек с выбором действий
    private ArrayList<PlacementCardModel> cardModels = new ArrayList<>();

    // Переменные для счетчика `Активные запросы`
    private ArrayList<ActiveOrderItem> activeOrderItems = new ArrayList<>();
    /**
     * Rebuilt on every active-requests load; onActivityResult uses the latest instance to remove
     * or refresh an item.
     */
    private ActiveOrdersAdapter adapter;
    private TextView activeCount;
    /**
     * Shown instead of the list when the server reports zero active requests; its text comes from
     * events.placeholderText.
     */
    private CardView placeholderCard;
    private TextView placeholderText;
    private RecyclerView activeRecycler;
    private ProgressBar activeProgress;
    private Button activeUpdate;

    // Обработчик нажатий на плашку MyState
    private MyStatusUtil myStatusUtil;

    // Переменные для обработки результатов активитей
    private int SELECTED_POSITION = -1;
    /**
     * Used both for taps on the list and for the forced open from an EventBus referrer. A forced
     * open leaves SELECTED_POSITION at -1, so its result changes no list item.
     */
    private static final int ORDER_RESULT_CODE = 1;
    /**
     * onActivityResult handles any return with this code by reloading only the meters card,
     * whatever the result code is.
     */
    private static final int METERING_RESULT_CODE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reported once for each fragment instance, not each time the view is recreated.
        ExtensionsKt.reportEvent(AnalyticsEvent.PLACE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated here: the inherited mainView is returned, so the base class must
        // have built it by now, because every findViewById below reads from it.
        return mainView;
    }

    @Override
    public void updateInsideData() {
        // Only refreshes the header and the building image; no network request is made.
        updateTopViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // private views
        headerLayout = mainView.findViewById(R.id.headerLayout);
        topImage = (ImageView) mainView.findViewById(R.id.topImage);
        scrollView = (ScrollView) mainView.findViewById(R.id.contentLayout);
        listOfItems = (LinearLayout) mainView.findViewById(R.id.listOfItems);
        meteringCard = mainView.findViewById(R.id.meteringCard);
        meteringIcon = mainView.findViewById(R.id.meteringIcon);
        meteringTitle = mainView.findViewById(R.id.meteringTitle);
        lastMetering = mainView.findViewById(R.id.lastMetering);
        activeCount = mainView.findViewById(R.id.activeCount);
        activeError = mainView.findViewById(R.id.activeError);
        meteringSubIcon = mainView.findViewById(R.id.meteringSubIcon);
        activeRecycler = mainView.findViewById(R.id.activeRecycler);
        activeProgress = mainView.findViewById(R.id.activeProgress);
        activeUpdate = mainView.findViewById(R.id.activeUpdate);
        placeholderCard = mainView.findViewById(R.id.placeholderCard);
        meteringArrow = mainView.findViewById(R.id.meteringArrow);
        placeholderText = mainView.findViewById(R.id.placeholderText);

        // The views bound above are the ones the request callbacks write to, so loads that finish
        // before this point cannot update them.
        mSwipeRefreshLayout = mainView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        // The cast assumes the header sits inside a RelativeLayout. Its top margin is the status
        // bar height plus 20 px, so a 24 px status bar gives 44.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        params.topMargin = StatusBar.getHeight(mContext) + 20;
        headerLayout.setLayoutParams(params);
        // The header view is built from the inherited user and fragmentTitle and then inserted
        // into headerLayout.
        pageHeaderView = new PageHeaderView(getActivity(), user);
        headerLayout.addView(pageHeaderView.initView(fragmentTitle));

        // Прорисовка плашки на экране
        myStatusUtil = new MyStatusUtil(mainView, () -> EventBus.getDefault().post("show_content"));
        // The retry on the status bar shows progress again and reloads with a null referrer, so no
        // event screen is opened.
        myStatusUtil.setOnUpdateButtonPressed(() -> {
            myStatusUtil.show(MyStatusUtil.Type.PROGRESS, true);
            loadData(null);
        });

        // Слушатель для запуска обновления данных экрана свайпом
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Calls loadData with a null referrer; loadData itself only shows the full-screen
            // progress on the first load.
            mSwipeRefreshLayout.setRefreshing(true);
            loadData(null);
        });

        // Обновление данных раздела
        if (isClassicOpen) {
            // The load starts here only for a classic open; otherwise it waits for firstOpen.
            myStatusUtil.show(MyStatusUtil.Type.PROGRESS, true);
            loadData(null);
        }

        // Retrying from the active-requests error block reloads only that block, not the whole
        // section.
        activeUpdate.setOnClickListener(v -> loadActiveOrders());
    }

    @Override
    public void loadData(String referrer) {
        // The null check lets loadData run before onViewCreated has created myStatusUtil. Later
        // loads rely on the swipe spinner instead.
        if (isFirstOpen && myStatusUtil != null)
            myStatusUtil.show(MyStatusUtil.Type.PROGRESS, true);
        // Cleared before the request finishes, so firstOpen does nothing afterwards even if this
        // load fails.
        isFirstOpen = false;

        // Загрузка данных раздела
        SimpleRequest request = new SimpleRequest();
        // With current place 5 and building 7, this gives base URL +
        // "sections/places?placeId=5&buildingId=7".
        String UPDATE_URL = API.getBaseUrl() + "sections/places?placeId=" + user.getCurrentPlace() + "&buildingId=" + user.getCurrentBuilding();
        request.load(UPDATE_URL);
        request.execute();

        request.setOnPostExecute(result -> {
            // The spinner is stopped first, so it ends on success, on a parse error and on a
            // non-2xx response alike.
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);

            // Only a non-null result with an HTTP status from 200 to 299 is parsed; anything else
            // switches the screen to the error state.
            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    // Clears the remembered list position, since the active list is about to be
                    // rebuilt.
                    SELECTED_POSITION = -1;
                    JSONObject body = new JSONObject(result.getResult());
                    body = body.getJSONObject("data");

                    // Плейсхолдер защиты для пустых данных по активным запросам
                    JSONObject events = body.getJSONObject("events");
                    // A missing events object or placeholderText key throws JSONException, which
                    // lands in the catch below and shows the error state.
                    placeholderText.setText(events.getString("placeholderText"));

                    // Наполнение кнопки счетчиков и карточек
                    loadMeteringButton(true);

                    // Принудительное открытие события, переданного через EventBus
                    if (updateFromEventBus && referrer != null) {
                        // referrer - структура ID:SCOPE_TYPE_ID
                        try {
                            // A referrer of "123:4" opens the event with id "123" and scopeTypeId
                            // 4. A referrer of "123" has no second part and one of "123:x" fails
                            // to parse, and both are caught and skipped.
                            Intent intent = new Intent(getContext(), EventDetailsActivity.class);
                            intent.putExtra("id", referrer.split(":")[0]);
                            intent.putExtra("scopeTypeId", Integer.parseInt(referrer.split(":")[1]));
                            startActivityForResult(intent, ORDER_RESULT_CODE);
                        } catch (NumberFormatException | IndexOutOfBoundsException e) {
                            // Некорректный referrer игнорируется
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body replaces the whole screen content with the error state, not
                    // just one block.
                    myStatusUtil.show(MyStatusUtil.Type.ERROR, true);
                    e.printStackTrace();
                }
            } else {
                // A null result or a non-2xx status also shows the full-screen error.
                myStatusUtil.show(MyStatusUtil.Type.ERROR, true);
            }
        });
    }

    // Методы наполнения экрана
    private void loadMeteringButton(boolean needToInitCards) {
        // Загрузка кнопки счетчиков
        SimpleRequest request = new SimpleRequest();
        // This second request to the same endpoint is the one that supplies the meters card and
        // the action cards; on success, the screen is filled from this response.
        request.load(API.getBaseUrl() + "sections/places?placeId=" + user.getCurrentPlace() + "&buildingId=" + user.getCurrentBuilding());
        request.execute();

        request.setOnPostExecute(result -> {
            // The same 2xx check as in loadData; a failure here also shows the full-screen error.
            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    JSONObject body = new JSONObject(result.getResult());
                    body = body.getJSONObject("data");

                    // The meters card is always refreshed. The cards, the top image and the active
                    // requests are reloaded only when needToInitCards is true; returning from
                    // MetricsActivity passes false.
                    initMeteringButton(body);
                    if (needToInitCards) {
                        initCards(body);
                        updateTopViews();
                        loadActiveOrders();
                    }
                } catch (JSONException e) {
                    myStatusUtil.show(MyStatusUtil.Type.ERROR, true);
                    e.printStackTrace();
                }
            } else {
                myStatusUtil.show(MyStatusUtil.Type.ERROR, true);
            }
        });
    }

    /**
     * Reads metersCard, where image, title, subtitle and isActive are required, so a missing one
     * throws. subtitleIcon is optional.
     */
    private void initMeteringButton(JSONObject data) throws JSONException {
        // Иницилизация кнопки счетчиков
        JSONObject metersCard = data.getJSONObject("metersCard");

        Picasso.with(mContext)
                .load(metersCard.getString("image"))
                .into(meteringIcon);

        // isNull is true both for a missing key and for a JSON null, so this branch runs only for
        // a non-empty icon address.
        if (!metersCard.isNull("subtitleIcon") && !metersCard.getString("subtitleIcon").isEmpty()) {
            Picasso.with(mContext)
                    .load(metersCard.getString("subtitleIcon"))
                    .into(meteringSubIcon);
            meteringSubIcon.setVisibility(View.VISIBLE);
        } else
            meteringSubIcon.setVisibility(View.GONE);

        meteringTitle.setText(metersCard.getString("title"));
        lastMetering.setText(metersCard.getString("subtitle"));

        // The arrow and the click target follow isActive together. Clearing the listener in the
        // else branch stops a listener from an earlier load surviving a switch to inactive.
        if (metersCard.getBoolean("isActive")) { // Условие для кликабельности кнопки счетчиков
            meteringArrow.setVisibility(View.VISIBLE);
            meteringCard.setOnClickListener(v -> startActivityForResult(new Intent(mContext, MetricsActivity.class), METERING_RESULT_CODE));
        } else {
            meteringArrow.setVisibility(View.GONE);
            meteringCard.setOnClickListener(null);
        }
    }

    /**
     * Rebuilds cardModels from the cards array on each call. The keys title, icon, hasIconBadge,
     * action and name are required for every card, so a missing one throws and aborts the whole
     * screen.
     */
    private void initCards(JSONObject data) throws JSONException {
        // Динамическое наполнение карточек с действиями
        cardModels.clear();
        // The cards array is fetched again on each pass; if it is missing, the first call throws.
        for (int i = 0; i < data.getJSONArray("cards").length(); i++) {
            JSONObject cardJson = data.getJSONArray("cards").getJSONObject(i);
                // A JSON null would come back from getString as the text "null", so a null or
                // missing subtitle or titleBadge is blanked instead.
                PlacementCardModel card = new PlacementCardModel(
                    cardJson.getString("title"),
                    cardJson.isNull("subtitle") ? "" : cardJson.optString("subtitle"),
                    cardJson.getString("icon"),
                    cardJson.isNull("titleBadge") ? "" : cardJson.optString("titleBadge"),
                    cardJson.getBoolean("hasIconBadge"),
                    cardJson.getString("action"),
                    cardJson.getString("name")
            );
            cardModels.add(card);
        }

        // The adapter receives the listOfItems container and the inherited screenWidth. The field
        // is then replaced by the layout the adapter reports, so later code uses that view.
        PlacementCardsAdapter cardsAdapter = new PlacementCardsAdapter(mContext, cardModels, listOfItems, screenWidth);
        cardsAdapter.setOnCardClickListener((name, title, action) -> navigate(action, title, name));
        listOfItems = cardsAdapter.getContentLayout();

        // The main status switches to content only here, after the cards are built, so a failure
        // before this point leaves the error or progress state showing.
        myStatusUtil.show(MyStatusUtil.Type.CONTENT, true);
    }

    /**
     * Maps the card's action to a screen. An unknown action leaves destinationClass null, and the
     * tap does nothing.
     */
    private void navigate(String action, String title, String name) {
        Class<?> destinationClass = null;

        // Выбор активити по нажатию на карточку
        switch (action) {
            case "passes":
                destinationClass = PassActivity.class;
                break;
            case "people":
                destinationClass = CustomersActivity.class;
                break;
            case "info":
                destinationClass = InformationActivity.class;
                break;
            case "history":
                destinationClass = OrdersActivity.class;
                break;
            case "documents":
                destinationClass = DocumentsActivity.class;
                break;
        }

        // Отправка в нужное активити, если оно существует и если у карточки задано имя
        if (destinationClass != null && !name.equals("null")) {
            // The name is compared with the text "null" because getString turns a JSON null into
            // that text.
            final Intent intent = new Intent(mContext, destinationClass);
            intent.putExtra("title", title);
            // Every destination gets the same url extra and the tapped card's title.
            intent.putExtra("url", "currentplace/files");
            startActivity(intent);
        }
    }

    /**
     * Puts the block into its progress state before the request, so earlier content or an earlier
     * error is hidden while it loads.
     */
    private void loadActiveOrders() {
        showActiveProgress();

        SimpleRequest request = new SimpleRequest();
        // Uses the same place and building parameters as the section request, for example
        // "orders/active?placeId=5&buildingId=7".
        request.load(API.getBaseUrl() + "orders/active?placeId=" + user.getCurrentPlace() + "&buildingId=" + user.getCurrentBuilding());
        request.execute();

        request.setOnPostExecute(result -> {
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);

            // Failures here affect only the active-requests block through showActiveError; the
            // rest of the screen stays as it is.
            if (result != null && result.getHeaders().code() >= 200 && result.getHeaders().code() < 300) {
                try {
                    final JSONObject body = new JSONObject(result.getResult());
                    JSONObject data = body.getJSONObject("data");
                    parseActive(data);
                } catch (JSONException e) {
                    showActiveError();
                    e.printStackTrace();
                }

            } else {
                showActiveError();
            }
        });
    }

    /**
     * A count of 3 shows the badge "3", shown as the server's own text, and fills the list from
     * items. A count of 0 hides the badge and shows the placeholder without reading items.
     */
    private void parseActive(JSONObject data) throws JSONException {
        int count = data.getInt("count");

        if (count != 0) {
            activeCount.setVisibility(View.VISIBLE);
            activeCount.setText(data.getString("count"));

            JSONArray items = data.getJSONArray("items");
            initActiveRecycler(items);
        } else {
            activeCount.setVisibility(View.GONE);
            showActivePlaceholder();
        }
    }

    /**
     * activeOrderItems is cleared and refilled in place, so the new adapter and onActivityResult
     * share one list object. All nine fields are required for every item; a missing one throws,
     * and loadActiveOrders then shows the block's error state.
     */
    private void initActiveRecycler(JSONArray array) throws JSONException {
        activeOrderItems.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            activeOrderItems.add(new ActiveOrderItem(
                    item.getString("id"),
                    item.getString("title"),
                    item.getString("createdAt"),
                    item.getString("image"),
                    item.getString("orderStatusTitle"),
                    item.getString("orderStatusColorName"),
                    item.getInt("scopeTypeId"),
                    item.getBoolean("hasWarning"),
                    item.getString("createdAtFormatted")
            ));
        }

        // Иницилизация адаптера
        adapter = new ActiveOrdersAdapter(activeOrderItems);
        // The decoration is added only when none exists, because the same RecyclerView is reused
        // on every reload. The 20 dp gap is converted with the screen density, so a density of 3
        // gives 60 px.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        // Условие наложения расстояний между элементами списков
        if (activeRecycler.getItemDecorationCount() == 0)
            activeRecycler.addItemDecoration(new MyItemDecoration(
                    MyItemDecoration.HORIZONTAL,
                    (int) (mContext.getResources().getDisplayMetrics().density * 20.0F)));

        // Иницилизация списка
        activeRecycler.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView that changes to its content do not change its own
        // size.
        activeRecycler.setHasFixedSize(true);
        activeRecycler.setAdapter(adapter);

        // Действие при нажатии на объекты списков
        adapter.setOnRecyclerViewClickListener((string, position) -> {
            // Remembered so that onActivityResult knows which item to update or remove when the
            // event screen returns.
            SELECTED_POSITION = position;

            Intent intent = new Intent(mContext, EventDetailsActivity.class);
            intent.putExtra("id", string);
            // scopeTypeId is read from the list at the tapped position, while the id comes from
            // the adapter callback.
            intent.putExtra("scopeTypeId", activeOrderItems.get(position).scopeTypeId);
            startActivityForResult(intent, ORDER_RESULT_CODE);
        });

        // The list becomes visible only after the adapter is attached and the items are filled.
        showActiveContent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Order results are handled only for an OK result that carries data while the list has
        // items; any result from the metering screen takes the else-if branch below.
        if (requestCode == ORDER_RESULT_CODE && data != null && resultCode == Activity.RESULT_OK && !activeOrderItems.isEmpty()) {
            // Актуализация статуса выбранного активного запроса при возврате на экран
            if (data.getStringExtra("eventStatus").equals("Отменено") && SELECTED_POSITION != -1) {
                // When the returned status is the cancelled text, the item is removed through the
                // adapter. SELECTED_POSITION is reset so that a later result cannot touch another
                // item.
                adapter.removeItem(SELECTED_POSITION);
                SELECTED_POSITION = -1;
            } else if (activeOrderItems.size() != 0 && SELECTED_POSITION != -1) {
                // The colours arrive as colour strings, for example "#FF0000", which
                // Color.parseColor turns into int values.
                activeOrderItems.get(SELECTED_POSITION).textColor = Color.parseColor(data.getStringExtra("statusTextColor"));
                activeOrderItems.get(SELECTED_POSITION).cardColor = Color.parseColor(data.getStringExtra("statusCardColor"));
                activeOrderItems.get(SELECTED_POSITION).orderStatusTitle = data.getStringExtra("eventStatus");
                // hasWarning becomes true for any badge value other than "0".
                activeOrderItems.get(SELECTED_POSITION).hasWarning = !data.getStringExtra("badge").equals("0");
                // Only the changed item is redrawn, and the selection is then cleared.
                adapter.notifyItemChanged(SELECTED_POSITION);
                SELECTED_POSITION = -1;
            }
        } else if (requestCode == METERING_RESULT_CODE)
            loadMeteringButton(false);
    }

    // Методы для обработки содержимого списков активных запросов
    private void showActiveProgress() {
        // In the progress, error and placeholder states the list is INVISIBLE rather than GONE, so
        // it keeps its space in the layout.
        activeRecycler.setVisibility(View.INVISIBLE);
        activeProgress.setVisibility(View.VISIBLE);
        activeError.setVisibility(View.GONE);
        placeholderCard.setVisibility(View.GONE);
    }

    private void showActiveContent() {
        // The content state is the only one in which the list is visible.
        activeRecycler.setVisibility(View.VISIBLE);
        activeProgress.setVisibility(View.GONE);
        activeError.setVisibility(View.GONE);
        placeholderCard.setVisibility(View.GONE);
    }

    private void showActiveError() {
        activeRecycler.setVisibility(View.INVISIBLE);
        activeProgress.setVisibility(View.GONE);
        // Exactly one of progress, error, placeholder or list is visible in each of these four
        // states.
        activeError.setVisibility(View.VISIBLE);
        placeholderCard.setVisibility(View.GONE);
    }

    private void showActivePlaceholder() {
        activeRecycler.setVisibility(View.INVISIBLE);
        activeProgress.setVisibility(View.GONE);
        activeError.setVisibility(View.GONE);
        // Used only when the server's count is zero.
        placeholderCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void firstOpen() {
        // Does nothing once any load has started, since loadData clears isFirstOpen.
        if (!isFirstOpen)
            return;
        myStatusUtil.show(MyStatusUtil.Type.PROGRESS, true);
        loadData(null);
    }

    @Override
    public void updateTopViews() {
        // The header view exists only after onViewCreated, hence the null check.
        if (pageHeaderView != null) {
            pageHeaderView.updateViews();
        }

        // Without the inherited usersPlaces list the top image is left unchanged.
        if (usersPlaces == null)
            return;
        for (int i = 0; i < usersPlaces.size(); i++) {
            // The first place whose building and place both match the user's current ones sets the
            // image; test_bg is shown if loading fails. With no match, the image is left
            // unchanged.
            if (usersPlaces.get(i).buildingId.equals(user.getCurrentBuilding()) && usersPlaces.get(i).placeId.equals(user.getCurrentPlace())) {
                Picasso
                        .with(mContext)
                        .load(usersPlaces.get(i).buildingImage)
                        .error(R.drawable.test_bg)
                        .into(topImage);
                break;
            }
        }
    }

    @Override
    public void scrollUp() {
        // The scroll view is bound in onViewCreated, so before that this call does nothing.
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }
}
