/*
 * Part of the back-end stand-in (see StandInServer): recharge offers per coin group (1 gold:
 * coin types 1/2, 2 silver: 3/4), payment methods, each user's accounts, recharge orders with
 * their Alipay app order string, and crediting an order the app reports paid (the stand-in takes
 * the app's word, where the real server would have the payment service's notice).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RechargeRoutes {

    static void register(StandInServer server) {
        Store store = server.store;
        server.route("recharge/list", (body, userId) -> {
            JsonArray offers = new JsonArray();
            for (JsonElement offer : store.list("recharges")) {
                if (offer.getAsJsonObject().get("coin_group").getAsInt() == body.get("coin_group").getAsInt()) offers.add(offer);
            }
            return offers;
        });
        server.route("payment/list", (body, userId) -> store.list("payments"));
        server.route("account/list", (body, userId) -> accounts(store, user(userId)));
        server.route("recharge/order", (body, userId) -> {
            user(userId);
            JsonObject offer = store.find("recharges", "id", body.get("recharge_id").getAsString());
            if (offer == null) throw new StandInServer.ApiError(404, "充值套餐不存在");
            if (store.find("payments", "id", body.get("payment_id").getAsString()) == null) {
                throw new StandInServer.ApiError(404, "支付方式不存在");
            }
            JsonObject order = new JsonObject();
            synchronized (store) {
                String id = "R" + (store.list("recharge_orders").size() + 1);
                order.addProperty("id", id);
                order.addProperty("user_id", userId);
                order.addProperty("recharge_id", offer.get("id").getAsString());
                order.addProperty("paid", false);
                // The order string built here has no signature and places out_trade_no,
                // total_amount and subject at the top level, unlike an Alipay app order string,
                // which is signed and carries those fields inside biz_content.
                order.addProperty("alipay_app_order_sring", "app_id=standin&out_trade_no=" + id + "&total_amount="
                        + offer.get("price").getAsString() + "&subject=" + offer.get("coin_amount").getAsInt());
                store.list("recharge_orders").add(order);
            }
            JsonObject alipay = new JsonObject();
            alipay.add("alipay_app_order_sring", order.get("alipay_app_order_sring"));
            return alipay;
        });
        server.route("recharge/paid", (body, userId) -> {
            user(userId);
            synchronized (store) {
                JsonObject order = store.find("recharge_orders", "alipay_app_order_sring", body.get("alipay_app_order_sring").getAsString());
                if (order == null || !order.get("user_id").getAsString().equals(userId)) {
                    throw new StandInServer.ApiError(404, "订单不存在");
                }
                if (order.get("paid").getAsBoolean()) throw new StandInServer.ApiError(409, "订单已到账");
                order.addProperty("paid", true);
                credit(store, userId, store.find("recharges", "id", order.get("recharge_id").getAsString()));
                return accounts(store, userId);
            }
        });
    }

    /** Adds the offer's coins to the user's account of that coin type. */
    private static void credit(Store store, String userId, JsonObject offer) {
        int coinType = offer.get("coin_type").getAsInt();
        JsonObject account = null;
        for (JsonElement element : accounts(store, userId)) {
            if (element.getAsJsonObject().get("coin_type").getAsInt() == coinType) account = element.getAsJsonObject();
        }
        if (account == null) {
            account = new JsonObject();
            account.addProperty("user_id", userId);
            account.addProperty("coin_type", coinType);
            account.addProperty("coin_amount", 0);
            account.addProperty("is_time_limit", 0);
            store.list("accounts").add(account);
        }
        account.addProperty("coin_amount", account.get("coin_amount").getAsInt() + offer.get("coin_amount").getAsInt());
    }

    private static JsonArray accounts(Store store, String userId) {
        JsonArray accounts = new JsonArray();
        for (JsonElement account : store.list("accounts")) {
            if (account.getAsJsonObject().get("user_id").getAsString().equals(userId)) accounts.add(account);
        }
        return accounts;
    }

    private static String user(String userId) throws StandInServer.ApiError {
        if (userId == null) throw new StandInServer.ApiError(401, "请先登录");
        return userId;
    }
}
