/*
 * Two-constant enum; by declaration order ACQUIRING has ordinal 0, GDS 1.
 */
package payment2

enum class ProcessingChannel {
    ACQUIRING, GDS
}
