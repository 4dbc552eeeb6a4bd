package app.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide events: whatever is posted reaches every current subscriber of events, in order.
 */
class EventBus {
    private val subject = PublishSubject.create<Any>()

    val events: Observable<Any> = subject

    fun post(event: Any) = subject.onNext(event)
}
