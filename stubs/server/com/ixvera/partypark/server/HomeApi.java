// Backend stand-in: the home tab (user lists, search, match, profiles and what one does on them), the system settings
// with the viewer's daily quotas, post details with comments, likes and deletion.
// Table "browses": {id, user_id, browse_id (the other user), type (10 visited, 20 liked, 30 blocked), create_time (s)}.
// Table "unlocks" (as DynamicsApi's): {id, user_id, type (10 chat and calls, 20 album), target_id, free (1: a VIP's
//   daily free one), create_time (s)}. Table "remarks": {id, user_id, to_user_id, remarks}.
// Table "evaluations": {id, user_id, to_user_id, tag_id (of the list "comment_tags")}.
// Table "comments" (as DynamicsApi's) also keeps comment_id: 0 on a post, else the comment it answers.
// The seed's "settings" holds SYSTEM_SETTING; vip_chat_num / vip_album_num are a VIP's daily free unlocks; share_url
// names a page of the seed, answered as this server's address of it.
package com.ixvera.partypark.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.api.NetUrlUtils;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

class HomeApi {
    private static final String[] PRIVATE = {"mobile", "user_token", "user_money", "wx_openid", "qq_openid",
            "invite_code", "unlock_pwd"};

    static void register(Backend b) {
        b.seedFile("seed-home.json");
        b.route(NetUrlUtils.HOME_LIST, true, r -> {
            int type = r.num("type", 0);
            String key = r.str("key").trim();
            if (type == 60 && key.isEmpty()) throw new Backend.ApiError("0", "请输入搜索内容");
            List<JSONObject> rows = users(b, r.user, u -> (type != 60 || u.getString("user_nickname").contains(key) || u.getString("id").equals(key))
                    && (type != 20 || u.getIntValue("is_god") == 1)
                    && (r.str("sex").isEmpty() || r.str("sex").equals(u.getString("sex")))
                    && (r.str("city_id").isEmpty() || r.str("city_id").equals(u.getString("city_id")))
                    && (r.num("online", 0) != 1 || u.getIntValue("is_online") == 1));
            return list(b, rows, r, type == 30 ? Comparator.comparing((JSONObject u) -> -u.getLongValue("create_time")) : null);
        });
        b.route(NetUrlUtils.MATCH, true, r -> {
            int sex = r.num("sex", 0), from = r.num("start_age", 0), to = r.num("end_age", 200);
            List<String> tags = Arrays.asList(r.str("class_id").split(","));
            List<JSONObject> rows = users(b, r.user, u -> u.getIntValue("sex") == (sex % 2 == 0 ? 2 : 1)
                    && (sex < 3 || u.getIntValue("sex_orientation") == sex)
                    && u.getIntValue("age") >= from && u.getIntValue("age") <= to
                    && (r.str("class_id").isEmpty() || Arrays.stream(String.valueOf(u.get("class")).split(",")).anyMatch(tags::contains)));
            return list(b, rows, r, null);
        });
        b.route(NetUrlUtils.LOCATION, true, r -> {
            r.user.put("lat", r.dbl("lat", 0));
            r.user.put("lon", r.dbl("lon", 0));
            return new Backend.Reply(null, "定位成功");
        });
        b.route(NetUrlUtils.USER_MAIN_DETAIL, true, r -> {
            JSONObject u = target(b, r, "user_id");
            int me = r.uid(), id = u.getIntValue("id");
            JSONObject v = AccountApi.userInfo(b, u);
            for (String k : PRIVATE) v.remove(k);
            v.put("id", u.getString("id"));
            v.put("distance", distance(u, lat(r, "lat"), lat(r, "lon")));
            v.put("online", u.getIntValue("is_online"));
            v.put("last_login_time", u.containsKey("last_login_time") ? u.getLongValue("last_login_time") : u.getLongValue("create_time"));
            v.put("is_like", relation(b, me, id, 20) != null ? 1 : 0);
            v.put("is_black", relation(b, me, id, 30) != null ? 1 : 0);
            v.put("is_unlock_user", unlock(b, me, id, 10) != null ? 1 : 0);
            v.put("is_unlock_album", unlock(b, me, id, 20) != null ? 1 : 0);
            v.put("is_review_album", passed(b, me, id, 20) ? 1 : 0);
            v.put("my_is_vip", DynamicsApi.vip(r.user) ? 1 : 0);
            JSONObject remark = find(b, "remarks", o -> o.getIntValue("user_id") == me && o.getIntValue("to_user_id") == id);
            v.put("remarks", remark == null ? "" : remark.getString("remarks"));
            JSONObject god = PayApi.verification(b, id, 2);
            JSONObject info = null;
            if (u.getIntValue("is_god") == 1 && god != null && god.getIntValue("status") == 1) {
                info = new JSONObject();
                info.put("god_video", god.getString("god_video"));
                info.put("god_video_img", god.getString("god_video_img"));
            }
            v.put("god_info", info);
            JSONArray album = new JSONArray();
            for (Object o : u.getJSONArray("album_list") == null ? new JSONArray() : u.getJSONArray("album_list")) {
                JSONObject photo = (JSONObject) ((JSONObject) o).clone();
                photo.put("is_burn", find(b, "burns", x -> x.getIntValue("user_id") == me && x.getString("img_id").equals(photo.getString("album_id"))) != null ? 1 : 0);
                album.add(photo);
            }
            v.put("album_list", album);
            if (me != id) visit(b, r.user, id);
            return v;
        });
        b.route(NetUrlUtils.SOMEONE_SETTING, true, r -> {
            JSONObject u = target(b, r, "user_id"), v = new JSONObject();
            for (String k : new String[]{"is_mike", "is_en", "is_stealth", "is_distance", "is_online_time", "is_sound", "is_shock"}) v.put(k, flag(u, k));
            v.put("id", u.getIntValue("id"));
            v.put("is_browse", u.getIntValue("is_browse"));
            v.put("album_privacy", u.getIntValue("album_privacy"));
            v.put("album_money", u.getString("album_money"));
            v.put("is_black", relation(b, r.uid(), u.getIntValue("id"), 30) != null ? 1 : 0);
            v.put("ta_is_black", relation(b, u.getIntValue("id"), r.uid(), 30) != null ? 1 : 0);
            return v;
        });
        b.route(NetUrlUtils.SYSTEM_SETTING, true, r -> {
            JSONObject s = (JSONObject) b.seed.getJSONObject("settings").clone();
            boolean vip = DynamicsApi.vip(r.user);
            long today = today();
            int viewed = 0;
            for (Object o : b.table("browses")) {
                JSONObject x = (JSONObject) o;
                JSONObject u = b.user(x.getIntValue("browse_id"));
                if (x.getIntValue("user_id") == r.uid() && x.getIntValue("type") == 10 && x.getLongValue("create_time") >= today
                        && u != null && u.getIntValue("sex") == 2) viewed++;
            }
            s.put("share_url", b.domain() + s.getString("share_url"));
            s.put("my_view_user_num", Math.max(0, s.getIntValue("no_vip_num") - viewed));
            s.put("chat_num", vip ? freeLeft(b, r.user, 10) : 0);
            s.put("photo_album_num", vip ? freeLeft(b, r.user, 20) : 0);
            return s;
        });
        b.route(NetUrlUtils.APPLY_BROWSE_USER_MAIN, true, r -> {
            JSONObject u = other(b, r, "a_id");
            int type = r.num("type", 0), id = u.getIntValue("id");
            if (type != 10 && type != 20) throw new Backend.ApiError("0", "参数错误");
            JSONObject app = find(b, "applications", a -> a.getIntValue("user_id") == r.uid() && a.getIntValue("a_id") == id && a.getIntValue("type") == type);
            if (app != null && app.getIntValue("status") == 0) throw new Backend.ApiError("0", "已申请，请等待对方同意");
            if (app != null && app.getIntValue("status") == 1) throw new Backend.ApiError("0", "对方已同意你的申请");
            if (app == null) {
                app = row(b, r.uid());
                app.put("a_id", id);
                app.put("type", type);
                b.table("applications").add(app);
            }
            app.put("status", 0);
            app.put("msg", r.str("msg"));
            MessageApi.add(b, id, 6, r.user.getString("user_nickname") + (type == 10 ? "申请查看你的主页" : "申请查看你的相册"), r.uid())
                    .put("verify_id", app.get("id"));
            return new Backend.Reply(null, "申请已发送，等待对方同意");
        });
        b.route(NetUrlUtils.UNLOCK_ALBUM, true, r -> {
            int type = r.num("type", 0);
            if (type == 30) return DynamicsApi.unlockContact(b, r);
            JSONObject u = other(b, r, "id");
            if (type != 10 && type != 20) throw new Backend.ApiError("0", "参数错误");
            if (unlock(b, r.uid(), u.getIntValue("id"), type) != null) return new Backend.Reply(null, "已解锁");
            if (type == 20 && u.getIntValue("album_privacy") != 20) throw new Backend.ApiError("0", "对方相册无需解锁");
            boolean free = DynamicsApi.vip(r.user) && freeLeft(b, r.user, type) > 0;
            if (!free) DynamicsApi.charge(b, r.user, type == 10 ? setting(b, "private_chat_money") : u.getString("album_money"), type == 10 ? "解锁私聊" : "解锁相册");
            JSONObject row = row(b, r.uid());
            row.put("type", type);
            row.put("target_id", u.getIntValue("id"));
            row.put("free", free ? 1 : 0);
            b.table("unlocks").add(row);
            return new Backend.Reply(null, "解锁成功");
        });
        b.route(NetUrlUtils.ADD_BLACK, true, r -> {
            JSONObject u = other(b, r, "browse_id");
            int type = r.num("type", 0);
            if (type != 20 && type != 30) throw new Backend.ApiError("0", "参数错误");
            if (relation(b, r.uid(), u.getIntValue("id"), type) == null) {
                JSONObject row = row(b, r.uid());
                row.put("browse_id", u.getIntValue("id"));
                row.put("type", type);
                b.table("browses").add(row);
            }
            return new Backend.Reply(null, type == 20 ? "已喜欢" : "已加入黑名单");
        });
        b.route(NetUrlUtils.FREE_BLACK_LIST, true, r -> {
            JSONObject row = relation(b, r.uid(), r.num("browse_id", 0), r.num("type", 30));
            if (row == null) throw new Backend.ApiError("0", "对方不在黑名单中");
            b.table("browses").remove(row);
            return new Backend.Reply(null, "已移出黑名单");
        });
        b.route(NetUrlUtils.SETTING_REMARK, true, r -> {
            int id = other(b, r, "class_id").getIntValue("id");
            String text = r.need("remarks", "请输入备注名");
            JSONObject row = find(b, "remarks", o -> o.getIntValue("user_id") == r.uid() && o.getIntValue("to_user_id") == id);
            if (row == null) {
                row = row(b, r.uid());
                row.put("to_user_id", id);
                b.table("remarks").add(row);
            }
            row.put("remarks", text);
            return new Backend.Reply(null, "设置成功");
        });
        b.route(NetUrlUtils.COMMENT_LIST, true, r -> {
            int id = r.str("class_id").isEmpty() ? r.uid() : target(b, r, "class_id").getIntValue("id");
            JSONArray out = new JSONArray();
            for (Object o : b.list("comment_tags")) {
                JSONObject tag = (JSONObject) ((JSONObject) o).clone();
                int count = 0, mine = 0;
                for (Object e : b.table("evaluations")) {
                    JSONObject x = (JSONObject) e;
                    if (x.getIntValue("to_user_id") != id || !x.getString("tag_id").equals(tag.getString("id"))) continue;
                    count++;
                    if (x.getIntValue("user_id") == r.uid()) mine = 1;
                }
                tag.put("comment_count", String.valueOf(count));
                tag.put("is_comment", mine);
                out.add(tag);
            }
            return out;
        });
        b.route(NetUrlUtils.COMMENT_PERSON, true, r -> {
            int id = other(b, r, "class_id").getIntValue("id");
            if (find(b, "evaluations", x -> x.getIntValue("user_id") == r.uid() && x.getIntValue("to_user_id") == id) != null) {
                throw new Backend.ApiError("0", "你已评价过对方");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (String tag : r.need("tag_id", "请选择评价标签").split(",")) {
                if (b.list("comment_tags").stream().noneMatch(t -> ((JSONObject) t).getString("id").equals(tag))) throw new Backend.ApiError("0", "评价标签不存在");
                JSONObject row = row(b, r.uid());
                row.put("to_user_id", id);
                row.put("tag_id", tag);
                rows.add(row);
            }
            b.table("evaluations").addAll(rows);
            MessageApi.add(b, id, 7, r.user.getString("user_nickname") + "评价了你", r.uid()).put("class_id", String.valueOf(id));
            return new Backend.Reply(null, "评价成功");
        });
        b.route(NetUrlUtils.PERSONAL_DYNAMICS, true, r -> {
            int id = target(b, r, "user_id").getIntValue("id");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : b.table("posts")) {
                JSONObject p = (JSONObject) o;
                if (p.getIntValue("user_id") == id && DynamicsApi.visible(b, p, r.user) && !blocked(b, r.uid(), id)) rows.add(p);
            }
            rows.sort(Comparator.comparing((JSONObject p) -> p.getString("create_time")).thenComparing(p -> p.getIntValue("id")).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject p : Backend.page(rows, r.num("page", 1), 10)) out.add(DynamicsApi.view(b, p, r.user));
            JSONObject data = new JSONObject();
            data.put("data", out);
            return data;
        });
        b.route(NetUrlUtils.DYNAMICS_DETAIL, true, r -> {
            JSONObject p = post(b, r, "id");
            if (!DynamicsApi.visible(b, p, r.user) || blocked(b, r.uid(), p.getIntValue("user_id"))) throw new Backend.ApiError("0", "内容不存在");
            JSONObject v = DynamicsApi.detail(b, p, r.user);
            JSONArray comments = new JSONArray();
            for (JSONObject c : comments(b, p.getString("id"), "0")) {
                JSONObject item = new JSONObject();
                item.put("id", c.getString("id"));
                item.put("content", c.getString("content"));
                item.put("user", DynamicsApi.userView(b.user(c.getIntValue("user_id"))));
                JSONArray replies = new JSONArray();
                for (JSONObject x : comments(b, p.getString("id"), c.getString("id"))) {
                    JSONObject reply = new JSONObject();
                    reply.put("content", x.getString("content"));
                    replies.add(reply);
                }
                item.put("reply", replies);
                comments.add(item);
            }
            v.put("comment", comments);
            return v;
        });
        b.route(NetUrlUtils.CLICK_AGREE, true, r -> {
            if (r.num("type", 10) == 20) return DynamicsApi.signUp(b, r, true);
            JSONObject p = post(b, r, "dynamic_id");
            if (DynamicsApi.has(p.getJSONArray("likes"), r.uid())) throw new Backend.ApiError("0", "你已点过赞");
            p.getJSONArray("likes").add(r.uid());
            if (p.getIntValue("user_id") != r.uid()) {
                JSONObject m = MessageApi.add(b, p.getIntValue("user_id"), 2, r.user.getString("user_nickname") + (p.containsKey("sign_ups") ? "赞了你的活动" : "赞了你的动态"), r.uid());
                m.put("class_id", p.getString("id"));
                m.put("msg_dynamic_type", p.containsKey("sign_ups") ? 20 : 10);
            }
            return new Backend.Reply(null, "点赞成功");
        });
        b.route(NetUrlUtils.CANCEL_AGREE, true, r -> {
            if (r.num("type", 10) == 20) return DynamicsApi.signUp(b, r, false);
            if (!post(b, r, "dynamic_id").getJSONArray("likes").removeIf(o -> String.valueOf(o).equals(String.valueOf(r.uid())))) {
                throw new Backend.ApiError("0", "你还没有点赞");
            }
            return new Backend.Reply(null, "已取消点赞");
        });
        b.route(NetUrlUtils.DYNAMICS_COMMENTS, true, r -> {
            JSONObject p = post(b, r, "dynamic_id");
            String content = r.need("content", "请输入评论内容"), parent = r.str("comment_id").isEmpty() ? "0" : r.str("comment_id");
            if (p.getIntValue("is_comment") == 2) throw new Backend.ApiError("0", "评论已关闭");
            int to = p.getIntValue("user_id");
            if (!parent.equals("0")) {
                JSONObject c = find(b, "comments", x -> x.getString("id").equals(parent) && x.getString("dynamic_id").equals(p.getString("id")));
                if (c == null) throw new Backend.ApiError("0", "评论不存在");
                if (to != r.uid()) throw new Backend.ApiError("0", "只有发布者可以回复");
                if (!comments(b, p.getString("id"), parent).isEmpty()) throw new Backend.ApiError("0", "已回复");
                to = c.getIntValue("user_id");
            }
            JSONObject row = row(b, r.uid());
            row.put("dynamic_id", p.getString("id"));
            row.put("comment_id", parent);
            row.put("content", content);
            row.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            b.table("comments").add(row);
            if (to != r.uid()) {
                JSONObject m = MessageApi.add(b, to, 3, r.user.getString("user_nickname") + (parent.equals("0") ? "评论了你：" : "回复了你：") + content, r.uid());
                m.put("class_id", p.getString("id"));
                m.put("msg_dynamic_type", p.containsKey("sign_ups") ? 20 : 10);
            }
            return new Backend.Reply(null, parent.equals("0") ? "评论成功" : "回复成功");
        });
        b.route(NetUrlUtils.DEL_DYNAMICS, true, r -> {
            JSONObject p = post(b, r, "id");
            if (p.getIntValue("user_id") != r.uid()) throw new Backend.ApiError("0", "只能删除自己发布的内容");
            b.table(p.containsKey("sign_ups") ? "activities" : "posts").remove(p);
            b.table("comments").removeIf(o -> ((JSONObject) o).getString("dynamic_id").equals(p.getString("id")));
            return new Backend.Reply(null, "删除成功");
        });
    }

