/*
 * Creates a photo album for a customer whose id arrives in the "ctmId" extra. The user must choose
 * an album type from a two-entry picker, which sets category. Linking projects is optional: they
 * are picked in HmcOrderProductActivity under request code 666, and the result fills projectIds
 * and suggests a name. Saving posts the name, type, customer and project ids as JSON, then
 * finishes with RESULT_OK.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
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
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.AlumTreat;
import com.drarotec.hmapp.refactor.bean.NewSelectProject;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.HttpRequest3;
import unnamed.ToastUtils;

public class HmcCreateAlumActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;

    public String customerId;
    /**
     * 0 means no type has been picked yet. showTypePicker sets it to 2 or 1.
     */
    public int category = 0;
    public String albumName;
    /**
     * Ids of the projects to link, rebuilt from each result for request 666. It is sent as
     * r_projectIds.
     */
    public List<String> projectIds = new ArrayList<>();
    public AlumTreat alumTreat = new AlumTreat();
    public ArrayList<NewSelectProject> selectedProjects = new ArrayList<>();
    public LinkPickerDialog typePicker;
    public List<LinkBean> typeOptions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_create_alum;
    }

    @Override
    public void initView() {
        llType.setVisibility(View.VISIBLE);
    }

    @Override
    public void initIntentData() {
        customerId = getIntent().getStringExtra("ctmId");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 is the request code used by the ll_open click. A cancelled result or null data keeps
        // the previous selection.
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The returned list can hold unselected items, and only those with isSelect() are
                // kept. For example, selected A and B give the name "A,B" and the project label
                // "A-B".
                ArrayList<NewSelectProject> selects = (ArrayList<NewSelectProject>) data.getSerializableExtra("data");
                ArrayList<String> selectProjectIds = data.getStringArrayListExtra("ids");
                String nameStr = "";
                if (selects != null && selects.size() > 0) {
                    projectIds.clear();
                    String temp = "";
                    for (int i = 0; i < selects.size(); i++) {
                        NewSelectProject item = selects.get(i);
                        if (item.isSelect()) {
                            // projectIds was cleared just above, so an empty list means this is
                            // the first selected item and gets no separator.
                            if (projectIds.isEmpty()) {
                                temp = item.getName();
                                nameStr = item.getName();
                            } else {
                                temp += "-" + item.getName();
                                nameStr += "," + item.getName();

                            }
                            projectIds.add(item.getId());
                        }

                    }

                    etName.setText(nameStr);
                    tvProject.setText(temp);
                    tvProject.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                } else {
                    projectIds.clear();
                    etName.setText("");
                    tvProject.setText("默认不关联项目");
                    tvProject.setTextColor(context.getResources().getColor(R.color.black99));
                }
            }

        }
    }

    @OnClick({R.id.iv_back, R.id.ll_open, R.id.ll_type, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                showTypePicker();
                break;
            case R.id.tv_save:
                submitAlbum();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_open:
                // Asks the product screen for projects of type 2 for this customer. The chosen
                // projects come back to onActivityResult.
                Intent intent = new Intent(context, HmcOrderProductActivity.class);
                intent.putExtra("customerId", customerId);
                intent.putExtra("projectType", 2);
                intent.putExtra("isPhoto", true);
                intent.putExtra("zptAll", "TRUE");
                startActivityForResult(intent, 666);
                break;
        }
    }

    private void submitAlbum() {
        albumName = etName.getEditableText().toString();

        // The name is checked before the type, so a missing name is reported first.
        if (TextUtils.isEmpty(albumName)) {
            ToastUtils.show("请输入相册名称");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Saving is refused until a type has been picked, because category stays 0 until then.
        if (category == 0) {
            ToastUtils.show("请选择相册类型");
            return;
        }
        map.put("img_Category", category);
        map.put("ctmId", customerId);
        map.put("name", albumName);
        // Gson writes the list as a JSON array. An empty list links no projects.
        map.put("r_projectIds", projectIds);

        String json = new Gson().toJson(map);
        HttpRequest3.with(context).url("/HmcCloud.FileStorageService.Api/ImagingService/SubmitPrjData").json().postJson(new ApiResultHandler(true) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                // Any completed response, whatever its content, returns RESULT_OK and closes the
                // screen.
                setResult(RESULT_OK);
                finish();

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);
    }


    private void showTypePicker() {
        // The dialog and its options are built once and reused, so the listener set here stays
        // attached for every later show.
        if (typePicker == null) {
            typePicker = new LinkPickerDialog(this);
            typeOptions.clear();
            // The option codes are "2" and "1", which onPicked parses into category. Only the
            // first level is used; the second-level argument is null.
            typeOptions.add(new LinkBean("整形", "2", true));
            typeOptions.add(new LinkBean("口腔", "1", false));
            typePicker.setTitle("选择相册类型");
            typePicker.bindTwoLevelFirstDefault(typeOptions, null);
            typePicker.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String firstName, String firstCode, String secondName, String secondCode) {
                    tvType.setText(firstName);
                    tvType.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                    category = Integer.parseInt(firstCode);
                }
            });
        }
        typePicker.show();

    }
}
