/*
 * Colors each literal occurrence of a keyword; quoting makes characters like . or * match only
 * themselves.
 */
package com.jalnebex.ddlr.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关键字着色
 */
public class KeywordUtil {

    /**
     * 返回 text 的 SpannableString，其中每处 keyword(按字面匹配)都用 color 着色
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(s);
        while (m.find()) {
            // A fresh span per match, since setting one span object again would move it instead of
            // adding a range.
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
