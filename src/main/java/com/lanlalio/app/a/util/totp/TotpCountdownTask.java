package com.lanlalio.app.a.util.totp;

import android.os.Handler;
import android.os.Looper;

import com.lanlalio.app.a.util.TimeUtils;

/**
 * Ticks on the main thread every refresh period: it reports the time left in the current TOTP step
 * and, first, whenever the step has changed since the last tick.
 */
public class TotpCountdownTask implements Runnable {
    public interface Listener {
        void onTotpCountdown(long millisRemaining);

        void onTotpCounterValueChanged();
    }

    private final TotpCounter counter;
    private final long refreshPeriodMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Listener listener;
    private long lastCounterValue = Long.MIN_VALUE;
    private boolean stopped;

    public TotpCountdownTask(TotpCounter counter, long refreshPeriodMillis) {
        this.counter = counter;
        this.refreshPeriodMillis = refreshPeriodMillis;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Notifies the listener at once, then on every period until stopped.
     */
    public void startAndNotifyListener() {
        if (stopped) {
            throw new IllegalStateException("Task already stopped");
        }
        run();
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (stopped) {
            return;
        }

        final long now = System.currentTimeMillis();
        final long value = counter.getValueAtTime(TimeUtils.millisToSeconds(now));
        if (value != lastCounterValue) {
            lastCounterValue = value;
            if (listener != null) {
                listener.onTotpCounterValueChanged();
            }
        }
        if (listener != null) {
            listener.onTotpCountdown(TimeUtils.secondsToMillis(counter.getValueStartTime(value + 1)) - now);
        }

        // Stopped by a listener call: nothing more is scheduled.
        if (!stopped) {
            handler.postDelayed(this, refreshPeriodMillis);
        }
    }
}
