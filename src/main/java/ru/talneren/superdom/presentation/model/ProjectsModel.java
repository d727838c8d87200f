/*
 * Wraps the backend calls behind the project screens: filters, regions, paged projects, a
 * coordinates post and a mortgage callback request. Each call builds a URL from API.getBaseUrl(),
 * starts a SimpleRequest and hands the outcome to a post-execute callback. A 2xx status whose body
 * parses as a JSONObject goes to the matching listener's onComplete; any other outcome goes to
 * onError. Each request kind has one listener field, set through its setter and read only when the
 * response arrives, so a later setter call replaces the listener for replies still pending, and a
 * null listener makes the result be dropped.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;

public class ProjectsModel {
    /**
     * Receives the outcome of loadFilters; it may be null, in which case results are ignored.
     */
    private OnLoadFiltersCompleteListener onLoadFiltersCompleteListener;
    /**
     * type_mortgage is pasted into the URL unencoded, so the caller passes a ready query fragment.
     * An empty value gives a path with no mortgage fragment, so "?region=" follows the path directly.
     */
    public void loadFilters(String type_mortgage, String district){
        // Holds "?" only when a mortgage fragment is present. With "a=1" and district "5" the URL
        // ends "filters?a=1&region=5".
        String TAG_FILTERS = "";
        if(!type_mortgage.isEmpty())
            TAG_FILTERS = "?";
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(API.getBaseUrl() + "publiczone/buildingprojects/filters" + TAG_FILTERS + type_mortgage + (type_mortgage.isEmpty() ? "?" : "&") + "region=" + district);
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(commonResponse -> {
            // Success means a non-null response with status 200 to 299 inclusive; a null response
            // or any other status goes to onError without the body being read.
            if(commonResponse != null && commonResponse.getHeaders().code() >= 200 && commonResponse.getHeaders().code() < 300){
                try {
                    JSONObject response = new JSONObject(commonResponse.getResult());
                    if (onLoadFiltersCompleteListener != null) onLoadFiltersCompleteListener.onComplete(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (onLoadFiltersCompleteListener != null) onLoadFiltersCompleteListener.onError();
                }
            }else{
                if (onLoadFiltersCompleteListener != null) onLoadFiltersCompleteListener.onError();
            }
        });
    }
    public void setOnLoadFiltersCompleteListener(OnLoadFiltersCompleteListener onLoadFiltersCompleteListener) {
        this.onLoadFiltersCompleteListener = onLoadFiltersCompleteListener;
    }


    private OnCoordinatesSendCompleteListener onCoordinatesSendCompleteListener;
    /**
     * Posts the position to the main public endpoint and passes the parsed reply to onComplete.
     * Coordinates are sent only when both are non-zero: (55.75, 37.62) sends both fields, while
     * (55.75, 0) or (0, 0) sends the empty object "{}".
     */
    public void sendCoordinates(double latitude, double longitude){
        JSONObject coordinatesData = new JSONObject();
        if(latitude != 0 && longitude != 0) {
            try {
                coordinatesData.put("latitude", latitude);
                coordinatesData.put("longitude", longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load("POST", API.getBaseUrl() + "publiczone/main");
        simpleRequest.setStringBody(coordinatesData.toString());
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(commonResponse -> {
            if(commonResponse != null && commonResponse.getHeaders().code() >= 200 &&
                    commonResponse.getHeaders().code() < 300){
                try {
                    JSONObject response = new JSONObject(commonResponse.getResult());
                    if (onCoordinatesSendCompleteListener != null) onCoordinatesSendCompleteListener.onComplete(response);
                } catch (JSONException e) {
                    if (onCoordinatesSendCompleteListener != null) onCoordinatesSendCompleteListener.onError();
                    e.printStackTrace();
                }
            }else{
                if (onCoordinatesSendCompleteListener != null) onCoordinatesSendCompleteListener.onError();
            }
        });
    }
    public void setOnCoordinatesSendCompleteListener(OnCoordinatesSendCompleteListener onCoordinatesSendCompleteListener) {
        this.onCoordinatesSendCompleteListener = onCoordinatesSendCompleteListener;
    }



    private OnLoadRegionsCompleteListener onLoadRegionsCompleteListener;
    /**
     * Fetches the region list with a plain GET and no parameters, using the same success and error
     * rule as loadFilters.
     */
    public void loadRegions(){
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(API.getBaseUrl() + "publiczone/regions");
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(commonResponse -> {
            if(commonResponse != null && commonResponse.getHeaders().code() >= 200 &&
                    commonResponse.getHeaders().code() < 300){
                try {
                    JSONObject response = new JSONObject(commonResponse.getResult());
                    if (onLoadRegionsCompleteListener != null) onLoadRegionsCompleteListener.onComplete(response);
                } catch (JSONException e) {
                    if (onLoadRegionsCompleteListener != null) onLoadRegionsCompleteListener.onError();
                    e.printStackTrace();
                }
            }else{
                if (onLoadRegionsCompleteListener != null) onLoadRegionsCompleteListener.onError();
            }
        });
    }
    public void setOnLoadRegionsCompleteListener(OnLoadRegionsCompleteListener onLoadRegionsCompleteListener) {
        this.onLoadRegionsCompleteListener = onLoadRegionsCompleteListener;
    }

    private OnLoadProjectsCompleteListener onLoadProjectsCompleteListener;
    /**
     * Neither currentRegion nor type_mortgage is encoded; type_mortgage is appended raw after "&"
     * and must already be a query fragment. Region "5", fromRow 20 and "a=1" give
     * ".../buildingprojects?region=5&fromRow=20&a=1".
     */
    public void loadProjects(String currentRegion, int fromRow, String type_mortgage){
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(API.getBaseUrl() + "publiczone/buildingprojects?region="
                + currentRegion + "&fromRow=" + fromRow + "&" + type_mortgage);
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(commonResponse -> {
            if(commonResponse != null && commonResponse.getHeaders().code() >= 200 &&
                    commonResponse.getHeaders().code() < 300){
                try {
                    JSONObject response = new JSONObject(commonResponse.getResult());
                    if (onLoadProjectsCompleteListener != null) onLoadProjectsCompleteListener.onComplete(response);
                } catch (JSONException e) {
                    if (onLoadProjectsCompleteListener != null) onLoadProjectsCompleteListener.onError();
                    e.printStackTrace();
                }
            }else{
                if (onLoadProjectsCompleteListener != null) onLoadProjectsCompleteListener.onError();
            }
        });
    }
    public void setOnLoadProjectsCompleteListener(OnLoadProjectsCompleteListener onLoadProjectsCompleteListener) {
        this.onLoadProjectsCompleteListener = onLoadProjectsCompleteListener;
    }


    private OnMortageSendCompleteListener onMortageSendCompleteListener;
    /**
     * Posts the phone number as {"phoneNumber": ...}. Unlike the other calls here, an error status
     * has its body read so server-supplied messages can be shown.
     */
    public void sendMortage(String phoneNumber){
        JSONObject mortageData = new JSONObject();
        try {
            mortageData.put("phoneNumber", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load("POST", API.getBaseUrl() + "publiczone/mortgage/callback");
        simpleRequest.setStringBody(mortageData.toString());
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(commonResponse -> {
            if(commonResponse != null){
                if(commonResponse.getHeaders().code() >= 200 &&
                        commonResponse.getHeaders().code() < 300){
                    // A 2xx reply reports a fixed user-facing text; the response body is not read.
                    if (onMortageSendCompleteListener != null) onMortageSendCompleteListener.onComplete("Ваша заявка принята!");
                }else{
                    try {
                        // The error body must hold a "userTitle" string and a "userMessages"
                        // array; a missing key or a non-JSON body throws and falls through to the
                        // fixed-text onError below.
                        JSONObject response = new JSONObject(commonResponse.getResult());
                        if (onMortageSendCompleteListener != null) onMortageSendCompleteListener.onError(response.getString("userTitle"), response.getJSONArray("userMessages"));
                    } catch (JSONException e) {
                        if (onMortageSendCompleteListener != null) onMortageSendCompleteListener.onError("Ошибка", "Сервер временно недоступен, повторите попытку позже...");
                        e.printStackTrace();
                    }
                }
            }else{
                // A null response gets the same fixed title and text as an unreadable error body.
                if (onMortageSendCompleteListener != null) onMortageSendCompleteListener.onError("Ошибка", "Сервер временно недоступен, повторите попытку позже...");
            }
        });
    }
    public void setOnMortageSendCompleteListener(OnMortageSendCompleteListener onMortageSendCompleteListener) {
        this.onMortageSendCompleteListener = onMortageSendCompleteListener;
    }



    public interface OnLoadFiltersCompleteListener{
        void onComplete(JSONObject filters);
        void onError();
    }

    public interface OnCoordinatesSendCompleteListener{
        void onComplete(JSONObject coordinates);
        void onError();
    }

    public interface OnLoadRegionsCompleteListener{
        void onComplete(JSONObject regions);
        void onError();
    }

    public interface OnLoadProjectsCompleteListener{
        void onComplete(JSONObject projects);
        void onError();
    }

    /**
     * The JSONArray overload carries the server's message list; the String overload carries a
     * local fallback text.
     */
    public interface OnMortageSendCompleteListener{
        void onComplete(String resultText);
        void onError(String title, String message);
        void onError(String title, JSONArray errors);
    }
}
