// Backend stand-in: the dynamics tab (posts and activities, their categories, banners, publishing, sign-ups, contact
// unlock) and the Aliyun OSS uploads.
// Table "posts": {id, user_id, content, images [urls], video_url, video_image, is_comment (1 open, 2 closed),
//   is_hidden (1: not shown to users of the author's sex), lat, lon, contact_details, city_id, sex (the author's
//   sex_orientation), create_time "yyyy-MM-dd HH:mm", likes [user ids]}.
// Table "activities": the same fields plus {theme, description, cate_id, cate_name, address, time (date + period),
//   class [{id, name}], sign_ups [user ids]}; content is the category name. Ids are unique across both tables.
// Table "comments": {id, dynamic_id, user_id, content, create_time}. Table "unlocks": {id, user_id, type, target_id}.
// view() gives a row as DynamicsListBean / ActivityListBean read it, for the viewer.
package com.ixvera.partypark.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.api.NetUrlUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class DynamicsApi {
    static final String BUCKET = "partypark";
    /** Security tokens ALIYUN_MSG handed out; an OSS upload must carry one. */
    private static final Set<String> OSS_TOKENS = ConcurrentHashMap.newKeySet();
    private static final String[] USER_FIELDS = {"sex", "sex_orientation", "vip_last_time", "head_img", "user_nickname",
            "is_real_person", "is_god", "age", "city", "is_online"};

    static void register(Backend b) {
        b.seedFile("seed-dynamics.json");
        b.route(NetUrlUtils.DYNAMICS_CLASSES, false, r -> b.list("dynamics_classes"));
        b.route(NetUrlUtils.AD_POSITION, false, r -> {
            JSONArray out = new JSONArray();
            for (Object o : b.list("banners")) {
                if (((JSONObject) o).getString("typeid").equals(r.str("typeid"))) out.add(o);
            }
            return out;
        });
        b.route(NetUrlUtils.ACTIVITY_OR_DYNAMICS, true, r -> {
            boolean act = r.num("type", 10) == 20 || !r.str("cate_id").isEmpty();
            String sort = r.num("type", 10) == 20 && act ? "time" : "create_time";
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : b.table(act ? "activities" : "posts")) {
                JSONObject row = (JSONObject) o, author = b.user(row.getIntValue("user_id"));
                if (visible(b, row, r.user) && !HomeApi.blocked(b, r.uid(), author.getIntValue("id")) && matches(r, "sex", author)
                        && matches(r, "city_id", row) && matches(r, "cate_id", row)
                        && (r.num("is_online", 0) != 1 || author.getIntValue("is_online") == 1)) rows.add(row);
            }
            rows.sort(Comparator.comparing((JSONObject row) -> row.getString(sort)).thenComparing(row -> row.getIntValue("id")).reversed());
            return list(b, rows, r);
        });
        b.route(NetUrlUtils.JOIN_RELEASE_ACTIVITY, true, r -> {
            int user = r.num("user_id", r.uid());
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : b.table("activities")) {
                JSONObject row = (JSONObject) o;
                if (r.num("type", 10) == 10 ? row.getIntValue("user_id") == user : has(row.getJSONArray("sign_ups"), user)) rows.add(row);
            }
            rows.sort(Comparator.comparing((JSONObject row) -> row.getString("create_time")).reversed());
            return list(b, rows, r);
        });
        b.route(NetUrlUtils.RELEASE_DYNAMICS, true, r -> release(b, r));
        b.route(NetUrlUtils.ALIYUN_MSG, true, r -> {
            JSONObject sts = new JSONObject();
            sts.put("StatusCode", 200);
            // Real Aliyun STS gives a key pair and token that OSS checks against one another; here
            // all three are unrelated random UUID text, and only the SecurityToken is ever checked
            // again, by the /video/ route below.
            sts.put("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            sts.put("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            sts.put("SecurityToken", UUID.randomUUID().toString().replace("-", ""));
            // STS gives Expiration in UTC, but this SimpleDateFormat uses the JVM's default time
            // zone and prints the Z as a literal letter, so the time is one hour after local now,
            // labelled as UTC.
            sts.put("Expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 3600000)));
            sts.put("bucket", BUCKET);
            sts.put("domain", b.domain());
            // Tokens are added here and never removed, so a token stays accepted past its
            // Expiration, unlike STS credentials, which OSS refuses once expired.
            OSS_TOKENS.add(sts.getString("SecurityToken"));
            return sts;
        });
        // the OSS bucket at this host's root: the objects the app puts (keys video/...), and served back
        b.rawRoute("/video/", (method, path, headers, body) -> {
            String key = path.substring(1);
            if (method.equals("PUT")) {
                // Real OSS refuses a PUT unless the Authorization signature matches the STS key
                // pair and the token has not expired; this stub ignores the signature and all
                // other headers and stores the body whenever x-oss-security-token is one that
                // ALIYUN_MSG handed out.
                if (!OSS_TOKENS.contains(String.valueOf(headers.getFirst("x-oss-security-token")))) return null;
                b.uploads.put(key, body);
                return new byte[0];
            }
            return b.uploads.get(key);
        });
    }

    /** A request filter: empty means any, else the row's field must equal it. */
    private static boolean matches(Backend.Req r, String key, JSONObject row) {
        return r.str(key).isEmpty() || r.str(key).equals(row.getString(key));
    }

    /** Hidden rows are not shown to users of the author's sex, the author excepted. */
    static boolean visible(Backend b, JSONObject row, JSONObject viewer) {
        JSONObject author = b.user(row.getIntValue("user_id"));
        return row.getIntValue("is_hidden") != 1 || row.getIntValue("user_id") == viewer.getIntValue("id")
                || author.getIntValue("sex") != viewer.getIntValue("sex");
    }

    private static JSONObject list(Backend b, List<JSONObject> rows, Backend.Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject row : Backend.page(rows, r.num("page", 1), 10)) out.add(view(b, row, r.user));
        JSONObject data = new JSONObject();
        data.put("data", out);
        return data;
    }

    static boolean has(JSONArray ids, int id) {
        if (ids != null) for (Object o : ids) if (String.valueOf(o).equals(String.valueOf(id))) return true;
        return false;
    }

    static JSONObject userView(JSONObject user) {
        JSONObject u = new JSONObject();
        for (String k : USER_FIELDS) u.put(k, user.get(k));
        u.put("id", user.getString("id"));
        return u;
    }

    /** The row as the list beans read it, for this viewer. */
    static JSONObject view(Backend b, JSONObject row, JSONObject viewer) {
        JSONObject v = (JSONObject) row.clone();
        v.remove("likes");
        v.remove("sign_ups");
        v.remove("contact_details");
        v.put("id", row.getString("id"));
        v.put("user_id", row.getString("user_id"));
        v.put("user", userView(b.user(row.getIntValue("user_id"))));
        v.put("is_like", has(row.getJSONArray("likes"), viewer.getIntValue("id")) ? 10 : 20);
        v.put("zan_count", String.valueOf(row.getJSONArray("likes").size()));
        int comments = 0;
        for (Object o : b.table("comments")) if (((JSONObject) o).getString("dynamic_id").equals(row.getString("id"))) comments++;
        v.put("comment_count", String.valueOf(comments));
        if (row.containsKey("sign_ups")) {
            v.put("sign_up_num", String.valueOf(row.getJSONArray("sign_ups").size()));
            v.put("is_sign_up", has(row.getJSONArray("sign_ups"), viewer.getIntValue("id")) ? 10 : 20);
        }
        return v;
    }

    /** Publishing: VIPs and women (who must be verified) publish free, the others pay the setting's dynamic_price. */
    private static Object release(Backend b, Backend.Req r) {
        boolean act = r.num("type", 10) == 20;
        JSONObject me = r.user, row = new JSONObject();
        JSONArray images = new JSONArray();
        for (String id : r.str("images").split(",")) {
            if (b.uploads.containsKey(id)) images.add(b.domain() + "uploads/" + id);
        }
        if (act) {
            row.put("theme", r.need("theme", "请输入活动主题"));
            row.put("description", r.need("description", "请输入活动描述"));
            JSONObject cate = null;
            for (Object o : b.list("dynamics_classes")) if (((JSONObject) o).getString("id").equals(r.str("cate_id"))) cate = (JSONObject) o;
            if (cate == null) throw new Backend.ApiError("0", "请选择活动类别");
            row.put("cate_id", cate.getString("id"));
            row.put("cate_name", cate.getString("name"));
            row.put("content", cate.getString("name"));
            row.put("address", r.str("address"));
            row.put("time", r.need("time", "请选择日期"));
            JSONArray classes = new JSONArray();
            for (Object o : b.list("tags")) if (("," + r.str("class_id") + ",").contains("," + ((JSONObject) o).getString("id") + ",")) classes.add(o);
            row.put("class", classes);
            row.put("sign_ups", new JSONArray());
        } else {
            row.put("content", r.need("content", "请输入动态内容"));
            if (images.isEmpty() && r.str("video_url").isEmpty()) throw new Backend.ApiError("0", "请选择图片或视频");
            row.put("video_url", r.str("video_url"));
            row.put("video_image", r.str("video_image"));
        }
        if (me.getIntValue("sex") == 2 && me.getIntValue("is_real_person") != 2) {
            throw new Backend.ApiError("0", act ? "通过真人认证后才可以发布活动" : "通过真人认证后才可以发布动态");
        }
        if (!vip(me) && me.getIntValue("sex") != 2) charge(b, me, HomeApi.setting(b, "dynamic_price"), act ? "发布活动" : "发布动态");
        row.put("id", b.newId());
        row.put("user_id", me.getIntValue("id"));
        row.put("images", images);
        row.put("is_comment", r.num("is_comment", 1));
        row.put("is_hidden", r.num("is_hidden", 0));
        row.put("lat", r.str("lat"));
        row.put("lon", r.str("lon"));
        row.put("contact_details", r.str("contact_details"));
        row.put("city_id", me.get("city_id"));
        row.put("sex", me.get("sex_orientation"));
        row.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        row.put("likes", new JSONArray());
        b.table(act ? "activities" : "posts").add(row);
        return new Backend.Reply(null, "发布成功");
    }

    /** CLICK_AGREE / CANCEL_AGREE with type 20: signing up for an activity (verified users and VIPs), or cancelling. */
    static Object signUp(Backend b, Backend.Req r, boolean join) {
        JSONObject row = b.find("activities", "id", r.need("dynamic_id", "参数错误"));
        if (row == null) throw new Backend.ApiError("0", "活动不存在");
        JSONArray ups = row.getJSONArray("sign_ups");
        if (!join) {
            if (!ups.removeIf(o -> String.valueOf(o).equals(String.valueOf(r.uid())))) throw new Backend.ApiError("0", "你还没有报名该活动");
            return new Backend.Reply(null, "取消报名成功");
        }
        if (row.getIntValue("user_id") == r.uid()) throw new Backend.ApiError("0", "不能报名自己发布的活动");
        if (r.user.getIntValue("is_real_person") != 2 && !vip(r.user)) throw new Backend.ApiError("0", "通过真人认证后才可以报名");
        if (has(ups, r.uid())) throw new Backend.ApiError("0", "你已报名该活动");
        ups.add(r.uid());
        JSONObject m = MessageApi.add(b, row.getIntValue("user_id"), 4, r.user.getString("user_nickname") + "报名了你的活动", r.uid());
        m.put("class_id", row.getString("id"));
        m.put("msg_dynamic_type", 20);
        return new Backend.Reply(null, "报名成功");
    }

    /** DYNAMICS_DETAIL: the row as DynamicsDetailBean reads it; the contact only for its author, VIPs and who unlocked it. */
    static JSONObject detail(Backend b, JSONObject row, JSONObject viewer) {
        JSONObject v = view(b, row, viewer);
        int author = row.getIntValue("user_id");
        boolean by = unlocked(b, viewer.getIntValue("id"), author);
        v.put("is_by", by ? 1 : 0);
        v.put("contact_details", by || vip(viewer) || author == viewer.getIntValue("id") ? row.getString("contact_details") : "");
        JSONArray ups = new JSONArray();
        JSONArray ids = row.getJSONArray("sign_ups");
        if (ids != null) for (Object id : ids) ups.add(userView(b.user(Integer.parseInt(String.valueOf(id)))));
        v.put("sign_up", ups);
        return v;
    }

    /** UNLOCK_ALBUM with type 30: a user's contact details, for private_chat_money coins (free for VIPs). */
    static Object unlockContact(Backend b, Backend.Req r) {
        JSONObject target = b.user(r.num("id", 0));
        if (target == null) throw new Backend.ApiError("0", "用户不存在");
        if (unlocked(b, r.uid(), target.getIntValue("id"))) return new Backend.Reply(null, "已解锁");
        if (!vip(r.user)) charge(b, r.user, HomeApi.setting(b, "private_chat_money"), "解锁联系方式");
        JSONObject row = new JSONObject();
        row.put("id", b.newId());
        row.put("user_id", r.uid());
        row.put("type", 30);
        row.put("target_id", target.getIntValue("id"));
        b.table("unlocks").add(row);
        return new Backend.Reply(null, "解锁成功");
    }

    private static boolean unlocked(Backend b, int user, int target) {
        for (Object o : b.table("unlocks")) {
            JSONObject u = (JSONObject) o;
            if (u.getIntValue("user_id") == user && u.getIntValue("type") == 30 && u.getIntValue("target_id") == target) return true;
        }
        return false;
    }

    static boolean vip(JSONObject user) {
        return user.getLongValue("vip_last_time") * 1000 >= System.currentTimeMillis();
    }

    /** Takes coins from the user's balance, refusing when it is short. */
    static void charge(JSONObject user, String price) {
        BigDecimal money = new BigDecimal(user.getString("user_money")), cost = new BigDecimal(price);
        if (cost.compareTo(money) > 0) throw new Backend.ApiError("0", "金币不足，请充值");
        user.put("user_money", money.subtract(cost).stripTrailingZeros().toPlainString());
    }

    /** charge(), and the wallet line (balance_details) that tells of it. */
    static void charge(Backend b, JSONObject user, String price, String title) {
        charge(user, price);
        JSONObject line = new JSONObject();
        line.put("id", b.newId());
        line.put("user_id", user.getIntValue("id"));
        line.put("title", title);
        line.put("money", "-" + new BigDecimal(price).stripTrailingZeros().toPlainString());
        line.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        b.table("balance_details").add(line);
    }
}
