/*
 * Holds the inputs for an install-success event; source and install type default to the organic
 * and new-install constants on that event's companion.
 */
package app.analytics.events4

import app.analytics.events4.AppInstallSuccessEvent.Companion.DEFAULT_SOURCE
import app.analytics.events4.AppInstallSuccessEvent.Companion.INSTALL_TYPE_NEW

data class AppInstallEventArg(
    val provider: String?,
    val source: String = DEFAULT_SOURCE,
    val installType: String = INSTALL_TYPE_NEW,
    val webVisitId: String? = null,
    val agent: String?,
    val tag: String? = "mob1000",
    val content: String? = null,
    val deviceModel: String,
)
