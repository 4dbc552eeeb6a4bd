package app.di

import app.ticket.detail.PassengerAndTicketsFragment
import app.ticket.detail.PassengerAndTicketsScreenParams
import booking.passenger.PassengerDetailViewModel
import statusmapper.AviaStatusMapper
import statusmapper.RailwayStatusMapper

/**
 * The passenger-and-tickets screen's component as Dagger would generate it (the build runs no
 * annotation processing): fills the fragment's injected view-model factory from its dependencies.
 */
class PassengerComponent private constructor(private val deps: PassengerAndTicketsDependencies) {

    fun inject(fragment: PassengerAndTicketsFragment) {
        fragment.passengerAndTicketsViewModelFactory = object : PassengerDetailViewModel.Factory {
            override fun create(args: PassengerAndTicketsScreenParams) = PassengerDetailViewModel(
                deps.countryByCodeSource, args, AviaStatusMapper(), RailwayStatusMapper(),
                deps.railwaySeatMapper, deps.ancRepository,
            )
        }
    }

    companion object {
        fun create(deps: PassengerAndTicketsDependencies) = PassengerComponent(deps)
    }
}
