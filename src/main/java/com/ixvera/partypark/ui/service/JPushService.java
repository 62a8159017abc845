/*
 * Extends JCommonService with no members, so every behavior is inherited.
 */
package com.ixvera.partypark.ui.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
