/*
 * Holds one shared, mutable set of media picker options: selection limits, allowed types, grid
 * layout, filters and feature switches, plus checks derived from them. The nested holder creates
 * the single instance, and every getInstance call returns it. Fields are plain public values with
 * no reset, so settings persist until they are overwritten.
 */
package unnamed;

import androidx.annotation.StyleRes;

import java.util.List;
import java.util.Set;

/**
 * 配置项
 */

@SuppressWarnings("unused")
public final class SelectionSpec {

    public SelectionSpec() {
    }


    /**
     * Singleton
     */
    public static final class SelectionSpecHolder {
        public static final SelectionSpec instance = new SelectionSpec();

        public static SelectionSpec getInstance() {
            return instance;
        }
    }

    public static SelectionSpec getInstance() {
        return SelectionSpecHolder.getInstance();
    }

    //是否可以多选
    public boolean multiSelect;

    //媒体类型
    public Set<MediaType> allowedTypes;

    //媒体数量总数
    public int totalCount;
    //图片数量总数
    public int imageCount;
    //视频数量总数
    public int videoCount;

    //最多选择
    public int maxSelectable;
    //每行有多少
    public int spanCount;
    //指定方向
    public int requestedOrientation;
    public boolean showCamera;
    // 是否允许单张选择后自动关闭界面
    public boolean autoHide;

    //是否允许原图
    public boolean originalEnabled;
    //是否启用图片编辑功能
    public boolean cropEnabled;
    //是否显示计数器
    public boolean countable;

    //最小选择图片
    public int minSelectable;

    //过滤器type
    public List<MediaFilter> filters;

    public float thumbnailScale;
    @StyleRes
    public int themeId;

    //是否可以预览
    public boolean previewEnabled;
    //是否可以旋转
    public boolean rotationEnabled;

    public boolean hasLimit() {
        // -1 marks no limit; any other value, including 0, counts as a limit.
        return maxSelectable != -1;
    }

    public boolean isImagePreview() {
        // Image preview requires allowedTypes to equal the image set exactly, while video and gif
        // preview use containsAll, so a subset also qualifies.
        return previewEnabled && MediaType.ofImage().equals(allowedTypes);
    }

    public boolean isVideoPreview() {
        return previewEnabled && MediaType.ofVideo().containsAll(allowedTypes);
    }

    public boolean isGifPreview() {
        return previewEnabled && MediaType.ofGif().containsAll(allowedTypes);
    }

    public boolean isSingleImageMode() {
        // True when multi-select is off and there is either one item in total or exactly one image
        // and one video.
        return !multiSelect && (totalCount == 1 || (imageCount == 1 && videoCount == 1));
    }
}
