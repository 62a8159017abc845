// Backend stand-in: video channels (list, detail, open, close), the paid channel call (unlock, connected time,
// renewal) and gifts.
package com.ixvera.partypark.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.api.NetUrlUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class ChannelApi {
    static void register(Backend b) {
        b.seedFile("seed-channel.json");
        // type 10 online owners, 20 owners in my city; sex ""/1 men/2 women/3 two men/4 two women; ages "0" = any
        b.route(NetUrlUtils.CHANNEL, true, r -> {
            String sex = r.str("sex"), city = r.str("city_id");
            int from = r.num("start_age", 0), to = r.num("end_age", 0);
            List<Object> rows = new ArrayList<>();
            for (Object o : b.table("channels")) {
                JSONObject c = (JSONObject) o, owner = b.user(c.getIntValue("user_id"));
                int age = owner.getIntValue("age");
                boolean shown = c.getIntValue("status") == 1
                        && (r.num("type", 10) == 20 ? owner.getIntValue("city_id") == r.user.getIntValue("city_id")
                        : owner.getIntValue("is_online") == 1 || owner == r.user)
                        && (sex.isEmpty() || sex.equals(owner.getString(sex.compareTo("3") < 0 ? "sex" : "sex_orientation")))
                        && (from == 0 || age >= from) && (to == 0 || age <= to)
                        && (city.isEmpty() || city.equals(owner.getString("city_id")));
                if (shown) rows.add(0, row(b, c, r.uid()));
            }
            JSONObject data = new JSONObject();
            data.put("data", Backend.page(rows, r.num("page", 1), 10));
            return data;
        });
        b.route(NetUrlUtils.CHANNEL_DETAILS, true, r -> row(b, channel(b, r), r.uid()));
        b.route(NetUrlUtils.CLOSE_BROADCAST, true, r -> {
            JSONObject c = channel(b, r);
            if (c.getIntValue("user_id") != r.uid()) throw new Backend.ApiError("0", "只能关闭自己的频道");
            c.put("status", 0);
            return new Backend.Reply(null, "频道已关闭");
        });
        b.route(NetUrlUtils.IS_HAVE_BROADCAST, true, r -> {
            checkNoOpen(b, r.uid());
            return null;
        });
        b.route(NetUrlUtils.ISSUE_BROADCAST, true, r -> {
            checkNoOpen(b, r.uid());
            String title = r.need("title", "请输入频道标题"), img = r.need("img", "请上传封面");
            JSONObject c = new JSONObject();
            c.put("id", b.newId());
            c.put("user_id", r.uid());
            c.put("title", title);
            c.put("img", b.uploads.containsKey(img) ? b.domain() + "uploads/" + img : img);
            c.put("price", money(r.need("price", "请输入价格")).toPlainString());
            c.put("status", 1);
            b.table("channels").add(c);
            return new Backend.Reply(null, "发布成功");
        });
        // buys minutes (time, else one) of calling the channel at its price per minute
        b.route(NetUrlUtils.UNLOCK, true, r -> {
            JSONObject c = channel(b, r);
            if (c.getIntValue("user_id") == r.uid()) throw new Backend.ApiError("0", "不能和自己通话");
            int minutes = Math.max(1, r.num("time", 1));
            DynamicsApi.charge(b, r.user, c.getBigDecimal("price").multiply(BigDecimal.valueOf(minutes)).toPlainString(), "解锁频道");
            JSONObject u = unlock(b, c, r.uid());
            u.put("end_time", Math.max(u.getLongValue("end_time"), now()) + minutes * 60L);
            return new Backend.Reply(endTime(u), "解锁成功");
        });
        // the call has connected: its paid time, or its first minute when none is left
        b.route(NetUrlUtils.IS_CONNECT, true, r -> {
            JSONObject u = unlock(b, channel(b, r), r.uid());
            if (u.getLongValue("end_time") <= now()) u.put("end_time", now() + 60);
            return endTime(u);
        });
        b.route(NetUrlUtils.CONNECT_TIME, true, r -> {
            BigDecimal price = channel(b, r).getBigDecimal("price");
            JSONArray out = new JSONArray();
            for (Object m : b.list("renew_minutes")) {
                JSONObject option = new JSONObject();
                option.put("time", m);
                option.put("price", price.multiply(new BigDecimal(m.toString())).toPlainString());
                out.add(option);
            }
            return out;
        });
        b.route(NetUrlUtils.GIFT_LIST, true, r -> {
            JSONObject data = new JSONObject();
            data.put("data", b.list("gifts"));
            return data;
        });
        b.route(NetUrlUtils.GIVE_GIFT, true, r -> {
            JSONObject gift = null;
            for (Object o : b.list("gifts")) if (((JSONObject) o).getString("id").equals(r.str("gift_id"))) gift = (JSONObject) o;
            if (gift == null) throw new Backend.ApiError("0", "礼物不存在");
            if (b.user(r.num("send_id", 0)) == null) throw new Backend.ApiError("0", "用户不存在");
            DynamicsApi.charge(b, r.user, gift.getBigDecimal("price").toPlainString(), "赠送礼物");
            JSONObject sent = new JSONObject();
            sent.put("id", b.newId());
            sent.put("gift_id", gift.getIntValue("id"));
            sent.put("user_id", r.uid());
            sent.put("send_id", r.num("send_id", 0));
            sent.put("price", gift.getString("price"));
            sent.put("create_time", now());
            b.table("gift_records").add(sent);
            return new Backend.Reply(null, "赠送成功");
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JSONObject channel(Backend b, Backend.Req r) {
        JSONObject c = b.find("channels", "id", r.str("id"));
        if (c == null) throw new Backend.ApiError("0", "频道不存在");
        return c;
    }

    private static void checkNoOpen(Backend b, int uid) {
        for (Object o : b.table("channels")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("user_id") == uid && c.getIntValue("status") == 1) throw new Backend.ApiError("0", "你还有未关闭的频道");
        }
    }

    private static BigDecimal money(String text) {
        try {
            BigDecimal m = new BigDecimal(text);
            if (m.signum() >= 0) return m;
        } catch (NumberFormatException ignored) {
        }
        throw new Backend.ApiError("0", "请输入正确的价格");
    }

    /** The caller's paid time on the channel (end_time in epoch seconds; 0 until first unlocked). */
    private static JSONObject unlock(Backend b, JSONObject c, int uid) {
        JSONObject u = findUnlock(b, c, uid);
        if (u != null) return u;
        u = new JSONObject();
        u.put("id", b.newId());
        u.put("channel_id", c.getIntValue("id"));
        u.put("user_id", uid);
        u.put("end_time", 0);
        b.table("channel_unlocks").add(u);
        return u;
    }

    private static JSONObject findUnlock(Backend b, JSONObject c, int uid) {
        for (Object o : b.table("channel_unlocks")) {
            JSONObject u = (JSONObject) o;
            if (u.getIntValue("channel_id") == c.getIntValue("id") && u.getIntValue("user_id") == uid) return u;
        }
        return null;
    }

    private static JSONObject endTime(JSONObject unlock) {
        JSONObject data = new JSONObject();
        data.put("end_time", unlock.getLongValue("end_time"));
        return data;
    }

    /** A channel as ChannelBean.DataBean reads it; is_unlock while the viewer has paid time left. */
    private static JSONObject row(Backend b, JSONObject c, int viewer) {
        JSONObject owner = b.user(c.getIntValue("user_id")), user = new JSONObject(), row = new JSONObject();
        for (String key : new String[]{"id", "user_nickname", "head_img"}) user.put(key, owner.get(key));
        for (String key : new String[]{"id", "user_id", "title", "img", "price"}) row.put(key, c.get(key));
        row.put("im", owner.getString("im"));
        JSONObject u = findUnlock(b, c, viewer);
        row.put("is_unlock", u != null && u.getLongValue("end_time") > now() ? 1 : 0);
        row.put("user", user);
        return row;
    }
}
