/*
 * Runs a screen where treatment photos are picked, previewed in a three-column grid and uploaded
 * with a chosen description, photo type and access type. Intent extras seed the preview list and
 * the upload metadata; a trailing cell with an empty path acts as the add button and opens the
 * gallery, which allows nine images. On save, selected images are split into ones sent as they are
 * and ones compressed first. Each file is then uploaded in parallel, either to the file storage
 * service or, when a MinIO configuration is stored, through a forwarding endpoint. A counter
 * updated on the UI thread waits for one result per selected image, then submits all collected
 * file records in one request and finishes with RESULT_OK.
 */
package com.drarotec.hmapp.refactor2.activity;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.adapter.TreatPhotoPreviewAdapter;
import com.drarotec.hmapp.refactor.bean.TreatPhotoRes;
import com.drarotec.hmapp.refactor.bean.TreatPhotoUpload;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseItemCode;
import com.drarotec.hmapp.refactor2.bean.param.HmcUploadPicParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcAlumType;
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioUploadPhotoRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcUploadPhotoRes;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.FileSizeUtils;
import unnamed.GlideImageLoader;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.Request;
import unnamed.HttpRequest3;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.ImageCompressor;
import unnamed.JsonUtils;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import unnamed.LoadingDialog;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import okhttp3.MultipartBody;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import unnamed.ImagePickResult;
import okhttp3.Call;
import unnamed.SpUtils;
import unnamed.ThrowingConsumer;
import unnamed.ToastUtils;
import unnamed.UriPathUtils;
import com.luck.picture.lib.config.PictureMimeType;
import unnamed.UserDbHelper;
import com.luck.picture.lib.basic.PictureSelector;

public class HmcTreatPhotoUploadActivity extends BaseActivity {
   /**
    * The five views are injected by the generated binder. They are null before binding and after
    * unbind.
    */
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

    /**
     * A single loading dialog is shared by compression, upload and submit. showLoading creates it
     * once, and every step dismisses it only if it is currently showing.
     */
    public LoadingDialog loadingDialog50;

