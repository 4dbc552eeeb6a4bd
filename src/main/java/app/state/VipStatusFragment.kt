/*
 * Shows the VIP subscription status screen. Before the view exists, onPreCreate resolves a
 * dependency component from the fragment hierarchy and injects itself. The view model is then
 * built from the injected provider and feeds subscription state, expiry date and an unsubscribing
 * flag into the bound views. viewModel must not be read before injection, because its factory
 * reads the lateinit viewModelProvider.
 */
package app.state

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.core.DateUtils
import app.di8.Dependencies
import app.di8.DepsComponent
import app.resources.LayoutIds
import app.ui2.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider
import ru.zenvinex.app.databinding.FragmentVipStatusBinding
import ru.zenvinex.core.main.utils.cast
import vip.subscription.BrasaLinViewModel
import brasalin.VipStatusSubscription

class VipStatusFragment : BaseFragment(LayoutIds.fragmentVipStatus) {
    override val screenName: String = "vip_status"

    @Inject
    lateinit var viewModelProvider: Provider<BrasaLinViewModel>

    /**
     * The view model is scoped to this fragment's own viewModelStore, so the provider is asked for
     * an instance only when the store holds none, and later reads reuse it.
     */
    private val viewModel: BrasaLinViewModel by ViewModelLazy(
        BrasaLinViewModel::class,
        { viewModelStore },
        {
            object : ViewModelProvider.Factory {
                /**
                 * The factory ignores modelClass and returns whatever the provider gives; the cast
                 * holds because the only class requested here is BrasaLinViewModel.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    viewModelProvider.get() as T
            }
        },
    )

    private val binding by viewBinding(FragmentVipStatusBinding::bind)

    /**
     * Uses the nearest ancestor fragment that implements Dependencies.DependenciesProvider, then the activity,
     * then the application. If none does, it throws IllegalStateException with the collected
     * search log.
     */
    private val component: DepsComponent by lazy {
        val fragment: Fragment = this
        // holder starts at the direct parent and moves one ancestor up per loop pass.
        var parentFragment: Fragment? = fragment.parentFragment
        var holder: Any? = parentFragment
        val searchLog = StringBuffer()
        if (holder != null) {
            searchLog.append("Searching suitable parent fragment from ${holder::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Walk up the parent fragments until one provides the dependencies
        while (holder != null && holder !is Dependencies.DependenciesProvider) {
            // The loop ends either at a provider or with holder null after passing the root
            // fragment.
            parentFragment = parentFragment?.parentFragment
            holder = parentFragment
            if (holder != null) {
                searchLog.append(" ${holder::class.simpleName} ")
            }
        }
        // This is true when no ancestor beyond the direct parent was appended. That covers a
        // direct parent that is itself the provider and one whose own parent is null.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${Dependencies.DependenciesProvider::class.simpleName} not found")
        }
        searchLog.append("\n")
        val activity: Activity? = fragment.activity
        val application: Application? = activity?.application
        searchLog.append(
            "Fragment activity is " +
                (if (activity != null) activity::class.simpleName else "not found") +
                " and application " +
                (if (application != null) application::class.simpleName else "app class not found")
        )
        // Fall back to the activity, then to the application
        if (holder == null) {
            // This runs only when no ancestor fragment provided the dependencies, and the activity
            // is preferred over the application.
            holder = when {
                activity is Dependencies.DependenciesProvider -> activity.cast()
                application is Dependencies.DependenciesProvider -> application.cast()
                else -> {
                    // The search log is put into the exception message so the failed lookup can be
                    // traced.
                    val searchText = searchLog.toString()
                    throw IllegalStateException(
                        "Can not find suitable dagger provider ${Dependencies.DependenciesProvider::class.simpleName} " +
                            "for $fragment, search log: \n $searchText"
                    )
                }
            }
        }
        // holder is non-null here and is known to be a provider, because every null path above
        // either assigned a provider or threw.
        DepsComponent.create((holder as Dependencies.DependenciesProvider).dependencies19)
    }

    override fun onPreCreate() {
        // This is the first access of component, so the ancestor search runs here, and only once.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeViewModel()
        // The unsubscribe progress is shown through the unsubscribing observer, which toggles the
        // loader.
        binding.button.setOnClickListener { viewModel.startUnsubscribeFlow() }
    }

    private fun setupToolbar() {
        setupToolbar(binding.toolbar, enableArrowUp = true)
    }

    private fun observeViewModel() {
        viewModel.subscriptionState.observeInViewChanges(::handleSubscription)
        viewModel.expireDate.observeInView(::handleDate)
        viewModel.unsubscribing.observeInView {
            binding.loaderView.isVisible = it
        }
    }

    private fun handleDate(date: Date) {
        // The pattern gives the day without padding, the full month name and a four-digit year.
        binding.firstTextInputView.text = DateUtils.format(date, "d MMMM yyyy")
    }

    private fun handleSubscription(subscription: VipStatusSubscription?) {
        // With no subscription, the device name, action button and text view are all hidden.
        if (subscription == null) {
            binding.secondTextInputView.isVisible = false
            binding.button.isVisible = false
            binding.textView.isVisible = false
        } else {
            // The button and textView are mutually exclusive: an active subscription shows the
            // button, an inactive one shows the text.
            binding.button.isVisible = subscription.isActive
            binding.textView.isVisible = !subscription.isActive
            binding.secondTextInputView.isVisible = subscription.payDeviceTypeName != null

            subscription.payDeviceTypeName?.let {
                binding.secondTextInputView.text = it
            }

            // This writes the same text view as the expireDate observer, so whichever update
            // arrives last is what is shown.
            subscription.expiredDate?.let {
                handleDate(it)
            }
        }
    }

}
