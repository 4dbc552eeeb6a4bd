package ru.zenvinex.feature_cyrovia.data.network.model

/**
 * Constant names are the status strings exactly as received, lowercase with underscores, so
 * renaming one stops that status from matching.
 */
enum class OrderStatusJson {
    /* Заказ в работе */
    delivering,
    /* Заказ выполнен */
    completed,
    /* Оплата прошла успешно */
    payment_finished,
    /* Оплата находится в процессе выполнения */
    payment_process,
    /* Заказ формируется */
    appending,
    /* Созданы позиции, но заказ ещё не отправлен в Конструктор */
    begin_formed,
    /* Заказ создан */
    created,
    /* Заказ сформирован */
    formed,
    /* Заказ в процессе возврата */
    refunding,
    /* Заказ успешно возвращён */
    refunded,
    /* Возврат прошёл в ошибкой */
    refund_failed,
    /* Возвращена только часть заказа*/
    partially_refunded
}
