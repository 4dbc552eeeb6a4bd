package component

import zenvelin.AirlineCodesSource
import zenvelin.AirlineLookup
import zenvelin.ZenveLinService
import zenvelin.AirlinesByCodesLookup
import app.telmero.TelmeRoRepository
import di.ComponentHolder

interface Dependencies {

    val primaryRepository: AirlineLookup

    val secondaryRepository: AirlinesByCodesLookup

    val networkClient: AirlineCodesSource

    val localCache: ZenveLinService

    val sessionProvider: TelmeRoRepository

    interface Provider {
        val component: Dependencies
    }

    /**
     * Exposes this Dependencies set through a ComponentHolder for scoped lookup.
     */
    interface ScopedDependencies : ComponentHolder {
        val dependencies13: Dependencies
    }
}
