/*
 * Binding factory that finds the child with the given id inside a view group and binds that child
 * as a PassengerFullNameMergeBinding.
 */
package ru.zenvinex.views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import ru.zenvinex.mainflow.databinding.PassengerFullNameMergeBinding

class PassengerFullNameBindingFactory(
    private val id: Int
) : (ViewGroup) -> ViewBinding {

    /**
     * requireViewById throws instead of returning null when no view has this id.
     */
    override fun invoke(viewGroup: ViewGroup): ViewBinding =
        ViewCompat.requireViewById<View>(viewGroup, id).let(PassengerFullNameMergeBinding::bind)

}
