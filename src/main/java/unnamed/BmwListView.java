/*
 * View contract for a screen listing Bmw records and areas, driven through progress, content or
 * empty state, Intent-based navigation, dialog dismissal and submit enabling.
 */
package unnamed;

import android.content.Intent;

import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.BmwRecord;

import java.util.List;

public interface BmwListView extends BaseView {
    void showProgress();

    void hideProgress();

    void showRecords(List<BmwRecord.DataBean> records);

    void showAreas(List<Area.DataBean> items);

    void showEmptyView();

    void navigateToDetail(Intent data);

    void navigateToResult(Intent data);

    void dismissDialog();

    void setSubmitEnabled(boolean enable);
}
