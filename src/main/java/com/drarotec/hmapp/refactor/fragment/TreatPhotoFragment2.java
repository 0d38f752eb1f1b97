/*
 * Shows a patient's treatment photos: a list of albums and, for the chosen album, its photo groups
 * and image count, fetched by userId, mainIndex, relationId and img_Category. Tapping an album
 * records it and reloads; each load rebuilds the albums, groups, count and linkBeans, the group
 * types later handed to the upload preview. Tapping a group's upload action stores its type,
 * requests storage and camera permission, opens a multi-select gallery and starts
 * PreviewTreatPhotoActivity with request code 2021, whose OK result reloads. A click on tv_photo
 * gathers every checked image URL and opens TreatPhotoDetailActivity.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.PreviewTreatPhotoActivity;
import com.drarotec.hmapp.refactor.activity.TreatPhotoDetailActivity;
import com.drarotec.hmapp.refactor.adapter.NewTreatPhotoContentAdapter;
import com.drarotec.hmapp.refactor.adapter.NewTreatPhotoTitleAdapter;
import com.drarotec.hmapp.refactor.bean.NewAlumDetail;
import com.drarotec.hmapp.refactor.bean.TreatPhotoTitle;
import com.drarotec.hmapp.refactor.bean.TreatPhotoUpload;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CallConfig;
import unnamed.ApiResultHandler;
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
import unnamed.UriPathUtils;
import unnamed.ThrowingConsumer;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class TreatPhotoFragment2 extends BaseFragment {
    /**
     * Left package-private because the generated binder assigns these fields directly.
     */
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
    public NewTreatPhotoTitleAdapter titleAdapter;
    public NewTreatPhotoContentAdapter contentAdapter;
    public List<NewAlumDetail.Data> titleData;
    public List<NewAlumDetail.Data.ListBean> contentData;
    public String userId;
    /**
     * Replaced in initViews by the img_Category argument, which is null if that key is absent from
     * the bundle.
     */
    public String imgCategory = "1";
    /**
     * The bundle should carry userId, img_Category and relationId, the keys initViews reads.
     */
    public static TreatPhotoFragment2 newInstance(Bundle bundle) {
        TreatPhotoFragment2 fragment = new TreatPhotoFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.tv_photo})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.tv_photo:
                Intent intent = new Intent(context, TreatPhotoDetailActivity.class);
                ArrayList<String>data = new ArrayList<>();
                List<NewAlumDetail.Data.ListBean>list= contentAdapter.getData();
                for(int i=0;i<list.size();i++){
                    List<NewAlumDetail.Data.ListBean.ImageList>imageList=list.get(i).getImageList();
                    // Groups with no image list are skipped rather than failing.
                    if(imageList!=null){
                        for(int j=0;j<imageList.size();j++){
                            if(imageList.get(j).isChoose()){
                                data.add(imageList.get(j).getImg_url());
                            }
                        }
                    }
                }
                if(data.size()==0){
                    ToastUtils.show("请选择比对图片");
                    return;
                }
                intent.putExtra("img",data);
                startActivity(intent);
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_treat_photo;
    }
    public int spanCount = 2;
    @Override
    public void initViews() {
        if (DisplayUtils2.isLargeScreen()) {
            spanCount =3;
        }
        // getArguments must be non-null here, as newInstance ensures; any key left out becomes
        // null.
        userId=getArguments().getString("userId");
        imgCategory=getArguments().getString("img_Category");
        relationId=getArguments().getString("relationId");

        titleData=new ArrayList<>();
        contentData=new ArrayList<>();
        titleAdapter=new NewTreatPhotoTitleAdapter(titleData);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewAlumDetail.Data data=(NewAlumDetail.Data)adapter.getItem(position);
                // Records the tapped album so loadPhotoList requests its mainIndex and shows the
                // entry at selectedPosition.
                mainIndex=data.getMainIndex();
                selectedPosition = position;
                List<NewAlumDetail.Data.ListBean>list=data.getList();
                titleAdapter.selectItem(position);
                // An album with no groups falls back to the shared empty contentData list and a
                // count of zero.
                if(data.getList()!=null){
                    tv_number.setText(""+data.getImageCount());
                    contentAdapter.setNewData(data.getList());
                }else{
                    tv_number.setText("0");
                    contentAdapter.setNewData(contentData);
                }
                if(list!=null){
                    // linkBeans are filled from this album only when empty, but loadPhotoList
                    // below clears and refills them from the server reply.
                    if(linkBeans.size()==0){
                        for(int i=0;i<list.size();i++){
                            LinkBean bean=new LinkBean(list.get(i).getImg_file_TypeName(),list.get(i).getImg_file_Type(),false);
                            linkBeans.add(bean);
                        }
                    }
                }
                // The reload replaces what was just shown with fresh server data for the same
                // album.
                loadPhotoList();
            }
        });
        contentAdapter=new NewTreatPhotoContentAdapter(contentData);
        contentAdapter.openLoadAnimation();
        contentAdapter.setOnChildPhotoClickListener(new NewTreatPhotoContentAdapter.ChildPhotoClickListener() {
            @Override
            public void onSeeTypeClick(String img_file_TypeName, String img_file_Type) {
                imgFileType=img_file_Type;
                imgFileTypeName=img_file_TypeName;
                startPermissionFlow();
            }

            @Override
            public void onPhotoChecked(int bigPosition, boolean isCheck) {
                int i = titleAdapter.getData().get(selectedPosition).getSelectCount();
                int b = isCheck ? ++i : --i;
                titleAdapter.setSelectCount(selectedPosition, b);
            }
        });
        contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TreatPhotoTitle.DataBean.ImageListBean bean = (TreatPhotoTitle.DataBean.ImageListBean) adapter.getItem(position);
                // Slots without an image URL ignore child clicks.
                if (TextUtils.isEmpty(bean.getImg_url())) {
                    return;
                }
                switch (view.getId()) {
                    // Only the view-photo control reacts, opening the detail screen with this
                    // single URL.
                    case R.id.rl_see_photo:
                        Intent intent = new Intent(context, TreatPhotoDetailActivity.class);
                        List<String> data = new ArrayList<>();
                        data.add(bean.getImg_url());
                        intent.putExtra("img", (ArrayList<String>) data);
                        startActivity(intent);
                        break;
                }
            }
        });


        rv_title.setLayoutManager(new LinearLayoutManager(context));
        rv_title.setAdapter(titleAdapter);

        rv_content.setLayoutManager(new LinearLayoutManager(context));
        rv_content.setAdapter(contentAdapter);

        // address stays null until this reply arrives, so a preview started sooner carries no
        // address.
        getSystemConfigUrl();
    }

    public String address;
    /**
     * Fetches the Web_SystemConfigUrl setting; a state of 0 stores the response data as address,
     * while any other state or a network error keeps the previous value.
     */
    private void getSystemConfigUrl() {
        String url = CallConfig.getServerIp(context) + "/api/login/GetConfigValue?key=Web_SystemConfigUrl";
        HttpRequest3.with(context).get().url(url).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
                if (baseResponse.getState() == 0) {
                    address = (String) baseResponse.getData();
                }
            }
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });

    }

    @Override
    public void loadData() {
        loadPhotoList();
    }
    /**
     * Empty until a group's upload action is tapped.
     */
    public String imgFileType="";
    public String imgFileTypeName="";
    /**
     * Album index sent to the server; "1" is used until an album is tapped.
     */
    public String mainIndex="1";

    /**
     * Created lazily by showLoading and shared by list loading and compression.
     */
    public LoadingDialog loadingDialog;
    /**
     * Clears linkBeans first so they list only the groups of this reply. The token travels in a
     * header and the parameters are concatenated into the query string.
     */
    private void loadPhotoList() {
        showLoading();
        linkBeans.clear();
        String url = CallConfig.getServerIp(context) + "/api/OrthodonticCasesImg/GetImgInfo?userId="+ userId +"&mainIndex="+ mainIndex +"&relationId="+ relationId +"&img_Category="+ imgCategory;
        HttpRequest3.with(context).get().addHeader("Acme_13800000000", UserDbHelper.getInstance(context).getToken()).url(url).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                // The dialog closes before parsing, so it also closes when the reply carries an
                // error state.
                if(loadingDialog!=null){
                    loadingDialog.dismissDialog();
                }
                NewAlumDetail newAlumDetail=new Gson().fromJson(result,NewAlumDetail.class);
                // On state 0 with a non-empty album list: marks the album at selectedPosition,
                // shows its groups and image count, adds one unchecked LinkBean per group and
                // reveals the content area. selectedPosition must be a valid index into the reply,
                // since it survives reloads. A null or empty list changes nothing; a non-zero
                // state shows the server message.
                if(newAlumDetail.getState()==0){
                    if(newAlumDetail.getData()!=null){
                        if(newAlumDetail.getData()!=null&&newAlumDetail.getData().size()>0){
                            newAlumDetail.getData().get(selectedPosition).setSelect(true);
                            titleAdapter.setNewData(newAlumDetail.getData());
                            if(newAlumDetail.getData().size()>0){
                                contentAdapter.setNewData(newAlumDetail.getData().get(selectedPosition).getList());
                                tv_number.setText(""+newAlumDetail.getData().get(selectedPosition).getImageCount());
                                List<NewAlumDetail.Data.ListBean>listBeans=newAlumDetail.getData().get(selectedPosition).getList();
                                if(listBeans!=null){
                                    for(int i=0;i<listBeans.size();i++){
                                        LinkBean bean=new LinkBean(listBeans.get(i).getImg_file_TypeName(),listBeans.get(i).getImg_file_Type(),false);
                                        linkBeans.add(bean);
                                    }
                                }
                                ll_content.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.GONE);
                            }
                        }
                    }

                }else{
                    ToastUtils.showMessage(newAlumDetail.getMessage());
                }
            }
            @Override
            public void onError(Exception e) {
                super.onError(e);
                if(loadingDialog!=null){
                    loadingDialog.dismissDialog();
                }
                // A network error switches to the empty-state layout; the lists keep their
                // previous data.
                ll_content.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
            }
        });

    }
    /**
     * Reuses one dialog across calls instead of creating one per request.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, null);
        }
        loadingDialog.showWithTimeout();
    }
    /**
     * Request code whose result carries picked image Uris, handled first in onActivityResult.
     */
    public int selectRequestCode = 1125;

    public String relationId;
    /**
     * The picker opens only after the permissions are granted; denial shows a toast, and the
     * rationale and never-ask-again cases do nothing.
     */
    private void startPermissionFlow(){
        String[] permissions = new String[]{
                "android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"};
        PermissionUtils3.request(context, permissions, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onNeverAskAgain() {

            }

            @Override
            public void onGranted(List<String> permissions) {
                openPicker();
            }

            @Override
            public void onRationale() {

            }

            @Override
            public void deny() {
                ToastUtils.show("权限被拒绝，请先去设置权限");
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == selectRequestCode && resultCode == Activity.RESULT_OK) {
            List<Uri> uris = ImagePickResult.obtainResult(data);  //获取所有选中图片的Uri
            ArrayList<File> largeFileList = new ArrayList<>();
            ArrayList<File> smallFileList = new ArrayList<>();
            // A null Uri list ends handling of this code without opening anything.
            if (uris != null) {
                for (int i = 0; i < uris.size(); i++) {
                    String filePath = UriPathUtils.getPath(context, uris.get(i));
                    File file = new File(filePath);
                    float fileSize = FileSizeUtils.toMegabytes(file.length());
                    if (fileSize > 10) {
                        largeFileList.add(file);
                    } else {
                        smallFileList.add(file);
                    }
                }
                if (largeFileList.size() > 0) {
                    compressAndPreview(largeFileList, smallFileList);
                } else {
                    openPreview(smallFileList);
                }
            }
        }
        if(requestCode==2021&&resultCode==getActivity().RESULT_OK){
            loadPhotoList();
        }
    }
    private void openPicker() {
        // Up to nine images, three per row, with preview; a cancel leaves everything as it was.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageSpanCount(3)
                .isPreviewImage(true)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(9)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        Intent intent = new Intent(getContext(), PreviewTreatPhotoActivity.class);
                        intent.putExtra("select", result);
                        intent.putExtra("userId", userId);
                        if(linkBeans.size()>0){
                            intent.putExtra("imgType",linkBeans);
                        }
                        intent.putExtra("img_file_Type",imgFileType);
                        intent.putExtra("img_file_Type_name",imgFileTypeName);
                        intent.putExtra("relationId", relationId);
                        intent.putExtra("img_Category", imgCategory);
                        intent.putExtra("mainIndex", mainIndex);
                        intent.putExtra("address", address);
                        startActivityForResult(intent, 2021);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    /**
     * Same extras as the picker path, except files go under data and no imgType list is sent.
     */
    public final void openPreview(ArrayList<File> files) {
        Intent intent = new Intent(getContext(), PreviewTreatPhotoActivity.class);
        intent.putExtra("data", files);
        intent.putExtra("userId", userId);
        intent.putExtra("img_file_Type",imgFileType);
        intent.putExtra("img_file_Type_name",imgFileTypeName);
        intent.putExtra("relationId", relationId);
        intent.putExtra("img_Category",imgCategory);
        intent.putExtra("address",address);
        intent.putExtra("mainIndex", mainIndex);
        startActivityForResult(intent, 2021);
    }
    /**
     * Compresses only the oversized files with the given level, size and dimension limits, then
     * previews the compressed files followed by the untouched small ones; two large and one small
     * give three files, compressed first.
     */
    private void compressAndPreview(ArrayList<File> largeFileList, ArrayList<File> smallFileList) {
        showLoading();
        ImageCompressor.with(context, largeFileList)
                .setCompressLevel(4)
                .setMaxFileSize(10240)
                .setMaxHeight(1920)
                .setMaxWidth(1080)
                .build()
                .subscribe(new ThrowingConsumer<List<File>>() {
                    @Override
                    public void accept(List<File> compressFiles) throws Exception {
                        // Checks isShowing so a dialog that is already closed is not dismissed
                        // again.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }
                        ArrayList<File> allFiles = new ArrayList<>();
                        allFiles.addAll(compressFiles);
                        allFiles.addAll(smallFileList);
                        openPreview(allFiles);
                    }
                }, new ThrowingConsumer<Throwable>() {
                    // On failure the error is printed and shown, and the dialog is dismissed; no
                    // preview opens.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }
                        ToastUtils.show("图片压缩失败，请重新选择");
                    }
                });
    }
    /**
     * Index of the shown album in the title list; starting at 0 means the first load shows the
     * first album.
     */
    public int selectedPosition=0;
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<TreatPhotoUpload> uploadItems = new ArrayList<>();
    /**
     * One entry per group of the current album, each holding its type name, type and false;
     * rebuilt on every load.
     */
    public ArrayList<LinkBean>linkBeans=new ArrayList<>();
}
