/*
 * A fixed-capacity, synchronized stack of weak references: put pushes into the next free slot, get
 * pops the top slot, and clearPool empties every slot. Because entries are held weakly, a pooled
 * object can be garbage-collected while it waits, so get may return null even when the pool is not
 * empty.
 */
package com.evberex.app.common;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

public final class SimpleWeakObjectPool<T> {
    private int size;
    private WeakReference<T>[] objsPool;
    /**
     * Index of the top filled slot; -1 means the pool is empty.
     */
    private int curPointer = -1;

    public SimpleWeakObjectPool(int size) {
        super();
        this.size = size;
        objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, size);
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    public synchronized T get() {
        if (curPointer == -1 || curPointer > objsPool.length) {
            return null;
        }
        // Null here means the referent was already collected.
        T t = objsPool[curPointer].get();
        objsPool[curPointer] = null;
        curPointer--;
        return t;
    }

    public synchronized boolean put(T t) {
        if (curPointer == -1 || curPointer < (objsPool.length - 1)) {
            curPointer++;
            objsPool[curPointer] = new WeakReference<T>(t);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Synchronized like get and put.
     */
    public synchronized void clearPool() {
        for (int i = 0; i < objsPool.length; i++) {
            // slots that were never filled or already taken are null
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    /**
     * Reports capacity, not how many entries are currently held.
     */
    public int size() {
        return objsPool == null ? 0 : objsPool.length;
    }


}
