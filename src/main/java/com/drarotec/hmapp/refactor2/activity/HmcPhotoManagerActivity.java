/*
 * Lets the user view, add and delete photos in a three-column grid and returns the result to the
 * calling screen. afterInit takes the list and selection mode from the intent. Tapping the
 * placeholder entry asks for permissions and opens the picker; processSelectedMedia then resolves
 * file paths and compresses larger images before uploadFiles sends each file with OkHttp. Each
 * PhotoUploadCallback writes into photoList, uploadedCount and progressDialog here and refreshes
 * the adapter. Saving strips the placeholder and hands photoList back through setResult.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.activity.TreatPhotoDetailActivity;
import com.drarotec.hmapp.refactor.adapter.HmcPhotoManagerAdapter;
import com.drarotec.hmapp.refactor2.bean.response.HmcUploadPhotoRes;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import unnamed.FileSizeUtils;
import unnamed.ImageCompressor;
import unnamed.GlideImageLoader;
import unnamed.LoadingDialog;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import unnamed.PermissionUtils3;
import unnamed.SpUtils;
import unnamed.CallConfig;
import unnamed.ToastUtils;
import unnamed.UriPathUtils;

/**
 * 展示,删除,增加照片,的管理和预览类
 */
public class HmcPhotoManagerActivity extends BaseActivity {
    @BindView(R.id.rv_photo)
    RecyclerView recyclerView;
    public HmcPhotoManagerAdapter adapter;
    public int maxCount = 5;//默认最多上传个数为5
    public boolean multiSelect = true;//是否支持多选,默认支持

    /**
     * Shared with the adapter and with PhotoUploadCallback; while fewer than maxCount real photos
     * exist, initView keeps one placeholder entry named addPhoto at the end.
     */
    public ArrayList<HmcUploadPhotoRes> photoList = new ArrayList<>();
    /**
     * Reset at the start of each upload batch and raised by PhotoUploadCallback for every reply.
     */
    public int uploadedCount = 0;
    /**
     * Latest picker result; its size is the number of replies after which the progress dialog
     * closes.
     */
    public ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    public LoadingDialog progressDialog;

