/*
 * Opens the support screen for an order under one of two topics and sends a click event that names
 * the topic. The screen key is the latest currentScreen value from the store's stream, kept in
 * orderNumber. Before any value arrives, "order" is used instead.
 */
package app.oblavo

import app.ui2.BaseViewModel
import api.contract.AppConfiguration2
import app.navigation3.AppRouter
import booking.AdditionalServicesState
import support.SolsaZa

class SupportPresenter(
    private val analytics: SolsaZa,
    orderPaymentDetailsStore: AdditionalServicesState,
    private val router: AppRouter,
    private val appConfigurationRepo: AppConfiguration2
) : BaseViewModel() {

    /**
     * Read once at construction, so later changes to appConfig are not reflected here.
     */
    val supportEnabled = appConfigurationRepo.appConfig.isFlightChangesEnabled

    private var orderNumber: String? = null

    init {
        add(orderPaymentDetailsStore.productFlow.subscribe {
            this.orderNumber = it.currentScreen
        })
    }

    fun openCancellationSupport() =
        openSupport("flight cancellation")

    fun openScheduleChangeSupport() =
        openSupport("flight schedule change")

    private fun openSupport(topic: String) {
        router.openScreen(orderNumber ?: "order")
        analytics.sendSupportButtonClickEvent(
            "account.order_details",
            "account.order_details",
            "support page",
            topic
        )
    }
}
