package unnamed;

import android.content.Context;

//屏幕密度工具类
public final class DensityUtil {

    /**
     * 根据设备的屏幕密度（density），将传入的设备独立像素（dp）值转换为实际的像素（px）值。
     * @param context 传入 Context（通常是 Activity 或 Application 的 Context），
     *                用于获取设备的屏幕密度。
     * @param dp dp传入的 dp 值，表示设备独立像素（device-independent pixels）。
     * @return 对应的像素值
     */
    public static int dpToPx(Context context, double dp) {
        final float scale = context.getResources().getDisplayMetrics().density;  //获取设备的屏幕密度
        // Adding 0.5 before the int cast rounds non-negative values. For example, 11 dp at density
        // 1.5 is 16.5, plus 0.5 gives 17.
        return (int) (dp * scale + 0.5d);  //将 dp 值转换为像素值，并四舍五入到最接近的整数。
    }

}
