/*
 * Renders list entries with the same layout as the demo adapter, but the content block is always
 * hidden. Only content names and degrees are shown, after Unicode escapes in them are decoded. The
 * method text is left blank when contents are present.
 */
package com.drarotec.hmapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.ShadowListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShadowListAdapter extends BaseQuickAdapter<ShadowListBean.Data, BaseViewHolder> {

    public ShadowListAdapter(@Nullable List<ShadowListBean.Data> data) {
        super(R.layout.item_report_shadow, data);
    }

    public static String formatTime(String time, String pattern) {
        String tag = TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm:ss" : pattern;
        SimpleDateFormat dateFormat = new SimpleDateFormat(tag, Locale.CHINA);
        Long times = Long.parseLong(time) * 1000;
        return dateFormat.format(new Date(times));
    }

    public static String unescapeUnicode(String str) {
        StringBuffer buff = null;
        if (str == null)
            return null;
        buff = new StringBuffer();
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if (c == '\\') {
                // An escape needs at least five characters after the backslash. When i >= len - 5,
                // fewer remain, so the backslash is kept as plain text.
                if (i >= len - 5 || (!(str.charAt(i + 1) == 'u')) && (!(str.charAt(i + 1) == 'U'))) {
                    buff.append(str.charAt(i));
                } else {
                    try {
                        c = (char) Integer.parseInt(str.substring(i + 2, i + 6), 16);
                        buff.append(c);
                        i += 5;
                    } catch (NumberFormatException ex) {
                        buff.append(str.charAt(i));
                    }
                }
            } else {
                buff.append(str.charAt(i));
            }
        }
        return buff.toString();
    }

    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ShadowListBean.Data item) {
        TextView tv_result = helper.getView(R.id.tv_result);
        TextView tv_method = helper.getView(R.id.tv_method);
        ImageView iv_today = helper.getView(R.id.iv_today);
        LinearLayout ll_content = helper.getView(R.id.ll_content);
        ll_content.setVisibility(View.GONE);
        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setText(formatTime(item.getCreated_at() + "", ""));
        List<ShadowListBean.Data.Contents> mContents = item.getContents();
        if (item.getContents() != null) {
            String str_ret = "";
            for (int i = 0; i < mContents.size(); i++) {
                ShadowListBean.Data.Contents mBean = mContents.get(i);
                String str = unescapeUnicode(mBean.getName()) + "(" + unescapeUnicode(mBean.getDegree()) + ")";
                // Prepends entries like the demo adapter does, giving a reversed list with a
                // trailing comma.
                str_ret = str + "," + str_ret;
            }
            tv_result.setText(str_ret);
            tv_method.setText("");
        }
        // Same 24-hour marker rule as the demo adapter, negative ages included.
        long isToday = currentSeconds() - item.getCreated_at();
        if (isToday <= 24 * 3600) {
            iv_today.setVisibility(View.VISIBLE);
        } else {
            iv_today.setVisibility(View.GONE);
        }
    }
}
