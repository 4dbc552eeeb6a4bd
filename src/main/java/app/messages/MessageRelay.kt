/*
 * Pushes messages from invoke or sendAll into a PublishSubject, and messages delivers them to
 * current subscribers on the computation scheduler.
 */
package app.messages

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

open class MessageRelay<T : Any> : MessageSink<T>, MessageSource<T> {

  private val subject = PublishSubject.create<T>()

  override val messages: Observable<T> = subject.observeOn(Schedulers.computation())

  override fun sendAll(messages: Iterable<T>) {
    // Emits in iteration order; subscribers that join later miss earlier messages.
    messages.forEach(subject::onNext)
  }

  override operator fun invoke(message: T) {
    subject.onNext(message)
  }
}
