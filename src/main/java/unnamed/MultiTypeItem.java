/*
 * A list entity holding a title; getItemType always returns 0, so every item uses one view type.
 */
package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiTypeItem implements MultiItemEntity {
    public String title;

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
