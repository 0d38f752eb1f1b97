package unnamed;

/**
 * The presenter of the second add-triage page: the fields come from the first page, so it only
 * binds them and loads their options.
 */
public class TriagePresenter extends FormOptionPresenter<ApiClient> {

    @Override
    public ApiClient createPresenter() {
        return new ApiClient();
    }
}
