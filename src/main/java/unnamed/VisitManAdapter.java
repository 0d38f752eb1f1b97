package unnamed;

/**
 * The employees of the choose-visitor page, one or several (multiSelect) at a time.
 * syncSelected holds the page's "同步" switch; the rows are drawn again when it changes.
 */
public class VisitManAdapter extends EmpSelectAdapter {
    public boolean syncSelected;

    public VisitManAdapter(boolean multiSelect) {
        super(multiSelect);
    }

    public void setSyncSelected(boolean syncSelected) {
        this.syncSelected = syncSelected;
        notifyDataSetChanged();
    }
}
