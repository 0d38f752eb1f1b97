package unnamed;

import android.graphics.Bitmap;

/**
 * A consumption record's detail screen as ConsumeDetailPresenter fills it: the rows' raw answer
 * (showToast), and the signed record's upload.
 */
public interface ConsumeDetailView extends BaseView {

    void onUploadSuccess(Bitmap signBitmap);

    void onUploadFailed();
}
