package railway.analytics

import vf.d_2
import we.o_2

class CarEventBus {

    private val eventSubject: d_2<AnalyticsEvent> = d_2.create()

    /**
     * Returns the same subject that post writes to, typed as o_2.
     */
    val events: o_2<AnalyticsEvent>
        get() = eventSubject

    fun post(event: AnalyticsEvent) {
        eventSubject.onNext(event)
    }
}
