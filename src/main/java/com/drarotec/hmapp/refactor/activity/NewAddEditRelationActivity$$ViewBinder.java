/*
 * Connects NewAddEditRelationActivity to its layout. bind builds a ViewBinding, whose constructor
 * finds every view the activity needs in source, writes typed references straight into the
 * activity's package-visible fields, and attaches click listeners that all forward to
 * target.onViewClicked. The binding also keeps fourteen clickable views in its own fields. Seven
 * of them (back, reset, next and the four option labels) have no field on the activity, yet their
 * listeners must still be removable. unbind reverses the constructor: it nulls the activity's
 * fields, detaches each stored listener and drops the target, so each binding can be unbound only
 * once.
 */
package com.drarotec.hmapp.refactor.activity;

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

/**
 * Holds no state itself: each bind call returns a fresh ViewBinding, so every binding owns its own
 * listener references and must be unbound separately.
 */
public class NewAddEditRelationActivity$$ViewBinder<T extends com.drarotec.hmapp.refactor.activity.NewAddEditRelationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new NewAddEditRelationActivity$$ViewBinder.ViewBinding<>(target, finder, source);
  }

  /**
   * Keeps the target and the clicked views between bind and unbind; target doubles as the bound
   * marker, non-null until unbind finishes.
   */
  public static class ViewBinding<T extends com.drarotec.hmapp.refactor.activity.NewAddEditRelationActivity> implements Unbinder {
    public T target;

    /**
     * Views that received a click listener, kept so unbind can remove those listeners; each is set
     * once in the constructor and nulled in unbind.
     */
    public View viewTvRelation;

    public View viewIvDevOne;

    public View viewIvDevTwo;

    public View viewIvFromOne;

    public View viewIvFromTwo;

    public View viewIvHead;

    public View viewTvRight;

    /**
     * For back, reset, next and the four option label views, these fields are the only references
     * anywhere, because the activity declares no field for them.
     */
    public View viewIvBack;

    public View viewTvReset;

    public View viewTvNext;

    public View viewIvDevOneText;

    public View viewIvDevTwoText;

    public View viewIvFromOneText;

    public View viewIvFromTwoText;

    /**
     * Each finder lookup throws at once if the id is missing from source or, for the typed calls,
     * if the view has another class; the quoted description names the field or method in that
     * error. The layout must therefore contain every id listed here, and because fields are filled
     * in this order, a failure partway leaves the earlier ones already set.
     */
    public ViewBinding(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for views that need both a field and a listener: the raw view is fetched once, cast
      // into the activity field, kept in a binding field and then given its listener.
      View view;
      target.grid_view = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
      target.tv_source_name = finder.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tv_source_name'", TextView.class);
      target.tv_source_code = finder.findRequiredViewAsType(source, R.id.tv_source_code, "field 'tv_source_code'", TextView.class);
      target.tv_source_mobile = finder.findRequiredViewAsType(source, R.id.tv_source_mobile, "field 'tv_source_mobile'", TextView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_source_age = finder.findRequiredViewAsType(source, R.id.tv_source_age, "field 'tv_source_age'", TextView.class);
      target.et_source_desc = finder.findRequiredViewAsType(source, R.id.et_source_desc, "field 'et_source_desc'", EditText.class);
      target.tv_source_dev = finder.findRequiredViewAsType(source, R.id.tv_source_dev, "field 'tv_source_dev'", TextView.class);
      // tv_relation is both a field and a click source, so it is fetched untyped and then cast,
      // letting the same View object receive the listener.
      view = finder.findRequiredView(source, R.id.tv_relation, "field 'tv_relation' and method 'onViewClicked'");
      target.tv_relation = (TextView) finder.castView(view, R.id.tv_relation, "field 'tv_relation'");
      viewTvRelation = view;
      // DebouncingOnClickListener hands the click to doClick but ignores further taps on debounced
      // views until the main thread runs the re-enable it posts; every listener here calls the one
      // onViewClicked, which branches on the clicked view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.et_target_desc = finder.findRequiredViewAsType(source, R.id.et_target_desc, "field 'et_target_desc'", EditText.class);
      target.et_target_name = finder.findRequiredViewAsType(source, R.id.et_target_name, "field 'et_target_name'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_dev_one, "field 'iv_dev_one' and method 'onViewClicked'");
      target.iv_dev_one = (ImageView) finder.castView(view, R.id.iv_dev_one, "field 'iv_dev_one'");
      viewIvDevOne = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_dev_two, "field 'iv_dev_two' and method 'onViewClicked'");
      target.iv_dev_two = (ImageView) finder.castView(view, R.id.iv_dev_two, "field 'iv_dev_two'");
      viewIvDevTwo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_from_one, "field 'iv_from_one' and method 'onViewClicked'");
      target.iv_from_one = (ImageView) finder.castView(view, R.id.iv_from_one, "field 'iv_from_one'");
      viewIvFromOne = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_from_two, "field 'iv_from_two' and method 'onViewClicked'");
      target.iv_from_two = (ImageView) finder.castView(view, R.id.iv_from_two, "field 'iv_from_two'");
      viewIvFromTwo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.tv_source_from = finder.findRequiredViewAsType(source, R.id.tv_source_from, "field 'tv_source_from'", TextView.class);
      // The id is iv_head but the activity field is ivHead; the description uses the field name,
      // so a lookup error points at the Java field.
      view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
      target.ivHead = (ImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
      viewIvHead = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.ll_edit = finder.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
      target.ll_add = finder.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
      target.ll_target_info = finder.findRequiredViewAsType(source, R.id.ll_target_info, "field 'll_target_info'", LinearLayout.class);
      target.ll_target_dev = finder.findRequiredViewAsType(source, R.id.ll_target_dev, "field 'll_target_dev'", LinearLayout.class);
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
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
      target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
      viewTvRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.ll_source_info = finder.findRequiredViewAsType(source, R.id.ll_source_info, "field 'll_source_info'", LinearLayout.class);
      target.ll_source_dev = finder.findRequiredViewAsType(source, R.id.ll_source_dev, "field 'll_source_dev'", LinearLayout.class);
      // From here on the views only carry the click handler, so they are fetched without a cast
      // and nothing is written to the activity.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      viewTvReset = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      viewTvNext = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // The four *_text views share the handler with their image counterparts; onViewClicked pairs
      // each label with its image in one case.
      view = finder.findRequiredView(source, R.id.iv_dev_one_text, "method 'onViewClicked'");
      viewIvDevOneText = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_dev_two_text, "method 'onViewClicked'");
      viewIvDevTwoText = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_from_one_text, "method 'onViewClicked'");
      viewIvFromOneText = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_from_two_text, "method 'onViewClicked'");
      viewIvFromTwoText = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }

    /**
     * Must run only once, after the views are no longer needed; a second call finds target null
     * and throws. Fields are nulled first and listeners detached afterwards through the stored
     * views.
     */
    @Override
    public void unbind() {
      // The local copy is used for the rest of the method while this.target stays set until the
      // very end.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
      target.iv_dev_one = null;
      target.iv_dev_two = null;
      target.iv_from_one = null;
      target.iv_from_two = null;
      target.tv_source_from = null;
      target.ivHead = null;
      target.ll_edit = null;
      target.ll_add = null;
      target.ll_target_info = null;
      target.ll_target_dev = null;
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
      target.ll_source_dev = null;

      // Removing each listener cuts the link from the view to the anonymous listener, which holds
      // the final target; nulling the binding field then drops the binding's own reference to the
      // view.
      viewTvRelation.setOnClickListener(null);
      viewTvRelation = null;
      viewIvDevOne.setOnClickListener(null);
      viewIvDevOne = null;
      viewIvDevTwo.setOnClickListener(null);
      viewIvDevTwo = null;
      viewIvFromOne.setOnClickListener(null);
      viewIvFromOne = null;
      viewIvFromTwo.setOnClickListener(null);
      viewIvFromTwo = null;
      viewIvHead.setOnClickListener(null);
      viewIvHead = null;
      viewTvRight.setOnClickListener(null);
      viewTvRight = null;
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;
      viewTvReset.setOnClickListener(null);
      viewTvReset = null;
      viewTvNext.setOnClickListener(null);
      viewTvNext = null;
      viewIvDevOneText.setOnClickListener(null);
      viewIvDevOneText = null;
      viewIvDevTwoText.setOnClickListener(null);
      viewIvDevTwoText = null;
      viewIvFromOneText.setOnClickListener(null);
      viewIvFromOneText = null;
      viewIvFromTwoText.setOnClickListener(null);
      viewIvFromTwoText = null;

      // Clearing target last marks the binding as spent for the null check at the top.
      this.target = null;
    }
  }
}
