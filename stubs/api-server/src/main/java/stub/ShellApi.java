// Stub API server: a stand-in for the app's backend, for local runs and tests. The main screen's shell:
// tabs, single payment, push token, registration request for a customer without premises, profile changes.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import static stub.State.obj;
import static stub.State.s;

/**
 * GET sections (tabs of the chosen place, badges, a banner on the first load), GET invoices/one-button-pay,
 * POST pushToken, GET customerregistrationrequest/buildings|companies, POST customerregistrationrequest,
 * GET currentcustomer (with the pending request's status and the customer's unanswered actions) and PUT
 * currentcustomer (avatar).
 * Register before CustomerApi, whose GET currentcustomer this one wraps.
 */
public class ShellApi {
    static final int PAGE = 20;
    /** Tab names the app knows, in the order they are shown. */
    static final String[] TABS = {"places", "invoices", "services", "newsFeed", "info"};

    private final State state;
    private final CustomerApi customers;
    /** sessions (tokens) that have seen the initial banner */
    private final Set<String> bannerSeen = new HashSet<>();

    public ShellApi(State state) {
        this.state = state;
        this.customers = new CustomerApi(state);
    }

    public void register(Router r) {
        r.on("GET", "sections", this::sections);
        r.on("GET", "invoices/one-button-pay", this::oneButtonPay);
        r.on("POST", "pushToken", call -> {
            JsonObject c = state.requireCustomer(call);
            if (call.field("token").isEmpty()) throw new Router.Fail(400, "Ошибка", "Нет токена");
            c.addProperty("pushToken", call.field("token"));
            JsonElement sub = call.json().get("subscribe");
            if (sub != null) c.add("pushSubscribe", sub);
            return new JsonObject();
        });
        r.on("GET", "customerregistrationrequest/buildings", call -> search(call, buildingsAndAddresses(), true));
        r.on("GET", "customerregistrationrequest/companies", call -> search(call, state.companies.values(), false));
        r.on("POST", "customerregistrationrequest", this::registrationRequest);
        r.on("GET", "currentcustomer", call -> customer(state.requireCustomer(call)));
        r.on("PUT", "currentcustomer", this::updateCustomer);
    }

    /** The place of the customer the query names, or 400. */
    private JsonObject place(JsonObject c, String placeId) {
        for (JsonElement e : c.getAsJsonArray("places")) {
            if (s(e.getAsJsonObject(), "placeId").equals(placeId)) return state.places.get(placeId);
        }
        throw new Router.Fail(400, "Ошибка", "Помещение не найдено");
    }

