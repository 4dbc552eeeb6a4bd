/*
 * Builds the book-and-issue payment request for the booking step and sends it to the right payment
 * path. startPayment reads the selected payment type and the step-two payment details. For Google
 * Pay it first asks GooglePayGateway to start its sheet, and the outcome comes back later through
 * handleGooglePayResult; every other type goes straight to createGooglePayPayment. That method
 * zips the payment type, price details, extra services, promo code, cart and insurance codes with
 * the cached ticket from BookingState, then builds a CommonPaymentRequest through
 * createPaymentDetails and createBookAndIssueRequest. dispatchPaymentRequest then either emits it
 * on paymentRequestSubject or opens a dialog or card screen whose answer refines the request
 * first, and the Rx subscriptions made along the way are kept in compositeDisposable.
 */
package booking3

import android.annotation.SuppressLint

import account.session.AccountView

import ancillary4.BaggageProduct

import api.contract.AppConfiguration2

import appinfo.AppInfo

import bankcards.BankCardData

import booking.BookingState

import bookingflow.PaymentBookingFlow

import order.results.SearchResultsSource

import checkout.PaymentDetails

import googlepay.GooglePayGateway

import app.account.api.BookingLinkBuilder

import app.localization2.LocalizationSettingProvider

import app.navigation3.AppRouter

import optional.Optional

import app.booking.order2.ExtendedBooking

import app.payment2.AcquiringGooglePayPayment
import app.payment2.IdealPayment
import app.payment2.PaymentMethod
import app.payment2.SbpPayment
import app.payment2.SofortPayment

import app.payment6.AdditionalServiceType
import app.payment6.CommonPaymentRequest
import paymentrequest.FinalPaymentDetails
import app.payment6.PaymentAdditionalDetails

import fennorex.contract.DayPricesSource
import fennorex.contract.MonthsSource

import promocode.PromoCode

import booking.order.TicketStore

import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.api.booking.model.payment.PayDevicesOptions
import ru.zenvinex.api.booking.model.promocode.PromoCodeJson
import ru.zenvinex.api.booking.model.promocode.PromoCodePriceJson
import ru.zenvinex.api.booking.model.stepone.PassengerResponse
import ru.zenvinex.api.booking.model.steptwo.GuaranteeJson
import ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest
import ru.zenvinex.api.booking.model.steptwo.StepTwoPassengers
import ru.zenvinex.api.payment.BankCardPaymentInfoJson
import ru.zenvinex.api.payment.GooglePayDataJson
import ru.zenvinex.api.payment.IdealJson
import ru.zenvinex.api.payment.IdealPaymentInfoJson
import ru.zenvinex.api.remote.models.indooranalytics.adcampaign.CustomerModel
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.sumOrNull
import ru.zenvinex.core.main.model.toPassengerAgeType
import ru.zenvinex.core.main.model.zero
import ru.zenvinex.core.main.utils.rublesToKopecks
import ru.zenvinex.mainflow.data.network.model.GooglePayResult
import ru.zenvinex.mainflow.data.network.model.checking.CheckingJsonResponse
import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonResponse
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonResponse

import steptwo.GetPaymentTypeUseCase
import steptwo.InsuranceTypeRepository

import app.core.SubscriptionHolder
import app.core.Subscriptions

import app.traveller.AgeGroup

import io.reactivex.disposables.Disposable

import io.reactivex.Completable
import io.reactivex.Single

import io.reactivex.subjects.PublishSubject

