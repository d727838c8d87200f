/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications and sends a refreshed
 * FCM token to the backend. Each message refreshes the user, posts "update_badges" on the default
 * EventBus and passes the data payload to showNotificationWithData. That method filters on
 * targetType, packs the payload into an Intent for PushHelperActivity and posts it as notification
 * 0 on channel "0".
 */
package ru.talneren.superdom.data.http.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.core.page.PushHelperActivity;
import ru.talneren.superdom.data.db.User;

public class FirebaseService extends FirebaseMessagingService {

    User user;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        user = MyApplication.getInstance().getUser_2();

        // Posted before any filtering, so badges refresh even for pushes that end up showing no
        // notification.
        EventBus.getDefault().post("update_badges");

        showNotificationWithData(remoteMessage.getData());
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        String token = FirebaseInstanceId.getInstance().getToken();
        User user = new User();
        user.setFCMToken(token);
        // The token is sent only when the new User has a non-empty id; a null id would throw here.
        if (!user.getId().isEmpty())
            user.sendFCMToken();
    }

    private void showNotificationWithData(Map<String, String> data) {
        Log.i("PUSH-NOTIFICATION", data.toString());

        // Every later step calls equals on targetType, so a payload without it is logged and
        // dropped here, with no chat event and no notification.
        if (data.get("targetType") == null) {
            Log.wtf("PUSH-NOTIFICATION", "'type' field is null, aborted");
            return;
        }

        SharedPreferences sPref = this.getSharedPreferences("OURINFO", Context.MODE_PRIVATE);

        // A true "chat_active" flag in the "OURINFO" preferences stops chat pushes before both the
        // chat badge event and the notification; the flag counts as false when absent.
        if (data.get("targetType").equals("chat"))
            if (sPref.getBoolean("chat_active", false)) {
                return;
            }

        if (data.get("targetType").equals("chat")) {
            EventBus.getDefault().post("update_chat_badge");
        }

        // A push of type "crash" deliberately crashes the app
        if (data.get("targetType").equals("crash")) {
            throw new RuntimeException("This is a crash");
        }

        // Payload keys are renamed for the activity, for example targetType becomes "direction"
        // and targetId becomes "push_eventId"; keys absent from the payload become null extras.
        Intent intent1 = new Intent(this, PushHelperActivity.class);
        intent1.putExtra("push_placeId", data.get("placeId"));
        intent1.putExtra("push_buildingId", data.get("buildingId"));
        intent1.putExtra("direction", data.get("targetType"));
        intent1.putExtra("push_eventId", data.get("targetId"));
        intent1.putExtra("push_scopeTypeId", data.get("targetScopeTypeId"));

        // Request code 0 is shared by all pushes, so FLAG_UPDATE_CURRENT overwrites the extras of
        // any pending intent still outstanding, and FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent1,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "0")
                        .setSmallIcon(R.drawable.ic_push)
                        .setContentTitle(data.get("title"))
                        .setContentText(data.get("body"))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 a notification shows only if its channel exists, so channel "0" is created
        // before notify is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("0", "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed id 0 makes each push replace the previous notification rather than stack
        // beside it.
        notificationManager.notify(0, notificationBuilder.build());
    }

}
