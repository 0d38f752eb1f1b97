/*
 * Launcher widget with the same day-of-month text and four shortcut buttons as the large provider,
 * and the same width rule: a minimum width of 146 or less gives the small layout, and anything
 * wider gives the large one. Unlike the large provider, onUpdate applies the rule even before the
 * host reports a width. In that case the missing option reads as 0 and yields the small layout.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;

import java.util.Calendar;

import unnamed.SpUtils;

public class WidgetProviderSmall extends AppWidgetProvider {
    /**
     * Always draws the small layout, whatever the width.
     */
    public static void updateSmallWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout_small);

        remoteViews.setTextViewText(R.id.tv_date, String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        bindClickIntents(context, appWidgetId, remoteViews);
        // updateAppWidget replaces the widget's views entirely with this set.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Binds the four shortcuts; each button's target page travels in the widgetTarget extra.
     */
    public static void bindClickIntents(Context context, int appWidgetId, RemoteViews remoteViews) {
        // 面诊
        bindClickIntent(context, remoteViews, R.id.ai_face, "aiFace");
        // 肤诊
        bindClickIntent(context, remoteViews, R.id.ai_skin, "aiSkin");
        // 工作台
        bindClickIntent(context, remoteViews, R.id.workspace, "workspace");
        // 消息
        bindClickIntent(context, remoteViews, R.id.message, "message");
    }
    public static void bindClickIntent(Context context, RemoteViews remoteViews, int btnId, String openPage){
        // cloudHmc opens HmcMainActivity, and lightHmc starts the package's launch activity; any
        // other stored value leaves the button unbound.
        String isNewCloud = SpUtils.getString(context, "IS_NEW_HMC", "cloudHmc");
        // The button's own view id as request code keeps buttons from sharing one PendingIntent.
        // Otherwise FLAG_UPDATE_CURRENT would give each of them the last widgetTarget.
        int tempId =  btnId;
        if (TextUtils.equals("cloudHmc", isNewCloud)) {
            Intent intentToActivity = new Intent(context, HmcMainActivity.class);
            intentToActivity.putExtra("widgetTarget",openPage);
            intentToActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            remoteViews.setOnClickPendingIntent(btnId, PendingIntent.getActivity(context, tempId, intentToActivity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } else if (TextUtils.equals("lightHmc", isNewCloud)) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.drarotec.hmapp");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            launchIntent.putExtra("widgetTarget",openPage);
            remoteViews.setOnClickPendingIntent(btnId, PendingIntent.getActivity(context, tempId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    public static void updateSmallWidgetBySize(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        new StringBuilder().append("updateWidget: ----------7-----").append(minWidth);
        int lay = R.layout.widget_layout_large;
        // Example: 146 picks the small layout and 147 the large; a host that has not reported a
        // width gives 0, so small.
        if (minWidth <= 146) {
            lay = R.layout.widget_layout_small;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), lay);
        // Today's day of month, e.g. 23, stays fixed until the next redraw.
        remoteViews.setTextViewText(R.id.tv_date, String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        bindClickIntents(context, appWidgetId, remoteViews);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Each resize re-runs the width rule before the base call.
        updateSmallWidgetBySize(context, appWidgetManager, appWidgetId);
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Every update goes through the width rule, never straight to updateSmallWidget.
            updateSmallWidgetBySize(context, appWidgetManager, appWidgetId);
        }
    }
}
