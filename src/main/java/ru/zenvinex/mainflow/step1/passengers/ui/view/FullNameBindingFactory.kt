/*
 * Builds the full-name merge binding from the child view that carries the configured id, looked up
 * under the given parent.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import ru.zenvinex.mainflow.databinding.PassengerFullNameMergeBinding

class FullNameBindingFactory(@IdRes
private val id: Int) : (ViewGroup) -> PassengerFullNameMergeBinding {
    override fun invoke(parent: ViewGroup): PassengerFullNameMergeBinding {
        val provider: (View) -> PassengerFullNameMergeBinding = PassengerFullNameMergeBinding::bind
        // If no view under the parent has this id, this throws IllegalArgumentException instead of
        // returning null, so the id must exist in the parent's hierarchy.
        val view = ViewCompat.requireViewById<View>(parent, id)
        return provider(view)
    }
}
