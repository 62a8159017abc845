// Stands in for the Hyphenate chat SDK's EMGroup (com.hyphenate.chat); EMGroupManager knows no groups on this device.
package com.hyphenate.chat;

public abstract class EMGroup {
    public abstract String getGroupName();
}
