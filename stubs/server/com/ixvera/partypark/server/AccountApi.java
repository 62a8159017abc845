// Backend stand-in: accounts (codes, login, third-party binding, register, passwords, tokens), the profile, the
// reference lists (cities, occupations, tags, hobbies) and uploads.
// A user record keeps hobby and class as comma-joined ids of the lists "hobbies" and "tags"; city and work are kept
// beside city_id and work_id; wx_openid / qq_openid name its bound WeChat / QQ account.
package com.ixvera.partypark.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.api.NetUrlUtils;

import java.time.LocalDate;
import java.time.Period;
import java.util.Random;

/**
 * Each endpoint that register() adds is a lambda over a Backend.Req. It reads the request's params
 * and the user its token resolved to, changes the users table or smsCodes in memory, and returns
 * either bare data or a Reply carrying its own msg. Failures are thrown as ApiError: "0" for a bad
 * input, "-201" when a login is required, and "-999" when a third-party id has no account yet.
 * Every login path calls Backend.login to issue a token, and every profile answer is built by
 * userInfo. SMS codes come from GAIN_CODE and are used up by checkCode, so each code works only
 * once.
 */
class AccountApi {
    private static final Random RANDOM = new Random();
    /**
     * MEANS_AMEND stores these as numbers. An empty value clears the field to null, and a value
     * that is not a number becomes 0.
     */
    private static final String[] INT_FIELDS = {"sex", "sex_orientation", "city_id", "work_id", "height", "weight"};
    /**
     * MEANS_AMEND copies these as they are sent, with no check beyond the nickname rule.
     */
    private static final String[] TEXT_FIELDS = {"head_img", "user_nickname", "birthday", "hobby", "class", "autograph", "constellation"};

