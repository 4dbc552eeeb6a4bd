/*
 * Accepts messages one at a time by invocation, or as a batch through sendAll.
 */
package app.messages

interface MessageSink<T : Any> {
  fun sendAll(messages: Iterable<T>)

  operator fun invoke(message: T)
}
