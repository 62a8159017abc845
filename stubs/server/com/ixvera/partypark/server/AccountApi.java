// Backend stand-in: accounts (codes, login, tokens) and uploads.
package com.ixvera.partypark.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.partypark.api.NetUrlUtils;

import java.util.Random;

class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.route(NetUrlUtils.GAIN_CODE, false, r -> {
            String mobile = r.need("mobile", "请输入手机号");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            b.smsCodes.put(mobile, code);
            return new Backend.Reply(null, "验证码已发送");
        });
        b.route(NetUrlUtils.PASS_LOGIN, false, r -> {
            JSONObject user = b.find("users", "mobile", r.need("mobile", "请输入手机号"));
            if (user == null || !r.str("password").equals(user.getString("password"))) {
                throw new Backend.ApiError("0", "手机号或密码错误");
            }
            b.login(user);
            return new Backend.Reply(userInfo(user), "登录成功");
        });
        b.route(NetUrlUtils.CODE_LOGIN, false, r -> {
            String mobile = r.need("mobile", "请输入手机号");
            checkCode(b, mobile, r.str("code"));
            JSONObject user = b.find("users", "mobile", mobile);
            if (user == null) throw new Backend.ApiError("0", "该手机号未注册");
            b.login(user);
            JSONObject data = new JSONObject();
            data.put("user_info", userInfo(user));
            return new Backend.Reply(data, "登录成功");
        });
        b.route(NetUrlUtils.UPLOUDPIC, true, r -> {
            JSONArray out = new JSONArray();
            for (Backend.Upload f : r.files) {
                JSONObject img = new JSONObject();
                String url = b.store(f);
                img.put("id", url.substring(url.lastIndexOf('/') + 1));
                img.put("path", url);
                out.add(img);
            }
            if (out.isEmpty()) throw new Backend.ApiError("0", "请选择文件");
            return out;
        });
    }

    /** The SMS code last issued for the phone must match, once. */
    static void checkCode(Backend b, String mobile, String code) {
        String issued = b.smsCodes.get(mobile);
        if (issued == null || !issued.equals(code)) throw new Backend.ApiError("0", "验证码错误");
        b.smsCodes.remove(mobile);
    }

    /** The user record as UserInfoBean reads it (no password). */
    static JSONObject userInfo(JSONObject user) {
        JSONObject info = (JSONObject) user.clone();
        info.remove("password");
        return info;
    }
}
