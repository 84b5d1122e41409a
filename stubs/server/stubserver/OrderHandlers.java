// Server replacement: the order endpoints of the app's server (lists, detail, take, start, finish,
// complete, ignore, reject, appraise, QR string, labels) and the order's chat and calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

final class OrderHandlers {
    static final int NO_ORDER = 1006, TAKEN_BY_OTHER = 1007, WRONG_STATE = 1008;

    private OrderHandlers() {
    }

    static void register(StubServer s) {
        s.api("OrderDetail", c -> {
            JsonObject order = s.order(c.str());
            if (order == null || !(isMine(order, c.user()) || order.get("Guard").getAsString().isEmpty())) throw new Refusal(NO_ORDER);
            JsonObject detail = order.deepCopy();
            for (String key : new String[]{"Guard", "Chat", "Ignored", "Rejections", "QrCode"}) detail.remove(key);
            return detail;
        });
        s.api("OrderListByStates", c -> {
            List<Integer> states = new ArrayList<>();
            for (JsonElement state : c.obj().getAsJsonArray("State")) states.add(state.getAsInt());
            return page(s, c.user(), states, c);
        });
        // one state (or all with State -1, or with no Data)
        s.api("OrderList", c -> {
            int state = c.data.isJsonObject() ? (int) c.num("State") : -1;
            return page(s, c.user(), state < 0 ? null : List.of(state), c);
        });
        // take an open order (it then waits for the guard's confirmation), or confirm one taken by
        // or dispatched to this guard
        s.api("ConfirmOrder", c -> {
            JsonObject user = c.user(), order = s.order(c.str());
            if (order == null) throw new Refusal(NO_ORDER);
            String guard = order.get("Guard").getAsString();
            if (!guard.isEmpty() && !isMine(order, user)) throw new Refusal(TAKEN_BY_OTHER);
            if (!guard.isEmpty()) {
                move(s, order, "Taken", "Confirmed");
                return true;
            }
            move(s, order, "Open", "Taken");
            order.addProperty("Guard", user.get("UserPhone").getAsString());
            order.addProperty("ReciveTime", now());
            return true;
        });
        // the next step of the guard's confirmed order: start it, finish it (waits for payment),
        // complete it (the guard's share goes to his balance)
        s.api("OrderAction", c -> {
            JsonObject user = c.user(), order = mine(s, c);
            int state = order.get("State").getAsInt();
            if (state == s.state("Confirmed")) {
                move(s, order, "Confirmed", "Started");
            } else if (state == s.state("Started")) {
                move(s, order, "Started", "Finished");
                order.addProperty("CompleteTime", now());
            } else {
                move(s, order, "Finished", "Completed");
                JsonObject charge = order.getAsJsonObject("Charge");
                charge.add("OrderAmountYet", charge.get("OrderAmount"));
                WalletHandlers.credit(user, charge.get("OrderAmountTrue").getAsDouble(), order);
            }
            return true;
        });
        // the guard ignores an order offered to him: it is not offered to him again, and one
        // dispatched to him (taken, not yet confirmed) goes back to the open orders
        s.api("CancelOrder", c -> {
            JsonObject user = c.user(), order = offered(s, c, c.str());
            if (order.get("State").getAsInt() == s.state("Taken")) {
                order.addProperty("State", s.state("Open"));
                order.addProperty("Guard", "");
            }
            mark(order, "Ignored", user);
            return true;
        });
        // the guard refuses an order before finishing it, with a message to the customer (kept in
        // the order's chat): the order is cancelled
        s.api("RejectOrder", c -> {
            JsonObject user = c.user(), order = offered(s, c, c.str("Sid"));
            int state = order.get("State").getAsInt();
            if (state != s.state("Open") && state != s.state("Taken") && state != s.state("Confirmed") && state != s.state("Started"))
                throw new Refusal(WRONG_STATE);
            order.addProperty("State", s.state("Cancelled"));
            order.add("Guard", user.get("UserPhone"));
            order.addProperty("OrderComment", c.str("Msg"));
            chat(order, user, c.str("Msg"), (int) c.num("Type"));
            return true;
        });
        // the guard appraises a completed (or cancelled) order once
        s.api("AppraiseOrder", c -> {
            JsonObject user = c.user(), order = mine(s, c, c.str("Sid"));
            if (order.has("Apprise")) throw new Refusal(WRONG_STATE);
            if (order.get("State").getAsInt() != s.state("Cancelled")) move(s, order, "Completed", "Appraised");
            JsonObject appraise = new JsonObject();
            appraise.addProperty("AppriseSorce", c.num("AppriseScore"));
            appraise.addProperty("AppriseText", c.str("AppriseText"));
            appraise.add("AppriseParty", user.get("NickName"));
            // the app sends the checked labels' sids; the appraisal shows their names
            JsonElement labels = c.obj().get("Labels");
            JsonArray names = new JsonArray();
            if (labels != null && labels.isJsonArray())
                for (JsonElement sid : labels.getAsJsonArray()) {
                    JsonObject label = StubServer.find(s.db.getAsJsonArray("Labels"), "Sid", sid.getAsString());
                    if (label != null) names.add(label.get("Name"));
                }
            appraise.add("Lables", names);
            order.add("Apprise", appraise);
            return true;
        });
        // the string the guard's QR code shows for the customer to scan
        s.api("OrderStatus", c -> {
            JsonObject order = mine(s, c);
            if (!order.has("QrCode")) order.addProperty("QrCode", "ORDER:" + order.get("Sid").getAsString() + ":" + UUID.randomUUID().toString().substring(0, 8));
            return order.get("QrCode").getAsString();
        });
        s.api("Label", c -> {
            JsonArray labels = new JsonArray();
            for (JsonElement label : s.db.getAsJsonArray("Labels"))
                if (label.getAsJsonObject().get("Type").getAsString().equals(c.str())) labels.add(label);
            return labels;
        });
        s.api("OrderMsg", c -> mine(s, c).get("Chat"));
        s.api("SendOrderMsg", c -> {
            JsonObject user = c.user();
            chat(mine(s, c, c.str("Sid")), user, c.str("Msg"), (int) c.num("Type"));
            return true;
        });
        s.api("Statement", c -> s.db.get("Statements"));
        // a call to the customer (or to the service desk): the answer is the call's channel id
        s.api("TalkToUser", c -> {
            String channel = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            c.user().addProperty("Call", channel);
            s.db.getAsJsonObject("Calls").addProperty(channel, 1);
            return channel;
        });
        // the caller reports the state of his current call
        s.api("OrderState", c -> {
            JsonElement channel = c.sessionUser().get("Call");
            if (channel == null) throw new Refusal(StubServer.NOT_FOUND);
            s.db.getAsJsonObject("Calls").addProperty(channel.getAsString(), c.data.getAsInt());
            return true;
        });
        s.api("Channel", c -> {
            JsonElement state = s.db.getAsJsonObject("Calls").get(c.str());
            return state == null ? 0 : state.getAsInt();
        });
        s.api("UploadCallState", c -> {
            JsonObject calls = s.db.getAsJsonObject("Calls");
            if (!calls.has(c.str("Cid"))) throw new Refusal(StubServer.NOT_FOUND);
            calls.addProperty(c.str("Cid"), (int) c.num("State"));
            return true;
        });
    }

