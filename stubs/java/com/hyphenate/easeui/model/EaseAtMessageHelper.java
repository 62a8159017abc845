// Stands in for the EaseUI chat UI library's EaseAtMessageHelper (com.hyphenate.easeui.model): the groups where this
// user was @-mentioned. Mentions arrive from the vendor's server, so on this device the list stays empty.
package com.hyphenate.easeui.model;

public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    public void removeAtMeGroup(String groupId) {
    }
}
