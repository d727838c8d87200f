/*
 * Backs creating and editing an advert: it loads reach types and hints, uploads an image file,
 * asks the server to price an advert, creates or updates adverts, and posts a metric. Each
 * operation builds a SimpleRequest, starts it, and reports through its own listener field. The
 * completion callback reads that field when the reply arrives, so a null listener silently drops
 * the result. The user object captured at construction supplies the current place and building
 * ids, which are appended as query parameters to the cost, create and update requests.
 */
package ru.talneren.superdom.presentation.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;
import ru.talneren.superdom.data.http.items.UserPlaceItem;

public class CreateAdvertModel {
    private OnReachTypeLoadCompleteListener onReachTypeLoadCompleteListener;
    private OnSendFileCompleteListener onSendFileCompleteListener;
    private OnCalculateSumCompleteListener onCalculateSumCompleteListener;
    /**
     * Fetched once in the constructor. getCurrentPlace and getCurrentBuilding are read from it on
     * every call, so changes made to that same object show up in later request URLs.
     */
    private User user;
    private OnSendDataCompleteListener onSendDataCompleteListener;
    private OnHintsLoadCompleteListener onHintsLoadCompleteListener;
    private OnUpdateAdvertCompleteListener onUpdateAdvertCompleteListener;

    public CreateAdvertModel() {
        user = MyApplication.getInstance().getUser_2();
    }

    // загрузка типов охвата
    public void loadReachTypes() {
        // A GET request that succeeds only on a 2xx status whose body parses as a JSON object;
        // every other outcome goes to onError.
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(API.getBaseUrl() + "adverts/reach-type");
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(response -> {
            // A null response or any status outside 200–299, such as 404 or 500, is reported as an
            // error without the body being read.
            if(response==null || response.getHeaders().code() < 200 || response.getHeaders().code() >= 300){
                if(onReachTypeLoadCompleteListener!=null)onReachTypeLoadCompleteListener.onError();
            }
            else {
                try {
                    JSONObject jsonObject = new JSONObject(response.getResult());
                    if(onReachTypeLoadCompleteListener!=null)onReachTypeLoadCompleteListener.onSuccess(jsonObject);
                } catch (JSONException e) {
                    if(onReachTypeLoadCompleteListener!=null)onReachTypeLoadCompleteListener.onError();
                    e.printStackTrace();
                }

            }
        });
    }
    public void setOnReachTypeLoadCompleteListener(OnReachTypeLoadCompleteListener onReachTypeLoadCompleteListener){
        this.onReachTypeLoadCompleteListener = onReachTypeLoadCompleteListener;
    }

    // отправка картинки на сервер
    public void sendFileToServer(File file) {
        SimpleRequest simpleRequest = new SimpleRequest();
        // The HTTP status code is not checked on this path; success is decided only from the
        // fields of the JSON body.
        simpleRequest.load("POST", "https://uploads.example");
        simpleRequest.setMultipartFile(file);
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(response -> {
            try {
                if(response==null) {
                    if(onSendFileCompleteListener!=null)onSendFileCompleteListener.onError();
                }
                else {
                    JSONObject jsonObject = new JSONObject(response.getResult());
                    // The body's status must be "OK", and the first entry of items must have
                    // success "true"; only then is that entry's name reported. An empty items
                    // array makes getJSONObject(0) throw, which is caught and reported as onError.
                    if(jsonObject.getString("status").equals("OK")) {
                        JSONObject object = jsonObject.getJSONArray("items").getJSONObject(0);
                        if(object.getString("success").equals("true")) {
                            if(onSendFileCompleteListener!=null)onSendFileCompleteListener.onSuccess(object.getString("name"));
                        }
                        else {
                            if(onSendFileCompleteListener!=null)onSendFileCompleteListener.onError();
                        }
                    }
                    else {
                        if(onSendFileCompleteListener!=null)onSendFileCompleteListener.onError();
                    }
                }
            } catch (JSONException e) {
                if(onSendFileCompleteListener!=null)onSendFileCompleteListener.onError();
                e.printStackTrace();
            }
        });
    }
    public void setOnSendFileCompleteListener(OnSendFileCompleteListener onSendFileCompleteListener){
        this.onSendFileCompleteListener = onSendFileCompleteListener;
    }

