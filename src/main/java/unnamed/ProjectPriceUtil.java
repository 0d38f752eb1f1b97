/*
 * Chooses a project's price by its type: the unit price for 3, the selected price for 2, the deal
 * price for 5, and otherwise the base price. Base and unit prices use the local fields when
 * zpt_iflocpr is LOC.
 */
package unnamed;

import android.text.TextUtils;

import com.drarotec.hmapp.bean.ProjectBean;

import java.math.BigDecimal;

public class ProjectPriceUtil {

    public static double getPrice(ProjectBean item) {
        if (item.type == 3) {
            return getUnitPrice(item);
        } else if (item.type == 2) {
            // Goes through the double's string form and rounds half up to cents, so 12.345 becomes
            // 12.35.
            BigDecimal bigDecimal = new BigDecimal(item.selectPrice + "");
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else if (item.type == 5) {
            return Double.parseDouble(item.dealPrice);
        } else {
            return getBasePrice(item);
        }
    }

    //默认单价
    public static double getBasePrice(ProjectBean projectBean) {
        // A null project or an empty price string both yield 0.
        if (projectBean == null) {
            return 0;
        }
        double price = 0;
        if (TextUtils.equals(projectBean.zpt_iflocpr, "LOC")) { //符合辖区价格
            if (!TextUtils.isEmpty(projectBean.zpt_locprice)) {
                price = Double.parseDouble(projectBean.zpt_locprice);
            }
        } else {
            if (!TextUtils.isEmpty(projectBean.zpt_price)) {
                price = Double.parseDouble(projectBean.zpt_price);
            }

        }
        return price;
    }

    //输入次数单价
    public static double getUnitPrice(ProjectBean projectBean) {
        // There is no empty check here, so the chosen field must hold a parsable number.
        if (TextUtils.equals(projectBean.zpt_iflocpr, "LOC")) { //符合辖区价格
            return Double.parseDouble(projectBean.zpt_locuprice);
        } else {
            return Double.parseDouble(projectBean.zpt_uprice);

        }

    }

}
