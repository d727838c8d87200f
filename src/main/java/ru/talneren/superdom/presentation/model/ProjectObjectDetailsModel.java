/*
 * Loads the details of one offer or booking from the public zone API, and lets the user add or
 * remove an offer as a favourite and cancel a booking. Each operation builds a SimpleRequest,
 * starts it, and reports to the listener field for that operation, read when the response arrives.
 * The bookingDetails flag is the only other state and decides which URL loadData uses, so it must
 * be set before loadData is called.
 */
package ru.talneren.superdom.presentation.model;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;

public class ProjectObjectDetailsModel {

    /**
     * False by default, so loadData uses the offer URL until setBookingDetails(true) is called.
     */
    private boolean bookingDetails;

    private OnLoadDataCompleteListener onLoadDataCompleteListener;
    private OnFavoriteCompleteListener onFavoriteCompleteListener;
    private OnDeleteBookingCompleteListener onDeleteBookingCompleteListener;

    public void setBookingDetails(boolean bookingDetails) {
        this.bookingDetails = bookingDetails;
    }

    /**
     * In booking mode the URL is publiczone/booking/{objectId} and projectId is ignored. Otherwise
     * it is publiczone/buildingprojects/{projectId}/offers/{objectId}. A 2xx reply whose body
     * parses as a JSON object goes to onComplete. A null result, any other status or an
     * unparseable body goes to onError.
     */
    public void loadData(String projectId, String objectId) {
        SimpleRequest request = new SimpleRequest();
        if (bookingDetails)
            request.load(API.getBaseUrl() + "publiczone/booking/" + objectId);
        else
            request.load(API.getBaseUrl() + "publiczone/buildingprojects/" + projectId + "/offers/" + objectId);
        request.execute();
        request.setOnPostExecute(result -> {
            if ( result != null && (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300)) {
                try {
                    JSONObject data = new JSONObject(result.getResult());
                    if (onLoadDataCompleteListener != null) onLoadDataCompleteListener.onComplete(data);
                } catch (JSONException e) {
                    if (onLoadDataCompleteListener != null) onLoadDataCompleteListener.onError();
                    e.printStackTrace();
                }
            } else {
                if (onLoadDataCompleteListener != null) onLoadDataCompleteListener.onError();
            }
        });
    }

    public void setOnLoadDataCompleteListener(OnLoadDataCompleteListener onLoadDataCompleteListener) {
        this.onLoadDataCompleteListener = onLoadDataCompleteListener;
    }

    /**
     * POSTs {"offerId": id} to publiczone/favorites. Only the status decides the outcome; the
     * response body is never read.
     */
    public void addToFavorite(String id) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("offerId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SimpleRequest request = new SimpleRequest();
        request.load("POST", API.getBaseUrl() + "publiczone/favorites");
        request.setStringBody(jsonBody.toString());
        request.execute();
        request.setOnPostExecute(result -> {
            if ( result != null && (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300)) {
                if (onFavoriteCompleteListener != null) onFavoriteCompleteListener.onComplete();
            } else {
                if (onFavoriteCompleteListener != null) onFavoriteCompleteListener.onError();
            }
        });
    }

    /**
     * Deletes publiczone/favorites/{id}. It reports to the same listener as addToFavorite, so if
     * both are in flight, the callbacks alone cannot tell which request finished.
     */
    public void removeFromFavorite(String id) {
        SimpleRequest request = new SimpleRequest();
        request.load("DELETE", API.getBaseUrl() + "publiczone/favorites/" + id);
        request.execute();
        request.setOnPostExecute(result -> {
            if ( result != null && (result.getHeaders().code() >= 200 && result.getHeaders().code() < 300)) {
                if (onFavoriteCompleteListener != null) onFavoriteCompleteListener.onComplete();
            } else {
                if (onFavoriteCompleteListener != null) onFavoriteCompleteListener.onError();
            }
        });
    }

    public void setOnFavoriteCompleteListener(OnFavoriteCompleteListener onFavoriteCompleteListener) {
        this.onFavoriteCompleteListener = onFavoriteCompleteListener;
    }

    /**
     * Deletes publiczone/booking/{id}, and a 2xx reply calls onComplete. Otherwise the body's
     * userTitle and first userMessages entry become the error title and message. An empty
     * userMessages array or a missing key throws JSONException, as does an unparseable body. Those
     * cases, and a null result, fall back to the fixed title and message below.
     */
    public void deleteBooking(String id) {
        SimpleRequest request = new SimpleRequest();
        request.load("DELETE", API.getBaseUrl() + "publiczone/booking/" + id);
        request.execute();
        request.setOnPostExecute(result -> {
            if ( result != null) {
                if ((result.getHeaders().code() >= 200 && result.getHeaders().code() < 300)) {
                    if (onDeleteBookingCompleteListener != null) onDeleteBookingCompleteListener.onComplete();
                } else {
                    try {
                        JSONObject data = new JSONObject(result.getResult());
                        if (onDeleteBookingCompleteListener != null)
                            onDeleteBookingCompleteListener.onError(data.getString("userTitle"), data.getJSONArray("userMessages").getString(0));
                    } catch (JSONException e) {
                        if (onDeleteBookingCompleteListener != null)
                            onDeleteBookingCompleteListener.onError("Ошибка", "Сервер временно недоступен...");
                        e.printStackTrace();
                    }
                }
            } else {
                if (onDeleteBookingCompleteListener != null)
                    onDeleteBookingCompleteListener.onError("Ошибка", "Сервер временно недоступен...");
            }
        });
    }

    public void setOnDeleteBookingCompleteListener(OnDeleteBookingCompleteListener onDeleteBookingCompleteListener) {
        this.onDeleteBookingCompleteListener = onDeleteBookingCompleteListener;
    }

    public interface OnLoadDataCompleteListener {
        void onComplete(JSONObject data);
        void onError();
    }

    public interface OnFavoriteCompleteListener {
        void onComplete();
        void onError();
    }

    /**
     * Unlike the other listeners here, errors carry a title and message ready for display, taken
     * from the server or from the fixed fallback pair.
     */
    public interface OnDeleteBookingCompleteListener {
        void onComplete();
        void onError(String title, String message);
    }
}
