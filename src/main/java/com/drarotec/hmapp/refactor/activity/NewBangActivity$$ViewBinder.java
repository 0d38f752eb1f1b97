/*
 * Binds NewBangActivity's fourteen view fields through ButterKnife and routes clicks on tv_rage
 * and iv_back to onViewClicked. The Binding constructor fills the activity's fields and keeps the
 * two clickable views. unbind clears every field, detaches both listeners and nulls target, so a
 * second call throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.recycle.LoadRecyclerView;

public class NewBangActivity$$ViewBinder<T extends NewBangActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new Binding<>(target, finder, source);
  }

  public static class Binding<T extends NewBangActivity> implements Unbinder {
    public T target;

    public View tvRageView;

    public View ivBackView;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws if the layout lacks the id. findRequiredViewAsType also fails
      // when the view found is not of the given class, so layout edits must keep these ids and
      // types.
      target.dbRecycler = finder.findRequiredViewAsType(source, R.id.db_recycler, "field 'dbRecycler'", LoadRecyclerView.class);
      target.ivGold = finder.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
      target.tvGold = finder.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
      target.ivAg = finder.findRequiredViewAsType(source, R.id.iv_ag, "field 'ivAg'", ImageView.class);
      target.tvAg = finder.findRequiredViewAsType(source, R.id.tv_ag, "field 'tvAg'", TextView.class);
      target.ivCu = finder.findRequiredViewAsType(source, R.id.iv_cu, "field 'ivCu'", ImageView.class);
      target.tvCu = finder.findRequiredViewAsType(source, R.id.tv_cu, "field 'tvCu'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      // tv_rage is both a field and a click target. It is looked up once, castView casts it to the
      // field's TextView type, and the same view instance gets the listener.
      view = finder.findRequiredView(source, R.id.tv_rage, "field 'tvRage' and method 'onViewClicked'");
      target.tvRage = finder.castView(view, R.id.tv_rage, "field 'tvRage'");
      tvRageView = view;
      // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvTest = finder.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
      target.kcv = finder.findRequiredViewAsType(source, R.id.kcv, "field 'kcv'", KPITimeChooseView.class);
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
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
      // Guards against a second unbind, which would otherwise hit null view references below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.dbRecycler = null;
      target.ivGold = null;
      target.tvGold = null;
      target.ivAg = null;
      target.tvAg = null;
      target.ivCu = null;
      target.tvCu = null;
      target.tvTitle = null;
      target.toolbar = null;
      target.tvRage = null;
      target.tvTime = null;
      target.tvTest = null;
      target.kcv = null;
      target.swipe = null;

      // Listeners are removed before the references drop, because each anonymous listener captures
      // the activity.
      tvRageView.setOnClickListener(null);
      tvRageView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;

      this.target = null;
    }
  }
}
