/*
 * Lets the user browse a left menu of project, single, package and product categories, collect
 * items into a cart, search within the current category, and then return or forward the selection.
 * A server response fills the adapter's childLists; a child click picks one of four browse pages
 * in fly and sends it a category code, while typed keywords switch among four parallel search
 * pages in content_search. Within this class, items enter shopCart only through the deposit
 * dialog, and getShopCartList hands the live list to other code. In the cart dialog, entries can
 * be unchecked, and unchecked entries are dropped when the user confirms. initIntentData must run
 * before initView, because initView uses the adapter that initIntentData creates.
 */
package com.drarotec.hmapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ChildPro;
import com.drarotec.hmapp.bean.KdMenu;
import com.drarotec.hmapp.bean.PayInfo;
import com.drarotec.hmapp.bean.ProjectBean;
import com.drarotec.hmapp.bean.Qyf;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.fragment.ProductFragment;
import com.drarotec.hmapp.fragment.SetMealFragment;
import com.drarotec.hmapp.fragment.SingleProjectFragment;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.LeftMenuAdapter;
import unnamed.ProjectPriceUtil;
import unnamed.StringUtils;

public class ChooseProjectActivity extends BaseActivity {

    @BindView(R.id.lv_left)
    ExpandableListView lvLeft;
    @BindView(R.id.fly)
    FrameLayout fly;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_shopcar)
    TextView tvShopcar;
    @BindView(R.id.tv_makesure)
    TextView tvMakesure;
    /**
     * Passed in by the result-returning start overload and null when the screen is opened through
     * start(Context); tv_makesure uses this difference to choose between returning the selection
     * and opening EditProjectActivity.
     */
    private List<ProjectBean> originalList;
    private FragmentManager fragmentManager;
    @BindView(R.id.lly_container)
    LinearLayout llyContainer;
    @BindView(R.id.rly_shopcar)
    RelativeLayout rlyShopcar;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.content_search)
    FrameLayout contentSearch;
    /**
     * fragments holds the browse pages in fly and searchFragments the search pages in
     * content_search, both indexed 0 project, 1 single, 2 package, 3 product, matching
     * ChildPro.type and the order of typeNames.
     */
    private BaseFragment[] fragments, searchFragments;
    /**
     * Index of the visible browse page; set by showFragment and compared in the child-click
     * handler so an unchanged page needs no transaction.
     */
    private int currentIndex;
    /**
     * Window coordinates of the cart button, refreshed whenever the window gains focus and handed
     * out by getLocation.
     */
    private int[] location = new int[2];
    /**
     * Cart entries; a package entry carries its contents in list, and only the contents with
     * mealChecked set count toward totals.
     */
    private List<ProjectBean> shopCart = new ArrayList<>();
    private ImageView selectAllIcon;
    /**
     * onSearchChanged matches tvState's text against these labels by position, so their order must
     * match searchFragments.
     */
    private String[] typeNames = {"项目", "单次", "套餐", "产品"};
    /**
     * Created on the first showTypePopup call and reused after that.
     */
    private PopupWindow popupWindow;
    /**
     * Static; set to the latest instance in initIntentData and cleared when it is destroyed.
     */
    public static Activity activityInstance;

    /**
     * 各分类页面
     */
    private BaseFragment fragment1 = new SingleProjectFragment();//项目
    private BaseFragment fragment2 = new SingleProjectFragment();//单次
    private BaseFragment fragment3 = new SetMealFragment();
    private BaseFragment fragment4 = new ProductFragment();

    //搜索结果页面
    private BaseFragment fragment11 = new SingleProjectFragment();//项目
    private BaseFragment fragment22 = new SingleProjectFragment();//单次
    private BaseFragment fragment33 = new SetMealFragment();
    private BaseFragment fragment44 = new ProductFragment();

    private List<List<ChildPro>> childLists;//左边所有字节点集合
    private LeftMenuAdapter leftAdapter;
    /**
     * Taken from the intent and handed back unchanged in the result intent.
     */
    private String manage;

    /**
     * Opens the chooser for a result; the list travels as a Serializable extra, so the concrete
     * List must be serializable, and its presence later makes tv_makesure return the selection.
     */
    public static void start(Activity context, List<ProjectBean> originalList, String manage, int requestCode) {
        Intent intent = new Intent(context, ChooseProjectActivity.class);
        intent.putExtra("list", (Serializable) originalList);
        intent.putExtra("manage", manage);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens without a list, so originalList stays null and confirm goes on to EditProjectActivity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseProjectActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_project;
    }

    /**
     * Shows the cart in a dialog sized from the display, for example 972 by 1344 on a 1080 by 1920
     * screen; the checkboxes change checked flags in place, and nothing leaves the cart until
     * tv_sure is pressed.
     */
    private void showShopCarDialog() {
        View inflate = View.inflate(context, R.layout.dialog_shopcar, null);
        ListView listView = (ListView) inflate.findViewById(R.id.lv);
        View sure = inflate.findViewById(R.id.tv_sure);
        View rlyAll = inflate.findViewById(R.id.rly_all);
        selectAllIcon = (ImageView) inflate.findViewById(R.id.iv_cb);
        selectAllIcon.setSelected(true);
        ChooseProjectAdapter adapter = new ChooseProjectAdapter();
        listView.setAdapter(adapter);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (width * 0.9);
        params.height = (int) (height * 0.7);
        dialog.getWindow().setAttributes(params);
        // The transparent window background lets the layout's own shape show instead of the
        // dialog's default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        sure.setOnClickListener(v -> {
            //删除未勾选的
            Iterator<ProjectBean> iterator = shopCart.iterator();
            while (iterator.hasNext()) {
                ProjectBean next = iterator.next();
                if (!next.checked) {
                    iterator.remove();
                }
            }
            // The count badge and the total are refreshed here, after the unchecked entries are
            // gone.
            tvShopcar.setText(shopCart.size() + "");
            updateMakeSureText();
            dialog.dismiss();
        });
        rlyAll.setOnClickListener(v -> {
            // The icon's selected flag holds the select-all state; the flipped value is copied
            // onto every cart entry, so a cart that was fully ticked becomes fully unticked.
            if (selectAllIcon.isSelected()) {
                selectAllIcon.setSelected(false);
                selectAllIcon.setImageResource(R.mipmap.cb_uncheck);
            } else {
                selectAllIcon.setSelected(true);
                selectAllIcon.setImageResource(R.mipmap.cb_checked);
            }
            for (int i = 0; i < shopCart.size(); i++) {
                shopCart.get(i).checked = selectAllIcon.isSelected();
            }
            adapter.notifyDataSetChanged();
        });
    }

    //展示图层
    private void showFragment(int index) {
        // index must be 0 to 3; every browse page is hidden and only fragments[index] is shown,
        // all in one transaction.
        currentIndex = index;
        // 开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideAllFragments(transaction);
        // 展示需要展示的Fragment
        transaction.show(fragments[index]);

        // 提交事务
        transaction.commit();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        for (int i = 0; i < fragments.length; i++) {
            transaction.hide(fragments[i]);
        }
    }


    @SuppressLint("WrongConstant")
    private void showTypePopup() {
        // Toggles the category drop-down under tvState; the popup and its adapter are set up on
        // the first call only, and later calls reuse them.
        View inflate = View.inflate(context, R.layout.pop_65_menu, null);
        ListView listView = (ListView) inflate.findViewById(R.id.lv);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(inflate);
            TypeMenuAdapter typeMenuAdapter = new TypeMenuAdapter();
            listView.setAdapter(typeMenuAdapter);
            // Because the popup is not focusable and leaves the soft-input state unchanged, the
            // search box keeps focus while the menu is open; outside-touchable with a background
            // lets a tap outside close it.
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            int width = (int) context.getResources().getDimension(R.dimen.dp_65);
            popupWindow.setWidth(width);
            //背景透明
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(tvState);
        }
    }


    /**
     * Requests the menu and, once the response is parsed, appends groups in a fixed order:
     * project, single, package, product, and a trailing empty group. When all three lists are
     * present this gives five groups, so group 4 is the empty one that the group-click handler
     * uses for the deposit item.
     */
    @Override
    public void initView() {
        // childLists is the adapter's own list object, so groups appended to it appear in the menu
        // once the adapter is notified.
        childLists = leftAdapter.getChildLists();
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbKdMenu/query").execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                KdMenu kdMenu = new Gson().fromJson(result, KdMenu.class);
                //处理项目
                fillProjectGroups(kdMenu.data.projectList);
                //处理套餐
                fillPackageGroups(kdMenu.data.packageList);
                //处理产品
                fillProductGroups(kdMenu.data.productList);
                leftAdapter.notifyDataSetChanged();
                // Group 0 is the project group, whose first child fillProjectGroups has already
                // marked selected.
                lvLeft.expandGroup(0);
            }
        });
    }

    private void showPayInfos() {
        List<PayInfo> payInfos = new ArrayList();
        // Adds six balance labels only when App.triageRows has a customer; otherwise the container
        // is left as it is.
        if (App.triageRows != null && App.triageRows.zsbCustomer != null) {
            payInfos.add(new PayInfo("券额", App.triageRows.zsbCustomer.ctm_coupamt));
            payInfos.add(new PayInfo("积分", App.triageRows.zsbCustomer.ctm_addamt));
            payInfos.add(new PayInfo("欠款", App.triageRows.zsbCustomer.ctm_disaccount));
            payInfos.add(new PayInfo("定金", App.triageRows.zsbCustomer.ctm_stoamt));
            payInfos.add(new PayInfo("押金", App.triageRows.zsbCustomer.ctm_deposit));
            payInfos.add(new PayInfo("待划扣", App.triageRows.zsbCustomer.waitDeduct));
        }
        if (payInfos.size() > 0) {
            for (int i = 0; i < payInfos.size(); i++) {
                PayInfo payInfo = payInfos.get(i);
                TextView inflate = (TextView) View.inflate(context, R.layout.tv_pay, null);
                inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Each label reads the name, two spaces, and then the value passed through
                // StringUtils.toText.
                inflate.setText(payInfo.parCNNam + "  " + StringUtils.toText(payInfo.parVal));

                llyContainer.addView(inflate);
            }
        }
    }

    @Override
    public void afterInit() {
        // Both every text change and the keyboard search action run onSearchChanged, so results
        // follow typing without pressing search.
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other actions get the editor's
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchChanged();
                    return true;
                }
                return false;
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onSearchChanged();
            }
        });
        lvLeft.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Clicking group 4 fetches the deposit product and asks for its price; returning
                // true stops the list from expanding or collapsing that group.
                if (groupPosition == 4) {
                    loadQyf();
                    return true;
                }
                return false;
            }
        });
        lvLeft.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions without a child list are skipped, and the handler returns true in
                // every case, consuming the click.
                if (childLists.get(groupPosition) != null) {
                    ChildPro childPro = childLists.get(groupPosition).get(childPosition);
                    //处理其他的变为默认值
                    resetChildSelections();
                    childPro.isSelect = true;
                    leftAdapter.notifyDataSetChanged();
                    //切换右侧页面
                    if (currentIndex != childPro.type) {
                        currentIndex = childPro.type;
                        showFragment(currentIndex);
                    }
                    // childPro.type doubles as the fragments index; for example, a product child
                    // of type 3 shows fragment4 and sends it that child's code.
                    fragments[childPro.type].onMessageEvent(childPro.code);
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared only if it still points here, so a newer instance that
        // has already replaced it keeps its own.
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void initIntentData() {
        activityInstance = this;
        // Reads the extras, attaches the left adapter, builds the four browse pages and the search
        // pages, and fills the balance bar. The type arguments are 1 for project, 3 for single and
        // 2 for package, the same codes ProjectBean.type uses.
        manage = getIntent().getStringExtra("manage");
        originalList = (List<ProjectBean>) getIntent().getSerializableExtra("list");
        leftAdapter = new LeftMenuAdapter();
        lvLeft.setAdapter(leftAdapter);
        //创建fragment
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = new Bundle();
        //项目
        bundle1.putInt("type", 1);
        //单次;
        bundle2.putInt("type", 3);
        //套餐;
        bundle3.putInt("type", 2);
        fragment1.setArguments(bundle1);
        fragment2.setArguments(bundle2);
        fragment3.setArguments(bundle3);
        fragments = new BaseFragment[]{fragment1, fragment2, fragment3, fragment4};
        //1.第一次进来要添加布局
        fragmentManager = getSupportFragmentManager();
        // 开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Each page is added once, tagged with its index; after that, pages are only hidden
            // and shown, so their state survives switching.
            transaction.add(R.id.fly, fragments[i], "" + i);
        }
        transaction.commit();
        // showFragment commits a second transaction after the adds, which hides every page except
        // page 0.
        showFragment(0);
        showPayInfos();
        initSearchFragments();
    }

    /**
     * 初始化搜索结果Fragment
     */
    private void initSearchFragments() {
        // 创建搜索结果的Fragment
        Bundle bundle1 = new Bundle();
        // Search pages get the same type codes plus isSearch true; they live in content_search,
        // which onSearchChanged shows only while a keyword is present.
        bundle1.putInt("type", 1);
        bundle1.putBoolean("isSearch", true);
        fragment11.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 3);
        bundle2.putBoolean("isSearch", true);
        fragment22.setArguments(bundle2);

        Bundle bundle4 = new Bundle();
        fragment44.setArguments(bundle4);

        searchFragments = new BaseFragment[]{fragment11, fragment22, fragment33, fragment44};
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < searchFragments.length; i++) {
            transaction.add(R.id.content_search, searchFragments[i], "" + i);
        }
        transaction.commit();
    }

    /**
     * 切换搜索结果Fragment
     */
    private void changeSearchFragment(BaseFragment targetFragment) {
        // targetFragment must be one of searchFragments; all four are hidden and the target is
        // shown in one transaction.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有搜索结果Fragment
        for (int i = 0; i < searchFragments.length; i++) {
            transaction.hide(searchFragments[i]);
        }
        // 显示目标Fragment
        transaction.show(targetFragment);
        transaction.commit();
    }

    /**
     * 当搜索输入框内容改变时
     */
    private void onSearchChanged() {
        // 当前分类
        String currentTab = tvState.getText().toString();
        // 获取搜索关键字
        String searchKey = et.getText().toString().trim();

        // The category is read back from tvState's text, which the type menu sets; text that
        // matches none of typeNames switches no page. The key is trimmed, so spaces alone count as
        // empty. Example: with tvState showing typeNames[2] and the key ab, fragment33 is shown
        // and searchByCondition receives ab.
        if (TextUtils.equals(currentTab, typeNames[0])) {
            // 项目Tab
            changeSearchFragment(fragment11);
            if (!TextUtils.isEmpty(searchKey)) {
                // 执行搜索
                ((SingleProjectFragment) fragment11).searchProducts(searchKey);
                // The search page is switched even for an empty key, but the container becomes
                // visible only when a key is present.
                contentSearch.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(currentTab, typeNames[1])) {
            // 单次Tab
            changeSearchFragment(fragment22);
            if (!TextUtils.isEmpty(searchKey)) {
                // 执行搜索
                ((SingleProjectFragment) fragment22).searchProducts(searchKey);
                contentSearch.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(currentTab, typeNames[2])) {
            // 套餐Tab
            changeSearchFragment(fragment33);
            if (!TextUtils.isEmpty(searchKey)) {
                // 执行搜索
                ((SetMealFragment) fragment33).searchByCondition(searchKey);
                contentSearch.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(currentTab, typeNames[3])) {
            // 产品Tab
            changeSearchFragment(fragment44);
            if (!TextUtils.isEmpty(searchKey)) {
                // 执行搜索
                ((ProductFragment) fragment44).searchProducts(searchKey);
                contentSearch.setVisibility(View.VISIBLE);
            }
        }

        // 如果关键字为空，隐藏搜索结果容器
        if (TextUtils.isEmpty(searchKey)) {
            // This check runs after whichever branch was taken, so an empty key always hides the
            // results container.
            contentSearch.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_makesure, R.id.rly_shopcar, R.id.tv_state, R.id.iv_close})
    public void onViewClicked(View view) {
        // One handler serves the five click targets bound by ButterKnife, told apart by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                // Back clears a non-empty search first and finishes only when the search is
                // already empty, so with text entered it takes two presses.
                if (!TextUtils.isEmpty(et.getText().toString().trim())) {
                    et.setText("");
                } else {
                    finish();
                }
                break;
            case R.id.tv_makesure:
                // Confirm with an empty cart only shows a toast.
                if (shopCart.isEmpty()) {
                    Toast.makeText(context, "请添加开单项目", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Without an original list, the selection opens EditProjectActivity; with one, the
                // selection and manage are returned to the caller and this screen closes.
                if (originalList == null) {
                    EditProjectActivity.start(this, collectSelectedItems());
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("list", (Serializable) collectSelectedItems());
                    intent.putExtra("manage", manage);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.rly_shopcar:
                showShopCarDialog();
                break;
            case R.id.tv_state:
                showTypePopup();
                break;
            case R.id.iv_close:
                //清空搜索
                et.setText("");
                break;
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The position is read on gaining focus, after layout has placed the cart button in the
        // window.
        if (hasFocus) {
            rlyShopcar.getLocationInWindow(location);
        }
    }

    public int[] getLocation() {
        // Returns the live array, so callers see the values written by later focus changes.
        return location;
    }

    public TextView getShopCarView() {
        return tvShopcar;
    }

    /**
     * Lists shopCart in the cart dialog, one row per cart entry, with the row's fields filled
     * according to the entry's type.
     */
    class ChooseProjectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shopCart.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView;
            ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated and its holder stored as the tag, while a
            // reused row gets its holder back from the tag.
            if (convertView == null) {
                itemView = View.inflate(context, R.layout.item_choose_pro, null);
                viewHolder = new ViewHolder(itemView);
                itemView.setTag(viewHolder);
            } else {
                itemView = convertView;
                viewHolder = (ViewHolder) itemView.getTag();
            }
            ProjectBean bean = shopCart.get(position);
            String zpt_order = StringUtils.toText(bean.zpt_order);
            // All three optional rows are made visible first, because a recycled row may still
            // have them hidden from an earlier deposit entry.
            viewHolder.lly2.setVisibility(View.VISIBLE);
            viewHolder.lly3.setVisibility(View.VISIBLE);
            viewHolder.lly4.setVisibility(View.VISIBLE);
            // Type codes are 5 deposit, 2 package, 3 single, 1 project and 4 product; for any
            // other value only the checkbox below is updated.
            switch (bean.type) {
                case 5:
                    viewHolder.lly3.setVisibility(View.GONE);
                    viewHolder.lly2.setVisibility(View.GONE);
                    viewHolder.lly4.setVisibility(View.GONE);
                    viewHolder.tvLabel.setText("定金");
                    viewHolder.tvLabel.setTextColor(Color.parseColor("#EFA84B"));
                    viewHolder.tvLabel.setBackgroundResource(R.drawable.shape_label_dj);
                    viewHolder.tvR1.setText("金额:  " + bean.dealPrice);
                    viewHolder.tvProName.setText(bean.zpt_name);
                    break;
                case 2://套餐
                    viewHolder.tvProName.setText(bean.pth_name);
                    viewHolder.tvLabel.setText("套餐");
                    viewHolder.tvLabel.setTextColor(Color.parseColor("#9EF7C4"));
                    viewHolder.tvLabel.setBackgroundResource(R.drawable.shape_label_meal);
                    viewHolder.tvR1.setText("套餐总价:  " + bean.pth_tolamt);
                    String formatPrice =
                            formatPrice(Double.parseDouble(bean.pth_distolamt));
                    // The price is wrapped in a font tag, and Html.fromHtml renders that tag as
                    // coloured text.
                    String priceTemp = "成交总价:  " + "<font color='#D52413'>" + formatPrice + "</font>";
                    viewHolder.tvL2.setText(Html.fromHtml(priceTemp));
                    viewHolder.tvR2.setText("有效期:  " + StringUtils.toText(bean.pth_fndate));
                    viewHolder.tvL3.setText("次数:  " + bean.pth_tolnum);
                    String type;
                    // Only the exact code FIX counts as a fixed package; anything else, including
                    // null, is shown as optional.
                    if (TextUtils.equals(bean.pth_ctype, "FIX")) {
                        type = "固定套餐";
                    } else {
                        type = "可选套餐";
                    }
                    viewHolder.tvR3.setText("套餐类型:  " + type);
                    viewHolder.tvL4.setText("备注:  " + StringUtils.toText(bean.pth_remark));
                    break;
                case 3://单次
                    viewHolder.tvProName.setText(bean.zpt_name);
                    viewHolder.tvLabel.setText("单次");
                    viewHolder.tvLabel.setTextColor(Color.parseColor("#88BDF2"));
                    viewHolder.tvLabel.setBackgroundResource(R.drawable.shape_label_pro);
                    viewHolder.tvR1.setText("编号:  " + bean.zpt_code);
                    String dCPrice = "价格:  " + "<font color='#D52413'>" + formatPrice(ProjectPriceUtil.getBasePrice(bean)) + "</font>";
                    viewHolder.tvL2.setText(Html.fromHtml(dCPrice));
                    viewHolder.tvR2.setText("单次:  " + bean.zpt_uprice);
                    viewHolder.tvL3.setText("规格:  " + zpt_order);
                    // Single entries always show a count of 1.
                    viewHolder.tvR3.setText("次数:  " + 1);
                    viewHolder.tvL4.setText("备注:  " + StringUtils.toText(bean.zpt_remark));
                    break;
                case 1://项目
                    String price = "价格:  " + "<font color='#D52413'>" +
                            formatPrice(ProjectPriceUtil.getBasePrice(bean)) + "</font>";
                    viewHolder.tvProName.setText(bean.zpt_name);
                    viewHolder.tvLabel.setText("项目");
                    viewHolder.tvLabel.setTextColor(Color.parseColor("#88BDF2"));
                    viewHolder.tvLabel.setBackgroundResource(R.drawable.shape_label_pro);
                    viewHolder.tvR1.setText("编号:  " + bean.zpt_code);
                    viewHolder.tvL2.setText(Html.fromHtml(price));
                    viewHolder.tvR2.setText("单次:  " + bean.zpt_uprice);
                    viewHolder.tvL3.setText("规格:  " + zpt_order);
                    viewHolder.tvR3.setText("次数:  " + bean.zpt_num);
                    viewHolder.tvL4.setText("备注:  " + StringUtils.toText(bean.zpt_remark));
                    break;
                case 4://产品
                    viewHolder.lly4.setVisibility(View.VISIBLE);
                    viewHolder.tvProName.setText(bean.zpt_name);
                    viewHolder.tvLabel.setText("产品");
                    viewHolder.tvLabel.setTextColor(Color.parseColor("#F58F9A"));
                    viewHolder.tvLabel.setBackgroundResource(R.drawable.shape_label_product);
                    viewHolder.tvR1.setText("编号:  " + bean.zpt_code);
                    String cppPrice = "价格:  " + "<font color='#D52413'>" +
                            formatPrice(ProjectPriceUtil.getBasePrice(bean)) + "</font>";
                    viewHolder.tvL2.setText(Html.fromHtml(cppPrice));
                    viewHolder.tvL3.setText("可用库存:  " + bean.sto_stnum);
                    viewHolder.tvR2.setText("实际库存:  " + bean.sto_num);
                    viewHolder.tvR3.setText("规格:  " + zpt_order);
                    viewHolder.tvL4.setText("单位:  " + bean.zpt_unit);
                    viewHolder.tvR4.setText("备注:  " + StringUtils.toText(bean.zpt_remark));
                    break;
            }
            //选择
            itemView.setOnClickListener(v -> {
                // Tapping a row flips its checked flag, redraws the list and recomputes the
                // select-all icon; the cart itself changes only when the dialog is confirmed.
                bean.checked = !bean.checked;
                notifyDataSetChanged();
                //如果都是选中，勾勾
                updateSelectAll();
            });
            if (bean.checked) {
                viewHolder.ivCb.setImageResource(R.mipmap.cb_checked);
            } else {
                viewHolder.ivCb.setImageResource(R.mipmap.cb_uncheck);
            }
            return itemView;
        }


        class ViewHolder {
            @BindView(R.id.iv_cb)
            ImageView ivCb;
            @BindView(R.id.tv_pro_name)
            TextView tvProName;
            @BindView(R.id.tv_r1)
            TextView tvR1;
            @BindView(R.id.tv_l2)
            TextView tvL2;
            @BindView(R.id.tv_r2)
            TextView tvR2;
            @BindView(R.id.tv_l3)
            TextView tvL3;
            @BindView(R.id.tv_l4)
            TextView tvL4;
            @BindView(R.id.tv_r3)
            TextView tvR3;
            @BindView(R.id.tv_r4)
            TextView tvR4;
            @BindView(R.id.tv_label)
            TextView tvLabel;
            @BindView(R.id.lly3)
            LinearLayout lly3;
            @BindView(R.id.lly2)
            LinearLayout lly2;
            @BindView(R.id.lly4)
            LinearLayout lly4;

            public ViewHolder(View itemView) {
                // ButterKnife.bind fills the annotated fields through the matching ViewBinder
                // class, which throws if an id is missing from the row.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public void updateMakeSureText() {
        // Shows the total of the checked items on the confirm button; for example, two items at 10
        // and 5.5 give 确定(¥15.50).
        tvMakesure.setText("确定(¥" + getTotalPrice() + ")");
    }

    //更新全选状态
    public void updateSelectAll() {
        // Stops at the first unchecked entry; an empty cart leaves the icon selected.
        // selectAllIcon exists only after showShopCarDialog has run.
        for (ProjectBean bean : shopCart) {
            //如果有一个没有选中，那么久展示未选中
            if (!bean.checked) {
                selectAllIcon.setImageResource(R.mipmap.cb_uncheck);
                selectAllIcon.setSelected(false);
                return;
            }
        }
        selectAllIcon.setImageResource(R.mipmap.cb_checked);
        selectAllIcon.setSelected(true);
    }


    //分类下拉菜单
    class TypeMenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return typeNames.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The row view is reused when one is given, but a fresh listener is set each time because
         * the listener captures this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView inflate;
            if (convertView == null) {
                inflate = (TextView) View.inflate(context, R.layout.item_text, null);
            } else {
                inflate = (TextView) convertView;
            }

            inflate.setText(typeNames[position]);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //处理点击逻辑，先判断是否切换了
                    if (!TextUtils.equals(typeNames[position], tvState.getText().toString())) {
                        // Only a change of category updates the label and the hint and clears the
                        // box. Clearing fires the text watcher, so onSearchChanged reruns with an
                        // empty key and hides the results; picking the current category just
                        // closes the menu.
                        tvState.setText(typeNames[position]);
                        //设置hint
                        et.setHint("请输入" + typeNames[position] + "名称或拼音码");
                        // 切换分类时清空搜索内容
                        et.setText("");
                    }
                    popupWindow.dismiss();
                }
            });
            return inflate;
        }
    }

    public List<ProjectBean> getOriginalList() {
        return originalList;
    }


    public String getTotalPrice() {
        // Sums ProjectPriceUtil.getPrice over the flattened checked items and formats the sum with
        // two decimals, so 10 and 5.5 give 15.50.
        List<ProjectBean> collect = collectCheckedProjects();//被选中集合
        double allPrice = 0;
        for (int i = 0; i < collect.size(); i++) {
            allPrice += ProjectPriceUtil.getPrice(collect.get(i));
        }
        DecimalFormat dF = new DecimalFormat("0.00");
        String priceAll = dF.format(allPrice);
        // The zero check also covers -0.0, which the formatter would print with a minus sign.
        if (allPrice == 0) {
            return "0.00";
        }
        return priceAll;
    }

    public List<ProjectBean> getShopCartList() {
        // Hands out the live cart list, so additions made by callers show up in the cart dialog
        // and in the totals.
        return shopCart;
    }


    private List<ProjectBean> collectCheckedProjects() {
        // Flattens the cart for pricing: a plain entry counts itself, while a package entry counts
        // only its mealChecked contents and never itself. As a side effect, every content item
        // gets type 2. Example: a package with three contents, two of them ticked, plus one plain
        // entry yields three beans.
        List<ProjectBean> collect = new ArrayList<>();
        for (int i = 0; i < shopCart.size(); i++) {
            ProjectBean parent = shopCart.get(i);
            List<ProjectBean> list = parent.list;
            if (list == null || list.isEmpty()) {
                collect.add(parent);
            } else {
                for (int j = 0; j < list.size(); j++) {
                    ProjectBean bean = list.get(j);
                    bean.type = 2;//套餐类型
                    if (bean.mealChecked) {//勾选
                        collect.add(bean);
                    }
                }
            }
        }
        return collect;
    }

    /**
     * 收集所有选中的项目数据（包括选中的套餐内项目）
     */
    private List<ProjectBean> collectSelectedItems() {
        // Flattens the cart the same way as collectCheckedProjects, and also sets count from
        // zpt_num and writes the package name into each content item's ctp_remark before filling
        // prices. It changes the cart's own beans, and those same beans are passed on.
        List<ProjectBean> collect = new ArrayList<>();
        for (int i = 0; i < shopCart.size(); i++) {
            ProjectBean parent = shopCart.get(i);
            List<ProjectBean> list = parent.list;
            //没有套餐
            if (list == null || list.isEmpty()) {
                parent.count = parent.zpt_num;
                collect.add(parent);
            } else {
                for (int j = 0; j < list.size(); j++) {
                    ProjectBean bean = list.get(j);
                    bean.type = 2;//套餐类型
                    bean.ctp_remark = parent.pth_name;//记录所属套餐名称
                    bean.count = bean.zpt_num;
                    if (bean.mealChecked) {//勾选
                        collect.add(bean);
                    }
                }
            }
        }
        updatePrices(collect);
        return collect;
    }


    private void updatePrices(List<ProjectBean> collect) {
        // Fills the price strings by type. Single items use the unit price for both strings.
        // Package contents use zpt_price and the chosen selectPrice, or zpt_disprice when
        // selectPrice is 0. Deposits (type 5) keep the text typed in the dialog, and every other
        // type uses the base price. Example: a selectPrice of 88 gives dealPrice 88.00.
        for (int i = 0; i < collect.size(); i++) {
            ProjectBean bean = collect.get(i);
            int type = bean.type;
            if (type == 3) {
                bean.oriPrice = formatPrice(ProjectPriceUtil.getUnitPrice(bean));
                bean.dealPrice = formatPrice(ProjectPriceUtil.getUnitPrice(bean));
            } else if (type == 2) {
                bean.oriPrice = bean.zpt_price;
                bean.dealPrice = bean.selectPrice == 0 ? bean.zpt_disprice : formatPrice(bean.selectPrice);
            } else if (type != 5) {
                bean.oriPrice = formatPrice(ProjectPriceUtil.getBasePrice(bean));
                bean.dealPrice = formatPrice(ProjectPriceUtil.getBasePrice(bean));
            }
        }
    }

    private String formatPrice(double price) {
        // Formats to two decimals, so 3.456 gives 3.46.
        return String.format("%.2f", price);
    }

    public static void dismissDialog3(Dialog dialog, View v) {
        // Closes the price dialog for the cancel button.
        dialog.dismiss();
    }

    /**
     * 显示定价对话框
     */
    private void showPriceDialog(ProjectBean data) {
        // Asks for a price for data; confirm goes to onPriceConfirm, and cancel only closes the
        // dialog.
        View inflate = View.inflate(context, R.layout.dialog_ys, null);
        View tvSure = inflate.findViewById(R.id.tv_sure);
        View tvCancel = inflate.findViewById(R.id.tv_cancel);
        EditText et = inflate.findViewById(R.id.et);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(inflate);
        dialog.show();
        tvSure.setOnClickListener(v -> onPriceConfirm(et, data, dialog, v));
        tvCancel.setOnClickListener(v -> dismissDialog3(dialog, v));
    }

    /**
     * 处理定价确认
     */
    private void onPriceConfirm(EditText et, ProjectBean data, Dialog dialog, View v) {
        // A non-empty trimmed entry turns data into a deposit: the text becomes dealPrice as
        // typed, without parsing, oriPrice becomes 0 and type becomes 5, and the item is added to
        // the cart. Empty input adds nothing, but the total and count are still refreshed and the
        // dialog closes.
        String s = et.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            data.dealPrice = s;
            data.oriPrice = "0";
            data.type = 5;//定金类型
            shopCart.add(data);
        }
        updateMakeSureText();
        tvShopcar.setText(shopCart.size() + "");
        dialog.dismiss();
    }

    /**
     * 加载QYF产品数据并显示定价对话框
     */
    private void loadQyf() {
        // Fetches the deposit product list and offers only its first entry for pricing; a null or
        // empty list shows nothing.
        HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbProduct/queryQYF").execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                Qyf qyf = new Gson().fromJson(result, Qyf.class);
                List<ProjectBean> data = qyf.data;
                if (data != null && !data.isEmpty()) {
                    ProjectBean projectBean = qyf.data.get(0);

                    showPriceDialog(projectBean);
                }
            }
        });
    }

    /**
     * 填充项目分组数据（项目和单次）
     */
    private void fillProjectGroups(List<KdMenu.DataBean.ProjectListBean> projectList) {
        // Builds two groups from the same list, type 0 for the project page and type 1 for the
        // single page, and marks the first project child selected while sending its code to
        // fragment1; three entries give two groups of three. A null or empty list adds only one
        // empty group, so every later group sits one position earlier.
        if (projectList != null && !projectList.isEmpty()) {
            List<ChildPro> childList1 = new ArrayList<>();//项目
            List<ChildPro> childList2 = new ArrayList<>();//单次
            // 项目分组
            for (int i = 0; i < projectList.size(); i++) {
                KdMenu.DataBean.ProjectListBean projectListBean = projectList.get(i);
                ChildPro childPro = new ChildPro();
                childPro.type = 0;
                childPro.name = projectListBean.name;
                childPro.code = projectListBean.code;
                if (i == 0) {
                    childPro.isSelect = true;
                    fragment1.onMessageEvent(childPro.code);
                }
                childList1.add(childPro);
            }
            // 单次分组
            for (int i = 0; i < projectList.size(); i++) {
                KdMenu.DataBean.ProjectListBean projectListBean = projectList.get(i);
                ChildPro childPro = new ChildPro();
                childPro.type = 1;
                childPro.name = projectListBean.name;
                childPro.code = projectListBean.code;
                childList2.add(childPro);
            }
            childLists.add(childList1);
            childLists.add(childList2);
        } else {
            childLists.add(new ArrayList<>());
        }
    }

    /**
     * 填充套餐分组数据
     */
    private void fillPackageGroups(List<KdMenu.DataBean.PackageListBean> packageList) {
        // Adds one group of package children of type 2, or one empty group when the list is null
        // or empty.
        if (packageList != null && !packageList.isEmpty()) {
            List<ChildPro> childList = new ArrayList<>();
            for (int i = 0; i < packageList.size(); i++) {
                KdMenu.DataBean.PackageListBean packageListBean = packageList.get(i);
                ChildPro childPro = new ChildPro();
                childPro.name = packageListBean.name;
                childPro.code = packageListBean.code;
                childPro.type = 2;
                childList.add(childPro);
            }
            childLists.add(childList);
        } else {
            childLists.add(new ArrayList<>());
        }
    }

    /**
     * 填充产品分组数据
     */
    private void fillProductGroups(List<KdMenu.DataBean.ProductListBean> productList) {
        // Adds the product group (type 3) followed by an extra empty group, which is position 4
        // when all lists are present and is the group the deposit click uses; with no products,
        // only one empty group is added.
        if (productList != null && !productList.isEmpty()) {
            List<ChildPro> childList = new ArrayList<>();
            ArrayList<ChildPro> emptyList = new ArrayList<>();
            for (int i = 0; i < productList.size(); i++) {
                KdMenu.DataBean.ProductListBean productListBean = productList.get(i);
                ChildPro childPro = new ChildPro();
                childPro.name = productListBean.name;
                childPro.code = productListBean.code;
                childPro.type = 3;
                childList.add(childPro);
            }
            childLists.add(childList);
            childLists.add(emptyList);
        } else {
            childLists.add(new ArrayList<>());
        }
    }

    /**
     * 重置所有子项的选中状态
     */
    private void resetChildSelections() {
        // Clears isSelect on every child of every group so that only the newly clicked child stays
        // marked; null or empty groups are skipped.
        for (int groupIndex = 0; groupIndex < childLists.size(); groupIndex++) {
            List<ChildPro> childPros = childLists.get(groupIndex);
            if (childLists != null && childLists.size() > 0 && childPros != null && childPros.size() > 0) {
                for (int i = 0; i < childPros.size(); i++) {
                    ChildPro childPro = childPros.get(i);
                    childPro.isSelect = false;
                }
            }
        }
    }
}
