// Backend stand-in: recharge and VIP orders (table "orders"), balance details, verification submissions, complaints
// and the gesture lock. Rows of "verifications" {user_id, auth_type}: type 1 real person {status 1 photo sent, 2 passed
// (the user's is_real_person is then 2); face_photo, live_photo}, type 2 god {status 0 reviewing, 1 passed, 2 refused;
// god_video, god_photo, god_video_img}.
package com.ixvera.partypark.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.api.NetUrlUtils;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class PayApi {
    private static final String MERCHANT_KEY = "partypark-merchant-key";

    static void register(Backend b) {
        b.seedFile("seed-pay.json");
        b.route(NetUrlUtils.RECHARGE, true, r -> {
            JSONArray out = new JSONArray();
            for (Object o : b.list("recharge")) {
                if (((JSONObject) o).getIntValue("group") == r.num("group", 0)) out.add(o);
            }
            return out;
        });
        b.route(NetUrlUtils.RECHARGE_LIST, true, r -> b.list("vip_plans"));
        b.route(NetUrlUtils.ORDER, true, r -> {
            String productId = r.need("product_id", "请选择商品");
            JSONObject product = product(b, productId);
            if (product == null) throw new Backend.ApiError("0", "商品不存在");
            JSONObject order = new JSONObject();
            order.put("id", b.newId());
            order.put("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.getIntValue("id"));
            order.put("user_id", r.uid());
            order.put("product_id", product.getIntValue("id"));
            order.put("amount", product.containsKey("price") ? product.getString("price") : product.getString("money"));
            order.put("status", 0);
            order.put("pay_type", "");
            order.put("create_time", System.currentTimeMillis() / 1000);
            b.table("orders").add(order);
            JSONObject data = new JSONObject();
            data.put("order_sn", order.getString("order_sn"));
            return data;
        });
        b.route(NetUrlUtils.WECHATPAY, true, r -> {
            JSONObject order = unpaidOrder(b, r);
            order.put("pay_type", "wxpay");
            JSONObject req = new JSONObject(true);
            req.put("appid", "WX_APP_ID_PLACEHOLDER");
            req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.put("package", "Sign=WXPay");
            req.put("partnerid", "1900000109");
            // The prepay id is built here from the order number, whereas WeChat Pay issues a real
            // one from its unified-order call; the appid and partnerid are also fixed values, so
            // only the field set and the signing scheme match what the WeChat SDK expects.
            req.put("prepayid", "wx" + order.getString("order_sn"));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("sign", sign(req));
            return req;
        });
        b.route(NetUrlUtils.ALAPAY, true, r -> {
            JSONObject order = unpaidOrder(b, r);
            order.put("pay_type", "alipay");
            String info = "out_trade_no=" + order.getString("order_sn") + "&total_amount=" + order.getString("amount")
                    + "&subject=" + order.getString("product_id");
            // This order string has only three fields and an MD5 signature over the merchant key.
            // Alipay's app payment instead expects fields such as app_id, method and biz_content,
            // signed with the merchant's RSA private key, so only a client that passes the string
            // through unchecked works with it.
            return info + "&sign=" + md5(info + "&key=" + MERCHANT_KEY);
        });
        b.route(NetUrlUtils.BALANCE_DETAIL, true, r -> {
            List<Object> rows = new ArrayList<>();
            for (Object o : b.table("balance_details")) {
                if (((JSONObject) o).getIntValue("user_id") == r.uid()) rows.add(0, o);
            }
            JSONObject data = new JSONObject();
            data.put("data", Backend.page(rows, r.num("page", 1), 10));
            return data;
        });
        b.route(NetUrlUtils.REAL_PERSON, true, r -> {
            String photo = uploaded(b, r, "face_photo");
            JSONObject row = verification(b, r.uid(), 1);
            if (r.num("type", 0) == 1) {
                if (row == null) row = newVerification(b, r.uid(), 1);
                row.put("face_photo", photo);
                row.put("status", 1);
                return new Backend.Reply(null, "照片已提交");
            }
            if (r.num("type", 0) != 2) throw new Backend.ApiError("0", "认证类型错误");
            if (row == null || row.getString("face_photo") == null) throw new Backend.ApiError("0", "请先上传本人照片");
            row.put("live_photo", photo);
            row.put("status", 2);
            r.user.put("is_real_person", 2);
            return new Backend.Reply(null, "真人认证成功");
        });
        b.route(NetUrlUtils.UPDATE_PERSON, true, r -> {
            String photo = uploaded(b, r, "face_photo");
            if (r.user.getIntValue("is_real_person") != 2) throw new Backend.ApiError("0", "请先完成真人认证");
            JSONObject row = verification(b, r.uid(), 1);
            if (row == null) row = newVerification(b, r.uid(), 1);
            row.put("status", 2);
            row.put("live_photo", photo);
            return new Backend.Reply(null, "人脸信息已更新");
        });
        b.route(NetUrlUtils.GOD_AUTH, true, r -> {
            if (r.user.getIntValue("is_real_person") != 2) throw new Backend.ApiError("0", "请先完成真人认证");
            String video = r.need("god_video", "请上传视频");
            String photo = uploaded(b, r, "god_photo");
            String cover = r.need("god_video_img", "请上传视频封面");
            JSONObject row = verification(b, r.uid(), 2);
            if (row == null) {
                row = newVerification(b, r.uid(), 2);
            } else if (row.getIntValue("status") != 2) {
                throw new Backend.ApiError("0", row.getIntValue("status") == 1 ? "已通过认证" : "认证审核中");
            }
            row.put("status", 0);
            row.put("god_video", video);
            row.put("god_photo", photo);
            row.put("god_video_img", cover);
            return new Backend.Reply(null, "提交成功，请等待审核");
        });
        b.route(NetUrlUtils.COMPLAIN_TYPE, true, r -> complainType(b, r.num("type", 0)));
        b.route(NetUrlUtils.COMPLAIN, true, r -> {
            int type = r.num("complaint_type", 0);
            JSONObject kind = complainType(b, type);
            String reason = r.need("type", "请选择原因");
            boolean known = false;
            for (Object o : kind.getJSONArray("list")) known |= reason.equals(((JSONObject) o).getString("id"));
            if (!known) throw new Backend.ApiError("0", "请选择原因");
            String body = r.need("body", "内容不能为空");
            if (type == 20 && b.user(r.num("to_user_id", 0)) == null) throw new Backend.ApiError("0", "用户不存在");
            JSONObject row = new JSONObject();
            row.put("id", b.newId());
            row.put("user_id", r.uid());
            row.put("complaint_type", type);
            row.put("reason_id", reason);
            row.put("body", body);
            row.put("thumb", r.str("thumb"));
            row.put("to_user_id", r.str("to_user_id"));
            row.put("create_time", System.currentTimeMillis() / 1000);
            b.table("complaints").add(row);
            return new Backend.Reply(null, "提交成功");
        });
        b.route(NetUrlUtils.CHECK_LOCK, true, r -> {
            if (!r.str("unlock_pwd").equals(r.user.getString("unlock_pwd"))) throw new Backend.ApiError("0", "手势密码错误");
            return new Backend.Reply(null, "解锁成功");
        });
    }

    /**
     * The payment service's notice that an order was paid (no route: only that service, here a test, sends it):
     * coins go to the balance with a detail row, or the VIP time is extended by the plan's months.
     */
    public static void notifyPaid(Backend b, String orderSn) {
        synchronized (b) {
            JSONObject order = b.find("orders", "order_sn", orderSn);
            if (order == null || order.getIntValue("status") == 1) return;
            order.put("status", 1);
            JSONObject user = b.user(order.getIntValue("user_id"));
            JSONObject product = product(b, order.getString("product_id"));
            if (product.containsKey("time_month")) {
                long from = Math.max(user.getLongValue("vip_last_time"), System.currentTimeMillis() / 1000);
                user.put("vip_last_time", from + product.getIntValue("time_month") * 30L * 86400);
                return;
            }
            user.put("user_money", new BigDecimal(user.getString("user_money")).add(product.getBigDecimal("add_money")).toPlainString());
            JSONObject row = new JSONObject();
            row.put("id", b.newId());
            row.put("user_id", user.getIntValue("id"));
            row.put("title", "充值");
            row.put("money", "+" + product.getString("add_money"));
            row.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            b.table("balance_details").add(row);
        }
    }

    private static JSONObject product(Backend b, String id) {
        for (String list : new String[]{"recharge", "vip_plans"}) {
            for (Object o : b.list(list)) {
                if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject unpaidOrder(Backend b, Backend.Req r) {
        JSONObject order = b.find("orders", "order_sn", r.need("order_sn", "订单不存在"));
        if (order == null || order.getIntValue("user_id") != r.uid()) throw new Backend.ApiError("0", "订单不存在");
        if (order.getIntValue("status") != 0) throw new Backend.ApiError("0", "订单已支付");
        return order;
    }

    /** The id of a file this backend stored (UPLOUDPIC answers it as the image id). */
    private static String uploaded(Backend b, Backend.Req r, String key) {
        String id = r.need(key, "请上传照片");
        if (!b.uploads.containsKey(id)) throw new Backend.ApiError("0", "照片不存在，请重新上传");
        return id;
    }

    static JSONObject verification(Backend b, int userId, int authType) {
        for (Object o : b.table("verifications")) {
            JSONObject row = (JSONObject) o;
            if (row.getIntValue("user_id") == userId && row.getIntValue("auth_type") == authType) return row;
        }
        return null;
    }

    private static JSONObject newVerification(Backend b, int userId, int authType) {
        JSONObject row = new JSONObject();
        row.put("id", b.newId());
        row.put("user_id", userId);
        row.put("auth_type", authType);
        row.put("create_time", System.currentTimeMillis() / 1000);
        b.table("verifications").add(row);
        return row;
    }

    private static JSONObject complainType(Backend b, int type) {
        for (Object o : b.list("complain_types")) {
            if (((JSONObject) o).getIntValue("type") == type) return (JSONObject) o;
        }
        throw new Backend.ApiError("0", "类型错误");
    }

    /** WeChat's pay-request signature: MD5 of the sorted fields and the merchant key, upper case. */
    private static String sign(JSONObject req) {
        StringBuilder s = new StringBuilder();
        for (String k : new java.util.TreeSet<>(req.keySet())) s.append(k).append('=').append(req.getString(k)).append('&');
        return md5(s + "key=" + MERCHANT_KEY).toUpperCase();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
