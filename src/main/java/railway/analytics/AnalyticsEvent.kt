/*
 * Base for analytics events: subclasses add parameters through the protected setters and give a
 * name, and getParams returns a read-only copy of the map.
 */
package railway.analytics

import app.core.DateUtils
import java.util.Date

abstract class AnalyticsEvent {

    private val params = mutableMapOf<String, Any?>()

    protected fun Date.formatDate() = DateUtils.formatIsoDate(this)

    fun getParams() = params.toMap()

    protected fun putAllParams(params: Map<String, Any?>?) {
        // A null map adds nothing, and keys already present are overwritten.
        params?.let { this.params.putAll(it) }
    }

    protected fun putParam(key: String, value: Any?) {
        params[key] = value
    }

    abstract fun getEventName(): String
}
