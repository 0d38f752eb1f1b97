/*
 * Contract used by an image viewer popup. loadPhoto fills the PhotoView and, when one is given, a
 * second ImageView. cacheFile maps an image reference to a file. createPlaceholder builds the view
 * for a position from the popup, a snapshot PhotoView and a progress bar.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

public interface PhotoImageLoader {

    /**
     * 加载图片
     *
     * @param uri       图片的URI
     * @param photoView 显示图片
     */
    void loadPhoto(@NonNull Object uri, @NonNull PhotoView photoView, @Nullable ImageView pv);

    /**
     * 获取图片对应的文件
     *
     * @param context  上下文
     * @param imageUrl 图片的URI
     * @return 图片的文件
     */
    File cacheFile(@NonNull Context context, @NonNull Object imageUrl);

    /**
     * 创建占位的View
     */
    View createPlaceholder(int position, @NonNull Object url, @NonNull ImageViewerPopupView popupView, @NonNull PhotoView snapshotView, @NonNull ProgressBar progressView);
}
