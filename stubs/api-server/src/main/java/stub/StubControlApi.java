// Stub API server: a stand-in for the app's backend, for local runs and tests. Test hooks, not part of the real API.
package stub;

import com.google.gson.JsonObject;

import static stub.State.digits;
import static stub.State.obj;

/**
 * POST _stub/reset -> reloads data.json and forgets tokens, codes and uploads.
 * GET _stub/sms/{phone} -> {phone, code}: the last code auth/code "sent" (the SMS inbox).
 * PUT _stub/publiczone/{name} {isAvailable} -> the changed public zone item.
 */
public class StubControlApi {
    private final State state;

    public StubControlApi(State state) {
        this.state = state;
    }

    public void register(Router r) {
        r.on("POST", "_stub/reset", call -> {
            state.reset();
            return obj("customers", state.customers.size());
        });
        r.on("GET", "_stub/sms/{phone}", call -> {
            String phone = digits(call.param("phone"));
            String code = state.codes.get(phone);
            if (code == null) throw new Router.Fail(404, "Не найдено", "Код на номер " + phone + " не отправлялся");
            return obj("phone", phone, "code", code);
        });
        r.on("PUT", "_stub/publiczone/{name}", call -> {
            JsonObject part = state.publicZone(call.param("name"));
            if (part == null) throw new Router.Fail(404, "Не найдено", "Нет раздела " + call.param("name"));
            part.addProperty("isAvailable", State.bool(call.json(), "isAvailable"));
            return part;
        });
    }
}
