package app.core

import ze.c_2

/**
 * Около RxCompositeDisposable.
 */
interface Subscriptions {

    /**
     * Добавляет [this] в подписки.
     */
    fun c_2.add()
}
