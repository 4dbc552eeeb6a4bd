package app.core

import we.o_2

interface ValueFlow<T : Any> : MutableValue<T> {

    /**
     * [rawFlow] без повторяющихся подряд значений.
     */
    val flow: o_2<T>
        get() = rawFlow.distinctUntilChanged()

    /**
     * Поток, который источник должен предоставлять вне зависимости,
     * меняется ли значение.
     */
    val rawFlow: o_2<T>
}
