package unnamed;

import com.drarotec.hmapp.refactor2.activity.HmcNewBill2Activity;

/**
 * The time-sale products (促销产品) of the refactor2 bill page: the rows of BillProjectAdapter,
 * whose chosen items go to the bill's time-sale product selection.
 */
public class ProjectAdapter extends BillProjectAdapter {

    @Override
    public void pushSelection(HmcNewBill2Activity activity) {
        activity.updateSalesItems(items);
    }
}
