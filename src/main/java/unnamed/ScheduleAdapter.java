package unnamed;

import android.content.Context;

import com.drarotec.hmapp.refactor.bean.NewSchedulerTime;

import java.util.List;

/**
 * The time slots of the refactor2 add-operation page: the grid of TimeSlotAdapter.
 */
public class ScheduleAdapter extends TimeSlotAdapter {
    public ScheduleAdapter(Context context, List<NewSchedulerTime.Data> slots) {
        super(context, slots);
    }
}
