package unnamed;

import android.content.Context;

/**
 * The consult templates of the phone and operation pages; the same rows as ConsultTempAdapter.
 */
public class TempAdapter extends ConsultTempAdapter {
    public TempAdapter(Context context) {
        super(context);
    }
}
