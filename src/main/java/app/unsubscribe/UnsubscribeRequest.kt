package app.unsubscribe

import aggregate.DomainEvent
import subscriptions.UnsubscribeItem

/**
 * Запрос отписки по списку подписок.
 *
 * @property items Список подписок к отписке.
 * @see UnsubscribeItem
 */
class UnsubscribeRequest(unsubscribe: List<UnsubscribeItem>) : DomainEvent {
    /**
     * Keeps the constructor list as given, with no filtering here.
     */
    val items: List<UnsubscribeItem> = unsubscribe
}
