// Stand-in for the maker's utility library (com.cmstopcloud.librarys): the text of a list's last refresh time.
package com.cmstopcloud.librarys.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimerUtils {

    public static String formatFreshDateTime(long millis) {
        if (millis <= 0) {
            return "尚未更新";
        }
        return "最后更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
