/*
 * Drives the ticket home-screen widget through WorkManager. While at least one widget exists,
 * onEnabled keeps a unique, far-delayed request queued. Every update broadcast and every
 * "update_clicked" intent enqueues a WidgetWorker tagged "wid1000". onDisabled runs when the last
 * widget is removed and cancels both the tagged workers and the unique pending request.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import ru.zenvinex.widget.DummyWorker
import ru.zenvinex.widget.WidgetWorker

class TicketWidgetProvider : AppWidgetProvider() {
    override fun onDisabled(context: Context) {
        WorkManager.getInstance(context).cancelAllWorkByTag("wid1000")
        WorkManager.getInstance(context).cancelUniqueWork("always_pending_work")
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context?) {
        // Unique work delayed by 5000 days, kept pending while the widget is enabled
        val work = OneTimeWorkRequest.Builder(DummyWorker::class.java)
            .setInitialDelay(5000, TimeUnit.DAYS).build()

        if (context != null) {
            // KEEP leaves an already queued request in place, so enabling again does not restart
            // its delay.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("always_pending_work", ExistingWorkPolicy.KEEP, work)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // super.onReceive routes standard widget broadcasts, such as updates, to onUpdate, so only
        // the custom click action is matched here.
        when (intent.action) {
            "update_clicked" -> enqueueWidgetWork(context)
        }
    }

    private fun enqueueWidgetWork(context: Context) {
        val workRequest = OneTimeWorkRequest
            .Builder(WidgetWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .addTag("wid1000").build()
        // Plain enqueue, not unique work: several clicks in a row queue several workers.
        WorkManager.getInstance(context).enqueue(workRequest)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        enqueueWidgetWork(context)
    }
}
