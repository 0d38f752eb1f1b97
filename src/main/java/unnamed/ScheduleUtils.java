/*
 * Helpers over schedule data. toLinkBeans turns level beans into selectable links. The slot
 * methods compare each slot's start time, converted by timeToMinutes, against a [min, max) window.
 */
package unnamed;

import android.text.TextUtils;

import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewSchedulerTime;

import java.util.ArrayList;
import java.util.List;

public class ScheduleUtils {
    /**
     * Copies value to code and text to name. Only the first entry starts selected, and an empty
     * list gives an empty result.
     */
    public static List<LinkBean> toLinkBeans(List<BaseLevelBean> list) {

        List<LinkBean> beanList = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            BaseLevelBean model = list.get(j);
            LinkBean node = new LinkBean();
            node.code = model.value;
            node.name = model.text;
            if (j == 0) {
                node.isSelect = true;
            }
            beanList.add(node);
        }
        return beanList;
    }

    /**
     * time1 and time2 both come from getStartTime, so a slot qualifies when its start lies in
     * [min, max) and it is not booked. The first qualifying slot ends the search.
     */
    public static Boolean hasAvailableSlot(List<NewSchedulerTime.Data> times, int min, int max) {

        boolean findInterval = false;

        for (int k = 0; k < times.size(); k++) {
            NewSchedulerTime.Data timeModel = times.get(k);
            int time1 = timeToMinutes(timeModel.getStartTime());
            int time2 = timeToMinutes(timeModel.getStartTime());
            // 区间内存在未预约的时段即可
            if (time1 >= min && time2 < max && !timeModel.getIsAppoint()) {
                findInterval = true;
                break;
            }
        }
        return findInterval;
    }

    /**
     * Despite its name, it joins the digits rather than counting minutes: "13:05" gives 1305, so
     * min and max must use the same number form. Text without a colon gives 0. Any non-digit
     * character makes Integer.parseInt throw NumberFormatException.
     */
    public static int timeToMinutes(String time) {

        int cacheMinute = 0;
        if (TextUtils.isEmpty(time)) {
            return cacheMinute;
        }
        if (time.contains(":")) {
            String replaceTime = time.replace(":", "");
            int hour = 0;
            for (int i = 0; i < replaceTime.length(); i++) {
                int cacheTemp = Integer.parseInt(String.valueOf(replaceTime.charAt(i)));
                // 逐位还原成整数，比如 8:50 --> 850
                hour += (int) Math.pow(10, replaceTime.length() - i - 1) * cacheTemp;
            }
            cacheMinute = hour;
        }
        return cacheMinute;
    }

    /**
     * Flags every slot whose start lies in [min, max), booked or not, and never clears a flag set
     * earlier.
     */
    public static void markSlotsSelected(List<NewSchedulerTime.Data> times, int min, int max) {

        for (int k = 0; k < times.size(); k++) {
            NewSchedulerTime.Data timeModel = times.get(k);
            int time1 = timeToMinutes(timeModel.getStartTime());
            int time2 = timeToMinutes(timeModel.getStartTime());
            // 区间内的时段全部设为选中
            if (time1 >= min && time2 < max) {
                timeModel.setSelect(true);
            }
        }
    }
}
