package com.sytenix.janussdk.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * 功能描述:
 * 主线程事件分发：native 层事件（what 为事件号，arg1/arg2 为 64 位数据的高低 32 位）转给 OnEventListener
 */
public class TiPhoneEventHandler extends Handler {

    private static volatile TiPhoneEventHandler inst;
    private OnEventListener eventListener;

    private TiPhoneEventHandler() {
        super(Looper.getMainLooper());
    }

    public static TiPhoneEventHandler getInst() {
        if (inst == null) {
            synchronized (TiPhoneEventHandler.class) {
                if (inst == null) {
                    inst = new TiPhoneEventHandler();
                }
            }
        }
        return inst;
    }

    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (eventListener == null) {
            return;
        }
        long data = ((long) msg.arg1 << 32) | (msg.arg2 & 0xffffffffL);
        eventListener.onEventChange("nativeEvent" + msg.what, String.valueOf(data));
    }
}
