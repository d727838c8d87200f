/*
 * Runs the meter-reading screen for one target. loadData fetches an input form through
 * CreateMetricsModel, turns its items into MeteringGroupItems for an input list, and then loads
 * graph data that parseGraph splits into per-year lists of twelve month columns. The next and
 * previous buttons move currentPosition through those years and rebuild the graph adapter, and
 * graph clicks update the tag totals. sendData reads the typed values back from the visible rows,
 * posts them, and reloads everything on success. setTargetId must be called before any request,
 * and the lists are cleared on each form parse and refilled by the graph parse that follows it.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Random;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.items.GrapMainItem;
import ru.talneren.superdom.data.http.items.GraphSingleItem;
import ru.talneren.superdom.data.http.items.GraphColumnItem;
import ru.talneren.superdom.data.http.items.MeteringGroupItem;
import ru.talneren.superdom.data.http.items.MeteringTagItem;
import ru.talneren.superdom.data.http.model.response.item.MeteringInfoItem;
import ru.talneren.superdom.presentation.activity.boundary.CreateMetricsView;
import ru.talneren.superdom.presentation.adapter.GraphAdapter;
import ru.talneren.superdom.presentation.adapter.MeteringGroupAdapter;
import ru.talneren.superdom.presentation.adapter.MeteringTagsAdapter;
import ru.talneren.superdom.presentation.model.CreateMetricsModel;

import static android.content.pm.PackageManager.FEATURE_CAMERA_FLASH;

public class CreateMetricsPresenter extends MvpPresenter<CreateMetricsView> {
    /**
     * Used for the package manager, resources, adapters and the input layout manager.
     */
    private Context context;
    private CreateMetricsModel model;
    /**
     * Passed to every model request: form load, graph load and send.
     */
    private String targetId;

    private MeteringGroupAdapter adapter;
    private MeteringTagsAdapter tagsAdapter;
    private GraphAdapter graphAdapter;
    /**
     * Created on the first form parse and reused on reloads; clearEditText and sendData use it to
     * find row views, so both need a parsed form first.
     */
    private LinearLayoutManager inputLayoutManager;

    /**
     * Tracks the torch state this presenter last asked the view for.
     */
    private boolean isLightOn = false;
    /**
     * Index into grapMainItems of the year the graph currently shows.
     */
    private int currentPosition = 0;
    /**
     * Placeholder description from the graph response, shown only when there are no years.
     */
    private String subTextTitle = "";

    /**
     * Every year id met during graph parsing; it keeps grapMainItems to one entry per year id.
     */
    private ArrayList<String> yearsWithWork = new ArrayList<>();
    private ArrayList<MeteringTagItem> tagItems = new ArrayList<>();
    private ArrayList<GrapMainItem> grapMainItems = new ArrayList<>();
    private ArrayList<MeteringGroupItem> meteringGroupItems = new ArrayList<>();

    /**
     * Keeps the average alert to one showing until a value is cleared.
     */
    private boolean didAverageAlertShowed = false;

    public CreateMetricsPresenter(Context context) {
        this.context = context;
        this.model = new CreateMetricsModel();
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * The button is shown and its click wired only when the device has a camera flash and the API
     * level is 24 or higher; otherwise it is hidden.
     */
    public void initLightButton() {
        if (context.getPackageManager().hasSystemFeature(FEATURE_CAMERA_FLASH)) {
            if (Build.VERSION.SDK_INT > 23) {
                getViewState().setLightButtonVisibility(View.VISIBLE);
                getViewState().initLightButtonClick();
            } else {
                getViewState().setLightButtonVisibility(View.GONE);
            }
        } else {
            getViewState().setLightButtonVisibility(View.GONE);
        }
    }

    public void lightClick() {
        if (!isLightOn) {
            getViewState().flashLightOn();
        } else {
            getViewState().flashLightOff();
        }
        // Flipped after the view call, so the flag matches the state just requested.
        isLightOn = !isLightOn;
    }

    /**
     * Moves one year forward and does nothing at the last index. For example, with 3 years and
     * position 1, a click moves to 2 and dims next to 0.3 alpha. The graph adapter is rebuilt for
     * that year and the tag totals are refreshed from its summary.
     */
    public void nextButtonClicked() {
        if (currentPosition < grapMainItems.size() - 1) {
            currentPosition++;
            if (currentPosition == grapMainItems.size() - 1) {
                getViewState().setNextButtonAlpha(0.3f);
            }
            getViewState().setPreviousButtonAlpha(1f);
            getViewState().setCurrentYearText(grapMainItems.get(currentPosition).year);
            initGraphAdapter(false);
            tagsAdapter.initNatureValues(graphAdapter.getTagsSummary());
        }
    }

    /**
     * Mirror of nextButtonClicked: at index 0 it does nothing, and reaching 0 dims the previous
     * button.
     */
    public void previousButtonClick() {
        if (currentPosition != 0 && !grapMainItems.isEmpty()) {
            currentPosition--;
            if (currentPosition == 0) {
                getViewState().setPreviousButtonAlpha(0.3f);
            }
            getViewState().setNextButtonAlpha(1f);
            getViewState().setCurrentYearText(grapMainItems.get(currentPosition).year);
            initGraphAdapter(false);
            tagsAdapter.initNatureValues(graphAdapter.getTagsSummary());
        }
    }


    public void onStop() {
        // The torch is turned off when the screen stops or pauses. isLightOn is reset here, so
        // the next lightClick() turns the torch on.
        if (context.getPackageManager().hasSystemFeature(FEATURE_CAMERA_FLASH)) {
            if (isLightOn) {
                getViewState().flashLightOff();
                isLightOn = false;
            }
        }
    }

    /**
     * The same torch shutdown as onStop, so whichever lifecycle call comes first turns the torch
     * off and the other finds isLightOn false.
     */
    public void onPause() {
        if (context.getPackageManager().hasSystemFeature(FEATURE_CAMERA_FLASH)) {
            if (isLightOn) {
                getViewState().flashLightOff();
                isLightOn = false;
            }
        }
    }

    /**
     * Empties the lists in place. It runs before each form re-parse, so the parseGraph that
     * follows rebuilds years, tags and graph items instead of appending to the old ones.
     */
    private void clearData() {
        yearsWithWork.clear();
        grapMainItems.clear();
        tagItems.clear();
        meteringGroupItems.clear();
    }

    /**
     * With showLoader false the form reloads without progress states. On success the response's
     * "data" object is parsed, and a missing key there shows the error state.
     */
    public void loadData(boolean showLoader) {
        if (showLoader) {
            getViewState().showProgress();
            getViewState().showGraphProgress();
        }

        model.loadInputForm(targetId);
        model.setOnLoadInputFormCompleteListener(new CreateMetricsModel.OnLoadInputFormCompleteListener() {
            @Override
            public void onComplete(JSONObject response) {
                try {
                    parseInputForm(response.getJSONObject("data"));
                } catch (JSONException e) {
                    getViewState().showError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                getViewState().showError();
            }
        });

    }

    /**
     * When "isAllowed" is false, sending is hidden and "infoText" is shown. An eventId of "0"
     * colours the text with metering_yellow and black and shows no go button; any other id uses
     * metering_green and white, shows the go button and wires a period text click with that id.
     */
    private void parseInputForm(JSONObject data) throws JSONException {
        if (!data.getBoolean("isAllowed")) {
            getViewState().setPeriodTextVisibility(View.VISIBLE);
            getViewState().setPeriodText(data.getString("infoText"));
            getViewState().setSendButtonVisibility(View.GONE);

            String eventId = data.getString("eventId");
            if (eventId.equals("0")) {
                getViewState().initPeriodTextColors(context.getResources().getColor(R.color.metering_yellow), Color.BLACK);
            } else {
                getViewState().initPeriodTextColors(context.getResources().getColor(R.color.metering_green), Color.WHITE);
                getViewState().setGoButtonVisibility(View.VISIBLE);
                getViewState().initPeriodTextClick(eventId);
            }
        } else {
            getViewState().setPeriodTextVisibility(View.GONE);
            getViewState().setGoButtonVisibility(View.GONE);
            getViewState().setSendButtonVisibility(View.VISIBLE);
        }

        clearData();

        // Each element becomes one MeteringGroupItem in server order, which is also the adapter
        // position sendData relies on.
        JSONArray jsonArray = data.getJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            MeteringInfoItem info = null;
            // isNull is true both for a missing key and for JSON null, so in either case info
            // stays null.
            if (!item.isNull("info")) {
                info = new Gson().fromJson(item.getJSONObject("info").toString(), MeteringInfoItem.class);
            }

            // The three opt calls give "" or false when their keys are missing, but every other
            // key is required and a missing one throws JSONException, which ends the parse.
            // getString turns a JSON null average into the text "null", and replace empties it.
            meteringGroupItems.add(
                    new MeteringGroupItem(
                            item.getInt("measureMethod"),
                            item.getString("meteringDeviceId"),
                            item.getString("value1"),
                            item.getString("value2"),
                            item.getString("value3"),
                            item.getString("previousValue1"),
                            item.getString("previousValue2"),
                            item.getString("previousValue3"),
                            item.getString("valueTitle1"),
                            item.getString("valueTitle2"),
                            item.getString("valueTitle3"),
                            item.getString("meteringDeviceNumber"),
                            item.getString("meteringDeviceLabel"),
                            item.getString("meteringTypeImage"),
                            item.optString("meteringDeviceNextCalibrationDate"),
                            item.optBoolean("isColorImage"),
                            item.optBoolean("isNameChangeAllowed"),
                            info,
                            item.getString("average1").replace("null", ""),
                            item.getString("average2").replace("null", ""),
                            item.getString("average3").replace("null", "")
                    )
            );
        }

        // Rebuilt on every parse with the current "isAllowed" and "isInteger" flags.
        adapter = new MeteringGroupAdapter(meteringGroupItems, context, data.getBoolean("isAllowed"), data.getBoolean("isInteger"));

        if (inputLayoutManager == null)
            inputLayoutManager = new LinearLayoutManager(context);

        adapter.setActionListener(new MeteringGroupAdapter.ActionListener() {
            @Override
            public void onNameChanged(String newName, MeteringGroupItem item, int position) {
                // An empty name first asks the view to confirm clearing the label; a non-empty
                // name is saved at once.
                if (newName.isEmpty()) {
                    getViewState().askForClearLabel(newName, item, position);
                } else {
                    updateName(newName, item, position);
                }
            }

            @Override
            public void onClicked(MeteringInfoItem info) {
                getViewState().showInfo(info);
            }

            @Override
            public void onAverage(String average, int position) {
                // The alert appears at most once until onValueCleared resets the flag.
                if (!didAverageAlertShowed) {
                    getViewState().showAverageAlert(average, position);
                    didAverageAlertShowed = true;
                }
            }

            @Override
            public void onValueCleared() {
                didAverageAlertShowed = false;
            }

            @Override
            public void onChangeNameClicked() {
                getViewState().openKeyboard();
            }

            @Override
            public void onSaveNameClicked() {
                getViewState().hideKeyboard();
            }
        });
        getViewState().setInputLayoutManager(inputLayoutManager);
        getViewState().initInputRecycler(adapter);

        getViewState().showContent();
        // The graph is requested only after a successful form parse, so the lists emptied by
        // clearData are refilled.
        loadGraph();
    }

    /**
     * Rows that are not currently attached to the layout manager give no view, and nothing is
     * cleared.
     */
    public void clearEditText(String tag, int adapterPosition) {
        View rowView = inputLayoutManager.findViewByPosition(adapterPosition);
        if (rowView != null) {
            EditText input = rowView.findViewWithTag(tag);
            if (input != null) {
                input.setText("");
            }
        }
    }

    /**
     * On success the item's label is updated locally, its editing state is ended and only that row
     * is redrawn. Each error overload closes the dialog and shows its message, as a string or as a
     * JSON array.
     */
    public void updateName(String newName, MeteringGroupItem item, int position) {
        getViewState().showProgressDialog("Сохранение...");

        model.setNewName(item.id, newName);
        model.setOnSetNewNameCompleteListener(new CreateMetricsModel.OnSetNewNameCompleteListener() {
            @Override
            public void onComplete() {
                getViewState().hideProgressDialog();
                item.meteringDeviceLabel = newName;
                item.isNowChanging = false;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onError(String title, String message) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(title, message);
            }

            @Override
            public void onError(String title, JSONArray message) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(title, message);
            }
        });
    }

    /**
     * On success the "data" object is handed to parseGraph.
     */
    private void loadGraph() {
        model.loadGraph(targetId);
        model.setOnLoadGraphCompleteListener(new CreateMetricsModel.OnLoadGraphCompleteListener() {
            @Override
            public void onComplete(JSONObject response) {
                try {
                    parseGraph(response.getJSONObject("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Each element of "items" is a tag with a colour and a "years" array. For year index j of tag
     * i, twelve months are built, each holding one column per tag taken from that tag's year j.
     * Years are therefore matched across tags by index, and every tag needs at least as many years
     * as tag i. For example, two tags that both have years with ids A and B: tag 0 adds A and B,
     * tag 1 rebuilds both, but their ids are already listed, so two year entries remain, each with
     * 2 columns per month.
     */
    private void parseGraph(JSONObject data) throws JSONException {
        subTextTitle = data.getJSONObject("placeholder").getString("description");

        JSONArray jsonArray = data.getJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            ArrayList<String> hrefForGraphuColumn = new ArrayList<>();
            tagItems.add(new MeteringTagItem(jsonArray.getJSONObject(i).getString("title"), "", jsonArray.getJSONObject(i).getString("measureUnitTitle"), jsonArray.getJSONObject(i).getString("color")));

            for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("years").length(); j++) {
                ArrayList<GraphSingleItem> items = new ArrayList<>();
                for (int k = 0; k < 12; k++) {
                    ArrayList<GraphColumnItem> singleItems = new ArrayList<>();
                    for (int l = 0; l < jsonArray.length(); l++) {
                        JSONArray months = jsonArray.getJSONObject(l).getJSONArray("years").getJSONObject(j).getJSONArray("months");
                        String value = "0.0";
                        // isNull is also true past the end of the array, so a months array shorter
                        // than 12 gives "0.0" for the missing months.
                        if (!months.isNull(k)) {
                            value = months.getJSONObject(k).getString("delta");
                        }
                        singleItems.add(new GraphColumnItem(jsonArray.getJSONObject(l).getString("color"), value));
                    }
                    // k + 1 gives the month number 1 to 12 expected by getMonthTitleByNum.
                    String[] monthTitles = getMonthTitleByNum(String.valueOf(k + 1));
                    items.add(new GraphSingleItem(monthTitles[0], singleItems, monthTitles[1]));
                }
                if (!yearsWithWork.contains(jsonArray.getJSONObject(i).getJSONArray("years").getJSONObject(j).getString("id"))) {
                    grapMainItems.add(
                            new GrapMainItem(jsonArray.getJSONObject(i).getJSONArray("years").getJSONObject(j).getString("id"),
                                    items,
                                    hrefForGraphuColumn
                            )
                    );
                }
                // The id is recorded after the check, so only its first occurrence adds an entry.
                yearsWithWork.add(jsonArray.getJSONObject(i).getJSONArray("years").getJSONObject(j).getString("id"));
            }
        }

        // Created here; the year buttons and graph clicks use it, so they assume a graph has been
        // parsed.
        tagsAdapter = new MeteringTagsAdapter(tagItems);
        getViewState().initTagsRecycler(tagsAdapter);
        initGraphRecycler();
    }

    /**
     * Returns the short title and the full title for "1" to "12"; any other input gives two empty
     * strings.
     */
    private String[] getMonthTitleByNum(String monthNum) {
        String[] titles = {"", ""};
        switch (monthNum) {
            case "1":
                titles[0] = "Янв";
                titles[1] = "Январь";
                break;
            case "2":
                titles[0] = "Фев";
                titles[1] = "Февраль";
                break;
            case "3":
                titles[0] = "Мар";
                titles[1] = "Март";
                break;
            case "4":
                titles[0] = "Апр";
                titles[1] = "Апрель";
                break;
            case "5":
                titles[0] = "Май";
                titles[1] = "Май";
                break;
            case "6":
                titles[0] = "Июн";
                titles[1] = "Июнь";
                break;
            case "7":
                titles[0] = "Июл";
                titles[1] = "Июль";
                break;
            case "8":
                titles[0] = "Авг";
                titles[1] = "Август";
                break;
            case "9":
                titles[0] = "Сен";
                titles[1] = "Сентябрь";
                break;
            case "10":
                titles[0] = "Окт";
                titles[1] = "Октябрь";
                break;
            case "11":
                titles[0] = "Ноя";
                titles[1] = "Ноябрь";
                break;
            case "12":
                titles[0] = "Дек";
                titles[1] = "Декабрь";
                break;
        }
        return titles;
    }

    /**
     * With years present, the last index is shown first, next is dimmed, and previous is dimmed
     * only when there is a single year. Without years, placeholder text is shown, both arrows are
     * hidden and a disabled placeholder graph is built.
     */
    private void initGraphRecycler() {
        if (grapMainItems.size() != 0) {
            getViewState().setSubTextVisibility(View.GONE);
            currentPosition = grapMainItems.size() - 1;
            getViewState().setCurrentYearText(grapMainItems.get(currentPosition).year);
            initGraphAdapter(false);
            tagsAdapter.initNatureValues(graphAdapter.getTagsSummary());
            getViewState().setNextButtonAlpha(0.3f);
            if (grapMainItems.size() == 1) {
                getViewState().setPreviousButtonAlpha(0.3f);
            } else {
                getViewState().setPreviousButtonAlpha(1f);
            }
        } else {
            getViewState().setCurrentYearText("Показания отсутствуют");
            getViewState().setSubTextVisibility(View.VISIBLE);
            getViewState().setSubText(subTextTitle);
            getViewState().setPreviousButtonVisibility(View.GONE);
            getViewState().setNextButtonVisibility(View.GONE);
            initGraphAdapter(true);
        }
    }

    private void initGraphAdapter(boolean isPlaceholder) {
        if (isPlaceholder) {
            ArrayList<GraphSingleItem> items = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                ArrayList<GraphColumnItem> graphColumn = new ArrayList<>();
                // Each placeholder month has one column of white at alpha 0x4D with a random value
                // from 0 to 99.
                graphColumn.add(new GraphColumnItem("#4DFFFFFF", String.valueOf(new Random().nextInt(100))));
                String[] monthTitles = getMonthTitleByNum(String.valueOf(i + 1));
                items.add(new GraphSingleItem(monthTitles[0], graphColumn, monthTitles[1]));
            }

            graphAdapter = new GraphAdapter(items, context, true);
            getViewState().initGraphRecycler(graphAdapter);
            getViewState().setGraphRecyclerEnabled(false);
        } else {
            graphAdapter = new GraphAdapter(grapMainItems.get(currentPosition).items, context, false);
            getViewState().initGraphRecycler(graphAdapter);
            getViewState().setGraphRecyclerEnabled(true);
        }

        // A month click puts that month's full title in the year text, and any other click
        // restores the year; either way the tag totals show the values passed in.
        graphAdapter.setOnItemClickListener((position, valuesForMonth, isEnergy, isMonth) -> {
            if (isMonth) {
                getViewState().setCurrentYearText(graphAdapter.items.get(position).fullMonthTitle);
            } else {
                getViewState().setCurrentYearText(grapMainItems.get(currentPosition).year);
            }
            tagsAdapter.updateItemsWithNumbers(valuesForMonth, isEnergy);
        });

        getViewState().showGraphContent();
    }

    /**
     * Builds {"meteringData":[{"meteringDeviceId", "value1".."value3"}]} only from rows currently
     * attached to the layout manager, so rows without a view are left out. Inputs are found by
     * tag: for device id "7" and j = 0 the tag is "edittext_7_0", sent as value1, and a missing
     * input sends "".
     */
    public void sendData() {
        try {
            JSONObject bodyObject = new JSONObject();
            JSONArray itemsArray = new JSONArray();
            for (int i = 0; i < meteringGroupItems.size(); i++) {
                View item = inputLayoutManager.findViewByPosition(i);
                if (item != null) {
                    JSONObject singleItem = new JSONObject();
                    singleItem.put("meteringDeviceId", meteringGroupItems.get(i).id);
                    for (int j = 0; j < 3; j++) {
                        EditText input = item.findViewWithTag("edittext" + "_" + meteringGroupItems.get(i).id + "_" + j);
                        if (input != null) {
                            singleItem.put("value" + (j + 1), input.getText().toString());
                        } else {
                            singleItem.put("value" + (j + 1), "");
                        }
                    }
                    itemsArray.put(singleItem);
                }
            }
            bodyObject.put("meteringData", itemsArray);
            getViewState().showProgressDialog("Отправка...");

            model.sendData(targetId, bodyObject.toString());

            model.setOnSendDataCompleteListener(new CreateMetricsModel.OnSendDataCompleteListener() {
                @Override
                public void onComplete() {
                    getViewState().hideProgressDialog();
                    getViewState().showSuccessMessage();
                    // Success reloads the form and graph with progress states, so new readings and
                    // the allowed state appear.
                    loadData(true);
                }

                @Override
                public void onError(String title, String message) {
                    getViewState().hideProgressDialog();
                    getViewState().showErrorDialog(title, message);
                }

                @Override
                public void onError(String title, JSONArray message) {
                    getViewState().hideProgressDialog();
                    getViewState().showErrorDialog(title, message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
