// Stub API server: a stand-in for the app's backend, for local runs and tests. The user agreement page, and a test hook for the start screens.
package stub;

import java.nio.charset.StandardCharsets;

import static stub.State.obj;

/**
 * GET agreement?appName=... -> the user agreement as an HTML page (not the JSON envelope); the
 * registration screen (PolicyActivity) and the about screen open it in a WebView.
 * POST _stub/shorttoken {token} -> {token}: a second, old-style token of 40 characters for the
 * same customer (test hook: the app renews tokens of 60 characters or fewer at start).
 */
public class StartApi {
    private final State state;

    public StartApi(State state) {
        this.state = state;
    }

    public void register(Router r) {
        r.on("GET", "agreement", call -> {
            String app = call.query.getOrDefault("appName", "").replaceAll("[^A-Za-z0-9_.-]", "");
            String html = "<!DOCTYPE html><html lang=\"ru\"><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                    + "<title>Пользовательское соглашение</title></head><body>"
                    + "<h1>Пользовательское соглашение</h1>"
                    + "<p>Приложение: " + app + "</p>"
                    + "<p>1. Пользователь входит в приложение по номеру телефона и коду из СМС.</p>"
                    + "<p>2. Персональные данные обрабатываются управляющей компанией для оказания услуг.</p>"
                    + "<p>3. Код доступа хранится только на устройстве пользователя.</p>"
                    + "</body></html>";
            return new Router.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        r.on("POST", "_stub/shorttoken", call -> {
            String id = state.tokens.get(call.field("token"));
            if (id == null) throw new Router.Fail(401, "Требуется вход", "Сессия истекла, войдите снова");
            String full = state.newToken(id);
            state.tokens.remove(full);
            String token = full.substring(0, 40);
            state.tokens.put(token, id);
            return obj("token", token);
        });
    }
}
