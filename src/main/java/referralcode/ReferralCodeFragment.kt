/*
 * Shows a bottom sheet where the user types a referral code and submits it to
 * ReferralCodeViewModel. Input filters limit the code to eight characters and drop anything that
 * is not a Latin letter or digit. The dependency component is built once inside a holder obtained
 * through ViewModelHelper with the parent fragment as owner. To build it, the code looks for an
 * AppComponent provider in the parent fragments, then the activity, then the application, and
 * throws with a search log if none is found. The screen's view model is created from that
 * component.
 */
package referralcode

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.Fragment
import app.di.component.AppComponentFactory
import app.di.component.AppConfigurationImpl as AppComponent
import app.di.component.AppConfig as ReferralComponent
import app.feature.di.ComponentViewModel as ComponentHolder
import app.ui2.BaseBottomSheetFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import booking.flow2.InsuranceStrings
import booking.flow2.LayoutIds
import ru.zenvinex.core.android.binding.custom.ViewBindingDelegate
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.mainflow.databinding.ActivateFriendReferalCodeBottomsheetLayoutBinding

class ReferralCodeFragment : BaseBottomSheetFragment(LayoutIds.activate_friend_referal_code_bottomsheet_layout) {

    /**
     * The binding is made from requireView(), so it can only be read once the view exists;
     * onViewCreated forces it before anything else uses it.
     */
    private val ui by ViewBindingDelegate { ActivateFriendReferalCodeBottomsheetLayoutBinding.bind(requireView()) }

    /**
     * checkNotNull throws IllegalStateException when the sheet has no parent fragment, so it must
     * be shown inside another fragment.
     */
    private val componentHolder: ComponentHolder<ReferralComponent> by lazy {
        ViewModelHelper.getOrCreateViewModel(
            checkNotNull(parentFragment) { "Parent fragment not found" },
            ViewModelFactory(ComponentHolder::class.java) {
                ComponentHolder {
                    // Walks up the parent fragments, then the activity and the application, to find the AppComponent provider
                    val fragment: Fragment = this@ReferralCodeFragment
                    // The buffer only collects a readable trace of the search, and it is used only
                    // in the error message below.
                    val buffer = StringBuffer()
                    var parent: Fragment? = fragment.parentFragment
                    if (parent != null) {
                        buffer.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
                    } else {
                        buffer.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
                    }
                    // The loop stops at the first ancestor that is a provider, or when the chain
                    // runs out; afterwards parent is either that provider or null.
                    while (parent != null && parent !is AppComponent.Provider) {
                        parent = parent.parentFragment
                        if (parent != null) {
                            buffer.append(" ${parent::class.simpleName} ")
                        }
                    }
                    // A trailing colon means the loop appended no fragment names, for example when
                    // the first parent's own parent is null.
                    if (buffer.endsWith(':')) {
                        buffer.append(" No steps, ${AppComponent.Provider::class.simpleName} not found")
                    }
                    buffer.append("\n")
                    val activity = fragment.activity
                    val app = activity?.application
                    buffer.append(
                        "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"} and application ${
                            if (app != null) app::class.simpleName else "app class not found"
                        }"
                    )
                    // The nearest provider fragment wins over the activity, and the activity wins
                    // over the application; if none of them is a provider, error throws
                    // IllegalStateException with the log.
                    val provider = when {
                        parent != null -> parent
                        activity is AppComponent.Provider -> activity.cast<AppComponent.Provider>()
                        app is AppComponent.Provider -> app.cast<AppComponent.Provider>()
                        else -> error(
                            "Can not find suitable dagger provider ${AppComponent.Provider::class.simpleName} for $fragment, " +
                                    "search log: \n ${buffer.toString()}"
                        )
                    }
                    // The provider's step1Dependencies feeds AppComponentFactory, so the component
                    // shares those dependencies.
                    val appComponent = provider.step1Dependencies()

                    AppComponentFactory.builder().build(appComponent)
                }
            },
            ComponentHolder::class.java
        ).cast()
    }

    /**
     * This view model is owned by the fragment itself, and its factory calls withComponent, so the
     * first read of viewModel also creates componentHolder.
     */
    private val viewModel: ReferralCodeViewModel by lazy {
        ViewModelHelper.getOrCreateViewModel(
            this,
            ViewModelFactory(ReferralCodeViewModel::class.java) { withComponent { referralCodeViewModel() } },
            ReferralCodeViewModel::class.java
        )
    }

    private fun initViews() {
        // When the binding value is null, the whole setup is skipped silently.
        ui.value?.apply {
            referralCodeInput.editText.requestFocus()
            // The new filters are appended with +=, so any filters already on the edit text stay
            // in place.
            referralCodeInput.editText.filters += createInputFilters()

            submitButton.setText(InsuranceStrings.submit_button_text)
            // The current input text, which may be null, is passed as is; the view model closes
            // the sheet and decides what to do with it.
            submitButton.setOnClickListener { viewModel.onSubmitCode(referralCodeInput.text) }
        }
    }

    /**
     * The filters run in array order. The second one returns the whole source with every
     * non-alphanumeric character removed, so typing or pasting "ab-12 c" inserts "ab12c".
     */
    private fun createInputFilters() = arrayOf(
        InputFilter.LengthFilter(MAX_CODE_LENGTH),
        InputFilter { source, start, end, dest, destStart, destEnd ->
            source.replace(NON_ALPHANUMERIC, "")
        }
    )

    private fun observeReferralCode() {
        // A null code clears the input to empty text.
        viewModel.referralCode.observeInViewChanges { code ->
            ui.value?.apply {
                referralCodeInput.text = code?.value ?: ""
            }
        }
    }

    /**
     * Throws IllegalStateException when the holder has no component instead of running the block.
     */
    private fun <T> withComponent(block: ReferralComponent.() -> T): T =
        componentHolder.component?.block() ?: error("Component is not initialized")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding is forced here so that initViews and the observer see a non-null value.
        ui.ensureInitialized()
        initViews()
        observeReferralCode()
    }

    companion object {
        private const val MAX_CODE_LENGTH = 8
        private val NON_ALPHANUMERIC = "[^a-zA-Z0-9]".toRegex()
    }
}
