/*
 * Gathers key-value parameters, nulls included, in a private map that put and addAll fill and
 * getParams copies out.
 */
package params

import app.core.DateUtils
import java.util.Date

abstract class BaseParams : Parameterized {

    private val params = mutableMapOf<String, Any?>()

    private companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd"
    }

    fun Date.formatDate(): String = DateUtils.format(this, DATE_FORMAT)

    /**
     * Returns a snapshot unaffected by later puts.
     */
    open fun getParams(): Map<String, Any?> {
        return params.toMap()
    }

    protected fun addAll(map: Map<String, Any?>?) = putAllIfNotNull(map)

    /**
     * Null map is skipped; existing keys get overwritten.
     */
    protected fun putAllIfNotNull(map: Map<String, Any?>?) {
        if (map != null) {
            params.putAll(map)
        }
    }

    fun put(key: String, value: Any?) {
        params.put(key, value)
    }

    fun addParam(key: String, value: Any?) = put(key, value)
}
