/*
 * Declares what a table screen must offer on top of BaseView. Most methods hand over a
 * BaseTableBean, usually with a row index. The others cover an empty state, clearing, refreshing,
 * a customer dialog chosen by an int type, link groups, a level list, and a full table load with
 * its links.
 */
package unnamed;

import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;

import java.util.List;
import java.util.Map;

/**
 * 表格使用的方案
 */
public interface TableView3 extends BaseView {

    void showEmptyView();

    void showTableNote(BaseTableBean bean, int row, String s);

    void showTableValue(BaseTableBean bean, int row);

    void showTableFlag(BaseTableBean bean,int row);

    void showTableLabel(BaseTableBean bean,int row);

    void showTableAction(BaseTableBean bean, int row);

    void showTableItem(BaseTableBean bean, int row);

    void showTableRow(BaseTableBean bean, int row);

    void showTableEntry(BaseTableBean bean);

    void clearView();

    void showTableDetail(BaseTableBean bean, int row);

    void showCustomerDialog(int type,List<NewCustDialogBean.DataBean> list);

    void refreshTable();

    /**
     * Gets the flat link list together with two maps of link lists, one keyed by Integer and one
     * keyed by String.
     */
    void showLinkGroups(String fromType, List<LinkBean> list, Map<Integer, List<LinkBean>> linkMap1, Map<String, List<LinkBean>> linkMap2);

    void showTableSummary(BaseTableBean bean, int row);

    void showLevelList(BaseTableBean bean,List<BaseLevelBean> list);

    void showTableData(List<NewTableBean.DataBean> list,List<LinkBean> linkBeanList);
}
