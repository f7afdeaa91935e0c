/*
 * Hands an article to the Android share chooser as plain text.
 */
package com.drabetro.cloud.share;

import android.content.Context;
import android.content.Intent;

import com.drabetro.cloud.entities.NewsDetailEntity;

import lushan.jxtvcn.jxntv.R;

public class ShareHelper {

    /**
     * The system share sheet with the title and the share link.
     */
    public static void share(Context context, NewsDetailEntity entity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, entity.getTitle());
        // The text is the title, a space and the link. For example, title News and link L give
        // "News L". A null link prints as "null".
        intent.putExtra(Intent.EXTRA_TEXT, entity.getTitle() + " " + entity.getShare_url());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)));
    }
}
