/*
 * Singleton domain event that PendingCart records when its pending contents change.
 */
package cart

import aggregate.DomainEvent

object ChangeMarker : DomainEvent
