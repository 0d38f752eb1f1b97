/*
 * Shows one signature image, chosen by a page id, full screen in a PhotoView. start() puts the id
 * under "cpy_pageid". initView() reads it back, makes a tap on the image close the screen, and
 * calls loadSignImage(). That method GETs the signature info and decodes the Base64 string in the
 * response's data field into a bitmap. The handler field is only emptied and released in
 * onDestroy().
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.ui.PhotoView;

import unnamed.ApiResultHandler;
import unnamed.HttpRequest3;

public class HmcSignPhotoActivity extends BaseActivity {


    @BindView(R.id.zoom_image)
    PhotoView zoomImageView;

    public String pageId;

    public Handler handler = new Handler();

    /**
     * Base64.DEFAULT decoding. BitmapFactory returns null when the decoded bytes are not an image
     * format it can read, and Base64.decode throws IllegalArgumentException on malformed input.
     */
    public static Bitmap decodeBase64Image(String base64String) {
        byte[] decodedBytes = Base64.decode(base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // When the intent has no such extra, pageId stays null and is concatenated into the
            // request query as the text "null".
            pageId = getIntent().getStringExtra("cpy_pageid");
        }
        zoomImageView.setOnClickListener(this::onBackClicked);
        loadSignImage();
    }

    @Override
    public void initIntentData() {

    }


    public final void loadSignImage() {
        // The response is handled in onFinish(); onError() only defers to ApiResultHandler, so a
        // failed request leaves the image view as it was.
        HttpRequest3.with(context).url("/HmcCloud.CashierManagement.Api/ProductConsume/GetPidnoSignInfo?pid_Id=" + pageId).get().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);

                HmcNewBaseRes<String> data = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<String>>() {
                }.getType());

                // A null data field leaves the view as it was. Only a decodable string replaces
                // the image.
                if (data.data != null){
                    Bitmap bitmap = decodeBase64Image(data.data);
                    if (bitmap != null){
                        zoomImageView.setImageBitmap(bitmap);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }


    /**
     * The id travels under the same "cpy_pageid" key that initView() reads.
     */
    public static void start(Activity activity, String pageId) {
        Intent intent = new Intent(activity, HmcSignPhotoActivity.class);
        intent.putExtra("cpy_pageid", pageId);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token makes removeCallbacksAndMessages() drop every pending callback and
            // message. The reference is then nulled, so the check guards against a second run.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Bound as the image's click listener, so tapping the picture ends the activity.
     */
    private void onBackClicked(View v) {
        finish();
    }
}
