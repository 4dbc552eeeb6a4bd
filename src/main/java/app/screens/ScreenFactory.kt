/*
 * Maps router screen keys to fragments and passes the navigation data straight to each fragment
 * factory. A key not listed returns null. For REFUND, a config flag read on every call chooses
 * between the Compose fragment and the classic fragment. EXCHANGE reuses the classic fragment with
 * the EXCHANGE screen type. Calendar keys go through a separate method.
 */
package app.screens

import androidx.fragment.app.Fragment
import api.contract.AppConfiguration2
import app.refund.RefundComposeFragment
import app.refund.RefundFragment
import app.refund.calendar.ExchangeCalendarFragment
import refund.result.RefundResultFragment
import refund.state.RefundScreenType
import refund.voided.VoidFragment

internal class ScreenFactory(
    private val appConfigurationRepo: AppConfiguration2
) {

    fun createScreen(screenKey: String, data: Any?): Fragment? {
        return when (screenKey) {
            "REFUND" -> if (appConfigurationRepo.appConfig.isRefundComposeEnabled) {
                RefundComposeFragment.newInstance(
                    actionRequest = data,
                )
            } else {
                RefundFragment.newInstance(
                    data = data,
                    screenType = RefundScreenType.REFUND
                )
            }

            "EXCHANGE" -> RefundFragment.newInstance(
                data = data,
                screenType = RefundScreenType.EXCHANGE
            )

            "VOID" -> VoidFragment.newInstance(data)

            "REFUND_RESULT" -> RefundResultFragment.newInstance(data)

            else -> {
                null
            }
        }
    }

    /**
     * Only EXCHANGE_CALENDAR is known here, so keys handled by createScreen, such as REFUND,
     * return null.
     */
    fun createCalendarScreen(screenKey: String, data: Any?): Fragment? {
        return when (screenKey) {
            "EXCHANGE_CALENDAR" -> ExchangeCalendarFragment.newInstance(data)

            else -> {
                null
            }
        }
    }
}
