/*
 * Fills and clears the view fields of a SelectPeopleAdapter.ViewHolder. The ViewUnbinder
 * constructor looks up the check image and six text views by id in the source, and unbind sets the
 * same seven fields back to null. Each unbinder can be cleared only once.
 */
package com.drarotec.hmapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.drarotec.hmapp.R;

public class SelectPeopleAdapter$ViewHolder$$ViewBinder<T extends SelectPeopleAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<T>(target , finder, source);
  }

  public static class ViewUnbinder<T extends SelectPeopleAdapter.ViewHolder> implements Unbinder {
    public T holder;

    public ViewUnbinder(T holder, Finder finder, Object source) {
      this.holder = holder;

      // cb is the only ImageView. The other fields are cast to TextView.
      holder.cb = finder.findRequiredViewAsType(source, R.id.cb, "field 'cb'", ImageView.class);
      holder.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      holder.tvConsultName = finder.findRequiredViewAsType(source, R.id.tv_consult_name, "field 'tvConsultName'", TextView.class);
      holder.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
      holder.tvJob = finder.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
      holder.tvJobNum = finder.findRequiredViewAsType(source, R.id.tv_job_num, "field 'tvJobNum'", TextView.class);
      // tvLabel is found under the tv_status id, not an id that matches its own name.
      holder.tvLabel = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvLabel'", TextView.class);
    }

    @Override public void unbind() {
      // A null holder means unbind already ran, so a repeated call throws.
      if (this.holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      this.holder.cb = null;
      this.holder.tvName = null;
      this.holder.tvConsultName = null;
      this.holder.tvSex = null;
      this.holder.tvJob = null;
      this.holder.tvJobNum = null;
      this.holder.tvLabel = null;

      this.holder = null;
    }
  }
}
