package app.analytics6

import ru.zenvinex.analytics.common.MainFlowAnalyticProperties
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest

/**
 * Данные для статистики с экрана спасибо
 * @param ticketResponse Билет
 * @param request Отправляемый нами запрос
 * @param paymentType Метод оплаты
 * @param promoCode Промокод
 * @param properties Поля из [MainFlowAnalyticProperties]
 **/

internal data class ThanksScreenEventData(
    val ticketResponse: BaseTicketResponse,
    val request: BookAndIssueJsonRequest? = null,
    val paymentType: String?,
    val promoCode: String?,
    val properties: MainFlowAnalyticProperties,
    val errorStatus: String? = null,
    val errorMessage: String? = null,
    val errorUiCode: String? = null
)
