/*
 * Assembles a Booking.com search-results URL and wraps it in BookingUrl. buildUrl appends fixed
 * query parameters, then adds values from the localization settings, the app brand and
 * BookingComLinkArgs. buildLabel supplies the label fragment from the account's userId or the
 * order token. Any null optional argument either drops its parameter or falls back to a default
 * count.
 */
package app.hotel.link

import account.session.AccountView
import app.core.CountryCodes
import app.core.DateUtils
import app.hotel.navigation.NavigationStep
import app.localization2.LocalizationSettingProvider
import appinfo.AppInfo
import ru.zenvinex.core.main.model.AppBrand

class BookingComLinkBuilder(
    private val account: AccountView,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val environment: AppInfo
) {

    /**
     * For FLIGHTS_HOME, HOW_TO_EARN and HOTELS, the label is the step's label joined to the
     * account userId, and it is dropped when userId is blank. Every other step joins the step's
     * label to orderToken. For example, a step label "x" with userId "42" gives "&label=x_42".
     */
    private fun buildLabel(label: NavigationStep, orderToken: String?): String {
        val result = when (label) {
            NavigationStep.FLIGHTS_HOME, NavigationStep.HOW_TO_EARN, NavigationStep.HOTELS -> {
                val userId = account.userId
                if (!userId.isBlank()) "${label.label}_$userId" else null
            }
            else -> "${label.label}_$orderToken"
        }
        // An empty string makes buildUrl leave out the label parameter entirely.
        return if (result != null) "&label=$result" else ""
    }

    fun buildUrl(linkArgs: BookingComLinkArgs): Link {
        return buildString {
            append("https://sp.booking.com/searchresults.")
            // The same language value picks both the page name, such as searchresults.ru.html, and
            // the lang query parameter.
            val isRussianAudience =
                CountryCodes.isRussia(getLocalizationStateUseCase().countryCode.getCode())
            // Only the KUPICOM brand sends a selected currency; for other brands the localization
            // currency is never read.
            val shouldAddCurrency = environment.brand == AppBrand.KUPICOM
            val lang = if (isRussianAudience) "ru" else "en-gb"
            val currency = if (shouldAddCurrency) getLocalizationStateUseCase().currencyCode else null
            append("$lang.html?aid=")
            append(linkArgs.aid)
            append("&lang=$lang")
            append("&class_interval=1")
            append("&dtdisc=0")
            append("&inac=0")
            append("&index_postcard=0")
            append("&label_click=undef")
            append("&offset=0")
            append("&postcard=0")
            append("&raw_dest_type=city")
            append("&room1=A")
            append("&sb_price_type=total")
            append("&shw_aparth=1")
            append("&slp_r_match=0")
            append("&ss_all=0")
            append("&ssb=empty")
            append("&sshis=0")
            append("&top_ufis=1")
            // The label is appended after all fixed parameters and before the currency and
            // destination.
            append(buildLabel(linkArgs.label, linkArgs.orderToken))
            if (currency != null) {
                append("&selected_currency=")
                append(currency)
            }
            // A non-null ufi takes precedence and sets a city destination id. The IATA code from
            // cityCode is used only when ufi is null. When both are null, no destination parameter
            // is sent.
            val ufi = linkArgs.ufi
            if (ufi != null) {
                append("&dest_type=city&dest_id=")
                append(ufi)
            } else {
                val airportCode = linkArgs.cityCode
                if (airportCode != null) {
                    append("&iata=")
                    append(airportCode.code)
                }
            }
            // Each date is split into day, month and year parameters. A null date leaves out all
            // three of its parameters.
            linkArgs.arrivalTo?.let {
                append("&checkin_monthday=${DateUtils.format(it, "dd")}")
                append("&checkin_month=${DateUtils.format(it, "MM")}")
                append("&checkin_year=${DateUtils.format(it, "yyyy")}")
            }
            linkArgs.departureBack?.let {
                append("&checkout_monthday=${DateUtils.format(it, "dd")}")
                append("&checkout_month=${DateUtils.format(it, "MM")}")
                append("&checkout_year=${DateUtils.format(it, "yyyy")}")
            }
            // Missing counts default to 1 adult, 0 children and 1 room.
            append("&group_adults=${linkArgs.adultsCount ?: 1}")
            append("&group_children=${linkArgs.childrenCount ?: 0}")
            append("&no_rooms=${linkArgs.roomsCount ?: 1}")
            // nflt always ends the URL with an empty value.
            append("&tmpl=searchresults&nflt=")
        }.let(::BookingUrl)
    }
}
