package booking.payment2

import payment2.PaymentMethod
import payment2.PaymentRedirectUrl
import payment2.PaymentSelection
import payment2.PaymentStatus
import payment2.ProcessingChannel
import ru.zenvinex.booking.data.network.model.BookingStateJson
import ru.zenvinex.booking.data.network.model.SeatsReservedStateJson
import ru.zenvinex.booking.data.network.model.TicketBookedStateJson
import ru.zenvinex.booking.data.network.model.TicketIssuedStateJson
import ru.zenvinex.booking.data.network.model.booking.BookingStatusJson
import ru.zenvinex.booking.data.network.model.payment.PayDeviceJson
import ru.zenvinex.booking.data.network.model.payment.PaymentJson
import ru.zenvinex.booking.data.network.model.payment.PaymentTypeJson
import ru.zenvinex.booking.data.network.model.payment.PaymentTypeOptionsJson
import ru.zenvinex.booking.data.network.model.payment.WithPaymentJson
import ru.zenvinex.booking.data.network.model.payment.WithPaymentOptionsJson

/**
 * Public entry point that turns a booking state from the server into a PaymentSelection; a null
 * state, or a state of any other type, gives null, and savedPayment fills in choices the server
 * state does not carry.
 */
fun BookingStateJson?.mapBookingState(savedPayment: PaymentSelection?): PaymentSelection? = dispatchBookingState(savedPayment)

private fun PaymentTypeOptionsJson.toGooglePayOption(): PaymentMethod.Gateway {
    // When GOOGLE_PAY is offered, the googlePay options must be present, or the non-null assertion
    // throws a NullPointerException.
    val gatewayOptions = paymentMethodOptions.googlePay!!
    return PaymentMethod.Gateway(
        PaymentMethod.Gateway.GatewayValue(gatewayOptions.gateway),
        PaymentMethod.Gateway.MerchantIdValue(gatewayOptions.merchantId)
    )
}

private fun PaymentTypeOptionsJson.toPaymentMethod(paymentMethod: PaymentTypeOptionsJson.PaymentMethodJson): PaymentMethod {
    return when (paymentMethod) {
        PaymentTypeOptionsJson.PaymentMethodJson.CARD -> PaymentMethod.Card
        PaymentTypeOptionsJson.PaymentMethodJson.SBP -> PaymentMethod.Sbp
        PaymentTypeOptionsJson.PaymentMethodJson.GOOGLE_PAY -> toGooglePayOption()
        PaymentTypeOptionsJson.PaymentMethodJson.SOFORT -> PaymentMethod.Sofort
        PaymentTypeOptionsJson.PaymentMethodJson.IDEAL -> {
            // iDEAL options must be present when IDEAL is listed, just as googlePay must be for
            // GOOGLE_PAY.
            val idealDto = paymentMethodOptions.ideal!!
            // Each (country, issuers) pair becomes CountryName to a list of Issuer values built
            // from bic and name; toMap keeps the last pair if two countries map to the same
            // CountryName.
            val allowedIssuers = idealDto.availableIssuers.map { (country, issuers) ->
                PaymentMethod.Ideal.CountryName(country) to issuers.map {
                    PaymentMethod.Ideal.Issuer(
                        PaymentMethod.Ideal.Issuer.IssuerBic(it.bic),
                        PaymentMethod.Ideal.Issuer.IssuerName(it.name)
                    )
                }
            }.toMap()
            PaymentMethod.Ideal(
                idealDto.pk,
                allowedIssuers
            )
        }
    }
}

/**
 * Maps the JSON payment type one-to-one onto a ProcessingChannel.
 */
private fun toPaymentType(paymentTypeJson: PaymentTypeJson): ProcessingChannel = when (paymentTypeJson) {
    PaymentTypeJson.ACQUIRING -> ProcessingChannel.ACQUIRING
    PaymentTypeJson.GDS -> ProcessingChannel.GDS
}

/**
 * Gives null when the server has recorded no pay device; both card variants, new or from account,
 * become the same PaymentMethod.Card.
 */
fun WithPaymentJson.toPayDeviceMethod(withPaymentOptionsJson: WithPaymentOptionsJson): PaymentMethod? {
    val payDevice = payment.payDevice ?: return null
    return when (payDevice) {
        PayDeviceJson.CARD_NEW, PayDeviceJson.CARD_FROM_ACCOUNT -> PaymentMethod.Card
        PayDeviceJson.GOOGLE_PAY -> {
            // Google Pay details come from the options of the booking's payment type, so a null
            // paymentType or a type missing from paymentTypesOptions throws here.
            val typeOptions = withPaymentOptionsJson.paymentTypesOptions[payment.paymentType]!!
            typeOptions.toGooglePayOption()
        }

        PayDeviceJson.SBP -> PaymentMethod.Sbp
    }
}

