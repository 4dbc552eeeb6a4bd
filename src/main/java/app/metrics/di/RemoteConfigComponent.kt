/*
 * Exposes one RemoteConfigSource; its Factory builds the component from a MetricsModule.
 */
package app.metrics.di

import app.configsource.RemoteConfigSource
import metrics.MetricsModule

/** The static-texts component; MetricsComponent builds it. */
interface RemoteConfigComponent {
    val remoteConfigSource: RemoteConfigSource

    interface Factory {
        fun create(dep: MetricsModule): RemoteConfigComponent
    }
}
