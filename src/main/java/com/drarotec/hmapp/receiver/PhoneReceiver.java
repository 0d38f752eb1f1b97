/*
 * Broadcast receiver that reads the "action" and "data" string extras from each intent it
 * receives.
 */
package com.drarotec.hmapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PhoneReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        String data = intent.getStringExtra("data");
    }
}
