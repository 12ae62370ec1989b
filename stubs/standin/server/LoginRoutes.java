/*
 * Part of the back-end stand-in (see StandInServer): sign-in and what comes with it. Accounts are
 * the users of its data; an SMS code is made and kept here, and sent nowhere. Login answers as
 * FaceRoutes.loginAnswer. school/files lists the logged-in user's school files (type 1 school
 * song, type 2 opening video) as URLs under the server's /files/.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class LoginRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("login/sms", (body, userId) -> {
            String phone = text(body, "phone");
            account(store, phone, body.get("role").getAsInt());
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", phone);
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            synchronized (store) {
                JsonObject old = store.find("sms_codes", "phone", phone);
                if (old != null) store.list("sms_codes").remove(old);
                store.list("sms_codes").add(sms);
            }
            return null;
        });
        server.route("login", (body, userId) -> {
            JsonObject user = account(store, text(body, "phone"), body.get("role").getAsInt());
            String password = text(body, "password");
            String code = text(body, "code");
            JsonObject sms = store.find("sms_codes", "phone", text(body, "phone"));
            if (password != null && password.equals(text(user, "password"))) return FaceRoutes.loginAnswer(store, user);
            if (code != null && sms != null && code.equals(text(sms, "code"))) {
                store.list("sms_codes").remove(sms);
                return FaceRoutes.loginAnswer(store, user);
            }
            throw new StandInServer.ApiError(1001, password != null ? "手机号或密码错误" : "验证码错误");
        });
        server.route("login/qr", (body, userId) -> {
            JsonObject user = store.find("users", "qr_id", String.valueOf(text(body, "code")));
            if (user == null || user.get("role_id").getAsInt() != body.get("role").getAsInt()) {
                throw new StandInServer.ApiError(1003, "二维码无效");
            }
            return FaceRoutes.loginAnswer(store, user);
        });
        server.route("login/token", (body, userId) -> {
            String owner = store.userOf(text(body, "token"));
            if (owner == null) throw new StandInServer.ApiError(401, "登录已过期，请重新登录");
            return FaceRoutes.loginAnswer(store, store.find("users", "id", owner));
        });
        server.route("school/files", (body, userId) -> {
            JsonObject user = userId == null ? null : store.find("users", "id", userId);
            if (user == null) throw new StandInServer.ApiError(401, "请先登录");
            JsonArray files = new JsonArray();
            for (JsonElement element : store.list("school_files")) {
                JsonObject file = element.getAsJsonObject().deepCopy();
                if (!file.get("school_id").getAsString().equals(text(user, "school_id"))) continue;
                file.addProperty("file_path", server.url() + "files/" + text(file, "file_path"));
                files.add(file);
            }
            return files;
        });
    }

    /** The user of that phone number in that role. */
    private static JsonObject account(Store store, String phone, int role) throws StandInServer.ApiError {
        JsonObject user = phone == null ? null : store.find("users", "phone", phone);
        if (user == null || user.get("role_id").getAsInt() != role) throw new StandInServer.ApiError(1002, "手机号未注册");
        return user;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
