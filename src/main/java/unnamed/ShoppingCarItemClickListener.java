/*
 * Click listener that captures one shopping-cart item, its group and three of its views when it is
 * built. On each click it forwards all of them, plus the clicked view, to
 * ShoppingCarActivity.onShopItemClick.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.refactor.activity.ShoppingCarActivity;
import com.drarotec.hmapp.refactor.bean.NewProjectGroupBean;
import com.drarotec.hmapp.refactor.bean.NewProjectShopItemBean;

public final class ShoppingCarItemClickListener implements View.OnClickListener {
    public final ShoppingCarActivity activity;
    public final NewProjectShopItemBean shopItem;
    public final TextView remarkView;
    public final LinearLayout flowLayout;
    public final TextView totalAmountView;
    public final NewProjectGroupBean group;

    public ShoppingCarItemClickListener(ShoppingCarActivity shoppingCarActivity, NewProjectShopItemBean newProjectShopItemBean, TextView remarkView, LinearLayout flowLayout, TextView totalAmountView, NewProjectGroupBean newProjectGroupBean) {
        this.activity = shoppingCarActivity;
        this.shopItem = newProjectShopItemBean;
        this.remarkView = remarkView;
        this.flowLayout = flowLayout;
        this.totalAmountView = totalAmountView;
        this.group = newProjectGroupBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The activity is passed as an explicit first argument because onShopItemClick is static;
        // the fields are final, so pointing at another item needs a new listener.
        ShoppingCarActivity.onShopItemClick(this.activity, this.shopItem, this.remarkView, this.flowLayout, this.totalAmountView, this.group, view);
    }
}
