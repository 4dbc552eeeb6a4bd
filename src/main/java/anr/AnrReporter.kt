/*
 * Uploads stored ANR reports and starts the watchdog that writes them. start runs at most once per
 * process, sending any reports left on disk when reporting is enabled and then starting the
 * watchdog. sendReports loads the saved report files, keeps the valid ones, sorts them, uploads at
 * most five, and deletes those five locally only after the server confirms success. Every failure
 * is passed to CrashGuard instead of being thrown.
 */
package anr

import crashreport.CrashFileUtils
import crashreport.CrashLog
import app.fensatix.CrashGuard
import flags.FeatureFlags
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import sdk.AppContextHolder

object AnrReporter {
    /**
     * Set on the first start call and never reset, so later calls return at once.
     */
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (CrashGuard.isIgnored(AnrReporter::class.java)) return
        try {
            // The flag is set before any work, so if sending or starting the watchdog throws,
            // start does not try again.
            if (started.getAndSet(true)) return
            if (AppContextHolder.isReportingEnabled()) {
                sendReports()
            }
            AnrWatchdog.start()
        } catch (e: Throwable) {
            CrashGuard.report(e, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashGuard.isIgnored(AnrReporter::class.java)) return
        try {
            if (FeatureFlags.isReportingRestricted()) return
            val allReports = CrashFileUtils
                .listAnrReportFiles()
                .map { CrashLog.Factory.load(it) }
                .filter { it.isValid() }
                .sortedWith { a, b ->
                    if (CrashGuard.isIgnored(AnrReporter::class.java)) return@sortedWith 0
                    try {
                        a.compareTo(b)
                    } catch (e: Throwable) {
                        CrashGuard.report(e, AnrReporter::class.java)
                        return@sortedWith 0
                    }
                }

            val reportsForDelete = JSONArray()
            // With 8 valid reports, indexes 0 to 4 are uploaded and the other 3 stay on disk for a
            // later call.
            for (i in 0..<Math.min(allReports.size, 5)) {
                reportsForDelete.put(allReports[i])
            }
            CrashFileUtils.uploadReports(
                "anr_reports",
                reportsForDelete,
            ) { response ->
                if (CrashGuard.isIgnored(AnrReporter::class.java)) return@uploadReports
                try {
                    try {
                        // Local reports are cleared once the server confirms success.
                        if (response.error == null) {
                            // A missing response object, a missing key or a non-boolean value
                            // leaves the reports on disk; a JSONException is swallowed.
                            val success = response.jsonObject?.getBoolean("success")
                            if (success == true) {
                                // take(5) picks the same first five sorted reports that were put
                                // in the upload batch.
                                allReports.take(5).forEach { it.clear() }
                            }
                        }
                    } catch (e: JSONException) {
                    }
                } catch (e: Throwable) {
                    CrashGuard.report(e, AnrReporter::class.java)
                }
            }
        } catch (e: Throwable) {
            CrashGuard.report(e, AnrReporter::class.java)
        }
    }
}
