package app.vallerix

import app.settings2.AppModules
import network.client.ApiClientFactory
import app.analytics8.AppLogger

/**
 * Everything the cyrovia component needs from the host app.
 */
interface CyroviaDeps {

    val retrofitFactory: ApiClientFactory
    val appLogger: AppLogger
    val baseUrlConfig: AppModules
    val passengersProvider: PassengersProvider
}
