// Server replacement: the main-screen endpoints of the app's server (parameters, banners, unread
// count, on/off duty, position and service centre, address lookup, nearby orders, categories).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MainHandlers {
    /** Business error: going on duty without a passed real-name certification. */
    static final int NOT_CERTIFIED = 1013;

    private MainHandlers() {
    }

    static void register(StubServer s) {
        s.api("Config", c -> s.db.get("Config"));
        // all banners, or those of one position when the Data is a number
        s.api("Banner", c -> {
            String position = c.data.isJsonPrimitive() ? c.data.getAsString() : "";
            JsonArray banners = new JsonArray();
            for (JsonElement banner : s.db.getAsJsonArray("Banners"))
                if (position.isEmpty() || banner.getAsJsonObject().get("Position").getAsString().equals(position)) banners.add(banner);
            return banners;
        });
        s.api("Category", c -> s.db.get("Categories"));
        s.api("Message", c -> {
            int unread = 0;
            for (JsonElement message : c.user().getAsJsonArray("Messages"))
                if (message.getAsJsonObject().get("State").getAsInt() == 0) unread++;
            return unread;
        });
        // going on duty needs a passed real-name certification
        s.api("OnlineStatus", c -> {
            JsonObject user = c.sessionUser();
            if (c.data.getAsInt() == 1 && user.getAsJsonObject("RealName").get("State").getAsInt() != 2) throw new Refusal(NOT_CERTIFIED);
            user.addProperty("Online", c.data.getAsInt());
            return true;
        });
        s.api("Status", c -> c.sessionUser().get("Online"));
        s.api("UpdatePos", c -> {
            JsonObject position = c.obj().deepCopy();
            c.user().add("Position", position);
            return true;
        });
        s.api("UpdateCenter", c -> {
            JsonObject center = new JsonObject();
            center.addProperty("Lat", c.num("Lat"));
            center.addProperty("Lng", c.num("Lng"));
            c.sessionUser().add("Center", center);
            return true;
        });
        s.api("Address", c -> {
            double lat = c.num("Lat"), lng = c.num("Lng");
            JsonObject nearest = null;
            for (JsonElement place : s.db.getAsJsonArray("Places"))
                if (nearest == null || distance(lat, lng, place.getAsJsonObject()) < distance(lat, lng, nearest)) nearest = place.getAsJsonObject();
            return nearest == null ? String.format("%.5f,%.5f", lat, lng) : nearest.get("Address").getAsString();
        });
        // the open orders no one has taken, nearest first, without those the guard ignored
        s.api("NearOrders", c -> {
            double lat = c.num("Lat"), lng = c.num("Lng");
            JsonObject user = c.user();
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement element : s.db.getAsJsonArray("Orders")) {
                JsonObject order = element.getAsJsonObject();
                String guard = order.get("Guard").getAsString();
                if (order.get("State").getAsInt() == s.state("Open") && (guard.isEmpty() || guard.equals(user.get("UserPhone").getAsString()))
                        && !OrderHandlers.has(order, "Ignored", user)) orders.add(order);
            }
            orders.sort(Comparator.comparingDouble(order -> distance(lat, lng, order)));
            JsonArray near = new JsonArray();
            for (JsonObject order : orders) {
                JsonObject item = pick(order, "Sid", "StartTime", "CompleteTime", "OrderDesc", "AppointType", "Lat", "Lng", "Address", "PosType",
                        "TypePicUrl", "ServerSid", "State");
                item.add("ItemName", order.get("ServerItem"));
                item.addProperty("Distance", Math.round(distance(lat, lng, order) * 100) / 100.0);
                item.add("OrderAmountTrue", order.getAsJsonObject("Charge").get("OrderAmountTrue"));
                near.add(item);
            }
            return near;
        });
    }

    /** Kilometres from (lat, lng) to the Lat/Lng of a place. */
    static double distance(double lat, double lng, JsonObject place) {
        double dLat = Math.toRadians(place.get("Lat").getAsDouble() - lat), dLng = Math.toRadians(place.get("Lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(place.get("Lat").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) if (from.has(key)) to.add(key, from.get(key));
        return to;
    }
}
