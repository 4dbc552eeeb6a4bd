/*
 * Runs the payment step of a booking. An init subscription merges ticket state, chosen payment
 * type and service totals into cached order data, the selected method and a formatted amount. A
 * second subscription caches the product details. beforePay runs a caller-supplied Completable,
 * then either starts Google Pay, whose activity result later resumes the flow, or goes straight to
 * processPayment. processPayment builds a BookAndIssueJsonRequest and routes it: Sofort, tokenised
 * Google Pay and iDEAL (after issuer choice) publish through paymentRequests, and the rest go to
 * card choice or the card payment screen.
 */
package app.payment

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.account.api.BookingLinkBuilder
import booking.AdditionalServicesState
import booking.BookingState
import app.format.PriceFormatter
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.payment2.AcquiringGooglePayPayment
import app.payment2.IdealPayment
import app.payment2.PaymentMethod
import app.payment2.SofortPayment
import app.payment6.AdditionalPaymentDetails
import app.payment6.AdditionalServiceType
import app.payment6.CommonPaymentRequest
import app.payment6.PaymentDetails
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import app.ext2.setIfChanged
import appinfo.AppInfo
import googlepay.GooglePayGateway
import java.util.concurrent.TimeUnit
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.api.booking.model.payment.PayDevicesOptions
import ru.zenvinex.api.booking.model.steptwo.GuaranteeJson
import ru.zenvinex.api.booking.model.steptwo.StepTwoPassengers
import ru.zenvinex.api.payment.BankCardPaymentInfoJson
import ru.zenvinex.api.payment.GooglePayDataJson
import ru.zenvinex.api.payment.IdealJson
import ru.zenvinex.api.payment.IdealPaymentInfoJson
import ru.zenvinex.api.remote.models.indooranalytics.adcampaign.CustomerModel
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.mainflow.data.network.model.GooglePayResult
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest
import bankcard.BankCardData
import io.reactivex.Completable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import account.session.AccountView

