package app.galvenor

import cloud.galvenor.mobile_sdk.models.Configuration
import mj.f_2

interface ConfigurationStorage {
    fun get(): Configuration
    fun setConfiguration(configuration: Configuration)
    fun observeConfiguration(): f_2<Configuration>
}