    static void register(Backend b) {
        b.route(NetUrlUtils.GAIN_CODE, false, r -> {
            String mobile = r.need("mobile", "请输入手机号");
            // nextInt gives 0..999999 and %06d pads it to six digits, so 4271 becomes "004271". A
            // new request for the same phone replaces the code issued before.
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            b.smsCodes.put(mobile, code);
            return new Backend.Reply(null, "验证码已发送");
        });
        b.route(NetUrlUtils.PASS_LOGIN, false, r -> {
            JSONObject user = b.find("users", "mobile", r.need("mobile", "请输入手机号"));
            // An unknown phone and a wrong password get the same message. The null check must come
            // first so getString is never called on a missing user.
            if (user == null || !r.str("password").equals(user.getString("password"))) {
                throw new Backend.ApiError("0", "手机号或密码错误");
            }
            b.login(user);
            // PASS_LOGIN returns the profile itself as data, while CODE_LOGIN and THIRD_LOGIN wrap
            // it under "user_info" through loggedIn.
            return new Backend.Reply(userInfo(b, user), "登录成功");
        });
        b.route(NetUrlUtils.CODE_LOGIN, false, r -> {
            String mobile = r.need("mobile", "请输入手机号");
            // The code is checked, and used up, before the account lookup, so a code spent on an
            // unregistered phone must be requested again.
            checkCode(b, mobile, r.str("code"));
            JSONObject user = b.find("users", "mobile", mobile);
            if (user == null) throw new Backend.ApiError("0", "该手机号未注册");
            return loggedIn(b, user);
        });
        b.route(NetUrlUtils.THIRD_LOGIN, false, r -> {
            JSONObject user = b.find("users", openIdField(r), openId(r));
            if (user == null) throw new Backend.ApiError("-999", "请先绑定手机号");
            return loggedIn(b, user);
        });
        b.route(NetUrlUtils.BIND_PHONE, false, r -> {
            String mobile = r.need("mobile", "请输入手机号");
            JSONObject owner = b.find("users", "mobile", mobile);
            // With no type, this changes the logged-in user's own phone. With a type, it binds the
            // WeChat or QQ id to the account that owns the phone.
            if (r.str("type").isEmpty()) {
                if (r.user == null) throw new Backend.ApiError("-201", "请先登录");
                // This compares the two records by identity. find and the token lookup return the
                // same stored object, so binding a number the user already has is allowed.
                if (owner != null && owner != r.user) throw new Backend.ApiError("0", "该手机号已被使用");
                checkCode(b, mobile, r.str("code"));
                r.user.put("mobile", mobile);
                return new Backend.Reply(null, "修改成功");
            }
            checkCode(b, mobile, r.str("code"));
            // With no account for the phone, one is made with an empty password. Binding does not
            // log in; the client calls THIRD_LOGIN again afterwards.
            if (owner == null) owner = newUser(b, mobile, "");
            // If the account is already bound, put replaces the earlier id of that platform.
            owner.put(openIdField(r), openId(r));
            return new Backend.Reply(null, "绑定成功");
        });
        b.route(NetUrlUtils.REGISTER, false, r -> {
            String mobile = r.need("mobile", "请输入手机号");
            String password = r.need("password", "请输入密码");
            // The phone is checked for an existing account before checkCode, so the code is not
            // used up when registration is refused.
            if (b.find("users", "mobile", mobile) != null) throw new Backend.ApiError("0", "该手机号已注册");
            checkCode(b, mobile, r.str("code"));
            newUser(b, mobile, password);
            return new Backend.Reply(null, "注册成功");
        });
        b.route(NetUrlUtils.CHECK_CODE_FORGET_PASSWORD, false, r -> {
            String mobile = r.need("mobile", "请输入手机号");
            if (b.find("users", "mobile", mobile) == null) throw new Backend.ApiError("0", "该手机号未注册");
            // The code is compared here without being removed, so the FORGET_PASSWORD call that
            // follows can still pass checkCode with it. A phone with no code gives equals(null),
            // which is false.
            if (!r.str("code").equals(b.smsCodes.get(mobile))) throw new Backend.ApiError("0", "验证码错误");
            return new Backend.Reply(null, "验证成功");
        });
        // FORGET_PASSWORD (mobile + security_code) and CHANGE_PASS (logged in, old password as password_code)
        b.route(NetUrlUtils.FORGET_PASSWORD, false, r -> {
            String password = r.need("password", "请输入新密码");
            JSONObject user;
            // The branch depends only on whether the mobile key is present, not on its value.
            if (r.params.containsKey("mobile")) {
                user = b.find("users", "mobile", r.str("mobile"));
                if (user == null) throw new Backend.ApiError("0", "该手机号未注册");
                checkCode(b, r.str("mobile"), r.str("security_code"));
            } else {
                user = r.user;
                if (user == null) throw new Backend.ApiError("-201", "请先登录");
                if (!r.str("password_code").equals(user.getString("password"))) throw new Backend.ApiError("0", "原密码错误");
            }
            user.put("password", password);
            return new Backend.Reply(null, "密码修改成功");
        });
        b.route(NetUrlUtils.MEANS, true, r -> userInfo(b, r.user));
        b.route(NetUrlUtils.MEANS_AMEND, true, r -> {
            JSONObject u = r.user;
            // The nickname rule applies only when the key is sent. Without the key, the old
            // nickname is kept.
            if (r.params.containsKey("user_nickname") && r.str("user_nickname").trim().isEmpty()) {
                throw new Backend.ApiError("0", "昵称不能为空");
            }
            for (String k : TEXT_FIELDS) if (r.params.containsKey(k)) u.put(k, r.str(k));
            // For example, "170" is stored as 170, "" as null and "abc" as 0.
            for (String k : INT_FIELDS) if (r.params.containsKey(k)) u.put(k, r.str(k).isEmpty() ? null : r.num(k, 0));
            String head = String.valueOf(u.get("head_img"));
            // A head_img that equals an upload name, which is the "id" UPLOUDPIC returns, becomes
            // that file's full URL. A value that is already a URL is not a key, so it stays
            // unchanged.
            if (b.uploads.containsKey(head)) u.put("head_img", b.domain() + "uploads/" + head);
            // city and work are worked out again from the ids on every save. An unknown id stores
            // null.
            u.put("city", name(cities(b), u.getString("city_id")));
            u.put("work", name(b.list("occupations"), u.getString("work_id")));
            String birthday = u.getString("birthday");
            boolean born = birthday != null && !birthday.isEmpty();
            // LocalDate.parse accepts only ISO yyyy-MM-dd. Any other format throws, and serve
            // turns that into a 500. Age counts whole years up to today.
            if (born) u.put("age", Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
            // This only raises is_perfect to 10 and never sets it back to 20.
            if (born && u.getIntValue("sex") > 0 && u.getIntValue("city_id") > 0) {
                u.put("is_perfect", 10);
            }
            return new Backend.Reply(userInfo(b, u), "保存成功");
        });
        b.route(NetUrlUtils.CITY_LIST, false, r -> b.list("cities"));
        // OCCUPATION / GET_LIST: 10 occupations, 20 tags (the expected partner), 30 hobbies
        b.route(NetUrlUtils.OCCUPATION, false, r -> {
            // A missing or non-numeric type reads as 0 and gets the parameter error.
            switch (r.num("type", 0)) {
                case 10: return b.list("occupations");
                case 20: return b.list("tags");
                case 30: return b.list("hobbies");
                default: throw new Backend.ApiError("0", "参数错误");
            }
        });
        b.route(NetUrlUtils.UPLOUDPIC, true, r -> {
            JSONArray out = new JSONArray();
            for (Backend.Upload f : r.files) {
                JSONObject img = new JSONObject();
                String url = b.store(f);
                // The id is the stored file name, for example ".../uploads/1005-a.jpg" gives
                // "1005-a.jpg". MEANS_AMEND maps that name back to the URL.
                img.put("id", url.substring(url.lastIndexOf('/') + 1));
                img.put("path", url);
                out.add(img);
            }
            // The empty check runs after the loop, but with no files nothing was stored.
            if (out.isEmpty()) throw new Backend.ApiError("0", "请选择文件");
            return out;
        });
    }

    private static Backend.Reply loggedIn(Backend b, JSONObject user) {
        b.login(user);
        JSONObject data = new JSONObject();
        data.put("user_info", userInfo(b, user));
        return new Backend.Reply(data, "登录成功");
    }

    /** THIRD_LOGIN and BIND_PHONE: type 1 WeChat (open_id), 2 QQ (qq_id). */
    private static String openIdField(Backend.Req r) {
        // Any type other than 2, including a missing one, counts as WeChat.
        return r.num("type", 0) == 2 ? "qq_openid" : "wx_openid";
    }

    private static String openId(Backend.Req r) {
        String id = r.str(r.num("type", 0) == 2 ? "qq_id" : "open_id");
        // An empty id is refused, so no record can match on "".
        if (id.isEmpty()) throw new Backend.ApiError("0", "授权失败");
        return id;
    }

    /** A new account: its profile is still to be completed (is_perfect 20). */
    private static JSONObject newUser(Backend b, String mobile, String password) {
        // newId shares its counter with store's upload names.
        int id = b.newId();
        JSONObject u = new JSONObject();
        u.put("id", id);
        u.put("mobile", mobile);
        u.put("password", password);
        // Both are derived from the id, for example 1003 gives "park_1003" and "PK1003".
        u.put("im", "park_" + id);
        u.put("invite_code", "PK" + id);
        u.put("is_perfect", 20);
        u.put("user_money", "0");
        // This is in seconds, the same unit userInfo uses when it compares vip_last_time.
        u.put("create_time", System.currentTimeMillis() / 1000);
        for (String k : new String[]{"user_nickname", "head_img", "birthday", "city", "autograph", "constellation"}) u.put(k, "");
        for (String k : new String[]{"sex", "sex_orientation", "city_id", "age", "vip_last_time"}) u.put(k, 0);
        b.table("users").add(u);
        return u;
    }

    /** The SMS code last issued for the phone must match, once. */
    static void checkCode(Backend b, String mobile, String code) {
        String issued = b.smsCodes.get(mobile);
        // A wrong code leaves the issued one in place for another try. Only a match removes it.
        if (issued == null || !issued.equals(code)) throw new Backend.ApiError("0", "验证码错误");
        b.smsCodes.remove(mobile);
    }

    /**
     * The user record as UserInfoBean and PersonageBean (MEANS) read it: no password, hobby and class as
     * [{id, name}], is_vip from vip_last_time.
     */
    static JSONObject userInfo(Backend b, JSONObject user) {
        // The record is cloned so that removing the password and replacing hobby and class change
        // only the reply, not the stored user.
        JSONObject info = (JSONObject) user.clone();
        info.remove("password");
        info.put("hobby", named(b.list("hobbies"), user.getString("hobby")));
        info.put("class", named(b.list("tags"), user.getString("class")));
        // is_vip is 1 only while vip_last_time, in seconds, lies in the future. A missing or 0
        // value gives 0.
        info.put("is_vip", user.getLongValue("vip_last_time") > System.currentTimeMillis() / 1000 ? 1 : 0);
        info.put("album_count_user", MineApi.burners(b, user));
        return info;
    }

    private static JSONArray named(JSONArray list, String ids) {
        JSONArray out = new JSONArray();
        // This keeps the order of the ids string and skips ids that are not in the list, so "3,99"
        // with no 99 gives one entry. A null string gives an empty array.
        if (ids != null) for (String id : ids.split(",")) if (indexOf(list, id) >= 0) out.add(list.get(indexOf(list, id)));
        return out;
    }

    private static String name(JSONArray list, String id) {
        int i = indexOf(list, id);
        // An unknown id gives null, which MEANS_AMEND stores as the name.
        return i < 0 ? null : list.getJSONObject(i).getString("name");
    }

    private static int indexOf(JSONArray list, String id) {
        // Ids are compared as text, so the numeric city_id 12 read through getString matches the
        // entry "12".
        for (int i = 0; i < list.size(); i++) if (list.getJSONObject(i).getString("id").equals(id)) return i;
        return -1;
    }

    /** The cities of every province in CITY_LIST, as {id, name}. */
    private static JSONArray cities(Backend b) {
        // This flattens each province's "child" array into one list and uses shortname as the
        // name. city_id is looked up in this list.
        JSONArray out = new JSONArray();
        for (Object p : b.list("cities")) {
            for (Object c : ((JSONObject) p).getJSONArray("child")) {
                JSONObject city = new JSONObject();
                city.put("id", ((JSONObject) c).getString("id"));
                city.put("name", ((JSONObject) c).getString("shortname"));
                out.add(city);
            }
        }
        return out;
    }
}
