package app.analytics.login

import params.BaseParams

/**
 * ViewLoginEvent uses this too, so both events write source under the same key.
 */
internal object LoginSourceFields {
    /**
     * Add source field to the [params].
     */
    fun addSourceField(params: BaseParams, source: String?) {
        putSourceField(params, source)
    }

    /**
     * Put the source field to the [params] object.
     */
    private fun putSourceField(params: BaseParams, source: String?) {
        params.put("source", source)
    }
}
