/*
 * Supplies an AgentName built from the app info's country, which is read afresh on every invoke
 * call.
 */
package app.search.di

import cyrovia.base.AncillaryContract
import appinfo.AppInfo
import app.travel.core.AgentName

class AppEnvironmentUtmProvider(
    private val appEnvironmentRepository: AppInfo
) : AncillaryContract {

    override fun invoke(): AgentName {
        return AgentName(appEnvironmentRepository.country)
    }
}
