/*
 * Supplies the rows of an app widget's collection view by creating a WidgetListFactory for each
 * request.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.WidgetListFactory;

/**
 * 小部件服务
 *
 */
public class WidgetListService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The widget ID comes from the intent extra, or INVALID_APPWIDGET_ID when the extra is
        // absent.
        return new WidgetListFactory(getApplicationContext(), intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID));
    }

}
