/*
 * Polls the system every 500 ms on one background thread to detect when this app is not
 * responding. Each check asks ActivityManager for processes in an error state, keeps only
 * NOT_RESPONDING entries that have this process's uid, and captures the main thread's stack. A
 * report is saved only when that stack differs from the last one saved and the main thread counts
 * as reportable. previousStackTrace is the only state kept between checks.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import crashreport.CrashFileUtils
import crashreport.CrashLog
import app.fensatix.CrashGuard
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import sdk.AppContextHolder

object AnrWatchdog {
    /**
     * Matching on uid filters out error entries that belong to other apps.
     */
    private val uid: Int = Process.myUid()
    /**
     * A single thread runs the checks one after another, so two checks never overlap.
     */
    private val scheduler : ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds the last saved main-thread stack and changes only after both checks pass.
     */
    private var previousStackTrace = ""
    private val periodicTask = Runnable { checkAnrs() }


    private fun checkAnrs() {
        if (CrashGuard.isIgnored(AnrWatchdog::class.java)) return
        try {
            val activityManager =
                AppContextHolder
                    .getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Ordinary exceptions from the lookup or the check are dropped without a report; only
            // other Throwables go to CrashGuard.
            checkProcessErrors(activityManager)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashGuard.report(e, AnrWatchdog::class.java)
        }
    }


    @JvmStatic
    fun checkProcessErrors(activityManager: ActivityManager?) {
        if (CrashGuard.isIgnored(AnrWatchdog::class.java)) return
        try {
            // A null manager or a null error list means nothing is checked in that cycle.
            activityManager?.processesInErrorState?.forEach {
                if (it.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    return@forEach
                }
                if (it.uid != uid) {
                    return@forEach
                }

                // The stack comes from this process's main thread, since the uid check has already
                // tied the entry to this app.
                val mainThread = Looper.getMainLooper().thread
                val stackTrace = CrashFileUtils.getStackTrace(mainThread)

                // The same hang is reported only once.
                if (stackTrace == previousStackTrace) {
                    return@forEach
                }
                if (!CrashFileUtils.isReportable(mainThread)) {
                    return@forEach
                }
                // Recorded before saving, so the same hang is skipped on the next check even if
                // save fails.
                previousStackTrace = stackTrace
                CrashLog.Factory
                    .create(it.shortMsg, stackTrace)
                    .save()
            }
        } catch (e: Throwable) {
            CrashGuard.report(e, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (CrashGuard.isIgnored(AnrWatchdog::class.java)) return
        try {
            // The first run starts at once, and each later run starts 500 ms after the previous
            // one ends. Each call schedules another task; AnrReporter.start guards its own call
            // with its started flag.
            scheduler.scheduleWithFixedDelay(periodicTask, 0L, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            CrashGuard.report(e, AnrWatchdog::class.java)
        }
    }
}
