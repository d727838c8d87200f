// Stub API server: a stand-in for the app's backend, for local runs and tests. Adverts of the residents.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.State.fileUrl;
import static stub.State.obj;
import static stub.State.s;

/**
 * Seed: data.json "adverts" {categories (tree), reachTypes [{id,title,cost}], hints {categoryId: [..]},
 * statuses {code: {title, text, card, description}}, items [adverts]}. Adverts are kept in memory and
 * reseeded after _stub/reset.
 * GET adverts (published, the building's) / adverts/my (the customer's, any status) -> {items};
 * GET adverts/{id} -> the advert with images [{url,name}], status, phone (others'), actions (own);
 * GET adverts/categories -> [tree]; GET adverts/reach-type -> [{id,title}];
 * GET adverts/smartHint/{categoryId} -> {items}; POST adverts/cost -> {message};
 * POST adverts -> new advert "moderation" (a paid reach type: "unpaid", {hasPaymentButton, paymentButtonLink});
 * PUT adverts/{id} -> edited, back to moderation; POST adverts/{id}/actions {action: delete|unpublish}
 * -> {message, closePage}; GET adverts/payment?advertId= -> payment page, GET adverts/payment/confirm
 * -> paid; POST metrics -> {}; GET adverts/rules/placement -> the rules page;
 * PUT _stub/adverts/{id}/status {status} -> moderates an advert (test hook).
 */
public class AdvertsApi {
    private final State state;
    /** Only for the customer's building. */
    private final InfoApi info;
    private final Map<String, JsonObject> adverts = new LinkedHashMap<>();
    private Object seedSeen;

    public AdvertsApi(State state) {
        this.state = state;
        this.info = new InfoApi(state);
    }

    public void register(Router r) {
        r.on("GET", "adverts", call -> list(call, false));
        r.on("GET", "adverts/my", call -> list(call, true));
        r.on("GET", "adverts/categories", call -> {
            state.requireCustomer(call);
            return seed().getAsJsonArray("categories");
        });
        r.on("GET", "adverts/reach-type", call -> {
            state.requireCustomer(call);
            JsonArray out = new JsonArray();
            for (JsonElement e : seed().getAsJsonArray("reachTypes")) out.add(obj("id", e.getAsJsonObject().get("id"), "title", s(e.getAsJsonObject(), "title")));
            return out;
        });
        r.on("GET", "adverts/smartHint/{id}", call -> {
            state.requireCustomer(call);
            JsonElement hints = seed().getAsJsonObject("hints").get(call.param("id"));
            return obj("items", hints == null ? new JsonArray() : hints);
        });
        r.on("POST", "adverts/cost", this::cost);
        r.on("POST", "adverts", this::create);
        r.on("GET", "adverts/rules/placement", call -> html("Правила размещения объявлений",
                "<p>1. Объявления проходят модерацию.</p><p>2. Запрещены объявления, нарушающие закон.</p><p>3. Платный охват оплачивается до публикации.</p>"));
        r.on("GET", "adverts/payment", this::paymentPage);
        r.on("GET", "adverts/payment/confirm", this::paymentConfirm);
        r.on("GET", "adverts/{id}", call -> details(call, advert(call.param("id")), state.requireCustomer(call)));
        r.on("PUT", "adverts/{id}", this::update);
        r.on("POST", "adverts/{id}/actions", this::action);
        r.on("POST", "metrics", call -> {
            Main.log("metrics " + call.json());
            return new JsonObject();
        });
        r.on("PUT", "_stub/adverts/{id}/status", call -> {
            JsonObject a = advert(call.param("id"));
            String status = call.field("status");
            if (!seed().getAsJsonObject("statuses").has(status)) throw new Router.Fail(400, "Ошибка", "Нет статуса " + status);
            a.addProperty("status", status);
            return obj("id", a.get("id"), "status", status);
        });
    }

    private JsonObject seed() {
        JsonObject s = state.seed.getAsJsonObject("adverts");
        if (seedSeen != state.seed) {
            seedSeen = state.seed;
            adverts.clear();
            for (JsonElement e : s.getAsJsonArray("items")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                adverts.put(s(a, "id"), a);
            }
        }
        return s;
    }

    private JsonObject advert(String id) {
        seed();
        JsonObject a = adverts.get(id);
        if (a == null) throw new Router.Fail(404, "Не найдено", "Объявление не найдено или удалено");
        return a;
    }

