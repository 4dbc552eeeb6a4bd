/*
 * Contract for filtering log requests and adding a request ID to a caller's set.
 */
package monitoring.logs

import app.logging.LogRequest

interface LogFilter {
    fun filterLogs(logs: List<LogRequest>?): MutableList<LogRequest>

    fun addRequestId(requestIds: HashSet<String>, requestId: String): Boolean
}
