/*
 * Runs a support-request screen. It keeps a RequestSupportViewState in LiveData and builds a form
 * delegate when the user picks a form type. On send, onSendClicked takes the delegate's data and
 * submitForm sends it through the BookingDependencies submitter. When that completes, sendRequest
 * posts a ContactForm through the SupportPresenter; if it fails, onSubmitFailure starts a support
 * chat request instead. Along the way the send button is toggled through setSendButtonEnabled,
 * SupportRequest events go to the SupportListener, and each Rx subscription is passed to add.
 */
package app.resources2

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import booking.form.BaggageSection
import booking.form.DocumentSection
import booking.form.PassengersSection
import booking.form.ServicesSection
import booking.form.AncillaryInfo
import feature.passengerform.FormFactory
import formtype.FormType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import featureapi.FeatureApi
import support2.SupportListener
import support2.SupportRequest
import lorvivo.BookingDependencies
import app.support.form.ChatNavigation
import app.support.form.ContactForm
import app.support.form.OrderFormParams
import app.support.form.SupportPresenter
import uploader.UploaderController
import app.ui2.BaseViewModel

/**
 * UploaderController calls are forwarded to uploaderViewModelDelegate, and this view model passes
 * itself as that controller to each form it creates.
 */
class RequestSupportViewModel @AssistedInject constructor(
    @Assisted val requestId: Int?,
    @Assisted private val args: OrderFormParams,
    private val router: SupportPresenter,
    private val analytics: SupportListener,
    private val delegateFactory: FormFactory,
    private val velveZoComponent: BookingDependencies,
    private val staticTextsComponent: FeatureApi,
    private val uploaderViewModelDelegate: UploaderController
) : BaseViewModel(), UploaderController by uploaderViewModelDelegate {

    /**
     * Read once at construction: pageTitle is the email in analytics events and the fallback email
     * in sendRequest, and pageName is the accountId.
     */
    private val pageTitle = velveZoComponent.accountTokenProvider().accountToken
    private val pageName = velveZoComponent.accountDataProvider().accountData

    val viewState = MutableLiveData<RequestSupportViewState>()

    /**
     * Stays an empty string until the texts load, and also if they fail; sendRequest sends
     * whatever it holds at that moment.
     */
    private val messageText = MutableLiveData("")

    init {
        viewState.value = RequestSupportViewState(
            availableForms = args.availableFormTypes,
            formType = null
        )

        // Sent before any form exists, so the event has no reason and no service amount.
        analytics.onDismiss(buildAnalyticsEvent(null))
        subscribeToTexts()
    }

    @SuppressLint("CheckResult")
    private fun subscribeToTexts() {
        // Uses postValue because the callback is not moved to the main thread; errors are ignored.
        add(
            staticTextsComponent.navigationApi.storage
                .subscribeBy(
                    onError = {},
                    onSuccess = { messageText.postValue(it.description) }
                )
        )
    }

    /**
     * Counts items in the section, so two passengers give 2; a DocumentSection counts as 1, and a
     * null or other form gives null.
     */
    private fun buildAnalyticsEvent(form: AncillaryInfo?) = SupportRequest(
        accountId = pageName,
        email = pageTitle,
        reason = viewState.value?.formType?.toString(),
        serviceAmount = when (form) {
            is BaggageSection -> form.animals.size
            is PassengersSection -> form.passengers.size
            is ServicesSection -> form.services.size
            is DocumentSection -> 1
            else -> null
        }
    )

    private fun onSubmitFailure(form: AncillaryInfo, error: Throwable) {
        // The chat request's own errors are ignored.
        add(
            router.requestSupport(ChatNavigation(router::navigateToChat))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {})
        )

        // Turned back on so the user can retry after the failed submit.
        setSendButtonEnabled(true)
        analytics.onFailure(buildAnalyticsEvent(form), error)
    }

    private fun sendRequest(form: AncillaryInfo) {
        val formType = viewState.value?.formType
        // The order's email comes first; pageTitle is used only when the order has no details or
        // no email.
        val email = args.order.details?.email ?: pageTitle
        val message = messageText.value ?: ""
        add(
            router.submitContact(
                ContactForm(
                    formType = formType,
                    email = email,
                    timeDescription = message
                )
            )
                .doOnComplete { router.sendVelveZo(requestId, form) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { setSendButtonEnabled(true) }, onSuccess = { router.sendVelveZo(requestId, form) })
        )

        // Sent right after subscribing, before the contact request finishes.
        analytics.onSubmit(buildAnalyticsEvent(form))
    }

    private fun submitForm(form: AncillaryInfo) {
        // The booking is submitted first; sendRequest runs only after it completes, on the main
        // thread.
        add(
            velveZoComponent.submitter().submitBooking(form, args.order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onComplete = { sendRequest(form) },
                    onError = { error -> onSubmitFailure(form, error) }
                )
        )
    }

    private fun setSendButtonEnabled(isEnabled: Boolean) {
        // Does nothing while viewState is null.
        viewState.value = viewState.value?.copy(isSendButtonEnabled = isEnabled)
    }

    fun resubmitRequest() {
        requestId?.let { reqId ->
            router.openVoidForm(reqId)
        }
    }

    fun navigateBack() {
        router.openRefundRules()
    }

    fun selectFormType(formType: FormType) {
        // Picking the current type again keeps the existing delegate and its uploads.
        if (formType == viewState.value?.formType) return

        // Clears uploads from the previous form before its delegate is replaced.
        clearUploaders()

        // The delegate gets setSendButtonEnabled, so it can toggle the button itself.
        viewState.value = viewState.value?.copy(
            formType = formType,
            formDelegate = delegateFactory.createForm(
                formType = formType,
                uploaderViewModelDelegate = this,
                subscriptionManager = this,
                setSendButtonEnabled = ::setSendButtonEnabled,
                order = args.order
            ),
            isSendButtonEnabled = true
        )
    }

    fun onSendClicked() {
        // If no delegate exists yet, the button stays disabled.
        setSendButtonEnabled(false)

        // Sending is re-enabled only when a form is shown but has no data yet
        viewState.value?.formDelegate?.let { delegate ->
            delegate.getData()
                ?.let {
                    submitForm(it)
                    // Sent before the booking submit finishes, because submitForm only subscribes.
                    analytics.onSuccess(buildAnalyticsEvent(it))
                }
                ?: setSendButtonEnabled(true)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(requestId: Int?, args: OrderFormParams): RequestSupportViewModel
    }
}
