/*
 * Gson TypeToken subclass whose type argument, HmcNewBaseRes of HmcWorkSpaceRes, gives
 * JsonUtils.fromJson the full generic target when WorkspaceLoadCallback parses the workspace
 * reply.
 */
package com.drarotec.hmapp.refactor2.widget;

import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcWorkSpaceRes;

class WorkspaceTypeToken extends TypeToken<HmcNewBaseRes<HmcWorkSpaceRes>> {
    public final WorkspaceLoadCallback loadCallback;

    public WorkspaceTypeToken(WorkspaceLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}
