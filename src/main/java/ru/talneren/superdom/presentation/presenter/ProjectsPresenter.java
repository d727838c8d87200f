/*
 * Drives a project listing screen with a map and pushes every result to the view state.
 * Coordinates are sent first, and the info reply fills the mortgage, call and phone cards. On a
 * first load it then fetches regions, which in turn fetch filters and the first page of projects.
 * fromRow, adapter, currentRegion and projectItems are the shared paging state; they are reset
 * together whenever the list must start over. Each model request is issued first and its
 * completion listener is assigned on the next call.
 */
package ru.talneren.superdom.presentation.presenter;

import android.content.Context;
import android.location.Location;
import android.view.View;

import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.data.http.items.FiltersButtonItem;
import ru.talneren.superdom.data.http.items.MapMarkerItem;
import ru.talneren.superdom.data.http.items.ProjectItem;
import ru.talneren.superdom.data.http.items.RegionItem;
import ru.talneren.superdom.data.http.model.response.item.ModalFilterItem;
import ru.talneren.superdom.presentation.activity.boundary.ProjectsView;
import ru.talneren.superdom.presentation.adapter.ProjectsAdapter;
import ru.talneren.superdom.presentation.model.ProjectsModel;

/**
 * Turns the model's JSON replies into view-state calls and keeps the paging and region state
 * between requests.
 */
public class ProjectsPresenter extends MvpPresenter<ProjectsView> {

    private Context context;
    private ProjectsModel model;
    /**
     * Filled by parseRegions in reply order; selectRegion indexes it with positions from the
     * dialog built out of the same order.
     */
    private ArrayList<RegionItem> regionItems = new ArrayList<>();
    /**
     * Backing list handed to the adapter; pages are appended to it and it is cleared only when a
     * first page (fromRow 0) arrives.
     */
    private ArrayList<ProjectItem> projectItems = new ArrayList<>();
    /**
     * Null means the next parsed page builds a new adapter and calls initRecycler; otherwise new
     * rows are announced as an inserted range.
     */
    private ProjectsAdapter adapter;
    /**
     * Its id scopes project and filter requests; while it is null an empty id is sent instead.
     */
    private RegionItem currentRegion;

    /**
     * Paging cursor sent with each project request and replaced by the reply's "nextRow"; 0 makes
     * parseProjects clear the list and the map first.
     */
    private int fromRow = 0;
    /**
     * Set when a project request starts and cleared once a page is parsed or the request reports
     * an error.
     */
    private boolean isLoading = false;
    /**
     * Optional; when it is null the coordinates are sent as 0, 0.
     */
    private Location location;
    /**
     * Decides whether back closes the map or falls through to the view's default back handling.
     */
    private boolean mapShowed = false;

    public ProjectsPresenter(Context context) {
        this.context = context;
        this.model = new ProjectsModel();
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void onBackPressed() {
        if (mapShowed) {
            closeMap();
        } else {
            getViewState().superBackPress();
        }
    }

    public void openMap() {
        mapShowed = true;
        getViewState().showMapLayout();
    }

    public void closeMap() {
        mapShowed = false;
        getViewState().hideMapLayout();
    }

    /**
     * Full initial load: it resets paging and the adapter and passes true, so the info reply
     * chains into regions, then filters and projects.
     */
    public void loadDataAsFirst() {
        fromRow = 0;
        adapter = null;

        getViewState().showProgress();

        double lat = 0, lng = 0;

        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }

        loadInfo(true, lat, lng);
    }

    /**
     * Refresh path: info is sent without the region chain, and fromRow is not reset, so the
     * project request continues from the last parsed row and appends to the existing adapter.
     */
    public void loadData(boolean showProgress) {
        if (showProgress) {
            getViewState().showProgress();
        }

        double lat = 0, lng = 0;

        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }

        loadInfo(false, lat, lng);

