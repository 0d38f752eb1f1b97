/*
 * Second step of the daily-consult refresh: parses the consult list reply and passes its page rows
 * to the widget held by the wrapped WorkspaceLoadCallback, together with that callback's context,
 * manager and widget id.
 */
package com.drarotec.hmapp.refactor2.widget;

import com.drarotec.hmapp.refactor2.bean.response.HmcConsultListRes;

import java.util.List;

import unnamed.JsonUtils;
import unnamed.ResponseCallback;

public class ConsultListCallback extends ResponseCallback {
    public final WorkspaceLoadCallback loadCallback;

    public ConsultListCallback(WorkspaceLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onSuccess(String result) {
        HmcConsultListRes base = JsonUtils.fromJson(result,
                new com.drarotec.hmapp.refactor2.widget.ConsultListTypeToken(this));
        // Only a parsed reply with status "Success" redraws; a failed parse or any other status
        // leaves the widget as last drawn.
        if (base != null && "Success".equals(base.statusCode)) {
            List<HmcConsultListRes.Data.PageData> pageData = base.data.pageData;
            this.loadCallback.widget.updateWidgetList(this.loadCallback.context, this.loadCallback.appWidgetManager, this.loadCallback.appWidgetId, pageData);
        }
    }
}
