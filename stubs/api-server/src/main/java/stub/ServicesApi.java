// Stub API server: a stand-in for the app's backend, for local runs and tests. The services tab: the
// catalogue, service order forms with prices and available times, passes, complaints and partner pages.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static stub.State.fileUrl;
import static stub.State.obj;
import static stub.State.s;

/**
 * The catalogue is built here from the customer's building: three services of one partner (brand
 * page 1), whose forms between them use every field type the app draws. Orders, passes and
 * complaints are kept in memory until the seed is reloaded (_stub/reset). Orders (service orders
 * and complaints) go into state.seed "orders" (created when absent), so any other area serving
 * "orders" lists reads the same array; each order carries customerId, placeId and buildingId.
 *
 * GET sections/services?buildingId=&placeId= -> {items: {pinned, all: [{serviceCategoryTitle, items}]},
 *     hasPassService, passService*, hasPretensionService, pretensionService*}
 * GET services/{id} -> details with orderForm; POST services/{id}/price {formData} -> {totalSum, totalSumFormatted}
 * POST services/{id}/order {formData} -> {orderId, scopeTypeId, paymentLink (paid services), calendarEvent (with a time)}
 * GET services/{id}/availableTime?date= -> {timezone, items: [{timestamp, isAvailable}]}
 * GET services/{id}/agreement -> HTML; GET services/payment?orderId= -> HTML, services/payment/confirm
 * GET sections/places/passes -> {pass, permanentPass: {isAllowedView, isAllowedCreate, isDefault}}
 * GET pass|permanentpass?fromRow= -> {items, nextRow}; GET pass/form, permanentpass/form, pretension/form,
 *     pass/{id}/form, permanentpass/{id}/form (retry, prefilled) -> form
 * POST pass, permanentpass, pretension {formData} -> {orderId, scopeTypeId}
 * PUT pass/{id}/cancel, permanentpass/{id}/reject -> {} (409 when it can no longer be cancelled)
 * GET brandpages/{id} -> partner page
 */
public class ServicesApi {
    private static final int PAGE = 20;
    private static final String TZ = "Europe/Moscow";
    private static final int SCOPE_ORDER = 1;
    private static final int SCOPE_PRETENSION = 2;

    private final State state;
    /** placeId -> single passes, newest first */
    private final Map<String, List<JsonObject>> passes = new HashMap<>();
    /** placeId -> permanent passes, newest first */
    private final Map<String, List<JsonObject>> permanentPasses = new HashMap<>();
    private JsonObject seedSeen;

    public ServicesApi(State state) {
        this.state = state;
    }

    public void register(Router r) {
        r.on("GET", "sections/services", this::section);
        r.on("GET", "services/payment", this::paymentPage);
        r.on("GET", "services/payment/confirm", this::paymentConfirm);
        r.on("GET", "services/{id}", call -> details(service(call.param("id")), call));
        r.on("POST", "services/{id}/price", this::price);
        r.on("POST", "services/{id}/order", this::order);
        r.on("GET", "services/{id}/availableTime", this::availableTime);
        r.on("GET", "services/{id}/agreement", this::agreement);
        r.on("GET", "sections/places/passes", this::passSection);
        r.on("GET", "pass", call -> passList(call, false));
        r.on("GET", "permanentpass", call -> passList(call, true));
        r.on("GET", "pass/form", call -> passForm(call, false, null));
        r.on("GET", "permanentpass/form", call -> passForm(call, true, null));
        r.on("GET", "pass/{id}/form", call -> passForm(call, false, pass(call, false)));
        r.on("GET", "permanentpass/{id}/form", call -> passForm(call, true, pass(call, true)));
        r.on("GET", "pretension/form", this::pretensionForm);
        r.on("POST", "pass", call -> createPass(call, false));
        r.on("POST", "permanentpass", call -> createPass(call, true));
        r.on("POST", "pretension", this::pretension);
        r.on("PUT", "pass/{id}/cancel", call -> cancelPass(call, false));
        r.on("PUT", "permanentpass/{id}/reject", call -> cancelPass(call, true));
        r.on("GET", "brandpages/{id}", this::brandPage);
    }

