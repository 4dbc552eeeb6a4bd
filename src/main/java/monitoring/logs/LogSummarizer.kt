/*
 * Contract that turns filtered response logs, the first and last log and a from/to window into
 * either a text summary or a narrowed, mutable list.
 */
package monitoring.logs

import app.logging.LogResponse
import datetime.DateTimeValue

interface LogSummarizer {
    fun buildSummary(
        filteredLogs: List<LogResponse>,
        firstLog: LogResponse,
        lastLog: LogResponse,
        from: DateTimeValue,
        to: DateTimeValue
    ): String

    fun filterLogsInRange(
        filteredLogs: List<LogResponse>,
        firstLog: LogResponse,
        lastLog: LogResponse,
        from: DateTimeValue,
        to: DateTimeValue
    ): MutableList<LogResponse>
}
