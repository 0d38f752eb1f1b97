package unnamed;

/**
 * 选择器StringResources常量类
 *
 */
public final class PickerStringResources {

  /**
   * app_name
   */
  public static final int app_name = 2131820691;

  /**
   * 取消
   */
  public static final int pickerview_cancel = 2131820896;

  /**
   * 日
   */
  public static final int pickerview_day = 2131820897;

  /**
   * 时
   */
  public static final int pickerview_hours = 2131820898;

  /**
   * 分
   */
  public static final int pickerview_minutes = 2131820899;

  /**
   * 月
   */
  public static final int pickerview_month = 2131820900;

  /**
   * 秒
   */
  public static final int pickerview_seconds = 2131820901;

  /**
   * 确定
   */
  public static final int pickerview_submit = 2131820902;

  /**
   * 年
   */
  public static final int pickerview_year = 2131820903;

}
