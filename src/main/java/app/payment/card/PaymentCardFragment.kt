/*
 * Runs the card-input screen. A ComponentHolder view model finds the nearest
 * ComponentDependencies.ComponentBuilderProvider and builds the DI component from it.
 * CardPaymentViewModel is then built from that component's componentBuilder. onViewCreated binds
 * the layout and passes the binding getter and view model to the card, payment button, secure
 * info, remember-card and observer helpers. The window is marked FLAG_SECURE from onCreate until
 * onDestroy.
 */
package app.payment.card

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.ext2.hideKeyboard
import com.google.android.material.appbar.MaterialToolbar
import app.feature.di.ComponentHolder
import normetec.ComponentDependencies
import normetec.ComponentProvider
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper
import app.lazy.ResettableLazyDelegate
import ru.zenvinex.core.android.binding.custom.ViewBindingWrapper
import ru.zenvinex.core.main.utils.cast
import ru.zenvinex.mainflow.R
import ru.zenvinex.mainflow.databinding.FragmentPaymentBinding

class PaymentCardFragment : BaseFragment(R.layout.fragment_payment) {

    override val screenName = "input_card_screen"

    /**
     * Obtained through ViewModelHelper with a factory, so the DI component is built once inside
     * the holder rather than on every access of this property.
     */
    private val componentViewModel: ComponentHolder<ComponentProvider> by lazy {
        ViewModelHelper.getOrCreateViewModel(
            this,
            ViewModelFactory(ComponentHolder::class.java) {
                ComponentHolder<ComponentProvider> {
                    // Looks for the dependencies provider in the parent fragments, then in the activity and the application
                    val fragment: Fragment = this
                    // The search starts at the direct parent fragment; searchLog records each step
                    // so a failure message can show where the search went.
                    var parent: Fragment? = fragment.parentFragment
                    val searchLog = StringBuffer()
                    if (parent != null) {
                        searchLog.append("Searching suitable parent fragment from " + parent::class.simpleName + " with steps:")
                    } else {
                        searchLog.append("Fragment " + fragment::class.simpleName + " has not parent fragment.")
                    }
                    // Stops at the first ancestor that is a provider, or with parent null when no
                    // ancestor is one. Example: parent A (not a provider) with parent B (a
                    // provider) logs "from A with steps: B" and ends with parent = B.
                    while (parent != null && parent !is ComponentDependencies.ComponentBuilderProvider) {
                        parent = parent.parentFragment
                        if (parent != null) {
                            searchLog.append(" " + parent::class.simpleName + " ")
                        }
                    }
                    // The log ends with ':' only when the loop added no step, meaning the first
                    // parent already ended the search.
                    if (searchLog.endsWith(':')) {
                        searchLog.append(" No steps, " + ComponentDependencies.ComponentBuilderProvider::class.simpleName + " not found")
                    }
                    searchLog.append("\n")
                    val activity = fragment.activity
                    val application = activity?.application
                    searchLog.append(
                        "Fragment activity is " + (if (activity != null) activity::class.simpleName else "not found") +
                            " and application " + (if (application != null) application::class.simpleName else "app class not found")
                    )
                    // A non-null parent here is always a provider, because of the loop's exit
                    // condition. Otherwise the activity is tried before the application, and if
                    // neither qualifies the exception carries the search log.
                    val provider: Any = parent
                        ?: if (activity is ComponentDependencies.ComponentBuilderProvider) {
                            activity.cast()
                        } else if (application is ComponentDependencies.ComponentBuilderProvider) {
                            application.cast()
                        } else {
                            throw IllegalStateException(
                                "Can not find suitable dagger provider " + ComponentDependencies.ComponentBuilderProvider::class.simpleName +
                                    " for " + fragment + ", search log: \n " + searchLog.toString()
                            )
                        }
                    // The chosen provider's dependencies feed ComponentProvider.create(),
                    // producing the component the holder keeps.
                    ComponentProvider.create().create((provider as ComponentDependencies.ComponentBuilderProvider).dependencies)
                }
            },
            ComponentHolder::class.java
        ) as ComponentHolder<ComponentProvider>
    }

    /**
     * The factory reads componentViewModel.component with !!, so the holder must already hold a
     * component when the presenter is first accessed in onViewCreated.
     */
    private val presenter: CardPaymentViewModel by lazy {
        ViewModelHelper.getOrCreateViewModel(
            this@PaymentCardFragment,
            ViewModelFactory(CardPaymentViewModel::class.java) { componentViewModel.component!!.componentBuilder },
            CardPaymentViewModel::class.java
        )
    }

    /**
     * Binding uses requireView(), so it is valid only while a view exists; reset in onDestroyView
     * lets the next view be bound again.
     */
    private val ui: ViewBindingWrapper<FragmentPaymentBinding> by ResettableLazyDelegate { FragmentPaymentBinding.bind(requireView()) }

    private fun setupToolbar() {
        // Without a binding the toolbar is left as it is.
        val b = ui.binding ?: return
        b.toolbar.initToolbar(titleRes = R.string.card_input_title, showBackButton = true)
    }

    private fun MaterialToolbar.initToolbar(titleRes: Int, showBackButton: Boolean) {
        setTitle(titleRes)
        if (showBackButton) setNavigationOnClickListener { navigateBack() }
    }

    private fun focusCardNumber() {
        val view = ui.binding ?: return
        view.run {
            creditCardView.postDelayed({
                creditCardView.focusNumberField()
            }, 500L)
        }

    }


    override fun onPreCreate() {
        super.onPreCreate()
        // Reading the lazy property forces the component holder to be created here, ahead of the
        // presenter.
        componentViewModel
    }

    override fun navigateBack() {
        hideKeyboard(activity)
        // Closes this screen only (its own back-stack entry), not its host's step with the activity's back.
        parentFragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while card data
        // is on screen.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        );
    }

    override fun onDestroy() {
        // Removes the flag set in onCreate so the host activity's window can be captured again
        // after this screen goes.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Resets before super, so no binding to the old view survives.
        ui.reset()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is created before the helpers run. They get the ui::binding reference rather
        // than a value, so later reads see the current binding or null.
        ui.ensureInitialized()
        setupToolbar()
        initPaymentCard(this@PaymentCardFragment, ui::binding, presenter)
        setupPaymentButton(this@PaymentCardFragment, ui::binding, presenter)
        initSecureInfo(this@PaymentCardFragment, ui::binding, presenter)
        initRememberCard(this@PaymentCardFragment, ui::binding, presenter)
        observeChanged(this@PaymentCardFragment, ui::binding, presenter)
        focusCardNumber()
    }

    companion object Factory {

        fun create(): PaymentCardFragment {
            return PaymentCardFragment()
        }
    }
}
