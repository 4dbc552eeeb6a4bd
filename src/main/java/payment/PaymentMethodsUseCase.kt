/*
 * Works out which payment types to offer for a booking. getPaymentTypes first merges three boolean
 * sources into one Google Pay flag: an app config switch, a check that the currency and acquiring
 * options allow Google Pay, and the gateway's readiness. It then maps each emission of that flag
 * to the parsed method list, with device-specific acquiring variants appended. The SBP and iDEAL
 * config flags are read again on every emission rather than captured once.
 */
package payment

import api.contract.AppConfiguration2
import googlepay.GooglePayGateway
import ru.zenvinex.api.booking.model.payment.PaymentTypesOption
import ru.zenvinex.core.main.model.PayDevice
import ru.zenvinex.core.main.model.PaymentType
import io.reactivex.rxkotlin.Observables
import io.reactivex.Observable

class PaymentMethodsUseCase(
    private val appConfigurationRepo: AppConfiguration2,
    private val mobilePaymentHelper: GooglePayGateway,
) {
    private fun checkGooglePay(
        currency: String?,
        availableMethods: List<String>?,
        paymentTypesOptions: Map<String, PaymentTypesOption>?,
    ): Observable<Boolean> {
        val isAcquiring = PaymentType.ACQUIRING.type
        // All four conditions must hold; a null method list, missing acquiring options or any
        // currency other than RUB gives false.
        val googlePayAvailable = currency == "RUB" &&
            availableMethods != null &&
            availableMethods.contains(isAcquiring) &&
            paymentTypesOptions?.get(isAcquiring)?.payDevices?.contains(PayDevice.GOOGLE_PAY.key) == true
        return Observable.just(googlePayAvailable)
    }

    /**
     * The combined result waits for this source, so its timing and repeat emissions drive when
     * getPaymentTypes emits.
     */
    private fun googlePlayAvailability(): Observable<Boolean> = mobilePaymentHelper.isReadyToPay()

    private fun appConfigEnabled(): Observable<Boolean> {
        val v = appConfigurationRepo.appConfig.isGooglePayEnabled
        return Observable.just(v)
    }

    private fun combinePaymentChecks(
        currency: String?,
        availableMethods: List<String>?,
        paymentTypesOptions: Map<String, PaymentTypesOption>?,
    ): Observable<Boolean> {
        val appConfig = appConfigEnabled()
        val googlePay = checkGooglePay(currency, availableMethods, paymentTypesOptions)
        // combineLatest emits only after every source has emitted at least once, and emits again
        // on each later emission from any of them.
        val googlePlay = googlePlayAvailability()

        // Combine the results of all checks
        return Observables.combineLatest(appConfig, googlePay, googlePlay).flatMap { (appConfigEnabled, googlePayEnabled, isGooglePlayAvailable) ->
            Observable.just(appConfigEnabled && googlePayEnabled && isGooglePlayAvailable)
        }
    }

    fun getPaymentTypes(
        currency: String?,
        availableMethods: List<String>?,
        paymentTypesOptions: Map<String, PaymentTypesOption>?,
    ): Observable<List<PaymentType>> {
        // The lambda parameter carries the whole combined Google Pay check from
        // combinePaymentChecks, not only gateway readiness.
        return combinePaymentChecks(currency, availableMethods, paymentTypesOptions).flatMap { isGooglePlayAvailable ->
            // Convert the list of available methods to a list of PaymentType
            val availablePaymentMethods = availableMethods
                ?.mapNotNull { PaymentType.fromType(it) } ?: emptyList()
            // Method strings that fromType maps to null are dropped, and device variants are added
            // only when ACQUIRING survived that mapping.
            val isAcquiring = availablePaymentMethods.contains(PaymentType.ACQUIRING)
            val devices = paymentTypesOptions?.get(PaymentType.ACQUIRING.type)?.payDevices

            if (!devices.isNullOrEmpty() && isAcquiring) {
                val choice = ArrayList<PaymentType>()
                // Devices are handled in server order. For example, [SBP, GOOGLE_PAY] with both
                // enabled appends ACQUIRING_SBP and then ACQUIRING_GOOGLE_PAY. Devices that are
                // unknown or switched off add nothing, and SOFORT needs no config flag.
                for (pd in devices) {
                    if (pd == PayDevice.GOOGLE_PAY.key && isGooglePlayAvailable) {
                        choice.add(PaymentType.ACQUIRING_GOOGLE_PAY)
                    } else if (pd == PayDevice.SBP.key && appConfigurationRepo.appConfig.isSbpPaymentEnabled) {
                        choice.add(PaymentType.ACQUIRING_SBP)
                    } else if (pd == PayDevice.SOFORT.key) {
                        choice.add(PaymentType.SOFORT)
                    } else if (pd == PayDevice.IDEAL.key && appConfigurationRepo.appConfig.isIdealPaymentEnabled) {
                        choice.add(PaymentType.IDEAL)
                    }
                }
                // The base methods come first and ACQUIRING itself stays in the list, followed by
                // the variants.
                Observable.just(availablePaymentMethods + choice) // Combine availablePaymentMethods with choice
            } else {
                // fromArray with one list argument emits that list as a single item.
                Observable.fromArray(availablePaymentMethods)
            }
        }
    }
}
