/*
 * A bottom-anchored dialog with up to three linked wheel pickers fed from LinkBean lists. The
 * first wheel lists firstLinks, the second takes its list from secondLevelMap under the selected
 * first position, and the third takes its list from thirdLevelMap under the selected second code.
 * A bind method fills the wheels once and records each level's current name and code; scrolling a
 * wheel updates that level and, when its position changes, rebuilds the levels below through
 * refreshSecondLevel and refreshThirdLevel. Confirm hands the stored names and codes to the picked
 * listeners and dismisses, and show and dismiss events go to the SelectorListener.
 */
package com.drarotec.hmapp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.timeselector.PickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DisplayUtils2;

public class LinkPickerDialog {

    public Context context;
    public Dialog dialog;
    public PickerView yearPicker;
    public PickerView monthPicker;
    public PickerView dayPicker;
    /**
     * Current position per level; int fields start at 0, and the select handlers compare a wheel's
     * position against them to decide whether lower levels must be rebuilt.
     */
    public int firstIndex;
    public int secondIndex;
    public int thirdIndex;
    /**
     * Name and code of the current choice per level, set by the bind, refresh and select methods
     * and passed unchanged to the listeners on confirm; a level that is never filled leaves them
     * null.
     */
    public String firstName, secondName, thirdName;
    public String firstCode, secondCode, thirdCode;
    public TextView cancelText;
    public TextView selectText;
    public ImageView cancelIcon;
    public TextView titleText;
    public PickedListener pickedListener;
    public PickedFullListener pickedFullListener;
    public CancelListener cancelListener;
    /**
     * Names of the current list at each level in the same order as the matching LinkBean list, so
     * a wheel position or an indexOf result is also an index into firstLinks, secondLinks or
     * thirdLinks.
     */
    public List<String> firstItems;
    public List<String> secondItems;
    public List<String> thirdItems;
    //支持3级联动：二级 map key 是一级下标，三级 map key 是二级 code
    public Map<Integer, List<LinkBean>> secondLevelMap;
    public Map<String, List<LinkBean>> thirdLevelMap;
    /**
     * The LinkBean lists currently shown; secondLinks and thirdLinks are replaced whenever a
     * higher level changes.
     */
    public List<LinkBean> firstLinks, secondLinks, thirdLinks;
    public SelectorListener selectorListener;
    public HashMap<String, Dialog> dialogCache = new HashMap<>();

    /**
     * The order is required: findViews needs the content view set by createDialog, and
     * bindListeners needs the views found by findViews.
     */
    public LinkPickerDialog(Context context) {
        this.context = context;
        createDialog();
        findViews();
        resetLists();
        bindListeners();
    }

    public void setPickedFullListener(PickedFullListener pickedFullListener) {
        this.pickedFullListener = pickedFullListener;
    }

