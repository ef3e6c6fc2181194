package com.lanlalio.app.a.util.totp;

/**
 * Turns a time in seconds into the number of the TOTP step it falls in. Steps start at the Unix
 * epoch and last timeStep seconds each.
 */
public class TotpCounter {
    private final long timeStep;

    public TotpCounter(long timeStep) {
        if (timeStep < 1) {
            throw new IllegalArgumentException("Time step must be positive: " + timeStep);
        }
        this.timeStep = timeStep;
    }

    /**
     * Length of one step in seconds.
     */
    public long getTimeStep() {
        return timeStep;
    }

    public long getValueAtTime(long time) {
        return Math.floorDiv(time, timeStep);
    }

    /**
     * Time in seconds at which the given step begins.
     */
    public long getValueStartTime(long value) {
        return value * timeStep;
    }
}
