// Server replacement: the older API's profile and list endpoints (kshttp/, "api/ks/<Name>/POST") on
// the shared state: certificate and avatar uploads into the guard profile (KsInfo), the guard's
// secret QR code, awards ("Awards"), bills (the wallet's "Records"), the hot-guard ranking, the
// banner images ("Banners") and the notices (the user's "Messages").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class KsProfileHandlers {
    /** The profile fields an upload fills, by its ReType: 1 ID card (and User_Ident), 2 security licence,
     *  3 award, 4 veteran certificate, 5 other certificates, 6 avatar. */
    static final String[][] UPLOAD_FIELDS = {{}, {"User_Ident_Image_Pros", "User_Ident_Image_Cons"},
            {"User_Secret_Card_Pros", "User_Secret_Card_Cons"}, {"User_Match_Card"}, {"User_Military_Card"},
            {"Back_Card_1", "Back_Card_2", "Back_Card_3", "Back_Card_4", "Back_Card_5"}, {"User_Header"}};

    private KsProfileHandlers() {
    }

    static void register(StubServer s) {
        // multipart: AccessCode, Ident, ReType and the Files, which fill the type's fields in order
        KsHandlers.ks(s, "UploadUserInfomation/POST", c -> {
            String phone = s.sessions.get(c.form("AccessCode"));
            if (phone == null) throw new Refusal(Refusal.LOGIN_EXPIRED);
            int type = parse(c.form("ReType"));
            List<byte[]> files = c.parts("Files");
            if (type < 1 || type >= UPLOAD_FIELDS.length || files.isEmpty() || files.size() > UPLOAD_FIELDS[type].length)
                throw new Refusal(Call.BAD_REQUEST);
            JsonObject info = KsHandlers.info(s.user(phone));
            for (int i = 0; i < files.size(); i++) {
                String path = "upload/" + (s.files.size() + 1) + ".png";
                s.files.put(path, files.get(i));
                info.addProperty(UPLOAD_FIELDS[type][i], path);
            }
            if (type == 1) info.addProperty("User_Ident", c.form("Ident").trim());
            return "";
        });
        KsHandlers.ks(s, "GetSecretCRCode/post", c -> {
            JsonObject user = c.user();
            if (!user.has("KsQrCode")) user.addProperty("KsQrCode", UUID.randomUUID().toString());
            return user.get("KsQrCode");
        });
        KsHandlers.ks(s, "GetUserAwaid/POST", c -> page(c, c.user().getAsJsonArray("Awards")));
        KsHandlers.ks(s, "GetUserBill/POST", c -> {
            JsonArray bills = new JsonArray();
            for (JsonElement element : c.user().getAsJsonArray("Records")) {
                JsonObject record = element.getAsJsonObject();
                JsonObject bill = new JsonObject();
                bill.add("Address", record.get("Address"));
                bill.add("Order_Desc", record.get("OrderName"));
                bill.add("Order_Type", record.get("Type"));
                bill.add("S_UserName", record.get("User"));
                bill.add("Amount", record.get("Amount"));
                bill.add("CreateTime", record.get("CreateTime"));
                bills.add(bill);
            }
            return page(c, bills);
        });
        // the guards by balance, highest first
        KsHandlers.ks(s, "GetHotUser/POST", c -> {
            c.user();
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement element : s.db.getAsJsonArray("Users")) users.add(element.getAsJsonObject());
            users.sort((a, b) -> Double.compare(b.get("Balance").getAsDouble(), a.get("Balance").getAsDouble()));
            JsonArray rows = new JsonArray();
            for (JsonObject user : users) {
                // the profile's name and avatar, or the account's while no profile was begun
                JsonObject info = user.has("KsInfo") ? user.getAsJsonObject("KsInfo") : null;
                JsonObject row = new JsonObject();
                row.add("User_Header", info != null ? info.get("User_Header") : user.get("Headpic"));
                row.add("User_Name", info != null ? info.get("User_Name") : user.getAsJsonObject("RealName").get("RName"));
                row.addProperty("Level", 1);
                row.add("Balance", user.get("Balance"));
                row.add("S_UserName", user.get("NickName"));
                int orders = 0;
                for (JsonElement order : s.db.getAsJsonArray("AlarmOrders"))
                    if (order.getAsJsonObject().get("Guard").equals(user.get("UserPhone"))) orders++;
                row.addProperty("OrderCount", orders);
                row.addProperty("Award", 0.0);
                rows.add(row);
            }
            return page(c, rows);
        });
        KsHandlers.ks(s, "GetAppImage/post", c -> {
            c.user();
            JsonArray images = new JsonArray();
            for (JsonElement banner : s.db.getAsJsonArray("Banners")) {
                JsonObject image = new JsonObject();
                image.add("ImageUrl", banner.getAsJsonObject().get("ImgUrl"));
                images.add(image);
            }
            return images;
        });
        // the last EndIndex notices, newest first
        KsHandlers.ks(s, "GetPushLogByDate/POST", c -> {
            List<JsonObject> messages = new ArrayList<>();
            for (JsonElement element : c.user().getAsJsonArray("Messages")) messages.add(element.getAsJsonObject());
            messages.sort((a, b) -> b.get("CreateTime").getAsString().compareTo(a.get("CreateTime").getAsString()));
            JsonArray notices = new JsonArray();
            for (JsonObject message : messages.subList(0, Math.min(messages.size(), (int) c.num("EndIndex")))) {
                JsonObject notice = new JsonObject();
                notice.add("P_Title", message.get("Title"));
                notice.add("P_Content", message.get("Content"));
                notice.addProperty("P_Send", message.has("Send") ? message.get("Send").getAsString() : "Service centre");
                notice.addProperty("P_CreateTime", message.get("CreateTime").getAsString().replace(' ', 'T'));
                notice.addProperty("P_Type", message.get("Type").getAsInt() + 1);
                notice.add("P_SerialNo", message.get("Sid"));
                notice.add("P_State", message.get("State"));
                notices.add(notice);
            }
            return notices;
        });
        KsHandlers.ks(s, "UpdatePushLogState/POST", c -> {
            JsonObject message = StubServer.find(c.user().getAsJsonArray("Messages"), "Sid", c.str("P_SerialNo"));
            if (message == null) throw new Refusal(StubServer.NOT_FOUND);
            message.addProperty("State", (int) c.num("P_State"));
            return "";
        });
        for (JsonElement user : s.db.getAsJsonArray("Users")) {
            if (!user.getAsJsonObject().has("Awards")) user.getAsJsonObject().add("Awards", new JsonArray());
        }
    }

    /** Rows StartIndex .. StartIndex + EndIndex - 1 (EndIndex is the page size). */
    private static JsonArray page(Call c, JsonArray all) {
        int start = (int) c.num("StartIndex");
        JsonArray rows = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + (int) c.num("EndIndex")); i++) rows.add(all.get(i));
        return rows;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
