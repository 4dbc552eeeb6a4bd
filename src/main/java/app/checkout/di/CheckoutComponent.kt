/*
 * Declares the component checkout code queries for its collaborators: eight getters, each
 * returning one dependency type, with instances built through createComponent rather than a
 * constructor.
 */
package app.checkout.di

import app.calendar.callback.DayProvider
import bonus.GetPaymentTypeUseCase
import paymentdetails.Step1PaymentDetailsUseCase
import fennorex.contract.DayMapper
import fennorex.contract.DayPricesSource
import fennorex.contract.MonthsSource
import fennorex.contract.PriceListConsumer
import fennorex.contract.StateFlowSource

interface CheckoutComponent {

    fun getFlowRouter(): StateFlowSource
    fun getStepRouter(): MonthsSource
    fun getStep1Analytics(): DayProvider
    fun getBonusProvider(): GetPaymentTypeUseCase
    fun getTicketStepRouter(): DayMapper
    fun getMainRouter(): DayPricesSource
    fun getNotificationProvider(): PriceListConsumer
    fun getPaymentDetailsUseCase(): Step1PaymentDetailsUseCase

    /**
     * Empty companion that gives the createComponent extension a receiver, as in
     * CheckoutComponent.createComponent(deps).
     */
    companion object Holder
}
