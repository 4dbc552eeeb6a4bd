package ru.zenvinex.widget

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** The work the widget keeps pending while it is enabled; when it ever runs, it does nothing. */
class DummyWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = Result.success()
}
