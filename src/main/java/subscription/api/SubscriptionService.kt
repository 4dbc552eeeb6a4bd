package subscription.api

import app.subscription2.BraraRiaItem
import app.subscription2.BraraRiaPart
import we.b_2
import we.v_2

/**
 * Сервис для работы с партиями поиска подписки
 */
interface SubscriptionService {

    /**Отменить все подписки*/
    fun unsubscribeAll()

    /**
     * Получить все записи на подписку
     */
    fun getSubscribers(
        subscriberType: String,
        subscriberValue: String
    ): v_2<List<BraraRiaItem>>

    /**
     * Получить партии поиска подписки
     */
    fun getSubscriberList(): List<BraraRiaItem>?

    /** Загрузить партии поиска */
    fun uploadSearchParts(
        subscriberType: String, subscriberValue: String, searchId: String,
        parts: List<BraraRiaPart>
    ): v_2<Boolean>

    /** Отменить поиск */
    fun cancelSearch(
        subscriberType: String,
        subscriberValue: String,
        searchId: String
    ): b_2
}
