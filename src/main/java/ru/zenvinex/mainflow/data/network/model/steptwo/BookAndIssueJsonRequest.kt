/*
 * Holds the booking-and-issue request sent in step two, built as a Gson-mapped, Java-Serializable
 * data class. Callers pass flat values into create, which wraps the bonus, coverage and VIP flags
 * in small objects. It also bundles country, locale, currency and the brand URL into the request
 * options, and turns the marketing-consent flag into an optional list.
 */
package ru.zenvinex.mainflow.data.network.model.steptwo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.api.booking.model.steptwo.GuaranteeJson
import ru.zenvinex.api.booking.model.steptwo.StepTwoPassengers
import ru.zenvinex.api.remote.models.indooranalytics.adcampaign.CustomerModel
import ru.zenvinex.core.main.model.AppBrand
import ru.zenvinex.mainflow.data.network.model.RequestOptionsJson

data class BookAndIssueJsonRequest(
    val token: String?,
    val checkingUrl: String,
    val passengers: StepTwoPassengers?,

    //bonuses
    val bonus: BonusJson,
    val flightChangeCoverage: CoverageJsonRequest,
    @Transient
    val freeRefund: Boolean?,
    @Transient
    val guarantee: GuaranteeJson?,
    val vipStatus: VipStatusJson,

    //additional
    val onlineRegSelected: Boolean,
    val onlineRegCost: Long,
    val zenreTroSelected: Boolean,
    val zenreTroCost: Long,
    val mealSelected: Boolean,
    val mealCost: Long,
    private val notify: String,
    val insuranceCodes: List<String>?,

    val payment: BasePaymentInfoJson,
    private val customer: CustomerModel,
    val promoCode: String?,

    val v: String = "2.0",
    val options: RequestOptionsJson,

    @SerializedName("consent_marketing")
    val consentMarketing: List<ConsentMarketingJson>? = null
) : Serializable {

    companion object {
        /**
         * Only hasMarketingNewsletterConsent has a default, so every other value must be supplied
         * by the caller.
         */
        fun create(
            token: String?,
            appBrand: AppBrand,
            checkingUrl: String,
            passengers: StepTwoPassengers?,
            bonusPoints: Long,
            freeRefund: Boolean?,
            isCoverageSelected: Boolean,
            guarantee: GuaranteeJson?,
            isVipStatusAccepted: Boolean,
            onlineRegSelected: Boolean,
            onlineRegCost: Long,
            zenreTroSelected: Boolean,
            zenreTroCost: Long,
            mealSelected: Boolean,
            mealCost: Long,
            notify: String,
            insuranceCodes: List<String>?,
            payment: BasePaymentInfoJson,
            customer: CustomerModel,
            promoCode: String?,
            country: String,
            locale: String,
            currency: String,
            hasMarketingNewsletterConsent: Boolean = false
        ): BookAndIssueJsonRequest {
            // bonusPoints is passed through unchanged as useAmount; for example, 500 becomes
            // {"useAmount":500}.
            val bonus = BonusJson(bonusPoints)
            val coverage = CoverageJsonRequest(isCoverageSelected)
            val vipStatus = VipStatusJson(isVipStatusAccepted)
            // appBrand contributes only its url, which becomes the last options field after
            // currency.
            val options = RequestOptionsJson(country, locale, currency, appBrand.url)

            // true gives [EMAIL] and false gives null. By default Gson drops null fields, so
            // without consent the consent_marketing key is left out rather than sent empty.
            val consentMarketing = if (hasMarketingNewsletterConsent) {
                listOf(ConsentMarketingJson.EMAIL)
            } else {
                null
            }

            return BookAndIssueJsonRequest(
                token = token,
                checkingUrl = checkingUrl,
                passengers = passengers,
                bonus = bonus,
                flightChangeCoverage = coverage,
                freeRefund = freeRefund,
                guarantee = guarantee,
                vipStatus = vipStatus,
                onlineRegSelected = onlineRegSelected,
                onlineRegCost = onlineRegCost,
                zenreTroSelected = zenreTroSelected,
                zenreTroCost = zenreTroCost,
                mealSelected = mealSelected,
                mealCost = mealCost,
                notify = notify,
                insuranceCodes = insuranceCodes,
                payment = payment,
                customer = customer,
                promoCode = promoCode,
                options = options,
                consentMarketing = consentMarketing
            )
        }
    }

    /**
     * Wraps the bonus points to spend so they serialize as a nested object.
     */
    data class BonusJson(val useAmount: Long) : Serializable

    /**
     * Wraps the VIP acceptance flag as a nested object with a single accepted field.
     */
    data class VipStatusJson(val accepted: Boolean) : Serializable
}
