/*
 * Handles the server calls behind customer registration: building search, management-company
 * search and submitting a registration request. Each call builds a SimpleRequest against
 * API.getBaseUrl(). Its callback parses the JSON reply and passes the result to whichever listener
 * was set through the matching setter. If that listener is null, the result is dropped. Submitting
 * chains a second GET of the current customer, so onSuccess fires only after both requests
 * succeed, and it joins the first reply's message with status fields from the second.
 */
package ru.talneren.superdom.presentation.model;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.http.SimpleRequest;
import ru.talneren.superdom.data.api.API;
import ru.talneren.superdom.data.db.User;

public class CustomerRegistrationModel {
    /**
     * Fetched from the application singleton when the model is built; sendRegister reads the phone
     * number from it and clearUser resets it.
     */
    private User user = MyApplication.getInstance().getUser_2();

    private OnLoadAddressCompleteListener onLoadAddressCompleteListener;
    private OnRegisterCompleteListener onRegisterCompleteListener;
    private OnLoadCompaniesCompleteListener onLoadCompaniesCompleteListener;

    /**
     * Searches buildings by free-text query. Only a 2xx reply whose body holds a "data" object
     * reaches the address listener. A null response, a non-2xx code or malformed JSON produce no
     * callback at all, so the caller gets no error signal.
     */
    public void loadAddress(String searchQuery) {
        SimpleRequest request = new SimpleRequest();
        // The query is URL encoded before it is appended, so spaces or '&' in it stay part of the
        // query value.
        request.load(API.getBaseUrl() + "customerregistrationrequest/buildings?searchQuery=" + Uri.encode(searchQuery));
        request.execute();
        request.setOnPostExecute(response -> {
            if (response != null) {
                // Accepts 200 through 299 inclusive; a 300 or higher status falls through with
                // nothing reported.
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                    try {
                        JSONObject object = new JSONObject(response.getResult());
                        JSONObject data = object.getJSONObject("data");
                        if(onLoadAddressCompleteListener != null) {
                            onLoadAddressCompleteListener.onComplete(data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same request and callback shape as loadAddress, but against the companies endpoint and
     * reporting to the companies listener; its failures are likewise silent.
     */
    public void searchUK(String searchQuery) {
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "customerregistrationrequest/companies?searchQuery=" + Uri.encode(searchQuery));
        request.execute();
        request.setOnPostExecute(response -> {
            if (response != null) {
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                    try {
                        JSONObject object = new JSONObject(response.getResult());
                        JSONObject data = object.getJSONObject("data");
                        if(onLoadCompaniesCompleteListener != null) {
                            onLoadCompaniesCompleteListener.onComplete(data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Delegates to the User fetched at construction; no listener or other field of this class is
     * reset.
     */
    public void clearUser() {
        user.clearUser();
    }

    public void setOnLoadCompaniesCompleteListener(OnLoadCompaniesCompleteListener onLoadCompaniesCompleteListener) {
        this.onLoadCompaniesCompleteListener = onLoadCompaniesCompleteListener;
    }

    public void setOnLoadAddressCompleteListener(OnLoadAddressCompleteListener onLoadAddressCompleteListener) {
        this.onLoadAddressCompleteListener = onLoadAddressCompleteListener;
    }

    /**
     * Submits the registration form. The body joins the form values with the phone number of the
     * shared user, and apartmentNumber is sent under the key "placeNumber". On a 2xx reply the
     * server's data.message is passed to updateCurrentCustomer rather than reported directly.
     */
    public void sendRegister(
            String firstName,
            String lastName,
            String middleName,
            String address,
            String companyId,
            String buildingId,
            String accountNumber,
            String apartmentNumber) {
        // A null argument makes put remove that key, so the server gets no entry for that field
        // rather than a JSON null.
        JSONObject object = new JSONObject();
        try {
            object.put("firstName", firstName);
            object.put("lastName", lastName);
            object.put("middleName", middleName);
            object.put("address", address);
            object.put("phoneNumber", user.getPhone());
            object.put("companyId", companyId);
            object.put("buildingId", buildingId);
            object.put("accountNumber", accountNumber);
            object.put("placeNumber", apartmentNumber);
        } catch (JSONException e) {
            // Никогда не выполнится...
        }

        SimpleRequest request = new SimpleRequest();
        request.load("POST", API.getBaseUrl() + "customerregistrationrequest");
        request.setStringBody(object.toString());
        request.execute();
        // A 2xx body without data.message gives the generic parse error. A non-2xx body is read
        // for the server's own title and messages. A null response is reported as server
        // unavailable.
        request.setOnPostExecute(response -> {
            if (response != null) {
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                    try {
                        JSONObject object2 = new JSONObject(response.getResult());
                        JSONObject data = object2.getJSONObject("data");
                        String message = data.getString("message");
                        updateCurrentCustomer(message);
                    } catch (JSONException e) {
                        if(onRegisterCompleteListener != null) {
                            onRegisterCompleteListener.onError(
                                    "Ошибка",
                                    "Не удалось определить результат операции, повторите попытку позже..."
                            );
                        }
                        e.printStackTrace();
                    }
                } else {
                    // Error bodies are read at the top level, not under "data"; both userTitle and
                    // the userMessages array must be present or the catch below reports the
                    // generic text instead.
                    try {
                        JSONObject object2 = new JSONObject(response.getResult());
                        if (onRegisterCompleteListener != null) {
                            onRegisterCompleteListener.onError(
                                    object2.getString("userTitle"),
                                    object2.getJSONArray("userMessages")
                            );
                        }
                    } catch (JSONException e) {
                        if (onRegisterCompleteListener != null) {
                            onRegisterCompleteListener.onError(
                                    "Ошибка",
                                    "Не удалось определить результат операции, повторите попытку позже..."
                            );
                        }
                        e.printStackTrace();
                    }
                }
            } else {
                if (onRegisterCompleteListener != null) {
                    onRegisterCompleteListener.onError(
                            "Ошибка",
                            "Сервер временно недоступен, повторите попытку позже..."
                    );
                }
            }
        });
    }

    /**
     * Refetches the current customer after registration and forwards the earlier message with the
     * new registration status. Unlike sendRegister, a non-2xx reply here is reported as server
     * unavailable without reading its body.
     */
    private void updateCurrentCustomer(String message) {
        SimpleRequest request = new SimpleRequest();
        request.load(API.getBaseUrl() + "currentcustomer");
        request.execute();
        request.setOnPostExecute(response -> {
            if (response != null) {
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() < 300) {
                    try {
                        JSONObject object = new JSONObject(response.getResult());
                        JSONObject data = object.getJSONObject("data");
                        if(onRegisterCompleteListener != null) {
                            // optBoolean and optString do not throw: a missing
                            // isRegistrationAllowed becomes false and missing titles become empty
                            // strings, so only a missing "data" object lands in the catch.
                            onRegisterCompleteListener.onSuccess(
                                    "Готово",
                                    message,
                                    data.optBoolean("isRegistrationAllowed"),
                                    data.optString("registrationStatusTitle"),
                                    data.optString("registrationStatusDescription")
                            );
                        }
                    } catch (JSONException e) {
                        if(onRegisterCompleteListener != null) {
                            onRegisterCompleteListener.onError(
                                    "Ошибка",
                                    "Не удалось определить результат операции, повторите попытку позже..."
                            );
                        }
                        e.printStackTrace();
                    }
                } else {
                    if(onRegisterCompleteListener != null) {
                        onRegisterCompleteListener.onError(
                                "Ошибка",
                                "Сервер временно недоступен, повторите попытку позже..."
                        );
                    }
                }
            } else {
                if(onRegisterCompleteListener != null) {
                    onRegisterCompleteListener.onError(
                            "Ошибка",
                            "Сервер временно недоступен, повторите попытку позже..."
                    );
                }
            }
        });
    }

    public void setOnRegisterCompleteListener(OnRegisterCompleteListener onRegisterCompleteListener) {
        this.onRegisterCompleteListener = onRegisterCompleteListener;
    }

    public interface OnLoadAddressCompleteListener {
        void onComplete(JSONObject response);
    }

    public interface OnLoadCompaniesCompleteListener {
        void onComplete(JSONObject response);
    }

    /**
     * The JSONArray onError carries the server's own messages, the String onError the fixed
     * fallback texts built in this class.
     */
    public interface OnRegisterCompleteListener {
        void onSuccess(String title,
                       String message,
                       boolean isRegistrationAllowed,
                       String registrationStatusTitle,
                       String registrationStatusDescription);
        void onError(String title, JSONArray messages);
        void onError(String title, String message);
    }
}
