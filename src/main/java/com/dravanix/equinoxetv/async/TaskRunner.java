/*
 * Runs a BaseTask's call() on one shared cached thread pool and posts the result to the main
 * thread. If call() throws, the exception goes to Utils.getErrors and setDataAfterLoading is never
 * called.
 */
package com.dravanix.equinoxetv.async;

import android.os.Handler;
import android.os.Looper;

import com.dravanix.equinoxetv.utils.Utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskRunner {

    private static final Executor executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void executeAsync(BaseTask task) {
        task.setUiForLoading();
        executor.execute(() -> {
            try {
                Object result = task.call();
                handler.post(() -> task.setDataAfterLoading(result));
            } catch (Exception e) {
                Utils.getErrors(e);
            }
        });
    }
}
