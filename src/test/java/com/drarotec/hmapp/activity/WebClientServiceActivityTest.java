package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateUtils;

/** The online chat opens the chat page of the configured chat server for the user's clinic. */
@RunWith(RobolectricTestRunner.class)
public class WebClientServiceActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    @Test
    public void theConfiguredChatPageIsOpened() throws Exception {
        server.signIn();
        server.server.store.insert("chatKeys", JsonParser.parseString("{key_code:'WXCMPID',key_pass:'CMP1'}").getAsJsonObject());
        server.server.store.insert("chatKeys", JsonParser.parseString("{key_code:'WXHTADDR',key_pass:'http://127.0.0.1:1'}").getAsJsonObject());
        WebClientServiceActivity activity = Robolectric.buildActivity(WebClientServiceActivity.class).setup().get();
        for (int i = 0; i < 100 && android.text.TextUtils.isEmpty(activity.webUrl); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:1/membership_pc/im/chat-app.html?cmpId=CMP1&hosId=001&stfCode=1&serverType=APP&date="
                + DateUtils.today().replace("-", ""), activity.webView.getUrl());
    }
}
