package collections

/** Kotlin's collection functions, for callers that name them through CollectionUtils. */
object CollectionUtils {
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()
    fun <T> listOf(vararg elements: T): List<T> = elements.asList()
    fun <T> toSet(elements: Iterable<T>): Set<T> = elements.toSet()
    fun <T> intersect(first: Iterable<T>, second: Iterable<T>): Set<T> = first.intersect(second.toSet())
}
