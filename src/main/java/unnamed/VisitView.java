package unnamed;

import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.VisitPlanContent;
import com.drarotec.hmapp.bean.VisitPlanType;

import java.util.List;
import java.util.Map;

/**
 * The visit plan screen as VisitDataPresenter fills it: the plans, their types and the two
 * pickers (employees, visit types), each a first level with its second levels by index.
 */
public interface VisitView extends BaseView {

    void showPlanList(List<VisitPlanContent.DataBean> list);

    void showVisitTypes(List<VisitPlanType.DataBean> data);

    void showPersonLinks(List<LinkBean> linkBeans, Map<Integer, List<LinkBean>> linkBeanMap);

    void showTypeLinks(List<LinkBean> linkBeans, Map<Integer, List<LinkBean>> linkBeanMap);
}
