/*
 * Stateless static helpers used across the app: blank checks, literal string splitting, dp to
 * pixel conversion, time and version strings, and splitting selected verse text into its verse
 * range and bare text.
 */
package com.vellemex.bible.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具方法
 */
public class OtherUtils {

    //null、空串或只有空白时为true
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    //按普通字符串（不是正则）分割
    public static String[] split(String str, String separator) {
        // Empty pieces are kept: "a,,b" split on "," gives ["a", "", "b"], "a," gives ["a", ""],
        // and a string without the separator comes back as a one-element array.
        List<String> list = new ArrayList<>();
        int start = 0;
        int end;
        while ((end = str.indexOf(separator, start)) >= 0) {
            list.add(str.substring(start, end));
            // Skipping the whole separator keeps a multi-character separator from being matched
            // again inside itself.
            start = end + separator.length();
        }
        list.add(str.substring(start));
        return list.toArray(new String[0]);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5 pixels.
        return (int) (dpValue * scale + 0.5f);
    }

    //当前日期时间
    public static String getNowTime() {
        // A fixed locale keeps the digits ASCII whatever the device language, and HH gives a
        // 24-hour clock.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    //Manifest中的versionName
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //选中的经文里每节节号前后各有一个（不换行）空格；返回{":3"或":3-5"（首末节号）, 去掉节号后的经文}
    public static String[] getBibleText(String text) {
        // A verse number is one or more digits preceded by the start of the text or a whitespace
        // or no-break space, and followed by one; each whole match, both spaces included, is cut
        // out.
        Matcher matcher = Pattern.compile("(^|[\\s\\u00a0])(\\d+)[\\s\\u00a0]").matcher(text);
        StringBuffer bible = new StringBuffer();
        String first = null, last = null;
        while (matcher.find()) {
            if (first == null) {
                first = matcher.group(2);
            }
            last = matcher.group(2);
            matcher.appendReplacement(bible, "");
        }
        matcher.appendTail(bible);
        // Numbers 3, 4 and 5 give ":3-5", a lone 3 gives ":3", and text with no number gives ""
        // while the text is only trimmed.
        String verses = first == null ? "" : first.equals(last) ? ":" + first : ":" + first + "-" + last;
        return new String[]{verses, bible.toString().trim()};
    }
}
