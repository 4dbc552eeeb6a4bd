/*
 * Single-method interface that supplies the current bedding prepick configuration and can be
 * written as a lambda.
 */
package bedding.prepick

fun interface BeddingPrepickProvider {
    fun getConfig(): BeddingPrepickConfig
}
