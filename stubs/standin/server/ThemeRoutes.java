/*
 * Part of the back-end stand-in (see StandInServer): the theme pavilion. Themes per pavilion,
 * topic type and week (TOOLS themes have year and week 0), each student's state of a theme in a
 * week (bought, finished, locked, the likes of parent, teacher and student), the school's weeks,
 * topic prices by price group and topic orders paid from the payer's accounts, star balances and
 * star exchanges, and the themes' resource zips under files/theme/.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Each route checks the caller through user, then finds the theme and its per-student, per-week
 * state. It edits those JSON objects in the Store in place, holding the Store's lock, the same one
 * its own methods take.
 */
final class ThemeRoutes {

    private static final String[] STARS = {"starBlue", "starYellow", "starRed", "starPurple"};
    private static final String[] STAR_PRICES = {"asr_score_amount", "asr_manual_score_amount",
            "direct_manual_score_amount", "purple_direct_manual_score_amount"};
    private static final int FINANCIAL = 2, TASK = 3;

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("theme/weeks", (body, userId) -> store.list("weeks"));
        server.route("theme/list", (body, userId) -> {
            user(store, userId);
            int page = body.get("page").getAsInt(), size = body.get("page_size").getAsInt();
            JsonArray themes = new JsonArray();
            int index = 0;
            synchronized (store) {
                for (JsonElement element : store.list("themes")) {
                    JsonObject theme = element.getAsJsonObject();
                    if (theme.get("pavilion_id").getAsInt() != body.get("pavilion_id").getAsInt()
                            || theme.get("topic_type").getAsInt() != body.get("topic_type").getAsInt()
                            || theme.get("year").getAsInt() != body.get("year").getAsInt()
                            || theme.get("week").getAsInt() != body.get("week").getAsInt()) continue;
                    // Matching themes are counted from 0. With size 10, indices 0-9 form page 1
                    // and 10-19 form page 2.
                    if (index++ / size + 1 != page) continue;
                    JsonObject answer = theme.deepCopy();
                    for (Map.Entry<String, JsonElement> entry : state(store, theme, body).entrySet()) {
                        answer.add(entry.getKey(), entry.getValue());
                    }
                    answer.addProperty("thumbnail_file_path", server.url() + "files/" + theme.get("thumbnail_file_path").getAsString());
                    answer.addProperty("res_file_path", server.url() + "files/" + theme.get("res_file_path").getAsString());
                    if (theme.has("attach_files")) {
                        for (JsonElement file : answer.getAsJsonArray("attach_files")) {
                            JsonObject f = file.getAsJsonObject();
                            f.addProperty("file_path", server.url() + "files/" + f.get("file_path").getAsString());
                        }
                    }
                    themes.add(answer);
                }
            }
            return themes;
        });
        server.route("theme/finish", (body, userId) -> {
            JsonObject user = user(store, userId);
            if (user.get("role_id").getAsInt() != 2 || !user.getAsJsonArray("permissions").toString().contains("\"TOPIC_FINISH\"")) {
                throw new StandInServer.ApiError(403, "没有操作权限");
            }
            synchronized (store) {
                JsonObject state = state(store, theme(store, body), body);
                if (state.get("is_bought").getAsInt() != 1) throw new StandInServer.ApiError(409, "请先购买主题");
                state.addProperty("is_finish", body.get("is_finish").getAsInt());
            }
            return new JsonObject();
        });
        server.route("theme/like", (body, userId) -> {
            int role = user(store, userId).get("role_id").getAsInt();
            return toggle(store, body, role == 3 ? "parent_like_status" : role == 2 ? "teacher_like_status" : "student_like_status");
        });
        server.route("theme/favorite", (body, userId) -> {
            if (user(store, userId).get("role_id").getAsInt() != 2) throw new StandInServer.ApiError(403, "没有操作权限");
            return toggle(store, body, "teacher_like_status");
        });
        server.route("theme/unlock", (body, userId) -> {
            if (user(store, userId).get("role_id").getAsInt() != 2) throw new StandInServer.ApiError(403, "没有操作权限");
            synchronized (store) {
                for (JsonElement element : body.getAsJsonArray("topics")) {
                    JsonObject topic = element.getAsJsonObject();
                    JsonObject key = new JsonObject();
                    key.add("theme_id", topic.get("id"));
                    key.add("student_id", body.get("student_id"));
                    key.add("year", topic.get("year"));
                    key.add("week", topic.get("week"));
                    state(store, theme(store, key), key).addProperty("is_locked", 0);
                }
            }
            return new JsonObject();
        });
        server.route("theme/statistics", (body, userId) -> {
            user(store, userId);
            return stars(store, body.get("user_id").getAsString());
        });
        server.route("theme/exchange", (body, userId) -> {
            JsonObject user = user(store, userId);
            synchronized (store) {
                JsonObject theme = theme(store, body);
                if (user.get("role_id").getAsInt() != 1 || theme.get("pavilion_type").getAsInt() != FINANCIAL) {
                    throw new StandInServer.ApiError(403, "没有操作权限");
                }
                // The state that gets bought is the caller's own, whatever student_id the body
                // held.
                body.addProperty("student_id", userId);
                JsonObject stars = stars(store, userId);
                // All four star colours are checked before any is taken, so a shortfall leaves the
                // balance unchanged.
                for (int i = 0; i < STARS.length; i++) {
                    if (stars.get(STARS[i]).getAsInt() < theme.get(STAR_PRICES[i]).getAsInt()) {
                        throw new StandInServer.ApiError(409, "星星数量不足");
                    }
                }
                for (int i = 0; i < STARS.length; i++) {
                    stars.addProperty(STARS[i], stars.get(STARS[i]).getAsInt() - theme.get(STAR_PRICES[i]).getAsInt());
                }
                state(store, theme, body).addProperty("is_bought", 1);
            }
            JsonObject exchange = new JsonObject();
            exchange.add("topic_id", body.get("theme_id"));
            return exchange;
        });
        server.route("topic/price", (body, userId) -> {
            JsonArray prices = new JsonArray();
            int group = theme(store, body).get("coin_price_group_id").getAsInt();
            for (JsonElement price : store.list("topic_prices")) {
                if (price.getAsJsonObject().get("coin_price_group_id").getAsInt() == group) prices.add(price);
            }
            return prices;
        });
        server.route("topic/order", (body, userId) -> {
            JsonObject user = user(store, userId);
            JsonArray orders = new JsonArray();
            synchronized (store) {
                JsonObject theme = theme(store, body);
                // The bought state belongs to the body's user_id, while the coins come from the
                // caller's accounts.
                body.add("student_id", body.get("user_id"));
                boolean student = user.get("role_id").getAsInt() == 1;
                // A student may order only in a TASK pavilion, and any other role only outside
                // one.
                if (student != (theme.get("pavilion_type").getAsInt() == TASK)) {
                    throw new StandInServer.ApiError(403, "没有操作权限");
                }
                // The total per coin type, paid only when every account of those types covers it.
                Map<Integer, Integer> totals = new HashMap<>();
                for (JsonElement element : body.getAsJsonArray("items")) {
                    JsonObject price = store.find("topic_prices", "coin_price_type_id",
                            element.getAsJsonObject().get("coin_price_type_id").getAsString());
                    if (price == null || price.get("coin_price_group_id").getAsInt() != theme.get("coin_price_group_id").getAsInt()) {
                        throw new StandInServer.ApiError(404, "价格不存在");
                    }
                    totals.merge(price.get("coin_type").getAsInt(), price.get("coin_amount").getAsInt(), Integer::sum);
                }
                Map<Integer, JsonObject> accounts = new HashMap<>();
                for (JsonElement element : store.list("accounts")) {
                    JsonObject account = element.getAsJsonObject();
                    if (account.get("user_id").getAsString().equals(userId)) accounts.put(account.get("coin_type").getAsInt(), account);
                }
                for (Map.Entry<Integer, Integer> total : totals.entrySet()) {
                    JsonObject account = accounts.get(total.getKey());
                    // A shortfall returns an empty order list with code 0, and nothing is paid.
                    if (total.getValue() > 0 && (account == null || account.get("coin_amount").getAsInt() < total.getValue())) {
                        return orders;
                    }
                }
                for (Map.Entry<Integer, Integer> total : totals.entrySet()) {
                    JsonObject account = accounts.get(total.getKey());
                    if (account != null) account.addProperty("coin_amount", account.get("coin_amount").getAsInt() - total.getValue());
                }
                state(store, theme, body).addProperty("is_bought", 1);
                // One order is made per item. Its id comes from the list size, so the first is T1.
                for (JsonElement ignored : body.getAsJsonArray("items")) {
                    JsonObject order = new JsonObject();
                    order.addProperty("id", "T" + (store.list("topic_orders").size() + 1));
                    store.list("topic_orders").add(order);
                    orders.add(order);
                }
            }
            return orders;
        });
    }

    private static JsonObject toggle(Store store, JsonObject body, String field) throws StandInServer.ApiError {
        synchronized (store) {
            JsonObject state = state(store, theme(store, body), body);
            // Flips 0 to 1 or 1 to 0 and returns the whole state object.
            state.addProperty(field, 1 - state.get(field).getAsInt());
            return state;
        }
    }

    /** The student's state of the theme in the body's week, made from the theme's defaults on first use. */
    private static JsonObject state(Store store, JsonObject theme, JsonObject body) {
        String themeId = theme.get("id").getAsString();
        String studentId = body.get("student_id").getAsString();
        int year = body.get("year").getAsInt(), week = body.get("week").getAsInt();
        for (JsonElement element : store.list("theme_states")) {
            JsonObject state = element.getAsJsonObject();
            if (state.get("theme_id").getAsString().equals(themeId) && state.get("student_id").getAsString().equals(studentId)
                    && state.get("year").getAsInt() == year && state.get("week").getAsInt() == week) {
                return state;
            }
        }
        JsonObject state = new JsonObject();
        state.addProperty("theme_id", themeId);
        state.addProperty("student_id", studentId);
        state.addProperty("year", year);
        state.addProperty("week", week);
        for (String field : new String[]{"is_bought", "is_finish", "parent_like_status", "teacher_like_status", "student_like_status"}) {
            state.addProperty(field, 0);
        }
        // is_locked starts as the theme's own value, and theme/unlock later sets it to 0 for that
        // week only.
        state.add("is_locked", theme.get("is_locked"));
        store.list("theme_states").add(state);
        return state;
    }

    private static JsonObject stars(Store store, String userId) throws StandInServer.ApiError {
        JsonObject stars = store.find("star_balances", "user_id", userId);
        if (stars == null) throw new StandInServer.ApiError(404, "没有星星记录");
        return stars;
    }

    private static JsonObject theme(Store store, JsonObject body) throws StandInServer.ApiError {
        JsonObject theme = store.find("themes", "id", body.get("theme_id").getAsString());
        if (theme == null) throw new StandInServer.ApiError(404, "主题不存在");
        return theme;
    }

    private static JsonObject user(Store store, String userId) throws StandInServer.ApiError {
        JsonObject user = userId == null ? null : store.find("users", "id", userId);
        if (user == null) throw new StandInServer.ApiError(401, "请先登录");
        return user;
    }
}
