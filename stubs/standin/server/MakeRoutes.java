/*
 * Part of the back-end stand-in (see StandInServer): the subjects ("主题") teachers make in each
 * pavilion, their scene groups, and the pavilions' topic types. A subject's sceneGroupUUIDs gives
 * its groups' order; the app sends it back after a reorder or a delete.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

final class MakeRoutes {

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("topicType/list", (body, userId) -> {
            JsonArray types = new JsonArray();
            for (JsonElement type : store.list("topic_types")) {
                if (type.getAsJsonObject().get("pavilion_id").getAsInt() == body.get("pavilion_id").getAsInt()) types.add(type);
            }
            return types;
        });
        server.route("subject/list", (body, userId) -> {
            JsonArray subjects = new JsonArray();
            synchronized (store) {
                for (JsonElement element : store.list("make_subjects")) {
                    JsonObject subject = element.getAsJsonObject();
                    if (subject.get("pavilionId").getAsInt() != body.get("pavilionId").getAsInt()) continue;
                    JsonObject copy = subject.deepCopy();
                    JsonArray groups = new JsonArray();
                    for (JsonElement id : subject.getAsJsonArray("sceneGroupUUIDs")) {
                        JsonObject group = store.find("scene_groups", "id", id.getAsString());
                        if (group != null) groups.add(group);
                    }
                    copy.add("sceneGroups", groups);
                    cover(server, copy, "make/subject.png");
                    subjects.add(copy);
                }
            }
            return subjects;
        });
        server.route("subject/save", (body, userId) -> {
            JsonObject user = user(store, userId);
            synchronized (store) {
                JsonObject subject = body.has("id") ? store.find("make_subjects", "id", body.get("id").getAsString()) : null;
                if (body.has("id") && subject == null) throw new StandInServer.ApiError(404, "主题不存在");
                if (subject == null) {
                    subject = new JsonObject();
                    String id = "S" + UUID.randomUUID().toString().substring(0, 8);
                    subject.addProperty("id", id);
                    subject.addProperty("code", "ZT" + id.substring(1).toUpperCase());
                    subject.addProperty("author", user.get("nick_name").getAsString());
                    subject.addProperty("createTime", now());
                    subject.addProperty("status", 0);
                    subject.addProperty("resourceFormatVersion", "1");
                    subject.add("pavilionId", body.get("pavilionId"));
                    subject.add("topicType", body.get("topicType"));
                    subject.add("sceneGroupUUIDs", new JsonArray());
                    cover(server, subject, "make/subject.png");
                    store.list("make_subjects").add(subject);
                }
                for (String field : new String[]{"name", "code", "sceneGroupUUIDs"}) {
                    if (body.has(field)) subject.add(field, body.get(field));
                }
                return subject;
            }
        });
        server.route("sceneGroup/create", (body, userId) -> {
            JsonObject user = user(store, userId);
            synchronized (store) {
                JsonObject subject = store.find("make_subjects", "id", body.get("subjectId").getAsString());
                if (subject == null) throw new StandInServer.ApiError(404, "主题不存在");
                JsonObject group = body.deepCopy();
                String id = "G" + UUID.randomUUID().toString().substring(0, 8);
                group.addProperty("id", id);
                group.addProperty("author", user.get("nick_name").getAsString());
                group.addProperty("createTime", now());
                group.addProperty("status", 0);
                cover(server, group, "make/scene_group.png");
                store.list("scene_groups").add(group);
                subject.getAsJsonArray("sceneGroupUUIDs").add(id);
                return group;
            }
        });
        server.route("sceneGroup/delete", (body, userId) -> {
            user(store, userId);
            synchronized (store) {
                JsonObject group = store.find("scene_groups", "id", body.get("id").getAsString());
                if (group == null) throw new StandInServer.ApiError(404, "练故事不存在");
                store.list("scene_groups").remove(group);
                JsonObject subject = store.find("make_subjects", "id", body.get("subjectId").getAsString());
                if (subject != null) subject.getAsJsonArray("sceneGroupUUIDs").remove(body.get("id"));
                return new JsonObject();
            }
        });
    }

    /** Gives what has no background the default picture served under /files/. */
    private static void cover(StandInServer server, JsonObject item, String file) {
        if (item.has("background")) return;
        JsonObject background = new JsonObject();
        background.addProperty("srcPath", server.url() + "files/" + file);
        item.add("background", background);
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static JsonObject user(Store store, String userId) throws StandInServer.ApiError {
        JsonObject user = userId == null ? null : store.find("users", "id", userId);
        if (user == null) throw new StandInServer.ApiError(401, "请先登录");
        return user;
    }
}
