/*
 * Exposes the config's bonus-search flag as a boolean source, reading the current config on every
 * call.
 */
package app.search.di

import renrira.BooleanSource
import config.AppConfigRepository

class ConfigFlagProvider(
    private val appConfigRepo: AppConfigRepository
) : BooleanSource {

    override fun invoke(): Boolean {
        return appConfigRepo.appConfig.isBonusSearchEnabled()
    }
}
