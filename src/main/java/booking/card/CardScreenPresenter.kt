/*
 * Sends card-screen analytics events for load, field edits, security-info taps and valid or
 * invalid submits. Each event starts from buildIxreNo, which merges booking properties with the
 * order details; when the interactor has no ticket response or booking request, the event is
 * skipped. Field changes pass through a subject whose pipeline, set up in init, ends in
 * trackFieldChange. invalidFields is shared state: onPaymentResult with a saved card refills it,
 * and trackFieldChange reports the first later change of each of those fields as automatic.
 */
package booking.card

import account.session.AccountView
import app.payment5.PaymentOrder
import app.payment6.PaymentDetails
import app.analytics6.AnalyticCrossSale
import app.core.DateUtils
import app.core.Subscriptions
import ru.zenvinex.analytics.common.toMainFlowAnalyticProperties
import ru.zenvinex.core.main.utils.isNotNullOrEmpty
import ru.zenvinex.core.main.utils.cacheByKeys
import ru.zenvinex.credit_card.view.FieldChangeListener
import ru.zenvinex.mainflow.data.network.model.stepone.ReservingSeatsJsonResponse
import ru.zenvinex.analytics.kb.ZenvinexAnalytics
import io.reactivex.subjects.PublishSubject
import bankcard.BankCardData
import app.analytics8.AnalyticsService
import java.util.concurrent.TimeUnit

