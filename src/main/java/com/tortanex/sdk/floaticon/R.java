package com.tortanex.sdk.floaticon;

public final class R {
    private R() {
    }

  public static final class attr {
    public static final int arcWidth = 0x7f040043;
    public static final int circleColor = 0x7f0400e7;
    public static final int closeShapeType = 0x7f040105;
    public static final int dotAngle = 0x7f0401a4;
    public static final int dotSize = 0x7f0401a5;
    public static final int durationTime = 0x7f0401b7;
    public static final int inRangeColor = 0x7f040289;
    public static final int loadingColor = 0x7f04031f;
    public static final int normalColor = 0x7f04039d;
    public static final int progressBgColor = 0x7f0403e9;
    public static final int progressColor = 0x7f0403ea;
    public static final int progressText = 0x7f0403ec;
    public static final int progressTextColor = 0x7f0403ed;
    public static final int progressTextSize = 0x7f0403ee;
    public static final int progressWidth = 0x7f0403f1;
    public static final int radius = 0x7f0403fd;
    public static final int zoomSize = 0x7f04058e;

    private attr() {
    }
  }
  public static final class drawable {
    public static final int add_normal = 0x7f080057;
    public static final int add_selected = 0x7f080058;
    public static final int float_bg = 0x7f08012e;
    public static final int icon_delete_normal = 0x7f08015f;
    public static final int icon_delete_selected = 0x7f080160;
    public static final int resume_pause_selector = 0x7f0801f4;

    private drawable() {
    }
  }
  public static final class id {
    public static final int aiFloatingBtn = 0x7f09005f;
    public static final int circle = 0x7f090114;
    public static final int clContent = 0x7f090116;
    public static final int collapseView = 0x7f09011f;
    public static final int expandView = 0x7f0901d7;
    public static final int flCollapseView = 0x7f0901e8;
    public static final int flStatus = 0x7f0901e9;
    public static final int ivCollapseBtn = 0x7f09025d;
    public static final int ivCollapseStatus = 0x7f09025e;
    public static final int ivPauseResume = 0x7f090261;
    public static final int ivStatusNormal = 0x7f090264;
    public static final int ivStop = 0x7f090265;
    public static final int iv_add = 0x7f090267;
    public static final int iv_delete = 0x7f09028c;
    public static final int llControl = 0x7f09034e;
    public static final int oval = 0x7f0904f3;
    public static final int pagViewStatus = 0x7f0904f7;
    public static final int rect = 0x7f090549;
    public static final int toDetail = 0x7f0906a7;
    public static final int tvComplete = 0x7f0906c9;
    public static final int tvContent = 0x7f0906ca;
    public static final int tvTime = 0x7f0906d4;
    public static final int tvTimeMax = 0x7f0906d5;
    public static final int tv_add = 0x7f0906ea;
    public static final int tv_delete = 0x7f090793;

    private id() {
    }
  }
  public static final class layout {
    public static final int base_layout_ai_floating_icon = 0x7f0c011a;
    public static final int default_add_layout = 0x7f0c012a;
    /**
     * 拖动删除窗口默认xml文件
     */
    public static final int default_close_layout = 0x7f0c012b;
    public static final int layout_note_ai_float = 0x7f0c02d1;

    private layout() {
    }
  }
  public static final class mipmap {
    public static final int base_ic_ai_diagnose_idle = 0x7f0e001d;
    public static final int base_ic_ai_diagnosing = 0x7f0e001e;
    public static final int float_ic_collapse = 0x7f0e005c;
    public static final int float_ic_pause = 0x7f0e005d;
    public static final int float_ic_start = 0x7f0e005e;
    public static final int float_ic_stop = 0x7f0e005f;
    public static final int float_record_state_normal = 0x7f0e0060;
    public static final int float_record_state_pause = 0x7f0e0061;
    public static final int float_record_state_recording = 0x7f0e0062;
    public static final int float_state_stop = 0x7f0e0063;

    private mipmap() {
    }
  }
  public static final class string {
    /**
     * 添加文字
     */
    public static final int add_floating_window = 0x7f11001c;
    /**
     * 移除文字
     */
    public static final int delete_floating_window = 0x7f1100ca;
    public static final int float_check = 0x7f1100e1;
    public static final int init_time_str = 0x7f1100f7;
    public static final int record_complete = 0x7f1101b8;

