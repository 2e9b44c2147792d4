/*
 * Passes process lifecycle events to StatusSaverApp. Only ON_START is handled, by calling
 * onMoveToForeground.
 */
package com.dorraro.saver.image.video.status.downloader;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class StatusSaverApp_LifecycleAdapter implements GeneratedAdapter {
    public final StatusSaverApp receiver;

    public StatusSaverApp_LifecycleAdapter(StatusSaverApp receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                // With a logger present, the call runs only if approveCall accepts it, which
                // prevents the method from being invoked twice for the same event. Calls flagged
                // onAny are ignored.
                if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                    this.receiver.onMoveToForeground();
                }
            }
        }
    }
}
