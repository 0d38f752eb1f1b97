package unnamed;

import com.drarotec.hmapp.refactor.bean.BaseTableBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the triage form's fields from the first add-triage page to the second: the first page
 * stores the fields it does not show, the second binds them.
 */
public class FormFieldCache {

    private static final FormFieldCache INSTANCE = new FormFieldCache();

    private List<BaseTableBean> fields = new ArrayList<>();

    public static FormFieldCache getInstance() {
        return INSTANCE;
    }

    public void setFields(List<BaseTableBean> fields) {
        this.fields = fields;
    }

    public List<BaseTableBean> getFields() {
        return fields;
    }
}
