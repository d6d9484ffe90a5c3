/*
 * Background job enqueued for each data-bearing push message; doWork only logs a line and returns
 * a c_2 result at once.
 */
package com.evmetor;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    public MyWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final ListenableWorker.Result doWork() {

        Log.d("MyWorker", "Performing long running task in scheduled job");
        return new ListenableWorker.Result.c_2();
    }
}
