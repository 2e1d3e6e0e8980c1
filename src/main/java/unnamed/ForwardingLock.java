/*
 * Implements Lock by passing each call unchanged to the lock that getDelegate() returns, so a
 * subclass chooses the lock actually used. Because getDelegate() is called afresh on every method,
 * a lock() and its matching unlock() act on the same lock only if both calls return the same
 * delegate.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Lock that forwards every call to the lock returned by {@link #getDelegate()}.
 */
@GwtIncompatible
abstract class ForwardingLock implements Lock {
    /**
     * Invoked by every method, and its result is not cached here.
     */
    abstract Lock getDelegate();

    ForwardingLock() {
    }

    @Override // java.util.concurrent.locks.Lock
    public void lock() {
        getDelegate().lock();
    }

    @Override // java.util.concurrent.locks.Lock
    public void lockInterruptibly() throws InterruptedException {
        getDelegate().lockInterruptibly();
    }

    @Override // java.util.concurrent.locks.Lock
    public boolean tryLock() {
        return getDelegate().tryLock();
    }

    @Override // java.util.concurrent.locks.Lock
    public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
        return getDelegate().tryLock(time, unit);
    }

    @Override // java.util.concurrent.locks.Lock
    public void unlock() {
        getDelegate().unlock();
    }

    @Override // java.util.concurrent.locks.Lock
    public Condition newCondition() {
        return getDelegate().newCondition();
    }
}
