/*
 * A drop-down shadow popup that lists LinkBean entries by name, drawing any entry whose isSelect
 * flag is set on a tinted background with main-blue text. The list comes from the two-argument
 * constructor. onCreate, which the popup library runs when it builds the popup, finds the list
 * view in popup_commom_down and attaches a ListItemAdapter over that list. Callers reach the list
 * view through getListView to add their own behavior.
 */
package com.drarotec.hmapp.utils.popup;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemHolder;
import unnamed.ListItemAdapter;

public class CustomPartShadowPopupView extends PartShadowPopupView {
    public Context context;
    public ListView listView;
    /**
     * The empty default gives onCreate a non-null list when only the one-argument constructor is
     * used.
     */
    public List<LinkBean> links = new ArrayList<>();

    public CustomPartShadowPopupView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * links must be set before onCreate() runs, because onCreate() builds the adapter from the list held at that
     * moment.
     */
    public CustomPartShadowPopupView(Context context, List<LinkBean> links) {
        // init runs inside this(context) before links is assigned, so at that point the default
        // empty list is still in place.
        this(context);
        this.links = links;
    }

    private void init() {

    }

    public ListItemAdapter adapter = null;

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_commom_down;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        listView = findViewById(R.id.listView);

        // Colors come only from isSelect, so after a caller changes those flags the rows update
        // only once the public adapter is told that its data has changed.
        adapter = new ListItemAdapter<LinkBean>(context, links, R.layout.item_pop_down) {
            @Override
            public void bindView(ItemHolder holder, LinkBean obj, int position) {
                TextView text = (TextView) holder.getView(R.id.text);
                if (obj.isSelect) {
                    text.setBackgroundColor(CustomPartShadowPopupView.this.context.getResources().getColor(R.color.colorTranBlue));
                    text.setTextColor(CustomPartShadowPopupView.this.context.getResources().getColor(R.color.colorMainBlue));
                } else {
                    text.setBackgroundColor(CustomPartShadowPopupView.this.context.getResources().getColor(R.color.white));
                    text.setTextColor(CustomPartShadowPopupView.this.context.getResources().getColor(R.color.c_666666));
                }
                ((TextView) holder.getView(R.id.text)).setText(obj.name);
            }
        };
        listView.setAdapter(adapter);

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * setListView only replaces the field. The adapter stays on whichever list view onCreate() attached
     * it to.
     */
    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }
}
