// Stub API server: a stand-in for the app's backend, for local runs and tests. The guest area's
// building projects: regions, projects, offers (flats, parking), filters and sorts, favourites,
// bookings, the mortgage callback, public news and the developer company.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.State.digits;
import static stub.State.fileUrl;
import static stub.State.obj;
import static stub.State.s;

/**
 * Seed: data.json "publicZoneData". Favourites are kept per Authorization value (a guest's is ""),
 * bookings per offer; both live in memory until _stub/reset (which reloads the seed).
 *
 * POST publiczone/main {latitude?, longitude?} -> {mortgageText, callbackText, phoneNumber, region}
 * GET publiczone/regions -> [{id, title}]
 * GET publiczone/buildingprojects/filters?region=&rooms=&priceFrom=&priceTo= -> {filters, buttons}
 * GET publiczone/buildingprojects?region=&fromRow=&rooms=&priceFrom=&priceTo= -> {items, nextRow}
 * GET publiczone/buildingprojects/{id} -> the project page
 * GET publiczone/buildingprojects/{id}/{category}/filters?rooms=&priceFrom=&priceTo=&order= -> {filters, sorts, buttons}
 * GET publiczone/buildingprojects/{id}/{category}?fromRow=&... -> {items, nextRow, placeholder}
 * GET publiczone/buildingprojects/{id}/offers/{offerId} -> the offer page
 * GET publiczone/buildingprojects/{id}/bookingData/{offerId} (token) -> booking terms and form
 * PUT publiczone/buildingprojects/{id}/bookingConfirm/{offerId} (token) {formData} -> booking result; an offer with a
 *     bookingFee gets a paymentLink: GET publiczone/booking/payment?offerId= -> HTML page, its button GETs
 *     publiczone/booking/payment/confirm (the booking is held once paid) and calls NativeAndroidCallback.payment(result)
 * POST publiczone/mortgage/callback {phoneNumber} -> {} (400 without a number)
 * GET|POST publiczone/favorites?rooms=, GET publiczone/favorites/filters (rooms tags of the favourites), DELETE publiczone/favorites/{id}
 * GET publiczone/booking?rooms= (token), GET publiczone/booking/non-authorized, GET publiczone/booking/filters (of the bookings),
 * GET publiczone/booking/{id}, DELETE publiczone/booking/{id}
 * GET publiczone/newsfeed?fromRow= -> {items, nextRow, placeholder}
 * GET publiczone/company -> the developer company
 */
public class ProjectsApi {
    private static final int PAGE = 10;
    private static final long BOOKING_DAYS = 3;

    private final State state;
    /** Authorization value -> favourite offer ids, in the order added. */
    private final Map<String, Set<String>> favorites = new HashMap<>();
    /** offer id -> {token, bookingAt, name, phoneNumber} */
    private final Map<String, JsonObject> bookings = new LinkedHashMap<>();
    /** offer id -> a booking waiting for its fee; held (in bookings) once paid */
    private final Map<String, JsonObject> unpaid = new HashMap<>();
    private JsonObject seedSeen;

    public ProjectsApi(State state) {
        this.state = state;
    }

    /** The seed section; in-memory favourites and bookings are dropped when the seed is reloaded. */
    private JsonObject data() {
        if (seedSeen != state.seed) {
            seedSeen = state.seed;
            favorites.clear();
            bookings.clear();
            unpaid.clear();
        }
        return state.seed.getAsJsonObject("publicZoneData");
    }

