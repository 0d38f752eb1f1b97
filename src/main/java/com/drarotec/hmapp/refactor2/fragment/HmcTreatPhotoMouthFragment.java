/*
 * Shows a patient's oral photos, grouped by a left list of main categories and a right list of
 * per-type groups, and starts picking and uploading new photos. Loading is a chain of requests:
 * loadTitles fetches the main categories, then reloadImageTypes rebuilds one empty group per image
 * type, then loadPhotos fills those groups for the current userId, relationId, imgCategory and
 * mainIndex, then resolveMinioUrls swaps stored file names for browse URLs. Tapping a title
 * changes mainIndex and reruns the chain from reloadImageTypes. An add button checks permissions,
 * opens a picker for up to nine images and passes them to the upload screen with request code
 * 2021. A successful return from that screen reloads the photos. The fields photoGroups, titles,
 * linkBeans and selectedTitleIndex are shared state that these async callbacks rewrite in place.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.TreatPhotoDetailActivity;
import com.drarotec.hmapp.refactor.bean.TreatPhotoTitle;
import com.drarotec.hmapp.refactor.bean.TreatPhotoUpload;
import com.drarotec.hmapp.refactor2.activity.HmcTreatPhotoUploadActivity;
import com.drarotec.hmapp.refactor2.adapter.HmcMouthPhotoAdapter;
import com.drarotec.hmapp.refactor2.adapter.HmcMouthPhotoTitleAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseItemCode;
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcMouthPhotoTitle;
import com.drarotec.hmapp.refactor2.bean.response.HmcTreatPicBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.JsonUtils;
import unnamed.FileSizeUtils;
import unnamed.ThrowingConsumer;
import unnamed.GlideImageLoader;
import unnamed.ImagePickResult;
import unnamed.PermissionUtils3;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import unnamed.ApiResultHandler;
import unnamed.UriPathUtils;
import unnamed.ToastUtils;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.LoadingDialog;
import unnamed.SpUtils;
import unnamed.ImageCompressor;
import unnamed.HttpRequest3;
import unnamed.UserDbHelper;
import unnamed.DisplayUtils2;

/**
 * Layout views are injected through the generated view binder before initViews uses them.
 */
public class HmcTreatPhotoMouthFragment extends BaseFragment {

    @BindView(R.id.rv_title)
    RecyclerView rv_title;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /// 口腔照片分类
    public String imgCategory = "1";
    /**
     * Used as query parameters in loadPhotos and as extras for the upload screen; userId and
     * relationId are read from the arguments in initViews.
     */
    public String userId;
    public String relationId;
    public String address;
    /**
     * Raised to 3 in initViews when DisplayUtils2 reports a large screen.
     */
    public int spanCount = 2;
    /**
     * Left list adapter; it also tracks the per-title selection count that onPhotoChecked adjusts.
     */
    public HmcMouthPhotoTitleAdapter titleAdapter;
    /**
     * Right list adapter; it is built over photoGroups, and every reload hands it photoGroups
     * again through setNewData.
     */
    public HmcMouthPhotoAdapter photoAdapter;
    ///大分类
    public String mainIndex = "1";
    /**
     * Appended to by loadTitles in server order; selectedTitleIndex indexes into this list.
     */
    public List<HmcMouthPhotoTitle> titles;/// 左侧的标题
    /**
     * One group per image type. reloadImageTypes empties and rebuilds it, loadPhotos replaces each
     * group's image list, and resolveMinioUrls rewrites URLs inside it.
     */
    public List<TreatPhotoTitle.DataBean> photoGroups;/// 支持多个右侧的标题
    /**
     * Compared against the request code in onActivityResult to choose the compress-then-upload
     * path.
     */
    public int pickRequestCode = 1125;
    /**
     * Type code and name of the group whose add button was pressed last; read later, when the
     * picker result arrives, and sent as extras.
     */
    public String fileType = "";
    public String fileTypeName = "";
    /**
     * Created lazily by showLoading and dismissed by both compression callbacks.
     */
    public LoadingDialog loadingDialog51;
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public ArrayList<TreatPhotoUpload> uploadList = new ArrayList();
    /**
     * Defaults to 0, so the first title loaded is marked selected; used when updating selectCount
     * and imageCount.
     */
    public int selectedTitleIndex = 0;
    /**
     * Name and code per image type, rebuilt by reloadImageTypes and sent as the imgType extra only
     * when non-empty.
     */
    public ArrayList<LinkBean> linkBeans = new ArrayList<>();


