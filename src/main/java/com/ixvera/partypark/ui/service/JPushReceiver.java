/*
 * Extends JPushMessageReceiver without overriding anything, keeping every inherited callback.
 */
package com.ixvera.partypark.ui.service;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver extends JPushMessageReceiver {
}
