/*
 * Sends one book-and-issue request for the cached booking and turns the server's answer into a
 * PaymentResult. doExecute builds the request on the computation scheduler, sends it through the
 * booking API, and then maps the response. buildRequest reads the booking from BookingCache, and
 * processResponse writes the returned state back to it. The cached object must also implement the
 * contact-details and passenger-group interfaces. Any exception thrown while building the request
 * or mapping the response reaches the caller as an error of the returned Single.
 */
package app.booking.load

import app.booking9.PaymentResult
import app.booking9.PaymentUseCase
import app.AppConfig
import app.insurance.state.InsuranceState
import app.promocode.PromoCodeInfo
import app.tracking.AdAttribution
import app.tracking.AuthInfo
import app.tracking.DeviceId
import app.tracking.SessionId
import booking.state.BookingCache
import io.reactivex.Single
import payment2.PaymentMethod
import payment2.PaymentMethodOption
import payment2.PaymentRedirectUrl
import payment2.PaymentSelection
import payment2.PaymentStatus
import payment2.ProcessingChannel
import ru.zenvinex.booking.data.network.api.BookAndIssueRequestJson
import ru.zenvinex.booking.data.network.api.BookAndIssueResponseJson
import ru.zenvinex.booking.data.network.api.BookingApiHolder
import ru.zenvinex.booking.data.network.api.RequestCustomerModelJson
import ru.zenvinex.booking.data.network.api.RequestOptionsJson
import ru.zenvinex.booking.data.network.model.booking.BookingStatusJson
import ru.zenvinex.booking.data.network.model.contact_details.WithContactDetailsJson
import ru.zenvinex.booking.data.network.model.passengers_group.WithPassengersGroupJson
import ru.zenvinex.booking.data.network.model.payment.PayDeviceJson
import ru.zenvinex.booking.data.network.model.payment.PaymentJson
import ru.zenvinex.booking.data.network.model.payment.PaymentTypeJson
import io.reactivex.schedulers.Schedulers

