/*
 * Wires RiskFragment's layout views into its fields and routes four header controls to its click
 * handler, then undoes all of it on unbind. Construction looks up each required view in the source
 * and assigns it to the target. It keeps its own references to the four clickable views so that
 * unbind can detach their listeners. After unbind clears the target, a second unbind throws.
 */
package com.drarotec.hmapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Receives the finder and source from Butter Knife and only creates the binder object, which does
 * all the work in its constructor.
 */
public class RiskFragment$$ViewBinder<T extends RiskFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new FragmentBinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind. A null target marks this binder as already unbound.
   */
  public static class FragmentBinder<T extends RiskFragment> implements Unbinder {
    public T target;

    /**
     * References to the four clickable views (tv_capture, iv_sx, iv_order, iv_search, in
     * declaration order), kept only so unbind can remove their click listeners.
     */
    public View view2131298097;

    public View view2131297023;

    public View view2131297005;

    public View view2131296977;

    public FragmentBinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is absent from the source or the view has a
      // different type. The quoted text names the field in that error.
      target.vpIndicator = finder.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      // The view is first fetched untyped so the same instance can be both cast into the field and
      // given a listener.
      view = finder.findRequiredView(source, R.id.tv_capture, "field 'tvCapture' and method 'onViewClicked'");
      target.tvCapture = (TextView) finder.castView(view, R.id.tv_capture, "field 'tvCapture'");
      view2131298097 = view;
      // The debouncing listener drops repeated taps that arrive before the current one has been
      // handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All four listeners call the same target method, which tells the controls apart by view
          // id.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_sx, "field 'ivSx' and method 'onViewClicked'");
      target.ivSx = view;
      view2131297023 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_order, "field 'ivOrder' and method 'onViewClicked'");
      target.ivOrder = view;
      view2131297005 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
      target.ivSearch = view;
      view2131296977 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
      target.llyKpi = finder.findRequiredViewAsType(source, R.id.lly_kpi, "field 'llyKpi'", LinearLayout.class);
      target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView1, "field 'emptyView'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Unbinding twice is a programming error, so it fails fast instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vpIndicator = null;
      target.vp = null;
      target.tvCapture = null;
      target.ivSx = null;
      target.ivOrder = null;
      target.ivSearch = null;
      target.tvDate = null;
      target.llyKpi = null;
      target.emptyView = null;

      // Removing the listeners drops the anonymous classes that capture the target, so the views
      // no longer keep the fragment reachable.
      view2131298097.setOnClickListener(null);
      view2131298097 = null;
      view2131297023.setOnClickListener(null);
      view2131297023 = null;
      view2131297005.setOnClickListener(null);
      view2131297005 = null;
      view2131296977.setOnClickListener(null);
      view2131296977 = null;

      this.target = null;
    }
  }
}
