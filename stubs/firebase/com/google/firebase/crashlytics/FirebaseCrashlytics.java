/*
 * Stand-in for Firebase Crashlytics, written for this build: the real SDK needs a cloud project
 * and uploads to Google's hosts by itself. Here recorded exceptions go to Logcat and to a small
 * in-memory list that tests can read.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** Records non-fatal exceptions: logged under the tag "FirebaseCrashlytics" and kept in memory. */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    /** How many of the latest exceptions are kept. */
    private static final int MAX_KEPT = 64;

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Deque<Throwable> recorded = new ArrayDeque<>();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Logs the exception and keeps it; a null throwable is logged and ignored. */
    public void recordException(@NonNull Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called with null");
            return;
        }
        Log.w(TAG, "Non-fatal exception recorded", throwable);
        synchronized (recorded) {
            if (recorded.size() == MAX_KEPT) {
                recorded.removeFirst();
            }
            recorded.addLast(throwable);
        }
    }

    /** The exceptions recorded so far (oldest first, at most the latest 64). */
    @NonNull
    public List<Throwable> getRecordedExceptions() {
        synchronized (recorded) {
            return new ArrayList<>(recorded);
        }
    }

    /** Forgets the recorded exceptions. */
    public void clearRecordedExceptions() {
        synchronized (recorded) {
            recorded.clear();
        }
    }
}
