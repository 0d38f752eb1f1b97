/*
 * Handles the reply to one photo upload started by HmcPhotoManagerActivity.uploadFile. onResponse
 * runs off the main thread, reads the body, keeps it only for a successful HTTP status and posts
 * handleUploadResponse to the UI thread. That method changes the host's photoList, adapter,
 * uploadedCount and progressDialog. The dialog closes once uploadedCount matches the number of
 * picked media.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcUploadPhotoRes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PhotoUploadCallback implements Callback {
    private final HmcPhotoManagerActivity host;
    private final String fileName;

    public PhotoUploadCallback(HmcPhotoManagerActivity host, String fileName) {
        this.host = host;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // A network failure closes the dialog and leaves the photo list unchanged.
        if (host.progressDialog != null && host.progressDialog.isShowing()) {
            host.progressDialog.dismissDialog();
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // The body is read before the status check. On a non-success status the text is dropped
        // and Gson receives null, which yields a null result.
        String body = response.body().string();
        String responseData = response.isSuccessful() ? body : null;

        host.runOnUiThread(() -> handleUploadResponse(responseData, fileName));
    }

    public final void handleUploadResponse(String responseData, String fileName) {
        // Counted first, so replies with a failed status or unparsable content still move toward
        // closing the dialog.
        host.uploadedCount++;
        Gson gson = new Gson();
        HmcNewBaseRes<HmcUploadPhotoRes> response;
        try {
            response = gson.fromJson(responseData, new UploadResponseType(this).getType());
        } catch (JsonParseException e) {
            response = null;
        }
        if (response != null && "Success".equals(response.statusCode) && response.data != null) {
            HmcUploadPhotoRes data = response.data;
            HmcUploadPhotoRes hmcUploadPhotoRes = new HmcUploadPhotoRes();
            hmcUploadPhotoRes.setFilePath(data.getFilePath());
            hmcUploadPhotoRes.setRelativeFilePath(data.getRelativeFilePath());
            hmcUploadPhotoRes.setThumbnailPath(data.getThumbnailPath());
            hmcUploadPhotoRes.setRelativeThumbnailPath(data.getRelativeThumbnailPath());
            if (TextUtils.isEmpty(data.getImageName())) {
                hmcUploadPhotoRes.setImageName(fileName);
            } else {
                hmcUploadPhotoRes.setImageName(data.getImageName());
            }
            // Inserts before the last entry, the add placeholder: [p1, p2, add] becomes [p1, p2,
            // new, add], and initView then checks whether the placeholder still fits under
            // maxCount.
            host.photoList.add(host.photoList.size() - 1, hmcUploadPhotoRes);
        }
        host.initView();
        host.adapter.setNewData(host.photoList);

        if (host.selectedMedia.size() == host.uploadedCount && host.progressDialog != null && host.progressDialog.isShowing()) {
            host.progressDialog.dismissDialog();
        }
    }
}