class BookingPaymentHandler(
    private val account: AccountView,
    private val mobilePaymentHelper: GooglePayGateway,
    private val bookingRepo: BookingState,
    private val getPaymentTypeUseCase: GetPaymentTypeUseCase,
    private val getStep2PaymentDetailsUseCase: MonthsSource,
    private val getStep2SelectedAdditionalServicesUseCase: DayPricesSource,
    private val promoCodeStore: TicketStore,
    private val cartProviderRepository: SearchResultsSource,
    private val environment: AppInfo,
    private val urlTool: BookingLinkBuilder,
    private val insuranceTypeRepository: InsuranceTypeRepository,
    private val router: AppRouter,
    private val getAppLocalizationUseCase: LocalizationSettingProvider,
    private val appConfigurationRepo: AppConfiguration2,
) : PaymentBookingFlow, Subscriptions {

    /**
     * Holds the subscriptions made for the card-choice and iDEAL dialogs and for the Google Pay
     * success path; they are registered through the Disposable.add extension near the end of the
     * class.
     */
    private val compositeDisposable = SubscriptionHolder()

    /**
     * Sofort, SBP, Google Pay requests that carry token data, and iDEAL requests after a bank is
     * chosen are all pushed here. A PublishSubject replays nothing, so a subscriber gets only the
     * requests emitted after it subscribes.
     */
    override val paymentRequestSubject: PublishSubject<CommonPaymentRequest> = PublishSubject.create()

    private fun applyBankCardPayment(
        cardData: BankCardData,
        request: BookAndIssueJsonRequest,
        paymentRequest: CommonPaymentRequest,
    ) {
        // A non-empty card token swaps the payment for a BankCardPaymentInfoJson that keeps the
        // original pay device and payment type. A null or empty token leaves the request as it was
        // built, and in both cases the card payment screen opens with the result.
        val updatedPaymentRequest = if (!cardData.cardToken.isNullOrEmpty()) {
            val payment = request.payment
            paymentRequest.copy(
                request = request.copy(
                    payment = BankCardPaymentInfoJson(
                        cardData = cardData,
                        payDevice = payment.payDevice,
                        paymentType = payment.paymentType
                    )
                )
            )
        } else {
            paymentRequest
        }
        sendCardPayment(updatedPaymentRequest)
    }

    /**
     * Splits the ticket's passengers into the adult, child and infant lists that StepTwoPassengers
     * expects. Only the four listed response types yield passengers; any other ticket gives null,
     * and createBookAndIssueRequest passes that null on unchanged. Example: two ADULT passengers
     * and one INFANT give ([a1, a2], [], [i1]). orEmpty turns a group with no one into an empty
     * list, and a passenger whose age type maps to none of the three groups is left out.
     */
    private fun groupPassengersByAge(ticketResponse: BaseTicketResponse): StepTwoPassengers? {
        val passengers = when (ticketResponse) {
            is ReservingSeatsJsonResponse -> ticketResponse.passengers
            is BookingGetResponse -> ticketResponse.passengers
            is CheckingJsonResponse -> ticketResponse.passengers
            is BookAndIssueJsonResponse -> ticketResponse.passengers
            else -> null
        }
        return passengers?.groupBy { it.ageType.toPassengerAgeType() }
            ?.let {
                StepTwoPassengers(
                    it[AgeGroup.ADULT].orEmpty(),
                    it[AgeGroup.CHILD].orEmpty(),
                    it[AgeGroup.INFANT].orEmpty()
                )
            }
    }

    /**
     * Maps the domain promo code to its JSON form, copying the discount amount and currency and
     * passing null as the third price field. A null promo code gives null, so an order without one
     * carries no promo block.
     */
    private fun toPromoCodeJson(promoCode: PromoCode?): PromoCodeJson? =
        promoCode?.let {
            PromoCodeJson(
                promoText = it.promoCodeText,
                promoCodePrice = PromoCodePriceJson(
                    it.discountPrice.amount,
                    it.discountPrice.currency,
                    null,
                ),
                minOrderAmount = it.minOrderAmount,
            )
        }

    /**
     * googlePayData is null when startPayment calls this and carries the token when
     * handleGooglePayResult calls it. dispatchPaymentRequest uses that difference to decide, for
     * Google Pay, between emitting the request and falling back to the card flow.
     */
    private fun createGooglePayPayment(googlePayData: GooglePayDataJson? = null): Completable {
        val paymentType = getPaymentTypeUseCase().m0()
        val step2PaymentDetails = getStep2PaymentDetailsUseCase().m0()
        val chosenAdditionalService = getStep2SelectedAdditionalServicesUseCase().m0()
        val promoCode = promoCodeStore.observePromoCode().m0()
        // firstOrError takes only the first cart emission, so later cart changes do not rebuild
        // the request.
        val selectedBaggagePrice = cartProviderRepository.observeCart().firstOrError()
        val selectedInsuranceCodes = insuranceTypeRepository.observeSelectedInsuranceCodes().m0()

        // Single.zip waits for one value from each of the six sources. Any error(...) thrown
        // inside the combining block fails the Single, and ignoreElement drops the Unit result so
        // that only completion or that error reaches the caller. Because the block runs once per
        // subscription, every subscriber builds and dispatches a request of its own.
        return Single.zip(
            paymentType,
            step2PaymentDetails,
            chosenAdditionalService,
            promoCode,
            selectedBaggagePrice,
            selectedInsuranceCodes
        ) { paymentTypeOpt, totalPriceOpt, chosenService, promoCodeOpt, cartOpt, selectedCodes ->

            val cachedOrder = bookingRepo.getTicket() ?: error("cachedOrder is null")
            val token = bookingRepo.getTicket()?.token ?: error("token is null")

            val selectedPaymentType = paymentTypeOpt.toNullable() ?: error("paymentType is null")
            val totalPrice = totalPriceOpt.toNullable() ?: error("paymentType is null")
            val selectedPromoCode = promoCodeOpt.toNullable()

            // The baggage total is the sum, through sumOrNull, of the prices of the BaggageProduct
            // items among the cart's effective items. It stays null when the cart has no value or
            // no items list.
            val totalBaggage = cartOpt.value?.effectiveItems?.let { cartItems ->
                cartItems.filterIsInstance<BaggageProduct>()
                    .map { it.price }
                    .sumOrNull()
            }
            // createPaymentDetails returns null when no ticket is cached or when the ticket is
            // neither an ExtendedBooking nor a ReservingSeatsJsonResponse, and that null ends the
            // chain here with an error.
            val finalPaymentDetails = createPaymentDetails(
                step2PaymentDetails = totalPrice,
                additionalServices = chosenService,
                promoCode = selectedPromoCode?.let { toPromoCodeJson(it) },
                totalSelectedBaggagePrice = totalBaggage,
            ) ?: error("paymentType is null")
            val totalPrice1 = finalPaymentDetails.totalPrice
            val totalPriceWithoutPromoCode = finalPaymentDetails.totalPriceWithoutPromoCode

            val passengers = groupPassengersByAge(cachedOrder)

            // PaymentMethod.fromType maps the raw type string. An unknown type gives null, and the
            // chain then ends with an error before any request is built.
            val aasPaymentType = PaymentMethod.fromType(selectedPaymentType.type)
            val paymentInfoJson = aasPaymentType?.createPaymentInfo(googlePayData)
                ?: error("paymentRequest is not init")

            val request = createBookAndIssueRequest(
                orderToken = token,
                order = cachedOrder,
                paymentInfo = paymentInfoJson,
                passengers = passengers,
                totalPrice = totalPrice,
                additionalServices = chosenService,
                promoCodeText = selectedPromoCode?.promoCodeText,
                selectedInsuranceCodes = selectedCodes
            )

            // The request carries both totals from finalPaymentDetails, together with the cached
            // order, for whichever screen or subscriber receives it next.
            val paymentRequest = CommonPaymentRequest(
                request,
                totalPrice1,
                totalPriceWithoutPromoCode,
                cachedOrder,
                finalPaymentDetails
            )

            dispatchPaymentRequest(aasPaymentType, paymentRequest, googlePayData)
        }
            .ignoreElement()

    }

    /**
     * Asks the gateway to start a Google Pay payment for the given total, using the gateway name
     * and merchant id found in the ticket's ACQUIRING payment options. If no ticket is cached, if
     * there is no ACQUIRING entry, or if that entry has no Google Pay device options, the action
     * does nothing and the Completable still completes, so the caller sees success although no
     * sheet was requested.
     */
    private fun configureGooglePayAsync(totalPrice: Price): Completable {
        return Completable.fromAction {
            bookingRepo.getTicket()?.paymentTypesOptions
                ?.get(PaymentType.ACQUIRING.type)
                ?.run {
                    payDevicesOptions?.googlePay?.let {
                        mobilePaymentHelper.requestPayment(totalPrice, it.gateway, it.gatewayMerchantId)
                    }
                }
        }
    }

    private fun showCardChoiceDialog(paymentRequest: CommonPaymentRequest) {
        // A request that is not a BookAndIssueJsonRequest returns here without opening the dialog.
        // Otherwise each card the dialog returns goes to applyBankCardPayment together with the
        // original request.
        val sourcePaymentRequest = paymentRequest.request as? BookAndIssueJsonRequest ?: return
        router.openAsync("DIALOG_PAYMENT_CARD_CHOICE")
            .subscribe { cardGetDate ->
                applyBankCardPayment(cardGetDate, sourcePaymentRequest, paymentRequest)
            }
            .add()
    }

    private fun showIdealIssuerDialog(paymentRequest: CommonPaymentRequest) {
        val request = paymentRequest.request as? BookAndIssueJsonRequest
            ?: return

        // The bank list dialog receives the request price, and each issuer it returns goes to
        // submitIdealPayment; this subscription is kept in compositeDisposable as well.
        router.openAsync("IDEAL_BANKS", paymentRequest.price)
            .subscribe { selectedIssuer ->
                submitIdealPayment(selectedIssuer, request, paymentRequest)
            }
            .add()
    }

    @SuppressLint("CheckResult")
    private fun emitPaymentRequest(paymentRequest: CommonPaymentRequest) = paymentRequestSubject.onNext(paymentRequest)

    /**
     * Builds the totals and flags for FinalPaymentDetails from the cached ticket and the step-two
     * details. Example: a step-two totalPrice of 5000 and a selected order price of 1200 give
     * totalPrice 6200, while totalPriceWithoutPromoCode stays 5000. When the selected order price
     * is null, a zero price in the order's currency is added instead, so both values are 5000.
     */
    private fun createPaymentDetails(
        step2PaymentDetails: PaymentDetails,
        additionalServices: List<PaymentAdditionalDetails>,
        promoCode: PromoCodeJson?,
        totalSelectedBaggagePrice: Price?,
    ): FinalPaymentDetails? {
        val order = bookingRepo.getTicket() ?: return null
        val passengers: List<PassengerStepTwoRequest> = when (order) {
            is ExtendedBooking -> order.passengers
            is ReservingSeatsJsonResponse -> order.passengers
            else -> return null
        }
        // The passenger count comes from PassengerResponse.getCount over the ticket's step-two
        // passenger list.
        val count = PassengerResponse.getCount(passengers)
        val selectedOrderPrice = step2PaymentDetails.selectedOrderPrice.price
            ?: Price.zero(order.currencyCode)
        val totalPrice = step2PaymentDetails.totalPrice + selectedOrderPrice
        val totalPriceWithoutPromoCode = step2PaymentDetails.totalPrice
        val paymentType = step2PaymentDetails.paymentType
        val isBonusUsageAllowed = order.isBonusUsageAllowed
        val isBonusTicketRewardAllowed = order.isBonusTicketRewardAllowed

        val bonusAmountSpent = step2PaymentDetails.selectedOrderPrice.bonusPrice.bonusAmount
        val bonusYandexUid = step2PaymentDetails.selectedOrderPrice.bonusPrice.yandexUid
        val promoCodeBonusAmount = step2PaymentDetails.selectedOrderPrice.bonusPrice.promoCodeBonusAmount

        // Only the bonus value goes through rublesToKopecks; bonusAmountSpent and
        // promoCodeBonusAmount are passed on as they are.
        val bonusDiscountPriceBonus = rublesToKopecks(step2PaymentDetails.selectedOrderPrice.bonusPrice.bonus)

        val totalSelectedOrderPrice = selectedOrderPrice.amount
        val currencyCode = order.currencyCode
        val mealOfferSelected = step2PaymentDetails.mealOfferList
        val baggageOfferList = step2PaymentDetails.baggageOfferList
        val airplaneSeatOfferList = step2PaymentDetails.airplaneSeatOfferList
        // The arguments are positional, so their order has to match the FinalPaymentDetails
        // constructor. The platform commission is read from the app config at the moment this
        // method is called.
        return FinalPaymentDetails(
            count,
            totalPriceWithoutPromoCode,
            totalPrice,
            paymentType,
            isBonusUsageAllowed,
            isBonusTicketRewardAllowed,
            bonusAmountSpent,
            bonusYandexUid,
            promoCodeBonusAmount,
            bonusDiscountPriceBonus,
            0L,
            promoCode,
            totalSelectedOrderPrice,
            currencyCode,
            additionalServices,
            totalSelectedBaggagePrice,
            appConfigurationRepo.appConfig.platformCommission,
            false,
            baggageOfferList,
            mealOfferSelected,
            airplaneSeatOfferList,
            order.quoteDetailsJsonList,
            null,
        )
    }

    private fun createBookAndIssueRequest(
        orderToken: String,
        order: BaseTicketResponse,
        paymentInfo: BasePaymentInfoJson,
        passengers: StepTwoPassengers?,
        totalPrice: PaymentDetails,
        additionalServices: List<PaymentAdditionalDetails>,
        promoCodeText: String?,
        selectedInsuranceCodes: List<String>,
    ): BookAndIssueJsonRequest {
        val localizationSetting = getAppLocalizationUseCase()
        val app = environment.brand
        val url = urlTool.buildCheckingLink(orderToken)
        // The request's totalPrice is the bonus part of the selected order price, converted by
        // rublesToKopecks, and not the totalPrice field of the details.
        val totalPriceAmount = rublesToKopecks(totalPrice.selectedOrderPrice.bonusPrice.bonus)
        // Each service flag is true when at least one entry of that type exists in
        // additionalServices. find returns the first match, so with duplicate entries of one type
        // only the first price counts. Example: one MEAL entry priced 300 gives
        // isMealInFlightEnabled true and mealInFlightAmount 300; with no MEAL entry the flag is
        // false and the amount is 0.
        val isIdentificationServiceEnabled =
                additionalServices.find { it.type == AdditionalServiceType.REFUND } != null
        // A guarantee object is sent only when a GUARANTEE service is selected, carrying that
        // service's price; otherwise the field is null.
        val guarantee = additionalServices.find { it.type == AdditionalServiceType.GUARANTEE }?.let {
            GuaranteeJson(true, it.price.amount)
        }
        val isCoverageServiceEnabled =
                additionalServices.find { it.type == AdditionalServiceType.COVERAGE } != null
        val isVIPServiceEnabled =
                additionalServices.find { it.type == AdditionalServiceType.VIP } != null
        val isZendaRioEnabled =
                additionalServices.find { it.type == AdditionalServiceType.ONLINE_REG } != null
        val zendaRioPrice =
                additionalServices.find { it.type == AdditionalServiceType.ONLINE_REG }?.price?.amount ?: 0L
        val isZenreTroEnabled =
                additionalServices.find {
                    it.type == AdditionalServiceType.PRIORITY_SUPPORT
                } != null
        val zenreTroAmount =
                additionalServices.find {
                    it.type == AdditionalServiceType.PRIORITY_SUPPORT
                }?.price?.amount ?: 0L
        val isMealInFlightEnabled =
                additionalServices.find { it.type == AdditionalServiceType.MEAL } != null
        val mealInFlightAmount =
                additionalServices.find { it.type == AdditionalServiceType.MEAL }?.price?.amount ?: 0L
        val customer = CustomerModel(environment.osVersion)
        val selectedCountry = localizationSetting.countryCode
        val selectedLanguage = localizationSetting.getLocale().getLanguageCode()
        val selectedCurrency = localizationSetting.currencyCode
        // The account counts as authorized only when BookingState reports the payment as done and
        // the ticket marks a new account.
        val isAuthorizedAccount = bookingRepo.isPaymentDone() && order.isNewAccount
        return BookAndIssueJsonRequest.create(
            orderToken = orderToken,
            app = app,
            url = url,
            passengers = passengers,
            totalPrice = totalPriceAmount,
            isIdentificationServiceEnabled = isIdentificationServiceEnabled,
            isCoverageServiceEnabled = isCoverageServiceEnabled,
            guarantee = guarantee,
            isVIPServiceEnabled = isVIPServiceEnabled,
            isZendaRioEnabled = isZendaRioEnabled,
            zendaRioPrice = zendaRioPrice,
            isZenreTroEnabled = isZenreTroEnabled,
            zenreTroAmount = zenreTroAmount,
            isMealInFlightEnabled = isMealInFlightEnabled,
            mealInFlightAmount = mealInFlightAmount,
            taxMode = "default",
            selectedInsuranceCodes = selectedInsuranceCodes,
            payment = paymentInfo,
            customer = customer,
            promoText = promoCodeText,
            selectedCountry = selectedCountry,
            selectedLanguage = selectedLanguage,
            selectedCurrency = selectedCurrency,
            isAuthorizedAccount = isAuthorizedAccount
        )
    }

    private fun sendCardPayment(paymentRequest: CommonPaymentRequest) {
        // Reached both directly, when no saved payment methods exist, and after the card-choice
        // dialog returns a card.
        router.navigateTo("CARD_PAYMENT", paymentRequest)
    }

    private fun dispatchPaymentRequest(
        type: PaymentMethod,
        paymentRequest: CommonPaymentRequest,
        json: GooglePayDataJson?,
    ) {
        // The order of the branches matters. Google Pay without token data fails its branch and
        // falls into else, as does any type not listed, so both end in the saved-card dialog or
        // the card screen.
        when {
            type is SofortPayment -> emitPaymentRequest(paymentRequest)
            type is SbpPayment -> emitPaymentRequest(paymentRequest)
            type is AcquiringGooglePayPayment && json != null -> emitPaymentRequest(paymentRequest)
            type is IdealPayment -> showIdealIssuerDialog(paymentRequest)
            else -> {
                // With saved cards the user picks one first, otherwise the card form opens directly
                if (!account.getPaymentMethods().isNullOrEmpty()) {
                    showCardChoiceDialog(paymentRequest)
                } else {
                    sendCardPayment(paymentRequest)
                }
            }
        }
    }

    /**
     * Replaces the payment with iDEAL info that carries the chosen bank's BIC and the cached
     * ticket's order number and language, and keeps the pay device and payment type.
     */
    private fun submitIdealPayment(
        issuer: PayDevicesOptions.IdealPay.Issuer,
        request: BookAndIssueJsonRequest,
        paymentRequest: CommonPaymentRequest,
    ) {
        // If the ticket, its order number or its language code is null, this returns silently and
        // no request is emitted.
        val order = bookingRepo.getTicket() ?: return
        val orderNumber = order.orderNumber ?: return
        val languageCode = order.languageCode ?: return

        val payment = request.payment
        val updatedPaymentInfo = IdealPaymentInfoJson(
            ideal = IdealJson(
                bic = issuer.bic,
                orderNumber = orderNumber,
                language = languageCode,
            ),
            payDevice = payment.payDevice,
            paymentType = payment.paymentType,
        )

        emitPaymentRequest(paymentRequest.copy(request = request.copy(payment = updatedPaymentInfo)))
    }


    /**
     * Used by startPayment to pair the payment type with the details. The total price is checked
     * first, so when both values are missing the error names totalPrice.
     */
    private object PaymentTypeAndPriceCombiner :
        (Optional<out PaymentType>, Optional<PaymentDetails>) -> Pair<PaymentType, PaymentDetails> {

        override fun invoke(
            paymentTypeOpt: Optional<out PaymentType>,
            totalPriceOpt: Optional<PaymentDetails>
        ): Pair<PaymentType, PaymentDetails> {
            val totalPriceStep2 = totalPriceOpt.toNullable() ?: error("totalPrice is not init")
            val paymentType = paymentTypeOpt.toNullable() ?: error("paymentType is not init")
            return paymentType to totalPriceStep2
        }

    }
    /**
     * A Google Pay type only starts the sheet here; the request is built later, when
     * handleGooglePayResult receives the token. Any other type builds and dispatches its request
     * right away, without Google Pay data.
     */
    override fun startPayment(): Completable {
        val bookAndIssuePaymentType = getPaymentTypeUseCase().m0()
        val totalPriceUseCase = getStep2PaymentDetailsUseCase().m0()

        return bookAndIssuePaymentType.c0(totalPriceUseCase, PaymentTypeAndPriceCombiner)
            .u { (paymentType, paymentDetails) ->
                if (paymentType.type == PaymentType.ACQUIRING_GOOGLE_PAY.type) {
                    configureGooglePayAsync(paymentDetails.totalPrice)
                } else {
                    createGooglePayPayment()
                }
            }
    }

    /**
     * Lets subscription chains in this class register their Disposable with compositeDisposable by
     * calling add on it.
     */
    override fun Disposable.add() {
        compositeDisposable.add(this)
    }

    /**
     * Success builds the request from the returned data and adds its subscription to
     * compositeDisposable. Cancel and unknown results do nothing. Error throws inside the Completable.x
     * block.
     */
    override fun handleGooglePayResult(result: GooglePayResult): Completable {
        return Completable.fromAction {
            when (result) {
                is GooglePayResult.Success -> {
                    // The inner chain is subscribed on its own, so the returned Completable
                    // completes as soon as that chain has been started, not when the request has
                    // been built.
                    createGooglePayPayment(result.data)
                        .subscribe()
                        .add()
                }
                is GooglePayResult.Cancel -> Unit
                is GooglePayResult.Error -> error("Gpay error")
                else -> Unit
            }
        }
    }
}
