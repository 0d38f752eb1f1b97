package unnamed;

import android.view.View;

/**
 * The satisfaction screen as EvaluatePresenter fills it: one view per question, and the end of a
 * submit.
 */
public interface EvaluateView extends BaseView {

    void updateUI(View view);

    void onCommitSuccess();
}
