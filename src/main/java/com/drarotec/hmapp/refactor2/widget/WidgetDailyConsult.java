/*
 * Home-screen widget that lists consult records, with an AI status label and shortcut buttons on
 * each row. A refresh runs from refreshWidget to the presenter's workspace request. That request's
 * callback sets canvasGranted and, when it is granted, fetches the list and calls back into
 * updateWidgetList. The static presenter is created only in onUpdate, so refreshes before the
 * first update do nothing. The static loggedIn flag, switched by login broadcasts in onReceive,
 * works with canvasGranted to pick which single area is shown.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;
import com.drarotec.hmapp.refactor2.bean.response.HmcConsultListRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.SpUtils;
import unnamed.WidgetPresenter;

public class WidgetDailyConsult extends AppWidgetProvider {
    /**
     * Custom action sent by the refresh button; onReceive matches it and reloads the widget id
     * carried in the extra.
     */
    private static final String ACTION_REFRESH = "ACTION_REFRESH";

    /**
     * Scene permission for the current load: cleared before each workspace request, set true by
     * WorkspaceLoadCallback when the app_xcgl module is found, and read by updateVisibility.
     */
    public boolean canvasGranted = false;

    /**
     * Shared by all instances; while it is null, refreshWidget returns at once.
     */
    public static WidgetPresenter presenter;

    public static boolean isScenePermitted(WidgetDailyConsult consult) {
        return consult.canvasGranted;
    }

    /**
     * Returns the value just stored, so the flag can be set and tested in one expression.
     */
    public static boolean setScenePermitted(WidgetDailyConsult consult, boolean granted) {
        consult.canvasGranted = granted;
        return granted;
    }

    public static WidgetPresenter getPresenter() {
        return presenter;
    }

    public static void bindLoginClick(Context context, RemoteViews view){
        // The mode defaults to cloudHmc when nothing is stored; in any other mode no login click
        // is bound.
        String isNewCloud = SpUtils.getString(context, "IS_NEW_HMC", "cloudHmc");
        Random random = new Random();
        // A random offset of 0 to 9999 on a view id gives each call a new request code in most
        // cases, so a separate PendingIntent rather than an update of an earlier one.
        int tempId =  R.id.empty_text + random.nextInt(10000);
        if (TextUtils.equals("cloudHmc", isNewCloud)) {
            Intent intentToActivity = new Intent(context, LoginCloudActivity.class);
            intentToActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            view.setOnClickPendingIntent(R.id.no_login, PendingIntent.getActivity(context, tempId, intentToActivity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    public static void bindItemClick(Context context, RemoteViews view, int itemId ,int pos, String target, String ctmCode, String triageId){
        String isNewCloud = SpUtils.getString(context, "IS_NEW_HMC", "cloudHmc");
        // The request code hashes all five inputs, so each row and button keeps its own
        // PendingIntent. Extras alone do not make PendingIntents distinct, and with
        // FLAG_UPDATE_CURRENT the rows would overwrite each other's targets. For example, row 2's
        // face and skin buttons hash "<id>|2|aiFace|C9|H1" and "<id>|2|aiSkin|C9|H1" apart.
        int tempId =  (itemId + "|" + pos + "|" + target + "|" + ctmCode + "|" + triageId).hashCode();
        if (TextUtils.equals("cloudHmc", isNewCloud)) {
            Intent intentToActivity = new Intent(context, HmcMainActivity.class);
            intentToActivity.putExtra("widgetTarget",target);
            intentToActivity.putExtra("ctmCode",ctmCode);
            intentToActivity.putExtra("triageId",triageId);
            intentToActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            view.setOnClickPendingIntent(itemId, PendingIntent.getActivity(context, tempId, intentToActivity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    /**
     * Starts the two-step load for one widget id; the results arrive later through
     * WorkspaceLoadCallback, not through this method.
     */
    public void refreshWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId){
        if (presenter == null) {
            return;
        }
        String isNewCloud = SpUtils.getString(context, "IS_NEW_HMC", "cloudHmc");
        if (TextUtils.equals("cloudHmc", isNewCloud)) {
            // 获取权限
            canvasGranted = false;
            presenter.loadWorkspace(context, new WorkspaceLoadCallback(this, context, appWidgetManager, appWidgetId));
        }
    }

    /**
     * Static, so one login state covers every widget id; it starts true and changes only in
     * onReceive's login branches.
     */
    public static boolean loggedIn = true;

    /**
     * Rebuilds the whole widget from a fresh layout on each call. pageData must not be null;
     * callers pass an empty list to draw the no-login or no-permission states.
     */
    public void updateWidgetList(Context context, AppWidgetManager appWidgetManager, int appWidgetId, List<HmcConsultListRes.Data.PageData> pageData) {
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget_daily_consult);

        Intent intentRefresh = new Intent(context, WidgetDailyConsult.class);
        intentRefresh.setAction(ACTION_REFRESH);
        intentRefresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Using appWidgetId as the request code keeps one refresh PendingIntent per widget, so
        // each refresh button sends its own id.
        view.setOnClickPendingIntent(R.id.refresh, PendingIntent.getBroadcast(context, appWidgetId, intentRefresh, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        bindLoginClick(context, view);

        // Row count label, e.g. 3 rows give 共3条.
        view.setTextViewText(R.id.tv_count, "共" + pageData.size() + "条");
        updateVisibility(view, pageData.isEmpty());

        view.removeAllViews(R.id.flow_list);
        for (int i = 0; i < pageData.size(); i++) {
            HmcConsultListRes.Data.PageData data = pageData.get(i);
            RemoteViews itemView = new RemoteViews(context.getPackageName(), R.layout.item_daily_consult);
            itemView.setTextViewText(R.id.tv_cus_name, data.getCtf_ctmname());
            // An empty age shows nothing instead of a bare age suffix.
            if (TextUtils.isEmpty(data.getCtm_age())) {
                itemView.setTextViewText(R.id.tv_age, "");
            } else {
                itemView.setTextViewText(R.id.tv_age, data.getCtm_age()+ "岁");
            }
            itemView.setTextViewText(R.id.tv_ctm_code, data.getCtf_ctmcode());
            itemView.setTextViewText(R.id.tv_phone, data.getCtm_mobile_show());

            // Defaults for any status outside "0" to "4", including null: purple text on
            // widget_btn_bg.
            int color = Color.parseColor("#B17CFF");
            String aiStatus = "爱听";
            itemView.setInt(R.id.ai_face, "setBackgroundResource", R.drawable.widget_btn_bg);
            // Each of the status codes "0" to "4" picks a label, a text color and a matching
            // rounded background; "0" and "4" share red.
            if ("0".equals(data.getAiCtmcallinfoStatus())) {
                aiStatus = "面诊中";
                color = ContextCompat.getColor(context, R.color.colorRed);
                itemView.setInt(R.id.ai_face, "setBackgroundResource", R.drawable.shape_tran_red_r16);
            } else if ("1".equals(data.getAiCtmcallinfoStatus())) {
                aiStatus = "分析中";
                color = Color.parseColor("#9969FF");
                itemView.setInt(R.id.ai_face, "setBackgroundResource", R.drawable.shape_tran_purple_r16);
            } else if ("2".equals(data.getAiCtmcallinfoStatus())) {
                aiStatus = "未提交";
                color = ContextCompat.getColor(context, R.color.colorYellow);
                itemView.setInt(R.id.ai_face, "setBackgroundResource", R.drawable.shape_tran_yellow_r16);
            } else if ("3".equals(data.getAiCtmcallinfoStatus())) {
                aiStatus = "面诊完成";
                color = ContextCompat.getColor(context, R.color.colorGreen);
                itemView.setInt(R.id.ai_face, "setBackgroundResource", R.drawable.shape_tran_green_r16);
            } else if ("4".equals(data.getAiCtmcallinfoStatus())) {
                aiStatus = "分析失败";
                color = ContextCompat.getColor(context, R.color.colorRed);
                itemView.setInt(R.id.ai_face, "setBackgroundResource", R.drawable.shape_tran_red_r16);
            }
            itemView.setTextViewText(R.id.tv_ai_face, aiStatus);
            itemView.setTextColor(R.id.tv_ai_face, color);

            // The row body opens the face target with an empty triage id; the face and skin
            // buttons also pass the row's H_Id.
            bindItemClick(context, itemView, R.id.ll_item, i, "aiFace", data.getCtf_ctmcode(), "");
            bindItemClick(context, itemView, R.id.ai_face, i, "aiFace", data.getCtf_ctmcode(), data.getH_Id());
            bindItemClick(context, itemView, R.id.ai_skin, i, "aiSkin", data.getCtf_ctmcode(), data.getH_Id());

            view.addView(R.id.flow_list, itemView);
        }
        // Nothing reaches the home screen until this call replaces the widget's views.
        appWidgetManager.updateAppWidget(appWidgetId, view);
    }

    /**
     * Hides all three areas, then shows exactly one: no_login when logged out; otherwise the empty
     * view with the permission text when not granted, the empty view when there are no rows, or
     * the list.
     */
    public void updateVisibility(RemoteViews view, boolean isEmpty) {
        view.setViewVisibility(R.id.no_login, View.GONE);
        view.setViewVisibility(R.id.flow_list, View.GONE);
        view.setViewVisibility(R.id.empty_view, View.GONE);
        if (!loggedIn) {
            view.setViewVisibility(R.id.no_login, View.VISIBLE);
        } else {
            if (!canvasGranted) {
                view.setViewVisibility(R.id.empty_view, View.VISIBLE);
                // Only this branch sets empty_text; the plain empty case keeps the layout's own
                // text, because the views are built fresh each time.
                view.setTextViewText(R.id.empty_text, "您没有现场页面权限");
            } else if (isEmpty) {
                view.setViewVisibility(R.id.empty_view, View.VISIBLE);
            } else {
                view.setViewVisibility(R.id.flow_list, View.VISIBLE);
            }
        }
    }



    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // A resize or options change triggers a full reload.
        refreshWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The loginStatus extra marks the app's login broadcasts, which carry existLogin or
        // loginSuccess.
        String isExitApp = intent.getStringExtra("loginStatus");
        // Such broadcasts skip the base dispatch, which would otherwise call onUpdate before
        // loggedIn changes; they reach onUpdate once, through the branch below.
        if (TextUtils.isEmpty(isExitApp)) {
            super.onReceive(context, intent);
        }
        String isNewCloud = SpUtils.getString(context, "IS_NEW_HMC", "cloudHmc");
        String action = intent.getAction();
        if (ACTION_REFRESH.equals(action)) {
            // 0 is AppWidgetManager.INVALID_APPWIDGET_ID, which is also the default when the extra
            // is missing, so nothing is refreshed.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            if (appWidgetId != 0) {
                refreshWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
            }
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // On logout loggedIn becomes false, except in lightHmc mode, where it takes the stored
            // loginSuccess flag.
            if ("existLogin".equals(isExitApp)) {
                loggedIn = false;
                if (TextUtils.equals("lightHmc", isNewCloud)) {
                    loggedIn = SpUtils.getBoolean(context, "loginSuccess");
                }
                // In cloudHmc mode, onUpdate then draws an empty list, which updateVisibility
                // shows as the no-login view.
                onUpdate(context, appWidgetManager, appWidgetIds);
            } else if ("loginSuccess".equals(isExitApp)) {
                loggedIn = true;
                onUpdate(context, appWidgetManager, appWidgetIds);
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (presenter == null) {
            presenter = new WidgetPresenter();
        }
        for (int appWidgetId : appWidgetIds) {
            // When logged in, each id reloads through the presenter; when logged out, an empty
            // list is drawn in cloudHmc mode.
            if (loggedIn) {
                // 获取权限
                canvasGranted = false;
                refreshWidget(context, appWidgetManager, appWidgetId);
            } else {
                String isNewCloud = SpUtils.getString(context, "IS_NEW_HMC", "cloudHmc");
                if (TextUtils.equals("cloudHmc", isNewCloud)) {
                    updateWidgetList(context, appWidgetManager, appWidgetId, new ArrayList<>());
                }
            }
        }
    }

}
