package payment3

import paymentsystem.PaymentSystem

/**
 * Отображаемая часть данных банковской карты.
 * Используется только как данные для отображения
 */
data class BankCardUiModel(
    val number: String?,
    val expireMonth: String?,
    val expireYear: String?,
    val paymentSystem: PaymentSystem?
)
