package unnamed;

import android.content.Context;

/**
 * The consult templates of the phone and operation pages; the same rows as ConsultTempAdapter.
 */
public class TempListAdapter extends ConsultTempAdapter {
    public TempListAdapter(Context context) {
        super(context);
    }
}
