package com.drarotec.hmapp.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送的Service，继承至JCommonService
 */
public class PushService extends JCommonService {
}
