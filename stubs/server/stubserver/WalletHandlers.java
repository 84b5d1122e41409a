// Server replacement: the wallet endpoints of the app's server (balance, balance records,
// withdrawals and their audit, Alipay binding).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.UUID;

final class WalletHandlers {
    static final int TOO_MUCH = 1009, NO_ALIPAY = 1011;
    /** Record types as the wallet screen shows them: withdrawal (debit), income (credit); Amount without sign. */
    static final int WITHDRAWAL = 0, INCOME = 1;

    private WalletHandlers() {
    }

    static void register(StubServer s) {
        // Amount = balance, DrawAmount = the part that can be withdrawn now
        s.api("Wallet", c -> {
            JsonObject user = c.user(), charge = new JsonObject();
            charge.addProperty("Amount", user.get("Balance").getAsDouble());
            charge.addProperty("DrawAmount", drawable(user));
            return charge;
        });
        s.api("FetchList", c -> c.user().get("Records"));
        s.api("DrawRecord", c -> c.user().get("Draws"));
        // the withdrawal waiting for its audit, or null
        s.api("AuditDrawing", c -> {
            for (JsonElement draw : c.user().getAsJsonArray("Draws"))
                if (draw.getAsJsonObject().get("State").getAsInt() == 0) return draw;
            return null;
        });
        // a withdrawal to the bound Alipay account: the balance goes down, the withdrawal waits for its audit
        s.api("UpdateBalance", c -> {
            JsonObject user = c.user();
            double amount = c.data.getAsDouble();
            if (user.get("Alipay").isJsonNull()) throw new Refusal(NO_ALIPAY);
            if (amount <= 0 || amount > drawable(user)) throw new Refusal(TOO_MUCH);
            user.addProperty("Balance", user.get("Balance").getAsDouble() - amount);
            JsonObject draw = new JsonObject();
            draw.addProperty("Sid", "D" + UUID.randomUUID().toString().substring(0, 8));
            draw.add("UserId", user.get("Sid"));
            draw.addProperty("Amount", amount);
            draw.addProperty("State", 0);
            draw.addProperty("AuditText", "");
            draw.addProperty("CreateTime", OrderHandlers.now());
            draw.add("Account", user.getAsJsonObject("Alipay").get("Account"));
            user.getAsJsonArray("Draws").add(draw);
            record(user, amount, WITHDRAWAL, null);
            return true;
        });
        s.api("AlipayAccount", c -> c.user().get("Alipay"));
        s.api("BindAlipay", c -> {
            JsonObject user = c.user(), alipay = new JsonObject();
            if (c.str("Code").isEmpty() || c.str("Account").isEmpty()) throw new Refusal(Call.BAD_REQUEST);
            alipay.addProperty("UserId", "2088" + Math.abs(c.str("Code").hashCode()));
            alipay.addProperty("City", "");
            alipay.addProperty("Province", "");
            alipay.addProperty("UserType", "2");
            alipay.addProperty("Account", c.str("Account"));
            user.add("Alipay", alipay);
            return true;
        });
        s.api("UnbindAlipay", c -> {
            c.user().add("Alipay", JsonNull.INSTANCE);
            return true;
        });
        // the auth-info string the Alipay SDK signs the guard in with
        s.api("AlipayAuthInfo", c -> "apiname=com.alipay.account.auth&app_id=2016000000000000&method=alipay.open.auth.sdk.code.get"
                + "&scope=kuaijie&target_id=" + c.user().get("Sid").getAsString() + UUID.randomUUID().toString().substring(0, 8));
    }

    private static double drawable(JsonObject user) {
        return Math.max(0, user.get("Balance").getAsDouble() - user.get("Frozen").getAsDouble());
    }

    /** An order's income goes to the guard's balance. */
    static void credit(JsonObject user, double amount, JsonObject order) {
        user.addProperty("Balance", user.get("Balance").getAsDouble() + amount);
        record(user, amount, INCOME, order);
    }

    private static void record(JsonObject user, double amount, int type, JsonObject order) {
        JsonObject record = new JsonObject();
        record.addProperty("Amount", amount);
        record.add("AccountAmount", user.get("Balance"));
        record.addProperty("Sid", "R" + UUID.randomUUID().toString().substring(0, 8));
        record.addProperty("Type", type);
        record.addProperty("CreateTime", OrderHandlers.now());
        record.addProperty("OrderSid", order == null ? "" : order.get("Sid").getAsString());
        record.addProperty("OrderName", order == null ? "" : order.get("ServerItem").getAsString());
        record.addProperty("Address", order == null ? "" : order.get("Address").getAsString());
        record.addProperty("User", order == null ? "" : order.getAsJsonObject("Custom").get("Name").getAsString());
        JsonArray records = new JsonArray();
        records.add(record);
        records.addAll(user.getAsJsonArray("Records"));
        user.add("Records", records);
    }
}
