/*
 * Shows the set-meal packages returned by a query endpoint and lets the user choose sub-items
 * before adding a package to the host activity's cart. onMessageEvent sends the package code,
 * store code and search condition, fills the store list from the reply and calls renderMeals.
 * renderMeals builds one row per package and calls bindSubItems for its sub-items. Sub-item prices
 * split the package amount in proportion to list prices, and the first checked item takes the
 * remainder; updateSelectPrices redoes this after each toggle from onItemClicked. The fields
 * hshCode, strCode, hstName and ifFirst carry query state between searches, store picks and
 * replies.
 */
package com.drarotec.hmapp.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.ChooseProjectActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.ProjectBean;
import com.drarotec.hmapp.bean.SetMeal;
import com.drarotec.hmapp.bean.StoListBean;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.StringUtils;

public class SetMealFragment extends BaseFragment {
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Packages from the last reply. renderMeals reads this list, and each response replaces it as
     * a whole.
     */
    public List<ProjectBean> projectList;
    /**
     * Store choices for the picker. The list is cleared before every request and refilled from the
     * first package's store list in the reply, and the same list object is handed to the dialog.
     */
    public List<LinkBean> storeLinks = new ArrayList<>();
    public ChooseProjectActivity chooseActivity;

    /**
     * Created on first use and then kept, so its title, data binding and listener are set only
     * once.
     */
    public LinkPickerDialog storePicker;
    /**
     * When true, the next onMessageEvent takes its code argument as the package code even if it is
     * empty, and clears the store name. The reply handler sets it back to false.
     */
    public boolean ifFirst = false;
    /**
     * Query state: hshCode and strCode are sent as the code and strCode parameters, and condition
     * as the search text. hstName is the store label shown in each package row.
     */
    public String hshCode, strCode, condition, hstName;

    /**
     * Both fields point at views inside the most recently rendered package row, because
     * renderMeals reassigns them for each package; with several packages they end up on the last
     * one.
     */
    public TextView tv_store_name;
    public TextView tv_actual_price;
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;

    @Override
    public int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    public void initViews() {
        // The host must be a ChooseProjectActivity, or the cast throws; the cart list, cart view
        // and confirm text all come from it.
        chooseActivity = (ChooseProjectActivity)getActivity ();
    }

    /**
     * Nothing loads here; requests start from onMessageEvent, either directly or through
     * searchByCondition and the store picker.
     */
    @Override
    public void loadData() {

    }

    /**
     * Adds zpt_price over the package's sub-items whose zpt_ismust is "Y". Double.parseDouble
     * throws on a missing or non-numeric price of such an item. Example: must prices "40" and "60"
     * give 100.0.
     */
    public final double sumMustPrices(ProjectBean pro) {
        double sum = 0;
        for (int i = 0; i < pro.list.size(); i++) {
            ProjectBean bean = pro.list.get(i);
            if ("Y".equals(bean.zpt_ismust)) {
                sum += Double.parseDouble(bean.zpt_price);
            }
        }
        return sum;
    }

    public void searchByCondition(String condition) {
        // Setting ifFirst makes onMessageEvent adopt the empty code passed below as hshCode and
        // clear the store name, while strCode is kept.
        this.condition = condition;
        ifFirst = true;
        onMessageEvent("");
    }

    /**
     * Counts sub-items whose mealChecked flag is set; an empty list gives 0.
     */
    public final int countCheckedItems(List<ProjectBean> childList) {
        int count = 0;
        for (int i = 0; i < childList.size(); i++) {
            ProjectBean child = childList.get(i);
            if (child.mealChecked) {
                count++;
            }
        }
        return count;
    }

