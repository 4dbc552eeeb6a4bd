/*
 * Exposes a stream of messages for consumers to subscribe to.
 */
package app.messages

import io.reactivex.Observable

interface MessageSource<T> {
  val messages: Observable<out T>
}
