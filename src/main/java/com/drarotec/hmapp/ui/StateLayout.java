/*
 * Frame layout that puts a content view supplied by a subclass into one inflated container along
 * with failure and empty views. It shows one of them at a time. The constructor builds everything
 * through initView. initView first asks the subclass for a ready view and, if that returns null,
 * inflates the subclass's layout id. Clicks on the fail view go to a listener that can be set
 * later. The many show and hide methods are aliases for three switches.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;

import unnamed.SpUtils;

public abstract class StateLayout extends FrameLayout {
    public FrameLayout container;
    public View contentView;
    public View failView;
    public LinearLayout emptyView;
    public TextView tipsView;
    public OnFailViewClickListener failViewClickListener;

    public StateLayout(Context context) {
        super(context);
        initView();
    }

    /**
     * This runs from the constructor, so a subclass's getContentView and getContentViewLayoutId
     * run before the subclass's own field initializers.
     */
    public final void initView() {
        container = (FrameLayout) inflate(getContext(), R.layout.state_layout, null);
        if (getContentView() != null) {
            contentView = getContentView();
        } else {
            contentView = inflate(getContext(), getContentViewLayoutId(), null);
        }
        container.addView(contentView);
        failView = container.findViewById(R.id.failView);
        emptyView = container.findViewById(R.id.emptyView);
        tipsView = container.findViewById(R.id.tv_tips);
        // The retry message depends on a stored boolean preference. It names either the
        // internal-network or the external-network connection as the one that failed.
        if (SpUtils.getBoolean(getContext(), "IS_USE_INTER")) {
            tipsView.setText("内网连接异常，点击重新加载");
        } else {
            tipsView.setText("外网连接异常，点击重新加载");
        }
        failView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        //失败视图点击事件
        failView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up at click time, so setOnFailViewClickListener can be
                // called any time after construction.
                if (failViewClickListener != null) {
                    failViewClickListener.onClick(view);
                }
            }
        });
        addView(container);
    }

    public void showContentView() {
        showChildView(contentView);
    }

    public void showEmptyView() {
        showChildView(emptyView);
    }

    public void showFailView() {
        showChildView(failView);
    }

    /**
     * These aliases map content, reset and hide vocabulary onto showContentView. The later ones
     * map empty onto showEmptyView and error onto showFailView.
     */
    public void showContent() {
        showContentView();
    }

    public void reset() {
        showContentView();
    }

    public void hideLoading() {
        showContentView();
    }

    public void hideLoadingView() {
        showContentView();
    }

    public void hideErrorView() {
        showContentView();
    }

    public void showEmpty() {
        showEmptyView();
    }

    public void showError() {
        showFailView();
    }

    public void showErrorView() {
        showFailView();
    }

    public void showLoadError() {
        showFailView();
    }

    /**
     * Only direct children of container are toggled. A view nested deeper is never matched, and
     * passing one hides every direct child.
     */
    public final void showChildView(View view) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View childAt = container.getChildAt(i);
            if (childAt == view) {
                childAt.setVisibility(VISIBLE);
            } else {
                childAt.setVisibility(GONE);
            }
        }
    }

    public void setOnFailViewClickListener(OnFailViewClickListener failViewClickListener) {
        this.failViewClickListener = failViewClickListener;
    }

    /**
     * Used only when getContentView returns null.
     */
    public abstract int getContentViewLayoutId();

    public abstract View getContentView();

    public interface OnFailViewClickListener {
        void onClick(View v);
    }
}
