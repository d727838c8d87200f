/*
 * Explains why a permission is needed and offers to open the app's system settings page so the
 * user can grant it. show() picks a message by permission type, builds a MyAlertDialog with a
 * close button and a settings button, and shows it at once.
 */
package ru.talneren.superdom.presentation.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import ru.talneren.superdom.core.utils.LogExceptionKt;

public class GrantPermissionsDialog {

    private Context context;

    public GrantPermissionsDialog(Context context) {
        this.context = context;
    }

    public void show(PermissionsType permissionsType) {
        // A null type matches no branch and leaves the body empty.
        String str = "";
        if (permissionsType == PermissionsType.CAMERA) {
            str = "Приложению требуется доступ к камере, чтобы вы могли снимать фото";
        } else if (permissionsType == PermissionsType.GALLERY) {
            str = "Приложению требуется доступ к галерее, чтобы вы могли выбрать фото";
        } else if (permissionsType == PermissionsType.STORAGE_READ) {
            str = "Приложению требуется доступ к файлам, чтобы вы могли прикрепить документ";
        } else if (permissionsType == PermissionsType.STORAGE_WRITE) {
            str = "Приложению требуется доступ к файлам, чтобы вы могли скачать документ";
        } else if (permissionsType == PermissionsType.LOCATION) {
            str = "Приложению требуется доступ к геолокации, чтобы загрузить данные";
        }
        MyAlertDialog dialog = new MyAlertDialog(context);
        String finalStr = str;
        dialog.setTitle("Внимание");
        dialog.setBody(finalStr);
        // A null callback means the close button only dismisses the dialog.
        dialog.setNegativeButton("Закрыть", null);
        dialog.setPositiveButton("НАСТРОЙКИ", () -> {
            // Opens the system details screen for this app's own package. If no activity can
            // handle it, a short toast is shown and the exception is logged instead of crashing.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);

            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "Приложения не найдено", Toast.LENGTH_SHORT).show();
                LogExceptionKt.logException(this, ex);
            }
        });
        dialog.show();
    }

    public enum PermissionsType {
        CAMERA, GALLERY, STORAGE_READ, STORAGE_WRITE, LOCATION
    }
}
