/*
 * Receives the permission response for one widget and decides what it shows. Only a response with
 * code 0 whose module list contains "charge:view" marks the widget as permitted. A permitted
 * widget goes on to fetch the scene list; otherwise it is rendered with an empty list. The fields
 * carry the widget, context, manager and id on to SceneCallback.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.drarotec.hmapp.light.bean.LightPermissionRes;
import com.drarotec.hmapp.light.bean.LightSceneRes;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.RequestCallback;

public class PermissionCallback implements RequestCallback {
    public final LightWidgetDailyConsult widget;
    public final Context context;
    public final AppWidgetManager manager;
    public final int appWidgetId;

    public PermissionCallback(LightWidgetDailyConsult widget, Context context, AppWidgetManager manager, int appWidgetId) {
        this.widget = widget;
        this.context = context;
        this.manager = manager;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void onSuccess(String result) {
        LightPermissionRes lightPermissionRes = JsonUtils.fromJson(result, LightPermissionRes.class);
        if (lightPermissionRes != null && lightPermissionRes.code == 0) {
            if (lightPermissionRes.data != null) {
                List<String> moduleCodeSet = lightPermissionRes.data.moduleCodeSet;
                if (moduleCodeSet != null && moduleCodeSet.contains("charge:view")) {
                    // Never sets the flag to false; requestPermission has already cleared it
                    // before this request.
                    LightWidgetDailyConsult.setChargePermitted(widget, true);
                }
            }
        }

        // Without the grant, rendering an empty list makes updateVisibility show the permission
        // message.
        if (LightWidgetDailyConsult.isChargePermitted(widget)) {
            // The scene request reuses this callback's fields through SceneCallback, so the rows
            // are drawn on the same widget id.
            LightWidgetDailyConsult.getRepository().getSceneList(context, new SceneCallback(PermissionCallback.this));
        } else {
            List<LightSceneRes.LightSceneBean> mData = new ArrayList<>();
            widget.renderWidget(context, manager, appWidgetId, mData);
        }
    }
}
