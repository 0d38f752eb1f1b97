/*
 * Provides a card that inflates card_emp_rank into itself, binds its child views with ButterKnife
 * and exposes setters and getters for the title, time text and rank chart data. The three
 * constructors chain to the last, which reads an optional title from XML attributes before
 * initView inflates and binds. The setters call straight into bound views, so they rely on that
 * binding having run.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;

import java.util.List;


public class EmpRankView extends LinearLayout {
    @BindView(R.id.ll_adviser_rank)
    LinearLayout llAdviserRank;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.kcv_date)
    KPITimeChooseView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.hm_rank_view)
    HmRankView hmRankView;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    public String title;

    public interface OnDetailClickListener {

    }

    public EmpRankView(Context context) {
        this(context, null);
    }

    public EmpRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmpRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built from code with no attributes, title stays null and the title view is given null
        // text.
        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EmpRankView);
            // Index 0 reads the first attribute of the EmpRankView styleable; recycle must follow
            // so the TypedArray is returned to the system.
            title = ta.getString(0);
            ta.recycle();
        }
        // Runs after title is read, so setTvTitle inside initView shows the XML title.
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with this as parent attaches the layout as children and returns this view, so
        // bind finds the ids inside the card.
        View root = View.inflate(context, R.layout.card_emp_rank, this);
        ButterKnife.bind(this, root);
        setTvTitle(title);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnDetailClickListener(OnDetailClickListener clickListener) {

    }

    /**
     * The date string goes to the tvTime text view, not to the tvDate picker.
     */
    public void setDate(String date) {
        tvTime.setText(date);
    }

    /**
     * Both arguments pass unchanged to the bound HmRankView.
     */
    public void setRankData(HmRankBean[] rankBeans, List<String[]> snList) {
        hmRankView.setData(rankBeans, snList);
    }

    public HmRankView getHmRankView() {
        return hmRankView;
    }

    public KPITimeChooseView getTvDate() {
        return tvDate;
    }

    public TextView getTvDetail() {
        return tvDetail;
    }

    public TextView getTvTime() {
        return tvTime;
    }
}
