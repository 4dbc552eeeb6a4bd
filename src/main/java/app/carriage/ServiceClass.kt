/*
 * Service class wrapper, ordered lexicographically and case-sensitively by its string.
 */
package app.carriage

@JvmInline
value class ServiceClass(val value: String): Comparable<ServiceClass> {
    override fun compareTo(other: ServiceClass): Int = value.compareTo(other.value)
}
