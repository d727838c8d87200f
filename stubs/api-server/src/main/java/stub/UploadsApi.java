// Stub API server: a stand-in for the app's backend, for local runs and tests. File uploads (hosts uploads.*).
package stub;

import com.google.gson.JsonArray;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import static stub.State.obj;

/**
 * POST / (multipart, one file part) -> {"status":"OK","items":[{"success":"true","name":URL}]}, not enveloped.
 * GET files/{id}/{name} -> the stored bytes.
 */
public class UploadsApi {
    private final State state;

    public UploadsApi(State state) {
        this.state = state;
    }

    public void register(Router r) {
        r.on("POST", "", this::upload);
        r.on("GET", "files/{id}/{name}", this::download);
    }

    private Object upload(Router.Call call) throws Exception {
        String type = call.header("Content-Type");
        int b = type.indexOf("boundary=");
        if (b < 0) throw new Router.Fail(400, "Ошибка", "Ожидается multipart/form-data");
        byte[] body = call.body();
        // ISO-8859-1 maps bytes 1:1 to chars, so indexes in the string are byte offsets.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + type.substring(b + 9).replace("\"", "").trim();
        int start = text.indexOf(delimiter);
        int headersEnd = start < 0 ? -1 : text.indexOf("\r\n\r\n", start);
        if (headersEnd < 0) throw new Router.Fail(400, "Ошибка", "В запросе нет файла");
        int end = text.indexOf("\r\n" + delimiter, headersEnd + 4);
        if (end < 0) end = body.length;
        String headers = text.substring(start, headersEnd);
        int f = headers.indexOf("filename=\"");
        String name = f < 0 ? "file" : headers.substring(f + 10, headers.indexOf('"', f + 10));
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        byte[] bytes = java.util.Arrays.copyOfRange(body, headersEnd + 4, end);
        String contentType = URLConnection.guessContentTypeFromName(name);
        String key = state.newId() + "/" + name;
        state.files.put(key, new State.StoredFile(contentType == null ? "application/octet-stream" : contentType, bytes));
        Main.log("stored upload " + key + " (" + bytes.length + " bytes)");
        JsonArray items = new JsonArray();
        items.add(obj("success", "true", "name", "https://" + call.host + "/files/" + key));
        return Router.Raw.json(200, obj("status", "OK", "items", items));
    }

    private Object download(Router.Call call) throws Exception {
        State.StoredFile file = state.file(call.param("id") + "/" + call.param("name"));
        if (file == null) throw new Router.Fail(404, "Не найдено", "Файл не найден");
        return new Router.Raw(200, file.contentType(), file.bytes());
    }
}
