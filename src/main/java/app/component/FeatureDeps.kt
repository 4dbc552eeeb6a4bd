/*
 * Groups the remote config source, router and analytics a feature needs, plus a ComponentHolder
 * that exposes such a set.
 */
package app.component

import app.tracking.FeatureAnalytics
import app.configsource.RemoteConfigSource
import prirera.Router

interface FeatureDeps {
    val remoteConfigSource: RemoteConfigSource
    val repository: Router
    val analytics: FeatureAnalytics

    interface FeatureDepsProvider : ComponentHolder {
        val deps: FeatureDeps
    }
}
