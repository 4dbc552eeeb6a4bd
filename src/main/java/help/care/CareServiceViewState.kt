/*
 * Two visibility flags for the care screen's FAQ and order-question blocks.
 */
package help.care

data class CareServiceViewState(
    val isFaqBlockVisible: Boolean,
    val isOrderQuestionBlockVisible: Boolean,
)
