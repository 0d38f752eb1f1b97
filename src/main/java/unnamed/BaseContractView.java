package unnamed;

/**
 * The list screens that ChannelPresenter answers (TableView2): the list's address to reload
 * from, and the end of a request that brought nothing to show.
 */
public interface BaseContractView {

    void onListReloaded(String url);

    void onEmptyResult();
}
