/*
 * Finds and edits a passenger's mile card. applyParams stores the airline data and the plating
 * airline code. findTelmeRo reads a card from the account using those values. editTelmeRo opens
 * the edit screen and reports its result through handleEvent to the caller's callback.
 */
package app.booking.passenger

import account.session.AccountView
import app.core.SubscriptionHolder
import app.core.Subscriptions
import app.telmero.TelmeRoAction
import app.telmero.TelmeRoActionState
import app.navigation3.AppRouter
import ru.zenvinex.api.booking.model.milarex.TelmeRo
import app.booking.passengers2.model.TelmeRoParams
import ru.zenvinex.api.booking.model.AirlineJson
import ru.zenvinex.api.booking.model.milarex.TelmeRoFull

/**
 * Until applyParams runs, allowedAirlines is empty, so findTelmeRo returns null for every
 * passenger.
 */
class TelmeRoPresenter(private val router: AppRouter) : TelmeRoProvider, Subscriptions by SubscriptionHolder() {

    private var airlines: HashMap<String, AirlineJson>? = null
    private var airlineCode: String? = null
    private var allowedAirlines: Set<String> = emptySet()
    private var enabled: Boolean = false

    /**
     * Returns null when no passenger has the id, when no card's airline is both allowed and equal
     * to the plating code, or when the match has no airline code. A missing pan becomes an empty
     * string.
     */
    override fun findTelmeRo(account: AccountView, passengerId: String): TelmeRo? {
        val passenger = account.passengers.firstOrNull { it.id == passengerId } ?: return null
        val telmeRo = passenger.milaRex
            .filter { allowedAirlines.contains(it.airlineCode) }
            .find { it.airlineCode == airlineCode }
        return telmeRo?.let { card -> card.airlineCode?.let { TelmeRo(card.pan.orEmpty(), it) } }
    }

    /**
     * Replaces all stored settings each call, including enabled, so a value set earlier through
     * setEnabled is overwritten.
     */
    override fun applyParams(telmeRoParams: TelmeRoParams) {
        enabled = telmeRoParams.isTelmeroAllowed
        airlines = HashMap(telmeRoParams.alliances)
        airlineCode = telmeRoParams.platingCode

        // An empty second-code list falls back to allowing every key of allowedAllAirlines.
        allowedAirlines = if (telmeRoParams.allowedSecondCodes.isEmpty())
            telmeRoParams.allowedAllAirlines.keys
        else
            telmeRoParams.allowedSecondCodes.toSet()
    }

    /**
     * A given card opens the screen in EDIT mode, with its airline code cut to its first two
     * characters. Null opens it in CREATE mode. Both modes get the stored airlines map.
     */
    override fun editTelmeRo(telmeRo: TelmeRo?, onUpdate: (TelmeRo?) -> Unit) {
        val state = if (telmeRo != null) {
            TelmeRoActionState(
                telmeRoAction = TelmeRoAction.EDIT,
                telmeRo = TelmeRoFull(
                    telmeRo.pan,
                    telmeRo.airlineCode?.take(2)
                ),
                availableAirlines = airlines
            )
        } else {
            TelmeRoActionState(telmeRoAction = TelmeRoAction.CREATE, availableAirlines = airlines)
        }

        // The result subscription is added to this presenter's SubscriptionHolder.
        router.navigateToAsync<TelmeRoActionState>("MILE_CARD_EDIT", state)
            .subscribe { result -> handleEvent(result, onUpdate) }
            .add()
    }

    /**
     * Creating or editing yields a card, or null if the result has no card or airline code.
     * Deleting yields null. Any other action leaves onUpdate uncalled.
     */
    private fun handleEvent(state: TelmeRoActionState, onUpdate: (TelmeRo?) -> Unit) {
        when (state.telmeRoAction) {
            TelmeRoAction.CREATE, TelmeRoAction.EDIT -> onUpdate(
                state.telmeRo?.let { card ->
                    val pan = card.pan.orEmpty()
                    card.airlineCode?.let { TelmeRo(pan, it) }
                }
            )
            TelmeRoAction.DELETE -> onUpdate(null)
            else -> Unit
        }
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
