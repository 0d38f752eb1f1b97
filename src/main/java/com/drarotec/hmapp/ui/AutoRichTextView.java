/*
 * Text view that turns listed substrings of its text into coloured clickable spans and reports
 * which list entry was tapped. During construction, init reads the span list, colour and underline
 * flag from XML attributes into static fields and immediately applies spans to the text present
 * then. Each span looks up the listener at click time, so a listener set later through
 * setOnClickCallBack still receives clicks. Text set after construction is not processed here.
 */
package com.drarotec.hmapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drarotec.hmapp.R;

@SuppressLint("AppCompatCustomView")
public class AutoRichTextView extends TextView {

    /**
     * These are static, so every instance shares them. Each init overwrites them with the latest
     * view's attributes, and spans keep the colour and underline in effect when they were applied.
     */
    public static String spanTexts;
    public static int linkColor = Color.parseColor("#1A8FFD");
    public static boolean underlineEnabled = false;
    /**
     * Read only when a span is tapped; while null, taps do nothing.
     */
    public OnItemClickListener callBack;

    public AutoRichTextView(Context view) {
        this(view, null);
    }

    public AutoRichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRichTextView(Context view, AttributeSet attrs, int defStyleAttr) {
        super(view, attrs, defStyleAttr);
        init(view, attrs, defStyleAttr);
    }


    /**
     * Makes each comma-separated piece of spanTexts clickable and reports its position in the
     * list. Without a comma nothing is spanned. A piece that does not occur in the trimmed text is
     * skipped. Only the first occurrence gets the span.
     */
    public final void applySpans() {
        if (!TextUtils.isEmpty(spanTexts) && spanTexts.contains(",")) {
            // String.split drops trailing empty pieces; an empty piece inside the list, as in
            // "a,,b", is found at 0 and gets a zero-length span.
            String[] split = spanTexts.split(",");
            // Spans are placed on the trimmed text, and indexes below are found in the same
            // trimmed text, so offsets match what setText shows.
            SpannableString ss = new SpannableString(getText().toString().trim());
            final int spanColor = linkColor;
            final boolean spanUnderline = underlineEnabled;
            for (int i = 0; i < split.length; i++) {
                // The reported position is the piece's place in the list, counting skipped pieces:
                // with "a,b,c" and no "b" in the text, tapping "c" reports 2.
                final int index = i;
                if (getText().toString().trim().indexOf(split[index]) < 0) {
                    continue;
                }
                ss.setSpan(new ClickableSpan() {
                               @Override
                               public void onClick(View view) {
                                   if (getCallBack(AutoRichTextView.this) != null) {
                                       getCallBack(AutoRichTextView.this).onItemClick(index);
                                   }
                               }

                               @Override
                               public void updateDrawState(TextPaint ds) {
                                   super.updateDrawState(ds);
                                   ds.setColor(spanColor);
                                   //设置是否有下划线，当然可以自己设置画笔，改成自己想要的样式
                                   ds.setUnderlineText(spanUnderline);
                               }
                           }, getText().toString().trim().indexOf(split[index])
                        , getText().toString().trim().indexOf(split[index]) + split[index].length()
                        , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            setText(ss);
            // Without this movement method, taps never reach the ClickableSpan.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public static OnItemClickListener getCallBack(AutoRichTextView richTextView) {
        return richTextView.callBack;
    }

    public static int getLinkColor() {
        return linkColor;
    }

    public static boolean isUnderlineEnabled() {
        return underlineEnabled;
    }

    public final void init(Context view, AttributeSet attrs, int defStyleAttr) {
        // The TypedArray is recycled after applySpans, once all its values have been read.
        final TypedArray a = view.obtainStyledAttributes(attrs, R.styleable.AutoRichTextView, defStyleAttr, 0);
        // Attribute indices follow the order of R.styleable.AutoRichTextView.
        spanTexts = a.getString(2);
        linkColor = a.getColor(0, linkColor);
        underlineEnabled = a.getBoolean(1, underlineEnabled);
        applySpans();
        a.recycle();
    }

    public void setOnClickCallBack(OnItemClickListener callBack) {
        this.callBack = callBack;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
