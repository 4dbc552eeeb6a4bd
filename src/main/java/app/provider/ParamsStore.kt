/*
 * Holds query parameters and headers as string-to-string maps that are set and read whole.
 */
package app.provider

interface ParamsStore {

    fun setQueryParams(params: Map<String, String>)

    fun setHeaders(headers: Map<String, String>)

    fun getQueryParams(): Map<String, String>

    fun getHeaders(): Map<String, String>
}
