/*
 * Presenter that sends customer search, form lookup and save requests through the model from
 * createModel, and turns each JSON reply into calls on the view. searchCustomerInfo feeds a result
 * dialog. queryAppForm either shows a pick list or passes the first returned row to fillForm.
 * fillForm copies known property values into the public fields and hands every property to
 * dispatchField, so the getters report the last form filled. Each request returns before sending
 * anything when no view is attached, which lets the callbacks call getView.
 */
package unnamed;

import android.text.TextUtils;

import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;

import java.util.HashMap;
import java.util.List;

public class CustomerInfoPresenter extends BaseFieldPresenter<ApiClient> {


    /**
     * code and mobile start empty, while name, age, sex and customerId stay null until fillForm
     * meets a matching property.
     */
    public String code = "";
    public String mobile = "";
    public String name;
    public String age;
    public String sex;
    public String customerId;

    @Override
    public ApiClient createModel() {
        return new ApiClient();
    }

    public String getMobile() {
        return mobile;
    }

    public String getAge() {
        return age;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    /**
     * The four arguments go into the params map under server keys. onFinish refreshes the table
     * after the request ends, and onSuccess shows dialog mode 1 only when the parsed list has
     * entries.
     */
    public void searchCustomerInfo(String type, String name, String mobile, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("ctm_name", name);
        params.put("ctm_mobile", mobile);
        params.put("ctm_code", code);
        if (!isViewAttached())
            return;
        getModel().postLongToPath(getContext(), "/api/Ctmicall/GetCtmicallCustomerInfo", params, new RequestCallback() {
            @Override
            public void onFinish() {
                getView().refreshTable();
            }

            @Override
            public void onSuccess(String result) {
                getView().showToast(result);
                NewCustDialogBean bean = JsonUtils.fromJson(result, NewCustDialogBean.class);
                if (bean == null) {
                    ToastUtils.show("数据格式异常");
                    return;
                }
                List<NewCustDialogBean.DataBean> data = bean.data;
                // A reply with an empty data list ends here with a toast and opens no dialog.
                if (data.size() == 0) {
                    ToastUtils.show("无搜索结果");
                    return;
                }
                getView().showCustomerDialog(1, data);
            }
        });
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * isSelectMode decides three things: whether the table refreshes on finish, whether several
     * rows are offered for picking, and whether fillForm clears the view first.
     */
    public void queryAppForm(boolean isSelectMode, String name, String mobile, int type, String code, String ctmId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctm_code", code);
        params.put("ctm_mobile", mobile);
        params.put("ctm_name", name);
        params.put("ctmId", ctmId);
        params.put("type", type);
        if (!isViewAttached()) {
            return;
        }
        getModel().postLongToPath(getContext(), "/api/Ctmicall/GetAppForm", params, new RequestCallback() {
            @Override
            public void onFinish() {
                // In select mode the table is left as it is when the request finishes.
                if (!isSelectMode)
                    getView().refreshTable();
            }

            @Override
            public void onSuccess(String result) {
                getView().showToast(result);
                NewTableBean bean = JsonUtils.fromJson(result, NewTableBean.class);
                if (bean == null) {
                    ToastUtils.show("数据格式异常");
                    return;
                }
                List<NewTableBean.DataBean> dataBeans = bean.data;
                if (dataBeans.size() == 0) {
                    ToastUtils.show("无搜索结果");
                    return;
                }
                // Only select mode with two or more rows lets the user pick a row. In any other
                // case the first row fills the form: three rows outside select mode fill from row
                // 0 only.
                if (isSelectMode && dataBeans.size() > 1) {
                    getView().showTableData(dataBeans, buildContactLinks(dataBeans));
                    return;
                }
                fillForm(isSelectMode, dataBeans.get(0));
            }
        });
    }

    public void fillForm(boolean isSelectMode, NewTableBean.DataBean data) {
        // Outside select mode the view is cleared first. In select mode the dispatched fields are
        // added to what is already shown.
        if (!isSelectMode) {
            getView().clearView();
        }
        List<BaseTableBean> properties = data.properties;
        if (properties == null || properties.size() <= 0) {
            return;
        }
        for (int i = 0; i < properties.size(); i++) {
            BaseTableBean baseTableBean = properties.get(i);
            if ("ctm_code".equals(baseTableBean.name)) {
                code = baseTableBean.value;
            } else if ("customerId".equals(baseTableBean.name)) {
                customerId = baseTableBean.value;
            } else if ("ctm_mobile".equals(baseTableBean.name)) {
                // In select mode a non-empty mobile becomes read-only. An empty one stays
                // editable.
                if (isSelectMode && !TextUtils.isEmpty(baseTableBean.value))
                    baseTableBean.readOnly = true;
                mobile = baseTableBean.value;
            } else if ("ctm_name".equals(baseTableBean.name)) {
                name = baseTableBean.value;
            } else if ("ctm_age".equals(baseTableBean.name)) {
                age = baseTableBean.value;
            } else if ("sex_select".equals(baseTableBean.name)) {
                List<BaseLevelBean> childList = baseTableBean.list;
                // Each entry overwrites sex, so the loop ends with the value of the last entry in
                // the list.
                for (BaseLevelBean bean : childList) {
                    sex = bean.value;
                }
            } else if ("ctf_ctmcode".equals(baseTableBean.name)) {
                if (!TextUtils.isEmpty(baseTableBean.value))
                    code = baseTableBean.value;
            }
            // every field is dispatched; the position is only passed in select mode
            dispatchField(baseTableBean, isSelectMode ? i : -1);
        }
    }

    /**
     * 保存客资
     */
    public void saveCustomer(HashMap<String, Object> params) {

        // The form parameters are sent as given, with no check here.
        if (!isViewAttached())
            return;

        getModel().saveCtmicallForm(getContext(), params, new RequestCallback() {
            @Override
            public void onFinish() {
                getView().onLoadError();
            }

            @Override
            public void onSuccess(String result) {
                NewBaseBean baseBean = JsonUtils.fromJson(result, NewBaseBean.class);
                if (baseBean == null) {
                    ToastUtils.show("保存失败");
                    return;
                }
                // Only State 0 shows the empty view and the saved toast. Any other state does
                // nothing further in this callback.
                if (baseBean.State == 0) {
                    getView().showEmptyView();
                    ToastUtils.show("保存成功");
                }
            }
        });
    }
}
