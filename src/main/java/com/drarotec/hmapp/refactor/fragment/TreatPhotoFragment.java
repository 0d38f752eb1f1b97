/*
 * Shows a patient's treatment photos grouped by category: a list of categories and a grid of the
 * chosen category's images, led by an add-photo tile. initViews builds both lists and adapters and
 * fetches a configured address, then loadData calls getData, which refills titles and images from
 * the server; getData needs the lists and adapters made in initViews. Tapping the add tile runs
 * the permission check, the picture selector and a preview screen started with request 2021, and
 * an OK result there triggers getData again. onViewClicked gathers chosen images from every
 * category for a comparison screen.
 */
package com.drarotec.hmapp.refactor.fragment;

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
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.PreviewTreatPhotoActivity;
import com.drarotec.hmapp.refactor.activity.TreatPhotoDetailActivity;
import com.drarotec.hmapp.refactor.adapter.TreatPhotoContentAdapter;
import com.drarotec.hmapp.refactor.adapter.TreatPhotoTitleAdapter;
import com.drarotec.hmapp.refactor.bean.TreatPhotoTitle;
import com.drarotec.hmapp.refactor.bean.TreatPhotoUpload;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.FileSizeUtils;
import unnamed.HttpRequest3;
import unnamed.ImageCompressor;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import unnamed.LoadingDialog;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.basic.PictureSelector;
import unnamed.PermissionUtils3;
import unnamed.GlideImageLoader;
import unnamed.ImagePickResult;
import unnamed.ThrowingConsumer;
import unnamed.ToastUtils;
import unnamed.UriPathUtils;
import unnamed.UserDbHelper;

