/*
 * Sets the traffic source and global parameters, and stores UTM parameters from a URI string; days
 * defaults to 30.
 */
package app.analytics8

interface ParamsTracker {
    fun setTrafficSource(trafficSource: String)

    fun saveUtmParams(uriString: String, days: Int = 30)

    fun setGlobalParams(globalParams: Map<String, Any?>)
}
