// Stub API server: a stand-in for the app's backend, for local runs and tests. Routes by method and path pattern.
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A route is a method plus a path pattern without the leading slash, e.g. "auth/code" or
 * "places/{id}"; a "{name}" segment matches any one segment and is read with call.param("name").
 * A handler returns the "data" of the success envelope (a JsonElement or anything Gson can
 * serialise), or a Raw reply, or throws Fail for the error envelope.
 */
public class Router {
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private record Route(String method, String[] parts, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();

    public Router on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, split(pattern), handler));
        return this;
    }

    static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private Route match(Call call) {
        String[] parts = split(call.path);
        for (Route r : routes) {
            if (!r.method.equals(call.method) || r.parts.length != parts.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (r.parts[i].startsWith("{")) params.put(r.parts[i].replaceAll("[{}]", ""), parts[i]);
                else ok = r.parts[i].equals(parts[i]);
            }
            if (ok) {
                call.params.putAll(params);
                return r;
            }
        }
        return null;
    }

    /** Runs the matching handler while holding the state lock, then writes and logs the reply. */
    void dispatch(Call call, Object lock) throws IOException {
        Raw reply;
        try {
            Route route = match(call);
            if (route == null) throw new Fail(404, "Не найдено", "Нет метода " + call.method + " /" + call.path);
            Object result;
            synchronized (lock) {
                result = route.handler.handle(call);
            }
            reply = result instanceof Raw raw ? raw : Raw.json(200, envelope(result));
        } catch (Fail f) {
            reply = Raw.json(f.status, f.envelope());
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            Main.log(trace.toString());
            reply = Raw.json(500, new Fail(500, "Ошибка сервера", String.valueOf(e)).envelope());
        }
        HttpExchange ex = call.exchange;
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
        Main.log(call.method + " https://" + call.host + ex.getRequestURI() + " -> " + reply.status);
    }

    static JsonObject envelope(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", State.GSON.toJsonTree(data));
        return o;
    }

    /** One request: method, host (without port), path (without the leading slash), params, query, body. */
    public static class Call {
        final HttpExchange exchange;
        public final String method, host, path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        private byte[] body;
        private JsonObject json;

        Call(HttpExchange ex) {
            exchange = ex;
            method = ex.getRequestMethod().toUpperCase();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase();
            path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            String v = exchange.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        /** The Authorization header as the app sends it (the bare token). */
        public String token() {
            return header("Authorization").replaceFirst("^Bearer ", "").trim();
        }

        public byte[] body() throws IOException {
            if (body == null) body = exchange.getRequestBody().readAllBytes();
            return body;
        }

        /** The body as a JSON object; an empty body gives {}, anything else that is not an object is refused. */
        public JsonObject json() throws IOException {
            if (json == null) {
                String text = new String(body(), StandardCharsets.UTF_8).trim();
                try {
                    JsonElement e = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                    if (!e.isJsonObject()) throw new IllegalStateException();
                    json = e.getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(400, "Ошибка", "Тело запроса должно быть JSON-объектом");
                }
            }
            return json;
        }

        /** A body field as a string, "" when absent or null. */
        public String field(String name) throws IOException {
            return State.s(json(), name);
        }
    }

    /** An error reply: status plus {"success":false,"userTitle":...,"userMessages":[...]}. */
    public static class Fail extends RuntimeException {
        final int status;
        final String title;
        final List<String> messages;

        public Fail(int status, String title, String... messages) {
            super(title + ": " + String.join(" ", messages));
            this.status = status;
            this.title = title;
            this.messages = List.of(messages);
        }

        JsonObject envelope() {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("userTitle", title);
            o.add("userMessages", State.GSON.toJsonTree(messages));
            return o;
        }
    }

    /** A reply written as is, without the envelope (uploads, files). */
    public record Raw(int status, String contentType, byte[] body) {
        public static Raw json(int status, JsonElement json) {
            return new Raw(status, "application/json; charset=utf-8", State.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }
}
