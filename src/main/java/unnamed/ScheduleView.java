package unnamed;

import com.drarotec.hmapp.bean.OrderCustomerBean;
import com.drarotec.hmapp.bean.SchedulerBean;

import java.util.List;

/**
 * The schedule screen as CustomerSchedulePresenter fills it.
 */
public interface ScheduleView extends BaseView {

    void showCustomerOrder(OrderCustomerBean.DataBean bean);

    void showScheduler(List<SchedulerBean.DataBean> dataBeans);
}
