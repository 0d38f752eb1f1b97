/*
 * Butter Knife binding for TargetSetActivity: bind creates a Binding whose constructor looks up
 * each view by id from source, stores the TextViews in the activity's fields and attaches
 * debounced click listeners that forward to the activity's onClick or onViewClick. The Binding
 * keeps the clicked views and the target so that unbind can later clear the activity's fields,
 * detach every listener and drop the target, in that order.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.TitleBar;

/**
 * Implements Butter Knife's ViewBinder for any TargetSetActivity subtype T, so subclasses reuse
 * these bindings with their own type.
 */
public class TargetSetActivity$$ViewBinder<T extends com.drarotec.hmapp.activity.TargetSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener setup run inside the Binding constructor, so a missing or mistyped
    // view makes the call to bind itself fail rather than a later click.
    return new TargetSetActivity$$ViewBinder.Binding<>(target, finder, source);
  }

  public static class Binding<T extends com.drarotec.hmapp.activity.TargetSetActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null as the sign that the bindings
     * were already cleared.
     */
    public T target;

    /**
     * Each of these View fields holds a view that got a click listener, so unbind can still reach
     * it after the activity's own fields are nulled; rightView and backView exist only here
     * because the activity has no field for those views.
     */
    public View timeView;

    public View yearView;

    public View fstJiduView;

    public View januaryView;

    public View febView;

    public View marchView;

    public View secJiduView;

    public View aprilView;

    public View mayView;

    public View juneView;

    public View thirdJiduView;

    public View julyView;

    public View augView;

    public View sepView;

    public View fourthJiduView;

    public View octView;

    public View novView;

    public View decView;

    public View jigouView;

    public View rightView;

    public View backView;

    /**
     * Each block finds a view, copies it into the matching activity field, keeps it in a holder
     * field and attaches a listener; a failure at any step leaves the earlier fields set and the
     * later ones unset.
     */
    public Binding(final T target, final Finder finder, Object source) {
      this.target = target;

      View view;
      // tvTitle and titleBar only become fields and get no listener, so the Binding keeps no
      // holder for them.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // findRequiredView fails when the id is absent from source; the quoted text names the field
      // and handler for that error message.
      view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
      // castView checks that the found view is a TextView before it is stored, again naming the
      // field if the type does not match.
      target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
      timeView = view;
      // Butter Knife's debouncing listener ignores clicks that come before its posted reset has
      // run, which filters rapid repeated taps across all debounced views.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every month, quarter and year view routes to the same onClick, which switches on the
          // view id to pick what to edit.
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onClick'");
      target.tvYear = (TextView) finder.castView(view, R.id.tv_year, "field 'tvYear'");
      yearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_fst_jidu, "field 'tvFstJidu' and method 'onClick'");
      target.tvFstJidu = (TextView) finder.castView(view, R.id.tv_fst_jidu, "field 'tvFstJidu'");
      fstJiduView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_january, "field 'tvJanuary' and method 'onClick'");
      target.tvJanuary = (TextView) finder.castView(view, R.id.tv_january, "field 'tvJanuary'");
      januaryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_feb, "field 'tvFeb' and method 'onClick'");
      target.tvFeb = (TextView) finder.castView(view, R.id.tv_feb, "field 'tvFeb'");
      febView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_march, "field 'tvMarch' and method 'onClick'");
      target.tvMarch = (TextView) finder.castView(view, R.id.tv_march, "field 'tvMarch'");
      marchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_sec_jidu, "field 'tvSecJidu' and method 'onClick'");
      target.tvSecJidu = (TextView) finder.castView(view, R.id.tv_sec_jidu, "field 'tvSecJidu'");
      secJiduView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_april, "field 'tvApril' and method 'onClick'");
      target.tvApril = (TextView) finder.castView(view, R.id.tv_april, "field 'tvApril'");
      aprilView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_may, "field 'tvMay' and method 'onClick'");
      target.tvMay = (TextView) finder.castView(view, R.id.tv_may, "field 'tvMay'");
      mayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_june, "field 'tvJune' and method 'onClick'");
      target.tvJune = (TextView) finder.castView(view, R.id.tv_june, "field 'tvJune'");
      juneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_third_jidu, "field 'tvThirdJidu' and method 'onClick'");
      target.tvThirdJidu = (TextView) finder.castView(view, R.id.tv_third_jidu, "field 'tvThirdJidu'");
      thirdJiduView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_july, "field 'tvJuly' and method 'onClick'");
      target.tvJuly = (TextView) finder.castView(view, R.id.tv_july, "field 'tvJuly'");
      julyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_aug, "field 'tvAug' and method 'onClick'");
      target.tvAug = (TextView) finder.castView(view, R.id.tv_aug, "field 'tvAug'");
      augView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_sep, "field 'tvSep' and method 'onClick'");
      target.tvSep = (TextView) finder.castView(view, R.id.tv_sep, "field 'tvSep'");
      sepView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_4jidu, "field 'tv4jidu' and method 'onClick'");
      target.tv4jidu = (TextView) finder.castView(view, R.id.tv_4jidu, "field 'tv4jidu'");
      fourthJiduView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_oct, "field 'tvOct' and method 'onClick'");
      target.tvOct = (TextView) finder.castView(view, R.id.tv_oct, "field 'tvOct'");
      octView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_nov, "field 'tvNov' and method 'onClick'");
      target.tvNov = (TextView) finder.castView(view, R.id.tv_nov, "field 'tvNov'");
      novView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_dec, "field 'tvDec' and method 'onClick'");
      target.tvDec = (TextView) finder.castView(view, R.id.tv_dec, "field 'tvDec'");
      decView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Unlike the month, quarter and year views above, the organization view forwards to
      // onViewClick, where it opens the organization picker.
      view = finder.findRequiredView(source, R.id.tv_jigou, "field 'tvJigou' and method 'onViewClick'");
      target.tvJigou = (TextView) finder.castView(view, R.id.tv_jigou, "field 'tvJigou'");
      jigouView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
      // tv_right is bound only for its click, which onViewClick turns into a save; the activity
      // has no field for it.
      view = finder.findRequiredView(source, R.id.tv_right, "method 'onViewClick'");
      rightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      // The back icon shares onClick with the amount views; that handler finishes the activity for
      // this id.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws IllegalStateException, because target was set to null at the end of
      // the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clears every field this binding assigned in the activity, including tvTitle and titleBar,
      // which had no listener.
      target.tvTitle = null;
      target.tvTime = null;
      target.tvYear = null;
      target.tvFstJidu = null;
      target.tvJanuary = null;
      target.tvFeb = null;
      target.tvMarch = null;
      target.tvSecJidu = null;
      target.tvApril = null;
      target.tvMay = null;
      target.tvJune = null;
      target.tvThirdJidu = null;
      target.tvJuly = null;
      target.tvAug = null;
      target.tvSep = null;
      target.tv4jidu = null;
      target.tvOct = null;
      target.tvNov = null;
      target.tvDec = null;
      target.tvJigou = null;
      target.titleBar = null;

      // Each held view loses its listener before its holder is nulled, so a late click can no
      // longer reach target through a stored listener.
      timeView.setOnClickListener(null);
      timeView = null;
      yearView.setOnClickListener(null);
      yearView = null;
      fstJiduView.setOnClickListener(null);
      fstJiduView = null;
      januaryView.setOnClickListener(null);
      januaryView = null;
      febView.setOnClickListener(null);
      febView = null;
      marchView.setOnClickListener(null);
      marchView = null;
      secJiduView.setOnClickListener(null);
      secJiduView = null;
      aprilView.setOnClickListener(null);
      aprilView = null;
      mayView.setOnClickListener(null);
      mayView = null;
      juneView.setOnClickListener(null);
      juneView = null;
      thirdJiduView.setOnClickListener(null);
      thirdJiduView = null;
      julyView.setOnClickListener(null);
      julyView = null;
      augView.setOnClickListener(null);
      augView = null;
      sepView.setOnClickListener(null);
      sepView = null;
      fourthJiduView.setOnClickListener(null);
      fourthJiduView = null;
      octView.setOnClickListener(null);
      octView = null;
      novView.setOnClickListener(null);
      novView = null;
      decView.setOnClickListener(null);
      decView = null;
      jigouView.setOnClickListener(null);
      jigouView = null;
      rightView.setOnClickListener(null);
      rightView = null;
      backView.setOnClickListener(null);
      backView = null;

      // Nulled last so that the guard at the top rejects any further unbind call.
      this.target = null;
    }
  }
}
