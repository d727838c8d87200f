// Stub API server: a stand-in for the app's backend, for local runs and tests. The news tab: the
// general feed with its types, communications, the details of each entry, viewed marks and poll answers.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.State.fileUrl;
import static stub.State.obj;
import static stub.State.s;

/**
 * Seed: data.json "newsfeed" (types, items, communications, files). An item belongs to a building
 * (buildingId) or, for a personal customer notification, to one customer (customerId). The
 * building is the query's buildingId (else the buildingId header the app sends) when the customer
 * has a place there, else the one of the customer's first place. Viewed marks and poll answers are kept per customer in memory until the
 * seed is reloaded (_stub/reset).
 *
 * GET sections/newsfeed?placeId=&buildingId=&fromRow= -> {isAvailable, badge, badgeCommunication,
 *     newsFeedTypes: [{id, name, title, badge}], placeholder}
 * GET newsfeed?placeId=&buildingId=&fromRow=&newsFeedTypeId= -> {items, nextRow} (30 a page, newest first)
 * PATCH newsfeed/viewed?placeId=&buildingId=&newsFeedTypeId= -> marks the type (or all) viewed
 * GET communications?placeId=&buildingId=&fromRow= -> {items, nextRow}
 * GET {news|promotion|communications|polls|votes|customerNotifications}/{id} -> the details
 *     (news and promotions count as viewed once opened; the app sends no viewed mark for them)
 * PATCH {communications|polls|votes|customerNotifications}/{id} {isViewed} -> viewed mark
 * POST polls/{id}/data {formData: [{id, value}]} -> answers of a poll or vote (400 when a required
 *     question is unanswered, a choice is unknown or the poll is closed)
 * GET publiczone/newsfeed/{id}/{entityName} -> details of a public zone news entry (publicZoneData.news)
 */
public class NewsApi {
    private static final int PAGE = 30;
    private static final String[] ENTITIES = {"news", "promotion", "communications", "polls", "votes", "customerNotifications"};

    private final State state;
    /** customer id -> "entity/id" keys read by that customer */
    private final Map<String, Set<String>> viewed = new HashMap<>();
    /** customer id + "/" + poll id -> the formData sent */
    private final Map<String, JsonArray> answers = new HashMap<>();
    private JsonObject seedSeen;

    public NewsApi(State state) {
        this.state = state;
    }

    /** The seed section; viewed marks and answers are dropped and the documents stored again when the seed is reloaded. */
    private JsonObject data() {
        if (seedSeen != state.seed) {
            seedSeen = state.seed;
            viewed.clear();
            answers.clear();
        }
        JsonObject d = state.seed.getAsJsonObject("newsfeed");
        for (JsonElement e : array(d, "files")) {
            JsonObject f = e.getAsJsonObject();
            if (!state.files.containsKey(s(f, "key"))) {
                state.files.put(s(f, "key"), new State.StoredFile("text/plain; charset=utf-8", s(f, "text").getBytes(StandardCharsets.UTF_8)));
            }
        }
        return d;
    }

    public void register(Router r) {
        r.on("GET", "sections/newsfeed", this::section);
        r.on("GET", "newsfeed", this::feed);
        r.on("PATCH", "newsfeed/viewed", this::allViewed);
        r.on("GET", "communications", this::communications);
        for (String entity : ENTITIES) {
            r.on("GET", entity + "/{id}", call -> details(call, entity));
            if (!entity.equals("news") && !entity.equals("promotion")) {
                r.on("PATCH", entity + "/{id}", call -> markViewed(call, entity));
            }
        }
        r.on("POST", "polls/{id}/data", this::pollData);
        r.on("GET", "publiczone/newsfeed/{id}/{entityName}", this::publicDetails);
    }

    // ---- who sees what ----

    /** The customer's building for this call, or "" when the customer has no places. */
    private String buildingId(Router.Call call, JsonObject customer) {
        String asked = call.query.getOrDefault("buildingId", call.header("buildingId"));
        String first = "";
        for (JsonElement e : array(customer, "places")) {
            JsonObject place = state.places.get(s(e.getAsJsonObject(), "placeId"));
            if (place == null) continue;
            if (s(place, "buildingId").equals(asked)) return asked;
            if (first.isEmpty()) first = s(place, "buildingId");
        }
        return first;
    }

    private boolean visible(JsonObject item, String buildingId, JsonObject customer) {
        if (item.has("customerId")) return s(item, "customerId").equals(s(customer, "id"));
        return !item.has("buildingId") || s(item, "buildingId").equals(buildingId);
    }