    public final void onItemClicked(String context, ProjectBean bean, List<ProjectBean> childList, ProjectBean pro, CheckBox cb, LinearLayout lly_meal_pro, View view) {
        // Fixed packages and must items stay selected: both paths show a toast and return without
        // touching the flag or the checkbox.
        if (TextUtils.equals(context, "FIX") || TextUtils.equals(bean.zpt_ismust, "Y")) {
            if (TextUtils.equals(context, "FIX")) {
                Toast.makeText(chooseActivity, "固定套餐不能取消", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(chooseActivity, "必选套餐不能取消", Toast.LENGTH_SHORT).show();
            }
        } else if (countCheckedItems(childList) >= pro.pth_leastnum && !bean.mealChecked) {  // 之前已选选项不用判断
            Toast.makeText(chooseActivity, "选择项目总数已经超出该套餐的可选项目数，请重新选择！", Toast.LENGTH_SHORT).show();
        } else {
            // The flag and the checkbox are flipped together, then every row's price in this
            // package is recomputed from the new selection.
            bean.mealChecked = !bean.mealChecked;
            cb.setChecked(bean.mealChecked);
            updateSelectPrices(lly_meal_pro, childList, pro.pth_tolamt);
        }
    }

    /**
     * Null, empty and unparseable text all yield 0; the parse error is only printed.
     */
    public final double parsePrice(String priceStr) {
        if (!TextUtils.isEmpty(priceStr)) {
            try {
                return Double.parseDouble(priceStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public final void updateSelectPrices(LinearLayout lly_meal_pro, List<ProjectBean> childList, String pth_tolamt) {
        // Shares the package amount among checked sub-items in proportion to their list prices,
        // rounded half-up to two decimals, then lets the first checked row absorb the rounding
        // difference. Example: amount 100 with three checked items at 10 each gives 33.33 apiece;
        // the other two sum to 66.66, so the first becomes 33.34 and the total is exactly 100.
        double tolamt = parsePrice(pth_tolamt);
        //计算选中原价之和
        double oldPriceSum = 0; // 原价
        for (int i = 0; i < childList.size(); i++) {
            ProjectBean bean = childList.get(i);
            if (bean.mealChecked) {
                oldPriceSum += parsePrice(bean.zpt_price);
            }
        }
        //按比例重新设置选中项目的销售价
        double bz = 0; // 比例
        TextView firstTextView = null;
        int firstProIndex = -1;
        double firstPrice = 0;
        // Rows are matched to childList by position: firstProIndex is a row index used to index
        // childList, so the rows must have been added in list order, as bindSubItems adds them.
        for (int i = 0; i < lly_meal_pro.getChildCount(); i++) {
            View view = lly_meal_pro.getChildAt(i);
            TextView tv_actual_price = (TextView) view.findViewById(R.id.tv_actual_price);
            ProjectBean proj = (ProjectBean) view.getTag();
            // Unchecked rows fall back to their list price; only checked rows get a proportional
            // share.
            proj.selectPrice = parsePrice(proj.zpt_price);
            if (proj.mealChecked) {
                //设置选择项目的实际价格
                if (oldPriceSum > 0) {
                    bz = parsePrice(proj.zpt_price) / oldPriceSum;
                    // The double is turned into its decimal string first, so rounding works on the
                    // printed value rather than on the exact binary expansion.
                    BigDecimal bg = new BigDecimal(bz * tolamt + "");
                    proj.selectPrice = bg.setScale(2, RoundingMode.HALF_UP).doubleValue();
                } else {
                    // All checked list prices sum to 0, so there is no ratio to apply and the
                    // share is 0.
                    proj.selectPrice = 0;
                }
                // The first checked row is remembered rather than added to firstPrice; it later
                // receives whatever the package amount leaves after the other checked rows.
                if (firstProIndex == -1) {
                    //首次选中的项目
                    firstTextView = tv_actual_price;
                    firstProIndex = i;
                } else {
                    //其他选中的项目
                    firstPrice += proj.selectPrice;
                }
            }
            tv_actual_price.setText(formatPrice(proj.selectPrice));
            // This fix-up runs after every row, using the rows seen so far, and the values written
            // on the last iteration are the ones that remain. It is skipped when nothing is
            // checked or when the package amount is 0 or unparseable.
            if (null != firstTextView && tolamt > 0) {
                // Example: only one item is checked, or the others are all priced 0, so the first
                // takes the whole amount and shows the raw pth_tolamt text.
                if (firstPrice == 0) {
                    //除了首次选中的之外其他项目的实际价都为0，则首选中项目的实际价格为套餐价格
                    childList.get(firstProIndex).selectPrice = tolamt;
                    firstTextView.setText(pth_tolamt + "");
                } else {
                    // When the other checked shares already reach the package amount, the first
                    // row is set to 0 rather than a negative value.
                    if (firstPrice >= tolamt) {
                        //除了首次选中的项目，其他选中的项目之和大于套餐总价，则首次选中的项目为0
                        childList.get(firstProIndex).selectPrice = 0;
                        firstTextView.setText("0.0");
                    } else {
                        BigDecimal bg = new BigDecimal(tolamt - firstPrice);
                        double selectPrice = bg.setScale(2, RoundingMode.HALF_UP).doubleValue();
                        firstTextView.setText(selectPrice + "");
                        //其他选中的项目之和小于套餐总价，则首次选中的项目为差价
                        childList.get(firstProIndex).selectPrice = selectPrice;
                    }
                }
            }
        }
    }

    /**
     * Always gives two decimal places, formatted in the default locale.
     */
    private String formatPrice(double selectPrice) {
        return String.format("%.2f", selectPrice);
    }

    /**
     * Builds one item_setmeal row per sub-item, sets each bean's starting selection and price, and
     * appends the row to lly_meal_pro with the bean as its tag; updateSelectPrices later reads
     * those tags. It must be called after renderMeals has pointed tv_actual_price at this
     * package's view, because every iteration writes pth_distolamt there.
     */
    public final void bindSubItems(List<ProjectBean> list, LinearLayout lly_meal_pro, ProjectBean pro) {
        //计算必选选项总价格
        TextView firstTextView = null;
        int allMustIndex = -1;
        double firstPrice = 0;

        //必选项总价
        double totalMustPrices = sumMustPrices(pro);
        // Parsed without the fallback that parsePrice has, so a missing or non-numeric pth_tolamt
        // throws here.
        double total = Double.parseDouble(pro.pth_tolamt);

        for (int i = 0; i < list.size(); i++) {

            ProjectBean bean = list.get(i);

            // Inflation uses the fragment's context field; the local named context declared
            // further down hides that field only from its own line onward.
            View item = View.inflate(context, R.layout.item_setmeal, null);
            TextView tv_pro_name = (TextView) item.findViewById(R.id.tv_pro_name);
            TextView tv_price = (TextView) item.findViewById(R.id.tv_price);
            TextView tv_order = (TextView) item.findViewById(R.id.tv_order);
            TextView tv_count = (TextView) item.findViewById(R.id.tv_count);
            TextView tv_r3 = (TextView) item.findViewById(R.id.tv_r3);
            TextView tv_store_name = (TextView) item.findViewById(R.id.tv_store_name);
            LinearLayout ll_count = (LinearLayout) item.findViewById(R.id.ll_count);
            TextView tv_actual_price = (TextView) item.findViewById(R.id.tv_actual_price);
            TextView tv_useful_save = (TextView) item.findViewById(R.id.tv_useful_save);
            CheckBox cb = (CheckBox) item.findViewById(R.id.iv_add);//checkbox
            tv_count.setText(bean.zpt_num + "");
            tv_store_name.setText(bean.sto_name);
            ll_count.setVisibility(View.GONE);
            tv_pro_name.setText(StringUtils.safeText(bean.zpt_name));
            if (!TextUtils.isEmpty(bean.pdt_name)) {
                tv_order.setText(StringUtils.safeText(bean.pdt_name));
            } else {
                tv_order.setText(StringUtils.safeText(bean.dpt_name));
            }
            tv_price.setText(bean.zpt_price + "");
            if (TextUtils.equals(bean.zpt_type, "PDU")) {
                tv_r3.setText("备注: ");
                tv_useful_save.setText(bean.zpt_remark);
            } else {
                tv_r3.setText("可用库存: ");
                tv_useful_save.setText(bean.sto_stnum + "");
            }
            // From here on, context means the package type string, which the click handler passes
            // on to onItemClicked.
            String context = pro.pth_ctype;
            boolean isFix = TextUtils.equals(context, "FIX");
            // Every item of a fixed package, and every must item of an optional one, starts
            // checked; choices from an earlier render are overwritten.
            bean.mealChecked = isFix || TextUtils.equals(bean.zpt_ismust, "Y");
            cb.setChecked(bean.mealChecked);
            if (bean.mealChecked) {
                // Checked items of a fixed package take their discount price as it is, and they
                // join neither the proportional split nor the first-item fix-up below.
                if ("FIX".equals(context)) { //固定套餐使用折扣价格
                    BigDecimal bg = new BigDecimal(bean.zpt_disprice);
                    bean.selectPrice = bg.setScale(2, RoundingMode.HALF_UP).doubleValue();
                } else {
                    //按比例设置必选项现价
                    double oldItemPrice = Double.parseDouble(bean.zpt_price);
                    double proPrice;
                    if (totalMustPrices <= 0) {
                        proPrice = 0;
                    } else {
                        // Example: with package amount 100 and must items priced 40 and 60, the
                        // items get 40.00 and 60.00; with amount 90 they get 36.00 and 54.00. If
                        // an optional package's must prices sum to 0, each must item gets 0.
                        proPrice = oldItemPrice * total / totalMustPrices;
                    }
                    //必选项默认现价
                    BigDecimal bg = new BigDecimal(proPrice);
                    bean.selectPrice = bg.setScale(2, RoundingMode.HALF_UP).doubleValue();
                    // Only must items of optional packages reach here, so the first-item remainder
                    // covers just the must items, which matches the default selection.
                    if (allMustIndex == -1) {
                        //首次选中的项目
                        firstTextView = tv_actual_price;
                        allMustIndex = i;
                    } else {
                        //其他选中的项目
                        firstPrice += bean.selectPrice;
                    }
                }
                tv_actual_price.setText(bean.selectPrice + "");
            } else {
                //未选中的项目显示实际价格
                BigDecimal bg = new BigDecimal(bean.zpt_disprice);
                bean.selectPrice = bg.setScale(2, RoundingMode.HALF_UP).doubleValue();
                tv_actual_price.setText(StringUtils.safeText(bean.zpt_disprice));
            }
            // Each row's handler captures its own bean and checkbox together with the shared list
            // and package, so a click recomputes the whole package.
            item.setOnClickListener(view -> {
                // 选择点击项目
                onItemClicked(context, bean, list, pro, cb, lly_meal_pro, view);
            });

            //设置选中项目的实际价格默认显示
            if (null != firstTextView && total > 0) {
                // Same remainder rule as in updateSelectPrices, rerun after each row so the values
                // from the last row are kept. Example: amount 10 with must prices 1, 1 and 1 gives
                // 3.33 each; the others total 6.66, so the first shows 3.34.
                if (firstPrice == 0) {
                    //除了首次选中的之外其他项目的实际价都为0，则首选中项目的实际价格为套餐价格
                    list.get(allMustIndex).selectPrice = total;
                    firstTextView.setText(total + "");
                } else {
                    if (firstPrice >= total) {
                        //除了首次选中的项目，其他选中的项目之和大于套餐总价，则首次选中的项目为0
                        list.get(allMustIndex).selectPrice = 0;
                        firstTextView.setText("0.0");
                    } else {
                        BigDecimal bg = new BigDecimal(total - firstPrice);
                        double selectPrice = bg.setScale(2, RoundingMode.HALF_UP).doubleValue();
                        firstTextView.setText(selectPrice + "");
                        //其他选中的项目之和小于套餐总价，则首次选中的项目为差价
                        list.get(allMustIndex).selectPrice = selectPrice;
                    }
                }
            }

            // Shows the package's discount total in the package row's actual-price view; this
            // repeats on every iteration.
            this.tv_actual_price.setText(pro.pth_distolamt);
            item.setTag(bean);
            lly_meal_pro.addView(item);
        }
    }

    /**
     * Static entry point used from the store row's click handler; it only forwards to
     * showStorePicker.
     */
    public static void openStorePicker(SetMealFragment setMealFragment) {
        setMealFragment.showStorePicker();
    }

    public final void showStorePicker() {
        if (null == storePicker) {
            storePicker = new LinkPickerDialog(getContext());
            storePicker.setTitle("选择仓库");
            // The dialog is bound to the storeLinks object once; later replies clear and refill
            // that same list object rather than replacing it.
            storePicker.bindTwoLevelFirstDefault(storeLinks, null);
            storePicker.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String name, String code, String advSeacon, String advSeason) {
                    strCode = code;
                    hstName = name;
                    // Writes into the tv_store_name field, which refers to the store label of the
                    // last rendered package row.
                    tv_store_name.setText(name);
                    // With ifFirst false and an empty code, onMessageEvent keeps hshCode and
                    // queries again with the newly picked strCode.
                    ifFirst = false;
                    onMessageEvent("");
                }
            });
        }
        storePicker.show();
    }

    @Override
    public void onMessageEvent(String code) {
        // There are three cases. On a first search the argument becomes hshCode even if it is
        // empty. Otherwise a non-empty code switches the package and clears the store selection,
        // and an empty code keeps all current state, as after a store pick.
        if (ifFirst) {
            hshCode = code;
            hstName = "";
        } else if (!TextUtils.isEmpty(code)) {
            hshCode = code;
            strCode = "";
            hstName = "";
        }
        // Cleared before the request is sent, so the store list is empty until the reply arrives;
        // it stays empty if the reply has no packages or no store list.
        storeLinks.clear();
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbPdutolDet/query").param("code", hshCode).param("strCode", strCode).param("condition", condition).execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String t) {
                super.onFinish(t);
                Gson gson = new Gson();
                // Reset as soon as the reply arrives, before parsing, so first-search mode covers
                // a single request.
                ifFirst = false;
                SetMeal setMeal = gson.fromJson(t, SetMeal.class);
                projectList = setMeal.data;
                if (projectList != null && projectList.size() > 0) {
                    List<StoListBean> stoListBeanList = projectList.get(0).stoListBeanList;
                    if (stoListBeanList != null && stoListBeanList.size() > 0) {
                        // Only the first package's store list is used. The first entry is
                        // preselected in the picker, while the entry whose num is "selected"
                        // becomes the current store; if several are marked, the last one wins.
                        for (int i = 0; i < stoListBeanList.size(); i++) {
                            LinkBean bean = new LinkBean(stoListBeanList.get(i).getName(), stoListBeanList.get(i).getCode(), false);
                            if (i == 0) {
                                bean.isSelect = true;
                            }
                            if ("selected".equals(stoListBeanList.get(i).getNum())) {
                                strCode = bean.code;
                                hstName = bean.name;
                            }
                            storeLinks.add(bean);
                        }
                    }
                    // Renders with the strCode and hstName just taken from the reply.
                    renderMeals();
                } else {
                    // An empty or missing data list clears the rows, but projectList keeps
                    // whatever was parsed.
                    container.removeAllViews();
                }
            }
        });
    }



    /**
     * Returns true when some checked SAL item of the package needs more than its available stock.
     * The cart entries and the original list are flattened first. A cart entry with sub-items
     * contributes those sub-items, each retagged as type 2 with the parent name in ctp_remark,
     * which changes the cart's own beans; an entry without sub-items contributes itself.
     */
    public final boolean hasInsufficientStock(List<ProjectBean> stoBeanList, List<ProjectBean> mealList, List<ProjectBean> allSetMeals) {
        List<ProjectBean> all = new ArrayList<>();
        for (int i = 0; i < mealList.size(); i++) {
            ProjectBean bean = mealList.get(i);
            List<ProjectBean> childList = bean.list;
            if (null == childList || childList.isEmpty()) {
                all.add(bean);
            } else {
                for (int j = 0; j < childList.size(); j++) {
                    childList.get(j).type = 2;
                    childList.get(j).ctp_remark = bean.pth_name;
                }
                all.addAll(childList);
            }
        }
        if (null != allSetMeals && !allSetMeals.isEmpty()) {
            all.addAll(allSetMeals);
        }
        int reqCount;
        for (int i = 0; i < stoBeanList.size(); i++) {
            // Counting starts at 1 for the item about to be added. Example: stock 2 and one cart
            // entry with the same zpt_code and count 2 give 3, which exceeds 2, so the add is
            // refused if the item is checked.
            reqCount = 1;
            ProjectBean bean = stoBeanList.get(i);
            // zpt_type is dereferenced directly, so a sub-item without a type throws; items of
            // other types are not stock-checked.
            if (bean.zpt_type.equals("SAL")) {
                // 根据项目类型，判断可用库存是否满足单据所需数量
                for (int j = 0; j < all.size(); j++) {
                    ProjectBean uBean = all.get(j);
                    if (TextUtils.equals(bean.zpt_code, uBean.zpt_code)) {
                        reqCount += uBean.count;
                    }
                }
                if (reqCount > bean.sto_stnum && bean.mealChecked) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 加入动画
     *
     * @param addIcon 执行动画的view
     * @param bean    项目信息
     */
    public final void animateToCart(final ImageView addIcon, ProjectBean bean) {
        // 复制项目并加入购物车
        ProjectBean clone = bean.clone();
        // The clone joins the cart right away, before the animation; the badge changes only when
        // the animation ends.
        chooseActivity.getShopCartList().add(clone);
        // A temporary copy of the button's drawable, sized like the button, flies across rootRl
        // and is removed at the end.
        final ImageView icon = new ImageView(context);
        icon.setImageDrawable(addIcon.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(addIcon.getWidth(), addIcon.getHeight());
        rootRl.addView(icon, params);

        int[] parentLocation = new int[2];
        rootRl.getLocationInWindow(parentLocation);
        float startX, startY;
        int[] startLoc = new int[2];
        addIcon.getLocationInWindow(startLoc);
        // Positions are read in window space and shifted by rootRl's window position, so start and
        // end are relative to rootRl; the start is the centre of the add button.
        startX = startLoc[0] - parentLocation[0] + addIcon.getWidth() / 2;
        startY = startLoc[1] - parentLocation[1] + addIcon.getHeight() / 2;
        //ShopCar在屏幕中出现的位置
        int[] endLoc = chooseActivity.getLocation();
        float endX = endLoc[0] - parentLocation[0];
        float endY = endLoc[1] - parentLocation[1];

        //        ■■■■■-屏幕
        //      ↑
        //    运动曲线(贝塞尔曲线)
        //  ┊        ◎商品
        // ┊
        //●-------------------★购物车
        //开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到起始点（贝塞尔曲线的起点）
        path.moveTo(startX, startY);
        //使用二阶贝塞尔曲线：注意第一个起始坐标越大，贝塞尔曲线的横向距离就会越大，一般按照下面的式子取即可
        path.quadTo((startX + endX) / 2, startY, endX, endY);
        //mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，如果是true，path会形成一个闭环
        PathMeasure mPathMeasure = new PathMeasure(path, false);

        //★的属性动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // The animated value is a distance along the curve, covered over 500 ms; each frame turns
        // the current distance into a point through getPosTan.
        valueAnimator.setDuration(500);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        float[] startPoint = new float[2];
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 当插值计算进行时，获取中间的每个值
                float value = (Float) animation.getAnimatedValue();
                // 获取当前▲点坐标
                mPathMeasure.getPosTan(value, startPoint, null);
                // 动画更新
                icon.setTranslationX(startPoint[0]);
                icon.setTranslationY(startPoint[1]);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            // ValueAnimator also calls onAnimationEnd after a cancel, so the cart badge is still
            // updated in that case.
            @Override
            public void onAnimationEnd(Animator animation) {
                // 把开始的view移除
                rootRl.removeView(icon);
                //获取购物车View
                TextView shopCarView = chooseActivity.getShopCarView();
                //获取商品原有数量
                int num = Integer.parseInt(shopCarView.getText().toString())+1;
                // The badge text must hold an integer, or Integer.parseInt throws. The count goes
                // up by one per finished animation, matching the single clone added above.
                shopCarView.setText(num+"");
                Animation animation1 = AnimationUtils.loadAnimation(context,R.anim.shopcar_anim);
                shopCarView.startAnimation(animation1);

                chooseActivity.updateMakeSureText();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        valueAnimator.start();
    }

    private void renderMeals() {
        // Rebuilds every package row from projectList on each reply; the old rows and their
        // listeners are discarded.
        container.removeAllViews();
        for (int i = 0; i < projectList.size(); i++) {
            ProjectBean pro = projectList.get(i);
            // Each package is tagged type 2 before it can be added to the cart.
            pro.type = 2;
            View layout_meal = View.inflate(context, R.layout.item_meal, null);
            LinearLayout lly_meal_pro = (LinearLayout) layout_meal.findViewById(R.id.lly_meal_pro);

            LinearLayout ll_store = (LinearLayout) layout_meal.findViewById(R.id.ll_store);
            TextView tv_pro_name = (TextView) layout_meal.findViewById(R.id.tv_pro_name);
            tv_store_name = (TextView) layout_meal.findViewById(R.id.tv_store_name);
            if (!TextUtils.isEmpty(hstName)) {
                tv_store_name.setText(hstName);
            } else {
                tv_store_name.setText("请选择");
            }
            TextView tv_date = (TextView) layout_meal.findViewById(R.id.tv_date);
            TextView tv_price = (TextView) layout_meal.findViewById(R.id.tv_price);
            TextView tv_stype = (TextView) layout_meal.findViewById(R.id.tv_type);
            TextView tv_remark = (TextView) layout_meal.findViewById(R.id.tv_remark);
            // Assigned before bindSubItems runs, because bindSubItems writes the discount total
            // into this field.
            tv_actual_price = (TextView) layout_meal.findViewById(R.id.tv_actual_price);
            TextView tv_count = (TextView) layout_meal.findViewById(R.id.tv_count);
            TextView tv_can_select = (TextView) layout_meal.findViewById(R.id.tv_can_select);
            ImageView iv_add = layout_meal.findViewById(R.id.iv_add);
            tv_count.setText(String.valueOf(pro.pth_tolnum));
            tv_can_select.setText(String.valueOf(pro.pth_leastnum));
            tv_pro_name.setText(StringUtils.safeText(pro.pth_name));
            tv_price.setText(StringUtils.safeText(pro.pth_tolamt));
            tv_date.setText(StringUtils.safeText(pro.pth_fndate));

            tv_remark.setText(StringUtils.safeText(pro.pth_remark));
            tv_stype.setText(TextUtils.equals(pro.pth_ctype, "FIX") ? "固定套餐" : "可选套餐");
            // 绑定子项目
            bindSubItems(pro.list, lly_meal_pro, pro);
            // The store row stays visible only when the reply supplied store choices.
            if (null == storeLinks || storeLinks.size() == 0) {
                ll_store.setVisibility(View.GONE);
            }
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<ProjectBean> childList = pro.list;
                    // Stock is checked against the cart and the host's original list before the
                    // selection count; a package with no checked sub-item is then refused.
                    if (hasInsufficientStock(childList, chooseActivity.getShopCartList(), chooseActivity.getOriginalList())) {
                        Toast.makeText(chooseActivity, "所选项目库存不足!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int checkCount = countCheckedItems(childList);
                    if(checkCount==0){
                        Toast.makeText(chooseActivity, "请至少选择一个项目添加!", Toast.LENGTH_SHORT).show();
                    }else{
                        // Only reached when stock suffices and at least one sub-item is checked.
                        animateToCart(iv_add, pro);
                    }
                }
            });
            ll_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != storeLinks && storeLinks.size() > 0) {
                        openStorePicker(SetMealFragment.this);
                    }
                }
            });
            container.addView(layout_meal);
        }
    }
}
