/*
 * Holds environment endpoints as interface constants, which are implicitly public static final.
 * The two API hosts are bare names without a scheme, which API prepends.
 */
package ru.talneren.superdom.data.api;

public interface Env {

    String API_ADVERTS_URL = "adverts/rules/placement?appName=";
    String API_URL_STAGE = "customer-api-stage.company.example";
    String API_URL = "customer-api.company.example";
    String API_UPLOAD_URL = "https://uploads.company.example";
    String API_SOCKET_URL = "https://websocket.company.example/socket.io/";
    String API_AGREEMENT_URL = "https://customer-api.company.example/agreement?appName=";
}
