// Stands for ViewBindingPropertyDelegate's internal helpers (by.kirich1409.viewbindingdelegate.internal):
// a_2.a() = emptyVbCallback().
package l7

import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback

object a_2 {
    fun <T : ViewBinding> a(): (T) -> Unit = emptyVbCallback()
}
