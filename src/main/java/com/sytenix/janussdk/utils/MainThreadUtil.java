package com.sytenix.janussdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 功能描述:
 * 把回调切到主线程执行
 */
public class MainThreadUtil {

    private static volatile MainThreadUtil instance;
    private Handler mainHandler;

    private MainThreadUtil() {
    }

    public static MainThreadUtil getInstance() {
        if (instance == null) {
            synchronized (MainThreadUtil.class) {
                if (instance == null) {
                    instance = new MainThreadUtil();
                }
            }
        }
        return instance;
    }

    public synchronized void startMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        startMainHandler();
        mainHandler.post(runnable);
    }
}
