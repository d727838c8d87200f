// Stub API server: a stand-in for the app's backend, for local runs and tests. In-memory state seeded from data.json.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Seed records are Gson trees indexed by id ("companies", "buildings", "places", "customers");
 * handlers read and change them in place. Every handler runs under this object's lock.
 */
public class State {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Base of file URLs; the app posts uploads to this host. */
    public static final String FILES_BASE = "https://uploads.example/files/";

    public record StoredFile(String contentType, byte[] bytes) {}

    private final Path dataFile;
    final SecureRandom random = new SecureRandom();

    public JsonObject seed;
    public final Map<String, JsonObject> companies = new LinkedHashMap<>();
    public final Map<String, JsonObject> buildings = new LinkedHashMap<>();
    public final Map<String, JsonObject> places = new LinkedHashMap<>();
    public final Map<String, JsonObject> customers = new LinkedHashMap<>();
    /** token -> customer id */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> last code sent by auth/code */
    public final Map<String, String> codes = new HashMap<>();
    /** "id/name" -> uploaded file */
    public final Map<String, StoredFile> files = new HashMap<>();
    private long nextId;

    public State(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
    }

    /** Drops everything and reloads data.json. */
    public void reset() throws IOException {
        seed = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        companies.clear();
        buildings.clear();
        places.clear();
        customers.clear();
        tokens.clear();
        codes.clear();
        files.clear();
        nextId = 1;
        index("companies", companies);
        index("buildings", buildings);
        index("places", places);
        index("customers", customers);
        // STUB_PUBLIC_ZONE_MAIN=1 in start.sh's environment opens the public zone's main part (projects) to guests
        if ("1".equals(System.getenv("STUB_PUBLIC_ZONE_MAIN"))) publicZone("main").addProperty("isAvailable", true);
        // A seeded short token lets tests start from an old-style session that auth/renew replaces.
        for (JsonObject c : customers.values()) {
            if (!s(c, "legacyToken").isEmpty()) tokens.put(s(c, "legacyToken"), s(c, "id"));
        }
        Main.log("state loaded from " + dataFile + ": " + customers.size() + " customers, " + places.size() + " places");
    }

    /** The seed's public zone part of this name (main, news, ...), or null. */
    public JsonObject publicZone(String name) {
        for (JsonElement e : seed.getAsJsonArray("publicZone")) {
            if (s(e.getAsJsonObject(), "name").equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    private void index(String key, Map<String, JsonObject> into) {
        JsonArray arr = seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            into.put(s(o, "id"), o);
            try {
                nextId = Math.max(nextId, Long.parseLong(s(o, "id")) + 1);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public long newId() {
        return nextId++;
    }

    /** A random URL-safe token of 86 characters (the app renews tokens of 60 characters or fewer). */
    public String newToken(String customerId) {
        byte[] b = new byte[64];
        random.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(token, customerId);
        return token;
    }

    /** The customer the Authorization header belongs to, or 401 (the app logs out on 401). */
    public JsonObject requireCustomer(Router.Call call) {
        JsonObject c = customers.get(tokens.get(call.token()));
        if (c == null) throw new Router.Fail(401, "Требуется вход", "Сессия истекла, войдите снова");
        return c;
    }

    public JsonObject customerByPhone(String phone) {
        for (JsonObject c : customers.values()) {
            if (digits(s(c, "phoneNumber")).equals(phone)) return c;
        }
        return null;
    }

    /** URL of a stored file; "" stays "". Seed keys ("seed/x.png") are drawn on first GET. */
    public static String fileUrl(String key) {
        return key == null || key.isEmpty() ? "" : FILES_BASE + key;
    }

    public StoredFile file(String key) throws IOException {
        StoredFile f = files.get(key);
        if (f == null && key.startsWith("seed/") && key.endsWith(".png")) {
            // A 64x64 square in a colour derived from the name, so each seed image differs.
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            var g = img.createGraphics();
            g.setColor(new Color(key.hashCode() & 0xFFFFFF));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            f = new StoredFile("image/png", out.toByteArray());
            files.put(key, f);
        }
        return f;
    }

    // ---- small helpers for Gson trees ----

    /** A field as a string, "" when absent or null. */
    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    public static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** obj("a", 1, "b", "x") -> {"a":1,"b":"x"}; values go through Gson. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }
}
