package ru.talneren.superdom.data.http.model.request;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.request.item.PlacementItem;

/**
 * Body of the autopayment save: the premises with their types, the limit, the chosen card's scope
 * id and the receipt e-mail. Field names are the JSON keys.
 */
public class AutoPaymentFormData {

    ArrayList<PlacementItem> places;
    String limit;
    int scopeId;
    String email;

    public AutoPaymentFormData(ArrayList<PlacementItem> places, String limit, int scopeId, String email) {
        this.places = places;
        this.limit = limit;
        this.scopeId = scopeId;
        this.email = email;
    }
}
