package unnamed;

import java.util.List;

/**
 * The three paging callbacks share their signatures with ViewPager's page-change listener.
 * onDataLoaded delivers the loaded page items.
 */
public interface PageListener {

    /**
     * 页面加载完成
     * @param data
     */
    void onDataLoaded(List<PageItem> data);

    /**
     * 页面选择改变时回调
     * @param position
     */
    void onPageSelected(int position);


    /**
     * On page scrolled.
     *
     * @param position             the position
     * @param positionOffset       the position offset
     * @param positionOffsetPixels the position offset pixels
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 页面滚动状态改变时调用
     * @param state
     */
    void onPageScrollStateChanged(int state);


}
