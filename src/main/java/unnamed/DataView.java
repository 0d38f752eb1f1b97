/*
 * View callbacks through which loaded generic lists, Mz and Area entries, or one data object reach
 * the screen.
 */
package unnamed;

import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.Mz;

import java.util.List;

public interface DataView extends BaseView {
    <T> void showList(List<T> r);

    void showMzList(List<Mz.DataBean> data);

    void showAreas(List<Area.DataBean> areas);

    <T> void showData(T data);
}