    /** A SYSTEM_SETTING value. */
    static String setting(Backend b, String key) {
        return b.seed.getJSONObject("settings").getString(key);
    }

    /** Whether either user blocked the other. */
    static boolean blocked(Backend b, int a, int c) {
        return relation(b, a, c, 30) != null || relation(b, c, a, 30) != null;
    }

    /** A user as the list rows (HomeListBean.DataBean) show them to the viewer at lat/lon. */
    static JSONObject listRow(Backend b, JSONObject u, int viewer, double lat, double lon) {
        JSONObject v = new JSONObject();
        for (String k : new String[]{"sex", "sex_orientation", "vip_last_time", "head_img", "user_nickname", "is_real_person",
                "is_god", "city", "age", "constellation", "work", "is_online"}) v.put(k, u.get(k));
        v.put("id", u.getString("id"));
        v.put("is_mike", flag(u, "is_mike"));
        v.put("is_distance", flag(u, "is_distance"));
        v.put("is_online_time", flag(u, "is_online_time"));
        v.put("distance", distance(u, lat, lon));
        v.put("last_login_time", u.containsKey("last_login_time") ? u.getLongValue("last_login_time") : u.getLongValue("create_time"));
        v.put("is_browse", u.getIntValue("is_browse") == 1 && !passed(b, viewer, u.getIntValue("id"), 10) ? 1 : 0);
        return v;
    }