//治疗照片：按分类展示图片，支持选图上传与勾选比对
public class TreatPhotoFragment extends BaseFragment {
    /**
     * Value fetched by getUrlFromServer; it stays null until that request succeeds and is passed
     * to the preview screen as it is.
     */
    public String address;
    public TreatPhotoContentAdapter contentAdapter;
    /**
     * Grid data for the current category; after each refill index 0 is an empty bean shown as the
     * add-photo tile, so real images start at 1. Its image entries are the same objects held
     * inside the titles' beans.
     */
    public List<TreatPhotoTitle.DataBean.ImageListBean> images;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    public LoadingDialog loadingDialog;
    public String relationId;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rv_title)
    RecyclerView rv_title;
    /**
     * Index of the current category, kept across getData refreshes so the same category stays
     * selected after an upload.
     */
    public int selectPosition = 0;
    public int spanCount = 2;
    @BindView(R.id.tv_number)
    TextView tv_number;
    public TreatPhotoTitleAdapter titleAdapter;
    public List<TreatPhotoTitle.DataBean> titles;
    /**
     * This default is replaced in initViews by the argument with the same key, which is null if
     * the bundle lacks it.
     */
    public String img_Category = "1";
    public String userId;
    /**
     * Type of the selected category, passed to the preview screen along with the ids.
     */
    public String img_file_Type = "";

    /**
     * The bundle should carry userId, img_Category and relationId, all read as strings in
     * initViews.
     */
    public static TreatPhotoFragment newInstance(Bundle bundle) {
        TreatPhotoFragment treatPhotoFragment = new TreatPhotoFragment();
        treatPhotoFragment.setArguments(bundle);
        return treatPhotoFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_treat_photo;
    }

    @Override
    public void initViews() {
        // Large screens get three grid columns instead of two; the same count goes to both the
        // adapter and the GridLayoutManager.
        if (DisplayUtils2.isLargeScreen()) {
            this.spanCount = 3;
        }
        this.userId = getArguments().getString("userId");
        this.img_Category = getArguments().getString("img_Category");
        this.relationId = getArguments().getString("relationId");
        this.titles = new ArrayList();
        this.images = new ArrayList();
        this.titleAdapter = new TreatPhotoTitleAdapter(this.titles);
        // Switching category rebuilds images as placeholder plus that category's list; a category
        // whose image list is null keeps the old grid and count, though the highlight and
        // img_file_Type still change.
        this.titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                TreatPhotoTitle.DataBean dataBean = (TreatPhotoTitle.DataBean) baseQuickAdapter.getItem(position);
                img_file_Type = dataBean.getImg_file_Type();
                selectPosition = position;
                titleAdapter.selectItem(position);
                if (dataBean.getImageList() != null) {
                    images.clear();
                    images.add(0, new TreatPhotoTitle.DataBean.ImageListBean());
                    images.addAll(dataBean.getImageList());
                    // Here the count is the raw list size, which matches getData's size minus one
                    // for the placeholder: 4 images show 4 either way.
                    tv_number.setText(dataBean.getImageList().size() + "");
                    contentAdapter.setNewData(images);
                }
            }
        });
        this.contentAdapter = new TreatPhotoContentAdapter(this.images);
        this.contentAdapter.setSpanCount(this.spanCount);
        this.contentAdapter.openLoadAnimation();
        this.contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                TreatPhotoTitle.DataBean.ImageListBean imageListBean = (TreatPhotoTitle.DataBean.ImageListBean) baseQuickAdapter.getItem(position);
                // Position 0 is the add tile; other items with no url cannot be chosen.
                if (position == 0) {
                    checkPermissionsThenPick();
                } else if (TextUtils.isEmpty(imageListBean.getImg_url())) {
                    return;
                } else {
                    if (!imageListBean.isChoose()) {
                        contentAdapter.setItemChoose(position, true);
                    } else {
                        contentAdapter.setItemChoose(position, false);
                    }
                    // The title list is redrawn because its beans contain these same image
                    // objects, whose choice state just changed.
                    titleAdapter.notifyDataSetChanged();
                }
            }
        });
        this.contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                TreatPhotoTitle.DataBean.ImageListBean imageListBean = (TreatPhotoTitle.DataBean.ImageListBean) baseQuickAdapter.getItem(position);
                // Child clicks on the placeholder tile are ignored, since it has no url.
                if (TextUtils.isEmpty(imageListBean.getImg_url())) {
                    return;
                }
                // Only the see-photo button acts: it opens the detail screen with a one-item url
                // list under the img key, the same key onViewClicked uses for comparisons.
                if (view.getId() == R.id.rl_see_photo) {
                    Intent intent = new Intent(context, TreatPhotoDetailActivity.class);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(imageListBean.getImg_url());
                    intent.putExtra("img", arrayList);
                    startActivity(intent);
                }
            }
        });
        this.rv_title.setLayoutManager(new LinearLayoutManager(this.context));
        this.rv_title.setAdapter(this.titleAdapter);
        this.rv_content.setLayoutManager(new GridLayoutManager(this.context, this.spanCount));
        this.rv_content.setAdapter(this.contentAdapter);
        // The address request runs asynchronously; a pick made before it returns sends a null
        // address to the preview screen.
        getUrlFromServer();
    }

    @Override
    public void loadData() {
        getData();
    }

    private void openPictureSelector() {
        // Multi-select gallery of images with a camera tile, capped at nine picks; cancelling does
        // nothing.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageSpanCount(3).isDisplayCamera(true).setSelectionMode(SelectModeConfig.MULTIPLE).setImageEngine(GlideImageLoader.getInstance()).setMaxSelectNum(9).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> arrayList) {
                Intent intent = new Intent(getContext(), PreviewTreatPhotoActivity.class);
                intent.putExtra("select", arrayList);
                intent.putExtra("userId", userId);
                intent.putExtra("img_file_Type", img_file_Type);
                intent.putExtra("relationId", relationId);
                intent.putExtra("address", address);
                intent.putExtra("img_Category", img_Category);
                // Request 2021 is the code onActivityResult watches to reload the grid once the
                // preview screen returns OK.
                startActivityForResult(intent, 2021);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void getUrlFromServer() {
        String serverIp = CallConfig.getServerIp(this.context);
        // Asks the server for the Web_SystemConfigUrl config value; only a state of 0 stores the
        // data as address, and a failure leaves it unchanged.
        String url = serverIp + "/api/login/GetConfigValue?key=Web_SystemConfigUrl";
        HttpRequest3.with(this.context).get().url(url).enqueue(new ApiResultHandler() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                if (baseResponse.getState() == 0) {
                    address = (String) baseResponse.getData();
                }
            }

            @Override
            public void onError(Exception exc) {
                super.onError(exc);
            }
        });
    }

    private void getData() {
        // Lists are emptied before the request, so the grid shows only the add tile until the
        // response arrives; both callbacks dismiss the dialog.
        showLoading();
        this.titles.clear();
        this.images.clear();
        //第 0 项为添加图片入口
        this.images.add(0, new TreatPhotoTitle.DataBean.ImageListBean());
        String serverIp = CallConfig.getServerIp(this.context);
        String url = serverIp + "/api/OrthodonticCasesImg/GetImgInfo?userId=" + this.userId + "&relationId=" + this.relationId + "&img_Category=" + this.img_Category;
        UserDbHelper userDbHelper = UserDbHelper.getInstance(this.context);
        // The request carries the stored user token in a header.
        HttpRequest3.with(this.context).get().addHeader("SampleCo_10000000000", userDbHelper.getToken()).url(url).enqueue(new ApiResultHandler() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog();
                }
                TreatPhotoTitle treatPhotoTitle = new Gson().fromJson(result, TreatPhotoTitle.class);
                if (treatPhotoTitle.getState() == 0) {
                    // An empty or missing category list is shown the same way as a failure: the
                    // empty view replaces the content.
                    if (treatPhotoTitle.getData() != null && treatPhotoTitle.getData().size() > 0) {
                        List<TreatPhotoTitle.DataBean> data = treatPhotoTitle.getData();
                        titles.addAll(data);
                        // selectPosition keeps the category chosen before the refresh, so it must
                        // still be a valid index into the returned list.
                        titles.get(selectPosition).setSelect(true);
                        titleAdapter.setNewData(titles);
                        img_file_Type = titles.get(selectPosition).getImg_file_Type();
                        if (treatPhotoTitle.getData().get(selectPosition).getImageList() != null) {
                            images.addAll(treatPhotoTitle.getData().get(selectPosition).getImageList());
                        }
                        contentAdapter.setNewData(images);
                        // Minus one removes the placeholder: a category with 3 images gives a list
                        // of 4 and shows 3.
                        tv_number.setText((images.size() - 1) + "");
                        ll_content.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                        return;
                    }
                    ll_content.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.VISIBLE);
                    return;
                }
                // A non-zero state hands the message and state code to BaseFragment's handleError.
                handleError(treatPhotoTitle.getMessage(), treatPhotoTitle.getState() + "", getActivity());
            }

            @Override
            public void onError(Exception exc) {
                super.onError(exc);
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog();
                }
                // A network failure shows the empty view and hides whatever grid was there.
                ll_content.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.tv_photo})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_photo) {
            Intent intent = new Intent(this.context, TreatPhotoDetailActivity.class);
            ArrayList arrayList = new ArrayList();
            List<TreatPhotoTitle.DataBean> data = this.titleAdapter.getData();
            // Walks every category, not just the shown one, collecting the urls of chosen images;
            // categories with a null image list are skipped.
            for (int i = 0; i < data.size(); i++) {
                List<TreatPhotoTitle.DataBean.ImageListBean> imageList = data.get(i).getImageList();
                if (imageList != null) {
                    for (int i2 = 0; i2 < imageList.size(); i2++) {
                        if (imageList.get(i2).isChoose()) {
                            arrayList.add(imageList.get(i2).getImg_url());
                        }
                    }
                }
            }
            // With nothing chosen, a toast asks the user to pick images to compare and no screen
            // opens.
            if (arrayList.size() == 0) {
                ToastUtils.show("请选择比对图片");
            } else {
                intent.putExtra("img", arrayList);
                startActivity(intent);
            }
        }
    }

    public int pickRequestCode = 1125;

    public ArrayList<String> selectedFiles = new ArrayList<>();
    public ArrayList<TreatPhotoUpload> uploadList = new ArrayList<>();
    /**
     * A single dialog is created lazily and reused for every load and compression.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, null);
        }
        loadingDialog.showWithTimeout();
    }

    /**
     * Sends the same extras as the gallery path, except the files travel under data instead of
     * select.
     */
    private void openPreview(ArrayList<File> data) {
        Intent intent = new Intent(getContext(), PreviewTreatPhotoActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("userId", userId);
        intent.putExtra("img_file_Type", img_file_Type);
        intent.putExtra("relationId", relationId);
        intent.putExtra("address", address);
        intent.putExtra("img_Category", img_Category);
        startActivityForResult(intent, 2021);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with pickRequestCode come from an image picker returning uris, which are turned
        // into files and split by size.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
            List<Uri> mSelected = ImagePickResult.obtainResult(data);

            ArrayList<File> files = new ArrayList<>();
            ArrayList<File> smallFiles = new ArrayList<>();
            if (mSelected != null) {
                for (int i = 0; i < mSelected.size(); i++) {
                    File file = new File(UriPathUtils.getPath(context, mSelected.get(i)));
                    //大于 10M 的图片需要先压缩
                    float fileSize = FileSizeUtils.toMegabytes(file.length());
                    // A 12 MB file goes to files for compression; an 8 MB file, or one of exactly
                    // 10, goes to smallFiles unchanged.
                    if (fileSize > 10) {
                        files.add(file);
                    } else {
                        smallFiles.add(file);
                    }
                }
                // Compression runs only when at least one large file exists; otherwise the small
                // files go straight to the preview.
                if (files.size() > 0) {
                    compressAndPreview(files, smallFiles);
                } else {
                    openPreview(smallFiles);
                }
            }
        }
        // Checked separately from the pick branch so that an OK from the preview screen reloads
        // categories and images.
        if (requestCode == 2021 && resultCode == Activity.RESULT_OK) {
            getData();
        }
    }

    private void checkPermissionsThenPick() {
        String[] permissions = {
                "android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"
        };

        // Only a full grant opens the gallery; a rationale or never-ask-again result does nothing,
        // and a denial shows a toast asking to set permissions.
        PermissionUtils3.request(context, permissions, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> granted) {
                openPictureSelector();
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

    private void compressAndPreview(ArrayList<File> files, ArrayList<File> smallFiles) {
        showLoading();
        // Only the large files are compressed; the small files skip this step and are appended
        // afterwards.
        ImageCompressor.with(context, files)
                .setLevel(4)
                .setMaxSize(10240)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .asObservable()
                .subscribe(new ThrowingConsumer<List<File>>() {
                    @Override
                    public void accept(List<File> compressedFiles) throws Exception {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }

                        ArrayList<File> resultFiles = new ArrayList<>();
                        resultFiles.addAll(compressedFiles);

                        // Compressed files come first and small files after, so with mixed sizes
                        // the preview order differs from the pick order.
                        resultFiles.addAll(smallFiles);

                        openPreview(resultFiles);
                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the error is printed and shown, and the dialog is dismissed;
                        // no preview opens.
                        throwable.printStackTrace();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }
                        ToastUtils.show("图片压缩失败，请重新选择");
                    }
                });
    }
}
