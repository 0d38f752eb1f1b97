package unnamed;

/**
 * Login presenter of LoginMvpActivity: sends the request and hands the raw reply to the view,
 * which parses and saves it. The new edition's reply goes to onResult, the classic edition's
 * (its list of hospitals) to showToast; a failed request to onClose.
 */
public class LoginPresenter2 extends BasePresenter<LoginModel, ResultCallback4> {

    @Override
    public LoginModel createModel() {
        return new LoginModel();
    }

    /** New edition: url is the full /api/Login/AppLoginNew address. */
    public void login(String url, String account, String password) {
        if (!isViewAttached()) {
            return;
        }
        getModel().refactorLogin(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    getView().onResult(s);
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().onClose();
                }
            }
        }, url, account, password);
    }

    /** Classic edition: url is the full queryOperatorByCodeAndPass address. */
    public void loginZsb(String url, String account, String password) {
        if (!isViewAttached()) {
            return;
        }
        getModel().oldHmcLogin(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    getView().showToast(s);
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().onClose();
                }
            }
        }, url, account, password);
    }
}
