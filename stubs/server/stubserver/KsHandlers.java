// Server replacement: the older API of the app's server (kshttp/, paths "api/ks/<Name>/POST"), on
// the same state as the current API: its envelope {"ReturnCode","ReturnMessage","Data"}, the
// KS_AUTH header (MD5 of the time the body's Token carries) on calls with an access code, and the
// account endpoints (login, SMS and e-mail codes, register, password, guard info, version, areas).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.UUID;

public final class KsHandlers {
    /** Minutes an SMS or e-mail code stays valid. */
    static final int CODE_MINUTES = 10;
    /** The fields of the guard profile (UserInfomation) by the Key of UpdateUserInfomation; Key 10 submits it for audit. */
    static final String[] INFO_KEYS = {"User_Name", "User_Nation", "User_Height", "User_Weigth", "User_Sex", "User_Age",
            "User_Address", "User_ComAddress", "User_Supplement", "User_Phone_Num"};

    private KsHandlers() {
    }

    static void register(StubServer s) {
        ks(s, "userlogin/post", c -> {
            JsonObject user = account(s, c.str("UserName"));
            if (user == null || !user.get("Password").getAsString().equalsIgnoreCase(c.str("PassWord")))
                throw new Refusal(AccountHandlers.WRONG_PASSWORD);
            user.addProperty("Cid", c.str("CID"));
            return AccountHandlers.login(s, user);
        });
        ks(s, "GetSMS/post", c -> code(s, c.str("PhoneNum"), "PhoneNumer", c.str("Type")));
        ks(s, "SendEmailCode/POST", c -> code(s, c.str("Email"), "Email", c.str("Type")));
        ks(s, "RegUserPhone/post", c -> {
            AccountHandlers.checkSms(s, c.str("SMSSerial"), c.str("SMSCode"), c.str("PhoneNumber"));
            newUser(s, c.str("PhoneNumber"), c.str("PhoneCode"), c.str("PassWord"));
            return c.obj();
        });
        ks(s, "RegUserEmail/POST", c -> {
            AccountHandlers.checkSms(s, c.str("SMSSerial"), c.str("SMSCode"), c.str("Email"));
            if (account(s, c.str("Email")) != null) throw new Refusal(AccountHandlers.PHONE_TAKEN);
            JsonObject user = newUser(s, c.str("PhoneNumber"), c.str("PhoneCode"), c.str("PassWord"));
            user.addProperty("Email", c.str("Email"));
            return user.get("Sid").getAsString();
        });
        ks(s, "ForgetPassWord/POST", c -> {
            setPassword(s, c, c.str("PhoneNumber"));
            return c.obj();
        });
        ks(s, "ForgetPassWordEmail/POST", c -> {
            setPassword(s, c, c.str("Email"));
            return "";
        });
        ks(s, "ModifyPassWord/POST", c -> {
            JsonObject user = c.user();
            if (!user.get("Password").getAsString().equalsIgnoreCase(c.str("OldPassWord")))
                throw new Refusal(AccountHandlers.WRONG_OLD_PASSWORD);
            user.addProperty("Password", c.str("PassWord"));
            return "";
        });
        ks(s, "LoginOut/POST", c -> {
            c.user();
            s.sessions.remove(c.accessCode);
            return "";
        });
        // State 0 is on duty, 1 off duty
        ks(s, "UpdateUGT/post", c -> {
            JsonObject user = c.user();
            user.addProperty("Cid", c.str("CID"));
            user.addProperty("Online", c.num("State") == 0 ? 1 : 0);
            return "";
        });
        ks(s, "GetSecUserInfo/POST", c -> secUserInfo(c.user()));
        ks(s, "UpdateUserInfomation/POST", c -> {
            JsonObject info = info(c.user());
            int key = (int) c.num("Key");
            if (key == 10) info.addProperty("State", 1);
            else if (key >= 0 && key < INFO_KEYS.length) info.addProperty(INFO_KEYS[key], c.str("Value"));
            else throw new Refusal(Call.BAD_REQUEST);
            return "";
        });
        ks(s, "GetAndroidVersion/POST", c -> {
            c.user();
            return s.db.get("AndroidVersion");
        });
        // the countries as area groups, each under its initial
        ks(s, "GetAreas/POST", c -> {
            JsonArray groups = new JsonArray();
            for (JsonElement element : s.db.getAsJsonArray("Countries")) {
                JsonObject country = element.getAsJsonObject();
                JsonObject group = StubServer.find(groups, "GroupName", country.get("Group").getAsString());
                if (group == null) {
                    group = new JsonObject();
                    group.add("GroupName", country.get("Group"));
                    group.add("GroupArray", new JsonArray());
                    groups.add(group);
                }
                JsonObject area = new JsonObject();
                area.add("Name", country.get("Name"));
                area.add("Code", country.get("PhoneCode"));
                area.addProperty("Type", 0);
                group.getAsJsonArray("GroupArray").add(area);
            }
            return groups;
        });
        if (!s.db.has("AndroidVersion")) {
            JsonObject version = new JsonObject();
            version.addProperty("Android_Version", "1.0");
            version.addProperty("Android_LoadPath", "apk/baoan.apk");
            version.addProperty("MAP_FreshTimer", 30000);
            version.addProperty("Select_Device_Distance", 3000);
            s.db.add("AndroidVersion", version);
        }
    }

