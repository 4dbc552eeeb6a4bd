/*
 * Drives the payment summary of checkout step two. stateLiveData combines the ticket, the payment
 * details, the referral code and a booking-in-progress flag, and buildState turns them into a
 * PaymentDetailsState with price label, caption, price breakdown and button state. The state's
 * onAction callback handles user actions: Proceed sets the flag and emits one navigation event,
 * Back calls the router and ClearReferralCode runs its use case. The flag stays true until
 * clearBookingInProgress is called.
 */
package app.checkout.step2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api.contract.AppConfiguration2
import app.core.text.Content
import app.core.text.Text
import app.ext2.emitUnitSubject
import app.ext2.toLiveData
import app.format.PriceFormatter
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import additionalservices.ui.mapper.AdditionalServiceMapper
import additionalservices.ui.mapper.BaggagePriceMapper
import checkout.summary.PriceTotal
import checkout.summary.PriceTotalAlt
import checkout.summary.PriceTotalCopy
import checkout.summary.PriceTotalFlagged
import checkout.summary.PriceTotalOther
import checkout.summary.ReferralCode
import checkout.summary.Step1PaymentDetails
import checkout.summary.Step1Ticket
import checkout.summary.TotalPrice
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.BehaviorSubject
import mapper.PaymentDetailsMapper
import optional.OptionalEmpty
import optional.toOptional
import payment.details.state.PaymentDetailsPriceInfoState
import paymentdetails.Step1PaymentDetailsUseCase
import resources.TextResources
import router.WebViewActionsHandler
import state.PaymentDetailsState
import state.StepAction
import state.TotalPriceLabel
import stepone.ClearReferralCodeUseCase
import stepone.ReferralCodeRepo
import stepone.Step1TicketRepo

