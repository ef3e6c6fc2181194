/*
 * Stand-in for Firebase Analytics, written for this build: the real SDK needs a cloud project and
 * uploads to Google's hosts by itself. Here events go to Logcat and to a small in-memory list that
 * tests can read.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Pattern;

/** Logs events under the tag "FirebaseAnalytics" and keeps the latest ones in memory. */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static final int MAX_KEPT = 256;
    /** Names the real service accepts: a letter, then letters, digits or '_', 40 at most. */
    private static final Pattern VALID_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]{0,39}");

    private static FirebaseAnalytics instance;

    private final Deque<Event> events = new ArrayDeque<>();

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        FirebaseApp.initializeApp(context);
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Logs the event and keeps it (with a copy of its parameters). Names the real service would
     * reject are logged with a warning but still kept, so callers can be checked.
     */
    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        Bundle copy = params == null ? null : new Bundle(params);
        if (name == null || !VALID_NAME.matcher(name).matches()) {
            Log.w(TAG, "Event name not accepted by Firebase Analytics: " + name);
        }
        Log.i(TAG, "logEvent " + name + " " + copy);
        synchronized (events) {
            if (events.size() == MAX_KEPT) {
                events.removeFirst();
            }
            events.addLast(new Event(name, copy));
        }
    }

    /** The events logged so far (oldest first, at most the latest 256). */
    @NonNull
    public List<Event> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Forgets the logged events. */
    public void clearLoggedEvents() {
        synchronized (events) {
            events.clear();
        }
    }

    /** One logged event. */
    public static final class Event {
        public final String name;
        @Nullable
        public final Bundle params;

        Event(String name, @Nullable Bundle params) {
            this.name = name;
            this.params = params;
        }

        @NonNull
        @Override
        public String toString() {
            return name + " " + params;
        }
    }
}
