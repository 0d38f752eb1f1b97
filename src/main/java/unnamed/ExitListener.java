package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the activity when its dialog's button is pressed or the dialog is cancelled. */
public final class ExitListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Activity activity;

    public ExitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
