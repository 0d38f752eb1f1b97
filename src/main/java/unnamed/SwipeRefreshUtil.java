package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


/**
 * Pull-to-refresh helpers: the app's spinner colours, and showing or hiding the spinner.
 * The screens call them under several names; each name below does one of the three.
 */
public class SwipeRefreshUtil {

    /** Gives the spinner the app's colours. */
    public static void setup(SwipeRefreshLayout swipe) {
        if (swipe == null) {
            return;
        }
        swipe.setColorSchemeResources(android.R.color.holo_blue_dark);
    }

    /** Shows the spinner while a reload runs. */
    public static void startRefresh(SwipeRefreshLayout swipe) {
        if (swipe != null) {
            swipe.setRefreshing(true);
        }
    }

    /** Hides the spinner. */
    public static void stopRefresh(SwipeRefreshLayout swipe) {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    public static void init(SwipeRefreshLayout swipe) {
        setup(swipe);
    }

    public static void setStyle(SwipeRefreshLayout swipe) {
        setup(swipe);
    }

    public static void applyStyle(SwipeRefreshLayout swipe) {
        setup(swipe);
    }

    public static void initStyle(SwipeRefreshLayout swipe) {
        setup(swipe);
    }

    public static void setupSwipe(SwipeRefreshLayout swipe) {
        setup(swipe);
    }

    public static void initSwipe(SwipeRefreshLayout swipe) {
        setup(swipe);
    }

    public static void setupRefresh(SwipeRefreshLayout swipe) {
        setup(swipe);
    }

    public static void initRefresh(SwipeRefreshLayout swipe) {
        setup(swipe);
    }

    public static void initSwipeRefresh(SwipeRefreshLayout swipe) {
        setup(swipe);
    }

    public static void configure(SwipeRefreshLayout swipe) {
        setup(swipe);
    }

    public static void prepare(SwipeRefreshLayout swipe) {
        setup(swipe);
    }

    public static void refresh(SwipeRefreshLayout swipe) {
        startRefresh(swipe);
    }

    public static void handleRefresh(SwipeRefreshLayout swipe) {
        startRefresh(swipe);
    }

    public static void onRefresh(SwipeRefreshLayout swipe) {
        startRefresh(swipe);
    }

    public static void showRefreshing(SwipeRefreshLayout swipe) {
        startRefresh(swipe);
    }

    public static void startRefreshing(SwipeRefreshLayout swipe) {
        startRefresh(swipe);
    }

    public static void beginRefresh(SwipeRefreshLayout swipe) {
        startRefresh(swipe);
    }

    public static void showRefresh(SwipeRefreshLayout swipe) {
        startRefresh(swipe);
    }

    public static void start(SwipeRefreshLayout swipe) {
        startRefresh(swipe);
    }

    public static void reset(SwipeRefreshLayout swipe) {
        startRefresh(swipe);
    }

    public static void onRefreshStart(SwipeRefreshLayout swipe) {
        startRefresh(swipe);
    }

    public static void showLoading(SwipeRefreshLayout swipe) {
        startRefresh(swipe);
    }

    public static void setRefreshing(SwipeRefreshLayout swipe) {
        startRefresh(swipe);
    }

    public static void finishRefresh(SwipeRefreshLayout swipe) {
        stopRefresh(swipe);
    }

    public static void finish(SwipeRefreshLayout swipe) {
        stopRefresh(swipe);
    }

    public static void stopRefreshing(SwipeRefreshLayout swipe) {
        stopRefresh(swipe);
    }

    public static void stop(SwipeRefreshLayout swipe) {
        stopRefresh(swipe);
    }

    public static void afterRefresh(SwipeRefreshLayout swipe) {
        stopRefresh(swipe);
    }
}
