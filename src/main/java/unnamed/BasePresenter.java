package unnamed;

import android.content.Context;

/**
 * MVP presenter base: holds the attached view and the model that createModel builds when the
 * view attaches. Callbacks that arrive after detachView see isAttached() false.
 */
public abstract class BasePresenter<M, V extends BaseView> {
    public V view;
    public M model;

    public abstract M createModel();

    public void attachView(V view) {
        this.view = view;
        if (model == null) {
            model = createModel();
        }
    }

    public void detachView() {
        view = null;
    }

    public boolean isAttached() {
        return view != null;
    }

    public boolean isViewAttached() {
        return isAttached();
    }

    public V getView() {
        return view;
    }

    public M getModel() {
        return model;
    }

    /** The attached view's context, or null once detached. */
    public Context getContext() {
        return view == null ? null : view.getContext();
    }
}
