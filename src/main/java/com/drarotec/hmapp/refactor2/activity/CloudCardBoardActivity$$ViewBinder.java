/*
 * Connects CloudCardBoardActivity's annotated fields and its two click handlers to views in the
 * inflated layout, and undoes that link on request. bind creates an ActivityUnbinder whose
 * constructor does every lookup at once, so it must run after the activity's layout is set. The
 * returned Unbinder keeps the target and the two clickable views until unbind clears them. unbind
 * may be called only once.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class CloudCardBoardActivity$$ViewBinder<T extends CloudCardBoardActivity> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source)
    {
        return new ActivityUnbinder<>(target, finder, source);
    }
    
    /**
     * Holds what unbind needs to undo: the target and the two views that received click listeners.
     */
    public static class ActivityUnbinder<T extends CloudCardBoardActivity> implements Unbinder 
    {
        public T target;
        public View cancelView;
        public View saveView;
        
        public ActivityUnbinder(T target, Finder finder, Object source) 
        {
            this.target = target;
            
            // findRequiredViewAsType fails at bind time if the id is absent or the view has a
            // different type; the quoted field name goes into that error message.
            target.llTop = finder.findRequiredViewAsType(source, R.id.ll_top, "field \'llTop\'", LinearLayout.class);
            
            target.llSettingContent = finder.findRequiredViewAsType(source, R.id.ll_setting_content, "field \'llSettingContent\'", LinearLayout.class);
            
            target.llAll = finder.findRequiredViewAsType(source, R.id.ll_all, "field \'llAll\'", LinearLayout.class);
            
            target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field \'tvEmpty\'", TextView.class);
            
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
            
            target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field \'tvDesc\'", TextView.class);
            
            target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field \'ivSetting\'", ImageView.class);
            
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field \'mRecyclerView\'", RecyclerView.class);
            
            View view;
            view = finder.findRequiredView(source, R.id.tv_cancel, "method \'onViewClicked\'");
            cancelView = view;
            // Debouncing listeners drop rapid repeated taps; both buttons forward to the same
            // onViewClicked, which tells them apart by view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0)
                {
                    target.onViewClicked(p0);
                }
            });
            
            view = finder.findRequiredView(source, R.id.tv_save, "method \'onViewClicked\'");
            saveView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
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
            // target is set to null at the end of unbind, so a second call reaches this check and
            // throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            
            target.llTop = null;
            target.llSettingContent = null;
            target.llAll = null;
            target.tvEmpty = null;
            target.tvTitle = null;
            target.tvDesc = null;
            target.ivSetting = null;
            target.mRecyclerView = null;
            
            // Removing the listeners drops the anonymous classes' hold on target, so these views
            // no longer keep the activity reachable.
            cancelView.setOnClickListener(null);
            cancelView = null;
            saveView.setOnClickListener(null);
            saveView = null;
            
            this.target = null;
        }
    }
}
