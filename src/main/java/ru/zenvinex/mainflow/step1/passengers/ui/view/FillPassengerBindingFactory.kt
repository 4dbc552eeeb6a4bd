/*
 * Creates the step's view binding by binding to the given parent group itself rather than
 * inflating a new layout.
 */
package ru.zenvinex.mainflow.step1.passengers.ui.view

import android.view.ViewGroup
import ru.zenvinex.mainflow.databinding.ViewFillPassengerStep1ExperimentBinding

class FillPassengerBindingFactory : (ViewGroup) -> ViewFillPassengerStep1ExperimentBinding {
    override fun invoke(parent: ViewGroup) = ViewFillPassengerStep1ExperimentBinding.bind(parent)
}