    // =================== 核心状态字段 ===================
    /** 上传业务数据容器 */
    public ArrayList<TreatPhotoUpload> uploadItems = new ArrayList<>();
    /** 预览列表数据 */
    public ArrayList<TreatPhotoRes.Child> photoChildren = new ArrayList<>();
    /** 公开/私密选项 */
    public List<LinkBean> accessOptions = new ArrayList<>();
    /** 描述选项 */
    public List<LinkBean> descOptions = new ArrayList<>();
    /** 剩余图片选择数 */
    public int remainingCount = 9;
    /** 选图回调使用的请求码 */
    public int pickRequestCode = 1129;
    public int currentProcessingIndex = 0;
    /** 已返回结果的上传数 */
    public int uploadedCount = 0;
    /** 主图标志 */
    public String mainIndex = "0";
    /** 顾客编号 */
    public String userId;
    /** 照片大类 */
    public String category = "2";
    /** 关联 ID */
    public String relationId = "";
    /** 照片描述码 */
    public String descCode;
    /** 照片分类 type */
    public String fileType = "";
    /** 照片分类 name 用于回显 */
    public String fileTypeName;
    public String address = "";
    public ArrayList<LinkBean> typeOptions  = new ArrayList<LinkBean>();
    /**
     * Starts as open, which matches the access option that showAccessDialog marks as the default.
     */
    public String accessType = "open";
    public LinkPickerDialog accessDialog;
    public LinkPickerDialog typeDialog;
    public LinkPickerDialog descDialog;
    /**
     * Media chosen in the picker. It drives the upload in submitSelected, the preview in
     * previewPicture and the completion count of each upload batch.
     */
    public ArrayList<LocalMedia> selectedMedia;
    public ArrayList<File> initialFiles = new ArrayList<>();
    /**
     * Per-batch results from the storage service and from MinIO respectively. Both are cleared by
     * uploadFiles before a new batch starts.
     */
    public List<HmcUploadPhotoRes> uploadResults = new ArrayList<>();
    public List<HmcMinioUploadPhotoRes> minioResults = new ArrayList<>();
    public TreatPhotoPreviewAdapter photoAdapter;
    public String defaultFlag = "0";


    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_treat_photo_upload;
    }


    @Override
    public void initView() {
    }

    @Override
    public void initIntentData() {
        initialFiles = (ArrayList<File>) getIntent().getSerializableExtra("data");
        selectedMedia= (ArrayList<LocalMedia>) getIntent().getSerializableExtra("select");
        // getStringExtra returns null for a missing extra, so field defaults such as category "2"
        // and relationId "" become null when the caller omits them.
        mainIndex = getIntent().getStringExtra("mainIndex");
        userId = getIntent().getStringExtra("userId");
        category = getIntent().getStringExtra("img_Category");
        relationId = getIntent().getStringExtra("relationId");
        fileType = getIntent().getStringExtra("img_file_Type");
        fileTypeName = getIntent().getStringExtra("img_file_Type_name");
        address = getIntent().getStringExtra("address");
        // The preview list is built in a fixed order: plain files from the "data" extra first,
        // then picker media from "select", then at most one placeholder.
        if (initialFiles != null) {
            for (int i = 0; i < initialFiles.size(); i++) {
                File localMedia = initialFiles.get(i);
                TreatPhotoRes.Child child = new TreatPhotoRes.Child();
                // Children created from "data" keep isCheck at its default, while children created
                // from "select" are marked as checked.
                child.FilePath = localMedia.getPath();
                child.file = localMedia;
                photoChildren.add(child);
            }
        }
        tvType.setText(fileTypeName);
        ll_type.setBackgroundColor(getResources().getColor(R.color.white));
        if (selectedMedia != null) {
            for (int i = 0; i < selectedMedia.size(); i++) {
                LocalMedia localMedia = selectedMedia.get(i);
                TreatPhotoRes.Child child = new TreatPhotoRes.Child();
                String path = localMedia.getPath();
                // Path precedence: a compressed path replaces the plain one, and an original path
                // replaces both, so media that is both compressed and original ends up with its
                // original path.
                if (localMedia.isCompressed()) {
                    path = localMedia.getCompressPath();
                }
                if (localMedia.isOriginal()) {
                    path = localMedia.getOriginalPath();
                }
                // Only a content URI is resolved to a file path through MediaStore.
                if (PictureMimeType.isContent(path)) {
                    path = getRealPathFromUri(path);
                }
                File file = new File(path);
                child.isCheck = true;
                child.file = file;
                child.FilePath = path;
                photoChildren.add(child);
            }
        }
        // Example: two files and three media give 9 - 5 = 4 picks left. The placeholder is added
        // only when there are fewer than nine items, so a full list has no add cell.
        remainingCount = 9 - photoChildren.size();
        if (photoChildren.size()<9){
            photoChildren.add(new TreatPhotoRes.Child());
        }
        photoAdapter = new TreatPhotoPreviewAdapter(photoChildren);
        // Cell taps either open the picker or show a preview, depending on whether the cell's
        // FilePath is empty; child taps handle the remove control.
        photoAdapter.setOnItemClickListener((adapter, view, position) -> onPreviewItemClick(adapter, view, position));

        photoAdapter.setOnItemChildClickListener((adapter, view, position) -> onPreviewChildClick(adapter, view, position));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(photoAdapter);

    }

    /**
     * Queries MediaStore for the DATA column of the URI and returns the value in the first row.
     * managedQuery ties the cursor to this activity's lifecycle.
     */
    public String getRealPathFromUri(String contentUri) {
        String imagePath = "";
        Uri uri = Uri.parse(contentUri);
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        imagePath = cursor.getString(columnIndex);
        return imagePath;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles an external image pick. Each URI is resolved to a file and sorted by size, and
        // files strictly above 10 MB go to the compression list.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            List<Uri> result = ImagePickResult.obtainResult(data);
            //需要先压缩的图片集合 原图大于10M需要压缩
            ArrayList<File> compressFiles = new ArrayList<>();
            //无需压缩原图小于 10M
            ArrayList<File> realFiles = new ArrayList<>();

            if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    String s = UriPathUtils.getPath(context, result.get(i));
                    File file = new File(s);
                    float mb = FileSizeUtils.toMb(file.length());
                    if (mb > 10) {
                        compressFiles.add(file);
                    } else {
                        realFiles.add(file);
                    }
                }
                // If any file needs compression, the whole set goes straight to
                // compress-and-upload rather than to the preview. Otherwise the files are only
                // added to the preview.
                if (compressFiles.size() > 0) {
                    //压缩后上传
                    compressAndUpload(compressFiles, realFiles);
                } else {
                    //直接加入预览
                    addLocalFiles(realFiles);
                }
            }
        }
        // Handles the result of a deletion screen. del_pic lists the removed paths, and lest is
        // the number of photos left, which sets remainingCount directly.
        if (requestCode == 1130 && resultCode == RESULT_OK) {
            ArrayList<String> filePath = (ArrayList<String>) data.getSerializableExtra("del_pic");
            if (filePath != null) {
                int lest = data.getIntExtra("lest", 0);
                for (int j = 0; j < filePath.size(); j++) {
                    String s = filePath.get(j);
                    // indexOfFilePath returns 0 when no child has the path, so in that case the
                    // first child is the one removed.
                    int filePathIndex = indexOfFilePath(s);
                    photoChildren.remove(filePathIndex);
                }
                remainingCount = 9 - lest;
                // A placeholder is re-added only when there are fewer than nine items and no
                // placeholder is already present.
                if (photoChildren.size()<9){
                    if (!hasEmptyFilePathCheck()){
                        photoChildren.add(new TreatPhotoRes.Child());
                    }
                }
                photoAdapter.setNewData(photoChildren);
            }
        }
    }

    @OnClick({R.id.ll_open, R.id.iv_back, R.id.tv_save, R.id.ll_code, R.id.ll_type})
    public void onViewClicked(View view
    ) {
        // All five bound views route here, and the view id selects the branch.
        switch (view.getId()) {
            case R.id.ll_open:
                showAccessDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_code:
                // Description and type options are loaded on the first tap, and the loader opens
                // the dialog once the load succeeds. Later taps open the cached dialog directly.
                if (descOptions.size() == 0) {
                    loadAlumTypes();
                } else {
                    showDescriptionDialog();
                }
                break;
            case R.id.ll_type:
                if (typeOptions != null && typeOptions.size() > 0) {
                    showTypeDialog();
                } else {
                    loadPhotoTypes();
                }
                break;
            case R.id.tv_save:
                // Saving requires a picked description code and a positive permission check from
                // UserDbHelper. Without the permission, only a notice is shown.
                if (TextUtils.isEmpty(descCode)) {
                    ToastUtils.show("请选择描述");
                    return;
                }
                if (UserDbHelper.getInstance(context).isAzcYes()) {
                    submitSelected();
                } else {
                    Toast.makeText(context, "当前登录的授权码只拥有查看权限！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 获取图片描述选项
     */
    public final void loadAlumTypes() {
        // descOptions is replaced only when the response statusCode is Success. On an error or a
        // failed status the list stays empty, so the next tap loads again.
        HttpRequest3.request(context)
                .path("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/TreeByItemId")
                .param("ReqData.S_ItemId", "6d30ecc0-41c3-4d3d-a2f4-b5f5b608c136")
                .get()
                .enqueue(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<List<HmcAlumType>> hmcBaseRes = new Gson()
                                .fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcAlumType>>>() {
                                }.getType());
                        if (hmcBaseRes != null && "Success".equals(hmcBaseRes.statusCode)) {
                            descOptions.clear();
                            if (hmcBaseRes.data != null) {
                                for (int i = 0; i < hmcBaseRes.data.size(); i++) {
                                    // Each option uses the item detail name as its label and H_Id
                                    // as its code; the picked code becomes descCode.
                                    LinkBean linkBean = new LinkBean(hmcBaseRes.data.get(i).getS_ItemDetailName(), hmcBaseRes.data.get(i).getH_Id(), false);
                                    descOptions.add(linkBean);
                                }
                            }
                            showDescriptionDialog();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });

    }
    /**
     * The dialog and its two options are created on the first call only, so reopening keeps the
     * earlier choice and does not duplicate the options.
     */
    private void showAccessDialog() {
        if (accessDialog == null) {
            accessDialog = new LinkPickerDialog(this);
            accessOptions.add(new LinkBean("公开", "open", true));
            accessOptions.add(new LinkBean("私密", "private", false));
            accessDialog.setTitle("选择访问类型");
            accessDialog.bindTwoLevelFirstDefault(accessOptions, null);
            accessDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String name, String code, String extra1, String extra2) {
                    // The picked code, open or private, becomes the access type sent with every
                    // upload record.
                    tv_open.setText(name);
                    accessType = code;
                }
            });
        }
        accessDialog.show();
    }

    /**
     * The dialog is bound to typeOptions once. That field is never reassigned, so later reloads
     * refill the same list object the dialog holds.
     */
    private void showTypeDialog() {
        if (typeDialog == null) {
            typeDialog = new LinkPickerDialog(this);
            typeDialog.setTitle("选择照片分类");
            typeDialog.bindTwoLevelFirstDefault(typeOptions, null);
            typeDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String name, String code, String extra1, String extra2) {
                    tvType.setText(name);
                    fileType = code;
                }
            });
        }
        typeDialog.show();
    }

    /**
     * Created once and bound to descOptions, which loadAlumTypes clears and refills in place.
     */
    private void showDescriptionDialog() {
        if (descDialog == null) {
            descDialog = new LinkPickerDialog(this);
            descDialog.setTitle("选择图片描述");
            descDialog.bindTwoLevelFirstDefault(descOptions, null);
            descDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String name, String code, String extra1, String extra2) {
                    tv_code.setText(name);
                    descCode = code;
                }
            });
        }
        descDialog.show();
    }
    private void showLoading() {
        if (loadingDialog50 == null) {
            loadingDialog50 = new LoadingDialog(context, null);
        }
        // showWithTimeout is called on every invocation, including when the dialog is already
        // showing.
        loadingDialog50.showWithTimeout();
    }

    public final void onPreviewChildClick(BaseQuickAdapter adapter, View view, int position) {
        new StringBuilder().append("onItemChildClick: ------7---").append(selectedMedia == null ? 0 : selectedMedia.size());
        new StringBuilder().append("onItemChildClick: ---------8----").append(photoChildren.size());
        // Handles the remove control on a cell. The same position is removed from selectedMedia
        // and from photoChildren, which requires both lists to be in the same order.
        if (view.getId() == R.id.ll_top_item) {
            if (selectedMedia != null && selectedMedia.size() > 0) {
                selectedMedia.remove(position);
            }
            // The size check keeps at least one child, so the last remaining cell is never
            // removed.
            if (photoChildren != null && photoChildren.size() > 1) {
                photoChildren.remove(position);
            }
            // After a removal from a full grid of nine real photos no placeholder remains, so one
            // is appended to bring back the add cell.
            if (!hasEmptyFilePath()){
                photoChildren.add(new TreatPhotoRes.Child());
            }
            photoAdapter.setNewData(photoChildren);
        }
    }
    /**
     * Linear search by exact FilePath. Returns the first match, or 0 when nothing matches.
     */
    private int indexOfFilePath(String filePath) {
        int index = 0;
        for (int i = 0; i < photoChildren.size(); i++) {
            String s = photoChildren.get(i).FilePath;
            if (filePath.equals(s)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void loadPhotoTypes() {
        // typeOptions is emptied before the request, so a failed load leaves no options and the
        // next tap tries again.
        typeOptions.clear();
        HttpRequest3.request(context)
                .path("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?ItemCode=Img_Type")
                .get()
                .enqueue(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<List<HmcBaseItemCode>> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcBaseItemCode>>>() {
                        }.getType());
                        // Options are filled and the dialog is opened only when data is present
                        // and non-empty.
                        if (hmcNewBaseRes != null && hmcNewBaseRes.data != null && !hmcNewBaseRes.data.isEmpty()) {
                            List<HmcBaseItemCode> hmcBaseItemCodes = hmcNewBaseRes.data;
                            if (hmcBaseItemCodes != null) {
                                for (int i = 0; i < hmcBaseItemCodes.size(); i++) {
                                    LinkBean linkBean = new LinkBean();
                                    linkBean.name = hmcBaseItemCodes.get(i).getName();
                                    linkBean.code = hmcBaseItemCodes.get(i).getCode();
                                    typeOptions.add(linkBean);
                                }
                            }
                            showTypeDialog();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }
    /**
     * True as soon as any child has an empty FilePath, which means a placeholder is present.
     */
    private boolean hasEmptyFilePath() {
        boolean hasEmpty = false;
        for (int i = 0; i < photoChildren.size(); i++) {
            String s = photoChildren.get(i).FilePath;
            if (TextUtils.isEmpty(s)) {
                hasEmpty = true;
                break;
            }
        }
        return hasEmpty;
    }
    /**
     * Applies the same empty-path test, used after deletions returned from the deletion screen.
     */
    private boolean hasEmptyFilePathCheck() {
        boolean hasEmpty = false;
        for (int i = 0; i < photoChildren.size(); i++) {
            String s = photoChildren.get(i).FilePath;
            if (TextUtils.isEmpty(s)) {
                hasEmpty = true;
                break;
            }
        }
        return hasEmpty;
    }
    /**
     * An empty FilePath marks the placeholder, which opens the picker. Any other cell opens a
     * preview at the same position.
     */
    private void onPreviewItemClick(BaseQuickAdapter adapter, View view, int position) {
        String filePath = ((TreatPhotoRes.Child) adapter.getItem(position)).FilePath;
        if (TextUtils.isEmpty(filePath)) {
            openPicker();
        } else {
            previewPicture(position);
        }
    }
    /**
     * The current selection is passed in so that the gallery opens with it preselected, with at
     * most nine images.
     */
    private void openPicker() {
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        new StringBuilder().append("onResult: -----------1111------").append(selectedMedia.size());
        PictureSelector.create(HmcTreatPhotoUploadActivity.this).openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(3)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(9)
                .setSelectedData(selectedMedia)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The picker result replaces the whole selection. Both lists are cleared
                        // and rebuilt from result only, and no placeholder is appended in this
                        // callback.
                        selectedMedia.clear();
                        photoChildren.clear();
                        if (result != null) {
                            for (int i = 0; i < result.size(); i++) {
                                LocalMedia localMedia = result.get(i);
                                TreatPhotoRes.Child child = new TreatPhotoRes.Child();
                                String path = localMedia.getPath();
                                if (localMedia.isCompressed()) {
                                    path = localMedia.getCompressPath();
                                }
                                // A content URI is resolved through UriPathUtils only for original
                                // images; all other paths are used as given.
                                if (localMedia.isOriginal() && PictureMimeType.isContent(path)) {
                                    String s = UriPathUtils.getPath(context, Uri.parse(path));
                                    path=s;
                                }
                                File file = new File(path);
                                child.isCheck = true;
                                child.file = file;
                                child.FilePath = path;
                                photoChildren.add(child);
                                selectedMedia.add(localMedia);
                            }
                        }
                        // selectedMedia then refers to the picker's own result list rather than
                        // the list rebuilt in the loop.
                        selectedMedia = result;
                        new StringBuilder().append("onResult: -----------5------").append(selectedMedia.size());
                        // For example, picking six images leaves 9 - 6 = 3.
                        remainingCount = 9 - photoChildren.size();
                        photoAdapter.setNewData(photoChildren);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void previewPicture(int position) {
        ArrayList<LocalMedia> list = selectedMedia;
        // Preview works only from selectedMedia. Nothing happens when it is empty, and position
        // indexes into that list.
        if (list == null || list.size() == 0) {
            return;
        }
        PictureSelector.create(this).openPreview()
                .setImageEngine(GlideImageLoader.getInstance())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    // Long-press download is declined, and the preview's delete callback does
                    // nothing.
                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }

                    @Override
                    public void onPreviewDelete(int index) {
                    }
                }).startActivityPreview(position, false, selectedMedia);
    }

    /**
     * 上传选中的图片
     */
    private void submitSelected() {
        // Resolves every selected item to a file and classifies it. Only original images under 10
        // MB are sent as they are; everything else is compressed, for example a 12 MB original or
        // a 2 MB non-original.
        if (selectedMedia == null || selectedMedia.size() == 0) {
            ToastUtils.show("请至少选择一张图片上传！");
            return;
        }
        ArrayList<File> fileArrayList = new ArrayList<>();
        ArrayList<File> compressFilePaths = new ArrayList<>();
        ArrayList<File> realFilePaths = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia localMedia = selectedMedia.get(i);
            String path = localMedia.getPath();
            // The path is resolved from a content URI first. When C() holds, it is re-derived from
            // g(); when H() holds, it is replaced through UriPathUtils.
            if (PictureMimeType.isContent(path)) {
                path = getRealPathFromUri(path);
            }
            File file = new File(path);
            // For compressed media the compressed path replaces the resolved one, and a content
            // URI is resolved again.
            if (localMedia.isCompressed()) {
                String originalPath = localMedia.getCompressPath();
                path = originalPath;
                if (PictureMimeType.isContent(originalPath)) {
                    path = getRealPathFromUri(originalPath);
                }
                file = new File(path);
            }
            if (localMedia.isOriginal() && PictureMimeType.isContent(path)) {
                String s = UriPathUtils.getPath(context, Uri.parse(path));
                file = new File(s);
            }
            long length = file.length();
            float mb = FileSizeUtils.toMb(length);

            if (localMedia.isOriginal() && mb < 10) {
                realFilePaths.add(file);
            } else {
                compressFilePaths.add(file);
            }
            fileArrayList.add(file);

        }
        // If anything needs compression, the original files under 10 MB are uploaded after the
        // compressed ones. Otherwise every file in fileArrayList is uploaded directly.
        if (compressFilePaths.size() > 0) {
            //压缩后上传
            compressAndUpload(compressFilePaths, realFilePaths);
        } else {
            //直接上传
            showLoading();
            uploadFiles(fileArrayList);
        }
    }

    /**
     * Compresses the files with fixed settings: quality 4, max size 1024 * 10 and at most 1920 by
     * 1080. On success it uploads the compressed files first, then the uncompressed ones.
     */
    private void compressAndUpload(ArrayList<File> compressFilePaths, ArrayList<File> realFilePaths) {
        showLoading();
        int compressImages = 4;
        int defaultMaxSize = 1024 * 10;
        ImageCompressor.with(context, compressFilePaths)
                .setQuality(compressImages)
                .setMaxSize(defaultMaxSize)
                .setMaxWidth(1920)
                .setMaxHeight(1080)
                .build()
                .compress(new ThrowingConsumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // The dialog is dismissed here and shown again by uploadFiles, so it spans
                        // both the compression and upload stages.
                        if (loadingDialog50 != null && loadingDialog50.isShowing()) {
                            loadingDialog50.dismissDialog();
                        }
                        ArrayList<File> list = new ArrayList<>();
                        list.addAll(files);
                        list.addAll(realFilePaths);
                        uploadFiles(list);
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure nothing is uploaded, and the user is asked to select again.
                        throwable.printStackTrace();
                        if (loadingDialog50 != null && loadingDialog50.isShowing()) {
                            loadingDialog50.dismissDialog();
                        }
                        ToastUtils.show("图片压缩失败，请重新选择");
                    }
                });
    }

    /**
     * 循环触发上传的最外层入口
     */
    private void uploadFiles(List<File> files) {
        // Batch state is reset before any upload starts, so results from a previous attempt do not
        // count. The uploads then run concurrently and may finish in any order.
        uploadedCount = 0;
        uploadItems.clear();
        uploadResults.clear();
        minioResults.clear();
        showLoading();

        for (int i = 0; i < files.size(); i++) {
            uploadFile(files.get(i));
        }
    }

    public void uploadFileToStorage(File file) {
        // Posts one file as multipart form data, with its suffix and type 2, to the storage
        // service at the server address from CallConfig, and sends the stored Authorization
        // header.
        OkHttpClient client = new OkHttpClient();
        MediaType mediaType = MediaType.parse("image/*");
        RequestBody requestBody = RequestBody.create(file, mediaType);
        String suffix = "jpg";
        String fileName = file.getName();
        if (fileName != null) {
            // The suffix is the text after the first dot; for photo.jpg it is jpg, and a name
            // without a dot keeps the default jpg.
            String[] split = fileName.split("\\.");
            if (split != null && split.length > 1) {
                suffix = split[1];
            }
        }
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestBody)
                .addFormDataPart("suffix", suffix)
                .addFormDataPart("type", "2")
                .build();
        String url = CallConfig.getServerIp(context) + "/HmcCloud.FileStorageService.Api/FileStorage/UploadFile";
        Request builder1 = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .header("Authorization", SpUtils.getString(context, "Authorization"))
                .build();
        client.newCall(builder1).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (loadingDialog50 != null && loadingDialog50.isShowing()) {
                    loadingDialog50.dismissDialog();
                }
                ToastUtils.show("图片上传失败");
                // A failure still counts as one returned result with a null body, so the batch can
                // reach its completion check.
                onUploaded(null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read on the callback thread. The counters and lists are then touched
                // only on the UI thread, so the increments from parallel uploads do not
                // interleave. A failed upload counts with no body.
                String body = response.body().string();
                onUploaded(response.isSuccessful() ? body : null);
            }

            private void onUploaded(final String responseBody) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadedCount++;
                        // Gson returns null for a null body, so a failed upload increments the
                        // counter but adds nothing to uploadResults.
                        HmcNewBaseRes<HmcUploadPhotoRes> hmcNewBaseRes = new Gson().fromJson(responseBody, new TypeToken<HmcNewBaseRes<HmcUploadPhotoRes>>() {
                        }.getType());
                        if (hmcNewBaseRes != null && "Success".equals(hmcNewBaseRes.statusCode)) {
                            uploadResults.add(hmcNewBaseRes.data);
                        }
                        // Example: with three selected images and one failure, the counter reaches
                        // 3 with two results, so two records are submitted. If no upload
                        // succeeded, nothing is submitted.
                        if (uploadedCount == selectedMedia.size()) {
                            if (uploadResults.size() == 0) {
                                return;
                            }
                            List<HmcUploadPicParams> list = new ArrayList<>();
                            for (int i = 0; i < uploadResults.size(); i++) {
                                HmcUploadPicParams hmcUpload = new HmcUploadPicParams();
                                hmcUpload.setImg_relationId(relationId);
                                hmcUpload.setCtmId(userId);
                                hmcUpload.setImg_accessType(accessType);
                                hmcUpload.setImg_Info_code(descCode);
                                hmcUpload.setImg_file_Type(fileType);
                                // Each record's file name is the current time in milliseconds
                                // followed by .png, not the name of the uploaded file.
                                hmcUpload.setImg_fileName(System.currentTimeMillis()+".png");
                                hmcUpload.setImg_mainindex(mainIndex);
                                hmcUpload.setImg_Category(category);
                                // The file and thumbnail URLs are the relative paths returned by
                                // the storage service for that upload.
                                hmcUpload.setFileUrl(uploadResults.get(i).getRelativeFilePath());
                                hmcUpload.setImg_thumbUrl(uploadResults.get(i).getRelativeThumbnailPath());
                                list.add(hmcUpload);
                            }
                            submitPicList(list);
                        }
                    }
                });

            }
        });
    }

    /**
     * 上传单个文件：配置了 MinIO 时走 MinIO 转发接口，否则走文件存储服务
     */
    public final void uploadFile(File file) {
        // The upload target is read from the stored minioConfigInfo on every call. A missing entry
        // or isMinio set to false sends the file to the storage service instead.
        HmcMinioConfigRes minioConfigRes = JsonUtils.fromJson(SpUtils.getString(context, "minioConfigInfo"), HmcMinioConfigRes.class);
        if (minioConfigRes == null || minioConfigRes.isMinio == false) {
            uploadFileToStorage(file);
        } else {
            OkHttpClient client = new OkHttpClient();
            MediaType mediaType = MediaType.parse("image/*");
            RequestBody requestBody = RequestBody.create(file, mediaType);
            String suffix = "jpg";
            String fileName = file.getName();
            if (fileName != null) {
                String[] split = fileName.split("\\.");
                if (split != null && split.length > 1) {
                    suffix = split[1];
                }
            }
            String minIODeployUrl = minioConfigRes.minIODeployUrl;
            String minIOAccessKey = minioConfigRes.minIOAccessKey;
            String minIOSecretKey = minioConfigRes.minIOSecretKey;
            Boolean isOuterNetwork = minioConfigRes.isOuterNetwork;
            String hmcMinIOApiOuterUrl = minioConfigRes.hmcMinIOApiOuterUrl;
            String hmcMinIOApiInnerUrl = minioConfigRes.hmcMinIOApiInnerUrl;

            // The MinIO configuration values are passed as query parameters of the forward
            // request, while the chosen API URL serves as the base address.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer
                    .append("?minIODeployUrl=" + minIODeployUrl)
                    .append("&minIOAccessKey=" + minIOAccessKey)
                    .append("&minIOSecretKey=" + minIOSecretKey)
                    .append("&IsOuterNetwork=" + isOuterNetwork)
                    .append("&HmcMinIOApiOuterUrl=" + hmcMinIOApiOuterUrl);

            // The same file body is sent under two form fields, file and fileupload.
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), requestBody)
                    .addFormDataPart("fileupload", file.getName(), requestBody)
                    .addFormDataPart("suffix", suffix)
                    .addFormDataPart("type", "2")
                    .build();
            String url = "";
            // isOuterNetwork chooses the outer or the inner API address as the base for
            // /StorageForward/Upload.
            if (isOuterNetwork) {
                url = hmcMinIOApiOuterUrl;
            } else {
                url = hmcMinIOApiInnerUrl;
            }
            String urlLast = url + "/StorageForward/Upload" + stringBuffer.toString();
            Request builder1 = new Request.Builder()
                    .url(urlLast)
                    .post(multipartBody)
                    .header("Authorization", SpUtils.getString(context, "Authorization"))
                    .build();
            client.newCall(builder1).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    if (loadingDialog50 != null && loadingDialog50.isShowing()) {
                        loadingDialog50.dismissDialog();
                    }
                    ToastUtils.show("图片上传失败");
                    onUploaded(null);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    String body = response.body().string();
                    onUploaded(response.isSuccessful() ? body : null);
                }

                private void onUploaded(final String responseBody) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadedCount++;
                            HmcMinioRes<List<HmcMinioUploadPhotoRes>> minioResponseBean = new Gson().fromJson(responseBody, new TypeToken<HmcMinioRes<List<HmcMinioUploadPhotoRes>>>() {
                            }.getType());
                            List<HmcUploadPicParams> list = new ArrayList<>();

                            // From a successful response, only the first item of the data list is
                            // kept for each upload.
                            if (minioResponseBean != null && "Success".equals(minioResponseBean.statusCode) && minioResponseBean.data != null && minioResponseBean.data.size() > 0) {
                                HmcMinioUploadPhotoRes hmcMinioUploadPhotoRes = minioResponseBean.data.get(0);
                                minioResults.add(hmcMinioUploadPhotoRes);
                            }

                            // The completion rule is the same as in the storage path: one returned
                            // result per selected media item, and no submit when every upload
                            // failed.
                            if (uploadedCount == selectedMedia.size()) {
                                if (minioResults.size() == 0) {
                                    return;
                                }
                                for (int i = 0; i < minioResults.size(); i++) {
                                    HmcMinioUploadPhotoRes hmcMinioUploadPhotoRes = minioResults.get(i);
                                    HmcUploadPicParams hmcUpload = new HmcUploadPicParams();
                                    hmcUpload.setImg_relationId(relationId);
                                    hmcUpload.setCtmId(userId);
                                    hmcUpload.setImg_accessType(accessType);
                                    hmcUpload.setImg_Info_code(descCode);
                                    hmcUpload.setImg_file_Type(fileType);
                                    hmcUpload.setImg_mainindex(mainIndex);
                                    hmcUpload.setImg_Category(category);
                                    // Both the file name and the file URL come from getFileName,
                                    // and the thumbnail uses the compression name.
                                    hmcUpload.setImg_fileName(hmcMinioUploadPhotoRes.getFileName());
                                    hmcUpload.setFileUrl(hmcMinioUploadPhotoRes.getFileName());
                                    hmcUpload.setImg_thumbUrl(hmcMinioUploadPhotoRes.getCompressionName());
                                    list.add(hmcUpload);
                                }
                                submitPicList(list);
                            }
                        }
                    });

                }
            });
        }
    }

    /*** 创建图片添加记录 */
    public final void submitPicList(List<HmcUploadPicParams> list) {
        // All records go into one JSON body under finlesInfo, together with the stored value under
        // KPI_MZ as orgnizeId.
        Map<String, Object> picParams = new HashMap<>();
        picParams.put("finlesInfo", list);
        picParams.put("orgnizeId", SpUtils.getString(context, "KPI_MZ"));
        String jsonParams = new Gson().toJson(picParams);

        HttpRequest3.request(context)
                .path("/HmcCloud.FileStorageService.Api/ImagingService/SubmitFiles")
                .post()
                .postBody(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // The loading dialog opened for the batch is closed here whatever the
                        // outcome.
                        if (loadingDialog50 != null && loadingDialog50.isShowing()) {
                            loadingDialog50.dismissDialog();
                        }

                        HmcNewBaseRes hmcBaseRes = new Gson().fromJson(response, HmcNewBaseRes.class);
                        if (hmcBaseRes != null && "Success".equals(hmcBaseRes.statusCode)) {
                            // On success, an event with code 122 carrying the upload count is
                            // posted before the result is set and the screen closes.
                            EventBusHelper.postEvent(new EventMessage<String>(122, uploadedCount + ""));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Shows the server's message, or a generic text when the response
                            // could not be parsed.
                            ToastUtils.show(hmcBaseRes != null ? hmcBaseRes.message : "提交失败");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (loadingDialog50 != null && loadingDialog50.isShowing()) {
                            loadingDialog50.dismissDialog();
                        }
                    }
                }, jsonParams);

    }
    /**
     * 将本地文件加入预览列表并计算剩余可选数量。
     */
    private void addLocalFiles(ArrayList<File> files) {
        // Files are inserted at the front one at a time, so they end up in reverse order ahead of
        // existing items, and an existing placeholder stays last.
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            TreatPhotoRes.Child child = new TreatPhotoRes.Child();
            child.FilePath = file.getPath();
            child.file = file;
            photoChildren.add(0, child);
        }

        // The count includes the placeholder. With three photos plus the placeholder and two new
        // files the list has 6 items, so remainingCount is 10 - 6 = 4. Reaching 10 drops the item
        // at index 9, which is the placeholder when it was last, and leaves 0.
        if (photoChildren.size() == 10) {
            photoChildren.remove(9);
            remainingCount = 0;
        } else {
            remainingCount =10-photoChildren.size();
        }
        photoAdapter.setNewData(photoChildren);
    }
}
