/*
 * Lets a user review photos, set a description, access type and photo category, and upload the
 * photos with one request per file. initIntentData fills photoList, which backs the grid, from the
 * files and selectedMedia passed in the intent; an entry with an empty FilePath serves as the
 * add-photo tile. Taps on the grid pick, preview or remove entries. Saving reads selectedMedia and
 * compresses the larger files with ImageCompressor. uploadFiles then sends each file, and
 * uploadSingleFile finishes the screen when the success count reaches the file count and the last
 * reply reports state 0. The description, access and category dialogs are built lazily and store
 * the chosen code in the fields that every upload URL carries.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.adapter.TreatPhotoPreviewAdapter;
import com.drarotec.hmapp.refactor.bean.TreatDes;
import com.drarotec.hmapp.refactor.bean.TreatPhotoRes;
import com.drarotec.hmapp.refactor.bean.TreatPhotoUpload;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.FileSizeUtils;
import unnamed.GlideImageLoader;
import unnamed.HttpRequest;
import unnamed.ImageCompressor;
import unnamed.ImagePickResult;
import unnamed.JsonCallback;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import unnamed.LoadingDialog;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import unnamed.SpUtils;
import unnamed.ThrowingConsumer;
import unnamed.ToastUtils;
import unnamed.UriPathUtils;
import com.luck.picture.lib.config.PictureMimeType;
import unnamed.UserDbHelper;

public class PreviewTreatPhotoActivity extends BaseActivity {


    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.rv_photo)
    RecyclerView recyclerView;

    public TreatPhotoPreviewAdapter photoAdapter;
    public LinkPickerDialog codeDialog;
    public LinkPickerDialog imgTypeDialog;
    public ArrayList<LinkBean> imgTypes = new ArrayList<>();
    public LinkPickerDialog accessDialog;
    public List<LinkBean> accessTypes = new ArrayList<>();
    /**
     * Sent as imgAccessType. It starts as "open", which matches the entry the access dialog marks
     * as default.
     */
    public String accessType = "open";
    public List<LinkBean> codeItems = new ArrayList<>();
    public String userId;//选择用户的id ctmId
    public String imgCategory = "2";
    public String imgFileType = "";//照片分类Id
    public String imgFileTypeName;//照片分类名
    public String imgInfoCode;//图片描述
    public String relationId = "";//所属关联Id
    public String defaultValue = "0";
    /**
     * Backs the grid. It holds photo entries plus the add tile, which is an entry whose FilePath
     * is empty.
     */
    public ArrayList<TreatPhotoRes.Child> photoList = new ArrayList<>();
    public ArrayList<File> files = new ArrayList<>();
    /**
     * Picker or intent media. Preview shows this list and submitPhotos uploads only this list, so
     * grid entries built from the "data" files are shown but not uploaded.
     */
    public ArrayList<LocalMedia> selectedMedia;
    public ArrayList<TreatPhotoUpload> uploadList = new ArrayList<>();
    public int index;
    /**
     * uploadedCount counts successful upload replies and uploadTotal is the size of the current
     * batch. uploadFiles resets both before it sends anything.
     */
    public int uploadedCount = 0;
    private int uploadTotal = 0;
    public String address = "";
    public String mainIndex = "0";
    /**
     * The grid holds at most nine photos. This field is nine minus the photos present, and it is
     * recomputed after the intent is read, after a pick and after activity results.
     */
    public int remainingSlots = 9;
    /**
     * The request code that onActivityResult matches for image pick results, which it reads
     * through ImagePickResult.
     */
    public int pickRequestCode = 1129;
    public LoadingDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_treat_photo;
    }

    @Override
    public void initView() {
        loadSystemConfigUrl();
    }

    @Override
    public void initIntentData() {
        // These are unchecked casts of serializable extras. A missing extra replaces the
        // initialised field with null, which the null checks below handle.
        files = (ArrayList<File>) getIntent().getSerializableExtra("data");
        selectedMedia = (ArrayList<LocalMedia>) getIntent().getSerializableExtra("select");
        imgTypes = (ArrayList<LinkBean>) getIntent().getSerializableExtra("imgType");
        // getStringExtra returns null for a missing extra, so each of these reads overwrites the
        // field's initial value in that case too.
        mainIndex = getIntent().getStringExtra("mainIndex");
        userId = getIntent().getStringExtra("userId");
        imgCategory = getIntent().getStringExtra("img_Category");
        relationId = getIntent().getStringExtra("relationId");
        imgFileType = getIntent().getStringExtra("img_file_Type");
        imgFileTypeName = getIntent().getStringExtra("img_file_Type_name");
        address = getIntent().getStringExtra("address");
        // Entries for intent files are added first, so they come before the media entries, and
        // their isCheck keeps its default.
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                TreatPhotoRes.Child bean = new TreatPhotoRes.Child();
                bean.FilePath = file.getPath();
                bean.file = file;
                photoList.add(bean);
            }
        }
        // With no categories the type row shows a fixed label on the mainbg colour, and
        // onViewClicked ignores taps on it.
        if (imgTypes == null || imgTypes.size() == 0) {
            tvType.setText("默认分类无需编辑");
            ll_type.setBackgroundColor(getResources().getColor(R.color.mainbg));
        } else {
            tvType.setText(imgFileTypeName);
            ll_type.setBackgroundColor(getResources().getColor(R.color.white));
        }
        ///本地相册
        if (selectedMedia != null) {
            for (int i = 0; i < selectedMedia.size(); i++) {
                LocalMedia localMedia = selectedMedia.get(i);
                TreatPhotoRes.Child bean = new TreatPhotoRes.Child();
                // Path precedence: an original path wins over a compressed path, which wins over
                // the plain path. A content URI is then resolved through MediaStore.
                String path = localMedia.getPath();
                if (localMedia.isCompressed()) {
                    path = localMedia.getCompressPath();
                }
                if (localMedia.isOriginal()) {
                    path = localMedia.getOriginalPath();
                }
                // Only content URIs go through the MediaStore lookup.
                if (PictureMimeType.isContent(path)) {
                    path = resolveContentPath(path);
                }
                File file = new File(path);
                bean.isCheck = true;
                bean.file = file;
                bean.FilePath = path;
                photoList.add(bean);
            }
        }
        // This is computed before the add tile is appended. For example, 4 photos give
        // remainingSlots 5, and the grid gets a fifth tile for adding.
        remainingSlots = 9 - photoList.size();
        if (photoList.size() < 9) {
            TreatPhotoRes.Child bean = new TreatPhotoRes.Child();
            photoList.add(bean);
        }
        photoAdapter = new TreatPhotoPreviewAdapter(photoList);
        // A tile with an empty FilePath is the add tile and opens the picker; any other tile opens
        // the preview at its position.
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TreatPhotoRes.Child bean = (TreatPhotoRes.Child) adapter.getItem(position);
                if (TextUtils.isEmpty(bean.FilePath)) {
                    pickPhotos();
                } else {
                    previewPhoto(position);
                }
            }

        });


        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_top_item:
                        // The matching entry is removed from selectedMedia and photoList so the
                        // lists stay aligned, since preview and upload both read selectedMedia.
                        // Removing a photo from a full 9-photo grid leaves 8 photos, and the
                        // placeholder is added back.
                        int photoCount = hasEmptySlot() ? photoList.size() - 1 : photoList.size();
                        // File entries come before media entries, so the media index is the
                        // position minus the number of file entries. For example, 2 files, 3 media
                        // and the tile give photoCount 5; tapping position 3 gives 3 - (5 - 2) =
                        // 1.
                        int mediaIndex = position - (photoCount - (selectedMedia != null ? selectedMedia.size() : 0));
                        if (selectedMedia != null && mediaIndex >= 0 && mediaIndex < selectedMedia.size()) {
                            selectedMedia.remove(mediaIndex);
                        }
                        photoList.remove(position);
                        if (!hasEmptySlot()) {
                            TreatPhotoRes.Child bean = new TreatPhotoRes.Child();
                            photoList.add(bean);
                        }
                        // Redraws the grid from photoList after the removal and any restored add
                        // tile.
                        photoAdapter.setNewData(photoList);
                        break;
                }
            }
        });
        // Three columns, so nine photos fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(photoAdapter);
    }

    /**
     * 压缩并上传文件
     *
     * @param files     需要压缩文件
     * @param fileLists 不需要压缩文件
     */
    public final void compressThenUpload(ArrayList<File> files, final ArrayList<File> fileLists) {
        // Only the first list is compressed. The second list is appended unchanged after the
        // compressed files, and the combined list goes to uploadFiles. The loading dialog is
        // dismissed when compression ends and shown again by uploadFiles.
        showLoading();
        ImageCompressor.with(context, files)
                .setCompressFactor(4)
                .setMaxSize(10240)
                .setMaxWidth(1920)
                .setMaxHeight(1080)
                .build()
                .subscribe(new ThrowingConsumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        if (progressDialog != null&&progressDialog.isShowing()) {
                            progressDialog.dismissDialog();
                        }

                        ArrayList<File> compressFiles = new ArrayList<>();
                        compressFiles.addAll(files);
                        compressFiles.addAll(fileLists);
                        uploadFiles(compressFiles);
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // A compression failure uploads nothing, not even the files that needed no
                        // compression.
                        t.printStackTrace();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismissDialog();
                        }
                        ToastUtils.show("图片压缩失败");
                    }
                });
    }

    /**
     * 获取系统配置URL
     */
    public final void loadSystemConfigUrl() {
        // This request is sent without the token header that the other requests add.
        String url = CallConfig.getServerIp(context) + "/api/login/GetConfigValue?key=Web_SystemConfigUrl";
        HttpRequest.get(url).execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> asyncResult) {
                BaseResponse response = new Gson().fromJson(asyncResult.getValue(), BaseResponse.class);
                // Only state 0 writes address. There is no onError override here, so a failed
                // request leaves address unchanged.
                if (response.getState() == 0) {
                    address = (String) response.getData();
                }
            }
        });
    }

    /**
     * Linear search by FilePath that returns the first matching index, or 0 when nothing matches.
     */
    public final int indexOfFilePath(String path) {
        for (int i = 0; i < photoList.size(); i++) {
            if (path.equals(photoList.get(i).FilePath)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Maps a content URI to a file path by reading the MediaStore DATA column of the first row.
     * managedQuery ties the cursor's lifetime to this activity.
     */
    public String resolveContentPath(String contentPathString) {
        Uri contentUri = Uri.parse(contentPathString);
        String[] proj = {MediaStore.Images.ImageColumns.DATA};
        Cursor actualImageCursor = managedQuery(contentUri, proj, null, null, null);
        int actual_image_column_index = actualImageCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        actualImageCursor.moveToFirst();
        return actualImageCursor.getString(actual_image_column_index);
    }

    /**
     * Resets the counters and then starts one request per file without waiting. Replies may arrive
     * in any order, so only the success count shows when the batch is done.
     */
    public final void uploadFiles(List<File> compressFiles) {
        uploadedCount = 0;
        uploadTotal = compressFiles.size();
        uploadList.clear();
        showLoading();
        for (File file : compressFiles) {
            uploadSingleFile(file);
        }
    }

    /**
     * The dialog is created once and reused for every later loading state.
     */
    private void showLoading() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context, null);
        }
        progressDialog.showWithTimeout();
    }

    /**
     * 获取图片描述子项列表
     */
    public final void loadDescriptionItems() {
        showLoading();
        // Fetches the Img_Info dictionary items, with the user's token in the header.
        String url = CallConfig.getServerIp(context) + "/api/Dictionary/GetSelectItemByCode?sortCode=Img_Info&boolCode=false";
        HttpRequest.get(url)
                .addHeader("ExampleCo_10000000000", UserDbHelper.getInstance(context).getToken())
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> asyncResult) {
                        super.onError(asyncResult);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismissDialog();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        String json = asyncResult.getValue();
                        TreatDes bean = new Gson().fromJson(json, TreatDes.class);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismissDialog();
                        }
                        if (bean.getState() == 0) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    //默认第一个为默认选项
                                    if (i == 0) {
                                        LinkBean linkBean = new LinkBean(bean.getData().get(i).getText(), bean.getData().get(i).getValue(), true);
                                        codeItems.add(linkBean);
                                    } else {
                                        LinkBean linkBean = new LinkBean(bean.getData().get(i).getText(), bean.getData().get(i).getValue(), false);
                                        codeItems.add(linkBean);
                                    }
                                }
                                // Items are appended to codeItems, so the dialog opens only after
                                // a non-empty fetch. An empty result leaves codeItems empty, and
                                // the next tap fetches again.
                                showDescriptionDialog();
                            }
                        } else {
                            ToastUtils.show(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Returns true if any entry has a null or empty FilePath, meaning the add tile is in the list.
     */
    public final boolean hasEmptySlot() {
        boolean has = false;
        for (int i = 0; i < photoList.size(); i++) {
            if (TextUtils.isEmpty(photoList.get(i).FilePath)) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Scans for an entry with a null or empty FilePath, as hasEmptySlot does. onActivityResult
     * uses it to decide whether to restore the add tile.
     */
    public final boolean hasPlaceholderSlot() {
        boolean has = false;
        for (int i = 0; i < photoList.size(); i++) {
            if (TextUtils.isEmpty(photoList.get(i).FilePath)) {
                has = true;
                break;
            }
        }
        return has;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            // Files over 10 KB, as FileSizeUtils reports size, are compressed and then uploaded
            // together with the small files. If every file is 10 KB or less, the files are only
            // added to the grid and nothing is uploaded.
            List<Uri> imageUris = ImagePickResult.obtainResult(data);
            ArrayList<File> filesHight = new ArrayList<>();
            ArrayList<File> filesLow = new ArrayList<>();
            if (imageUris != null && imageUris.size() > 0) {
                for (int i = 0; i < imageUris.size(); i++) {
                    Uri uri = imageUris.get(i);
                    String path = UriPathUtils.getPath(context, uri);
                    File file = new File(path);
                    if (FileSizeUtils.getSizeKb(file.length()) > 10) {
                        filesHight.add(file);
                    } else {
                        filesLow.add(file);
                    }
                }
                if (filesHight.size() > 0) {
                    compressThenUpload(filesHight, filesLow);
                } else {
                    addLocalFiles(filesLow);
                }
            }
        }
        // Request 1130 returns the deleted paths under del_pic and a count under lest. Each path's
        // entry is removed, remainingSlots becomes nine minus lest (lest 6 gives 3), and the add
        // tile is restored if it is missing.
        if (requestCode == 1130 && resultCode == RESULT_OK) {
            ArrayList<String> delPic = (ArrayList<String>) data.getSerializableExtra("del_pic");
            if (delPic != null) {
                int lest = data.getIntExtra("lest", 0);
                for (int i = 0; i < delPic.size(); i++) {
                    String path = delPic.get(i);
                    // Each path is looked up again after the earlier removals, so the indices
                    // always refer to the current list.
                    int index = indexOfFilePath(path);
                    photoList.remove(index);
                }
                remainingSlots = 9 - lest;
                if (photoList.size() < 9) {
                    if (!hasPlaceholderSlot()) {
                        TreatPhotoRes.Child bean = new TreatPhotoRes.Child();
                        photoList.add(bean);
                    }
                }
                photoAdapter.setNewData(photoList);
            }
        }
    }

    /**
     * Each file is inserted at the front, so a batch appears in reverse order ahead of the
     * existing entries, and an add tile at the end stays at the end. With 8 photos plus the tile
     * (9 entries), adding 1 gives 10 entries and the tile at index 9 is dropped. With 3 photos
     * plus the tile, adding 2 gives 6 entries and remainingSlots 4.
     */
    public final void addLocalFiles(ArrayList<File> filesLow) {
        for (int j = 0; j < filesLow.size(); j++) {
            File file = filesLow.get(j);
            TreatPhotoRes.Child bean = new TreatPhotoRes.Child();
            bean.FilePath = file.getPath();
            bean.file = file;
            photoList.add(0, bean);
        }
        if (photoList.size() == 10) {
            photoList.remove(9);
            remainingSlots = 0;
        } else {
            remainingSlots = 10 - photoList.size();
        }
        photoAdapter.setNewData(photoList);
    }

    /**
     * One handler serves the five clickable views; the binder calls it through debouncing
     * listeners.
     */
    @OnClick({R.id.ll_code, R.id.ll_open, R.id.ll_type, R.id.tv_save, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_code:
                // Descriptions are fetched on the first tap, and later taps reuse codeItems.
                if (codeItems.size() == 0) {
                    loadDescriptionItems();
                } else {
                    showDescriptionDialog();
                }
                break;

            case R.id.ll_open:
                showAccessDialog();
                break;
            case R.id.ll_type:
                if (imgTypes != null && imgTypes.size() > 0) {
                    showImageTypeDialog();
                }
                break;
            case R.id.tv_save:
                // Saving needs a description, and imgInfoCode is set only by the description
                // dialog.
                if (TextUtils.isEmpty(imgInfoCode)) {
                    ToastUtils.show("请选择描述");
                    return;
                }
                // isAzcYes gates saving here, and each upload request also checks isAzcTrue
                // separately.
                if (UserDbHelper.getInstance(context).isAzcYes()) {
                    submitPhotos();
                } else {
                    Toast.makeText(context, "当前登录的授权码只拥有查看权限！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Uploads only selectedMedia and requires at least one entry. Files that need compression go
     * through compressThenUpload together with the small originals; when none need it, every file
     * is uploaded as it is.
     */
    public final void submitPhotos() {
        if (selectedMedia == null || selectedMedia.size() == 0) {
            ToastUtils.show("请至少选择一张图片上传！");
            return;
        }
        ArrayList<File> startList = new ArrayList<>();
        ArrayList<File> hightArray = new ArrayList<>();
        ArrayList<File> lowArray = new ArrayList<>();
        String path = "";
        for (int i = 0; i < selectedMedia.size(); i++) {
            final LocalMedia media = selectedMedia.get(i);
            // The path is built in steps: the plain path with any content URI resolved, then the
            // compress path for compressed media, then for originals a content URI converted with
            // UriPathUtils. A new File is built after each step that changes the path.
            path = media.getPath();
            if (PictureMimeType.isContent(path)) {
                path = resolveContentPath(path);
            }

            File file = new File(path);
            if (media.isCompressed()) {
                path = media.getCompressPath();
                if (PictureMimeType.isContent(path)) {
                    path = resolveContentPath(path);
                }
                file = new File(path);
            }
            if (media.isOriginal()) {
                if (PictureMimeType.isContent(path)) {
                    path = UriPathUtils.getPath(context, Uri.parse(path));
                }
                file = new File(path);
            }
            // Only originals under 10 KB skip compression, and every non-original file is
            // compressed whatever its size. For example, a 4 KB original goes to lowArray, while a
            // 30 KB original or any non-original goes to hightArray.
            float fileKb = FileSizeUtils.getSizeKb(file.length());
            if (media.isOriginal()) {
                if (fileKb < 10) {
                    lowArray.add(file);
                } else {
                    hightArray.add(file);
                }
            } else {
                hightArray.add(file);
            }

            // startList keeps every file in order, and it is used only when nothing needs
            // compression.
            startList.add(file);
        }
        if (hightArray.size() > 0) {
            compressThenUpload(hightArray, lowArray);
        } else {
            showLoading();
            uploadFiles(startList);
        }
    }

    /**
     * 上传单个文件
     */
    private void uploadSingleFile(File file) {
        // Without the isAzcTrue permission, the file gets a message and no request is sent.
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            ToastUtils.show(getString(R.string.see_authority));
            return;
        }
        // The local userId, read from SpUtils under KPI_MZ, is sent as orgnizeId. this.userId from
        // the intent is sent as ctmId.
        String userId = SpUtils.getString(context, "KPI_MZ");
        String accessToken = UserDbHelper.getInstance(context).getToken();
        String url = CallConfig.getServerIp(context) + "/api/OrthodonticCasesImg/SubmitFiles?ctmId=" + this.userId +
                "&imgAccessType=" + accessType + "&imgInfoCode=" + imgInfoCode +
                "&imgRelationId=" + relationId + "&imgFileType=" + imgFileType + "&img_Category=" + imgCategory
                + "&mainIndex=" + this.mainIndex + "&orgnizeId=" + userId;
        // The request is tagged with this activity, and the file is sent as the "image" param
        // together with the token header.
        HttpRequest.post(url).tag(this)
                .headers("ExampleCo_10000000000", accessToken)
                .params("image", file)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> asyncResult) {
                        // A failed reply dismisses the loading dialog but does not advance
                        // uploadedCount.
                        super.onError(asyncResult);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismissDialog();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> asyncResult) {
                        // Success is counted against the number of files sent, and only the
                        // reply that brings the count to that size is parsed; earlier replies
                        // are ignored. For example, with 3 files the third success posts event
                        // 122 with "3", sets RESULT_OK and finishes.
                        uploadedCount++;
                        if (uploadedCount == uploadTotal) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismissDialog();
                            }
                            String json = asyncResult.getValue();
                            BaseResponse res = new Gson().fromJson(json, BaseResponse.class);
                            if (res.getState() == 0) {
                                EventBusHelper.postEvent(new EventMessage<>(122, uploadedCount + ""));
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.show(res.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * The dialog is built once and bound to codeItems at that moment. onViewClicked makes sure
     * codeItems is filled before it calls this method.
     */
    public final void showDescriptionDialog() {
        if (codeDialog == null) {
            codeDialog = new LinkPickerDialog(this);
            codeDialog.setTitle("选择图片描述");
            codeDialog.bindTwoLevelFirstDefault(codeItems, null);
            codeDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String title, String code, String s2, String s3) {
                    // The picked title is shown in the row, and its code becomes imgInfoCode for
                    // the upload URL.
                    tv_code.setText(title);
                    imgInfoCode = code;
                }
            });
        }
        codeDialog.show();
    }

    public final void showAccessDialog() {
        // accessTypes is filled only when the dialog is first built, so opening it again adds no
        // duplicates. The picked code, "open" or "private", goes straight into the upload URL.
        if (accessDialog == null) {
            accessDialog = new LinkPickerDialog(this);
            LinkBean open = new LinkBean("公开", "open", true);
            LinkBean secret = new LinkBean("私密", "private", false);
            accessTypes.add(open);
            accessTypes.add(secret);
            accessDialog.setTitle("选择访问类型");
            accessDialog.bindTwoLevelFirstDefault(accessTypes, null);
            accessDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String title, String code, String s2, String s3) {
                    tv_open.setText(title);
                    accessType = code;
                }
            });
        }
        accessDialog.show();
    }

    /**
     * Opens the library preview over selectedMedia at the tapped grid position. Long-press
     * download is declined, and deleting in the preview does not change the grid.
     */
    public final void previewPhoto(int position) {
        PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideImageLoader.getInstance())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia localMedia) {
                        return false;
                    }

                    @Override
                    public void onPreviewDelete(int cb) {

                    }
                })
                .startActivityPreview(position, false, selectedMedia);
    }

    private void showImageTypeDialog() {
        // Only reachable when imgTypes is non-empty. The picked code becomes imgFileType, which
        // each upload sends.
        if (imgTypeDialog == null) {
            imgTypeDialog = new LinkPickerDialog(this);
            imgTypeDialog.setTitle("选择照片分类");
            imgTypeDialog.bindTwoLevelFirstDefault(imgTypes, null);
            imgTypeDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String title, String code, String s2, String s3) {
                    tvType.setText(title);
                    imgFileType = code;
                }
            });
        }
        imgTypeDialog.show();
    }

    private void pickPhotos() {
        // Opens the image gallery in single-selection mode, with the camera tile shown.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(3)
                .isDisplayCamera(true)
                .setMinSelectNum(1)
                .setImageEngine(GlideImageLoader.getInstance())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The pick result replaces the whole grid and selectedMedia, so earlier
                        // photos are dropped. Picking 2 gives remainingSlots 7 plus a placeholder.
                        photoList.clear();
                        selectedMedia = result;
                        if (result != null) {
                            for (int j = 0; j < result.size(); j++) {
                                LocalMedia localMedia = result.get(j);
                                TreatPhotoRes.Child bean = new TreatPhotoRes.Child();
                                // Unlike initIntentData, an original keeps the plain or compressed
                                // path here. Only a content URI is converted, through
                                // UriPathUtils.
                                String path = localMedia.getPath();
                                if (localMedia.isCompressed()) {
                                    path = localMedia.getCompressPath();
                                }
                                if (localMedia.isOriginal())
                                    if (PictureMimeType.isContent(path)) {
                                        path = UriPathUtils.getPath(context, Uri.parse(path));
                                    }
                                File file = new File(path);
                                bean.isCheck = true;
                                bean.file = file;
                                bean.FilePath = path;
                                photoList.add(bean);
                            }
                        }
                        remainingSlots = 9 - photoList.size();
                        if (photoList.size() < 9) {
                            TreatPhotoRes.Child bean = new TreatPhotoRes.Child();
                            photoList.add(bean);
                        }
                        photoAdapter.setNewData(photoList);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