    /** The users other than the viewer whom lists show (profile complete, not hidden, not blocked), nearest first. */
    private static List<JSONObject> users(Backend b, JSONObject viewer, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : b.table("users")) {
            JSONObject u = (JSONObject) o;
            int id = u.getIntValue("id");
            if (id != viewer.getIntValue("id") && u.getIntValue("is_perfect") == 10 && flag(u, "is_stealth") == 1
                    && !blocked(b, viewer.getIntValue("id"), id) && filter.test(u)) out.add(u);
        }
        return out;
    }

    /** One page of users as HomeListBean reads it, in the given order or nearest first. */
    private static JSONObject list(Backend b, List<JSONObject> users, Backend.Req r, Comparator<JSONObject> order) {
        double lat = lat(r, "lat"), lon = lat(r, "lon");
        users.sort((order != null ? order : Comparator.comparing((JSONObject u) -> Double.valueOf(distance(u, lat, lon))))
                .thenComparing(u -> u.getIntValue("id")));
        JSONArray out = new JSONArray();
        for (JSONObject u : Backend.page(users, r.num("page", 1), 10)) out.add(listRow(b, u, r.uid(), lat, lon));
        JSONObject data = new JSONObject();
        data.put("data", out);
        return data;
    }

    /** The request's coordinate, or the viewer's stored one before the device has a fix. */
    private static double lat(Backend.Req r, String key) {
        double v = r.dbl(key, 0);
        return v != 0 ? v : r.user.getDoubleValue(key);
    }

    /** Metres between the user and lat/lon, as a whole number. */
    private static String distance(JSONObject u, double lat, double lon) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(u.getDoubleValue("lat"));
        double dp = p2 - p1, dl = Math.toRadians(u.getDoubleValue("lon") - lon);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return String.valueOf(Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))));
    }

    /** A user setting: 1 on (shown) unless set to 0. */
    private static int flag(JSONObject u, String key) {
        return u.containsKey(key) ? u.getIntValue(key) : 1;
    }

    private static JSONObject target(Backend b, Backend.Req r, String key) {
        JSONObject u = b.user(r.num(key, 0));
        if (u == null) throw new Backend.ApiError("0", "用户不存在");
        return u;
    }

    /** The user named by the parameter, who must not be the requester. */
    private static JSONObject other(Backend b, Backend.Req r, String key) {
        JSONObject u = target(b, r, key);
        if (u.getIntValue("id") == r.uid()) throw new Backend.ApiError("0", "不能对自己操作");
        return u;
    }

    /** A post or an activity (ids are unique across both). */
    private static JSONObject post(Backend b, Backend.Req r, String key) {
        String id = r.need(key, "参数错误");
        JSONObject p = b.find("posts", "id", id);
        if (p == null) p = b.find("activities", "id", id);
        if (p == null) throw new Backend.ApiError("0", "内容不存在");
        return p;
    }

    /** A post's comments answering the given one ("0": the post), oldest first. */
    private static List<JSONObject> comments(Backend b, String post, String parent) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : b.table("comments")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("dynamic_id").equals(post) && String.valueOf(c.get("comment_id") == null ? "0" : c.get("comment_id")).equals(parent)) out.add(c);
        }
        return out;
    }

    private static JSONObject find(Backend b, String table, Predicate<JSONObject> test) {
        for (Object o : b.table(table)) if (test.test((JSONObject) o)) return (JSONObject) o;
        return null;
    }

    private static JSONObject relation(Backend b, int user, int other, int type) {
        return find(b, "browses", x -> x.getIntValue("user_id") == user && x.getIntValue("browse_id") == other && x.getIntValue("type") == type);
    }

    private static JSONObject unlock(Backend b, int user, int other, int type) {
        return find(b, "unlocks", x -> x.getIntValue("user_id") == user && x.getIntValue("target_id") == other && x.getIntValue("type") == type);
    }

    /** Whether the owner passed the user's application (10 main page, 20 album). */
    private static boolean passed(Backend b, int user, int owner, int type) {
        return find(b, "applications", a -> a.getIntValue("user_id") == user && a.getIntValue("a_id") == owner
                && a.getIntValue("type") == type && a.getIntValue("status") == 1) != null;
    }

    /** A new row with an id, the acting user and the time. */
    private static JSONObject row(Backend b, int user) {
        JSONObject row = new JSONObject();
        row.put("id", b.newId());
        row.put("user_id", user);
        row.put("create_time", System.currentTimeMillis() / 1000);
        return row;
    }

    private static long today() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** A VIP's free unlocks of the type left today. */
    private static int freeLeft(Backend b, JSONObject user, int type) {
        int used = 0;
        for (Object o : b.table("unlocks")) {
            JSONObject x = (JSONObject) o;
            if (x.getIntValue("user_id") == user.getIntValue("id") && x.getIntValue("type") == type && x.getIntValue("free") == 1
                    && x.getLongValue("create_time") >= today()) used++;
        }
        return Math.max(0, b.seed.getJSONObject("settings").getIntValue(type == 10 ? "vip_chat_num" : "vip_album_num") - used);
    }

    /** A visit: the row's time moves to now; the first one of a day tells the visited user. */
    private static void visit(Backend b, JSONObject viewer, int id) {
        JSONObject row = relation(b, viewer.getIntValue("id"), id, 10);
        if (row == null) {
            row = row(b, viewer.getIntValue("id"));
            row.put("browse_id", id);
            row.put("type", 10);
            row.put("create_time", 0);
            b.table("browses").add(row);
        }
        if (row.getLongValue("create_time") < today()) MessageApi.add(b, id, 1, viewer.getString("user_nickname") + "看过你的主页", viewer.getIntValue("id"));
        row.put("create_time", System.currentTimeMillis() / 1000);
    }
}
