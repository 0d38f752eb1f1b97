/*
 * Builds a two-column cascading picker from a dialog layout; the third column exists but is
 * hidden. The constructor inflates the views, empties the item lists and wires listeners, so
 * setData can then fill the first column and the second column of the first entry. Choosing
 * another first-level entry reloads the second column from linkMap by that entry's index. The
 * select button hands the current names and codes to the confirm listener. The caller shows the
 * view returned by getRootView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.timeselector.PickerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LinkPickerDialog {
    public Context context;
    public View rootView;
    public PickerView yearPicker;  //一级
    public PickerView monthPicker; //二级
    public PickerView dayPicker;   //三级
    public TextView cancelView;
    public TextView selectView;
    public TextView titleView;
    public ImageView cancelIcon;
    public List<String> firstItems;  //第一类的名称，一般用于展示
    public List<String> secondItems; //第二类的名称，一般用于展示
    public List<String> thirdItems;  //第三类的名称，一般用于展示
    public List<LinkBean> firstLinks;  //第一类,例如省
    public List<LinkBean> secondLinks; //第二类,例如市
    /**
     * Second-level lists, keyed by the index of their entry in firstLinks.
     */
    public Map<Integer, List<LinkBean>> linkMap;
    /**
     * firstName, firstCode, secondName and secondCode hold the current selection and are passed
     * unchanged to onConfirm.
     */
    public String firstName;

    public interface OnCancelListener {
        void cancel();
    }

    public interface OnConfirmListener {
        void onConfirm(String firstName, String firstCode, String secondName, String secondCode);
    }

    public OnConfirmListener confirmListener;
    public OnCancelListener cancelListener;
    public String firstCode;
    public String secondName;
    public String secondCode;
    /**
     * Lets the first column skip reloading the second one when the same entry is chosen again.
     */
    public int selectedFirstIndex;

    public LinkPickerDialog(Context context) {
        this.context = context;
        initViews();
        resetLists();
        bindListeners();
    }

    /**
     * setData appends to these lists without clearing them, so they have to be empty first.
     */
    public final void resetLists() {
        if (firstItems == null) firstItems = new ArrayList<>();
        if (secondItems == null) secondItems = new ArrayList<>();
        if (thirdItems == null) thirdItems = new ArrayList<>();
        firstItems.clear();
        secondItems.clear();
        thirdItems.clear();
    }

    public final void bindListeners() {
        //选择一级列表时候，刷新二级列表
        yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                firstName = text;
                // Looks up the index by display name, so firstItems must stay in firstLinks order.
                // With duplicate names the first match wins.
                int currentFirstIndex = firstItems.indexOf(firstName);
                firstCode = firstLinks.get(currentFirstIndex).code;
                if (currentFirstIndex != selectedFirstIndex) {
                    selectedFirstIndex = currentFirstIndex;
                    refreshSecondPicker();
                }
            }
        });
        monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                secondName = text;
                // Same name-to-index lookup for the second column, against the current
                // secondLinks.
                int indexOf = secondItems.indexOf(secondName);
                secondCode = secondLinks.get(indexOf).code;
            }
        });

        // The third column has no behaviour, and setData hides it.
        dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String text) {
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {
                    cancelListener.cancel();
                }
            }
        });

        selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setConfirmListener must be called before the user can press select, because this
                // line calls the listener directly.
                confirmListener.onConfirm(firstName, firstCode, secondName, secondCode);
            }
        });

        // The cancel icon and the cancel text both report to the same cancelListener.
        cancelIcon.setOnClickListener(this::onCancelClick);
    }

    public final void initViews() {
        rootView = View.inflate(context, R.layout.dialog_link_selector, null);
        yearPicker = rootView.findViewById(R.id.year_pv);
        monthPicker = rootView.findViewById(R.id.month_pv);
        dayPicker = rootView.findViewById(R.id.day_pv);
        cancelView = rootView.findViewById(R.id.tv_cancle);
        selectView = rootView.findViewById(R.id.tv_select);
        titleView = rootView.findViewById(R.id.tv_title);
        cancelIcon = rootView.findViewById(R.id.iv_cancel);
    }

    public void setCancelText(String cancelText) {
        cancelView.setText(cancelText);
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * setData turns looping off for the first column, so calling this afterwards is what changes
     * it.
     */
    public void setLoop(boolean loop) {
        yearPicker.setIsLoop(loop);
        monthPicker.setIsLoop(loop);
        dayPicker.setIsLoop(loop);
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public final void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.cancel();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * linkMap is keyed by 0-based position in firstLinks. Both columns start at the first entry,
     * and selectedFirstIndex is reset to 0 to match.
     */
    public void setData(List<LinkBean> firstLinks, Map<Integer, List<LinkBean>> linkMap) {
        //保存数据
        this.linkMap = linkMap;
        this.firstLinks = firstLinks;
        //第一级列表
        if (firstLinks != null && !firstLinks.isEmpty()) {
            // Seeding name and code here means confirming without scrolling returns the first
            // entries.
            firstName = firstLinks.get(0).name;
            firstCode = firstLinks.get(0).code;
            selectedFirstIndex = 0;
            for (int i = 0; i < firstLinks.size(); i++) {
                firstItems.add(firstLinks.get(i).name);
            }
            List<String> fItems = new ArrayList<>();
            // The picker gets its own list rather than firstItems itself.
            fItems.addAll(firstItems);
            yearPicker.setIsLoop(false);
            yearPicker.setData(fItems);
            yearPicker.setSelected(0);
        }
        //当前第一级对应的第二级列表数据
        if (linkMap != null && !linkMap.isEmpty()) {
            // Starts with linkMap's list for index 0, matching the first column's initial
            // selection.
            secondLinks = linkMap.get(selectedFirstIndex);
            for (int i = 0; i < secondLinks.size(); i++) {
                secondItems.add(secondLinks.get(i).name);
            }
            List<String> sItems = new ArrayList<>();
            sItems.addAll(secondItems);
            monthPicker.setData(sItems);
            monthPicker.setSelected(0);
            secondName = secondLinks.get(0).name;
            secondCode = secondLinks.get(0).code;
        } else {
            // Without linkMap the second column is hidden, and secondName and secondCode stay
            // unset.
            monthPicker.setVisibility(View.GONE);
        }
        //不用显示第三级
        dayPicker.setVisibility(View.GONE);
    }

    /**
     * A column scrolls only with two or more items. refreshSecondPicker calls this; setData does
     * not.
     */
    public void updateScrollable() {
        yearPicker.setCanScroll(firstItems.size() > 1);
        monthPicker.setCanScroll(secondItems.size() > 1);
        dayPicker.setCanScroll(thirdItems.size() > 1);
    }

    public View getRootView() {
        return rootView;
    }


    /**
     * Choosing the third first-level entry, for example, loads linkMap.get(2). The second column
     * returns to its first item, and name and code follow.
     */
    public final void refreshSecondPicker() {
        if (linkMap == null || linkMap.isEmpty()) return;
        secondItems.clear();
        secondLinks = linkMap.get(selectedFirstIndex);
        for (int i = 0; i < secondLinks.size(); i++) {
            secondItems.add(secondLinks.get(i).name);
        }
        List<String> items = new ArrayList<>();
        items.addAll(secondItems);
        monthPicker.setData(items);
        monthPicker.setSelected(0);
        secondName = secondItems.get(0);
        secondCode = secondLinks.get(0).code;
        updateScrollable();
    }
}
