/*
 * Shows a grid of five numbered photo slots, lets the user fill a slot by picking or shooting one
 * image and uploading it, clear a slot after a confirm dialog, and return the filled slots to the
 * caller. initIntentData builds the slots from the incoming imgList extra and wires the list, so
 * it must run before any click. photoList is the shared state: upload, delete and local clear all
 * edit its entries in place, matched by the slot's position string, and then give the same list
 * back to the adapter. A tap on an empty slot stores its position in pendingPosition, which the
 * upload callback later reads to choose the slot to fill, and save turns the checked slots back
 * into the imgList JSON shape.
 */
package com.drarotec.hmapp.refactor.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.drarotec.hmapp.refactor.adapter.NewPicPhoneAdapter;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewPhoneChildPhoto;
import com.drarotec.hmapp.refactor.bean.NewPhonePic;
import com.drarotec.hmapp.refactor.bean.TreatPhotoRes;
import com.drarotec.hmapp.view.rclayout.RCImageView;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.CircleCropTransform;
import unnamed.FileSizeUtils;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.ImageCompressor;
import com.lxj.xpopup.XPopup;
import unnamed.JsonCallback;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import unnamed.LoadingDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import unnamed.NoticeDialog;
import unnamed.PermissionUtils3;
import unnamed.GlideImageLoader;
import unnamed.PostRequest;
import unnamed.SpUtils;
import unnamed.ThrowingConsumer;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * des: 拍照模块图片上传的代码
 */
