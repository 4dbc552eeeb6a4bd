package app.messages

import we.o_2

/**
 * Read side of a message stream; the out projection lets implementations expose a narrower element
 * type.
 */
interface MessageSource<T> {
  val messages: o_2<out T>
}