    private Object sections(Router.Call call) {
        JsonObject c = state.requireCustomer(call);
        JsonObject place = place(c, call.query.getOrDefault("placeId", ""));
        // A parking place has no services tab; the bills tab shows one unpaid bill.
        boolean parking = s(place, "typeTitle").equals("Машиноместо");
        JsonArray items = new JsonArray();
        for (int i = 0; i < TABS.length; i++) {
            String name = TABS[i];
            int badge = name.equals("invoices") ? 1 : 0;
            items.add(obj("id", i + 1, "name", name, "isAvailable", !(parking && name.equals("services")), "badge", badge));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        if (bannerSeen.add(call.token())) {
            data.add("initialBanner", obj(
                    "targetType", "native",
                    "targetId", "invoices",
                    "main_buildingId", s(place, "buildingId"),
                    "main_placeId", s(place, "id"),
                    "image", State.fileUrl("seed/banner.png"),
                    "title", "Оплата без комиссии",
                    "subtitle", "Оплачивайте счета в приложении",
                    "buttonText", "К счетам",
                    "offer", ""));
        } else {
            data.add("initialBanner", null);
        }
        return data;
    }

    /** One payment for the bills of all places of a company; enabled with two places or more. */
    private Object oneButtonPay(Router.Call call) {
        JsonObject c = state.requireCustomer(call);
        String companyId = call.query.getOrDefault("companyId", "");
        Set<String> typeFilter = new HashSet<>();
        for (String t : call.query.getOrDefault("placeTypeIds", "").split(",")) if (!t.isEmpty()) typeFilter.add(t);
        JsonArray companyList = new JsonArray(), typeList = new JsonArray();
        Set<String> typesSeen = new HashSet<>(), companiesSeen = new HashSet<>();
        int count = 0;
        StringBuilder placeIds = new StringBuilder();
        for (JsonElement e : c.getAsJsonArray("places")) {
            JsonObject p = state.places.get(s(e.getAsJsonObject(), "placeId"));
            JsonObject co = state.companies.get(s(state.buildings.get(s(p, "buildingId")), "companyId"));
            if (companyId.isEmpty()) companyId = s(co, "id");
            if (companiesSeen.add(s(co, "id"))) {
                companyList.add(obj("id", s(co, "id"), "title", s(co, "title"), "isSelected", s(co, "id").equals(companyId)));
            }
            if (!s(co, "id").equals(companyId)) continue;
            String type = s(p, "typeId");
            boolean selected = typeFilter.isEmpty() || typeFilter.contains(type);
            if (typesSeen.add(type)) typeList.add(obj("id", p.get("typeId"), "title", s(p, "typeTitle"), "isSelected", selected));
            if (selected) {
                count++;
                placeIds.append(placeIds.length() == 0 ? "" : ",").append(s(p, "id"));
            }
        }
        if (c.getAsJsonArray("places").size() < 2) return obj("enabled", false);
        JsonObject data = obj(
                "enabled", true,
                "title", "Оплатить всё одной кнопкой",
                "buttonTitle", count == 0 ? "Выберите помещения" : "Оплатить за " + count + " пом.",
                "paymentLink", count == 0 ? null : "https://customer-api.example/invoices/payment?placeIds=" + placeIds + "&customerId=" + s(c, "id"));
        data.add("companies", companyList);
        data.add("placeTypes", typeList);
        return data;
    }

    /** The buildings, then the seeded addresses that no building here serves (no id, no company). */
    private Iterable<JsonObject> buildingsAndAddresses() {
        java.util.List<JsonObject> all = new java.util.ArrayList<>(state.buildings.values());
        JsonArray addresses = state.seed.getAsJsonArray("registrationAddresses");
        if (addresses != null) for (JsonElement a : addresses) all.add(obj("id", null, "title", a.getAsString(), "address", a.getAsString(), "companyId", null));
        return all;
    }

    private Object search(Router.Call call, Iterable<JsonObject> all, boolean buildings) {
        state.requireCustomer(call);
        String q = call.query.getOrDefault("searchQuery", "").toLowerCase(Locale.ROOT).trim();
        int from = 0;
        try {
            from = Integer.parseInt(call.query.getOrDefault("fromRow", "0"));
        } catch (NumberFormatException ignored) {
        }
        JsonArray found = new JsonArray();
        for (JsonObject o : all) {
            String text = (s(o, "title") + " " + s(o, "address")).toLowerCase(Locale.ROOT);
            if (q.isEmpty() || text.contains(q)) {
                found.add(buildings
                        ? obj("id", o.get("id"), "title", s(o, "title"), "address", s(o, "address"), "companyId", o.get("companyId"))
                        : obj("id", s(o, "id"), "title", s(o, "title"), "legalName", s(o, "title")));
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + PAGE); i++) page.add(found.get(i));
        JsonObject data = new JsonObject();
        data.add("items", page);
        data.addProperty("nextRow", from + PAGE < found.size() ? from + PAGE : 0);
        return data;
    }

    private Object registrationRequest(Router.Call call) throws Exception {
        JsonObject c = state.requireCustomer(call);
        if (call.field("lastName").isEmpty() || call.field("firstName").isEmpty()) {
            throw new Router.Fail(400, "Заявка не отправлена", "Укажите фамилию и имя");
        }
        if (call.field("buildingId").isEmpty() && call.field("address").isEmpty()) {
            throw new Router.Fail(400, "Заявка не отправлена", "Укажите адрес дома");
        }
        if (call.field("placeNumber").isEmpty() && call.field("accountNumber").isEmpty()) {
            throw new Router.Fail(400, "Заявка не отправлена", "Укажите номер помещения или лицевой счёт");
        }
        JsonObject request = call.json().deepCopy();
        request.addProperty("id", state.newId());
        c.add("registrationRequest", request);
        for (String k : new String[]{"firstName", "lastName", "middleName"}) {
            if (!call.field(k).isEmpty()) c.addProperty(k, call.field(k));
        }
        Main.log("registration request " + request);
        return obj("message", "Заявка отправлена в управляющую компанию. Мы сообщим о её рассмотрении.");
    }

    /** CustomerApi's view; a pending registration request closes the form and shows its status. */
    private JsonObject customer(JsonObject c) {
        JsonObject v = customers.view(c);
        // Actions seeded for the customer stay required until answered (POST currentcustomer/actions)
        JsonObject pending = c.getAsJsonObject("pendingActions");
        if (pending != null) {
            for (String action : pending.keySet()) {
                JsonObject a = v.getAsJsonObject("actions").getAsJsonObject(action);
                a.addProperty("required", true);
                if (a.has("message")) a.addProperty("message", s(pending, action));
            }
        }
        if (c.has("registrationRequest") && v.getAsJsonArray("places").size() == 0) {
            v.addProperty("isRegistrationAllowed", false);
            v.addProperty("registrationStatusTitle", "Заявка на рассмотрении");
            v.addProperty("registrationStatusDescription", "Управляющая компания проверяет данные заявки");
        }
        return v;
    }

    /** The avatar: "image" is an uploaded file's URL; no "image" (or null) removes it. */
    private Object updateCustomer(Router.Call call) throws Exception {
        JsonObject c = state.requireCustomer(call);
        String image = call.field("image");
        if (!image.isEmpty()) {
            int at = image.indexOf("/files/");
            String key = at < 0 ? "" : image.substring(at + "/files/".length());
            if (state.files.get(key) == null) throw new Router.Fail(400, "Ошибка", "Файл не найден");
            c.addProperty("image", key);
        } else {
            c.addProperty("image", "");
        }
        return customer(c);
    }
}