class PaymentViewModel(
  private val account: AccountView,
  private val router: AppRouter,
  private val bookingRepo: BookingState,
  private val orderPaymentDetailsStore: AdditionalServicesState,
  private val environment: AppInfo,
  private val currencyTool: PriceFormatter,
  private val urlTool: BookingLinkBuilder,
  private val mobilePaymentHelper: GooglePayGateway,
  private val getLocalizationStateUseCase: LocalizationSettingProvider,
) : BaseViewModel() {

  /**
   * Receives finished requests for Sofort, Google Pay with a token, and iDEAL once an issuer is
   * picked; card payments go through the router instead.
   */
  val paymentRequests = SingleLiveEvent<CommonPaymentRequest>()
  val amountText = MutableLiveData<String>()
  val paymentMethod = MutableLiveData<PaymentMethod?>()
  /**
   * Starts as false so the non-null assertion in beforePay cannot throw; while true, further
   * beforePay calls are ignored.
   */
  val beforePayLoading = MutableLiveData(false)

  /**
   * These three fields stay unset until their flows emit, so any reader other than processPayment
   * assumes the init subscriptions have already run.
   */
  private lateinit var currentOrder: BaseTicketResponse
  private lateinit var currentPaymentDetails: PaymentDetails
  private lateinit var additionalPaymentDetails: AdditionalPaymentDetails

  init {
    // combineLatest emits only after all three sources have emitted at least once, and
    // distinctUntilChanged drops repeated equal values from each source.
    add(Observables
        .combineLatest(
            bookingRepo.getTicketState().distinctUntilChanged(),
            bookingRepo.paymentType.distinctUntilChanged(),
            orderPaymentDetailsStore.additionalServicesFlow.distinctUntilChanged()
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          currentOrder = it.first
          paymentMethod.setIfChanged(PaymentMethod.forType(it.second))
          currentPaymentDetails = it.third
          // The displayed amount comes from the additional-services total
          // (PaymentDetails.totalPrice), not from the ticket, so it includes selected services.
          amountText.value = currencyTool.formatPrice(
              price = it.third.totalPrice,
          )
        })
    // No schedulers are set here, so additionalPaymentDetails is written on whatever thread
    // productFlow emits on.
    add(orderPaymentDetailsStore.productFlow.subscribe {
      additionalPaymentDetails = it
    })
  }

  fun beforePay(doBeforePay: Completable) {
    // Acts as a re-entry guard: a second tap while the Completable or the 200 ms reset is pending
    // does nothing.
    if (beforePayLoading.value!!) return

    beforePayLoading.value = true
    add(doBeforePay
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
              // Compares the raw type codes; for Google Pay, processPayment runs later from
              // handleGooglePayResult with the token, not here.
              if (paymentMethod.value?.paymentType?.type == PaymentType.ACQUIRING_GOOGLE_PAY.type) {
                startGooglePay()
              } else {
                processPayment(null)
              }
              // Loading clears 200 ms after the pre-pay step succeeds, not when the payment itself
              // finishes.
              resetLoadingDelayed()
            },
            {
              // On failure no payment starts and the button is released at once.
              beforePayLoading.value = false
              it.printStackTrace()
            }
        ))
  }

  /**
   * Returns false when the gateway yields null for this result, letting the caller treat it as not
   * a Google Pay result.
   */
  fun handleActivityResult(requestCode: Int, resultCode: Int, data: Any?): Boolean {
    val result = mobilePaymentHelper.handleActivityResult(requestCode, resultCode, data) ?: return false
    handleGooglePayResult(result)
    return true
  }

  /**
   * Success continues into processPayment with the token, Error shows the shared error dialog, and
   * Cancel leaves the screen unchanged.
   */
  private fun handleGooglePayResult(googlePayResult: GooglePayResult) {
    when (googlePayResult) {
      is GooglePayResult.Success -> processPayment(googlePayResult.data)
      is GooglePayResult.Error -> router.openDialog("DIALOG_COMMON_ERROR")
      is GooglePayResult.Cancel -> Unit // do nothing
    }
  }

  private fun startGooglePay() {
    val order = currentOrder
    // Gateway settings are read from the ACQUIRING entry of paymentTypesOptions; if any link in
    // that chain is null, no Google Pay sheet is requested.
    order.paymentTypesOptions?.get(PaymentType.ACQUIRING.type)?.payDevicesOptions?.googlePay?.let {
      mobilePaymentHelper.requestPayment(
          totalPrice = currentPaymentDetails.totalPrice,
          gateway = it.gateway,
          gatewayMerchantId = it.gatewayMerchantId
      )
    }
  }

  private fun processPayment(googlePayData: GooglePayDataJson?) {
    // Order data arrives asynchronously; nothing to pay until all of it is loaded
    if (!::currentOrder.isInitialized) return
    // Together with the previous check and the next, this stops the flow until all three
    // subscriptions have delivered data.
    if (!::currentPaymentDetails.isInitialized) return
    if (!::additionalPaymentDetails.isInitialized) return
    val order = currentOrder
    val paymentDetails = currentPaymentDetails
    // A missing token, selected method or payment info (next lines) ends the flow with no message.
    val token = order.token ?: return
    val paymentMethod = paymentMethod.value ?: return

    val price = paymentDetails.totalPrice
    val priceWithoutPromoCode = paymentDetails.totalPriceWithoutPromoCode
    val passengers = additionalPaymentDetails.passengers
    val paymentRequest = paymentMethod.createPaymentInfo(googlePayData) ?: return
    val bookAndIssueJsonRequest = buildBookRequest(
        orderToken = token,
        appBrand = environment.brand,
        paymentRequest = paymentRequest,
        passengers = passengers
    )
    val commonPaymentRequest = CommonPaymentRequest(
        request = bookAndIssueJsonRequest,
        price = price,
        priceWithoutPromoCode = priceWithoutPromoCode,
        ticketResponse = order,
        paymentDetails = paymentDetails
    )
    // currentOrder is the same object passed as ticketResponse above, so this write is visible
    // through commonPaymentRequest too.
    updatePaymentType()
    routePayment(paymentMethod, commonPaymentRequest, googlePayData)
  }

  private fun updatePaymentType() {
    currentOrder.payment?.paymentType = paymentMethod.value?.paymentType?.type
  }

  /**
   * Runs on the io scheduler and then posts the reset to the main thread, matching the LiveData
   * writes elsewhere.
   */
  private fun resetLoadingDelayed() {
    add(Completable
        .timer(200, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          beforePayLoading.value = false
        })
  }

  private fun buildBookRequest(
    orderToken: String,
    appBrand: AppBrand,
    paymentRequest: BasePaymentInfoJson,
    passengers: StepTwoPassengers?,
  ): BookAndIssueJsonRequest {
    val localization = getLocalizationStateUseCase()
    val paymentDetails = currentPaymentDetails
    val checkingPageUrl = urlTool.buildCheckingLink(orderToken)
    val partnerBonus = paymentDetails.bonusUsed
    val services = paymentDetails.additionalServices
    // Each service flag is true if any entry of that type exists; prices come from the first
    // matching entry, and the request uses 0L when that entry is absent.
    val aviaRefundsProtection = services.any { it.type == AdditionalServiceType.REFUND }
    // guarantee stays null unless a GUARANTEE service is selected; with one priced 500, it becomes
    // GuaranteeJson(true, 500).
    val cybersafe = services.find { it.type == AdditionalServiceType.GUARANTEE }
        ?.let { GuaranteeJson(true, it.price.amount) }
    val insuranceAviaRefundsProtection = services.any { it.type == AdditionalServiceType.COVERAGE }
    val vipRoom = services.any { it.type == AdditionalServiceType.VIP }
    val onlineReg = services.any { it.type == AdditionalServiceType.ONLINE_REG }
    val onlineRegPrice = services.find { it.type == AdditionalServiceType.ONLINE_REG }?.price
    val priorityMail = services.any { it.type == AdditionalServiceType.PRIORITY_SUPPORT }
    val priorityMailPrice = services.find { it.type == AdditionalServiceType.PRIORITY_SUPPORT }?.price
    val meal = services.any { it.type == AdditionalServiceType.MEAL }
    val mealPrice = services.find { it.type == AdditionalServiceType.MEAL }?.price
    val selectedInsuranceCodes = additionalPaymentDetails.selectedInsuranceCodes
    val customerModel = CustomerModel(environment.osVersion)
    val promocode = additionalPaymentDetails.promoCode
    val language = localization.language.code
    val region = localization.countryCode.getCode()
    val currency = localization.currencyCode.getCode()
    // Only after bookingRepo reports payment done does the order's isNewAccount flag set the
    // newsletter consent; otherwise it is false.
    val isFromGuest = if (bookingRepo.isPaymentDone()) currentOrder.isNewAccount else false

    return BookAndIssueJsonRequest.create(
        token = orderToken,
        appBrand = appBrand,
        checkingUrl = checkingPageUrl,
        passengers = passengers,
        bonusPoints = partnerBonus,
        freeRefund = aviaRefundsProtection,
        isCoverageSelected = insuranceAviaRefundsProtection,
        guarantee = cybersafe,
        isVipStatusAccepted = vipRoom,
        onlineRegSelected = onlineReg,
        onlineRegCost = onlineRegPrice?.amount ?: 0L,
        zenreTroSelected = priorityMail,
        zenreTroCost = priorityMailPrice?.amount ?: 0L,
        mealSelected = meal,
        mealCost = mealPrice?.amount ?: 0L,
        notify = "default",
        insuranceCodes = selectedInsuranceCodes,
        payment = paymentRequest,
        customer = customerModel,
        promoCode = promocode,
        locale = language,
        country = region,
        currency = currency,
        hasMarketingNewsletterConsent = isFromGuest
    )
  }

  private fun routePayment(
    paymentMethod: PaymentMethod,
    d: CommonPaymentRequest,
    googlePayData: GooglePayDataJson?
  ) {
    // Branch order matters: a Google Pay method with null googlePayData skips the second branch
    // and falls through to the card branches.
    when {
      paymentMethod is SofortPayment -> emitPaymentRequest(d)
      paymentMethod is AcquiringGooglePayPayment && googlePayData != null -> emitPaymentRequest(d)
      paymentMethod is IdealPayment -> showIdealIssuers(d)
      // With no saved payment methods on the account the card screen opens directly; otherwise the
      // user first picks a card.
      account.getPaymentMethods().isNullOrEmpty() -> payByCard(d)
      else -> showCardChoice(d)
    }
  }

  private fun showIdealIssuers(d: CommonPaymentRequest) {
    // If the request is not a BookAndIssueJsonRequest nothing happens; the issuer dialog receives
    // the price to display.
    val request = d.request as? BookAndIssueJsonRequest ?: return
    add(router.openAsync<PayDevicesOptions.IdealPay.Issuer>("IDEAL_BANKS", d.price)
        .subscribe { issuer -> payIdeal(issuer, request, d) })
  }

  private fun payIdeal(
    issuer: PayDevicesOptions.IdealPay.Issuer,
    request: BookAndIssueJsonRequest,
    d: CommonPaymentRequest
  ) {
    val order = currentOrder
    // Missing order number or language code drops the iDEAL payment with no message.
    val orderNumber = order.orderNumber ?: return
    val languageCode = order.languageCode ?: return
    // payDevice and paymentType are carried over from the original payment info so only the iDEAL
    // block changes.
    val payDevice = request.payment.payDevice
    val paymentType = request.payment.paymentType

    emitPaymentRequest(
      d.copy(
        request = request.copy(
          payment = IdealPaymentInfoJson(
            ideal = IdealJson(
              bic = issuer.bic,
              description = orderNumber,
              language = languageCode
            ),
            payDevice = payDevice,
            paymentType = paymentType
          )
        )
      )
    )
  }

  private fun showCardChoice(d: CommonPaymentRequest) {
    val order = d.request as? BookAndIssueJsonRequest ?: return
    add(router.openAsync<BankCardData>("DIALOG_PAYMENT_CARD_CHOICE")
        .subscribe { bankCardData -> payBankCard(bankCardData, order, d) })
  }

  private fun payBankCard(
    bankCardData: BankCardData,
    request: BookAndIssueJsonRequest,
    d: CommonPaymentRequest
  ) {
    // A null or empty card number keeps the request as built; otherwise the payment info is
    // replaced by the chosen card, keeping device and type.
    val newD =
      if (bankCardData.cardNumber.isNullOrEmpty()) d
      else {
        val payDevice = request.payment.payDevice
        val paymentType = request.payment.paymentType
        d.copy(
          request = request.copy(
            payment = BankCardPaymentInfoJson(
              card = bankCardData,
              payDevice = payDevice,
              paymentType = paymentType
            )
          )
        )
      }

    payByCard(newD)
  }

  /**
   * Both the direct route and the card-choice route end here, passing the whole request to the
   * card payment screen.
   */
  private fun payByCard(d: CommonPaymentRequest) {
    router.navigateTo(
        route = "CARD_PAYMENT",
        data = d
    )
  }

  @SuppressLint("CheckResult")
  private fun emitPaymentRequest(d: CommonPaymentRequest) {
    paymentRequests.value = d
  }

}
