package refund.voided

import account.session.AccountView
import analytics.AppConfig
import app.refund.analytics2.RefundEvents
import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import brand.GetBrandUseCase
import app.format.PriceFormatter
import extensions.emitUnitSubject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import app.ui.helpers.SingleLiveEvent
import app.refund.model.RefundScope
import app.refund.model.VoidResult
import app.ui2.BaseViewModel
import app.screens.RefundHelpNavigator
import booking.thanks.deps.ThanksComponent
import result.ErrorRef
import refund.result2.UnexpectedErrorResult
import refund.result2.VoidRequestedState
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
     * Blank when the profile or its email is absent.
     */
    private val brandName = refundComponent.router.getProfile()?.email.orEmpty()

    /**
     * These are fixed analytics parameters shared by the success and error events of the void
     * flow.
     */
    private val priceState = AppConfig(
        abTestHolder = account.abTestHolder,
        brand = brandName,
        hasInsurance = false,
        isVoid = true,
    )

    /**
     * Starts empty and is filled only when the void texts load successfully. An error shown before
     * that, or after a failed load, carries an empty message.
     */
    private val errorMessage = MutableLiveData<String>("")

    init {
        observeStaticTexts()
    }

    @SuppressLint("CheckResult")
    private fun observeStaticTexts() {
        staticTextsComponent.staticTextsRepository.getVoidTexts().subscribeBy(
            onSuccess = {
                errorMessage.value = it.text
            }
        )
    }

    private fun buildPrice(): Price? {
        val currency = refundComponent.router.order?.currencyCode
        val refundAmount = refundComponent.router.voidInfo?.refundSum?.amount
        // A price exists only when both the currency and the amount are known. Otherwise the UI
        // hides the total and the result gets a null amount.
        return if (currency != null && refundAmount != null) Price(refundAmount, currency) else null
    }

    fun getFormattedPrice(): String? =
        buildPrice()?.let { price ->
            currencyTool.format(price)
        }

    fun onCancelClicked() = router.close()

    fun onSubmitClicked() = router.openInfo()

    fun requestVoid() {
        // Emitted first so the loading state is visible before the request is sent.
        resultFlow.emitUnitSubject()
        refundComponent.router.requestVoid()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleSuccessRequestVoid, ::handleErrorRequestVoid)
            .also(::add)
    }

    private fun handleSuccessRequestVoid(voidResult: VoidResult) {
        // A completed request flagged as failed takes the error path with a null cause. Because
        // null is not an IOException, it shows ErrorRef.
        if (voidResult.isFailed) {
            handleErrorRequestVoid(null)
        } else {
            logRequestVoid()
            router.showResult(
                requestId = requestId,
                result = VoidRequestedState(voidRefundedPrice = buildPrice()?.amount)
            )
        }
    }

    private fun handleErrorRequestVoid(cause: Throwable?) {
        logError(cause)
        // Network failures show the generic unexpected-error result. Every other failure shows
        // ErrorRef with the loaded void message.
        when (cause) {
            is IOException -> router.showResult(
                requestId = requestId,
                result = UnexpectedErrorResult
            )

            else -> router.showResult(
                requestId = requestId,
                result = ErrorRef(
                    brand = brandName, message = errorMessage.value.orEmpty()
                )
            )
        }
    }

    private fun logRequestVoid() {
        refundAnalytics.trackVoidRequested(
            params = priceState,
            canVoid = false,
            price = buildPrice()?.amount,
            scope = RefundScope.ALL,
        )
    }

    private fun logError(cause: Throwable?) {
        refundAnalytics.trackVoidError(
            params = priceState,
            errorMessage = cause?.message,
            canVoid = false,
            price = buildPrice()?.amount,
            scope = RefundScope.ALL,
        )
    }
}
