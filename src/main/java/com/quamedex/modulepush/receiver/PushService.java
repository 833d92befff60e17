/*
 * Extends JPush's JCommonService without adding anything, so all of its behaviour is inherited.
 */
package com.quamedex.modulepush.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