    private string() {
    }
  }
  public static final class styleable {
    /**
     * Attributes that can be used with a CircleLoadingView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #CircleLoadingView_arcWidth com.tortanex.sdk.floaticon:arcWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #CircleLoadingView_dotAngle com.tortanex.sdk.floaticon:dotAngle}</code></td><td></td></tr>
     * <tr><td><code>{@link #CircleLoadingView_dotSize com.tortanex.sdk.floaticon:dotSize}</code></td><td></td></tr>
     * <tr><td><code>{@link #CircleLoadingView_durationTime com.tortanex.sdk.floaticon:durationTime}</code></td><td></td></tr>
     * <tr><td><code>{@link #CircleLoadingView_loadingColor com.tortanex.sdk.floaticon:loadingColor}</code></td><td></td></tr>
     * </table>
     * @see #CircleLoadingView_arcWidth
     * @see #CircleLoadingView_dotAngle
     * @see #CircleLoadingView_dotSize
     * @see #CircleLoadingView_durationTime
     * @see #CircleLoadingView_loadingColor
     */
    public static final int[] CircleLoadingView = {
      0x7f040043, 0x7f0401a4, 0x7f0401a5, 0x7f0401b7,
      0x7f04031f
    };
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#arcWidth}
     * attribute's value can be found in the {@link #CircleLoadingView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:arcWidth
     */
    public static final int CircleLoadingView_arcWidth = 0;
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#dotAngle}
     * attribute's value can be found in the {@link #CircleLoadingView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:dotAngle
     */
    public static final int CircleLoadingView_dotAngle = 1;
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#dotSize}
     * attribute's value can be found in the {@link #CircleLoadingView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:dotSize
     */
    public static final int CircleLoadingView_dotSize = 2;
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#durationTime}
     * attribute's value can be found in the {@link #CircleLoadingView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:durationTime
     */
    public static final int CircleLoadingView_durationTime = 3;
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#loadingColor}
     * attribute's value can be found in the {@link #CircleLoadingView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:loadingColor
     */
    public static final int CircleLoadingView_loadingColor = 4;
    /**
     * Attributes that can be used with a DefaultCloseView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #DefaultCloseView_closeShapeType com.tortanex.sdk.floaticon:closeShapeType}</code></td><td></td></tr>
     * <tr><td><code>{@link #DefaultCloseView_inRangeColor com.tortanex.sdk.floaticon:inRangeColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #DefaultCloseView_normalColor com.tortanex.sdk.floaticon:normalColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #DefaultCloseView_zoomSize com.tortanex.sdk.floaticon:zoomSize}</code></td><td></td></tr>
     * </table>
     * @see #DefaultCloseView_closeShapeType
     * @see #DefaultCloseView_inRangeColor
     * @see #DefaultCloseView_normalColor
     * @see #DefaultCloseView_zoomSize
     */
    public static final int[] DefaultCloseView = {
      0x7f040105, 0x7f040289, 0x7f04039d, 0x7f04058e
    };
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#closeShapeType}
     * attribute's value can be found in the {@link #DefaultCloseView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:closeShapeType
     */
    public static final int DefaultCloseView_closeShapeType = 0;
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#inRangeColor}
     * attribute's value can be found in the {@link #DefaultCloseView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:inRangeColor
     */
    public static final int DefaultCloseView_inRangeColor = 1;
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#normalColor}
     * attribute's value can be found in the {@link #DefaultCloseView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:normalColor
     */
    public static final int DefaultCloseView_normalColor = 2;
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#zoomSize}
     * attribute's value can be found in the {@link #DefaultCloseView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:zoomSize
     */
    public static final int DefaultCloseView_zoomSize = 3;
    /**
     * Attributes that can be used with a TasksCompletedView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #TasksCompletedView_circleColor com.tortanex.sdk.floaticon:circleColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #TasksCompletedView_progressBgColor com.tortanex.sdk.floaticon:progressBgColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #TasksCompletedView_progressColor com.tortanex.sdk.floaticon:progressColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #TasksCompletedView_progressText com.tortanex.sdk.floaticon:progressText}</code></td><td></td></tr>
     * <tr><td><code>{@link #TasksCompletedView_progressTextColor com.tortanex.sdk.floaticon:progressTextColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #TasksCompletedView_progressTextSize com.tortanex.sdk.floaticon:progressTextSize}</code></td><td></td></tr>
     * <tr><td><code>{@link #TasksCompletedView_progressWidth com.tortanex.sdk.floaticon:progressWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #TasksCompletedView_radius com.tortanex.sdk.floaticon:radius}</code></td><td></td></tr>
     * </table>
     * @see #TasksCompletedView_circleColor
     * @see #TasksCompletedView_progressBgColor
     * @see #TasksCompletedView_progressColor
     * @see #TasksCompletedView_progressText
     * @see #TasksCompletedView_progressTextColor
     * @see #TasksCompletedView_progressTextSize
     * @see #TasksCompletedView_progressWidth
     * @see #TasksCompletedView_radius
     */
    public static final int[] TasksCompletedView = {
      0x7f0400e7, 0x7f0403e9, 0x7f0403ea, 0x7f0403ec,
      0x7f0403ed, 0x7f0403ee, 0x7f0403f1, 0x7f0403fd
    };
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#circleColor}
     * attribute's value can be found in the {@link #TasksCompletedView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:circleColor
     */
    public static final int TasksCompletedView_circleColor = 0;
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#progressBgColor}
     * attribute's value can be found in the {@link #TasksCompletedView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:progressBgColor
     */
    public static final int TasksCompletedView_progressBgColor = 1;
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#progressColor}
     * attribute's value can be found in the {@link #TasksCompletedView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:progressColor
     */
    public static final int TasksCompletedView_progressColor = 2;
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#progressText}
     * attribute's value can be found in the {@link #TasksCompletedView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:progressText
     */
    public static final int TasksCompletedView_progressText = 3;
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#progressTextColor}
     * attribute's value can be found in the {@link #TasksCompletedView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:progressTextColor
     */
    public static final int TasksCompletedView_progressTextColor = 4;
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#progressTextSize}
     * attribute's value can be found in the {@link #TasksCompletedView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:progressTextSize
     */
    public static final int TasksCompletedView_progressTextSize = 5;
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#progressWidth}
     * attribute's value can be found in the {@link #TasksCompletedView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:progressWidth
     */
    public static final int TasksCompletedView_progressWidth = 6;
    /**
     * <p>This symbol is the offset where the {@link com.tortanex.sdk.floaticon.R.attr#radius}
     * attribute's value can be found in the {@link #TasksCompletedView} array.
     * 
     * @attr name com.tortanex.sdk.floaticon:radius
     */
    public static final int TasksCompletedView_radius = 7;

    private styleable() {
    }
  }
}