    private JsonObject category(JsonArray tree, int id) {
        for (JsonElement e : tree) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() == id) return c;
            JsonObject sub = category(c.getAsJsonArray("items"), id);
            if (sub != null) return sub;
        }
        return null;
    }

    private JsonObject reachType(int id) {
        for (JsonElement e : seed().getAsJsonArray("reachTypes")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private int intField(Router.Call call, String name) throws Exception {
        try {
            return Integer.parseInt(call.field(name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JsonObject summary(JsonObject a) {
        JsonObject st = seed().getAsJsonObject("statuses").getAsJsonObject(s(a, "status"));
        JsonArray images = a.getAsJsonArray("images");
        return obj(
                "id", a.get("id"),
                "title", s(a, "title"),
                "description", s(a, "description"),
                "price", a.get("price"),
                "createdAt", a.get("createdAt"),
                "advertCategoryTitle", s(category(seed().getAsJsonArray("categories"), a.get("advertCategoryId").getAsInt()), "title"),
                "advertStatusTitle", s(st, "title"),
                "statusTextColor", s(st, "text"),
                "statusCardColor", s(st, "card"),
                "image", images.size() == 0 ? "" : imageUrl(images.get(0).getAsString()));
    }

    private static String imageUrl(String name) {
        return name.startsWith("seed/") ? fileUrl(name) : name;
    }

    private Object list(Router.Call call, boolean my) {
        JsonObject c = state.requireCustomer(call);
        String buildingId = info.buildingId(call);
        seed();
        JsonArray items = new JsonArray();
        List<JsonObject> all = new ArrayList<>(adverts.values());
        java.util.Collections.reverse(all);
        for (JsonObject a : all) {
            boolean own = s(a, "customerId").equals(s(c, "id"));
            if (my ? own : (s(a, "status").equals("published") && s(a, "buildingId").equals(buildingId))) items.add(summary(a));
        }
        return obj("items", items);
    }

    private Object details(Router.Call call, JsonObject a, JsonObject c) {
        boolean own = s(a, "customerId").equals(s(c, "id"));
        if (!own && !s(a, "status").equals("published")) throw new Router.Fail(404, "Не найдено", "Объявление не найдено или снято с публикации");
        JsonObject v = summary(a);
        JsonObject st = seed().getAsJsonObject("statuses").getAsJsonObject(s(a, "status"));
        JsonObject cat = category(seed().getAsJsonArray("categories"), a.get("advertCategoryId").getAsInt());
        JsonArray images = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("images")) images.add(obj("url", imageUrl(e.getAsString()), "name", e.getAsString()));
        v.add("images", images);
        v.addProperty("hasPrice", cat == null || cat.get("hasPrice").getAsBoolean());
        v.add("advertCategoryId", a.get("advertCategoryId"));
        v.add("advertReachTypeId", a.get("advertReachTypeId"));
        v.add("placeId", a.get("placeId"));
        v.add("buildingId", a.get("buildingId"));
        v.addProperty("advertStatusDescription", s(st, "description"));
        JsonObject owner = state.customers.get(s(a, "customerId"));
        v.addProperty("phone", own ? "" : s(owner, "phoneNumber"));
        v.add("banner", seed().has("banner") && !own ? seed().get("banner") : JsonNull.INSTANCE);
        JsonArray actions = new JsonArray();
        if (own) {
            actions.add(obj("type", "edit", "title", "Изменить"));
            if (s(a, "status").equals("unpaid")) {
                actions.add(obj("type", "pay", "title", "Оплатить", "url", "https://" + call.host + "/adverts/payment?advertId=" + s(a, "id")));
            }
            if (s(a, "status").equals("published")) {
                actions.add(obj("type", "unpublish", "title", "Снять", "confirm",
                        obj("title", "Снять с публикации?", "body", "Объявление перестанут видеть соседи", "actionText", "снять")));
            }
            actions.add(obj("type", "delete", "title", "Удалить", "confirm",
                    obj("title", "Удалить объявление?", "body", "Восстановить его будет нельзя", "actionText", "удалить")));
        }
        v.add("actions", actions);
        return v;
    }

    private Object cost(Router.Call call) throws Exception {
        state.requireCustomer(call);
        JsonObject reach = reachType(intField(call, "advertReachTypeId"));
        if (reach == null) return obj("message", "Выберите охват, чтобы узнать стоимость размещения");
        int cost = reach.get("cost").getAsInt();
        return obj("message", cost == 0 ? "Размещение бесплатно, объявление будет опубликовано после модерации"
                : "Стоимость размещения: " + cost + " ₽ на 30 дней");
    }

    private List<String> validate(Router.Call call) throws Exception {
        List<String> errors = new ArrayList<>();
        if (call.field("title").trim().isEmpty()) errors.add("Укажите заголовок");
        if (call.field("description").trim().isEmpty()) errors.add("Добавьте описание");
        return errors;
    }

    private Object create(Router.Call call) throws Exception {
        JsonObject c = state.requireCustomer(call);
        seed();
        List<String> errors = validate(call);
        JsonObject cat = category(seed().getAsJsonArray("categories"), intField(call, "advertCategoryId"));
        JsonObject reach = reachType(intField(call, "advertReachTypeId"));
        if (cat == null) errors.add("Выберите категорию");
        if (reach == null) errors.add("Выберите охват");
        if (!errors.isEmpty()) throw new Router.Fail(400, "Проверьте объявление", errors.toArray(new String[0]));
        boolean paid = reach.get("cost").getAsInt() > 0;
        String id = String.valueOf(state.newId());
        JsonObject body = call.json();
        JsonObject a = obj(
                "id", Long.parseLong(id),
                "customerId", c.get("id"),
                "buildingId", body.has("buildingId") && !body.get("buildingId").isJsonNull() ? body.get("buildingId") : JsonNull.INSTANCE,
                "placeId", body.has("placeId") && !body.get("placeId").isJsonNull() ? body.get("placeId") : JsonNull.INSTANCE,
                "advertCategoryId", cat.get("id"),
                "advertReachTypeId", reach.get("id"),
                "title", call.field("title").trim(),
                "description", call.field("description").trim(),
                "price", body.has("price") && cat.get("hasPrice").getAsBoolean() ? body.get("price") : JsonNull.INSTANCE,
                "images", body.has("images") ? body.get("images") : new JsonArray(),
                "createdAt", System.currentTimeMillis() / 1000L,
                "status", paid ? "unpaid" : "moderation");
        adverts.put(id, a);
        Main.log("advert " + id + " created by " + s(c, "id") + ": " + s(a, "title"));
        return obj("id", a.get("id"), "hasPaymentButton", paid,
                "paymentButtonLink", paid ? "https://" + call.host + "/adverts/payment?advertId=" + id : "");
    }

    private Object update(Router.Call call) throws Exception {
        JsonObject c = state.requireCustomer(call);
        JsonObject a = advert(call.param("id"));
        if (!s(a, "customerId").equals(s(c, "id"))) throw new Router.Fail(403, "Ошибка", "Это не ваше объявление");
        List<String> errors = validate(call);
        if (!errors.isEmpty()) throw new Router.Fail(400, "Проверьте объявление", errors.toArray(new String[0]));
        JsonObject body = call.json();
        a.addProperty("title", call.field("title").trim());
        a.addProperty("description", call.field("description").trim());
        a.add("price", body.has("price") ? body.get("price") : JsonNull.INSTANCE);
        if (body.has("images")) a.add("images", body.get("images"));
        if (!s(a, "status").equals("unpaid")) a.addProperty("status", "moderation");
        return obj("id", a.get("id"));
    }

    private Object action(Router.Call call) throws Exception {
        JsonObject c = state.requireCustomer(call);
        JsonObject a = advert(call.param("id"));
        if (!s(a, "customerId").equals(s(c, "id"))) throw new Router.Fail(403, "Ошибка", "Это не ваше объявление");
        switch (call.field("action")) {
            case "delete" -> {
                adverts.remove(s(a, "id"));
                return obj("message", "Объявление удалено", "closePage", true);
            }
            case "unpublish" -> {
                if (!s(a, "status").equals("published")) throw new Router.Fail(400, "Ошибка", "Объявление не опубликовано");
                a.addProperty("status", "archived");
                return obj("message", "Объявление снято с публикации", "closePage", false);
            }
            default -> throw new Router.Fail(400, "Ошибка", "Неизвестное действие");
        }
    }

    private Object paymentPage(Router.Call call) {
        JsonObject a = advert(call.query.getOrDefault("advertId", ""));
        JsonObject reach = reachType(a.get("advertReachTypeId").getAsInt());
        return html("Оплата размещения", "<p>" + s(a, "title") + "</p><p>К оплате: " + (reach == null ? 0 : reach.get("cost").getAsInt()) + " ₽</p>"
                + "<p><a href=\"/adverts/payment/confirm?advertId=" + s(a, "id") + "\">Оплатить</a></p>");
    }

    private Object paymentConfirm(Router.Call call) {
        JsonObject a = advert(call.query.getOrDefault("advertId", ""));
        if (s(a, "status").equals("unpaid")) a.addProperty("status", "moderation");
        return html("Оплачено", "<p>Оплата прошла, объявление отправлено на модерацию.</p>"
                + "<script>if (window.NativeAndroidCallback) NativeAndroidCallback.payment('{\"status\":\"success\"}');</script>");
    }

    static Router.Raw html(String title, String body) {
        String html = "<!DOCTYPE html><html lang=\"ru\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        return new Router.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
