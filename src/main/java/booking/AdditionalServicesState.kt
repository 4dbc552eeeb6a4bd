/*
 * Stores additional-service and product payment details; each is pushed through a setter and
 * observed as an RxJava stream, and services can also be read directly, possibly null.
 */
package booking

import app.payment6.AdditionalPaymentDetails
import app.payment6.PaymentDetails
import io.reactivex.Observable

interface AdditionalServicesState {
    val additionalServicesFlow: Observable<PaymentDetails>

    val productFlow: Observable<AdditionalPaymentDetails>

    fun setAdditionalServices(services: PaymentDetails)
    fun setProduct(serviceProductData: AdditionalPaymentDetails)

    fun getAdditionalServices(): PaymentDetails?
}
