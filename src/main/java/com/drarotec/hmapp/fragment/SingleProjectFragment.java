/*
 * Lets the user pick a product sub-type from swipeable pages of labels, lists that sub-type's
 * products with paging, and animates a tapped product into the host activity's cart.
 * onMessageEvent receives a top-level type code, fetches its sub-types and hands them to
 * bindTypeList, which groups them into pages. buildPages and fillLabels then build those pages,
 * and building auto-selects the first label, which starts loadProducts. Label taps,
 * pull-to-refresh and searchProducts reset currentPage, hasMoreData and loadGeneration before
 * loading, while load-more only advances currentPage.
 */
package com.drarotec.hmapp.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.ChooseProjectActivity;
import com.drarotec.hmapp.adapter.SingleProAdapter;
import com.drarotec.hmapp.bean.Project;
import com.drarotec.hmapp.bean.ProjectBean;
import com.drarotec.hmapp.bean.ProjectType;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.DisplayUtils2;
import unnamed.SwipeRefreshUtil;

public class SingleProjectFragment extends BaseFragment {

    /**
     * Host activity, cast in initViews; flyToCart reads its cart view, cart list and target
     * location.
     */
    public ChooseProjectActivity activity;
    /**
     * Read from the "type" argument and stamped onto every loaded product and every product added
     * to the cart.
     */
    public int type;
    /**
     * productTypeCode, subTypeCode and searchCondition go out as zpt_ptype1, zpt_ptype2 and
     * condition on every product query. They come from onMessageEvent, the selected label and
     * searchProducts respectively.
     */
    public String productTypeCode;
    public String subTypeCode;
    public String searchCondition;

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lly_dot)
    LinearLayout llyDot;
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;
    @BindView(R.id.rly_worker)
    RelativeLayout rlyWorker;

    /**
     * Sub-types split into pages, one inner list per pager page; rebuilt by bindTypeList.
     */
    public List<List<ProjectType.DataBean>> groupedTypes = new ArrayList<>();
    /**
     * One view per entry of groupedTypes, in the same order; resetLabelColors walks these to clear
     * the selection on every page.
     */
    public List<View> pageViews = new ArrayList<>();
    public SingleProAdapter adapter;

    /**
     * 1-based page number for the product query; reset to 1 for any new query.
     */
    public int currentPage = 1;
    /**
     * Set false by loadProducts when a later page comes back empty, after which load-more sends no
     * request.
     */
    public boolean hasMoreData = true;
    // Raised by every new query from page 1; answers of an older generation are dropped.
    private int loadGeneration;

    @Override
    public int getLayoutId() {

        return R.layout.fragment_single_project;
    }

    @Override
    public void initListeners() {

        // initListeners dereferences adapter, swipe and lv, so it relies on initViews having
        // created the adapter first.
        adapter.setOnAddClickListener((iv, position) -> flyToCart(iv, position));

        // Pull-to-refresh reloads the current sub-type from page 1 and invalidates any answer
        // still in flight.
        swipe.setOnRefreshListener(() -> {
            currentPage = 1;
            hasMoreData = true;
            loadGeneration++;
            loadProducts();
            SwipeRefreshUtil.handleRefresh(swipe);
        });

        // Load-more asks for the next page; once hasMoreData is false it only shows a toast and
        // ends the footer.
        lv.setInterface(() -> {
            currentPage = currentPage + 1;
            if (!hasMoreData) {
                Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                lv.finishLoad();
                return;
            }
            loadProducts();
        });
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.init(swipe);
        // Throws ClassCastException unless the host is a ChooseProjectActivity.
        activity = (ChooseProjectActivity) getActivity();
        // getInt gives 0 when the argument is absent.
        type = getArguments().getInt("type");
        //判断是否为搜索页面
        boolean isSearch = getArguments().getBoolean("isSearch", false);
        adapter = new SingleProAdapter();
        lv.setAdapter(adapter);
        // Search mode hides the sub-type label area.
        if (isSearch) {
            rlyWorker.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
    }

    private void bindTypeList(List<ProjectType.DataBean> list) {
        groupedTypes.clear();
        // Content is shown first and switched to the empty state below only when no sub-types
        // arrive.
        stateLayout.showContent();
        if (list != null && list.size() != 0) {
            //10/6 一页
            List<ProjectType.DataBean> items = null;
            // Pages hold 10 labels on a tablet and 6 on a phone. With 14 sub-types, a phone gets
            // pages of 6, 6 and 2 and a tablet pages of 10 and 4. Index 0 always starts a page, so
            // items is set before the first add.
            for (int i = 0; i < list.size(); i++) {
                if (DisplayUtils2.isTablet()) {
                    if (i % 10 == 0) {
                        items = new ArrayList<>();
                        groupedTypes.add(items);
                    }
                } else {
                    if (i % 6 == 0) {
                        items = new ArrayList<>();
                        groupedTypes.add(items);
                    }
                }
                items.add(list.get(i));

            }
            buildPages();
        } else {
            // With groupedTypes cleared, this builds no pages and no dots, so old labels
            // disappear. The product list is then emptied, since no label exists to start a load.
            buildPages();
            this.adapter.getProjects().clear();
            adapter.notifyDataSetChanged();
            stateLayout.showEmpty();
        }
    }

    /**
     * 构建页面
     */
    private void buildPages() {
        // Rebuilt from scratch on each call, so old pages and dots are dropped first.
        pageViews.clear();
        llyDot.removeAllViews();
        for (int i = 0; i < groupedTypes.size(); i++) {
            LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.layout_label, null);
            FlowLayout flowLayout = new FlowLayout(getContext());
            if (!DisplayUtils2.isTablet()) {
                //手机布局单行3个
                flowLayout.setOneLineCount(3);
            }
            fillLabels(flowLayout, i);
            ll.addView(flowLayout);
            pageViews.add(ll);
            if (i == 0) {
                // Posted so it runs after layout, when flowLayout has its measured height; only
                // the first page sizes rlyWorker. Example: with dp18 at 54px, the flow 300px high
                // and the 10dp term 30px, the area becomes 384px on a tablet and 324px on a phone.
                rlyWorker.post(new Runnable() {
                    @Override
                    public void run() {
                        float size = context.getResources().getDimensionPixelSize(R.dimen.dp_18);
                        int dp18 = (int) size;
                        ViewGroup.LayoutParams params = rlyWorker.getLayoutParams();

                        if (DisplayUtils2.isTablet()) {
                            //平板
                            params.height = dp18 + flowLayout.getHeight() + DisplayUtils2.dp2px(context, 10.0F);
                        } else {
                            //手机
                            params.height = dp18 + flowLayout.getHeight() - DisplayUtils2.dp2px(context, 10);
                        }
                        rlyWorker.setLayoutParams(params);
                    }
                });
            }
            View dot = View.inflate(context, R.layout.dot, null);
            // One dot per page; the first starts selected to match page 0.
            dot.findViewById(R.id.dot).setBackgroundResource(i == 0 ? R.drawable.dot_select : R.drawable.dot);
            llyDot.addView(dot);
        }
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            }
        };
        vp.setAdapter(pagerAdapter);
        // Keeps every page instantiated as the user swipes, so the views in pageViews stay in the
        // pager.
        vp.setOffscreenPageLimit(pageViews.size());
        // buildPages runs again for each new type list; clearing first keeps a single dot
        // listener.
        vp.clearOnPageChangeListeners();
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each dot view's first child carries the drawable, so only the dot at the new
                // position shows as selected.
                for (int i = 0; i < llyDot.getChildCount(); i++) {
                    ((LinearLayout) llyDot.getChildAt(i)).getChildAt(0).setBackgroundResource(i == position ? R.drawable.dot_select : R.drawable.dot);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 填标签
     */
    private void fillLabels(FlowLayout flowLayout, int index) {
        // Selecting the first label of page 0 also sets subTypeCode and starts a page-1 load. Each
        // rebuild of the pages therefore loads the first sub-type's products.
        List<ProjectType.DataBean> datas = groupedTypes.get(index);
        for (int i = 0; i < datas.size(); i++) {
            TextView label = new TextView(context);
            int dp3 = DisplayUtils2.dp2px(3);
            label.setPadding(dp3, dp3, dp3, dp3);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(12);
            label.setSingleLine(true);
            // valueOf("END") resolves to TextUtils.TruncateAt.END, so long names end with an
            // ellipsis on their single line.
            label.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            label.setText(datas.get(i).name);
            label.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_label));
            label.setTextColor(context.getResources().getColor(R.color.label_text));
            if (i == 0 && index == 0) {
                label.setSelected(true);
                label.setTextColor(getResources().getColor(R.color.white));
                subTypeCode = datas.get(i).code;
                //刷新数据
                currentPage = 1;
                hasMoreData = true;
                loadGeneration++;
                loadProducts();
            }
            // Copy of i for the click listener, which can only capture effectively final locals.
            int finalI = i;
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is exclusive across all pages: every label is reset before the
                    // tapped one is marked.
                    resetLabelColors();
                    v.setSelected(true);
                    label.setTextColor(getResources().getColor(R.color.white));
                    //记录当前打开的类型code
                    subTypeCode = datas.get(finalI).code;
                    //刷新数据
                    currentPage = 1;
                    hasMoreData = true;
                    loadGeneration++;
                    loadProducts();
                }
            });
            flowLayout.addView(label);
        }
    }

    private void resetLabelColors() {
        ViewGroup llyContent;
        TextView label;
        for (int i1 = 0; i1 < pageViews.size(); i1++) {
            // Child 0 of each page is taken as the label container, matching buildPages, which
            // adds the FlowLayout to each inflated page.
            llyContent = (ViewGroup) ((ViewGroup) pageViews.get(i1)).getChildAt(0);
            for (int i2 = 0; i2 < llyContent.getChildCount(); i2++) {
                label = (TextView) llyContent.getChildAt(i2);
                label.setTextColor(getResources().getColor(R.color.c_666666));
                label.setSelected(false);
            }
        }
    }

    /**
     * 加载商品
     */
    public final void loadProducts() {
        // requestPage and generation are fixed when the request is sent, so the callbacks know
        // which query and page they answer even if the fields change meanwhile.
        final int requestPage = currentPage;
        final int generation = loadGeneration;
        HttpRequest3 request = HttpRequest3.with(context);
        String url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbProduct/query";
        request.url(url).param("zpt_ptype1", productTypeCode).param("zpt_ptype2", subTypeCode).param("condition", searchCondition).param("currentPage", currentPage).execute(new ApiResultHandler(false) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                // Both loading indicators are stopped before parsing, so they end even when the
                // response cannot be parsed.
                // Unbinding sets the views to null; an answer after that touches none.
                if (lv == null) {
                    return;
                }
                swipe.setRefreshing(false);
                lv.finishLoad();
                // Example: page 1 of sub-type A is in flight with generation 4 when sub-type B is
                // tapped, raising it to 5. A's answer arrives with 4 and is dropped, so it cannot
                // overwrite B's list.
                if (generation != loadGeneration) {
                    return;
                }
                Project res = JsonUtils.fromJson(response, Project.class);
                if (res != null) {
                    List<ProjectBean> data = res.data;
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).type = type;
                        }
                    }
                    // Page 1 replaces the list, and a later page appends. An empty or missing
                    // later page marks the end of the data.
                    if (requestPage == 1) {
                        adapter.getProjects().clear();
                    } else {
                        if (data == null || data.size() == 0) {
                            hasMoreData = false;
                        }
                    }
                    if (data != null) {
                        adapter.getProjects().addAll(data);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed later page is asked for again by the next load-more.
                if (generation == loadGeneration && requestPage == currentPage && currentPage > 1) {
                    currentPage--;
                }
                // Unbinding nulls the views, so the indicators are stopped only while the views
                // are bound.
                if (swipe != null) {
                    swipe.setRefreshing(false);
                    lv.finishLoad();
                }
            }
        });
    }

    public void searchProducts(String filter) {
        // Keeps the current productTypeCode and subTypeCode, adds the condition, and reloads from
        // page 1 as a new generation.
        searchCondition = filter;
        currentPage = 1;
        hasMoreData = true;
        loadGeneration++;
        loadProducts();
    }

    @Override
    public void onMessageEvent(String str) {
        // Stored here and sent with every later product query.
        productTypeCode = str;
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbPdutypeSec/query").param("code", str).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                ProjectType res = new Gson().fromJson(response, ProjectType.class);
                // A null parse result leaves list null, which bindTypeList handles as an empty
                // type list.
                List<ProjectType.DataBean> list = res != null ? res.data : null;
                bindTypeList(list);
            }
        });
    }

    private void flyToCart(ImageView imageView, int position) {
        // A copy of the tapped image is added to rootRl and moved along a curve toward the cart;
        // it is removed when the animation ends.
        ImageView moveIv = new ImageView(context);
        moveIv.setImageDrawable(imageView.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageView.getWidth(), imageView.getHeight());
        rootRl.addView(moveIv, params);

        int[] rootLoc = new int[2];
        rootRl.getLocationInWindow(rootLoc);
        int[] startLoc = new int[2];
        imageView.getLocationInWindow(startLoc);
        int[] endLoc = activity.getLocation();

        // Start is the image's centre and end is the activity's location, both moved into rootRl
        // coordinates by subtracting rootRl's window position.
        float startX = startLoc[0] - rootLoc[0] + imageView.getWidth() / 2;
        float startY = startLoc[1] - rootLoc[1] + imageView.getHeight() / 2;
        float endX = endLoc[0] - rootLoc[0];
        float endY = endLoc[1] - rootLoc[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits halfway across at the start height, so the path leaves level and
        // bends toward the end. Example: from (100, 400) to (600, 50), the control point is (350,
        // 400).
        path.quadTo((startX + endX) / 2, startY, endX, endY);

        PathMeasure pathMeasure = new PathMeasure(path, false);
        // The animated value is a distance along the path, from 0 to its length, walked at
        // constant speed over 500 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, pathMeasure.getLength());
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        float[] pos = new float[2];
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                pathMeasure.getPosTan(value, pos, null);
                // The copy sits at rootRl's origin, so using the path point as translation makes
                // its top-left corner follow the path.
                moveIv.setTranslationX(pos[0]);
                moveIv.setTranslationY(pos[1]);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                TextView tvCarTotalCount = activity.getShopCarView();
                String countText = tvCarTotalCount.getText().toString();
                // The cart count text must hold an integer; Integer.parseInt throws
                // NumberFormatException otherwise.
                int temp = Integer.parseInt(countText);
                countText = String.valueOf(temp + 1);
                tvCarTotalCount.setText(countText);
                rootRl.removeView(moveIv);
                //购物车商品数量抖动一下
                Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.shopcar_anim);
                tvCarTotalCount.startAnimation(animation1);
                //数据
                ProjectBean pb = adapter.getProjects().get(position);
                pb.type = type;
                ProjectBean p = pb.clone();
                activity.getShopCartList().add(p);
                activity.updateMakeSureText();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        animator.start();
    }

}
