/*
 * Hosts a customer-service chat web page inside an X5WebView and lets that page upload photos from
 * the camera or gallery and save images to the device. onCreate takes the company id and base
 * address from the launch intent. When no address comes in, loadClientUrl fetches both from the
 * server before loadChatPage builds the chat URL from them, the stored user id, an id from
 * UserDbHelper and the day's date. A file request from the page is kept in filePathCallback and
 * passes through a chooser dialog, a permission request and an activity for result;
 * onActivityResult or a cancel path then answers it with URIs or null. Load errors and missing
 * configuration switch the screen to the empty layout.
 */
package com.drarotec.hmapp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ClientWebUrlInfo;
import com.drarotec.hmapp.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest;
import unnamed.ImageUtils2;
import unnamed.JsonCallback;
import unnamed.PermissionConstants;
import unnamed.PermissionUtils3;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Must be started through launch, or with the same "user" and "addr" extras, since onCreate reads
 * both.
 */
public class WebClientServiceActivity extends Activity {
    public WebClientServiceActivity() {
    }

    /**
     * Re-encodes a bitmap as JPEG, lowering quality in steps of 10 until the encoded size is at
     * most 100 KB, then decodes the result into a new bitmap. For a photo that is 250 KB at
     * quality 100, the first loop pass encodes at 100 again, then 90, 80 and so on, stopping at
     * the first pass whose output is small enough. Because of integer division, anything under 101
     * KB already counts as small enough.
     */
    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;

