/*
 * Shows a home-screen widget listing customers with their card number, phone and AI face status.
 * onUpdate, onReceive and onAppWidgetOptionsChanged all lead to refreshWidget, which asks the
 * repository for permissions through PermissionCallback. That callback either renders an empty
 * list or fetches the scene list through SceneCallback, which then calls renderWidget. The static
 * loggedIn flag and repository are shared by every instance. chargePermitted belongs to the
 * instance the callbacks hold, and updateVisibility reads it during rendering to choose between
 * the login prompt, an empty or permission message, and the list.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.light.activity.LightLoginActivity;
import com.drarotec.hmapp.light.bean.LightSceneRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.LightWidgetRepository;
import unnamed.SpUtils;

/**
 * Implementation of App Widget functionality.
 */
public class LightWidgetDailyConsult extends AppWidgetProvider {

    /**
     * Shared by all instances and starts true; only the login broadcasts handled in onReceive
     * change it, and updateVisibility checks it first.
     */
    public static boolean loggedIn = true;
    /**
     * Reset to false before each permission request and set true only by PermissionCallback, so a
     * response without the grant leaves it false.
     */
    public boolean chargePermitted = false;
    /**
     * Created lazily in onUpdate; until then refreshWidget does nothing.
     */
    public static LightWidgetRepository repository;

    public LightWidgetDailyConsult() {
    }

    /**
     * Static accessor that PermissionCallback uses to read the flag on the widget instance it
     * holds.
     */
    public static boolean isChargePermitted(LightWidgetDailyConsult widget) {
        return widget.chargePermitted;
    }

    /**
     * Returns the value it stored, not the previous one.
     */
    public static boolean setChargePermitted(LightWidgetDailyConsult widget, boolean chargePermitted) {
        widget.chargePermitted = chargePermitted;
        return chargePermitted;
    }

    public static LightWidgetRepository getRepository() {
        return repository;
    }

