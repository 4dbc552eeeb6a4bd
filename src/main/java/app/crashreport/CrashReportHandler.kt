/*
 * Installs a process-wide uncaught exception handler that records reportable crashes and then
 * passes control to the handler installed before it. On install, if the app context is ready,
 * stored crash files are loaded, filtered to valid ones and sorted. Up to five are sent in one
 * request, and only those five are deleted, and only after a successful response.
 */
package app.crashreport

import app.core.ApiResponse
import app.core.AppContextHolder
import app.diagnostics.CrashFileUtils
import app.diagnostics.CrashLog
import app.diagnostics.CrashLogger
import app.features.FeatureFlags
import org.json.JSONArray
import org.json.JSONException

class CrashReportHandler private constructor(
    private val previousExceptionHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (CrashFileUtils.isReportable(e)) {
            CrashLogger.log(e)
            CrashLog.create(e, CrashLog.Type.CrashReport).send()
        }
        // Runs after logging, so the earlier handler still sees every exception, reportable or
        // not.
        previousExceptionHandler?.uncaughtException(t, e)
    }

    companion object CrashReportSender {
        private var instance: CrashReportHandler? = null
        private val TAG: String? = CrashReportHandler::class.java.canonicalName

        @Synchronized
        fun install() {
            // Stored reports are sent on every install call, even when the handler is already
            // installed.
            if (AppContextHolder.isInitialized()) {
                sendCrashReports()
            }

            if (instance != null) {
                TAG
                return
            }

            // Captured before replacement so the new instance can delegate to it; @Synchronized
            // keeps concurrent calls from installing twice.
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReportHandler(defaultHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private fun sendCrashReports() {
            if (FeatureFlags.isCrashSendingDisabled()) {
                return
            }
            val crashFiles = CrashFileUtils.getCrashFiles()
            val validReports = crashFiles
                .map(CrashLog::fromFile)
                .filter(CrashLog::isValid)
                .sortedWith(CrashReportHandler.CrashReportSender::compareReports)
            val reportsArray = JSONArray()
            repeat(minOf(validReports.size, 5)) { index ->
                reportsArray.put(validReports[index])
            }
            CrashFileUtils.send("crash_reports", reportsArray) { response ->
                onSendResponse(validReports.take(5), response)
            }
        }

        private fun compareReports(first: CrashLog, second: CrashLog): Int {
            return first.compareTo(second)
        }

        private fun onSendResponse(
            validReports: List<CrashLog>,
            response: ApiResponse,
        ) {
            try {
                // getBoolean throws JSONException when success is missing or not boolean. That
                // case, like an error or a false value, keeps the files for a later install.
                if (response.error == null && response.json?.getBoolean("success") == true) {
                    validReports.forEach(CrashLog::delete)
                }
            } catch (exception: JSONException) {
            }
        }
    }
}
