/*
 * Builds hotel search links through BookingComLinkBuilder, and getLink packs its arguments into
 * BookingComLinkArgs. The bonus and ticket links call getLink inside Single.fromCallable. The link
 * is therefore built only when the Single is subscribed, on the subscriber's thread, and anything
 * thrown while building reaches onError.
 */
package app.hotel.link

import account.session.AccountView
import app.booking.order2.CompleteBooking
import app.hotel.navigation.NavigationStep
import app.localization2.LocalizationSettingProvider
import app.suggest.CityCodeLookup
import app.transport.codes.LocationCode
import appinfo.AppInfo
import io.reactivex.Single
import search.form.SearchFormStore
import java.util.Date

/**
 * Hotel search links on the hotel aggregator. A ticket's link looks for hotels in its arrival city
 * for the stay between the outbound and the return flight.
 */
@Suppress("UNUSED_PARAMETER")
class HotelLinkProvider(
    getCityByCode: CityCodeLookup,
    searchFormStore: SearchFormStore,
    russiaOrBelarusCountryDistinguisher: CityAvailabilityChecker,
    getLocalizationStateUseCase: LocalizationSettingProvider,
    account: AccountView,
    environment: AppInfo,
) : LinkFactory {
    /**
     * The builder is made once per provider and used for every link. It takes the account, the
     * localization provider and the environment.
     */
    private val builder = BookingComLinkBuilder(account, getLocalizationStateUseCase, environment)

    override fun getLink(
        aid: String?, label: NavigationStep, orderToken: String?, ufi: String?, cityCode: LocationCode?, arrivalTo: Date?,
        departureBack: Date?, adultsCount: Int?, childrenCount: Int?, roomsCount: Int?, isBonusesProgram: Boolean,
    ): Link = builder.buildUrl(
        BookingComLinkArgs(aid ?: PARTNER_ID, label, orderToken, ufi, cityCode, arrivalTo, departureBack, adultsCount, childrenCount, roomsCount),
    )

    override fun createBonusLink(label: NavigationStep, isBonusesProgram: Boolean): Single<Link> = Single.fromCallable {
        // Arguments left unnamed here take their defaults from the LinkFactory declaration,
        // because an override cannot declare its own.
        getLink(label = label, ufi = null, cityCode = null, arrivalTo = null, departureBack = null, isBonusesProgram = isBonusesProgram)
    }

    override fun createTicketLink(ticketData: CompleteBooking, label: NavigationStep): Single<Link> = Single.fromCallable {
        // The stay runs from the booking's first departure date to its back departure time. The
        // token goes in as orderToken, and ufi and cityCode stay null.
        getLink(
            label = label,
            orderToken = ticketData.token,
            ufi = null,
            cityCode = null,
            arrivalTo = CompleteBooking.CompleteBookingHelper.firstDepartureDate(ticketData),
            departureBack = ticketData.backDepartureTime,
            isBonusesProgram = false,
        )
    }

    private companion object {
        const val PARTNER_ID = "YOUR_PARTNER_ID"
    }
}
