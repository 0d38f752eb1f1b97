/*
 * Presenter that fetches customer orders and shift schedules through CustomerScheduleModel and
 * parses each response with Gson. It pushes the parsed data to the attached ScheduleView. Both
 * loads start only while a view is attached. The schedule response has its hour-slot labels
 * rewritten into explicit ranges before display.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.OrderCustomerBean;
import com.drarotec.hmapp.bean.SchedulerBean;

import java.util.List;

public class CustomerSchedulePresenter extends BasePresenter<CustomerScheduleModel, ScheduleView> {

    @Override
    public CustomerScheduleModel createModel() {
        return new CustomerScheduleModel();
    }

    /**
     * 加载客户订单
     */
    public void loadCustomerOrder(Context context, String ctm_code, String wechat_id, String need_account_fee) {
        // With no view attached, no request is made at all, so nothing comes back to a missing
        // view.
        if (isViewAttached()) {
            getModel().loadCustomerOrder(context, new RequestCallback() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onSuccess(String data) {
                    OrderCustomerBean orderCustomerBean = new Gson().fromJson(data, OrderCustomerBean.class);
                    // Gson yields null for an empty body, in which case showCustomerOrder is not
                    // called. A body without "data" still calls it with null.
                    if (orderCustomerBean != null) {
                        OrderCustomerBean.DataBean dataBean = orderCustomerBean.data;
                        getView().showCustomerOrder(dataBean);
                    }
                }
            }, ctm_code, wechat_id, need_account_fee);
        }
    }

    /**
     * 获取排班表
     *
     * @param context     上下文
     */
    public void loadScheduler(Context context, boolean isCustomer, String shiftDate, String cur_store, String cur_staff, String selectType) {
        if (isViewAttached()) {
            getModel().loadScheduler(context, new RequestCallback() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onSuccess(String data) {
                    SchedulerBean schedulerBean = new Gson().fromJson(data, SchedulerBean.class);
                    if (schedulerBean != null) {
                        List<SchedulerBean.DataBean> dataBeanList = schedulerBean.data;
                        // Only the four late-hour slot names are rewritten, in place, into
                        // start-end hour ranges. For example "21:00段" becomes "21:00-21:59" and
                        // "23:00后" becomes "23:00-23:59", while every other name is left
                        // unchanged.
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                List<SchedulerBean.DataBean.ListBean> listBean = dataBeanList.get(i).list;

                                if (listBean != null) {
                                    for (int j = 0; j < listBean.size(); j++) {
                                        if ("20:00段".equals(dataBeanList.get(i).list.get(j).name)) {
                                            dataBeanList.get(i).list.get(j).name = "20:00-20:59";
                                        }
                                        if ("21:00段".equals(dataBeanList.get(i).list.get(j).name)) {
                                            dataBeanList.get(i).list.get(j).name = "21:00-21:59";
                                        }
                                        if ("22:00段".equals(dataBeanList.get(i).list.get(j).name)) {
                                            dataBeanList.get(i).list.get(j).name = "22:00-22:59";
                                        }
                                        if ("23:00后".equals(dataBeanList.get(i).list.get(j).name)) {
                                            dataBeanList.get(i).list.get(j).name = "23:00-23:59";
                                        }
                                    }
                                }

                            }
                        }
                        // Runs even when the data list is null or empty, so the view must accept
                        // both.
                        getView().showScheduler(dataBeanList);
                    }
                }
            }, isCustomer, shiftDate, cur_store, cur_staff, selectType);

        }
    }
}
