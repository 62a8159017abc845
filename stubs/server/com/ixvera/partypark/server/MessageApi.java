// Backend stand-in: system messages, applications, chat do-not-disturb and burn-after-reading photos.
// Table "messages": {id, user_id (recipient), msg_type (1-8, named in the list "msg_types"), title, create_time,
// is_read, from_id (the user it is about), class_id, msg_dynamic_type (10 post, 20 activity), verify_id}.
// Table "applications": {id, user_id (applicant), a_id (owner), type (10 main page, 20 album), status (0, 1 pass, 2 refuse)}.
package com.ixvera.partypark.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.api.NetUrlUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class MessageApi {
    static void register(Backend b) {
        b.seedFile("seed-msg.json");
        b.route(NetUrlUtils.INSTATION_MESSAGE, true, r -> {
            JSONArray out = new JSONArray();
            for (Object o : b.list("msg_types")) {
                JSONObject kind = (JSONObject) ((JSONObject) o).clone();
                List<JSONObject> mine = messages(b, r.uid(), kind.getIntValue("msg_type"));
                JSONObject latest = null;
                if (!mine.isEmpty()) {
                    latest = new JSONObject();
                    latest.put("title", mine.get(0).getString("title"));
                    latest.put("create_time", mine.get(0).getString("create_time"));
                    latest.put("count", mine.stream().filter(m -> m.getIntValue("is_read") == 0).count());
                }
                kind.put("new_msg", latest);
                out.add(kind);
            }
            return out;
        });
        b.route(NetUrlUtils.MSG_LIST, true, r -> {
            JSONArray rows = new JSONArray();
            for (JSONObject m : Backend.page(messages(b, r.uid(), r.num("msg_type", 0)), r.num("page", 1), 10)) {
                m.put("is_read", 1);
                JSONObject row = (JSONObject) m.clone();
                JSONObject from = b.user(m.getIntValue("from_id"));
                row.put("to_user_id", m.getString("from_id"));
                row.put("user", from == null ? null : HomeApi.listRow(b, from, r.uid(), 0, 0));
                JSONObject app = b.find("applications", "id", m.get("verify_id"));
                if (app != null) {
                    JSONObject a = new JSONObject();
                    a.put("verify_id", app.getString("id"));
                    a.put("is_my_app", app.getIntValue("a_id") == r.uid() ? 20 : 10);
                    a.put("type", app.get("type"));
                    a.put("status", app.get("status"));
                    row.put("application", a);
                }
                rows.add(row);
            }
            JSONObject data = new JSONObject();
            data.put("data", rows);
            return data;
        });
        b.route(NetUrlUtils.MSG_DEL, true, r -> {
            JSONObject m = b.find("messages", "id", r.need("id", "参数错误"));
            if (m == null || m.getIntValue("user_id") != r.uid()) throw new Backend.ApiError("0", "消息不存在");
            b.table("messages").remove(m);
            return new Backend.Reply(null, "删除成功");
        });
        b.route(NetUrlUtils.APPLY_CHECK, true, r -> {
            JSONObject app = b.find("applications", "id", r.need("verify_id", "参数错误"));
            int status = r.num("status", 0);
            if (app == null || app.getIntValue("a_id") != r.uid()) throw new Backend.ApiError("0", "申请不存在");
            if (app.getIntValue("status") != 0) throw new Backend.ApiError("0", "该申请已处理");
            if (status != 1 && status != 2) throw new Backend.ApiError("0", "参数错误");
            app.put("status", status);
            add(b, app.getIntValue("user_id"), 6, r.user.getString("user_nickname") + (status == 1 ? "通过了你的申请" : "拒绝了你的申请"), r.uid())
                    .put("verify_id", app.get("id"));
            return new Backend.Reply(null, "操作成功");
        });
        b.route(NetUrlUtils.MESSAGE_DISTURBING, true, r -> {
            int peer = r.num("class_id", 0);
            JSONObject data = new JSONObject();
            data.put("my", disturbing(b, r.uid(), peer) == null ? 0 : 1);
            data.put("ta", disturbing(b, peer, r.uid()) == null ? 0 : 1);
            return data;
        });
        b.route(NetUrlUtils.SET_DISTURBING, true, r -> {
            int peer = r.num("class_id", 0);
            if (b.user(peer) == null) throw new Backend.ApiError("0", "用户不存在");
            JSONObject row = disturbing(b, r.uid(), peer);
            boolean on = row == null;
            if (on) {
                row = new JSONObject();
                row.put("id", b.newId());
                row.put("user_id", r.uid());
                row.put("class_id", peer);
                b.table("disturbing").add(row);
            } else {
                b.table("disturbing").remove(row);
            }
            JSONObject data = new JSONObject();
            data.put("status", on ? 1 : 0);
            return new Backend.Reply(data, on ? "已开启消息免打扰" : "已关闭消息免打扰");
        });
        b.route(NetUrlUtils.STATE_PHOTO, true, r -> {
            JSONObject data = new JSONObject();
            data.put("is_flame", burnt(b, r.uid(), r.need("img_id", "参数错误")) ? 10 : 20);
            return data;
        });
        b.route(NetUrlUtils.BURN, true, r -> {
            String img = r.need("img_id", "参数错误");
            if (!burnt(b, r.uid(), img)) {
                JSONObject row = new JSONObject();
                row.put("id", b.newId());
                row.put("user_id", r.uid());
                row.put("img_id", img);
                b.table("burns").add(row);
            }
            return new Backend.Reply(null, "照片已焚毁");
        });
    }

    /** A new unread message for the user, about another user. */
    static JSONObject add(Backend b, int userId, int msgType, String title, int fromId) {
        JSONObject m = new JSONObject();
        m.put("id", b.newId());
        m.put("user_id", userId);
        m.put("msg_type", msgType);
        m.put("title", title);
        m.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.put("is_read", 0);
        m.put("from_id", fromId);
        b.table("messages").add(m);
        return m;
    }

    /** The user's messages of one kind, newest first. */
    private static List<JSONObject> messages(Backend b, int userId, int msgType) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : b.table("messages")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("user_id") == userId && m.getIntValue("msg_type") == msgType) out.add(m);
        }
        out.sort(Comparator.comparing((JSONObject m) -> m.getString("create_time")).thenComparing(m -> m.getIntValue("id")).reversed());
        return out;
    }

    private static JSONObject disturbing(Backend b, int userId, int peer) {
        for (Object o : b.table("disturbing")) {
            JSONObject d = (JSONObject) o;
            if (d.getIntValue("user_id") == userId && d.getIntValue("class_id") == peer) return d;
        }
        return null;
    }

    private static boolean burnt(Backend b, int userId, String img) {
        for (Object o : b.table("burns")) {
            JSONObject d = (JSONObject) o;
            if (d.getIntValue("user_id") == userId && img.equals(d.getString("img_id"))) return true;
        }
        return false;
    }
}
