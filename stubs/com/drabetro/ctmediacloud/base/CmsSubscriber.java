// Stands in for the content SDK's response callback, keeping the caller's context for the network check.
package com.drabetro.ctmediacloud.base;

import android.content.Context;

public abstract class CmsSubscriber<T> {
    private final Context context;

    public CmsSubscriber(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(String message);
}
