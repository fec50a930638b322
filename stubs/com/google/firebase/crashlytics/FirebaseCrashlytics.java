// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics 18.6; no crash-report service
// runs here): keeps the log lines, recorded exceptions, user id and collection switch it is given (the latest 64
// entries of each) and writes them to the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final int KEPT = 64;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Deque<String> logs = new ArrayDeque<>();
    private final Deque<Throwable> exceptions = new ArrayDeque<>();
    private String userId;
    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        keep(exceptions, throwable);
        Log.w(TAG, "Recorded exception" + (collectionEnabled ? "" : " (collection disabled)"), throwable);
    }

    public synchronized void log(String message) {
        keep(logs, message);
        Log.d(TAG, message);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    private static <T> void keep(Deque<T> deque, T value) {
        deque.addLast(value);
        while (deque.size() > KEPT) deque.removeFirst();
    }
}