    public void register(Router r) {
        r.on("POST", "publiczone/main", call -> mainInfo(call));
        r.on("GET", "publiczone/regions", call -> data().getAsJsonArray("regions"));
        r.on("GET", "publiczone/buildingprojects/filters", call -> projectFilters(call));
        r.on("GET", "publiczone/buildingprojects", call -> projects(call));
        r.on("GET", "publiczone/buildingprojects/{id}", call -> {
            // With no filters chosen the app asks for "buildingprojects/filters&region=N" (no '?'),
            // so that path is read as the filters call with its query after the '&'.
            String id = call.param("id");
            if (id.startsWith("filters&")) {
                for (String pair : id.substring("filters&".length()).split("&")) {
                    String[] kv = pair.split("=", 2);
                    call.query.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
                return projectFilters(call);
            }
            return projectPage(project(id));
        });
        r.on("GET", "publiczone/buildingprojects/{id}/offers/{offerId}", call -> offerPage(call, offer(call.param("id"), call.param("offerId")), false));
        r.on("GET", "publiczone/buildingprojects/{id}/bookingData/{offerId}", call -> bookingTerms(call));
        r.on("PUT", "publiczone/buildingprojects/{id}/bookingConfirm/{offerId}", call -> bookingConfirm(call));
        r.on("GET", "publiczone/buildingprojects/{id}/{category}/filters", call -> offerFilters(call));
        r.on("GET", "publiczone/buildingprojects/{id}/{category}", call -> offers(call));
        r.on("POST", "publiczone/mortgage/callback", call -> mortgageCallback(call));

        r.on("GET", "publiczone/favorites/filters", call -> tagFilters(favoritesOf(call)));
        r.on("GET", "publiczone/favorites", call -> favoriteList(call));
        r.on("POST", "publiczone/favorites", call -> {
            JsonObject o = offerById(call.field("offerId"));
            favoritesOf(call).add(s(o, "id"));
            return obj();
        });
        r.on("DELETE", "publiczone/favorites/{id}", call -> {
            favoritesOf(call).remove(call.param("id"));
            return obj();
        });

        r.on("GET", "publiczone/booking/filters", call -> tagFilters(bookedBy(call)));
        r.on("GET", "publiczone/booking/non-authorized", call -> reservationList(call));
        r.on("GET", "publiczone/booking", call -> reservationList(call));
        r.on("GET", "publiczone/booking/payment", call -> {
            JsonObject o = offerById(call.query.getOrDefault("offerId", ""));
            return AdvertsApi.html("Оплата брони", "<p>" + s(o, "buildingTitle") + "</p><p>К оплате: " + o.get("bookingFee").getAsInt()
                    + " ₽</p><p><a href=\"/publiczone/booking/payment/confirm?offerId=" + s(o, "id") + "\">Оплатить</a></p>");
        });
        r.on("GET", "publiczone/booking/payment/confirm", call -> {
            String id = s(offerById(call.query.getOrDefault("offerId", "")), "id");
            JsonObject booking = unpaid.remove(id);
            if (booking == null) throw new Router.Fail(404, "Не найдено", "Бронирование не найдено");
            bookings.put(id, booking);
            JsonObject message = bookedMessage(s(booking, "phoneNumber"));
            return AdvertsApi.html("Оплачено", "<p>" + s(message, "statusMessage") + "</p>"
                    + "<script>if (window.NativeAndroidCallback) NativeAndroidCallback.payment('" + message + "');</script>");
        });
        r.on("GET", "publiczone/booking/{id}", call -> offerPage(call, ownBooking(call), true));
        r.on("DELETE", "publiczone/booking/{id}", call -> {
            ownBooking(call);
            bookings.remove(call.param("id"));
            return obj();
        });

        r.on("GET", "publiczone/newsfeed", call -> newsfeed(call));
        r.on("GET", "publiczone/company", call -> company());
    }

    // ---- projects ----

    private JsonObject mainInfo(Router.Call call) throws Exception {
        JsonObject info = data().getAsJsonObject("mainInfo");
        JsonObject region = null;
        // With coordinates the region whose projects lie nearest is reported; without, none.
        if (call.json().has("latitude") && call.json().has("longitude")) {
            double lat = call.json().get("latitude").getAsDouble();
            double lon = call.json().get("longitude").getAsDouble();
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonObject p : list("projects")) {
                double d = Math.hypot(p.get("latitude").getAsDouble() - lat, p.get("longitude").getAsDouble() - lon);
                if (d < best) {
                    best = d;
                    nearest = p;
                }
            }
            if (nearest != null) region = byId("regions", s(nearest, "regionId"));
        }
        return obj("mortgageText", s(info, "mortgageText"),
                "callbackText", s(info, "callbackText"),
                "phoneNumber", s(info, "phoneNumber"),
                "region", region);
    }

