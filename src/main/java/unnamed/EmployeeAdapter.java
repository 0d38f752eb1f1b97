package unnamed;

/**
 * The employees of the single-choice pages; the page marks the chosen row itself in its item
 * click listener.
 */
public class EmployeeAdapter extends EmpSelectAdapter {
    public EmployeeAdapter() {
        selectable = false;
    }
}
