/*
 * Runs AsyncTask instances on one shared static ThreadPoolExecutor instead of the platform default
 * executor, with overloads for Integer and String parameters. On platforms before Honeycomb it
 * falls back to plain execute().
 */
package com.telvalia.airdefender.thread;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {

    private static final int corePoolSize = 15;

    private static final int maximumPoolSize = 30;

    private static final int keepAliveTime = 5;

    /**
     * The queue holds at most 30 tasks. ThreadPoolExecutor only adds threads beyond the 15 core
     * threads once the queue is full, and with the default policy it rejects a task when 30
     * threads are busy and 30 tasks are queued.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(maximumPoolSize);

    private static final Executor threadPoolExecutor;

    static {
        threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
                keepAliveTime, TimeUnit.SECONDS, workQueue);
    }

    public static void addTaskInPool(AsyncTask asyncTask, Integer... params) {
        // executeOnExecutor only exists from Honeycomb on, so older devices use execute(), which
        // ignores this pool.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            asyncTask.executeOnExecutor(threadPoolExecutor, params);
        }
        else {
            asyncTask.execute(params);
        }
    }

    public static void addTaskInPool(AsyncTask asyncTask, String... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            asyncTask.executeOnExecutor(threadPoolExecutor, params);
        }
        else {
            asyncTask.execute(params);
        }
    }
}
