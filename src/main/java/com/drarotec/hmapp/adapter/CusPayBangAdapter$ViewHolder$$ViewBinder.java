/*
 * ButterKnife binder for CusPayBangAdapter.ViewHolder. When binding it finds seven required views
 * in the source by ID and assigns them to the holder's fields, failing if one is missing or of the
 * wrong class. unbind sets those fields and then the target to null, so calling it a second time
 * throws IllegalStateException.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class CusPayBangAdapter$ViewHolder$$ViewBinder<T extends CusPayBangAdapter.ViewHolder>
    implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends CusPayBangAdapter.ViewHolder> implements Unbinder {
    public T target;

    public InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The quoted field name is only used in the error message when the ID is absent or the view
      // has an unexpected type.
      target.ivPosition = finder.findRequiredViewAsType(source, R.id.iv_position, "field 'ivPosition'", ImageView.class);
      target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
      target.rlyNum = finder.findRequiredViewAsType(source, R.id.rly_num, "field 'rlyNum'", RelativeLayout.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
      target.tvCenterTitle = finder.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
      target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    }

    @Override public void unbind() {
      // A null target means unbind has already run, because only the last step of this method
      // clears it.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target.ivPosition = null;
      this.target.tvPosition = null;
      this.target.rlyNum = null;
      this.target.tvName = null;
      this.target.tvNum = null;
      this.target.tvCenterTitle = null;
      this.target.tvMoney = null;

      this.target = null;
    }
  }
}
