/*
 * Wraps a fixed-size ThreadPoolExecutor that is built lazily and rebuilt whenever the previous one
 * has been shut down or terminated. Each of submit, execute and remove calls
 * initThreadPoolExecutor first, so callers need no separate start step.
 */
package com.in05.link.CCTV.proxy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolProxy {

    ThreadPoolExecutor mExecutor;
    private int mCorePoolSize;

    public ThreadPoolProxy(int corePoolSize) {
        mCorePoolSize = corePoolSize;
    }

    private void initThreadPoolExecutor(){
        // The outer check avoids locking on the common path. The inner check, under the lock,
        // stops two threads from both building a new executor. The lock is the class object, so
        // every ThreadPoolProxy instance shares it.
        if(mExecutor == null || mExecutor.isShutdown() || mExecutor.isTerminated()){
            synchronized (ThreadPoolProxy.class){
                if(mExecutor == null || mExecutor.isShutdown() || mExecutor.isTerminated()){
                    long keepAliveTime = 0L;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();
                    // Core and maximum sizes are equal and the queue is unbounded, so the pool
                    // never grows past mCorePoolSize and extra tasks wait in the queue. Rejected
                    // tasks are dropped silently instead of throwing.
                    mExecutor = new ThreadPoolExecutor(mCorePoolSize,mCorePoolSize,keepAliveTime,unit,workQueue,threadFactory,handler);
                }
            }
        }
    }

    public Future submit(Runnable task){
        initThreadPoolExecutor();
        Future future = mExecutor.submit(task);
        return future;
    }

    public void execute(Runnable task){
        initThreadPoolExecutor();

        mExecutor.execute(task);
    }

    public void remove(Runnable task){
        initThreadPoolExecutor();
        // ThreadPoolExecutor.remove only finds tasks still queued as given; a task passed to
        // submit is queued inside a FutureTask wrapper, so removing the original Runnable does not
        // match it.
        mExecutor.remove(task);
    }
}
