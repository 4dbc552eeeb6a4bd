/*
 * Optional value with three states, where only Present carries data and can be mapped.
 */
package app.state2

sealed interface Maybe<out T : Any> {

    /**
     * Null for Missing and Absent, while Present overrides this with its data.
     */
    val value: T?
        get() = (this as? Present<T>)?.value

    fun <R : Any> mapValue(block: (T) -> R): Maybe<R> = when (this) {
        // Missing and Absent pass through unchanged and block is never called.
        Absent -> Absent
        Missing -> Missing
        is Present -> Present(block(data))
    }

    fun unwrap(): T? = value

    fun getOrNull(): T? = value

    fun <R : Any> map(block: (T) -> R): Maybe<R> = mapValue(block)

    object Missing : Maybe<Nothing>

    object Absent : Maybe<Nothing>

    class Present<out T : Any>(val data: T) : Maybe<T> {
        override val value: T
            get() = data

        override fun unwrap(): T = data

        operator fun component1(): T = data
    }

}
