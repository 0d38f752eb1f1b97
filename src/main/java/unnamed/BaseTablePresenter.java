/*
 * Base presenter for a table-style list. attachView binds a TableView2 and lazily builds the model
 * through createModel, and detachView drops both. handleClick routes a tapped row to one of three
 * view callbacks. formatValue builds the text those callbacks receive, either from the row's
 * chosen sub-options or from its raw value. attachView must come before handleClick, because view
 * is dereferenced without a check.
 */
package unnamed;

import android.text.TextUtils;

import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseTablePresenter<M extends BaseApi> {
    public TableView2 view;
    public M model;

    /**
     * 列表选择的子选项集合
     */
    public Map<String, List<BaseLevelBean>> levelsByName = new HashMap<>();

    public void attachView(TableView2 view) {
        this.view = view;
        // A model that already exists is kept across repeated attachView calls. Only after
        // detachView has nulled it does the next attach create a fresh one.
        if (model == null) {
            model = createModel();
        }
    }

    public void detachView() {
        model = null;
        view = null;
    }

    public TableView2 getView() {
        return view;
    }

    public abstract M createModel();

    /**
     * 按类型和字段名分发列表项的处理
     */
    public void handleClick(BaseTableBean data, int position) {
        String name = data.name;
        String action = data.type;
        // Type "1" is tested before the name. A row named ctf_ptype_select with type "1" therefore
        // still goes to showTableItem and gets no formatted value.
        if ("1".equals(action)) {
            view.showTableItem(data, position);
        } else if ("ctf_ptype_select".equals(name)) {
            view.showTableDetail(data, position, formatValue(data));
        } else {
            view.showTableAction(data, position, formatValue(data));
        }
    }

    /**
     * 有选项时拼接选项文本，否则取原值
     *
     * @param data 所要显示的对象
     */
    public String formatValue(BaseTableBean data) {
        String value = data.value;
        List<BaseLevelBean> levels = data.list;
        if (levels != null && levels.size() > 0) {
            //取出选择的数据
            levels = data.list;
            value = "";
            if (levels != null && levels.size() > 0) {
                // Option texts are joined with "," when type is "3" and with "-" otherwise, with
                // no trailing separator. Texts A, B, C give "A,B,C" or "A-B-C", and a single
                // option yields its text alone.
                for (int i = 0; i < levels.size(); i++) {
                    BaseLevelBean levelBean = levels.get(i);
                    if (i != levels.size() - 1) {
                        if ("3".equals(data.type)) {
                            value = value + levelBean.text + ",";
                        } else {
                            value = value + levelBean.text + "-";
                        }
                    } else {
                        value = value + levelBean.text;
                    }
                }
            }
        } else {
            value = data.value;
        }
        // Keeps everything from index 11 onward. For a 16-character value only the last 5
        // characters remain, and an empty or null value is left unchanged.
        if ("ctf_fuctime".equals(data.name) && !TextUtils.isEmpty(value)) {//去掉前11个字符
            value = value.substring(11);
        }
        if ("ctf_msgtime2".equals(data.name) && !TextUtils.isEmpty(value)) {//去掉前11个字符
            value = value.substring(11);
        }
        return value;
    }
}
