/*
 * Keeps one process-wide AppExecutors, created when the class loads, that wraps a single cached
 * thread pool.
 */
package com.telritra.android.editor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's background pool, for file work that must not hold up the screen. */
public class AppExecutors {

    private static final AppExecutors INSTANCE = new AppExecutors();

    private final ThreadPool threadPool = new ThreadPool();

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public ThreadPool getThreadPool() {
        return threadPool;
    }

    public static class ThreadPool {
        /**
         * A cached pool creates threads as tasks arrive and reuses idle ones, with no upper limit
         * on how many run at once.
         */
        private final ExecutorService executor = Executors.newCachedThreadPool();

        /**
         * Exposed only as Executor, so callers can run tasks but cannot shut the pool down through
         * this reference.
         */
        public Executor getExecutor() {
            return executor;
        }
    }
}
