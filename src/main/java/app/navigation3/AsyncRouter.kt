/*
 * Declares result-based navigation: opened screens answer through RxJava Maybe, results are set,
 * handled or observed per code, and cancel is available.
 */
package app.navigation3

import io.reactivex.Maybe

interface AsyncRouter {
    fun <T : Any> openForResultAsync(key: String, factory: (Int) -> Any): Maybe<T>
    fun <T : Any> openAsync(key: String, data: Any? = null): Maybe<T>
    fun setResult(resultCode: Int?, result: Any?)
    fun handleResult(resultCode: Int?, result: Any?): Boolean
    fun observeResult(resultCode: Int?, listener: (Any?) -> Unit)
    fun cancel()
}
