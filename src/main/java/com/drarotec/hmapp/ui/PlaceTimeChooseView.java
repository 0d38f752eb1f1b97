/*
 * A compound widget that inflates layout_time_place into itself and offers a two-choice radio
 * group; only the rb_yes choice enables the time row and the place or foreign-country row. Tapping
 * the time or place text opens a date dialog or a two-level picker filled from placeData, and the
 * result is written back into that text view. Each picker result and each radio change calls the
 * optional ChangeListener, while setPlaceTime and setForeignTime fill fields without calling it.
 * isPlaceValid and isCountryValid read the same state to decide whether the input is complete.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.CityDataProvider;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.TimeSelectListener;

public class PlaceTimeChooseView extends LinearLayout {
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_choose)
    TextView tvTimeChoose;
    @BindView(R.id.rly_time)
    RelativeLayout rlyTime;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_place_choose)
    TextView tvPlaceChoose;
    @BindView(R.id.rly_place)
    RelativeLayout rlyPlace;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Assigned before initView runs because setEnabled, reachable from the radio listener, reads
     * colors through it.
     */
    public Context context = null;
    public CityDataProvider placeData = new CityDataProvider();
    @BindView(R.id.rly_foreign)
    View rlyForeign;
    @BindView(R.id.tv_foreign)
    EditText tvForeign;

    public PlaceTimeChooseView(Context context) {
        this(context, null);
    }

    public PlaceTimeChooseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceTimeChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * With attachToRoot true, the layout's views become children of this LinearLayout, and
     * ButterKnife.bind then finds them by id. The radio listener can only be attached after bind
     * has filled rg. checkedListener is already set because field initializers run before the
     * constructor body that calls initView.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_time_place, this, true);
        ButterKnife.bind(this);
        rg.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * False until an option is checked; rb_yes also needs non-empty place and time, and any other
     * choice passes. The place text is not trimmed, so a place made only of spaces counts as
     * filled, unlike the country in isCountryValid.
     */
    public boolean isPlaceValid() {
        if (hasCheckedOption()) {
            if (rg.getCheckedRadioButtonId() == R.id.rb_yes) {
                return !TextUtils.isEmpty(getPlace()) && !TextUtils.isEmpty(getTime());
            }
            return true;
        } else return false;
    }

    public boolean isCountryValid() {
        if (hasCheckedOption()) {
            if (rg.getCheckedRadioButtonId() == R.id.rb_yes) {
                return !TextUtils.isEmpty(getCountry()) && !TextUtils.isEmpty(getTime());
            }
            return true;
        } else return false;
    }

    public final boolean hasCheckedOption() {
        boolean hasChecked = false;
        int count = rg.getChildCount();
        for (int i = 0; i < count; i++) {
            if (rg.getChildAt(i) instanceof RadioButton) {
                boolean selected = ((RadioButton) rg.getChildAt(i)).isChecked();
                if (selected) {
                    hasChecked = true;
                    break;
                }
            }
        }
        return hasChecked;
    }

    public void setForeignTime(String time, String country) {
        tvTime.setText(time);
        tvForeign.setText(country);
    }

    public void setPlaceTime(String time, String place) {
        tvTime.setText(time);
        tvPlace.setText(place);
    }

    public String getCountry() {
        return tvForeign.getText().toString().trim();
    }

    public EditText getEtCountry() {
        return tvForeign;
    }

    public String getPlace() {
        return tvPlace.getText().toString();
    }

    /**
     * Decides by the checked button's label text, not its id: it returns 1 only when that text
     * equals the fixed literal. With nothing checked the id is -1, the lookup yields null, and the
     * method returns 0.
     */
    public int getSelectButton() {
        RadioButton button = findViewById(rg.getCheckedRadioButtonId());
        if (TextUtils.equals("是", button == null ? null : button.getText().toString())) {
            return 1;
        }
        return 0;
    }

    public String getTime() {
        return tvTime.getText().toString();
    }

    /**
     * Upper bound for the time dialog: the current moment in the default time zone, using the same
     * yyyy-MM-dd HH:mm layout as the start.
     */
    public String getTimeSelectorEnd() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date());
    }

    public String getTimeSelectorStart() {
        // 获取当前时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The minus and plus operators evaluate left to right, so year - 1 is computed numerically
        // before the text is appended. In year Y the range starts at noon on the first day of Y-1.
        return year - 1 + "-01-01 12:00";
    }

    public void showForeignInput() {
        rlyPlace.setVisibility(GONE);
        rlyForeign.setVisibility(VISIBLE);
    }

    public final void showPlacePicker() {
        // Only the first two selected positions are used, and the picker gets two-level items. The
        // address goes straight into tvPlace, and the listener is told afterwards.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new TimeSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String address = placeData.getAddress(options1, option2);
                tvPlace.setText(address);
                if (changeListener != null) {
                    changeListener.onDataChanged();
                }
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK).setCenterTextColor(Color.BLACK)
                .setContentTextSize(20).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setTwoLevelItems(placeData.provinces, placeData.cities);
        pvOptions.show();
    }

    public void showTimePicker() {
        TimeSelectorDialog dialog = new TimeSelectorDialog(getContext(),
                getTimeSelectorStart(), getTimeSelectorEnd(), true);
        dialog.setResultHandler(new TimeSelectorDialog.ResultHandler() {
            @Override
            public void handle(String time) {
                // Keeps the first ten characters, which is the date part of a yyyy-MM-dd result.
                // The stored time therefore has no clock part, although the range strings include
                // one.
                tvTime.setText(time.substring(0, 10));
                if (changeListener != null) {
                    changeListener.onDataChanged();
                }
            }
        });
        String initTime = tvTime.getText().toString();
        if (!TextUtils.isEmpty(initTime)) {
            dialog.setInitialTime(initTime);
        }
        dialog.setLoop(true);
        dialog.show2();
    }

    /**
     * The ChangeListener runs before setEnabled, so it sees the fields' previous enabled state.
     * Any id other than rb_yes disables the inputs.
     */
    public RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (changeListener != null) {
                changeListener.onDataChanged();
            }
            if (checkedId == R.id.rb_yes) {
                setEnabled(true);
            } else {
                setEnabled(false);
            }
        }
    };

    /**
     * The binder calls this for debounced clicks on tv_time and tv_place; other ids fall through
     * with no action.
     */
    @OnClick({R.id.tv_place, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.tv_place:
                showPlacePicker();
                break;
        }
    }

    /**
     * Setting both buttons leaves the group with one checked. When the checked button changes,
     * checkedListener notifies the listener and sets the enabled state.
     */
    public void setCheckStatus(boolean yes) {
        rbYes.setChecked(yes);
        rbNo.setChecked(!yes);
    }

    /**
     * Does not call super, so only the listed children change state while this layout keeps its
     * own flag. Enabling gives the two choose labels one fixed color and the values
     * colorTextNormal; disabling gives all five text views another fixed color.
     */
    @Override
    public void setEnabled(boolean enable) {
        rlyTime.setEnabled(enable);
        rlyPlace.setEnabled(enable);
        rlyForeign.setEnabled(enable);
        tvTime.setEnabled(enable);
        tvPlace.setEnabled(enable);
        tvForeign.setEnabled(enable);
        if (enable) {
            tvPlaceChoose.setTextColor(Color.parseColor("#ff217fff"));
            tvTimeChoose.setTextColor(Color.parseColor("#ff217fff"));
            tvTime.setTextColor(context.getResources().getColor(R.color.colorTextNormal));
            tvPlace.setTextColor(context.getResources().getColor(R.color.colorTextNormal));
            tvForeign.setTextColor(context.getResources().getColor(R.color.colorTextNormal));
        } else {
            tvPlaceChoose.setTextColor(Color.parseColor("#ff8f8f8f"));
            tvTimeChoose.setTextColor(Color.parseColor("#ff8f8f8f"));
            tvTime.setTextColor(Color.parseColor("#ff8f8f8f"));
            tvPlace.setTextColor(Color.parseColor("#ff8f8f8f"));
            tvForeign.setTextColor(Color.parseColor("#ff8f8f8f"));
        }
    }

    /**
     * Null until setListener is called; every notifying path checks for null first.
     */
    public ChangeListener changeListener;

    public void setListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface ChangeListener {
        void onDataChanged();
    }
}
