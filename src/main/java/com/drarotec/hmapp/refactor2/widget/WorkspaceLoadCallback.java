/*
 * First step of the daily-consult refresh: reads the workspace menu reply to decide whether the
 * widget may show consult data. It then either requests the consult list or draws an empty list.
 * The four final fields carry the widget and its target id through both asynchronous steps, and
 * ConsultListCallback reads them back from this object.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConsultListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcWorkSpaceRes;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;
import unnamed.CollectionUtil;
import unnamed.ResponseCallback;

public class WorkspaceLoadCallback extends ResponseCallback {
    public final WidgetDailyConsult widget;
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    public final int appWidgetId;

    public WorkspaceLoadCallback(WidgetDailyConsult widget, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        this.widget = widget;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void onSuccess(String result) {
        HmcNewBaseRes<HmcWorkSpaceRes> base = JsonUtils.fromJson(result,
                new com.drarotec.hmapp.refactor2.widget.WorkspaceTypeToken(this));
        // A parse failure or a non-Success status skips the scan, so the flag keeps the false
        // value that refreshWidget set, and the empty path below runs.
        if (base != null && "Success".equals(base.statusCode)) {
            HmcWorkSpaceRes res = base.data;
            if (res != null) {
                List<HmcWorkSpaceRes.AppMenuModuleList> data = res.getAppMenuModuleList();
                if (CollectionUtil.isNotEmpty(data)) {
                    for (int k = 0; k < data.size(); k++) {
                        // Permission means a menu module coded app_xcgl is present; the loop does
                        // not stop at a match, so further matches just set true again.
                        if ("app_xcgl".equals(data.get(k).getS_Encode())) {
                            WidgetDailyConsult.setScenePermitted(widget, true);
                        }
                    }
                }
            }
        }
        if (WidgetDailyConsult.isScenePermitted(widget)) {
            // 获取数据
            WidgetDailyConsult.getPresenter().loadConsultList(context, new ConsultListCallback(this));
        } else {
            // With the flag false, updateVisibility shows the no-permission text to a logged-in
            // user, whatever the row count.
            ArrayList<HmcConsultListRes.Data.PageData> pageData = new ArrayList<>();
            widget.updateWidgetList(context, appWidgetManager, appWidgetId, pageData);
        }
    }

}
