package unnamed;

/**
 * The deal records of a customer's detail tabs: the rows of CustRecordAdapter.
 */
public class DealAdapter extends CustRecordAdapter {
    public DealAdapter(int type) {
        super(type);
    }
}
