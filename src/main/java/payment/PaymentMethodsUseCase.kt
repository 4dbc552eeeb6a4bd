package payment

import api.contract.AppConfiguration2
import googlepay.GooglePayGateway
import ru.zenvinex.api.booking.model.payment.PaymentTypesOption
import ru.zenvinex.core.main.model.PayDevice
import ru.zenvinex.core.main.model.PaymentType
import tf.c_2
import we.o_2

class PaymentMethodsUseCase(
    private val appConfigurationRepo: AppConfiguration2,
    private val mobilePaymentHelper: GooglePayGateway,
) {
    private fun checkGooglePay(
        currency: String?,
        availableMethods: List<String>?,
        paymentTypesOptions: Map<String, PaymentTypesOption>?,
    ): o_2<Boolean> {
        val isAcquiring = PaymentType.ACQUIRING.type
        // Google Pay requires RUB, acquiring among the methods, and the Google Pay device in its
        // options; a null list or map gives false.
        val googlePayAvailable = currency == "RUB" &&
            availableMethods != null &&
            availableMethods.contains(isAcquiring) &&
            paymentTypesOptions?.get(isAcquiring)?.payDevices?.contains(PayDevice.GOOGLE_PAY.key) == true
        return o_2.just(googlePayAvailable)
    }

    private fun googlePlayAvailability(): o_2<Boolean> = mobilePaymentHelper.isReadyToPay()

    private fun appConfigEnabled(): o_2<Boolean> {
        val v = appConfigurationRepo.appConfig.isGooglePayEnabled
        return o_2.just(v)
    }

    private fun combinePaymentChecks(
        currency: String?,
        availableMethods: List<String>?,
        paymentTypesOptions: Map<String, PaymentTypesOption>?,
    ): o_2<Boolean> {
        // All three checks must pass: the app config flag, order support and device readiness.
        val appConfig = appConfigEnabled()
        val googlePay = checkGooglePay(currency, availableMethods, paymentTypesOptions)
        val googlePlay = googlePlayAvailability()

        // Combine the results of all checks
        return c_2.c(appConfig, googlePay, googlePlay).flatMap { (appConfigEnabled, googlePayEnabled, isGooglePlayAvailable) ->
            o_2.just(appConfigEnabled && googlePayEnabled && isGooglePlayAvailable)
        }
    }

    fun getPaymentTypes(
        currency: String?,
        availableMethods: List<String>?,
        paymentTypesOptions: Map<String, PaymentTypesOption>?,
    ): o_2<List<PaymentType>> {
        // This flag is true only when all three Google Pay checks passed.
        return combinePaymentChecks(currency, availableMethods, paymentTypesOptions).flatMap { isGooglePlayAvailable ->
            // Convert the list of available methods to a list of PaymentType
            val availablePaymentMethods = availableMethods
                ?.mapNotNull { PaymentType.fromType(it) } ?: emptyList()
            // Entries that fromType maps to null were dropped, so a null or all-unknown list gives
            // an empty result.
            val isAcquiring = availablePaymentMethods.contains(PaymentType.ACQUIRING)
            val devices = paymentTypesOptions?.get(PaymentType.ACQUIRING.type)?.payDevices

            // Device variants are added only when acquiring is present and lists at least one
            // device.
            if (!devices.isNullOrEmpty() && isAcquiring) {
                val choice = ArrayList<PaymentType>()
                // Each device adds at most one type, in listed order; unknown or disabled devices
                // are skipped, and SOFORT needs no flag.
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
                // Variants follow the base methods, e.g. [ACQUIRING] with Google Pay and SBP
                // enabled gives [ACQUIRING, ACQUIRING_GOOGLE_PAY, ACQUIRING_SBP].
                o_2.just(availablePaymentMethods + choice) // Combine availablePaymentMethods with choice
            } else {
                o_2.fromArray(availablePaymentMethods)
            }
        }
    }
}
