package app.core

import ze.b_2
import ze.c_2

open class SubscriptionHolder : Subscriptions {

    /**
     * Every item given to add() is kept in this one container, which clear() acts on.
     */
    private val disposables = b_2()

    open fun clear() {
        disposables.clear()
    }

    override fun c_2.add() {
        disposables.add(this)
    }

    @JvmName("addDisposable")
    fun add(disposable: c_2) = disposable.add()
}
