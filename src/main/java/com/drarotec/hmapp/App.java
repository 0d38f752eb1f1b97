/*
 * Application subclass that sets up process-wide services. attachBaseContext installs MultiDex.
 * onCreate then publishes the object through the static instance and appContext fields. After that
 * it configures the image loader, the hidden-API warning flag, the WebView data directory, the
 * HTTP client, the call manager and a prewarmed Flutter engine, in that order. The static bean
 * fields are shared state: screens read them and replace them through the setters. Anything that
 * calls getAppContext, including initWebViewDataDirectory, must run after appContext is assigned
 * at the top of onCreate.
 */
package com.drarotec.hmapp;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.bean.TriageListBean;
import com.drarotec.hmapp.phone.LinphoneMiniManager;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import unnamed.AppInitializer;
import unnamed.ConnectionSpecFactory;
import unnamed.ProcessUtils;
import unnamed.CacheMode;
import unnamed.HttpRequest;
import unnamed.LogInterceptor;
import unnamed.FlutterEngineCache;
import com.tortanex.sdk.floaticon.easyfloat.utils.LifecycleUtils;

public class App extends MultiDexApplication {

    /**
     * Assigned in initFlutter. The same engine object is also put into FlutterEngineCache under
     * "default_engine_id".
     */
    public FlutterEngine flutterEngine;
    /**
     * 全局的上下文
     */
    public static Context appContext;

    public static Boolean enabled = false;

    /**
     * App实例
     */
    public static App instance;


    /**
     * 获取app级的context
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static boolean initialized = false;

    /**
     * These start as empty beans rather than null, so readers get default values before any data
     * is set. addGuests has no initial value and stays null until setAddGuests is called.
     */
    public static BaseInfoBean baseInfo = new BaseInfoBean();
    public static Triage.DataBean.RowsBean triageRows = new Triage.DataBean.RowsBean();
    public static List<AddGuest.DataBean.ObjBean> addGuests;
    public static TriageListBean.DataBean.RowsBean triageListRows = new TriageListBean.DataBean.RowsBean();


    public static BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    /**
     * 初始化图片加载框架
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        builder.threadPriority(3);
        // Only one decoded size per image is kept in the memory cache, instead of one entry per
        // requested size.
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // The memory cache is capped at 20971520 bytes, which is 20 × 1024 × 1024. The disk cache
        // below is 200 × 1024 × 1024 bytes.
        builder.memoryCacheSize(20971520);
        builder.diskCacheSize(200 * 1024 * 1024);
        // LIFO: the most recently queued load task runs first.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.writeDebugLogs();
        ImageLoader.getInstance().init(builder.build());
    }

    public static void setBaseInfo(BaseInfoBean baseInfo) {
        App.baseInfo = baseInfo;
    }

    public static void setTriageRows(Triage.DataBean.RowsBean triageRows1) {
        // A null argument is ignored, so triageRows never becomes null. setTriageListRows has no
        // such guard and can store null.
        if (triageRows1 != null) {
            triageRows = triageRows1;
        }
    }

    public static void setAddGuests(List<AddGuest.DataBean.ObjBean> addGuests) {
        App.addGuests = addGuests;
    }


    public static void setTriageListRows(TriageListBean.DataBean.RowsBean triageListRows1) {
        triageListRows = triageListRows1;
    }

    /**
     * Each block catches and prints any reflective failure, so startup continues where these
     * hidden members are absent. The first block only looks up a constructor and makes it
     * accessible. The second fetches the current ActivityThread and sets its
     * mHiddenApiWarningShown flag to true, so the platform treats its hidden-API warning as
     * already shown.
     */
    public final void disableHiddenApiWarning() {
        try {
            Class<?> cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = cls.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> aClass = Class.forName("android.app.ActivityThread");
            Method activityThread = aClass.getDeclaredMethod("currentActivityThread");
            activityThread.setAccessible(true);
            Object o = activityThread.invoke(null);
            Field field = aClass.getDeclaredField("mHiddenApiWarningShown");
            field.setAccessible(true);
            field.setBoolean(o, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // super.attachBaseContext must run first, because MultiDex.install needs the attached base
        // context. Classes in secondary dex files cannot load before the install.
        super.attachBaseContext(base);
        //解决65536问题
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other initialisation step, because later steps such as
        // initWebViewDataDirectory read appContext.
        instance = this;
        appContext = this;
        // Registered in onCreate, before any activity is created, so LifecycleUtils receives the
        // callbacks of every activity.
        registerActivityLifecycleCallbacks(LifecycleUtils.INSTANCE);
        //初始化图片加载框架
        initImageLoader(getApplicationContext());

        disableHiddenApiWarning();


        initWebViewDataDirectory();

        initOkGo();

        //初始化网络打电话
        LinphoneMiniManager.getInstance();
        AppInitializer.init(this);

        initFlutter();
    }

    public String getProcessName(Context context) {
        return ProcessUtils.getProcessName(context);
    }

    public final void initWebViewDataDirectory() {
        // WebView.setDataDirectorySuffix exists only from API 28, so older versions skip this
        // step. From API 28 a WebView data directory cannot be shared between processes. Every
        // process other than the main package process therefore gets its own suffix, named after
        // the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(appContext);
            if (!"com.drarotec.hmapp".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    public final void initFlutter() {
        // 实例化FlutterEngine。
        flutterEngine = new FlutterEngine(this);
        // 开始执行dart代码来预热FlutterEngine。
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        // The cache key is the string other code must use to fetch this engine.
        FlutterEngineCache.getInstance().put("default_engine_id", flutterEngine);
    }

    public final void initOkGo() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        // Cleartext is allowed next to the spec from ConnectionSpecFactory. OkHttp uses the spec
        // that matches each URL's scheme.
        okHttpClientBuilder
                .connectionSpecs(Arrays.asList(ConnectionSpec.CLEARTEXT, ConnectionSpecFactory.create()))
        ;

        LogInterceptor loggingInterceptor = new LogInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(LogInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        okHttpClientBuilder.addInterceptor(loggingInterceptor);

        // The client built here is handed to HttpRequest. Responses are not cached, and the retry
        // count is set to 1.
        HttpRequest.getInstance().init(this).setOkHttpClient(okHttpClientBuilder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setRetryCount(1);
    }
}
