/*
 * Payment devices, each with the string key naming it.
 */
package ru.zenvinex.core.main.model

enum class PayDevice(val key: String) {
	CARD("card"),
	GOOGLE_PAY("google_pay"),
	SBP("sbp"),
	SOFORT("sofort"),
	IDEAL("ideal"),
}
