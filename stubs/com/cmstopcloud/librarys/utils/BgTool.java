// Stand-in for the maker's utility library (com.cmstopcloud.librarys): sets an icon-font TextView's glyph and its grey colour.
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.TextView;

public class BgTool {

    public static void setTextColorAndIcon(Context context, TextView textView, int stringRes) {
        textView.setText(stringRes);
        textView.setTextColor(0xff909090);
    }
}
