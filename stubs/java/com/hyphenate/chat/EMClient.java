// Stands in for the Hyphenate chat SDK's EMClient (com.hyphenate.chat). The real client is native code talking to its
// vendor's server; here the account is only a name kept in SharedPreferences (restored by init, so a stored login
// stays connected across starts) and messages stay on the device.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.util.PathUtil;

public class EMClient {
    private static EMClient instance;
    private final EMChatManager chatManager = new EMChatManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMCallManager callManager = new EMCallManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private SharedPreferences prefs;
    private String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) instance = new EMClient();
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("hyphenate", Context.MODE_PRIVATE);
        currentUser = prefs.getString("user", null);
        PathUtil.getInstance().initDirs(context);
    }

    /** There is no server to check the password: any non-empty user name logs in. */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            callback.onError(101, "invalid user name");
            return;
        }
        currentUser = username;
        prefs.edit().putString("user", username).apply();
        chatManager.receive();
        callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
        prefs.edit().remove("user").apply();
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
