/*
 * Provides one shared pair of executors from a lazily created singleton. diskIO runs tasks one at
 * a time, in the order they were submitted, on a single background thread. mainThread posts tasks
 * to the main Looper's queue.
 */
package com.cyvivo.driverconsole.database_modules.db_configuration;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors: one background thread for database work, and the main thread for UI callbacks.
 */
public class AppExecutors {

    private static volatile AppExecutors sInstance;
    /**
     * A single thread, so queued database tasks never overlap.
     */
    private final Executor diskIO = Executors.newSingleThreadExecutor();
    private final Executor mainThread;

    private AppExecutors() {
        final Handler handler = new Handler(Looper.getMainLooper());
        mainThread = new Executor() {
            @Override
            public void execute(Runnable command) {
                // The task is posted rather than run inline, so even a call from the main thread
                // runs later, after the current message.
                handler.post(command);
            }
        };
    }

    public static AppExecutors getInstance() {
        if (sInstance == null) {
            synchronized (AppExecutors.class) {
                if (sInstance == null) {
                    sInstance = new AppExecutors();
                }
            }
        }
        return sInstance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }
}
