// Stub API server: a stand-in for the app's backend, for local runs and tests. The premises tab: place
// cards, requests (orders) with their details, chat, rating, refund, co-residents, documents and meters.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static stub.State.bool;
import static stub.State.fileUrl;
import static stub.State.obj;
import static stub.State.s;

/**
 * Orders live in state.seed "orders", the array ServicesApi adds service orders to; this class adds
 * seed orders of the seed customer there when it first sees a seed and reads every order from it.
 * Statuses: 1 new (may be cancelled), 2 in work, 3 done (may be reopened and rated), 4 cancelled,
 * 5 reopened. Meter readings, metering requests (scopeTypeId -1), chats and documents are kept here
 * per seed (reloaded on _stub/reset). Co-residents are the customers linked to the place.
 *
 * GET sections/places?placeId=&buildingId= -> {events, metersCard, cards}; GET orders/active, orders?fromRow=&objectId=
 * GET orders/{id}?scopeTypeId=, orders/{id}/badges; POST orders/{id}/cancel|reopen|rating|refund
 * GET|POST orders/{id}/chat; GET currentplace/info; GET|POST currentplace/customers;
 * GET|PATCH|DELETE currentplace/customers/{id}; POST currentplace/customers/{id}/share
 * GET currentplace/files, currentbuilding/documents, currentcompany/documents
 * GET metering, metering/history, metering/{id}/inputform, metering/{id}/graph; POST metering/{id};
 * PATCH meteringdevices/{id}; PUT _stub/orders/{id}/status {status}, POST _stub/orders/{id}/chat {text} (test control)
 */
public class PremisesApi {
    private static final int PAGE = 20;
    private static final String TZ = "Europe/Moscow";
    private static final String OWNER = "Собственник";
    private static final String[] STATUS = {"", "Новая", "В работе", "Выполнена", "Отменена", "Возобновлена"};
    private static final String[] COLOR_NAME = {"", "blue", "yellow", "green", "grey", "yellow"};
    private static final String[] COLOR = {"", "#328EFF", "#FFB800", "#59AC59", "#9E9E9E", "#FFB800"};

    private final State state;
    private JsonObject seedSeen;
    /** placeId -> meter groups {id, groupTitle, title, image, devices: [{id, title, number, label, image, unit, tariffs, calibration, readings: [{month, values}]}]} */
    private final Map<String, List<JsonObject>> meters = new LinkedHashMap<>();
    /** metering requests (scopeTypeId -1), newest last */
    private final List<JsonObject> meteringRequests = new ArrayList<>();
    /** "scope/id" -> chat messages */
    private final Map<String, JsonArray> chats = new HashMap<>();
    /** "scope/id" -> operator messages the customer has seen */
    private final Map<String, Integer> seen = new HashMap<>();

    public PremisesApi(State state) {
        this.state = state;
    }

    public void register(Router r) {
        r.on("GET", "sections/places", this::section);
        r.on("GET", "orders/active", this::active);
        r.on("GET", "orders", this::orderList);
        r.on("GET", "orders/{id}", this::orderDetails);
        r.on("GET", "orders/{id}/badges", call -> obj("chatButtonBadge", badge(target(call, scope(call)))));
        r.on("POST", "orders/{id}/cancel", this::cancel);
        r.on("POST", "orders/{id}/reopen", this::reopen);
        r.on("POST", "orders/{id}/rating", this::rate);
        r.on("POST", "orders/{id}/refund", this::refund);
        r.on("GET", "orders/{id}/chat", this::chat);
        r.on("POST", "orders/{id}/chat", this::sendChat);
        r.on("GET", "currentplace/info", this::info);
        r.on("GET", "currentplace/customers", this::customers);
        r.on("POST", "currentplace/customers", this::addCustomer);
        r.on("GET", "currentplace/customers/{id}", this::customer);
        r.on("PATCH", "currentplace/customers/{id}", this::paymentDay);
        r.on("DELETE", "currentplace/customers/{id}", this::removeCustomer);
        r.on("POST", "currentplace/customers/{id}/share", this::share);
        r.on("GET", "currentplace/files", call -> documents(call, "place"));
        r.on("GET", "currentbuilding/documents", call -> documents(call, "building"));
        r.on("GET", "currentcompany/documents", call -> documents(call, "company"));
        r.on("GET", "metering", this::meterList);
        r.on("GET", "metering/history", this::meteringHistory);
        r.on("GET", "metering/{id}/inputform", this::inputForm);
        r.on("GET", "metering/{id}/graph", this::graph);
        r.on("POST", "metering/{id}", this::sendReadings);
        r.on("PATCH", "meteringdevices/{id}", this::renameDevice);
        r.on("PUT", "_stub/orders/{id}/status", this::moveOrder);
        r.on("POST", "_stub/orders/{id}/chat", this::answerChat);
    }

    /** Test control: the company answers in the order's chat (?scopeTypeId=), body {"text": "..."}. */
    private JsonObject answerChat(Router.Call call) throws Exception {
        chatOf(target(call, scope(call))).add(message(false, "Диспетчер", call.field("text").trim(), now()));
        return new JsonObject();
    }

    /** Test control: the company moves an order to another status (1..5), body {"status": n}. */
    private JsonObject moveOrder(Router.Call call) throws Exception {
        checkSeed();
        int status = parseInt(call.field("status"));
        if (status < 1 || status >= STATUS.length) throw new Router.Fail(400, "Ошибка", "status: 1..5");
        for (JsonElement e : orders()) {
            if (s(e.getAsJsonObject(), "id").equals(call.param("id"))) {
                setStatus(e.getAsJsonObject(), status);
                return new JsonObject();
            }
        }
        throw new Router.Fail(404, "Не найдено", "Заявка не найдена");
    }

    // ---- seed ----

    private JsonArray orders() {
        if (!state.seed.has("orders")) state.seed.add("orders", new JsonArray());
        return state.seed.getAsJsonArray("orders");
    }

