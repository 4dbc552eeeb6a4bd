package app.core

import io.reactivex.Observable

interface ValueFlow<T : Any> : MutableValue<T> {

    /**
     * [rawFlow] без повторяющихся подряд значений.
     */
    val flow: Observable<T>
        get() = rawFlow.distinctUntilChanged()

    /**
     * Поток, который источник должен предоставлять вне зависимости,
     * меняется ли значение.
     */
    val rawFlow: Observable<T>
}
