package unnamed;

import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;

import java.util.HashMap;
import java.util.List;

/**
 * The edit forms of a customer's pages on the new server: the customer's details
 * (loadDetail/saveDetail), the consult (loadDetail/save), the triage (loadInfo/saveInfo) and the
 * acceptance (requestDetail/submitData). A form comes back as NewTableBean: the view is cleared
 * and every field of the first form is bound; a save with State 0 ends in showEmptyView.
 */
public class DetailInfoPresenter extends BaseFieldPresenter<ApiClient> {

    @Override
    public ApiClient createModel() {
        return new ApiClient();
    }

    /**
     * The customer's details form; checkType tells which module asks (1 customer, 2 phone, 3
     * triage and consult).
     */
    public void loadDetail(String primaryKey, String checkType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctm_primarykey", primaryKey);
        params.put("check_type", checkType);
        loadForm("/api/Customer/GetAppEditForm", params);
    }

    public void saveDetail(HashMap<String, Object> params) {
        saveForm("/api/Customer/SaveAppForm", params);
    }

    /** The consult form of a triage record. */
    public void loadDetail(String primaryKey) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctf_primarykey", primaryKey);
        loadForm("/api/AppConsultation/GetAppEditForm", params);
    }

    public void save(HashMap<String, Object> params) {
        saveForm("/api/AppConsultation/SaveAppForm", params);
    }

    /** The triage form of a triage record. */
    public void loadInfo(String primaryKey) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctf_primarykey", primaryKey);
        loadForm("/api/Ctmcallinfo/GetAppEditForm", params);
    }

    public void saveInfo(HashMap<String, Object> params) {
        saveForm("/api/Ctmcallinfo/SaveAppForm", params);
    }

    /** The acceptance form of an acceptance record. */
    public void requestDetail(String primaryKey) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ctmi_primarykey", primaryKey);
        loadForm("/api/Ctmicall/GetAppEditForm", params);
    }

    public void submitData(HashMap<String, Object> params) {
        saveForm("/api/Ctmicall/SaveAppForm", params);
    }

    public final void loadForm(String path, HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        getModel().postLongToPath(getContext(), path, params, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                getView().showToast(result);
                NewTableBean bean = JsonUtils.fromJson(result, NewTableBean.class);
                if (bean == null || bean.data == null || bean.data.isEmpty()) {
                    ToastUtils.show("暂无数据");
                    return;
                }
                getView().clearView();
                List<BaseTableBean> properties = bean.data.get(0).properties;
                if (properties != null) {
                    for (BaseTableBean property : properties) {
                        dispatchField(property, -1);
                    }
                }
            }

            @Override
            public void onFailure() {
                getView().refreshTable();
            }
        });
    }

    public final void saveForm(String path, HashMap<String, Object> params) {
        if (!isViewAttached()) {
            return;
        }
        getModel().postLongToPath(getContext(), path, params, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                NewBaseBean bean = JsonUtils.fromJson(result, NewBaseBean.class);
                if (bean == null) {
                    ToastUtils.show("保存失败");
                } else if (bean.State == 0) {
                    ToastUtils.show("保存成功");
                    getView().showEmptyView();
                } else {
                    ToastUtils.show(bean.Message);
                }
            }

            @Override
            public void onFailure() {
                getView().onLoadError();
            }
        });
    }
}
