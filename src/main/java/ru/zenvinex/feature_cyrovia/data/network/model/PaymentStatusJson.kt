package ru.zenvinex.feature_cyrovia.data.network.model

/**
 * Constant names are the payment status strings as received; keep their spelling unchanged.
 */
enum class PaymentStatusJson {
	/* Заказ создан, ожидает оплаты */
	payment_created,
	/* Платеж не выполнен */
	payment_failed,
	/* Платеж выполнен */
	completed;
}
