package unnamed;

/**
 * The visit rows of the refactor2 visit page: the rows of VisitListAdapter.
 */
public class NewVisitAdapter extends VisitListAdapter {
}
