package ru.talneren.superdom.data.api;

import ru.talneren.superdom.core.MyApplication;

public final class API {

    public static final String UPLOAD_URL = Env.API_UPLOAD_URL;
    public static final String SOCKET_URL = Env.API_SOCKET_URL;
    public static final String ADVERTS_URL = Env.API_ADVERTS_URL;

    public static final String TALNEREN_APPS_URL = "https://play.google.com/store/apps/developer?id=EXAMPLE_DEVELOPER";
    public static final String POLICY_URL = Env.API_AGREEMENT_URL;


    public static String getBaseUrl() {
        return "https://" + MyApplication.getInstance().getAPI() + "/";
    }

    public static String getAdvertsPolicyUrl() {
        return "https://" + MyApplication.getInstance().getAPI() + "/" + Env.API_ADVERTS_URL;
    }
}