    private static JsonObject page(StubServer s, JsonObject user, List<Integer> states, Call c) {
        JsonArray list = new JsonArray();
        int count = 0, index = c.data.isJsonObject() ? (int) c.num("Index") : 0, size = c.data.isJsonObject() ? (int) c.num("Count") : Integer.MAX_VALUE;
        for (JsonElement element : s.db.getAsJsonArray("Orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!isMine(order, user) || states != null && !states.contains(order.get("State").getAsInt())) continue;
            if (count++ < index || list.size() >= size) continue;
            JsonObject item = MainHandlers.pick(order, "TypePicUrl", "Price", "State", "StartTime", "CompleteTime", "Sid", "Address");
            item.add("ServerName", order.get("ServerItem"));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("Count", count);
        result.addProperty("RCount", list.size());
        result.add("List", list);
        return result;
    }

    /** The guard's own order of the request (Data = its Sid). */
    private static JsonObject mine(StubServer s, Call c) {
        return mine(s, c, c.str());
    }

    private static JsonObject mine(StubServer s, Call c, String sid) {
        JsonObject user = c.user(), order = s.order(sid);
        if (order == null) throw new Refusal(NO_ORDER);
        if (!isMine(order, user)) throw new Refusal(order.get("Guard").getAsString().isEmpty() ? WRONG_STATE : TAKEN_BY_OTHER);
        return order;
    }

    /** An order of the guard's or a free one (Data = its Sid). */
    private static JsonObject offered(StubServer s, Call c, String sid) {
        JsonObject order = s.order(sid);
        if (order == null) throw new Refusal(NO_ORDER);
        return order.get("Guard").getAsString().isEmpty() ? order : mine(s, c, sid);
    }

    /** Adds the guard's message to the order's chat. */
    private static void chat(JsonObject order, JsonObject user, String content, int type) {
        JsonArray chat = order.getAsJsonArray("Chat");
        JsonObject message = new JsonObject();
        message.addProperty("Sid", "CM" + UUID.randomUUID().toString().substring(0, 8));
        message.addProperty("Index", chat.size());
        message.addProperty("CreateTime", now());
        message.addProperty("Content", content);
        message.addProperty("Type", type);
        message.addProperty("Sender", 1);
        message.add("Pic", user.get("Headpic"));
        message.add("Sdname", user.get("NickName"));
        message.addProperty("SendState", 0);
        chat.add(message);
    }

    static boolean isMine(JsonObject order, JsonObject user) {
        return order.get("Guard").getAsString().equals(user.get("UserPhone").getAsString());
    }

    private static void move(StubServer s, JsonObject order, String from, String to) {
        if (order.get("State").getAsInt() != s.state(from)) throw new Refusal(WRONG_STATE);
        order.addProperty("State", s.state(to));
    }

    static boolean has(JsonObject order, String list, JsonObject user) {
        return order.has(list) && order.getAsJsonArray(list).contains(user.get("UserPhone"));
    }

    private static void mark(JsonObject order, String list, JsonObject user) {
        if (!order.has(list)) order.add(list, new JsonArray());
        if (!has(order, list, user)) order.getAsJsonArray(list).add(new JsonPrimitive(user.get("UserPhone").getAsString()));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
