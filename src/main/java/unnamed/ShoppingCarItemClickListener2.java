/*
 * Click handler that captures a shopping cart item, its group, and the row views showing its
 * price, count and container. On a click it hands them, together with the clicked view, to a
 * static edit method on the cart activity. Holding them in final fields ties each listener
 * instance to the one row it was created for.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.refactor.bean.NewProjectGroupBean;
import com.drarotec.hmapp.refactor.bean.NewProjectShopItemBean;
import com.drarotec.hmapp.refactor2.activity.HmcDepartShoppingCarActivity;

public final class ShoppingCarItemClickListener2 implements View.OnClickListener {
    public final HmcDepartShoppingCarActivity activity;
    public final NewProjectShopItemBean shopItem;
    public final TextView priceView;
    public final LinearLayout container;
    public final TextView countView;
    public final NewProjectGroupBean group;

    public ShoppingCarItemClickListener2(HmcDepartShoppingCarActivity activity, NewProjectShopItemBean shopItem, TextView priceView, LinearLayout container, TextView countView, NewProjectGroupBean group) {
        this.activity = activity;
        this.shopItem = shopItem;
        this.priceView = priceView;
        this.container = container;
        this.countView = countView;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        HmcDepartShoppingCarActivity.onItemEditFromActivity(this.activity, this.shopItem, this.priceView, this.container, this.countView, this.group, v);
    }
}
