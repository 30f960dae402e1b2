/*
 * Wraps text in a SpannableString and colors every case-insensitive match of the keyword. The
 * keyword is matched as literal text, not as a regular expression.
 */
package com.obvelix.FuzhuReader.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索结果关键字高亮
 */
public class KeywordUtil {

    /** text 中每处 keyword（不分大小写）用颜色资源 colorRes 标出 */
    public static CharSequence matcherSearchTitle(Context context, int colorRes, String text, String keyword) {
        // A null text becomes an empty span string, so callers always get a non-null result.
        SpannableString string = new SpannableString(text == null ? "" : text);
        if (keyword == null || keyword.length() == 0) {
            return string;
        }
        int color = ContextCompat.getColor(context, colorRes);
        // Pattern.quote makes "." or "+" match literally, so the keyword "c++" in "C++ Primer"
        // colors indices 0 to 3.
        Matcher matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(string);
        while (matcher.find()) {
            // find continues after the end of the previous match, so matches never overlap, and
            // each match gets its own span object.
            string.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return string;
    }
}
