/*
 * Represents a result that is either a Value payload or an Error that is itself a Throwable.
 */
package core.result

public sealed interface Outcome<out T> {

    /**
     * Values with equal payloads are equal, and the hash is the payload's.
     */
    public class Value<T : Any>(public val data: T) : Outcome<T> {
        override fun equals(other: Any?): Boolean =
            this === other || data == (other as? Value<*>)?.data

        override fun hashCode(): Int = data.hashCode()

        override fun toString(): String = super.toString() + " : " + data
    }

    public class Error(private val error: Throwable) : Throwable(error), Outcome<Nothing>

}