    /**
     * Binds the login prompt to the login screen, but only when the stored type is "lightHmc";
     * otherwise the prompt gets no click action.
     */
    public static void bindLoginClick(Context context, RemoteViews remoteViews) {
        // 判断是云医管家还是轻量级
        String type = SpUtils.getString(context, "IS_NEW_HMC", "cloudHmc");

        // A fixed base plus a random 0–9999, so consecutive renders usually get different request
        // codes.
        int requestCode = 2131363149 + new Random().nextInt(10000);
        // 如果点击登录，将登录页面设置为点击事件
        if (TextUtils.equals("lightHmc", type)) {
            Intent intent = new Intent(context, LightLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            remoteViews.setOnClickPendingIntent(R.id.no_login, PendingIntent.getActivity(context,
                    requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    /**
     * Gives one view of a row a click that opens the app's launch activity with the target page,
     * card number and triage id as extras; does nothing unless the stored type is "lightHmc".
     */
    public static void bindItemClick(Context context, RemoteViews remoteViews, int viewId, int position,
                              String target, String ctmCode, String triageId) {
        // 判断是云医管家还是轻量级
        String type = SpUtils.getString(context, "IS_NEW_HMC", "cloudHmc");
        // The three clicks of a row share the same launch intent and differ only in extras, which
        // PendingIntent matching ignores. With one request code, FLAG_UPDATE_CURRENT would
        // overwrite the earlier extras, so the row position is folded into the view id.
        int requestCode = viewId ^ (position << 16);
        // 轻量级时点击打开应用并带上目标页面参数
        if (TextUtils.equals("lightHmc", type)) {
            // The launch intent is looked up for the fixed package name rather than built from a
            // class.
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.drarotec.hmapp");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("widgetTarget", target);
            intent.putExtra("ctmCode", ctmCode);
            intent.putExtra("triageId", triageId);
            remoteViews.setOnClickPendingIntent(viewId, PendingIntent.getActivity(context, requestCode,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    /**
     * 刷新小组件
     *
     * @param context          context
     * @param appWidgetManager appWidgetManager
     * @param appWidgetId      appWidgetId
     */
    public void refreshWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // A refresh or options change that arrives before onUpdate has created the repository is
        // dropped silently.
        if (repository == null) return;
        // 请求权限
        requestPermission(context, appWidgetManager, appWidgetId);
    }

    /**
     * The callback keeps this instance, so the flag it sets is the same one renderWidget later
     * reads.
     */
    public void requestPermission(Context context, AppWidgetManager manager, int appWidgetId) {
        chargePermitted = false;
        repository.getPermission(context, new PermissionCallback(this, context, manager, appWidgetId));
    }

    /**
     * Builds a fresh RemoteViews each time, so every view state and click target has to be set
     * again here before updateAppWidget replaces the widget.
     */
    public void renderWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
                      List<LightSceneRes.LightSceneBean> data) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_daily_consult);

        Intent intent = new Intent(context, LightWidgetDailyConsult.class);
        intent.setAction("ACTION_REFRESH");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The request code is the widget id, so each widget keeps its own intent. onReceive
        // ignores the broadcast when the id extra is missing.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        rv.setOnClickPendingIntent(R.id.refresh, pendingIntent);

        // The refresh button is bound for every widget, but the login click only in "lightHmc"
        // mode.
        bindLoginClick(context, rv);

        // Shows the total as "共N条", so an empty list shows "共0条".
        rv.setTextViewText(R.id.tv_count, "共" + data.size() + "条");

        // Decides which of the login prompt, empty view or list is visible; the rows below are
        // still built even when the list is hidden.
        updateVisibility(rv, data.isEmpty());

        // Clears old rows before re-adding them all.
        rv.removeAllViews(R.id.flow_list);
        for (int i = 0; i < data.size(); i++) {
            LightSceneRes.LightSceneBean itemData = data.get(i);
            RemoteViews itemView = new RemoteViews(context.getPackageName(), R.layout.item_daily_consult);

            itemView.setTextViewText(R.id.tv_cus_name, itemData.customerName);
            if (TextUtils.isEmpty(itemData.age + "")) {
                itemView.setTextViewText(R.id.tv_age, "");
            } else {
                itemView.setTextViewText(R.id.tv_age, itemData.age + "岁");
            }
            itemView.setTextViewText(R.id.tv_ctm_code, itemData.cardNo);
            // Uses the last phone flagged def, or the first phone when none is flagged: for [A,
            // B(def)] it shows B, and for [A, B] with no flags it shows A.
            String phone = "";
            if (itemData.phones != null && !itemData.phones.isEmpty()) {
                for (int i1 = 0; i1 < itemData.phones.size(); i1++) {
                    LightSceneRes.LightSceneBean.LightCusPhoneBean bean = itemData.phones.get(i1);
                    if (bean.def) {
                        phone = bean.desensitizePhone;
                    }
                }
                // Also falls back to the first phone when the flagged one has an empty masked
                // number.
                if (TextUtils.isEmpty(phone)) {
                    phone = itemData.phones.get(0).desensitizePhone;
                }
            }
            itemView.setTextViewText(R.id.tv_phone, phone);

            // Default colour and background for a status outside 0–4, which is shown with the
            // label "爱听".
            int textColor = Color.parseColor("#B17CFF");

            itemView.setInt(R.id.ai_face, "setBackgroundResource", R.drawable.widget_btn_bg);
            String label = "";
            // The status is compared through its string form, so whatever its field type, a value
            // that prints as "0" to "4" selects one of the five styles.
            if ("0".equals(itemData.aiFaceStatus + "")) {
                label = "面诊中";
                itemView.setInt(R.id.ai_face, "setBackgroundResource", R.drawable.shape_tran_red_r16);
                textColor = ContextCompat.getColor(context, R.color.colorRed);
            } else if ("1".equals(itemData.aiFaceStatus + "")) {
                label = "分析中";
                itemView.setInt(R.id.ai_face, "setBackgroundResource", R.drawable.shape_tran_purple_r16);
                textColor = Color.parseColor("#9969FF");
            } else if ("2".equals(itemData.aiFaceStatus + "")) {
                label = "未提交";
                itemView.setInt(R.id.ai_face, "setBackgroundResource", R.drawable.shape_tran_yellow_r16);
                textColor = ContextCompat.getColor(context, R.color.colorYellow);
            } else if ("3".equals(itemData.aiFaceStatus + "")) {
                label = "面诊完成";
                itemView.setInt(R.id.ai_face, "setBackgroundResource", R.drawable.shape_tran_green_r16);
                textColor = ContextCompat.getColor(context, R.color.colorGreen);
            } else if ("4".equals(itemData.aiFaceStatus + "")) {
                label = "分析失败";
                itemView.setInt(R.id.ai_face, "setBackgroundResource", R.drawable.shape_tran_red_r16);
                textColor = ContextCompat.getColor(context, R.color.colorRed);
            } else {
                label = "爱听";
            }
            itemView.setTextViewText(R.id.tv_ai_face, label);
            itemView.setTextColor(R.id.tv_ai_face, textColor);

            // The row body opens "aiFace" with an empty triage id, while the ai_face button passes
            // the item id and ai_skin opens "aiSkin". Position 0 keeps each view id as the request
            // code; position 1 flips bit 16.
            bindItemClick(context, itemView, R.id.ll_item, i,
                    "aiFace", itemData.cardNo, "");
            bindItemClick(context, itemView, R.id.ai_face, i,
                    "aiFace", itemData.cardNo, itemData.id);
            bindItemClick(context, itemView, R.id.ai_skin, i,
                    "aiSkin", itemData.cardNo, itemData.id);

            rv.addView(R.id.flow_list, itemView);
        }
        // Pushes the complete view tree for this one widget id only.
        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }

    /**
     * Hides all three areas first, then shows exactly one. Not logged in wins over missing
     * permission, which wins over the empty-or-list choice.
     */
    public void updateVisibility(RemoteViews rv, boolean isEmpty) {
        rv.setViewVisibility(R.id.no_login, View.GONE);
        rv.setViewVisibility(R.id.flow_list, View.GONE);
        rv.setViewVisibility(R.id.empty_view, View.GONE);
        if (!loggedIn) {
            rv.setViewVisibility(R.id.no_login, View.VISIBLE);
            return;
        }

        if (!chargePermitted) {
            rv.setViewVisibility(R.id.empty_view, View.VISIBLE);
            rv.setTextViewText(R.id.empty_text, "您没有现场页面权限");
            return;
        }

        // In the plain empty case empty_text keeps the layout's own text, because rv is built
        // fresh and only the permission branch overrides it.
        if (isEmpty) {
            rv.setViewVisibility(R.id.empty_view, View.VISIBLE);
        } else {
            rv.setViewVisibility(R.id.flow_list, View.VISIBLE);
        }
    }

    /**
     * Re-runs the whole permission and data fetch whenever the widget's options change, for
     * example after a resize.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        refreshWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Login broadcasts are update intents that carry a loginStatus extra.
        String loginStatus = intent.getStringExtra("loginStatus");
        // Base dispatch runs only without loginStatus. For login broadcasts this keeps the base
        // class from also calling onUpdate, since onUpdate is called explicitly below after
        // loggedIn is set.
        if (TextUtils.isEmpty(loginStatus)) {
            super.onReceive(context, intent);
        }
        String type = SpUtils.getString(context, "IS_NEW_HMC", "cloudHmc");

        if ("ACTION_REFRESH".equals(intent.getAction())) {
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            if (appWidgetId != 0) {
                refreshWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
            }
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
            int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            AppWidgetManager instance = AppWidgetManager.getInstance(context);
            // "existLogin" logs the widget out unless the type is "lightHmc" and the stored
            // loginSuccess flag is true.
            if ("existLogin".equals(loginStatus)) {
                loggedIn = false;
                if (TextUtils.equals("lightHmc", type)) { // 轻量版需要判断登录状态
                    boolean b = SpUtils.getBoolean(context, "loginSuccess");
                    if (b) {
                        loggedIn = true;
                    }
                }
                onUpdate(context, instance, appWidgetIds);
            } else if ("loginSuccess".equals(loginStatus)) {
                loggedIn = true;
                onUpdate(context, instance, appWidgetIds);
            }
        }
    }

    /**
     * Loops over the given ids: logged-in widgets go through the permission request, others render
     * an empty list at once so the login prompt shows without a network call.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (repository == null) {
            repository = new LightWidgetRepository();
        }
        for (int appWidgetId : appWidgetIds) {
            if (loggedIn) {
                // Cleared here as well as in requestPermission, so a render during the pending
                // request shows the permission message.
                chargePermitted = false;
                refreshWidget(context, appWidgetManager, appWidgetId);
            } else {
                renderWidget(context, appWidgetManager, appWidgetId, new ArrayList<>());
            }
        }
    }
}
