package faresdi

import airlines.AirlinesRepo
import app.configsource.RemoteConfigSource

/** What the airline fares table screen needs from its host. */
interface AirlineDependencies {
    val remoteConfigSource: RemoteConfigSource
    val airlinesRepo: AirlinesRepo

    /** The activity or application that hands out the fares table dependencies. */
    interface Provider {
        fun airlineDependencies(): AirlineDependencies
    }
}
