/*
 * Singleton one-argument Kotlin function that ignores its Integer and resets the shared
 * FileCacheManager; LargeVideoActivity runs it on an I/O thread before polling.
 */
package com.lorbevel.gui.large;

import kotlin.jvm.internal.Lambda;
import unnamed.FileCacheManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class VideoResetStateAction extends Lambda implements Function1 {
    public static final VideoResetStateAction INSTANCE = new VideoResetStateAction();

    VideoResetStateAction() {
        super(1);
    }

    public final void invoke(Integer num) {
        FileCacheManager.INSTANCE.reset();
    }

    /**
     * Generic Function1 entry: casts the argument to Integer, resets, and returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Integer) o);
        return Unit.INSTANCE;
    }
}
