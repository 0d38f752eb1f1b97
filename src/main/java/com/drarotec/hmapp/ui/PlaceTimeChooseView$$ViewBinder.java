/*
 * Connects a PlaceTimeChooseView to the views of its layout: bind creates a Binding that looks up
 * each child by id in source, stores it in the target's fields, and routes clicks on the time and
 * place views to target.onViewClicked. The Binding keeps both clicked views so unbind can detach
 * their listeners and null every bound field, and it can be unbound only once.
 */
package com.drarotec.hmapp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class PlaceTimeChooseView$$ViewBinder<T extends com.drarotec.hmapp.ui.PlaceTimeChooseView>
  implements ViewBinder<T>
{

  @Override
  public butterknife.Unbinder bind(Finder finder, T target, Object source)
  {
    // Each call returns a fresh Binding, so each bind needs its own unbind.
    return new com.drarotec.hmapp.ui.PlaceTimeChooseView$$ViewBinder.Binding<T>(target, finder, source);
  }

  public static class Binding<T extends com.drarotec.hmapp.ui.PlaceTimeChooseView> implements Unbinder
  {
    /**
     * Non-null while bound; unbind clears it and treats null as the already-unbound marker.
     */
    public T target;
  
    /**
     * Kept only so unbind can remove the click listener from the time view; placeClickView plays
     * the same role for the place view.
     */
    public View timeClickView;
  
    public View placeClickView;
  
    public Binding(final T target, Finder finder, Object source)
    {
      this.target = target;
    
      target.rbYes = finder.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
      View view;
      // The view is fetched untyped first because it serves two purposes: castView yields the
      // typed field, and the raw reference receives the click listener. A missing id fails here
      // with the quoted description.
      view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
      target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
      timeClickView = view;
      // The debouncing listener ignores a rapid second tap instead of opening a second picker.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0)
        {
          target.onViewClicked(p0);
        }
      });
      target.tvTimeChoose = finder.findRequiredViewAsType(source, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
      target.rlyTime = finder.findRequiredViewAsType(source, R.id.rly_time, "field 'rlyTime'", RelativeLayout.class);
      View view1;
      view1 = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace' and method 'onViewClicked'");
      target.tvPlace = finder.castView(view1, R.id.tv_place, "field 'tvPlace'");
      placeClickView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0)
        {
          target.onViewClicked(p0);
        }
      });
      target.tvPlaceChoose = finder.findRequiredViewAsType(source, R.id.tv_place_choose, "field 'tvPlaceChoose'", TextView.class);
      target.rlyPlace = finder.findRequiredViewAsType(source, R.id.rly_place, "field 'rlyPlace'", RelativeLayout.class);
      target.rbNo = finder.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
      target.rg = finder.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
      target.rlyForeign = finder.findRequiredView(source, R.id.rly_foreign, "field 'rlyForeign'");
      target.tvForeign = finder.findRequiredViewAsType(source, R.id.tv_foreign, "field 'tvForeign'", EditText.class);
    }
  
    @Override
    public void unbind()
    {
      T target = this.target;
      // A second unbind on the same Binding throws here instead of failing later on the nulled
      // click views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
      target.rbYes = null;
      target.tvTime = null;
      target.tvTimeChoose = null;
      target.rlyTime = null;
      target.tvPlace = null;
      target.tvPlaceChoose = null;
      target.rlyPlace = null;
      target.rbNo = null;
      target.rg = null;
      target.rlyForeign = null;
      target.tvForeign = null;
    
      // The anonymous listeners capture target, so detaching them stops the child views from
      // keeping the target reachable.
      timeClickView.setOnClickListener(null);
      timeClickView = null;
    
      placeClickView.setOnClickListener(null);
      placeClickView = null;
    
      this.target = null;
    }
  }
}
