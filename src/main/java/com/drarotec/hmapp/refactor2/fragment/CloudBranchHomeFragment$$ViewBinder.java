/*
 * Connects a CloudBranchHomeFragment to its layout through ButterKnife. It fills twelve view
 * fields and sends clicks on the back, title, switch and setting views to the fragment's
 * onViewClicked. The four clickable views are assigned to fields and also kept in the binding, so
 * unbind can clear the fields and then detach their listeners. The returned Unbinder may be used
 * once; a second unbind throws.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.viewpager.WrapContentHeightViewPager;

public class CloudBranchHomeFragment$$ViewBinder<T extends CloudBranchHomeFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new BranchHomeViewBinding<>(target, finder, source);
    }

    public static class BranchHomeViewBinding<T extends CloudBranchHomeFragment> implements Unbinder {
        public T target;
        /**
         * Each of these holds one clickable view found in the constructor. Only unbind reads them.
         */
        public View view, view2, view3, view4;


        public BranchHomeViewBinding(final T target, Finder finder, Object source) {
            this.target = target;

            target.rootView = finder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
            target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
            // The description names both the field and the method because the same view serves
            // both. It appears in the exception thrown when the id is missing.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
            // castView converts the found view to the field type. It fails with the field
            // description if the layout uses another type.
            target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
            // DebouncingOnClickListener keeps rapid repeated taps from invoking onViewClicked
            // twice. All four views call the same method, passing the clicked view so the method
            // can tell them apart.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view2 = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
            target.tvTitle = (TextView) finder.castView(view2, R.id.tv_title, "field 'tvTitle'");
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view3 = finder.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
            target.ivSwitch = (ImageView) finder.castView(view3, R.id.iv_switch, "field 'ivSwitch'");
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view4 = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
            target.ivSetting = (ImageView) finder.castView(view4, R.id.iv_setting, "field 'ivSetting'");
            view4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // The remaining views have no click handler; each is looked up and type-checked in one
            // step.
            target.vpCard = finder.findRequiredViewAsType(source, R.id.vp_card, "field 'vpCard'", WrapContentHeightViewPager.class);
            target.llBoard = finder.findRequiredViewAsType(source, R.id.ll_board, "field 'llBoard'", LinearLayout.class);
            target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
            target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
            target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        }


        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind clears target at its end, so this check throws on any later call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Fields are nulled so the fragment no longer references views of the unbound layout.
            target.rootView = null;
            target.llTop = null;
            target.swipe = null;
            target.ivBack = null;
            target.tvTitle = null;
            target.ivSwitch = null;
            target.ivSetting = null;
            target.vpCard = null;
            target.llBoard = null;
            target.scrollView = null;
            target.llContent = null;
            target.llEmpty = null;


            // Each listener captures the target fragment, so removing it stops the views from
            // keeping the fragment reachable.
            view.setOnClickListener(null);
            view = null;
            view2.setOnClickListener(null);
            view2 = null;
            view3.setOnClickListener(null);
            view3 = null;
            view4.setOnClickListener(null);
            view4 = null;

            // Clearing the target last marks this binding as spent.
            this.target = null;
        }
    }
}