    /**
     * Reads initialSelection as names joined by '-': "A-B-C" gives first A, second B and third C,
     * "A-B" leaves third unset, and "A" sets only first. Each name is matched against that level's
     * item names, and a missing or unmatched name falls back to position 0. Items are appended to
     * the lists the constructor emptied.
     */
    public void bindThreeLevel(List<LinkBean> firstLinks, Map<Integer, List<LinkBean>> secondLevelMap
            , Map<String, List<LinkBean>> thirdLevelMap, String initialSelection) {
        this.secondLevelMap = secondLevelMap;
        this.firstLinks = firstLinks;
        this.thirdLevelMap = thirdLevelMap;
        String first = null;
        String second = null;
        String third = null;

        if (!TextUtils.isEmpty(initialSelection)) {
            //初始化哪个选择
            if (initialSelection.contains("-")) {
                // split drops trailing empty parts, so "A-" yields one part and leaves all three
                // names null.
                String[] parms = initialSelection.split("-");
                if (parms.length > 2) {
                    first = parms[0];
                    second = parms[1];
                    third = parms[2];
                } else if (parms.length > 1) {
                    first = parms[0];
                    second = parms[1];
                }
            } else {
                first = initialSelection;
            }
        } else {
            // With no initial selection every index becomes -1, so each level's check below resets
            // it to 0; otherwise the indexes keep their earlier values (0 on a new dialog) until a
            // matched name replaces them.
            firstIndex = -1;
            secondIndex = -1;
            thirdIndex = -1;
        }
        //一级
        if (firstLinks != null && !firstLinks.isEmpty()) {
            for (int i = 0; i < firstLinks.size(); i++) {
                firstItems.add(firstLinks.get(i).name);
            }
            //初始化选择位置
            if (!TextUtils.isEmpty(first)) {
                // indexOf compares names and returns the first equal one, or -1 when none matches.
                firstIndex = firstItems.indexOf(first);
            }
            if (firstIndex == -1) {
                firstIndex = 0;
            }
            firstName = firstLinks.get(firstIndex).name;
            firstCode = firstLinks.get(firstIndex).code;
            // The wheel gets a copy, so later clear calls on the item lists do not empty the list
            // it was given.
            List<String> firstData = new ArrayList<>();
            firstData.addAll(this.firstItems);
            this.yearPicker.setIsLoop(false);
            this.yearPicker.setData(firstData);
            this.yearPicker.setSelected(firstIndex);
        }
        //二级
        if (secondLevelMap != null && !secondLevelMap.isEmpty()) {
            // Requires secondLevelMap to hold a list under firstIndex; the key is the first-level
            // position, not its code.
            secondLinks = secondLevelMap.get(firstIndex);
            for (int i = 0; i < secondLinks.size(); i++) {
                secondItems.add(secondLinks.get(i).name);
            }
            if (!TextUtils.isEmpty(second)) {
                secondIndex = secondItems.indexOf(second);
            }
            if (secondIndex == -1) {
                secondIndex = 0;
            }
            secondName = secondLinks.get(secondIndex).name;
            secondCode = secondLinks.get(secondIndex).code;
            List<String> secondData = new ArrayList<>();
            secondData.addAll(this.secondItems);
            this.monthPicker.setIsLoop(false);
            this.monthPicker.setData(secondData);
            this.monthPicker.setSelected(secondIndex);
        } else {
            // Without a second level nothing drives the third, so both lower wheels are hidden.
            this.monthPicker.setVisibility(View.GONE);
            this.dayPicker.setVisibility(View.GONE);
        }
        //三级
        if (thirdLevelMap != null && !thirdLevelMap.isEmpty()) {
            // The third list is keyed by the second-level code chosen just above, so the
            // second-level block must run first.
            thirdLinks = thirdLevelMap.get(secondCode);
            for (int i = 0; i < thirdLinks.size(); i++) {
                thirdItems.add(thirdLinks.get(i).name);
            }
            if (!TextUtils.isEmpty(third)) {
                thirdIndex = thirdItems.indexOf(third);
            }
            if (thirdIndex == -1) {
                thirdIndex = 0;
            }
            thirdName = thirdLinks.get(thirdIndex).name;
            thirdCode = thirdLinks.get(thirdIndex).code;
            List<String> thirdData = new ArrayList<>();
            thirdData.addAll(this.thirdItems);
            this.dayPicker.setIsLoop(false);
            this.dayPicker.setData(thirdData);
            this.dayPicker.setSelected(thirdIndex);
        } else {
            this.dayPicker.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }


    /**
     * Selects position 0 on the first wheel and shows the second list stored under the current
     * firstIndex (0 on a new dialog), with its first entry selected; the third wheel is always
     * hidden.
     */
    public void bindTwoLevelFirstDefault(List<LinkBean> firstLinks, Map<Integer, List<LinkBean>> secondLevelMap) {
        this.secondLevelMap = secondLevelMap;
        this.firstLinks = firstLinks;
        if (firstLinks != null && !firstLinks.isEmpty()) {
            firstName = firstLinks.get(0).name;
            firstCode = firstLinks.get(0).code;
            for (int i = 0; i < firstLinks.size(); i++) {
                firstItems.add(firstLinks.get(i).name);
            }
            List<String> firstData = new ArrayList<>();
            firstData.addAll(this.firstItems);
            this.yearPicker.setIsLoop(false);
            this.yearPicker.setData(firstData);
            this.yearPicker.setSelected(0);
        }

        if (secondLevelMap != null && !secondLevelMap.isEmpty()) {
            secondLinks = secondLevelMap.get(firstIndex);
            for (int i = 0; i < secondLinks.size(); i++) {
                secondItems.add(secondLinks.get(i).name);
            }
            List<String> secondData = new ArrayList<>();
            secondData.addAll(secondItems);
            this.monthPicker.setIsLoop(false);
            this.monthPicker.setData(secondData);
            this.monthPicker.setSelected(0);
            // secondName comes from the copied names and secondCode from the LinkBean at the same
            // position 0.
            String secondText = secondData.get(0);
            secondName = secondText;
            secondCode = secondLinks.get(0).code;
        } else {
            this.monthPicker.setVisibility(View.GONE);
        }
        this.dayPicker.setVisibility(View.GONE);
    }

    /**
     * Two-level counterpart of bindThreeLevel: "A-B" selects A and B by name, "A" selects only A,
     * and anything after the second part is ignored. The third wheel is hidden and thirdLevelMap
     * is not touched, so third name and code keep their earlier values (null on a new dialog).
     */
    public void bindTwoLevel(List<LinkBean> firstLinks, Map<Integer, List<LinkBean>> secondLevelMap, String initialSelection) {
        String first = null;
        String second = null;
        if (!TextUtils.isEmpty(initialSelection)) {
            //初始化哪个选择
            if (initialSelection.contains("-")) {
                String[] parms = initialSelection.split("-");
                if (parms.length > 1) {
                    first = parms[0];
                    second = parms[1];
                }
            } else {
                first = initialSelection;
            }
        }
        this.secondLevelMap = secondLevelMap;
        this.firstLinks = firstLinks;
        if (firstLinks != null && !firstLinks.isEmpty()) {
            for (int i = 0; i < firstLinks.size(); i++) {
                firstItems.add(firstLinks.get(i).name);
            }
            if (!TextUtils.isEmpty(first)) {
                firstIndex = firstItems.indexOf(first);
            }
            // When no first name was given, firstIndex keeps its earlier value, which is 0 on a
            // new dialog.
            if (firstIndex == -1) {
                firstIndex = 0;
            }
            firstName = firstLinks.get(firstIndex).name;
            firstCode = firstLinks.get(firstIndex).code;
            List<String> firstData = new ArrayList<>();
            firstData.addAll(this.firstItems);
            this.yearPicker.setIsLoop(false);
            this.yearPicker.setData(firstData);
            this.yearPicker.setSelected(firstIndex);
        }

        if (secondLevelMap != null && !secondLevelMap.isEmpty()) {
            secondLinks = secondLevelMap.get(firstIndex);
            for (int i = 0; i < secondLinks.size(); i++) {
                secondItems.add(secondLinks.get(i).name);
            }
            List<String> secondData = new ArrayList<>();
            secondData.addAll(secondItems);
            this.monthPicker.setIsLoop(false);
            this.monthPicker.setData(secondData);
            //初始化选择位置
            int secondIndex = 0;
            if (!TextUtils.isEmpty(second)) {
                secondIndex = secondItems.indexOf(second);
            }
            if (secondIndex == -1) {
                secondIndex = 0;
            }
            this.monthPicker.setSelected(secondIndex);
            String secondText = secondData.get(secondIndex);
            secondName = secondText;
            secondCode = secondLinks.get(secondIndex).code;
        } else {
            this.monthPicker.setVisibility(View.GONE);
        }
        this.dayPicker.setVisibility(View.GONE);
    }

    /**
     * Refreshes scroll state first so a wheel with one item is locked before it appears; a dialog
     * that is already visible is not shown again.
     */
    public void show() {
        updateScrollable();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Rebuilds the third wheel for the current secondCode and selects its first entry. For
     * example, when the second level moves to a code with entries X and Y, the wheel shows X and Y
     * and thirdName becomes X. When the map has no list for that code, the wheel is emptied but
     * thirdName and thirdCode keep their previous values.
     */
    public final void refreshThirdLevel() {
        if (thirdLevelMap != null && !thirdLevelMap.isEmpty()) {
            // Cleared before the lookup so that, when no list is found, updateScrollable sees zero
            // items and locks the wheel.
            this.thirdItems.clear();
            thirdLinks = thirdLevelMap.get(secondCode);
            if (thirdLinks != null) {
                for (int i = 0; i < thirdLinks.size(); i++) {
                    this.thirdItems.add(thirdLinks.get(i).name);
                }
                List<String> dayData = new ArrayList<>();
                dayData.addAll(thirdItems);
                this.dayPicker.setData(dayData);
                this.dayPicker.setSelected(0);
                String dayText = dayData.get(0);
                thirdName = dayText;
                thirdCode = thirdLinks.get(0).code;
            } else {
                ArrayList<String> emptyDays = new ArrayList<>();
                dayPicker.setData(emptyDays);
            }
            updateScrollable();
        }
    }

    /**
     * A wheel scrolls only with two or more items; hidden or emptied wheels have empty lists and
     * stay locked.
     */
    public final void updateScrollable() {
        yearPicker.setCanScroll(firstItems.size() > 1);
        monthPicker.setCanScroll(secondItems.size() > 1);
        dayPicker.setCanScroll(thirdItems.size() > 1);
    }

    /**
     * Creates the item lists on first use and empties them, so the bind methods start appending to
     * empty lists.
     */
    public final void resetLists() {
        if (firstItems == null) {
            firstItems = new ArrayList<>();
        }
        if (secondItems == null) {
            secondItems = new ArrayList<>();
        }
        if (thirdItems == null) {
            thirdItems = new ArrayList<>();
        }
        firstItems.clear();
        secondItems.clear();
        thirdItems.clear();
    }

    /**
     * Builds the dialog only once: no title bar, transparent background, the bottom animation
     * style, anchored at the bottom and as wide as the screen. Back presses and outside touches
     * close it, which still fires onDialogDismiss.
     */
    public final void createDialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_link_selector);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(params);
        }
    }

    /**
     * Wheel selections go to the on*Selected handlers, the close icon and confirm text act on the
     * dialog, and the dialog's own show and dismiss events are forwarded to the SelectorListener.
     */
    public final void bindListeners() {
        yearPicker.setOnSelectListener(this::onFirstSelected);
        monthPicker.setOnSelectListener(this::onSecondSelected);
        dayPicker.setOnSelectListener(this::onThirdSelected);
        cancelIcon.setOnClickListener(this::onCancelClick);
        selectText.setOnClickListener(this::onConfirmClick);
        dialog.setOnShowListener(this::onDialogShow);
        dialog.setOnDismissListener(this::onDialogDismiss);
    }

    public final void findViews() {
        yearPicker = dialog.findViewById(R.id.year_pv);
        monthPicker = dialog.findViewById(R.id.month_pv);
        dayPicker = dialog.findViewById(R.id.day_pv);
        cancelText = dialog.findViewById(R.id.tv_cancle);
        selectText = dialog.findViewById(R.id.tv_select);
        titleText = dialog.findViewById(R.id.tv_title);
        cancelIcon = dialog.findViewById(R.id.iv_cancel);
    }


    /**
     * The wheel's position indexes firstLinks for the code. Lower levels are rebuilt only when the
     * position differs from firstIndex, so landing on the same entry again keeps the second and
     * third choices.
     */
    public final void onFirstSelected(String text) {
        this.firstName = text;
        int selected = yearPicker.getmCurrentSelected();
        firstCode = firstLinks.get(selected).code;
        if (selected != firstIndex) {
            firstIndex = selected;
            refreshSecondLevel();
        }
    }

    /**
     * secondName is updated even when no second list exists; the code lookup and the third-level
     * rebuild need a non-empty secondLinks.
     */
    public final void onSecondSelected(String text) {
        this.secondName = text;
        int selected = monthPicker.getmCurrentSelected();
        if (secondLinks != null && !secondLinks.isEmpty()) {
            secondCode = secondLinks.get(selected).code;
            if (selected != secondIndex) {
                secondIndex = selected;
                refreshThirdLevel();
            }
        }
    }


    /**
     * Only name and code change here, since no level lies below the third.
     */
    public final void onThirdSelected(String text) {
        this.thirdName = text;
        int selected = dayPicker.getmCurrentSelected();
        if (thirdLinks != null && !thirdLinks.isEmpty()) {
            thirdCode = thirdLinks.get(selected).code;
        }
    }

    /**
     * cancelListener runs before dismiss, so it is called ahead of SelectorListener.onDismiss.
     */
    public final void onCancelClick(View s) {
        if (cancelListener != null) {
            cancelListener.cancel();
        }
        dialog.dismiss();
    }


    /**
     * Both listeners may be set, and both fire; the four-value one receives only the first two
     * levels. Values come from the stored fields, not from re-reading the wheels.
     */
    public final void onConfirmClick(View s) {
        if (pickedListener != null) {
            pickedListener.onPicked(firstName, firstCode, secondName, secondCode);
        }
        if (pickedFullListener != null) {
            pickedFullListener.onPicked(firstName, firstCode, secondName, secondCode, thirdName, thirdCode);
        }
        dialog.dismiss();
    }


    public final void onDialogShow(DialogInterface dialog) {
        if (selectorListener != null) {
            selectorListener.onShow();
        }
    }

    public void setOnSelectorListener(SelectorListener selectorListener) {
        this.selectorListener = selectorListener;
    }

    public final void onDialogDismiss(DialogInterface dialog) {
        if (selectorListener != null) {
            selectorListener.onDismiss();
        }
    }

    /**
     * Reloads the second wheel from the list stored under the new firstIndex, resets it to
     * position 0, then cascades to refreshThirdLevel with that entry's code; for example, choosing
     * first position 2 shows the list under key 2. With no list under that key, the wheel is
     * emptied, secondLinks becomes null, and second name and code keep their old values.
     */
    public final void refreshSecondLevel() {
        if (secondLevelMap != null && !secondLevelMap.isEmpty()) {
            this.secondItems.clear();
            secondLinks = secondLevelMap.get(firstIndex);
            if (secondLinks != null) {
                for (int i = 0; i < secondLinks.size(); i++) {
                    this.secondItems.add(secondLinks.get(i).name);
                }
                List<String> secondData = new ArrayList<>();
                secondData.addAll(this.secondItems);
                this.monthPicker.setData(secondData);
                this.monthPicker.setSelected(0);
                secondIndex = 0;
                secondName = this.secondItems.get(0);
                secondCode = secondLinks.get(0).code;
                refreshThirdLevel();
            } else {
                ArrayList<String> emptyMonths = new ArrayList<>();
                monthPicker.setData(emptyMonths);
            }
            updateScrollable();
        }
    }


    /**
     * Empties only the name lists; the wheels keep the copies they were given.
     */
    public void clearLists() {
        this.firstItems.clear();
        this.secondItems.clear();
        this.thirdItems.clear();
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Overrides the outside-touch setting that createDialog turned on.
     */
    public void setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setPickedListener(PickedListener pickedListener) {
        this.pickedListener = pickedListener;
    }

    /**
     * The bind methods turn looping off on each wheel they fill, so this call must come after
     * binding to take effect there.
     */
    public void setLoop(boolean isLoop) {
        yearPicker.setIsLoop(isLoop);
        monthPicker.setIsLoop(isLoop);
        dayPicker.setIsLoop(isLoop);
    }

    public interface CancelListener {
        void cancel();
    }

    /**
     * onConfirmClick passes first name, first code, second name and second code into these four
     * positions in that order, whatever the parameter names say.
     */
    public interface PickedListener {
        void onPicked(String flag, String status, String mealcode, String mealname);
    }

    public interface PickedFullListener {
        void onPicked(String firstName, String firstCode, String secondName, String secondCode, String thirdName, String thirdCode);
    }

    /**
     * Called from the dialog's own show and dismiss events, including dismissals by back press or
     * outside touch.
     */
    public interface SelectorListener {
        void onShow();

        void onDismiss();
    }
}
