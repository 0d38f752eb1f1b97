/*
 * Connects a HmcAddCusRelationActivity to its layout: bind creates a ViewBinderImpl whose
 * constructor looks up each required view by id, stores it in the activity's matching field, and
 * attaches debounced click listeners that forward to the activity's onViewClicked. Five clickable
 * views are also kept in the binder's own fields so that unbind can later detach their listeners.
 * unbind nulls every activity field it set, detaches those listeners and clears its target, so
 * calling it a second time throws.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.gridview.NoScrollGridView;

public class HmcAddCusRelationActivity$$ViewBinder<T extends HmcAddCusRelationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the constructor, so the returned Unbinder already has every view
    // assigned; source is handed unchanged to the Finder for each lookup.
    return new ViewBinderImpl<>(target, finder, source);
  }

  public static class ViewBinderImpl<T extends HmcAddCusRelationActivity> implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public T target;

    /**
     * relationView and headView are the same views as target.tv_relation and target.ivHead, kept
     * as plain View here because unbind nulls the activity fields before it detaches the
     * listeners.
     */
    public View relationView;

    public View headView;

    /**
     * backView, resetView and nextView have no activity field; they are kept only so unbind can
     * remove their click listeners.
     */
    public View backView;

    public View resetView;

    public View nextView;

    public ViewBinderImpl(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws when the id is not in the layout or the view is not of the requested
      // class; the description string names the field in that error message.
      target.grid_view = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
      target.tv_source_name = finder.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tv_source_name'", TextView.class);
      target.tv_source_code = finder.findRequiredViewAsType(source, R.id.tv_source_code, "field 'tv_source_code'", TextView.class);
      target.tv_source_mobile = finder.findRequiredViewAsType(source, R.id.tv_source_mobile, "field 'tv_source_mobile'", TextView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_source_age = finder.findRequiredViewAsType(source, R.id.tv_source_age, "field 'tv_source_age'", TextView.class);
      target.et_source_desc = finder.findRequiredViewAsType(source, R.id.et_source_desc, "field 'et_source_desc'", EditText.class);
      target.tv_source_dev = finder.findRequiredViewAsType(source, R.id.tv_source_dev, "field 'tv_source_dev'", TextView.class);
      // A view that both fills a field and handles clicks is found once as a View and then cast
      // for the field, so the listener goes on the same instance the activity holds.
      relationView = finder.findRequiredView(source, R.id.tv_relation, "field 'tv_relation' and method 'onViewClicked'");
      target.tv_relation = (TextView) finder.castView(relationView, R.id.tv_relation, "field 'tv_relation'");
      ((View) relationView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All five listeners call the same method, which tells the views apart by getId().
          target.onViewClicked(p0);
        }
      });
      target.et_target_desc = finder.findRequiredViewAsType(source, R.id.et_target_desc, "field 'et_target_desc'", EditText.class);
      target.et_target_name = finder.findRequiredViewAsType(source, R.id.et_target_name, "field 'et_target_name'", EditText.class);
      target.tv_source_from = finder.findRequiredViewAsType(source, R.id.tv_source_from, "field 'tv_source_from'", TextView.class);
      headView = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
      target.ivHead = (ImageView) finder.castView(headView, R.id.iv_head, "field 'ivHead'");
      ((View) headView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ll_edit = finder.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
      target.ll_add = finder.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
      target.tvSelectRelation = finder.findRequiredViewAsType(source, R.id.tv_select_relation, "field 'tvSelectRelation'", TextView.class);
      target.et_relation_desc = finder.findRequiredViewAsType(source, R.id.et_relation_desc, "field 'et_relation_desc'", EditText.class);
      target.ll_relation = finder.findRequiredViewAsType(source, R.id.ll_relation, "field 'll_relation'", LinearLayout.class);
      target.tv_target_name = finder.findRequiredViewAsType(source, R.id.tv_target_name, "field 'tv_target_name'", TextView.class);
      target.tv_target_code = finder.findRequiredViewAsType(source, R.id.tv_target_code, "field 'tv_target_code'", TextView.class);
      target.tv_target_mobile = finder.findRequiredViewAsType(source, R.id.tv_target_mobile, "field 'tv_target_mobile'", TextView.class);
      target.tv_target_age = finder.findRequiredViewAsType(source, R.id.tv_target_age, "field 'tv_target_age'", TextView.class);
      target.et_target_desc2 = finder.findRequiredViewAsType(source, R.id.et_target_desc2, "field 'et_target_desc2'", EditText.class);
      target.tv_target_dev = finder.findRequiredViewAsType(source, R.id.tv_target_dev, "field 'tv_target_dev'", TextView.class);
      target.tv_target_from = finder.findRequiredViewAsType(source, R.id.tv_target_from, "field 'tv_target_from'", TextView.class);
      target.iv_target_head = finder.findRequiredViewAsType(source, R.id.iv_target_head, "field 'iv_target_head'", ImageView.class);
      target.tv_right = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
      target.ll_source_info = finder.findRequiredViewAsType(source, R.id.ll_source_info, "field 'll_source_info'", LinearLayout.class);
      target.ll_custom_inherit = finder.findRequiredViewAsType(source, R.id.ll_custom_inherit, "field 'll_custom_inherit'", LinearLayout.class);
      // Back, reset and next only need a click handler, so the activity has no field for them.
      backView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ((View) backView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      resetView = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      ((View) resetView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      nextView = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      ((View) nextView).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run; throwing here makes a second call fail instead
      // of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the activity drop its references to the view tree; code that reads
      // these fields after unbind sees null.
      target.grid_view = null;
      target.tv_source_name = null;
      target.tv_source_code = null;
      target.tv_source_mobile = null;
      target.tv_title = null;
      target.tv_source_age = null;
      target.et_source_desc = null;
      target.tv_source_dev = null;
      target.tv_relation = null;
      target.et_target_desc = null;
      target.et_target_name = null;
      target.tv_source_from = null;
      target.ivHead = null;
      target.ll_edit = null;
      target.ll_add = null;
      target.tvSelectRelation = null;
      target.et_relation_desc = null;
      target.ll_relation = null;
      target.tv_target_name = null;
      target.tv_target_code = null;
      target.tv_target_mobile = null;
      target.tv_target_age = null;
      target.et_target_desc2 = null;
      target.tv_target_dev = null;
      target.tv_target_from = null;
      target.iv_target_head = null;
      target.tv_right = null;
      target.ll_source_info = null;
      target.ll_custom_inherit = null;

      ((View) relationView).setOnClickListener(null);
      relationView = null;
      ((View) headView).setOnClickListener(null);
      headView = null;
      ((View) backView).setOnClickListener(null);
      backView = null;
      ((View) resetView).setOnClickListener(null);
      resetView = null;
      ((View) nextView).setOnClickListener(null);
      nextView = null;

      // Clearing target last marks this binder as unbound for the check at the top.
      this.target = null;
    }
  }
}
