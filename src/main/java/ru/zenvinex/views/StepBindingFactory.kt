/*
 * Binding factory that binds ViewFillPassengerStep1Binding directly to the view group it receives,
 * without looking up a child.
 */
package ru.zenvinex.views

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.zenvinex.mainflow.databinding.ViewFillPassengerStep1Binding

class StepBindingFactory: (ViewGroup) -> ViewBinding {

    override fun invoke(viewGroup: ViewGroup): ViewBinding =
        ViewFillPassengerStep1Binding.bind(viewGroup)
}
