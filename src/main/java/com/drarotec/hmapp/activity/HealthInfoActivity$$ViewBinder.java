/*
 * Wires the health-information screen to its layout. bind looks up each view by resource id in the
 * source and stores it in the matching field of the activity; for seven views it also installs a
 * click listener that forwards to the activity's onViewClicked. The returned ViewBinding keeps the
 * target and those seven clickable views. That lets unbind later null every bound field, detach
 * the listeners and mark itself spent. Each binding can be released once; a second unbind throws.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.Button;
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
import com.drarotec.hmapp.ui.PlaceTimeChooseView;

/**
 * The entry point receives a Finder and a source object, and the Finder decides how ids are
 * resolved against that source.
 */
public class HealthInfoActivity$$ViewBinder<T extends HealthInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside the ViewBinding constructor, so every field of target is assigned
    // before this returns.
    return new ViewBinding<>(target, finder, source);
  }

  /**
   * Holds what unbind needs: the target and each view that received a listener. Plain fields are
   * not kept here, because the target alone is enough to clear them.
   */
  public static class ViewBinding<T extends HealthInfoActivity> implements Unbinder {
    /**
     * unbind sets this to null, and a null value here means the bindings are already cleared.
     */
    public T target;

    /**
     * Each viewX field keeps the view that owns one click listener, so unbind can remove that
     * listener. The constructor assigns them in the order Jiguan, State, Livein, TimeIn, Back,
     * TimeOut, Right.
     */
    public View viewLivein;

    public View viewRight;

    public View viewTimeIn;

    public View viewTimeOut;

    public View viewBack;

    public View viewJiguan;

    public View viewState;

    /**
     * Resolves views against source one id at a time. If a required id is missing from the source,
     * or has the wrong view type, the Finder throws, so the layout and these fields must stay in
     * step.
     */
    public ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType looks up and casts in one step; the quoted description only appears
      // in the error message when the lookup or cast fails.
      target.tvTimeIn = finder.findRequiredViewAsType(source, R.id.tv_time_in, "field 'tvTimeIn'", TextView.class);
      target.tvTimeOut = finder.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tvTimeOut'", TextView.class);
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", TextView.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
      target.rgContact = finder.findRequiredViewAsType(source, R.id.rg_contact, "field 'rgContact'", RadioGroup.class);
      target.rgContactForeign = finder.findRequiredViewAsType(source, R.id.rg_contact_foreign, "field 'rgContactForeign'", RadioGroup.class);
      target.rgFever = finder.findRequiredViewAsType(source, R.id.rg_fever, "field 'rgFever'", RadioGroup.class);
      target.btn = finder.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
      // A view that is both a field and a click target is found once and then cast separately.
      // That way the field and the listener refer to the same instance.
      view = finder.findRequiredView(source, R.id.et_jiguan, "field 'tvJiguan' and method 'onViewClicked'");
      target.tvJiguan = finder.castView(view, R.id.et_jiguan, "field 'tvJiguan'");
      viewJiguan = view;
      // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
      // been handled, then calls doClick. Every listener here forwards to the single
      // onViewClicked, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
      target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
      viewState = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.et_livein, "field 'tvLivein' and method 'onViewClicked'");
      target.tvLivein = finder.castView(view, R.id.et_livein, "field 'tvLivein'");
      viewLivein = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // rly_time_in is a layout row; castView types it to the RelativeLayout field rather than a
      // text view.
      view = finder.findRequiredView(source, R.id.rly_time_in, "field 'rlyTimeIn' and method 'onViewClicked'");
      target.rlyTimeIn = finder.castView(view, R.id.rly_time_in, "field 'rlyTimeIn'");
      viewTimeIn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.etInTemp = finder.findRequiredViewAsType(source, R.id.et_in_temp, "field 'etInTemp'", EditText.class);
      target.rgInFever = finder.findRequiredViewAsType(source, R.id.rg_in_fever, "field 'rgInFever'", RadioGroup.class);
      target.etOutTemp = finder.findRequiredViewAsType(source, R.id.et_out_temp, "field 'etOutTemp'", EditText.class);
      target.rgOutFever = finder.findRequiredViewAsType(source, R.id.rg_out_fever, "field 'rgOutFever'", RadioGroup.class);
      target.etRemark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
      target.rbContactYes = finder.findRequiredViewAsType(source, R.id.rb_contact_yes, "field 'rbContactYes'", RadioButton.class);
      target.rbContactNo = finder.findRequiredViewAsType(source, R.id.rb_contact_no, "field 'rbContactNo'", RadioButton.class);
      target.rbContactForeignYes = finder.findRequiredViewAsType(source, R.id.rb_contact_foreign_yes, "field 'rbContactForeignYes'", RadioButton.class);
      target.rbContactForeignNo = finder.findRequiredViewAsType(source, R.id.rb_contact_foreign_no, "field 'rbContactForeignNo'", RadioButton.class);
      target.rbFeverYes = finder.findRequiredViewAsType(source, R.id.rb_fever_yes, "field 'rbFeverYes'", RadioButton.class);
      target.rbFeverNo = finder.findRequiredViewAsType(source, R.id.rb_fever_no, "field 'rbFeverNo'", RadioButton.class);
      target.rbInfeverYes = finder.findRequiredViewAsType(source, R.id.rb_infever_yes, "field 'rbInfeverYes'", RadioButton.class);
      target.rbInfeverNo = finder.findRequiredViewAsType(source, R.id.rb_infever_no, "field 'rbInfeverNo'", RadioButton.class);
      target.rbOutfeverYes = finder.findRequiredViewAsType(source, R.id.rb_outfever_yes, "field 'rbOutfeverYes'", RadioButton.class);
      target.rbOutfeverNo = finder.findRequiredViewAsType(source, R.id.rb_outfever_no, "field 'rbOutfeverNo'", RadioButton.class);
      target.pcHubei = finder.findRequiredViewAsType(source, R.id.pc_hubei, "field 'pcHubei'", PlaceTimeChooseView.class);
      target.pcForeign = finder.findRequiredViewAsType(source, R.id.pc_foreign, "field 'pcForeign'", PlaceTimeChooseView.class);
      target.etContactInfo = finder.findRequiredViewAsType(source, R.id.et_contact_info, "field 'etContactInfo'", EditText.class);
      target.etContactForeignInfo = finder.findRequiredViewAsType(source, R.id.et_contact_foreign_info, "field 'etContactForeignInfo'", EditText.class);
      target.etFeverInfo = finder.findRequiredViewAsType(source, R.id.et_fever_info, "field 'etFeverInfo'", EditText.class);
      // tv_title1 is stored in the field named tvTitleHb, while tv_title2 to tv_title9 keep
      // matching numbers; the activity replaces these titles with server question text.
      target.tvTitleHb = finder.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitleHb'", TextView.class);
      target.tvTitle2 = finder.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
      target.tvTitle3 = finder.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
      target.tvTitle4 = finder.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
      target.tvTitle5 = finder.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
      target.tvTitle6 = finder.findRequiredViewAsType(source, R.id.tv_title6, "field 'tvTitle6'", TextView.class);
      target.tvTitle7 = finder.findRequiredViewAsType(source, R.id.tv_title7, "field 'tvTitle7'", TextView.class);
      target.tvTitle8 = finder.findRequiredViewAsType(source, R.id.tv_title8, "field 'tvTitle8'", TextView.class);
      target.tvTitle9 = finder.findRequiredViewAsType(source, R.id.tv_title9, "field 'tvTitle9'", TextView.class);
      // iv_back, rly_time_out and iv_right have no field in the activity. They are looked up only
      // to attach the listener, and only the local viewX references keep them.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.rly_time_out, "method 'onViewClicked'");
      viewTimeOut = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
      viewRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    /**
     * Releases the activity's view references and the listeners so the views are not held after
     * the screen is gone. It clears the fields first, then the listeners, then the target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second call: after the first unbind, target is null, so calling again
      // throws instead of touching views that are already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTimeIn = null;
      target.tvTimeOut = null;
      target.etCode = null;
      target.etName = null;
      target.rgContact = null;
      target.rgContactForeign = null;
      target.rgFever = null;
      target.btn = null;
      target.tvJiguan = null;
      target.tvState = null;
      target.tvLivein = null;
      target.rlyTimeIn = null;
      target.etInTemp = null;
      target.rgInFever = null;
      target.etOutTemp = null;
      target.rgOutFever = null;
      target.etRemark = null;
      target.rbContactYes = null;
      target.rbContactNo = null;
      target.rbContactForeignYes = null;
      target.rbContactForeignNo = null;
      target.rbFeverYes = null;
      target.rbFeverNo = null;
      target.rbInfeverYes = null;
      target.rbInfeverNo = null;
      target.rbOutfeverYes = null;
      target.rbOutfeverNo = null;
      target.pcHubei = null;
      target.pcForeign = null;
      target.etContactInfo = null;
      target.etContactForeignInfo = null;
      target.etFeverInfo = null;
      target.tvTitleHb = null;
      target.tvTitle2 = null;
      target.tvTitle3 = null;
      target.tvTitle4 = null;
      target.tvTitle5 = null;
      target.tvTitle6 = null;
      target.tvTitle7 = null;
      target.tvTitle8 = null;
      target.tvTitle9 = null;

      // Listeners are removed through the stored views rather than through target fields. Those
      // fields were nulled above, and back, time-out and right never had one.
      viewJiguan.setOnClickListener(null);
      viewJiguan = null;
      viewState.setOnClickListener(null);
      viewState = null;
      viewLivein.setOnClickListener(null);
      viewLivein = null;
      viewTimeIn.setOnClickListener(null);
      viewTimeIn = null;
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewTimeOut.setOnClickListener(null);
      viewTimeOut = null;
      viewRight.setOnClickListener(null);
      viewRight = null;

      // Clearing target last marks this binding as spent, so any later unbind hits the check
      // above.
      this.target = null;
    }
  }
}
