/*
 * Contract for processing a list of Uris, reporting errors to a ResultListener.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

public interface UriHandler {
    void handleUris(Context context, ArrayList<Uri> result, ResultListener errorcallback);
}
