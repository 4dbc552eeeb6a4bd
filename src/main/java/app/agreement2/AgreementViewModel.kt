/*
 * Loads an agreement text for display. On construction it publishes the title, fetches a static
 * text by key on the io scheduler and posts either the transformed text or the error to LiveData
 * on the main thread. For two refund keys the booking data is passed along. When that data has an
 * order token, the text is zipped with the booking rules and run through the agreement decorator
 * before the string transformer. The remaining methods only navigate: to a web view route or to a
 * PDF viewer.
 */
package app.agreement2

import agreement2.AgreementArgs
import androidx.lifecycle.MutableLiveData
import api.contract.AppConfiguration2
import app.agreement.AgreementDecorationData
import app.agreement.AgreementDecorator
import app.booking.checkout.AgreementData
import app.navigation3.AppRouter
import app.pdf.PdfData
import app.pdf.addViewPdf
import app.text2.StringTransformer
import app.ui2.BaseViewModel
import booking.BookingApi
import featureapi.FeatureApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class AgreementViewModel(
    private val router: AppRouter,
    private val decorator: StringTransformer,
    private val agreementDecorator: AgreementDecorator,
    private val bookingAndPaymentDataSource: BookingApi,
    private val staticTextsComponent: FeatureApi,
    private val appConfigurationRepo: AppConfiguration2,
    agreementArgs: AgreementArgs?
) : BaseViewModel() {

    val title = MutableLiveData<String>()
    val agreementText = MutableLiveData<String>()
    /**
     * Starts as true so the screen shows progress until one of the two subscribe callbacks clears
     * it.
     */
    val loading = MutableLiveData(true)
    val error = MutableLiveData<Throwable>()

    /**
     * With null args nothing is loaded, so title and text stay empty and loading stays true.
     */
    init {
        if (agreementArgs != null) {
            // Only these two keys receive the booking data; any other key loads the plain text
            // even when data is present.
            if (
                agreementArgs.textKey == "flights.order.refund.agreement.new" ||
                agreementArgs.textKey == "flights.order.refund.agreement.new_kupicom"
            ) {
                loadAgreement(agreementArgs.title, agreementArgs.textKey, agreementArgs.data)
            } else {
                loadAgreement(agreementArgs.title, agreementArgs.textKey, null)
            }
        }
    }

    private fun loadAgreement(title: String, staticTextKey: String, agreementData: AgreementData?) {
        this.title.value = title
        val disposable = loadAgreementText(staticTextKey, agreementData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    loading.value = false
                    // The string transformer runs on the final text in both branches, whether it
                    // came back decorated with rules or plain.
                    agreementText.value = decorator.transform(it)
                },
                {
                    loading.value = false
                    error.value = it
                }
            )
        // The subscription is handed to the base view model's add rather than kept in a field.
        add(disposable)
    }

    private fun loadAgreementText(
        staticTextKey: String,
        agreementData: AgreementData?
    ): Single<String> {
        val token = agreementData?.orderToken
        // Both the data and its token are needed for the rules request. zipWith emits only after
        // both singles succeed, and if either fails the error callback fires.
        return if (agreementData != null && token != null) {
            staticTextsComponent.navigationApi
                .getValue(staticTextKey)
                .zipWith(
                    bookingAndPaymentDataSource.getRules(token),
                    BiFunction { text, rules -> agreementDecorator.transform(AgreementDecorationData(text, agreementData, rules)) }
                )
        } else {
            staticTextsComponent.navigationApi.getValue(staticTextKey)
        }
    }

    fun openWebViewAction() {
        // isWebViewEnabled is read on every call, so the route argument follows the current
        // configuration.
        router.navigateTo(
            "WEB_VIEW_ACTIONS",
            if (appConfigurationRepo.appConfig.isWebViewEnabled) {
                306
            } else {
                301
            }
        )
    }

    fun openPdf(pdfUrl: String) {
        // The PDF screen is opened with fromPopup set to true.
        router.addViewPdf(PdfData(fileUrl = pdfUrl), fromPopup = true)
    }

    /**
     * The factory takes nullable args, matching the constructor.
     */
    interface Factory {
        fun create(agreementArgs: AgreementArgs?): AgreementViewModel
    }
}
