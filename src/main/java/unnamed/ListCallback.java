package unnamed;

import java.util.ArrayList;

/**
 * Result callback for a list: onResult carries the items and onCancel reports that none were
 * delivered.
 */
public interface ListCallback<T> {

    void onResult(ArrayList<T> filterInfos);

    void onCancel();
}
