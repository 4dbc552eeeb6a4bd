package app.di

import anc.booking.AncRepository
import app.booking.mapping.RailwaySeatMapper
import app.suggest.CountryByCodeSource

/** What the passenger-and-tickets screen needs from its host to build PassengerComponent. */
interface PassengerAndTicketsDependencies {
    val countryByCodeSource: CountryByCodeSource
    val railwaySeatMapper: RailwaySeatMapper
    val ancRepository: AncRepository

    /** A host (parent fragment, activity or application) that hands these dependencies to the screen. */
    interface DaggerProvider {
        fun getDependencies(): PassengerAndTicketsDependencies
    }
}
