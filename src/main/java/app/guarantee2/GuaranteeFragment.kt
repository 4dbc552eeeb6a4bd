/*
 * Bottom sheet that shows the guarantee offer. It takes a keyed GuaranteeViewModel from the
 * activity scope and binds its views through a delegate. It wires three click listeners to
 * view-model actions and passes two observed streams to GuaranteeBinder. The binding is reset when
 * the view is destroyed.
 */
package app.guarantee2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.guarantee2.GuaranteeBinder.bindState
import app.guarantee2.GuaranteeBinder.bindTag
import app.ui2.BaseBottomSheetFragment
import app.ui2.ViewModelHelper.defaultKeyFor as viewModelKey
import ru.zenvinex.core.android.binding.custom.ViewBindingDelegate
import ru.zenvinex.mainflow.R
import ru.zenvinex.mainflow.databinding.Step2GuaranteeFragmentBinding

class GuaranteeFragment : BaseBottomSheetFragment(R.layout.step2_guarantee_fragment) {
    override val screenName: String = "additional_service_guarantee"

    // Shared with the hosting activity
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            viewModelKey(GuaranteeViewModel::class.java),
            GuaranteeViewModel::class.java
        )
    }
    /**
     * The binding is built from requireView, so it can only be created once the view exists.
     */
    private val ui by ViewBindingDelegate { Step2GuaranteeFragmentBinding.bind(requireView()) }
    override fun onFirstCreate() {
        super.onFirstCreate()
    }

    override fun onDestroyView() {
        // Resetting before super drops the binding to views that are being destroyed.
        ui.reset()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        ui.ensureInitialized()
        // The binding is nullable, so these calls and the observer callbacks below do nothing when
        // it is absent.
        ui.binding?.apply {
            actionButton.setOnClickListener { onFirstOptionClicked(view) }
            toggleButton.setOnClickListener { onSecondOptionClicked(view) }
            tagLabelView.setOnClickListener { onThirdOptionClicked(view) }
        }
        // The content stream drives the loader, text and blocks, while the state stream below
        // drives the toggle, price and tag.
        viewModel.descriptionState.observeInViewChanges { state ->
            ui.binding?.bindState(state)
        }

        viewModel.state.observeInView { state ->
            ui.binding?.bindTag(state, viewModel.currencyTool)
        }
    }

    private fun onFirstOptionClicked(view: View) {
        viewModel.openWebView()
    }

    private fun onSecondOptionClicked(view: View) {
        viewModel.confirmSelection()
    }

    private fun onThirdOptionClicked(view: View) {
        viewModel.openTerms()
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the shared view model.
         */
        fun newInstance(): GuaranteeFragment = GuaranteeFragment()
    }
}
