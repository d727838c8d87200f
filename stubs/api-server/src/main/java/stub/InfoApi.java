// Stub API server: a stand-in for the app's backend, for local runs and tests. The "more" tab: building, company, contacts, FAQ, cameras, offices, about the app.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static stub.State.digits;
import static stub.State.fileUrl;
import static stub.State.obj;
import static stub.State.s;

/**
 * Seed: data.json "more" (cards, the "Новостройки" one only while "publicZone"'s main is open;
 * per-building and per-company pages, contacts, FAQ, cameras,
 * useful contacts, offices, requisites, app requisites and links). The building is the query's
 * buildingId (the app sends placeId and buildingId), else the customer's first place's.
 * GET sections/info, currentbuilding, currentcompany, {currentbuilding|currentcompany}/contacts,
 * currentcompany/requisites, currentcompany/offices, currentbuilding/cameras,
 * currentbuilding/usefulcontacts, faq, application/requisites -> the data the screens show.
 * GET pages/{kind}/{id} -> an HTML page (descriptions, web cards, camera streams).
 * POST application/rate {comment} -> {message}; POST application/newcompany {phone,name,type} -> {message};
 * POST currentcustomer/actions {action,result} -> {} (the answer is kept in answeredActions).
 */
public class InfoApi {
    private final State state;
    /** What the app sent: rate comments, company suggestions, answered actions (test hooks read them via the log). */
    public final List<JsonObject> rateComments = new ArrayList<>();
    public final List<JsonObject> companyRequests = new ArrayList<>();
    public final List<JsonObject> answeredActions = new ArrayList<>();

    public InfoApi(State state) {
        this.state = state;
    }

    public void register(Router r) {
        r.on("GET", "sections/info", this::sectionInfo);
        r.on("GET", "currentbuilding", call -> building(call));
        r.on("GET", "currentcompany", call -> company(call));
        r.on("GET", "currentbuilding/contacts", call -> section(call, "buildings", buildingId(call), "contacts"));
        r.on("GET", "currentcompany/contacts", call -> section(call, "companies", companyId(call), "contacts"));
        r.on("GET", "currentcompany/requisites", call -> obj("items", section(call, "companies", companyId(call), "requisites")));
        r.on("GET", "currentcompany/offices", call -> obj("items", section(call, "companies", companyId(call), "offices")));
        r.on("GET", "currentbuilding/cameras", this::cameras);
        r.on("GET", "currentbuilding/usefulcontacts", call -> obj("items", section(call, "buildings", buildingId(call), "usefulContacts")));
        r.on("GET", "faq", call -> obj("items", section(call, "buildings", buildingId(call), "faq")));
        r.on("GET", "application/requisites", call -> {
            state.requireCustomer(call);
            return more().getAsJsonObject("application");
        });
        r.on("GET", "pages/{kind}/{id}", this::page);
        r.on("POST", "application/rate", this::rate);
        r.on("POST", "application/newcompany", this::newCompany);
        r.on("POST", "currentcustomer/actions", call -> {
            JsonObject c = state.requireCustomer(call);
            answeredActions.add(obj("customerId", c.get("id"), "action", call.field("action"), "result", call.field("result")));
            if (c.has("pendingActions")) c.getAsJsonObject("pendingActions").remove(call.field("action"));
            Main.log("action " + call.field("action") + " answered: " + call.field("result"));
            return new JsonObject();
        });
    }

    private JsonObject more() {
        return state.seed.getAsJsonObject("more");
    }

    String buildingId(Router.Call call) {
        JsonObject c = state.requireCustomer(call);
        String id = call.query.getOrDefault("buildingId", "");
        if (state.buildings.containsKey(id)) return id;
        for (JsonElement e : c.getAsJsonArray("places")) {
            JsonObject place = state.places.get(s(e.getAsJsonObject(), "placeId"));
            if (place != null) return s(place, "buildingId");
        }
        throw new Router.Fail(404, "Не найдено", "У вас нет помещений");
    }

    private String companyId(Router.Call call) {
        return s(state.buildings.get(buildingId(call)), "companyId");
    }

    /** more.{kind}.{id}.{key}, an empty array when the seed has none. */
    private JsonElement section(Router.Call call, String kind, String id, String key) {
        JsonObject byId = more().getAsJsonObject(kind);
        JsonObject o = byId == null ? null : byId.getAsJsonObject(id);
        JsonElement e = o == null ? null : o.get(key);
        return e == null ? new JsonArray() : withFileUrls(e.deepCopy());
    }

