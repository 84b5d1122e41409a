// Server replacement: the messages, FAQ, real-name certification, service audits and image upload
// endpoints of the app's server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class InfoHandlers {
    private InfoHandlers() {
    }

    static void register(StubServer s) {
        // a page of the user's messages of one type; the messages handed out are read from then on
        s.api("Messages", c -> {
            JsonArray list = new JsonArray();
            int count = 0, index = (int) c.num("Index"), size = (int) c.num("Count");
            for (JsonElement element : c.user().getAsJsonArray("Messages")) {
                JsonObject message = element.getAsJsonObject();
                if (message.get("Type").getAsInt() != (int) c.num("Type")) continue;
                if (count++ < index || list.size() >= size) continue;
                list.add(message.deepCopy());
                message.addProperty("State", 1);
            }
            JsonObject result = new JsonObject();
            result.addProperty("Count", count);
            result.addProperty("RCount", list.size());
            result.add("List", list);
            return result;
        });
        s.api("Help", c -> s.db.get("Faqs"));
        // the guard confirms the notice of one of his orders (Data = its Sid)
        s.api("Notice", c -> {
            JsonObject order = s.order(c.str());
            if (order == null || !OrderHandlers.isMine(order, c.user()))
                throw new Refusal(OrderHandlers.NO_ORDER);
            return true;
        });
        s.api("UserCenter", c -> c.user().get("RealName"));
        s.api("RealNameCert", c -> {
            JsonObject realName = new JsonObject();
            realName.addProperty("RName", c.str("Rname"));
            for (String key : new String[]{"Identity", "IdentityUPic", "IdentityDPic"}) realName.addProperty(key, c.str(key));
            realName.addProperty("State", 1);
            c.user().add("RealName", realName);
            return true;
        });
        // the services the guard is audited (or being audited) for
        s.api("AuditServerList", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : c.user().getAsJsonArray("Audits")) {
                JsonObject audit = element.getAsJsonObject();
                JsonObject service = service(s, audit.get("ServerSid").getAsString());
                JsonObject item = MainHandlers.pick(audit, "ServerSid", "ServerName", "State", "Sid");
                item.add("ServerDesc", service.get("Desc"));
                item.add("ServerTypeName", service.get("TypeName"));
                item.add("ServerPic", service.get("TypePicUrl"));
                item.add("ServerPrice", service.get("Price"));
                item.add("ServerType", service.get("CostType"));
                list.add(item);
            }
            return list;
        });
        // what a service's audit asks for (Data = the service Sid)
        s.api("ServiceProject", c -> {
            JsonElement certs = s.db.getAsJsonObject("Certs").get(c.str());
            if (certs == null) throw new Refusal(StubServer.NOT_FOUND);
            return certs;
        });
        // the guard's audit of a service (Data = the service Sid or the audit Sid)
        s.api("ServiceProjectDetail", c -> {
            JsonObject audit = audit(c.user(), c.str());
            if (audit == null) throw new Refusal(StubServer.NOT_FOUND);
            return audit;
        });
        // submits the audit of a service: it waits for review (State 1)
        s.api("AuditServer", c -> {
            JsonObject user = c.user(), service = service(s, c.str("Sid"));
            JsonObject audit = audit(user, c.str("Sid"));
            if (audit == null) {
                audit = new JsonObject();
                audit.addProperty("Sid", "A" + UUID.randomUUID().toString().substring(0, 8));
                audit.add("ServerSid", service.get("Sid"));
                audit.add("ServerName", service.get("Name"));
                user.getAsJsonArray("Audits").add(audit);
            }
            JsonArray contents = new JsonArray();
            for (JsonElement element : c.obj().getAsJsonArray("List")) {
                JsonObject content = element.getAsJsonObject().deepCopy();
                JsonObject cert = StubServer.find(s.db.getAsJsonObject("Certs").getAsJsonArray(service.get("Sid").getAsString()), "Sid", content.get("CertSid").getAsString());
                content.add("Name", cert == null ? null : cert.get("Name"));
                contents.add(content);
            }
            audit.add("List", contents);
            audit.addProperty("State", 1);
            audit.addProperty("AuditText", "");
            return true;
        });
        // multipart part "data" with a PNG: the answer is the list of its URLs
        s.api("UploadImage", c -> {
            byte[] png = c.part("data");
            if (png == null) throw new Refusal(Call.BAD_REQUEST);
            String path = "upload/" + (s.files.size() + 1) + ".png";
            s.files.put(path, png);
            JsonArray urls = new JsonArray();
            urls.add(s.url() + path);
            return urls;
        });
    }

    private static JsonObject service(StubServer s, String sid) {
        for (JsonElement group : s.db.getAsJsonArray("Categories")) {
            JsonObject service = StubServer.find(group.getAsJsonArray(), "Sid", sid);
            if (service != null) return service;
        }
        throw new Refusal(StubServer.NOT_FOUND);
    }

    private static JsonObject audit(JsonObject user, String sid) {
        JsonObject audit = StubServer.find(user.getAsJsonArray("Audits"), "ServerSid", sid);
        return audit != null ? audit : StubServer.find(user.getAsJsonArray("Audits"), "Sid", sid);
    }
}
