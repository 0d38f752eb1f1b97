/*
 * Lets the user create an album record for a customer, with a required name, optional linked
 * projects and a category. initIntentData reads the customer id, and initView loads category
 * options from the server and shows the type row only when the server version check for 280
 * passes. Choosing projects opens another screen with request code 666, and onActivityResult fills
 * projectIds and a default name from its result. Choosing a type updates category through a picker
 * dialog that is built lazily. Saving is gated by a user permission flag and posts treatment as
 * JSON, finishing with RESULT_OK when the response state is 0.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.AlumTreat;
import com.drarotec.hmapp.refactor.bean.AlumType;
import com.drarotec.hmapp.refactor.bean.NewSelectProject;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.LoadingDialog;
import unnamed.ServiceVersionUtils;
import unnamed.StringCallback;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 创建相册
 */
public class CreateAlumActivity extends BaseActivity {

    /**
     * 客户ID
     */
    public String customerId;
    /**
     * 相册名称
     */
    public String albumName;
    /**
     * 相册类型，默认 2
     */
    public String category = "2";
    /**
     * IDs of the projects picked on the project list page, sent as R_projectIds. They are cleared
     * whenever that page returns a result, and refilled when it returns a non-empty list.
     */
    public List<String> projectIds = new ArrayList<>();
    /**
     * 提交的相册数据
     */
    public AlumTreat treatment = new AlumTreat();

    public ArrayList<NewSelectProject> selectedProjects = new ArrayList<>();
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    public LoadingDialog loadingDialog15;


