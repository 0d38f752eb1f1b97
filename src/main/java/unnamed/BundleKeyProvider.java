/*
 * Derives a component key from a Bundle by delegating to BundleKeys.keyOf.
 */
package unnamed;

import android.os.Bundle;

public class BundleKeyProvider implements ComponentProvider<Bundle> {

    @Override
    public String getKey(Bundle params) {
        return BundleKeys.keyOf(params);
    }
}
