/*
 * States of promo code entry: none yet, applied, failed with the last input, or dismissed.
 */
package ru.zenvinex.mainflow.step2.promocode.view

sealed interface PromoCodeState {

	object Idle : PromoCodeState

	class Applied(
		val promoCodeText: String,
		val discountPriceText: String
	) : PromoCodeState

	sealed interface Result : PromoCodeState {

		class Failed(
			val lastInputPromoCodeText: String,
			val error: Throwable? = null
		) : Result

		object Dismissed : Result

	}
}