    /**
     * Feed entries the customer sees, newest first; typeName "" means every type listed in
     * "types" (entries of other types, such as promotions, open only from a push).
     */
    private List<JsonObject> feedItems(Router.Call call, JsonObject customer, String typeName) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : entries(call, customer, typeName)) {
            if (!typeTitle(s(o, "type")).isEmpty()) list.add(o);
        }
        return list;
    }

    /** Every entry the customer may open, newest first; typeName "" means every type. */
    private List<JsonObject> entries(Router.Call call, JsonObject customer, String typeName) {
        String building = buildingId(call, customer);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(data(), "items")) {
            JsonObject o = e.getAsJsonObject();
            if (visible(o, building, customer) && (typeName.isEmpty() || s(o, "type").equals(typeName))) list.add(o);
        }
        list.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        return list;
    }

    private List<JsonObject> communicationItems(Router.Call call, JsonObject customer) {
        String building = buildingId(call, customer);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array(data(), "communications")) {
            JsonObject o = e.getAsJsonObject();
            if (visible(o, building, customer)) list.add(o);
        }
        list.sort((a, b) -> Long.compare(b.get("publishedAt").getAsLong(), a.get("publishedAt").getAsLong()));
        return list;
    }

    private boolean isViewed(JsonObject customer, String entity, JsonObject item) {
        return State.bool(item, "viewed") || viewedBy(customer).contains(entity + "/" + s(item, "id"));
    }

    private Set<String> viewedBy(JsonObject customer) {
        data();
        return viewed.computeIfAbsent(s(customer, "id"), k -> new HashSet<>());
    }

    private boolean isAnswered(JsonObject customer, JsonObject item) {
        return answers.containsKey(s(customer, "id") + "/" + s(item, "id"));
    }

    private String typeName(String typeId) {
        for (JsonElement e : array(data(), "types")) {
            if (s(e.getAsJsonObject(), "id").equals(typeId)) return s(e.getAsJsonObject(), "name");
        }
        return "";
    }

    private String typeTitle(String name) {
        for (JsonElement e : array(data(), "types")) {
            if (s(e.getAsJsonObject(), "name").equals(name)) return s(e.getAsJsonObject(), "title");
        }
        return "";
    }

    // ---- lists ----

    private Object section(Router.Call call) {
        JsonObject customer = state.requireCustomer(call);
        JsonObject placeholder = obj("title", "Новостей пока нет", "description", "Новости дома появятся здесь, когда у вас будет помещение");
        if (buildingId(call, customer).isEmpty()) {
            return obj("isAvailable", false, "badge", 0, "badgeCommunication", 0, "newsFeedTypes", new JsonArray(), "placeholder", placeholder);
        }
        int total = 0;
        JsonArray types = new JsonArray();
        for (JsonElement e : array(data(), "types")) {
            JsonObject t = e.getAsJsonObject();
            int unread = 0;
            for (JsonObject o : feedItems(call, customer, s(t, "name"))) {
                if (!isViewed(customer, s(o, "type"), o)) unread++;
            }
            total += unread;
            types.add(obj("id", s(t, "id"), "name", s(t, "name"), "title", s(t, "title"), "badge", unread));
        }
        int communications = 0;
        for (JsonObject o : communicationItems(call, customer)) {
            if (!isViewed(customer, "communications", o)) communications++;
        }
        return obj("isAvailable", true, "badge", total, "badgeCommunication", communications,
                "newsFeedTypes", types, "placeholder", placeholder);
    }

    private Object feed(Router.Call call) {
        JsonObject customer = state.requireCustomer(call);
        List<JsonObject> all = feedItems(call, customer, typeName(call.query.getOrDefault("newsFeedTypeId", "")));
        int from = fromRow(call);
        JsonArray items = new JsonArray();
        for (int i = from; i < all.size() && i < from + PAGE; i++) {
            JsonObject o = all.get(i);
            String type = s(o, "type");
            boolean finished = (type.equals("polls") || type.equals("votes")) && isAnswered(customer, o);
            items.add(obj("id", s(o, "id"), "title", s(o, "title"), "preview", s(o, "preview"),
                    "date", o.get("date").getAsLong(), "isViewed", isViewed(customer, type, o), "isFinished", finished,
                    "image", fileUrl(listImage(o)), "newsFeedTypeName", type, "newsFeedTypeTitle", typeTitle(type)));
        }
        return obj("items", items, "nextRow", from + PAGE < all.size() ? from + PAGE : -1);
    }

    private Object allViewed(Router.Call call) {
        JsonObject customer = state.requireCustomer(call);
        for (JsonObject o : feedItems(call, customer, typeName(call.query.getOrDefault("newsFeedTypeId", "")))) {
            viewedBy(customer).add(s(o, "type") + "/" + s(o, "id"));
        }
        return JsonNull.INSTANCE;
    }

    private Object communications(Router.Call call) {
        JsonObject customer = state.requireCustomer(call);
        List<JsonObject> all = communicationItems(call, customer);
        int from = fromRow(call);
        JsonArray items = new JsonArray();
        for (int i = from; i < all.size() && i < from + PAGE; i++) {
            JsonObject o = all.get(i);
            items.add(obj("id", s(o, "id"), "title", s(o, "title"), "preview", s(o, "preview"),
                    "previewImage", fileUrl(s(o, "previewImage")), "date", o.get("publishedAt").getAsLong(),
                    "isViewed", isViewed(customer, "communications", o)));
        }
        return obj("items", items, "nextRow", from + PAGE < all.size() ? from + PAGE : -1);
    }

    // ---- details ----

    /** The entry of this entity the customer may open, or 404. */
    private JsonObject find(Router.Call call, JsonObject customer, String entity, String id) {
        List<JsonObject> list = entity.equals("communications") ? communicationItems(call, customer) : entries(call, customer, entity);
        for (JsonObject o : list) {
            if (s(o, "id").equals(id)) return o;
        }
        throw new Router.Fail(404, "Не найдено", "Запись не найдена или удалена");
    }

    private Object details(Router.Call call, String entity) {
        JsonObject customer = state.requireCustomer(call);
        JsonObject o = find(call, customer, entity, call.param("id"));
        if (entity.equals("news") || entity.equals("promotion")) viewedBy(customer).add(entity + "/" + s(o, "id"));
        boolean isViewed = isViewed(customer, entity, o);
        switch (entity) {
            case "polls":
            case "votes":
                return poll(customer, o, isViewed);
            case "customerNotifications":
                return obj("id", s(o, "id"), "title", s(o, "title"), "preview", s(o, "preview"), "text", s(o, "text"),
                        "isViewed", isViewed, "createdAt", o.get("date").getAsLong());
            default:
                long date = o.has("date") ? o.get("date").getAsLong() : o.get("publishedAt").getAsLong();
                JsonObject page = obj("id", s(o, "id"), "title", s(o, "title"), "preview", s(o, "preview"), "body", s(o, "body"),
                        "isViewed", isViewed, "createdAt", date, "updatedAt", date, "publishedAt", date,
                        "images", images(o), "files", files(o));
                if (o.has("action")) page.addProperty("action", s(o, "action"));
                if (o.has("partnerServiceId")) page.add("partnerServiceId", o.get("partnerServiceId"));
                return page;
        }
    }

    /** The row's picture: the entry's image, else the first of its page images. */
    private static String listImage(JsonObject o) {
        if (!s(o, "image").isEmpty()) return s(o, "image");
        JsonArray images = array(o, "images");
        return images.isEmpty() ? "" : images.get(0).getAsString();
    }

    private JsonArray images(JsonObject o) {
        JsonArray images = new JsonArray();
        for (JsonElement e : array(o, "images")) images.add(obj("url", fileUrl(e.getAsString())));
        return images;
    }

    private JsonArray files(JsonObject o) {
        JsonArray files = new JsonArray();
        for (JsonElement e : array(o, "files")) {
            JsonObject f = e.getAsJsonObject();
            files.add(obj("name", s(f, "name"), "url", fileUrl(s(f, "key"))));
        }
        return files;
    }

    /** A poll or vote with its form; the customer's answers, once sent, are shown as the chosen values. */
    private JsonObject poll(JsonObject customer, JsonObject o, boolean isViewed) {
        JsonArray sent = answers.get(s(customer, "id") + "/" + s(o, "id"));
        JsonArray form = new JsonArray();
        for (JsonElement e : array(o, "form")) {
            JsonObject question = e.getAsJsonObject().deepCopy();
            question.remove("required");
            if (sent != null) {
                String value = answerOf(sent, s(question, "id"));
                List<String> chosen = List.of(value.split(","));
                for (JsonElement v : array(question, "values")) {
                    v.getAsJsonObject().addProperty("isSelected", chosen.contains(s(v.getAsJsonObject(), "value")));
                }
                if (array(question, "values").isEmpty()) question.addProperty("value", value);
            }
            form.add(question);
        }
        return obj("id", s(o, "id"), "title", s(o, "title"), "infoTitle", s(o, "infoTitle"), "description", s(o, "description"),
                "isViewed", isViewed, "isClosed", State.bool(o, "isClosed"), "isFinished", sent != null,
                "createdAt", o.get("date").getAsLong(), "orderForm", form);
    }

    private static String answerOf(JsonArray formData, String questionId) {
        for (JsonElement e : formData) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "id").equals(questionId)) return s(a, "value");
        }
        return "";
    }

    private Object markViewed(Router.Call call, String entity) throws Exception {
        JsonObject customer = state.requireCustomer(call);
        JsonObject o = find(call, customer, entity, call.param("id"));
        String key = entity + "/" + s(o, "id");
        if (!call.json().has("isViewed") || State.bool(call.json(), "isViewed")) viewedBy(customer).add(key);
        else viewedBy(customer).remove(key);
        return JsonNull.INSTANCE;
    }

    /** Answers go to polls/{id}/data for polls and votes alike. */
    private Object pollData(Router.Call call) throws Exception {
        JsonObject customer = state.requireCustomer(call);
        String id = call.param("id");
        JsonObject o = null;
        for (String entity : new String[]{"polls", "votes"}) {
            for (JsonObject x : entries(call, customer, entity)) {
                if (s(x, "id").equals(id)) o = x;
            }
        }
        if (o == null) throw new Router.Fail(404, "Не найдено", "Опрос не найден");
        if (State.bool(o, "isClosed")) throw new Router.Fail(400, "Опрос завершён", "Ответы больше не принимаются");
        JsonElement data = call.json().get("formData");
        if (data == null || !data.isJsonArray()) throw new Router.Fail(400, "Ошибка", "Нет ответов");
        JsonArray formData = data.getAsJsonArray();
        List<String> problems = new ArrayList<>();
        for (JsonElement e : array(o, "form")) {
            JsonObject question = e.getAsJsonObject();
            String value = answerOf(formData, s(question, "id")).trim();
            if (value.isEmpty()) {
                if (State.bool(question, "required")) problems.add("Ответьте на вопрос «" + s(question, "title") + "»");
                continue;
            }
            if (array(question, "values").isEmpty()) continue;
            Set<String> known = new HashSet<>();
            for (JsonElement v : array(question, "values")) known.add(s(v.getAsJsonObject(), "value"));
            for (String part : value.split(",")) {
                if (!known.contains(part)) problems.add("Недопустимый ответ на вопрос «" + s(question, "title") + "»");
            }
            if (s(question, "type").equals("radio") && value.contains(",")) problems.add("Выберите один ответ на вопрос «" + s(question, "title") + "»");
        }
        if (!problems.isEmpty()) throw new Router.Fail(400, "Ответы не приняты", problems.toArray(new String[0]));
        answers.put(s(customer, "id") + "/" + id, formData.deepCopy());
        viewedBy(customer).add(s(o, "type") + "/" + id);
        Main.log("poll " + id + " answered by customer " + s(customer, "id") + ": " + formData);
        return JsonNull.INSTANCE;
    }

    // ---- public zone ----

    private Object publicDetails(Router.Call call) {
        String id = call.param("id");
        String entity = call.param("entityName");
        for (JsonElement e : array(state.seed.getAsJsonObject("publicZoneData"), "news")) {
            JsonObject n = e.getAsJsonObject();
            if (!s(n, "id").equals(id) || !s(n, "newsFeedTypeName").equals(entity)) continue;
            JsonArray images = new JsonArray();
            if (!s(n, "image").isEmpty()) images.add(obj("url", fileUrl(s(n, "image"))));
            long date = n.get("date").getAsLong();
            return obj("id", id, "title", s(n, "title"), "preview", s(n, "preview"), "body", "<p>" + s(n, "text") + "</p>",
                    "createdAt", date, "updatedAt", date, "publishedAt", date, "images", images, "files", new JsonArray());
        }
        throw new Router.Fail(404, "Не найдено", "Новость не найдена");
    }

    // ---- helpers ----

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int fromRow(Router.Call call) {
        try {
            return Math.max(0, Integer.parseInt(call.query.getOrDefault("fromRow", "0")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
