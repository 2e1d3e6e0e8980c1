/*
 * A one-argument Kotlin-style function object: invoke casts its argument to Integer, ignores the
 * value, calls reset on the shared FileCacheManager and returns Unit.
 */
package com.lorbevel.gui.large;

import unnamed.FileCacheManager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Resets the file cache whenever it receives a value
final class CacheResetCallback extends Lambda implements Function1 {
    public static final CacheResetCallback INSTANCE = new CacheResetCallback();

    CacheResetCallback() {
        super(1);
    }

    public final void resetCache(Integer value) {
        FileCacheManager.INSTANCE.reset();
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not an Integer fails this cast with ClassCastException before any
        // reset happens.
        resetCache((Integer) o);
        return Unit.INSTANCE;
    }
}
