/*
 * Payment types with their string codes, plus lookup by code that returns null when nothing
 * matches.
 */
package ru.zenvinex.core.main.model

enum class PaymentType(val type: String) {
	ACQUIRING_GOOGLE_PAY(type = "acquiring_google_pay"),
	ACQUIRING_SBP(type = "acquiring_sbp"),
	ACQUIRING(type = "acquiring"),
	GDS(type = "gds"),
	SOFORT(type = "sofort"),
	IDEAL(type = "ideal"),
	;

	companion object {

		fun fromType(type: String?): PaymentType? {
			return values().find { it.type == type }
		}

		/**
		 * Folds the Google Pay and SBP acquiring codes into plain "acquiring"; any other string
		 * passes through unchanged.
		 */
		fun String.normalizePaymentType(): String {
			return when (this) {
				ACQUIRING_GOOGLE_PAY.type,
				ACQUIRING_SBP.type,
				-> ACQUIRING.type

				else -> this
			}
		}
	}
}
