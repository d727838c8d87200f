// Stub API server: a stand-in for the app's backend, for local runs and tests. Sign-in by SMS code, tokens, logout.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stub.State.bool;
import static stub.State.digits;
import static stub.State.obj;
import static stub.State.s;

/**
 * POST auth/code {phoneNumber} -> {isDemo, message}; the code is "sent" by printing it to the log.
 * POST auth {phoneNumber, code} -> {token, customerId, isNew}; creates the customer on first sign-in.
 * POST auth/renew {token} (or the Authorization header) -> {token, customerId}; the old token dies.
 * DELETE auth (Authorization) -> {}; the token dies.
 */
public class AuthApi {
    private final State state;

    public AuthApi(State state) {
        this.state = state;
    }

    public void register(Router r) {
        r.on("POST", "auth/code", this::sendCode);
        r.on("POST", "auth", this::signIn);
        r.on("POST", "auth/renew", this::renew);
        r.on("DELETE", "auth", this::logout);
    }

    private static String phone(Router.Call call) throws Exception {
        String phone = digits(call.field("phoneNumber"));
        if (phone.isEmpty()) throw new Router.Fail(400, "Ошибка", "Введите номер телефона");
        if (phone.length() != 11) throw new Router.Fail(400, "Ошибка", "Неверный номер телефона: нужно 11 цифр");
        return phone;
    }

    private Object sendCode(Router.Call call) throws Exception {
        String phone = phone(call);
        JsonObject customer = state.customerByPhone(phone);
        boolean demo = bool(customer, "isDemo");
        // A demo account has a fixed code in the seed, so it can sign in without an SMS.
        String code = demo && !s(customer, "demoCode").isEmpty()
                ? s(customer, "demoCode")
                : String.format("%04d", state.random.nextInt(10000));
        state.codes.put(phone, code);
        Main.log("SMS code for " + phone + ": " + code);
        String message = demo
                ? "Демо-доступ: введите код " + code
                : "Код отправлен на номер +" + phone.charAt(0) + " " + phone.substring(1, 4) + " "
                  + phone.substring(4, 7) + "-" + phone.substring(7, 9) + "-" + phone.substring(9);
        return obj("isDemo", demo, "message", message);
    }

    private Object signIn(Router.Call call) throws Exception {
        String phone = phone(call);
        String expected = state.codes.get(phone);
        if (expected == null) throw new Router.Fail(400, "Ошибка", "Сначала запросите код по СМС");
        if (!expected.equals(call.field("code").trim())) {
            throw new Router.Fail(400, "Неверный код", "Проверьте код из СМС и попробуйте ещё раз");
        }
        state.codes.remove(phone);
        JsonObject customer = state.customerByPhone(phone);
        boolean isNew = customer == null;
        if (isNew) {
            String id = String.valueOf(state.newId());
            customer = obj("id", Long.parseLong(id), "phoneNumber", phone, "firstName", "", "lastName", "",
                    "middleName", "", "email", "", "birthDate", "", "image", "", "isDemo", false);
            customer.add("places", new JsonArray());
            state.customers.put(id, customer);
            Main.log("new customer " + id + " for " + phone);
        }
        String id = s(customer, "id");
        return obj("token", state.newToken(id), "customerId", customer.get("id"), "isNew", isNew);
    }

    private Object renew(Router.Call call) throws Exception {
        String old = call.field("token").isEmpty() ? call.token() : call.field("token");
        String id = state.tokens.remove(old);
        if (id == null) throw new Router.Fail(401, "Требуется вход", "Сессия истекла, войдите снова");
        return obj("token", state.newToken(id), "customerId", state.customers.get(id).get("id"));
    }

    private Object logout(Router.Call call) {
        state.requireCustomer(call);
        state.tokens.remove(call.token());
        return new JsonObject();
    }
}
