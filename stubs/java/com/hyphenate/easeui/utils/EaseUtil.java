// Stands in for the app's EaseUI module class EaseUtil (com.hyphenate.easeui.utils).
package com.hyphenate.easeui.utils;

import java.util.Map;

public class EaseUtil {
    /** Whether a message's attributes carry the mark that deletes the conversation ("em_delete_id"). */
    public static boolean hasContainSpecialDel(Map attributes) {
        return attributes != null && attributes.containsKey("em_delete_id");
    }
}
