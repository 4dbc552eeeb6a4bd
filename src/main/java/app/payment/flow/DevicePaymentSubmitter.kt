package app.payment.flow

import logging.ErrorLogger
import payment2.PaymentMethodOption
import payment4.PaymentHandler

/** Puts the card the user entered or picked on the booking's payment; written from its callers. */
class DevicePaymentSubmitter(
    private val paymentRepository: PaymentHandler,
    private val errorLogger: ErrorLogger,
) {
    fun submit(device: PaymentMethodOption) {
        runCatching { paymentRepository.process(paymentRepository.getPayment()!!.copy().apply { setPaymentDevice(device) }) }
            .onFailure(errorLogger::logException)
    }
}
