/*
 * Exception type that carries only an optional wrapped cause, with no message.
 */
package ru.zenvinex.smartlock

class SmartLockHelperException(cause: Throwable? = null) : Exception(cause)
