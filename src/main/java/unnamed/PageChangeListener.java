/*
 * Page-switch callbacks for scroll progress, selection and scroll state, plus separate refresh and
 * reload requests.
 */
package unnamed;

/**
 * 页面切换监听
 */
public interface PageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPageRefresh();

    void onPageReload();
}
