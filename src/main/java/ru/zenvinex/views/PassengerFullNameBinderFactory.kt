/*
 * Finds the child with the given id inside the ViewGroup and binds it as
 * PassengerFullNameMergeBinding. requireViewById throws IllegalArgumentException when no view with
 * that id exists.
 */
package ru.zenvinex.views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import ru.zenvinex.mainflow.databinding.PassengerFullNameMergeBinding

// Helper class for passenger full name binder factory
class PassengerFullNameBinderFactory(
    private val id: Int
) : (ViewGroup) -> ViewBinding {
    override fun invoke(viewGroup: ViewGroup): ViewBinding {
        return PassengerFullNameMergeBinding.bind(ViewCompat.requireViewById<View>(viewGroup, id))
    }
}