class CardScreenPresenter(
        private val account: AccountView,
        private val analytics: AnalyticsService,
        private val interactor: PaymentOrder,
        private val paymentDetails: PaymentDetails?,
        delegate: Subscriptions
) : Subscriptions by delegate {
    /**
     * Carries (field, valid) pairs from onFieldChanged to the pipeline built in init.
     */
    private val selectedFieldsSubject = PublishSubject.N1<Pair<FieldChangeListener.FieldType, Boolean>>()
    /**
     * Fields whose next change is reported as automatic; it starts empty, so no change counts as
     * automatic until a saved card is loaded.
     */
    private var invalidFields = setOf<FieldChangeListener.FieldType>()

    init {
        // cacheByKeys gets every FieldType as its keys, the field of each pair as the key selector
        // and a two-second period; whatever comes out of the chain is passed to trackFieldChange.
        selectedFieldsSubject
                .cacheByKeys(
                    FieldChangeListener.FieldType.values().toSet(),
                    { it.first },
                    2L,
                    TimeUnit.SECONDS
                )
                .l1(io.reactivex.schedulers.Schedulers.io())
                .J0(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .g1({ (field, value) ->
                    trackFieldChange(field, value)
                })
                .add()
    }

    fun trackSecurityInfoTap() {
        val data = buildIxreNo() ?: return
        analytics.logEvent("booking.step2.card_screen.security_info.tap", data)
    }

    fun onFieldChanged(field: FieldChangeListener.FieldType, valid: Boolean) {
        selectedFieldsSubject.e(field to valid)
    }

    /**
     * Returns null when the ticket response or the booking request is missing, and every caller
     * then skips its event. orderParams is added last, so its three keys replace any keys of the
     * same name in the booking map.
     */
    private fun buildIxreNo(): Map<String, Any?>? {
        val response = interactor.getTicketResponse() ?: return null
        val request = interactor.getBookingRequest() ?: return null
        val payment = request.payment.getAnalyticsPaymentType()
        val bookingAnalytics = response.toMainFlowAnalyticProperties(paymentDetails)
        val promoCode = request.promoCode
        // Only selected cross-sales are reported, each as its name, single cost and total cost.
        val selectedCrossSales = AnalyticCrossSale.FACTORY
                .create(response, request)
                .filter { it.isSelected }
                .map { crossSale ->
                    mapOf(
                            "name" to crossSale.name,
                            "single_cost" to crossSale.singleCost,
                            "total_cost" to crossSale.totalCost
                    )
                }

        val orderParams = mapOf(
                "cross_sales" to selectedCrossSales,
                "payment_type" to payment,
                "promo_code" to promoCode?.takeIf { it.isNotNullOrEmpty() }
        )
        return bookingAnalytics.getCombinedBookingAnalyticsMap() + orderParams
    }

    /**
     * Returns null when the ticket response is not a ReservingSeatsJsonResponse or has no
     * passengers; otherwise it returns one map per passenger.
     */
    private fun buildPassengersInfo(): List<Map<String, Any?>>? {
        val response = interactor.getTicketResponse()
        val isDocumentRequired = (response as? ReservingSeatsJsonResponse)
                ?.requirements
                ?.isDocumentRequired == true
        val passengers = (response as? ReservingSeatsJsonResponse)
                ?.passengers
                ?.map { p ->
                    val fullName = listOfNotNull(
                            p.lastName,
                            p.firstName,
                            p.middleName
                    ).joinToString(" ")
                    // The birthday is reformatted as dd.MM.yyyy, and a missing birthday stays
                    // null.
                    val birthday = p.birthday?.let(DateUtils::parseIsoDate)?.let { DateUtils.formatDate(it, "dd.MM.yyyy") }
                    buildMap<String, Any?> {
                        put("phone", p.contacts?.phoneNumber)
                        put("email", p.contacts?.email)
                        put("full_name", fullName)
                        put("passenger_type", p.ageType)
                        put("birthday", birthday)
                        // Document data is only reported when the booking requires a document
                        p.documentType?.takeIf { isDocumentRequired }?.let { put("document_type", it.value) }
                        p.passportNumber?.takeIf { isDocumentRequired }?.let { put("document_number", it) }
                    }
                }

        return passengers
    }

    /**
     * CVV is left out of this set, so a CVV change is never reported as automatic.
     */
    private fun resetInvalidFields() {
        invalidFields = setOf(
                FieldChangeListener.FieldType.PAN,
                FieldChangeListener.FieldType.CARD_HOLDER,
                FieldChangeListener.FieldType.EXPIRE
        )
    }

    private fun trackLoadSuccess(isNewCard: Boolean) {
        val data = buildIxreNo() ?: return
        track(
                "booking.step2.card_screen.load.success",
                data + mapOf("is_new_card" to isNewCard)
        )
    }

    private fun track(
            key: String,
            data: Map<String, Any?>
    ) {
        analytics
                .logEvent(key, data)
    }

    /**
     * Returns before touching invalidFields when there is no booking data, so the field keeps its
     * mark. After a saved card loads, the first PAN change is sent with is_automatic true and PAN
     * leaves the set, so the next PAN change is sent with false.
     */
    private fun trackFieldChange(field: FieldChangeListener.FieldType, valid: Boolean) {
        val data = buildIxreNo() ?: return
        val isAutomatic = field in invalidFields
        if (isAutomatic) {
            invalidFields -= field
        }
        track(
                "booking.step2.card_screen.change",
                data + mapOf(field.analyticsParam(), "is_valid" to valid, "is_automatic" to isAutomatic)
        )
    }

    /**
     * A null card counts as a new card; a saved card first refills invalidFields, so the next
     * changes to the number, holder and expiry fields are reported as automatic.
     */
    fun onPaymentResult(card: BankCardData?) {
        if (card == null) {
            trackLoadSuccess(true)
        } else {
            resetInvalidFields()
            trackLoadSuccess(false)
        }
    }

    fun trackSubmitInvalid(
            cardNumberValid: Boolean,
            expireValid: Boolean,
            holderValid: Boolean,
            cvvValid: Boolean
    ) {
        val data = buildIxreNo() ?: return
        // This local list hides the invalidFields property. Its names differ from analyticsName
        // for the holder field (holder_name rather than card_holder); if only cvvValid is false,
        // the list is [cvv].
        val invalidFields = arrayListOf<String>().apply {
            if (!cardNumberValid) add("card_number")
            if (!expireValid) add("expire_date")
            if (!holderValid) add("holder_name")
            if (!cvvValid) add("cvv")
        }
        // When all four fields are valid, no invalid key is added.
        val invalidData = if (invalidFields.isNotEmpty()) {
            data + mapOf("invalid" to ZenvinexAnalytics.wrapValues(invalidFields, "field"))
        } else data
        val user = account.getCurrentUser()
        track(
                "booking.step2.card_screen.submit.invalid",
                invalidData + mapOf("is_marketing_mailing_allowed" to user?.isMarketingMailingAllowed())
        )
    }

    fun trackSubmitValid() {
        val data = buildIxreNo() ?: return
        track(
                "booking.step2.card_screen.submit.valid",
                buildMap<String, Any?> {
                    putAll(data)
                    put("is_marketing_mailing_allowed", account.getCurrentUser()?.isMarketingMailingAllowed())
                    // passengers_info is put only when buildPassengersInfo returns a list, and it
                    // is built a second time for the value.
                    if (buildPassengersInfo() != null) {
                        put("passengers_info", buildPassengersInfo())
                    }
                }
        )
    }
}