    /**
     * Adds the older-API endpoint "api/ks/<path>": a call with an access code must carry KS_AUTH =
     * MD5 of the time in its Token; the answer is the older envelope.
     */
    public static void ks(StubServer s, String path, StubServer.Handler handler) {
        s.route("api/ks/" + path, (exchange, body) -> {
            String lan = exchange.getRequestHeaders().getFirst("KS_LAN");
            int code = 0;
            Object data = null;
            try {
                Call call = new Call(s, lan, exchange.getRequestHeaders().getFirst("Content-Type"), body);
                if (call.accessCode != null && !signed(exchange.getRequestHeaders().getFirst("KS_AUTH"), token(body)))
                    throw new Refusal(1401);
                synchronized (s) {
                    data = handler.handle(call);
                }
            } catch (Refusal refusal) {
                code = refusal.code;
            }
            System.err.println("stub server: api/ks/" + path + " -> " + code);
            String json = "{\"ReturnCode\":" + code + ",\"ReturnMessage\":" + StubServer.GSON.toJson(s.text(code, lan))
                    + ",\"Data\":" + StubServer.GSON.toJson(data) + "}";
            StubServer.send(exchange, 200, "application/json; charset=utf-8", json);
        });
    }

    private static String token(byte[] body) {
        try {
            return StubServer.parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("Token").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** KS_AUTH must be the MD5 of the time the Token carries ("yyyyMMddHHmmss@" and its first 5 digits). */
    static boolean signed(String auth, String token) {
        try {
            String time = new String(Base64.getMimeDecoder().decode(token), StandardCharsets.UTF_8);
            return time.matches("\\d{14}@\\d{5}") && time.substring(15).equals(time.substring(0, 5))
                    && StubServer.md5(time).equalsIgnoreCase(auth);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The user of a phone number or an e-mail address, or null. */
    static JsonObject account(StubServer s, String name) {
        JsonObject user = s.user(name);
        return user != null ? user : StubServer.find(s.db.getAsJsonArray("Users"), "Email", name);
    }

    /** Sends a verification code to a phone or e-mail address; the answer carries its serial, not the code (checked on the request that uses it). */
    private static JsonObject code(StubServer s, String to, String field, String type) {
        if (to.isEmpty()) throw new Refusal(Call.BAD_REQUEST);
        JsonObject sms = new JsonObject();
        sms.addProperty("PNum", to);
        sms.addProperty("Code", String.format("%06d", StubServer.RANDOM.nextInt(1000000)));
        sms.addProperty("Type", type);
        String serial = UUID.randomUUID().toString();
        s.smsSent.put(serial, sms);
        JsonObject answer = new JsonObject();
        answer.addProperty(field, to);
        answer.addProperty("SMSSerial", serial);
        answer.addProperty("SMSCreateDate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        answer.addProperty("SMSExpries", String.valueOf(CODE_MINUTES));
        return answer;
    }

    /** A new user as the current API's Register makes it, with the country of the phone area code. */
    private static JsonObject newUser(StubServer s, String phone, String phoneCode, String password) {
        JsonObject country = StubServer.find(s.db.getAsJsonArray("Countries"), "PhoneCode", phoneCode);
        JsonObject fields = new JsonObject();
        fields.addProperty("PNum", phone);
        fields.addProperty("CounstrySid", country == null ? "" : country.get("Sid").getAsString());
        fields.addProperty("Password", password);
        return AccountHandlers.createUser(s, new Call(s, "", "application/json", fields.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static void setPassword(StubServer s, Call c, String account) {
        AccountHandlers.checkSms(s, c.str("SMSSerial"), c.str("SMSCode"), account);
        JsonObject user = account(s, account);
        if (user == null) throw new Refusal(AccountHandlers.PHONE_UNKNOWN);
        user.addProperty("Password", c.str("PassWord"));
    }

    /** The guard profile of the older screens, made from the user's real name on first use. */
    static JsonObject info(JsonObject user) {
        if (!user.has("KsInfo")) {
            JsonObject realName = user.getAsJsonObject("RealName");
            JsonObject info = new JsonObject();
            info.add("User_Name", realName.get("RName"));
            info.add("User_Ident", realName.get("Identity"));
            info.add("User_Ident_Image_Pros", realName.get("IdentityUPic"));
            info.add("User_Ident_Image_Cons", realName.get("IdentityDPic"));
            info.add("User_Header", user.get("Headpic"));
            info.add("User_Sex", user.get("Sex"));
            info.add("User_Phone_Num", user.get("UserPhone"));
            info.add("State", realName.get("State"));
            user.add("KsInfo", info);
        }
        return user.getAsJsonObject("KsInfo");
    }

    /** GetSecUserInfo: the account (State 0 on duty, 1 off duty) and its profile; no profile before one was begun. */
    static JsonObject secUserInfo(JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("State", user.get("Online").getAsInt() == 1 ? 0 : 1);
        answer.add("S_UserName", user.get("NickName"));
        answer.add("S_UserPhone", user.get("UserPhone"));
        answer.addProperty("Level", 1);
        answer.add("Balance", user.get("Balance"));
        answer.addProperty("UserBill", "");
        answer.addProperty("UserAward", 0.0);
        if (user.getAsJsonObject("RealName").get("State").getAsInt() != 0 || user.has("KsInfo"))
            answer.add("UserInfomation", info(user));
        return answer;
    }
}
