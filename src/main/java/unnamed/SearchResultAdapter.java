package unnamed;

/**
 * The customers found by the customer search-list page: the rows of CustomerAdapter.
 */
public class SearchResultAdapter extends CustomerAdapter {
    public SearchResultAdapter(int searchType) {
        super(searchType);
    }
}