    private void checkSeed() {
        if (seedSeen == state.seed) return;
        seedSeen = state.seed;
        meters.clear();
        meteringRequests.clear();
        chats.clear();
        seen.clear();
        long now = now();
        seedOrder(100, 2, "Вызов электрика", 1, 0, false, now - 3 * 86400L,
                new String[][]{{"Что случилось", "Не работает розетка на кухне"}, {"Когда удобно", "После 18:00"}});
        seedOrder(100, 3, "Уборка квартиры", 1, 2300, true, now - 12 * 86400L,
                new String[][]{{"Тип уборки", "Генеральная"}, {"Количество комнат", "1"}});
        seedOrder(100, 1, "Доставка воды", 1, 450, false, now - 3600L,
                new String[][]{{"Интервал доставки", "9:00–12:00"}});
        seedOrder(100, 4, "Жалоба: Шум", 2, 0, false, now - 30 * 86400L,
                new String[][]{{"Опишите ситуацию", "Шум после 23:00 в кв. 15"}});
        seedOrder(101, 1, "Уборка машиноместа", 1, 0, false, now - 2 * 86400L,
                new String[][]{{"Когда удобно", "В выходные"}});
        // meters: water (cold and hot) and two-tariff electricity in the flat, electricity with an overdue check on the parking place
        YearMonth last = YearMonth.now(ZoneId.of(TZ)).minusMonths(1);
        JsonArray water = new JsonArray();
        water.add(device(501, "Холодная вода", "ХВ-0012345", "Кухня", "seed/meter-cold.png", "м³", 1, "", last, 14, 120.0, new double[]{6.0}));
        water.add(device(502, "Горячая вода", "ГВ-0067890", "", "seed/meter-hot.png", "м³", 1, "", last, 14, 60.0, new double[]{3.5}));
        JsonArray power = new JsonArray();
        power.add(device(503, "Электроэнергия", "Э-778899", "", "seed/meter-power.png", "кВт·ч", 2, "", last, 14, 10000.0, new double[]{150, 70}));
        List<JsonObject> flat = new ArrayList<>();
        flat.add(obj("id", 1, "groupTitle", "Водоснабжение", "title", "Вода", "image", fileUrl("seed/meter-water.png"), "isInteger", false, "devices", water));
        flat.add(obj("id", 2, "groupTitle", "Электроснабжение", "title", "Электроэнергия", "image", fileUrl("seed/meter-power.png"), "isInteger", true, "devices", power));
        meters.put("100", flat);
        JsonArray parkingPower = new JsonArray();
        parkingPower.add(device(504, "Электроэнергия", "Э-112233", "Зарядка", "seed/meter-power.png", "кВт·ч", 1,
                LocalDate.now(ZoneId.of(TZ)).minusMonths(2).toString(), last, 3, 500.0, new double[]{40}));
        List<JsonObject> parking = new ArrayList<>();
        parking.add(obj("id", 3, "groupTitle", "Электроснабжение", "title", "Электроэнергия", "image", fileUrl("seed/meter-power.png"), "isInteger", true, "devices", parkingPower));
        meters.put("101", parking);
        // the last two months' readings of the flat were sent as requests
        for (int back = 1; back >= 0; back--) {
            YearMonth m = last.minusMonths(back);
            long at = m.atDay(20).atStartOfDay(ZoneId.of(TZ)).toEpochSecond() + 10 * 3600;
            for (JsonObject group : flat) meteringRequest(group, "100", "1000", at, m.toString(), 3);
        }
    }

    private void seedOrder(int placeId, int status, String title, int scope, double sum, boolean paid, long createdAt, String[][] summary) {
        JsonObject place = state.places.get(String.valueOf(placeId));
        if (place == null) return;
        JsonArray formData = new JsonArray();
        for (String[] kv : summary) formData.add(obj("id", kv[0], "title", kv[0], "value", kv[1]));
        long id = state.newId();
        JsonObject o = obj("id", id, "scopeTypeId", scope, "title", title, "image", fileUrl("seed/order-" + id + ".png"),
                "createdAt", String.valueOf(createdAt), "createdAtFormatted", format(createdAt),
                "hasWarning", false, "invoiceTotalSum", sum, "invoiceIsPaid", paid || sum == 0,
                "customerId", "1000", "placeId", String.valueOf(placeId), "buildingId", s(place, "buildingId"), "formData", formData);
        setStatus(o, status);
        orders().add(o);
        JsonArray chat = new JsonArray();
        chat.add(message(false, "Диспетчер", "Здравствуйте! Заявка «" + title + "» принята.", createdAt + 600));
        chats.put(scope + "/" + id, chat);
        seen.put(scope + "/" + id, 1);
        if (status == 2) chat.add(message(false, "Мастер", "Приду сегодня после 18:00, будьте дома.", createdAt + 86400));
    }

    private static void setStatus(JsonObject o, int status) {
        o.addProperty("orderStatusId", status);
        o.addProperty("orderStatusTitle", STATUS[status]);
        o.addProperty("orderStatusColorName", COLOR_NAME[status]);
        o.addProperty("targetStatusTitle", STATUS[status]);
        o.addProperty("statusTextColor", "#FFFFFF");
        o.addProperty("statusCardColor", COLOR[status]);
        o.addProperty("isActive", status == 1 || status == 2 || status == 5);
    }

    private static int status(JsonObject o) {
        String s = s(o, "orderStatusId");
        return s.isEmpty() ? 1 : Integer.parseInt(s);
    }

    /** A meter with monthly readings up to the month `last`; each month adds `step` (a little more every third month). */
    private static JsonObject device(int id, String title, String number, String label, String image, String unit, int tariffs,
                                     String calibration, YearMonth last, int months, double start, double[] step) {
        JsonArray readings = new JsonArray();
        double[] v = new double[tariffs];
        for (int t = 0; t < tariffs; t++) v[t] = start / (t + 1);
        for (int i = months - 1; i >= 0; i--) {
            YearMonth m = last.minusMonths(i);
            JsonArray values = new JsonArray();
            for (int t = 0; t < tariffs; t++) {
                v[t] += step[t] * (1 + (m.getMonthValue() % 3) * 0.25);
                values.add(Math.round(v[t] * 1000) / 1000.0);
            }
            readings.add(obj("month", m.toString(), "values", values, "sentAt",
                    m.atDay(20).atStartOfDay(ZoneId.of(TZ)).toEpochSecond() + 10 * 3600));
        }
        return obj("id", id, "title", title, "number", number, "label", label, "image", fileUrl(image), "unit", unit,
                "tariffs", tariffs, "calibration", calibration, "readings", readings);
    }

