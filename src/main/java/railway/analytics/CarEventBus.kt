package railway.analytics

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class CarEventBus {

    private val eventSubject: PublishSubject<AnalyticsEvent> = PublishSubject.create()

    /**
     * Returns the same subject that post writes to, typed as Observable.
     */
    val events: Observable<AnalyticsEvent>
        get() = eventSubject

    fun post(event: AnalyticsEvent) {
        eventSubject.onNext(event)
    }
}
