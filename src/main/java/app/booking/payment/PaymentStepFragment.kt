/*
 * Shows the payment step of a booking and renders its payment details. A lazily built component
 * holder is obtained through ViewModelHelper. Its factory searches for a dependencies provider in
 * a fixed order: parent fragments first, then the activity, then the application, then the
 * activity's step 1 dependencies. The resulting component supplies the factory that builds
 * BookingPaymentPresenter. onPreCreate forces the holder, onViewCreated binds the view and
 * subscribes to paymentDetails, and onDestroyView resets the binding.
 */
package app.booking.payment

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import jallaria.ComponentFactoryProvider as PaymentStepComponent
import jallaria.FactoryDependencies as PaymentStepDependencies
import app.feature.di.ComponentHolder
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import app.ext2.observeNonNull
import booking.flow2.LayoutIds
import ru.zenvinex.core.android.binding.custom.ViewBindingDelegate
import ru.zenvinex.core.android.binding.custom.ViewBindingWrapper
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.mainflow.databinding.StepPaymentFragmentBinding

class PaymentStepFragment : BaseFragment(LayoutIds.step_payment_fragment) {

    override val screenName: String = "step_payment_screen"

    /**
     * The suppression is needed because ViewModelHelper's result is cast to a generic
     * ComponentHolder, whose type argument cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val componentHolder: ComponentHolder<PaymentStepComponent> by lazy {
        ViewModelHelper.get(
            this,
            ViewModelFactory(ComponentHolder::class.java) {
                ComponentHolder<PaymentStepComponent> {
                    val fragment: Fragment = this
                    // Walks up the parent fragments, then the activity and the application,
                    // looking for the dependencies provider; the log explains a failed search.
                    var parent: Fragment? = fragment.parentFragment
                    // The search log is only ever used in the exception message when no provider
                    // is found.
                    val log = StringBuffer()
                    if (parent != null) {
                        log.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
                    } else {
                        log.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
                    }
                    // The loop stops at the first ancestor that implements the provider interface,
                    // or leaves parent null when none does; each further ancestor it reaches is
                    // appended to the log.
                    while (parent != null && parent !is PaymentStepDependencies.FactoryDependenciesProvider) {
                        parent = parent.parentFragment
                        if (parent != null) {
                            log.append(" ${parent::class.simpleName} ")
                        }
                    }
                    // The colon stays last only when no ancestor name was appended after the
                    // header line.
                    if (log.endsWith(':')) {
                        log.append(" No steps, ${PaymentStepDependencies.FactoryDependenciesProvider::class.simpleName} not found")
                    }
                    log.append("\n")
                    val activity: Activity? = fragment.activity
                    val application: Application? = activity?.application
                    log.append(
                        "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                            " and application ${if (application != null) application::class.simpleName else "app class not found"}"
                    )
                    // A matching parent fragment takes precedence, and the branch order then ranks
                    // activity, application and step 1 dependencies; when none match, the search
                    // log is thrown.
                    val provider: Any = parent ?: when {
                        activity is PaymentStepDependencies.FactoryDependenciesProvider ->
                            activity.cast<PaymentStepDependencies.FactoryDependenciesProvider>()
                        application is PaymentStepDependencies.FactoryDependenciesProvider ->
                            application.cast<PaymentStepDependencies.FactoryDependenciesProvider>()
                        // A train's booking host, OrderActivity, holds the payment graph as its step 1's.
                        activity is app.di.component.AppConfigurationImpl.Provider && activity.step1Dependencies() is PaymentStepDependencies ->
                            activity.step1Dependencies()
                        else -> throw IllegalStateException(
                            "Can not find suitable dagger provider ${PaymentStepDependencies.FactoryDependenciesProvider::class.simpleName}" +
                                " for $fragment, search log: \n $log"
                        )
                    }
                    // The provider is either a FactoryDependenciesProvider whose dependencies are
                    // unwrapped, or the step 1 result, which is already PaymentStepDependencies
                    // and reaches the fallback cast.
                    PaymentStepComponent.create()
                        .create((provider as? PaymentStepDependencies.FactoryDependenciesProvider)?.dependencies ?: provider as PaymentStepDependencies)
                }
            },
            ComponentHolder::class.java
        ) as ComponentHolder<PaymentStepComponent>
    }

    /**
     * The presenter factory comes from the holder's entry; the non-null assertion throws if the
     * holder has no entry.
     */
    private val viewModel: BookingPaymentPresenter by lazy {
        ViewModelHelper.get(
            this,
            ViewModelFactory(BookingPaymentPresenter::class.java) { componentHolder.entry!!.factory },
            BookingPaymentPresenter::class.java
        )
    }

    /**
     * The binding is built from requireView, so it can only be created while the fragment has a
     * view.
     */
    private val ui: ViewBindingWrapper<StepPaymentFragmentBinding> by ViewBindingDelegate {
        StepPaymentFragmentBinding.bind(requireView())
    }

    /**
     * Reading the lazy property here resolves the component early, so a missing provider throws at
     * this point rather than on first view use.
     */
    override fun onPreCreate() {
        super.onPreCreate()
        componentHolder
    }

    override fun onDestroyView() {
        // After reset, ui.binding can be null, which the paymentDetails observer tolerates through
        // its safe calls.
        ui.reset()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.ensureInitialized()
        viewModel // init immediately
        // The subscription is scoped to viewLifecycleOwner, so each recreated view gets its own
        // observer.
        viewModel.paymentDetails.observeNonNull(viewLifecycleOwner) { ui.binding?.frPaymentDetails?.render(it) }
    }

    companion object Factory {

        /**
         * The fragment is created with no arguments, because all of its state comes from the
         * located dependencies.
         */
        fun create(): PaymentStepFragment {
            return PaymentStepFragment()
        }
    }
}
