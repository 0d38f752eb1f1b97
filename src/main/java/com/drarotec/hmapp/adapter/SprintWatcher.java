/*
 * Sprint-goal counterpart of GuaranteedWatcher. Each edit of a row's sprint field is stored in the
 * adapter's sprint cache and on the row bean, reported to the listener with its position, and
 * copied into the row's sprint prompt view.
 */
package com.drarotec.hmapp.adapter;

import android.text.Editable;

import com.drarotec.hmapp.bean.HealthSetTargetBean;

public class SprintWatcher extends SetTargetAdapter.SimpleTextWatcher {
    public final SetTargetAdapter adapter;
    public final int position;
    public final HealthSetTargetBean.DataBean.List2Bean bean;
    public final SetTargetAdapter.ViewHolder holder;

    public SprintWatcher(SetTargetAdapter adapter, int position, HealthSetTargetBean.DataBean.List2Bean bean, SetTargetAdapter.ViewHolder holder) {
        // Binds the inner SimpleTextWatcher to its enclosing adapter.
        adapter.super();
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.sprintInputs.put(position, s.toString());
        bean.currentSprintGoal = s.toString();
        adapter.getTargetBeans().get(position).currentSprintGoal = bean.currentSprintGoal;
        adapter.listener.onTextEdited(position, s.toString());
        holder.pevSprint.setText(holder.etSprint.getText().toString());
    }
}
