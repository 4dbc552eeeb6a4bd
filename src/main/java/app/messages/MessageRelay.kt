package app.messages

import vf.d_2
import we.o_2

/**
 * Both sink and source: every message given to it goes into subject.
 */
open class MessageRelay<T : Any> : MessageSink<T>, MessageSource<T> {

  private val subject = d_2.create<T>()

  override val messages: o_2<T> = subject.observeOn(uf.a_2.a())

  override fun sendAll(messages: Iterable<T>) {
    // Elements are forwarded one by one in iteration order; an empty iterable forwards nothing.
    messages.forEach(subject::onNext)
  }

  override operator fun invoke(message: T) {
    subject.onNext(message)
  }
}
