/*
 * Broadcast receiver that reads connectivity once per call and passes the result to every
 * registered listener. Callers add listeners to the public list and may call notifyState directly
 * to get the current state without waiting for a broadcast.
 */
package com.dorraro.saver.image.video.status.downloader.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaUtils;

/**
 * Tells its listeners whether the device is online, at once through notifyState and on every
 * connectivity broadcast.
 */
public class NetworkChangeStateReceiver extends BroadcastReceiver {

    public interface NetworkChangeListener {
        void onNetworkConnected();

        void onNetworkDisconnected();
    }

    /**
     * Listeners are called in the order they were added; with an empty list, a broadcast does
     * nothing.
     */
    public final List<NetworkChangeListener> listeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        notifyState(context);
    }

    public void notifyState(Context context) {
        // Connectivity is read once, before the loop, so every listener in one pass hears the same
        // state.
        boolean connected = MediaUtils.isNetworkConnected(context);
        for (NetworkChangeListener listener : listeners) {
            if (connected) listener.onNetworkConnected();
            else listener.onNetworkDisconnected();
        }
    }
}
