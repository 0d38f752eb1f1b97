/*
 * Binds the payment fragment's view fields to views found by resource id and connects three
 * clickable views to the fragment's single click handler. bind hands back a FragmentBinder, whose
 * constructor does every lookup and listener setup in one pass. The binder keeps the target and
 * the three clicked views so that unbind can null the fragment's fields and detach the listeners.
 * unbind may run once; a second call throws.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.PromptEditView;

public class NewEditPayFragment$$ViewBinder<T extends NewEditPayFragment>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    // The returned binder is the caller's handle for undoing these bindings later through unbind.
    return new FragmentBinder<>(target, finder, source);
  }

  /**
   * Besides the target, the binder keeps the three views that got click listeners, because unbind
   * has to reach them again to remove those listeners.
   */
  public static class FragmentBinder<T extends NewEditPayFragment>
    implements Unbinder
  {
    public T target;
    public View viewReceiveMethod;
    public View viewClear;
    public View viewNext;

    public FragmentBinder(T target, Finder finder, Object source)
    {
      this.target = target;

      // Each required lookup must succeed; the quoted description names the field in the error
      // Butter Knife raises when the id is missing or the view has another type.
      target.swipe = finder.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
      target.flow = finder.findRequiredViewAsType(source, R.id.flow, "field 'flow'", LinearLayout.class);
      target.llItemContent = finder.findRequiredViewAsType(source, R.id.ll_item_content, "field 'llItemContent'", LinearLayout.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvReceiveAccount = finder.findRequiredViewAsType(source, R.id.tv_receive_account, "field 'tvReceiveAccount'", TextView.class);
      target.tvReceivedAccount = finder.findRequiredViewAsType(source, R.id.tv_received_account, "field 'tvReceivedAccount'", TextView.class);
      // This view is both a field and a click target, so it is found once as a plain View, then
      // cast for the field, and kept for unbind.
      View view = finder.findRequiredView(source, R.id.tv_receive_method, "field 'tvReceivedMethod' and method 'onViewClicked'");

      target.tvReceivedMethod = ((TextView)finder.castView(view, R.id.tv_receive_method, "field 'tvReceivedMethod'"));
      this.viewReceiveMethod = view;
      // The debouncing listener suppresses repeated clicks in quick succession before forwarding
      // to the fragment's shared handler, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View p0)
        {
          target.onViewClicked(p0);
        }
      });
      target.tvItemNum = finder.findRequiredViewAsType(source, R.id.tv_item_num, "field 'tvItemNum'", TextView.class);
      target.editThis = finder.findRequiredViewAsType(source, R.id.et_this, "field 'editThis'", EditText.class);
      target.pevReceive = finder.findRequiredViewAsType(source, R.id.pev_receive, "field 'pevReceive'", PromptEditView.class);
      target.pevReceived = finder.findRequiredViewAsType(source, R.id.pev_received, "field 'pevReceived'", PromptEditView.class);
      target.pevThis = finder.findRequiredViewAsType(source, R.id.pev_this, "field 'pevThis'", PromptEditView.class);

      view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");

      target.ivClear = ((ImageView)finder.castView(view, R.id.iv_clear, "field 'ivClear'"));
      this.viewClear = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View p0)
        {
          target.onViewClicked(p0);
        }
      });
      // The next button gets a click listener but no field, so it is only kept here for unbind.
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      this.viewNext = view;
      view.setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View p0)
        {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind()
    {
      // target is nulled at the end of unbind, so this check turns a second unbind into an
      // exception instead of a null dereference.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target.swipe = null;
      this.target.flow = null;
      this.target.llItemContent = null;
      this.target.ivHead = null;
      this.target.tvName = null;
      this.target.tvReceiveAccount = null;
      this.target.tvReceivedAccount = null;
      this.target.tvReceivedMethod = null;
      this.target.tvItemNum = null;
      this.target.editThis = null;
      this.target.pevReceive = null;
      this.target.pevReceived = null;
      this.target.pevThis = null;
      this.target.ivClear = null;

      // Listeners are removed before the references are dropped, so the views no longer call back
      // into the fragment.
      this.viewReceiveMethod.setOnClickListener(null);
      this.viewReceiveMethod = null;
      this.viewClear.setOnClickListener(null);
      this.viewClear = null;
      this.viewNext.setOnClickListener(null);
      this.viewNext = null;

      this.target = null;
    }
  }
}
