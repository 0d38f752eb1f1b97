/*
 * Binds the relationship screen's layout views to the activity's fields and routes five clickable
 * views to its single click handler. bind hands back an ActivityBinding, whose constructor does
 * all the work at once: it finds each view by id in the source, assigns the matching field on the
 * target, and keeps the five click views. unbind reverses this by nulling the target's view
 * fields, removing the listeners and then dropping the target. A binding can be unbound only once;
 * a second call throws.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class AddOrEditRelationShipActivity$$ViewBinder<T extends AddOrEditRelationShipActivity>
        implements ViewBinder<T> {
  /**
   * The returned object is the caller's handle for unbind. No views are looked up lazily, so every
   * lookup has already happened by the time this returns.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new ActivityBinding<>(target, finder, source);
  }

  /**
   * Keeps the target and the five clicked views so that unbind can undo exactly what the
   * constructor set up.
   */
  public static class ActivityBinding<T extends AddOrEditRelationShipActivity> implements
      Unbinder {
    /**
     * Set to null at the end of unbind, and that null is how a repeated unbind is detected.
     */
    public T target;

    /**
     * Kept only so unbind can detach the click listener; resetView, backView, relationView and
     * nextView serve the same purpose.
     */
    public View rightView;

    public View resetView;

    public View backView;

    public View relationView;

    public View nextView;

    public ActivityBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // tv_right is both a field and a click target, so it is found once, cast for the field, and
      // then reused for the listener. If the view is missing, the finder fails and uses the
      // description string in its message.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
      target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
      rightView = view;
      // The debouncing listener ignores clicks that come in quick succession. All five click views
      // call the same onViewClicked, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // These are plain field bindings: each lookup finds the view and checks it against the given
      // class, and it fails if the view is absent or of another type.
      target.tv_source_mobile = finder.findRequiredViewAsType(source, R.id.tv_source_mobile, "field 'tv_source_mobile'", TextView.class);
      target.tv_source_name = finder.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tv_source_name'", TextView.class);
      target.tv_source_age = finder.findRequiredViewAsType(source, R.id.tv_source_age, "field 'tv_source_age'", TextView.class);
      target.tv_source_code = finder.findRequiredViewAsType(source, R.id.tv_source_code, "field 'tv_source_code'", TextView.class);
      target.iv_source_vip = finder.findRequiredViewAsType(source, R.id.iv_source_vip, "field 'iv_source_vip'", ImageView.class);
      target.tv_target_mobile = finder.findRequiredViewAsType(source, R.id.tv_target_mobile, "field 'tv_target_mobile'", TextView.class);
      target.tv_target_name = finder.findRequiredViewAsType(source, R.id.tv_target_name, "field 'tv_target_name'", TextView.class);
      target.tv_target_code = finder.findRequiredViewAsType(source, R.id.tv_target_code, "field 'tv_target_code'", TextView.class);
      target.tv_target_age = finder.findRequiredViewAsType(source, R.id.tv_target_age, "field 'tv_target_age'", TextView.class);
      target.iv_target_vip = finder.findRequiredViewAsType(source, R.id.iv_target_vip, "field 'iv_target_vip'", ImageView.class);
      target.tv_relation = finder.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
      target.iv_target_head = finder.findRequiredViewAsType(source, R.id.iv_target_head, "field 'iv_target_head'", ImageView.class);
      target.iv_source_head = finder.findRequiredViewAsType(source, R.id.iv_source_head, "field 'iv_source_head'", ImageView.class);
      target.etSource = finder.findRequiredViewAsType(source, R.id.et_source, "field 'etSource'", EditText.class);
      target.etRelation = finder.findRequiredViewAsType(source, R.id.et_relation, "field 'etRelation'", EditText.class);
      target.etTarget = finder.findRequiredViewAsType(source, R.id.et_target, "field 'etTarget'", EditText.class);
      target.tvRNumber = finder.findRequiredViewAsType(source, R.id.tv_r_number, "field 'tvRNumber'", TextView.class);
      target.tvSNumber = finder.findRequiredViewAsType(source, R.id.tv_s_number, "field 'tvSNumber'", TextView.class);
      target.tvTNumber = finder.findRequiredViewAsType(source, R.id.tv_t_number, "field 'tvTNumber'", TextView.class);
      target.tv_des = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
      target.iv_pan_relation = finder.findRequiredViewAsType(source, R.id.iv_pan_relation, "field 'iv_pan_relation'", ImageView.class);
      target.iv_pan_source = finder.findRequiredViewAsType(source, R.id.iv_pan_source, "field 'iv_pan_source'", ImageView.class);
      target.iv_pan_target = finder.findRequiredViewAsType(source, R.id.iv_pan_target, "field 'iv_pan_target'", ImageView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      // tv_reset, iv_back, ll_relation and tv_next have no field on the target, so only the View
      // is kept, for unbinding.
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      resetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_relation, "method 'onViewClicked'");
      relationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      nextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against unbinding twice, because target is cleared as the last step below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the target's view fields keeps the activity object from holding views after
      // unbinding.
      target.tv_right = null;
      target.tv_source_mobile = null;
      target.tv_source_name = null;
      target.tv_source_age = null;
      target.tv_source_code = null;
      target.iv_source_vip = null;
      target.tv_target_mobile = null;
      target.tv_target_name = null;
      target.tv_target_code = null;
      target.tv_target_age = null;
      target.iv_target_vip = null;
      target.tv_relation = null;
      target.iv_target_head = null;
      target.iv_source_head = null;
      target.etSource = null;
      target.etRelation = null;
      target.etTarget = null;
      target.tvRNumber = null;
      target.tvSNumber = null;
      target.tvTNumber = null;
      target.tv_des = null;
      target.iv_pan_relation = null;
      target.iv_pan_source = null;
      target.iv_pan_target = null;
      target.tv_title = null;

      // Each listener is removed before its reference is dropped, because every anonymous listener
      // holds the target.
      rightView.setOnClickListener(null);
      rightView = null;
      resetView.setOnClickListener(null);
      resetView = null;
      backView.setOnClickListener(null);
      backView = null;
      relationView.setOnClickListener(null);
      relationView = null;
      nextView.setOnClickListener(null);
      nextView = null;

      // Cleared last, so that the guard at the top trips on a repeated call.
      this.target = null;
    }
  }
}
