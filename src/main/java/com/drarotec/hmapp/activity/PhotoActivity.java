/*
 * Shows one signature image full screen, fetched from the server and decoded into a bitmap.
 * initView reads the page id and the isNewHmc flag from the launching intent. It then either calls
 * loadSignInfo, whose response carries Base64 data, or takes a path that keeps the last page id
 * and its hex-encoded image in SpUtils and calls querySign only when that cache cannot serve the
 * page. querySign delivers its results through the activity's handler, which onDestroy clears, and
 * tapping the image closes the screen.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.SignBean;
import com.drarotec.hmapp.refactor.bean.NewSignPhotoInfo;
import com.drarotec.hmapp.ui.PhotoView;

import java.io.IOException;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import unnamed.HttpRequest;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LoadingDialog;
import unnamed.UserDbHelper;
import okhttp3.MultipartBody;
import unnamed.PostRequest;
import unnamed.RequestCallback;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class PhotoActivity extends BaseActivity {


    @BindView(R.id.zoom_image)
    PhotoView zoomImageView;

    /**
     * Created with the activity, so it posts to the main thread's looper; set to null in
     * onDestroy, and querySign's callbacks check for that.
     */
    public Handler handler = new Handler();
    public String pageId;
    /**
     * Chooses loadSignInfo (true) or the cached querySign path (false); only launchNew puts the
     * isNewHmc extra that sets it.
     */
    public boolean newHmc = false;

    public static Bitmap decodeBitmap(String bitmapHex) {
        // The input is Base64 text, not hex; BitmapFactory returns null when the bytes are not a
        // decodable image.
        byte[] bt = Base64.decode(bitmapHex, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bt, 0, bt.length);
    }

    public static void launch(Activity context, String pageId) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("cpy_pageid", pageId);
        context.startActivity(intent);
    }

    public static void launchNew(Activity context, String pageId, boolean newHmc) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("cpy_pageid", pageId);
        intent.putExtra("isNewHmc", newHmc);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            newHmc = getIntent().getBooleanExtra("isNewHmc", false);
            pageId = getIntent().getStringExtra("cpy_pageid");
        }
        zoomImageView.setOnClickListener(v -> {
            onBackClicked(v);
        });
        if (newHmc) {
            loadSignInfo(pageId);
        } else {
            // A cache hit needs this page id to match the one stored by an earlier visit; the
            // stored image is hex text, hence decodeHexBitmap.
            if (TextUtils.equals(pageId, SpUtils.get(context, "cpy_pageid"))) {
                if (!TextUtils.isEmpty(SpUtils.get(context, "signImage"))) {
                    Bitmap bitmap = decodeHexBitmap(SpUtils.get(context, "signImage"));
                    if (bitmap != null) {
                        zoomImageView.setImageBitmap(bitmap);
                    }
                } else {
                    querySign(context, new RequestCallback() {
                        @Override
                        public void onSuccess(String json) {
                            SignBean signBean = JsonUtils.fromJson(json, SignBean.class);
                            if (signBean != null) {
                                // The raw hex string is cached before decoding so the next visit
                                // to this page can skip the request.
                                SpUtils.put(context, "signImage", signBean.data);
                                Bitmap bitmap = decodeHexBitmap(signBean.data);
                                if (bitmap != null) {
                                    zoomImageView.setImageBitmap(bitmap);
                                } else {
                                    Toast.makeText(PhotoActivity.this, signBean.error.message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    }, pageId);
                }
            } else {
                // New page: record its id and blank the cached image first, so the old page's
                // image is never shown for this id even if the request fails.
                SpUtils.put(context, "cpy_pageid", pageId);
                SpUtils.put(context, "signImage", "");
                querySign(context, new RequestCallback() {
                    @Override
                    public void onSuccess(String json) {
                        SignBean signBean = JsonUtils.fromJson(json, SignBean.class);
                        if (signBean != null) {
                            SpUtils.put(context, "signImage", signBean.data);
                            Bitmap bitmap = decodeHexBitmap(signBean.data);
                            if (bitmap != null) {
                                zoomImageView.setImageBitmap(bitmap);
                            } else {
                                Toast.makeText(PhotoActivity.this, signBean.error.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                }, pageId);
            }

        }

    }

    @Override
    public void initIntentData() {

    }

    /**
     * Posts a multipart form with cpy_pageid and the stored user token, showing a loading dialog
     * on the last activity in activityStack. The callback runs on the main thread through handler,
     * or not at all once onDestroy has cleared it.
     */
    public void querySign(Context context, final RequestCallback callback, String pageId) {
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        UserDbHelper inst = UserDbHelper.getInstance(App.getAppContext());
        builder.addFormDataPart("cpy_pageid", pageId)
                .addFormDataPart("token", inst.getToken());
        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbConsume/querySign")
                .post(body).build();
        final LoadingDialog loadingDialog = new LoadingDialog(activityStack.get(activityStack.size() - 1), null);
        loadingDialog.showWithTimeout();
        // enqueue returns at once and runs the call on OkHttp's worker thread; both callbacks
        // below also run there, which is why they post to the handler before touching the dialog
        // or callback.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String strError = "上传失败" + e.getLocalizedMessage();

                final Handler h = getHandler(PhotoActivity.this);
                // Null once onDestroy has run, so the result is dropped instead of being delivered
                // to a finished activity.
                if (h == null) {
                    return;
                }
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                        loadingDialog.dismissDialog();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread because string() does blocking I/O;
                // it is read whatever the HTTP status, so onSuccess also receives bodies of error
                // responses.
                final String result = response.body().string();
                final Handler h = getHandler(PhotoActivity.this);
                if (h == null) {
                    return;
                }
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                        loadingDialog.dismissDialog();
                    }
                });

            }
        });
    }

    public static Handler getHandler(PhotoActivity activity) {
        return activity.handler;
    }

    /**
     * Requests sign info with orderId as the keyWord query parameter and the user token in a
     * header. State 0 leads to decoding the Base64 data and showing it; any other state shows the
     * server's message as a toast. onError does nothing.
     */
    public final void loadSignInfo(String orderId) {
        ((PostRequest) HttpRequest.get(CallConfig.getServerIp(context) + "/api/ctmpay/GetPidnoSignInfo?keyWord=" + orderId)
                .addHeader("DraroTec_00000000000",
                        UserDbHelper.getInstance(context).getToken()))
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> t) {

                    }

                    @Override
                    public void onSuccess(AsyncResult<String> t) {
                        String json = t.getValue();
                        Gson gson = new Gson();
                        NewSignPhotoInfo bean = gson.fromJson(json, NewSignPhotoInfo.class);
                        if (bean.getState() == 0) {
                            Bitmap bitmap = decodeBitmap(bean.getData().getPid_SignInfo());
                            if (bitmap != null) {
                                zoomImageView.setImageBitmap(bitmap);
                            }
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                });
    }

    public final void onBackClicked(View view) {
        finish();
    }

    /**
     * Converts hex text to bytes two characters at a time, then decodes them as an image; null or
     * empty input gives null. Example: "ff0a" gives length 2 and bytes 0xFF, 0x0A. With an odd
     * length the last character is dropped, because the division rounds down.
     */
    public Bitmap decodeHexBitmap(String bitmapHex) {
        if (TextUtils.isEmpty(bitmapHex)) {
            return null;
        }
        int length = bitmapHex.length() / 2;
        byte[] byteArrayBitmap = new byte[length];
        for (int i = 0; i < length; i++) {
            int index = i * 2;
            // The first digit becomes bits 4 to 7: for "ff", 15 << 4 = 240, and 240 | 15 = 255,
            // stored as byte -1.
            int m = Character.digit(bitmapHex.charAt(index), 16) << 4;
            int n = Character.digit(bitmapHex.charAt(index + 1), 16);
            byteArrayBitmap[i] = (byte) (m | n);
        }
        return BitmapFactory.decodeByteArray(byteArrayBitmap, 0, byteArrayBitmap.length);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


}
