/*
 * Connects HmcAddEditRelationActivity's view fields and click handling to its inflated layout
 * through Butter Knife's Finder, and detaches them again. bind does no work itself: it builds an
 * InnerUnbinder whose constructor looks up each view by resource id, stores it into the activity's
 * field, and for clickable views installs a listener that forwards to the activity's single
 * onViewClicked. The unbinder keeps its own reference to every view that received a listener,
 * because some of those views have no field on the activity. unbind reverses the work: it nulls
 * the activity fields, then removes listeners, then drops the target. A second call to unbind
 * throws.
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

/**
 * Generic over T so the same binder serves the activity and any subclass of it; every field it
 * touches must be at least package-visible on HmcAddEditRelationActivity.
 */
public class HmcAddEditRelationActivity$$ViewBinder<T extends HmcAddEditRelationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen inside the constructor, so the returned Unbinder is
    // already live; the caller must keep it and call unbind to release the views.
    return new HmcAddEditRelationActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity plus one View per view that got a click listener. These references
   * exist so unbind can clear each listener, including on views such as iv_back that the activity
   * never stores.
   */
  public static class InnerUnbinder<T extends HmcAddEditRelationActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here as the "already cleared"
     * marker.
     */
    public T target;

    /**
     * Same view object as target.tv_relation, but kept here so its listener can be removed even
     * after the activity field has been nulled.
     */
    public View tvRelationView;

    public View ivDevOneView;

    public View ivDevTwoView;

    public View ivFromOneView;

    public View ivFromTwoView;

    public View devChannelOneView;

    public View devChannelTwoView;

    public View channelOneView;

    public View channelTwoView;

    public View ivHeadView;

    public View tvRightView;

    public View ivBackView;

    public View tvResetView;

    public View tvNextView;

    /**
     * The *TextView fields have no matching activity field; this class holds their only reference,
     * which unbind needs to detach their listeners.
     */
    public View ivDevOneTextView;

    public View ivDevTwoTextView;

    public View ivFromOneTextView;

    public View ivFromTwoTextView;

    public View devChannelOneTextView;

    public View devChannelTwoTextView;

    public View channelOneTextView;

    public View channelTwoTextView;

    /**
     * Runs the lookups in a fixed order. Butter Knife's findRequiredView variants throw when an id
     * is absent from the layout, and the quoted description goes into that error message. A
     * failure partway through leaves the fields assigned so far already set on the target.
     */
    public InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for every view that needs both a typed field and a click listener, so the found
      // view can be cast, remembered and wired in three steps without a second lookup.
      View view;
      // findRequiredViewAsType finds the view and casts it to the given class in one call; a
      // layout element of another type fails here rather than later in the activity.
      target.grid_view = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
      target.tv_source_name = finder.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tv_source_name'", TextView.class);
      target.tv_source_code = finder.findRequiredViewAsType(source, R.id.tv_source_code, "field 'tv_source_code'", TextView.class);
      target.tv_source_mobile = finder.findRequiredViewAsType(source, R.id.tv_source_mobile, "field 'tv_source_mobile'", TextView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_source_age = finder.findRequiredViewAsType(source, R.id.tv_source_age, "field 'tv_source_age'", TextView.class);
      target.et_source_desc = finder.findRequiredViewAsType(source, R.id.et_source_desc, "field 'et_source_desc'", EditText.class);
      target.tv_source_dev = finder.findRequiredViewAsType(source, R.id.tv_source_dev, "field 'tv_source_dev'", TextView.class);
      // Two-step pattern for views that are both fields and click targets: find once, cast into
      // the typed field with castView, then keep the untyped view for unbind.
      view = finder.findRequiredView(source, R.id.tv_relation, "field 'tv_relation' and method 'onViewClicked'");
      target.tv_relation = finder.castView(view, R.id.tv_relation, "field 'tv_relation'");
      tvRelationView = view;
      // DebouncingOnClickListener ignores a click that arrives before the previous one has been
      // re-enabled on the main thread, so a fast double tap does not run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Every listener in this constructor forwards to the same onViewClicked; the activity
          // tells the sources apart by view id.
          target.onViewClicked(p0);
        }
      });
      target.et_target_desc = finder.findRequiredViewAsType(source, R.id.et_target_desc, "field 'et_target_desc'", EditText.class);
      target.et_target_name = finder.findRequiredViewAsType(source, R.id.et_target_name, "field 'et_target_name'", EditText.class);
      // iv_dev_one and iv_dev_two form one pair of options; onViewClicked treats each image and
      // its *_text counterpart, bound further down, as the same choice.
      view = finder.findRequiredView(source, R.id.iv_dev_one, "field 'iv_dev_one' and method 'onViewClicked'");
      target.iv_dev_one = finder.castView(view, R.id.iv_dev_one, "field 'iv_dev_one'");
      ivDevOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_dev_two, "field 'iv_dev_two' and method 'onViewClicked'");
      target.iv_dev_two = finder.castView(view, R.id.iv_dev_two, "field 'iv_dev_two'");
      ivDevTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_from_one, "field 'iv_from_one' and method 'onViewClicked'");
      target.iv_from_one = finder.castView(view, R.id.iv_from_one, "field 'iv_from_one'");
      ivFromOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_from_two, "field 'iv_from_two' and method 'onViewClicked'");
      target.iv_from_two = finder.castView(view, R.id.iv_from_two, "field 'iv_from_two'");
      ivFromTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // tv_source_from has no listener; only the from-option images and their text views are
      // clickable.
      target.tv_source_from = finder.findRequiredViewAsType(source, R.id.tv_source_from, "field 'tv_source_from'", TextView.class);
      view = finder.findRequiredView(source, R.id.dev_channel_one, "field 'dev_channel_one' and method 'onViewClicked'");
      target.dev_channel_one = finder.castView(view, R.id.dev_channel_one, "field 'dev_channel_one'");
      devChannelOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.dev_channel_two, "field 'dev_channel_two' and method 'onViewClicked'");
      target.dev_channel_two = finder.castView(view, R.id.dev_channel_two, "field 'dev_channel_two'");
      devChannelTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.channel_one, "field 'channel_one' and method 'onViewClicked'");
      target.channel_one = finder.castView(view, R.id.channel_one, "field 'channel_one'");
      channelOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.channel_two, "field 'channel_two' and method 'onViewClicked'");
      target.channel_two = finder.castView(view, R.id.channel_two, "field 'channel_two'");
      channelTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The field is named ivHead while the id is iv_head, so the description strings use the
      // field name that a missing-view error would report.
      view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
      target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
      ivHeadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Container layouts that the activity shows or hides depending on add or edit mode; they
      // need no listener.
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
      // tv_right is the delete action in edit mode, so it gets both a field and the shared click
      // handler.
      view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
      target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
      tvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.ll_source_info = finder.findRequiredViewAsType(source, R.id.ll_source_info, "field 'll_source_info'", LinearLayout.class);
      target.ll_source_dev = finder.findRequiredViewAsType(source, R.id.ll_source_dev, "field 'll_source_dev'", LinearLayout.class);
      // Descriptions mentioning only "method" mark views with no activity field: the view is
      // found, kept here and given a listener, nothing more.
      view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
      tvResetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
      tvNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The eight *_text views below only widen the tap area of their image options; onViewClicked
      // maps each to the same case as its image.
      view = finder.findRequiredView(source, R.id.iv_dev_one_text, "method 'onViewClicked'");
      ivDevOneTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_dev_two_text, "method 'onViewClicked'");
      ivDevTwoTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_from_one_text, "method 'onViewClicked'");
      ivFromOneTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_from_two_text, "method 'onViewClicked'");
      ivFromTwoTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.dev_channel_one_text, "method 'onViewClicked'");
      devChannelOneTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.dev_channel_two_text, "method 'onViewClicked'");
      devChannelTwoTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.channel_one_text, "method 'onViewClicked'");
      channelOneTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.channel_two_text, "method 'onViewClicked'");
      channelTwoTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    /**
     * Must run at most once per InnerUnbinder; the target check turns a repeated call into an
     * IllegalStateException instead of a NullPointerException on the cleared view fields.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every field that the constructor assigned on the activity, in the same order, so the
      // activity no longer holds references into the destroyed layout.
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
      target.dev_channel_one = null;
      target.dev_channel_two = null;
      target.channel_one = null;
      target.channel_two = null;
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

      // Listeners are removed before the references are dropped so that a surviving view can no
      // longer call into the activity; views bound with only a method are covered here too.
      tvRelationView.setOnClickListener(null);
      tvRelationView = null;
      ivDevOneView.setOnClickListener(null);
      ivDevOneView = null;
      ivDevTwoView.setOnClickListener(null);
      ivDevTwoView = null;
      ivFromOneView.setOnClickListener(null);
      ivFromOneView = null;
      ivFromTwoView.setOnClickListener(null);
      ivFromTwoView = null;
      devChannelOneView.setOnClickListener(null);
      devChannelOneView = null;
      devChannelTwoView.setOnClickListener(null);
      devChannelTwoView = null;
      channelOneView.setOnClickListener(null);
      channelOneView = null;
      channelTwoView.setOnClickListener(null);
      channelTwoView = null;
      ivHeadView.setOnClickListener(null);
      ivHeadView = null;
      tvRightView.setOnClickListener(null);
      tvRightView = null;
      ivBackView.setOnClickListener(null);
      ivBackView = null;
      tvResetView.setOnClickListener(null);
      tvResetView = null;
      tvNextView.setOnClickListener(null);
      tvNextView = null;
      ivDevOneTextView.setOnClickListener(null);
      ivDevOneTextView = null;
      ivDevTwoTextView.setOnClickListener(null);
      ivDevTwoTextView = null;
      ivFromOneTextView.setOnClickListener(null);
      ivFromOneTextView = null;
      ivFromTwoTextView.setOnClickListener(null);
      ivFromTwoTextView = null;
      devChannelOneTextView.setOnClickListener(null);
      devChannelOneTextView = null;
      devChannelTwoTextView.setOnClickListener(null);
      devChannelTwoTextView = null;
      channelOneTextView.setOnClickListener(null);
      channelOneTextView = null;
      channelTwoTextView.setOnClickListener(null);
      channelTwoTextView = null;

      // Cleared last, so a throw in any earlier step leaves the unbinder still marked as bound.
      this.target = null;
    }
  }
}
