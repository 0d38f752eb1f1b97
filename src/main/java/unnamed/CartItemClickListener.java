/*
 * Click handler for one cart row. It keeps a project group bean and five views fixed at
 * construction. On each click it passes them, with the clicked view, to the activity's static
 * selectProject method, so the selection work itself is done in the activity.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.refactor.bean.NewProjectGroupBean;
import com.drarotec.hmapp.refactor2.activity.HmcDepartShoppingCarActivity;

public final class CartItemClickListener implements View.OnClickListener {
    public final HmcDepartShoppingCarActivity activity;
    public final ImageView imageView;
    public final LinearLayout container;
    public final TextView countView;
    public final NewProjectGroupBean projectGroup;
    public final TextView titleView;

    public CartItemClickListener(HmcDepartShoppingCarActivity hmcDepartShoppingCarActivity, NewProjectGroupBean newProjectGroupBean, ImageView imageView, TextView titleView, TextView countView, LinearLayout container) {
        this.activity = hmcDepartShoppingCarActivity;
        this.projectGroup = newProjectGroupBean;
        this.imageView = imageView;
        this.titleView = titleView;
        this.countView = countView;
        this.container = container;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The activity is passed as an argument because selectProject is static. The fields are
        // final, so every click acts on the same bean and views that were bound when the listener
        // was created.
        HmcDepartShoppingCarActivity.selectProject(this.activity, this.projectGroup, this.imageView, this.titleView, this.countView, this.container, view);
    }
}
