/*
 * Suspendable store contract for monitoring logs and events: saving logs by status and request ID,
 * time-range and first/last queries, plus collected request IDs.
 */
package monitoring.logs

import app.logging.LogResponse
import datetime.DateTimeValue

interface MonitoringLogStore {
    suspend fun saveLogs(monitoringStatus: String, requestId: String, logs: List<LogResponse>)
    suspend fun saveEvent(zonedDateTime: DateTimeValue, message: String)
    fun logMessage(message: String)
    suspend fun getLogsBetween(startTime: DateTimeValue, endTime: DateTimeValue): MutableList<LogResponse>
    suspend fun getFirstLog(): LogResponse
    suspend fun getLastLog(): LogResponse
    fun getRequestIds(): HashSet<String>
}