public class NewPhonePicUploadActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public NewPicPhoneAdapter photoAdapter; //照片的适配器
    /**
     * Holds five entries after initIntentData, with positions "1" to "5". isCheck marks a filled
     * slot and is the flag save reads.
     */
    public ArrayList<TreatPhotoRes.Child> photoList = new ArrayList<>();
    /**
     * Holds the incoming slot records and is rebuilt on save. Each record pairs a slot position in
     * value with that slot's photo JSON in text.
     */
    public List<BaseLevelBean> levelList = new ArrayList<>();
    /**
     * Read once when the activity object is built, and sent as a query parameter with every
     * upload.
     */
    public String organizeId = SpUtils.getString(context, "KPI_MZ");
    public String ctmId;
    /**
     * Only the item click writes this, so every upload fills the slot tapped last.
     */
    public String pendingPosition = ""; //等待权限

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_phone_pic_upload;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initIntentData() {
        // A missing or empty extra leaves levelList as the empty list, so all five slots start
        // empty.
        String imageList = getIntent().getStringExtra("imgList");
        ctmId = getIntent().getStringExtra("ctmId");
        if (!TextUtils.isEmpty(imageList)) {
            // The TypeToken keeps the generic element type, so Gson builds BaseLevelBean items
            // rather than plain maps.
            Type listType = new TypeToken<List<BaseLevelBean>>() {}.getType();
            levelList = new Gson().fromJson(imageList, (Type) listType);
        }

        // Slots are fixed at 1 to 5 however many records came in. A record whose value falls
        // outside "1" to "5" matches no slot and is ignored.
        for (int i = 1; i <= 5; i++) {
            TreatPhotoRes.Child tempChild = new TreatPhotoRes.Child();
            tempChild.position = "" + i;
            tempChild.isCheck = false;
            tempChild.FilePath = "";
            tempChild.visitPath = "";
            String tempPosition = i + "";
            //如果传进来的数据不为空 遍历 set数值
            if (levelList != null) {
                for (int j = 0; j < levelList.size(); j++) {
                    // Example: a record with value "3" fills slot 3 and checks it, while slots
                    // without a record keep empty paths and isCheck false. If two records share a
                    // position, the later one wins because each match overwrites the same fields.
                    if (tempPosition.equals(levelList.get(j).value)) {
                        String json = levelList.get(j).text;
                        // The record's text is itself JSON for one photo, the same shape that save
                        // writes.
                        NewPhoneChildPhoto childPhoto = new Gson().fromJson(json, NewPhoneChildPhoto.class);
                        tempChild.isCheck = true;
                        tempChild.id = childPhoto.getH_Id();
                        tempChild.FilePath = childPhoto.getCtp_photoPath();
                        tempChild.visitPath = childPhoto.getVisitFilePath();
                        tempChild.picPathPath = childPhoto.getCtp_picPath();
                        tempChild.thumbnailPath = childPhoto.getCtp_thumbnailPath();
                        tempChild.photoName = childPhoto.getCtp_photoName();
                    }
                }
            }
            photoList.add(tempChild);
        }
        photoAdapter = new NewPicPhoneAdapter(photoList);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TreatPhotoRes.Child mitem = (TreatPhotoRes.Child) adapter.getItem(position);
                // An empty FilePath marks an empty slot. Every write in this class sets FilePath
                // and isCheck together.
                if (TextUtils.isEmpty(mitem.FilePath)) {
                    //如果没有数据要上传 就设current position 等权限
                    pendingPosition = mitem.position;
                    requestStoragePermissions();
                } else {
                    //查看大图
                    if (SpUtils.getBoolean(context, "showWater")) {//带水印的图片地址
                        Intent intent = new Intent(context, PreviewMarkPhotoActivity.class);
                        intent.putExtra("imgUrl", mitem.visitPath);
                        startActivity(intent);
                    } else {
                        // Looked up inside the tapped row so that the viewer opens from that row's
                        // own image.
                        RCImageView imageView = view.findViewById(R.id.iv_team);
                        new XPopup.Builder(context)
                                .asImageViewer(imageView, mitem.visitPath, new CircleCropTransform())
                                .show();
                    }
                }
            }
        });
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TreatPhotoRes.Child mitem = (TreatPhotoRes.Child) adapter.getItem(position);
                int id = view.getId();
                // Only the ll_top_item child is handled; it passes the slot's id and position to
                // the confirm dialog.
                if (id == R.id.ll_top_item) {
                    showDeleteConfirm(mitem.id, mitem.position);
                }
            }
        });
        // Three columns, so the five slots fill one full row and two places of a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(photoAdapter);

    }

    //删除接口
    public final void deletePhotoOnServer(String id, String pos) {
        // Only the photo's server id goes into the request; the slot position is used only after
        // success.
        String url = CallConfig.getServerIp(context) + "/api/AppCtmicall/deleteCtmPhotoPdu?keyValue=" + id;
        HttpRequest3.with(context)
                .get()
                .url(url)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Only the matched slot is cleared. Its thumbnail, picture path and name
                        // keep their old values, but save skips the slot because isCheck is now
                        // false.
                        for (int i = 0; i < photoList.size(); i++) {
                            if (pos.equals(photoList.get(i).position)) {
                                photoList.get(i).FilePath = "";
                                photoList.get(i).visitPath = "";
                                photoList.get(i).isCheck = false;
                                photoList.get(i).id = "";
                            }
                        }
                        // Handing the edited list back makes the adapter redraw every slot.
                        photoAdapter.setNewData(photoList);
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the slot keeps its photo.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @OnClick({R.id.tv_save, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                Intent data = new Intent();
                // levelList is rebuilt from scratch, so incoming records for slots that are now
                // empty are dropped from the result.
                levelList.clear();
                List<TreatPhotoRes.Child> list = photoAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    // Only checked slots are returned. H_Id is added only for photos that came in
                    // with a server id, because uploads made here set id to empty.
                    if (list.get(i).isCheck) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("ctp_photoPath", list.get(i).FilePath);
                        map.put("ctp_thumbnailPath", list.get(i).thumbnailPath);
                        map.put("ctp_picPath", list.get(i).picPathPath);
                        map.put("ctp_photoPosition", list.get(i).position);
                        map.put("ctp_photoName", list.get(i).photoName);
                        map.put("visitFilePath", list.get(i).visitPath);
                        if (!TextUtils.isEmpty(list.get(i).id)) {
                            map.put("H_Id", list.get(i).id);
                        }
                        // Example: checked slot 2 becomes a record with value "2" and text holding
                        // its path, thumbnail, picture path, position, name and visit path as
                        // JSON, plus H_Id when present. The outer list is then serialised again
                        // for the imgList extra.
                        String json = new Gson().toJson(map);
                        BaseLevelBean baseLevelBean = new BaseLevelBean();
                        baseLevelBean.value = list.get(i).position;
                        baseLevelBean.text = json;
                        levelList.add(baseLevelBean);
                    }
                }
                data.putExtra("imgList", new Gson().toJson(levelList));
                data.putExtra("parName", "ctmphoto_pdu_select");
                setResult(RESULT_OK, data);
                finish();

                break;
        }
    }

    public final void showDeleteConfirm(String url, String pos) {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setSureText("确定")
                .setCancelable2(true)
                .setDesc("确定删除该图片吗？")
                .setCanceledOnTouchOutside(false)
                .setCancelable2(false)
                .setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // A non-empty id means the photo exists on the server and is deleted there
                        // first, with the slot cleared only on success. Without an id the slot is
                        // cleared locally at once, using the same steps.
                        if (!TextUtils.isEmpty(url)) {
                            deletePhotoOnServer(url, pos);
                        } else {
                            for (int i = 0; i < photoList.size(); i++) {
                                if (pos.equals(photoList.get(i).position)) {
                                    photoList.get(i).FilePath = "";
                                    photoList.get(i).visitPath = "";
                                    photoList.get(i).isCheck = false;
                                    photoList.get(i).id = "";
                                }
                            }
                            photoAdapter.setNewData(photoList);
                        }
                    }
                });
        dialog.show();
    }

    //请求文件读写权限
    private void requestStoragePermissions() {
        // Camera is requested along with storage because the picker shows a shooting option.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        PermissionUtils3.requestPermissions(context, permissions, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> backList) {
                //允许 可以干的事情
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
                ToastUtils.show("权限被拒绝，请先去设置权限");

            }
        });
    }

    private void compressAndUpload(File file) {
        // Reached only for files over 4 MB. Only the first output file is uploaded. On failure the
        // error is printed and a message is shown, and nothing is uploaded.
        ImageCompressor.with(context, file)
                .setSizeLimit(4)
                .setMaxFileSize(4096)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .build()
                .subscribe(new ThrowingConsumer<List<File>>() {
                    @Override
                    public void accept(List<File> t) throws Exception {
                        File file1 = t.get(0);
                        // The compressed file goes through the same upload as small files, so it
                        // fills the pendingPosition slot as well.
                        uploadPhoto(file1);

                    }
                }, new ThrowingConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        t.printStackTrace();
                        ToastUtils.show("图片压缩失败，请重新选择");
                    }
                });

    }

    private void openPicker() {
        // Single-image mode with a camera tile; the chosen item comes back through this callback
        // rather than onActivityResult.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            LocalMedia media = result.get(0);
                            //按状态选用对应的路径
                            String path = media.getPath();
                            if (media.isCompressed()) {
                                path = media.getCompressPath();
                            }
                            if (media.isOriginal()) {
                                path = media.getOriginalPath();
                            }
                            File file = new File(path);
                            long size = file.length();
                            // Example: a 5 MB file takes the compress route, while a 3 MB file is
                            // uploaded as it is. A size that converts to exactly 4 counts as
                            // small.
                            if (FileSizeUtils.toMegabytes(size) > 4) {
                                compressAndUpload(file);
                            } else {
                                uploadPhoto(file);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    public LoadingDialog loadingDialog30;

    /**
     * The dialog is created once and reused for later uploads.
     */
    private void showLoading() {
        if (loadingDialog30 == null) {
            loadingDialog30 = new LoadingDialog(context, null);
        }
        loadingDialog30.showWithTimeout();
    }

    private void uploadPhoto(File file) {
        showLoading();
        // The loading dialog is already showing when the rights check fails, so the refusal path
        // dismisses it before returning.
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            if (loadingDialog30 != null && loadingDialog30.isShowing()) {
                loadingDialog30.dismissDialog();
            }
            ToastUtils.show(getString(R.string.see_authority));
            return;
        }

        // The upload is tied to organizeId and ctmId through query parameters. The token header
        // and tag(this) go with the image part.
        String url = CallConfig.getServerIp(context) +
                "/api/AppCtmicall/UploadCtmicallProductImage?organizeId=" + organizeId + "&ctmId=" + ctmId;
        PostRequest<String> builder = HttpRequest.<String>post(url)
                .tag(this)
                .headers("DraroTec_00000000000", UserDbHelper.getInstance(context).getToken())
                .params("image", file);

        builder.execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> t) {
                super.onError(t);
                // On error the dialog is dismissed and the slots are left unchanged.
                if (loadingDialog30 != null) {
                    if (loadingDialog30.isShowing()) {
                        loadingDialog30.dismissDialog();
                    }
                }
            }

            @Override
            public void onSuccess(AsyncResult<String> result) {
                //隐藏动画
                if (loadingDialog30 != null) {
                    if (loadingDialog30.isShowing()) {
                        loadingDialog30.dismissDialog();
                    }
                }
                String json = result.getValue();
                NewPhonePic uploadResult = new Gson().fromJson(json, NewPhonePic.class);
                // A state of 0 means success. Any other state shows the server's message and
                // leaves the slots unchanged.
                int code = uploadResult.getState();
                if (code == 0) {
                    String url = uploadResult.getData().getCtp_photoPath();
                    String picUrl = uploadResult.getData().getCtp_picPath();
                    String thumbnailUrl = uploadResult.getData().getCtp_thumbnailPath(); //缩略图地址
                    String visitPath = uploadResult.getData().getVisitFilePath(); //查看大图地址
                    // An empty photo path is treated as no result and changes nothing. Example:
                    // with pendingPosition "4", only slot 4 gets the new paths and is checked, and
                    // its id is cleared so that save omits H_Id for it.
                    if (!TextUtils.isEmpty(url)) {
                        for (int i = 0; i < photoList.size(); i++) {
                            if (pendingPosition.equals("" + photoList.get(i).position)) {
                                photoList.get(i).FilePath = url;
                                photoList.get(i).isCheck = true;
                                photoList.get(i).id = "";
                                photoList.get(i).visitPath = visitPath;
                                photoList.get(i).thumbnailPath = thumbnailUrl;
                                photoList.get(i).picPathPath = picUrl;
                                photoList.get(i).photoName = uploadResult.getData().getCtp_photoName();
                            }
                        }
                        photoAdapter.setNewData(photoList);
                    }
                } else {
                    ToastUtils.show(uploadResult.getMessage());
                }
            }
        });
    }

}
