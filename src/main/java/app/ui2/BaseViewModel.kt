/*
 * A ViewModel base that collects RxJava Disposables in a SubscriptionHolder and clears them in
 * onCleared, or earlier through clearDisposables().
 */
package app.ui2

import androidx.lifecycle.ViewModel
import app.core.SubscriptionHolder
import app.core.Subscriptions
import io.reactivex.disposables.Disposable

open class BaseViewModel : ViewModel(), Subscriptions {

    private val disposables = SubscriptionHolder()

    open fun clearDisposables() {
        disposables.clear()
    }

    override fun Disposable.add() {
        disposables.add(this)
    }

    /**
     * Gives Java callers a plain method for the Disposable.add() extension.
     */
    @JvmName("addDisposable")
    fun add(disposable: Disposable) = disposable.add()

    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }
}
