/*
 * Installs a WorkManager whose executor and task executor both run each Runnable on the calling
 * thread, so enqueued work and its bookkeeping finish before the enqueueing call returns and tests
 * can query them straight away. freshWorkManager has to run before any code calls
 * WorkManager.getInstance. Each call replaces the delegate, so work enqueued in an earlier test
 * does not carry over.
 */
package com.lorbevel.shell;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/** Fresh WorkManager for each test (Robolectric runs no manifest provider; the launcher's WakeScheduler.register needs it). */
final class ShellTestSupport {
    private ShellTestSupport() {
    }

    static Application freshWorkManager() {
        Application app = RuntimeEnvironment.getApplication();
        // Runnable::run executes each task inline, which makes scheduling deterministic on the
        // test thread.
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Runnable::run)
                .setTaskExecutor(Runnable::run)
                .build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        return app;
    }
}
