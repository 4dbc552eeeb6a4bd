/*
 * Defines the Gson request body that books and issues a ticket in one call. Nested types cover the
 * email marketing consent, bonus use, VIP acceptance and payment. Payment is a sealed class:
 * SbpJson fixes the type to acquiring and the device to SBP, while CardJson takes the type and
 * device from the caller and carries a card. That card is either a saved account card with its CVV
 * or a new card given by holder, PAN, expiry year and month, and CVV.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.annotations.SerializedName
import ru.zenvinex.booking.data.network.model.contact_details.ContactDetailsJson
import ru.zenvinex.booking.data.network.model.payment.PayDeviceJson
import ru.zenvinex.booking.data.network.model.payment.PaymentTypeJson

class BookAndIssueRequestJson(
	val promoCode: String?,
	val authToken: String?,
	val details: ContactDetailsJson?,
	val token: String,
	val consentMarketing: List<ConsentMarketingNewsChannelJson>?,
	val passengers: PassengerGroupForRequestJson,
	val checkingUrl: String,

	@SerializedName("insurance_codes")
	val selectedInsurancesCodes: List<String>,

	@SerializedName("notify")
	val smsNotifications: String = "default",

	val bonus: BonusUsageJson,
	val vipStatus: VipStatusJson,
	val customer: RequestCustomerModelJson?,

	val v: String = "2.0",
	val options: RequestOptionsJson?,
	val payment: PaymentInfoJson,
	val clientName: String?,
	val clientVersion: String?,
) {

	enum class ConsentMarketingNewsChannelJson {
		@SerializedName("email")
		EMAIL
	}

	/**
	 * Both amounts are plain Ints, sent as JSON numbers.
	 */
	class BonusUsageJson(
		val useAmount: Int,
		val fromOrderAmount: Int,
	)

	class VipStatusJson(
		val accepted: Boolean,
	)

	sealed class PaymentInfoJson constructor(
		val paymentType: PaymentTypeJson,
		val payDevice: PayDeviceJson
	) {
		class SbpJson : PaymentInfoJson(
			paymentType = PaymentTypeJson.ACQUIRING,
			payDevice = PayDeviceJson.SBP
		) {
			/**
			 * Serialized as an empty JSON object under the sbp key, next to the fixed type and
			 * device.
			 */
			val sbp = Any()
		}

		class CardJson(
			paymentType: PaymentTypeJson,
			payDevice: PayDeviceJson,
			val card: BankCardJson
		) : PaymentInfoJson(
			paymentType,
			payDevice
		)
	}

	sealed interface BankCardJson {
		class AccountCardJson(
			@SerializedName("account_card_id")
			val accountCardId: String,
			val cvv: String
		) : BankCardJson

		class NewCardJson(
			@SerializedName("cardholder")
			val cardholder: String,
			@SerializedName("pan")
			val pan: String,
			@SerializedName("exp_date_year")
			val expYear: String,
			@SerializedName("exp_date_month")
			val expMonth: String,
			@SerializedName("cvv")
			val cvv: String
		) : BankCardJson
	}
}
