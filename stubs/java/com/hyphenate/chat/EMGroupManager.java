// Stands in for the Hyphenate chat SDK's EMGroupManager (com.hyphenate.chat): groups live on the vendor's server, so
// this device knows none.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }

    public EMGroup getGroup(String groupId) {
        return null;
    }
}