        loadProjects("");
    }

    /**
     * Resetting fromRow and adapter makes the filtered reply clear the list and the map and build
     * a fresh recycler.
     */
    public void applyFilters(String filters) {
        fromRow = 0;
        adapter = null;

        if (location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
        }

        loadProjects(filters);
    }

    private void loadInfo(boolean nextQuery, double lat, double lng) {
        model.sendCoordinates(lat, lng);
        model.setOnCoordinatesSendCompleteListener(new ProjectsModel.OnCoordinatesSendCompleteListener() {
            @Override
            public void onComplete(JSONObject response) {
                try {
                    parseInfo(response.getJSONObject("data"));

                    // Only loadDataAsFirst passes true, so only the initial load goes on to fetch
                    // regions.
                    if (nextQuery) {
                        loadRegions();
                    }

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

    private void parseInfo(JSONObject dataJsonObject) throws JSONException {
        // Location updates are stopped once the server has answered the coordinate request.
        SmartLocation.with(context).location().stop();

        getViewState().setMortgageText(dataJsonObject.getString("mortgageText"));

        // An empty "callbackText" hides the call button; any other text is used to set up its
        // click.
        if (dataJsonObject.getString("callbackText").isEmpty()) {
            getViewState().setCallButtonVisibility(View.GONE);
        } else {
            getViewState().setCallButtonVisibility(View.VISIBLE);
            getViewState().initCallButtonClick(dataJsonObject.getString("callbackText"));
        }

        // A JSON null read through getString yields the text "null", so it is stripped first. For
        // example, "null" becomes "" and the card is hidden.
        if (dataJsonObject.getString("mortgageText").replace("null", "").isEmpty()) {
            getViewState().setIpotekaCardVisibility(View.GONE);
        } else {
            getViewState().setIpotekaCardVisibility(View.VISIBLE);
        }

        // The phone card checks for JSON null directly rather than for empty text.
        if (!dataJsonObject.isNull("phoneNumber")) {
            getViewState().setPhoneCardVisibility(View.VISIBLE);
            getViewState().initPhoneCardClick(dataJsonObject.getString("phoneNumber"));
        } else {
            getViewState().setPhoneCardVisibility(View.GONE);
        }

        if (!dataJsonObject.isNull("region")) {
            // The server's region is adopted only when none is set yet, so an earlier choice or
            // default is never overwritten by later info replies.
            if (currentRegion == null) {
                JSONObject regionJsonObject = dataJsonObject.getJSONObject("region");
                currentRegion = new RegionItem(regionJsonObject.getString("id"), regionJsonObject.getString("title"));
                initRegionUI();
            }
        }
    }

    private void loadRegions() {
        model.loadRegions();

        model.setOnLoadRegionsCompleteListener(new ProjectsModel.OnLoadRegionsCompleteListener() {
            @Override
            public void onComplete(JSONObject response) {
                try {
                    parseRegions(response);
                } catch (JSONException e) {
                    getViewState().showError();
                    e.printStackTrace();
                }

                // Filters and projects are requested even if region parsing threw, in which case
                // currentRegion may still be null and an empty region id is sent.
                loadFilters("");

                loadProjects("");
            }

            @Override
            public void onError() {
                getViewState().showError();
            }
        });
    }

    /**
     * Replaces the region list on each reply and, when no region is chosen yet, defaults to the
     * first entry; an empty array leaves currentRegion null.
     */
    private void parseRegions(JSONObject response) throws JSONException {
        regionItems.clear();

        JSONArray regionsJsonArray = response.getJSONArray("data");
        for (int i = 0; i < regionsJsonArray.length(); i++) {
            JSONObject regionJsonObject = regionsJsonArray.getJSONObject(i);
            regionItems.add(new RegionItem(regionJsonObject.getString("id"), regionJsonObject.getString("title")));
        }

        if (currentRegion == null) {
            if (regionItems.size() > 0) {
                currentRegion = new RegionItem(regionItems.get(0).getId(), regionItems.get(0).getTitle());
                initRegionUI();
            }
        }
    }

    private void initRegionUI() {
        getViewState().setRegionTitle(currentRegion.getTitle());
    }

    public void openSelectRegion() {
        // With no regions loaded, no dialog is opened.
        if (regionItems.size() == 0)  return;

        String[] regionsArray = new String[regionItems.size()];
        for (int i = 0; i < regionItems.size(); i++) {
            regionsArray[i] = regionItems.get(i).getTitle();
        }

        getViewState().openSelectDialog(regionsArray);
    }

    public void selectRegion(int position) {
        // position must be a valid index into regionItems, otherwise get throws; it lines up
        // because the dialog titles were built in list order.
        currentRegion = regionItems.get(position);
        initRegionUI();

        fromRow = 0;
        adapter = null;

        loadFilters("");

        loadProjects("");
    }

    private void loadProjects(String filters) {
        isLoading = true;

        // Without a region an empty id is sent, matching loadFilters.
        if (currentRegion == null) {
            model.loadProjects("", fromRow, filters);
        } else {
            model.loadProjects(currentRegion.getId(), fromRow, filters);
        }

        model.setOnLoadProjectsCompleteListener(new ProjectsModel.OnLoadProjectsCompleteListener() {
            @Override
            public void onComplete(JSONObject response) {
                try {
                    parseProjects(response.getJSONObject("data"));
                } catch (JSONException e) {
                    getViewState().showError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                // On error the loading flag is cleared, but the adapter and fromRow stay as they
                // were.
                isLoading = false;
                getViewState().showError();
            }
        });
    }

    private void parseProjects(JSONObject dataJsonObject) throws JSONException {
        if (fromRow == 0) {
            projectItems.clear();
            getViewState().clearMap();
        }

        JSONArray objectJsonArray = dataJsonObject.getJSONArray("items");

        // start and count describe the appended block. For example, with 20 rows already shown and
        // 10 new items, this later becomes notifyItemRangeInserted(20, 10).
        int start = projectItems.size();
        int count = objectJsonArray.length();

        for (int i = 0; i < objectJsonArray.length(); i++) {
            JSONObject objectJsonObject = objectJsonArray.getJSONObject(i);

            ProjectItem item = new ProjectItem(
                    objectJsonObject.getString("id"),
                    objectJsonObject.getString("title"),
                    objectJsonObject.getString("image"),
                    objectJsonObject.getString("minimalPrice"),
                    objectJsonObject.getBoolean("isDiscounted"),
                    objectJsonObject.getString("releasedAt"),
                    objectJsonObject.getString("metro").replace("null", ""));
            projectItems.add(item);

            MapMarkerItem mapMarkerItem = new MapMarkerItem(
                    objectJsonObject.getDouble("latitude"),
                    objectJsonObject.getDouble("longitude")
            );
            // The marker carries the project id and item so a marker tap can be matched back to
            // its project.
            mapMarkerItem.setId(objectJsonObject.getString("id"));
            mapMarkerItem.setProjectData(item);

            getViewState().addMapMarker(mapMarkerItem);

            // The map is centred on the first item of every page, including later appended pages.
            if (i == 0)
                getViewState().zoomMap(objectJsonObject.getDouble("latitude"), objectJsonObject.getDouble("longitude"));
        }

        if (adapter == null) {
            adapter = new ProjectsAdapter(projectItems);
            adapter.setOnRecyclerViewClickListener(clickedItem -> {
                getViewState().openDetails(clickedItem.getId());
            });

            getViewState().initRecycler(adapter);
        } else {
            // The adapter already holds projectItems, so only the inserted range needs announcing.
            adapter.notifyItemRangeInserted(start, count);
        }

        // The cursor advances only after the whole page parsed; a JSON error above leaves fromRow
        // unchanged.
        fromRow = dataJsonObject.getInt("nextRow");
        isLoading = false;

        getViewState().showContent();
    }

    /**
     * Shows a progress dialog while the phone number is sent; every outcome hides it and then
     * shows a message dialog, using a fixed title on success.
     */
    public void askForCall(String phone) {
        getViewState().showProgressDialog("Отправка...");

        model.sendMortage(phone);

        model.setOnMortageSendCompleteListener(new ProjectsModel.OnMortageSendCompleteListener() {
            @Override
            public void onComplete(String message) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog("Готово", message);
            }

            @Override
            public void onError(String title, String message) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(title, message);
            }

            @Override
            public void onError(String title, JSONArray errorArray) {
                getViewState().hideProgressDialog();
                getViewState().showErrorDialog(title, errorArray);
            }
        });
    }

    /**
     * Filters are scoped to the current region id, or an empty id when none is set.
     */
    public void loadFilters(String filters) {
        String regionId = currentRegion != null ? currentRegion.getId() : "";

        model.loadFilters(filters, regionId);

        model.setOnLoadFiltersCompleteListener(new ProjectsModel.OnLoadFiltersCompleteListener() {
            @Override
            public void onComplete(JSONObject response) {
                try {
                    JSONArray filtersArray = response.getJSONObject("data").getJSONArray("filters");
                    JSONArray buttonsArray = response.getJSONObject("data").getJSONArray("buttons");

                    // An empty "filters" array hides the button even if "buttons" has entries;
                    // parse errors and request errors hide it too.
                    if (filtersArray.length() == 0) {
                        getViewState().setFiltersButtonVisibility(View.GONE);
                    } else {
                        List projectsModalFilterItems = new ArrayList<>();
                        List<FiltersButtonItem> filtersButtonItems = new ArrayList<>();

                        for (int i = 0; i < filtersArray.length(); i++) {
                            projectsModalFilterItems.add(getFilterItem(filtersArray.getJSONObject(i)));
                        }

                        for (int i = 0; i < buttonsArray.length(); i++) {
                            JSONObject jsonObject = buttonsArray.getJSONObject(i);
                            filtersButtonItems.add(new FiltersButtonItem(jsonObject.getString("name"), jsonObject.getString("title"), jsonObject.getBoolean("active")));
                        }

                        getViewState().setFiltersButtonVisibility(View.VISIBLE);
                        getViewState().initFiltersButton(projectsModalFilterItems, filtersButtonItems);
                    }

                } catch (JSONException e) {
                    getViewState().setFiltersButtonVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                getViewState().setFiltersButtonVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds one filter item and recurses into its nested "values". The opt getters return
     * defaults instead of throwing: "" for missing strings, false for booleans and 0 for "limit".
     */
    private ModalFilterItem getFilterItem(JSONObject jsonObject) throws JSONException {
        List<ModalFilterItem> modalFilterItems = new ArrayList<>();

        // "values" may come either as an array of nested filters or as a single nested filter
        JSONArray valuesJsonArray = jsonObject.optJSONArray("values");
        JSONObject valuesJsonObject = jsonObject.optJSONObject("values");

        // An array is checked first; a lone object becomes a single child, and absent "values"
        // yields an empty child list.
        if (valuesJsonArray != null) {
            for (int j = 0; j < valuesJsonArray.length(); j++) {
                modalFilterItems.add(getFilterItem(valuesJsonArray.getJSONObject(j)));
            }
        } else if (valuesJsonObject != null) {
            modalFilterItems.add(getFilterItem(valuesJsonObject));
        }

        return new ModalFilterItem(
                jsonObject.optString("name"),
                jsonObject.optString("type"),
                jsonObject.optString("title"),
                jsonObject.optString("icon"),
                jsonObject.optString("value"),
                jsonObject.optBoolean("selected"),
                jsonObject.optBoolean("multiple"),
                modalFilterItems,
                jsonObject.optInt("limit"),
                jsonObject.optString("measureUnitTitle")
        );
    }
}
