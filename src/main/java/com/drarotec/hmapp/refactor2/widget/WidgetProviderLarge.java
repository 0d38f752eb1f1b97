/*
 * Launcher widget showing today's day of month and four shortcut buttons, each of which opens the
 * app with a widgetTarget extra naming a page. The layout follows the host's minimum width: 146 or
 * less gives the small layout, and anything wider gives the large one. onUpdate applies that rule
 * only after the host has reported a width. onAppWidgetOptionsChanged applies it again on each
 * resize.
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

import androidx.annotation.NonNull;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.activity.HmcMainActivity;

import java.util.Calendar;

import unnamed.SpUtils;

public class WidgetProviderLarge extends AppWidgetProvider {
    /**
     * Binds the four shortcuts, each with its own widgetTarget value.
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
        // The mode picks the launch route: cloudHmc opens HmcMainActivity directly, and lightHmc
        // starts the package's launch activity. Any other stored value leaves the button without a
        // click.
        String isNewCloud = SpUtils.getString(context, "IS_NEW_HMC", "cloudHmc");
        // The intents differ only in extras, which do not make PendingIntents distinct. Using the
        // button's own view id as request code keeps FLAG_UPDATE_CURRENT from giving every button the last target.
        int tempId =  btnId;
        new StringBuilder().append("setViewClickIntent: ---------9-------").append(isNewCloud);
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

    public static void updateLargeWidgetBySize(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        // getInt returns 0 when the host has not reported a width, and 0 falls into the small
        // branch.
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        new StringBuilder().append("updateWidget: ----------7-----").append(minWidth);
        int lay = R.layout.widget_layout_large;
        // Example: a minimum width of 146 picks widget_layout_small, while 147 keeps
        // widget_layout_large.
        if (minWidth <= 146) {
            lay = R.layout.widget_layout_small;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), lay);
        // Day of month as plain text, e.g. 9 on the ninth; it changes only when the widget is
        // redrawn.
        remoteViews.setTextViewText(R.id.tv_date, String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        bindClickIntents(context, appWidgetId, remoteViews);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Always renders the large layout, regardless of width.
     */
    public void updateLargeWidget(Context context, AppWidgetManager appWidgetManager, int mAppWidgetId) {
        // Used by onUpdate for widgets whose width is not yet reported, where the width rule would
        // read 0 and pick the small layout.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout_large);
        remoteViews.setTextViewText(R.id.tv_date, String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        bindClickIntents(context, mAppWidgetId, remoteViews);
        appWidgetManager.updateAppWidget(mAppWidgetId, remoteViews);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Each resize re-runs the width rule, so a widget can switch between the two layouts.
        updateLargeWidgetBySize(context, appWidgetManager, appWidgetId);
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onUpdate(@NonNull Context context, @NonNull AppWidgetManager appWidgetManager, @NonNull int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // A widget the host has not sized yet keeps the large layout; its options change
            // applies the width rule.
            if (appWidgetManager.getAppWidgetOptions(appWidgetId).containsKey(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)) {
                updateLargeWidgetBySize(context, appWidgetManager, appWidgetId);
            } else {
                updateLargeWidget(context, appWidgetManager, appWidgetId);
            }
        }
    }

}
