// Stub API server: a stand-in for the app's backend, for local runs and tests. The signed-in customer.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.State.bool;
import static stub.State.fileUrl;
import static stub.State.obj;
import static stub.State.s;

/** GET currentcustomer (Authorization) -> the customer with places and pending actions. */
public class CustomerApi {
    private final State state;

    public CustomerApi(State state) {
        this.state = state;
    }

    public void register(Router r) {
        r.on("GET", "currentcustomer", call -> view(state.requireCustomer(call)));
    }

    /** The customer as User.kt reads it; places are joined with their building and company. */
    public JsonObject view(JsonObject c) {
        JsonArray placeList = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("places")) {
            JsonObject link = e.getAsJsonObject();
            JsonObject place = state.places.get(s(link, "placeId"));
            if (place != null) placeList.add(placeView(place, s(link, "status")));
        }
        boolean hasPlaces = placeList.size() > 0;
        boolean defaultImage = s(c, "image").isEmpty();
        JsonObject v = obj(
                "id", c.get("id"),
                "firstName", s(c, "firstName"),
                "lastName", s(c, "lastName"),
                "middleName", s(c, "middleName"),
                "phoneNumber", s(c, "phoneNumber"),
                "email", s(c, "email"),
                "birthDate", s(c, "birthDate"),
                "image", fileUrl(defaultImage ? "seed/avatar.png" : s(c, "image")),
                "isDefaultImage", defaultImage,
                "isDemo", bool(c, "isDemo"),
                "isPaymentAutomatically", bool(c, "isPaymentAutomatically"),
                "isRegistrationAllowed", !hasPlaces,
                "registrationStatusTitle", hasPlaces ? "" : "Нет помещений",
                "registrationStatusDescription", hasPlaces ? "" : "Отправьте заявку, чтобы подключить своё помещение");
        v.add("places", placeList);
        v.add("actions", obj(
                "applicationUpdate", obj("required", false, "message", ""),
                "applicationRate", obj("required", false),
                "agreementAccept", obj("required", false)));
        return v;
    }

    public JsonObject placeView(JsonObject place, String status) {
        JsonObject b = state.buildings.get(s(place, "buildingId"));
        JsonObject co = state.companies.get(s(b, "companyId"));
        return obj(
                "id", place.get("id"),
                "address", s(b, "address") + ", " + s(place, "title"),
                "buildingId", b.get("id"),
                "buildingTitle", s(b, "title"),
                "buildingImage", fileUrl(s(b, "image")),
                "placeTypeTitle", s(place, "typeTitle"),
                "placeTypeImage", fileUrl(s(place, "typeImage")),
                "placeToCustomerStatusTitle", status,
                "isInConstruction", bool(b, "isInConstruction"),
                "debtTitle", "",
                "companyId", co == null ? null : co.get("id"),
                "companyTitle", s(co, "title"),
                "companyTypeIcon", fileUrl(s(co, "typeIcon")));
    }
}
