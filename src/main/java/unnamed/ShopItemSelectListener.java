/*
 * One-method callback that hands a NewProjectShopItemBean to its implementer.
 */
package unnamed;

import com.drarotec.hmapp.refactor.bean.NewProjectShopItemBean;

public interface ShopItemSelectListener {
    void onShopItemSelected(NewProjectShopItemBean newProjectShopItemBean);
}
