// Stands for kotlinx.coroutines channels (kotlinx.coroutines.channels): a_2 = BufferOverflow, s_2 = SendChannel.
package kj

typealias a_2 = kotlinx.coroutines.channels.BufferOverflow
typealias s_2<E> = kotlinx.coroutines.channels.SendChannel<E>
