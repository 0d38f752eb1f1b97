package unnamed;

/**
 * The employees found by the refactor2 search page (types 2 to 6 and 10): institution,
 * department and name, the rows of ConsultItemAdapter.
 */
public class EmployeeSearchAdapter extends ConsultItemAdapter {
    public EmployeeSearchAdapter(int typeCode) {
        super(typeCode);
    }
}