    // ---- catalogue ----

    /** The services of the seed partner; prices in roubles. */
    private List<JsonObject> services() {
        List<JsonObject> list = new ArrayList<>();
        // 11: a paid cleaning with radio, quantity, switch (+ text shown when on), checkbox, datetime, photo
        JsonArray f1 = new JsonArray();
        f1.add(withValues(field("kind", "Тип уборки", "radio"), value("basic", "Поддерживающая", 0), value("general", "Генеральная", 1500)));
        f1.add(priced(field("rooms", "Количество комнат", "quantity"), 800));
        f1.add(priced(field("windows", "Мытьё окон", "switch"), 1200));
        f1.add(showIf(field("windowsCount", "Сколько окон", "text"), "windows", "1"));
        f1.add(withValues(field("extra", "Дополнительно", "checkbox"), value("fridge", "Холодильник", 500), value("oven", "Духовка", 700)));
        JsonObject when = field("when", "Когда приехать", "datetime");
        when.addProperty("timezone", TZ);
        when.add("availableDates", availableDates());
        f1.add(when);
        f1.add(photo(field("photo", "Фото помещения", "image")));
        list.add(service(11, "Уборка квартиры", "Уборка", true, 0, f1, true));
        // 12: a free request with panel (+ string shown for the second tab), select, date, string, text
        JsonArray f2 = new JsonArray();
        f2.add(withValues(field("place", "Где неисправность", "panel"), value("kitchen", "Кухня", 0), value("bath", "Санузел", 0)));
        f2.add(showIf(field("fixture", "Что случилось в санузле", "string"), "place", "Санузел"));
        f2.add(withValues(field("urgency", "Срочность", "select"), value("normal", "В течение дня", 0), value("urgent", "Срочно, в течение часа", 900)));
        JsonObject day = field("day", "Дата визита", "date");
        day.addProperty("minValue", today());
        f2.add(day);
        f2.add(field("phone", "Телефон для связи", "string"));
        f2.add(field("comment", "Опишите проблему", "text"));
        list.add(service(12, "Вызов сантехника", "Ремонт", false, 0, f2, false));
        // 13: a paid delivery with catalog and swiper
        JsonArray f3 = new JsonArray();
        JsonObject cat = withValues(field("goods", "Вода", "catalog"), value("w19", "Вода 19 л", 350), value("w5", "Вода 5 л", 150));
        for (JsonElement e : cat.getAsJsonArray("values")) {
            JsonObject v = e.getAsJsonObject();
            v.addProperty("description", "Питьевая, артезианская");
            v.addProperty("image", fileUrl("seed/" + s(v, "id") + ".png"));
            v.addProperty("measureUnitTitle", "шт.");
            v.addProperty("buttonText", "В корзину");
        }
        f3.add(cat);
        f3.add(withValues(field("slot", "Интервал доставки", "swiper"), value("morning", "9:00–12:00", 0), value("evening", "18:00–21:00", 200)));
        list.add(service(13, "Доставка воды", "Доставка", true, 100, f3, false));
        return list;
    }

    private JsonObject service(int id, String title, String category, boolean calculate, int basePrice, JsonArray form, boolean agreement) {
        return obj("id", id, "title", title, "category", category, "image", fileUrl("seed/service" + id + ".png"),
                "icon", fileUrl("seed/service" + id + "-icon.png"), "isCalculateRequired", calculate,
                "isAgreementRequired", agreement, "basePrice", basePrice, "orderForm", form,
                "priceLabel", calculate ? "от " + money(basePrice > 0 ? basePrice : 800) : "Бесплатно");
    }

    private JsonObject service(String id) {
        for (JsonObject o : services()) if (s(o, "id").equals(id)) return o;
        throw new Router.Fail(404, "Не найдено", "Услуга не найдена");
    }

    private static JsonObject field(String id, String title, String type) {
        JsonObject f = obj("id", id, "title", title, "type", type, "showIfElementId", "0", "showIfElementValue", "",
                "value", "", "placeholder", title, "length", 500, "values", new JsonArray());
        return f;
    }

