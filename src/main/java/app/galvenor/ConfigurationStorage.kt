/*
 * Contract for storing one Configuration, reading it back and observing it as a Flow.
 */
package app.galvenor

import cloud.galvenor.mobile_sdk.models.Configuration
import kotlinx.coroutines.flow.Flow

interface ConfigurationStorage {
    fun get(): Configuration
    fun setConfiguration(configuration: Configuration)
    fun observeConfiguration(): Flow<Configuration>
}
