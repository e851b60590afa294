package com.dravanix.equinoxetv.async;

import java.util.concurrent.Callable;

/**
 * Work for TaskRunner: call() runs off the main thread, setDataAfterLoading gets its result on the
 * main thread.
 */
public abstract class BaseTask implements Callable<Object> {

    /**
     * Runs on the calling thread before call().
     */
    public void setUiForLoading() {
    }

    public abstract void setDataAfterLoading(Object result);
}
