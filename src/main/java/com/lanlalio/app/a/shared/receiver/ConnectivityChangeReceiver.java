/*
 * Listens for the system connectivity broadcast, records whether a network is available and tells
 * each registered listener either networkAvailable or networkUnavailable. Listeners are kept in a
 * set, so adding the same listener twice registers it once. The stored state starts unknown and
 * changes only when a connectivity broadcast arrives.
 */
package com.lanlalio.app.a.shared.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.lanlalio.app.a.util.ConnectionUtils;

import java.util.HashSet;
import java.util.Set;

public class ConnectivityChangeReceiver extends BroadcastReceiver {

    protected Set<NetworkStateReceiverListener> listeners;
    /**
     * null means no connectivity broadcast has been handled yet; notifyState sends nothing while
     * it is null.
     */
    protected Boolean connected;

    public ConnectivityChangeReceiver() {
        listeners = new HashSet<>();
        connected = null;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Broadcasts without an extras bundle are dropped before the action is even checked.
        if (intent == null || intent.getExtras() == null)
            return;

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            connected = ConnectionUtils.isNetworkAvailable(context);

            notifyStateToAll(context);
        }
    }

    private void notifyStateToAll(final Context context) {
        // Listeners are called in HashSet iteration order, which is not fixed.
        for (NetworkStateReceiverListener listener : listeners)
            notifyState(context, listener);
    }

    private void notifyState(final Context context, final NetworkStateReceiverListener listener) {
        if (connected == null || listener == null)
            return;

        if (connected) {
            listener.networkAvailable(context);
            return;
        }

        listener.networkUnavailable();
    }

    /**
     * A newly added listener is not told the current state; it hears nothing until the next
     * broadcast.
     */
    public void addListener(@NonNull final NetworkStateReceiverListener listener) {
        listeners.add(listener);
    }

    public void removeListener(@NonNull final NetworkStateReceiverListener listener) {
        listeners.remove(listener);
    }

    /**
     * <p>
     * NetworkState receiver listener interface.
     * <p>
     */

    public interface NetworkStateReceiverListener {

        void networkAvailable(final Context context);

        void networkUnavailable();
    }
}
