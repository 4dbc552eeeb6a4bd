package notification.chain

import notification.data.NotificationData

/** One step of the push chain: a step that returns null passes the push on to the next. */
abstract class NotificationChain {
    private var next: NotificationChain? = null

    fun setNext(next: NotificationChain) {
        this.next = next
    }

    abstract fun handle(data: NotificationData): NotificationData?

    fun process(data: NotificationData): NotificationData? = handle(data) ?: next?.process(data)
}
