/*
 * Exposes four geolocation-package collaborators as read-only properties, for example navigation
 * as a LocalizationUnitAction.
 */
package app.di

import geolocation.BooleanProvider
import geolocation.GeoPermissionHandler
import geolocation.GeoUnitAction
import geolocation.LocalizationUnitAction

/**
 * Dependencies built from [ExternalDeps] via DepsFactory.
 */
interface FeatureDeps {
    val navigation: LocalizationUnitAction
    val resources: BooleanProvider
    val storage: GeoUnitAction
    val repository: GeoPermissionHandler
}
