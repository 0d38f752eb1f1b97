/*
 * Provides a custom title bar that inflates view_topbar into itself, with a back icon, left text,
 * title, right text and right icon. Every constructor ends in the three-argument one, which
 * inflates and binds the views and then applies whichever TitleBar XML attributes are set. The
 * public setters change the same views later.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;


public class TitleBar extends RelativeLayout {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    public TitleBar(Context context) {
        this(context, null);
    }


    /**
     * 初始化视图
     */
    public final void initViews(Context context) {
        // Passing this as the root adds the inflated layout as a child of the bar, and the bind
        // then fills the annotated fields; no setter works before this runs.
        View view = View.inflate(context, R.layout.view_topbar, this);
        ButterKnife.bind(this, view);
    }


    /**
     * 设置左边的图标
     */
    public void setLeftIcon(int res) {
        ivBack.setImageResource(res);
    }

    /**
     * 设置左边的文字
     */
    public void setLeftTitle(String text) {
        tvLeft.setText(text);
    }

    /**
     * 设置右边的图标
     */
    public void setRightIcon(int res) {
        ivRight.setImageResource(res);
    }

    /**
     * 设置右边的文字
     */
    public void setRightTitle(String text) {
        tvRight.setText(text);
    }

    /**
     * 标题
     */
    public void setTitle(String text) {
        tvTitle.setText(text);
    }

    /**
     * 隐藏，显示右边的TextView
     */
    public void setTvRightVisibility(int visibility) {
        tvRight.setVisibility(visibility);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views must be inflated and bound before the attribute loop below touches them.
        initViews(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // getIndexCount covers only attributes that have a value, so anything left out keeps its
        // layout default.
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = ta.getIndex(i);
            // Case labels are positions within R.styleable.TitleBar. They must follow
            // that array's attribute order, not resource ids.
            switch (index) {
                case 5: // 是否显示返回按钮
                    // Defaults to true, so the back icon is hidden only when the attribute is
                    // explicitly false; it is never made visible here.
                    boolean isBack = ta.getBoolean(index, true);
                    if (!isBack) {
                        ivBack.setVisibility(GONE);
                    }
                    break;
                case 0: // 左边的图标
                    // The fallback icon is used only when the value does not resolve to a resource
                    // id.
                    ivBack.setImageResource(ta.getResourceId(index, R.mipmap.return_back));
                    break;
                case 1: // 左边的文字
                    tvLeft.setText(ta.getString(index));
                    break;
                case 3: // 右边的图标
                    // Falls back to a transparent colour when no resource id resolves.
                    ivRight.setImageResource(ta.getResourceId(index, android.R.color.transparent));
                    break;
                case 4: // 右边的文字
                    tvRight.setText(ta.getString(index));
                    break;
                case 7: // 标题
                    tvTitle.setText(ta.getString(index));
                    break;
                case 2: // 右边文字的颜色
                    // White is used only if no value is found at this index.
                    tvRight.setTextColor(ta.getColor(index, getResources().getColor(R.color.white)));
                    break;
                case 8: // 标题的颜色
                    tvTitle.setTextColor(ta.getColor(index,getResources().getColor(R.color.white)));
                    break;
            }
        }

        // Returns the array to the shared pool; it must not be read after this.
        ta.recycle();
    }
    
}
