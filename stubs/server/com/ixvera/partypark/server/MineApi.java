// Backend stand-in: the mine tab. A user's album is its record's "album_list" [{album_id, album_url, is_myself, type,
// is_burn}]; the settings are record fields (is_mike, is_en, is_stealth, is_distance, is_online_time, is_sound,
// is_shock: 1 on / shown, 0 off / hidden; album_privacy 10 open, 20 paid unlock with album_money, 30 reviewed).
// Viewers' burns of album photos are rows of "burns" {user_id viewer, img_id album_id} (MessageApi's BURN).
// Table "invite_applies": {id, user_id, status 0 waiting, create_time}.
package com.ixvera.partypark.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.api.NetUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class MineApi {
    /** USER_SETTING types 10-70: the record field each one sets to album_set (0 or 1). */
    private static final String[] FLAGS = {"is_mike", "is_en", "is_stealth", "is_distance", "is_online_time", "is_sound", "is_shock"};

    static void register(Backend b) {
        b.seedFile("seed-mine.json");
        // auth_type 1 real person: 2 passed, 3 failed, else the submission's status (1 photo sent) or 0;
        // auth_type 2 god: 1 passed, else the submission's status (0 reviewing, 2 refused) or -1 when none
        b.route(NetUrlUtils.ATTESTATION, true, r -> {
            int type = r.num("auth_type", 0);
            if (type != 1 && type != 2) throw new Backend.ApiError("0", "认证类型错误");
            JSONObject row = PayApi.verification(b, r.uid(), type);
            int status = type == 1 ? r.user.getIntValue("is_real_person") : r.user.getIntValue("is_god") == 1 ? 1 : 0;
            if (status == 0) status = row != null ? row.getIntValue("status") : type == 1 ? 0 : -1;
            JSONObject data = new JSONObject();
            data.put("status", status);
            return data;
        });
        b.route(NetUrlUtils.ALBUM, true, r -> {
            JSONArray album = album(r.user);
            for (String id : ids(r)) {
                if (!b.uploads.containsKey(id)) throw new Backend.ApiError("0", "图片不存在");
                JSONObject photo = new JSONObject();
                photo.put("album_id", String.valueOf(b.newId()));
                photo.put("album_url", b.domain() + "uploads/" + id);
                photo.put("is_myself", 0);
                photo.put("type", 0);
                photo.put("is_burn", 0);
                album.add(photo);
            }
            return new Backend.Reply(null, "上传成功");
        });
        b.route(NetUrlUtils.DEL_PHOTO, true, r -> {
            JSONArray album = album(r.user);
            List<Object> gone = photos(album, ids(r));
            album.removeAll(gone);
            return new Backend.Reply(null, "删除成功");
        });
        b.route(NetUrlUtils.ALBUM_MODIFY_ORDER, true, r -> {
            JSONArray album = album(r.user);
            List<String> ids = ids(r);
            if (ids.size() != album.size() || new HashSet<>(ids).size() != ids.size()) throw new Backend.ApiError("0", "参数错误");
            List<Object> ordered = photos(album, ids);
            album.clear();
            album.addAll(ordered);
            return new Backend.Reply(null, "排序成功");
        });
        b.route(NetUrlUtils.USER_SETTING, true, r -> {
            int type = r.num("type", 0);
            int set = r.num("album_set", -1);
            if (type >= 10 && type <= 70 && type % 10 == 0) {
                if (set != 0 && set != 1) throw new Backend.ApiError("0", "参数错误");
                r.user.put(FLAGS[type / 10 - 1], set);
            } else if (type == 80) {
                if (set != 10 && set != 20 && set != 30) throw new Backend.ApiError("0", "参数错误");
                if (set == 20) {
                    if (r.dbl("album_money", 0) <= 0) throw new Backend.ApiError("0", "请输入正确的金额");
                    r.user.put("album_money", r.str("album_money").trim());
                }
                r.user.put("album_privacy", set);
            } else if (type == 100) {
                r.user.put("is_online", r.num("online", 0));
                signOut(b, r.user);
                return new Backend.Reply(null, "已退出登录");
            } else {
                throw new Backend.ApiError("0", "参数错误");
            }
            return new Backend.Reply(null, "设置成功");
        });
        b.route(NetUrlUtils.URL_SERVICE_OUT, true, r -> {
            signOut(b, r.user);
            b.table("users").remove(r.user);
            return new Backend.Reply(null, "账号已注销");
        });
        // one-key burn back: every viewer may see the user's burnt album photos again
        b.route(NetUrlUtils.ONE_KEY_BACK_READ, true, r -> {
            if (r.num("type", 0) != 20) throw new Backend.ApiError("0", "参数错误");
            Set<String> mine = albumIds(r.user);
            b.table("burns").removeIf(o -> mine.contains(((JSONObject) o).getString("img_id")));
            return new Backend.Reply(null, "已一键回读");
        });
        b.route(NetUrlUtils.APPLY_INVITE_CODE, true, r -> {
            if (b.find("invite_applies", "user_id", r.uid()) != null) throw new Backend.ApiError("0", "您已提交过申请，请耐心等待审核");
            JSONObject row = new JSONObject();
            row.put("id", b.newId());
            row.put("user_id", r.uid());
            row.put("status", 0);
            row.put("create_time", System.currentTimeMillis() / 1000);
            b.table("invite_applies").add(row);
            return new Backend.Reply(null, "申请已提交");
        });
        // HomeApi's "browses": 10 who viewed me, 20 who liked me (newest first), 30 whom I blocked
        b.route(NetUrlUtils.BROWSE, true, r -> {
            int type = r.num("type", 0), me = r.uid();
            if (type != 10 && type != 20 && type != 30) throw new Backend.ApiError("0", "参数错误");
            List<JSONObject> found = new ArrayList<>();
            for (Object o : b.table("browses")) {
                JSONObject x = (JSONObject) o;
                if (x.getIntValue("type") == type && x.getIntValue(type == 30 ? "user_id" : "browse_id") == me) found.add(0, x);
            }
            found.sort(Comparator.comparing(x -> -x.getLongValue("create_time")));
            List<JSONObject> users = new ArrayList<>();
            for (JSONObject x : found) {
                JSONObject u = b.user(x.getIntValue(type == 30 ? "browse_id" : "user_id"));
                if (u != null) users.add(u);
            }
            JSONArray rows = new JSONArray();
            for (JSONObject u : Backend.page(users, r.num("page", 1), 10)) {
                rows.add(HomeApi.listRow(b, u, me, r.user.getDoubleValue("lat"), r.user.getDoubleValue("lon")));
            }
            JSONObject data = new JSONObject();
            data.put("data", rows);
            return data;
        });
        b.route(NetUrlUtils.PROTOCOL, false, r -> {
            JSONObject pages = b.seed.getJSONObject("pages"), data = new JSONObject();
            data.put("user_agreement", pages.getString("register.html"));
            data.put("privacy_agreement", pages.getString("privacy.html"));
            data.put("platform_agreement", pages.getString("platform.html"));
            return data;
        });
    }

    /** How many viewers burnt one of the user's album photos (MEANS's album_count_user). */
    static int burners(Backend b, JSONObject user) {
        Set<String> mine = albumIds(user);
        Set<Integer> viewers = new HashSet<>();
        for (Object o : b.table("burns")) {
            JSONObject burn = (JSONObject) o;
            if (mine.contains(burn.getString("img_id"))) viewers.add(burn.getIntValue("user_id"));
        }
        return viewers.size();
    }

    private static JSONArray album(JSONObject user) {
        if (user.getJSONArray("album_list") == null) user.put("album_list", new JSONArray());
        return user.getJSONArray("album_list");
    }

    private static Set<String> albumIds(JSONObject user) {
        Set<String> ids = new HashSet<>();
        for (Object o : album(user)) ids.add(((JSONObject) o).getString("album_id"));
        return ids;
    }

    /** album_ids: comma-joined. */
    private static List<String> ids(Backend.Req r) {
        return Arrays.asList(r.need("album_ids", "请选择图片").split(","));
    }

    /** The album's photos with these ids, in the order given; every id must be one of them. */
    private static List<Object> photos(JSONArray album, List<String> ids) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            Object found = null;
            for (Object o : album) if (((JSONObject) o).getString("album_id").equals(id.trim())) found = o;
            if (found == null) throw new Backend.ApiError("0", "图片不存在");
            out.add(found);
        }
        return out;
    }

    private static void signOut(Backend b, JSONObject user) {
        b.tokens.values().removeIf(id -> id.equals(user.getString("id")));
        user.remove("user_token");
    }
}