    private static JsonObject value(String id, String title, int price) {
        return obj("id", id, "name", title, "title", title, "value", title, "isSelected", false, "isEnabled", true,
                "companyPricePrice", String.valueOf(price), "companyPriceCurrencySign", "₽");
    }

    private static JsonObject withValues(JsonObject f, JsonObject... values) {
        JsonArray a = new JsonArray();
        for (JsonObject v : values) a.add(v);
        f.add("values", a);
        return f;
    }

    private static JsonObject priced(JsonObject f, int price) {
        f.addProperty("companyPricePrice", String.valueOf(price));
        f.addProperty("companyPriceCurrencySign", "₽");
        return f;
    }

    private static JsonObject showIf(JsonObject f, String id, String value) {
        f.addProperty("showIfElementId", id);
        f.addProperty("showIfElementValue", value);
        return f;
    }

    private static JsonObject photo(JsonObject f) {
        f.addProperty("uploadLink", "https://uploads.example/");
        return f;
    }

    private static long today() {
        long now = System.currentTimeMillis() / 1000;
        return now - now % 86400;
    }

    /** The next five days; Sundays are closed. */
    private static JsonArray availableDates() {
        JsonArray a = new JsonArray();
        for (int i = 1; i <= 5; i++) {
            long day = today() + i * 86400L;
            a.add(obj("timestamp", String.valueOf(day), "isAvailable", (day / 86400 + 4) % 7 != 0));
        }
        return a;
    }

    private static String money(double sum) {
        return String.format(Locale.ROOT, "%,.0f ₽", sum).replace(',', ' ');
    }

