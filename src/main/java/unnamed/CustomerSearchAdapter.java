package unnamed;

/**
 * The customers found by the refactor2 search page (type 1): the rows of CustomerAdapter.
 */
public class CustomerSearchAdapter extends CustomerAdapter {
    public CustomerSearchAdapter(int typeCode) {
        super(typeCode);
    }
}
