package relay

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Whether a payment confirmation is under way: the initial value until a source is set, then the
 * latest value of the latest source.
 */
class ConfirmationRelay(initial: Boolean) {
    private val sources = BehaviorSubject.createDefault(Observable.just(initial))

    fun setSource(source: Observable<Boolean>) = sources.onNext(source)

    fun observe(): Observable<Boolean> = Observable.switchOnNext(sources)
}
