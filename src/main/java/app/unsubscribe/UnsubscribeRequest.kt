package app.unsubscribe

import aggregate.DomainEvent
import app.newsletter.Newsletter

/**
 * Запрос отписки по списку подписок.
 *
 * @property items Список подписок к отписке.
 * @see Newsletter
 */
class UnsubscribeRequest(unsubscribe: List<Newsletter>) : DomainEvent {
    /**
     * Keeps the constructor list as given, with no filtering here.
     */
    val items: List<Newsletter> = unsubscribe
}
