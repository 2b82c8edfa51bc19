package com.in05.link.CCTV.proxy;

/**
 * Hands out the one pool the app's background work shares.
 */
public class ThreadPoolProxyFactory {

    /**
     * The pool has a fixed number of threads and queues what does not fit. Some tasks hold a
     * thread for long: PlaybackFragment's time-scale loop runs while its view lives, and opening or
     * closing a camera (up to 16 windows at once) waits on the network. So the pool has room for
     * all 16 windows plus those loops, and short tasks still get a thread.
     */
    private static final int NORMAL_POOL_SIZE = 20;

    private static volatile ThreadPoolProxy mNormalPoolProxy;

    public static ThreadPoolProxy createNormalPoolProxy() {
        if (mNormalPoolProxy == null) {
            synchronized (ThreadPoolProxyFactory.class) {
                if (mNormalPoolProxy == null) {
                    mNormalPoolProxy = new ThreadPoolProxy(NORMAL_POOL_SIZE);
                }
            }
        }
        return mNormalPoolProxy;
    }
}
