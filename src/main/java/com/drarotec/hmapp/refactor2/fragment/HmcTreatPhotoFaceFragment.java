/*
 * Shows a customer's treatment photos grouped by image type and lets the user select photos to
 * compare or add new ones. loadData fetches the type list, then loadImageInfo fetches the images
 * and sorts them into per-type lists. Each list starts with an empty placeholder item that acts as
 * the add-photo cell, and its thumbnail and full URLs are then swapped for MinIO browser URLs when
 * that is configured. Picked or compressed files go to HmcTreatPhotoUploadActivity with request
 * code 2021, and a successful return reloads the images. titleList, selectedIndex, fileType and
 * fileTypeName are shared state that the click handlers and the reload path all read.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.TreatPhotoDetailActivity;
import com.drarotec.hmapp.refactor.adapter.TreatPhotoContentAdapter;
import com.drarotec.hmapp.refactor.adapter.TreatPhotoTitleAdapter;
import com.drarotec.hmapp.refactor.bean.TreatPhotoTitle;
import com.drarotec.hmapp.refactor.bean.TreatPhotoUpload;
import com.drarotec.hmapp.refactor2.activity.HmcTreatPhotoUploadActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseItemCode;
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcMinioRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcTreatPicBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.DisplayUtils2;
import unnamed.FileSizeUtils;
import unnamed.HttpRequest3;
import unnamed.ImageCompressor;
import unnamed.JsonUtils;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import unnamed.LoadingDialog;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.UriPathUtils;
import unnamed.GlideImageLoader;
import unnamed.ImagePickResult;
import unnamed.PermissionUtils3;
import unnamed.ThrowingConsumer;
import unnamed.ToastUtils;
import unnamed.SpUtils;

public class HmcTreatPhotoFaceFragment extends BaseFragment {
    @BindView(R.id.rv_title)
    RecyclerView rv_title;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    public TreatPhotoTitleAdapter titleAdapter;
    public TreatPhotoContentAdapter contentAdapter;
    public List<TreatPhotoTitle.DataBean> titleList;
    public List<TreatPhotoTitle.DataBean.ImageListBean> contentList;
    /**
     * The default is replaced in initViews by the img_Category argument, and that value is sent
     * both as a query parameter and to the upload screen.
     */
    public String imgCategory = "1";
    public String userId;
    /**
     * The number of grid columns: 2 by default, or 3 on a large screen, and it is given to both
     * the GridLayoutManager and the content adapter.
     */
    public int spanCount = 2;

    public LoadingDialog loadingDialog;

    /**
     * onActivityResult only acts on this code when an ImagePickResult comes back, so it must stay
     * different from 2021, which marks the upload screen.
     */
    public int pickRequestCode = 1125;

    public static HmcTreatPhotoFaceFragment newInstance(Bundle bundle) {
        HmcTreatPhotoFaceFragment fragment = new HmcTreatPhotoFaceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * These hold the type code and name of the selected title, and they go to the upload screen so
     * that new photos are filed under that type.
     */
    public String fileType = "";
    public String fileTypeName = "";
    public String address;
    public String relationId;
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public ArrayList<TreatPhotoUpload> uploadList = new ArrayList<>();
    /**
     * 默认选中第一个
     */
    public int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_treat_photo;
    }

    /**
     * Reads the arguments, builds both adapters with their click handlers, and attaches them to
     * the two RecyclerViews. getArguments must be non-null here, because the three keys are read
     * without a check.
     */
    @Override
    public void initViews() {
        if (DisplayUtils2.isLargeScreen()) {
            spanCount = 3;
        }

        userId = getArguments().getString("userId");
        imgCategory = getArguments().getString("img_Category");
        relationId = getArguments().getString("relationId");

        titleList = new ArrayList<>();
        contentList = new ArrayList<>();

        titleAdapter = new TreatPhotoTitleAdapter(titleList);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TreatPhotoTitle.DataBean dataBean = (TreatPhotoTitle.DataBean) adapter.getItem(position);
                fileType = dataBean.getImg_file_Type();
                fileTypeName = dataBean.getImg_file_TypeName();
                selectedIndex = position;
                titleAdapter.selectItem(position);
                if (dataBean.getImageList() != null) {
                    // The count shown is the list size minus one, because index 0 of each image
                    // list is the placeholder cell. For example, a list of placeholder, a1 and a2
                    // shows 2.
                    tv_number.setText("" + (dataBean.getImageList().size() - 1));
                    // The adapter gets the title's own list object, so later in-place URL changes
                    // in replaceUrlsWithMinio show up here the next time this title is clicked.
                    contentAdapter.setNewData(dataBean.getImageList());
                }
            }
        });

        contentAdapter = new TreatPhotoContentAdapter(contentList);
        contentAdapter.setSpanCount(spanCount);
        contentAdapter.openLoadAnimation();
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击相机
                TreatPhotoTitle.DataBean.ImageListBean imageBean = (TreatPhotoTitle.DataBean.ImageListBean) adapter.getItem(position);
                // Position 0 is always the placeholder cell, so tapping it starts the permission
                // and picker flow instead of toggling selection.
                if (position == 0) {
                    requestPermission();
                } else {
                    // 可选
                    if (TextUtils.isEmpty(imageBean.getImg_url())) {
                        return;
                    }
                    // This toggles the selection flag. onViewClicked later gathers every chosen
                    // item across all titles, so selections stay in place when the user switches
                    // titles.
                    if (!imageBean.isChoose()) {
                        contentAdapter.setItemChoose(position, true);
                    } else {
                        contentAdapter.setItemChoose(position, false);
                    }
                    titleAdapter.notifyDataSetChanged();
                }
            }
        });
        contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 查看
                TreatPhotoTitle.DataBean.ImageListBean imageBean = (TreatPhotoTitle.DataBean.ImageListBean) adapter.getItem(position);
                // Items with no image URL have nothing to preview.
                if (TextUtils.isEmpty(imageBean.getImg_url())) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.rl_see_photo:
                        // Opens the detail screen with a single-element list under the "img" key,
                        // the same key onViewClicked uses for several photos.
                        Intent intent = new Intent(context, TreatPhotoDetailActivity.class);
                        ArrayList<String> imgUrl = new ArrayList<>();
                        imgUrl.add(imageBean.getImg_url());
                        intent.putExtra("img", imgUrl);
                        startActivity(intent);
                        break;
                }
            }
        });

        rv_title.setLayoutManager(new LinearLayoutManager(context));
        rv_title.setAdapter(titleAdapter);

        rv_content.setLayoutManager(new GridLayoutManager(context, spanCount));
        rv_content.setAdapter(contentAdapter);
    }

    @Override
    public void loadData() {
        // Loading always starts from the type list, because loadImageInfo sorts images into
        // titleList and needs it to be filled first.
        loadDataTypes();

    }

    public final void loadDataTypes() {
        // Clearing first means a repeated load rebuilds the titles instead of adding them twice.
        titleList.clear();
        String url = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?ItemCode=Img_Type";
        HttpRequest3.getInstance(context).url(url).get().enqueue(new ApiResultHandler(true) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                Gson gson = new Gson();
                HmcNewBaseRes<List<HmcBaseItemCode>> res = gson.fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcBaseItemCode>>>() {
                }.getType());
                // loadImageInfo is only called when at least one type comes back. With an empty or
                // null list nothing more is loaded, and the views keep their layout state.
                if (res.data != null && !res.data.isEmpty()) {
                    List<HmcBaseItemCode> baseItemCodes = res.data;
                    if (baseItemCodes != null) {
                        for (int i = 0; i < baseItemCodes.size(); i++) {
                            // Each type code becomes one title with an empty image list, in server
                            // order. That order also fixes which title selectedIndex points at.
                            TreatPhotoTitle.DataBean dataBean = new TreatPhotoTitle.DataBean();
                            dataBean.setImg_file_Type(baseItemCodes.get(i).getCode());
                            dataBean.setImg_file_TypeName(baseItemCodes.get(i).getName());
                            dataBean.setImageList(new ArrayList<>());
                            titleList.add(dataBean);
                        }
                    }
                    loadImageInfo();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * Fetches every image for this customer, relation and category, then rebuilds each title's
     * image list from titleList. It also refreshes the adapters and starts the MinIO URL swap. It
     * is called again after a successful upload, and it keeps the current selectedIndex.
     */
    private void loadImageInfo() {
        contentList.clear();
        String url = "/HmcCloud.FileStorageService.Api/ImagingService/GetImgInfo?ctm_id=" + userId + "&relationId=" + relationId + "&img_Category="+imgCategory;
        HttpRequest3.getInstance(context).get().url(url).enqueue(new ApiResultHandler() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                Gson gson = new Gson();
                HmcNewBaseRes<List<HmcTreatPicBean>> res = gson.fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcTreatPicBean>>>() {
                }.getType());
                // Only a statusCode of "Success" updates the lists; any other status shows the
                // server message and leaves the current display as it is.
                if ("Success".equals(res.statusCode)) {
                    List<String> urls = new ArrayList<>();
                    List<HmcTreatPicBean> imageBeans = res.data;
                    if (imageBeans != null) {
                        // Every title scans the whole image array and keeps the images whose
                        // img_file_Type equals its own code. For example, titles A and B with
                        // images [a1, b1, a2] give A the list [a1, a2] and B the list [b1]. An
                        // image whose type matches no title is dropped.
                        for (int i = 0; i < titleList.size(); i++) {
                            TreatPhotoTitle.DataBean dataBean = titleList.get(i);
                            List<TreatPhotoTitle.DataBean.ImageListBean> imageList = new ArrayList<>();
                            for (int j = 0; j < imageBeans.size(); j++) {
                                if (dataBean.getImg_file_Type().equals(imageBeans.get(j).getImg_file_Type())) {

                                    HmcTreatPicBean imageBean = imageBeans.get(j);
                                    TreatPhotoTitle.DataBean.ImageListBean imageListBean = new TreatPhotoTitle.DataBean.ImageListBean();
                                    imageListBean.setImg_url(imageBean.getImg_url());
                                    imageListBean.setH_CreateTime(imageBean.getH_CreateTime());
                                    imageListBean.setImg_thumbUrl(imageBean.getImg_thumbUrl());
                                    imageListBean.setImg_Info(imageBean.getImg_Info());
                                    imageListBean.setImg_canView(imageBean.getImg_canView());
                                    imageListBean.setImg_InfoName(imageBean.getImg_info_show());
                                    imageListBean.setImg_accessType(imageBean.getImg_accessType());
                                    imageListBean.setImg_fileName(imageBean.getImg_fileName());

                                    imageList.add(imageListBean);
                                    // The thumbnail and full URL of each matched image are
                                    // collected together, so replaceUrlsWithMinio can map both
                                    // kinds of URL in one request.
                                    urls.add(imageBean.getImg_thumbUrl());
                                    urls.add(imageBean.getImg_url());
                                }
                            }

                            // After grouping, an empty bean is inserted at index 0 of every list.
                            // This is the placeholder the content adapter treats as the add-photo
                            // cell, and it is why counts subtract one.
                            TreatPhotoTitle.DataBean.ImageListBean imageListBean = new TreatPhotoTitle.DataBean.ImageListBean();
                            imageList.add(0, imageListBean);
                            titleList.get(i).setImageList(imageList);
                        }
                    }
                    // 选中当前类型
                    titleList.get(selectedIndex).setSelect(true);
                    titleAdapter.setNewData(titleList);
                    fileType = titleList.get(selectedIndex).getImg_file_Type();
                    fileTypeName = titleList.get(selectedIndex).getImg_file_TypeName();
                    contentAdapter.setNewData(titleList.get(selectedIndex).getImageList());
                    tv_number.setText("" + (titleList.get(selectedIndex).getImageList().size() - 1));

                    ll_content.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    // 替换minio
                    replaceUrlsWithMinio(urls);
                } else {
                    ToastUtils.show(res.message);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed request hides the content and shows the empty view.
                ll_content.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked URIs are resolved to files and split by size. Files whose
        // FileSizeUtils.toMegabytes value is above 10 are compressed first, and the rest are sent
        // as they are.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
            List<Uri> selectList = ImagePickResult.obtainResult(data);
            // 分成大图和小图
            ArrayList<File> needCompressList = new ArrayList<>();
            ArrayList<File> simpleList = new ArrayList<>();
            if (selectList != null) {
                for (int i = 0; i < selectList.size(); i++) {
                    String realPath = UriPathUtils.getPath(context, selectList.get(i));
                    File originFile = new File(realPath);
                    long fileSize = originFile.length();
                    if (FileSizeUtils.toMegabytes(fileSize) > 10) {
                        needCompressList.add(originFile);
                    } else {
                        simpleList.add(originFile);
                    }
                }
                // If nothing needs compressing, the files go straight to the upload screen without
                // the loading dialog.
                if (needCompressList.size() > 0) {
                    compressAndUpload(needCompressList, simpleList);
                } else {
                    startUploadActivity(simpleList);
                }
            }
        }

        // 2021 is the request code that both upload launches use. RESULT_OK from that screen
        // triggers a fresh image load so the new photos appear.
        if (requestCode == 2021 && resultCode == Activity.RESULT_OK) {
            loadImageInfo();
        }
    }

    /**
     * Collects the img_url of every chosen item across all titles, in title order and then list
     * order, and opens them together in the detail screen. If nothing is chosen, it shows a toast
     * and opens nothing.
     */
    @OnClick(R.id.tv_photo)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_photo:
                Intent intent = new Intent(context, TreatPhotoDetailActivity.class);
                ArrayList<String> imgs = new ArrayList<>();
                List<TreatPhotoTitle.DataBean> dataBeans = titleAdapter.getData();
                for (int i = 0; i < dataBeans.size(); i++) {
                    List<TreatPhotoTitle.DataBean.ImageListBean> imageList = dataBeans.get(i).getImageList();
                    if (imageList != null) {
                        for (int j = 0; j < imageList.size(); j++) {
                            if (imageList.get(j).isChoose()) {
                                imgs.add(imageList.get(j).getImg_url());
                            }
                        }
                    }
                }
                if (imgs.size() == 0) {
                    ToastUtils.show("请选择比对图片");
                    return;
                }
                intent.putExtra("img", imgs);
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens a multi-select gallery with a camera entry and a limit of 9 images. The chosen media
     * go to the upload screen under the "select" extra, while startUploadActivity uses "data".
     * Cancelling does nothing.
     */
    private void openPicker() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(9)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        Intent intent = new Intent(getContext(), HmcTreatPhotoUploadActivity.class);
                        intent.putExtra("select", result);
                        intent.putExtra("userId", userId);
                        intent.putExtra("img_file_Type", fileType);
                        intent.putExtra("img_file_Type_name", fileTypeName);
                        intent.putExtra("relationId", relationId);
                        intent.putExtra("address", address);
                        intent.putExtra("img_Category", imgCategory);
                        // The result of this launch comes back through onActivityResult with code
                        // 2021, which reloads the images.
                        startActivityForResult(intent, 2021);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * The dialog is created once and reused for each compression run.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, null);
        }
        loadingDialog.showWithTimeout();
    }

    /**
     * Compresses the large files with the given limits, for example a 1920 by 1080 maximum size
     * and a max size of 10 * 1024 = 10240. On success it dismisses the loading dialog and opens
     * the upload screen.
     */
    private void compressAndUpload(final ArrayList<File> bigfiles, final ArrayList<File> simpleList) {
        showLoading();
        ImageCompressor.with(context, bigfiles).setMode(4).setMaxSize(10 * 1024).setMaxWidth(1920).setMaxHeight(1080).build().compress(new ThrowingConsumer<List<File>>() {
            @Override
            public void accept(List<File> files) throws Exception {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissDialog();
                }
                // Compressed files come first and the untouched small files follow, so the upload
                // screen sees them in that order and not in pick order.
                ArrayList<File> allList = new ArrayList<>();
                allList.addAll(files);
                allList.addAll(simpleList);

                startUploadActivity(allList);
            }
        }, new ThrowingConsumer<Throwable>() {
            // A compression failure is logged and shown, and no upload screen opens.
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissDialog();
                }
                throwable.printStackTrace();
                ToastUtils.show("图片压缩失败，请重新选择");
            }
        });
    }

    /**
     * Passes the files together with the current title's type code and name, so the upload is
     * filed under the title that was selected when the picker was opened.
     */
    private void startUploadActivity(ArrayList<File> files) {
        Intent intent = new Intent(getContext(), HmcTreatPhotoUploadActivity.class);
        intent.putExtra("data", files);
        intent.putExtra("userId", userId);
        intent.putExtra("img_file_Type", fileType);
        intent.putExtra("img_file_Type_name", fileTypeName);
        intent.putExtra("relationId", relationId);
        intent.putExtra("address", address);
        intent.putExtra("img_Category", imgCategory);
        startActivityForResult(intent, 2021);
    }

    /**
     * Asks for the storage-management permission and the camera permission. If both are granted
     * the picker opens, and a denial shows a toast. The rationale and never-ask-again callbacks do
     * nothing, so in those cases the picker does not open.
     */
    private void requestPermission() {
        String[] perms = {
                "android.permission.MANAGE_EXTERNAL_STORAGE",
                Manifest.permission.CAMERA};
        PermissionUtils3.request(context, perms, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> successList) {
                openPicker();
            }

            @Override
            public void onRationale() {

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

    /**
     * 替换urls
     *
     * @param urls
     */
    public final void replaceUrlsWithMinio(List<String> urls) {
        // An empty list means there are no images, so no request is sent.
        if (urls == null || urls.size() == 0) {
            return;
        }
        // The MinIO settings come from a JSON string in shared preferences under
        // "minioConfigInfo". If the string is missing, cannot be parsed, or has isMinio set to
        // false, the original URLs stay as they are.
        HmcMinioConfigRes minioConfig = JsonUtils.fromJson(SpUtils.getString(context, "minioConfigInfo"), HmcMinioConfigRes.class);
        if (minioConfig == null || !minioConfig.isMinio) {
            return;
        }
        // The request body carries the URL list and the stored MinIO connection settings,
        // serialised with Gson as one JSON object.
        Map<String, Object> params = new HashMap<>();
        params.put("FileNames", urls);
        params.put("MinIODeployUrl", minioConfig.minIODeployUrl);
        params.put("MinIOAccessKey", minioConfig.minIOAccessKey);
        params.put("MinIOSecretKey", minioConfig.minIOSecretKey);
        params.put("IsOuterNetwork", minioConfig.isOuterNetwork);
        params.put("HmcMinIOApiOuterUrl", minioConfig.hmcMinIOApiOuterUrl);
        Gson gson = new Gson();
        String json = gson.toJson(params);

        String apiUrl = null;
        // isOuterNetwork selects the outer or the inner API base URL, and
        // "/StorageForward/GetBrowerUrl" is added to it.
        if (minioConfig.isOuterNetwork) {
            apiUrl = minioConfig.hmcMinIOApiOuterUrl;
        } else {
            apiUrl = minioConfig.hmcMinIOApiInnerUrl;
        }
        HttpRequest3.getInstance(context).url(apiUrl + "/StorageForward/GetBrowerUrl").post().postJson(new ApiResultHandler() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Gson gson = new Gson();
                // The response data is read as a map from each original URL to the URL the browser
                // should load.
                HmcMinioRes<HashMap<String, String>> res = gson.fromJson(result, new TypeToken<HmcMinioRes<HashMap<String, String>>>() {
                }.getType());
                HashMap<String, String> data = res.data;
                // For each mapping, every image in every title is checked. A match on img_url
                // replaces only that field; otherwise a match on the thumbnail replaces the
                // thumbnail. Placeholder items have no URLs, so they are not matched by any
                // non-null key.
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    for (int i = 0; i < titleList.size(); i++) {
                        for (int j = 0; j < titleList.get(i).getImageList().size(); j++) {
                            TreatPhotoTitle.DataBean.ImageListBean imageListBean = titleList.get(i).getImageList().get(j);
                            if (TextUtils.equals(imageListBean.getImg_url(), entry.getKey())) {
                                imageListBean.setImg_url(entry.getValue());
                            } else if (TextUtils.equals(imageListBean.getImg_thumbUrl(), entry.getKey())) {
                                imageListBean.setImg_thumbUrl(entry.getValue());
                            }
                        }
                    }
                }
                // Only the selected title's list is pushed to the adapter. The other titles' lists
                // were changed in place and show the new URLs when they are clicked.
                contentAdapter.setNewData(titleList.get(selectedIndex).getImageList());
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);
    }
}
