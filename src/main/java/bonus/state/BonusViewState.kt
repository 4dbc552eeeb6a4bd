/*
 * Immutable snapshot for one card position, built by BonusViewStateFactory; the type of
 * warningPayload depends on warningType.
 */
package bonus.state

data class BonusViewState(
    val position: Int,
    val animate: Boolean,
    val isUserCard: Boolean,
    val referralBonusAmount: Long,
    val spentAmount: Long,
    val isNeedSpent: Boolean,
    val percentAmount: Double,
    val warningType: String,
    val warningPayload: Any?,
)
