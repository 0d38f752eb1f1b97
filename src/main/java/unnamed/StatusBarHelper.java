package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar of one activity and picks dark or light icons for it.
 */
public class StatusBarHelper {
    private final Window window;
    private int color = Color.TRANSPARENT;

    private StatusBarHelper(Activity activity) {
        window = activity.getWindow();
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    /** Draws the content under a transparent status bar. */
    public StatusBarHelper transparent() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        color = Color.TRANSPARENT;
        window.setStatusBarColor(color);
        return this;
    }

    /** alpha 0..255 of the current bar colour. */
    public StatusBarHelper alpha(int alpha) {
        color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        window.setStatusBarColor(color);
        return this;
    }

    public StatusBarHelper color(int color) {
        this.color = color;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        return this;
    }

    /** Dark mode: light icons on the bar. */
    public StatusBarHelper applyDarkMode() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return this;
    }

    /** Light mode: dark icons on the bar. */
    public StatusBarHelper applyLightMode() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return this;
    }
}
