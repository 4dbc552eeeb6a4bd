package layout.insets

import androidx.compose.ui.Modifier
import node.ParentDataNode
import unit.Density

/**
 * Modifier node that writes its [weight] and [fill] into a [WeightParentData],
 * reusing the parent data it receives when that already is one.
 */
class WeightedFillModifier(
    private var weight: Float,
    private var fill: Boolean
) :
    Modifier.Node(),
    ParentDataNode {
    override fun Density.modifyParentData(
        parentData: Any?
    ): WeightParentData {
        // Existing WeightParentData is updated in place; null or any other parent data is replaced
        // by a new instance.
        val data = parentData as? WeightParentData ?: WeightParentData()
        data.setWeight(weight = weight)
        data.setFill(fill = fill)
        return data
    }

    /**
     * The setters change only this node; the new values reach parent data on the next
     * modifyParentData call.
     */
    fun setFill(fill: Boolean) {
        this.fill = fill
    }

    fun setWeight(weight: Float) {
        this.weight = weight
    }
}
