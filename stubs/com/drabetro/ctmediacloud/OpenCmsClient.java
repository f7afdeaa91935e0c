// Stands in for the content SDK's request handle: cancelling it stops the answer from being delivered.
package com.drabetro.ctmediacloud;

public class OpenCmsClient {
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }
}
