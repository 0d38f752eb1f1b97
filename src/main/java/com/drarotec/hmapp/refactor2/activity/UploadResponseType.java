/*
 * Captures the generic type HmcNewBaseRes<HmcUploadPhotoRes> so Gson can deserialize an upload
 * reply with its typed data field.
 */
package com.drarotec.hmapp.refactor2.activity;

import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcUploadPhotoRes;

class UploadResponseType extends TypeToken<HmcNewBaseRes<HmcUploadPhotoRes>> {
    private final PhotoUploadCallback callback;

    UploadResponseType(PhotoUploadCallback callback) {
        this.callback = callback;
    }
}
