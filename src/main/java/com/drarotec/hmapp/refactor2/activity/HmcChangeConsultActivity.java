/*
 * Lets the user hand the current record over to another employee in one of two staff roles, held
 * in consultType as 1 or 2, and save that reassignment. updateRoleTitles picks the role and resets
 * any pick, and onRoleChanged shows who holds it now, read from App.getBaseInfo(). A new employee
 * is chosen in one of two ways. onNewNameClicked fetches an employee tree through submitChange,
 * onSubmitResult and parseEmployeeTree, then hands it to showNewNameDialog. openSearch instead
 * launches HmcSelectMvpEmpActivity through the launcher registered in onCreate, and
 * onEmployeeSelected reads its result. Both routes fill the inherited selectedCode and
 * selectedValue, which submitConsult and submitReassign then post.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.activity.BaseChangeConsultActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcNewMvpSearchActivity;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcSelectMvpEmpActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcCommonSelectRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.LinkBuilder;
import unnamed.NoticeDialog;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class HmcChangeConsultActivity extends BaseChangeConsultActivity {
    public BaseInfoBean baseInfo;
    public ActivityResultLauncher<Intent> employeeSelectLauncher;

    /**
     * Starts the given activity class with a bare Intent that carries no extras.
     */
    public static void startActivityByClass(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    @Override
    public void initView() {
        // Caches the shared base info so onRoleChanged can read both role names later without
        // fetching it again. Only the consultType 1 name is shown here, and onRoleChanged switches
        // it to the other role.
        baseInfo = App.getBaseInfo();
        tvOldName.setText(StringUtils.safeText(baseInfo.ctf_empcode_name));
    }


    @Override
    public void submitConsult(int type) {
        // The request is built inside onConfirm, so nothing is sent unless the user confirms. Base
        // info is read again at that moment instead of using the cached field.
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setCancelable2(true);
        dialog.setTitle("操作提示！");
        dialog.setDesc("是否确定改派？");
        dialog.setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {

                Map<String, Object> map = new HashMap<>();
                BaseInfoBean baseInfo = App.getBaseInfo();
                // The same primary key goes out under both h_Id and keyValue.
                map.put("h_Id", baseInfo.primary_key);
                map.put("keyValue", baseInfo.primary_key);
                String kpi = SpUtils.getString(context, "KPI_MZ");
                map.put("h_OrganizeId", kpi);
                map.put("type", "reassign");
                // type 1 sends the pick under the ctf_empcode keys and any other value uses the
                // ctf_empcode3 keys. selectedCode is the employee's scode and selectedValue is its
                // empCode, both set in onEmployeeSelected.
                if (type == 1) {
                    map.put("ctf_empcode_id", selectedCode);
                    map.put("ctf_empcode_decode", selectedValue);
                } else {
                    map.put("ctf_empcode3_id", selectedCode);
                    map.put("ctf_empcode3", selectedValue);
                }
                submitReassign(map, type, "/HmcCloud.Declaration.Api/Ctmcallinfo/SubmitForm");

            }
        });
        dialog.show();
    }

    @Override
    public void openSearch() {
        Intent intent = new Intent(context, HmcSelectMvpEmpActivity.class);
        // Both roles query the same tree endpoint and differ only in the "type" label and the
        // emp_staff filter: "ADV" for consultType 1 and "DOC" otherwise.
        if (consultType == 1) {
            intent.putExtra("type", "ctf_empcode_id");
            intent.putExtra("url", "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp");
            intent.putExtra("params", "OnlyEffective=true&emp_staff=ADV");

        } else {
            intent.putExtra("type", "ctf_empcode3_select");
            intent.putExtra("url", "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp");
            intent.putExtra("params", "OnlyEffective=true&emp_staff=DOC");
        }

        // The launcher is only assigned in onCreate, so this must not run before onCreate.
        employeeSelectLauncher.launch(intent);
    }

    @Override
    public void onNewNameClicked() {
        // Uses the same endpoint and filters as openSearch, but sends them as a request map. The
        // tree is then shown in this screen's own dialog rather than in a separate activity.
        Map<String, Object> map = new HashMap<>();
        if (consultType == 1) {
            map.put("emp_staff", "ADV");
        } else {
            map.put("emp_staff", "DOC");
        }
        map.put("OnlyEffective", true);
        submitChange(map, "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp");
    }

    @Override
    public void submitChange(Map<String, Object> map, String url) {
        // Despite its name, this method is used here to load the employee tree. Its response is
        // always passed on to onSubmitResult.
        HttpRequest3.with(context).url(url).params(map).build().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                onSubmitResult(response);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onRoleChanged() {
        if (consultType == 1) {
            tvOldName.setText(StringUtils.safeText(baseInfo.ctf_empcode_name));
        } else {
            tvOldName.setText(StringUtils.safeText(baseInfo.ctf_empcode3_name));
        }
    }


    @Override
    public void updateRoleTitles(String role) {
        // Clears the earlier pick so that an employee chosen for one role cannot be submitted
        // under the other. selectedValue is not cleared here.
        tvNewName.setText("");
        selectedCode = "";
        // Any role string other than the fixed first label falls through to consultType 2.
        if (TextUtils.equals("顾问", role)) {
            consultType = 1;
            tvOldTitle.setText("原顾问");
            tvNewTitle.setText("新顾问");
            tvNewName.setHint("请选择新顾问");
        } else {
            consultType = 2;
            tvOldTitle.setText("原助诊医生");
            tvNewTitle.setText("新助诊医生");
            tvNewName.setHint("请选择新助诊医生");
        }
    }


    @Override
    public void onSubmitResult(String response) {

        // Flattens the three-level tree into the three structures showNewNameDialog takes. For
        // example, levels [A{B{C,D}}, E] give firstLinks [A, E], secondLinkMap {0: [B]} and
        // thirdLinkMap {B.value: [C, D]}. E has no children, so key 1 is absent.
        List<BaseLevelBean> levels = parseEmployeeTree(response);
        if (levels.size() == 0) {
            ToastUtils.show("暂无数据");
        } else if (levels.size() > 0) {
            List<LinkBean> firstLinks = new ArrayList<>();
            Map<Integer, List<LinkBean>> secondLinkMap = new HashMap<>();
            Map<String, List<LinkBean>> thirdLinkMap = new HashMap<>();

            for (int i = 0; i < levels.size(); i++) {

                BaseLevelBean itemLevel1 = levels.get(i);
                LinkBean firstLink = LinkBuilder.createLink(itemLevel1.text, itemLevel1.value);
                firstLinks.add(firstLink);

                List<BaseLevelBean> secondLevelList = itemLevel1.list;
                if (secondLevelList != null && secondLevelList.size() > 0) {
                    List<LinkBean> secondLinks = new ArrayList<>();
                    for (int j = 0; j < secondLevelList.size(); j++) {
                        BaseLevelBean itemLevel2 = secondLevelList.get(j);
                        LinkBean secondLink = LinkBuilder.createLink(itemLevel2.text, itemLevel2.value);
                        secondLinks.add(secondLink);

                        List<BaseLevelBean> thirdLevelList = itemLevel2.list;
                        if (thirdLevelList != null && thirdLevelList.size() > 0) {
                            List<LinkBean> thirdLinks = new ArrayList<>();
                            for (int k = 0; k < thirdLevelList.size(); k++) {
                                BaseLevelBean itemLevel3 = thirdLevelList.get(k);
                                LinkBean thirdLink = LinkBuilder.createLink(itemLevel3.text, itemLevel3.value);
                                thirdLinks.add(thirdLink);

                            }
                            // Third-level lists are keyed by the second-level value, not by
                            // position. If two second-level items share a value, the later one's
                            // list replaces the earlier.
                            thirdLinkMap.put(itemLevel2.value, thirdLinks);

                        }
                    }
                    // Second-level lists are keyed by the first-level index i, so indexes with no
                    // children have no entry.
                    secondLinkMap.put(i, secondLinks);
                }
            }

            showNewNameDialog(firstLinks, secondLinkMap, thirdLinkMap);
        }


    }

    @Override
    public void onSubmitResultAlt(String response) {
    }

    public final List<BaseLevelBean> parseEmployeeTree(String json) {
        // codeTypeMap is rebuilt on every parse, so it only ever describes the tree that was
        // fetched last.
        codeTypeMap.clear();
        HmcCommonSelectRes res = new Gson().fromJson(json, HmcCommonSelectRes.class);
        List<BaseLevelBean> resultList = new ArrayList<>();
        // On any status other than "Success", the server's message is shown and an empty list is
        // returned.
        if (res.statusCode.equals("Success")) {
            List<HmcBaseLevelBean> source = res.data;
            for (int i = 0; i < source.size(); i++) {
                BaseLevelBean item1 = new BaseLevelBean();
                item1.text = source.get(i).label;
                item1.value = source.get(i).value;
                // Only three levels are copied; children below the third level are dropped. A null
                // children list leaves the item's list unset.
                if (source.get(i).children != null) {
                    List<BaseLevelBean> list1 = new ArrayList<>();
                    for (int j = 0; j < source.get(i).children.size(); j++) {
                        HmcBaseLevelBean sourceItem2 = source.get(i).children.get(j);
                        BaseLevelBean item2 = new BaseLevelBean();
                        item2.text = source.get(i).children.get(j).label;
                        item2.value = source.get(i).children.get(j).value;
                        if (sourceItem2.children != null) {
                            List<BaseLevelBean> list2 = new ArrayList<>();
                            for (int k = 0; k < sourceItem2.children.size(); k++) {
                                HmcBaseLevelBean sourceItem3 = sourceItem2.children.get(k);
                                BaseLevelBean item3 = new BaseLevelBean();
                                item3.text = sourceItem3.label;
                                item3.value = sourceItem3.value;
                                if (sourceItem3.other != null) {
                                    // Maps each third-level value to its emp_code. Leaves without
                                    // an "other" object get no entry.
                                    codeTypeMap.put(sourceItem3.value, sourceItem3.other.emp_code);
                                }
                                list2.add(item3);
                            }
                            item2.list = list2;
                        }
                        list1.add(item2);
                    }
                    item1.list = list1;
                }
                resultList.add(item1);
            }
            if (resultList.size() == 0) {
                ToastUtils.show("暂无数据");
            }
        } else {
            ToastUtils.show(res.message);
        }
        return resultList;
    }

    public final void onEmployeeSelected(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();

            // The picker's result is used only when the "parName" extra maps to type code 2 or 6;
            // any other result changes nothing.
            int typePar = HmcNewMvpSearchActivity.getTypeCode(result.getData().getStringExtra("parName"));

            if (typePar == 2 || typePar == 6) {
                //以下为共有字段
                String dname = data.getStringExtra("dname");
                String dcode = data.getStringExtra("dcode");
                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                String sname = data.getStringExtra("sname");
                String scode = data.getStringExtra("scode");
                String emp_code = data.getStringExtra("empCode");
                // The display name goes to tvNewName. scode becomes selectedCode and empCode
                // becomes selectedValue, the two values submitConsult sends.
                selectedValue = emp_code;
                selectedCode = scode;
                tvNewName.setText(sname);


            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it is done in onCreate.
        employeeSelectLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onEmployeeSelected
        );
    }

    /**
     * The map is serialised to a JSON body. An empty or unparseable response counts as a failure.
     */
    public void submitReassign(Map<String, Object> map, int type, String url) {
        // The same map is passed both as params and as this JSON body.
        String json = new Gson().toJson(map);

        HttpRequest3.with(context).url(url).json().params(map).postJson(new ApiResultHandler(true) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                HmcNewBaseRes hmcNewBaseRes;
                try {
                    hmcNewBaseRes = new Gson().fromJson(response, HmcNewBaseRes.class);
                } catch (JsonParseException e) {
                    hmcNewBaseRes = null;
                }
                if (hmcNewBaseRes == null) {
                    ToastUtils.show("保存失败");
                    return;
                }

                // On success the shared base info is updated with the new name and selectedCode,
                // so later reads of App.getBaseInfo() show the new holder. Integer event 101 is
                // posted before the screen finishes.
                if (hmcNewBaseRes.statusCode.equals("Success")) {
                    EventBusHelper.postIntEvent(101);
                    if (type == 1) {
                        App.getBaseInfo().ctf_empcode_name = tvNewName.getText().toString();
                        App.getBaseInfo().ctf_empcode = selectedCode;
                    } else {
                        App.getBaseInfo().ctf_empcode3_name = tvNewName.getText().toString();
                        App.getBaseInfo().ctf_empcode3 = selectedCode;
                    }
                    ToastUtils.show("保存成功");
                    finish();
                } else {
                    ToastUtils.show(hmcNewBaseRes.message);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);
    }

}
