/*
 * Declares how static text items are obtained for a list of keys, either as a deprecated
 * ResultSingle or by a suspending fetch returning an a_2 of Error or items.
 */
package ru.zenvinex.statictext

import reactive.ResultSingle

import statictext.StaticTextItem

import w8.a_2

interface StaticTextService {
    @Deprecated("Use fetchTexts")
    fun observeTexts(keys: List<String>): ResultSingle<List<StaticTextItem>>

    suspend fun fetchTexts(keys: List<String>): a_2<Error, List<StaticTextItem>>

    /**
     * Error wraps the exception that caused it, and NetworkError and RetryFailed are the two
     * subclasses declared here.
     */
    sealed class Error(e: Exception) : Exception(e)

    class NetworkError(e: Exception) : Error(e)

    class RetryFailed(e: Exception) : Error(e)
}
