/*
 * Fetches hospital record lists and option lists through HospitalDataModel and hands the parsed
 * results to DataView. Each load method runs only while a view is attached. It gives the model an
 * endpoint path and a RequestCallback, parses the JSON reply with JsonUtils into a bean, then
 * calls showData and showList for paged lists or showAreas and showMzList for option lists. The
 * paged loaders pass params and isRefresh through unchanged and report failures with onLoadError,
 * while the option loaders ignore failures. loadKeys stores its result in keyList instead of
 * handing it to the view.
 */
package unnamed;

import android.text.TextUtils;

import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.CustomerListBean;
import com.drarotec.hmapp.bean.DealListBean;
import com.drarotec.hmapp.bean.KeyBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.OperationDoctorBean;
import com.drarotec.hmapp.bean.OperationListBean;
import com.drarotec.hmapp.bean.PhoneFormBean;
import com.drarotec.hmapp.bean.TriageListBean;
import com.drarotec.hmapp.bean.VisitListBean;
import com.drarotec.hmapp.bean.VisitType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HospitalDataPresenter extends BasePresenter<HospitalDataModel, DataView> {
    /**
     * 就诊拐点列表
     */
    public List<KeyBean.DataBean> keyList = null;

    @Override
    public HospitalDataModel createModel() {
        // Each call builds a new HospitalDataModel with no arguments.
        return new HospitalDataModel();
    }

    public void loadCustomerList(HashMap<String, Object> params, boolean isRefresh) {
        // While no view is attached nothing is requested; the callbacks below then call getView()
        // directly, with no second check.
        if (isViewAttached()) {
            getModel().queryList(getContext(), new RequestCallback() {

                @Override
                public void onSuccess(String result) {
                    CustomerListBean data = JsonUtils.fromJson(result, CustomerListBean.class);
                    // Both view calls are skipped when the reply does not parse or has no data
                    // block; rows may still be null and is passed on as it is.
                    if (data != null && data.data != null) {
                        List<CustomerListBean.DataBean.RowsBean> rows = data.data.rows;
                        getView().showData(data.data);
                        getView().showList(rows);
                    }
                }

                @Override
                public void onError() {
                    getView().onLoadError();
                }
            }, "/hosp_interface/mvc/zsbCustomer/queryPage", params, isRefresh);
        }
    }

    public void loadDealList(HashMap<String, Object> params, boolean isRefresh) {
        if (isViewAttached()) {
            getModel().queryList(getContext(), new RequestCallback() {

                @Override
                public void onSuccess(String result) {
                    DealListBean data = JsonUtils.fromJson(result, DealListBean.class);
                    // Unlike loadCustomerList, showData runs for any parsed reply, even one whose
                    // data block is null, while showList needs the block.
                    if (data != null) {
                        getView().showData(data.data);
                        if (data.data != null) {
                            List<DealListBean.DataBean.RowsBean> rows = data.data.rows;
                            getView().showList(rows);
                        }
                    }
                }

                @Override
                public void onError() {
                    getView().onLoadError();
                }
            }, "/hosp_interface/mvc/zsbCtmzpt/queryList", params, isRefresh);
        }
    }

    public void loadEarRight() {
        if (isViewAttached()) {
            getModel().query(getContext(), new RequestCallback() {

                @Override
                public void onSuccess(String result) {
                    Mz data = JsonUtils.fromJson(result, Mz.class);
                    // The rights list reaches the view only through showMzList; a failed request
                    // or a reply without data leaves the view untouched, because onError is empty.
                    if (data != null && data.data != null) {
                        getView().showMzList(data.data);
                    }
                }

                @Override
                public void onError() {
                }
            }, "/hosp_interface/mvc/earQueryRight/query");
        }
    }

    public void loadEarRightByPost() {
        if (isViewAttached()) {
            // Same endpoint and same handling as loadEarRight, but the request goes through the
            // model's postQuery instead of query.
            getModel().postQuery(getContext(), new RequestCallback() {

                @Override
                public void onSuccess(String result) {
                    Mz data = JsonUtils.fromJson(result, Mz.class);
                    if (data != null && data.data != null) {
                        getView().showMzList(data.data);
                    }
                }

                @Override
                public void onError() {
                }
            }, "/hosp_interface/mvc/earQueryRight/query");
        }
    }

    public void loadTriageList(HashMap<String, Object> params, boolean isRefresh) {
        if (isViewAttached()) {
            getModel().queryList(getContext(), new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    // A null or empty reply is dropped before parsing; after that, a reply with a
                    // data block leads to showData and then showList.
                    if (!TextUtils.isEmpty(result)) {
                        TriageListBean data = JsonUtils.fromJson(result, TriageListBean.class);
                        if (data != null && data.data != null) {
                            getView().showData(data.data);
                            List<TriageListBean.DataBean.RowsBean> rows = data.data.rows;
                            getView().showList(rows);
                        }
                    }
                }

                @Override
                public void onError() {
                    getView().onLoadError();
                }
            }, "/hosp_interface/mvc/zsbCtmcallinfo/queryList", params, isRefresh);
        }
    }

    public void loadOperationDoctors() {
        if (isViewAttached()) {
            getModel().query(getContext(), new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    // Each doctor category becomes an Area.DataBean whose name is cgName and whose
                    // code is category, and each of its blocks becomes an ObjBean child carrying
                    // the block's name and code. For example, a category with two blocks yields
                    // one area with a two-item obj list.
                    OperationDoctorBean data = JsonUtils.fromJson(result, OperationDoctorBean.class);
                    if (data != null) {
                        List<OperationDoctorBean.DataBean> list = data.data;
                        List<Area.DataBean> areaList = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            for (int i = 0, size = list.size(); i < size; i++) {
                                OperationDoctorBean.DataBean doctorBean = list.get(i);
                                Area.DataBean dd = new Area.DataBean();
                                dd.name = doctorBean.cgName;
                                dd.code = doctorBean.category;
                                List<Area.DataBean.ObjBean> obj = new ArrayList<>();
                                List<OperationDoctorBean.DataBean.BlocksBean> blocks = doctorBean.blocks;
                                // obj is assigned only when blocks is non-empty, so a category
                                // without blocks keeps the obj the new Area.DataBean starts with.
                                if (blocks != null && blocks.size() > 0) {
                                    for (int j = 0, size1 = blocks.size(); j < size1; j++) {
                                        Area.DataBean.ObjBean objBean = new Area.DataBean.ObjBean();
                                        objBean.name = blocks.get(j).name;
                                        objBean.code = blocks.get(j).code;
                                        obj.add(objBean);
                                    }
                                    dd.obj = obj;
                                }
                                areaList.add(dd);
                            }
                            // showAreas runs only for a non-empty doctor list; an empty or missing
                            // list leaves the view unchanged.
                            getView().showAreas(areaList);
                        }
                    }
                }

                @Override
                public void onError() {

                }
            }, "/hosp_interface/mvc/zsbEmployee/queryReserveDoctor");
        }
    }

    public void loadOperationList(HashMap<String, Object> params, boolean isRefresh) {
        if (isViewAttached()) {
            getModel().queryList(getContext(), new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    OperationListBean data = JsonUtils.fromJson(result, OperationListBean.class);
                    // Same pattern as loadCustomerList: both view calls need a parsed reply with a
                    // data block.
                    if (data != null && data.data != null) {
                        getView().showData(data.data);
                        List<OperationListBean.DataBean.RowsBean> rows = data.data.rows;
                        getView().showList(rows);
                    }
                }

                @Override
                public void onError() {
                    getView().onLoadError();
                }
            }, "/hosp_interface/mvc/zsbCtmfucH/queryList", params, isRefresh);
        }
    }

    public void loadPhoneForm(HashMap<String, Object> params, boolean isRefresh) {
        if (isViewAttached()) {
            getModel().queryList(getContext(), new RequestCallback() {

                @Override
                public void onSuccess(String result) {
                    PhoneFormBean data = JsonUtils.fromJson(result, PhoneFormBean.class);
                    if (data != null) {
                        if (data.data != null) {
                            List<PhoneFormBean.DataBean.RowsBean> rows = data.data.rows;
                            // Here rows must be non-null as well, and showList runs before
                            // showData, the reverse of the other list loaders.
                            if (rows != null) {
                                getView().showList(rows);
                                getView().showData(data.data);
                            }
                        }
                    }
                }

                @Override
                public void onError() {
                    getView().onLoadError();
                }
            }, "/hosp_interface/mvc/zsbCtmicall/queryList", params, isRefresh);
        }
    }

    public void loadKeys(HashMap<String, Object> params, boolean isRefresh) {
        if (isViewAttached()) {
            // No endpoint path is passed here, only params and isRefresh.
            getModel().queryKeys(getContext(), new RequestCallback() {

                @Override
                public void onSuccess(String result) {
                    KeyBean data = JsonUtils.fromJson(result, KeyBean.class);
                    if (data != null) {
                        List<KeyBean.DataBean> dataList = data.data;
                        if (dataList != null) {
                            // The parsed list replaces keyList, and showData then receives null
                            // rather than the keys, which stay reachable through keyList; a reply
                            // without a data list keeps the previous keyList.
                            keyList = dataList;
                            //更新就诊列表
                            getView().showData(null);
                        }
                    }
                }

                @Override
                public void onError() {
                    getView().onLoadError();
                }
            }, params, isRefresh);
        }
    }


    public void loadVisitList(HashMap<String, Object> params, boolean isRefresh) {
        if (isViewAttached()) {
            getModel().queryList(getContext(), new RequestCallback() {

                @Override
                public void onSuccess(String result) {
                    VisitListBean data = JsonUtils.fromJson(result, VisitListBean.class);
                    if (data != null) {
                        // As in loadDealList, showData gets data.data even when it is null;
                        // showList runs only when the block exists.
                        getView().showData(data.data);
                        if (data.data != null) {
                            List<VisitListBean.DataBean.RowsBean> rows = data.data.rows;
                            getView().showList(rows);
                        }
                    }

                }

                @Override
                public void onError() {
                    getView().onLoadError();

                }
            }, "/hosp_interface/mvc/zsbRvinfo/queryList", params, isRefresh);
        }
    }

    public void loadVisitTypes() {
        if (isViewAttached()) {
            getModel().query(getContext(), new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    VisitType data = JsonUtils.fromJson(result, VisitType.class);
                    if (data != null) {
                        List<VisitType.DataBean> dataBeans = data.data;
                        // showAreas is skipped for a null or empty type list.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            List<Area.DataBean> areaList = new ArrayList<>();
                            for (int i = 0, size = data.data.size(); i < size; i++) {
                                Area.DataBean dd = new Area.DataBean();
                                // Only rvt_type is copied, into name, and code and obj stay unset;
                                // three types in the reply produce three named entries in reply
                                // order.
                                dd.name = data.data.get(i).rvt_type;
                                areaList.add(dd);
                            }
                            getView().showAreas(areaList);
                        }
                    }
                }

                @Override
                public void onError() {

                }
            }, "/hosp_interface/mvc/zsbRvftype/query");
        }
    }
}