    // ---- helpers ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String format(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("d MMMM yyyy, HH:mm", new Locale("ru"));
        f.setTimeZone(TimeZone.getTimeZone(TZ));
        return f.format(new Date(seconds * 1000));
    }

    private static String day(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("d MMMM yyyy", new Locale("ru"));
        f.setTimeZone(TimeZone.getTimeZone(TZ));
        return f.format(new Date(seconds * 1000));
    }

    private static String number(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The place the call is for (query placeId/objectId, else the placeId header) and the customer's link to it. */
    private JsonObject place(Router.Call call, JsonObject customer) {
        checkSeed();
        String asked = call.query.getOrDefault("placeId", call.query.getOrDefault("objectId", call.header("placeId")));
        JsonObject link = link(customer, asked);
        if (link == null) throw new Router.Fail(403, "Нет доступа", "Это помещение не подключено к вашему профилю");
        return state.places.get(asked);
    }

    private static JsonObject link(JsonObject customer, String placeId) {
        for (JsonElement e : customer.getAsJsonArray("places")) {
            if (s(e.getAsJsonObject(), "placeId").equals(placeId)) return e.getAsJsonObject();
        }
        return null;
    }

    private boolean isOwner(JsonObject customer, JsonObject place) {
        return OWNER.equals(s(link(customer, s(place, "id")), "status"));
    }

    private List<JsonObject> ordersOf(JsonObject customer, JsonObject place) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : orders()) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "placeId").equals(s(place, "id")) && s(o, "customerId").equals(s(customer, "id"))) list.add(o);
        }
        list.sort((a, b) -> Long.compare(Long.parseLong(s(b, "createdAt")), Long.parseLong(s(a, "createdAt"))));
        return list;
    }

    private static int scope(Router.Call call) throws Exception {
        String s = call.query.get("scopeTypeId");
        if (s == null) s = call.field("scopeTypeId");
        return parseInt(s.isEmpty() ? "1" : s);
    }

    /** The order (or, for scope -1, the metering request) the call names, if it belongs to the customer. */
    private JsonObject target(Router.Call call, int scope) {
        JsonObject customer = state.requireCustomer(call);
        checkSeed();
        String id = call.param("id");
        if (scope == -1) {
            for (JsonObject r : meteringRequests) {
                if (s(r, "id").equals(id) && s(r, "customerId").equals(s(customer, "id"))) return r;
            }
        } else {
            for (JsonElement e : orders()) {
                JsonObject o = e.getAsJsonObject();
                if (s(o, "id").equals(id) && s(o, "customerId").equals(s(customer, "id"))) return o;
            }
        }
        throw new Router.Fail(404, "Не найдено", "Заявка не найдена");
    }

    private static String key(JsonObject target) {
        return (target.has("meterId") ? "-1" : s(target, "scopeTypeId")) + "/" + s(target, "id");
    }

    private JsonArray chatOf(JsonObject target) {
        return chats.computeIfAbsent(key(target), k -> new JsonArray());
    }

    /** Operator messages the customer has not opened the chat for yet. */
    private String badge(JsonObject target) {
        int operator = 0;
        for (JsonElement e : chatOf(target)) if (!bool(e.getAsJsonObject(), "isMine")) operator++;
        int unread = operator - seen.getOrDefault(key(target), 0);
        return unread > 0 ? String.valueOf(unread) : "";
    }

    private JsonObject message(boolean mine, String author, String text, long at) {
        return obj("id", String.valueOf(state.newId()), "text", text, "createdAtFormatted", format(at), "createdAt", at,
                "isMine", mine, "authorName", author, "files", new JsonArray());
    }

    // ---- the tab ----

    private JsonObject section(Router.Call call) {
        JsonObject customer = state.requireCustomer(call);
        JsonObject place = place(call, customer);
        List<JsonObject> groups = meters.getOrDefault(s(place, "id"), List.of());
        long lastSent = 0;
        for (JsonObject g : groups) {
            for (JsonElement d : g.getAsJsonArray("devices")) {
                JsonArray r = d.getAsJsonObject().getAsJsonArray("readings");
                if (r.size() > 0) lastSent = Math.max(lastSent, r.get(r.size() - 1).getAsJsonObject().get("sentAt").getAsLong());
            }
        }
        boolean sentThisMonth = lastSent > 0 && YearMonth.from(java.time.Instant.ofEpochSecond(lastSent).atZone(ZoneId.of(TZ)))
                .equals(YearMonth.now(ZoneId.of(TZ)));
        JsonObject metersCard = obj("image", fileUrl("seed/meters.png"),
                "subtitleIcon", groups.isEmpty() || sentThisMonth ? "" : fileUrl("seed/meters-warning.png"),
                "title", "Счётчики",
                "subtitle", groups.isEmpty() ? "Счётчиков нет" : lastSent == 0 ? "Показания не передавались" : "Переданы " + day(lastSent),
                "isActive", !groups.isEmpty());
        int people = residents(place).size();
        List<JsonObject> own = ordersOf(customer, place);
        int unread = 0;
        for (JsonObject o : own) if (!badge(o).isEmpty()) unread++;
        JsonArray cards = new JsonArray();
        cards.add(card("Пропуска", "Для гостей и курьеров", "seed/card-passes.png", null, false, "passes"));
        cards.add(card("Жители", people + " " + plural(people, "человек", "человека", "человек"), "seed/card-people.png", null, false, "people"));
        cards.add(card("О помещении", s(place, "typeTitle") + ", " + s(place, "title"), "seed/card-info.png", null, false, "info"));
        cards.add(card("История заявок", own.size() + " " + plural(own.size(), "заявка", "заявки", "заявок"), "seed/card-history.png",
                String.valueOf(unread), unread > 0, "history"));
        cards.add(card("Документы", documentList(s(place, "id"), "place").size() + " файла", "seed/card-documents.png", null, false, "documents"));
        return obj("events", obj("placeholderText", "Активных заявок нет"), "metersCard", metersCard, "cards", cards);
    }

    private static JsonObject card(String title, String subtitle, String icon, String badge, boolean iconBadge, String action) {
        return obj("title", title, "subtitle", subtitle, "icon", fileUrl(icon), "titleBadge", badge, "hasIconBadge", iconBadge,
                "action", action, "name", action);
    }

    private static String plural(int n, String one, String few, String many) {
        int m10 = n % 10, m100 = n % 100;
        if (m10 == 1 && m100 != 11) return one;
        if (m10 >= 2 && m10 <= 4 && (m100 < 12 || m100 > 14)) return few;
        return many;
    }

    private JsonObject active(Router.Call call) {
        JsonObject customer = state.requireCustomer(call);
        JsonObject place = place(call, customer);
        JsonArray items = new JsonArray();
        for (JsonObject o : ordersOf(customer, place)) {
            if (!bool(o, "isActive")) continue;
            items.add(obj("id", s(o, "id"), "title", s(o, "title"), "createdAt", s(o, "createdAt"), "image", s(o, "image"),
                    "orderStatusTitle", s(o, "orderStatusTitle"), "orderStatusColorName", s(o, "orderStatusColorName"),
                    "scopeTypeId", o.get("scopeTypeId").getAsInt(), "hasWarning", !badge(o).isEmpty(),
                    "createdAtFormatted", s(o, "createdAtFormatted")));
        }
        return obj("count", items.size(), "items", items);
    }

    private JsonObject orderList(Router.Call call) {
        JsonObject customer = state.requireCustomer(call);
        List<JsonObject> list = ordersOf(customer, place(call, customer));
        int from = Math.max(0, parseInt(call.query.getOrDefault("fromRow", "0")));
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + PAGE); i++) {
            JsonObject o = list.get(i);
            items.add(obj("id", o.get("id").getAsLong(), "scopeTypeId", o.get("scopeTypeId").getAsInt(), "title", s(o, "title"),
                    "createdAt", Long.parseLong(s(o, "createdAt")), "createdAtFormatted", s(o, "createdAtFormatted"),
                    "hasWarning", !badge(o).isEmpty(), "invoiceTotalSum", number(o.get("invoiceTotalSum").getAsDouble()),
                    "invoiceIsPaid", bool(o, "invoiceIsPaid"), "targetStatusTitle", s(o, "orderStatusTitle"),
                    "statusTextColor", s(o, "statusTextColor"), "statusCardColor", s(o, "statusCardColor")));
        }
        return obj("items", items, "nextRow", from + PAGE < list.size() ? from + PAGE : -1);
    }

    // ---- request details ----

    private JsonObject orderDetails(Router.Call call) throws Exception {
        int scope = scope(call);
        JsonObject o = target(call, scope);
        boolean metering = scope == -1;
        int st = status(o);
        double sum = metering ? 0 : o.get("invoiceTotalSum").getAsDouble();
        boolean paid = bool(o, "invoiceIsPaid");
        JsonObject refund = o.has("refund") ? o.getAsJsonObject("refund") : null;
        JsonArray summary = new JsonArray();
        if (metering) {
            summary = o.getAsJsonArray("summary");
        } else {
            JsonElement fd = o.get("formData");
            if (fd != null && fd.isJsonArray()) {
                for (JsonElement e : fd.getAsJsonArray()) {
                    JsonObject f = e.getAsJsonObject();
                    JsonElement v = f.get("value");
                    if (v == null || v.isJsonNull() || s(f, "value").isEmpty()) continue;
                    String title = s(f, "title").isEmpty() ? s(f, "id") : s(f, "title");
                    String value = s(f, "value");
                    // values read as the form showed them: photos (the uploaded files' URLs), a time, a switch
                    if (s(f, "type").equals("image") && v.isJsonArray()) {
                        if (v.getAsJsonArray().size() > 0) summary.add(obj("type", "image", "title", title, "value", v));
                    } else if (!v.isJsonArray()) {
                        if (s(f, "type").equals("datetime")) value = format(Long.parseLong(value));
                        if (s(f, "type").equals("switch")) value = value.equals("1") ? "Да" : "Нет";
                        summary.add(obj("type", "string", "title", title, "value", value));
                    }
                }
            }
            if (sum > 0) summary.add(obj("type", "string", "title", "Стоимость", "value", paid ? "Оплачено" : "К оплате", "price", sum, "currency", "₽"));
            if (refund != null) {
                summary.add(obj("type", "string", "title", "Возврат", "value", (bool(refund, "isFull") ? "Полный" : "Частичный")
                        + ", запрошен: " + s(refund, "comment"), "price", refund.get("sum").getAsDouble(), "currency", "₽"));
            }
        }
        JsonElement invoices = JsonNull.INSTANCE;
        if (sum > 0) {
            JsonArray a = new JsonArray();
            a.add(obj("creditSum", sum, "invoiceStatusTitle", paid ? "Оплачен" : "Не оплачен", "invoiceStatusColorName", paid ? "green" : "grey"));
            invoices = a;
        }
        boolean rated = o.has("rating") && !o.get("rating").isJsonNull();
        JsonObject d = obj("title", s(o, "title"), "companyLogo", fileUrl("seed/company.png"), "image", s(o, "image"),
                "createdAt", s(o, "createdAt"),
                "hasCancelButton", !metering && st == 1, "hasChatButton", true, "hasReopenButton", !metering && st == 3,
                "isRateAllowed", !metering && st == 3 && !rated, "hasRating", rated || (!metering && st == 3),
                "rating", rated ? o.get("rating") : JsonNull.INSTANCE,
                "ratingComment", o.has("ratingComment") ? o.get("ratingComment") : JsonNull.INSTANCE,
                "hasPaymentButton", sum > 0 && !paid && st != 4, "paymentTitle", number(sum) + " ₽",
                "paymentButtonLink", sum > 0 && !paid ? "https://" + call.host + "/services/payment?orderId=" + s(o, "id") : "",
                "chatButtonBadge", badge(o),
                "hasRefundButton", sum > 0 && paid, "isRefundAllowed", sum > 0 && paid && refund == null && st != 4,
                "summary", summary, "invoices", invoices);
        if (metering) {
            d.addProperty("targetStatusTitle", STATUS[st].equals("Выполнена") ? "Принято" : STATUS[st]);
            d.addProperty("targetStatusColor", COLOR[st]);
        } else {
            d.addProperty("orderStatusTitle", STATUS[st]);
            d.addProperty("orderStatusColor", COLOR[st]);
            d.addProperty("orderStatusColorName", COLOR_NAME[st]);
            d.add("paymentEndTime", sum > 0 && !paid && st != 4 ? State.GSON.toJsonTree(Long.parseLong(s(o, "createdAt")) + 3 * 86400L) : JsonNull.INSTANCE);
        }
        return d;
    }

    private JsonObject cancel(Router.Call call) throws Exception {
        JsonObject o = target(call, scope(call));
        if (o.has("meterId") || status(o) != 1) throw new Router.Fail(409, "Заявка не отменена", "Отменить можно только новую заявку");
        setStatus(o, 4);
        Main.log("order " + s(o, "id") + " cancelled");
        return new JsonObject();
    }

    private JsonObject reopen(Router.Call call) throws Exception {
        JsonObject o = target(call, call.json().has("scopeTypeId") ? scope(call) : 1);
        String comment = call.field("comment").trim();
        if (o.has("meterId") || status(o) != 3) throw new Router.Fail(409, "Заявка не возобновлена", "Возобновить можно только выполненную заявку");
        if (comment.isEmpty()) throw new Router.Fail(400, "Заявка не возобновлена", "Опишите, что не так");
        setStatus(o, 5);
        chatOf(o).add(message(true, "Вы", "Заявка возобновлена: " + comment, now()));
        return new JsonObject();
    }

    private JsonObject rate(Router.Call call) throws Exception {
        JsonObject o = target(call, scope(call));
        int rating = parseInt(call.field("rating"));
        if (rating < 1 || rating > 5) throw new Router.Fail(400, "Оценка не сохранена", "Поставьте от 1 до 5 звёзд");
        if (o.has("meterId") || status(o) != 3 || (o.has("rating") && !o.get("rating").isJsonNull()))
            throw new Router.Fail(409, "Оценка не сохранена", "Оценить можно только выполненную заявку, один раз");
        o.addProperty("rating", rating);
        o.addProperty("ratingComment", call.field("comment").trim());
        return new JsonObject();
    }

    private JsonObject refund(Router.Call call) throws Exception {
        JsonObject o = target(call, scope(call));
        double paid = o.has("invoiceTotalSum") ? o.get("invoiceTotalSum").getAsDouble() : 0;
        if (!bool(o, "invoiceIsPaid") || paid <= 0 || o.has("refund") || status(o) == 4)
            throw new Router.Fail(409, "Возврат не оформлен", "По этой заявке возврат недоступен");
        boolean full = bool(call.json(), "isFull") || call.field("isFull").equals("1");
        double sum;
        try {
            sum = full ? paid : Double.parseDouble(call.field("sum").replace(',', '.').replace(" ", ""));
        } catch (NumberFormatException e) {
            throw new Router.Fail(400, "Возврат не оформлен", "Укажите сумму возврата");
        }
        if (sum <= 0 || sum > paid) throw new Router.Fail(400, "Возврат не оформлен", "Сумма возврата должна быть от 1 до " + number(paid) + " ₽");
        if (call.field("comment").trim().isEmpty()) throw new Router.Fail(400, "Возврат не оформлен", "Укажите причину возврата");
        o.add("refund", obj("isFull", full, "sum", sum, "comment", call.field("comment").trim()));
        Main.log("refund of " + sum + " for order " + s(o, "id"));
        return new JsonObject();
    }

    private JsonObject chat(Router.Call call) throws Exception {
        JsonObject o = target(call, scope(call));
        JsonArray items = chatOf(o);
        int operator = 0;
        for (JsonElement e : items) if (!bool(e.getAsJsonObject(), "isMine")) operator++;
        seen.put(key(o), operator);
        return obj("title", s(o, "title"), "items", items);
    }

    private JsonObject sendChat(Router.Call call) throws Exception {
        JsonObject o = target(call, scope(call));
        String text = call.field("text").trim();
        JsonArray files = new JsonArray();
        JsonElement names = call.json().get("files");
        if (names != null && names.isJsonArray()) {
            for (JsonElement n : names.getAsJsonArray()) {
                String url = n.getAsString();
                files.add(obj("name", url.substring(url.lastIndexOf('/') + 1), "url", url));
            }
        }
        if (text.isEmpty() && files.size() == 0) throw new Router.Fail(400, "Сообщение не отправлено", "Напишите сообщение или приложите файл");
        JsonObject m = message(true, "Вы", text, now());
        m.add("files", files);
        chatOf(o).add(m);
        return new JsonObject();
    }

    // ---- place information and co-residents ----

    private JsonObject info(Router.Call call) {
        JsonObject customer = state.requireCustomer(call);
        JsonObject place = place(call, customer);
        JsonObject b = state.buildings.get(s(place, "buildingId"));
        JsonObject co = state.companies.get(s(b, "companyId"));
        String address = s(b, "address") + ", " + s(place, "title");
        JsonArray summary = new JsonArray();
        summary.add(obj("title", "Адрес", "value", address));
        summary.add(obj("title", "Тип помещения", "value", s(place, "typeTitle")));
        summary.add(obj("title", "Жилой комплекс", "value", s(b, "title")));
        summary.add(obj("title", "Управляющая компания", "value", s(co, "title")));
        summary.add(obj("title", "Ваш статус", "value", s(link(customer, s(place, "id")), "status")));
        summary.add(obj("title", "Жителей", "value", String.valueOf(residents(place).size())));
        return obj("summary", summary, "shareText", s(place, "typeTitle") + ": " + address);
    }

    private List<JsonObject> residents(JsonObject place) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : state.customers.values()) if (link(c, s(place, "id")) != null) list.add(c);
        return list;
    }

    private static String fullName(JsonObject c) {
        return (s(c, "lastName") + " " + s(c, "firstName") + " " + s(c, "middleName")).trim();
    }

    private static String phone(String digits) {
        return digits.length() == 11
                ? "+" + digits.charAt(0) + " " + digits.substring(1, 4) + " " + digits.substring(4, 7) + "-" + digits.substring(7, 9) + "-" + digits.substring(9)
                : digits;
    }

    private JsonObject customers(Router.Call call) {
        JsonObject me = state.requireCustomer(call);
        JsonObject place = place(call, me);
        JsonArray items = new JsonArray();
        for (JsonObject c : residents(place)) {
            items.add(obj("id", s(c, "id"), "fullName", fullName(c), "statusTitle", s(link(c, s(place, "id")), "status"),
                    "image", s(c, "image").isEmpty() ? "" : fileUrl(s(c, "image"))));
        }
        return obj("isCreateAllowed", isOwner(me, place), "items", items);
    }

    private JsonObject resident(Router.Call call, JsonObject place) {
        JsonObject c = state.customers.get(call.param("id"));
        if (c == null || link(c, s(place, "id")) == null) throw new Router.Fail(404, "Не найдено", "Житель не найден");
        return c;
    }

    private JsonObject customer(Router.Call call) {
        JsonObject me = state.requireCustomer(call);
        JsonObject place = place(call, me);
        JsonObject c = resident(call, place);
        JsonObject l = link(c, s(place, "id"));
        String since = s(l, "since");
        boolean owner = isOwner(me, place);
        return obj("fullName", fullName(c), "statusTitle", s(l, "status"),
                "createdAtFormatted", since.isEmpty() ? "" : "В помещении с " + day(Long.parseLong(since)),
                "phone", phone(s(c, "phoneNumber")), "email", s(c, "email"),
                "image", s(c, "image").isEmpty() ? "" : fileUrl(s(c, "image")),
                "shareText", fullName(c) + ", " + phone(s(c, "phoneNumber")),
                "isRemoveAllowed", owner && c != me,
                "paymentDay", l.has("paymentDay") ? l.get("paymentDay") : JsonNull.INSTANCE,
                "isPaymentDayEditable", owner);
    }

    private JsonObject paymentDay(Router.Call call) throws Exception {
        JsonObject me = state.requireCustomer(call);
        JsonObject place = place(call, me);
        JsonObject c = resident(call, place);
        if (!isOwner(me, place)) throw new Router.Fail(403, "Нет доступа", "Менять дату оплаты может только собственник");
        int dayOfMonth = parseInt(call.field("paymentDay"));
        if (dayOfMonth < 1 || dayOfMonth > 31) throw new Router.Fail(400, "Дата не сохранена", "Выберите день от 1 до 31");
        link(c, s(place, "id")).addProperty("paymentDay", dayOfMonth);
        return new JsonObject();
    }

    private JsonObject removeCustomer(Router.Call call) {
        JsonObject me = state.requireCustomer(call);
        JsonObject place = place(call, me);
        JsonObject c = resident(call, place);
        if (!isOwner(me, place) || c == me) throw new Router.Fail(403, "Нет доступа", "Удалять жителей может только собственник, себя — нельзя");
        c.getAsJsonArray("places").remove(link(c, s(place, "id")));
        Main.log("customer " + s(c, "id") + " removed from place " + s(place, "id"));
        return new JsonObject();
    }

    private JsonObject share(Router.Call call) {
        JsonObject me = state.requireCustomer(call);
        JsonObject c = resident(call, place(call, me));
        c.addProperty("sharedCount", parseInt(s(c, "sharedCount")) + 1);
        Main.log("contact of customer " + s(c, "id") + " shared");
        return new JsonObject();
    }

    private JsonObject addCustomer(Router.Call call) throws Exception {
        JsonObject me = state.requireCustomer(call);
        JsonObject place = place(call, me);
        if (!isOwner(me, place)) throw new Router.Fail(403, "Нет доступа", "Добавлять жителей может только собственник");
        String digits = State.digits(call.field("phoneNumber"));
        if (digits.length() == 10) digits = "7" + digits;
        if (digits.length() == 11 && digits.startsWith("8")) digits = "7" + digits.substring(1);
        String last = call.field("lastName").trim(), first = call.field("firstName").trim();
        List<String> problems = new ArrayList<>();
        if (digits.length() != 11 || !digits.startsWith("7")) problems.add("Укажите номер телефона полностью");
        if (last.isEmpty()) problems.add("Укажите фамилию");
        if (first.isEmpty()) problems.add("Укажите имя");
        if (!problems.isEmpty()) throw new Router.Fail(400, "Житель не добавлен", problems.toArray(new String[0]));
        JsonObject c = state.customerByPhone(digits);
        if (c != null && link(c, s(place, "id")) != null) throw new Router.Fail(409, "Житель не добавлен", "Этот житель уже есть в помещении");
        if (c == null) {
            c = obj("id", state.newId(), "phoneNumber", digits, "firstName", first, "lastName", last, "middleName", "",
                    "email", "", "birthDate", "", "image", "", "isDemo", false, "isPaymentAutomatically", false, "places", new JsonArray());
            state.customers.put(s(c, "id"), c);
        }
        c.getAsJsonArray("places").add(obj("placeId", place.get("id"), "status", "Житель", "since", String.valueOf(now()), "paymentDay", 25));
        Main.log("customer " + s(c, "id") + " added to place " + s(place, "id"));
        return obj("id", s(c, "id"));
    }

    // ---- documents ----

    private List<JsonObject> documentList(String ownerId, String kind) {
        List<JsonObject> list = new ArrayList<>();
        switch (kind) {
            case "place":
                list.add(doc(kind + ownerId, "Акт приёма-передачи", "Подписан при заселении", "akt.pdf"));
                list.add(doc(kind + ownerId, "План помещения", "Схема БТИ", "plan.png"));
                list.add(doc(kind + ownerId, "Правила пользования", null, "rules.txt"));
                break;
            case "building":
                list.add(doc(kind + ownerId, "Правила проживания в доме", "Утверждены общим собранием", "house-rules.pdf"));
                list.add(doc(kind + ownerId, "Протокол общего собрания", null, "protocol.pdf"));
                break;
            default:
                list.add(doc(kind + ownerId, "Договор управления", "Типовой договор", "contract.pdf"));
                list.add(doc(kind + ownerId, "Тарифы на услуги", null, "tariffs.txt"));
        }
        return list;
    }

    /** A document and its file (made on first listing, kept in state.files so the download URL works). */
    private JsonObject doc(String folder, String title, String description, String fileName) {
        String key = "doc-" + folder + "/" + fileName;
        if (!fileName.endsWith(".png") && state.files.get(key) == null) {
            String text = title + (description == null ? "" : "\n" + description);
            byte[] bytes = fileName.endsWith(".pdf") ? pdf(text) : text.getBytes(StandardCharsets.UTF_8);
            state.files.put(key, new State.StoredFile(fileName.endsWith(".pdf") ? "application/pdf" : "text/plain; charset=utf-8", bytes));
        }
        JsonObject o = obj("title", title, "url", fileUrl(fileName.endsWith(".png") ? "seed/" + fileName : key), "fileName", fileName);
        if (description != null) o.addProperty("description", description);
        return o;
    }

    /** A one-page PDF that shows the text's first line (Latin letters only survive the base font). */
    private static byte[] pdf(String text) {
        String line = text.split("\n")[0].replaceAll("[^ -~]", "?").replace("(", "").replace(")", "");
        String stream = "BT /F1 18 Tf 50 780 Td (" + line + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private JsonObject documents(Router.Call call, String kind) {
        JsonObject customer = state.requireCustomer(call);
        JsonObject place = place(call, customer);
        JsonObject b = state.buildings.get(s(place, "buildingId"));
        String owner = kind.equals("place") ? s(place, "id") : kind.equals("building") ? s(b, "id") : s(b, "companyId");
        JsonArray items = new JsonArray();
        for (JsonObject d : documentList(owner, kind)) items.add(d);
        return obj("items", items);
    }

    // ---- meters ----

    private JsonObject group(Router.Call call, JsonObject place) {
        for (JsonObject g : meters.getOrDefault(s(place, "id"), List.of())) {
            if (s(g, "id").equals(call.param("id"))) return g;
        }
        throw new Router.Fail(404, "Не найдено", "Счётчик не найден");
    }

    private static JsonObject lastReading(JsonObject device) {
        JsonArray r = device.getAsJsonArray("readings");
        return r.size() == 0 ? null : r.get(r.size() - 1).getAsJsonObject();
    }

    private static boolean overdue(JsonObject device) {
        String c = s(device, "calibration");
        return !c.isEmpty() && LocalDate.parse(c).isBefore(LocalDate.now(ZoneId.of(TZ)));
    }

    private JsonObject meterList(Router.Call call) {
        JsonObject customer = state.requireCustomer(call);
        JsonObject place = place(call, customer);
        JsonArray items = new JsonArray();
        for (JsonObject g : meters.getOrDefault(s(place, "id"), List.of())) {
            JsonArray devices = g.getAsJsonArray("devices");
            long last = 0;
            for (JsonElement d : devices) {
                JsonObject r = lastReading(d.getAsJsonObject());
                if (r != null) last = Math.max(last, r.get("sentAt").getAsLong());
            }
            String label = devices.size() == 1 ? s(devices.get(0).getAsJsonObject(), "label") : "";
            items.add(obj("id", s(g, "id"), "groupTitle", s(g, "groupTitle"), "title", s(g, "title"),
                    "subtitle", last == 0 ? "Показания не передавались" : "Последние показания " + day(last),
                    "label", label, "image", s(g, "image")));
        }
        boolean history = false;
        for (JsonObject r : meteringRequests) if (s(r, "placeId").equals(s(place, "id"))) history = true;
        return obj("hasHistory", history, "items", items);
    }

    private JsonObject inputForm(Router.Call call) {
        JsonObject customer = state.requireCustomer(call);
        JsonObject place = place(call, customer);
        JsonObject g = group(call, place);
        boolean allowed = true;
        JsonArray items = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            if (overdue(d)) allowed = false;
            JsonObject last = lastReading(d);
            JsonArray readings = d.getAsJsonArray("readings");
            int tariffs = d.get("tariffs").getAsInt();
            String[] titles = tariffs == 1 ? new String[]{d.get("unit").getAsString()} : new String[]{"День", "Ночь", "Пик"};
            JsonObject item = obj("measureMethod", tariffs, "meteringDeviceId", s(d, "id"),
                    "meteringDeviceNumber", "№ " + s(d, "number"), "meteringDeviceLabel", s(d, "label").isEmpty() ? s(d, "title") : s(d, "label"),
                    "meteringTypeImage", s(d, "image"), "meteringDeviceNextCalibrationDate", s(d, "calibration"),
                    "isColorImage", true, "isNameChangeAllowed", true,
                    "info", overdue(d) ? obj("title", "Истёк срок поверки", "description", "Счётчик № " + s(d, "number")
                            + " нужно поверить. Показания с него не принимаются.", "image", obj("light", fileUrl("seed/calibration.png"),
                            "dark", fileUrl("seed/calibration.png")), "buttons", List.of(obj("title", "Понятно"))) : JsonNull.INSTANCE);
            for (int t = 1; t <= 3; t++) {
                boolean has = t <= tariffs;
                item.add("value" + t, JsonNull.INSTANCE);
                item.add("previousValue" + t, has && last != null ? State.GSON.toJsonTree(number(last.getAsJsonArray("values").get(t - 1).getAsDouble())) : JsonNull.INSTANCE);
                item.add("valueTitle" + t, has ? State.GSON.toJsonTree(titles[t - 1]) : JsonNull.INSTANCE);
                // average monthly use over the last three months
                JsonElement avg = JsonNull.INSTANCE;
                if (has && readings.size() >= 4) {
                    double a = (readings.get(readings.size() - 1).getAsJsonObject().getAsJsonArray("values").get(t - 1).getAsDouble()
                            - readings.get(readings.size() - 4).getAsJsonObject().getAsJsonArray("values").get(t - 1).getAsDouble()) / 3;
                    avg = State.GSON.toJsonTree(number(Math.round(a * 100) / 100.0));
                }
                item.add("average" + t, avg);
            }
            items.add(item);
        }
        return obj("isAllowed", allowed, "infoText", allowed ? "" : "Показания не принимаются: истёк срок поверки счётчика",
                "eventId", "0", "isInteger", bool(g, "isInteger"), "items", items);
    }

    private JsonObject graph(Router.Call call) {
        JsonObject customer = state.requireCustomer(call);
        JsonObject g = group(call, place(call, customer));
        String[] colors = {"#328EFF", "#FF324C", "#59AC59", "#FFB800"};
        java.util.TreeSet<Integer> years = new java.util.TreeSet<>();
        for (JsonElement e : g.getAsJsonArray("devices")) {
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("readings")) years.add(YearMonth.parse(s(r.getAsJsonObject(), "month")).getYear());
        }
        JsonArray items = new JsonArray();
        int c = 0;
        for (JsonElement e : g.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            int tariffs = d.get("tariffs").getAsInt();
            Map<String, JsonArray> byMonth = new HashMap<>();
            for (JsonElement r : d.getAsJsonArray("readings")) byMonth.put(s(r.getAsJsonObject(), "month"), r.getAsJsonObject().getAsJsonArray("values"));
            for (int t = 0; t < tariffs; t++) {
                JsonArray yearList = new JsonArray();
                for (int y : years) {
                    JsonArray months = new JsonArray();
                    for (int m = 1; m <= 12; m++) {
                        YearMonth ym = YearMonth.of(y, m);
                        JsonArray now = byMonth.get(ym.toString()), before = byMonth.get(ym.minusMonths(1).toString());
                        if (now == null || before == null) months.add(JsonNull.INSTANCE);
                        else months.add(obj("delta", number(Math.round((now.get(t).getAsDouble() - before.get(t).getAsDouble()) * 1000) / 1000.0)));
                    }
                    yearList.add(obj("id", String.valueOf(y), "months", months));
                }
                String label = s(d, "label").isEmpty() ? s(d, "title") : s(d, "label");
                items.add(obj("title", tariffs == 1 ? label : label + (t == 0 ? ", день" : t == 1 ? ", ночь" : ", пик"),
                        "measureUnitTitle", s(d, "unit"), "color", colors[c++ % colors.length], "years", yearList));
            }
        }
        return obj("placeholder", obj("description", "Расход появится после двух месяцев показаний"), "items", items);
    }

    private JsonObject sendReadings(Router.Call call) throws Exception {
        JsonObject customer = state.requireCustomer(call);
        JsonObject place = place(call, customer);
        JsonObject g = group(call, place);
        JsonElement data = call.json().get("meteringData");
        if (data == null || !data.isJsonArray() || data.getAsJsonArray().size() == 0) throw new Router.Fail(400, "Показания не отправлены", "Введите показания");
        Map<JsonObject, double[]> accepted = new LinkedHashMap<>();
        List<String> problems = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject d = null;
            for (JsonElement x : g.getAsJsonArray("devices")) if (s(x.getAsJsonObject(), "id").equals(s(sent, "meteringDeviceId"))) d = x.getAsJsonObject();
            if (d == null) throw new Router.Fail(404, "Не найдено", "Счётчик " + s(sent, "meteringDeviceId") + " не найден");
            if (overdue(d)) {
                problems.add("Счётчик № " + s(d, "number") + ": истёк срок поверки");
                continue;
            }
            int tariffs = d.get("tariffs").getAsInt();
            JsonObject last = lastReading(d);
            double[] values = new double[tariffs];
            for (int t = 0; t < tariffs; t++) {
                String v = s(sent, "value" + (t + 1)).replace(',', '.').trim();
                try {
                    values[t] = Double.parseDouble(v);
                } catch (NumberFormatException ex) {
                    problems.add("Счётчик № " + s(d, "number") + ": введите показание");
                    break;
                }
                if (bool(g, "isInteger") && values[t] != Math.rint(values[t])) problems.add("Счётчик № " + s(d, "number") + ": введите целое число");
                double prev = last == null ? 0 : last.getAsJsonArray("values").get(t).getAsDouble();
                if (values[t] < prev) problems.add("Счётчик № " + s(d, "number") + ": показание меньше предыдущего (" + number(prev) + ")");
            }
            accepted.put(d, values);
        }
        if (!problems.isEmpty()) throw new Router.Fail(400, "Показания не отправлены", problems.toArray(new String[0]));
        String month = YearMonth.now(ZoneId.of(TZ)).toString();
        long at = now();
        for (Map.Entry<JsonObject, double[]> a : accepted.entrySet()) {
            JsonArray readings = a.getKey().getAsJsonArray("readings");
            JsonArray values = new JsonArray();
            for (double v : a.getValue()) values.add(v);
            JsonObject last = lastReading(a.getKey());
            // a second sending in the same month replaces that month's reading
            if (last != null && s(last, "month").equals(month)) readings.remove(readings.size() - 1);
            readings.add(obj("month", month, "values", values, "sentAt", at));
        }
        JsonObject r = meteringRequest(g, s(place, "id"), s(customer, "id"), at, month, 2);
        Main.log("readings of meter " + s(g, "id") + " sent, request " + s(r, "id"));
        return obj("id", s(r, "id"));
    }

    /** A metering request with the readings of the group's meters for the month as its summary. */
    private JsonObject meteringRequest(JsonObject g, String placeId, String customerId, long at, String month, int status) {
        JsonArray summary = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject();
            for (JsonElement r : d.getAsJsonArray("readings")) {
                if (!s(r.getAsJsonObject(), "month").equals(month)) continue;
                List<String> vals = new ArrayList<>();
                for (JsonElement v : r.getAsJsonObject().getAsJsonArray("values")) vals.add(number(v.getAsDouble()));
                summary.add(obj("type", "string", "title", (s(d, "label").isEmpty() ? s(d, "title") : s(d, "label")) + " № " + s(d, "number"),
                        "value", String.join(" / ", vals) + " " + s(d, "unit")));
            }
        }
        long id = state.newId();
        JsonObject req = obj("id", id, "meterId", s(g, "id"), "title", "Показания: " + s(g, "title"), "image", s(g, "image"),
                "createdAt", String.valueOf(at), "createdAtFormatted", format(at), "placeId", placeId, "customerId", customerId,
                "summary", summary);
        setStatus(req, status);
        meteringRequests.add(req);
        return req;
    }

    private JsonObject meteringHistory(Router.Call call) {
        JsonObject customer = state.requireCustomer(call);
        JsonObject place = place(call, customer);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : meteringRequests) {
            if (s(r, "placeId").equals(s(place, "id")) && s(r, "customerId").equals(s(customer, "id"))) list.add(0, r);
        }
        int from = Math.max(0, parseInt(call.query.getOrDefault("fromRow", "0")));
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + PAGE); i++) {
            JsonObject r = list.get(i);
            int st = status(r);
            items.add(obj("id", s(r, "id"), "title", s(r, "title"), "createdAtFormatted", s(r, "createdAtFormatted"),
                    "statusTitle", st == 3 ? "Принято" : STATUS[st], "statusColorName", COLOR_NAME[st]));
        }
        return obj("items", items, "nextRow", from + PAGE < list.size() ? from + PAGE : -1);
    }

    private JsonObject renameDevice(Router.Call call) throws Exception {
        JsonObject customer = state.requireCustomer(call);
        JsonObject place = place(call, customer);
        String label = call.field("label").trim();
        if (label.length() > 40) throw new Router.Fail(400, "Название не сохранено", "Не длиннее 40 знаков");
        for (JsonObject g : meters.getOrDefault(s(place, "id"), List.of())) {
            for (JsonElement e : g.getAsJsonArray("devices")) {
                if (s(e.getAsJsonObject(), "id").equals(call.param("id"))) {
                    e.getAsJsonObject().addProperty("label", label);
                    return new JsonObject();
                }
            }
        }
        throw new Router.Fail(404, "Не найдено", "Счётчик не найден");
    }
}