internal class PaymentRequestUseCase(
    private val apiHolder: BookingApiHolder,
    private val bookingCache: BookingCache,
) : PaymentUseCase() {

    override fun doExecute(
        payment: PaymentSelection,
        promocode: PromoCodeInfo?,
        isVipSelected: Boolean,
        insurances: List<InsuranceState.InsuranceItem>,
        appInfo: AppConfig,
        deviceInfo: DeviceId,
        sessionInfo: SessionId,
        advertisingInfo: AdAttribution,
        authInfo: AuthInfo?,
    ): Single<PaymentResult> {
        // fromCallable waits until subscription to read the cache and check the input, so any
        // exception thrown there becomes onError instead of escaping doExecute.
        return Single.fromCallable {
            buildRequest(
                payment = payment,
                promocode = promocode,
                isVipSelected = isVipSelected,
                insurances = insurances,
                appInfo = appInfo,
                deviceInfo = deviceInfo,
                sessionInfo = sessionInfo,
                advertisingInfo = advertisingInfo,
                authInfo = authInfo,
            )
        }
            .subscribeOn(Schedulers.computation())
            .flatMap(apiHolder.api::bookAndIssue)
            .observeOn(Schedulers.computation())
            .map(::processResponse)
    }

    private fun buildRequest(
        payment: PaymentSelection,
        promocode: PromoCodeInfo?,
        isVipSelected: Boolean,
        insurances: List<InsuranceState.InsuranceItem>,
        appInfo: AppConfig,
        deviceInfo: DeviceId,
        sessionInfo: SessionId,
        advertisingInfo: AdAttribution,
        authInfo: AuthInfo?,
    ): BookAndIssueRequestJson {
        // The same cached object is cast below to reach the contact details and the passengers.
        val stateWithBookingInfo = bookingCache.getBooking()
        val lang = stateWithBookingInfo.lang
        val country = stateWithBookingInfo.country
        val currency = stateWithBookingInfo.currency
        val token = stateWithBookingInfo.token

        // These are hard casts. If the cached booking lacks either interface, a ClassCastException
        // fails the Single.
        val stateWithContactDetails = stateWithBookingInfo as WithContactDetailsJson
        val contactDetails = stateWithContactDetails.details

        val stateWithPassengerGroup = stateWithBookingInfo as WithPassengersGroupJson

        val checkingUrl = PassengerGroupMapper.checkingUrl(token)
        val paymentType = payment.getSelectedPaymentType()

        var payDevice = payment.getPaymentDevice()

        // A missing device is accepted only for the SBP method, which needs no card data and is
        // mapped to the Sbp option. Any other method without a device fails here.
        if (payDevice == null) {
            if (payment.getSelectedPaymentMethod() is PaymentMethod.Sbp) {
                payDevice = PaymentMethodOption.Sbp
            } else {
                error("Данные для оплаты не введены")
            }
        }

        // Sofort is rejected here, so the device mapping below never sees it.
        if (payDevice == PaymentMethodOption.SofortOption) {
            error("временно не поддерживается")
        }

        // The when is an expression over ProcessingChannel, so a new channel will not compile
        // until it is mapped here.
        val typeJson = when (paymentType) {
            ProcessingChannel.ACQUIRING -> PaymentTypeJson.ACQUIRING
            ProcessingChannel.GDS -> PaymentTypeJson.GDS
        }

        // Only the card options carry the payment type. SBP sends an empty SbpJson.
        val paymentInfo: BookAndIssueRequestJson.PaymentInfoJson = when (payDevice) {
            is PaymentMethodOption.NewBankCard -> {
                // The month is zero-padded to two digits, so 3 becomes "03". The year uses the
                // same format.
                val expirationDate = payDevice.expirationDate
                BookAndIssueRequestJson.PaymentInfoJson.CardJson(
                    paymentType = typeJson,
                    payDevice = PayDeviceJson.CARD_NEW,
                    card = BookAndIssueRequestJson.BankCardJson.NewCardJson(
                        cardholder = payDevice.cardholder.value,
                        pan = payDevice.pan.value,
                        expMonth = String.format("%02d", expirationDate.month),
                        expYear = String.format("%02d", expirationDate.year),
                        cvv = payDevice.cvv.value,
                    ),
                )
            }

            is PaymentMethodOption.SavedBankCard -> {
                BookAndIssueRequestJson.PaymentInfoJson.CardJson(
                    paymentType = typeJson,
                    payDevice = PayDeviceJson.CARD_FROM_ACCOUNT,
                    card = BookAndIssueRequestJson.BankCardJson.AccountCardJson(
                        accountCardId = payDevice.savedCardId.value,
                        cvv = payDevice.cvv.value,
                    ),
                )
            }

            PaymentMethodOption.Sbp -> {
                BookAndIssueRequestJson.PaymentInfoJson.SbpJson()
            }
        }

        // This throws when the booking has no adult passenger.
        val passengerGroup = PassengerGroupMapper.toRequestGroup(stateWithPassengerGroup)
        val conditions = RequestOptionsJson(lang, country, currency, appInfo.appBrand.url)
        // The client name and version are repeated at the top level of the request.
        val customer = RequestCustomerModelJson(
            clientId = deviceInfo.deviceId.value,
            visitId = sessionInfo.sessionId.value,
            adService = advertisingInfo.adService,
            adMediaSource = advertisingInfo.adMediaSource,
            adCampaign = advertisingInfo.adCampaign,
            clientName = "android",
            clientVersion = appInfo.versionName,
        )

        // No marketing consent and zero bonus usage are sent.
        return BookAndIssueRequestJson(
            promoCode = promocode?.promoCodeText,
            authToken = authInfo?.authToken?.value,
            details = contactDetails,
            token = token,
            consentMarketing = emptyList(),
            passengers = passengerGroup,
            checkingUrl = checkingUrl,
            selectedInsurancesCodes = insurances.map { it.code.value },
            bonus = BookAndIssueRequestJson.BonusUsageJson(0, 0),
            vipStatus = BookAndIssueRequestJson.VipStatusJson(isVipSelected),
            customer = customer,
            options = conditions,
            payment = paymentInfo,
            clientName = "android",
            clientVersion = appInfo.versionName,
        )
    }

    /**
     * An Error response rethrows the error it carries, which fails the Single. A Success response
     * saves the returned state to the cache before mapping, so the cache is updated even when the
     * action then proves unmappable and throws.
     */
    private fun processResponse(responseJson: BookAndIssueResponseJson): PaymentResult {
        when (responseJson) {
            is BookAndIssueResponseJson.Error -> throw responseJson.error
            is BookAndIssueResponseJson.Success -> {
                val state = responseJson.ticketBookedState
                bookingCache.saveBooking(state)
                // Accepting or authorized states are processing with no redirect URL. Accepted
                // states take the server URL, if one is given, only when the payment status is
                // SUCCESS, and otherwise are processing with none. TICKET_BOOKED completes, and any
                // other action fails.
                val status: PaymentStatus = when (state.action) {
                    BookingStatusJson.PAYMENT_ACCEPTING,
                    BookingStatusJson.PAYMENT_AUTHORIZED,
                    BookingStatusJson.GDS_PAYMENT_AUTHORIZED,
                    -> {
                        PaymentStatus.Processing(
                            redirectUrl = null,
                        )
                    }

                    BookingStatusJson.PAYMENT_ACCEPTED,
                    BookingStatusJson.GDS_PAYMENT_ACCEPTED,
                    -> {
                        val paymentState = state.payment
                        if (paymentState.status == PaymentJson.PaymentStatusJson.SUCCESS) {
                            val redirectUrl = paymentState.redirectUrl
                            // A null server URL stays null and is not wrapped.
                            val redirectUrlWrapped = redirectUrl?.let {
                                PaymentRedirectUrl(it)
                            }

                            PaymentStatus.Processing(
                                redirectUrl = redirectUrlWrapped,
                            )
                        } else {
                            PaymentStatus.Processing(redirectUrl = null)
                        }
                    }

                    BookingStatusJson.TICKET_BOOKED -> PaymentStatus.Completed
                    else -> error("Невозможно обработать ответ оплаты для статуса ${state.action}")
                }
                // The result uses the token returned by the server, not the one that was sent.
                return PaymentResult(bookingToken = state.token, paymentStatus = status)
            }
        }
    }
}