    /**
     * Filled by loadCategories and handed to the picker dialog when that dialog is first created.
     */
    public List<LinkBean> typeOptions = new ArrayList<>();
    /**
     * Created on the first showTypePicker call and reused afterwards, together with its picked
     * listener.
     */
    public LinkPickerDialog typePicker;


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_alum;
    }

    @Override
    public void initView() {
        //服务端 280 版本及以上支持相册类型
        if (ServiceVersionUtils.isVersionAbove(context, 280)) {
            //获取相册类型列表
            loadCategories();
            //显示相册类型选择
            llType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initIntentData() {
        // The extra key is "ctmId"; if it is missing, customerId stays null.
        customerId = getIntent().getStringExtra("ctmId");
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.ll_open, R.id.ll_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // The save only proceeds when isAzcTrue holds; otherwise a warning from a string
                // resource is shown and no request is sent.
                if (UserDbHelper.getInstance(context).isAzcTrue()) {
                    submitAlbum();
                } else {
                    ToastUtils.showWarning(getString(R.string.see_authority));
                }
                break;
            case R.id.ll_open:
                //跳转项目列表页
                Intent intent1 = new Intent(context, NewOperationProjectActivity.class);
                //传递客户ID
                intent1.putExtra("customerId", customerId);
                //标识从相册页面进入
                intent1.putExtra("isPhoto", true);
                intent1.putExtra("zptAll", "TRUE");
                // The request code 666 must match the check in onActivityResult, or the returned
                // selection is ignored.
                startActivityForResult(intent1, 666);
                break;
            case R.id.ll_type:
                showTypePicker();
                break;
        }
    }


    public final void submitAlbum() {

        // The name is read from the field at save time, so edits made after a project pick are
        // kept; an empty name stops the save before any request is made.
        albumName = etName.getEditableText().toString();
        if (TextUtils.isEmpty(albumName)) {
            ToastUtils.showWarning("请输入相册名称");
            return;
        }
        //设置关联项目 ID
        treatment.setR_projectIds(projectIds);
        treatment.setCtmId(customerId);
        // category stays "2" unless loadCategories or the type picker has replaced it.
        treatment.setImg_Category(category);
        treatment.setName(albumName);
        Gson gson = new Gson();
        String params = gson.toJson(treatment);
        String url = CallConfig.getServerIp(context) + "/api/OrthodonticCasesImg/SubmitPrjData";

        // The token goes in a custom header, and the JSON string params is passed to post as the
        // request body.
        HttpRequest3.request(context).url(url).addHeader("AppVendor_10000000000", UserDbHelper.getInstance(context).getToken())
                .asJson().post(new StringCallback(false) {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (loadingDialog15 != null) {
                    loadingDialog15.dismissDialog();
                }
            }

            @Override
            public void onSuccess(String result) {
                BaseResponse response = gson.fromJson(result, BaseResponse.class);
                // State 0 means success: the activity returns RESULT_OK and closes. Any other
                // state goes to handleError with the message and the state as a string, so state 3
                // becomes "3".
                if (response.getState() == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    handleError(response.getMessage(), response.getState() + "", CreateAlumActivity.this);
                }
            }
        }, params);
    }


    public final void loadCategories() {
        // Called only from initView, after the version check has passed.
        String url = CallConfig.getServerIp(context) + "/api/OrthodonticCasesImg/GetCategory";
        HttpRequest3.request(context).url(url).get()
                .enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        AlumType type = new Gson().fromJson(result, AlumType.class);
                        if (type != null && type.getState() == 0) {
                            if (type.getData() != null) {
                                // The list is cleared before it is refilled, so a repeated load
                                // does not duplicate the options.
                                typeOptions.clear();
                                for (int i = 0; i < type.getData().size(); i++) {
                                    LinkBean bean = new LinkBean(type.getData().get(i).getText(), type.getData().get(i).getValue(), false);
                                    typeOptions.add(bean);
                                    //默认选中第一个类型
                                    if (i == 0) {
                                        // The first entry becomes the default. For example, data
                                        // [{text "A", value "5"}, {text "B", value "7"}] sets
                                        // category to "5" and shows "A".
                                        category = bean.code;
                                        tvType.setText(bean.name);
                                    }
                                }
                            }
                        } else if (type != null) {
                            // A nonzero state shows the server's message; a null parse result is
                            // ignored without any message.
                            ToastUtils.showMessage(type.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 相册类型选择
     */
    private void showTypePicker() {
        if (typePicker == null) {
            typePicker = new LinkPickerDialog(this);
            typePicker.setTitle("选择相册类型");
            //初始化选项数据
            typePicker.bindTwoLevelFirstDefault(typeOptions, null);
            typePicker.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String name, String code, String id, String extra) {
                    // Picking a type updates both the shown name and the category that submitAlbum
                    // sends.
                    tvType.setText(name);
                    category = code;
                }
            });
        }
        typePicker.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with data from the project screen are handled, so a cancel leaves the
        // earlier selection and the typed name unchanged.
        if (requestCode == 666 && resultCode == RESULT_OK && data != null) {
            //返回的项目数据列表
            ArrayList<NewSelectProject> responseProjectList = (ArrayList<NewSelectProject>) data.getSerializableExtra("data");
            //返回的项目id列表
            ArrayList<String> responseProjectIdList = data.getStringArrayListExtra("ids");

            //设置项目文字
            String pList = "";
            String pListId = "";
            if (responseProjectList != null && responseProjectList.size() > 0) {
                projectIds.clear();
                for (int i = 0; i < responseProjectList.size(); i++) {
                    NewSelectProject project = responseProjectList.get(i);
                    if (project.isSelect()) {
                        // An empty projectIds marks the first selected entry, so separators appear
                        // only between names. For example, selected X and Y give pList "X-Y",
                        // pListId "X,Y", and the ids of X and Y in projectIds.
                        if (projectIds.isEmpty()) {
                            pList = project.getName();
                            pListId = project.getName();
                        } else {
                            pList = pList + "-" + project.getName();
                            pListId = pListId + "," + project.getName();
                        }
                        projectIds.add(project.getId());
                    }
                }
                //默认给相册命名为项目名称
                etName.setText(pListId);

                tvProject.setText(pList);
                tvProject.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            } else {
                // An empty or missing list clears the ids and the name, and shows the no-project
                // label in the black99 color.
                projectIds.clear();
                //清空相册名称
                etName.setText("");

                tvProject.setText("默认不关联项目");
                tvProject.setTextColor(context.getResources().getColor(R.color.black99));
            }
        }
    }
}
