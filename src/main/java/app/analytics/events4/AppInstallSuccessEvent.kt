/*
 * Turns an AppInstallEventArg and an optional location into the "app.install.success" event,
 * copying the arg's fields except the device model into named parameters.
 */
package app.analytics.events4

import ixreno.toLocationMap
import params.AnalyticsEvent

class AppInstallSuccessEvent(
    arg: AppInstallEventArg,
    location: Pair<String, String>?,
) : AnalyticsEvent() {

    override fun eventName() = "app.install.success"

    init {
        addParam("source", arg.source)
        addParam("install_type", arg.installType)
        addParam("web_visit_id", arg.webVisitId)
        addParam("agent", arg.agent)
        addParam("tag", arg.tag)
        addParam("content", arg.content)
        addParam("provider", arg.provider)
        // Called without a safe call, so toLocationMap is an extension on a nullable pair and
        // receives a missing location itself.
        addParams(location.toLocationMap())
    }

    companion object {
        const val INSTALL_TYPE_NEW = "new"
        const val INSTALL_TYPE_UPDATE = "update"
        const val DEFAULT_SOURCE = "organic"
    }
}
