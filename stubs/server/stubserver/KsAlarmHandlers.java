// Server replacement: the older API's alarms and their handling (kshttp/, "api/ks/<Name>/POST"),
// on the shared state: the seed's "Alarms" (an alarm is taken by one guard at a time) and
// "AlarmOrders" (a guard's handling of an alarm: 1 handling, 2 completed, 3 abandoned), the
// guards' "Position" (shared with the current API's UpdatePos) and push client id "Cid".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class KsAlarmHandlers {
    /** The alarm has been taken by another guard. */
    static final int ALARM_TAKEN = 8003;
    static final int HANDLING = 1, COMPLETED = 2, ABANDONED = 3;

    private KsAlarmHandlers() {
    }

    static void register(StubServer s) {
        KsHandlers.ks(s, "UpdateCid/POST", c -> {
            c.user().addProperty("Cid", c.str("CID"));
            return "";
        });
        KsHandlers.ks(s, "UpdateUPostion/post", c -> {
            JsonObject position = new JsonObject();
            position.addProperty("Lat", c.num("Latitude"));
            position.addProperty("Lng", c.num("Longitude"));
            position.addProperty("PosType", (int) c.num("PosType"));
            position.addProperty("Address", c.str("Address"));
            c.user().add("Position", position);
            return "";
        });
        // the other guards with a position within Rad metres
        KsHandlers.ks(s, "GetNearSecByPos/post", c -> {
            JsonObject me = c.user();
            double lat = c.num("Latitude"), lng = c.num("Longitude"), rad = c.num("Rad");
            JsonArray near = new JsonArray();
            for (JsonElement element : s.db.getAsJsonArray("Users")) {
                JsonObject user = element.getAsJsonObject();
                JsonElement position = user.get("Position");
                if (user == me || position == null || position.isJsonNull()) continue;
                if (MainHandlers.distance(lat, lng, position.getAsJsonObject()) * 1000 > rad) continue;
                JsonObject guard = new JsonObject();
                guard.addProperty("SecUser_Id", Integer.parseInt(user.get("Sid").getAsString().replaceAll("\\D", "")));
                guard.add("Latitude", position.getAsJsonObject().get("Lat"));
                guard.add("Longitude", position.getAsJsonObject().get("Lng"));
                guard.add("PosType", position.getAsJsonObject().get("PosType"));
                guard.add("Address", position.getAsJsonObject().get("Address"));
                guard.add("DisImageUrl", user.get("Headpic"));
                guard.add("DeviceSerialNo", user.get("Sid"));
                near.add(guard);
            }
            return near;
        });
        // a message to the phones of alarm owners, kept in "Pushed"
        KsHandlers.ks(s, "PushToApp/POST", c -> {
            c.user();
            if (!s.db.has("Pushed")) s.db.add("Pushed", new JsonArray());
            s.db.getAsJsonArray("Pushed").add(c.obj().deepCopy());
            return "";
        });
        KsHandlers.ks(s, "CreateOrder/POST", c -> {
            JsonObject user = c.user();
            JsonObject alarm = alarm(s, c.str());
            if (!alarm.get("Guard").getAsString().isEmpty()) throw new Refusal(ALARM_TAKEN);
            String phone = user.get("UserPhone").getAsString();
            alarm.addProperty("Guard", phone);
            JsonArray orders = s.db.getAsJsonArray("AlarmOrders");
            JsonObject order = new JsonObject();
            order.addProperty("OrderId", String.valueOf(orders.size() + 1));
            order.add("AlarmSid", alarm.get("AlarmSid"));
            order.addProperty("Guard", phone);
            order.addProperty("State", HANDLING);
            order.addProperty("Receive_Time", now());
            order.addProperty("Complete_Time", "");
            order.addProperty("Complete_Desc", "");
            order.add("Images", new JsonArray());
            order.add("Comment", JsonNull.INSTANCE);
            orders.add(order);
            return order.get("OrderId").getAsString();
        });
        // Type 1: the guard's orders still in handling; Type 2: the finished ones; newest first
        KsHandlers.ks(s, "GetOrderByUserIndex/POST", c -> {
            String phone = c.user().get("UserPhone").getAsString();
            int type = (int) c.num("Type"), start = (int) c.num("StartIndex"), count = (int) c.num("EndIndex");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement element : s.db.getAsJsonArray("AlarmOrders")) {
                JsonObject order = element.getAsJsonObject();
                int state = order.get("State").getAsInt();
                if (order.get("Guard").getAsString().equals(phone) && (type == 1 ? state == HANDLING : state != HANDLING))
                    mine.add(0, order);
            }
            JsonArray list = new JsonArray();
            for (int i = start; i < mine.size() && i < start + count; i++) list.add(listItem(s, mine.get(i)));
            JsonObject answer = new JsonObject();
            answer.addProperty("Count", mine.size());
            answer.addProperty("reCount", list.size());
            answer.add("listOrder", list);
            return answer;
        });
        KsHandlers.ks(s, "GetOrderDetailBySid/POST", c -> {
            JsonObject order = order(s, c.user(), c.str());
            JsonObject alarm = alarm(s, c.str());
            JsonObject detail = new JsonObject();
            detail.addProperty("Id", Integer.parseInt(order.get("OrderId").getAsString()));
            detail.add("Alarm_Sid", order.get("AlarmSid"));
            detail.add("State", order.get("State"));
            detail.add("Start_Time", alarm.get("Alarm_TriggerTime"));
            detail.add("Complete_Time", order.get("Complete_Time"));
            detail.add("Complete_Desc", order.get("Complete_Desc"));
            int user = Integer.parseInt(s.user(order.get("Guard").getAsString()).get("Sid").getAsString().replaceAll("\\D", ""));
            detail.addProperty("Create_User", user);
            detail.addProperty("Complete_User", user);
            JsonObject answer = new JsonObject();
            answer.add("Order", detail);
            answer.add("Commplete", order.get("Comment"));
            answer.add("ListImage", order.get("Images"));
            return answer;
        });
        KsHandlers.ks(s, "CompleteOrderImage/POST", c -> finish(s, c, COMPLETED));
        // the alarm is free again for the other guards
        KsHandlers.ks(s, "AbortOrderByUserImage/POST", c -> {
            JsonArray images = finish(s, c, ABANDONED);
            alarm(s, c.form("AlarmSid")).addProperty("Guard", "");
            return images;
        });
    }

    /** Ends the guard's handling of the alarm of a multipart call with its text and photos; answers the photos' paths. */
    private static JsonArray finish(StubServer s, Call c, int state) {
        String code = c.form("AccessCode");
        String phone = s.sessions.get(code);
        if (phone == null) throw new Refusal(Refusal.LOGIN_EXPIRED);
        JsonObject order = order(s, s.user(phone), c.form("AlarmSid"));
        if (order.get("State").getAsInt() != HANDLING) throw new Refusal(OrderHandlers.WRONG_STATE);
        JsonArray images = order.getAsJsonArray("Images");
        for (byte[] file : c.parts("Files")) {
            String path = "upload/" + (s.files.size() + 1) + ".png";
            s.files.put(path, file);
            images.add(path);
        }
        order.addProperty("State", state);
        order.addProperty("Complete_Time", now());
        order.addProperty("Complete_Desc", c.form("OrderDesc"));
        return images;
    }

    /** An order of the guard's list: its alarm's fields with the order's. */
    private static JsonObject listItem(StubServer s, JsonObject order) {
        JsonObject alarm = alarm(s, order.get("AlarmSid").getAsString());
        JsonObject item = new JsonObject();
        item.add("OrderId", order.get("OrderId"));
        item.add("AlarmSid", alarm.get("AlarmSid"));
        item.add("State", order.get("State"));
        item.add("Start_Time", alarm.get("Alarm_TriggerTime"));
        item.add("Receive_Time", order.get("Receive_Time"));
        item.add("Complete_Time", order.get("Complete_Time"));
        item.add("Address", alarm.get("Address"));
        item.add("Latitude", alarm.get("Latitude"));
        item.add("Longitude", alarm.get("Longitude"));
        item.addProperty("PosType", 2);
        item.add("Alarm_Desc", alarm.get("Alarm_Desc"));
        item.add("Alarm_Type", alarm.get("Alarm_Type"));
        item.add("DisImageUrl", alarm.get("Alarm_ImageUrl"));
        item.add("S_UserPhone", alarm.get("PhoneNumber"));
        item.add("PhoneCode", alarm.get("PhoneCode"));
        item.addProperty("Request_Count", 1);
        return item;
    }

    /** The alarm with this AlarmSid; an unknown one is refused. */
    public static JsonObject alarm(StubServer s, String sid) {
        JsonObject alarm = StubServer.find(s.db.getAsJsonArray("Alarms"), "AlarmSid", sid);
        if (alarm == null) throw new Refusal(StubServer.NOT_FOUND);
        return alarm;
    }

    /** The guard's latest order of an alarm; none is refused. */
    static JsonObject order(StubServer s, JsonObject user, String alarmSid) {
        JsonObject latest = null;
        for (JsonElement element : s.db.getAsJsonArray("AlarmOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("AlarmSid").getAsString().equals(alarmSid) && order.get("Guard").equals(user.get("UserPhone")))
                latest = order;
        }
        if (latest == null) throw new Refusal(StubServer.NOT_FOUND);
        return latest;
    }

    /** The guard's latest order of an alarm (for tests), or null. */
    public static JsonObject orderOf(StubServer s, String phone, String alarmSid) {
        synchronized (s) {
            try {
                return order(s, s.user(phone), alarmSid);
            } catch (Refusal refusal) {
                return null;
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }
}
