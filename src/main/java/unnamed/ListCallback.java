package unnamed;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Result callback for a list: onResult carries the items and onCancel reports that none were
 * delivered. It is PictureSelector's result listener, so forResult takes it.
 */
public interface ListCallback<T> extends OnResultCallbackListener<T> {

    void onResult(ArrayList<T> filterInfos);

    void onCancel();
}
