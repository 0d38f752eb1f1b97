/*
 * Presenter for customer visit screens that sends requests through RvInfoUploader and passes the
 * results to VisitView. Each public load method does nothing unless a view is attached. Its
 * callback parses the JSON reply with Gson and hands the data to the view. Employees and visit
 * types are both flattened into two-level LinkBean lists by showLinks, and the type tag passed to
 * it chooses which view method receives them. The last employee list and the last visit-type list
 * are kept in the areas and visitTypes fields.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.VisitPlanContent;
import com.drarotec.hmapp.bean.VisitPlanType;
import com.drarotec.hmapp.bean.VisitType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitDataPresenter extends BasePresenter<RvInfoUploader, VisitView> {
    /**
     * Replaced by the last non-empty visit-type response, while the picker receives only the
     * names.
     */
    public List<VisitType.DataBean> visitTypes = new ArrayList<>();
    /**
     * Replaced by every employee response, even when its data is null or empty.
     */
    public List<Area.DataBean> areas = new ArrayList<>();

    @Override
    public RvInfoUploader createModel() {
        return new RvInfoUploader();
    }

    /**
     * 上传数据
     */
    public void upload(Context context, String json, int ctmrvId) {
        if (isViewAttached()) {
            getModel().uploadBatchInsert(context, json, ctmrvId, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    // The raw response string is shown as the toast text without being parsed.
                    getView().showToast(result);
                }

                @Override
                public void onError() {
                    getView().onLoadError();
                }
            });
        }
    }

    /**
     * 加载拜访计划
     */
    public void loadVisitPlans(Context context, boolean isToday, String ctmrvName) {
        if (isViewAttached()) {
            // ctmrvName goes last, after the callback, which matches the model method's parameter
            // order.
            getModel().queryDaysByCtnCode(context, isToday, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    VisitPlanContent item = new Gson().fromJson(result, VisitPlanContent.class);
                    // Gson returns null for an empty or null body, and in that case the view is
                    // not updated.
                    if (item != null) {
                        List<VisitPlanContent.DataBean> data = item.data;
                        getView().showPlanList(data);
                    }
                }

                @Override
                public void onError() {
                }
            }, ctmrvName);
        }
    }

    /**
     * 加载拜访计划类型
     */
    public void loadPlanTypes(Context context, int ctm_id) {
        if (isViewAttached()) {
            getModel().queryCtmrvName(context, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    VisitPlanType item = new Gson().fromJson(result, VisitPlanType.class);
                    if (item != null) {
                        List<VisitPlanType.DataBean> data = item.data;
                        getView().showVisitTypes(data);
                    }
                }

                @Override
                public void onError() {
                    getView().onLoadError();
                }
            }, String.valueOf(ctm_id));
        }
    }

    /**
     * 加载业务员信息
     */
    public void loadAreas(Context context) {
        if (isViewAttached()) {
            getModel().queryEmployees(context, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    Area area = gson.fromJson(result, Area.class);
                    List<Area.DataBean> data = area.data;
                    areas = data;
                    if (data != null && data.size() > 0) {
                        // The "rvi_emp" tag makes showLinks call showPersonLinks.
                        showLinks(data, "rvi_emp");
                    }

                }

                @Override
                public void onError() {
                }
            });
        }
    }


    /**
     * Builds a LinkBean with only its name and code set.
     */
    public final LinkBean createLinkBean(String name, String code) {
        LinkBean bean = new LinkBean();
        bean.name = name;
        bean.code = code;
        return bean;
    }

    /**
     * Flattens the items into a first-level list and a map from each item's position to its child
     * list. An item whose obj is null gets no map entry, so the view sees a missing key, not an
     * empty list.
     */
    public void showLinks(List<Area.DataBean> provinces, String type) {
        List<LinkBean> p = new ArrayList<>();
        Map<Integer, List<LinkBean>> cities = new HashMap<>();
        for (int i = 0; i < provinces.size(); i++) {
            Area.DataBean province = provinces.get(i);
            p.add(createLinkBean(province.name, province.code));
            List<Area.DataBean.ObjBean> citiesDatas = province.obj;
            if (citiesDatas != null) {
                List<LinkBean> c = new ArrayList<>();
                for (int j = 0; j < citiesDatas.size(); j++) {
                    c.add(createLinkBean(citiesDatas.get(j).name, citiesDatas.get(j).code));
                }
                // The key is the item's index in the list, for example the third item's children
                // go under key 2.
                cities.put(i, c);

            }
        }
        // Any tag other than "rvi_emp" or "rvi_type" builds the lists but shows nothing.
        if ("rvi_emp".equals(type)) {
            getView().showPersonLinks(p, cities);
        } else if ("rvi_type".equals(type)) {
            getView().showTypeLinks(p, cities);
        }
    }

    public void loadVisitTypes(Context context) {
        if (isViewAttached()) {
            getModel().queryRvFtypes(context, new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    VisitType fromJson = gson.fromJson(result, VisitType.class);
                    if (fromJson.data != null && fromJson.data.size() > 0) {
                        visitTypes = fromJson.data;
                        List<Area.DataBean> infos = new ArrayList<>();
                        for (int i = 0; i < fromJson.data.size(); i++) {
                            // Only the name is filled, so code stays unset and obj stays null,
                            // which leaves the map from showLinks empty.
                            Area.DataBean info = new Area.DataBean();
                            info.name = fromJson.data.get(i).rvt_type;
                            infos.add(info);
                        }
                        showLinks(infos, "rvi_type");
                    } else {
                        // A reply with no data shows a short toast through the Context passed to
                        // the load call.
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }
}
