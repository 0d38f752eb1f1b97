/*
 * Debounces clicks through one static timestamp shared by all callers.
 */
package unnamed;

public class ClickGuard {
    //自定义的点击防抖，
    public static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A rejected click leaves lastClickTime unchanged, so the 500 ms window counts from the
        // last accepted click: clicks at t, t+300 and t+600 return false, true, false.
        if (time - lastClickTime < 500) {//500ms阈值以内点击无效
            return true;
        }
        lastClickTime = time;
        return false;
    }


}
