/*
 * Shows one level of BaseLevelBean items as a single-choice list. newInstance packs a title and
 * the items into the arguments; onCreate reads them back and builds the adapter, and initViews
 * then attaches the adapter and a click handler to the bound listView. A tap posts event code 125
 * with the tapped position on the event bus and marks only that item as selected, so its row is
 * drawn in main blue with the check icon.
 */
package com.drarotec.hmapp.utils.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;

import java.util.ArrayList;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.ItemHolder;
import unnamed.ListItemAdapter;

/**
 * Use the {@link BlankFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BlankFragment extends BaseFragment {
    public String title;
    public ArrayList<BaseLevelBean> items;

    public ListItemAdapter adapter = null;


    /**
     * The keys "param1" and "baseLevelBeans" must match the ones read in onCreate. The list is
     * passed as an ArrayList so that it can go into the Bundle as a Serializable.
     */
    public static BlankFragment newInstance(String param1, ArrayList<BaseLevelBean> baseLevelBeans) {
        BlankFragment fragment = new BlankFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putSerializable("baseLevelBeans", baseLevelBeans);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.listView)
    ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override
    public void initViews() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is posted before the state flags change, and the listener for code
                // 125 uses it to index into its own copy of the current level's list.
                EventBusHelper.postEvent(new EventMessage<Integer>(125, position));
                // Exactly one item ends up with state true. For example, tapping position 2 of
                // four items leaves the flags false, false, true, false.
                for (int i = 0; i < items.size(); i++) {
                    if (i == position) {
                        items.get(i).state = true;
                    } else {
                        items.get(i).state = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("param1");
            items = (ArrayList<BaseLevelBean>) getArguments().getSerializable("baseLevelBeans");
        }

        // The adapter is built here, before initViews attaches it, and works from items; if no
        // arguments were given, items is still null at this point.
        adapter = new ListItemAdapter<BaseLevelBean>(getContext(), items, R.layout.item_dialog_collect_type) {
            @Override
            public void bindView(ItemHolder holder, BaseLevelBean obj, int position) {
                BaseLevelBean temp = items.get(position);
                TextView text = (TextView) holder.getView(R.id.tv_name);
                text.setText(temp.text);
                ImageView select = (ImageView) holder.getView(R.id.iv_right);
                // The selected row gets main-blue text and the check icon, and every other row
                // gets grey text with the icon gone, so a recycled row never keeps a stale
                // highlight.
                if (temp.state) {
                    text.setTextColor(BlankFragment.this.getContext().getResources().getColor(R.color.colorMainBlue));
                    select.setVisibility(View.VISIBLE);
                    text.setText(obj.text);
                } else {
                    text.setTextColor(BlankFragment.this.getContext().getResources().getColor(R.color.c_666666));
                    select.setVisibility(View.GONE);
                }
            }
        };
    }
}
