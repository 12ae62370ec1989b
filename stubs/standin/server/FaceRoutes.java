/*
 * Part of the back-end stand-in (see StandInServer): students' faces. face/upload keeps the picture
 * a teacher or parent took of a student as that student's face; face/login logs in the student
 * whose kept face looks like the picture sent. Pictures travel as Base64 JPEG/PNG. Likeness is a
 * plain measure: both pictures shrunk to 32x32 grey, the mean difference of their pixels.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

final class FaceRoutes {

    static final int SIDE = 32;
    /** Largest mean grey difference (0-255) of two pictures of one face. */
    static final double SAME_FACE = 20;
    /** A picture whose grey spread is below this shows nothing (covered lens, blank wall). */
    static final double EMPTY_PICTURE = 6;

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("face/upload", (body, userId) -> {
            JsonObject caller = userId == null ? null : store.find("users", "id", userId);
            if (caller == null) throw new StandInServer.ApiError(401, "请先登录");
            if (!holds(caller, "COLLECT_FACE_INFO")) throw new StandInServer.ApiError(403, "没有操作权限");
            JsonObject student = store.find("users", "id", body.get("user_id").getAsString());
            if (student == null || student.get("role_id").getAsInt() != 1) {
                throw new StandInServer.ApiError(404, "没有这个学生");
            }
            String image = body.get("image").getAsString();
            int[] grey = grey(image);
            if (spread(grey) < EMPTY_PICTURE) throw new StandInServer.ApiError(1001, "未检测到人脸，请正对摄像头");
            synchronized (store) {
                JsonArray faces = store.list("faces");
                for (int i = faces.size() - 1; i >= 0; i--) {
                    if (faces.get(i).getAsJsonObject().get("user_id").getAsString().equals(student.get("id").getAsString())) {
                        faces.remove(i);
                    }
                }
                JsonObject face = new JsonObject();
                face.addProperty("user_id", student.get("id").getAsString());
                face.addProperty("image", image);
                faces.add(face);
                student.addProperty("face_count", 1);
            }
            return null;
        });
        server.route("face/login", (body, userId) -> {
            int[] grey = grey(body.get("image").getAsString());
            JsonObject best = null;
            double bestDifference = SAME_FACE;
            for (JsonElement element : store.list("faces")) {
                JsonObject face = element.getAsJsonObject();
                double difference = difference(grey, grey(face.get("image").getAsString()));
                if (difference <= bestDifference) {
                    best = face;
                    bestDifference = difference;
                }
            }
            JsonObject student = best == null ? null : store.find("users", "id", best.get("user_id").getAsString());
            if (student == null) throw new StandInServer.ApiError(1002, "人脸识别失败，没有找到这个学生");
            return loginAnswer(store, student);
        });
    }

    /**
     * data of a login: {token: {accessToken}, user, permissions: [{code}], student}; student is the
     * one a parent or teacher starts with: the first child, or the first of the teacher's class.
     */
    static JsonObject loginAnswer(Store store, JsonObject user) {
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", store.issueToken(user.get("id").getAsString()));
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        shown.remove("permissions");
        JsonArray permissions = new JsonArray();
        for (JsonElement code : user.getAsJsonArray("permissions")) {
            JsonObject permission = new JsonObject();
            permission.add("code", code);
            permissions.add(permission);
        }
        JsonObject data = new JsonObject();
        data.add("token", token);
        data.add("user", shown);
        data.add("permissions", permissions);
        data.add("student", firstStudent(store, user));
        return data;
    }

    private static JsonObject firstStudent(Store store, JsonObject user) {
        int role = user.get("role_id").getAsInt();
        for (JsonElement element : store.list("users")) {
            JsonObject other = element.getAsJsonObject();
            boolean child = role == 3 && user.has("children")
                    && user.getAsJsonArray("children").contains(other.get("id"));
            boolean pupil = role == 2 && other.get("role_id").getAsInt() == 1
                    && other.get("class_id").equals(user.get("class_id"));
            if (child || pupil) {
                JsonObject shown = other.deepCopy();
                shown.remove("permissions");
                return shown;
            }
        }
        return null;
    }

    private static boolean holds(JsonObject user, String code) {
        for (JsonElement element : user.getAsJsonArray("permissions")) {
            if (element.getAsString().equals(code)) return true;
        }
        return false;
    }

    /** The picture shrunk to SIDE x SIDE grey levels. */
    static int[] grey(String base64) throws StandInServer.ApiError {
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
        } catch (IOException | IllegalArgumentException e) {
            picture = null;
        }
        if (picture == null) throw new StandInServer.ApiError(1000, "图片无法识别");
        BufferedImage small = new BufferedImage(SIDE, SIDE, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = small.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(picture, 0, 0, SIDE, SIDE, null);
        g.dispose();
        return small.getRaster().getPixels(0, 0, SIDE, SIDE, (int[]) null);
    }

    static double difference(int[] a, int[] b) {
        long sum = 0;
        for (int i = 0; i < a.length; i++) sum += Math.abs(a[i] - b[i]);
        return (double) sum / a.length;
    }

    static double spread(int[] grey) {
        double mean = 0, squares = 0;
        for (int value : grey) mean += value;
        mean /= grey.length;
        for (int value : grey) squares += (value - mean) * (value - mean);
        return Math.sqrt(squares / grey.length);
    }
}
