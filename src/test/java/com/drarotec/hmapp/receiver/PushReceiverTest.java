package com.drarotec.hmapp.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.drarotec.hmapp.service.PushService;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.PushManager;
import unnamed.PushMessageSender;

/**
 * After the login sets the push alias, the push SDK's answer (its RECEIVE_MESSAGE
 * broadcast) goes to PushReceiver, and the SDK's service action to PushService.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Test
    public void theSdksAliasResultAndServiceReachTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.getInstance().sendTextMessage("guid-7");
        Intent answer = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName()).setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(answer, 0);
        assertEquals(1, receivers.size());
        assertEquals(PushReceiver.class.getName(), receivers.get(0).activityInfo.name);
        new PushReceiver().onAliasOperatorResult(app, new JPushMessage(JPushInterface.getAlias(), PushMessageSender.sequence, 0));

        ResolveInfo service = app.getPackageManager().resolveService(new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName()), 0);
        assertEquals(PushService.class.getName(), service.serviceInfo.name);
    }
}
