/*
 * Passes every broadcast it receives on to a listener without reading the intent; which broadcasts
 * arrive depends on the filter it is registered with.
 */
package com.android.in_app_purchase.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {
    public interface IabBroadcastListener {
        void receivedBroadcast();
    }

    private final IabBroadcastListener mListener;

    public IabBroadcastReceiver(IabBroadcastListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With a null listener, received broadcasts do nothing.
        if (mListener != null) {
            mListener.receivedBroadcast();
        }
    }
}
