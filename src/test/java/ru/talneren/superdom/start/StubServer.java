package ru.talneren.superdom.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

/**
 * The stub API server (stubs/api-server) as the start tests use it: started if it is not running,
 * called directly for what a user would read elsewhere (the SMS inbox), and a wait that lets the
 * app's Volley replies and delayed handlers reach the main looper.
 */
public final class StubServer {
    public static final String BASE = "https://customer-api.example/";

    private StubServer() {
    }

    /** Runs stubs/api-server/start.sh unless something already answers on port 443. */
    public static void ensureRunning() throws Exception {
        try (Socket s = new Socket("127.0.0.1", 443)) {
            return;
        } catch (IOException notRunning) {
            // start it below
        }
        Process p = new ProcessBuilder("bash", new File("stubs/api-server/start.sh").getAbsolutePath())
                .inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("stub API server did not start");
    }

    /** A phone number no other test uses: 7 + 10 random digits starting with 95. */
    public static String newPhone() {
        return "795" + String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));
    }

    /** The last code the server "sent" to the phone (GET _stub/sms/{phone}), or null. */
    public static String smsCode(String phone) throws Exception {
        JSONObject r = call("GET", "_stub/sms/" + phone, null);
        return r.optBoolean("success") ? r.getJSONObject("data").getString("code") : null;
    }

    /** Signs the phone in through the API (auth/code, SMS, auth) and returns the token. */
    public static String signIn(String phone) throws Exception {
        call("POST", "auth/code", new JSONObject().put("phoneNumber", phone));
        JSONObject r = call("POST", "auth", new JSONObject().put("phoneNumber", phone).put("code", smsCode(phone)));
        return r.getJSONObject("data").getString("token");
    }

    /** A request to the API host; the reply's JSON body, whatever the status. */
    public static JSONObject call(String method, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return new JSONObject(buf.toString(StandardCharsets.UTF_8.name()));
        }
    }

    /**
     * Runs the main looper (advancing its clock 100 ms a step, so postDelayed work and animations
     * run) until the condition holds; fails after 20 s of real time.
     */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
