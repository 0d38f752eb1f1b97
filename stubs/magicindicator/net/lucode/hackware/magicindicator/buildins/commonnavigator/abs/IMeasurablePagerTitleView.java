/* Stand-in for MagicIndicator 1.x (net.lucode.hackware, not served by a registry): only the members the app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title that knows where its content (the text) sits inside it. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
