/*
 * Parses the scene list response and hands its entries to the widget that made the permission
 * request, using the context, manager and id kept by PermissionCallback.
 */
package com.drarotec.hmapp.refactor2.widget;

import com.drarotec.hmapp.light.bean.LightSceneRes;

import java.util.List;

import unnamed.JsonUtils;
import unnamed.RequestCallback;

public class SceneCallback implements RequestCallback {
    public final PermissionCallback permissionCallback;

    public SceneCallback(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onSuccess(String result) {
        LightSceneRes lightSceneRes = JsonUtils.fromJson(result, LightSceneRes.class);
        // A response that fails to parse or has a nonzero code renders nothing, so the widget
        // keeps its previous content.
        if (lightSceneRes != null && lightSceneRes.code == 0) {
            List<LightSceneRes.LightSceneBean> data = lightSceneRes.data;
            permissionCallback.widget.renderWidget(permissionCallback.context, permissionCallback.manager, permissionCallback.appWidgetId, data);
        }
    }
}
