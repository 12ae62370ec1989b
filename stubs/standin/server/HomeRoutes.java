/*
 * Part of the back-end stand-in (see StandInServer): the home screen's school (logo, day/night
 * type, pavilions), its decoration images and the students a teacher or parent may switch to.
 * Paths of files are answered as URLs under the server's /files/.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeRoutes {

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("school/info", (body, userId) -> {
            JsonObject school = store.find("schools", "id", user(store, userId).get("school_id").getAsString());
            JsonObject info = new JsonObject();
            String logo = school.has("logo") ? school.get("logo").getAsString() : "";
            if (!logo.isEmpty()) {
                JsonObject file = new JsonObject();
                file.addProperty("file_path", server.url() + "files/" + logo);
                info.add("logo", file);
            }
            info.addProperty("index_theme_type", school.has("index_theme_type") ? school.get("index_theme_type").getAsInt() : 0);
            JsonArray pavilions = new JsonArray();
            for (JsonElement element : store.list("pavilions")) {
                JsonObject pavilion = element.getAsJsonObject().deepCopy();
                if (!pavilion.get("school_id").getAsString().equals(school.get("id").getAsString())) continue;
                for (JsonElement file : pavilion.getAsJsonArray("files")) {
                    JsonObject f = file.getAsJsonObject();
                    f.addProperty("file_path", server.url() + "files/" + f.get("file_path").getAsString());
                }
                pavilions.add(pavilion);
            }
            info.add("pavilions", pavilions);
            return info;
        });
        server.route("image/list", (body, userId) -> {
            user(store, userId);
            int type = body.get("type").getAsInt();
            int page = body.get("page").getAsInt();
            int size = body.get("page_size").getAsInt();
            JsonArray images = new JsonArray();
            int index = 0;
            for (JsonElement element : store.list("images")) {
                JsonObject image = element.getAsJsonObject();
                if (image.get("type").getAsInt() != type) continue;
                if (index++ / size != page - 1) continue;
                image = image.deepCopy();
                image.addProperty("file_path", server.url() + "files/" + image.get("file_path").getAsString());
                images.add(image);
            }
            return images;
        });
        server.route("student/list", (body, userId) -> {
            JsonObject user = user(store, userId);
            int role = user.get("role_id").getAsInt();
            if (role != 2 && role != 3) throw new StandInServer.ApiError(403, "没有操作权限");
            JsonArray students = new JsonArray();
            for (JsonElement element : store.list("users")) {
                JsonObject student = element.getAsJsonObject();
                boolean mine = role == 3
                        ? user.has("children") && user.getAsJsonArray("children").contains(student.get("id"))
                        : student.get("class_id").equals(user.get("class_id"));
                if (student.get("role_id").getAsInt() == 1 && mine) students.add(student);
            }
            return students;
        });
    }

    private static JsonObject user(Store store, String userId) throws StandInServer.ApiError {
        JsonObject user = userId == null ? null : store.find("users", "id", userId);
        if (user == null) throw new StandInServer.ApiError(401, "请先登录");
        return user;
    }
}
