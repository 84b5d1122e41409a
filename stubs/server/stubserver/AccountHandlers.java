// Server replacement: the account endpoints of the app's server (login, SMS codes, register,
// password, third-party login and phone binding, user info, language, push id).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.UUID;

final class AccountHandlers {
    static final int WRONG_PASSWORD = 1001, WRONG_SMS = 1002, PHONE_TAKEN = 1003, PHONE_UNKNOWN = 1004, WRONG_OLD_PASSWORD = 1005;

    private AccountHandlers() {
    }

    static void register(StubServer s) {
        s.api("Login", c -> {
            JsonObject user = s.user(c.str("LoginKey"));
            if (user == null || !user.get("Password").getAsString().equalsIgnoreCase(c.str("Password")))
                throw new Refusal(WRONG_PASSWORD);
            if (!c.str("Lan").isEmpty()) user.addProperty("Lan", c.str("Lan"));
            return login(s, user);
        });
        s.api("SendSms", c -> {
            String phone = c.str("PNum");
            if (phone.isEmpty()) throw new Refusal(Call.BAD_REQUEST);
            JsonObject sms = new JsonObject();
            sms.addProperty("PNum", phone);
            sms.addProperty("Code", String.format("%06d", StubServer.RANDOM.nextInt(1000000)));
            sms.addProperty("Type", c.str("Type"));
            String serial = UUID.randomUUID().toString();
            s.smsSent.put(serial, sms);
            return serial;
        });
        s.api("ValidateSms", c -> {
            checkSms(s, c.str("Serial"), c.str("Sms"), c.str("PNum"));
            return true;
        });
        s.api("Register", c -> {
            checkSms(s, c.str("SmsSerialNo"), c.str("Sms"), c.str("PNum"));
            createUser(s, c);
            return true;
        });
        s.api("RegisterTh", c -> {
            checkSms(s, c.str("SmsSerialNo"), c.str("Sms"), c.str("PNum"));
            JsonObject user = createUser(s, c);
            bind(s, user, c.str("Sid"));
            return true;
        });
        s.api("ForgetPassword", c -> {
            checkSms(s, c.str("SmsSerialNo"), c.str("Sms"), c.str("PNum"));
            JsonObject user = s.user(c.str("PNum"));
            if (user == null) throw new Refusal(PHONE_UNKNOWN);
            user.addProperty("Password", c.str("Password"));
            return true;
        });
        s.api("ModifyPassword", c -> {
            JsonObject user = c.user();
            if (!user.get("Password").getAsString().equalsIgnoreCase(c.str("OldPassword")))
                throw new Refusal(WRONG_OLD_PASSWORD);
            user.addProperty("Password", c.str("Password"));
            return true;
        });
        // third-party sign-in: a bound account logs in; otherwise the answer asks for a phone (Data = its Sid)
        s.api("QqLogin", c -> thirdPartyLogin(s, "qq:" + c.str("OpenId")));
        s.api("SmsLogin", c -> thirdPartyLogin(s, "wx:" + c.str("Code")));
        // binds the phone to a third-party Sid (Type 0) or moves that account to a new phone (Type 1)
        s.api("RealNameVerify", c -> {
            checkSms(s, c.str("Serial"), c.str("Sms"), c.str("PNum"));
            String sid = c.str("Sid");
            JsonObject bound = boundUser(s, sid);
            JsonObject user = s.user(c.str("PNum"));
            if (bound != null && c.str("Type").equals("1") && user == null) {
                bound.addProperty("UserPhone", c.str("PNum"));
                return login(s, bound);
            }
            if (user == null) throw new Refusal(Refusal.FORBIDDEN, sid);
            bind(s, user, sid);
            return login(s, user);
        });
        s.api("Country", c -> s.db.get("Countries"));
        s.api("UserInfo", c -> {
            JsonObject user = c.sessionUser();
            JsonObject info = new JsonObject();
            for (String key : new String[]{"Sid", "UserPhone", "PhoneCode", "NickName", "Headpic", "Sex", "Brithdate", "Sign", "Online", "Lan"})
                info.add(key, user.get(key));
            return info;
        });
        s.api("SetUserInfo", c -> {
            JsonObject user = c.user();
            for (String key : new String[]{"Brithdate", "Headpic", "NickName", "Sex", "Sign"})
                if (c.obj().has(key)) user.add(key, c.obj().get(key));
            return true;
        });
        s.api("SetLanguage", c -> {
            c.user().addProperty("Lan", c.str());
            return true;
        });
        s.api("UpdateGtCid", c -> {
            c.user().addProperty("Cid", c.str("Cid"));
            return true;
        });
    }

    /** Issues a fresh access code to the user. */
    static String login(StubServer s, JsonObject user) {
        String code = UUID.randomUUID().toString().replace("-", "");
        s.lastLogin = user.get("UserPhone").getAsString();
        s.sessions.put(code, s.lastLogin);
        return code;
    }

    static void checkSms(StubServer s, String serial, String code, String phone) {
        JsonObject sms = s.smsSent.get(serial);
        if (sms == null || !sms.get("Code").getAsString().equals(code) || !sms.get("PNum").getAsString().equals(phone))
            throw new Refusal(WRONG_SMS);
    }

    static JsonObject createUser(StubServer s, Call c) {
        String phone = c.str("PNum");
        if (s.user(phone) != null) throw new Refusal(PHONE_TAKEN);
        JsonObject user = new JsonObject();
        user.addProperty("Sid", "U" + (1001 + s.db.getAsJsonArray("Users").size()));
        user.addProperty("UserPhone", phone);
        JsonObject country = StubServer.find(s.db.getAsJsonArray("Countries"), "Sid", c.str("CounstrySid"));
        user.addProperty("PhoneCode", country == null ? "" : country.get("PhoneCode").getAsString());
        user.addProperty("CountrySid", c.str("CounstrySid"));
        user.addProperty("Password", c.str("Password"));
        for (String key : new String[]{"NickName", "Headpic", "Brithdate", "Sign", "Lan"}) user.addProperty(key, "");
        user.addProperty("NickName", phone);
        user.addProperty("Sex", 0);
        user.addProperty("Online", 0);
        user.addProperty("Balance", 0.0);
        user.addProperty("Frozen", 0.0);
        JsonObject realName = new JsonObject();
        for (String key : new String[]{"RName", "Identity", "IdentityUPic", "IdentityDPic"}) realName.addProperty(key, "");
        realName.addProperty("State", 0);
        user.add("RealName", realName);
        user.add("Alipay", JsonNull.INSTANCE);
        for (String key : new String[]{"Audits", "Messages", "Records", "Draws", "Bindings"}) user.add(key, new JsonArray());
        s.db.getAsJsonArray("Users").add(user);
        return user;
    }

    private static String thirdPartyLogin(StubServer s, String identity) {
        JsonObject user = boundUser(s, identity);
        if (user != null) return login(s, user);
        throw new Refusal(Refusal.OFFLINE, identity);
    }

    private static JsonObject boundUser(StubServer s, String identity) {
        for (var user : s.db.getAsJsonArray("Users"))
            for (var binding : user.getAsJsonObject().getAsJsonArray("Bindings"))
                if (binding.getAsString().equals(identity)) return user.getAsJsonObject();
        return null;
    }

    private static void bind(StubServer s, JsonObject user, String identity) {
        JsonObject old = boundUser(s, identity);
        if (old != null) old.getAsJsonArray("Bindings").remove(new com.google.gson.JsonPrimitive(identity));
        if (!identity.isEmpty()) user.getAsJsonArray("Bindings").add(identity);
    }
}
