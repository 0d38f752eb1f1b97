package unnamed;

/**
 * The cloud search screen as SearchPresenter answers it: the raw answer of a search of the given
 * type, or the failure.
 */
public interface SearchMvpView extends MvpView {

    void onSuccess(String result, int type);

    void onError(Exception e);
}
