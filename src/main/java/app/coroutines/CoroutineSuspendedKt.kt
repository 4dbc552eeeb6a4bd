/*
 * Exposes the marker value that a suspend function returns when it suspends.
 */
@file:JvmName("b_2")
@file:JvmMultifileClass

package app.coroutines

fun f(): Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
