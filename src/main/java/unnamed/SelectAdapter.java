package unnamed;

/**
 * The employees of the change-recommender page, several at a time. sync holds the page's
 * "同步员工" switch; the rows are drawn again when it changes.
 */
public class SelectAdapter extends EmpSelectAdapter {
    public boolean sync;

    public SelectAdapter() {
        super(true);
    }

    public void setSync(boolean sync) {
        this.sync = sync;
        notifyDataSetChanged();
    }
}
