/*
 * Binds a DealProjectDetailActivity's views into its fields and its back button to its click
 * handler, and undoes both later. bind returns an InnerUnbinder whose constructor does every
 * lookup against source through the Finder. Its unbind clears those fields and the listener, and
 * it can run only once.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DealProjectDetailActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.DealProjectDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends com.drarotec.hmapp.activity.DealProjectDetailActivity> implements Unbinder {
    public T target;

    public View view;

    public InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws if the id is missing or the view has another type; the string
      // names the field in that error.
      target.vpIndicator = finder.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", MagicIndicator.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvCardNum = finder.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivHead'", ImageView.class);
      // Only the back button is kept in a field, so that unbind can later remove its listener.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
      // calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call throws here instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vpIndicator = null;
      target.vp = null;
      target.tvName = null;
      target.tvCardNum = null;
      target.ivHead = null;

      view.setOnClickListener(null);
      view = null;

      this.target = null;
    }
  }
}