/**
 * Gives null when the payment has no type yet.
 */
fun WithPaymentJson.getPaymentType2(): ProcessingChannel? = payment.paymentType?.let { toPaymentType(it) }

fun toAvailablePaymentMethods(withPaymentOptionsJson: WithPaymentOptionsJson): Map<ProcessingChannel, List<PaymentMethod>> {
    // Yields one map entry per available payment type; each JSON type maps to its own channel, so
    // no entry overwrites another. Methods keep the order the server sent them in.
    return withPaymentOptionsJson.availablePaymentTypes.associate { paymentTypeJson ->
        val paymentType = toPaymentType(paymentTypeJson)
        // Every available type must have an entry in paymentTypesOptions, or this assertion
        // throws.
        val options = withPaymentOptionsJson.paymentTypesOptions[paymentTypeJson]!!
        paymentType to options.paymentMethods.map { paymentMethod -> options.toPaymentMethod(paymentMethod) }
    }
}

private fun BookingStateJson?.dispatchBookingState(savedPayment: PaymentSelection?): PaymentSelection? = when (this) {
    is SeatsReservedStateJson -> this.mapSeatsReservedState(savedPayment)
    is TicketBookedStateJson -> this.mapTicketBookedState(savedPayment)
    is TicketIssuedStateJson -> this.mapTicketIssuedState()
    else -> null
}


/**
 * An issued ticket is always Completed. Type and method come only from the server, savedPayment is
 * ignored and the device is cleared.
 */
private fun TicketIssuedStateJson.mapTicketIssuedState(): PaymentSelection {
    val availablePaymentMethods = toAvailablePaymentMethods(this)
    val paymentType2 = this.getPaymentType2()
    return PaymentSelection(
        this.token,
        PaymentStatus.Completed,
        availablePaymentMethods,
        paymentType2,
        this.toPayDeviceMethod(withPaymentOptionsJson = this),
        paymentDevice = null
    )
}

/**
 * With seats only reserved, the server holds no payment choice yet, so type, method and device are
 * all restored from savedPayment, or null without it.
 */
private fun SeatsReservedStateJson.mapSeatsReservedState(savedPayment: PaymentSelection?): PaymentSelection {
    val availablePaymentMethods = toAvailablePaymentMethods(this)
    return PaymentSelection(
        this.token,
        PaymentStatus.Created,
        availablePaymentMethods,
        savedPayment?.getSelectedPaymentType(),
        savedPayment?.getSelectedPaymentMethod(),
        savedPayment?.getPaymentDevice()
    )
}

private fun TicketBookedStateJson.mapTicketBookedState(savedPayment: PaymentSelection?): PaymentSelection {
    // The action picks the status, while type and method always come from the server payment. Any
    // action not listed here makes error throw an IllegalStateException.
    val (paymentStatus, paymentType, paymentMethod) = when (action) {
        BookingStatusJson.TICKET_BOOKED -> Triple(PaymentStatus.Created, this.getPaymentType2(), this.toPayDeviceMethod(this))
        BookingStatusJson.PAYMENT_ACCEPTED, BookingStatusJson.GDS_PAYMENT_ACCEPTED -> {
            // For an accepted payment, a missing status still counts as Created. SUCCESS and
            // PENDING both become Processing, carrying the redirect URL only when the server sent
            // one.
            val status = when (payment.status) {
                null -> PaymentStatus.Created
                PaymentJson.PaymentStatusJson.SUCCESS,
                PaymentJson.PaymentStatusJson.PENDING -> PaymentStatus.Processing(
                    redirectUrl = payment.redirectUrl?.let(::PaymentRedirectUrl)
                )
            }
            Triple(status, this.getPaymentType2(), this.toPayDeviceMethod(this))
        }

        // These actions mean the payment is under way with no redirect to follow.
        BookingStatusJson.PAYMENT_ACCEPTING, BookingStatusJson.PAYMENT_AUTHORIZED, BookingStatusJson.GDS_PAYMENT_AUTHORIZED -> {
            Triple(
                PaymentStatus.Processing(redirectUrl = null),
                this.getPaymentType2(),
                this.toPayDeviceMethod(this)
            )
        }

        else -> error("Невозможно создать объект оплаты для статуса $action")
    }
    val availablePaymentMethods = toAvailablePaymentMethods(this)
    // Only the pay device is kept from savedPayment, since this state gives the device no field of
    // its own.
    return PaymentSelection(
        this.token,
        paymentStatus,
        availablePaymentMethods,
        paymentType,
        paymentMethod,
        savedPayment?.getPaymentDevice()
    )
}
