/*
 * Wraps the "partypark" SharedPreferences file with one typed getter/setter pair per key, plus
 * per-user keys built by adding a prefix to an id. Each setter uses apply, so later getters see
 * the new value at once while the disk write finishes in the background. Numbers default to 0 and
 * booleans to false, except first_login, which defaults to true. put writes into the same file
 * through whichever Context it is given, so a value it stores is read back by a getter here that
 * uses the same key and type.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user and the app's flags, in one SharedPreferences file. Text getters answer ""
 * (money "0") when nothing is stored, never null.
 */
public class PreferenceProvider {
    /**
     * Both the constructor and put use this name; changing it moves both to a new file, and values
     * already stored stay behind in the old one.
     */
    private static final String NAME = "partypark";
    private final SharedPreferences sp;

    public PreferenceProvider(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores value under key in the same file, by its type.
     */
    public void put(Context context, String key, Object value) {
        // Opens the file again from the given context instead of using sp; the name is the same,
        // so the write lands in the same store.
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        // Only Boolean, Integer, Long and Float keep their type; anything else, including a Double
        // or null, is stored as String.valueOf(value), so null is stored as the text "null".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * True until the guide has been left ("first_login" written false by GuideActivity).
     */
    public boolean isFirstLogin() {
        return sp.getBoolean("first_login", true);
    }

    public boolean getPolicyAgree() {
        return sp.getBoolean("policy_agree", false);
    }

    public void setPolicyAgree(boolean agree) {
        sp.edit().putBoolean("policy_agree", agree).apply();
    }

    /**
     * The text accessors below read through this single helper, which supplies the "" default;
     * getUser_money reads sp directly so that it can default to "0" instead.
     */
    private String getString(String key) {
        return sp.getString(key, "");
    }

    private void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getId() { return getString("id"); }

    public void setId(String id) { setString("id", id); }

    public String getUId() { return getString("uid"); }

    public void setUId(String uid) { setString("uid", uid); }

    public String getToken() { return getString("token"); }

    public void setToken(String token) { setString("token", token); }

    public String getHead() { return getString("head"); }

    public void setHead(String head) { setString("head", head); }

    public String getUserName() { return getString("user_name"); }

    public void setUserName(String userName) { setString("user_name", userName); }

    /**
     * "1" man, "2" woman.
     */
    public String getSex() { return getString("sex"); }

    public void setSex(String sex) { setString("sex", sex); }

    public String getSexualOrientation() { return getString("sexual_orientation"); }

    public void setSexualOrientation(String orientation) { setString("sexual_orientation", orientation); }

    public String getUser_money() { return sp.getString("user_money", "0"); }

    public void setUser_money(String money) { setString("user_money", money); }

    /**
     * VIP end, in epoch seconds.
     */
    public long getVip_login_time() { return sp.getLong("vip_login_time", 0); }

    /**
     * Stored as a long under vip_login_time; getVip_login_time answers 0 when nothing has been
     * written.
     */
    public void setVip_login_time(long time) { sp.edit().putLong("vip_login_time", time).apply(); }

    public int getGod() { return sp.getInt("god", 0); }

    public void setGod(int god) { sp.edit().putInt("god", god).apply(); }

    /**
     * 2 once the real-person check has passed.
     */
    public int getRealPerson() { return sp.getInt("real_person", 0); }

    public void setRealPerson(int realPerson) { sp.edit().putInt("real_person", realPerson).apply(); }

    /**
     * The gesture lock (UserInfoBean.unlock_pwd), 0 when none is set.
     */
    public int getUnlockPwd() { return sp.getInt("unlock_pwd", 0); }

    public void setUnlockPwd(int unlockPwd) { sp.edit().putInt("unlock_pwd", unlockPwd).apply(); }

    /**
     * Per chat user (key "park_" + id): 1 when blacklisted.
     */
    public int getIsBlack(String key) { return sp.getInt("black_" + key, 0); }

    /**
     * Keys are built as "black_" + key, so key park_7 is stored under black_park_7.
     */
    public void setIsBlack(String key, int black) { sp.edit().putInt("black_" + key, black).apply(); }

    /**
     * The same prefix scheme with "agree_"; 0 when the key has never been set.
     */
    public int getIsAgree(String key) { return sp.getInt("agree_" + key, 0); }

    public void setIsAgree(String key, int agree) { sp.edit().putInt("agree_" + key, agree).apply(); }

    /**
     * The platform rules popup has been accepted.
     */
    public boolean isAgreeRule() { return sp.getBoolean("agree_rule", false); }

    public void setAgreeRule(boolean agree) { sp.edit().putBoolean("agree_rule", agree).apply(); }

    /**
     * Coordinates are kept as float, so a double latitude cast down keeps only about seven
     * significant digits.
     */
    public float getLatitude() { return sp.getFloat("latitude", 0); }

    public void setLatitude(float latitude) { sp.edit().putFloat("latitude", latitude).apply(); }

    public float getLongitude() { return sp.getFloat("longitude", 0); }

    public void setLongitude(float longitude) { sp.edit().putFloat("longitude", longitude).apply(); }

    public void setMobile(String mobile) { setString("mobile", mobile); }

    /**
     * The profile state from login: "20" not complete, "10" complete.
     */
    public void setRceiver(String rceiver) { setString("rceiver", rceiver); }

    public void setReLogin(boolean reLogin) { sp.edit().putBoolean("re_login", reLogin).apply(); }

    public void setUserType(String userType) { setString("user_type", userType); }

    public void setShopId(String shopId) { setString("shop_id", shopId); }

    public void setIdNumber(String idNumber) { setString("id_number", idNumber); }

    public void setRealName(String realName) { setString("real_name", realName); }

    public void setIMUserName(String imUserName) { setString("im_user_name", imUserName); }

    /**
     * 1 for a one-to-one chat.
     */
    public void setChatType(int chatType) { sp.edit().putInt("chat_type", chatType).apply(); }
}
