/*
 * Holds a text template, its title and a map of placeholder values, and renders the template in
 * two ways. getProcessedContent returns a plain String with each {key} replaced by its value.
 * getTitleContent returns a SpannableStringBuilder in which each value is padded with spaces and
 * styled. Both strip the literal {title} token first, and neither reads the title field.
 */
package com.drarotec.hmapp.refactor2.bean.response;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CloudDailyDetailRes
{

    /**
     * Gson's SerializedName maps the keys templateTitle, templateContent and templatePairs onto
     * these fields, so the field name title differs from its key.
     */
    @SerializedName("templateTitle")
    private String title;

    @SerializedName("templateContent")
    private String templateContent;

    @SerializedName("templatePairs")
    private Map<String, Object> templatePairs;

    /**
     * The arguments come content first, then title. The map is stored as passed, so later changes
     * to it show up in both render methods.
     */
    public CloudDailyDetailRes(String templateContent, String title, Map<String, Object> templatePairs)
    {
        this.templateContent = templateContent;
        this.title = title;
        this.templatePairs = templatePairs;
    }

    // 获取完整的处理后的内容
    public String getProcessedContent()
    {
        // templateContent and templatePairs must both be non-null, because each is dereferenced
        // without a check.
        String content = templateContent.replace("{title}", "");
        for (Map.Entry<String, Object> entry : templatePairs.entrySet())
        {
            String key = entry.getKey();
            Object value = entry.getValue();
            // A null value becomes an empty string, so its placeholder disappears. Keys are
            // substituted in map iteration order.
            content = content.replace("{" + key + "}", value != null ? value.toString() : "");
        }
        return content;
    }

    public String getTemplateContent()
    {
        return templateContent;
    }

    public Map<String, Object> getTemplatePairs()
    {
        return templatePairs;
    }

    public String getTitle()
    {
        return title;
    }

    // 获取占位符替换后并高亮加粗的内容
    public SpannableStringBuilder getTitleContent()
    {
        String processedContent = templateContent.replace("{title}", "");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(processedContent);

        for (Map.Entry<String, Object> entry : templatePairs.entrySet())
        {
            String key = entry.getKey();
            Object value = entry.getValue();

            // A null value is skipped here, unlike in getProcessedContent, so its placeholder text
            // stays in the output.
            if (value != null)
            {
                String replacement = " " + value + " ";
                String placeholder = "{" + key + "}";

                // The search runs backwards from the end, so replacing a later match never shifts
                // the indices of earlier ones. For A{n}B{n} with n=5, the match at 5 is replaced
                // first, then the one at 1, giving A 5 B 5 .
                int startIndex = spannableStringBuilder.length();
                while (

                startIndex > 0

                )
                {
                    // The text is re-read on each pass because the previous replace changed the
                    // builder's content.
                    String content = spannableStringBuilder.toString();

                    startIndex = content.lastIndexOf(placeholder,startIndex-1);

                    if (startIndex == -1)
                    {
                        break;
                    }

                    spannableStringBuilder.replace(startIndex, startIndex + placeholder.length(), replacement);

                    // The spans cover the value and both padding spaces. With EXCLUSIVE_EXCLUSIVE,
                    // text inserted later at either edge is not styled.
                    int endIndex = startIndex + replacement.length();
                    // 设置字体颜色为蓝色并加粗
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2196F3")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    spannableStringBuilder.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                }
            }
        }

        return spannableStringBuilder;
    }
}
