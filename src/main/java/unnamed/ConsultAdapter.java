package unnamed;

/**
 * The consultants of RecommendDialog; several may be checked, and the dialog reads bean.checked.
 */
public class ConsultAdapter extends EmpSelectAdapter {
    public ConsultAdapter() {
        super(true);
    }
}