class Step2PaymentDetailsViewModel(
    private val step1PaymentDetailsRouter: WebViewActionsHandler,
    private val currencyTool: PriceFormatter,
    private val getStep1PaymentDetailsUseCase: Step1PaymentDetailsUseCase,
    private val additionalServicesUiMapper: AdditionalServiceMapper,
    private val baggageServiceUiMapper: BaggagePriceMapper,
    private val clearReferralCodeUseCase: ClearReferralCodeUseCase,
    private val referralCodeRepo: ReferralCodeRepo,
    private val step1TicketRepo: Step1TicketRepo,
    private val appConfiguration: AppConfiguration2
) : BaseViewModel() {

    /**
     * Starts at false so combineLatest gets a value from this source at once. A default value also
     * means the !! in consumeBookingInProgress never sees null.
     */
    private val bookingInProgress = BehaviorSubject.createDefault(false)

    // Emits an empty state until both the ticket and the payment details are available
    internal val stateLiveData: LiveData<PaymentDetailsState?> = Observables.combineLatest(
        step1TicketRepo.observeTicket(),
        getStep1PaymentDetailsUseCase(),
        referralCodeRepo.observeReferralCode(),
        bookingInProgress,
    ) { ticket, paymentDetails, referralCode, bookingInProgress ->
        val step1Ticket = ticket.toNullable()
        // combineLatest emits nothing until all four sources have emitted once. The result is
        // wrapped in Optional because RxJava streams cannot carry null, and the final map turns
        // OptionalEmpty back into a null state.
        if (step1Ticket == null) {
            OptionalEmpty
        } else {
            val step1PaymentDetails = paymentDetails.toNullable()
            if (step1PaymentDetails == null) {
                OptionalEmpty
            } else {
                buildState(
                    step1Ticket = step1Ticket,
                    paymentDetails = step1PaymentDetails,
                    referralCode = referralCode,
                    isBookingInProgress = bookingInProgress
                ).toOptional()
            }
        }
    }
        .toLiveData()
        .map { it.toNullable() }

    internal val navigationEvents = SingleLiveEvent<Unit>()

    /**
     * Test-and-set on the flag. On the first tap it reads false, sets true and returns false, so
     * the caller navigates. On a second tap it reads true and returns true, so nothing is emitted.
     */
    private fun consumeBookingInProgress(): Boolean {
        val bookingInProgressValue = bookingInProgress.value!!
        if (bookingInProgressValue) {
            return true
        }
        // Pushing true also re-runs the combined stream, so observers get a new state with
        // isBookingInProgress set.
        bookingInProgress.onNext(true)
        return false
    }

    /**
     * PriceTotalCopy and PriceTotal get null, while the other three subtypes get a resource
     * caption. With no else branch, each new TotalPrice subtype needs a case here and one in
     * mapTotalPriceAmount.
     */
    private fun mapTotalPriceText(totalPrice: TotalPrice): Text? {
        return when (totalPrice) {
            is PriceTotalCopy -> null
            is PriceTotalOther -> Text.ofResource(TextResources.priceTotalOtherTitle)
            is PriceTotal -> null
            is PriceTotalAlt -> Text.ofResource(TextResources.priceTotalAltTitle)
            is PriceTotalFlagged -> if (totalPrice.isParameterized) {
                Text.ofResource(TextResources.priceTotalFlaggedParameterizedTitle)
            } else {
                Text.ofResource(TextResources.priceTotalFlaggedTitle)
            }
        }
    }

    /**
     * Four subtypes show their formatted amount with the flag set to true. PriceTotalAlt shows
     * fixed resource text with false and reads no amount.
     */
    private fun mapTotalPriceAmount(totalPrice: TotalPrice): TotalPriceLabel {
        return when (totalPrice) {
            is PriceTotalCopy -> TotalPriceLabel(Text.ofString(currencyTool.formatPrice(totalPrice.amount)), true)
            is PriceTotal -> TotalPriceLabel(Text.ofString(currencyTool.formatPrice(totalPrice.amount)), true)
            is PriceTotalOther -> TotalPriceLabel(Text.ofString(currencyTool.formatPrice(totalPrice.amount)), true)
            is PriceTotalFlagged -> TotalPriceLabel(Text.ofString(currencyTool.formatPrice(totalPrice.amount)), true)
            is PriceTotalAlt -> TotalPriceLabel(Text.ofResource(TextResources.priceTotalAltAmount), false)
        }
    }

    private fun buildState(
        step1Ticket: Step1Ticket,
        paymentDetails: Step1PaymentDetails,
        referralCode: ReferralCode,
        isBookingInProgress: Boolean
    ): PaymentDetailsState {
        val totalPriceLabel = mapTotalPriceAmount(paymentDetails.totalPrice)
        val totalPriceText = mapTotalPriceText(paymentDetails.totalPrice)

        return PaymentDetailsState(
            totalPriceLabel = totalPriceLabel,
            totalPriceText = totalPriceText,
            totalPriceDetails = buildList {
                // The breakdown order is fixed: additional services first, then baggage if
                // present, then discount if present. Both mappers receive false.
                addAll(paymentDetails.totalPriceInfo.additionalServices.map {
                    additionalServicesUiMapper.mapAdditionalService(it, false)
                })
                paymentDetails.totalPriceInfo.baggagePrice?.let { price ->
                    add(baggageServiceUiMapper.mapBaggagePrice(price, false))
                }
                // The minus sign and space are added here, so the discount is formatted as a plain
                // amount and then prefixed.
                paymentDetails.totalPriceInfo.discountPrice?.let { discountPrice ->
                    add(
                        PaymentDetailsPriceInfoState(
                            title = Text.ofResource(TextResources.discount),
                            amount = Text.ofString("- " + currencyTool.formatPrice(discountPrice))
                        )
                    )
                }
            },
            paymentButtonState = PaymentDetailsMapper.map(
                paymentDetails = paymentDetails,
                ticket = step1Ticket,
                appConfig = appConfiguration.appConfig,
            ),
            referralCodeLabel = if (referralCode.code.isNotEmpty() && step1Ticket.refferalsAvailable) {
                // Reached only when the code is non-empty and refferalsAvailable is true; the code
                // is inserted into the referralCode resource.
                Text.ofResource(
                    TextResources.referralCode,
                    Content.ofString(referralCode.code)
                )
            } else {
                // Gives empty text rather than null when either condition fails.
                Text.ofString("")
            },
            isBookingInProgress = isBookingInProgress,
            onAction = { action ->
                when (action) {
                    // An accepted Proceed leaves the flag true, so later Proceeds are ignored
                    // until clearBookingInProgress runs.
                    StepAction.Proceed -> if (!consumeBookingInProgress()) {
                        navigationEvents.emitUnitSubject()
                    }

                    StepAction.Back -> step1PaymentDetailsRouter.back()
                    StepAction.ClearReferralCode -> clearReferralCodeUseCase()
                }
            },
        )
    }

    /**
     * The only place the flag returns to false; this also re-emits the state with
     * isBookingInProgress false.
     */
    internal fun clearBookingInProgress() {
        bookingInProgress.onNext(false)
    }
}