    /**
     * Creates the dialog once and reuses it across the compress and upload steps.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context, null);
        }
        progressDialog.showWithTimeout();
    }

    private void previewPhoto(int position) {
        ArrayList<String> stringList = new ArrayList<>();
        // Entries whose file path is null are left out of the preview list.
        photoList.forEach(res -> addFilePath(stringList, res));

        Intent intent = new Intent(context, TreatPhotoDetailActivity.class);
        intent.putExtra("img", stringList);
        intent.putExtra("index", position);
        startActivity(intent);
    }

    /**
     * 动态申请权限
     */
    private void requestPermissions() {
        String[] permissions = new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

        // Only a full grant opens the picker; a partial grant or a never-ask-again answer does
        // nothing, and a denial shows a toast.
        PermissionUtils3.request(context, permissions, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> list) {
                //若申请权限成功,则调用拍照相关功能
                openPicker();
            }

            @Override
            public void onPartiallyGranted() {
            }

            @Override
            public void onNeverAskAgain() {
            }

            @Override
            public void deny() {
                ToastUtils.showShort("权限被拒绝，请先去设置权限");
            }
        });
    }

    /**
     * 配置pictureSelector库,并监听结果集回调
     */
    private void openPicker() {
        int maxSelectCount;
        if (multiSelect) {
            // The placeholder is counted in photoList.size(), hence the +1: with maxCount 5 and
            // [p1, p2, add], 5 - 3 + 1 = 3 more images may be picked.
            maxSelectCount = maxCount - photoList.size() + 1;
        } else {
            maxSelectCount = 1;//只允许选择一张图片
        }
        // Selection mode is always MULTIPLE; single selection is enforced only through the maximum
        // of 1.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(maxSelectCount)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        selectedMedia.clear();
                        selectedMedia = result;
                        if (result != null) {
                            processSelectedMedia(result);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 处理选中的媒体文件,包括压缩和筛选小图
     *
     * @param result 选中的媒体文件列表
     */
    public final void processSelectedMedia(ArrayList<LocalMedia> result) {
        ArrayList<File> fileList = new ArrayList<>();
        ArrayList<File> files = new ArrayList<>();
        ArrayList<File> incomingLivePhotoList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            File file;
            LocalMedia media = result.get(i);
            String path = media.getRealPath();
            // Content URIs are turned into file paths through a MediaStore query.
            if (PictureMimeType.isContent(path)) {
                path = resolveContentPath(path);
            }
            file = new File(path);

            // A cropped image replaces the original path with its crop output.
            if (media.isCut()) {
                String compressPath = media.getCutPath();
                path = compressPath;
                if (PictureMimeType.isContent(compressPath)) {
                    path = resolveContentPath(compressPath);
                }
                file = new File(path);
            }

            if (media.isToSandboxPath() && PictureMimeType.isContent(path)) {
                path = UriPathUtils.getPath(context, Uri.parse(path));
                file = new File(path);
            }

            // Sandbox copies under 10 KB skip compression and are uploaded as they are; every
            // other file is compressed. Example: a 6 KB sandbox file goes to
            // incomingLivePhotoList, a 300 KB one to fileList.
            float sizeInK = FileSizeUtils.toKb(file.length());
            if (media.isToSandboxPath()) {
                if (sizeInK < 10) {
                    incomingLivePhotoList.add(file);
                } else {
                    fileList.add(file);
                }
            } else {
                fileList.add(file);
            }

            files.add(file);
        }
        // When nothing needs compressing, files holds only the small sandbox entries and is
        // uploaded directly; otherwise uploads start after compression finishes.
        if (fileList.size() > 0) {
            compressImages(fileList, incomingLivePhotoList);
        } else {
            showProgress();
            uploadFiles(files);
        }

    }

    /**
     * Shows the dialog and compresses the list asynchronously with the listed limits. On success
     * it continues in onCompressed; on error it closes the dialog and reports through logError.
     */
    @SuppressLint("CheckResult")
    private void compressImages(ArrayList<File> fileList, ArrayList<File> incomingLivePhotoList) {
        showProgress();
        ImageCompressor.with(context, fileList)
                .setQuality(4)
                .setMaxSize(10240)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .compress()
                .subscribe(value -> onCompressed(incomingLivePhotoList, value), throwable -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismissDialog();
                    }
                    logError(throwable);
                });
    }

    /**
     * Joins the compressed files and the uncompressed small sandbox files into one batch, so a
     * single uploadFiles call sees the whole selection.
     */
    public final void onCompressed(ArrayList<File> incomingLivePhotoList, List<File> value) throws Exception {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismissDialog();
        }
        ArrayList<File> files = new ArrayList<>();
        files.addAll(value);
        files.addAll(incomingLivePhotoList);
        uploadFiles(files);
    }

    /**
     * Error path of compressImages: prints the stack trace and asks the user to pick again.
     */
    public static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils.show("图片压缩失败，请重新选择");
    }

    private void uploadFiles(List<File> files) {
        // The count restarts for each batch; each file is sent on its own asynchronous call, so
        // replies may arrive in any order.
        uploadedCount = 0;
        showProgress();
        for (int i = 0; i < files.size(); i++) {
            uploadFile(files.get(i));
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HmcUploadPhotoRes item = (HmcUploadPhotoRes) adapter.getItem(position);
        // An empty file path marks the add placeholder: tapping it starts the permission and
        // picker flow, while any other entry opens the preview.
        if (TextUtils.isEmpty((String) item.getFilePath())) {//没有照片路径时为添加占位项
            requestPermissions();
        } else {
            previewPhoto(position);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        new StringBuilder().append("onItemChildClick: ---------8----").append(photoList.size());
        int id = view.getId();
        // A tap on an item's ll_top_item view deletes that entry.
        if (id == R.id.ll_top_item) {
            //确保列表中图片数量不能为零，至少要存在一个占位图
            if (photoList != null && photoList.size() > 1) {
                // After the removal, initView restores the placeholder if the count fell below
                // maxCount; for example, removing one of five photos leaves four photos plus the
                // add entry.
                photoList.remove(position);
                initView();
            }
            this.adapter.setNewData(photoList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_photo_manager;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView() {
        // Any existing placeholder is removed first, so at most one remains after the check below.
        photoList.removeIf(hmcUploadPhotoRes -> isAddPhotoItem(hmcUploadPhotoRes));

        // At maxCount real photos the placeholder is left out, which stops further adding.
        if (photoList.size() < maxCount) {
            HmcUploadPhotoRes hmcUploadPhotoRes = new HmcUploadPhotoRes();
            hmcUploadPhotoRes.setImageName("addPhoto");
            photoList.add(hmcUploadPhotoRes);
        }
    }

    public static boolean isAddPhotoItem(HmcUploadPhotoRes hmcUploadPhotoRes) {
        return TextUtils.equals(hmcUploadPhotoRes.getImageName(), "addPhoto");
    }


    @Override
    public void afterInit() {
        multiSelect = getIntent().getBooleanExtra("multiSelect", true);
        // The grid works on the list passed in the intent; this replaces the empty list created at
        // field initialization.
        photoList = (ArrayList<HmcUploadPhotoRes>) getIntent().getSerializableExtra("photoList");
        // The adapter holds photoList, so later changes to the list show after setNewData.
        adapter = new HmcPhotoManagerAdapter(photoList);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_save) {
            // Placeholder entries are stripped so the caller receives only uploaded photos under
            // the photoList extra.
            photoList.removeIf(hmcUploadPhotoRes -> isAddPhotoItemForSave(hmcUploadPhotoRes));
            Intent intent = new Intent();
            intent.putExtra("photoList", photoList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public static boolean isAddPhotoItemForSave(HmcUploadPhotoRes hmcUploadPhotoRes) {
        return TextUtils.equals(hmcUploadPhotoRes.getImageName(), "addPhoto");
    }


    public void uploadFile(File uri) {
        OkHttpClient client = new OkHttpClient();
        MediaType contentType = MediaType.Companion.parse("image/*");
        RequestBody body = RequestBody.Companion.create(uri, contentType);

        String fileName = uri.getName();

        String substring;
        String[] split;
        // The suffix is the text after the last dot, e.g. IMG_01.jpeg gives jpeg; a name without a
        // dot, such as photo, falls back to jpg.
        if (fileName != null && (split = fileName.split("\\.")) != null && split.length > 1) {
            substring = split[split.length - 1];
        } else {
            substring = "jpg";
        }

        // 构建请求体
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", uri.getName(), body)
                .addFormDataPart("suffix", substring)
                .addFormDataPart("type", "2")
                .build();

        // The endpoint is built from the configured base URL, and the stored Authorization value
        // is sent as a header.
        Request request = new Request.Builder().url(CallConfig.getBaseUrl(context) + "/HmcCloud.FileStorageService.Api/FileStorage/UploadFile").post(requestBody)
                .addHeader("Authorization", SpUtils.getString(context, "Authorization"))
                .build();
        // Each upload gets its own callback carrying the local name, which is used when the server
        // returns no image name.
        client.newCall(request).enqueue(new PhotoUploadCallback(this, fileName));
    }


    public String resolveContentPath(String path) {
        Uri uri = Uri.parse(path);
        String[] proj = {MediaStore.Images.Media.DATA};
        // Reads the file-system path from the DATA column of the first row the MediaStore query
        // returns.
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        return actualimagecursor.getString(actual_image_column_index);
    }

    public static void addFilePath(ArrayList<String> stringList, HmcUploadPhotoRes hmcUploadPhotoRes) {
        if (hmcUploadPhotoRes.getFilePath() != null) {
            stringList.add((String) hmcUploadPhotoRes.getFilePath());
        }
    }
}
