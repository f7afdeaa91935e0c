/*
 * Builds two small grey labels in code and fills them from a row: the station and the formatted
 * creation time. For official-account rows, applyOfficialAccountStyle swaps the station for the
 * account name in an accent colour.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

import lushan.jxtvcn.jxntv.R;

/**
 * A row's source and time.
 */
public class FiveNewsItemBottomView extends LinearLayout {

    private final TextView stationView;
    private final TextView timeView;
    /**
     * Kept from the last bindData so applyOfficialAccountStyle can read the account name. Calling
     * that method before any bind throws.
     */
    private NewItem item;

    public FiveNewsItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stationView = addTextView(context);
        timeView = addTextView(context);
    }

    private TextView addTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTextColor(getResources().getColor(R.color.color_909090));
        textView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP), 0);
        addView(textView);
        return textView;
    }

    public void bindData(NewItem item) {
        this.item = item;
        stationView.setText(item.getStation());
        // The colour is reset on each bind, because a reused view may still carry the
        // official-account colour.
        stationView.setTextColor(getResources().getColor(R.color.color_909090));
        timeView.setText(item.getCreatedStr());
    }

    /**
     * The account's name in the station's place, in the official-account colour.
     */
    public void applyOfficialAccountStyle() {
        stationView.setText(item.getAccount_name());
        stationView.setTextColor(getResources().getColor(R.color.color_F5964F));
    }
}
