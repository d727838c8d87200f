/*
 * Handles a tapped push notification. It reads the direction, event id, scope type, place and
 * building from the launching intent, makes the place and building current on the stored user, and
 * posts a text command to the default EventBus for whatever screen listens. The activity shows
 * nothing and always finishes inside onCreate, so it only relays the intent. News-like directions
 * go through parseData, which pluralises some directions and adds a localized title before
 * posting.
 */
package ru.talneren.superdom.core.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.db.User;

/**
 * Обрабатывает пуши
 */

public class PushHelperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstancesState) {
        super.onCreate(savedInstancesState);
        User user = MyApplication.getInstance().getUser_2();

        String direction = getIntent().getStringExtra("direction");
        String eventId = getIntent().getStringExtra("push_eventId");
        String scopeTypeId = getIntent().getStringExtra("push_scopeTypeId");
        String placeId = getIntent().getStringExtra("push_placeId");
        String buildingId = getIntent().getStringExtra("push_buildingId");

        // Both extras are required; without them the activity closes at once with no state change
        // and no message. This check also keeps the switch below from receiving a null string.
        if (direction == null || eventId == null) {
            finish();
            return;
        }


        // Place and building are applied before any message is posted, so they are already current
        // when the command goes out. Empty strings are ignored and leave the current values.
        if (placeId != null && !placeId.isEmpty()) {
            user.setCurrentPlace(placeId);
        }

        if (buildingId != null && !buildingId.isEmpty()) {
            user.setCurrentBuilding(buildingId);
        }

        // Messages are colon-separated, and a missing scopeTypeId is concatenated as the text
        // null: chat with eventId 42 and no scope gives OPEN_CHAT:42:null. Unlisted directions
        // post nothing but still update place and building.
        switch (direction) {
            case "metric":
                EventBus.getDefault().post("OPEN_METRICS");
                break;
            case "chat":
                EventBus.getDefault().post("OPEN_CHAT:" + eventId + ":" + scopeTypeId);
                break;
            case "event":
            case "order":
                EventBus.getDefault().post("OPEN_EVENT_DIALOG:" + eventId + ":" + scopeTypeId);
                break;
            case "invoice":
            case "bill":
                EventBus.getDefault().post("OPEN_INVOICES:" + eventId + ":" + scopeTypeId);
                break;
            case "advert":
                EventBus.getDefault().post("OPEN_ADVERTS:" + eventId + ":" + scopeTypeId);
                break;
            case "autopayment":
                EventBus.getDefault().post("OPEN_AUTOPAYMENT");
                break;
            case "pass":
            case "permanentpass":
                EventBus.getDefault().post("OPEN_PASS_PAGE");
                break;
            case "news":
            case "communication":
            case "poll":
            case "customerNotification":
                parseData(direction, eventId);
                break;
        }

        finish();
    }


    /**
     * Builds the OPEN_NEWS message: poll with eventId 7 gives title Опрос and
     * OPEN_NEWS:polls:7:Опрос; news stays news with title Новость; communication becomes
     * communications, also titled Новость.
     */
    private void parseData(String direction, String eventId) {
        String title = direction.equals("poll") ? "Опрос" :
                direction.equals("customerNotification") ? "Уведомление" : "Новость";

        if (direction.equals("poll") || direction.equals("customerNotification") || direction.equals("communication")) {
            direction += "s";
        }
        EventBus.getDefault().post("OPEN_NEWS:" + direction + ":" + eventId + ":" + title);
    }
}
