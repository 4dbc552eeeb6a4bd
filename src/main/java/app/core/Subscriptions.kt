package app.core

import io.reactivex.disposables.Disposable

/**
 * Около RxCompositeDisposable.
 */
interface Subscriptions {

    /**
     * Добавляет [this] в подписки.
     */
    fun Disposable.add()
}
