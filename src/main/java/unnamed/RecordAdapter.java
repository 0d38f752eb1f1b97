package unnamed;

/**
 * The payment and return-visit records of a customer's detail tabs: the rows of CustRecordAdapter.
 */
public class RecordAdapter extends CustRecordAdapter {
    public RecordAdapter(int type) {
        super(type);
    }
}