    /**
     * The bundle is expected to carry userId, img_Category and relationId, which initViews reads.
     */
    public static HmcTreatPhotoMouthFragment newInstance(Bundle b) {
        HmcTreatPhotoMouthFragment fragment = new HmcTreatPhotoMouthFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_treat_photo;
    }

    @Override
    public void initViews() {
        if (DisplayUtils2.isLargeScreen()) {
            spanCount = 3;
        }
        /// 获取传递的参数
        userId = getArguments().getString("userId");
        // Bundle.getString returns null for a missing key, so an absent img_Category replaces the
        // default "1" with null.
        imgCategory = getArguments().getString("img_Category");
        relationId = getArguments().getString("relationId");
        /// 左侧分类标题
        titles = new ArrayList<>();
        /// 右侧分类
        photoGroups = new ArrayList<>();
        /// 左侧分类适配器
        titleAdapter = new HmcMouthPhotoTitleAdapter(titles);
        // Switches the main category. It shows the title's own group list if it has one, otherwise
        // the current photoGroups, and then reloadImageTypes fetches types and photos for the new
        // mainIndex.
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HmcMouthPhotoTitle item = (HmcMouthPhotoTitle) adapter.getItem(position);
                /// 大分类类型
                mainIndex = item.mainIndex;
                ///标题
                selectedTitleIndex = position;
                List<TreatPhotoTitle.DataBean> list = item.list;
                /// 选择
                titleAdapter.selectTitle(position);
                /// 索引有数据
                if (item.list != null) {
                    // imageCount is the total set by loadPhotos the last time this title was the
                    // selected one.
                    tv_number.setText("" + item.imageCount);
                    photoAdapter.setNewData(item.list);
                } else {
                    tv_number.setText("0");
                    photoAdapter.setNewData(photoGroups);
                }
                ///小分类
                if (list != null && linkBeans.size() == 0) {
                    for (int i = 0; i < list.size(); i++) {
                        LinkBean linkBean = new LinkBean(list.get(i).getImg_file_TypeName(),
                                list.get(i).getImg_file_Type(), false);
                        linkBeans.add(linkBean);
                    }
                }
                // 清理并重新加载link
                reloadImageTypes();
            }
        });
        /// 子分类数据
        photoAdapter = new HmcMouthPhotoAdapter(photoGroups);
        photoAdapter.openLoadAnimation();
        // Callbacks raised from the children of each photo group.
        photoAdapter.setOnChildPhotoClickListener(new HmcMouthPhotoAdapter.OnChildPhotoClickListener() {
            ///上传图片
            @Override
            public void onAddPhotoClick(String typeName, String fileIndex) {
                // Stored before the permission check because the picker result arrives later and
                // reads these fields.
                fileType = fileIndex;
                fileTypeName = typeName;
                checkPermissions();
            }

            ///刷新选中图片
            @Override
            public void onPhotoChecked(int fileType, boolean checked) {
                // The count belongs to the selected title, not to the fileType argument; for
                // example a count of 2 becomes 3 on check and 1 on uncheck.
                int titleSelectCount = titleAdapter.getData().get(selectedTitleIndex).selectCount;
                if (checked) {
                    titleSelectCount++;
                } else {
                    titleSelectCount--;
                }
                titleAdapter.setSelectCount(selectedTitleIndex, titleSelectCount);
            }
        });
        /// 点击图片查看大图
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Images with an empty URL are ignored, and only the rl_see_photo child opens the
                // viewer, with a one-item list.
                TreatPhotoTitle.DataBean.ImageListBean listBean = (TreatPhotoTitle.DataBean.ImageListBean) adapter.getItem(position);
                if (!TextUtils.isEmpty(listBean.getImg_url())) {
                    switch (view.getId()) {
                        case R.id.rl_see_photo:
                            /// 看图模式
                            Intent seePhoto = new Intent(context, TreatPhotoDetailActivity.class);
                            ArrayList<String> list = new ArrayList<>();
                            list.add(listBean.getImg_url());
                            seePhoto.putExtra("img", list);
                            startActivity(seePhoto);
                            break;
                    }
                }
            }
        });
        // Both lists are vertical; the photo list lays out groups, not single images.
        rv_title.setLayoutManager(new LinearLayoutManager(context));
        rv_title.setAdapter(titleAdapter);

        rv_content.setLayoutManager(new LinearLayoutManager(context));
        rv_content.setAdapter(photoAdapter);
    }

    @Override
    public void loadData() {
        // Starts the chain; photos appear only after titles and image types have loaded.
        loadTitles();
    }

    /// 获取口腔照片大分类
    public final void loadTitles() {
        // Requests the main categories under the OralCasesFileType item code.
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?ItemCode=" +
                "OralCasesFileType").withCommonHeaders().get(new ApiResultHandler(true) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                HmcNewBaseRes<List<HmcBaseItemCode>> res = new Gson().fromJson(response,
                        new TypeToken<HmcNewBaseRes<List<HmcBaseItemCode>>>() {}.getType());
                // An empty category list stops the chain here, so no types or photos load.
                if (!res.data.isEmpty()) {
                    List<HmcBaseItemCode> data = res.data;
                    for (int i = 0; i < data.size(); i++) {
                        HmcMouthPhotoTitle title = new HmcMouthPhotoTitle();
                        title.mainIndexName = data.get(i).getName();
                        title.mainIndex = data.get(i).getCode();
                        titles.add(title);
                    }
                    // The title at selectedTitleIndex, 0 on first load, is marked selected before
                    // the adapter is refreshed.
                    titles.get(selectedTitleIndex).isSelect = true;
                    /// 刷新左侧标题
                    titleAdapter.setNewData(titles);
                    // Type groups are reloaded only after the titles exist, because loadPhotos
                    // later writes into titles.get(selectedTitleIndex).
                    reloadImageTypes();
                }
            }
        });
    }

    /**
     * Only onGranted continues to the picker; a denial shows a toast, and the rationale and
     * never-ask callbacks do nothing.
     */
    private void checkPermissions() {
        String[] permissions = {Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        PermissionUtils3.request(context, permissions, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionList) {
                openPictureSelector();
            }

            @Override
            public void onShowRationale() {

            }

            @Override
            public void onNeverAskAgain() {

            }

            @Override
            public void deny() {
                ToastUtils.show("权限被拒绝，请先去设置权限");
            }
        });
    }

    // 打开图片选择器
    private void openPictureSelector() {
        // Multiple selection of up to nine images in a three-column grid, with preview; this path
        // passes the picked media to the upload screen uncompressed.
        PictureSelector.create(HmcTreatPhotoMouthFragment.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(3)
                .isPreviewImage(true)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(9)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        /// 进入上传界面
                        Intent intent = new Intent(getContext(), HmcTreatPhotoUploadActivity.class);
                        // The picked items travel under "select", while startUploadActivity uses
                        // "data" for files.
                        intent.putExtra("select", result);
                        intent.putExtra("userId", userId);
                        // The key is left off entirely when no image types have loaded, so the
                        // upload screen can tell that case apart.
                        if (linkBeans.size() > 0) {
                            intent.putExtra("imgType", linkBeans);
                        }
                        intent.putExtra("img_file_Type", fileType);
                        intent.putExtra("img_file_Type_name", fileTypeName);
                        intent.putExtra("relationId", relationId);
                        intent.putExtra("img_Category", imgCategory);
                        intent.putExtra("mainIndex", mainIndex);
                        intent.putExtra("address", address);
                        // 2021 is the code onActivityResult watches to reload photos after an
                        // upload.
                        startActivityForResult(intent, 2021);
                    }

                    @Override
                    public void onCancel() {
                        //取消
                    }
                });
    }

    @OnClick(R.id.tv_photo)
    public void onViewClicked(View v) {
        // Collects every chosen image across all groups, in group then image order, into the
        // viewer; for example two chosen in the first group and one in the second gives three
        // URLs.
        switch (v.getId()) {
            case R.id.tv_photo:
                Intent seePhoto = new Intent(context, TreatPhotoDetailActivity.class);
                ArrayList<String> list = new ArrayList<>();
                List<TreatPhotoTitle.DataBean> data = photoAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    List<TreatPhotoTitle.DataBean.ImageListBean> imageList = data.get(i).getImageList();
                    if (imageList != null) {
                        for (int j = 0; j < imageList.size(); j++) {
                            if (imageList.get(j).isChoose()) {
                                list.add(imageList.get(j).getImg_url());
                            }
                        }
                    }
                }
                // With no image chosen it shows a toast and opens nothing.
                if (list.size() == 0) {
                    ToastUtils.show("请选择比对图片");
                } else {
                    seePhoto.putExtra("img", list);
                    startActivity(seePhoto);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 1125 path turns returned URIs into files and splits them by size before uploading.
        if (requestCode == pickRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                List<Uri> list = ImagePickResult.obtainResult(data);
                /// 需要压缩的图片
                ArrayList<File> files = new ArrayList<>();
                /// 拿到地址
                if (list != null) {
                    ArrayList<File> files1 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Each URI is resolved to a file path so its size can be read.
                        String path = UriPathUtils.getPath(context, list.get(i));
                        File file = new File(path);
                        float v = FileSizeUtils.toMegabytes(file.length());
                        // Files over 10 MB go to compression; for example a 12.5 MB photo is
                        // compressed, while a 3 MB one is passed through.
                        if (v > 10) {
                            files.add(file);
                        } else {
                            files1.add(file);
                        }
                    }
                    /// 有压缩 需要将压缩和未压缩的文件合并后
                    // 再进行下一级页面上传
                    if (files.size() > 0) {
                        // Compression is asynchronous, so the upload screen starts from its
                        // callback; with no large files it starts at once.
                        compressAndUpload(files, files1);
                    } else {
                        startUploadActivity(files1);
                    }
                }
            }
        }
        /// 跳转到上传界面后， 上传成功了 刷新数据
        if (requestCode == 2021) {
            // Reloads only on RESULT_OK, so a cancelled upload leaves the list as it is.
            if (resultCode == Activity.RESULT_OK) {
                loadPhotos();
            }
        }
    }

    // 启动上传Activity
    private void startUploadActivity(ArrayList<File> files) {
        // Carries the same extras as the picker path, except that files go under "data" and no
        // imgType is sent.
        Intent intent = new Intent(getContext(), HmcTreatPhotoUploadActivity.class);
        intent.putExtra("data", files);
        intent.putExtra("userId", userId);
        intent.putExtra("img_file_Type", fileType);
        intent.putExtra("img_file_Type_name", fileTypeName);
        intent.putExtra("relationId", relationId);
        intent.putExtra("img_Category", imgCategory);
        intent.putExtra("address", address);
        intent.putExtra("mainIndex", mainIndex);
        startActivityForResult(intent, 2021);
    }

    /// 这里的图片文件，要做异步的处理
    private void reloadImageTypes() {
        // Both lists are emptied before the request. On success, one empty group and one LinkBean
        // per Img_Type item are appended in server order.
        photoGroups.clear();
        linkBeans.clear();
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?ItemCode=" +
                "Img_Type").withCommonHeaders().get(new ApiResultHandler(false) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                HmcNewBaseRes<List<HmcBaseItemCode>> res = new Gson().fromJson(response,
                        new TypeToken<HmcNewBaseRes<List<HmcBaseItemCode>>>() {}.getType());
                // An empty type list ends the chain without calling loadPhotos.
                if (!res.data.isEmpty()) {
                    List<HmcBaseItemCode> data = res.data;
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            TreatPhotoTitle.DataBean dataBean = new TreatPhotoTitle.DataBean();
                            LinkBean linkBean = new LinkBean();
                            linkBean.name = data.get(i).getName();
                            linkBean.code = data.get(i).getCode();
                            linkBeans.add(linkBean);
                            dataBean.setImg_file_Type(data.get(i).getCode());
                            dataBean.setImg_file_TypeName(data.get(i).getName());
                            List<TreatPhotoTitle.DataBean.ImageListBean> imageListBeans = new ArrayList<>();
                            dataBean.setImageList(imageListBeans);
                            photoGroups.add(dataBean);
                        }
                    }
                    // Photos are fetched only after the groups exist, because loadPhotos assigns
                    // images by matching each group's type code.
                    loadPhotos();
                }
            }
        });

    }

    /**
     * Resolves stored names only when the saved storage configuration under minioConfigInfo parses
     * and has isMinio set; otherwise the URLs from loadPhotos stay as they are.
     */
    private void resolveMinioUrls(List<String> names) {
        if (names != null && names.size() != 0) {
            HmcMinioConfigRes minioRes = JsonUtils.fromJson(SpUtils.getString(context, "minioConfigInfo"),
                    HmcMinioConfigRes.class);
            if (minioRes != null && minioRes.isMinio) {
                // The request body lists the names together with the saved connection settings.
                Map map = new HashMap<>();
                map.put("FileNames", names);
                map.put("MinIODeployUrl", minioRes.minIODeployUrl);
                map.put("MinIOAccessKey", minioRes.minIOAccessKey);
                map.put("MinIOSecretKey", minioRes.minIOSecretKey);
                map.put("IsOuterNetwork", minioRes.isOuterNetwork);
                map.put("HmcMinIOApiOuterUrl", minioRes.hmcMinIOApiOuterUrl);

                String json = new Gson().toJson(map);
                String prex = "";
                // isOuterNetwork chooses between the outer and inner API base URL.
                if (minioRes.isOuterNetwork) {
                    prex = minioRes.hmcMinIOApiOuterUrl;
                } else {
                    prex = minioRes.hmcMinIOApiInnerUrl;
                }
                HttpRequest3.with(context).url(prex + "" +
                        "/StorageForward/GetBrowerUrl"
                ).asJson().post(new ApiResultHandler() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        /// 更新下数据
                        HmcMinioRes<HashMap<String, String>> treat = new Gson().fromJson(response,
                                new TypeToken<HmcMinioRes<HashMap<String, String>>>() {}.getType());
                        // The response maps each stored name to a browse URL. Every image whose
                        // full URL equals a key gets the mapped value; otherwise a matching
                        // thumbnail URL gets it.
                        Set<Map.Entry<String, String>> entries = treat.data.entrySet();
                        for (Map.Entry<String, String> entry : entries) {
                            /// 替换路径操作
                            for (int i = 0; i < photoGroups.size(); i++) {
                                List<TreatPhotoTitle.DataBean.ImageListBean> list = photoGroups.get(i).getImageList();
                                // Each group's list is non-null here because reloadImageTypes and
                                // loadPhotos always set a list.
                                for (int j = 0; j < list.size(); j++) {
                                    TreatPhotoTitle.DataBean.ImageListBean imageListBean = list.get(j);
                                    if (TextUtils.equals(imageListBean.getImg_url(), entry.getKey())) {
                                        imageListBean.setImg_url(entry.getValue());
                                    } else if (TextUtils.equals(imageListBean.getImg_thumbUrl(), entry.getKey())) {
                                        imageListBean.setImg_thumbUrl(entry.getValue());
                                    }
                                }
                            }
                        }
                        // Refreshes the photo list so the rewritten URLs are loaded.
                        photoAdapter.setNewData(photoGroups);
                    }
                }, json);
            }
        }
    }

    /**
     * Shows the loading dialog and compresses only the large files, to at most 1920 by 1080. The
     * compressed files come first and the untouched ones follow; for example large [a, b] and
     * small [c] upload as [a', b', c].
     */
    private void compressAndUpload(ArrayList<File> files, ArrayList<File> files1) {
        showLoading();
        ImageCompressor.with(context, files).setLevel(4).setMaxSize(10 * 1024).setMaxHeight(1920).setMaxWidth(1080).compress().subscribe(new ThrowingConsumer<List<File>>() {
            @Override
            public void accept(List<File> param) throws Exception {
                if (loadingDialog51 != null && loadingDialog51.isShowing()) {
                    loadingDialog51.dismissDialog();
                }
                // 合并所有上传的内容
                ArrayList<File> total = new ArrayList<>();
                total.addAll(param);
                total.addAll(files1);
                /// 继续把所有的文件内容往下传递
                startUploadActivity(total);
            }
        }, new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable param) throws Exception {
                // On failure the dialog is closed, a toast asks the user to pick again, and
                // nothing is uploaded.
                if (loadingDialog51 != null && loadingDialog51.isShowing()) {
                    loadingDialog51.dismissDialog();
                }
                param.printStackTrace();
                ToastUtils.show("图片压缩失败，请重新选择");
            }
        });
    }

    /**
     * Fetches the images for the current patient, relation, category and main index, with the
     * user's token from UserDbHelper added as a header.
     */
    private void loadPhotos() {
        String path = "/HmcCloud.FileStorageService.Api/ImagingService/GetImgInfo?ctm_id=" + userId +
                "&relationId=" + relationId + "&img_Category=" +
                imgCategory + "&img_mainindex=" + mainIndex;
        HttpRequest3.with(context).withCommonHeaders().addHeader("Example_00000000000",
                UserDbHelper.getInstance(context).getToken()).url(path).get(new ApiResultHandler(false) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                HmcNewBaseRes<List<HmcTreatPicBean>> minioRes = new Gson().fromJson(response,
                        new TypeToken<HmcNewBaseRes<List<HmcTreatPicBean>>>() {}.getType());
                // Any status other than Success leaves the views untouched, and so does a null
                // data list.
                if ("Success".equals(minioRes.statusCode)) {
                    /// 是否需要转换图片
                    List<String> urls = new ArrayList<>();
                    List<HmcTreatPicBean> treatPicBeans = minioRes.data;
                    if (treatPicBeans == null) {
                        return;
                    }
                    // Each group gets a fresh list of the images whose type code equals its own.
                    // Images matching no group are not shown, but they are still counted in
                    // treatPicBeans.size().
                    for (int i = 0; i < photoGroups.size(); i++) {
                        TreatPhotoTitle.DataBean dataBean = photoGroups.get(i);
                        List<TreatPhotoTitle.DataBean.ImageListBean> imageListBeans = new ArrayList<>();
                        for (int j = 0; j < treatPicBeans.size(); j++) {
                            if (dataBean.getImg_file_Type().equals(treatPicBeans.get(j).getImg_file_Type())) {
                                HmcTreatPicBean treatPicBean = treatPicBeans.get(j);
                                TreatPhotoTitle.DataBean.ImageListBean imageListBean = new TreatPhotoTitle.DataBean.ImageListBean();
                                imageListBean.setImg_url(treatPicBean.getImg_url());
                                imageListBean.setH_CreateTime(treatPicBean.getH_CreateTime());
                                imageListBean.setImg_thumbUrl(treatPicBean.getImg_thumbUrl());
                                imageListBean.setImg_Info(treatPicBean.getImg_Info());
                                imageListBean.setImg_InfoName(treatPicBean.getImg_info_show());
                                imageListBean.setImg_canView(treatPicBean.getImg_canView());
                                imageListBean.setImg_InfoName(treatPicBean.getImg_Info());
                                imageListBean.setImg_accessType(treatPicBean.getImg_accessType());
                                imageListBean.setImg_fileName(treatPicBean.getImg_fileName());
                                imageListBeans.add(imageListBean);
                                // Both the thumbnail and the full URL of every shown image are
                                // collected so that resolveMinioUrls can map each one.
                                urls.add(treatPicBean.getImg_thumbUrl());
                                urls.add(treatPicBean.getImg_url());
                            }
                        }
                        photoGroups.get(i).setImageList(imageListBeans);
                    }
                    // 更新小标题的分类
                    titles.get(selectedTitleIndex).imageCount = treatPicBeans.size();
                    // 更新上方照片个数
                    titleAdapter.setNewData(titles);
                    // 更新右侧列表
                    photoAdapter.setNewData(photoGroups);
                    tv_number.setText("" + treatPicBeans.size());
                    // A successful load shows the content even when every group is empty.
                    ll_content.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    /// 这些地址是否需要将其中的替换路径
                    resolveMinioUrls(urls);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ll_content.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * The dialog is created once and reused on later calls.
     */
    private void showLoading() {
        if (loadingDialog51 == null) {
            loadingDialog51 = new LoadingDialog(context, null);
        }
        loadingDialog51.showWithTimeout();
    }


}
