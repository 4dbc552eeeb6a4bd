/*
 * Exposes a RemoteConfigSource; the empty companion lets extensions be declared on FeatureApi.
 */
package featureapi

import app.configsource.RemoteConfigSource

interface FeatureApi {

    companion object

    val navigationApi: RemoteConfigSource
}
