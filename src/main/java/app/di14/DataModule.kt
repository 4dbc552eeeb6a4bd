/*
 * Declares the data-layer objects the app component exposes through DataModule delegation: a Gson
 * instance and a set of repositories, handlers, validators and storage. Callers reach them by
 * these property names, whatever the types are called.
 */
package app.di14

import app.api.CompletedEvent
import app.config.AppConfig
import app.inapp2.CustomerSegment
import app.inapp2.InAppButtonHandler
import galvenor.OperationStorage
import app.monitoring.validation.LogRequestValidator
import com.google.gson.Gson
import galvenor.AppStateRepository
import galvenor.CacheRepository
import app.inapp2.InAppFormHandler
import galvenor.ProductRepository
import galvenor.UrlValidator

interface DataModule {

    /**
     * Shared Gson instance for JSON conversion.
     */
    val gson: Gson

    val tracker: InAppButtonHandler

    val storage: UrlValidator

    val network: CompletedEvent

    val cache: AppStateRepository

    val settings: CacheRepository

    val session: ProductRepository

    val config: InAppFormHandler

    val preferences: CustomerSegment

    val messaging: LogRequestValidator

    val diagnostics: AppConfig

    val featureFlags: OperationStorage
}
