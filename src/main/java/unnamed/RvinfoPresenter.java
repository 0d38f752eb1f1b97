package unnamed;

import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewBaseBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter of the visit (Rvinfo) form screens, NewAddVisitActivity and NewEditVisitActivity:
 * loads the form of a customer (add) or of a saved visit (edit) and saves it. Written from its
 * callers, as CustomerInfoPresenter does the same for the call-in form.
 */
public class RvinfoPresenter extends BaseFieldPresenter<ApiClient> {

    @Override
    public ApiClient createModel() {
        return new ApiClient();
    }

    /**
     * key is the customer's primary key when adding and the visit's when editing. While a call is
     * running (isDialing) the rows already shown are filled again in place; otherwise the view is
     * cleared and every row is built anew.
     */
    public void loadTableData(boolean isDialing, String key, boolean isAdd) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(isAdd ? "ctm_primarykey" : "rvi_primarykey", key);
        if (!isViewAttached()) {
            return;
        }
        getModel().postLongToPath(getContext(), "/api/Rvinfo/GetAppForm", params, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                NewTableBean bean = JsonUtils.fromJson(result, NewTableBean.class);
                if (bean == null || bean.data == null) {
                    ToastUtils.show("数据格式异常");
                    return;
                }
                if (bean.data.size() == 0) {
                    ToastUtils.show("无搜索结果");
                    return;
                }
                fillForm(isDialing, bean.data.get(0));
            }

            @Override
            public void onFailure() {
                if (isViewAttached())
                    getView().refreshTable();
            }
        });
    }

    public void fillForm(boolean isDialing, NewTableBean.DataBean data) {
        if (!isDialing) {
            getView().clearView();
        }
        List<BaseTableBean> properties = data.properties;
        if (properties == null) {
            return;
        }
        for (int i = 0; i < properties.size(); i++) {
            dispatchField(properties.get(i), isDialing ? i : -1);
        }
    }

    /**
     * State 0 is a saved visit; the screen then reloads or leaves through showEmptyView.
     */
    public void saveVisit(HashMap<String, Object> params) {
        if (!isViewAttached())
            return;
        getModel().saveRvinfoForm(getContext(), params, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                NewBaseBean baseBean = JsonUtils.fromJson(result, NewBaseBean.class);
                if (baseBean == null) {
                    ToastUtils.show("保存失败");
                    return;
                }
                if (baseBean.State == 0) {
                    getView().showEmptyView();
                    ToastUtils.show("保存成功");
                } else {
                    ToastUtils.show(baseBean.Message);
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached())
                    getView().onLoadError();
            }
        });
    }
}