    /** Seed image keys ("seed/…") become file URLs. */
    private static JsonElement withFileUrls(JsonElement e) {
        if (e.isJsonObject()) {
            for (var entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith("seed/")) entry.setValue(new com.google.gson.JsonPrimitive(fileUrl(v.getAsString())));
                else withFileUrls(v);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) withFileUrls(x);
        }
        return e;
    }

    private String pageUrl(Router.Call call, String kind, String id) {
        return "https://" + call.host + "/pages/" + kind + "/" + id;
    }

    private Object sectionInfo(Router.Call call) {
        String bId = buildingId(call);
        JsonObject co = state.companies.get(s(state.buildings.get(bId), "companyId"));
        JsonObject company = obj(
                "title", s(co, "title"),
                "logo", fileUrl(s(co, "typeIcon")),
                "companyTypeTitle", s(co, "typeTitle").isEmpty() ? "Управляющая компания" : s(co, "typeTitle"));
        JsonArray cards = new JsonArray();
        boolean projectsOpen = State.bool(state.publicZone("main"), "isAvailable");
        for (JsonElement e : more().getAsJsonArray("cards")) {
            // the app opens card 8 as the public zone's projects: listed only while its main part is open
            if (s(e.getAsJsonObject(), "screenId").equals("8") && !projectsOpen) continue;
            JsonObject card = withFileUrls(e.deepCopy()).getAsJsonObject();
            if (card.has("page")) card.addProperty("webviewURL", pageUrl(call, "info", s(card, "page")));
            card.remove("page");
            cards.add(card);
        }
        JsonObject v = new JsonObject();
        v.add("company", company);
        v.add("cards", cards);
        return v;
    }

    private Object building(Router.Call call) {
        String id = buildingId(call);
        JsonObject page = more().getAsJsonObject("buildings").getAsJsonObject(id);
        if (page == null) throw new Router.Fail(404, "Не найдено", "Нет данных о доме");
        return obj(
                "descriptionPreview", s(page, "descriptionPreview"),
                "description", page.has("descriptionPage") ? pageUrl(call, "building", id) : null,
                "cards", withFileUrls(page.getAsJsonArray("cards").deepCopy()),
                "users", withFileUrls(page.getAsJsonArray("users").deepCopy()),
                "parameters", page.getAsJsonArray("parameters"));
    }

    private Object company(Router.Call call) {
        String id = companyId(call);
        JsonObject page = more().getAsJsonObject("companies").getAsJsonObject(id);
        if (page == null) throw new Router.Fail(404, "Не найдено", "Нет данных о компании");
        return obj(
                "descriptionPreview", s(page, "descriptionPreview"),
                "description", pageUrl(call, "company", id),
                "logo", fileUrl(s(page, "logo")),
                "cards", withFileUrls(page.getAsJsonArray("cards").deepCopy()),
                "users", withFileUrls(page.getAsJsonArray("users").deepCopy()));
    }

    private Object cameras(Router.Call call) {
        String id = buildingId(call);
        JsonArray items = section(call, "buildings", id, "cameras").getAsJsonArray();
        int n = 0;
        for (JsonElement e : items) {
            e.getAsJsonObject().addProperty("streamURL", pageUrl(call, "camera", id + "-" + n++));
        }
        return obj("items", items);
    }

    private Object page(Router.Call call) {
        String kind = call.param("kind"), id = call.param("id");
        String title, body;
        switch (kind) {
            case "building" -> {
                JsonObject p = more().getAsJsonObject("buildings").getAsJsonObject(id);
                if (p == null) throw new Router.Fail(404, "Не найдено", "Страница не найдена");
                title = s(state.buildings.get(id), "title");
                body = s(p, "descriptionPage");
            }
            case "company" -> {
                JsonObject p = more().getAsJsonObject("companies").getAsJsonObject(id);
                if (p == null) throw new Router.Fail(404, "Не найдено", "Страница не найдена");
                title = s(state.companies.get(id), "title");
                body = s(p, "descriptionPage");
            }
            case "info" -> {
                JsonObject p = more().getAsJsonObject("pages").getAsJsonObject(id);
                if (p == null) throw new Router.Fail(404, "Не найдено", "Страница не найдена");
                title = s(p, "title");
                body = s(p, "text");
            }
            case "camera" -> {
                title = "Камера " + id;
                body = "Трансляция камеры " + id;
            }
            default -> throw new Router.Fail(404, "Не найдено", "Страница не найдена");
        }
        String html = "<!DOCTYPE html><html lang=\"ru\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>";
        return new Router.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Object rate(Router.Call call) throws Exception {
        JsonObject c = state.requireCustomer(call);
        String comment = call.field("comment").trim();
        if (comment.isEmpty()) throw new Router.Fail(400, "Ошибка", "Напишите отзыв");
        rateComments.add(obj("customerId", c.get("id"), "comment", comment, "debugInfo", call.field("debugInfo")));
        Main.log("rate comment from " + s(c, "id") + ": " + comment);
        return obj("message", "Отзыв принят");
    }

    private Object newCompany(Router.Call call) throws Exception {
        JsonObject c = state.requireCustomer(call);
        String name = call.field("name").trim();
        String phone = digits(call.field("phone"));
        int type;
        try {
            type = Integer.parseInt(call.field("type"));
        } catch (NumberFormatException e) {
            type = -1;
        }
        List<String> errors = new ArrayList<>();
        if (type != 1 && type != 2 && type != 4) errors.add("Выберите тип компании");
        if (name.isEmpty()) errors.add("Укажите название компании");
        if (phone.length() < 10) errors.add("Укажите телефон для связи");
        if (!errors.isEmpty()) throw new Router.Fail(400, "Проверьте данные", errors.toArray(new String[0]));
        companyRequests.add(obj("customerId", c.get("id"), "name", name, "phone", phone, "type", type));
        Main.log("company suggested by " + s(c, "id") + ": " + name + " (" + type + "), " + phone);
        return obj("message", "Спасибо! Мы свяжемся с компанией «" + name + "» и предложим подключиться к приложению.");
    }
}
