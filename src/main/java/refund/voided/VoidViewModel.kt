/*
 * Drives the void screen. It formats the refunded total, forwards cancel and agreement taps to the
 * navigator, and runs the void request. requestVoid fires resultFlow so the fragment shows
 * loading. It then loads through refundComponent.router on the io scheduler and handles the
 * outcome on the main thread. Each outcome leads to a result screen and an analytics event. Those
 * events carry user params built once in the constructor, and every subscription is passed to
 * add().
 */
package refund.voided

import account.session.AccountView
import app.refund.analytics2.RefundAnalyticsUserParams
import app.refund.analytics2.RefundEvents
import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import brand.GetBrandUseCase
import app.format.PriceFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import app.ui.helpers.SingleLiveEvent
import app.refund.model.RefundScope
import app.refund.model.VoidResult
import app.ui2.BaseViewModel
import app.screens.RefundHelpNavigator
import booking.thanks.deps.ThanksComponent
import refund.result2.RefundErrorResult
import refund.result2.UnexpectedErrorResult
import refund.result2.VoidRefundedTotalState
import ru.zenvinex.core.main.model.Price
import featureapi.FeatureApi

class VoidViewModel(
    private val router: RefundHelpNavigator,
    private val refundComponent: ThanksComponent,
    private val refundAnalytics: RefundEvents,
    private val requestId: Int,
    private val staticTextsComponent: FeatureApi,
    account: AccountView,
    private val getBrandUseCase: GetBrandUseCase,
    private val currencyTool: PriceFormatter
) : BaseViewModel() {

    val resultFlow = SingleLiveEvent<Unit>()

    /**
     * Taken from the tracker email, or an empty string when the tracker or the email is null. It
     * feeds the email field of the analytics params.
     */
    private val brandName = refundComponent.router.getTracker()?.email.orEmpty()

    /**
     * Built once at construction, so later changes to the tracker are not seen by the analytics
     * events.
     */
    private val priceState = RefundAnalyticsUserParams(
        accountId = account.accountId.toString(),
        email = brandName,
        isVoid = true,
    )

    /**
     * Starts empty and receives the description from the static texts storage once it succeeds.
     */
    private val errorMessage = MutableLiveData<String>("")

    init {
        observeStaticTexts()
    }

    /**
     * The disposable is handed to add(), so the CheckResult warning is suppressed.
     */
    @SuppressLint("CheckResult")
    private fun observeStaticTexts() {
        staticTextsComponent.navigationApi.storage.subscribeBy(
            onError = Throwable::printStackTrace,
            onSuccess = {
                errorMessage.value = it.description
            }
        ).also { it.add() }
    }

    /**
     * Returns a Price only when both the order currency code and the void refunded total are
     * present. If either is null, it returns null.
     */
    private fun buildPrice(): Price? {
        val currency = refundComponent.router.order?.currencyCode
        val refundAmount = refundComponent.router.refundState?.voidAvailability?.voidRefundedTotal
        return if (currency != null && refundAmount != null) Price(refundAmount, currency) else null
    }

    fun getFormattedPrice(): String? =
        buildPrice()?.let { price ->
            currencyTool.formatPrice(price)
        }

    fun onCancelClicked() = router.goBack()

    fun onSubmitClicked() = router.openAgreementRefund()

    fun requestVoid() {
        // Fired before subscribing, so the loader appears before the request starts.
        resultFlow.value = Unit
        refundComponent.router.loadRefundOptions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleSuccessRequestVoid, ::handleErrorRequestVoid)
            .also { it.add() }
    }

    private fun handleSuccessRequestVoid(voidResult: VoidResult) {
        // A result with isVoid false goes through the error path with a null cause. It then logs a
        // null error message and ends in RefundErrorResult.
        if (!voidResult.isVoid) {
            handleErrorRequestVoid(null)
        } else {
            logRequestVoid()
            router.showRefundResult(
                orderId = requestId,
                arg = VoidRefundedTotalState(voidRefundedTotal = buildPrice()?.amount)
            )
        }
    }

    private fun handleErrorRequestVoid(cause: Throwable?) {
        logError(cause)
        // Only an IOException maps to UnexpectedErrorResult. Any other throwable, or a null cause,
        // maps to RefundErrorResult.
        when (cause) {
            is IOException -> router.showRefundResult(
                orderId = requestId,
                arg = UnexpectedErrorResult
            )

            else -> router.showRefundResult(
                orderId = requestId,
                arg = RefundErrorResult
            )
        }
    }

    private fun logRequestVoid() {
        // The amount is recomputed through buildPrice at send time and may be null. Both events
        // report RefundScope.ALL and isAutoRefund false.
        refundAnalytics.sendOrderRefundResultEvent(
            userParams = priceState,
            isAutoRefund = false,
            refundedTotalAmount = buildPrice()?.amount,
            ticketsCount = RefundScope.ALL,
        )
    }

    private fun logError(cause: Throwable?) {
        refundAnalytics.sendOrderRefundErrorEvent(
            userParams = priceState,
            errorMessage = cause?.message,
            isAutoRefund = false,
            refundedTotalAmount = buildPrice()?.amount,
            ticketsCount = RefundScope.ALL,
        )
    }
}