    private JsonObject section(Router.Call call) {
        state.requireCustomer(call);
        JsonArray pinned = new JsonArray();
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonObject o : services()) {
            JsonObject item = obj("id", o.get("id").getAsInt(), "title", s(o, "title"), "image", s(o, "image"),
                    "icon", s(o, "icon"), "priceLabel", s(o, "priceLabel"));
            if (pinned.size() < 2) pinned.add(item);
            byCategory.computeIfAbsent(s(o, "category"), k -> new JsonArray()).add(item);
        }
        JsonArray all = new JsonArray();
        byCategory.forEach((title, items) -> all.add(obj("serviceCategoryTitle", title, "items", items)));
        return obj("items", obj("pinned", pinned, "all", all),
                "hasPassService", true, "passServiceTitle", "Пропуск",
                "passServiceIcon", fileUrl("seed/pass-icon.png"), "passServiceImage", fileUrl("seed/pass.png"),
                "hasPretensionService", true, "pretensionServiceTitle", "Жалоба",
                "pretensionServiceIcon", fileUrl("seed/pretension-icon.png"), "pretensionServiceImage", fileUrl("seed/pretension.png"));
    }

    private JsonObject details(JsonObject o, Router.Call call) {
        state.requireCustomer(call);
        return obj("id", o.get("id").getAsInt(), "title", s(o, "title"), "image", s(o, "image"),
                "companyImage", fileUrl("seed/brand1.png"), "companyTitle", "Чистый дом", "companyTypeTitle", "Партнёр",
                "brandPageId", 1, "priceLabel", s(o, "priceLabel"), "ratingLabel", "4.8",
                "description", "Услуга «" + s(o, "title") + "» от партнёра дома",
                "fullDescription", "<p>" + s(o, "title") + ": выезд мастера в удобное время.</p>",
                "isCalculateRequired", o.get("isCalculateRequired").getAsBoolean(),
                "isAgreementRequired", o.get("isAgreementRequired").getAsBoolean(),
                "orderForm", o.get("orderForm"), "files", new JsonArray());
    }

    // ---- price and order ----

    private static Map<String, JsonElement> answers(Router.Call call) throws Exception {
        Map<String, JsonElement> map = new HashMap<>();
        if (call.json().has("formData") && call.json().get("formData").isJsonArray()) {
            for (JsonElement e : call.json().getAsJsonArray("formData")) {
                JsonObject f = e.getAsJsonObject();
                map.put(s(f, "id"), f.has("value") ? f.get("value") : JsonNull.INSTANCE);
            }
        }
        return map;
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int price(JsonObject o) {
        String p = s(o, "companyPricePrice");
        return p.isEmpty() ? 0 : Integer.parseInt(p);
    }

    /** Base price plus every chosen option; a quantity and a catalog multiply their price by the count. */
    private static double total(JsonObject service, Map<String, JsonElement> answers) {
        double sum = service.get("basePrice").getAsInt();
        for (JsonElement e : service.getAsJsonArray("orderForm")) {
            JsonObject f = e.getAsJsonObject();
            JsonElement answer = answers.get(s(f, "id"));
            if (answer == null || answer.isJsonNull()) continue;
            switch (s(f, "type")) {
                case "quantity":
                    sum += price(f) * parseInt(text(answer));
                    break;
                case "switch":
                    if (text(answer).equals("1") || text(answer).equals("true")) sum += price(f);
                    break;
                case "catalog":
                    if (answer.isJsonArray()) {
                        for (JsonElement a : answer.getAsJsonArray()) {
                            JsonObject chosen = a.getAsJsonObject();
                            for (JsonElement v : f.getAsJsonArray("values")) {
                                if (s(v.getAsJsonObject(), "id").equals(s(chosen, "id"))) sum += price(v.getAsJsonObject()) * parseInt(s(chosen, "value"));
                            }
                        }
                    }
                    break;
                default:
                    for (String chosen : text(answer).split(",")) {
                        for (JsonElement v : f.getAsJsonArray("values")) {
                            JsonObject vo = v.getAsJsonObject();
                            if (!chosen.isEmpty() && (chosen.equals(s(vo, "id")) || chosen.equals(s(vo, "value")))) sum += price(vo);
                        }
                    }
            }
        }
        return sum;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject price(Router.Call call) throws Exception {
        state.requireCustomer(call);
        double sum = total(service(call.param("id")), answers(call));
        return obj("totalSum", sum, "totalSumFormatted", money(sum));
    }

    private JsonArray orders() {
        if (!state.seed.has("orders")) state.seed.add("orders", new JsonArray());
        return state.seed.getAsJsonArray("orders");
    }

    /** The place and building the call is for: the query's, else the customer's first place. */
    private JsonObject place(Router.Call call, JsonObject customer) {
        String asked = call.query.getOrDefault("placeId", call.header("placeId"));
        JsonObject first = null;
        for (JsonElement e : customer.getAsJsonArray("places")) {
            JsonObject p = state.places.get(s(e.getAsJsonObject(), "placeId"));
            if (p == null) continue;
            if (s(p, "id").equals(asked)) return p;
            if (first == null) first = p;
        }
        if (first == null) throw new Router.Fail(403, "Нет доступа", "У вас нет помещений");
        return first;
    }

    private JsonObject newOrder(Router.Call call, JsonObject customer, String title, String image, int scope, double sum, JsonElement formData) throws Exception {
        JsonObject p = place(call, customer);
        long now = System.currentTimeMillis() / 1000;
        SimpleDateFormat f = new SimpleDateFormat("d MMMM yyyy, HH:mm", new Locale("ru"));
        f.setTimeZone(TimeZone.getTimeZone(TZ));
        long id = state.newId();
        JsonObject o = obj("id", id, "scopeTypeId", scope, "title", title, "image", image, "createdAt", String.valueOf(now),
                "createdAtFormatted", f.format(new Date(now * 1000)), "hasWarning", false,
                "invoiceTotalSum", sum, "invoiceIsPaid", sum == 0, "orderStatusId", 1,
                "orderStatusTitle", "Новая", "orderStatusColorName", "blue", "targetStatusTitle", "Новая",
                "statusTextColor", "#FFFFFF", "statusCardColor", "#328EFF", "isActive", true,
                "customerId", s(customer, "id"), "placeId", s(p, "id"), "buildingId", s(p, "buildingId"), "formData", formData);
        orders().add(o);
        Main.log("order " + id + " \"" + title + "\" for place " + s(p, "id") + ", sum " + sum);
        return o;
    }

    private JsonObject order(Router.Call call) throws Exception {
        JsonObject customer = state.requireCustomer(call);
        JsonObject service = service(call.param("id"));
        Map<String, JsonElement> answers = answers(call);
        long when = 0;
        for (JsonElement e : service.getAsJsonArray("orderForm")) {
            JsonObject f = e.getAsJsonObject();
            if (s(f, "type").equals("datetime")) {
                when = parseInt(text(answers.get(s(f, "id"))));
                if (when <= 0) throw new Router.Fail(400, "Заказ не отправлен", "Выберите дату и время");
            }
        }
        double sum = total(service, answers);
        JsonObject o = newOrder(call, customer, s(service, "title"), s(service, "image"), SCOPE_ORDER, sum,
                described(service.getAsJsonArray("orderForm"), call.json().get("formData")));
        JsonObject reply = obj("orderId", o.get("id").getAsInt(), "scopeTypeId", SCOPE_ORDER);
        // a paid order goes to payment; the app treats an absent link as "no payment"
        if (sum > 0) {
            reply.addProperty("paymentLink", "https://" + call.host + "/services/payment?orderId=" + s(o, "id"));
            reply.addProperty("paymentContext", "order");
        }
        if (when > 0) {
            reply.add("calendarEvent", obj("eventTitle", s(service, "title"), "timezone", TZ,
                    "startAt", when * 1000, "endAt", (when + 2 * 3600) * 1000));
        }
        return reply;
    }

    /** The answers, each with its field's title and type from the form served (the order's details read them). */
    private static JsonArray described(JsonArray form, JsonElement formData) {
        JsonArray out = new JsonArray();
        if (formData == null || !formData.isJsonArray()) return out;
        for (JsonElement e : formData.getAsJsonArray()) {
            JsonObject answer = e.getAsJsonObject().deepCopy();
            for (JsonElement f : form) {
                if (s(f.getAsJsonObject(), "id").equals(s(answer, "id"))) {
                    answer.addProperty("title", s(f.getAsJsonObject(), "title"));
                    answer.addProperty("type", s(f.getAsJsonObject(), "type"));
                }
            }
            out.add(answer);
        }
        return out;
    }

    private JsonObject orderById(String id) {
        for (JsonElement e : orders()) {
            if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new Router.Fail(404, "Не найдено", "Заказ не найден");
    }

    private Object paymentPage(Router.Call call) {
        JsonObject o = orderById(call.query.getOrDefault("orderId", ""));
        return html("Оплата заказа", "<p>" + s(o, "title") + "</p><p>К оплате: " + money(o.get("invoiceTotalSum").getAsDouble()) + "</p>"
                + "<p><a href=\"/services/payment/confirm?orderId=" + s(o, "id") + "\">Оплатить</a></p>");
    }

    private Object paymentConfirm(Router.Call call) {
        JsonObject o = orderById(call.query.getOrDefault("orderId", ""));
        o.addProperty("invoiceIsPaid", true);
        return html("Оплачено", "<p>Заказ оплачен.</p>"
                + "<script>if (window.NativeAndroidCallback) NativeAndroidCallback.payment('{\"status\":\"success\"}');</script>");
    }

    private Object agreement(Router.Call call) {
        JsonObject o = service(call.param("id"));
        return html("Пользовательское соглашение", "<p>Заказывая услугу «" + s(o, "title")
                + "», вы соглашаетесь на обработку персональных данных и передачу их партнёру.</p>");
    }

    private static Router.Raw html(String title, String body) {
        String html = "<!DOCTYPE html><html lang=\"ru\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        return new Router.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Hourly slots 9:00-17:00 of the asked day (Moscow time); slots already ordered are taken. */
    private JsonObject availableTime(Router.Call call) {
        state.requireCustomer(call);
        String id = service(call.param("id")).get("id").getAsString();
        long day = parseInt(call.query.getOrDefault("date", "0"));
        if (day <= 0) throw new Router.Fail(400, "Ошибка", "Не указана дата");
        JsonArray items = new JsonArray();
        for (int h = 9; h <= 17; h++) {
            long t = day + (h - 3) * 3600L;
            boolean taken = false;
            for (JsonElement e : orders()) {
                JsonElement fd = e.getAsJsonObject().get("formData");
                if (fd != null && fd.isJsonArray() && fd.toString().contains("\"" + t + "\"") && fd.toString().contains("\"when\"")) taken = true;
            }
            items.add(obj("timestamp", String.valueOf(t), "isAvailable", !taken && t > System.currentTimeMillis() / 1000));
        }
        Main.log("available times of service " + id + " on " + day);
        return obj("timezone", TZ, "items", items);
    }

    // ---- passes ----

    private void checkSeed() {
        if (seedSeen != state.seed) {
            seedSeen = state.seed;
            passes.clear();
            permanentPasses.clear();
        }
    }

    /** The place's passes; a place starts with one active pass and one expired pass that may be retried. */
    private List<JsonObject> passesOf(JsonObject place, boolean permanent) {
        checkSeed();
        Map<String, List<JsonObject>> store = permanent ? permanentPasses : passes;
        return store.computeIfAbsent(s(place, "id"), k -> {
            List<JsonObject> list = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000;
            if (permanent) {
                list.add(passRecord(true, "Иванова Мария", "", "Няня", now - 30 * 86400L, now + 60 * 86400L, 1));
            } else {
                list.add(passRecord(false, "Петров Пётр", "А123ВС77", "Гость на машине", today(), today() + 86400, 1));
                list.add(passRecord(false, "Курьер", "", "Доставка", today() - 5 * 86400L, today() - 4 * 86400L, 3));
            }
            return list;
        });
    }

    /** status 1 active, 2 cancelled, 3 expired. */
    private JsonObject passRecord(boolean permanent, String human, String car, String comment, long start, long end, int status) {
        String prefix = permanent ? "permanentPass" : "pass";
        JsonObject o = obj("id", String.valueOf(state.newId()), "human", human, "car", car,
                "data", car.isEmpty() ? human : human + ", " + car, "comment", comment,
                "startAt", String.valueOf(start), "endAt", String.valueOf(end),
                "createdAt", String.valueOf(System.currentTimeMillis() / 1000), "arrivedAt", "",
                "passTypeTitle", car.isEmpty() ? "Пешеход" : "Автомобиль", "passTypeId", car.isEmpty() ? 1 : 2);
        setStatus(o, prefix, status);
        return o;
    }

    private static void setStatus(JsonObject o, String prefix, int status) {
        String[] titles = {"", "Действует", "Отменён", "Истёк"};
        String[] colors = {"", "green", "grey", "red"};
        String[] hex = {"", "#59AC59", "#DBDBDB", "#FF324C"};
        o.addProperty(prefix + "StatusId", status);
        o.addProperty(prefix + "StatusTitle", titles[status]);
        o.addProperty(prefix + "StatusColorName", colors[status]);
        o.addProperty(prefix + "StatusColor", hex[status]);
        o.addProperty("isCancellable", status == 1);
        o.addProperty("hasRetryButton", status != 1);
    }

    private JsonObject passSection(Router.Call call) {
        JsonObject customer = state.requireCustomer(call);
        place(call, customer);
        return obj("pass", obj("isAllowedView", true, "isAllowedCreate", true, "isDefault", true),
                "permanentPass", obj("isAllowedView", true, "isAllowedCreate", true, "isDefault", false));
    }

    private JsonObject passList(Router.Call call, boolean permanent) {
        JsonObject customer = state.requireCustomer(call);
        List<JsonObject> list = passesOf(place(call, customer), permanent);
        int from = Math.max(0, parseInt(call.query.getOrDefault("fromRow", "0")));
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + PAGE); i++) items.add(list.get(i));
        return obj("items", items, "nextRow", from + PAGE < list.size() ? from + PAGE : -1);
    }

    private JsonObject pass(Router.Call call, boolean permanent) {
        JsonObject customer = state.requireCustomer(call);
        for (JsonObject o : passesOf(place(call, customer), permanent)) {
            if (s(o, "id").equals(call.param("id"))) return o;
        }
        throw new Router.Fail(404, "Не найдено", "Пропуск не найден");
    }

    private JsonObject passForm(Router.Call call, boolean permanent, JsonObject retry) {
        state.requireCustomer(call);
        JsonArray form = new JsonArray();
        JsonObject type = withValues(field("passType", "Кто приедет", "panel"), value("human", "Пешеход", 0), value("car", "Автомобиль", 0));
        JsonObject human = field("human", "ФИО гостя", "string");
        JsonObject car = showIf(field("car", "Номер автомобиля", "string"), "passType", "Автомобиль");
        JsonObject comment = field("comment", "Комментарий", "text");
        if (retry != null) {
            type.addProperty("value", s(retry, "car").isEmpty() ? "human" : "car");
            human.addProperty("value", s(retry, "human"));
            car.addProperty("value", s(retry, "car"));
            comment.addProperty("value", s(retry, "comment"));
        }
        form.add(type);
        form.add(human);
        form.add(car);
        JsonObject start = field("startAt", permanent ? "Действует с" : "Дата визита", "date");
        start.addProperty("minValue", today());
        form.add(start);
        if (permanent) {
            JsonObject end = field("endAt", "Действует по", "date");
            end.addProperty("minValue", today());
            form.add(end);
        }
        form.add(comment);
        return obj("id", permanent ? 1002 : 1001, "title", permanent ? "Постоянный пропуск" : "Разовый пропуск",
                "image", fileUrl("seed/pass.png"), "companyImage", fileUrl("seed/company.png"), "companyTitle", "Управляющая компания",
                "companyTypeTitle", "", "brandPageId", 0, "priceLabel", "", "ratingLabel", "",
                "description", "Пропуск для гостя на территорию дома", "fullDescription", "",
                "isCalculateRequired", false, "isAgreementRequired", false, "orderForm", form, "files", new JsonArray());
    }

    /** A date as the app sends it (the text shown, dd.MM.yyyy) or seconds; 0 when unreadable. */
    private static long date(String text) {
        if (text.matches("\\d{9,}")) return Long.parseLong(text);
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT);
            f.setTimeZone(TimeZone.getTimeZone(TZ));
            return f.parse(text).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    private JsonObject createPass(Router.Call call, boolean permanent) throws Exception {
        JsonObject customer = state.requireCustomer(call);
        Map<String, JsonElement> a = answers(call);
        String human = text(a.get("human")).trim();
        boolean byCar = text(a.get("passType")).equals("Автомобиль") || text(a.get("passType")).equals("car");
        String car = byCar ? text(a.get("car")).trim() : "";
        if (human.isEmpty()) throw new Router.Fail(400, "Пропуск не оформлен", "Укажите ФИО гостя");
        if (byCar && car.isEmpty()) throw new Router.Fail(400, "Пропуск не оформлен", "Укажите номер автомобиля");
        long start = date(text(a.get("startAt")));
        if (start == 0) start = today();
        long end = permanent ? date(text(a.get("endAt"))) : start + 86400;
        if (end <= start) throw new Router.Fail(400, "Пропуск не оформлен", "Срок действия пропуска указан неверно");
        JsonObject o = passRecord(permanent, human, car, text(a.get("comment")).trim(), start, end, 1);
        passesOf(place(call, customer), permanent).add(0, o);
        Main.log((permanent ? "permanent " : "") + "pass " + s(o, "id") + " for " + human);
        return obj("orderId", Integer.parseInt(s(o, "id")), "scopeTypeId", 0);
    }

    private JsonObject cancelPass(Router.Call call, boolean permanent) {
        JsonObject o = pass(call, permanent);
        String prefix = permanent ? "permanentPass" : "pass";
        if (!State.bool(o, "isCancellable")) throw new Router.Fail(409, "Пропуск не отменён", "Этот пропуск уже не действует");
        setStatus(o, prefix, 2);
        return new JsonObject();
    }

    // ---- complaints ----

    private JsonObject pretensionForm(Router.Call call) {
        state.requireCustomer(call);
        JsonArray form = new JsonArray();
        form.add(withValues(field("topic", "Тема", "select"), value("noise", "Шум", 0), value("cleaning", "Уборка", 0), value("other", "Другое", 0)));
        form.add(field("text", "Опишите ситуацию", "text"));
        form.add(photo(field("photo", "Фото", "image")));
        return obj("id", 1003, "title", "Жалоба", "image", fileUrl("seed/pretension.png"), "companyImage", fileUrl("seed/company.png"),
                "companyTitle", "Управляющая компания", "companyTypeTitle", "", "brandPageId", 0, "priceLabel", "",
                "ratingLabel", "", "description", "Жалоба в управляющую компанию", "fullDescription", "",
                "isCalculateRequired", false, "isAgreementRequired", false, "orderForm", form, "files", new JsonArray());
    }

    private JsonObject pretension(Router.Call call) throws Exception {
        JsonObject customer = state.requireCustomer(call);
        Map<String, JsonElement> a = answers(call);
        if (text(a.get("text")).trim().isEmpty()) throw new Router.Fail(400, "Жалоба не отправлена", "Опишите ситуацию");
        String topic = text(a.get("topic"));
        JsonObject o = newOrder(call, customer, "Жалоба" + (topic.isEmpty() ? "" : ": " + topic), fileUrl("seed/pretension.png"),
                SCOPE_PRETENSION, 0, described(pretensionForm(call).getAsJsonArray("orderForm"), call.json().get("formData")));
        return obj("orderId", o.get("id").getAsInt(), "scopeTypeId", SCOPE_PRETENSION);
    }

    // ---- partner page ----

    private JsonObject brandPage(Router.Call call) {
        if (!call.param("id").equals("1")) throw new Router.Fail(404, "Не найдено", "Страница партнёра не найдена");
        JsonArray images = new JsonArray();
        images.add(obj("url", fileUrl("seed/brand1-a.png")));
        images.add(obj("url", fileUrl("seed/brand1-b.png")));
        JsonArray services = new JsonArray();
        for (JsonObject o : services()) services.add(obj("id", o.get("id").getAsInt(), "title", s(o, "title"), "image", s(o, "image")));
        JsonArray tags = new JsonArray();
        tags.add(obj("title", "Работаем без выходных", "icon", ""));
        tags.add(obj("title", "Гарантия 1 год", "icon", fileUrl("seed/tag-guarantee.png")));
        JsonArray addresses = new JsonArray();
        addresses.add(obj("title", "Главный офис", "phoneNumber", "+74950000001", "workingHours", "Пн–Вс 8:00–22:00",
                "address", "Москва, ул. Примерная, 1", "latitude", 55.7558, "longitude", 37.6173));
        addresses.add(obj("title", "Склад", "phoneNumber", "+74950000002", "workingHours", "Пн–Пт 9:00–18:00",
                "address", "Москва, ул. Складская, 5", "latitude", 55.70, "longitude", 37.70));
        JsonArray contacts = new JsonArray();
        contacts.add(obj("title", "Сайт", "icon", fileUrl("seed/web.png"), "url", "https://partner.example/", "color", "#328EFF"));
        contacts.add(obj("title", "Телефон", "icon", fileUrl("seed/phone.png"), "url", "tel:+74950000001", "color", "#59AC59"));
        return obj("title", "Чистый дом", "logo", fileUrl("seed/brand1.png"), "color", "#328EFF", "images", images,
                "description", "Уборка, ремонт и доставка для жителей дома.", "requisites", "ООО «Чистый дом», ИНН 7700000000",
                "isPartnerConfirmed", true, "services", services, "tags", tags,
                "addressCountTitle", addresses.size() + " адреса", "addresses", addresses, "contacts", contacts);
    }
}