    // расчёт стоимости
    public void calculateSum(int adCategory, int adReachType, String placeId, String buildingId) {
        // If a JSONException is thrown while the body is being filled, it is only logged, and the
        // request is still sent with whatever keys were added.
        JSONObject body = new JSONObject();
        try {
            body.put("advertCategoryId", adCategory);
            body.put("advertReachTypeId", adReachType);
            body.put("placeId", placeId);
            body.put("buildingId", buildingId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SimpleRequest simpleRequest = new SimpleRequest();
        // The placeId and buildingId arguments go into the body, while the query string carries
        // the user's current place and building, so the two pairs can differ.
        simpleRequest.load("POST", API.getBaseUrl() + "adverts/cost?placeId=" + user.getCurrentPlace() + "&buildingId=" + user.getCurrentBuilding());
        simpleRequest.setStringBody(body.toString());
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(response -> {
            if(response==null || response.getHeaders().code() < 200 || response.getHeaders().code() >= 300){
                if(onCalculateSumCompleteListener!=null)onCalculateSumCompleteListener.onError();
            }
            else {
                try {
                    // On 2xx the result must be wrapped in a data object. A missing data or
                    // message key throws and is reported as onError.
                    JSONObject json = new JSONObject(response.getResult()).getJSONObject("data");
                    if(onCalculateSumCompleteListener!=null)onCalculateSumCompleteListener.onComplete(json.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(onCalculateSumCompleteListener!=null)onCalculateSumCompleteListener.onError();
                }
            }
        });
    }
    public void setOnCalculateSumCompleteListener(OnCalculateSumCompleteListener onCalculateSumCompleteListener){
        this.onCalculateSumCompleteListener = onCalculateSumCompleteListener;
    }

    // Отправка объявления
    public void sendData(boolean nonFree,
                         String title,
                         String description,
                         Double price,
                         int adCategory,
                         int adReachType,
                         ArrayList<String> images,
                         String placeId,
                         String buildingId) {
        JSONObject body = new JSONObject();
        JSONArray imagesArray = new JSONArray();
        try {
            body.put("title", title);
            body.put("description", description);
            body.put("price", price);
            body.put("advertCategoryId", adCategory);
            body.put("advertReachTypeId", adReachType);
            body.put("buildingId", buildingId);
            body.put("placeId", placeId);
            // Empty strings are skipped while the order of the rest is kept, so images ["a.jpg",
            // "", "b.jpg"] is sent as ["a.jpg", "b.jpg"].
            for (int i = 0; i < images.size(); i++) {
                if (!images.get(i).isEmpty()) imagesArray.put(images.get(i));
            }
            body.put("images", imagesArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SimpleRequest simpleRequest = new SimpleRequest();
        // POST to adverts with the user's current place and building as query parameters, next to
        // the placeId and buildingId already put in the body.
        simpleRequest.load("POST", API.getBaseUrl() + "adverts?placeId=" + user.getCurrentPlace() + "&buildingId=" + user.getCurrentBuilding());
        simpleRequest.setStringBody(body.toString());
        simpleRequest.execute();
        simpleRequest.setOnPostExecute(response -> {
            // No response at all gives a fixed server-unavailable message through the String
            // overload of onError.
            if(response==null) {
                if(onSendDataCompleteListener!=null)onSendDataCompleteListener.onError("Ошибка", "Сервер временно недоступен, повторите попытку позже");
            }
            else {
                // A non-2xx reply is expected to carry userTitle and a userMessages array, which
                // go to the JSONArray overload. If either is missing or the body is not JSON, a
                // fixed message goes to the String overload instead.
                if(response.getHeaders().code() < 200 || response.getHeaders().code() >= 300) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getResult());
                        if(onSendDataCompleteListener!=null)onSendDataCompleteListener.onError(jsonObject.getString("userTitle"), jsonObject.getJSONArray("userMessages"));
                    } catch (JSONException e) {
                        if(onSendDataCompleteListener!=null)onSendDataCompleteListener.onError("Ошибка", "Не удалось обработать результат, повторите попытку позже");
                        e.printStackTrace();
                    }
                }
                else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getResult());
                        // A 2xx reply hands the whole parsed object to onSuccess, and a non-JSON
                        // body still counts as an error.
                        if(onSendDataCompleteListener!=null)onSendDataCompleteListener.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        if(onSendDataCompleteListener!=null)onSendDataCompleteListener.onError("Ошибка", "Не удалось обработать результат, повторите попытку позже");
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    public void setOnSendDataCompleteListener(OnSendDataCompleteListener onSendDataCompleteListener){
        this.onSendDataCompleteListener = onSendDataCompleteListener;
    }

    // загрузка квартир
    public List<UserPlaceItem> getUserPlaces() {
        // Delegates to the user object captured at construction, so the list reflects that
        // object's state at the moment of the call.
        return user.getUserPlaces();
    }

    // получение активных идентификаторов
    public String getCurrentPlaceId() {
        return user.getCurrentPlace();
    }

    /**
     * Same value that is appended as the buildingId query parameter to the cost, create and update
     * requests.
     */
    public String getCurrentBuildingId() {
        return user.getCurrentBuilding();
    }

    // отправка изменений
    public void updateAdvert(String id,
                             String title,
                             String description,
                             Double price,
                             ArrayList<String> images){
        // The update body holds only title, description, price and images; category, reach type,
        // place and building are not sent in it.
        JSONObject body = new JSONObject();
        JSONArray imagesArray = new JSONArray();
        try {
            body.put("title", title);
            body.put("description", description);
            body.put("price", price);
            // Applies the same empty-string filtering as sendData.
            for (int i = 0; i < images.size(); i++) {
                if (!images.get(i).isEmpty()) imagesArray.put(images.get(i));
            }
            body.put("images", imagesArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SimpleRequest simpleRequest = new SimpleRequest();
        // The advert id goes into the path, so id 42 gives adverts/42 followed by the current
        // place and building query parameters, and the method is PUT.
        simpleRequest.load("PUT", API.getBaseUrl() + "adverts/"+id+"?placeId=" + user.getCurrentPlace() + "&buildingId=" + user.getCurrentBuilding());
        simpleRequest.setStringBody(body.toString());
        simpleRequest.execute();
        // Uses the same three-way handling as sendData (no response, non-2xx with server messages,
        // 2xx) but reports through the update listener.
        simpleRequest.setOnPostExecute(response -> {
            if(response==null) {
                if(onUpdateAdvertCompleteListener!=null)onUpdateAdvertCompleteListener.onError("Ошибка", "Сервер временно недоступен, повторите попытку позже");
            }
            else {
                if(response.getHeaders().code() < 200 || response.getHeaders().code() >= 300) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getResult());
                        if(onUpdateAdvertCompleteListener!=null)onUpdateAdvertCompleteListener.onError(jsonObject.getString("userTitle"), jsonObject.getJSONArray("userMessages"));
                    } catch (JSONException e) {
                        if(onUpdateAdvertCompleteListener!=null)onUpdateAdvertCompleteListener.onError("Ошибка", "Не удалось обработать результат, повторите попытку позже");
                        e.printStackTrace();
                    }
                }
                else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getResult());
                        if(onUpdateAdvertCompleteListener!=null)onUpdateAdvertCompleteListener.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        if(onUpdateAdvertCompleteListener!=null)onUpdateAdvertCompleteListener.onError("Ошибка", "Не удалось обработать результат, повторите попытку позже");
                        e.printStackTrace();
                    }
                }
            }
        });

    }
    public void setOnUpdateAdvertCompleteListener(OnUpdateAdvertCompleteListener onUpdateAdvertCompleteListener){
        this.onUpdateAdvertCompleteListener = onUpdateAdvertCompleteListener;
    }

    // загрузка подсказок
    public void loadHints(int identifier) {
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load(API.getBaseUrl() + "adverts/smartHint/"+identifier);
        simpleRequest.execute();
        // Only a 2xx reply with a JSON-object body reaches the listener. The listener interface
        // has no error method, so every failure is either ignored or only logged.
        simpleRequest.setOnPostExecute(response -> {
            if(response!=null && response.getHeaders().code() >= 200 && response.getHeaders().code() < 300){
                try {
                    JSONObject jsonObject = new JSONObject(response.getResult());
                    if(onHintsLoadCompleteListener!=null)onHintsLoadCompleteListener.onComplete(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setOnHintsLoadCompleteListener(OnHintsLoadCompleteListener onHintsLoadCompleteListener) {
        this.onHintsLoadCompleteListener = onHintsLoadCompleteListener;
    }

    // отправка метрикс
    public void sendAnalytics(int id) {
        // Builds a createInit metric for the advert target with the given id; no completion
        // callback is set, so the reply and any failure are ignored.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("target", "advert");
            jsonObject.put("action", "createInit");
            jsonObject.put("targetId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SimpleRequest simpleRequest = new SimpleRequest();
        simpleRequest.load("POST", API.getBaseUrl() + "metrics");
        simpleRequest.setStringBody(jsonObject.toString());
        simpleRequest.execute();
    }

    /**
     * onSuccess receives the name field of the first items entry from the upload reply.
     */
    public interface OnSendFileCompleteListener {
        void onSuccess(String file_name);
        void onError();
    }

    /**
     * onSuccess gets the whole parsed reach-type reply, leaving its inner structure to the
     * listener.
     */
    public interface OnReachTypeLoadCompleteListener {
        void onSuccess(JSONObject jsonObject);
        void onError();
    }

    /**
     * The String overload carries a fixed local title and message for network or parse failures.
     * The JSONArray overload carries the server's userTitle and userMessages from a non-2xx reply.
     */
    public interface OnSendDataCompleteListener {
        void onSuccess(JSONObject jsonObject);
        void onError(String type, String message);
        void onError(String type, JSONArray array);
    }

    public interface OnCalculateSumCompleteListener {
        /**
         * message is the response's data.message string, not JSON.
         */
        void onComplete(String message);
        void onError();
    }

    /**
     * Has the same two error overloads as OnSendDataCompleteListener, with the same meaning for an
     * update reply.
     */
    public interface OnUpdateAdvertCompleteListener{
        void onSuccess(JSONObject jsonObject);
        void onError(String type, String message);
        void onError(String type, JSONArray array);
    }

    /**
     * Has no error method, because loadHints reports only successful replies.
     */
    public interface OnHintsLoadCompleteListener {
        void onComplete(JSONObject jsonObject);
    }
}
