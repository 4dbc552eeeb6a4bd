package subscription.api

import app.subscription2.BraraRiaItem
import app.subscription2.BraraRiaPart
import io.reactivex.Completable
import io.reactivex.Single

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
    ): Single<List<BraraRiaItem>>

    /**
     * Получить партии поиска подписки
     */
    fun getSubscriberList(): List<BraraRiaItem>?

    /** Загрузить партии поиска */
    fun uploadSearchParts(
        subscriberType: String, subscriberValue: String, searchId: String,
        parts: List<BraraRiaPart>
    ): Single<Boolean>

    /** Отменить поиск */
    fun cancelSearch(
        subscriberType: String,
        subscriberValue: String,
        searchId: String
    ): Completable
}
