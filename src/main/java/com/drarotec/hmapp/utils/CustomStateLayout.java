/*
 * A RelativeLayout that switches between its first child, treated as the content, and overlays for
 * the loading, fail, error and empty states. Each overlay is inflated from its own layout the
 * first time it is shown, added at full size and then only toggled on later calls. setState pairs
 * one show call with hide calls for the other overlays. Taps on the layout itself are passed to
 * layoutClickListener only while clickEnabled is true. The fail text also depends on a stored
 * boolean preference.
 */
package com.drarotec.hmapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;

import unnamed.SpUtils;

public class CustomStateLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * These are instance constants with constant initializers, which is what lets setState use
     * them as case labels; only the codes 0 to 4 do anything there.
     */
    public final int stateNormal = 0;
    public final int stateLoading = 1;
    public final int stateFail = 2;
    public final int stateError = 3;
    public final int stateEmpty = 4;

    /**
     * The overlay fields below stay null until the matching show method first inflates its layout,
     * so a caller that customizes a text or image must do so after that show call.
     */
    public TextView loadingText = null;

    public TextView failText = null;
    public ImageView failImage = null;

    public TextView errorText = null;
    public ImageView errorImage = null;

    public TextView emptyText = null;
    public ImageView emptyImage = null;

    public RelativeLayout loadingView = null;
    public RelativeLayout failView = null;
    public RelativeLayout errorView = null;
    public RelativeLayout emptyView = null;

    public Context context = null;
    public LayoutInflater inflater = null;

    /**
     * When false, taps still reach onClick but are not forwarded, so a caller can pause tap
     * handling without removing its listener.
     */
    public boolean clickEnabled = true;
    public OnClickListener layoutClickListener = null;

    public CustomStateLayout(Context context) {
        this(context, null);
    }

    public CustomStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The layout listens to its own taps, so a tap on any area not consumed by a child goes to
        // onClick and from there to layoutClickListener.
        setOnClickListener(this);
    }

    /**
     * An unknown code falls through to default and changes nothing. The loading, fail, error and
     * empty branches hide child 0 through their show call, and only stateNormal makes it visible
     * again.
     */
    private void setState(int state) {
        switch (state) {
            case stateNormal:
                showChildren();
                hideFailView();
                hideLoadingView();
                hideErrorView();
                hideEmptyView();
                break;
            case stateLoading:
                showLoadingView();
                hideFailView();
                hideErrorView();
                hideEmptyView();
                break;
            case stateFail:
                hideLoadingView();
                showFailView();
                hideErrorView();
                hideEmptyView();
                break;
            case stateError:
                hideLoadingView();
                hideFailView();
                showErrorView();
                hideEmptyView();
                break;
            case stateEmpty:
                hideLoadingView();
                hideFailView();
                hideErrorView();
                showEmptyView();
                break;
            default:
                break;
        }
    }

    public void showContent() {
        setState(stateNormal);
    }

    public final void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }

    }

    public final void hideFailView() {
        if (failView != null) {
            failView.setVisibility(View.GONE);
        }
    }

    public final void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public final void showEmptyView() {
        // Index 0 is treated as the content view and overlays are appended after it, so the
        // content must already be a child before any overlay is shown; otherwise the first overlay
        // becomes index 0 and is hidden or shown in its place.
        if (getChildAt(0) != null) {
            getChildAt(0).setVisibility(View.GONE);
        }

        // The first call inflates load_empty, keeps its image and text views in fields and adds
        // the found container at full size; later calls only make the cached container visible
        // again.
        if (emptyView == null) {
            View emptyView = inflater.inflate(R.layout.load_empty, null);
            this.emptyView = (RelativeLayout) emptyView.findViewById(R.id.empty_View);
            this.emptyImage = (ImageView) emptyView.findViewById(R.id.iv);
            this.emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
            addView(this.emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void showErrorView() {
        if (getChildAt(0) != null) {
            getChildAt(0).setVisibility(View.GONE);
        }

        if (errorView == null) {
            View errorView = inflater.inflate(R.layout.load_error, null);
            this.errorView = (RelativeLayout) errorView.findViewById(R.id.error_view);
            this.errorImage = (ImageView) errorView.findViewById(R.id.iv);
            this.errorText = (TextView) errorView.findViewById(R.id.tv_error);
            addView(this.errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public final void showFailView() {
        if (getChildAt(0) != null) {
            getChildAt(0).setVisibility(View.GONE);
        }

        // Inflation follows the same once-then-toggle pattern, but the message below is rewritten
        // on every call, so a changed IS_USE_INTER preference shows up the next time the fail
        // state is shown.
        if (failView == null) {
            View failView = inflater.inflate(R.layout.load_fail, null);
            this.failView = (RelativeLayout) failView.findViewById(R.id.fail_View);
            this.failImage = (ImageView) failView.findViewById(R.id.iv);
            this.failText = (TextView) failView.findViewById(R.id.tv_fail);
            addView(this.failView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            failView.setVisibility(View.VISIBLE);

        }
        // The message depends on whether the intranet connection is in use
        if (SpUtils.getBoolean(getContext(), "IS_USE_INTER")) {
            failText.setText("内网连接异常，点击重新加载");
        } else {
            failText.setText("外网连接异常，点击重新加载");
        }

    }

    public final void showLoadingView() {
        if (getChildAt(0) != null) {
            getChildAt(0).setVisibility(View.GONE);
        }
        if (loadingView == null) {
            View loadingView = inflater.inflate(R.layout.loading, null);
            this.loadingView = (RelativeLayout) loadingView.findViewById(R.id.load_view);
            this.loadingText = (TextView) loadingView.findViewById(R.id.tv_loading);
            addView(this.loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only child 0 is restored; the overlays are hidden by the separate hide calls in setState.
     */
    public final void showChildren() {
        if (getChildAt(0) != null) {
            getChildAt(0).setVisibility(View.VISIBLE);
        }
    }

    public void showEmpty() {
        setState(stateEmpty);
    }

    public void showError() {
        setState(stateError);
    }

    public void showFail() {
        setState(stateFail);
    }

    @Override
    public void onClick(View v) {
        if (clickEnabled && layoutClickListener != null) {
            layoutClickListener.onClick(v);
        }
    }

    /**
     * Passing null turns tap forwarding off, which has the same effect as clickEnabled being
     * false.
     */
    public void setLayoutClickListener(OnClickListener onClickListener) {
        this.layoutClickListener = onClickListener;
    }
}
