package ru.talneren.superdom.core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a document into the app's cache and opens it in a viewer app chosen by its file
 * type. One listener is kept for the whole app: the screen that opens a document sets it first.
 */
public class OpenDocumentUtils {

    private static LoadDocumentListener loadDocumentListener;

    public static void setLoadingDocumentListener(LoadDocumentListener listener) {
        loadDocumentListener = listener;
    }

    /**
     * Loads url on a background thread and saves it as name (the extension picks the viewer);
     * the listener hears start, completion or error, the latter also when no app can show it.
     */
    public static void openDocumentFromUrl(Context context, String url, String name) {
        final LoadDocumentListener listener = loadDocumentListener;
        if (listener != null) {
            listener.startLoading();
        }
        new Thread(() -> {
            try {
                File dir = new File(context.getCacheDir(), "documents");
                dir.mkdirs();
                File file = new File(dir, name);
                download(url, file);

                String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (mime == null) {
                    mime = "*/*";
                }
                Uri uri = FileProvider.getUriForFile(context,
                        context.getPackageName() + ".Helpers.GenericFileProvider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, mime);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (listener != null) {
                    listener.completeLoading();
                }
            } catch (IOException | ActivityNotFoundException | IllegalArgumentException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.errorLoading();
                }
            }
        }).start();
    }

    private static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
