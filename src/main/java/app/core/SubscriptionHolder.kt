/*
 * Collects Rx disposables in one CompositeDisposable. clear disposes all of them, and the holder
 * can still accept new disposables afterward.
 */
package app.core

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class SubscriptionHolder : Subscriptions {

    private val disposables = CompositeDisposable()

    open fun clear() {
        disposables.clear()
    }

    override fun Disposable.add() {
        disposables.add(this)
    }

    @JvmName("addDisposable")
    fun add(disposable: Disposable) = disposable.add()
}
