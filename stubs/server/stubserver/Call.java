// Server replacement: one request to the current API of the app's server, as a handler sees it:
// the Data (bare body or the Data of {"AccessCode","Data"}), the access code, the language.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Call {
    /** Bad request: the Data is not of the endpoint's shape. */
    public static final int BAD_REQUEST = 1010;

    public final StubServer server;
    public final String lan;
    /** The request Data; JsonNull when there is none. */
    public final JsonElement data;
    /** The access code, or null when the request came without one. */
    public final String accessCode;
    private final String contentType;
    private final byte[] body;

    Call(StubServer server, String lan, String contentType, byte[] body) {
        this.server = server;
        this.lan = lan == null ? "" : lan;
        this.contentType = contentType == null ? "" : contentType;
        this.body = body;
        JsonElement json = JsonNull.INSTANCE;
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!this.contentType.startsWith("multipart/") && !text.isEmpty()) {
            try {
                json = StubServer.parse(text);
            } catch (JsonParseException e) {
                throw new Refusal(BAD_REQUEST);
            }
        }
        if (json.isJsonObject() && json.getAsJsonObject().has("AccessCode")) {
            accessCode = json.getAsJsonObject().get("AccessCode").getAsString();
            JsonElement inner = json.getAsJsonObject().get("Data");
            data = inner == null ? JsonNull.INSTANCE : inner;
        } else {
            accessCode = null;
            data = json;
        }
    }

    public JsonObject obj() {
        if (!data.isJsonObject()) throw new Refusal(BAD_REQUEST);
        return data.getAsJsonObject();
    }

    /** The Data as a string (a String or number payload). */
    public String str() {
        if (!data.isJsonPrimitive()) throw new Refusal(BAD_REQUEST);
        return data.getAsString();
    }

    public String str(String key) {
        JsonElement value = obj().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public double num(String key) {
        try {
            return obj().get(key).getAsDouble();
        } catch (RuntimeException e) {
            throw new Refusal(BAD_REQUEST);
        }
    }

    /** The user of the access code; none or an unknown one is refused as login expired. */
    public JsonObject user() {
        String phone = accessCode == null ? null : server.sessions.get(accessCode);
        if (phone == null) throw new Refusal(Refusal.LOGIN_EXPIRED);
        return server.user(phone);
    }

    /** For the calls the app sends without an access code: the user who logged in last. */
    public JsonObject sessionUser() {
        if (accessCode != null) return user();
        if (server.lastLogin == null) throw new Refusal(Refusal.LOGIN_EXPIRED);
        return server.user(server.lastLogin);
    }

    /** The file of the multipart form part with this name, or null. */
    public byte[] part(String name) {
        List<byte[]> parts = parts(name);
        return parts.isEmpty() ? null : parts.get(0);
    }

    /** The text of the multipart form part with this name, or "". */
    public String form(String name) {
        byte[] part = part(name);
        return part == null ? "" : new String(part, StandardCharsets.UTF_8);
    }

    /** The files of all the multipart form parts with this name, in order. */
    public List<byte[]> parts(String name) {
        List<byte[]> parts = new ArrayList<>();
        int at = contentType.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
        String form = new String(body, StandardCharsets.ISO_8859_1);
        for (int header = form.indexOf("name=\"" + name + "\""); header >= 0; header = form.indexOf("name=\"" + name + "\"", header + 1)) {
            int start = form.indexOf("\r\n\r\n", header) + 4;
            int end = form.indexOf("\r\n" + boundary, start);
            parts.add(form.substring(start, end < 0 ? form.length() : end).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