    private List<JsonObject> matchingProjects(Router.Call call) {
        String region = call.query.getOrDefault("region", "");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject p : list("projects")) {
            if (!region.isEmpty() && !s(p, "regionId").equals(region)) continue;
            boolean any = false;
            for (JsonObject o : offersOf(s(p, "id"), null)) {
                if (offerMatches(o, call)) any = true;
            }
            if (any) result.add(p);
        }
        return result;
    }

    private JsonObject projects(Router.Call call) {
        List<JsonObject> all = matchingProjects(call);
        int from = intQuery(call, "fromRow");
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + PAGE; i++) {
            JsonObject p = all.get(i);
            items.add(obj("id", s(p, "id"), "title", s(p, "title"), "image", fileUrl(s(p, "image")),
                    "minimalPrice", s(p, "minimalPrice"), "isDiscounted", State.bool(p, "isDiscounted"),
                    "releasedAt", s(p, "releasedAt"), "metro", p.get("metro").isJsonNull() ? null : s(p, "metro"),
                    "latitude", p.get("latitude"), "longitude", p.get("longitude")));
        }
        return obj("items", items, "nextRow", from + PAGE < all.size() ? from + PAGE : -1);
    }

    private JsonObject projectFilters(Router.Call call) {
        String region = call.query.getOrDefault("region", "");
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject p : list("projects")) {
            if (region.isEmpty() || s(p, "regionId").equals(region)) pool.addAll(offersOf(s(p, "id"), null));
        }
        int count = matchingProjects(call).size();
        return obj("filters", filters(pool, call),
                "buttons", List.of(obj("name", "show", "title", "Показать проекты: " + count, "active", count > 0)));
    }

    private JsonObject projectPage(JsonObject p) {
        JsonArray tiles = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            int n = offersOf(s(p, "id"), s(c, "name")).size();
            tiles.add(obj("icon", fileUrl(s(c, "icon")), "title", s(c, "title"),
                    "subtitle", n > 0 ? s(c, "subtitle") : "Нет в продаже", "action", n > 0 ? s(c, "name") : null));
        }
        JsonArray images = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("images")) images.add(obj("url", fileUrl(e.getAsString())));
        JsonArray files = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            files.add(obj("title", s(f, "title"), "uploadedFile", obj("url", fileUrl(s(f, "url")))));
        }
        JsonObject page = obj("id", s(p, "id"), "title", s(p, "title"), "address", s(p, "address"),
                "metro", s(p, "metro"), "description", s(p, "description"), "phoneNumber", s(p, "phoneNumber"),
                "latitude", p.get("latitude"), "longitude", p.get("longitude"));
        page.add("tiles", tiles);
        page.add("features", p.get("features"));
        page.add("tags", p.get("tags"));
        page.add("images", images);
        page.add("files", files);
        page.add("office", p.get("office"));
        return page;
    }

    // ---- offers ----

    private boolean offerMatches(JsonObject o, Router.Call call) {
        String rooms = call.query.getOrDefault("rooms", "");
        if (!rooms.isEmpty() && !List.of(rooms.split(",")).contains(String.valueOf(o.get("rooms").getAsInt()))) return false;
        double millions = o.get("price").getAsDouble() / 1_000_000d;
        String from = call.query.getOrDefault("priceFrom", "");
        String to = call.query.getOrDefault("priceTo", "");
        if (!from.isEmpty() && millions < Double.parseDouble(from)) return false;
        if (!to.isEmpty() && millions > Double.parseDouble(to) + 0.999) return false;
        return true;
    }

    private List<JsonObject> matchingOffers(Router.Call call) {
        project(call.param("id"));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : offersOf(call.param("id"), call.param("category"))) {
            if (offerMatches(o, call)) result.add(o);
        }
        String order = call.query.getOrDefault("order", "");
        if (order.equals("price_asc")) result.sort(Comparator.comparingDouble(o -> o.get("price").getAsDouble()));
        if (order.equals("price_desc")) result.sort(Comparator.comparingDouble(o -> -o.get("price").getAsDouble()));
        if (order.equals("area")) result.sort(Comparator.comparingDouble(o -> -o.get("area").getAsDouble()));
        return result;
    }

    private JsonObject offers(Router.Call call) {
        List<JsonObject> all = matchingOffers(call);
        int from = intQuery(call, "fromRow");
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + PAGE; i++) items.add(offerItem(all.get(i)));
        return obj("items", items, "nextRow", from + PAGE < all.size() ? from + PAGE : -1,
                "placeholder", obj("title", "Ничего не нашлось", "description", "Измените фильтры, чтобы увидеть другие предложения"));
    }

    private JsonObject offerFilters(Router.Call call) {
        List<JsonObject> pool = offersOf(call.param("id"), call.param("category"));
        int count = matchingOffers(call).size();
        String order = call.query.getOrDefault("order", "price_asc");
        JsonArray sorts = new JsonArray();
        sorts.add(obj("title", "Сначала дешевле", "value", "price_asc", "selected", order.equals("price_asc")));
        sorts.add(obj("title", "Сначала дороже", "value", "price_desc", "selected", order.equals("price_desc")));
        sorts.add(obj("title", "Сначала просторные", "value", "area", "selected", order.equals("area")));
        return obj("filters", filters(pool, call), "sorts", sorts,
                "buttons", List.of(obj("name", "show", "title", "Показать предложения: " + count, "active", count > 0)));
    }

    /** Rooms (when any offer has rooms) as tags and the price in millions as a range. */
    private JsonArray filters(List<JsonObject> pool, Router.Call call) {
        JsonArray filters = new JsonArray();
        Set<Integer> rooms = new java.util.TreeSet<>();
        double min = Double.MAX_VALUE, max = 0;
        for (JsonObject o : pool) {
            if (o.get("rooms").getAsInt() > 0) rooms.add(o.get("rooms").getAsInt());
            min = Math.min(min, o.get("price").getAsDouble() / 1_000_000d);
            max = Math.max(max, o.get("price").getAsDouble() / 1_000_000d);
        }
        if (pool.isEmpty()) return filters;
        List<String> chosen = List.of(call.query.getOrDefault("rooms", "").split(","));
        if (!rooms.isEmpty()) {
            JsonArray values = new JsonArray();
            for (int n : rooms) {
                values.add(obj("title", n + "-комн.", "value", String.valueOf(n), "selected", chosen.contains(String.valueOf(n))));
            }
            JsonObject f = obj("name", "rooms", "type", "tags", "title", "Комнаты", "multiple", true);
            f.add("values", values);
            filters.add(f);
        }
        int lo = (int) Math.floor(min), hi = (int) Math.ceil(max);
        JsonArray range = new JsonArray();
        range.add(obj("name", "priceFrom", "value", call.query.getOrDefault("priceFrom", String.valueOf(lo)), "limit", lo));
        range.add(obj("name", "priceTo", "value", call.query.getOrDefault("priceTo", String.valueOf(hi)), "limit", hi));
        JsonObject f = obj("name", "price", "type", "range", "title", "Цена", "measureUnitTitle", "млн ₽");
        f.add("values", range);
        filters.add(f);
        return filters;
    }

    private JsonObject offerItem(JsonObject o) {
        JsonObject p = project(s(o, "projectId"));
        JsonArray info = new JsonArray();
        for (JsonObject row : infoRows(o)) info.add(row);
        String category = "";
        for (JsonElement e : p.getAsJsonArray("categories")) {
            if (s(e.getAsJsonObject(), "name").equals(s(o, "category"))) category = s(e.getAsJsonObject(), "title");
        }
        JsonObject item = obj("id", o.get("id").getAsInt(), "plan", fileUrl(s(o, "plan")),
                "buildingProjectId", p.get("id").getAsInt(), "buildingTitle", s(o, "buildingTitle"),
                "offerCategoryTitle", category);
        item.add("info", info);
        return item;
    }

    private List<JsonObject> infoRows(JsonObject o) {
        List<JsonObject> rows = new ArrayList<>();
        if (o.get("rooms").getAsInt() > 0) rows.add(obj("title", "Комнат", "value", String.valueOf(o.get("rooms").getAsInt())));
        rows.add(obj("title", "Площадь", "value", area(o)));
        rows.add(obj("title", "Этаж", "value", String.valueOf(o.get("floor").getAsInt())));
        rows.add(obj("title", "Цена", "value", price(o)));
        return rows;
    }

    /** The offer page; in booking mode it carries the booking dates and the cancel button. */
    private JsonObject offerPage(Router.Call call, JsonObject o, boolean bookingMode) {
        JsonObject p = project(s(o, "projectId"));
        JsonObject booking = bookings.get(s(o, "id"));
        boolean mine = booking != null && s(booking, "token").equals(call.token());
        JsonArray buttons = new JsonArray();
        buttons.add(obj("name", "call", "title", "Позвонить"));
        if (bookingMode) {
            if (mine) buttons.add(obj("name", "cancel", "title", "Отменить бронь"));
        } else if (booking == null) {
            buttons.add(obj("name", "booking", "title", "Забронировать"));
        }
        JsonArray tags = new JsonArray();
        tags.add(obj("title", o.get("rooms").getAsInt() > 0 ? o.get("rooms").getAsInt() + "-комн." : "Машино-место", "icon", null));
        JsonArray images = new JsonArray();
        images.add(fileUrl(s(o, "plan")));
        JsonArray info = new JsonArray();
        for (JsonObject row : infoRows(o)) info.add(row);
        JsonObject page = obj("id", o.get("id").getAsInt(), "totalAreaSize", area(o), "price", price(o),
                "buildingTitle", s(o, "buildingTitle"), "inFavorite", favoritesOf(call).contains(s(o, "id")),
                "viewersCount", o.get("viewersCount").getAsInt(), "phoneNumber", s(p, "phoneNumber"),
                "paymentLink", "", "renovation", s(o, "renovation").isEmpty() ? null : s(o, "renovation"),
                "shared", obj("title", "Поделиться предложением",
                        "link", "https://customer-api.example/publiczone/offer?projectId=" + s(p, "id") + "&objectId=" + s(o, "id")));
        page.add("buttons", buttons);
        page.add("tags", tags);
        page.add("images", images);
        page.add("info", info);
        if (bookingMode) {
            page.addProperty("bookingAt", booking == null ? 0 : booking.get("bookingAt").getAsLong());
            page.addProperty("reservedAt", 0);
            page.addProperty("bookingInfo", "Менеджер свяжется с вами, чтобы подготовить договор. Бронь снимается автоматически по истечении срока.");
        }
        return page;
    }

    // ---- booking ----

    private JsonObject bookingTerms(Router.Call call) {
        state.requireCustomer(call);
        JsonObject o = offer(call.param("id"), call.param("offerId"));
        JsonObject agreement = obj("descriptionTitle", "Условия бронирования",
                "description", "<p>Бронь действует <b>" + BOOKING_DAYS + " дня</b>. За это время менеджер свяжется с вами и подготовит договор.</p>"
                        + (o.has("bookingFee") ? "<p>Бронь держится после оплаты: " + o.get("bookingFee").getAsInt() + " ₽.</p>"
                        : "<p>Бронирование бесплатное, его можно отменить в разделе «Бронирования».</p>"),
                "buttonTitle", "Принимаю условия");
        agreement.add("orderForm", new JsonArray());
        JsonArray form = new JsonArray();
        form.add(formField("name", "Как к вам обращаться", "string", "Имя и фамилия"));
        form.add(formField("comment", "Комментарий для менеджера", "text", "Удобное время для звонка"));
        JsonObject booking = obj("descriptionTitle", s(o, "buildingTitle"), "description", "", "buttonTitle", "Забронировать");
        booking.add("orderForm", form);
        return obj("agreement", agreement, "booking", booking);
    }

    private JsonObject formField(String id, String title, String type, String placeholder) {
        JsonObject f = obj("id", id, "title", title, "type", type, "showIfElementId", "0", "showIfElementValue", "",
                "value", "", "placeholder", placeholder, "length", 500);
        f.add("values", new JsonArray());
        return f;
    }

    private JsonObject bookingConfirm(Router.Call call) throws Exception {
        JsonObject customer = state.requireCustomer(call);
        JsonObject o = offer(call.param("id"), call.param("offerId"));
        if (bookings.containsKey(s(o, "id"))) throw new Router.Fail(409, "Бронирование", "Это предложение уже забронировано");
        String name = "";
        String comment = "";
        if (call.json().has("formData")) {
            for (JsonElement e : call.json().getAsJsonArray("formData")) {
                JsonObject f = e.getAsJsonObject();
                if (s(f, "id").equals("name")) name = s(f, "value").trim();
                if (s(f, "id").equals("comment")) comment = s(f, "value").trim();
            }
        }
        if (name.isEmpty()) throw new Router.Fail(400, "Бронирование", "Укажите, как к вам обращаться");
        long until = System.currentTimeMillis() / 1000 + BOOKING_DAYS * 24 * 3600;
        boolean fee = o.has("bookingFee");
        (fee ? unpaid : bookings).put(s(o, "id"), obj("token", call.token(), "bookingAt", until, "name", name, "comment", comment,
                "phoneNumber", s(customer, "phoneNumber")));
        Main.log("booking of offer " + s(o, "id") + " by " + name + " (" + s(customer, "phoneNumber") + ")");
        return obj("booking", obj("phoneNumber", s(customer, "phoneNumber")), "paymentContext", "",
                "paymentLink", fee ? "https://" + call.host + "/publiczone/booking/payment?offerId=" + s(o, "id") : "",
                "postMessage", bookedMessage(s(customer, "phoneNumber")));
    }

    private static JsonObject bookedMessage(String phoneNumber) {
        JsonObject message = obj("status", true, "statusMessage", "Предложение забронировано",
                "description", "Бронь действует " + BOOKING_DAYS + " дня. Менеджер позвонит вам на " + phoneNumber + ".",
                "sum", "");
        message.add("buttons", new JsonArray());
        return message;
    }

    private JsonObject ownBooking(Router.Call call) {
        JsonObject o = offerById(call.param("id"));
        JsonObject booking = bookings.get(s(o, "id"));
        if (booking == null || !s(booking, "token").equals(call.token()))
            throw new Router.Fail(404, "Не найдено", "Бронирование не найдено");
        return o;
    }

    /** The offers the caller booked (none for a guest). */
    private List<String> bookedBy(Router.Call call) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : bookings.entrySet()) {
            if (!call.token().isEmpty() && s(e.getValue(), "token").equals(call.token())) ids.add(e.getKey());
        }
        return ids;
    }

    private JsonObject reservationList(Router.Call call) {
        JsonArray items = new JsonArray();
        for (String id : bookedBy(call)) if (offerMatches(offerById(id), call)) items.add(offerItem(offerById(id)));
        return obj("items", items, "placeholder", obj("emoji", "🔑", "title", "Бронирований пока нет",
                "description", call.token().isEmpty() ? "Войдите, чтобы бронировать квартиры" : "Забронируйте квартиру на странице предложения"));
    }

    // ---- favourites, mortgage, news, company ----

    private Set<String> favoritesOf(Router.Call call) {
        data();
        return favorites.computeIfAbsent(call.token(), k -> new java.util.LinkedHashSet<>());
    }

    private JsonObject favoriteList(Router.Call call) {
        JsonArray items = new JsonArray();
        for (String id : favoritesOf(call)) if (offerMatches(offerById(id), call)) items.add(offerItem(offerById(id)));
        return obj("items", items, "placeholder", obj("emoji", "⭐", "title", "В избранном пусто",
                "description", "Добавляйте понравившиеся предложения звёздочкой на их странице"));
    }

    /** The rooms of the listed offers as tags; a tag the app sends back (rooms=N) narrows the list. */
    private JsonObject tagFilters(Iterable<String> offerIds) {
        Set<Integer> rooms = new java.util.TreeSet<>();
        for (String id : offerIds) rooms.add(offerById(id).get("rooms").getAsInt());
        JsonArray tags = new JsonArray();
        for (int n : rooms) tags.add(obj("name", "rooms", "value", String.valueOf(n), "title", n > 0 ? n + "-комн." : "Машино-место", "active", false));
        return obj("filters", tags);
    }

    private JsonObject mortgageCallback(Router.Call call) throws Exception {
        String phone = digits(call.field("phoneNumber"));
        if (phone.length() < 10) throw new Router.Fail(400, "Ошибка", "Укажите номер телефона полностью");
        Main.log("mortgage callback requested for " + phone);
        return obj();
    }

    private JsonObject newsfeed(Router.Call call) {
        List<JsonObject> all = list("news");
        int from = intQuery(call, "fromRow");
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + PAGE; i++) {
            JsonObject n = all.get(i);
            items.add(obj("id", s(n, "id"), "newsFeedTypeName", s(n, "newsFeedTypeName"),
                    "newsFeedTypeTitle", s(n, "newsFeedTypeTitle"), "title", s(n, "title"), "preview", s(n, "preview"),
                    "image", fileUrl(s(n, "image")), "date", n.get("date").getAsLong()));
        }
        return obj("items", items, "nextRow", from + PAGE < all.size() ? from + PAGE : -1,
                "placeholder", obj("emoji", "📰", "title", "Новостей пока нет", "description", "Здесь появятся новости и акции застройщика"));
    }

    private JsonObject company() {
        JsonObject c = data().getAsJsonObject("company");
        JsonArray socials = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("socials")) {
            JsonObject so = e.getAsJsonObject();
            socials.add(obj("title", s(so, "title"), "icon", fileUrl(s(so, "icon")), "url", s(so, "url"), "color", s(so, "color")));
        }
        JsonArray sections = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("sections")) {
            JsonObject se = e.getAsJsonObject();
            JsonArray images = new JsonArray();
            for (JsonElement i : se.getAsJsonArray("images")) images.add(fileUrl(i.getAsString()));
            JsonObject section = obj("title", s(se, "title"), "description", s(se, "description"), "url", s(se, "url"));
            section.add("images", images);
            sections.add(section);
        }
        JsonObject v = obj("title", s(c, "title"), "description", s(c, "description"),
                "image", fileUrl(s(c, "image")), "logo", fileUrl(s(c, "logo")));
        v.add("phones", c.get("phones"));
        v.add("socials", socials);
        v.add("sections", sections);
        return v;
    }

    // ---- seed lookups ----

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject byId(String key, String id) {
        for (JsonObject o : list(key)) {
            if (s(o, "id").equals(id)) return o;
        }
        return null;
    }

    private JsonObject project(String id) {
        JsonObject p = byId("projects", id);
        if (p == null) throw new Router.Fail(404, "Не найдено", "Нет проекта " + id);
        return p;
    }

    private JsonObject offerById(String id) {
        JsonObject o = byId("offers", id);
        if (o == null) throw new Router.Fail(404, "Не найдено", "Нет предложения " + id);
        return o;
    }

    private JsonObject offer(String projectId, String offerId) {
        JsonObject o = offerById(offerId);
        if (!s(o, "projectId").equals(projectId)) throw new Router.Fail(404, "Не найдено", "Нет предложения " + offerId + " в проекте " + projectId);
        return o;
    }

    private List<JsonObject> offersOf(String projectId, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list("offers")) {
            if (s(o, "projectId").equals(projectId) && (category == null || s(o, "category").equals(category))) out.add(o);
        }
        return out;
    }

    private static int intQuery(Router.Call call, String name) {
        try {
            return Integer.parseInt(call.query.getOrDefault(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String area(JsonObject o) {
        return String.format(java.util.Locale.ROOT, "%.1f м²", o.get("area").getAsDouble()).replace('.', ',');
    }

    private static String price(JsonObject o) {
        return String.format(java.util.Locale.ROOT, "%,d ₽", o.get("price").getAsLong()).replace(',', ' ');
    }
}
