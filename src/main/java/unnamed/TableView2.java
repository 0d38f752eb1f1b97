/*
 * Display callbacks a table screen implements, so a presenter can push table data, row details and
 * actions, grouped links, search results and status states.
 */
package unnamed;

import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewChannelSearch;
import com.drarotec.hmapp.refactor.bean.NewTableBean;

import java.util.List;
import java.util.Map;

public interface TableView2 extends BaseContractView {
    void showTableDetail(BaseTableBean tableBean, int index, String modelKey);

    void showTableData(List<NewTableBean.DataBean> value, List<LinkBean> tList);

    void showTableItem(BaseTableBean tableBean, int position);

    void showTableAction(BaseTableBean tableBean, int index, String modelKey);

    /**
     * Links arrive as a flat list plus two groupings, one keyed by integer and one by string.
     */
    void showLinks(String title, List<LinkBean> tList, Map<Integer, List<LinkBean>> stringListMap, Map<String, List<LinkBean>> baseTableBeanListMap);

    void showEmptyView();

    void showProgress();

    void showMessage(String msg);

    void showChannelSearch(NewChannelSearch newChannelSearch);
}
