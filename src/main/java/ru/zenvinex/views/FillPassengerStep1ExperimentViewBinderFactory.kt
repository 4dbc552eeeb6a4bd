/*
 * Turns an already inflated ViewGroup into its ViewFillPassengerStep1ExperimentBinding through the
 * generated bind call, exposed as a (ViewGroup) -> ViewBinding function.
 */
package ru.zenvinex.views

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ru.zenvinex.mainflow.databinding.ViewFillPassengerStep1ExperimentBinding

// Helper class for view binding factory
class FillPassengerStep1ExperimentViewBinderFactory : (ViewGroup) -> ViewBinding {
    override fun invoke(viewGroup: ViewGroup): ViewBinding {
        return ViewFillPassengerStep1ExperimentBinding.bind(viewGroup)
    }
}
