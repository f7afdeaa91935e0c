/*
 * Stacks a spinner and a failure message in the centre on a white background, and starts hidden.
 * startLoading shows it with the spinner, loadFailed swaps in the message, and loadSuccess hides
 * the whole view. The loading flag is true only from startLoading until one of the other two runs.
 * A tap on the message is passed to the listener, if one is set.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import lushan.jxtvcn.jxntv.R;

/**
 * Covers a page while it loads; after a failure it shows a message that loads again when tapped.
 */
public class LoadingView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView failedView;
    private boolean loading;
    private OnFailedClickListener failedClickListener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        progressBar = new ProgressBar(context);
        failedView = new TextView(context);
        failedView.setText(R.string.load_failed);
        failedView.setTextColor(getResources().getColor(R.color.color_808080));
        failedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before any listener is set does nothing.
                if (failedClickListener != null) {
                    failedClickListener.onFailedClick();
                }
            }
        });
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(failedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The view stays hidden until startLoading, so whatever lies below it stays visible.
        setVisibility(GONE);
    }

    public void setFailedClickListener(OnFailedClickListener failedClickListener) {
        this.failedClickListener = failedClickListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void startLoading() {
        loading = true;
        show(progressBar);
    }

    public void loadSuccess() {
        loading = false;
        setVisibility(GONE);
    }

    public void loadFailed() {
        loading = false;
        show(failedView);
    }

    private void show(View view) {
        setVisibility(VISIBLE);
        // Only the child passed in is visible. For example, show(failedView) hides the spinner and
        // shows the message.
        progressBar.setVisibility(view == progressBar ? VISIBLE : GONE);
        failedView.setVisibility(view == failedView ? VISIBLE : GONE);
    }

    public interface OnFailedClickListener {
        void onFailedClick();
    }
}
