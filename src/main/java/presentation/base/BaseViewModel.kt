/*
 * Open generic view model that only extends MessageRelay for DomainEvent subtypes.
 */
package presentation.base

import aggregate.DomainEvent
import app.messages.MessageRelay

open class BaseViewModel<T : DomainEvent> : MessageRelay<T>()
