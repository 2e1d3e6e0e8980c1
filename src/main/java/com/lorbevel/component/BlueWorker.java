/*
 * Runs as a WorkManager job that sends one broadcast limited to this package, with an action made
 * of the package name plus a decoded suffix. It reports success even when sending throws, so
 * WorkManager never retries it.
 */
package com.lorbevel.component;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.StringDecoder2;

public class BlueWorker extends Worker {

    public BlueWorker(Context c, WorkerParameters p) {
        super(c, p);
    }

    @Override
    @NonNull
    public ListenableWorker.Result doWork() {
        try {
            Intent i = new Intent(getApplicationContext().getPackageName() + StringDecoder2.decode("", ""));
            i.setPackage(getApplicationContext().getPackageName());
            getApplicationContext().sendBroadcast(i);
        } catch (Exception e) {
        }
        return ListenableWorker.Result.success();
    }
}
