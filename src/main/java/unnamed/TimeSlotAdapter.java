package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewSchedulerTime;

import java.util.List;

/**
 * The time slots of the booking grids: "start-end" and the places left, chosen slots
 * (isSelect) highlighted and slots that cannot be booked greyed. The pages keep the selection;
 * a tap goes to the grid's item click listener or to the slot listener set here. mode is the
 * page's kind of grid ("noSlot" for the pages without fixed slots).
 */
public class TimeSlotAdapter extends BaseListAdapter2<NewSchedulerTime.Data> {
    public String mode = "";
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnSlotClickListener extends OnItemClickListener {
        void onSlotClick(int position);

        @Override
        default void onItemClick(int position) {
            onSlotClick(position);
        }
    }

    public TimeSlotAdapter(Context context, List<NewSchedulerTime.Data> slots) {
        this.context = context;
        if (slots != null) {
            items = slots;
        }
    }

    public TimeSlotAdapter(String mode) {
        this.mode = mode;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choice_chip;
    }

    @Override
    public void bindView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        NewSchedulerTime.Data slot = getData().get(position);
        TextView chip = holder.getView(R.id.tv_chip);
        String text = TextUtils.isEmpty(slot.getTimeSlot())
                ? StringUtils.nullToEmpty(slot.getStartTime()) + "-" + StringUtils.nullToEmpty(slot.getEndTime())
                : slot.getTimeSlot();
        if (slot.getAppointAllLeftCount() != null) {
            text = text + "\n余" + slot.getAppointAllLeftCount();
        }
        chip.setText(text);
        chip.setSelected(slot.isSelect());
        chip.setEnabled(!Boolean.FALSE.equals(slot.getIsAppoint()));
        if (onItemClickListener != null) {
            convertView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        }
    }
}