        while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);  //这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;  // 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());  // 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * @param activity 上下文
     */
    public static void launch(Activity activity, String url, String user) {
        // The "user" extra becomes cmpId and "addr" becomes webUrl in onCreate; an empty or
        // missing address makes onCreate fetch both from the server instead.
        Intent intent = new Intent(activity, WebClientServiceActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("addr", url);
        activity.startActivity(intent);
    }

    public X5WebView webView;
    public ProgressBar progressBar;
    /**
     * Pending answer to the page's file input; set in onShowFileChooser and set back to null after
     * each answer so the same request is not answered twice.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Absolute path of the last file made by createImageFile.
     */
    public String currentPhotoPath;
    public LinearLayout emptyLayout;
    public TextView noticeText;
    public TextView advisoryText;
    public TextView advisoryPhoneText;
    /**
     * Content URI handed to the camera as its output target; onActivityResult reads the captured
     * photo back from it.
     */
    public Uri photoUri;
    public String emptyHint = "";
    public String imageDir = "";
    public String webUrl = "";
    public String cmpId = "";
    /**
     * Shown when the server gives no chat address; unlike configErrorMessage, it keeps the
     * advisory texts visible.
     */
    public String notOpenMessage = "暂未开通云帆微信商城\n了解详情，请联系云帆客服";
    public String configErrorMessage = "微信商城“客户咨询”配置有误\n请联系系统管理员进行设置";
    private static final String USER_ID = "USER_ID";

    /**
     * Request code 2 comes from capturePhoto and is answered with the album copy of the photo, or
     * with null when no photo was taken.
     * Every other code, including 3 from pickImage, goes to handleFileChooserResult. Either way,
     * filePathCallback is the pending callback from onShowFileChooser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A camera result other than RESULT_OK, such as the user backing out, answers the page
        // with null.
        if (requestCode == 2 && resultCode != RESULT_OK) {
            cancelFileChooser();
        } else if (requestCode == 2) {
            Uri[] resultUris = new Uri[1];
            try {
                // The photo is read back from photoUri and shrunk by decodeSampledBitmap and
                // compressBitmap; the page receives the file returned by saveBitmapToAlbum, not
                // the camera's own file.
                notifyMediaScanner();
                File image = ImageUtils2.saveBitmapToAlbum(this, decodeSampledBitmap(photoUri));
                resultUris[0] = Uri.fromFile(image);
                filePathCallback.onReceiveValue(resultUris);
                filePathCallback = null;
            } catch (IOException e) {
                e.printStackTrace();
                cancelFileChooser();
            }
        } else {
            // Gallery results land here even when cancelled; a null intent gives a null answer.
            handleFileChooserResult(data);
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x5_web);
        DisplayUtils2.setStatusBarColor(this, R.color.white);
        webView = findViewById(R.id.wv);
        progressBar = findViewById(R.id.myProgressBar);
        emptyLayout = findViewById(R.id.llEmpty);
        advisoryText = findViewById(R.id.tv_advisory);
        noticeText = findViewById(R.id.tv_notice);
        advisoryPhoneText = findViewById(R.id.tv_advisory_phone);
        // Both extras may be null when absent; TextUtils.isEmpty treats null as empty, so the
        // server lookup runs in that case.
        cmpId = getIntent().getStringExtra("user");
        webUrl = getIntent().getStringExtra("addr");
        // Settings are applied before either load path starts loading.
        initWebSettings();
        if (!TextUtils.isEmpty(webUrl)) {
            loadChatPage();
        } else {
            loadClientUrl();
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_advisory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The advisory text opens the system dialer with this fixed number, so the user
                // still confirms the call.
                startDial(WebClientServiceActivity.this, "020-00000000");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is set to null after destroy; the server callback in loadClientUrl checks for
        // null, so a response arriving after the screen closes does nothing.
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    /**
     * Asks the media scanner to index photoUri so the new photo shows up in gallery apps.
     */
    public final void notifyMediaScanner() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(photoUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Two-pass decode: the first pass reads only the dimensions, the second decodes with a sample
     * size picked from them. A 4000 x 3000 landscape image gives 4000 / 480 = 8.33, so sampleSize
     * 8 and about 500 x 375 pixels. A 3000 x 4000 portrait gives 4000 / 800 = 5, which the decoder
     * rounds down to a power of two, 4, for about 750 x 1000. Returns null when the bounds cannot
     * be read.
     */
    public Bitmap decodeSampledBitmap(Uri selectedImage)
            throws FileNotFoundException, IOException {
        InputStream in = getContentResolver().openInputStream(selectedImage);
        int sampleSize = 0;
        Bitmap resizeBmp;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 设置成了true,不占用内存，只获取bitmap宽高
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;// 最耗内存的地方
        BitmapFactory.decodeStream(in, null, options);
        // The bounds pass consumes the stream, so it is closed here and a fresh stream is opened
        // for the real decode.
        in.close();
        in = null;

        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;

        if (bitmapWidth == -1 || bitmapHeight == -1)    // 如果获取的数据不正常，返回空
            return null;

        if (bitmapWidth > bitmapHeight && bitmapWidth > 480) {
            sampleSize = (float) bitmapWidth / 480 > 1 ? (int) ((float) bitmapWidth / 480) : 1;
        } else if (bitmapWidth < bitmapHeight && bitmapHeight > 800) {
            sampleSize = (float) bitmapHeight / 800 > 1 ? (int) ((float) bitmapHeight / 800) : 1;
        }

        // sampleSize stays 0 when neither branch runs, for example with a square image or one
        // within 480 x 800, so it is raised to 1, which means full size.
        if (sampleSize <= 0)
            sampleSize = 1;

        // A fresh Options object drops inJustDecodeBounds, so this pass returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        in = getContentResolver().openInputStream(selectedImage);
        resizeBmp = BitmapFactory.decodeStream(in, null, options);
        in.close();
        // The downsampled bitmap is then re-encoded until it fits within 100 KB.
        resizeBmp = compressBitmap(resizeBmp);
        return resizeBmp;
    }

    /**
     * Posts to the server's online-customer query and scans the returned key list: the entry keyed
     * WXCMPID sets cmpId and WXHTADDR sets webUrl, and when a key repeats the last one wins. The
     * result then selects a screen: the not-open message when no address came back, the
     * configuration error when the address lacks http, otherwise the chat page.
     */
    public final void loadClientUrl() {
        HttpRequest.post(CallConfig.getServerIp(this) + "/hosp_interface/mvc/apsKey/queryOnlineCtmList")
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> response) {
                        if (webView == null) return;
                        String result = response.getValue();
                        ClientWebUrlInfo info = new Gson().fromJson(result, ClientWebUrlInfo.class);
                        if (info != null && info.getData() != null) {
                            for (int i = 0; i < info.getData().size(); i++) {
                                if ("WXCMPID".equals(info.getData().get(i).getKey_code())) {
                                    cmpId = info.getData().get(i).getKey_pass();
                                }
                                if ("WXHTADDR".equals(info.getData().get(i).getKey_code())) {
                                    webUrl = info.getData().get(i).getKey_pass();
                                }
                            }
                        }
                        // Also reached when the response has no data list, since webUrl then keeps
                        // its empty or null value from onCreate.
                        if (TextUtils.isEmpty(webUrl)) {
                            noticeText.setText(notOpenMessage);
                            emptyLayout.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            if (!webUrl.contains("http")) {
                                showEmptyView();
                            } else {
                                loadChatPage();
                            }

                        }
                    }
                });
    }

    /**
     * Builds the chat URL by appending the chat-app page path and a query to webUrl: cmpId, the
     * earId from UserDbHelper as hosId, the stored USER_ID as stfCode, serverType=APP, and today's
     * date with dashes removed. Listeners are attached only when the assembled URL contains http;
     * otherwise the configuration error view shows and nothing loads.
     */
    public final void loadChatPage() {
        String userId = SpUtils.getString(this, USER_ID);
        String earId = UserDbHelper.getInstance(WebClientServiceActivity.this).getEarId();
        String date = DateUtils.today().replace("-", "");
        String url = webUrl + "/membership_pc/im/chat-app.html?cmpId=" + cmpId + "&hosId=" + earId + "&stfCode=" + userId + "&serverType=APP&date=" + date;
        if (url.contains("http")) {
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    WebView.HitTestResult mResult = webView.getHitTestResult();
                    // Only long presses on an image, or on an image inside a link, are taken; the
                    // image address from getExtra is offered for saving once storage permission is
                    // granted.
                    if (mResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                            || mResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        // 获取图片的路径
                        String imgUrl = mResult.getExtra();
                        PermissionUtils3.requestPermissions(WebClientServiceActivity.this, PermissionConstants.PermissionGroup.WRITE_EXTERNAL_STORAGE, new PermissionUtils3.PermissionCallback() {
                            @Override
                            public void onGranted(List<String> grantedPermission) {
                                startSaveDialog(WebClientServiceActivity.this, imgUrl);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onRationale() {
                                ToastUtils.showToast(getString(R.string.write_permission_notice));

                            }

                            @Override
                            public void deny() {
                                ToastUtils.showToast(getString(R.string.deny_permission_notice));
                            }
                        });
                        // Returning true consumes the long press; false leaves every other long
                        // press to the WebView.
                        return true;
                    }
                    return false;
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                }

                // A main-frame load error from either overload, or an SSL error, replaces the page
                // with the configuration-error view.
                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    startShowEmptyView(WebClientServiceActivity.this);

                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                    startShowEmptyView(WebClientServiceActivity.this);
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    if (webResourceRequest.isForMainFrame()) {
                        startShowEmptyView(WebClientServiceActivity.this);
                    }
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    // The bar is hidden at 100 and shown with the current value for any lower
                    // progress, so each new load shows it again.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView,
                                                 ValueCallback<Uri[]> filePathCallback,
                                                 WebChromeClient.FileChooserParams
                                                         fileChooserParams) {
                    // Returning true tells the WebView this activity will answer the callback
                    // later, through the dialog, a cancel path or an activity result.
                    WebClientServiceActivity.this.filePathCallback = filePathCallback;
                    showFileChooserDialog();
                    return true;
                }

                @Override
                public void openFileChooser(ValueCallback<Uri> uriValueCallback, String s, String s2) {
                }
            });
            webView.loadUrl(url);
        } else {
            showEmptyView();
        }
    }

    public final void initWebSettings() {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Configuration-error state: hides the web page, the progress bar and both advisory texts,
     * leaving only the notice.
     */
    public final void showEmptyView() {
        noticeText.setText(configErrorMessage);
        emptyLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        advisoryText.setVisibility(View.GONE);
        advisoryPhoneText.setVisibility(View.GONE);
    }

    /**
     * Answers the page with null and shows no dialog when external storage is not mounted. Item 0
     * starts the camera path and item 1 the gallery path, each behind a permission request.
     */
    public final void showFileChooserDialog() {
        if (!isSdCardMounted()) {
            cancelFileChooser();
            return;
        }
        String[] items = new String[]{"相机", "图库"};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        startOpenCamera(WebClientServiceActivity.this);
                        break;
                    case 1:
                        startOpenGallery(WebClientServiceActivity.this);
                        break;
                }
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dismissing the dialog without a choice, by back or an outside tap, answers the
                // page with null.
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }).show();
    }

    /**
     * Answers a pending request with null; the null check makes it harmless to call after the
     * request was already answered.
     */
    private void cancelFileChooser() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Builds the answer from a picker result. With ClipData items, each one is compressed, rotated
     * and saved by ImageUtils2 to MyPhoto/file2.jpg, and the saved file is returned. A non-null
     * data string then replaces that array with the single picked URI. A null intent answers null.
     */
    public final void handleFileChooserResult(Intent intent) {
        Uri[] data = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                data = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    Uri uri1 = createImageUri("file2");
                    data[i] = Uri.fromFile(ImageUtils2.compressAndSaveRotated(uri.getPath(), uri1.getPath()));
                }
            }
            if (dataString != null) {
                data = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallback.onReceiveValue(data);
        filePathCallback = null;
    }

    /**
     * Granted leads to capturePhoto; cancel or deny answers the page with null, and the rationale
     * case only shows a notice.
     */
    public final void requestCameraPermission() {
        PermissionUtils3.requestPermission(this, Manifest.permission.CAMERA, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermission) {
                startCapture(WebClientServiceActivity.this);
            }

            @Override
            public void onCancel() {
                cancelFileChooser();
            }

            @Override
            public void onRationale() {
                ToastUtils.showToast(getString(R.string.camera_permission_notice));

            }

            @Override
            public void deny() {
                ToastUtils.showToast(getString(R.string.deny_permission_notice));
                cancelFileChooser();
            }
        });

    }

    public final void requestGalleryPermission() {
        // From Android 13 no app is granted storage writes, so there the images read permission
        // stands for storage.
        String[] storage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES} : PermissionConstants.PermissionGroup.WRITE_EXTERNAL_STORAGE;
        // Granted opens the picker; cancel or deny answers the page with null, and the rationale
        // case only shows a notice.
        PermissionUtils3.requestPermissions(this, storage, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermission) {
                startPickImage(WebClientServiceActivity.this);
            }

            @Override
            public void onCancel() {
                cancelFileChooser();
            }

            @Override
            public void onRationale() {
                ToastUtils.showToast(getString(R.string.write_permission_notice));

            }

            @Override
            public void deny() {
                ToastUtils.showToast(getString(R.string.deny_permission_notice));
                cancelFileChooser();
            }
        });

    }

    /**
     * Shows a toast as a side effect when storage is not mounted, so callers only need to return.
     */
    public final boolean isSdCardMounted() {
        boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!mounted) {
            Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return mounted;
    }

    /**
     * Request code 3 falls to the default branch of onActivityResult, which is
     * handleFileChooserResult.
     */
    public final void pickImage() {
        ImageUtils2.deleteFile(imageDir);
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, null), 3);
    }

    /**
     * Answers the page with null when no app handles the capture intent. The FileProvider
     * authority must match the provider declared for this package as "<package>.fileprovider".
     */
    public final void capturePhoto() {
        Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (photoCaptureIntent.resolveActivity(getPackageManager()) != null) {
            // createImageFile gives a timestamped file in the app's pictures folder; the camera
            // gets its content URI, not the raw path.
            File image = createImageFile();
            String photoPath = image.getPath() + "&&&" + image.getAbsolutePath();
            photoUri = FileProvider.getUriForFile(this.getApplicationContext(),
                    this.getPackageName()+ ".fileprovider",
                    image);
            // The camera app needs write access to the content URI to store the photo there.
            photoCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // Request code 2 routes the result to the camera branch of onActivityResult.
            startActivityForResult(photoCaptureIntent, 2);
        } else {
            cancelFileChooser();
        }
    }

    /**
     * Builds a file URI in a MyPhoto folder under the external storage root and creates the folder
     * when missing; "file2" gives MyPhoto/file2.jpg. The file itself is not created here.
     */
    public final Uri createImageUri(String fileName) {
        String fn = fileName;
        fn = fn + ".jpg";
        String folderPath = Environment.getExternalStorageDirectory().getPath() + "/MyPhoto/";

        File fileFolder = new File(folderPath);
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }

        File f = new File(fileFolder, fn);
        return Uri.fromFile(f);
    }

    /**
     * Offers one action, saving the image. Nothing is shown when storage is not mounted, and
     * cancelling does nothing.
     */
    public final void showSaveDialog(final String imageUrl) {
        if (!isSdCardMounted()) return;
        String[] items = new String[]{"保存到本地"};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        startDownloadImage(WebClientServiceActivity.this, imageUrl);
                        break;

                }
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        }).show();
    }

    /**
     * Creates an empty file named after the current time to the second, in the form
     * yyyyMMddHHmmss.jpg, in the app-specific pictures folder, and records its path in
     * currentPhotoPath. Two calls in the same second get the same name; createNewFile then leaves
     * the existing file in place and the same path is returned. Exceptions are printed, and the
     * File built before them is still returned.
     */
    public final File createImageFile() {
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp = simpleDateFormat.format(new Date(System.currentTimeMillis())) + ".jpg";
        try {
            Objects.toString(storageDir);
            image = new File(storageDir + "/" + timeStamp);
            image.createNewFile();
            currentPhotoPath = image.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return image;
    }

    /**
     * Loads the image through Glide on a new thread because future.get blocks until the bitmap is
     * ready, then saves it with ImageUtils2. The request asks Glide for a 300 x 500 target, and
     * load failures or interruption are only printed.
     */
    public final void downloadImage(final String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                FutureTarget<Bitmap> future = Glide.with(WebClientServiceActivity.this)
                        .asBitmap()
                        .load(imageUrl)
                        .submit(300, 500);
                try {
                    bitmap = future.get();
                    ImageUtils2.saveBitmapWithToast(bitmap, WebClientServiceActivity.this);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        ToastUtils.showToast("保存成功");
    }

    /**
     * This static forwarder and those below let listeners and callbacks reach the instance methods
     * by passing the activity in explicitly.
     */
    public static void startDial(WebClientServiceActivity webClientServiceActivity, String phone) {
        webClientServiceActivity.dialPhone(phone);
    }

    public final void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    public static void startSaveDialog(WebClientServiceActivity webClientServiceActivity, String url) {
        webClientServiceActivity.showSaveDialog(url);
    }

    public static void startShowEmptyView(WebClientServiceActivity webClientServiceActivity) {
        webClientServiceActivity.showEmptyView();
    }

    public static void startChatPage(WebClientServiceActivity webClientServiceActivity) {
        webClientServiceActivity.loadChatPage();
    }

    public static void startOpenCamera(WebClientServiceActivity webClientServiceActivity) {
        webClientServiceActivity.requestCameraPermission();
    }

    public static void startOpenGallery(WebClientServiceActivity webClientServiceActivity) {
        webClientServiceActivity.requestGalleryPermission();
    }

    public static void startDownloadImage(WebClientServiceActivity webClientServiceActivity, String url) {
        webClientServiceActivity.downloadImage(url);
    }

    public static void startPickImage(WebClientServiceActivity webClientServiceActivity) {
        webClientServiceActivity.pickImage();
    }

    public static void startCapture(WebClientServiceActivity webClientServiceActivity) {
        webClientServiceActivity.capturePhoto();
    }
}
