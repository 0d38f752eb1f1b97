/*
 * Row holder that caches child views by id, so repeated getView calls skip findViewById after the
 * first lookup.
 */
package com.drarotec.hmapp.base.hm;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HmBaseRecyclerViewHolder extends RecyclerView.ViewHolder{
    public final SparseArray<View> views;
    public HmBaseRecyclerViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is used.
        return (T) view;
    }


}
