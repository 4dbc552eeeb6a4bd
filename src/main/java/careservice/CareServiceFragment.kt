/*
 * Shows a care-service screen with three tappable blocks and passes each tap to
 * CareServiceViewModel, whose view state shows or hides two of those blocks. In onCreate, a
 * PaymentFeature component is found by walking up the parent fragments, then the activity, then
 * the application, looking for a PaymentDeps.PaymentDepsWithRouter; that component injects the
 * view-model factory, and only after that may the lazy view model be built. The parent screen name
 * travels in the fragment arguments and is read lazily through ScreenNameDelegate. onViewCreated
 * then observes the view state on the view lifecycle and binds the click listeners.
 */
package careservice

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ext2.DelegateProvider
import app.ext2.observeNonNull
import app.ext2.withBundleArguments
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import deps.ComponentHolder
import app.payment.di.PaymentDeps
import app.payment.di.PaymentFeature
import help.care.CareServiceViewModel
import javax.inject.Inject
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.support.R
import ru.zenvinex.support.databinding.SupportFragmentCareServiceBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import kotlin.reflect.KProperty

class CareServiceFragment : BaseFragment(R.layout.support_fragment_care_service) {

    companion object Factory {
        private const val ARG_SCREEN_NAME = "ARG_SCREEN_NAME"
        /**
         * Data that is not a String is stored as a null argument, and reading parentScreenName
         * then throws on the cast to String.
         */
        fun newInstance(data: Any?) = CareServiceFragment().withBundleArguments(
            ARG_SCREEN_NAME to (data as? String)
        )
    }

    @Inject
    lateinit var careServiceVMFactory: CareServiceViewModel.CareServiceViewModelFactory

    /**
     * Built on first use, which must come after onCreate has injected careServiceVMFactory,
     * because the factory reads it and parentScreenName.
     */
    private val viewModel: CareServiceViewModel by lazy {
        val factory = ViewModelFactory(CareServiceViewModel::class.java) { careServiceVMFactory.create(parentScreenName) }
        ViewModelHelper.obtain(this, factory, CareServiceViewModel::class.java)
    }

    private val parentScreenName: String by ScreenNameDelegate(ARG_SCREEN_NAME, this)

    // Looks for the dependencies provider among the parent fragments, then in the activity and the application.
    private val daggerComponent: PaymentFeature by lazy {
        val fragment: Fragment = this
        var parentFragment = fragment.parentFragment
        var provider: Any? = parentFragment
        val buffer = StringBuffer()
        if (provider != null) {
            buffer.append("Searching suitable parent fragment from ${provider::class.simpleName} with steps:")
        } else {
            buffer.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Stops at the first ancestor fragment implementing PaymentDepsWithRouter, or with
        // provider null once the chain of parents runs out.
        while (provider != null && provider !is PaymentDeps.PaymentDepsWithRouter) {
            parentFragment = parentFragment?.parentFragment
            provider = parentFragment
            if (provider != null) {
                buffer.append(" ${provider::class.simpleName} ")
            }
        }
        // The buffer still ends with the colon only when the loop appended no ancestor name.
        if (buffer.endsWith(':')) {
            buffer.append(" No steps, ${PaymentDeps.PaymentDepsWithRouter::class.simpleName} not found")
        }
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        val searchLog = buffer.append("\n").append(
            "Fragment activity is " +
                (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // The activity, and after it the application, are tried only when no ancestor fragment
        // qualified; the error message carries the search log.
        if (provider == null) {
            provider = when {
                activity is PaymentDeps.PaymentDepsWithRouter -> activity.cast<Any>()
                application is PaymentDeps.PaymentDepsWithRouter -> application.cast<Any>()
                else -> throw IllegalStateException(
                    "Can not find suitable dagger provider ${PaymentDeps.PaymentDepsWithRouter::class.simpleName} " +
                        "for $fragment, search log: \n $searchLog"
                )
            }
        }
        // Whichever provider was found must also be a ComponentHolder, or this cast throws
        // ClassCastException.
        val paymentDepsProvider = (provider as ComponentHolder) as PaymentDeps.PaymentDepsWithRouter
        PaymentFeature.PROVIDER.inject(paymentDepsProvider.deps)
    }

    private val binding: SupportFragmentCareServiceBinding by viewBinding(BindingFactory, emptyVbCallback())

    override fun onCreate(bundle: Bundle?) {
        // Injection runs before super.onCreate, so careServiceVMFactory is set before the lazy
        // viewModel can first be read.
        daggerComponent.inject(this)
        super.onCreate(bundle)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        observeViewModel()
        bindClickListeners()
    }

    /**
     * Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
     * subscribes afresh; the returned view model is not used by onViewCreated.
     */
    private fun observeViewModel(): CareServiceViewModel = viewModel.apply {
        getViewState().observeNonNull(viewLifecycleOwner) {
            // bottomBlock follows isFaqBlockVisible and infoCard follows
            // isOrderQuestionBlockVisible; topBlock is never hidden here.
            binding.bottomBlock.isVisible = it.isFaqBlockVisible
            binding.infoCard.isVisible = it.isOrderQuestionBlockVisible
        }
    }

    private fun bindClickListeners() {
        // topBlock leads to onChatClick, bottomBlock to onHelpCenterClick and infoCard to
        // onOrderQuestionClick.
        binding.topBlock.setOnClickListener(::onFaqBlockClick)
        binding.bottomBlock.setOnClickListener(::onOrderClick)
        binding.infoCard.setOnClickListener(::onOrderQuestionBlockClick)
    }


    private fun onFaqBlockClick(view: View) {
        viewModel.onChatClick()
    }

    private fun onOrderClick(view: View) {
        viewModel.onHelpCenterClick()
    }

    private fun onOrderQuestionBlockClick(view: View) {
        viewModel.onOrderQuestionClick()
    }

    object BindingFactory : (Fragment) -> SupportFragmentCareServiceBinding {
        /**
         * Binds to the view the fragment has already inflated; requireView throws if no view
         * exists yet or it was destroyed.
         */
        override fun invoke(fragment: Fragment): SupportFragmentCareServiceBinding = fragment.requireView()
            .let(SupportFragmentCareServiceBinding::bind)
    }

    // Reads a required string argument of the fragment by the given key or, without one, by the property name.
    class ScreenNameDelegate(private val key: String?, private val fragment: Fragment) :
        DelegateProvider<Any?, String> {
        /**
         * Each delegated property gets its own lazy, so the argument is read once on first access
         * and then cached.
         */
        override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> = lazy(
            ScreenNameLookup(
                thisRef,
                key,
                prop,
                fragment
            )
        )

        class ScreenNameLookup(
            private val thisRef: Any?,
            private val key: String?,
            private val prop: KProperty<*>,
            private val fragment: Fragment
        ) : () -> String {
            override fun invoke(): String {
                // Throws ClassCastException unless the owner is a Fragment; the arguments
                // themselves come from the fragment passed in the constructor.
                thisRef as Fragment
                val arguments = fragment.arguments ?: throw RuntimeException("No arguments passed")
                // A null key falls back to the property name, so ScreenNameDelegate(null, this) on
                // parentScreenName would read "parentScreenName"; a missing or non-String value
                // throws on the cast.
                return arguments.get(key ?: prop.name) as String
            }
        }
    }
}
