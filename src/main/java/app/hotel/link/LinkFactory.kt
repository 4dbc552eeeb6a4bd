/*
 * Declares how hotel links are built: synchronously from explicit search parameters, or as a
 * Single for the bonus and ticket flows, each tagged with a NavigationStep label.
 */
package app.hotel.link

import app.booking.order2.CompleteBooking
import app.hotel.navigation.NavigationStep
import app.transport.codes.LocationCode
import io.reactivex.Single
import java.util.Date

interface LinkFactory {

    fun getLink(
        aid: String? = null,
        label: NavigationStep,
        orderToken: String? = null,
        ufi: String?,
        cityCode: LocationCode?,
        arrivalTo: Date?,
        departureBack: Date?,
        adultsCount: Int? = null,
        childrenCount: Int? = null,
        roomsCount: Int? = null,
        isBonusesProgram: Boolean,
    ): Link

    fun createBonusLink(label: NavigationStep, isBonusesProgram: Boolean): Single<Link>

    /**
     * Builds the link from a completed booking rather than from separate search fields.
     */
    fun createTicketLink(
        ticketData: CompleteBooking,
        label: NavigationStep,
    ): Single<Link>
}
