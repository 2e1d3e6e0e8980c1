/*
 * Kotlin function object that ignores its Integer argument and resets the shared FileCacheManager;
 * callers share the one INSTANCE.
 */
package com.lorbevel.gui.large;

import unnamed.FileCacheManager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ClearCacheAction extends Lambda implements Function1 {
    public static final ClearCacheAction INSTANCE = new ClearCacheAction();

    ClearCacheAction() {
        // Arity 1 matches Function1.
        super(1);
    }
    public final void clearCache(Integer sign) {
        FileCacheManager.INSTANCE.reset();
    };
    @Override
    public Object invoke(Object p1) {
        clearCache((Integer)p1);
        return Unit.INSTANCE;
    }
}
