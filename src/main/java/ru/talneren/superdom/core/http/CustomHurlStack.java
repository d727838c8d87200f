package ru.talneren.superdom.core.http;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Volley's HttpURLConnection stack with keep-alive turned off: every request gets a fresh
 * connection, so a pooled connection the server has already closed is never reused (which
 * otherwise fails the request with an EOF).
 */
public class CustomHurlStack extends HurlStack {

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = super.createConnection(url);
        connection.setRequestProperty("Connection", "close");
        return connection;
    }
}
