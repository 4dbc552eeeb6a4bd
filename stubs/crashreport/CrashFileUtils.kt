// Stand-in for the Facebook SDK's crash instrumentation files (com.facebook.internal.instrument:
// InstrumentUtility = CrashFileUtils, InstrumentData = CrashLog), which nothing here can have. With no
// Facebook backend no report is stored or uploaded: there are no report files and nothing counts as reportable.
package crashreport

import java.io.File
import org.json.JSONArray
import org.json.JSONObject

object CrashFileUtils {
    fun listAnrReportFiles(): List<File> = emptyList()

    fun getStackTrace(thread: Thread): String = thread.stackTrace.joinToString("\n")

    fun isReportable(thread: Thread): Boolean = false

    fun uploadReports(key: String, reports: JSONArray, callback: (Response) -> Unit) {}

    /** The server's answer to an upload. */
    class Response(val error: Throwable?, val jsonObject: JSONObject?)
}

/** A stored hang report. */
class CrashLog private constructor(private val file: File?) : Comparable<CrashLog> {
    fun isValid(): Boolean = false

    fun save() {}

    fun clear() { file?.delete() }

    override fun compareTo(other: CrashLog): Int = 0

    object Factory {
        fun load(file: File): CrashLog = CrashLog(file)

        fun create(message: String?, stackTrace: String): CrashLog = CrashLog(null)
    }
}
